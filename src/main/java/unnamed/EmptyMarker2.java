/*
 * Declares a final class with no members that only implements ProxyOperations.
 */
package unnamed;

public final class EmptyMarker2 implements ProxyOperations {
}
