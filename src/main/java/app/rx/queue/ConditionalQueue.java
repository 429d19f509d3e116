/*
 * Flowable subscriber that also reports whether it accepts a given value.
 */
package app.rx.queue;

import io.reactivex.FlowableSubscriber;

public interface ConditionalQueue<T> extends FlowableSubscriber<T> {

    boolean accepts(T value);
}
