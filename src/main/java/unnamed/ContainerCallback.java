package unnamed;

import java.util.List;

/**
 * Host callback; the two lookups return values, and the remaining methods report credentials,
 * status, loaded items, errors and completion.
 */
public interface ContainerCallback {
    /**
     * Returns lookup value for a requested key.
     *
     * @param key to look up
     * @return lookup result
     */
    String lookupValue(String key);

    /**
     * Returns if a feature is supported.
     *
     * @param featureId feature id or key
     * @return true if supported, false otherwise
     */
    boolean isSupported(String featureId);

    void onCredentials(String username, String password);
    void onStatusChanged(String key, boolean status, String unused);
    void onItemsLoaded(List<String> items, String keySuffix);
    void onAuthError(String errorMsg);
    void onFinished();

    /**
     * Forgets the apps marked for removal.
     */
    void clearUninstallApps();
}
