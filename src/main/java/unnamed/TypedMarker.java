/*
 * Declares an empty generic interface with no members; its type parameter T is not used inside it.
 */
package unnamed;

public interface TypedMarker<T> {
}
