/*
 * Combines fusion-capable queue operations with Disposable in one type.
 */
package app.rx.queue;

import io.reactivex.disposables.Disposable;

public interface DisposableFuseable<T> extends QueueFusion<T>, Disposable {
}
