/*
 * Simple queue that can negotiate a fusion mode through requestFusion.
 */
package app.rx.queue;

public interface QueueFusion<T> extends SimpleQueue<T> {

    int requestFusion(int requestedMode);
}
