/*
 * Handle for requesting a count of items or cancelling.
 */
package app.rx.api;

public interface Subscription {

    void request(long count);

    void cancel();

}
