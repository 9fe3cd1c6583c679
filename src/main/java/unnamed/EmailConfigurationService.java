/*
 * Coordinates email account setup on a managed device. It reads the exchange policy (AccessHelper)
 * and the generic email policy from the application's feature flags, checks compliance and
 * configuration status, and either configures accounts silently through an EmailConfigurator or
 * opens a credentials screen. It also reacts to password updates and postponed timer events, and
 * sends secure email settings and vault certificates to an action handler. initialize must run
 * before getInstance, and most methods re-read the policy on each call instead of caching it.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ui.BaseHandler;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.ui.EmailConfigureEmailCredsActivity;

import java.util.List;

public class EmailConfigurationService {

    /**
     * Set once by initialize; getInstance throws until then.
     */
    private static EmailConfigurationService instance;

    private ControlApplication application;

    private EmailConfigurator configurator;

    private static final String TAG = "ks1";

    /**
     * Guards only the creation of the instance in initialize.
     */
    private static final Object lock = new Object();

    /**
     * Private so initialize is the only way to build the service.
     */
    private EmailConfigurationService(final ControlApplication application) {
        this.application = application;
        this.configurator = new EmailConfigurator();
    }

    /**
     * Throws instead of returning null, so a caller that runs before initialize fails at once.
     */
    public static EmailConfigurationService getInstance() {
        if (instance == null) {
            throw new IllegalStateException(
                    "EmailClientsConfigurationService is not initialized. getInstance can't be called before initializing EmailClientsConfigurationService");
        }
        return instance;
    }

    /**
     * The first check skips locking once the instance exists, and the second check inside the lock
     * stops two racing callers from each building one. A later call with a different application
     * is ignored and returns the first instance.
     */
    public static EmailConfigurationService initialize(ControlApplication context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new EmailConfigurationService(context);
                }
            }
        }
        return instance;
    }

    /**
     * Runs the command stored under "Command" in a postponed timer's bundle against the exchange
     * policy. An empty or absent command does nothing. An unknown name makes valueOf throw, and
     * that failure, like any other here, is only logged.
     */
    private void handlePostponeEvent(AccessHelper exchangePolicy, Bundle timerData) {
        try {
            FileLogger.logInfoMessages(TAG, "ActiveSync: Postpone Timer Event Received ",
                    timerData.getString("Command"));

            String command = timerData.getString("Command");
            if (DeviceUtils2.isNotEmpty(command)) {

                // The string must match a CommandName constant exactly, including case.
                ConfigOperation.CommandName commandName = ConfigOperation.CommandName.valueOf(command);

                switch (commandName) {
                    case CONFIGURE_EMAIL:
                        configurator.configureEmailAccount(exchangePolicy.getConfig());
                        break;

                    case DELETE_EMAIL:
                        exchangePolicy.deleteAccount();
                        break;

                    case SET_SMIME_CONFIGURATION:
                        clearConfigurationFor(exchangePolicy.getConfig());
                        break;

                    default:
                        break;

                }
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Called after a password change when credentials come from enrollment and no fresh setup is
     * needed. It refreshes the exchange user and saves the generic user configuration, each only
     * when the stored config status is SUCCESS and that policy has credentials or a config.
     */
    private void resumeConfiguration() {

        PolicyConfig policyConfig =
                                  this.application.getFeatureFlags().getPolicyConfig();
        if (policyConfig != null) {
            final AccessHelper accessHelper = policyConfig.getExchangePolicy();

            if (accessHelper != null && this.application.getFeatureFlags().getConfigStatus() ==
                    AccessHelper.ConfigStatus.SUCCESS) {
                if (accessHelper.credentials != null) {
                    configurator.configureEmailUser(accessHelper.getConfig());
                }
            }

            // The generic policy is checked even when there is no exchange policy; the early
            // return below only skips the generic step.
            GenericEmailConfig policy = policyConfig.getGenericEmailPolicy();

            if (policy == null) {
                return;
            }
            if (this.application.getFeatureFlags().getConfigStatus() == AccessHelper.ConfigStatus.SUCCESS) {
                if (policy.config != null) {
                    policy.saveUserConfiguration();
                }
            }
        }
    }

    /**
     * The bundle names the workflow under EXTRA_MAIL_CONFIG_WORKFLOW. If configuration already
     * succeeded, the in-progress flag is left as it is; otherwise the flag for that workflow is
     * reset so setup can be tried again. A workflow other than EXCHANGE or GENERIC, including
     * null, is only logged.
     */
    public void clearInProgressSetting(Bundle timerData) {
        String workflow = timerData.getString("EXTRA_MAIL_CONFIG_WORKFLOW");

        if (ControlApplication.getInstance().getFeatureFlags().getConfigStatus() ==
                AccessHelper.ConfigStatus.SUCCESS) {
            FileLogger.logInfoMessages(TAG, "email configured successfully for work flow : ",
                    workflow);
            return;
        }

        FileLogger.logInfoMessages(TAG, "attempting to clear in progress email setting  : ",
                workflow);

        if ("EXCHANGE".equals(workflow)) {
            AccessHelper.clearInProgress();
        } else if ("GENERIC".equals(workflow)) {
            GenericEmailConfig.resetInProgressStatus();
        }
    }

    /**
     * Dispatches on the workflow name; null, empty and unknown names do nothing. The names match
     * the values read from EXTRA_MAIL_CONFIG_WORKFLOW elsewhere in this class.
     */
    public void configureForWorkflow(String workflow) {
        if (!TextUtils.isEmpty(workflow)) {
            if ("EXCHANGE".equals(workflow)) {
                configureExchange();
            } else if ("GENERIC".equals(workflow)) {
                configureGeneric();
            }
        }
    }

    /**
     * Configures the exchange account silently, skipping it when there is no policy, the policy
     * has no credentials, or exchange is blocked.
     */
    private void configureExchange() {

        PolicyConfig policyConfig =
                                  this.application.getFeatureFlags().getPolicyConfig();
        if (policyConfig != null) {
            AccessHelper exchangePolicy = policyConfig.getExchangePolicy();
            if (exchangePolicy == null || exchangePolicy.credentials == null ||
                    AccessHelper.isExchangeBlocked()) {
                return;
            }
            this.configurator.configureEmailAccount(exchangePolicy.getConfig());
        }
    }

    /**
     * Configures the generic account only when its policy has a config; the false argument goes to
     * GenericEmailConfig.configure as is.
     */
    private void configureGeneric() {

        PolicyConfig policyConfig =
                                  this.application.getFeatureFlags().getPolicyConfig();
        if (policyConfig != null) {
            GenericEmailConfig genericEmailPolicy = policyConfig.getGenericEmailPolicy();
            if (genericEmailPolicy == null || genericEmailPolicy.config == null) {
                return;
            }
            genericEmailPolicy.configure(false);

        }
    }

    /**
     * Starts exchange setup; nothing happens on a non-compliant device. The status is fetched with
     * a true argument. Setup is silent when the status is SUCCESS, or when no policy update is
     * pending and the status is anything but FAILURE: for example, NOT_RELEVANT with no pending
     * update configures silently, while FAILURE always falls through. Next, a required but unknown
     * UPN makes the user wait while a fetch is posted; only when none of these hold is the
     * credentials screen opened.
     */
    public void startConfiguration() {
        if (AppComponent.getServices().getComplianceManager().getComplianceState() == ComplianceState.NON_COMPLIANT) {
            return;
        }

        PolicyConfig policyConfig =
                                  this.application.getFeatureFlags().getPolicyConfig();
        final AccessHelper accessHelper = policyConfig.getExchangePolicy();
        AccessHelper.ConfigStatus configStatus = this.application.getFeatureFlags().fetchConfigStatus(true);

        /* Silent configuration in the following cases */
        if (configStatus == AccessHelper.ConfigStatus.SUCCESS) {
            configurator.configureEmailAccount(accessHelper.getConfig());
            return;
        }
        if (!PolicyChangeTracker.isUpdatePending() && configStatus != AccessHelper.ConfigStatus.FAILURE) {
            configurator.configureEmailAccount(accessHelper.getConfig());
            return;
        }
        // Returning here means the credentials screen is not shown on this call.
        if (PolicyChangeTracker.isUpnRequired() && !PolicyChangeTracker.hasUpn()) {
            Toast.makeText(
                    application,
                    application.getString(StringResourceIds2.please_wait_download_configuration),
                    Toast.LENGTH_LONG).show();
            // The message, with what 3 and the string id as arg1, is sent only when the current
            // fragment handler targets the corporate settings message handler, so other screens
            // never receive it.
            Message dummyMsg = new Message();
            dummyMsg.what = 3;
            dummyMsg.arg1 = StringResourceIds2.please_wait_download_configuration;
            BaseHandler handler = application.getFragmentHandler();
            if (handler != null &&
                    handler.getTargetClassName().equals(
                            CorporateSettingsFragment.CorporateMessageHandler.class.getName())) {
                handler.sendMessage(dummyMsg);
            }

            FileLogger.logInfoMessages(TAG,
                    "ActiveSync: UPN Required. Firing Message to fetch it.");
            // The request goes out through ThreadMessenger under this action and handler name, and
            // the method returns without waiting for a reply.
            ThreadMessenger.post("ACTION_UPN_WEBSERVICE",
                    ActionMessageHandler.class.getSimpleName());
            return;
        }

        // Reached only when no UPN is needed or one is already present; the credential source
        // decides which credentials the activity asks for.
        AccessHelper.CredentialSource credsSource = accessHelper.credentials.credentialSource;

        /* Let the user supply the credentials chosen by the policy */
        Intent intent = new Intent(this.application,
                EmailConfigureEmailCredsActivity.class);
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (credsSource == AccessHelper.CredentialSource.PROMPT_USER) {
            intent.putExtra("CREDS_TO_USE",
                    "PROMPT_USER_FOR_EMAIL_CRED");
        } else if (credsSource == AccessHelper.CredentialSource.ADMIN_SPECIFIED) {
            intent.putExtra("CREDS_TO_USE",
                    "USE_ADMIN_SPECIFIED_CRED");
        } else {
            // Any other source, including null, falls back to device enrollment credentials.
            intent.putExtra("CREDS_TO_USE",
                    "USE_DEVICE_ENROLLMENT_CRED");
        }

        application.startActivity(intent);

    }

    /**
     * Sends the full secure email configuration to the account manager's action handler: the
     * password from the vault, the primary, signing and encryption certificate entries, and the
     * signing and encryption certificate lists. It is skipped when secure email is disabled or a
     * selective wipe applies, and does nothing without a handler. Any certificate value may be
     * null, because the getters below return null when certificates are off or not set.
     */
    public void configureSecureEmail() {
        if (!application.getSettings().getSecureEmailSettings().isSecureEmailEnabled()) {
            FileLogger.logInfoMessages(TAG,
                    "PIM: Secure Email not enabled for device, so skipping");
            return;
        }

        if (application.hasSelectiveWipeReason()) {
            FileLogger.logInfoMessages(TAG,
                    "PIM: Selective wipe is enforced, so skip secure email configuration");
            return;
        }

        ActionHandler handler = application.getAccountManager().getActionHandler();
        if (handler != null) {
            FileLogger.logInfoMessages(TAG,
                    "PIM: Secure email client available, so configuring secure email");

            String emailId = application.getSettings().getPolicySettings().getEmailAddress();
            // A DLP policy status for the configured address is reported before the credentials
            // are sent; the 3 is passed as is.
            application.getSettingsManager().getDlpPolicy()
                    .report(new DlpPolicyStatus("Enterprise DLP policy", emailId, 3));

            SecureDaoService vaultHelper = application.getVaultHelper();
            String password = vaultHelper.getVault().getValue("secure_email_password");
            CertificateEntry primaryCredentials = getPrimaryCredentials();
            CertificateEntry signCredentials = getSignCredentials();
            CertificateEntry encryptionCredentials = getEncryptionCredentials();
            List<ParcelableValue> signCerts = getSignCertificates();
            List<ParcelableValue> encryptionCerts = getEncryptionCertificates();

            handler.onAction(CommandBundles.buildFullConfigBundle(password, primaryCredentials, signCredentials,
                    encryptionCredentials, signCerts, encryptionCerts));
        }
    }

    /**
     * Returns the primary certificate from the vault's certificate store, or null when the feature
     * set is disabled, the policy uses password credentials, or no primary alias is set.
     */
    public CertificateEntry getPrimaryCredentials() {
        if (!AppComponent.getServices().getConfiguration().getFeatureSet().isEnabled()) {
            return null;
        }

        DeviceSettings.PolicySettings policySettings = application.getSettings().getPolicySettings();

        if (policySettings.getCredentialType() == DeviceSettings.CredentialType.PASSWORD) {
            return null;
        }

        String primaryCertAlias = policySettings.getPrimaryCertAlias();
        if (TextUtils.isEmpty(primaryCertAlias)) {
            return null;
        }

        return ControlApplication.getInstance().getVaultHelper().getCertStore().getCertificate(primaryCertAlias);
    }

    /**
     * Passes straight through to the vault's setting store, keyed by type and column.
     */
    public List<ParcelableSetting> queryAccounts(String type,  String column) {
        return application.getVaultHelper().getSettingStore().getSettings(type, column);
    }

    /**
     * The four getters below share the same guards and return null when the feature set is off, no
     * certificate is configured, or the alias they need is empty. The Certificates variants read a
     * list from the value store, and the Credentials variants read one entry from the certificate
     * store under the same alias.
     */
    public List<ParcelableValue> getEncryptionCertificates() {
        if (!AppComponent.getServices().getConfiguration().getFeatureSet().isEnabled()) {
            return null;
        }

        DeviceSettings.PolicySettings policySettings = application.getSettings().getPolicySettings();
        if (!policySettings.isCertificateConfigured()) {
            return null;
        }

        String encryptionCertAlias = policySettings.getEncryptionCertAlias();
        if (TextUtils.isEmpty(encryptionCertAlias)) {
            return null;
        }

        return ControlApplication.getInstance().getVaultHelper().getValueStore().getValues(encryptionCertAlias);
    }

    /**
     * Uses the same alias as getEncryptionCertificates but resolves it to one entry from the
     * certificate store.
     */
    public CertificateEntry getEncryptionCredentials() {
        if (!AppComponent.getServices().getConfiguration().getFeatureSet().isEnabled()) {
            return null;
        }

        DeviceSettings.PolicySettings policySettings = application.getSettings().getPolicySettings();
        if (!policySettings.isCertificateConfigured()) {
            return null;
        }

        String encryptionCertAlias = policySettings.getEncryptionCertAlias();
        if (TextUtils.isEmpty(encryptionCertAlias)) {
            return null;
        }

        return ControlApplication.getInstance().getVaultHelper().getCertStore().getCertificate(encryptionCertAlias);
    }

    /**
     * Signing counterpart of getEncryptionCertificates, keyed by the sign alias.
     */
    public List<ParcelableValue> getSignCertificates() {
        if (!AppComponent.getServices().getConfiguration().getFeatureSet().isEnabled()) {
            return null;
        }

        DeviceSettings.PolicySettings policySettings = application.getSettings().getPolicySettings();
        if (!policySettings.isCertificateConfigured()) {
            return null;
        }

        String signCertAlias = policySettings.getSignCertAlias();
        if (TextUtils.isEmpty(signCertAlias)) {
            return null;
        }

        return ControlApplication.getInstance().getVaultHelper().getValueStore().getValues(signCertAlias);
    }

    /**
     * Signing counterpart of getEncryptionCredentials; returns one entry from the certificate
     * store.
     */
    public CertificateEntry getSignCredentials() {
        if (!AppComponent.getServices().getConfiguration().getFeatureSet().isEnabled()) {
            return null;
        }

        DeviceSettings.PolicySettings policySettings = application.getSettings().getPolicySettings();
        if (!policySettings.isCertificateConfigured()) {
            return null;
        }

        String signCertAlias = policySettings.getSignCertAlias();
        if (TextUtils.isEmpty(signCertAlias)) {
            return null;
        }

        return ControlApplication.getInstance().getVaultHelper().getCertStore().getCertificate(signCertAlias);
    }


    /**
     * Handles a password change. First it records whether either policy takes its credentials from
     * enrollment, and switches to enrollment credentials if so. On a compliant device with a
     * policy it notifies the policy hub, then either runs a full setup for the workflow named in
     * the extras or resumes the existing setup. Still only on a compliant device, it passes the
     * primary certificate and the stored value to the action handler. Any exception is logged and
     * skips the steps that remain.
     */
    public void onPasswordUpdated(Bundle extras) {

        boolean isCredsSourceAccountMail = false;
        boolean firstConfiguration = false;

        try {

            final SettingsStore store = this.application.getSettingsManager().getStore();

            PolicyConfig policyConfig =
                                      this.application.getFeatureFlags().getPolicyConfig();
            if (policyConfig != null) {

                final AccessHelper accessHelper = policyConfig.getExchangePolicy();
                if (accessHelper != null && accessHelper.credentials != null &&
                        accessHelper.credentials.credentialSource ==
                        AccessHelper.CredentialSource.USE_ENROLLMENT_CREDS) {
                    isCredsSourceAccountMail = true;
                    // Both checks may call useEnrollmentCredentials; the flag only records that at
                    // least one policy uses enrollment credentials.
                    AccessHelper.useEnrollmentCredentials();
                }

                GenericEmailConfig genericEmailPolicy = policyConfig.getGenericEmailPolicy();

                if (genericEmailPolicy != null && genericEmailPolicy.config != null &&
                        genericEmailPolicy.config.credentialMode == 
                        GenericEmailConfig.CredentialMode.USE_ENROLLMENT_CREDS) {
                    isCredsSourceAccountMail = true;
                    AccessHelper.useEnrollmentCredentials();
                }
            }
            final ApiManager accountManager = this.application.getAccountManager();
            final ComplianceManager complianceService = AppComponent.getServices().getComplianceManager();

            if (complianceService.getComplianceState() == ComplianceState.COMPLIANT) {
                if (this.application.getFeatureFlags().getPolicyConfig() != null) {
                    FileLogger.logInfoMessages(TAG,
                            "Starting wifi configuration after password update");

                    MdmPolicyHub.getInstance().onMaasAccountUpdated();

                    final boolean isFirstTimePassword = extras.getBoolean(
                            "IS_FIRST_TIME_PASSWORD", false);

                    AccessHelper.ConfigStatus configStatus = this.application.getFeatureFlags()
                            .getConfigStatus();

                    // A first configuration needs enrollment credentials, a NOT_RELEVANT status
                    // and an email client on the device.
                    if (isCredsSourceAccountMail && configStatus == AccessHelper.ConfigStatus.NOT_RELEVANT
                            && accountManager.hasEmailClient())
                        firstConfiguration = true;

                    FileLogger.logInfoMessages(TAG,
                            "PASSWORD : is first time password "
                                    + isFirstTimePassword
                                    + " current config status "
                                    + configStatus
                                    + " Creds source account: "
                                    + isCredsSourceAccountMail
                                    + " First time config: "
                                    + firstConfiguration);

                    // A full setup runs when enrollment credentials are in use and this is the
                    // first password, the last attempt failed, or it is a first configuration. For
                    // example, FAILURE with enrollment credentials sets the workflow up again,
                    // while SUCCESS on a later password only resumes. Without enrollment
                    // credentials neither branch runs.
                    if ((isFirstTimePassword || configStatus == AccessHelper.ConfigStatus.FAILURE || firstConfiguration)
                            && (isCredsSourceAccountMail)) {

                        String workflow = extras
                                .getString("EXTRA_MAIL_CONFIG_WORKFLOW");

                        configureForWorkflow(workflow);
                    } else if (isCredsSourceAccountMail) {
                        this.resumeConfiguration();
                    }
                }
                final String username = store.getValue("Password");

                final ActionHandler actionHandler = accountManager.getActionHandler();
                // Runs on every password update on a compliant device, whether or not a policy
                // exists.
                actionHandler.updateCredentials(getPrimaryCredentials(), username);
            }

        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while updating MaaS360 Account");
        }
    }

    /**
     * Passes the timer bundle to handlePostponeEvent only when an exchange policy exists;
     * otherwise the event is dropped without logging.
     */
    public void onTimerEvent(Bundle timerData) {
        PolicyConfig policyConfig = this.application.getFeatureFlags().getPolicyConfig();
        if (policyConfig != null) {
            AccessHelper exchangePolicy = policyConfig.getExchangePolicy();
            if (exchangePolicy != null) {
                handlePostponeEvent(exchangePolicy, timerData);
            }

        }
    }

    /**
     * Builds the S/MIME settings for the given credential config through the configurator and
     * stores nothing here.
     */
    public ValueHolder getConfigurationState(AccessHelper.CredentialConfig accessHelper) {
        return configurator.buildSmimeSettings(accessHelper);
    }

    /**
     * Reapplies S/MIME settings for the current exchange policy, if there is one;
     * clearConfigurationFor does the same for a config the caller already holds.
     */
    public void clearConfiguration() {
        PolicyConfig policyConfig = this.application.getFeatureFlags().getPolicyConfig();
        if (policyConfig != null) {
            AccessHelper exchangePolicy = policyConfig.getExchangePolicy();
            if (exchangePolicy != null) {
                this.configurator.configureSmime(exchangePolicy.getConfig());

            }

        }
    }

    public void clearConfigurationFor(AccessHelper.CredentialConfig accessHelper) {
        this.configurator.configureSmime(accessHelper);
    }

    /**
     * Refreshes the exchange user configuration through configureEmailUser; does nothing when
     * there is no policy.
     */
    public void updateConfiguration() {
        PolicyConfig policyConfig = this.application.getFeatureFlags().getPolicyConfig();
        if (policyConfig != null) {
            AccessHelper exchangePolicy = policyConfig.getExchangePolicy();
            if (exchangePolicy != null) {
                configurator.configureEmailUser(exchangePolicy.getConfig());
            }
        }

    }

    /**
     * Reapplies the user certificate for a config the caller supplies; no policy lookup is done.
     */
    public void retryConfiguration(AccessHelper.CredentialConfig accessHelper) {
        this.configurator.configureUserCert(accessHelper);
    }
}
