/*
 * Schedules a retry broadcast with linear backoff and cancels it. scheduleRetry increments a count
 * kept by TenantMigrationManager and posts a delayed ACTION_RETRY_STEP broadcast to
 * ScheduledEventReceiver. Once six retries have been made it cancels instead and resets the count.
 * Both public methods are synchronized, so on one instance the count's read and write are not
 * interleaved.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;

public class RetryScheduler {

    private static final String TAG = "dq6";
    private final ControlApplication application;
    private final TenantMigrationManager retryCounter;

    public RetryScheduler(ControlApplication application, TenantMigrationManager retryCounter) {
        this.application = application;
        this.retryCounter = retryCounter;
    }

    /**
     * @return true if really there is a pending retry alarm otherwise false.
     */
    private boolean isRetryAlarmPending() {
        Intent retryIntent = new Intent(application, ScheduledEventReceiver.class);
        retryIntent.setAction("ACTION_RETRY_STEP");
        // FLAG_NO_CREATE returns null instead of creating an intent when none matches, so this
        // checks for an existing alarm without creating one.
        PendingIntent pendingIntent = PendingIntentHelper.getBroadcast(application, 0,
                retryIntent, PendingIntent.FLAG_NO_CREATE);
        return pendingIntent != null ? true : false;
    }

    /**
     * Cancels any pending retry alarm and resets the retry count.
     */
    public synchronized void cancelRetry() {
        if (isRetryAlarmPending()) {
            FileLogger.logInfoMessages(TAG, "Cancelling Pending Retry Alarm");
            Intent alarm = new Intent(application, ScheduledEventReceiver.class);
            alarm.setAction("ACTION_RETRY_STEP");
            // Same receiver, action and request code 0 as the check, so this resolves to the
            // pending alarm that is to be cancelled.
            PendingIntent pendingIntent = PendingIntentHelper.getBroadcast(application, 0,
                    alarm, PendingIntent.FLAG_UPDATE_CURRENT);
            IntentScheduler.cancelAlarm(application, pendingIntent);
            pendingIntent.cancel();
        }
        // The count is reset even when no alarm was pending.
        retryCounter.clearRetryCount();
    }

    public synchronized boolean scheduleRetry() {
        int currentRetries = retryCounter.getRetryCount();
        // Stored counts 0 to 5 lead to retries 1 through 6; a count of 6 or more stops retrying.
        if (currentRetries >= 6) {
            FileLogger.logInfoMessages(TAG,
                    "Maximum retries reached, currentRetries= " + currentRetries);
            cancelRetry();
            return false;
        }

        currentRetries++;
        retryCounter.setRetryCount(currentRetries);
        // The delay grows linearly: retry 1 gets 30000, retry 3 gets 90000 and retry 6 gets
        // 180000.
        int retryInterval = currentRetries * 30000;

        FileLogger.logInfoMessages(TAG,
                "Scheduling retry currentRetries= " + currentRetries + " RetryInterval: " + retryInterval);

        IntentScheduler.scheduleDelayedBroadcast(application, retryInterval,
                "ACTION_RETRY_STEP", ScheduledEventReceiver.class, null);
        return true;
    }
}
