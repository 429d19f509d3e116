/*
 * Minimal queue contract of offer, isEmpty, clear and a poll that may throw.
 */
package app.rx.queue;

public interface SimpleQueue<T> {

    boolean offer(T t);

    T poll() throws Exception;

    boolean isEmpty();

    void clear();
}
