/*
 * Plants a timebomb alarm that fires a set number of days after the last passcode unlock or app
 * launch. Each entry point first hands the APP_LAUNCHED and PASSCODE_UNLOCKED alarms to
 * cancelAllAlarms. scheduleTimebomb then saves a TimebombSchedule as JSON under Timebomb.Schedule.
 * It passes the schedule to buildAlarmIntent, which turns the days into an alarm time and gets the
 * PendingIntent from ExactAlarmManager. A debug key from the policy manager can shrink one day to
 * a minute or a second.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.container.exactalarms.ExactAlarmSchedule;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TimebombManager2 implements PasscodeUnlockHandler{

    private static final String TAG = "zs6";

    /**
     * The days are read from the current security policy on each call, so a changed policy takes
     * effect at the next unlock or launch.
     */
    private long getDaysInPolicy() {
        return AppComponent.getInstance().getPolicyManager().getSecurityPolicy().getTimebombDays();

    }

    /**
     * Returns true only when the policy debug key matches the minute key, ignoring case; a missing
     * component or policy manager counts as false.
     */
    public static boolean isDebugMinutes(){
        String timebombDebugMode = null;
        if(AppComponent.getInstance() != null && AppComponent.getInstance().getPolicyManager()!= null) {
            timebombDebugMode= AppComponent.getInstance().getPolicyManager().getDebugKey();
        }

        return !TextUtils.isEmpty(timebombDebugMode)
                && "MAAS360.DEBUG.TIMEBOMB.MIN".equalsIgnoreCase(timebombDebugMode);
    }

    /**
     * Works the same way as isDebugMinutes, but for the seconds key. Only one key is stored, so
     * the two modes cannot both be true.
     */
    public static boolean isDebugSeconds(){
        String timebombDebugMode = null;
        if(AppComponent.getInstance() != null && AppComponent.getInstance().getPolicyManager()!= null) {
            timebombDebugMode= AppComponent.getInstance().getPolicyManager().getDebugKey();
        }

        return !TextUtils.isEmpty(timebombDebugMode)
                && "MAAS360.DEBUG.TIMEBOMB.SEC".equalsIgnoreCase(timebombDebugMode);
    }

    private PendingIntent scheduleAlarm(long days,long expiredDays,
            String action,boolean persist) {
        // Days below 1, including 0 and negative values, schedule nothing and return null.
        if (days < 1L) {
            FileLogger.logInfoMessages(TAG,
                    "Days is less than minimum valid days:1 skipping scheduling alarms");
            return null;
        }

        // Once a selective wipe reason has been recorded, no new timebomb is planted.
        if (ControlApplication.getInstance().hasSelectiveWipeReason()) {
            FileLogger.logInfoMessages(
                    TAG,
                    "Selective wipe is already enforced, skipping scheduling");
            return null;
        }

        // The start time is now, so every reschedule restarts the countdown from this moment.
        long startTimeMilis = System.currentTimeMillis();
        Store settings = ControlApplication.getInstance().getSettingsManager()
                .getStore();

        TimebombSchedule schedule = new TimebombSchedule();
        schedule.setStartTime(startTimeMilis);
        schedule.setDays(days);
        schedule.setExpiredDays(expiredDays);
        schedule.setAction(action);

        if (persist) {
            settings.putString("Timebomb.Schedule",
                    schedule.toJson());
            FileLogger.logInfoMessages(TAG, "Persisting schedule as:" + schedule);
        } else {
            FileLogger.logDebugMessages(TAG, "Not persisting schedule");
        }
        // isOnlyBuild is the inverse of persist, so a persisted schedule also logs its planted
        // time.
        return buildAlarmIntent(schedule,!persist);
    }

    /**
     * Always persists, and all four public entry points go through this method.
     */
    private void scheduleTimebomb(long days,long expiredDays, String action){
        scheduleAlarm(days, expiredDays, action, true);
    }

    @Override
    public void onPasscodeUnlocked(Context context) {
        long daysInPolicy = getDaysInPolicy();
        FileLogger.logInfoMessages(TAG, "Passcode Unlocked with daysInPolicy: "+ daysInPolicy);
        // Earlier alarms for both actions are handed to cancelAllAlarms before the new one is
        // planted.
        cancelAllAlarms(context);
        scheduleTimebomb(daysInPolicy, 0, "PASSCODE_UNLOCKED");

    }

    public void onAppLaunched(Context context) {
        final long daysInPolicy = getDaysInPolicy();
        FileLogger.logInfoMessages(TAG, "App Launched with daysInPolicy: "+ daysInPolicy);
        cancelAllAlarms(context);
        scheduleTimebomb(daysInPolicy,0, "APP_LAUNCHED");
    }

    /**
     * Takes days and expiredDays from the caller instead of the policy. expiredDays only adds to
     * the numberOfDaysExpired extra and never moves the alarm time.
     */
    public void onAppLaunchedWithDays(Context context, long days, long expiredDays) {
        FileLogger.logInfoMessages(TAG, "App Launched with days: "+ days + " expired days:"+expiredDays);
        cancelAllAlarms(context);
        scheduleTimebomb(days,expiredDays, "APP_LAUNCHED");
    }

    /**
     * Builds one intent per action, aimed at ScheduledEventReceiver, and passes each intent to
     * ExactAlarmManager.handleAlarmIntent along with its action name.
     */
    public void cancelAllAlarms(Context context) {
        FileLogger.logInfoMessages(TAG,"Start: Canceling all pending intents");
        Intent appLaunchedIntent = new Intent(context,ScheduledEventReceiver.class);
        appLaunchedIntent.setAction("APP_LAUNCHED");
        ExactAlarmManager.getInstance().handleAlarmIntent(appLaunchedIntent, "APP_LAUNCHED");

        Intent passcodeUnlockedIntent = new Intent(context,ScheduledEventReceiver.class);
        passcodeUnlockedIntent.setAction("PASSCODE_UNLOCKED");
        ExactAlarmManager.getInstance().handleAlarmIntent(passcodeUnlockedIntent,"PASSCODE_UNLOCKED");
        FileLogger.logInfoMessages(TAG,"End: Canceling all pending intents");
    }

    public void onPasscodeUnlockedWithDays(Context context,
            long days, long expiredDays) {
        FileLogger.logInfoMessages(TAG, "Passcode Unlocked with days:"+ days + " expired days:"+expiredDays);
        cancelAllAlarms(context);
        scheduleTimebomb(days,expiredDays, "PASSCODE_UNLOCKED");
    }

    /**
     * The alarm time is the start plus days times one day in milliseconds; in debug mode a minute
     * or a second stands in for the day. For example, 3 days from start T gives T + 259200000, or
     * T + 180000 with the minute key. The extras carry the start time, and days plus expiredDays,
     * as strings.
     */
    public PendingIntent buildAlarmIntent(TimebombSchedule schedule, boolean isOnlyBuild) {

        Map<String, String> extras = new HashMap<String, String>();
        extras.put("startingTime",
                String.valueOf(schedule.getStartTime()));
        extras.put("numberOfDaysExpired",
                String.valueOf(schedule.getDays()+TimebombSchedule.expiredDaysOf(schedule)));

        long scheduleInterval = 0;
        scheduleInterval = schedule.getDays() * 86400000L;
        if(isDebugMinutes()){
            scheduleInterval = schedule.getDays() * 60000L;
        }

        if (isDebugSeconds())
            scheduleInterval = schedule.getDays() * 1000L;

        long alarmTime = schedule.getStartTime() + scheduleInterval;

        // check if the intent to be scheduled has already passed
        if ((alarmTime - System.currentTimeMillis()) < 0 ) {

            String timeToTrigger = DateFormat.getInstance().format(new Date(alarmTime));

            FileLogger.logInfoMessages(TAG,
                    "Scheduling timebomb to trigger immediately, as enforced time to wipe:" +
                            timeToTrigger );

            // A time already past is replaced by the current time, so the alarm is set to fire
            // immediately.
            alarmTime = System.currentTimeMillis();
        }

        // The schedule's action (APP_LAUNCHED or PASSCODE_UNLOCKED) becomes the alarm's action,
        // the same values cancelAllAlarms uses.
        ExactAlarmSchedule alarmSchedule = ExactAlarmManager
                .getInstance()
                .createSchedule(
                        alarmTime,
                        TimebombSchedule.actionOf(schedule),
                        ScheduledEventReceiver.class
                                .getCanonicalName(),
                        extras,
                        null,
                        0,
                        true);
        PendingIntent pendingIntent = ExactAlarmManager.getInstance().getPendingIntent(alarmSchedule);

        String timeToTrigger = new SimpleDateFormat(
                "dd-MMM-yyyy : hh:mm").format(new Date(alarmTime));

        // This only affects logging; the PendingIntent is returned either way.
        if (!isOnlyBuild) {
            FileLogger.logDebugMessages(TAG, "Timebomb has been planted :" +
                    schedule);

            FileLogger.logInfoMessages(TAG,
                    "Created timebomb schedule to trigger at:" +
                            timeToTrigger);
        }
        return pendingIntent;
    }

    /**
     * Plain data that Gson turns into JSON. Gson uses the field names as keys by default, so
     * renaming a field changes how saved Timebomb.Schedule values are read.
     */
    public static class TimebombSchedule {
        private long startTime;
        private long days;
        private long expiredDays;
        private String action;

        /**
         * Returns null for a null or empty string instead of parsing it.
         */
        public final static TimebombSchedule fromJson(String json) {
            TimebombSchedule schedule = null;
            if (!TextUtils.isEmpty(json)) {
                schedule = new Gson().fromJson(json,
                        TimebombSchedule.class);
            }
            return schedule;
        }

        public long getDays() {
            return days;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setDays(long days) {
            this.days = days;
        }

        public void setExpiredDays(long expiredDays) {
            this.expiredDays = expiredDays;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public String toJson() {
            return new Gson().toJson(this);
        }

        @Override
        public String toString() {
            return "TimebombSchedule [startTimeMillis=" + startTime + ", days="
                    + days + ", expiredDays="+expiredDays+", action=" + action + "]";
        }

        /**
         * Static accessors reach the private fields that have no getter; buildAlarmIntent uses
         * actionOf and expiredDaysOf.
         */
        static String actionOf(TimebombSchedule schedule) {
            return schedule.action;
        }

        static long daysOf(TimebombSchedule schedule) {
            return schedule.days;
        }

        static long expiredDaysOf(TimebombSchedule schedule) {
            return schedule.expiredDays;
        }

        static long startTimeOf(TimebombSchedule schedule) {
            return schedule.startTime;
        }
    }
}
