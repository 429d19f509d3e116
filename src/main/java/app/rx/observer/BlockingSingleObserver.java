/*
 * Latch with a count of 1 that waits for one Single, Maybe or Completable result. onSuccess and
 * onError store their payload before counting down, so a thread awaiting the latch can then read
 * value or error. onComplete counts down and leaves both fields null.
 */
package app.rx.observer;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.CountDownLatch;

import io.reactivex.CompletableObserver;
import io.reactivex.MaybeObserver;
import io.reactivex.SingleObserver;

public final class BlockingSingleObserver<T> extends CountDownLatch implements SingleObserver<T>, CompletableObserver, MaybeObserver<T> {

    public T value;
    public Throwable error;
    public Disposable disposable;
    public volatile boolean cancelled;

    public BlockingSingleObserver() {
        super(1);
    }

    @Override
    public final void onComplete() {
        countDown();
    }

    @Override
    public final void onError(Throwable error) {
        this.error = error;
        countDown();
    }

    @Override
    public final void onSubscribe(Disposable d) {
        this.disposable = d;
        // If cancelled was set before subscription, the new disposable is disposed immediately.
        if (cancelled) {
            d.dispose();
        }
    }

    @Override
    public final void onSuccess(T value) {
        this.value = value;
        countDown();
    }
}
