/*
 * Defines what the container and app screens ask of the agent. Only the abstract methods need an
 * implementation: every default method forwards to one of them. The getters that take a default
 * first read the raw text through getSettingValue and only then call the typed getter. The string,
 * int, long, boolean and remove aliases write through storeString, storeInt, storeLong,
 * storeBoolean and removeSetting, so data stored under one name can be read back under any other.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.container.ui.FingerprintPrompt;
import com.zalrenex.maas360.android.ipc.util.SelectiveWipeReasons;

import java.util.Map;
import java.util.Set;

/**
 * What the container and app screens need from the agent (ContainerAuthManager2): its settings,
 * the enrolled user and device, container authentication and a few agent actions. The settings
 * calls are also reached under the names of a key/value store (getValue, putString, ...); those
 * hand on to the store* and get*Setting methods.
 */
public interface PreferenceStore {
    /** Settings key of the secondary (personal) user id, kept through provisioning. */
    String SECONDARY_KEY = "SecondaryUserId";
    /** Settings key of the primary user id, kept through provisioning. */
    String PRIMARY_KEY = "PrimaryUserId";

    EnrollmentScreen createFingerprintAuth(FingerprintPrompt.Callbacks callbacks);

    String getSettingValue(String key);

    String getCsn();

    Ticket authenticateWithCredentials(String username, String password, String domain);

    void updateShortcuts();

    String getContainerAuthKey(int algoVersion);

    void switchSharedDeviceUser();

    boolean isFeatureEnabled();

    void scheduleTempFileDelete(long triggerTime);

    String getTempFilePath(String containerName);

    void notifySelectiveWipeWrongPin();

    Ticket authenticateWithPassword(String password);

    String getCurrentContainerAuthKey();

    void storeLong(String key, long value);

    boolean isPolicyFlagSet(String flagName);

    void storeBoolean(String key, boolean value);

    void sendKioskWebAppsChanged();

    String getDeviceName();

    void removeSetting(String key);

    void storeString(String key, String value);

    int getIntSetting(String key);

    void refreshNetworkBlock();

    String getBillingId();

    String getEmailAddress();

    Map<String, CertificateEntry> getCertificates(Set<String> aliases);

    String getCertificateAlias(String certAlias);

    String getUsername();

    String getUserDomain();

    void reportActionStatus(String msgId, boolean success);

    void loadBrandedContent(String s);

    boolean isCompliant();

    void loadBrandedResource(String s);

    Ticket resetPassword();

    void storeInt(String key, int value);

    boolean isAdAuthType();

    long getLongSetting(String key);

    boolean getBooleanSetting(String key);

    boolean isSelectiveWipeReasonValid(SelectiveWipeReasons reason);

    void signIn();

    String getCorporateId();

    Map<String, Integer> getIntSettings(String[] keys);

    boolean hasLicense();

    Intent createInitializeIntent(Context context);

    void onAuthSuccessful();

    void showPinNotification(Context context);

    /**
     * Both getValue and getString return exactly what getSettingValue gives, with no default
     * applied, so a missing key comes back in whatever form the implementation uses for absent.
     */
    default String getValue(String key) {
        return getSettingValue(key);
    }

    default String getString(String key) {
        return getSettingValue(key);
    }

    default void setValue(String key, String value) {
        storeString(key, value);
    }

    default void setString(String key, String value) {
        storeString(key, value);
    }

    default void putString(String key, String value) {
        storeString(key, value);
    }

    /**
     * There is no defaulting overload for int, unlike long and boolean. A missing key therefore
     * yields whatever getIntSetting returns for it.
     */
    default int getInt(String key) {
        return getIntSetting(key);
    }

    default void putInt(String key, int value) {
        storeInt(key, value);
    }

    default void setInt(String key, int value) {
        storeInt(key, value);
    }

    default long getLong(String key) {
        return getLongSetting(key);
    }

    /**
     * The raw text is checked first because getLongSetting alone cannot tell an unset key from a
     * stored number. Example: for an unset key the text is null or empty, isEmpty is true, and
     * defaultValue is returned without calling getLongSetting.
     */
    default long getLong(String key, long defaultValue) {
        return TextUtils.isEmpty(getSettingValue(key)) ? defaultValue : getLongSetting(key);
    }

    default void putLong(String key, long value) {
        storeLong(key, value);
    }

    default void setLong(String key, long value) {
        storeLong(key, value);
    }

    default boolean getBoolean(String key) {
        return getBooleanSetting(key);
    }

    /**
     * Follows the same rule as getLong with a default. A key stored as an empty string counts as
     * unset here too, so getBoolean(key, true) returns true for it.
     */
    default boolean getBoolean(String key, boolean defaultValue) {
        return TextUtils.isEmpty(getSettingValue(key)) ? defaultValue : getBooleanSetting(key);
    }

    default void putBoolean(String key, boolean value) {
        storeBoolean(key, value);
    }

    default void setBoolean(String key, boolean value) {
        storeBoolean(key, value);
    }

    default void remove(String key) {
        removeSetting(key);
    }

    default void removeValue(String key) {
        removeSetting(key);
    }

    /** True when the key holds a non-empty value. */
    default boolean contains(String key) {
        // Emptiness decides, not presence. A key whose stored text is empty reports false, which
        // matches the test used by the defaulting getters.
        return !TextUtils.isEmpty(getSettingValue(key));
    }

    default String getUserName() {
        return getUsername();
    }

    default String getStoredUsername() {
        return getUsername();
    }

    /** The directory account of the enrolled user, which is its user name. */
    default String getAccountId() {
        return getUsername();
    }

    default String getDomain() {
        return getUserDomain();
    }

    default String getDomainName() {
        return getUserDomain();
    }

    default String getEmail() {
        return getEmailAddress();
    }

    /** The URL of the management instance the device is enrolled with. */
    default String getServerUrl() {
        return getSettingValue("InstanceCentralUrl");
    }

    /**
     * Both PIN intent names build the same initialize intent, so they start the same screen.
     */
    default Intent createPinIntent(Context context) {
        return createInitializeIntent(context);
    }

    default Intent createPinPromptIntent(Context context) {
        return createInitializeIntent(context);
    }

    /**
     * The argument order differs from the target method. This one takes username, domain, password
     * and forwards them as username, password, domain. Callers must follow this method's own
     * order.
     */
    default Ticket createAdAuthTicket(String username, String domain, String password) {
        return authenticateWithCredentials(username, password, domain);
    }
}
