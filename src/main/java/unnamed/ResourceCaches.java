/*
 * Groups three caches, each built with 256, and a 32-slot rg6 array.
 */
package unnamed;

public class ResourceCaches {

    ResourceCache<Resource> primaryCache = new g75<>(256);
    ResourceCache<Resource> secondaryCache = new g75<>(256);
    ResourceCache<rg6> paintCache = new g75<>(256);
    rg6[] pool = new rg6[32];
}
