/*
 * Tests one value and returns a boolean, and test may throw checked exceptions.
 */
package app.func;

public interface ThrowingPredicate<T> {

    boolean test(T value) throws Exception;
}
