/*
 * Implements NotificationSender by passing each call, with the system NotificationManager fetched
 * once in the constructor, to the matching NotificationHelper static method.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;

import com.zalrenex.maas360.android.control.ControlApplication;

public class NotificationSenderImpl implements NotificationSender {
    private final NotificationManager notificationManager;

    public NotificationSenderImpl() {
        // "notification" is the value of Context.NOTIFICATION_SERVICE; the application instance
        // must exist when this object is built.
        this.notificationManager = (NotificationManager) ControlApplication.getInstance().getSystemService("notification");
    }

    @Override
    public void cancelTagged(final String s, final String s2, final int i) {
        NotificationHelper.cancelTagged(this.notificationManager, s, s2, i);
    }

    @Override
    public void notifyTagged(final String s, final String s2, final int i, final Notification notification) {
        NotificationHelper.notifyTagged(this.notificationManager, s, s2, i, notification);
    }

    @Override
    public void cancelAllOfType(final String s) {
        NotificationHelper.cancelAllOfType(this.notificationManager, s);
    }

    @Override
    public void notifyType(final String s, final int i, final Notification notification) {
        NotificationHelper.notifyType(this.notificationManager, s, i, notification);
    }
}
