/*
 * Consumer callbacks: subscription handle, each item, error, completion.
 */
package app.rx.api;

public interface Subscriber<T> {

    void onSubscribe(Subscription subscription);

    void onNext(T item);

    void onError(Throwable error);

    void onComplete();

}
