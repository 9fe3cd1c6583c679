/*
 * Turns a generic email policy into account settings and carries out account creation, removal and
 * re-application through the account API manager. fromProfile reads server, credential and
 * behavior values from a policy bundle and copies the current credentials to old_ keys. It fills
 * config only when every required server value is present. configure, deleteAccount and
 * saveUserConfiguration load the stored user name and password into config just before calling the
 * API manager. handlePolicyChange compares the default and active policies to choose between
 * removing the old account and reapplying the new one, and a per-profile integer state in the
 * settings store feeds the message and status card methods.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;
import com.zalrenex.maas360.android.control.ui.GenericEmailConfigureEmailCredsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.EmailConfigState.AccessStatus;
import unnamed.LaunchRequest.LaunchMode;
import unnamed.PolicyBundle.PolicyValue;

/**
 * This class defines object structure to configure Generic Email on device.
 */
public class GenericEmailConfig
{

    /**
     * Configuration modes for Generic Email credentials.
     */
    public enum CredentialMode
    {
        /**
         * Matched case-insensitively by parseCredentialMode; in this mode resolveEmailAddress
         * builds the shown address from the stored user name and domain instead of the stored
         * email address.
         */
        PROMPT_USER,
        USE_ENROLLMENT_CREDS;
    }

    /**
     * Policy data holder for Generic Email credentials.
     */
    public class AccountSettings
    {

        /**
         * equals dereferences this field on the other object, so comparing against settings with a
         * null protocol throws; fromProfile only creates settings when it is non-empty.
         */
        public String inComingServerProtocol;

        /**
         * Filled from the stored EmailAddress value, not from the policy, and used as the key for
         * every getState and setState call on the settings store.
         */
        public String profileId;

        /**
         * User name for the email account
         */
        public String userName;

        /**
         * Not set by fromProfile; configure, deleteAccount and saveUserConfiguration load it from
         * the stored email_password just before handing config to the API manager.
         */
        public String password;

        public String accountName;

        /**
         * Credential mode
         */
        public CredentialMode credentialMode;
        /**
         * Like every boolean here, stays false when fromProfile finds no value for its policy key.
         */
        public boolean isDefaultProfile;

        /**
         * IMAP Path Prefix
         */
        public String imapPathPrefix;

        /**
         * Incoming Server Address
         */
        public String inComingServerAddress;

        public String inComingServerPort;

        public boolean inComingTLS;

        /**
         * Read from the inComingServerAcceptTLSCertificates key, while inComingServerType comes
         * from inComingServerAcceptAllCertificates; the outgoing pair is mapped the same way.
         */
        public boolean inComingAllCertificates;
        public boolean inComingServerType;

        public String outGoingServerAddress;
        public String outPort;

        /**
         * Not among the values fromProfile requires, so it can be an empty string on a config that
         * is otherwise complete.
         */
        public String outGoingServerProtocol;

        public boolean outTLS;
        public boolean outAllCertificates;
        public boolean outServerType;

        public boolean samePasswordInAndOut;
        public String senderName;
        public String signature;
        public boolean preventMoving;
        public boolean alwaysVibrateOnNewEmailNotification;
        /**
         * fromProfile sets this only while alwaysVibrateOnNewEmailNotification is false, so a
         * policy enabling both leaves this one false.
         */
        public boolean vibrateOnNewEmailNotiIfSilent;

        /**
         * Checks the stored credentials rather than the userName and password fields. Each missing
         * value sets its own bit, 1 for the user name and 2 for the password, but only a non-zero
         * total matters: a stored user name with an empty password gives 2 and returns true.
         */
        public boolean isCredentialMissing(ControlApplication application)
        {
            SettingsStore7 settingsStore = application.getSettingsManager().getStore();
            String username = settingsStore.getValue("email_username");
            String password = settingsStore.getValue("email_password");

            int bitStatus = 0;
            if (DeviceUtils2.isNullOrEmpty(username))
            {
                bitStatus |= 1;
            }
            if (DeviceUtils2.isNullOrEmpty(password))
            {
                bitStatus |= 2;
            }
            return bitStatus > 0;
        }

        /**
         * Only the protocol, IMAP prefix and the incoming and outgoing server addresses and ports
         * take part; credentials, profile ids, names and flags are ignored. The protocol uses
         * String.equals while the rest go through equalsIgnoreEmpty. handlePolicyChange relies on
         * this comparison to decide whether the old account must be removed.
         */
        @Override
        public boolean equals(Object o)
        {
            if (o instanceof AccountSettings)
            {
                AccountSettings other = (AccountSettings)o;
                boolean result = other.inComingServerProtocol.equals(inComingServerProtocol);
                result &= DeviceUtils2.equalsIgnoreEmpty(other.imapPathPrefix, imapPathPrefix);
                result &= DeviceUtils2.equalsIgnoreEmpty(other.inComingServerAddress, inComingServerAddress);
                result &= DeviceUtils2.equalsIgnoreEmpty(other.inComingServerPort, inComingServerPort);
                result &= DeviceUtils2.equalsIgnoreEmpty(other.outGoingServerAddress, outGoingServerAddress);
                result &= DeviceUtils2.equalsIgnoreEmpty(other.outPort, outPort);
                return result;
            }
            return false;
        }

        /**
         * Mixes in the protocol and the four server address and port fields; imapPathPrefix, which
         * equals compares, is left out.
         */
        @Override
        public int hashCode()
        {
            HashBuilder hashBuilder = new HashBuilder(17, 31);
            hashBuilder.append(inComingServerProtocol).append(inComingServerAddress).append(inComingServerPort).append(outGoingServerAddress).append(outPort);
            return hashBuilder.toHashCode();
        }
    }

    /**
     * Taken from the policy context and separate from config.profileId, which holds the stored
     * email address; state tracking uses the latter.
     */
    public String profileId;

    /**
     * The %s receives resolveEmailAddress, so with domain D and user name U in prompt mode the
     * message reads Email configuration of D\U.
     */
    private static String DESCRIPTION_FORMAT = "Email configuration of %s";

    /**
     * Email account settings
     */
    public AccountSettings config;

    private final static String LOG_TAG = "jh2";

    /**
     * Backs up the current credentials so that the old account can be cleaned up during the policy update.
     */
    private static void backupCredentials()
    {
        // fromProfile calls this on every parse, before its completeness check, so the old_ keys
        // hold the credentials present at the last parse. handlePolicyChange reads
        // old_email_username from them when removing the previous account and then deletes all
        // three.
        SettingsStore7 settingStore = ControlApplication.getInstance().getSettingsManager().getStore();
        String currentUserName = settingStore.getValue("email_username");
        String currentDomain = settingStore.getValue("email_domain");
        String currentPassword = settingStore.getValue("email_password");

        // Backup current settings
        settingStore.setValue("old_email_username", currentUserName);
        settingStore.setValue("old_email_domain", currentDomain);
        settingStore.setValue("old_email_password", currentPassword);
    }

    /**
     * Clears in progress status
     */
    public static void resetInProgressStatus()
    {
        // Works on the active policy's configuration rather than this instance. Only state 3 is
        // moved to 2, and any other state is left alone. A NullPointerException anywhere in the
        // lookup chain is logged at debug level and swallowed.
        ControlApplication application = ControlApplication.getInstance();
        try
        {
            PolicyConfig2 configuration = application.getFeatureFlags().getActivePolicy();
            if (configuration != null)
            {
                SettingsStore7 settingsStore = application.getSettingsManager().getStore();
                GenericEmailConfig genericEmailPolicy = configuration.getGenericEmailPolicy();
                // config is null when fromProfile found the policy incomplete, and nothing is
                // reset then.
                if (genericEmailPolicy != null && genericEmailPolicy.config != null)
                {
                    String profileId = genericEmailPolicy.config.profileId;
                    int state = settingsStore.getState(profileId);
                    if (state == 3)
                    {
                        settingsStore.setState(profileId, 2);
                    }
                }
            }
        }
        catch (NullPointerException npe)
        {
            //Caught Null pointer may be nothing to clear so ignored
            FileLogger.logDebugWithDetails(LOG_TAG, npe,
                    "Null pointer while clearing in progress "
                            + "setting may be nothing to clear ");
        }
    }

    /**
     * Is this configuration relevant.
     * 
     * @return true if this instance of generic email has a chance of success
     */
    public static boolean isConfigurationRelevant()
    {
        // Checks run in a fixed order and the first failing one returns false: selective wipe, no
        // active policy, a null getSimpleValue, no generic email settings, a status of IN_PROGRESS
        // or SUCCESS, and no API manager. A FAILURE status passes, so a failed configuration
        // counts as relevant again when a client is available.
        ControlApplication application = ControlApplication.getInstance();
        if (application.hasSelectiveWipeReason())
        {
            FileLogger.logInfoMessages(LOG_TAG,
                    "Generic Email configuration not relevant since selective wipe " + "is enforced");
            return false;
        }
        PolicyConfig2 configuration = application.getFeatureFlags().getActivePolicy();
        if (configuration != null)
        {
            // This exit returns false without writing a log line, unlike the other exits.
            if (ControlApplication.getInstance().getSimpleValue() == null)
            {
                return false;
            }

            GenericEmailConfig policy = configuration.getGenericEmailPolicy();
            ApiManager apiManager = application.getAccountManager();
            if (policy != null && policy.config != null)
            {
                AccessStatus accessStatus = ControlApplication.getInstance().getFeatureFlags().getEmailConfigStatus();
                if (accessStatus == AccessStatus.IN_PROGRESS || accessStatus == AccessStatus.SUCCESS)
                {
                    FileLogger.logInfoMessages(LOG_TAG,
                            "Generic Email configuration not relevant since " + "email config status is "
                                    + accessStatus.toString());
                    return false;
                }
                else if (!apiManager.hasApiManager())
                {
                    FileLogger.logInfoMessages(LOG_TAG,
                            "Generic Email configuration not relevant since there is no email client "
                                    + "available on the device");
                    return false;
                }
                return true;
            }
            else
            {
                FileLogger.logInfoMessages(LOG_TAG,
                        "Generic Email configuration not relevant No email policy " + "available");
                return false;
            }
        }
        else
        {
            FileLogger.logInfoMessages(LOG_TAG, "Generic Email configuration not relevant since no "
                    + "policies available");
        }
        return false;
    }

    static GenericEmailConfig fromProfile(PolicyContext context)
    {
        // The returned instance is never null. Its config stays null when a required server value
        // is missing or an exception is thrown while reading, which is what hasConfiguration
        // reports.
        GenericEmailConfig instance = new GenericEmailConfig();
        try
        {
            PolicyBundle policyMap = context.getBundle();
            instance.profileId = context.getProfileId();

            PolicyValue inComingProtocol = policyMap.getPolicyValue("inComingProtocol");
            // Missing keys become empty strings, so an absent key and an empty value both make the
            // configuration incomplete below.
            String inComingProtocolString = inComingProtocol != null ? inComingProtocol.value : "";

            PolicyValue inComingAddress = policyMap.getPolicyValue("inComingServerAddress");
            String inComingAddressString = inComingAddress != null ? inComingAddress.value : "";

            PolicyValue inPort = policyMap.getPolicyValue("inComingServerPort");
            String inPortString = inPort != null ? inPort.value : "";

            PolicyValue outAddress = policyMap.getPolicyValue("outGoingServerAddress");
            String outAddressString = outAddress != null ? outAddress.value : "";

            PolicyValue outPort = policyMap.getPolicyValue("outGoingServerPort");
            String outPortString = outPort != null ? outPort.value : "";

            PolicyValue outProtocol = policyMap.getPolicyValue("outGoingProtocol");
            String outProtocolString = outProtocol != null ? outProtocol.value : "";

            // Runs before the completeness check, so even a bundle that yields no config replaces
            // the backed-up credentials.
            backupCredentials();

            // Defaults to enrollment credentials when the key is absent; parseCredentialMode
            // applies the same default to unrecognized text.
            CredentialMode credentialMode = CredentialMode.USE_ENROLLMENT_CREDS;
            PolicyValue modeOfCredential = policyMap.getPolicyValue("genericEmailCredentials");
            if (modeOfCredential != null)
            {
                credentialMode = parseCredentialMode(modeOfCredential.value);
            }

            // Only a complete server configuration is applied
            boolean isConfigurationIncomplete = !(DeviceUtils2.isNotEmpty(inComingProtocolString)
                    && DeviceUtils2.isNotEmpty(inComingAddressString)
                    && DeviceUtils2.isNotEmpty(inPortString)
                    && DeviceUtils2.isNotEmpty(outAddressString)
                    && DeviceUtils2.isNotEmpty(outPortString));

            if (isConfigurationIncomplete)
            {
                return instance;
            }

            // Profile id and user name come from stored values rather than the policy bundle.
            SettingsStore7 settingsStore = ControlApplication.getInstance().getSettingsManager().getStore();

            AccountSettings config = instance.new AccountSettings();
            config.profileId = settingsStore.getValue("EmailAddress");
            config.userName = settingsStore.getValue("email_username");

            config.inComingServerProtocol = inComingProtocolString;
            config.credentialMode = credentialMode;

            config.inComingServerAddress = inComingAddressString;
            config.inComingServerPort = inPortString;
            config.outGoingServerAddress = outAddressString;
            config.outPort = outPortString;
            config.outGoingServerProtocol = outProtocolString;

            PolicyValue friendlyNamePolicy = policyMap.getPolicyValue("accountDisplayName");
            if (friendlyNamePolicy != null)
            {
                config.accountName = friendlyNamePolicy.value;
            }
            PolicyValue incomingPathPolicy = policyMap.getPolicyValue("imapPathPrefix");
            if (incomingPathPolicy != null)
            {
                config.imapPathPrefix = incomingPathPolicy.value;
            }

            PolicyValue inTLSPolicy = policyMap.getPolicyValue("inComingServerUseSSL");
            if (inTLSPolicy != null)
            {
                config.inComingTLS = (inTLSPolicy.asBoolean(true));
            }

            PolicyValue inCertificatePolicy = policyMap
                    .getPolicyValue("inComingServerAcceptTLSCertificates");
            if (inCertificatePolicy != null)
            {
                config.inComingAllCertificates = (inCertificatePolicy.asBoolean(true));
            }

            PolicyValue inSSLPolicy = policyMap.getPolicyValue("inComingServerAcceptAllCertificates");
            if (inSSLPolicy != null)
            {
                config.inComingServerType = (inSSLPolicy.asBoolean(true));
            }

            PolicyValue outTLSPolicy = policyMap.getPolicyValue("outGoingServerUseSSL");
            if (outTLSPolicy != null)
            {
                config.outTLS = (outTLSPolicy.asBoolean(true));
            }

            PolicyValue outCertificatePolicy = policyMap
                    .getPolicyValue("outGoingServerAcceptTLSCertificates");
            if (outCertificatePolicy != null)
            {
                config.outAllCertificates = (outCertificatePolicy.asBoolean(true));
            }

            PolicyValue outSSLPolicy = policyMap.getPolicyValue("outGoingServerAcceptAllCertificates");
            if (outSSLPolicy != null)
            {
                config.outServerType = (outSSLPolicy.asBoolean(true));
            }

            PolicyValue samePasswordPolicy = policyMap
                    .getPolicyValue("samePasswordForInComingOutGoing");
            if (samePasswordPolicy != null)
            {
                config.samePasswordInAndOut = (samePasswordPolicy.asBoolean(true));
            }

            PolicyValue senderPolicy = policyMap.getPolicyValue("senderName");
            if (senderPolicy != null)
            {
                config.senderName = (senderPolicy.value);
            }

            PolicyValue signaturePolicy = policyMap.getPolicyValue("signature");
            if (signaturePolicy != null)
            {
                config.signature = (signaturePolicy.value);
            }

            PolicyValue preventMovePolicy = policyMap
                    .getPolicyValue("preventMovingMailToOtherAccounts");
            if (preventMovePolicy != null)
            {
                config.preventMoving = (preventMovePolicy.asBoolean(true));
            }

            PolicyValue notificationPolicy = policyMap
                    .getPolicyValue("alwaysVibrateOnNewEmailNoti");
            if (notificationPolicy != null)
            {
                config.alwaysVibrateOnNewEmailNotification = (notificationPolicy.asBoolean(false));
            }

            PolicyValue vibrateEmailPolicy = policyMap
                    .getPolicyValue("vibrateOnNewEmailNotiIfSilent");
            if (vibrateEmailPolicy != null && !config.alwaysVibrateOnNewEmailNotification)
            {
                config.vibrateOnNewEmailNotiIfSilent = (vibrateEmailPolicy.asBoolean(false));
            }

            PolicyValue defaultMailPolicy = policyMap.getPolicyValue("defaultProfile");
            if (defaultMailPolicy != null)
            {
                config.isDefaultProfile = (defaultMailPolicy.asBoolean(false));
            }
            // Assigned only after every field is filled, so an exception part way through leaves
            // config null rather than half filled.
            instance.config = config;
        }
        catch (Exception e)
        {
            FileLogger.logWarning(LOG_TAG, e);
        }
        return instance;
    }

    /**
     * Removes the configured email account.
     */
    public void deleteAccount()
    {
        // Nothing is removed when config is null. State 4 is written before removeAccount, and the
        // credential fields are refreshed from the store so the API manager receives the current
        // user name and password.
        try
        {
            ControlApplication application = ControlApplication.getInstance();
            OemPolicyBase apiManager = application.getAccountManager().getApiManager();
            if (apiManager != null)
            {
                SettingsStore7 settingsStore = application.getSettingsManager().getStore();
                if (config != null)
                {
                    settingsStore.setState(config.profileId, 4);
                    config.userName = settingsStore.getValue("email_username");
                    config.password = settingsStore.getValue("email_password");

                    apiManager.removeAccount(config);
                }
            }
            else
            {
                FileLogger.logDebugMessages(LOG_TAG, "No supported generic email clients");
            }
        }
        catch (Exception e)
        {
            FileLogger.logErrorWithDetails(LOG_TAG, e,
                    "Error in clearing Generic Email");
        }
    }

    /**
     * Removes or reapplies the email account when the policy changed.
     */
    public void handlePolicyChange()
    {
        // Acts only when the stored policy set name or version differs from the active policy, or
        // when any of them is null. Stored name A at version 2 against active A at version 3
        // counts as changed. The default policy then supplies the old settings and the active
        // policy the new ones.
        try
        {
            ControlApplication application = ControlApplication.getInstance();
            PolicyConfig2 oldPolicy = application.getFeatureFlags().getDefaultPolicy();
            PolicyConfig2 newPolicy = application.getFeatureFlags().getActivePolicy();
            SettingsStore7 sharedSettings = application.getSettingsManager().getStore();

            // If the Policy name or Version did not change, we do not have to do anything
            String oldPolicyName = sharedSettings.getValue("PolicySetName");
            String oldPolicyVersoin = sharedSettings.getValue("PolicyVersion");
            boolean isPolicyNameChanged = newPolicy == null
                    || oldPolicyName == null
                    || oldPolicyVersoin == null
                    || !oldPolicyName.equals(newPolicy.getPolicySetName())
                    || !oldPolicyVersoin.equals(newPolicy.getPolicyVersion());

            // Without a default policy there is nothing to compare, and the method ends having
            // done nothing.
            if (oldPolicy != null && isPolicyNameChanged)
            {
                GenericEmailConfig oldGenericEmailConfig = oldPolicy.getGenericEmailPolicy();

                AccountSettings oldSettings = (oldGenericEmailConfig != null && oldGenericEmailConfig.config != null) ? oldGenericEmailConfig.config
                                                                                                                     : null;
                GenericEmailConfig newGenericEmailConfig = newPolicy.getGenericEmailPolicy();

                AccountSettings newSettings = (newGenericEmailConfig != null && newGenericEmailConfig.config != null) ? newGenericEmailConfig.config
                                                                                                                     : null;

                // A true value leads to removing the old account and clearing stored credentials;
                // no account is created in this method.
                boolean isRequiredCreateNewOne = false;
                if (oldSettings != null && newSettings == null)
                {
                    // The new policy does not have this configuration. So we should delete this configuration.
                    isRequiredCreateNewOne = true;
                }
                // Different profile ids, or server values that differ under equals, force removal;
                // identical settings fall through to reapplying the new ones.
                if (oldSettings != null && newSettings != null)
                {
                    // If the new profile is different from old one, the old setting is removed
                    if (!oldSettings.profileId.equals(newSettings.profileId) || !oldSettings.equals(newSettings))
                    {
                        isRequiredCreateNewOne = true;
                    }
                    // If the old profile and new profile are the same we try to reapply it

                }
                OemPolicyBase apiManager = application.getAccountManager().getApiManager();
                if (apiManager != null)
                {
                    // The else branch runs whenever removal is not required, including when the
                    // old policy has no settings.
                    if (isRequiredCreateNewOne)
                    {
                        // Only states 1 and 3 trigger removeAccount. In any other state the
                        // account is left in place, but the stored keys below are still cleared.
                        int status = sharedSettings.getState(oldSettings.profileId);
                        if (status == 3
                                || status == 1)
                        {
                            // In any case delete the old one
                            FileLogger.logInfoMessages(LOG_TAG,
                                    "Removing old email configuration " + oldSettings.profileId);
                            // The user name backed up by backupCredentials is passed instead of
                            // the current email_username; the password field is not refreshed
                            // here.
                            oldSettings.userName = sharedSettings.getValue("old_email_username");

                            sharedSettings.setState(oldSettings.profileId, 4);
                            apiManager.removeAccount(oldSettings);
                        }

                        sharedSettings.remove("old_email_username");
                        sharedSettings.remove("old_email_domain");
                        sharedSettings.remove("old_email_password");

                        // Picks the key to clear the same way resolveEmailAddress picks its
                        // address: configuration_email_address first, then EmailAddress when that
                        // is empty.
                        String currentEmailAddress = sharedSettings
                                .getValue("configuration_email_address");
                        if (TextUtils.isEmpty(currentEmailAddress))
                        {
                            currentEmailAddress = sharedSettings.getValue("EmailAddress");
                        }

                        sharedSettings.remove(currentEmailAddress);
                        // Skips a second remove when the old profile id is the key already cleared
                        // above.
                        if (oldSettings.profileId != null && !oldSettings.profileId.equals(currentEmailAddress))
                        {
                            sharedSettings.remove(oldSettings.profileId);
                        }
                        // Delete the existing credentials values.
                        sharedSettings.remove("email_username");
                        sharedSettings.remove("email_domain");
                        sharedSettings.remove("email_password");
                    }
                    else
                    {
                        FileLogger.logDebugMessages(LOG_TAG,
                                "Deleting generic email profile not required - Only reapplying policies");
                        apiManager.applyPolicy(newSettings);
                    }
                }
            }
        }
        catch (Exception e)
        {
            FileLogger.logError(LOG_TAG, e);
        }
    }

    /**
     * Configures the email account, or deletes it and asks for credentials when a reset is requested.
     */
    public void configure(boolean isReset)
    {
        // config must be set before calling, since a null config makes the first setState throw
        // and the catch below only logs it. Nothing is done under selective wipe or when no API
        // manager exists.
        try
        {
            ControlApplication application = ControlApplication.getInstance();
            if (application.hasSelectiveWipeReason())
            {
                FileLogger.logInfoMessages(LOG_TAG,
                        "GenericEmail: Cannot configure generic email since " + "selective wipe is enforced");
                return;
            }

            OemPolicyBase apiManager = application.getAccountManager().getApiManager();
            if (apiManager != null)
            {
                SettingsStore7 settingsStore = application.getSettingsManager().getStore();

                // Mark email configuration in progress
                settingsStore.setState(config.profileId, 3);

                String userName = settingsStore.getValue("email_username");
                String password = settingsStore.getValue("email_password");

                config.userName = (userName);
                config.password = (password);

                // On reset the account is removed, and the credential activity is started from the
                // application context, which needs FLAG_ACTIVITY_NEW_TASK because that context is
                // not an activity.
                if (isReset)
                {
                    FileLogger.logInfoMessages(LOG_TAG,
                            "GenericEmail: Reset requested, deleting the email account " );
                    // After reset, delete the email account
                    apiManager.removeAccount(config);

                    // After deleting the email account, ask for the credentials in an activity
                    settingsStore.setState(config.profileId, 4);
                    Intent passwordIntent = new Intent(application, GenericEmailConfigureEmailCredsActivity.class);
                    passwordIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    application.startActivity(passwordIntent);
                }
                else
                {
                    // addAccount runs before scheduling, and a null return from the scheduler is
                    // only logged; it does not undo the add.
                    apiManager.addAccount(config);

                    // Schedule 4 minute timer to check if email configuration failed
                    Map<String, String> extras = new HashMap<String, String>();
                    // This workflow extra travels with the CHECK_FOR_EMAIL_CONFIGURATION_FAILURE
                    // broadcast sent to ScheduledEventReceiver.
                    extras.put("EXTRA_MAIL_CONFIG_WORKFLOW", "GENERIC");

                    if (IntentScheduler.scheduleDelayedBroadcast(application,
                            240000L, "CHECK_FOR_EMAIL_CONFIGURATION_FAILURE",
                            ScheduledEventReceiver.class, extras) == null)
                    {
                        FileLogger.logErrorMessages(LOG_TAG,
                                "ActiveSync: Error creating postpone timer " + "for failure status check email");
                    }
                }
            }
            else
            {
                FileLogger.logInfoMessages(LOG_TAG, "GenericEmail: No supported " + "generic email clients");
            }
        }
        catch (Exception e)
        {
            FileLogger.logErrorWithDetails(LOG_TAG, e,
                    "GenericEmail: Error in enforcing Generic" + " Email Settings");
        }
    }

    /**
     * Returns the list of failure messages.
     */
    public List<String> getFailureMessages()
    {
        // Holds at most one message, added only when config exists and its stored state is 2.
        List<String> failureStatus = new ArrayList<String>();
        if (config != null)
        {
            ControlApplication application = ControlApplication.getInstance();
            String description = DESCRIPTION_FORMAT;

            // If the profile status is failed, return the status.
            int state = application.getSettingsManager().getStore().getState(config.profileId);
            if (state == 2)
            {
                failureStatus.add(String.format(description, resolveEmailAddress()));
            }
        }

        return failureStatus;
    }

    /**
     * Get the Status card.
     * 
     * @return LaunchRequest object for showing the card
     */
    public LaunchRequest getStatusCard(boolean showCard)
    {
        // Reads the active policy's settings, not this instance's. A relevant configuration gives
        // an actionable card, explained by the failure text after FAILURE and by the pending text
        // otherwise. When not relevant, a card appears only if showCard is true and the status is
        // SUCCESS or IN_PROGRESS; every other path returns null.
        LaunchRequest launchRequest = null;
        ControlApplication application = ControlApplication.getInstance();
        boolean configurationRelevant = isConfigurationRelevant();
        AccessStatus emailConfigStatus = ControlApplication.getInstance().getFeatureFlags().getEmailConfigStatus();

        PolicyConfig2 configuration = application.getFeatureFlags().getActivePolicy();

        GenericEmailConfig emailConfig = null;
        if (configuration != null)
        {
            emailConfig = configuration.getGenericEmailPolicy();
        }

        if (emailConfig != null && emailConfig.config != null)
        {
            if (configurationRelevant)
            {
                String workflowDescription = application.getResources().getString(StringResourceIds2.configure_generic_email);
                String workflowExplanation = (emailConfigStatus == AccessStatus.FAILURE) ? application.getResources()
                        .getString(StringResourceIds2.email_config_failed_msg)
                                                                                         : application
                                                                                                 .getResources()
                                                                                                 .getString(StringResourceIds2.pending);
                launchRequest = LaunchRequest.ofActivity("Generic Email Policy", workflowDescription,
                        workflowExplanation, DrawableResourceIds.email, LaunchMode.THREAD,
                        "ENFORCE_GENERIC_EMAIL_SETTINGS");
            }
            else if (showCard)
            {
                if (emailConfigStatus == AccessStatus.SUCCESS)
                {
                    String workflowExplanation = application.getResources()
                            .getString(StringResourceIds2.generic_email_configured);
                    String emailAddress = resolveEmailAddress();
                    launchRequest = LaunchRequest.ofPlain("Exchange Active Sync", workflowExplanation,
                            emailAddress, DrawableResourceIds.email);
                }
                else if (emailConfigStatus == AccessStatus.IN_PROGRESS)
                {
                    launchRequest = LaunchRequest.ofForResult("Exchange Active Sync", application.getResources()
                            .getString(StringResourceIds2.configure_generic_email), application.getResources()
                            .getString(StringResourceIds2.email_config_in_progress), DrawableResourceIds.email);
                }
            }
        }
        return launchRequest;
    }

    /**
     * Parses the string into corresponding credential mode value
     * 
     * @param credString
     *            as passed from the policy
     * @return the mode activated. Defaults to USE_ENROLLMENT_CREDS if it cannot parse the string
     */
    private static CredentialMode parseCredentialMode(String credString)
    {
        // Unknown or empty text keeps the default: "prompt_user" gives PROMPT_USER and "ask" gives
        // USE_ENROLLMENT_CREDS.
        CredentialMode status = CredentialMode.USE_ENROLLMENT_CREDS;
        if (DeviceUtils2.isNotEmpty(credString))
        {
            if (credString.equalsIgnoreCase(CredentialMode.PROMPT_USER.toString()))
            {
                status = CredentialMode.PROMPT_USER;
            }
            else if (credString.equalsIgnoreCase(CredentialMode.USE_ENROLLMENT_CREDS.toString()))
            {
                status = CredentialMode.USE_ENROLLMENT_CREDS;
            }
        }
        return status;
    }

    /**
     * Outside PROMPT_USER mode, or when config is null, returns the stored
     * configuration_email_address, falling back to EmailAddress when that is empty. In PROMPT_USER
     * mode a user name is returned instead. An exception is logged and the email address read so
     * far is returned.
     */
    private String resolveEmailAddress()
    {
        String emailAddress = "";
        String userName = "";
        String domain = "";
        try
        {
            SettingsStore7 settingsStore = ControlApplication.getInstance().getSettingsManager().getStore();
            emailAddress = settingsStore.getValue("configuration_email_address");
            if (TextUtils.isEmpty(emailAddress))
            {
                emailAddress = settingsStore.getValue("EmailAddress");
            }

            if (config != null)
            {
                if (config.credentialMode == CredentialMode.PROMPT_USER)
                {
                    userName = settingsStore.getValue("email_username");
                    domain = settingsStore.getValue("email_domain");

                    if (TextUtils.isEmpty(userName))
                    {
                        // If user did not enter user name first time, we come here
                        userName = DeviceUtils2.getUsername();
                    }
                    // A name already containing @ or a backslash is treated as complete and
                    // returned unchanged.
                    if (userName.contains("@"))
                    {
                        return userName;
                    }
                    else if (userName.contains("\\"))
                    {
                        return userName;
                    }

                    // With a domain set, form domain\\userName
                    if (DeviceUtils2.isNotEmpty(domain))
                    {
                        userName = domain + "\\" + userName;
                    }
                    return userName;
                }
            }
        }
        catch (Exception e)
        {
            FileLogger.logError(LOG_TAG, e);
        }
        return emailAddress;
    }

    /**
     * Returns the list of in progress messages. Returns an empty list if no messages are present.
     * 
     * @return List of in progress messages
     */
    public List<String> getInProgressMessages()
    {
        // Holds at most one message, added only when config exists and its stored state is 1, a
        // state getFailureMessages does not report.
        List<String> inProgressStatus = new ArrayList<String>();
        if (config != null)
        {
            ControlApplication application = ControlApplication.getInstance();
            int state = application.getSettingsManager().getStore().getState(config.profileId);
            if (state == 1)
            {
                inProgressStatus.add(String.format(DESCRIPTION_FORMAT, resolveEmailAddress()));
            }
        }

        return inProgressStatus;
    }

    /**
     * Is GenericEmail configuration present.
     */
    public boolean hasConfiguration()
    {
        // False when fromProfile found a required server value missing or hit an exception while
        // reading.
        return config != null;
    }

    /**
     * Saves the user configuration of the email account.
     */
    public void saveUserConfiguration()
    {
        try
        {
            ControlApplication application = ControlApplication.getInstance();
            if (application.hasSelectiveWipeReason())
            {
                FileLogger.logInfoMessages(LOG_TAG,
                        "Cannot set Email User Configuration since " + "selective wipe is enforced");
                return;
            }

            OemPolicyBase apiManager = application.getAccountManager().getApiManager();
            SettingsStore7 settingsStore = application.getSettingsManager().getStore();

            if (apiManager != null)
            {
                // This local shadows the field; a null config fails on the next line, and the
                // catch logs it.
                AccountSettings config = this.config;
                // An empty profile id, which holds the stored email address, stops the save before
                // credentials are loaded.
                if (DeviceUtils2.isNullOrEmpty(config.profileId))
                {
                    FileLogger.logErrorMessages(LOG_TAG, "Cannot configure email since email address is empty");
                    return;
                }
                config.userName = (settingsStore.getValue("email_username"));
                config.password = (settingsStore.getValue("email_password"));

                apiManager.saveAccount(config);
            }
            else
            {
                FileLogger.logInfoMessages(LOG_TAG, "No supported email clients on the device for email "
                        + "set user configuration");
            }
        }
        catch (Exception e)
        {
            FileLogger.logError(LOG_TAG, e);
        }
    }
}
