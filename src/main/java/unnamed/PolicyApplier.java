/*
 * Decides whether incoming MDM policy XML is new, a replacement or already applied, and saves it
 * when it needs applying. applyPolicy runs evaluatePolicy and calls replacePolicy only for APPLY
 * or REPLACE. The check compares the incoming text with the hash stored under mdm_policy_hash.
 * replacePolicy takes that hash from the raw XML before placeholders are substituted, so the same
 * raw policy sent again is recognised even though the saved device XML differs.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.File;

public class PolicyApplier
{

    private static final String TAG = "ny3";

    private static ApplyResult evaluatePolicy(String newPolicyXml)
    {
        // INVALID is the default and stays the result for empty input, for a parse that yields
        // null, and for any exception.
        ApplyResult result = ApplyResult.INVALID;

        if(TextUtils.isEmpty(newPolicyXml))
        {
            return result;
        }

        try
        {
            FileLogger.logPolicy("Persisting original MDM policy to DB:" + newPolicyXml);
            SettingsStore7 settingsStore = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
            final String oldPolicySha = settingsStore.getValue("mdm_policy_hash");
            FileLogger.logInfoMessages(TAG, "Old MDM policy SHA value : ", oldPolicySha,
                    " new MDM policy SHA value : ", CipherHelper.computeHash(newPolicyXml));

            PolicyConfig existingPolicy = MdmPolicyHub.getInstance().getCurrentPolicy();

            // A matching stored hash returns ALREADY_EXIST without saving anything; the parse
            // below only feeds the log.
            if(!TextUtils.isEmpty(oldPolicySha) && CipherHelper.matchesHash(newPolicyXml, oldPolicySha))
            {
                FileLogger.logInfoMessages(TAG, "Policy already applied on the device ");
                if(!TextUtils.isEmpty(newPolicyXml))
                {
                    PolicyRegistry registry = parsePolicy(newPolicyXml);
                    if(registry != null)
                    {
                        FileLogger.logInfoMessages(TAG, "Received policy name ", registry.getBaseUrl()
                                , " with version " + registry.getDomain());
                    }
                }
                return ApplyResult.ALREADY_EXIST;
            }
            else
            {
                PolicyRegistry newPolicy = parsePolicy(newPolicyXml);
                if(newPolicy != null)
                {
                    // REPLACE or APPLY depends only on whether MdmPolicyHub already holds a
                    // current policy, not on the stored hash.
                    if(existingPolicy != null)
                        result = ApplyResult.REPLACE;
                    else
                        result = ApplyResult.APPLY;

                    FileLogger.logInfoMessages(TAG, "Applying new MDM policy: ", newPolicy.getBaseUrl(),
                            " version: ", newPolicy.getDomain());
                }
            }
        }
        catch(Exception e)
        {
            FileLogger.logErrorWithDetails(TAG, e, "Error evaluating new policy XML");
            FileLogger.logXWithThrowable(TAG, "Error evaluating new policy XML", e);
        }
        return result;
    }

    public static String getDevicePolicyXml()
    {
        return ControlApplication.getInstance().getSettingsManager().getSettingsStore()
                .getValue("policy.device.DEVICE_POLICY_XML");
    }

    /**
     * Synchronized on the class, so concurrent callers parse one at a time.
     */
    private synchronized static PolicyConfig parsePolicy(String policyXml)
    {
        return PolicyConfig.parse(policyXml);
    }

    public static ApplyResult applyPolicy(String policyXml)
    {
        ApplyResult result = evaluatePolicy(policyXml);
        if(result == ApplyResult.APPLY
                || result == ApplyResult.REPLACE)
        {
            replacePolicy(policyXml);
        }
        return result;
    }

    private static void replacePolicy(String newPolicyXml)
    {
        ControlApplication controlApplication = ControlApplication.getInstance();
        SettingsStore7 settingsStore = controlApplication.getSettingsManager().getSettingsStore();

        FileLogger.logInfoMessages(TAG, "Replacing placeholders and updating the policy");
        settingsStore.putValue("policy.device.MASTER_POLICY_XML", newPolicyXml);

        final String newPolicySha = CipherHelper.computeHash(newPolicyXml);
        // Placeholders are replaced only in the device copy; the master copy and the hash keep the
        // raw text.
        String modifiedPolicyXml = PlaceholderUtils2.replaceFromMap(PlaceholderUtils.buildPlaceholders(), newPolicyXml);

        FileLogger.logPolicy("replacePlaceholdersAndSavePolicyToDB MDM policy is now: "
                + modifiedPolicyXml);

        // The previous device XML is read before it is overwritten, so it can be saved under the
        // OLD key and hashed as old_mdm_policy_hash.
        final String oldPolicyXml = settingsStore.getValue("policy.device.DEVICE_POLICY_XML");
        final String oldPolicySha = CipherHelper.computeHash(oldPolicyXml);

        settingsStore.putValue("policy.device.DEVICE_POLICY_XML", modifiedPolicyXml);
        settingsStore.putValue("policy.device.OLD_DEVICE_POLICY_XML", oldPolicyXml);

        settingsStore.putValue("mdm_policy_hash", newPolicySha);
        settingsStore.putLong("mdm_hash_evaluation_time", System.currentTimeMillis());

        settingsStore.putValue("old_mdm_policy_hash", oldPolicySha);
        settingsStore.putLong("old_mdm_hash_evaluation_time", System.currentTimeMillis());

        // The applied hash is removed, so no applied marker from the previous policy remains after
        // the swap.
        settingsStore.remove("applied_mdm_policy_hash");
        FileLogger.logInfoMessages(TAG, "Policy update complete");

        // Encrypted files rotate in this order: the old backup is deleted to free its name, the
        // current policies.xml is renamed to it if it exists, and then the new substituted XML is
        // written.
        FileEncryptionManager.deleteEncryptedFile("old_policies.xml");
        File oldPolicyFile = controlApplication.getFileStreamPath("old_policies.xml");
        File pr = controlApplication.getFileStreamPath("policies.xml");

        if (pr.exists()) {
            FileEncryptionManager.renameEncryptedFile(pr, oldPolicyFile);
        }
        FileEncryptionManager.writeEncryptedFile("policies.xml", modifiedPolicyXml);
    }

    public enum ApplyResult {
        APPLY,
        ALREADY_EXIST,
        REPLACE,
        INVALID
    }
}
