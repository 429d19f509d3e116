/*
 * Callbacks through which inner queued observers report values, errors and completion to a parent
 * that drains.
 */
package app.rx.observer;

import io.reactivex.internal.observers.InnerQueuedObserver;

public interface InnerQueueParent<T> {

    void drain();

    void innerError(InnerQueuedObserver<T> inner, Throwable e);

    void innerComplete(InnerQueuedObserver<T> inner);

    void innerValue(InnerQueuedObserver<T> inner, T value);
}
