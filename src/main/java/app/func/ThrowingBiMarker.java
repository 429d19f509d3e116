/*
 * Generic interface over two type parameters that declares no methods.
 */
package app.func;

public interface ThrowingBiMarker<T1, T2> {
}
