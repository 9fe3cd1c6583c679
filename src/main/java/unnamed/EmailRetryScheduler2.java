/*
 * Drives a retry schedule whose state is stored as JSON in the settings store under
 * "SecureEmail.RetryConfig". scheduleRetry reads that config and sets two broadcasts to
 * ScheduledEventReceiver: one at the next trigger time and an expiry one day after the schedule
 * start. rescheduleNext advances the stored config and calls scheduleRetry again, or deletes the
 * config once isOlderThanOneDay reports true. clearSchedule cancels both alarms and deletes the
 * config. Each method reads the stored config itself, so it must be written before scheduling.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;
import com.google.gson.Gson;

public class EmailRetryScheduler2 {
    private static final String TAG = "us1";

    /**
     * Rebuilds intents with the same receiver class and actions that scheduleRetry uses, so the
     * PendingIntents line up with the scheduled ones for cancelling.
     */
    public void clearSchedule(final Context context) {
        String str = EmailRetryScheduler2.TAG;
        FileLogger.logDebugMessages(str, "Called to clear schedule");
        Intent intent = new Intent(context, ScheduledEventReceiver.class);
        intent.setAction("EmailRetryScheduler.SCHEDULE_ARRIVED");
        PendingIntent broadcast = PendingIntentHelper.getBroadcast(context.getApplicationContext(), 0, intent, 134217728);
        AlarmScheduler2.cancelAlarm(str, context.getApplicationContext(), broadcast);
        Intent intent2 = new Intent(context, ScheduledEventReceiver.class);
        intent2.setAction("EmailRetryScheduler.EXPIRY_ARRIVED");
        PendingIntent broadcast2 = PendingIntentHelper.getBroadcast(context.getApplicationContext(), 0, intent2, 134217728);
        AlarmScheduler2.cancelAlarm(str, context.getApplicationContext(), broadcast2);
        // With the config removed, a later scheduleRetry or rescheduleNext only logs and does
        // nothing.
        ControlApplication.getInstance().getSettingsManager().getSettingsStore().removeValue("SecureEmail.RetryConfig");
    }


    public void scheduleRetry(Context context) {
        // An empty or missing value means no retry is active, so nothing is scheduled.
        String value = ControlApplication.getInstance().getSettingsManager().getSettingsStore().getValue("SecureEmail.RetryConfig");
        if (!TextUtils.isEmpty(value)) {
            EmailRetryConfiguration emailRetryConfiguration = new Gson().fromJson(value, EmailRetryConfiguration.class);
            String str = TAG;
            FileLogger.logInfoMessages(str, "Found retry configuration, proceeding for schedule:" + emailRetryConfiguration);
            Intent intent = new Intent(context, ScheduledEventReceiver.class);
            intent.setAction("EmailRetryScheduler.SCHEDULE_ARRIVED");
            IntentScheduler.scheduleIntentWithExtras(context, emailRetryConfiguration.getNextTriggerTime(), intent, null);
            Intent intent2 = new Intent(context, ScheduledEventReceiver.class);
            intent2.setAction("EmailRetryScheduler.EXPIRY_ARRIVED");
            // 86,400,000 ms is 24 hours, counted from the schedule start rather than from now.
            // rescheduleNext does not change the start, so the expiry stays at the same time
            // across reschedules.
            long calculateExpiryTime = emailRetryConfiguration.getScheduleStartTime() + 86400000;
            FileLogger.logInfoMessages(str, "Calculated expiry alarm at:" + EmailRetryConfiguration.DATE_FORMAT.format(calculateExpiryTime));
            IntentScheduler.scheduleIntentWithExtras(context, calculateExpiryTime, intent2, null);
        } else {
            FileLogger.logWarningMessages(TAG, "Skipping scheduling as there is no stored config data");
        }
    }


    public void rescheduleNext(final Context context) {
        final SettingsStore7 settingsStore = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
        final String value = settingsStore.getValue("SecureEmail.RetryConfig");
        if (!TextUtils.isEmpty(value)) {
            final EmailRetryConfiguration emailRetryConfiguration = new Gson().fromJson(value, EmailRetryConfiguration.class);
            // The gap grows with each run. With schedule number 2 and trigger T, the number
            // becomes 3 and the trigger T + 3 × 900,000 ms, which is 45 minutes later.
            final long scheduleNumber = emailRetryConfiguration.getScheduleNumber() + 1L;
            final long nextTriggerTime = emailRetryConfiguration.getNextTriggerTime();
            emailRetryConfiguration.setScheduleNumber(scheduleNumber);
            emailRetryConfiguration.setNextTriggerTime(nextTriggerTime + scheduleNumber * 900000L);
            final String tag = EmailRetryScheduler2.TAG;
            FileLogger.logInfoMessages(tag, "Calculated new schedule:", emailRetryConfiguration.toString());
            if (!emailRetryConfiguration.isOlderThanOneDay()) {
                FileLogger.logInfoMessages(tag, "Scheduling next trigger");
                // The advanced config is saved first because scheduleRetry reads it back from the
                // store.
                settingsStore.setValue("SecureEmail.RetryConfig", new Gson().toJson(emailRetryConfiguration));
                this.scheduleRetry(context);
            }
            else {
                FileLogger.logInfoMessages(tag, "Retrying reached its maximum schedules, no more retrying now");
                settingsStore.removeValue("SecureEmail.RetryConfig");
            }
        }
        else {
            FileLogger.logInfoMessages(EmailRetryScheduler2.TAG, "Not stored schedule found, skipping");
        }
    }
}
