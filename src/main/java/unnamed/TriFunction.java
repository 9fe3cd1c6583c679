/*
 * Generic interface over three type parameters that declares no methods.
 */
package unnamed;

public interface TriFunction<T, U, V> {
}
