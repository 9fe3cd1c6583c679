/*
 * Shows and cancels one notification identified by the tag "MDM" and id 50, whose pending intent
 * targets NotificationIntentHandler. showTerminatedNotification builds it from app resources and
 * cancels any earlier copy before posting it. cancelTerminatedNotification removes it. Both log a
 * warning first and reach the NotificationManager through the application instance.
 */
package unnamed;

import androidx.core.app.NotificationCompat;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.services.intenthandlers.NotificationIntentHandler;

public class NotificationHelper2 {
    private static final String TAG = "jq6";

    public static void cancelTerminatedNotification() {
        FileLogger.logWarningMessages(TAG, "Cancelling terminated customer notification");
        NotificationManager notificationManager = (NotificationManager) ControlApplication.getInstance().getSystemService("notification");
        NotificationHelper.cancelType(notificationManager, "MDM", 50);
    }

    public static void showTerminatedNotification() {
        FileLogger.logWarningMessages(TAG, "Showing terminated customer notification to remove control");
        Context context = ControlApplication.getInstance();
        Intent intent = new Intent(context, NotificationIntentHandler.class);
        intent.setAction("REMOVE_MDM_CONTROL_FROM_NOTIFICATION");
        PendingIntent activity = PendingIntentHelper.getService(context, 0, intent, 134217728);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "M360IMP");
        Bitmap bitmaps = ControlUtils.loadBrandedIcon(context, DrawableResourceIds.maas_notify, "brandedAndroidAppIcon");
        String string = context.getString(StringResourceIds2.terminated_cust_desc);
        String string2 = context.getString(StringResourceIds2.remove_management);
        // The builder chain receives the app name, small icon, branded bitmap, description text
        // and an action made of the apply icon, the removal label and the pending intent; the same
        // description is then set as the big-text body.
        Notification notification = new NotificationCompat.BigTextStyle(builder.j(ControlUtils.getAppName()).y(DrawableResourceIds.maas_notify_small).p(bitmaps).v(1).i(string).e(true).a(DrawableResourceIds.apply, string2, activity)).i(string).c();
        // Plain assignment replaces any flags the builder put on the notification with this single
        // value.
        notification.flags = 32;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        // Cancelling first drops an earlier notification with the same tag and id before the new
        // one is posted.
        cancelTerminatedNotification();
        NotificationHelper.notifyType(notificationManager, "MDM", 50, notification);
    }
}
