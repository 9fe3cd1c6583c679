/*
 * Posts a high-priority notification through the application's notification service. The first
 * message is the title and the second is the body and expanded text. The notification uses the
 * app's small and large icons and the "M360IMP" channel, and is handed to
 * NotificationHelper.notifyType with "MDM" and 59.
 */
package unnamed;

import androidx.core.app.NotificationCompat;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.zalrenex.maas360.android.control.ControlApplication;

public class NotificationHelper3 {

    private ControlApplication context;

    public NotificationHelper3(ControlApplication context) {
        this.context = context;
    }

    public void showNotification(String message1, String message2) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The large icon drawable must be a BitmapDrawable, or this cast throws
        // ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) context.getResources().getDrawable(DrawableResourceIds
                .maas_notify)).getBitmap();
        NotificationHelper.notifyType(notificationManager, "MDM", 59,
                new NotificationCompat.Builder(context,
                        "M360IMP")
                        .setContentTitle(message1)
                        .setContentText(message2)
                        .setSmallIcon(DrawableResourceIds.maas_notify_small)
                        .setLargeIcon(bitmap)
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setAutoCancel(true)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message2))
                        .build());
    }
}
