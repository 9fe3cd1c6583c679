package unnamed;

import java.util.List;

/**
 * Callback that receives a list of items.
 */
public interface ResultListener5 {
    /**
     * Invoked with the received items.
     * 
     * @param items the received items
     */
    void onItemsReceived(List<ConfigData> items);
}
