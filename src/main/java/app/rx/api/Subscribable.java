/*
 * Source side of a stream, accepting a Subscriber for its items.
 */
package app.rx.api;

public interface Subscribable<T> {

    void subscribe(Subscriber<? super T> subscriber);

}
