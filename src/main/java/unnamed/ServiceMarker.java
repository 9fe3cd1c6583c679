/*
 * Marker interface that adds no members to ProtoInternal.Hashable.
 */
package unnamed;

public interface ServiceMarker extends ProtoInternal.Hashable {
}
