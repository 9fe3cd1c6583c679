/*
 * Decides whether a rooted-device restriction applies. If it does, a compliance check runs that
 * may trigger a selective wipe; if not, that wipe is revoked. A persona restriction takes
 * precedence and returns before anything else. isRootRestrictedByMdm reads the restriction from
 * the config item on managed device types. Otherwise it reads the policy registry: the network
 * handler when the device is locked, the firewall handler when not. It answers false whenever a
 * needed object is missing.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.ipc.util.SelectiveWipeReasons;

public class RootPolicyEnforcer {

    private static final String TAG = "oy3";

    public static void enforceRootPolicy() {
        AccountConfig accountConfig = AppComponent.getInstance().getAccountConfig();
        // if user is restricted by persona then root-restricted flag should be ignored
        if(accountConfig.getPersonaSettings().isPersonaEnabled()
                && accountConfig.getSettings().isRootRestricted()) {
            FileLogger.logInfoMessages(TAG, "Persona restricts rooted devices, ignoring mdm value");
            return;
        }

        boolean rootRestricted = isRootRestrictedByMdm();
        FileLogger.logInfoMessages(TAG, "Root Restricted device: " + rootRestricted);

        ControlApplication app = ControlApplication.getInstance();

        if(rootRestricted) {
            SettingsStore store = app.getSettingsManager().getSettingsStore();
            // The stored STATE_KEY value is read before and after the compliance check, so a
            // change made by the check can be detected.
            String oldFps = store.getValue(SettingsStore.STATE_KEY);
            new PersonaComplianceChecker().runCheck();
            String newFps = app.getSettingsManager().getSettingsStore().getValue(SettingsStore.STATE_KEY);
            // A wipe happens only when the value after the check equals EXPECTED_VALUE, ignoring
            // case.
            boolean doCompanyWipe = PersonaPolicy.EXPECTED_VALUE.equalsIgnoreCase(newFps);
            FileLogger.logInfoMessages(TAG,
                    "DR Check. Prev state size " + oldFps.length(), " current state size " + newFps.length());
            if(doCompanyWipe) {
                SelectiveWipeHandler.getInstance(app).executeSelectiveWipe(true, true,
                        SelectiveWipeReasons.MDM_OOC_ROOTED);
                // The change event is sent only when the check altered the stored value, so
                // repeated runs with the same state send nothing.
                if(!oldFps.equals(newFps)) {
                    PolicyChangeTracker.notifyChange(PayloadUtils.PayloadEvent.ROOTED_STATUS_CHANGE_MDM_CUSTOMER);
                }
            } else {
                // A non-matching result and an unrestricted device both revoke the wipe with the
                // same reason.
                SelectiveWipeHandler.getInstance(app).revokeSelectiveWipe(true, true, SelectiveWipeReasons.MDM_OOC_ROOTED);
            }
        } else {
            SelectiveWipeHandler.getInstance(app).revokeSelectiveWipe(true, true, SelectiveWipeReasons.MDM_OOC_ROOTED);
        }
    }

    private static boolean isRootRestrictedByMdm() {
        if (ControlUtils.hasManagedDeviceType()) {
            ConfigItem configItem = AppComponent.getInstance().getAppConfig().getConfigItem();
            if(configItem != null) {
                RootStatus rootStatus = configItem.getRootStatus();
                if(rootStatus != null) {
                    return rootStatus.isRooted();
                }
            }
        } else {
            FeatureFlags flags = ControlApplication.getInstance().getFeatureFlags();
            PolicyRegistry policyRegistry = flags.getPolicyRegistry();
            if(policyRegistry != null)
            {
                if (ControlUtils.isDeviceLocked()) {
                    WorkProfilePolicy networkPolicy = policyRegistry.getNetworkHandler();
                    if(networkPolicy != null)
                        return networkPolicy.isRestrictJailbrokenDevice();
                } else {
                    SecurityPolicy securityPolicy = policyRegistry.getFirewallHandler();
                    if(securityPolicy != null)
                        return securityPolicy.isDefaultDisabledPolicy();
                }
            }
        }
        return false;
    }
}
