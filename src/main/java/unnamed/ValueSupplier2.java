/*
 * Supplies one value on request, typed only as Object, so callers must cast it.
 */
package unnamed;

public interface ValueSupplier2 {
    Object getValue();
}
