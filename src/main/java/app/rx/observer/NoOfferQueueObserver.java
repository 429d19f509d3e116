/*
 * Abstract fusable queue whose offer throws UnsupportedOperationException. Subclasses supply the
 * remaining queue and Disposable methods.
 */
package app.rx.observer;

import app.rx.queue.DisposableFuseable;

public abstract class NoOfferQueueObserver<T> implements DisposableFuseable<T> {

    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
