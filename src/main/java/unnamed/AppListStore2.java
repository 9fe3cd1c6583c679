/*
 * Callback-capable store of per-package entries with lookup, insertion, blocked check, count and
 * removal.
 */
package unnamed;

public interface AppListStore2 extends AsyncCallback {
    boolean containsPackage(String packageName);
    void putEntry(String packageName, String action);
    boolean isBlocked(String packageName);
    int getCount();
    void removeEntry(String packageName);
}
