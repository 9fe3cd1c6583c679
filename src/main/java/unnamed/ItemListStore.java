/*
 * Loads and saves lists of custom attributes by item type, and reports readiness.
 */
package unnamed;

import java.util.List;

public interface ItemListStore {
    List<AppCustomAttribute> loadItems(String itemType, String type);
    boolean saveItems(String itemType, List<AppCustomAttribute> items);
    boolean isReady();
}
