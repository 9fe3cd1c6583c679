/*
 * Shows, dismisses and schedules a usage policy notification. showNotification posts the
 * notification built from the given text under tag "MDM" and id 48, and dismissNotification
 * cancels that same tag and id. scheduleNotification and cancelScheduledNotifications build the
 * same broadcast to ScheduledEventReceiver with action DISPLAY_USAGE_POLICY_NOTIFICATION and
 * request code 0, so the cancel matches the alarm the schedule set. Both skip the alarm call when
 * PendingIntentHelper returns null.
 */
package unnamed;

import androidx.core.app.NotificationCompat;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.fragment.ui.DelegatorActivity;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;

import java.util.Calendar;

public class UsagePolicyNotifier {
    private static final String TAG = "r37";

    private final ControlApplication context;

    UsagePolicyNotifier(final ControlApplication context) {
        this.context = context;
    }

    private Notification buildNotification(final String content) {
        // Used as the content intent, so tapping the notification opens DelegatorActivity with the
        // container_type extra.
        final Intent hideNotificationIntent = new Intent(context, DelegatorActivity.class);
        hideNotificationIntent.putExtra("container_type", "container_usage_policy_notification");
        // FLAG_UPDATE_CURRENT makes an existing matching pending intent take this intent's extras
        // instead of creating a new one.
        final PendingIntent deletePendingIntent = PendingIntentHelper.getActivity(context, 0, hideNotificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        final NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, "M360IMP");
        // The big text style shows the full content when expanded, while the content text is the
        // collapsed single line.
        builder.setSmallIcon(DrawableIds6.maas_notify_small)
               .setLargeIcon(ControlUtils.loadBrandedIcon(context,
                                                          DrawableResourceIds.maas_notify, "brandedAndroidAppIcon"))
               .setContentTitle(context.getResources().getString(StringRes.usage_policy_notification_title))
               .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
               .setContentText(content)
               .setNumber(0)
               .setContentIntent(deletePendingIntent);

        final Notification notification = builder.build();
        // Flags are OR-ed after build to keep the builder's own bits; auto-cancel removes the
        // notification once tapped, and the default sound plays when posted.
        notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
        notification.defaults = notification.defaults | Notification.DEFAULT_SOUND;
        return notification;
    }

    void cancelScheduledNotifications() {
        FileLogger.logInfoMessages(TAG, "Cancelling scheduled usage policy notifications");
        final Intent intent = new Intent(context, ScheduledEventReceiver.class);
        intent.setAction("DISPLAY_USAGE_POLICY_NOTIFICATION");
        final int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // Must match the scheduling intent in action, target and request code, or the cancel would
        // miss the alarm.
        final PendingIntent pendingIntent = PendingIntentHelper.getBroadcast(context, 0, intent, flags);
        if (pendingIntent != null) {
            IntentScheduler.cancelAlarm(context, pendingIntent);
        }
    }

    void showNotification(final String content) {
        FileLogger.logInfoMessages(TAG, "Displaying usage policy notification");
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        NotificationHelper.notifyType(notificationManager, "MDM", 48,
                buildNotification(content));
    }

    void dismissNotification() {
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        NotificationHelper.cancelType(notificationManager, "MDM", 48);
    }

    /**
     * Schedules a daily alarm that shows the usage policy notification.
     */
    void scheduleNotification(final int hourOfDay) {
        FileLogger.logInfoMessages(TAG, "Scheduling usage policy notification at hour: " + hourOfDay);
        // Only hour, minute and second are replaced, so today's date and current milliseconds
        // stay: for hourOfDay 9 at 14:30 the start time is 09:00 today, already past. Calendar is
        // lenient by default, so 25 rolls to 01:00 the next day.
        final Calendar calendar = Calendar.getInstance();
        //Set the specified hour
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        // Repeat the notification daily
        final long interval = AlarmManager.INTERVAL_DAY;

        // create an intent targeted at our ScheduledEventReceiver class
        final Intent intent = new Intent(context, ScheduledEventReceiver.class);
        intent.setAction("DISPLAY_USAGE_POLICY_NOTIFICATION");

        final int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // Same action, target and request code as cancelScheduledNotifications, so each call
        // replaces one shared alarm instead of adding another.
        final PendingIntent pendingIntent = PendingIntentHelper.getBroadcast(context, 0, intent, flags);
        if (pendingIntent != null) {
            // The start time and a one-day interval are passed with the pending intent to set the
            // daily repetition.
            AlarmScheduler2.cancelAndSetRepeatingAlarmAsync(TAG, context, 0, calendar.getTimeInMillis(), interval,
                    pendingIntent);
        }
    }
}
