package unnamed;

import java.util.List;

/**
 * Entries can be added as ApiResult objects or as key/value pairs. addEntry returns an int whose
 * meaning the implementation defines.
 */
public interface ItemList3
{
    /**
     * Method to add an entry to the list.
     *
     * @param entry List entry item
     */
    int addEntry(ApiResult entry);

    /**
     * Clear all entries in the item list
     */
    void clear();

    void setIndex(Integer includeHidden);

    /**
     * Method to add an entry to the list.
     *
     * @param key The key for the data
     * @param value The value of the data.
     */
    void put(String key, String value);

    /**
     * Get size of the list.
     *
     * @return Size of the list.
     */
    int size();

    /**
     * Get items list.
     *
     * @return List of items.
     */
    List<ApiResult> getItems();

    List<ApiResult> getAllItems();

    /**
     * Returns the number of items in the ItemList.
     *
     * @return The number of items in the ItemList.
     */
    int count();

}
