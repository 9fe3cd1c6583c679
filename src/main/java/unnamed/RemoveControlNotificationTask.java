/*
 * Ends the remove-control workflow by stopping its service and then posting a maximum-priority
 * notification whose expanded text reports success or failure from the session's request status;
 * the check itself always reports SUCCESS.
 */
package unnamed;

import androidx.core.app.NotificationCompat;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * Posts a notification indicating the result of the Remove Control
 * workflow.
 */
public class RemoveControlNotificationTask extends BaseControlCheck {
    /**
     * Constructs an instance of this task.
     *
     * @param context the context to use
     */
    public RemoveControlNotificationTask(final ControlApplication context) {
        super(context);
    }

    @Override
    public CheckResult getResult() {
        // The service is stopped before the notification is built and posted, and nothing here
        // waits for it to finish.
        RemoveControlService.stopRemoveControl(getApplication());

        final NotificationManager notificationManager =
                (NotificationManager)
                getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The collapsed content text is always the requested string, whatever the outcome; only
        // the expanded big-text style below varies.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(ControlApplication.getInstance(), "M360IMP")
                        .setContentTitle(
                                getApplication().getString(
                                        StringResourceIds.amapi_remove_notification_title))
                        .setContentText(
                                getApplication().getString(
                                        StringResourceIds.amapi_remove_control_requested));
        mBuilder.setSmallIcon(DrawableResourceIds.maas_notify_small).setPriority(Notification.PRIORITY_MAX).setAutoCancel(false);
        // Any request status other than SUCCESSFUL selects the failure string, so every
        // non-success value shows as failed.
        mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(
                getApplication().getString(
                        AppComponent.getSession().getRequest().getValue() != RequestStatus.SUCCESSFUL
                                ? StringResourceIds.amapi_remove_control_requested_failed

                                : StringResourceIds.amapi_remove_control_requested)));
        Notification notification = mBuilder.build();
        // OR-ing adds the default sound while keeping any default flags the builder already set on
        // the notification.
        notification.defaults |= Notification.DEFAULT_SOUND;
        NotificationHelper.notifyType(notificationManager,
                "MDM", 200, notification);
        // SUCCESS is returned even when the failure text was shown, so a caller cannot learn the
        // workflow outcome from this result.
        return CheckResult.SUCCESS;
    }

    @Override
    public int getStatus() {
        return 80;
    }
}
