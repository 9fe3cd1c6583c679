/*
 * Pushes email, certificate and assistant policy into the secure email client and related stores,
 * but acts only once the secure database is ready; until then each action is recorded as a bit
 * under the key secure.db.policy.queue.bits. processQueuedMethods reads that value and replays
 * each recorded action through the same public methods, which either do the work or record the bit
 * again. scheduleApply starts that replay from a BroadcastSender callback. applyCommonPolicy
 * drives applyCommonPolicyItems, which reconciles entitlements, SSO and the email account, and
 * that in turn calls applyEmailConfiguration, which chooses between resetting, restarting or
 * re-sending the account configuration.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

public class SecureEmailPolicyApplier {
    /**
     * Created by getInstance on first use and reused for every later call.
     */
    private static SecureEmailPolicyApplier instance = null;
    /**
     * Both fields are captured when the singleton is built, so the settings store that holds the
     * queue is fixed from then on.
     */
    private ControlApplication controlApplication = ControlApplication.getInstance();
    private SettingsStore secureDb = controlApplication.getSettingsManager().getSettingsStore();
    /**
     * Queue flags with values 2, 4, 16, 32, 256 and 512. APPLY_POLICY_BIT records a call with
     * applyAtStartUp true and APPLY_APP_START_BIT a call with false, and processQueuedMethods
     * replays each with that same argument.
     */
    private static int USER_CERT_BIT = 1 << 1;
    private static int SMIME_CERT_BIT = 1 << 2;
    private static int CONVERSATION_WIPE_BIT = 1 << 4;
    private static int INSIGHTS_WIPE_BIT = 1 << 5;
    private static int APPLY_POLICY_BIT = 1 << 8;
    private static int APPLY_APP_START_BIT = 1 << 9;
    private static final String TAG = "o36";

    private SecureEmailPolicyApplier() {
    }

    /**
     * Copies the account password from the settings store into the credential store and returns
     * it. Any exception is logged and yields an empty string, which the caller still passes on.
     */
    private String copyPasswordToSecureEmail() {
        String value;
        try {
            SettingsStore settings = controlApplication.getSettingsManager().getSettingsStore();
            CredentialStore credentials = controlApplication.getVaultHelper().getCredentialStore();
            value = settings.getValue("Password");
            credentials.setString("secure_email_password", value);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error in copying credentials from MaaS Account");
            value = "";
        }
        return value;
    }

    /**
     * Runs in a fixed order: email account reconciliation, the assistant wipe when the assistant
     * is not entitled, the UPN web service message, the SSO activity switch, and last the email
     * configuration and startup certificate download unless a selective wipe reason exists.
     */
    private void applyCommonPolicyItems(boolean applyAtStartUp) {
        FileLogger.logInfoMessages(TAG, "Applying common policy item");
        AccountConfig settings = controlApplication.getSettings();
        boolean isEnabled = settings.getEncryptionSettings().isEnabled();
        AccountConfig.EmailPolicy emailPolicy = settings.getEmailPolicy();
        // The first branch covers a client that is not configured or one that is entitled. The
        // else branch is a configured client without entitlement: it logs a DLP status event with
        // code 4 and notifies the handler, or schedules a command when there is no handler.
        if (!emailPolicy.isSecureEmailConfigured() || settings.getEntitlements().isSecureEmailEntitled()) {
            if (emailPolicy.getConfiguredEmailAddress() != null) {
                String configuredEmailAddress = emailPolicy.getConfiguredEmailAddress();
                // A configured address that differs from the policy's address, ignoring case, is
                // deleted: the command is sent now, or scheduled when no handler is available.
                if (configuredEmailAddress != null && !configuredEmailAddress.equalsIgnoreCase(emailPolicy.getEmailAddress())) {
                    SecureEmailConfigHandler secureEmailHandler = ControlApplication.getInstance().getAccountManager().getSecureEmailHandler();
                    if (secureEmailHandler != null) {
                        FileLogger.logInfoMessages(TAG, "Sending delete email command");
                        secureEmailHandler.sendDeleteEmailCommand(configuredEmailAddress, true);
                    } else {
                        FileLogger.logWarningMessages(TAG, "Delaying send delete email command");
                        SecureEmailBundles.scheduleCommand(ConfigOperation.CommandName.DELETE_SECURE_EMAIL.toString(), SecureEmailBundles.buildEmailIdBundle(), true);
                    }
                }
            } else if (settings.getEntitlements().isSecureEmailEntitled() && emailPolicy.isCertificateDownloadRequired() && !emailPolicy.isSecureEmailConfigured() && !controlApplication.hasSelectiveWipeReason()) {
                // The certificate notification appears only when encryption is enabled; the other
                // conditions are already checked in the branch test.
                if (isEnabled) {
                    FileLogger.logInfoMessages(TAG, "Show cert download pending notification");
                    CertsServiceImpl.getInstance().showIdCertNotification();
                }
            } else {
                FileLogger.logInfoMessages(TAG, "Secure Email configuration status : " + emailPolicy.isSecureEmailConfigured() + "Configured email address " + emailPolicy.getConfiguredEmailAddress());
            }
        } else {
            controlApplication.getSettingsManager().getEventLogger().logEvent(new DlpPolicyStatus("Enterprise DLP policy", emailPolicy.getEmailAddress(), 4));
            SecureEmailConfigHandler secureEmailHandler2 = controlApplication.getAccountManager().getSecureEmailHandler();
            if (secureEmailHandler2 != null) {
                FileLogger.logInfoMessages(TAG, "Sending email policy");
                secureEmailHandler2.onSecureEmailEnabled(true);
            } else {
                FileLogger.logWarningMessages(TAG, "Delaying email policy");
                SecureEmailBundles.scheduleCommand(ConfigOperation.CommandName.DELETE_SECURE_EMAIL.toString(), SecureEmailBundles.buildEmailIdBundle(), true);
            }
        }
        if (!settings.getEntitlements().isAssistantEntitled()) {
            FileLogger.logInfoMessages(TAG, "Assistant not enabled in service entitlement, wiping assistant db");
            wipeAssistantConversationDb();
            wipeAssistantInsightsDb();
            AnalyticsStore.getInstance().clearAll();
        }
        ThreadMessenger.post("ACTION_UPN_WEBSERVICE", ActionMessageHandler.class.getSimpleName());
        // With an SSO profile, the activity is enabled only if the current token resolves to an
        // account, and is left as it was otherwise; without a profile it is disabled.
        if (ClipboardSsoHelper.hasSsoProfile()) {
            if (controlApplication.getVaultHelper().getAccountLookup().find(ClipboardSsoHelper.getCurrentToken()) != null) {
                ClipboardSsoHelper.setSsoActivityEnabled(true);
            }
        } else {
            ClipboardSsoHelper.setSsoActivityEnabled(false);
        }
        if (!ControlApplication.getInstance().hasSelectiveWipeReason()) {
            if (emailPolicy.isSecureEmailConfigured()) {
                FileLogger.logInfoMessages(TAG, "secure Email already configured. Update secure Email configuration");
                applyEmailConfiguration(isEnabled);
            }
            if (isEnabled && applyAtStartUp) {
                CertsServiceImpl.getInstance().downloadPersonaIdCert(true);
                return;
            }
            return;
        }
        FileLogger.logWarningMessages(TAG, "Selective wipe applied, so do not push policy update to email client");
    }

    private void updateSmimeCert() {
        EmailConfigurationService.getInstance().clearConfiguration();
    }

    private void updateUserCert() {
        EmailConfigurationService.getInstance().updateConfiguration();
    }

    public static SecureEmailPolicyApplier getInstance() {
        if (instance == null) {
            instance = new SecureEmailPolicyApplier();
        }
        return instance;
    }

    /**
     * z is the encryption setting passed by applyCommonPolicyItems. When true, it resets the email
     * client, or schedules the policy command when there is no handler, then compares the stored
     * settings with the policy. When false, it only refreshes the DLP account info with the copied
     * password.
     */
    private void applyEmailConfiguration(boolean z) {
        if (z) {
            SecureEmailConfigHandler secureEmailHandler = ControlApplication.getInstance().getAccountManager().getSecureEmailHandler();
            if (secureEmailHandler != null) {
                secureEmailHandler.onReset();
            } else {
                SecureEmailBundles.scheduleCommand(ConfigOperation.CommandName.SET_SECURE_EMAIL_POLICIES.toString(), SecureEmailBundles.buildSettingsBundle(), true);
            }
            AccountConfig.PolicySettings policySettings = this.controlApplication.getSettings().getPolicySettings();
            if (policySettings != null) {
                SettingsStore settings = this.controlApplication.getSettingsManager().getSettingsStore();
                String value = settings.getValue("policy.persona.email.authType");
                // An empty stored auth type is treated as PASSWORD, so a first run with a PASSWORD
                // policy does not trigger a restart.
                if (DeviceUtils2.isNullOrEmpty(value)) {
                    value = AccountConfig.CredentialType.PASSWORD.toString();
                }
                String cred_type_str = policySettings.getAuthType().toString();
                // The new auth type is stored before the comparison, so the next call compares
                // against it; the host name is only read here, never written.
                settings.setString("policy.persona.email.authType", cred_type_str);
                String hostName = policySettings.getHostName();
                String value2 = settings.getValue("SecureEmail.hostName");
                if (!value.equals(cred_type_str)) {
                    // The handler may be null here because the reset step scheduled a command
                    // instead; the restart happens either way.
                    if (secureEmailHandler != null) {
                        secureEmailHandler.onSecureEmailEnabled(false);
                    }
                    this.controlApplication.getTaskRunner().restartSecureEmail();
                    return;
                }
                // An empty stored host name never forces a restart; only a non-empty one that
                // differs from the policy's host name does.
                if (!TextUtils.isEmpty(value2) && !value2.equals(hostName)) {
                    if (secureEmailHandler != null) {
                        secureEmailHandler.onSecureEmailEnabled(false);
                    }
                    this.controlApplication.getTaskRunner().restartSecureEmail();
                    return;
                }
                boolean z2 = settings.getBoolean("SecureEmail.useAzureSSO", false);
                String value3 = settings.getValue("SecureEmail.azureClientId");
                String value4 = settings.getValue("SecureEmail.azureResourceEndpoint");
                // Certificate-based auth types always re-send the account. Otherwise it is re-sent
                // when the Azure SSO flag has changed, when a non-empty stored client id differs,
                // or when the resource endpoint differs, compared null-safely so that null against
                // a value counts as different. The account is looked up by the policy's account id
                // and passed to onResult with an empty string.
                if (policySettings.getAuthType().equals(AccountConfig.CredentialType.CERTIFICATE) || policySettings.getAuthType().equals(AccountConfig.CredentialType.PASSWORD_AND_CERTIFICATE) || z2 != policySettings.isAzureSsoEnabled() || ((!TextUtils.isEmpty(value3) && !value3.equals(policySettings.getAzureClientId())) || !TextUtils.equals(value4, policySettings.getAzureResourceEndpoint()))) {
                    if (secureEmailHandler != null) {
                        SecureEmailConfig secureEmailConfig = ControlApplication.getInstance().getVaultHelper().getAccountLookup().find(policySettings.getAccountId());
                        secureEmailHandler.onResult(secureEmailConfig, "");
                    }
                    return;
                }
                return;
            }
            return;
        }
        DlpPolicyConfig policyConfig = this.controlApplication.getFeatureFlags().getPolicyConfig();
        if (policyConfig != null) {
            DlpPolicy dlpPolicy = policyConfig.getDlpPolicy();
            // Account info is refreshed only when the DLP policy has a secure email config and its
            // state equals 1.
            if (dlpPolicy != null && dlpPolicy.hasSecureEmailConfig() && dlpPolicy.getDlpState() == 1) {
                dlpPolicy.updateAccountInfo(copyPasswordToSecureEmail());
            }
        }
    }

    /**
     * When the database is ready, the items are applied and the matching queue bit is written with
     * setInt; otherwise only trySetInt records the bit for a later processQueuedMethods call.
     */
    public void applyCommonPolicy(boolean applyAtStartUp) {
        if (FeatureFlags.isSecureDbReady()) {
            applyCommonPolicyItems(applyAtStartUp);
            if (applyAtStartUp) {
                this.secureDb.setInt("secure.db.policy.queue.bits", APPLY_POLICY_BIT);
                return;
            } else {
                this.secureDb.setInt("secure.db.policy.queue.bits", APPLY_APP_START_BIT);
                return;
            }
        }
        if (applyAtStartUp) {
            this.secureDb.trySetInt("secure.db.policy.queue.bits", APPLY_POLICY_BIT);
        } else {
            this.secureDb.trySetInt("secure.db.policy.queue.bits", APPLY_APP_START_BIT);
        }
        FileLogger.logInfoMessages(TAG, "SecureDB not ready, queueing apply Common Policy Items");
    }

    /**
     * Set flags are handled in a fixed order: user cert, S/MIME cert, conversation wipe, insights
     * wipe, then the two apply variants. Zero or a negative value means nothing is queued, and
     * only a log line is written.
     */
    public void processQueuedMethods() {
        int intValue = this.secureDb.getInt("secure.db.policy.queue.bits");
        if (intValue > 0) {
            if (BitMaskUtils.isBitSet(intValue, USER_CERT_BIT)) {
                queueUserCertUpdate();
            }
            if (BitMaskUtils.isBitSet(intValue, SMIME_CERT_BIT)) {
                queueSmimeCertUpdate();
            }
            // Queued wipes also clear the analytics store, as applyCommonPolicyItems does when the
            // assistant is not entitled.
            if (BitMaskUtils.isBitSet(intValue, CONVERSATION_WIPE_BIT)) {
                wipeAssistantConversationDb();
                AnalyticsStore.getInstance().clearAll();
            }
            if (BitMaskUtils.isBitSet(intValue, INSIGHTS_WIPE_BIT)) {
                wipeAssistantInsightsDb();
                AnalyticsStore.getInstance().clearAll();
            }
            if (BitMaskUtils.isBitSet(intValue, APPLY_POLICY_BIT)) {
                applyCommonPolicy(true);
            }
            if (BitMaskUtils.isBitSet(intValue, APPLY_APP_START_BIT)) {
                applyCommonPolicy(false);
                return;
            }
            return;
        }
        FileLogger.logInfoMessages(TAG, "No methods queued for processing in Database");
    }

    /**
     * Sends an empty Intent through BroadcastSender; the replay runs when its callback receives a
     * Context.
     */
    public void scheduleApply() {
        BroadcastSender sender = BroadcastSender.getInstance();
        Intent intent = new Intent();
        sender.send(intent, new ContextCallback() {
            @Override
            public void onContext(Context context) {
                SecureEmailPolicyApplier.this.processQueuedMethods();
            }
        });
    }

    /**
     * The cert and wipe methods share one pattern: with the database ready, the work runs at once
     * and the bit is written with setInt; otherwise trySetInt records the bit so that
     * processQueuedMethods can replay the call.
     */
    public void queueSmimeCertUpdate() {
        if (FeatureFlags.isSecureDbReady()) {
            updateSmimeCert();
            this.secureDb.setInt("secure.db.policy.queue.bits", SMIME_CERT_BIT);
            return;
        }
        this.secureDb.trySetInt("secure.db.policy.queue.bits", SMIME_CERT_BIT);
        FileLogger.logInfoMessages(TAG, "SecureDB not ready, queueing updateNativeEmailSmimeCert");
    }

    public void queueUserCertUpdate() {
        if (FeatureFlags.isSecureDbReady()) {
            updateUserCert();
            this.secureDb.setInt("secure.db.policy.queue.bits", USER_CERT_BIT);
            return;
        }
        this.secureDb.trySetInt("secure.db.policy.queue.bits", USER_CERT_BIT);
        FileLogger.logInfoMessages(TAG, "SecureDB not ready, queueing updateNativeEmailUserCert");
    }

    public void wipeAssistantConversationDb() {
        if (FeatureFlags.isSecureDbReady()) {
            FileLogger.logInfoMessages(TAG, "SecureDB is ready, wiping assistant conversation db");
            this.controlApplication.getVaultHelper().getConversationDb().clear();
            this.secureDb.setInt("secure.db.policy.queue.bits", CONVERSATION_WIPE_BIT);
            return;
        }
        FileLogger.logInfoMessages(TAG, "SecureDB is not ready, queueing assistant conversation db wipe");
        this.secureDb.trySetInt("secure.db.policy.queue.bits", CONVERSATION_WIPE_BIT);
    }

    public void wipeAssistantInsightsDb() {
        if (FeatureFlags.isSecureDbReady()) {
            FileLogger.logInfoMessages(TAG, "SecureDB is ready, wiping assistant insights db");
            this.controlApplication.getVaultHelper().getInsightsDb().clear();
            this.secureDb.setInt("secure.db.policy.queue.bits", INSIGHTS_WIPE_BIT);
            return;
        }
        FileLogger.logInfoMessages(TAG, "SecureDB is not ready, queueing assistant insights db wipe");
        this.secureDb.trySetInt("secure.db.policy.queue.bits", INSIGHTS_WIPE_BIT);
    }
}
