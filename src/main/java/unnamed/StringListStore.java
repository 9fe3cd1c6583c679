package unnamed;

import java.util.List;

/**
 * Declares a store of string lists keyed by category, with get, set, add, remove, a pending-list
 * read and a clear-all call.
 */
public interface StringListStore {
    List<String> getStrings(String category);
    boolean setStrings(String category, List<String> values);
    boolean removeStrings(String category);
    List<String> getPendingStrings(String category);
    boolean addStrings(String category, List<String> values);
    void clearAll();
}
