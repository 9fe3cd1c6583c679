/*
 * Handles email account setup for a multi-OEM configuration. Policy fields are packed into data
 * objects and sent through MultiOemController's instructHelper, each under a fixed command string.
 * Some methods turn the helper's reply into a ServiceResponse with code 0 on success and 38
 * otherwise; the rest only log the status code and return null. Credentials come from the policy
 * request, or, for the policy and status calls, from the settings store keys email_username,
 * email_domain and email_password.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.garravel.android.aidl.ServiceResponse;

public class MultiOemEmailHandler extends OemConfigHandler {

    /**
     * Simple class name, used as the tag for every FileLogger call here.
     */
    private final String logTag = MultiOemEmailHandler.class.getSimpleName();
    /**
     * Captured once at construction. removeFeature and getStatus fetch
     * ControlApplication.getInstance() again instead of using it.
     */
    private ControlApplication controlApplication;

    public MultiOemEmailHandler() {
        super(OemType.MULTI_OEM);
        controlApplication = ControlApplication.getInstance();
    }

    @Override
    public ServiceResponse setFeature(ActiveSyncConfig.PolicyRequest policy, boolean enabled, ValueHolder6 certificateData) {
        FileLogger.logWarningMessages(logTag, "ActiveSync: Smime not supported on MultiOem yet");
        return null;
    }

    @Override
    public ServiceResponse sendConfig(ActiveSyncConfig.PolicyRequest policy, ValueHolder6 certificateData) {
        FileLogger.logInfoMessages(logTag, "MultiOem ConfigureEmail");
        HelperResponse myResponse = null;
        // The && short-circuits, so the OEM check runs only when the store is non-empty.
        // TextUtils.isEmpty treats null and "" alike, so either sends the plain
        // exchange_email_configuration command.
        if (!TextUtils.isEmpty(certificateData.getStore()) && isSamsung()) {
            FileLogger.logInfoMessages(logTag, "Configuring email with cert");
            // The certificate variant adds the store, key store and name from certificateData to
            // the same account fields.
            EmailCertPolicyData data = new EmailCertPolicyData(policy.profileId, policy.accountName, policy.username,
                    policy.domain, policy.password, certificateData.getStore(), certificateData.getKeyStore(),
                    certificateData.getName());
            myResponse = MultiOemController.getInstance().instructHelper(
                    "exchange_email_configuration_with_certs", data);
        } else {
            FileLogger.logInfoMessages(logTag, "Configuring email with common data");
            EmailPolicyData data = new EmailPolicyData(policy.profileId, policy.accountName, policy.username,
                    policy.domain, policy.password);
            myResponse = MultiOemController.getInstance().instructHelper(
                    "exchange_email_configuration", data);
        }
        // Runs after the helper call on both branches, whether or not a response came back, so the
        // stored password is gone once configuration has been attempted.
        controlApplication.getSettingsManager().getStore().remove("email_password");
        // Three outcomes: no response gives 38 with the no-response message, a successful response
        // gives 0, and an unsuccessful one gives 38.
        if (myResponse != null) {
            FileLogger.logInfoMessages(logTag,
                    "Email configure status, response from helper app: " + myResponse.getStatusCode());
            if (myResponse.isSuccess()) {
                return new ServiceResponse(0,
                        "Email Configuration complete.");
            } else {
                return new ServiceResponse(38,
                        "Email Configuration error.");
            }
        }
        FileLogger.logErrorMessages(logTag, "Email configuring failed");
        return new ServiceResponse(38,
                "Email Configuration error, didn't received response from helper app");
    }

    @Override
    public ServiceResponse updateConfig(ActiveSyncConfig.PolicyRequest policy, ValueHolder6 certificateData) {
        FileLogger.logInfoMessages(logTag, "Setting user cert configuration");
        if (policy == null)
            return null;

        EmailCertPolicyData data = new EmailCertPolicyData(policy.profileId, policy.accountName, policy.username,
                policy.domain, policy.password, certificateData.getStore(), certificateData.getKeyStore(),
                certificateData.getName());
        HelperResponse myResponse = MultiOemController.getInstance().instructHelper(
                "exchange_email_set_user_cert_configuration", data);
        if (myResponse != null)
            FileLogger.logInfoMessages(logTag, "Set user cert configuration status " + myResponse.getStatusCode());
        return null;
    }

    @Override
    public ServiceResponse deleteConfig(ActiveSyncConfig.PolicyRequest policy) {
        if (policy == null)
            return null;

        FileLogger.logInfoMessages(logTag, "ActiveSync: Changing email account creds for " + policy.accountName);
        EmailPolicyData emailData = new EmailPolicyData(policy.profileId, policy.accountName, policy.username,
                policy.domain, policy.password);
        HelperResponse myResponse = MultiOemController.getInstance().instructHelper(
                "exchange_email_set_user_configuration", emailData);
        if (myResponse != null)
            FileLogger.logInfoMessages(logTag, "Set user configuration status " + myResponse.getStatusCode());
        return null;
    }

    @Override
    public ServiceResponse getConfig(ActiveSyncConfig.PolicyRequest policy) {
        FileLogger.logInfoMessages(logTag, "MultiOem Removing email account");

        SerializableTriple data = new SerializableTriple(policy.accountName, policy.username, policy.domain);
        HelperResponse myResponse = MultiOemController.getInstance().instructHelper(
                "exchange_email_remove_account", data);
        if (myResponse != null) {
            FileLogger.logInfoMessages(logTag,
                    "Remove email account status, response from helper app: " + myResponse.getStatusCode());
            if (myResponse.isSuccess()) {
                return new ServiceResponse(0,
                        "Email deletion complete.");
            } else {
                return new ServiceResponse(38,
                        "Email deletion error.");
            }
        }
        FileLogger.logErrorMessages(logTag, "Email configuring failed, helper app didn't responded");
        return new ServiceResponse(38,
                "Email removal error, didn't received response from helper app");
    }

    @Override
    public ServiceResponse removeFeature(ActiveSyncConfig.PolicyRequest policy) {
        FileLogger.logInfoMessages(logTag, "Setting policy");
        if (policy == null)
            return null;

        SettingsStore7 store = ControlApplication.getInstance().getSettingsManager().getStore();
        policy.username = store.getValue("email_username");
        policy.domain = store.getValue("email_domain");
        policy.password = store.getValue("email_password");

        EmailPolicyData data = new EmailPolicyData(policy.profileId, policy.accountName, policy.username,
                policy.domain, policy.password);
        FileLogger.logInfoMessages(logTag, "Making a call to helper app to set policies");

        HelperResponse myResponse = MultiOemController.getInstance().instructHelper(
                "exchange_email_set_policy", data);
        if (myResponse != null)
            FileLogger.logInfoMessages(logTag, "Set Policies Status " + myResponse.getStatusCode());
        return null;
    }

    @Override
    public int getStatus(ActiveSyncConfig.PolicyRequest policyRequest) {
        FileLogger.logInfoMessages(logTag, "MultiOem getEmailConfigStatus");

        SettingsStore7 store = ControlApplication.getInstance().getSettingsManager().getStore();

        String username = store.getValue("email_username");
        String domain = store.getValue("email_domain");

        SerializableTriple data = new SerializableTriple(policyRequest.accountName, username, domain);
        HelperResponse myResponse = MultiOemController.getInstance().instructHelper(
                "exchange_email_configuration_status", data);

        if (myResponse != null) {
            FileLogger.logInfoMessages(logTag,
                    "Email configuration status, response from helper app: " + myResponse.getStatusCode());
            // Example: code 0 with EMAIL_CONFIG_SUCCESSFUL gives 1, while code 3 gives -1 whatever
            // the data holds. The constant-first equals also tolerates a missing key.
            if (myResponse.getStatusCode() != 3
                    && "EMAIL_CONFIG_SUCCESSFUL"
                            .equals(myResponse.getData().get("EMAIL_CONFIG_STATUS"))) {
                return 1;
            }
        }
        return -1;
    }

    @Override
    public boolean isSamsung() {
        return MultiOemController.getInstance().getOemInfo().isEnabled();
    }

    @Override
    public void applyConfig(boolean forProfile, String adminId) {
        super.applyConfig(forProfile, adminId);
    }
}
