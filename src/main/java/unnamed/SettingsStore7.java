package unnamed;

import android.text.TextUtils;

import java.util.Map;

/**
 * The agent's key/value settings store (the userprofile table, see SecureProfileStore). Numeric
 * getters return -1111111111 for a missing or unreadable value. Callers reach the same operations
 * under several names (putString, putValue, setString and put all write a string); those are the
 * default methods here, each handing on to the store's own method.
 */
public interface SettingsStore7 extends SettingsStore {
    /** Security key of the enrolled device, sent to the server as RP_SEC_KEY. */
    String SECURITY_KEY = "SecurityKey";
    String SEC_KEY = SECURITY_KEY;
    String SEC_KEY_SETTING = SECURITY_KEY;
    String DEVICE_SEC_KEY = SECURITY_KEY;
    /** Security key of the agent, from the device authentication response. */
    String AGENT_SEC_KEY = "AgentSecKey";
    /** Access key of the device, sent in the persona registration request. */
    String ACCESS_KEY = "AccessKey";
    /** Key the clipboard of managed apps is encrypted with. */
    String CLIPBOARD_KEY = "ClipboardKey";
    /** Compliance mark the server set on the device (see ComplianceMarkers). */
    String DEVICE_COMPLIANCE_MARK = "DeviceComplianceMark";
    String M_LICENSE = "MLicenseKey";
    /** Server list of the registration response; the other server lists are keyed by name. */
    String SERVER_FLAG_KEY = "WebServicesServers";
    String SERVERS_KEY = SERVER_FLAG_KEY;
    String SIGNUP_ID_FOR_EMAIL_DOMAIN = "SignupIdForEmailDomain";
    /** Result of the persona compliance check: PersonaPolicy2.COMPLIANT or NON_COMPLIANT. */
    String PERSONA_COMPLIANCE_KEY = "compliance.Persona";
    /** State of the persona app: PersonaPolicy2.NOT_ENABLED when the app isn't enabled. */
    String APP_STATE = "compliance.Persona.AppState";
    /** Device state found by the root check: PersonaPolicy2.COMPROMISED_STATE when rooted. */
    String DEVICE_STATE_KEY = "compliance.Persona.DeviceState";
    /** Enrollment id of the authentication response. */
    String DEFAULT_KEY = "EnrollmentID";
    /** Device id that is copied to the direct boot store. */
    String COPIED_SETTING_KEY = "DeviceIdentifier";
    /** Customer id, kept through provisioning. */
    String SETTING_KEY = "CustomerID";

    String getValue(String key);

    String getValue(String key, String defaultValue);

    String getStringValue(String key);

    void setValue(String key, String value);

    void updateValue(String key, String value);

    boolean putAll(Map<String, ?> keyValues);

    void putBoolean(String key, boolean value);

    boolean getBoolean(String key, boolean defaultValue);

    Boolean getBooleanWithDefault(String key, Boolean defaultValue);

    void putInt(String key, int value);

    int getInt(String key);

    int getIntValue(String key);

    int getIntWithDefault(String key, int defaultValue);

    void putLong(String key, long value);

    long getLong(String key);

    void putDouble(String key, double value);

    double getDouble(String key);

    boolean containsKey(String key);

    void remove(String key);

    void removeAll(String[] keys);

    void clearAll();

    Map<String, String> getStringValues(String... keys);

    Map<String, Integer> getIntValues(String... keys);

    void setBits(String key, int bits);

    void clearBits(String key, int bits);

    default boolean trySetBoolean(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    default void setStringValue(String key, String value) {
        updateValue(key, value);
    }

    /**
     * The agent store is no DAO of the secure database, so SecureDaoManager never reports its
     * open or its failure here and there is nothing to finish.
     */
    default void onSuccess() {
    }

    default void onError() {
    }

    default void putString(String key, String value) {
        setValue(key, value);
    }

    default void putValue(String key, String value) {
        setValue(key, value);
    }

    default void setString(String key, String value) {
        setValue(key, value);
    }

    default void put(String key, String value) {
        setValue(key, value);
    }

    default Map<String, String> getValues(String... keys) {
        return getStringValues(keys);
    }

    default boolean putValues(Map<String, ?> keyValues) {
        return putAll(keyValues);
    }

    default boolean setValues(Map<String, ?> keyValues) {
        return putAll(keyValues);
    }

    default boolean putMap(Map<String, ?> keyValues) {
        return putAll(keyValues);
    }

    default void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    default void setBooleanValue(String key, boolean value) {
        putBoolean(key, value);
    }

    default boolean getBooleanValue(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    default Boolean getBooleanOrNull(String key, Boolean defaultValue) {
        return getBooleanWithDefault(key, defaultValue);
    }

    default int getInt(String key, int defaultValue) {
        return getIntWithDefault(key, defaultValue);
    }

    default void setInt(String key, int value) {
        putInt(key, value);
    }

    default void setIntValue(String key, int value) {
        putInt(key, value);
    }

    default void updateInt(String key, int value) {
        updateValue(key, Integer.toString(value));
    }

    default void setLong(String key, long value) {
        putLong(key, value);
    }

    default void setLongValue(String key, long value) {
        putLong(key, value);
    }

    default long getLongValue(String key) {
        return getLong(key);
    }

    /** Configuration state kept per profile, server address or user (an int). */
    default int getState(String key) {
        return getInt(key);
    }

    default void setState(String key, int state) {
        putInt(key, state);
    }

    default void setStatus(String key, int status) {
        putInt(key, status);
    }

    default int getConfigStatus(String key) {
        return getInt(key);
    }

    default void setConfigStatus(String key, int status) {
        putInt(key, status);
    }

    default int getVpnProfileStatus(String key) {
        return getInt(key);
    }

    default void setVpnProfileStatus(String key, int status) {
        putInt(key, status);
    }

    default int getEmailConfigStatus(String emailAddress) {
        return getInt(emailAddress);
    }

    default void setEmailConfigStatus(String emailAddress, int status) {
        putInt(emailAddress, status);
    }

    default void removeValue(String key) {
        remove(key);
    }

    default void clear(String key) {
        remove(key);
    }

    default boolean contains(String key) {
        return containsKey(key);
    }

    default boolean hasKey(String key) {
        return containsKey(key);
    }

    /** True when the key holds a non-empty value. */
    default boolean hasValue(String key) {
        return !TextUtils.isEmpty(getValue(key));
    }
}
