/*
 * Declares a generic interface over T with no methods.
 */
package unnamed;

public interface Callback3<T> {
}
