/*
 * Key-value preference contract with string, boolean and long accessors, where boolean and long
 * reads take a default, plus an isEnabled flag.
 */
package unnamed;

public interface PreferenceStore3 {

    boolean isEnabled();

    void putString(String key, String value);

    boolean getBoolean(String key, boolean defaultValue);

    void putBoolean(String key, boolean value);

    String getValue(String key);

    void putLong(String key, long value);

    long getLong(String key, long defaultValue);
}
