/*
 * Looks through the PolicyData array of a policy for the secure-chat settings payload and reads
 * the workplace-account authentication flag from it. The flag lives in one field. initialize
 * resets it to false, and handlePolicy only changes it when the payload carries a present value.
 */
package unnamed;

import android.content.Context;

public abstract class PolicyHandlerBase implements PolicyHandlers.PolicyHandler {
    public static final String TAG = "fb";
    private boolean authWithWorkplaceAccount;

    /**
     * Leaves the flag unchanged when the key is absent or its value is not present, so a value
     * from an earlier call stays until initialize runs.
     */
    private void readWorkplaceAuthSetting(JsonObject policyData) {
        if(policyData != null && policyData.get("AuthWithWorkPlaceAccount") != null) {
            BooleanPolicyValue authenticatingWithWorkplaceAccount =
                    (BooleanPolicyValue)policyData.get("AuthWithWorkPlaceAccount");
            if(authenticatingWithWorkplaceAccount != null
                    && authenticatingWithWorkplaceAccount.isPresent()) {
                authWithWorkplaceAccount =
                        authenticatingWithWorkplaceAccount.getValue();
            }
        }
    }

    @Override public boolean isAuthenticatingWithWorkplaceAccount() {
        return authWithWorkplaceAccount;
    }

    @Override public void initialize() {
        authWithWorkplaceAccount = false;
    }

    @Override public String toString() {
        return "shouldAuthenticateUsingWorkplaceAccount: " + authWithWorkplaceAccount;
    }

    @Override public boolean handlePolicy(Context context, final BaseTextValue
            policyData) {
        JsonObject policy = (JsonObject)policyData;
        boolean isSecureChatPolicy = false;

        // PolicyData must exist and be a ValueArray, or this line throws.
        final BaseTextValue[] policyList =
                ((ValueArray)policy.get("PolicyData")).getElements();
        DecodedText payloadIdentifier;

        for(BaseTextValue policyItem : policyList) {
            payloadIdentifier = (DecodedText)((JsonObject)policyItem).get
                    ("PayloadIdentifier");

            if(payloadIdentifier != null &&
                    "MaaS360SecureChatSettings".equals(payloadIdentifier
                            .getValue())) {
                FileLogger.logDebugMessages(TAG, payloadIdentifier.getValue()
                        + " payload found.");
                isSecureChatPolicy = true;
                readWorkplaceAuthSetting((JsonObject)policyItem);
                // Only the first matching payload is read.
                break;
            }
        }
        // Without a matching payload the flag keeps its previous value, and the log shows it
        // through toString.
        if(!isSecureChatPolicy)
            FileLogger.logDebugMessages(TAG, this.toString());

        // Always return true
        return true;
    }
}
