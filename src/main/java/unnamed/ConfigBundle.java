/*
 * Plain data holder: typed named value with attribute map and key-value items.
 */
package unnamed;

import java.util.List;
import java.util.Map;

class ConfigBundle {
    String type;

    String name;

    String value;

    Map<String, String> attributes;

    List<Item> items;

    class Item {
        String key;

        String value;
    }

}
