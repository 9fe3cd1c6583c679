package unnamed;

import android.content.res.loader.ResourcesLoader;

/**
 * Utility class for creating ResourcesLoader instances.
 */
public final class ResourcesLoaderFactory {

    /**
     * Creates a new instance of ResourcesLoader.
     * @return A new ResourcesLoader instance.
     */
    public static ResourcesLoader create() {
        // ResourcesLoader exists only from API level 30, so callers must guard this call.
        return new ResourcesLoader();
    }
}
