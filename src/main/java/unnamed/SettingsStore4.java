/*
 * Declares a key-value settings store with a loaded flag, session, user and customer identifiers
 * and a primary key. It offers string, int and boolean reads and writes, several of them with
 * caller-supplied defaults, plus removal, a presence check, and encrypted and decrypted reads of a
 * key.
 */
package unnamed;

public interface SettingsStore4 {
    boolean isLoaded();

    String getSessionId();
    String getUserId();

    String getCustomerId();

    String getPrimaryKey();

    void setValue(String key, String value);

    void putValue(String key, String value);

    String getValue(String key);

    String getValue(String key, String defaultValue);

    String getValueOrDefault(String key, String defaultValue);

    String getStringOrNull(String key);

    int getInt(String key);

    void putInt(String key, int value);

    int getIntWithDefault(String key, int value);

    boolean getBoolean(String key, boolean defaultValue);

    Boolean getBooleanOrNull(String key, Boolean defaultValue);

    void putBoolean(String key, boolean value);

    void remove(String key);

    boolean hasKey(String key);

    String getEncryptedValue(String key);

    String getDecryptedValue(String key);
}
