/*
 * Loads work-profile compliance settings from the policy bundle into inherited fields when the
 * policy is applied. Each field is read from its own bundle key, with a default when the key is
 * absent. Any exception is logged and stops the loading, so fields read before the failure keep
 * their new values and the rest keep their old ones.
 */
package unnamed;

import java.util.ArrayList;

public class WorkManagementPolicy extends DeviceCompliancePolicy
{
    private static final String TAG;

    @Override
    public void apply(final PolicyContext policyContext) {
        try {
            final PolicyBundle bundle = policyContext.getPolicyBundle();
            final PolicyBundle.ListRestriction restriction = bundle.getListRestriction("workOutOfComplianceAction");
            if (restriction != null && restriction.values != null) {
                // The action list is replaced only when the restriction and its values exist;
                // otherwise the previous list stays.
                this.fallbackActions = new ArrayList<>();
                for (final String action : restriction.values) {
                    this.fallbackActions.add(this.parseAction(action));
                }
            }
            this.wipeMessage = this.buildRemoveMdmMessage(bundle, "workDisableWarningMessage");
            this.lockMessage = bundle.getString("oocLockPassword", "");
            final int notificationMinutes = bundle.getInt("workOutOfComplianceNotificationTime", 0);
            // The stored value is in seconds, e.g. 5 minutes gives 300; the value -1111111111
            // leaves the field unchanged.
            if (notificationMinutes != -1111111111) {
                this.complianceLevel = notificationMinutes * 60;
            }
            this.blockEnabled = bundle.getBoolean("workDoNotPromptUserForRemoteControl", false);
            this.wipeEnabled = bundle.getBoolean("workEnableAppDataConsumptionLogging", false);
            this.remoteActionEnabled = bundle.getBoolean("workDisableRemoveMDM", false);
            this.ownerMessage = bundle.getString("workDisableRemoveMDMPasscode", "");
            this.notifyUser = bundle.getBoolean("workUseStrictScheduler", false);
            this.notifyEnabled = bundle.getBoolean("ewpWorkOutOfComplianceDisablePersonalApps", false);
            this.customText = bundle.getString("ewpRemoveControlType", "");
            this.autoLock = bundle.getBoolean("workUseUploadFrequencyWhileRoaming", false);
            // -1 is the default for each interval whose key is missing.
            this.lockDelayMinutes = bundle.getInt("workDeviceDataCollectionFrequency", -1);
            this.notifyDelayMinutes = bundle.getInt("workTemDataCollectionFrequency", -1);
            this.blockDelayMinutes = bundle.getInt("workTemDataUploadFrequency", -1);
            this.wipeDelayMinutes = bundle.getInt("workLocDataCollectionFrequency", -1);
            this.retryDelayMinutes = bundle.getInt("workHeartbeatCollectionFrequency", -1);
            this.resetDelayMinutes = bundle.getInt("workLocDataCollectionFrequencyGeofencing", -1);
        }
        catch (final Exception ex) {
            FileLogger.logErrorWithDetails(WorkManagementPolicy.TAG, ex, "Exception loading AE Device Mgmt Policy");
        }
    }

    static {
        TAG = "fj1";
    }
}
