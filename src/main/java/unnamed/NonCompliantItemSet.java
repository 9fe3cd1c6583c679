/*
 * Turns a set of policy payloads into a JSON array of their names and back. toPersisted writes the
 * names. fromPersisted picks out of a full item set those whose names appear in the stored text.
 * Items are matched by name only, so a stored name with no item in allItems is dropped on reading.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashSet;
import java.util.Set;

/**
 * The non-compliant compliance items as they are persisted: a JSON array of the items' names.
 */
public class NonCompliantItemSet {
    private static final String TAG = "NonCompliantItemSet";

    private final Set<PolicyPayload> items;

    public NonCompliantItemSet(Set<PolicyPayload> items) {
        this.items = items;
    }

    public String toPersisted() {
        JSONArray names = new JSONArray();
        // A null set is stored as an empty array, "[]".
        if (items != null) {
            for (PolicyPayload item : items) {
                names.put(item.getName());
            }
        }
        return names.toString();
    }

    /**
     * The items of allItems whose names were persisted; empty when nothing (or nothing readable)
     * was stored.
     */
    public static Set<PolicyPayload> fromPersisted(Set<PolicyPayload> allItems, String persisted) {
        // A new set is returned each time, so callers may change it freely.
        Set<PolicyPayload> result = new HashSet<>();
        if (allItems == null || TextUtils.isEmpty(persisted)) {
            return result;
        }
        try {
            JSONArray names = new JSONArray(persisted);
            Set<String> nameSet = new HashSet<>();
            for (int i = 0; i < names.length(); i++) {
                nameSet.add(names.getString(i));
            }
            for (PolicyPayload item : allItems) {
                if (nameSet.contains(item.getName())) {
                    result.add(item);
                }
            }
        } catch (JSONException e) {
            // Unreadable text is logged and an empty set returned, since matching starts only
            // after every name has been read.
            FileLogger.logErrorWithDetails(TAG, e, "Unable to read persisted non-compliant items");
        }
        return result;
    }
}
