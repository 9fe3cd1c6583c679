/*
 * Schedules a broadcast Intent as a wakeup alarm, either at a wall-clock time or after a delay on
 * the clock that counts time since boot, and reports whether exact alarms are allowed. Each
 * schedule method builds a PendingIntent with request code 0 and FLAG_UPDATE_CURRENT. It passes
 * that PendingIntent, with the shared tag, to AlarmScheduler2's cancelAndSetExactAlarm helpers. It
 * then returns the same PendingIntent so the caller can refer to that alarm later.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

public class AlarmScheduler3 {
    private static final String TAG = "v12";

    /**
     * Checks if the app can schedule exact alarms.
     *
     * Exact alarms become a protected capability starting on API31.
     * Before this API31, all exact alarms are granted by default.
     *
     * @return is this application allowed to schedule exact alarms.
     */
    public static boolean canScheduleExact(AlarmManager am) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return am.canScheduleExactAlarms();
        }
        return true;
    }

    /**
     * timestampMsUtc is an absolute wall-clock time in epoch milliseconds. A null PendingIntent
     * skips scheduling and is returned as is.
     */
    public static PendingIntent scheduleRtcAt(Context context, long timestampMsUtc, Intent intent) {
        PendingIntent sender = PendingIntentHelper.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (sender != null)
            AlarmScheduler2.cancelAndSetExactAlarmAsync(TAG, context,
                    AlarmManager.RTC_WAKEUP, timestampMsUtc, sender);
        return sender;
    }

    /**
     * Converts the delay to wall-clock time first. For example, delayMs 5000 at currentTimeMillis
     * 1,000,000 gives a trigger time of 1,005,000.
     */
    public static PendingIntent scheduleRtcAfter(Context context, long delayMs, Intent intent) {
        PendingIntent sender = PendingIntentHelper.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (sender != null)
            AlarmScheduler2.cancelAndSetExactAlarmAsync(TAG, context,
                    AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delayMs, sender);
        return sender;
    }

    /**
     * triggerAtMs is an absolute elapsedRealtime value, not a delay. This path calls the
     * synchronous cancelAndSetExactAlarm rather than the async variant.
     */
    public static PendingIntent scheduleElapsedInexact(Context context, long triggerAtMs, Intent intent) {
        PendingIntent sender = PendingIntentHelper.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmScheduler2.cancelAndSetExactAlarm(TAG, context,
                AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtMs, sender);
        return sender;
    }

    /**
     * Adds the delay to SystemClock.elapsedRealtime(), which counts time since boot including deep
     * sleep, so changes to the wall clock do not move this alarm.
     */
    public static PendingIntent scheduleElapsedAfter(Context context, long delayMs, Intent intent) {
        PendingIntent sender = PendingIntentHelper.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmScheduler2.cancelAndSetExactAlarmAsync(TAG, context,
                AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delayMs, sender);
        return sender;
    }
}
