/*
 * Turns ExactAlarmSchedule records into alarms. buildIntent rebuilds an Intent from the schedule's
 * stored class name, action, payload and extras. scheduleAlarm hands that intent to
 * AlarmScheduler3, choosing the call by the schedule's request code, which holds the alarm type,
 * and by its enabled flag. computeTriggerTime turns an already-passed time into 0 for callers.
 * cancelPendingIntent and canScheduleExactAlarms use the AppComponent context instead of the one
 * stored here.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;

import com.zalrenex.maas360.android.control.container.exactalarms.ExactAlarmSchedule;

import java.sql.Timestamp;
import java.util.Map;

public class ExactAlarmScheduler2 {

    private final static String logTag = "t12";
    private final Context context;

    public ExactAlarmScheduler2(android.content.Context context) {
        this.context = context;
    }

    public boolean canScheduleExactAlarms() {
        // Gets the AlarmManager from the AppComponent context, not from the constructor's context.
        AlarmManager alarmManager = (AlarmManager) AppComponent.getInstance().getContext().getSystemService(Context.ALARM_SERVICE);
        return AlarmScheduler3.canScheduleExact(alarmManager);
    }

    public void cancelPendingIntent(Intent intent) {
        if (intent != null) {
            // Request code 0 and FLAG_UPDATE_CURRENT are passed to PendingIntentHelper; when it
            // returns null, nothing is cancelled.
            PendingIntent pendingIntent = PendingIntentHelper.getBroadcast(AppComponent.getInstance().getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            if (pendingIntent != null) {
                IntentScheduler.cancelAlarm(AppComponent.getInstance().getContext(), pendingIntent);
            }
        }
    }

    public Intent buildIntent(ExactAlarmSchedule schedule) {
        Intent intent = null;
        try {
            // The alarm key is loaded as a class name. If it cannot be loaded, intent stays null
            // and null is returned.
            intent = new Intent(context, Class.forName(schedule.getAlarmKey()));
            intent.setAction(schedule.getAction());
            if (schedule.getPayload() != null) {
                // The payload becomes the intent's data URI, and each extra is copied as a string
                // extra.
                intent.setData(Uri.parse(schedule.getPayload()));
            }
            if (schedule.getExtras() != null && !schedule.getExtras().isEmpty()) {
                for (Map.Entry<String, String> entry : schedule.getExtras().entrySet()) {
                    intent.putExtra(entry.getKey(), entry.getValue());
                }
            }
        } catch (ClassNotFoundException e) {
            FileLogger.logError(logTag, e);
        } catch (Exception e) {
            // A failure after the Intent is constructed returns the partly built intent rather
            // than null.
            FileLogger.logError(logTag, e);
        }
        return intent;
    }

    /**
     * Returns the trigger time of the schedule, or 0 when an enabled alarm's time has already passed.
     *
     * @param schedule
     * @return triggerTime
     */
    public long computeTriggerTime(ExactAlarmSchedule schedule) {
        final long triggerTime = schedule.getTriggerTime();
        // The request code is compared with AlarmManager alarm types; any other value returns the
        // stored time unchanged.
        switch (schedule.getRequestCode()) {
            case AlarmManager.RTC_WAKEUP:
                // Wall-clock case: an enabled alarm that was due 5 s ago yields 0. One due exactly
                // now is not before now, so it keeps its time.
                if (schedule.isEnabled() && new Timestamp(triggerTime).before(new Timestamp(System.currentTimeMillis()))) {
                    FileLogger.logDebugMessages(logTag, "Scheduling pending intent for " + schedule.getAction() + "to trigger immediately");
                    return 0;
                }
                break;
            case AlarmManager.ELAPSED_REALTIME_WAKEUP:
                // Boot-clock case uses <=, so a time equal to elapsedRealtime() already yields 0.
                if (schedule.isEnabled() && triggerTime <= SystemClock.elapsedRealtime()) {
                    FileLogger.logDebugMessages(logTag, "Scheduling pending intent for " + schedule.getAction() + "to trigger immediately");
                    return 0;
                }
                break;
            default:
                break;
        }
        // Disabled schedules and times still in the future return the stored value as-is.
        return triggerTime;
    }

    /**
     * Schedules the given ExactAlarmSchedule.
     *
     * @param schedule The ExactAlarmSchedule to schedule.
     * @return The PendingIntent for the scheduled alarm.
     */
    public PendingIntent scheduleAlarm(ExactAlarmSchedule schedule) {
        // Uses the stored trigger time directly; computeTriggerTime is not applied here.
        final long triggerTime = schedule.getTriggerTime();
        final Intent intent = buildIntent(schedule);
        int requestCode = schedule.getRequestCode();
        // Each alarm type sends enabled and disabled schedules to different AlarmScheduler3 calls.
        // The intent handed over is null if buildIntent could not load the class.
        if (requestCode == AlarmManager.RTC_WAKEUP) {
            if (schedule.isEnabled()) {
                return AlarmScheduler3.scheduleRtcAt(context, triggerTime, intent);
            } else {
                return AlarmScheduler3.scheduleRtcAfter(context, triggerTime, intent);
            }
        } else if (AlarmManager.ELAPSED_REALTIME_WAKEUP == requestCode) {
            if (schedule.isEnabled()) {
                return AlarmScheduler3.scheduleElapsedInexact(context, triggerTime, intent);
            } else {
                return AlarmScheduler3.scheduleElapsedAfter(context, triggerTime, intent);
            }
        }
        // Any other request code schedules nothing and returns null, although the intent was still
        // built.
        return null;
    }


}
