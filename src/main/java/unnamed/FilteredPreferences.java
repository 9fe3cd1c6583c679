/*
 * Reads every entry of a SharedPreferences file and returns those whose keys are in an optional
 * allow-set, in the order getAll() yields them.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class FilteredPreferences {
    private final SharedPreferences prefs;
    private final Set<String> keys;

    public FilteredPreferences(SharedPreferences prefs, Set<String> keys) {
        this.prefs = prefs;
        this.keys = keys;
    }

    /**
     * A null key set keeps every preference; an empty set keeps none.
     */
    public final Map<String, Object> getPreferences() {
        Map<String, ?> all = this.prefs.getAll();
        Map<String, Object> filtered = new LinkedHashMap<>();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            String key = entry.getKey();
            Set<String> keys = this.keys;
            // Without a key set every preference is kept
            if (keys != null ? keys.contains(key) : true) {
                filtered.put(entry.getKey(), entry.getValue());
            }
        }
        // The second pass sizes the result from the filtered count and passes Set values through
        // IterableUtils.copyOf, leaving other values as read.
        Map<String, Object> result = new LinkedHashMap<>(CollectionSizes.mapCapacity(filtered.size()));
        for (Map.Entry<String, Object> entry : filtered.entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Set) {
                value = IterableUtils.copyOf((Iterable) value);
            }
            result.put((String) key, value);
        }
        return result;
    }
}
