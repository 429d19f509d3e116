/*
 * Maps one input to a result, and apply may throw checked exceptions.
 */
package app.func;

public interface ThrowingFunction<T, R> {

    R apply(T t) throws Exception;
}
