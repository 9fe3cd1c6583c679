/*
 * Manages one repeating broadcast alarm for location history, identified by an intent to the
 * location receiver with a fixed action and request code 0. Scheduling first checks for a matching
 * PendingIntent and only logs if one exists, so repeated calls don't stack alarms. Cancelling
 * removes the alarm and the PendingIntent itself, which lets a later call schedule again.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.zalrenex.maas360.android.locations.receiver.MaaS360LocationReceiver;

/**
 * Alarm scheduler for Location History.
 */
public class LocationHistoryAlarm {

    private static final String TAG = "kt3";

    private boolean isAlarmRegistered(Context context) {
        Intent alarmIntent = new Intent(context, MaaS360LocationReceiver.class)
                .setAction("ACTION_DEVICE_VIEW_LOCATION_ALARM");

        // FLAG_NO_CREATE asks for a lookup only, and a null result is read as no alarm registered.
        PendingIntent pi = PendingIntentHelper.getBroadcast(context, 0, alarmIntent,
                PendingIntent.FLAG_NO_CREATE);
        return pi != null;
    }

    public void cancelAlarm(Context context) {
        FileLogger.logInfoMessages(TAG, "LOC: Cancelling Loc History Alarm");

        Intent alarmIntent = new Intent(context, MaaS360LocationReceiver.class)
                .setAction("ACTION_DEVICE_VIEW_LOCATION_ALARM");
        PendingIntent pi = PendingIntentHelper.getBroadcast(context, 0, alarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        if (pi != null) {
            IntentScheduler.cancelAlarm(context, pi);
            // Cancelling the PendingIntent as well makes isAlarmRegistered report false
            // afterwards.
            pi.cancel();
        }
    }

    public void scheduleAlarm(Context context, long interval) {

        if (isAlarmRegistered(context)) {
            FileLogger.logInfoMessages(TAG, "LOC: History Alarm already running");
            return;
        }

        // The first alarm fires one interval from now on the elapsed-realtime clock; for example,
        // 900000 ms fires 15 minutes after scheduling and then every 15 minutes.
        long firstTime = SystemClock.elapsedRealtime() + interval;

        IntentScheduler.scheduleRepeatingBroadcast(context, firstTime, interval,
                "ACTION_DEVICE_VIEW_LOCATION_ALARM", MaaS360LocationReceiver.class);

        FileLogger.logInfoMessages(TAG, "LOC: Alarm registered for Loc History. Interval "
                + interval);
    }

}
