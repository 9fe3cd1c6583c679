/*
 * Runs an inactivity timebomb. A policy sets a number of days, a schedule holding a start time and
 * a day count is persisted as JSON in the settings store, and TimebombManager2 sets and cancels
 * the alarms. handleMessage reacts to boot and to app-launch or passcode-unlock messages. It
 * either reschedules the remaining days or, once the period has run out, runs a selective wipe and
 * posts a notification. onNewPolicy starts a fresh schedule when the policy's day count changes,
 * and clearSchedule removes the persisted schedule and cancels the alarms.
 */
package unnamed;

import androidx.core.app.NotificationCompat;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.ipc.util.SelectiveWipeReasons;

import java.util.Calendar;

public class TimebombManager {
    private static final String TAG = "ns6";

    private static TimebombManager2.TimebombSchedule getPersistedSchedule() {
        final String persistedSchedule = ControlApplication.getInstance().getSettingsManager().getSettingsStore().getValue("Timebomb.Schedule");
        return TimebombManager2.TimebombSchedule.fromJson(persistedSchedule);
    }

    public static void handleMessage(final String s, final Bundle bundle, final ControlApplication controlApplication) {
        if (!controlApplication.isLicensed()) {
            FileLogger.logErrorMessages(TimebombManager.TAG, "Agent inactive");
            return;
        }
        FileLogger.logInfoMessages(TimebombManager.TAG, "Received msg: ", s);
        // A day count below 1 clears the schedule but does not return, so a launch or unlock
        // message below is still checked against that count.
        final int timebombDays = AppComponent.getComponent().getAccountConfig().getDeviceSecurityHelper().getTimebombDays();
        if (timebombDays < 1) {
            clearSchedule();
        } else if ("android.intent.action.BOOT_COMPLETED".equals(s)) {
            rescheduleFromPersisted();
        }
        if ("APP_LAUNCHED".equals(s) || "PASSCODE_UNLOCKED".equals(s)) {
            if (bundle == null) {
                FileLogger.logInfoMessages(TimebombManager.TAG, "Invalid data");
                return;
            }
            final String startingTime = bundle.getString("startingTime");
            final String daysExpired = bundle.getString("numberOfDaysExpired");
            // A missing or non-numeric startingTime or numberOfDaysExpired makes Long.parseLong
            // throw NumberFormatException out of this method.
            final long startTime = Long.parseLong(startingTime);
            final long expiredDays = Long.parseLong(daysExpired);
            FileLogger.logInfoMessages(TimebombManager.TAG, "DaysMentionedInPolicy " + timebombDays, " DaysReceivedInIntent " + expiredDays);
            boolean preEmptiveWipe = false;
            // More days expired than the policy allows forces a wipe without the date check. Fewer
            // days reschedules the rest: for example, a policy of 10 with 4 expired leaves 6 days.
            // Only an equal count goes on to the date check.
            if (timebombDays < expiredDays) {
                preEmptiveWipe = true;
            } else if (timebombDays > expiredDays) {
                FileLogger.logInfoMessages(TimebombManager.TAG, "Rescheduling timebomb");
                final int remainingDays = timebombDays - (int) expiredDays;
                final TimebombManager2 timebombManager2 = new TimebombManager2();
                if (s.equals("APP_LAUNCHED")) {
                    timebombManager2.onAppLaunchedWithDays(controlApplication, remainingDays, expiredDays);
                    return;
                }
                if (s.equals("PASSCODE_UNLOCKED")) {
                    timebombManager2.onPasscodeUnlockedWithDays(controlApplication, remainingDays, expiredDays);
                }
                return;
            }
            // The due time is startTime plus expiredDays whole days of 86400000 ms, so 3 days
            // expired puts it 259200000 ms after the start.
            boolean isTodayOrPast = isDateReached(86400000L * expiredDays + startTime);
            // A date-based wipe also needs the start time in the message to equal the persisted
            // schedule's start time; a pre-emptive wipe does not.
            final boolean consistentWithDb = getPersistedSchedule().getStartTime() == startTime;
            // Debug modes replace the day unit with minutes or seconds. The seconds check runs
            // last, so it wins when both modes are set.
            if (TimebombManager2.isDebugMinutes()) {
                isTodayOrPast = (System.currentTimeMillis() >= 60000L * expiredDays + startTime);
            }
            if (TimebombManager2.isDebugSeconds()) {
                isTodayOrPast = (System.currentTimeMillis() >= startTime + expiredDays * 1000L);
            }
            FileLogger.logInfoMessages(TimebombManager.TAG, "isTodayOrPast " + isTodayOrPast, " consistentWithDb " + consistentWithDb, " preEmptiveWipe " + preEmptiveWipe);
            if ((isTodayOrPast && consistentWithDb) || preEmptiveWipe) {
                logTriggered(timebombDays, startingTime, daysExpired);
                // The wipe runs before the notification is built, and the method returns once the
                // notification is posted.
                SelectiveWipeHandler.getInstance(controlApplication).executeSelectiveWipe(true, true, SelectiveWipeReasons.TIMEBOMB);
                final NotificationManager systemService = (NotificationManager)controlApplication.getSystemService("notification");
                final int selective_wipe_applied = StringResourceIds2.selective_wipe_applied;
                final Notification build = new NotificationCompat.BigTextStyle(new NotificationCompat.Builder(controlApplication, "M360IMP").setContentTitle(controlApplication.getString(StringResourceIds2.app_name) + " " + controlApplication.getString(StringResourceIds2.app_inactivity)).setContentText(controlApplication.getString(selective_wipe_applied)).setSmallIcon(DrawableResourceIds.notification_small_messages).setTicker(controlApplication.getString(selective_wipe_applied)).setContentIntent(PendingIntentHelper.getActivity(controlApplication, 0, new Intent(), 67108864)).setPriority(1)).bigText(controlApplication.getString(selective_wipe_applied)).build();
                final Notification notification = build;
                // Both flag fields are OR-ed onto the built notification, so the values the
                // builder set are kept; notification and notification2 are the same object as
                // build.
                notification.flags |= 0x10;
                final Notification notification2 = build;
                notification2.defaults |= 0x1;
                NotificationHelper.notifyType(systemService, "MDM", 14, build);
                return;
            }
            FileLogger.logInfoMessages(TimebombManager.TAG, "Timebomb triggered: Not applying selective wipe, as it is not the current day or past");
        }
    }

    public static void onNewPolicy() {
        FileLogger.logInfoMessages(TimebombManager.TAG, "Received new policy available");
        final ControlApplication instance = ControlApplication.getInstance();
        final TimebombManager2.TimebombSchedule persistedSchedule = getPersistedSchedule();
        final AccountConfig accountConfig = AppComponent.getComponent().getAccountConfig();
        if (accountConfig == null) {
            FileLogger.logInfoMessages(TimebombManager.TAG, "Received Persona Policy as null");
            return;
        }
        if (accountConfig.getDeviceSecurityHelper() == null) {
            FileLogger.logInfoMessages(TimebombManager.TAG, "Received device security helper as null");
            return;
        }
        final int timebombDays = accountConfig.getDeviceSecurityHelper().getTimebombDays();
        // A day count of Integer.MAX_VALUE clears the schedule and alarms and stops here.
        if (timebombDays == Integer.MAX_VALUE) {
            clearSchedule();
            FileLogger.logInfoMessages(TimebombManager.TAG, "Timebomb cleared due to policy switch");
            return;
        }
        // A new schedule starts only when none is persisted or the policy's day count differs from
        // it, so a repeated identical policy keeps the original start time.
        if (persistedSchedule == null || timebombDays != persistedSchedule.getDays()) {
            new TimebombManager2().onAppLaunched(instance);
            return;
        }
        FileLogger.logInfoMessages(TimebombManager.TAG, "No need to create a fresh schedule, since a schedule is already persisted");
    }

    public static void restoreSchedule() {
        rescheduleFromPersisted();
    }

    /**
     * Returns true once the target time has passed. For a future target it still returns true when
     * both Calendar instances, in the default time zone, agree on fields 1 and 6, and returns
     * false otherwise.
     */
    public static boolean isDateReached(final long timeInMillis) {
        final long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis >= timeInMillis) {
            return true;
        }
        final Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(currentTimeMillis);
        final Calendar instance2 = Calendar.getInstance();
        instance2.setTimeInMillis(timeInMillis);
        FileLogger.logInfoMessages(TimebombManager.TAG, "" + instance.get(1) + instance.get(6) + instance2.get(1) + instance2.get(6));
        return instance.get(1) == instance2.get(1) && instance.get(6) == instance2.get(6);
    }

    /**
     * Writes the same text to both the info log and the XEntry log.
     */
    private static void logTriggered(final int i, final String str, final String str2) {
        FileLogger.logInfoMessages(TimebombManager.TAG, "Timebomb triggered. Then Starting time " + str + " Then Starting date " + str2 + " Days in Policy " + i);
        FileLogger.logXEntry(TimebombManager.TAG, "Timebomb triggered. Then Starting time " + str + " Then Starting date " + str2 + " Days in Policy " + i);
    }

    /**
     * Removes the persisted schedule first and then cancels every alarm through TimebombManager2;
     * both steps run even when no schedule exists.
     */
    public static void clearSchedule() {
        final ControlApplication instance = ControlApplication.getInstance();
        FileLogger.logInfoMessages(TimebombManager.TAG, "Cleaning up persisted schedule");
        instance.getSettingsManager().getSettingsStore().remove("Timebomb.Schedule");
        FileLogger.logInfoMessages(TimebombManager.TAG, "Cancelling alarms");
        new TimebombManager2().cancelAllAlarms(instance);
    }

    /**
     * Cancels all alarms first and then rebuilds them from the persisted schedule; when no
     * schedule is persisted, existing alarms are left untouched.
     */
    private static void rescheduleFromPersisted() {
        final ControlApplication instance = ControlApplication.getInstance();
        final TimebombManager2.TimebombSchedule persistedSchedule = getPersistedSchedule();
        if (persistedSchedule != null) {
            FileLogger.logInfoMessages(TimebombManager.TAG, "Persistent schedule found:" + persistedSchedule);
            final TimebombManager2 timebombManager2 = new TimebombManager2();
            timebombManager2.cancelAllAlarms(instance);
            timebombManager2.buildAlarmIntent(persistedSchedule, false);
            return;
        }
        FileLogger.logInfoMessages(TimebombManager.TAG, "Persistent schedule not found");
    }
}
