package unnamed;

/**
 * Key/value settings of the threat-defence (MTD) component: its policy and its cached app
 * permission data.
 */
public interface PreferenceStore5 {
    /** Prepares the store for use. */
    void initialize();

    String getString(String key, String defaultValue);

    void putString(String key, String value);

    int getInt(String key, int defaultValue);

    void putInt(String key, int value);

    void remove(String key);
}
