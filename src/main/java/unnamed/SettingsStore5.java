/*
 * Declares read access to settings: fixed integer and boolean getters, a parameter snapshot, and
 * lookups by string key.
 */
package unnamed;

public interface SettingsStore5 {
    int getCount();

    int getLimit();

    int getMode();

    int getRetryCount();

    int getTimeout();

    int getVersion();

    boolean isEnabled();

    ParameterMapProvider getSnapshot();

    boolean getBooleanValue(String str);

    int getIntValue(String str);

    String getStringValue(String str);

    /**
     * Returns a keyboard type for the given key string.
     */
    AccountConfig.PolicyConfig.KeyboardType getStatus(String str);
}
