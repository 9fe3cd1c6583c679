/*
 * Marker subtype of MessageLite that declares no members of its own.
 */
package unnamed;

public interface ExtendedMarker extends MessageLite {
}
