package unnamed;

import java.util.List;

/**
 * To implement a list transformer to transform or to filter list items.
 *
 */
public interface ListTransformer {

    /**
     * Convert or filter the list items.
     * @param itemList original list items
     * @return converted items
     */
    public List<ConfigData> transform(List<ConfigData> itemList);

}
