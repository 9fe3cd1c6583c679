/*
 * Produces a PayloadBundle and may fail with IoWrapperException.
 */
package unnamed;

public interface ValueGenerator {
    PayloadBundle generate() throws IoWrapperException;
}
