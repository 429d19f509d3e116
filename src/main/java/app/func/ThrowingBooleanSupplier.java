/*
 * Supplies a boolean from check, which may throw checked exceptions.
 */
package app.func;

public interface ThrowingBooleanSupplier {

    boolean check() throws Exception;
}
