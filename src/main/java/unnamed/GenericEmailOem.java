/*
 * Drives a generic email client through a helper app. Each operation builds a payload from the
 * account settings and sends it to MultiOemController.instructHelper under a fixed command name.
 * applyPolicy and saveAccount fill the username and password from the settings store first.
 * addAccount sends the values it was given and then deletes the stored password. getConfigStatus
 * turns the helper's reply into 1 or -1, while the other operations only log the reply.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.garravel.android.aidl.ServiceResponse;

public class GenericEmailOem extends OemPolicyBase {
    private static final String TAG = "ih4";
    /**
     * This reference is captured at construction and used only in addAccount; the other methods
     * fetch ControlApplication.getInstance() each time.
     */
    private ControlApplication controlApp = ControlApplication.getInstance();

    public GenericEmailOem() {
        super(OemConfigHandler.OemType.MULTI_OEM);
    }

    @Override
    public ServiceResponse applyPolicy(GenericEmailConfig.AccountSettings accountSettings) {
        FileLogger.logInfoMessages(TAG, "MultiOem: Applying Policy for Generic Email Client");

        SettingsStore settings = ControlApplication.getInstance().getSettingsManager().getStore();
        // The caller's accountSettings object is modified here: its username and password are
        // overwritten with the stored values before the payload is built.
        accountSettings.username = settings.getValue("email_username");
        accountSettings.password = settings.getValue("email_password");

        EmailPolicyData data = new EmailPolicyData(accountSettings.displayName, accountSettings.emailAddress, accountSettings.username, null, accountSettings.password);
        // A null response is tolerated and only skips the log line; the status code is never acted
        // on.
        HelperResponse response = MultiOemController.getInstance().instructHelper("generic_email_set_policy", data);
        if (response != null) {
            FileLogger.logInfoMessages(TAG, "MultiOem: Applying Policy for Generic Email Client: " + response.getStatusCode());
        }
        return null;
    }

    @Override
    public ServiceResponse addAccount(GenericEmailConfig.AccountSettings accountSettings) {
        FileLogger.logInfoMessages(TAG, "MultiOem: Configuring Generic Email Client");

        GenericEmailConfig config = ControlApplication.getInstance().getFeatureFlags().getPolicy().getGenericEmailConfig();
        // The account is configured only when the policy carries a generic email config with a
        // non-null inner config; otherwise the call just logs and returns.
        if (config != null && config.config != null) {
            // Unlike applyPolicy, this sends the username and password already on accountSettings
            // rather than reading them from the store.
            EmailPolicyData data = new EmailPolicyData(accountSettings.displayName, accountSettings.emailAddress, accountSettings.username, null, accountSettings.password);
            HelperResponse response = MultiOemController.getInstance().instructHelper("generic_email_configuration", data);

            // The stored password is removed right after the helper call, whatever the helper
            // replies, including a null reply.
            controlApp.getSettingsManager().getStore().remove("email_password");
            if (response != null) {
                FileLogger.logInfoMessages(TAG, "MultiOem: Generic Email configure status, response from helper app: " + response.getStatusCode());
            }
        } else {
            FileLogger.logInfoMessages(TAG, "MultiOem: Generic Email configuration not relevant");
        }

        return null;
    }

    @Override
    public int getConfigStatus(GenericEmailConfig emailConfig) {
        FileLogger.logInfoMessages(TAG, "MultiOem: Getting Generic Email Config Status");

        SettingsStore settings = ControlApplication.getInstance().getSettingsManager().getStore();
        String username = settings.getValue("email_username");

        // The status query identifies the account by the configured email address and the stored
        // username.
        SerializableTriple serializableTriple = new SerializableTriple(emailConfig.config.emailAddress , username, null);

        HelperResponse response = MultiOemController.getInstance().instructHelper("generic_email_configuration_status", serializableTriple);
        if (response != null) {
            FileLogger.logInfoMessages(TAG, "MultiOem: Generic Email configuration status, response from helper app: " + response.getStatusCode());
            // Returns 1 only when the status code is not 3 and the data map's EMAIL_CONFIG_STATUS
            // equals EMAIL_CONFIG_SUCCESSFUL. For example, code 0 with that value gives 1, and
            // code 3 with the same value gives -1. A missing key compares as not equal.
            if (response.getStatusCode() != 3 && "EMAIL_CONFIG_SUCCESSFUL".equals(response.getData().get("EMAIL_CONFIG_STATUS"))) {
                return 1;
            }

        }
        // -1 covers a null response and every unsuccessful reply.
        return -1;
    }

    @Override
    public ServiceResponse removeAccount(GenericEmailConfig.AccountSettings accountSettings) {
        FileLogger.logInfoMessages(TAG, "MultiOem: Removing Generic Email Account");

        if (accountSettings == null) {
            FileLogger.logInfoMessages(TAG, "MultiOem: Generic Email configuration not relevant");
        } else {
            // The account to remove is identified by its email address and username only.
            SerializableTriple serializableTriple = new SerializableTriple(accountSettings.emailAddress , accountSettings.username, null);
            HelperResponse response = MultiOemController.getInstance().instructHelper("generic_email_remove_account", serializableTriple);

            if (response != null) {
                FileLogger.logInfoMessages(TAG, "MultiOem: Removing Generic Email Account status, response from helper app: " + response.getStatusCode());
            }
        }

        return null;
    }

    @Override
    public void saveAccount(GenericEmailConfig.AccountSettings accountSettings) {
        FileLogger.logInfoMessages(TAG, "MultiOem: Setting User Configuration for Generic Email Client");

        GenericEmailConfig config = ControlApplication.getInstance().getFeatureFlags().getPolicy().getGenericEmailConfig();
        // This uses the same policy check as addAccount, then fills the credentials from the store
        // as applyPolicy does.
        if (config != null && config.config != null) {
            SettingsStore settings = ControlApplication.getInstance().getSettingsManager().getStore();
            accountSettings.username = settings.getValue("email_username");
            accountSettings.password = settings.getValue("email_password");

            EmailPolicyData data = new EmailPolicyData(accountSettings.displayName, accountSettings.emailAddress, accountSettings.username, null, accountSettings.password);
            HelperResponse response = MultiOemController.getInstance().instructHelper("generic_email_set_user_configuration", data);

            if (response != null) {
                FileLogger.logInfoMessages(TAG, "MultiOem: Setting User Configuration for Generic Email Client Status: " + response.getStatusCode());
            }
        } else {
            FileLogger.logInfoMessages(TAG, "MultiOem: Generic Email configuration not relevant");
        }

    }
}
