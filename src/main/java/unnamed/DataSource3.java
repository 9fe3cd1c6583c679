package unnamed;

/**
 * Where a resource was loaded from. Each constant names one origin, either local, remote or one of
 * the caches.
 */
public enum DataSource3 {
    /** Indicates a resource retrieved locally on the device. */
    LOCAL,
    /**
     * Indicates a resource retrieved remotely.
     */
    REMOTE,
    /**
     * Indicates a resource retrieved from the data disk cache.
     */
    DATA_DISK_CACHE,
    /**
     * Indicates a resource retrieved from the resource disk cache.
     */
    RESOURCE_DISK_CACHE,
    /**
     * Indicates a resource retrieved from an in memory cache.
     */
    MEMORY_CACHE;

}
