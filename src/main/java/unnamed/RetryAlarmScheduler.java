/*
 * Schedules and cancels the retry broadcast for a failed remove-control step, with a linearly
 * growing delay and a cap on attempts. The attempt count lives in the shared RemoveControlState.
 * scheduleRetry increments it and posts a delayed broadcast to ScheduledEventReceiver. cancelRetry
 * cancels any pending alarm and resets the count. Both methods are synchronized, so count updates
 * and scheduling do not interleave.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;

public class RetryAlarmScheduler {
    private static final String TAG = RetryAlarmScheduler.class.getSimpleName();
    private final ControlApplication controlApplication;
    private final RemoveControlState retryState;

    public RetryAlarmScheduler(ControlApplication application, RemoveControlState removeControlState) {
        controlApplication = application;
        retryState = removeControlState;
    }

    private boolean isRetryAlarmPending() {
        Intent intentForAlarm = new Intent(controlApplication, ScheduledEventReceiver.class).setAction("ACTION_RETRY_REMOVE_CONTROL_FAILED_STEP");
        // FLAG_NO_CREATE returns null instead of creating a PendingIntent when none matches, so
        // this checks for one without side effects. The intent must match the action and receiver
        // used when scheduling.
        PendingIntent pendingIntent = PendingIntentHelper.getBroadcast(controlApplication, 0, intentForAlarm, PendingIntent.FLAG_NO_CREATE);
        return pendingIntent != null;
    }

    public synchronized void cancelRetry() {
        if (isRetryAlarmPending()) {
            FileLogger.logInfoMessages(TAG, "Cancelling Pending Retry Alarm");
            Intent intentForAlarm = new Intent(controlApplication, ScheduledEventReceiver.class);
            intentForAlarm.setAction("ACTION_RETRY_REMOVE_CONTROL_FAILED_STEP");
            PendingIntent pendingIntent = PendingIntentHelper.getBroadcast(controlApplication, 0, intentForAlarm, PendingIntent.FLAG_UPDATE_CURRENT);
            IntentScheduler.cancelAlarm(controlApplication, pendingIntent);
            // Cancels both the alarm and the PendingIntent itself, so a later FLAG_NO_CREATE
            // lookup finds nothing.
            pendingIntent.cancel();
        }
        // The count is reset even when no alarm was pending.
        retryState.clearRetryCount();
    }

    public synchronized boolean scheduleRetry() {
        int currentRetries = retryState.getRetryCount();
        // After six attempts the next call stops retrying and cancels, which resets the count, so
        // a call after that starts again from attempt one.
        if (currentRetries >= 6) {
            FileLogger.logInfoMessages(TAG, "Maximum retries reached, currentRetries= " + currentRetries);
            cancelRetry();
            return false;
        }
        currentRetries++;
        retryState.setRetryCount(currentRetries);
        // The delay grows by 30 seconds per attempt: attempt 1 waits 30000 ms and attempt 6 waits
        // 180000 ms.
        int retryInterval = currentRetries * 30000;
        FileLogger.logInfoMessages(TAG, "Scheduling retry currentRetries= " + currentRetries + " RetryInterval: " + retryInterval);
        IntentScheduler.scheduleDelayedBroadcast(controlApplication, retryInterval, "ACTION_RETRY_REMOVE_CONTROL_FAILED_STEP", ScheduledEventReceiver.class, null);
        return true;
    }
}
