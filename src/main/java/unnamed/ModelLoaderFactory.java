package unnamed;

/**
 * Builds the ModelLoader for one (model class, data class) pair of a ModelLoaderRegistry. A
 * factory is asked again for a loader each time the registry builds one.
 */
public interface ModelLoaderFactory<T, Y> {

    /**
     * A loader for the factory's pair. The registry is handed in so the loader may delegate to
     * loaders of other pairs.
     */
    ModelLoader<T, Y> build(ModelLoaderRegistry registry);

    /**
     * Releases what the factory holds once the registry drops it.
     */
    void teardown();
}
