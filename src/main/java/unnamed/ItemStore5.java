package unnamed;

import java.util.List;

/**
 * An interface that exposes methods to read and mutate collection of parcelable values
 *
 */
public interface ItemStore5 extends AsyncCallback {

    /**
     * Set a collection of values.
     *
     * @param values list of values
     */
    void setItems(List<ParcelableValue> values);

    /**
     * Appends list of values to the stored values.
     *
     * @param values list of parcelable values.
     */
    void appendItems(List<ParcelableValue> values);

    /**
     * Get a collection of values for the given key.
     *
     * @return a list of values.
     */
    List<ParcelableValue> getItemsFor(String key);
}
