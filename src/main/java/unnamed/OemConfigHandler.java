package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.garravel.android.aidl.ServiceResponse;

/**
 * Base class for the supported OEM configuration handlers
 */
public abstract class OemConfigHandler {

    private static final String TAG = "hs1";

    protected ControlApplication application;
    protected OemType oemType;

    /**
     * Takes the application singleton at construction time and keeps it for every later call.
     */
    public OemConfigHandler(OemType oemType) {
        application = ControlApplication.getInstance();
        this.oemType = oemType;
    }

    public abstract ServiceResponse sendConfig(AccessHelper.Config config, ValueHolder6 deserializer);

    public abstract int getStatus(AccessHelper.Config config);

    public abstract ServiceResponse getConfig(AccessHelper.Config config);

    public abstract ServiceResponse removeFeature(AccessHelper.Config config);

    public abstract ServiceResponse setFeature(AccessHelper.Config config, boolean isAllowed, ValueHolder6 deserializer);

    public abstract ServiceResponse updateConfig(AccessHelper.Config config, ValueHolder6 deserializer);

    public abstract ServiceResponse deleteConfig(AccessHelper.Config config);

    /**
     * Helper method to remove a stored config.
     *
     * @param key The key of the config to remove.
     */
    public void removeConfig(String key) {
        try {
            // Empty keys are skipped, and store errors are only logged as warnings, never thrown.
            if (DeviceUtils2.isNotEmpty(key)) {
                application.getSettingsManager().getConfigStore().remove(key);
            }
        } catch (Exception e) {
            FileLogger.logWarningMessages(TAG, e.getMessage());
        }
    }

    public OemType getOemType() {
        return oemType;
    }

    public boolean isSamsung() {
        return (oemType == OemType.SAMSUNG);
    }

    /**
     * Helper method to update the status of a config.
     *
     * @param key           The key whose status is set to 1.
     * @param isNativeDelta Whether to set the status of the given key; otherwise the current config is marked with status 2.
     */
    public void applyConfig(boolean isNativeDelta, String key) {
        SettingsStore7 settingsStore = application.getSettingsManager().getConfigStore();
        // Status 1 needs both a native delta and a non-empty key; an empty key with isNativeDelta
        // true falls to the failure branch.
        if (isNativeDelta && DeviceUtils2.isNotEmpty(key)) {
            settingsStore.setStatus(key, 1);
        } else {
            //Mark the current config as failed
            AccessHelper accessHelper = application.getFeatureFlags().getAccessManager().getAccessHelper();
            // With no access helper or no current config, nothing is marked.
            if (accessHelper != null) {
                AccessHelper.Config currentConfig = accessHelper.currentConfig;
                if (currentConfig != null) {
                    settingsStore.setStatus(currentConfig.key, 2);
                    FileLogger.logWarningMessages(TAG, "Setting config  failed for ", currentConfig.key);
                }
            }
        }
    }

    public static enum OemType {
        TOUCDOWN,
        MOTOROLA,
        NATIVE,
        SAMSUNG,
        HTC,
        LG,
        MULTI_OEM;
    }
}
