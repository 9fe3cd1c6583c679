/*
 * Carries out a remove-control command described by a parameter map. On an admin-enabled device,
 * or an organisation-owned one with a managed profile, it stores an optional factory reset
 * protection value in a settings store. Only for the organisation-owned managed-profile case does
 * it also store the requested wipe type. Both writes happen before
 * RemoveControlManager.execute(true) runs, and the action always returns a newly created result
 * whatever was stored.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.Map;

public class RemoveCorpControlAction extends BaseAction2 {
    private static final String TAG = "bp5";
    public static final String PARAM_FACTORY_RESET_PROTECTION_MDM_REMOVAL = "RemoveFactoryRstProtectionRwp";
    /**
     * May be null. Every read below checks for that before use.
     */
    private Map<String, String> params;
    private ControlApplication controlApplication;

    public RemoveCorpControlAction(Map<String, String> params, ControlApplication controlApplication) {
        this.params = params;
        this.controlApplication = controlApplication;
    }

    @Override
    public ActionTypes.DeviceCategory getDeviceCategory() {
        return ActionTypes.DeviceCategory.MDM_OR_AE_DEVICE_OR_SPS;
    }

    @Override
    public ActionResult2 execute() {
        FileLogger.logInfoMessages(TAG, "Executing remove corp control");
        // This check gates only the factory reset protection value. Wipe-type handling and removal
        // below run regardless.
        if (ControlUtils.isAdminEnabled() || DeviceOwnerUtils.isOrgOwnedWithManagedProfile()) {
            if (params != null) {
                SettingsStore7 settingsStore = controlApplication.getSettingsManager().getSettingsStore7();
                String factoryRstProtectionWindow = params.get(PARAM_FACTORY_RESET_PROTECTION_MDM_REMOVAL);
                // Trimming happens before the emptiness check, so a value of only spaces is
                // ignored rather than stored.
                if (factoryRstProtectionWindow != null) {
                    factoryRstProtectionWindow = factoryRstProtectionWindow.trim();
                }
                if (!TextUtils.isEmpty(factoryRstProtectionWindow)) {
                    FileLogger.logInfoMessages(TAG, "Remove Control Action : Factory reset protection to be removed:" + factoryRstProtectionWindow);
                    settingsStore.putValue("REMOVE_FACTORY_RESET_PROTECTION", factoryRstProtectionWindow);
                }
            }
        }
        // Unlike the value above, the wipe type is stored untrimmed, and only when its key is
        // present.
        applyWipeType();
        RemoveControlManager.execute(true);
        return ActionResult2.create();
    }

    private void applyWipeType() {
        if (DeviceOwnerUtils.isOrgOwnedWithManagedProfile()) {
            if (params != null) {
                String wipeType = params.get("wipeType");
                if (wipeType != null) {
                    this.controlApplication.getSettingsManager().getSettingsStore7()
                            .putValue("EWP_WIPE_TYPE", wipeType);
                }
            }
        }
    }
}
