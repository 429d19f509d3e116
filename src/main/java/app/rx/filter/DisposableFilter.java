/*
 * Three boolean checks, each classifying a given Disposable by its own rule.
 */
package app.rx.filter;

import io.reactivex.disposables.Disposable;

public interface DisposableFilter {

    boolean isCurrent(Disposable disposable);

    boolean isStale(Disposable disposable);

    boolean isPersistent(Disposable disposable);
}
