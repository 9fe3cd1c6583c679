/*
 * Applies or removes APN profiles from a ConfigPolicy according to the device's OEM type.
 * Lifecycle callbacks pick the action. onStart and onCancel pass the current entries to
 * enforceForOem, which deletes them for the one OEM type handled directly. onStop and onComplete
 * save the current profiles. onPause and onRetry first delete the entries merged from the current
 * and previous policies, then save the current ones. The multi-OEM type and all other types only
 * log. Exceptions are caught and logged, so no callback throws.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public class ApnPolicyEnforcer extends BasePolicyHandler implements SyncEventListener {
    private static final String TAG = "xn";
    private final ConfigPolicy policy;
    /**
     * Read only when the policy changes, where it is merged with the current policy to decide what
     * to delete.
     */
    private final ConfigPolicy previousPolicy;
    private final DeviceInfo oemDetector;

    @Override
    public void onDismiss() {
    }

    @Override
    public void onNotify(String str) {
    }

    @Override
    public void onStateChanged(PolicyEvent policyEvent) {
    }

    /**
     * Callers get null here, not an empty set.
     */
    @Override
    protected Set<String> getPolicyKeys() {
        return null;
    }

    public ApnPolicyEnforcer(ConfigPolicy configPolicy, ConfigPolicy previousConfigPolicy, DeviceInfo oemDetector) {
        this.policy = configPolicy;
        this.previousPolicy = previousConfigPolicy;
        this.oemDetector = oemDetector;
    }

    @Override
    public void onStart() {
        applyApnPolicy();
    }

    @Override
    public void onStop() {
        enforceApnSettings();
    }

    @Override
    public void onPause() {
        enforceOnPolicyChange();
    }

    @Override
    public void onRetry() {
        enforceOnPolicyChange();
    }

    @Override
    public void onCancel() {
        applyApnPolicy();
    }

    @Override
    public void onComplete() {
        enforceApnSettings();
    }

    /**
     * A null policy only logs. Otherwise its entries go to enforceForOem, which deletes them
     * rather than saving them.
     */
    public void applyApnPolicy() {
        try {
            ConfigPolicy configPolicy = this.policy;
            if (configPolicy == null) {
                FileLogger.logInfoMessages(TAG, "APN policy is null");
            } else {
                enforceForOem(configPolicy.getEntries());
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in enforcing APN settings");
        }
    }

    /**
     * A null map deletes nothing. Each entry is deleted through one shared ApnManager.
     */
    private void clearApnProfiles(Map<String, ConfigPolicy.AppInfo> map) {
        ApnManager apnManager = new ApnManager();
        if (map != null) {
            for (ConfigPolicy.AppInfo appInfo : map.values()) {
                apnManager.deleteApn(appInfo);
            }
        }
    }

    private void enforceForOem(Map<String, ConfigPolicy.AppInfo> map) {
        switch (this.oemDetector.getOemType()) {
            case SAMSUNG:
                FileLogger.logInfoMessages(TAG, "Clearing APN settings for Samsung");
                clearApnProfiles(map);
                return;
            case MULTIOEM:
                FileLogger.logInfoMessages(TAG, "done only via Policy evaluation command to Multi-OEM");
                return;
            default:
                FileLogger.logInfoMessages(TAG, "APN settings not applicable");
                return;
        }
    }

    /**
     * Saving needs both a non-null policy and credentials reported by ApnUtils.hasApnCredentials.
     * Without either, the method only logs.
     */
    public void enforceApnSettings() {
        try {
            ConfigPolicy configPolicy = this.policy;
            if (configPolicy == null) {
                FileLogger.logInfoMessages(TAG, "APN policy is null");
            } else if (!ApnUtils.hasApnCredentials(configPolicy)) {
                FileLogger.logInfoMessages(TAG, "No apn profiles available in the policy");
            } else {
                switch (this.oemDetector.getOemType()) {
                    case SAMSUNG:
                        FileLogger.logInfoMessages(TAG, "Enforcing APN settings for Samsung");
                        enforceSamsungApns(this.policy.getEntries());
                        break;
                    case MULTIOEM:
                        FileLogger.logInfoMessages(TAG, "Policy evaluation command already sent to Multi-OEM");
                        break;
                    default:
                        FileLogger.logInfoMessages(TAG, "APN settings not applicable");
                        break;
                }
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in enforcing APN settings");
        }
    }

    // Saves each APN profile and syncs the list of created APN ids.
    private void enforceSamsungApns(Map<String, ConfigPolicy.AppInfo> map) {
        try {
            Set<String> keySet = map.keySet();
            StringBuilder sb = new StringBuilder();
            ApnManager apnManager = new ApnManager();
            for (String key : keySet) {
                ConfigPolicy.AppInfo appInfo = map.get(key);
                // Null entries are skipped, and a save result of -1 is left out of the id list.
                // For example, saves returning 5, -1 and 9 build "5,9,", with the trailing comma
                // kept.
                if (appInfo != null) {
                    long saveApn = apnManager.saveApn(appInfo);
                    if (saveApn != -1) {
                        sb.append(saveApn);
                        sb.append(",");
                    }
                }
            }
            // Runs even when no save succeeded, which passes an empty builder.
            apnManager.syncApnIdList(sb);
        } catch (Exception e) {
            FileLogger.logErrorMessages(TAG, "Exception in enforcing bluetooth policies for samsung");
        }
    }

    /**
     * Deletion runs before enforceApnSettings, so profiles saved by that call are not removed in
     * this pass. With no previous policy, the deletion step is skipped and only the save runs.
     */
    private void enforceOnPolicyChange() {
        try {
            FileLogger.logInfoMessages(TAG, "Enforce apn settings on policy change");
            ConfigPolicy configPolicy = this.previousPolicy;
            if (configPolicy != null) {
                enforceForOem(ApnUtils.mergeApnCredentials(this.policy, configPolicy));
            }
            enforceApnSettings();
        } catch (Exception e) {
            FileLogger.logErrorMessages(TAG, "Enforcing settings on policy change");
        }
    }
}
