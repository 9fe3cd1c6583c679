/*
 * Keeps a periodic payload trigger running either as a repeating broadcast through IntentScheduler
 * or as a persisted JobScheduler job, using the alarm only when the compliance settings report
 * audited. The mechanism and interval are recorded in the settings store. schedulePayloadTimer
 * compares them with live state and leaves an unchanged setup alone, and scheduling one mechanism
 * cancels the other first. A separate periodic TEM job is tracked by its own stored interval. A
 * four-week refresh broadcast is started from onStart and onStop, and cancelAll removes the jobs
 * and alarms this class sets up.
 */
package unnamed;

import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.payloads.jobs.PayloadAlarmReceiver;
import com.zalrenex.maas360.android.control.payloads.jobs.PayloadJob;

public class PayloadScheduler implements SelectionListener2 {

    private static final String TAG = "n05";

    /**
     * Job ids by which hasJob and removeJob find the payload and TEM jobs, so the two must stay
     * distinct.
     */
    private static final int JOB_PAYLOAD = 1006;
    private static final int JOB_TEM = 1007;
    /**
     * 28 days in milliseconds, used as both the first delay and the repeat interval of the refresh
     * broadcast.
     */
    private static final long FOUR_WEEK_MILLIS = 2419200000L;
    /**
     * Settings keys: the TEM key holds the last successfully scheduled TEM interval, and the next
     * two hold whether the payload timer runs as an alarm and at what interval.
     */
    private static final String UPLOAD_TEM_DATA_USAGE_PERIOD = "old_upload_tem_data_usage_time_period";
    private static final String USE_ALARM_FOR_PAYLOADS = "USE_ALARM_FOR_PAYLOADS";
    private static final String PAYLOAD_JOB_INTERVAL = "PAYLOAD_JOB_INTERVAL";
    /**
     * These action strings name the broadcasts and also identify their PendingIntents, so lookups
     * here build intents with the same action and receiver.
     */
    private static final String ACTION_FOUR_WEEK_REFRESH = "PayloadConstants.ACTION_FOUR_WEEK_REFRESH";
    private static final String PAYLOAD_TIMER_ACTION = "PayloadConstants.PAYLOAD_TIMER_ACTION";
    private static final String TEM_UPLOAD_TIMER_ACTION = "PayloadConstants.TEM_UPLOAD_TIMER_ACTION";
    private static final String ACTION_PAYLOAD_ON_USER_CHANGE = "PayloadConstants.ACTION_PAYLOAD_ON_USER_CHANGE";

    private final ControlApplication context;
    private final ComplianceSettings payloadPolicy;

    public PayloadScheduler(ControlApplication context, ComplianceSettings payloadPolicy) {
        this.context = context;
        this.payloadPolicy = payloadPolicy;
    }

    /**
     * FLAG_NO_CREATE asks only for an existing PendingIntent, and a null result means there is no
     * timer to cancel. Cancelling the PendingIntent as well makes later lookups come back null,
     * which isTimerAlarmMissing depends on.
     */
    private void cancelTimerAlarm() {
        final Intent timerIntent = buildTimerIntent();
        final PendingIntent pendingIntent = PendingIntentHelper
                .getBroadcast(context, 0, timerIntent,
                        PendingIntent.FLAG_NO_CREATE);
        if (pendingIntent != null) {
            IntentScheduler.cancelAlarm(context, pendingIntent);
            pendingIntent.cancel();
        }
    }

    private void cancelJob(JobSchedulerHelper jobScheduler) {
        jobScheduler.removeJob(JOB_PAYLOAD);
    }

    /**
     * True only when the TEM job exists and was recorded with the same interval; a stored 3600000
     * against a new 7200000 returns false and forces a reschedule.
     */
    private boolean isTemJobScheduled(JobSchedulerHelper jobScheduler, long interval,
            SettingsStore7 settingsStore) {
        if (!jobScheduler.hasJob(JOB_TEM)) {
            return false;
        }
        return settingsStore.getLong(UPLOAD_TEM_DATA_USAGE_PERIOD) == interval;
    }

    private Intent buildFourWeekRefreshIntent() {
        final Intent intent = new Intent(context, PayloadAlarmReceiver.class);
        intent.setAction(ACTION_FOUR_WEEK_REFRESH);
        return intent;
    }

    private boolean isFourWeekAlarmMissing() {
        final Intent timerIntent = buildFourWeekRefreshIntent();
        final PendingIntent pendingIntent = PendingIntentHelper
                .getBroadcast(context, 0, timerIntent,
                        PendingIntent.FLAG_NO_CREATE);
        return pendingIntent == null;
    }

    private boolean isTimerAlarmMissing() {
        final Intent timerIntent = buildTimerIntent();
        final PendingIntent pendingIntent = PendingIntentHelper
                .getBroadcast(context, 0, timerIntent,
                        PendingIntent.FLAG_NO_CREATE);
        return pendingIntent == null;
    }

    private boolean isJobScheduled(JobSchedulerHelper mJobScheduler) {
        return mJobScheduler.hasJob(JOB_PAYLOAD);
    }

    /**
     * Returns false when the last recorded mechanism is not live, the interval has changed, or the
     * audited setting now calls for the other mechanism. Example: a job recorded at the current
     * interval, with the policy now audited, gives useAlarm false and isAlarmEnabled true, so the
     * timer is rebuilt as an alarm.
     */
    private boolean isAlreadyScheduled(JobSchedulerHelper mJobScheduler,
            long payloadJobInterval, SettingsStore7 settingsStore) {

        boolean useAlarm = settingsStore.getBoolean(USE_ALARM_FOR_PAYLOADS, false);

        if ((useAlarm && isTimerAlarmMissing()) || (!useAlarm && !isJobScheduled(
                mJobScheduler))) {
            return false;
        }

        if (settingsStore.getLong(PAYLOAD_JOB_INTERVAL) != payloadJobInterval) {
            return false;
        }

        if (useAlarm != isAlarmEnabled()) {
            return false;
        }

        return true;
    }

    private boolean isAlarmEnabled() {
        return payloadPolicy != null && payloadPolicy.isAudited();
    }

    private Intent buildTimerIntent() {
        final Intent intent = new Intent(context, PayloadAlarmReceiver.class);
        intent.setAction(PAYLOAD_TIMER_ACTION);
        intent.setPackage(context.getPackageName());
        return intent;
    }

    /**
     * Removes the job before starting the alarm so only one mechanism fires; unlike scheduleJob,
     * it records the state without checking a scheduling result.
     */
    private void scheduleAlarm(JobSchedulerHelper jobScheduler, SettingsStore7 settingsStore,
            long payloadJobInterval) {
        cancelJob(jobScheduler);
        IntentScheduler
                .scheduleRepeatingBroadcast(context, payloadJobInterval, payloadJobInterval,
                        PAYLOAD_TIMER_ACTION, PayloadAlarmReceiver.class);
        settingsStore.putLong(PAYLOAD_JOB_INTERVAL, payloadJobInterval);
        settingsStore.putBoolean(USE_ALARM_FOR_PAYLOADS, true);
        FileLogger.logInfoMessages(TAG, "Payload alarm scheduled with interval " + payloadJobInterval);
    }

    /**
     * Builds a periodic job that needs any network and, being persisted, survives a reboot.
     * Settings are updated only on RESULT_SUCCESS, so a failed attempt is not recorded as the
     * current setup.
     */
    private void scheduleJob(JobSchedulerHelper jobScheduler, SettingsStore7 settingsStore,
            long payloadJobInterval) {
        // cancel any existing timer alarm
        cancelTimerAlarm();
        final ComponentName jobService = new ComponentName(context, PayloadJob.class);
        final JobInfo.Builder builder = new JobInfo.Builder(JOB_PAYLOAD, jobService);
        builder.setPeriodic(payloadJobInterval);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setPersisted(true);
        if (jobScheduler
                .scheduleJob(builder.build(), PAYLOAD_TIMER_ACTION, PayloadAlarmReceiver.class) ==
                JobScheduler.RESULT_SUCCESS) {
            FileLogger.logInfoMessages(TAG, "Payload job scheduled with interval " + payloadJobInterval);
            settingsStore.putLong(PAYLOAD_JOB_INTERVAL, payloadJobInterval);
            settingsStore.putBoolean(USE_ALARM_FOR_PAYLOADS, false);
        } else {
            FileLogger.logErrorMessages(TAG, "Failed to schedule Payload Job ");
        }
    }

    private boolean shouldUseAlarm() {
        return isAlarmEnabled();
    }

    /**
     * Schedules the four-week refresh only when none is registered, so repeated starts do not push
     * its first fire further out; the start is now plus 28 days on the elapsedRealtime clock.
     */
    @Override
    public void onStart() {
        if (isFourWeekAlarmMissing()) {
            FileLogger.logDebugMessages(TAG, "Schedule FullRefresh payload alarm");
            long start = SystemClock.elapsedRealtime() + FOUR_WEEK_MILLIS;
            IntentScheduler.scheduleRepeatingBroadcast(context, start, FOUR_WEEK_MILLIS,
                    ACTION_FOUR_WEEK_REFRESH, PayloadAlarmReceiver.class);
        } else {
            FileLogger.logDebugMessages(TAG, "Already ScheduleFullRefreshIn4Weeks alarm is running");
        }
    }

    @Override
    public void onStop() {
        // Registers the four-week refresh again without checking for an existing one, with its
        // first fire 28 days from now.
        long start = SystemClock.elapsedRealtime() + FOUR_WEEK_MILLIS;
        IntentScheduler.scheduleRepeatingBroadcast(context, start, FOUR_WEEK_MILLIS,
                ACTION_FOUR_WEEK_REFRESH, PayloadAlarmReceiver.class);
    }

    /**
     * The interval comes from the retry setting. A non-positive value aborts, and a job already at
     * this interval is kept. The interval is stored only after a successful schedule, so
     * isTemJobScheduled compares against what actually runs.
     */
    @Override
    public void scheduleTemJob(JobSchedulerHelper jobScheduler) {
        final SettingsStore7 settingsStore = context.getSettingsManager().getSettingsStore();
        final long temJobInterval = PayloadUtils.getRetryIntervalMillis();

        if (temJobInterval <= 0) {
            FileLogger.logErrorMessages(TAG, "Invalid TEM job interval");
            return;
        }

        if (isTemJobScheduled(jobScheduler, temJobInterval, settingsStore)) {
            FileLogger.logInfoMessages(TAG, "Job TEM already scheduled");
            return;
        }
        final ComponentName jobService = new ComponentName(context, PayloadJob.class);
        final JobInfo.Builder builder = new JobInfo.Builder(JOB_TEM, jobService);
        builder.setPeriodic(temJobInterval);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setPersisted(true);
        if (jobScheduler
                .scheduleJob(builder.build(), TEM_UPLOAD_TIMER_ACTION, PayloadAlarmReceiver.class)
                == JobScheduler.RESULT_SUCCESS) {
            FileLogger.logInfoMessages(TAG, "TEM job scheduled with interval " + temJobInterval);
            settingsStore.putLong(UPLOAD_TEM_DATA_USAGE_PERIOD, temJobInterval);
        } else {
            FileLogger.logErrorMessages(TAG, "Failed to schedule TEM Job ");
        }
    }

    @Override
    public void cancelAll(JobSchedulerHelper jobScheduler) {
        // Cancels both payload mechanisms and the TEM job but leaves the recorded settings; the
        // is-scheduled checks test liveness first, so stale values cannot report a cancelled
        // trigger as running.
        cancelJob(jobScheduler);
        cancelTimerAlarm();
        jobScheduler.removeJob(JOB_TEM);

        // remove 4 weeks refresh alarm
        Intent fourWeekIntent = new Intent(context, PayloadAlarmReceiver.class);
        fourWeekIntent.setAction(ACTION_FOUR_WEEK_REFRESH);
        // Unlike the FLAG_NO_CREATE lookups, FLAG_UPDATE_CURRENT asks for the PendingIntent to be
        // created if absent, so the four-week and user-change broadcasts have one to cancel.
        final PendingIntent fourWeekPendingIntent = PendingIntentHelper
                .getBroadcast(context, 0, fourWeekIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        IntentScheduler.cancelAlarm(context, fourWeekPendingIntent);
        if (fourWeekPendingIntent != null) {
            fourWeekPendingIntent.cancel();
        }

        // remove user change refresh alarm
        Intent userChangeIntent = new Intent(context, PayloadAlarmReceiver.class);
        userChangeIntent.setAction(ACTION_PAYLOAD_ON_USER_CHANGE);
        final PendingIntent userChangePendingIntent = PendingIntentHelper
                .getBroadcast(context, 0, userChangeIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        IntentScheduler.cancelAlarm(context, userChangePendingIntent);
        if (userChangePendingIntent != null) {
            userChangePendingIntent.cancel();
        }
    }

    /**
     * forceRefresh skips the comparison and always reschedules with the check-in interval;
     * otherwise scheduling happens only when isAlreadyScheduled finds a difference.
     */
    @Override
    public void schedulePayloadTimer(JobSchedulerHelper jobScheduler, boolean forceRefresh) {
        final SettingsStore7 settingsStore = context.getSettingsManager().getSettingsStore();
        final long payloadJobInterval = PayloadUtils.getCheckInIntervalMillis();
        if (forceRefresh || !isAlreadyScheduled(jobScheduler, payloadJobInterval, settingsStore)) {
            if (shouldUseAlarm()) {
                FileLogger.logInfoMessages(TAG, "Using alarm for payload timer");
                scheduleAlarm(jobScheduler, settingsStore, payloadJobInterval);
            } else {
                FileLogger.logInfoMessages(TAG, "Using job scheduler for payload timer");
                scheduleJob(jobScheduler, settingsStore, payloadJobInterval);
            }
        } else {
            FileLogger.logInfoMessages(TAG, "Job already scheduled");
        }
    }

}
