package app.rx.api;

/**
 * @param <T> the input item type
 * @param <R> the output item type
 */
public interface ReactiveStream<T, R> extends Subscriber<T>, Subscribable<R> {

}
