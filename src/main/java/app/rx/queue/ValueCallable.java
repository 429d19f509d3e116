/*
 * Callable whose call is redeclared so that it throws no checked exceptions.
 */
package app.rx.queue;

import java.util.concurrent.Callable;

public interface ValueCallable<T> extends Callable<T> {

    @Override
    T call();
}
