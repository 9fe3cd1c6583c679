/*
 * Source of WifiNetwork items that can be read as a map keyed by string and extended with a list.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface ItemSource2 {
    Map<String, WifiNetwork> getItemMap();
    void addItems(List<WifiNetwork> items);
}
