/*
 * Base for an observer that sits between an upstream source and a downstream Observer and also
 * presents itself downstream as a fusable queue. onSubscribe stores the upstream, keeps it as the
 * queue when it supports fusion, and then hands this object downstream. Terminal events go
 * downstream at most once, guarded by done. dispose and isDisposed act on the upstream, while
 * clear and isEmpty act on the fused queue.
 */
package app.rx.observer;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.Observer;
import app.rx.queue.DisposableFuseable;
import app.rx.queue.QueueFusion;
import io.reactivex.plugins.RxJavaPlugins;

public abstract class BasicFuseableObserver<T, R> implements Observer<T>, DisposableFuseable<R> {

    public final Observer<? super R> downstream;

    public Disposable upstream;

    public DisposableFuseable<T> queue;

    public boolean done;

    public int fusionMode;

    public BasicFuseableObserver(Observer<? super R> downstream) {
        this.downstream = downstream;
    }

    // 未带边界标志 (4) 时才向上游请求融合, 成功时记下融合模式
    public final int requestFusion2(int requestedMode) {
        QueueFusion<T> currentQueue = this.queue;

        // For example, a requestedMode of 3 reaches the upstream queue, but 7 returns 0 without
        // asking it. A null queue, meaning the upstream was not fusable, also returns 0.
        if (currentQueue != null && (requestedMode & 4) == 0) {
            int establishedMode = currentQueue.requestFusion(requestedMode);

            // A reply of zero means fusion was refused, so fusionMode keeps its previous value.
            if (establishedMode != 0) {
                this.fusionMode = establishedMode;
            }

            return establishedMode;
        }
        return 0;
    }

    @Override
    public final void onComplete() {

        if (!this.done) {
            this.done = true;
            this.downstream.onComplete();
        }
    }

    @Override
    public final void onError(Throwable error) {

        // An error after termination cannot go downstream, so it is passed to RxJavaPlugins.
        if (this.done) {
            RxJavaPlugins.onError(error);
            return;
        }

        this.done = true;
        this.downstream.onError(error);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {

        // validate refuses a second subscription once upstream is set, disposing the newcomer, so
        // a repeated onSubscribe leaves this observer's state unchanged.
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;

            if (disposable instanceof DisposableFuseable) {
                this.queue = (DisposableFuseable) disposable;
            }

            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public final void clear() {
        this.queue.clear();
    }

    @Override
    public final boolean isDisposed() {
        return this.upstream.isDisposed();
    }

    @Override
    public final void dispose() {
        this.upstream.dispose();
    }

    @Override
    public final boolean isEmpty() {
        return this.queue.isEmpty();
    }

    @Override
    public final boolean offer(R r) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
