/*
 * Adapts the application's settings store to the SettingsStore4 interface through one lazily
 * created instance. Most methods forward to the store fetched from the settings manager when the
 * instance is built. The rest return values from static helpers in DeviceUtils2, DlpPolicy and
 * ActionStatusHelper, passing the key where one is given.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

public class PreferenceStore2 implements SettingsStore4 {

    private static PreferenceStore2 instance = null;
    private final ControlApplication app = ControlApplication.getInstance();
    /**
     * Captured once at construction, so later calls keep using this store object.
     */
    private final SettingsStore7 store = app.getSettingsManager().getSettingsStore();

    private PreferenceStore2() {
    }

    public static SettingsStore4 getInstance() {
        if (instance == null) {
            synchronized (PreferenceStore2.class) {
                // The second null check inside the class lock stops a caller that waited on the
                // lock from building another instance.
                if (instance == null) {
                    instance = new PreferenceStore2();
                }
            }
        }
        return instance;
    }

    @Override
    public void setValue(String key, String value) {
        store.setValue(key, value);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return store.getBoolean(key, defaultValue);
    }

    @Override
    public void remove(String key) {
        store.remove(key);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        store.putBoolean(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        store.putInt(key, value);
    }

    @Override
    public int getInt(String key) {
        return store.getInt(key);
    }

    @Override
    public String getValue(String key) {
        return store.getValue(key);
    }

    @Override
    public void putValue(String key, String value) {
        // Unlike the other writers, looks the store up through the settings manager on every call.
        app.getSettingsManager().getSettingsStore().putValue(key, value);
    }

    @Override
    public String getSessionId() {
        // The value comes from DeviceUtils2.getUserDomain, not from the store.
        return DeviceUtils2.getUserDomain();
    }

    @Override
    public int getIntWithDefault(String key, int defaultValue) {
        return store.getIntWithDefault(key, defaultValue);
    }

    @Override
    public boolean hasKey(String key) {
        return store.hasKey(key);
    }

    @Override
    public String getValueOrDefault(String key, String defaultValue) {
        // Bypasses the store; both arguments go to DlpPolicy.resolveDomain.
        return DlpPolicy.resolveDomain(key, defaultValue);
    }

    @Override
    public boolean isLoaded() {
        // Answers from the non-GMS check on the system info, not from any load state of the store.
        return DeviceUtils2.isNonGmsDevice(ControlApplication.getInstance().getSettingsManager().getSystemInfo());
    }

    @Override
    public String getDecryptedValue(String key) {
        return DlpPolicy.resolveUserName(key);
    }

    @Override
    public String getEncryptedValue(String key) {
        return DlpPolicy.replacePlaceholders(key);
    }

    @Override
    public Boolean getBooleanOrNull(String key, Boolean defaultValue) {
        return this.store.getBooleanOrNull(key, defaultValue);
    }

    @Override
    public String getPrimaryKey() {
        // Returns the stored WIPE_APPID_LIST entry.
        return store.getValue("WIPE_APPID_LIST");
    }

    @Override
    public String getValue(String key, String defaultValue) {
        return store.getValue(key, defaultValue);
    }

    @Override
    public String getUserId() {
        // The value comes from ActionStatusHelper.getExecutingActionId3.
        return ActionStatusHelper.getExecutingActionId3();
    }

    @Override
    public String getStringOrNull(String key) {
        return DlpPolicy.resolveEmailAddress(key);
    }

    @Override
    public String getCustomerId() {
        return DeviceUtils2.getUsername();
    }
}
