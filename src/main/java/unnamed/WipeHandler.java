/*
 * Wipe handler that chooses between a full device wipe and a profile wipe, then passes that choice
 * to WipeExecutor with network and factory reset protection flags. The wipe type comes from the
 * settings store, with DirectBootManager as the fallback. Removal of factory reset protection is
 * requested if either source asks for it. Failures are logged, not thrown.
 */
package unnamed;

import android.content.ComponentName;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

public class WipeHandler extends BaseWipeHandler {
    private static final String TAG = "z91";

    public WipeHandler(ControlApplication controlApplication, ComponentName componentName) {
        super(controlApplication, componentName);
    }

    /**
     * The explicit wipe type decides first: EWP_DEVICE gives true and EWP_PROFILE gives false,
     * ignoring case. Any other or empty value defers to the policy wipe type, which gives true
     * unless it is EWP_PROFILE. For example, an empty wipe type with policy type "xyz" wipes the
     * whole device.
     */
    private boolean shouldWipeDevice(SettingsStore7 settingsStore7) {
        String value = settingsStore7.getValue("EWP_WIPE_TYPE");
        String wipeType = TextUtils.isEmpty(value) ? DirectBootManager.getWipeType() : value;
        if ("EWP_DEVICE".equalsIgnoreCase(wipeType)) {
            return true;
        }
        if ("EWP_PROFILE".equalsIgnoreCase(wipeType)) {
            return false;
        }
        String value2 = settingsStore7.getValue("EWP_POLICY_WIPE_TYPE");
        if (TextUtils.isEmpty(value2)) {
            value2 = DirectBootManager.getPolicyWipeType();
        }
        return "EWP_DEVICE".equalsIgnoreCase(value2) || !"EWP_PROFILE".equalsIgnoreCase(value2);
    }

    @Override
    public String getDescription() {
        return policyManager.getDescription(adminComponent);
    }

    @Override
    public boolean isWipeAllowed(boolean enabled) {
        return policyManager.isWipeAllowed(adminComponent, enabled);
    }

    @Override
    public void performWipe() {
        ControlApplication instance = ControlApplication.getInstance();
        SettingsStore7 settingsStore = instance.getSettingsManager().getSettingsStore();
        boolean shouldWipeDevice = shouldWipeDevice(settingsStore);
        boolean isNetworkCallBlockedOrAccntTerminated = HttpConnectionFactory.isNetworkCallBlockedOrAccntTerminated();
        boolean removeFrp = settingsStore.getBooleanValue("REMOVE_FACTORY_RESET_PROTECTION", false) || DirectBootManager.shouldRemoveFrp();
        try {
            // Always passes the computed device-or-profile choice, so this path can also run a
            // profile wipe through the executor.
            WipeExecutor.executeWipe(policyManager, this.adminComponent, new ThreadSleeper(), new WipeOptions.WipeOptionsBuilder().setNetworkCallBlocked(isNetworkCallBlockedOrAccntTerminated).setWipeRequested(true).setWipeDevice(shouldWipeDevice).setConfirmed(true).setRemoveFrp(removeFrp).build());
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error executing wipe");
        }
    }

    @Override
    public void performWipeWithReason(CharSequence charSequence) {
        try {
            ControlApplication instance = ControlApplication.getInstance();
            SettingsStore7 settingsStore = instance.getSettingsManager().getSettingsStore();
            boolean shouldWipeDevice = shouldWipeDevice(settingsStore);
            boolean isNetworkCallBlockedOrAccntTerminated = HttpConnectionFactory.isNetworkCallBlockedOrAccntTerminated();
            boolean removeFrp = settingsStore.getBooleanValue("REMOVE_FACTORY_RESET_PROTECTION", false) || DirectBootManager.shouldRemoveFrp();
            // Only a full device wipe goes through the executor here; a profile wipe is left to
            // the base class along with the reason.
            if (shouldWipeDevice) {
                WipeExecutor.executeWipe(policyManager, this.adminComponent, new ThreadSleeper(), new WipeOptions.WipeOptionsBuilder().setNetworkCallBlocked(isNetworkCallBlockedOrAccntTerminated).setWipeRequested(true).setWipeDevice(true).setConfirmed(true).setRemoveFrp(removeFrp).build());
            } else {
                super.performWipeWithReason(charSequence);
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error executing wipe");
        }
    }
}
