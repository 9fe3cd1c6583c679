package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.Map;

/**
 * Schedules the agent's deferred work: jobs through JobSchedulerHelper, and alarms that deliver
 * a broadcast, activity or service intent later.
 */
public class AlarmScheduler extends JobSchedulerHelper {

    private static final String TAG = "AlarmScheduler";

    /**
     * scheduleIntent starts the intent as an activity.
     */
    static final int INTENT_ACTIVITY = 1;

    /**
     * scheduleIntent sends the intent as a broadcast.
     */
    static final int INTENT_BROADCAST = 2;

    /**
     * scheduleIntent starts the intent as a service.
     */
    static final int INTENT_SERVICE = 3;

    public boolean isScheduled(int jobId) {
        return hasJob(jobId);
    }

    public void cancel(int jobId) {
        cancelJob(jobId);
    }

    /**
     * Broadcasts the action to the receiver every interval ms from startElapsed (elapsed real
     * time); id tells this alarm apart from the receiver's others.
     */
    public void scheduleAlarm(int id, long startElapsed, long interval, String action,
            Class<?> receiver) {
        Context context = ControlApplication.getInstance();
        Intent intent = new Intent(context, receiver);
        intent.setAction(action);
        PendingIntent pendingIntent = PendingIntentHelper.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager(context).setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, startElapsed,
                interval, pendingIntent);
    }

    private static AlarmManager alarmManager(Context context) {
        return (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Broadcasts the action to the receiver once, delay ms from now, with data as string extras.
     */
    public static void scheduleDelayedBroadcast(Context context, long delay, String action,
            Class<?> receiver, Map<String, String> data) {
        Intent intent = new Intent(context, receiver);
        intent.setAction(action);
        if (data != null) {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        PendingIntent pendingIntent = PendingIntentHelper.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmScheduler2.cancelAndSetAlarm(TAG, context, AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + delay, pendingIntent);
    }

    /**
     * Delivers the intent delay ms from now, as an activity, broadcast or service (INTENT_...).
     */
    public static void scheduleIntent(Context context, long delay, Intent intent, int intentType) {
        PendingIntent pendingIntent;
        switch (intentType) {
            case INTENT_ACTIVITY:
                pendingIntent = PendingIntentHelper.getActivity(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                break;
            case INTENT_SERVICE:
                pendingIntent = PendingIntentHelper.getService(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                break;
            default:
                pendingIntent = PendingIntentHelper.getBroadcast(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                break;
        }
        AlarmScheduler2.cancelAndSetAlarm(TAG, context, AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + delay, pendingIntent);
    }

    /**
     * Broadcasts the action to the receiver at triggerAtElapsed (elapsed real time) and then every
     * interval ms. The returned intent cancels the alarm.
     */
    public static PendingIntent scheduleRepeating(Context context, long triggerAtElapsed,
            long interval, String action, Class<?> receiver) {
        Intent intent = new Intent(context, receiver);
        intent.setAction(action);
        PendingIntent pendingIntent = PendingIntentHelper.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = alarmManager(context);
        alarmManager.cancel(pendingIntent);
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtElapsed, interval,
                pendingIntent);
        return pendingIntent;
    }

    public static void cancelAlarm(Context context, PendingIntent pendingIntent) {
        AlarmScheduler2.cancelAlarm(TAG, context, pendingIntent);
    }

    /**
     * Starts the service in the foreground where Android requires it (8.0 and later).
     */
    public static void startForegroundCompat(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
