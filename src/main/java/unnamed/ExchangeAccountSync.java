/*
 * Pushes email sync policy onto a matching Knox Exchange account, or defers it when the secure
 * database isn't ready. applyOrQueue either applies at once or records queueFlag under a settings
 * key. processQueue reads that key and reruns applyOrQueue when the bit is set, which queues again
 * if the database is still unavailable. registerCallback sends an intent whose context callback
 * runs processQueue. One lazily created instance from getInstance holds the settings store used
 * for the queue key.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.samsung.android.knox.accounts.ExchangeAccountPolicy;

public class ExchangeAccountSync extends RetryScheduler3 {

    private static final String TAG = "cz5";
    /**
     * Bit 0 of the value stored under the queue key, which processQueue tests with hasFlag.
     */
    private static int queueFlag = 0x1 << 0;
    private SettingsStore7 settings;
    private static ExchangeAccountSync instance;

    private ExchangeAccountSync() {
        settings = ServiceLocator.getSettingsManager().getSettingsStore();
    }

    /**
     * Applies the settings to the exchange account.
     */
    private void applyExchangeSettings() {
        ExchangeAccountPolicy accountPolicy = ServiceLocator.getKnoxService().getRestrictions().getExchangeAccountPolicy();
        EmailSyncSettings syncSettings = ControlApplication.getInstance().getFeatureFlags().getPolicyHolder().getEmailSyncSettings();
        // The credentials object comes from the policy holder and is mutated below, so the stored
        // username, domain and password stay on it after this method returns.
        AccessHelper.Credentials credentials = ControlApplication.getInstance().getFeatureFlags().getPolicyHolder().getExchangePolicy().credentials;

        SettingsStore7 settingsStore = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
        credentials.username = settingsStore.getValue("email_username");
        credentials.domain = settingsStore.getValue("email_domain");
        credentials.password = settingsStore.getValue("email_password");

        // Only the text before the first colon is used for the lookup, e.g. "host:443" gives
        // "host"; a server string with no colon is used whole.
        String[] serverNameSplit = credentials.server.split(":");
        long accountId = AccountLookup.findAccountId(accountPolicy, credentials.domain,
                credentials.username, serverNameSplit[0]);
        // A negative id means no account matched; returning here leaves the device account
        // unchanged and skips saving the credentials.
        if (accountId <= -1) {
            FileLogger.logWarningMessages(TAG, "There exists no exchange account with " +
                    "the current configuration: Domain:" + credentials.domain + " UserName:" +
                    credentials.username + " Server:" + credentials.server + ". Hence skipping applying settings.");
            return;
        }

        if (credentials.setAsDefault) {
            accountPolicy.setAsDefaultAccount(accountId);
        }

        accountPolicy.setDataSyncs(
                syncSettings.syncCalendar,
                syncSettings.syncContacts,
                syncSettings.syncTasks,
                syncSettings.syncNotes,
                accountId);

        accountPolicy.setPastDaysToSync(syncSettings.maxEmailAge, accountId);

        applySignature(syncSettings, accountPolicy, accountId);

        accountPolicy.setAlwaysVibrateOnEmailNotification(syncSettings.vibrateOnNotify, accountId);

        ControlApplication.getInstance().getAccountManager().getAccountStore()
                .save(credentials, false, EmailConfigurationService
                        .getInstance().getConfigurationState(credentials));

        // The changed-accounts broadcast goes out last, after every setting and the credential
        // save.
        accountPolicy.sendAccountsChangedBroadcast();
    }

    public static ExchangeAccountSync getInstance() {
        if (instance == null) {
            instance = new ExchangeAccountSync();
        }
        return instance;
    }

    private void applySignature(EmailSyncSettings syncSettings, ExchangeAccountPolicy exPolicy,
                                long accountId) {
        if (syncSettings == null || exPolicy == null || accountId < 0) {
            // Nothing to do here.
            return;
        }

        PolicyConfig2 currentPolicyConfig = ControlApplication.getInstance()
                .getFeatureFlags().getPolicyConfig();
        // Without a current policy config or its sync settings, any non-empty signature is
        // written; otherwise the signature is written only when it differs from the current one
        // under equalsIgnoreEmpty.
        if (currentPolicyConfig == null) {
            if (!DeviceUtils2.isNullOrEmpty(syncSettings.signature)) {
                exPolicy.setSignature(syncSettings.signature, accountId);
            }
        } else {
            EmailSyncSettings currentSyncSettings =
                    currentPolicyConfig.getExchangeActiveSyncPolicy();

            if (currentSyncSettings == null) {
                if (!DeviceUtils2.isNullOrEmpty(syncSettings.signature)) {
                    exPolicy.setSignature(syncSettings.signature, accountId);
                }
            } else if (!DeviceUtils2.equalsIgnoreEmpty(currentSyncSettings.signature,
                    syncSettings.signature)) {
                exPolicy.setSignature(syncSettings.signature, accountId);
            }
        }
    }

    /**
     * Applies common policy items.
     */
    public void applyOrQueue() {
        if (FeatureFlags.isSecureDbReady()) {
            applyExchangeSettings();
            settings.putInt("secure.db.samsung.queue.bits", queueFlag);
        } else {
            // Marks the apply as pending so that a later processQueue call can retry it.
            settings.updateInt("secure.db.samsung.queue.bits", queueFlag);
            FileLogger.logInfoMessages(TAG, "SecureDB not ready, queueing apply Common Policy Items");
        }
    }

    /**
     * Processes the methods queued in the settings database.
     */
    public void processQueue() {
        int queueBits = settings.getInt("secure.db.samsung.queue.bits");
        // A stored value of zero or less means nothing is pending.
        if (queueBits <= 0) {
            FileLogger.logInfoMessages(TAG, "No methods queued for processing in Database");
            return;
        }
        if (BitMaskUtils.hasFlag(queueBits, queueFlag)) {
            applyOrQueue();
        }
    }

    public void registerCallback() {
        // The callback runs processQueue on this singleton, so a queued apply is retried once the
        // broadcast's context arrives.
        BroadcastSender.getInstance().send(new Intent(), new ContextCallback() {
            @Override
            public void onContext(Context context) {
                ExchangeAccountSync.this.processQueue();
            }
        });
    }
}
