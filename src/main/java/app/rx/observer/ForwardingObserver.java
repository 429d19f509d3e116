/*
 * SingleObserver that forwards success and error to a wrapped target and records its upstream
 * Disposable in a shared AtomicReference.
 */
package app.rx.observer;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.MaybeObserver;
import io.reactivex.SingleObserver;

public final class ForwardingObserver implements SingleObserver {

    /**
     * Shared slot for the current upstream Disposable, written by onSubscribe.
     */
    public final AtomicReference reference;
    // 模式 0 和 1 为 SingleObserver, 其余为 MaybeObserver
    public final Object target;
    public final int mode;

    @Override
    public final void onError(Throwable error) {

        // If the target does not match the observer type that the mode calls for, the cast throws
        // ClassCastException.
        switch (mode) {
            case 0:
                ((SingleObserver) target).onError(error);
                break;
            case 1:
                ((SingleObserver) target).onError(error);
                break;
            default:
                ((MaybeObserver) target).onError(error);
                break;
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {

        // Every mode does the same thing here: replace swaps the new Disposable into the reference
        // without disposing the one it displaces.
        switch (mode) {
            case 0:
                DisposableHelper.replace(this.reference, disposable);
                break;
            case 1:
                DisposableHelper.replace(this.reference, disposable);
                break;
            default:
                DisposableHelper.replace(this.reference, disposable);
                break;
        }
    }

    @Override
    public final void onSuccess(Object value) {

        // The value passes through unchanged. With a MaybeObserver target, only success and error
        // are forwarded, because this class has no onComplete.
        switch (mode) {
            case 0:
                ((SingleObserver)target).onSuccess(value);
                break;
            case 1:
                ((SingleObserver)target).onSuccess(value);
                break;
            default:
                ((MaybeObserver)target).onSuccess(value);
                break;
        }
    }

    public ForwardingObserver(AtomicReference reference, Object target, int mode) {
        this.mode = mode;
        this.reference = reference;
        this.target = target;
    }
}
