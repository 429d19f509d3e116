/*
 * Combines fusion-capable queue operations with a Subscription in one type.
 */
package app.rx.queue;

import app.rx.api.Subscription;

public interface FuseableSubscriber<T> extends QueueFusion<T>, Subscription {
}
