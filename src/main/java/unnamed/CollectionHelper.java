package unnamed;

import java.util.Collection;

/**
 * Null-safe checks on collections.
 */
public final class CollectionHelper {

    private CollectionHelper() {
    }

    /**
     * True for a null or empty collection.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
