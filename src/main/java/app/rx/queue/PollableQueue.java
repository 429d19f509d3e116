/*
 * Simple queue whose poll is redeclared so that it throws no checked exceptions.
 */
package app.rx.queue;

public interface PollableQueue<T> extends SimpleQueue<T> {

    @Override
    T poll();
}
