/*
 * Handles an incoming MDM policy string. onPolicyReceived marks a policy as available, logs the
 * policy's length or a null notice, then calls processPolicy. processPolicy asks MdmPolicyHub to
 * handle the update and, depending on the ApplyResult, has the task runner reapply the stored
 * policy and send the policy-applied broadcast. The boolean returned is false only when the result
 * is none of APPLY, REPLACE or ALREADY_EXIST.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

public class PolicyProcessor {

    private static final String TAG = "lu";
    /**
     * Supplies the task runner for reapply and broadcast calls; onPolicyReceived reads settings
     * through the static ControlApplication instance instead.
     */
    private final ControlApplication controlApplication;

    public PolicyProcessor(ControlApplication controlApplication) {
        this.controlApplication = controlApplication;
    }

    /**
     * APPLY and REPLACE both reapply only when a current policy exists; APPLY then broadcasts,
     * while REPLACE only logs. For ALREADY_EXIST with a current policy, the stored policy is
     * reapplied only when applied_mdm_policy_hash and mdm_policy_hash differ, but the broadcast is
     * sent either way. ALREADY_EXIST without a current policy returns true and does nothing else.
     */
    private boolean processPolicy(String policy, SettingsStore7 settingsStore) {
        MdmPolicyHub applicator = MdmPolicyHub.getInstance();
        PolicyApplier.ApplyResult applyResult = applicator.handlePolicyUpdate(policy);
        FileLogger.logInfoMessages(TAG, "MDM Policy processing result - " + applyResult.toString());
        if (applyResult == PolicyApplier.ApplyResult.APPLY || applyResult == PolicyApplier.ApplyResult.REPLACE) {
            if (applicator.getCurrentPolicy() != null) {
                this.controlApplication.getTaskRunner().applyStoredPolicy();
                if (applyResult == PolicyApplier.ApplyResult.APPLY) {
                    FileLogger.logInfoMessages(TAG, "Sending policy applied for 1st time intent broadcast");
                    this.controlApplication.getTaskRunner().sendPolicyAppliedBroadcast();
                } else {
                    String tag = TAG;
                    FileLogger.logInfoMessages(tag, "Policy replaced");
                    FileLogger.logXEntry(tag, "Policy replaced");
                }
            }
            return true;
        } else if (applyResult != PolicyApplier.ApplyResult.ALREADY_EXIST) {
            FileLogger.logErrorMessages(TAG, "Policy persistence failed");
            return false;
        } else if (applicator.getCurrentPolicy() != null) {
            String currentPolicyHash = settingsStore.getValue("applied_mdm_policy_hash");
            String originalPolicyHash = settingsStore.getValue("mdm_policy_hash");
            if (!DeviceUtils2.equalsIgnoreEmpty(currentPolicyHash, originalPolicyHash)) {
                String tag = TAG;
                FileLogger.logInfoMessages(tag, "Applied policy hash " + currentPolicyHash, " and Stored Policy hash " + originalPolicyHash, " are different");
                this.controlApplication.getTaskRunner().applyStoredPolicy();
            }
            FileLogger.logDebugMessages(TAG, "Sending policy applied intent broadcast");
            this.controlApplication.getTaskRunner().sendPolicyAppliedBroadcast();
            return true;
        } else {
            return true;
        }
    }

    public boolean onPolicyReceived(String policy) {
        SettingsStore7 storage = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
        // Written before the null check, so even a null policy sets PolicyAvailable to "true".
        storage.putString("policy.device.PolicyAvailable", Boolean.toString(true));
        if (policy != null) {
            FileLogger.logXWithThrowable(TAG, "Policy received. Length of policy: " + policy.length(), new Exception("Policy updated"));
        } else {
            FileLogger.logXError(TAG, new Exception("Policy received is Null"));
        }
        return processPolicy(policy, storage);
    }
}
