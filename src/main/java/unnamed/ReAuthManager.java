/*
 * Re-authenticates the device's work account by removing it and adding it back, with a stored
 * attempt counter that caps automatic retries. startReAuthProcess is the entry point: on a locked
 * device with an EMM user, it either starts removeAndAddAccount or, from the tenth attempt on,
 * shows a notification. That notification's action sends ACTION_REMOVE_AND_ADD_ACCOUNT to
 * NotificationIntentHandler. Removal runs first through AccountManager3, and its success callback
 * posts ACTION_ADD_ACCOUNT_FOR_RE_AUTH to BrowserMessageHandler rather than adding directly;
 * addAccount performs the add step. The inProgress flag spans this sequence and is cleared by the
 * add callbacks or by a removal failure.
 */
package unnamed;

import androidx.core.app.NotificationCompat;
import android.accounts.Account;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.services.intenthandlers.NotificationIntentHandler;

/**
 * Singleton Class which performs all re auth specific tasks
 */
public class ReAuthManager {

    /**
     * Created lazily by getInstance under a lock on the class.
     */
    private static ReAuthManager instance;

    private static final String TAG = "v";

    /**
     * Set only by removeAndAddAccount. It stays true after a successful removal until an add
     * callback finishes or removal fails, so isReAuthInProgress also covers the time between
     * removal and adding.
     */
    private boolean inProgress;

    private ReAuthManager() {

    }
    public static ReAuthManager getInstance() {
        if (instance == null) {
            synchronized (ReAuthManager.class) {
                if (instance == null) {
                    instance = new ReAuthManager();
                }
            }
        }
        return instance;
    }

    /**
     * Method to create Remove Pending Intent
     *
     * @param mContext context
     * @return PendingIntent
     */
    private PendingIntent createRemovePendingIntent(Context mContext) {
        Intent removeNotiIntent = new Intent(ControlApplication.getInstance(), NotificationIntentHandler.class);
        removeNotiIntent.setAction("ACTION_REMOVE_AND_ADD_ACCOUNT");
        return PendingIntentHelper.getService(mContext, 1, removeNotiIntent, 0x08000000); // FLAG_UPDATE_CURRENT
    }

    /**
     * Method to remove notification
     */
    private void removeNotification() {
        FileLogger.logDebugMessages(TAG, "Removing notification with id 52");
        NotificationManager notificationManager = (NotificationManager)ControlApplication.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The tag "MDM" and id 52 must match the ones showReAuthNotification posts with, or this
        // cancel misses the notification.
        NotificationHelper.cancelType(notificationManager, "MDM",
                52);
    }

    /**
     * Method to show notification on device when Re-Auth fails for retry count
     *
     * @param msg notification message
     */
    private void showReAuthNotification(String msg) {
        Context mContext = ControlApplication.getInstance();
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(
                Context.NOTIFICATION_SERVICE);
        Bitmap largeIcon = ControlUtils.loadBrandedIcon(mContext, DrawableResourceIds.maas_notify,
                "brandedAndroidAppIcon");
        String title = ControlUtils.getAppName();

        // Posted on the "M360IMP" channel with priority 1, which is PRIORITY_HIGH. It is ongoing,
        // so the user cannot swipe it away, and its only action starts the remove-and-add flow.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext,
                "M360IMP")
                .setContentTitle(title)
                .setSmallIcon(DrawableResourceIds.maas_notify_small)
                .setLargeIcon(largeIcon)
                .setPriority(1)
                .setContentText(msg)
                .setOngoing(true)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                .addAction(DrawableResourceIds.maas_notify_small,
                        mContext.getString(StringResourceIds2.notification_action_re_auth_add_account), createRemovePendingIntent
                                (mContext));

        NotificationHelper.notifyType(notificationManager, "MDM", 52,
                builder.build());
    }

    /**
     * Method to add work account on the device
     */
    public void addAccount() {
        FileLogger.logInfoMessages(TAG, "addAccount");
        AccountManager3.getInstance().addAccount(new AddAccountCallback());
    }

    /**
     * Method to check current Reauth is in progress or not
     *
     * @return true or false accordingly
     */
    public boolean isReAuthInProgress() {
        return inProgress;
    }

    /**
     * Method to remove and add account from device
     */
    public void removeAndAddAccount() {
        inProgress = true;
        FileLogger.logInfoMessages(TAG, "removeAndAddAccount");
        // Cancels the retry notification before removal starts, so using its action also clears
        // it.
        removeNotification();
        AccountManager3.getInstance().removeAccount(true, new RemoveAccountCallback());
    }

    /**
     * Reset auto re-auth count value to 0
     */
    public void resetAutoReAuthCount() {
        // Uses the same "auto_re_auth_count" key that startReAuthProcess reads, so after a reset
        // the next ten attempts run automatically again.
        SettingsStore7 mSettingsStore7 = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
        mSettingsStore7.putInt("auto_re_auth_count", 0);
    }

    /**
     * Method to start Re auth process
     *
     * @param intent Intent
     */
    public void startReAuthProcess(Intent intent) {
        FileLogger.logInfoMessages(TAG, "startReAuthProcess");
        // Re-auth runs only on a locked device with an EMM user type; otherwise the call only logs
        // a warning.
        if (ControlUtils.isDeviceLocked() && DeviceUtils2.hasEmmUserType()) {
            // The account from the "account" extra is only logged and null-checked; removal and
            // adding go through AccountManager3 without it.
            Account account = intent.getParcelableExtra("account");
            if (account != null) {
                FileLogger.logXEntry(TAG, "Account Name : " + account.name);
                FileLogger.logXEntry(TAG, "Account Type : " + account.type);

                FileLogger.logInfoMessages(TAG, "Account Name : " + account.name);
                FileLogger.logInfoMessages(TAG, "Account Type : " + account.type);

                SettingsStore7 settingsStore7 = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
                int autoReAuthCount = settingsStore7.getInt("auto_re_auth_count", 0);
                FileLogger.logInfoMessages(TAG, "Auto ReAuth Count : " + autoReAuthCount);
                // Attempts are counted across calls in the settings store. A stored 9 becomes 10
                // and triggers one more remove-and-add. A stored 10 or more shows the notification
                // and leaves the count unchanged until resetAutoReAuthCount.
                if (autoReAuthCount < 10) {
                    autoReAuthCount = autoReAuthCount + 1;
                    settingsStore7.putInt("auto_re_auth_count", autoReAuthCount);
                    removeAndAddAccount();
                } else {
                    String msg = ControlApplication.getInstance().getString(StringResourceIds2.notification_re_auth_message);
                    showReAuthNotification(msg);
                }

            } else {
                FileLogger.logErrorMessages(TAG, "Error in fetching account detail. Account was null.");
            }
        } else {
            FileLogger.logWarningMessages(TAG, "This broadcast is for only for AE devices.");
        }
    }

    /**
     * callback for add account from ReAuthManager
     */
    private class AddAccountCallback implements WorkAccountCallback {

        @Override
        public void onEnvironmentReady() {
            FileLogger.logInfoMessages(TAG, "Environment Setup Success for configure google account");
        }

        @Override
        public void onSuccess() {
            // The flag is cleared on both success and failure, so the re-auth sequence ends either
            // way.
            inProgress = false;
            FileLogger.logInfoMessages(TAG, "Account Added");
            DeviceUtils2.showShortToast(ControlApplication.getInstance().getString(StringResourceIds2
                    .toast_re_auth_acc_add_success_message));
        }

        @Override
        public void onFailure(String error) {
            inProgress = false;
            FileLogger.logErrorMessages(TAG, "Error while Adding account : ", error);
            DeviceUtils2.showShortToast(ControlApplication.getInstance().getString(StringResourceIds2
                    .toast_re_auth_acc_add_error_message, error));
        }
    }

    /**
     * callback for remove account from device
     */

    private class RemoveAccountCallback implements WorkAccountCallback {

        @Override
        public void onEnvironmentReady() {
            FileLogger.logInfoMessages(TAG, "Ensure Environment Success while removing account");
        }

        @Override
        public void onSuccess() {
            FileLogger.logInfoMessages(TAG, "Account Removed Successfully.");
            // Removal success leaves inProgress set. The add step is requested by a message
            // addressed to BrowserMessageHandler's simple class name.
            ThreadMessenger.post("ACTION_ADD_ACCOUNT_FOR_RE_AUTH",
                    BrowserMessageHandler.class.getSimpleName());
        }

        @Override
        public void onFailure(String error) {
            // A removal failure ends the sequence here, and the user sees the same add-error toast
            // text as for an add failure.
            inProgress = false;
            FileLogger.logErrorMessages(TAG, "Error while Removing account : ", error);
            DeviceUtils2.showShortToast(ControlApplication.getInstance().getString(StringResourceIds2
                    .toast_re_auth_acc_add_error_message, error));
        }
    }
}
