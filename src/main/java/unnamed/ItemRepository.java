/*
 * Storage for app bundles keyed by unique id: lookups, enabled or pending lists, status updates,
 * additions and removals. It also has two feature checks whose defaults reuse hasItems and
 * isLoaded.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface ItemRepository {
    boolean hasItems();
    boolean containsKey(String uniqueId);
    List<AppBundle2> getAllEntries();
    AppBundle2 findEntry(String uniqueId);
    List<AppBundle> getEnabledItems();
    List<AppBundle> getPendingItems();
    Map<String, AppBundle> getItemsByKeys(List<String> keys);

    /**
     * Sets the enabled flag and sync status for the bundle with this id.
     */
    void updateStatus(String uniqueId, boolean isEnabled, int syncStatus);
    void removeEntry(AppBundle2 appBundle);
    void addEntry(AppBundle2 appBundle);
    void clearEntries();
    void removeByKey(String key);

    boolean isLoaded();

    /**
     * True when the catalog has bundles to show.
     */
    default boolean isBundlesEnabled() {
        return hasItems();
    }

    /**
     * True when some bundle is featured.
     */
    default boolean isFeaturedEnabled() {
        return isLoaded();
    }
}
