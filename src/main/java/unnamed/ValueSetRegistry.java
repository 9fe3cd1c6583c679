package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Multi value String Set Registry
 * States: Only insert / read / delete operations are allowed.
 *
 * 1. Insert or Add Operation (ability to insert multiple values for a key)
 * 2. Delete Operation
 * 3. Read Operation
 *
 */
public class ValueSetRegistry {

    private static ValueSetRegistry instance;

    private static Object lock = new Object();

    private Map<String, HashSet<String>> entries;

    public ValueSetRegistry() {
        entries = new HashMap<String, HashSet<String>>();
    }

    /**
     * Created lazily on the first call. Later calls return the same instance.
     */
    public static ValueSetRegistry getInstance() {
        if(instance == null) {
            synchronized (lock) {
                if(instance == null) {
                    instance = new ValueSetRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * A key's set is created on its first add. Adding the same value twice leaves a single entry.
     */
    public void addMember(String key, String value) {
        HashSet<String> currentValue = entries.get(key);
        if (currentValue == null) {
            currentValue = new HashSet<String>();
        }

        currentValue.add(value);
        entries.put(key, currentValue);
    }

    /**
     * Removes every key, leaving the registry empty.
     */
    public void clear() {
        Iterator<String> keyIterator = entries.keySet().iterator();

        while (keyIterator.hasNext()) {
            keyIterator.next();
            keyIterator.remove();
        }
    }

    public void remove(String key) {
        entries.remove(key);
    }

    /**
     * Returns the stored set itself, or null for an unknown key. Changes to the returned set
     * change the registry.
     */
    public HashSet<String> getMembers(String key) {
        return entries.get(key);
    }

}
