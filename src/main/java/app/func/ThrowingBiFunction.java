/*
 * Combines two inputs into one result, and combine may throw checked exceptions.
 */
package app.func;

public interface ThrowingBiFunction<T1, T2, R> {

    R combine(T1 t1, T2 t2) throws Exception;
}
