/*
 * Keeps one idle-timeout alarm for the device. Each lifecycle callback first runs
 * cancelPendingAlarms for both alarm actions, then saves a new schedule and registers an exact
 * alarm for it. The schedule holds the start time, minutes, expired minutes and action, and is
 * stored as Gson JSON under the SD.Idle.Timeout.Schedule key of the settings store. onStop removes
 * that key and cancels the alarms. onSetup and onCancel take the minutes from the security policy
 * with zero expired minutes, while onScheduled and onRescheduled take both values from the caller.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.container.exactalarms.ExactAlarmSchedule;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class IdleTimeoutScheduler implements StatusCallback5 {
    private static final String logTag = "tb6";

    /**
     * Reads the policy on every call, so a policy change is picked up by the next onSetup or
     * onCancel.
     */
    private long getIdleTimeoutMinutes() {
        return AppComponent.getInstance().getSecurityPolicyConfigGetter().getSecurityPolicy().getIdleTimeoutMinutes();
    }

    /**
     * Returns without persisting or scheduling when the minutes are below one or a selective wipe
     * reason is already set. Otherwise the schedule starts at the current time and is persisted
     * before scheduleAlarm runs, so the stored JSON and the alarm use the same start time.
     */
    private void scheduleIdleTimeout(Context context, long idleTimeOutMinutes, long numberOfMinuteExpired, String actionIdentifier){
        if (idleTimeOutMinutes < 1) {
            FileLogger.logInfoMessages(logTag, "Minutes is less than minimum valid minutes:" + 1 + " skipping scheduling alarms");
            return;
        }
        if (ControlApplication.getInstance().hasSelectiveWipeReason()) {
            FileLogger.logInfoMessages(logTag, "Selective wipe is already enforced, skipping scheduling");
            return;
        }

        long currentTime = System.currentTimeMillis();

        SettingsStore7 settingsStore = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
        IdleTimeoutSchedule idleTimeoutSchedule = new IdleTimeoutSchedule();
        idleTimeoutSchedule.setStartTimeMillis(currentTime);
        idleTimeoutSchedule.setMinutes(idleTimeOutMinutes);
        idleTimeoutSchedule.setExpiredMinutes(numberOfMinuteExpired);
        idleTimeoutSchedule.setAction(actionIdentifier);
        // Overwrites any earlier schedule under the same key, so only the latest schedule is kept.
        settingsStore.putValue("SD.Idle.Timeout.Schedule",idleTimeoutSchedule.toJson());
        FileLogger.logDebugMessages(logTag, "Persisting schedule as:"+idleTimeoutSchedule);

        scheduleAlarm(context, idleTimeoutSchedule);
    }

    @Override
    public void onSetup(Context ctx) {
        long idleTimeoutMinutes = getIdleTimeoutMinutes();
        FileLogger.logInfoMessages(logTag, "Passcode Unlocked with minutes: " + idleTimeoutMinutes);
        // The cancel step runs before the new schedule is built, so it cannot clear the alarm
        // created just after it.
        cancelPendingAlarms(ctx);
        scheduleIdleTimeout(ctx, idleTimeoutMinutes, 0, "SD_TO_PASSCODE_UNLOCKED");
    }

    /**
     * Data holder that Gson writes to and reads from JSON. The static accessors give scheduleAlarm
     * the fields that have no public getter.
     */
    static public class IdleTimeoutSchedule {
        private long minutes;
        private long startTimeMillis;
        private long expiredMinutes;
        private String action;

        static String actionOf(IdleTimeoutSchedule i){
            return i.action;
        }

        static long minutesOf(IdleTimeoutSchedule i){
            return i.minutes;
        }
        static long startTimeOf(IdleTimeoutSchedule i){
            return i.startTimeMillis;
        }

        public long getMinutes() {
            return minutes;
        }
        public void setAction(String action) {
            this.action = action;
        }
        public void setExpiredMinutes(long expiredMinutes) {
            this.expiredMinutes = expiredMinutes;
        }
        public void setMinutes(long minutes) {
            this.minutes = minutes;
        }
        public void setStartTimeMillis(long startTimeMillis) {
            this.startTimeMillis = startTimeMillis;
        }
        /**
         * Null or empty input returns null without calling Gson.
         */
        public static IdleTimeoutSchedule fromJson(String json) {
            if (!TextUtils.isEmpty(json)) {
                return new Gson().fromJson(json, IdleTimeoutSchedule.class);
            }
            return null;
        }

        public String toJson(){
            return new Gson().toJson(this);
        }
        @Override
        public String toString() {
            return "SharedDeviceIdleTimeoutSchedule [startTimeMillis=" + startTimeMillis
                    + ", minutes=" + minutes
                    + ", expiredMinutes=" + expiredMinutes + ", action=" + action + "]";
        }

    }

    /**
     * Same flow as onSetup, but uses the caller's minutes and expired minutes instead of reading
     * the policy.
     */
    @Override
    public void onScheduled(Context ctx, long newMinutes, long expiredMinutes) {
        FileLogger.logInfoMessages(logTag, "Passcode Unlocked with minutes: " + newMinutes + " expired minutes: " + expiredMinutes);
        cancelPendingAlarms(ctx);
        scheduleIdleTimeout(ctx, newMinutes, expiredMinutes, "SD_TO_PASSCODE_UNLOCKED");
    }

    @Override
    public void onStop(Context ctx) {
        FileLogger.logInfoMessages(logTag, "Cleaning up persisted schedule");

        SettingsStore7 settingsStore = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
        // The stored schedule is removed before the alarms are cancelled, so nothing remains
        // persisted for them.
        settingsStore.removeValue("SD.Idle.Timeout.Schedule");

        FileLogger.logInfoMessages(logTag, "Canceling alarms");
        cancelPendingAlarms(ctx);
    }

    /**
     * Same as onScheduled, but the alarm is tagged with the app-launch action.
     */
    @Override
    public void onRescheduled(Context ctx, long newMinutes, long expiredMinutes) {
        FileLogger.logInfoMessages(logTag, "App Launched with minutes: " + newMinutes + " expired minutes: " + expiredMinutes);
        cancelPendingAlarms(ctx);
        scheduleIdleTimeout(ctx, newMinutes, expiredMinutes, "SD_TO_APP_LAUNCHED");
    }

    /**
     * Restarts with the full policy minutes and zero expired minutes, tagging the alarm with the
     * app-launch action.
     */
    @Override
    public void onCancel(Context ctx){
        long idleTimeoutMinutes = getIdleTimeoutMinutes();
        FileLogger.logDebugMessages(logTag, "App Launched with minutes: " + idleTimeoutMinutes);
        cancelPendingAlarms(ctx);
        scheduleIdleTimeout(ctx, idleTimeoutMinutes, 0, "SD_TO_APP_LAUNCHED");
    }

    /**
     * Builds one intent per action, each aimed at ScheduledEventReceiver, and passes it to
     * ExactAlarmManager.handleAlarmIntent. Both actions are handled whatever the current
     * schedule's action is.
     */
    public void cancelPendingAlarms(Context ctx){
        FileLogger.logDebugMessages(logTag, "Start: Canceling all pending intents");

        Intent intentForAppLaunchedAlarm = new Intent(ctx, ScheduledEventReceiver.class);
        intentForAppLaunchedAlarm.setAction("SD_TO_APP_LAUNCHED");
        ExactAlarmManager.getInstance().handleAlarmIntent(intentForAppLaunchedAlarm, "SD_TO_APP_LAUNCHED");

        Intent intentForPasscodeUnlockedAlarm = new Intent(ctx, ScheduledEventReceiver.class);
        intentForPasscodeUnlockedAlarm.setAction("SD_TO_PASSCODE_UNLOCKED");
        ExactAlarmManager.getInstance().handleAlarmIntent(intentForPasscodeUnlockedAlarm, "SD_TO_PASSCODE_UNLOCKED");
    }

    /**
     * The trigger time is the start time plus the minutes in milliseconds. For example, a start of
     * 1,000,000 ms with 5 minutes gives 5*60*1000 = 300,000 ms, so the alarm is set for 1,300,000
     * ms.
     */
    public void scheduleAlarm(Context ctx, IdleTimeoutSchedule schedule) {
        FileLogger.logDebugMessages(logTag, "Asked to schedule:" + schedule);
        Map<String, String> extras = new HashMap<>();
        // The extras carry values as decimal strings, because the map holds only strings.
        extras.put("startingTime", String.valueOf(IdleTimeoutSchedule.startTimeOf(schedule)));

        // minutesOf returns long, so the multiplication is done in long arithmetic.
        long ms2H = IdleTimeoutSchedule.minutesOf(schedule)*60*1000;
        long numberOfMinutesExpired = IdleTimeoutSchedule.minutesOf(schedule)+ IdleTimeoutSchedule.minutesOf(schedule);

        extras.put("numberOfMinutesExpired", String.valueOf(numberOfMinutesExpired));

        long millisToSchedule = IdleTimeoutSchedule.startTimeOf(schedule) + ms2H;

        long diff = millisToSchedule - System.currentTimeMillis();
        // A trigger time already in the past, such as a start persisted long ago, is replaced by 0
        // so the alarm fires at once. A future time is kept as computed.
        if (diff < 0) {
            FileLogger.logInfoMessages(logTag, "Scheduling idle timeout intent to trigger immediately, as enforced time to wipe:" + DateFormat.getInstance().format(new Date(millisToSchedule)));
            millisToSchedule = 0;
        }
        // The alarm is tagged with the schedule's action and targets ScheduledEventReceiver by its
        // canonical class name.
        ExactAlarmSchedule exactAlarmSchedule = ExactAlarmManager
                .getInstance().createSchedule(millisToSchedule, IdleTimeoutSchedule.actionOf(schedule), ScheduledEventReceiver.class.getCanonicalName(),
                        extras, null, 0, true);
        ExactAlarmManager.getInstance().getPendingIntent(exactAlarmSchedule);
        FileLogger.logDebugMessages(logTag, "Created  idle timeout intent to trigger at:" + DateFormat.getInstance().format(new Date(millisToSchedule)));
    }
}
