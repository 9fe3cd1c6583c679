package com.zalrenex.maas360.android.directbootsupport.dao;

import unnamed.CipherConfig;

/**
 * The direct-boot store: the settings and pinned-certificate entries the agent copies into
 * device-protected storage so that it can work before the user unlocks the device.
 */
public interface IDirectBootDao {

    /**
     * The enrollment mode, stored as the ordinal of the owner type.
     */
    String ENROLLMENT_MODE = "ENROLLMENT_MODE";

    /**
     * The device identifier copied from the settings; it is the agent's key for authenticating
     * web-service calls, so it is stored and read under one name.
     */
    String COPIED_SETTING_KEY = "DEVICE_IDENTIFIER";

    String KEY_AGENT_SEC_KEY = COPIED_SETTING_KEY;

    /**
     * The password reset token of the device policy controller.
     */
    String PASSWORD_RESET_TOKEN_KEY = "PASSWORD_RESET_TOKEN";

    String RESET_TOKEN_KEY = PASSWORD_RESET_TOKEN_KEY;

    void putValue(String key, String value);

    /**
     * Null when nothing is stored under the key.
     */
    String getValue(String key);

    default void putString(String key, String value) {
        putValue(key, value);
    }

    void deleteValue(String key);

    void putBoolean(String key, boolean value);

    boolean getBoolean(String key, boolean defaultValue);

    default boolean getBooleanValue(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    void putLong(String key, long value);

    default void setLongValue(String key, long value) {
        putLong(key, value);
    }

    long getLong(String key);

    void putInt(String key, int value);

    int getInt(String key);

    void clearAll();

    CipherConfig getCertEntry(String filePath);

    int getCountOfCertEntries(String entityName);

    long insertCertEntry(CipherConfig value, String filePath);

    void clearCertPinningTable();

    void clearPpCertInfo();
}
