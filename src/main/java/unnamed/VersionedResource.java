/*
 * Extends ManagedResource2 with an integer version accessor.
 */
package unnamed;

public interface VersionedResource extends ManagedResource2 {
    int getVersion();
}
