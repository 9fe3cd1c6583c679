/*
 * Holds one process-wide map of EntryGroup values keyed by string. getInstance creates the holder
 * lazily, using double-checked locking on lock.
 */
package unnamed;

import java.util.Map;

public class PolicyStore4 {

    private static PolicyStore4 instance;

    private static final Object lock = new Object();

    private Map<String, EntryGroup> policies;

    private PolicyStore4() {
    }

    public static PolicyStore4 getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new PolicyStore4();
                }
            }
        }
        return instance;
    }

    public Map<String, EntryGroup> getPolicies() {
        return policies;
    }

    public boolean hasPolicies() {
        // Returns false both when no map was ever set and when the map that was set is empty.
        return policies != null && policies.size() > 0;
    }

    public void setPolicies(Map<String, EntryGroup> policies) {
        // The reference is kept as given, so later changes to the caller's map show through
        // getPolicies.
        this.policies = policies;
    }
}
