/*
 * Static helpers for sizing a StringBuilder and for a contains check that absorbs type and null
 * rejections.
 */
package unnamed;

import java.util.Collection;

public final class CollectionUtils {
    static StringBuilder newStringBuilder(int sizeHint) {
        EntryChecks2.checkNonNegative(sizeHint, "size");
        // Reserves 8 chars per element, computed in long so it cannot overflow int, and capped at
        // 2^30. A hint of 10 gives 80.
        return new StringBuilder((int) Math.min(sizeHint * 8L, 1073741824L));
    }

    static boolean safeContains(Collection<?> collection, Object object) {
        ArgChecks.checkNotNull(collection);
        try {
            // Any ClassCastException or NullPointerException thrown by contains counts as not
            // found.
            return collection.contains(object);
        } catch (ClassCastException | NullPointerException e) {
            return false;
        }
    }
}
