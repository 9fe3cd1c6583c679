/*
 * Listens for three MTD broadcasts. From the enabled extra and the presence of a policy, it either
 * attaches or detaches the reputation content observer, the security database monitor and this
 * receiver's event observer. The same pass decides whether the SMS security notification is shown,
 * left alone or cleared. The static notification helpers share the type "SMS_SECURITY_EVENT" and
 * id 54, so cancelling by that pair removes what showSecurityNotification posted.
 */
package unnamed;

import androidx.core.app.NotificationCompat;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

/**
 * Listens for MTD state and policy change broadcasts and registers or
 * unregisters the reputation content observer accordingly.
 */
public class ReputationReceiver extends BaseAlarmReceiver {

    private static final String TAG = "np5";
    /**
     * Guards only the first creation of the singleton in getInstance.
     */
    private static final Object LOCK = new Object();

    private static ReputationReceiver instance;
    /**
     * One observer is kept for the receiver's life, so the add in the enabled branch and the
     * remove in the disabled branch act on the same object.
     */
    private SecurityEventObserver observer = new SecurityEventObserver();
    public static final String SECURITY_STATUS_ACTIVITY_NAME = "com.zalrenex.maas360.android.control.ui.SecurityStatusActivity";

    private ReputationReceiver() {

    }

    /**
     * Removes every notification of the SMS security type, whatever its id, unlike
     * cancelSecurityNotification, which removes only id 54.
     */
    public static void clearSmsSecurityNotification(AppContext context) {
        NotificationHelper.cancelAllOfType((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE), "SMS_SECURITY_EVENT");

    }

    public static void cancelSecurityNotification(AppContext context) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationHelper.cancelType(notificationManager, "SMS_SECURITY_EVENT", 54);
    }

    /**
     * Double-checked creation: the outer check skips the lock once the instance exists, and the
     * inner check stops two racing callers from both constructing one.
     */
    public static ReputationReceiver getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ReputationReceiver();
                }
            }
        }
        return instance;
    }

    public static void showSecurityNotification() {
        AppContext context = AppContext.getInstance();
        // Cancels any current notification first, then posts the new one under the same type and
        // id 54.
        cancelSecurityNotification(context);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent();
        intent.setComponent(new ComponentName(AppContext.getInstance().getPackageName(),
                SECURITY_STATUS_ACTIVITY_NAME));
        // Request code 54 with FLAG_UPDATE_CURRENT makes repeated calls reuse one pending intent
        // and refresh it.
        PendingIntent pendingIntent = PendingIntentHelper.getActivityPendingIntent(context, 54, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        String title = context.getString(R.string.mtd_security_status_title);
        String message = context.getString(R.string.mtd_enable_threat_defence_notification);

        // Posts on channel "M360IMP"; priority 1 is NotificationCompat's high priority.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "M360IMP")
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.maas_notify_small)
                .setPriority(1);

        Notification notification = new NotificationCompat.BigTextStyle(notificationBuilder)
                .build();

        // Auto-cancel dismisses the notification when the user taps it to open the security status
        // screen.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        NotificationHelper.notifyType(notificationManager, "SMS_SECURITY_EVENT", 54, notification);

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        FileLogger.logInfoMessages(TAG, "MTD: Received broadcast: ", intent.getAction());

        try {
            String action = intent.getAction();
            // Any other action is ignored.
            if ("MTD_STATE_CHANGE_INTENT".equals(action) ||
                    "MTD_POLICY_REMOVED_INTENT".equals(action) ||
                    "MTD_NEW_POLICY_APPLIED_INTENT".equals(action)) {
                AppContext appContext = AppContext.getInstance();
                SecurityDbMonitor securityDbMonitor = MtdContentDao.getInstance(appContext);
                ReputationObserver observer = new ReputationObserver(new Handler(appContext.getMainLooper()));
                // The enabled branch needs both a true extra and a non-null policy; a missing
                // extra counts as false.
                boolean isReputationEnabled = intent.getBooleanExtra("MTD_ENABLED_STATE", false);
                ContentResolver resolver = appContext.getContentResolver();
                boolean isPolicyEnabled = MtdPolicyManager.getInstance().getPolicy() != null;


                if (isReputationEnabled && isPolicyEnabled) {

                    FileLogger.logInfoMessages(TAG, "MTD: Registering reputation content observer");
                    resolver.registerContentObserver(MtdProvider.REPUTATION_URI, true, observer);
                    securityDbMonitor.register();
                    securityDbMonitor.addObserver(this.observer);
                    // When the feature is enabled but protection is not active, an existing
                    // notification is left untouched.
                    if (MtdBroadcasts.isMaliciousSmsProtectionActive()) {
                        showSecurityNotification();
                    } else if (!MtdBroadcasts.isMaliciousSmsEnabled()) {
                        clearSmsSecurityNotification(appContext);
                    }
                } else {
                    FileLogger.logInfoMessages(TAG, "MTD: Unregistering reputation content observer");
                    resolver.unregisterContentObserver(observer);
                    securityDbMonitor.unregister();
                    securityDbMonitor.removeObserver(this.observer);
                    clearSmsSecurityNotification(appContext);
                }
            }

        } catch (Exception e) {
            // Exceptions are logged and swallowed, so a failure here does not escape the broadcast
            // callback.
            FileLogger.logErrorWithDetails(TAG, e, "MTD: Exception in onReceive Reputation Receiver");
        }
    }
}
