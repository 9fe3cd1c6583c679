/*
 * Carries out generic email account operations for the SAMSUNG OEM type through the generic email
 * manager taken from the application's KPE manager. addAccount, removeAccount and cleanUpAccount
 * always return null. Outcomes are instead passed on through scheduled broadcasts, stored pending
 * intents and command-result notifications. addAccount, saveAccount and onPolicyChanged read the
 * generic email config from the feature flags' policy registry.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;
import com.garravel.android.aidl.ServiceResponse;

import java.util.HashMap;

public class SamsungGenericEmailPolicy extends OemPolicyBase {
    private static final String TAG = "oy5";

    public SamsungGenericEmailPolicy() {
        super(OemConfigHandler.OemType.SAMSUNG);
    }

    @Override
    public int getConfigStatus(GenericEmailConfig genericEmailConfig) {
        int kpeVersion = ControlApplication.getInstance().getKpeManager().getKpeVersion();
        if (DeviceUtils.compareInts(kpeVersion, 2) >= 0) {
            GenericEmailManager emailMgr = ControlApplication.getInstance().getKpeManager().getGenericEmailManager();
            GenericEmailConfig.AccountSettings genericEmailCfg = genericEmailConfig.config;
            // The account is looked up by username, inbound server and lower-cased inbound
            // protocol, so the protocol's case in the config does not matter.
            long status = emailMgr
                    .getAccountStatus(genericEmailCfg.username, genericEmailCfg.inboundServerAddress, genericEmailCfg.inboundProtocol.toLowerCase());
            if (status >= 0) {
                return 1;
            }
        } else {
            return -1111111111;
        }
        return -1;
    }

    @Override
    public ServiceResponse addAccount(GenericEmailConfig.AccountSettings executionParams) {
        FileLogger.logInfoMessages(TAG, "GenericEmail: Configuring Generic Email Client");
        FeatureFlags featureFlags = ControlApplication.getInstance().getFeatureFlags();
        GenericEmailConfig genericEmailConfig =
                featureFlags.getPolicyRegistry().getGenericEmailConfig();

        //if email config is null, this becomes a no-op
        if (genericEmailConfig == null || genericEmailConfig.config == null) {
            FileLogger.logInfoMessages(TAG, "Generic Email configuration not relevant");
            return null;
        }

        ControlApplication cApp = ControlApplication.getInstance();
        GenericEmailManager emailMgr = ControlApplication.getInstance().getKpeManager().getGenericEmailManager();

        int checkStatus = emailMgr.getCheckStatus(executionParams);
        // Status 2 schedules a re-evaluation broadcast 120000 ms (two minutes) ahead and stores
        // its PendingIntent under the same action name. It then waits two seconds and opens the
        // email client. Status 1 only schedules and stores, and any other status schedules
        // nothing.
        if (checkStatus == 2) {

            //status is getting evaluated. Schedule broadcasts
            PendingIntent countDown = IntentScheduler.scheduleDelayedBroadcast(cApp,
                    120000L,
                    "EVALUATE_GENERIC_EMAIL_CONFIG_STATUS_INTENT",
                    ScheduledEventReceiver.class, new HashMap<>());
            cApp.getKpeManager().storePendingIntent(
                    "EVALUATE_GENERIC_EMAIL_CONFIG_STATUS_INTENT", countDown);

            try {
                // Blocks the calling thread; an interruption is only logged, and the launch still
                // goes ahead.
                Thread.sleep(2000L);
            } catch (Exception e) {
                FileLogger.logError(TAG, e);
            }
            Intent intent = DeviceUtils.getEmailClientLaunchIntent();
            // No activity starts if no launch intent is available.
            if (intent != null) {
                ControlApplication.getInstance().startActivity(intent);
            }
        } else if (checkStatus == 1) {

            PendingIntent countDown = IntentScheduler.scheduleDelayedBroadcast(cApp,
                    120000L,
                    "EVALUATE_GENERIC_EMAIL_CONFIG_STATUS_INTENT",
                    ScheduledEventReceiver.class, new HashMap<>());
            cApp.getKpeManager().storePendingIntent(
                    "EVALUATE_GENERIC_EMAIL_CONFIG_STATUS_INTENT", countDown);
        }
        SettingsStore policy = cApp.getSettingsManager().getSettingsStore();
        // The stored email password is removed on every run that passes the config check, whatever
        // the status.
        policy.remove("email_password");

        return null;
    }

    @Override
    public ServiceResponse removeAccount(GenericEmailConfig.AccountSettings executionParams) {
        // With null params nothing is removed and no result is reported.
        if (executionParams == null) {
            FileLogger.logInfoMessages(TAG, "Generic Email configuration not relevant");
            return null;
        }

        ControlApplication cApp = ControlApplication.getInstance();
        GenericEmailManager emailMgr = ControlApplication.getInstance().getKpeManager().getGenericEmailManager();
        boolean result = emailMgr.removeAccount(executionParams);

        // The removal result is reported under DELETE_GENERIC_EMAIL, keyed by the account's email
        // address.
        cApp.getKpeManager().notifyCommandResult(executionParams.emailAddress, ConfigOperation.CommandName.DELETE_GENERIC_EMAIL, result);
        return null;
    }

    @Override
    public void saveAccount(GenericEmailConfig.AccountSettings executionParams) {
        FeatureFlags featureFlags = ControlApplication.getInstance().getFeatureFlags();
        GenericEmailConfig genericEmailConfig =
                featureFlags.getPolicyRegistry().getGenericEmailConfig();

        // This check only logs; updateAccount runs even when the config is missing.
        if (genericEmailConfig == null || genericEmailConfig.config == null) {
            FileLogger.logInfoMessages(TAG, "Generic Email configuration not relevant");
        }
        GenericEmailManager emailMgr = ControlApplication.getInstance().getKpeManager().getGenericEmailManager();
        emailMgr.updateAccount(executionParams);
    }

    @Override
    public ServiceResponse cleanUpAccount(GenericEmailConfig.AccountSettings executionParams) {
        GenericEmailManager emailMgr = ControlApplication.getInstance().getKpeManager().getGenericEmailManager();
        emailMgr.cleanUpAccount(executionParams);
        return null;
    }

    @Override
    public void onPolicyChanged(boolean policyEnabledStatus, String policyName) {
        // When the policy is enabled, the configured account is cleaned up first; only the outer
        // config object is null-checked. The base-class call runs in every case.
        if (policyEnabledStatus) {
            FeatureFlags featureFlags = ControlApplication.getInstance().getFeatureFlags();
            GenericEmailConfig genericEmailConfig =
                    featureFlags.getPolicyRegistry().getGenericEmailConfig();
            if (genericEmailConfig == null) {
                return;
            }
            cleanUpAccount(genericEmailConfig.config);
        }
        super.onPolicyChanged(policyEnabledStatus, policyName);
    }
}
