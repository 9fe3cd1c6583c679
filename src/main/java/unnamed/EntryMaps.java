package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds unmodifiable maps from key/value entries, keeping the entries' order.
 */
final class EntryMaps {

    private EntryMaps() {
    }

    /**
     * A key given twice is rejected, as in Map.ofEntries.
     */
    static Map ofEntries(Map.Entry[] entries) {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (Map.Entry entry : entries) {
            if (map.containsKey(entry.getKey())) {
                throw new IllegalArgumentException("duplicate key: " + entry.getKey());
            }
            map.put(entry.getKey(), entry.getValue());
        }
        return Collections.unmodifiableMap(map);
    }
}
