package unnamed;

import java.util.List;

/**
 * listItems returns LocationHistory values, and getLastUpdated takes a LocationHistory. hasItem
 * looks items up by name.
 */
public interface SettingsSource2 {

    /**
     * Checks whether the current source is enabled.
     * 
     * @return <code>true</code> if the source is enabled, <code>false</code>
     *         otherwise
     */
    public boolean isEnabled();

    /**
     * Checks whether the source has an item with the provided name
     * 
     * @param name identifier of the item
     * @return <code>true</code> if the source has an item with this name,
     *         <code>false</code> otherwise
     */
    public boolean hasItem(String name);

    /**
     * Returns the timestamp at which the item was last updated.
     * 
     * @param launchRequestEntity the item to check
     */
    public long getLastUpdated(LocationHistory launchRequestEntity);

    /**
     * All items loaded in the source.
     */
    public List<LocationHistory> listItems();
}
