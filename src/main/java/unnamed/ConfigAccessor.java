/*
 * Implements EntryRepository as a lazily created singleton that keeps no data of its own. Every
 * method fetches AppCatalogManager4.getInstance() on each call and returns that catalog's result
 * unchanged.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public class ConfigAccessor implements EntryRepository {
    private static EntryRepository instance = null;

    private ConfigAccessor() {
    }

    /**
     * This is double-checked creation: the second null test inside the lock stops two threads that
     * both saw null from each building an instance. The lock is PreferenceStore2's class object,
     * not this class's.
     */
    public static EntryRepository getInstance() {
        if (instance == null) {
            synchronized (PreferenceStore2.class) {
                if (instance == null) {
                    instance = new ConfigAccessor();
                }
            }
        }
        return instance;
    }

    @Override
    public List<String> getNames() {
        return AppCatalogManager4.getInstance().getAppIdentifiers();
    }

    @Override
    public Set<String> getNameSet() {
        return AppCatalogManager4.getInstance().getAppIdSet();
    }

    @Override
    public List<? extends AgentSettings> getItems() {
        return AppCatalogManager4.getInstance().getInstalledApps();
    }

    /**
     * Forwards to getAppByTag, while getItemByName below forwards to getAppById.
     */
    @Override
    public AgentSettings getItemById(String packageName) {
        return AppCatalogManager4.getInstance().getAppByTag(packageName);
    }

    @Override
    public AgentSettings getItemByName(String applicationName) {
        return AppCatalogManager4.getInstance().getAppById(applicationName);
    }

    @Override
    public boolean isEmpty() {
        return AppCatalogManager4.getInstance().hasAppsToInstall();
    }

    @Override
    public List<? extends AgentSettings> getFilteredItems() {
        return AppCatalogManager4.getInstance().getAppsForUpdate();
    }
}
