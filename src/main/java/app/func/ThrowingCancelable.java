/*
 * Cancellation callback whose cancel method may throw any checked exception.
 */
package app.func;

public interface ThrowingCancelable {

    void cancel() throws Exception;
}
