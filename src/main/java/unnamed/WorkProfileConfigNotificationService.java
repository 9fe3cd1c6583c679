/*
 * Foreground service that shows a notification about pending work profile configuration until it
 * is stopped or ten minutes pass. schedule and cancel start and stop it through
 * ForegroundServiceManager under type 10002, with an intent for
 * DPCNativeConfigurationServiceWrapper. Each start command posts the notification and a delayed
 * timeout message on a main-thread handler. That message calls stopSelf, and onDestroy clears
 * pending messages and removes the notification.
 */
package unnamed;

import androidx.core.app.NotificationCompat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalrenex.maas360.android.control.services.impl.DPCNativeConfigurationServiceWrapper;
import com.zalrenex.maas360.android.control.ui.SplashActivity;

public class WorkProfileConfigNotificationService extends ForegroundServiceBase {

    private static final String TAG = "x91";

    /**
     * Runs on the main looper; only message code 1, the timeout, has an effect, and other codes
     * are ignored.
     */
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    FileLogger.logInfoMessages(getTag(), "Timeout expired, stopping Work Profile configuration notification service");
                    stopSelf();
                    break;

                default:
                    break;
            }
        }
    };

    public WorkProfileConfigNotificationService(Context context) {
        super(context);
    }

    static String getTag() {
        return TAG;
    }

    /**
     * Show a foreground notification when we start out
     */
    private void showForegroundNotification() {
        Intent intent = new Intent(getContext(), SplashActivity.class);
        // Tapping the notification opens SplashActivity, reusing an instance already on top or
        // clearing the activities above an existing one instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntentHelper.getActivity(getContext(), 0, intent, 0);

        String channelId = "M360INFO";
        // Posted on the channel with ID M360INFO; auto-cancel is off, so a tap does not dismiss it
        // while the service runs.
        Notification notification = new NotificationCompat.Builder(getContext(), channelId)
                .setContentTitle(getContext().getString(StringResources.pending_work_profile_configuration))
                .setContentText(getContext().getString(StringResources.work_profile_configuration_sub_text))
                .setSmallIcon(DrawableResources.maas_notify_small)
                .setContentIntent(pendingIntent)
                .setAutoCancel(false)
                .build();

        startForeground(30, notification);
        FileLogger.logInfoMessages(TAG, "Started foreground service");

        // 10 × 60 × 1000 = 600,000 ms, ten minutes. Every start command posts another timeout, and
        // the earliest one to fire stops the service.
        Message message = Message.obtain(timeoutHandler, 1);
        // If we wait too long, stop the service and call it quits
        timeoutHandler.sendMessageDelayed(message, 10 * 60 * 1000);
    }

    public static void schedule(Context context) {
        ForegroundServiceManager.getInstance(context.getApplicationContext())
                .startServiceOfType(
                        WorkProfileConfigNotificationService.class,
                        10002,
                        new Intent(context.getApplicationContext(), DPCNativeConfigurationServiceWrapper.class));
    }

    /**
     * Clear Work Profile notification
     */
    private void clearNotification() {
        stopForeground(true);
        FileLogger.logInfoMessages(TAG, "Work Profile configuration notification cleared");
    }

    public static void cancel(Context context) {
        ForegroundServiceManager.getInstance(context.getApplicationContext())
                .stopServiceOfType(
                        WorkProfileConfigNotificationService.class,
                        10002,
                        new Intent(context.getApplicationContext(), DPCNativeConfigurationServiceWrapper.class));
    }

    @Override
    public void onDestroy() {
        // Dropping all queued messages first keeps a pending timeout from calling stopSelf on a
        // service that is already being destroyed.
        timeoutHandler.removeCallbacksAndMessages(null);
        clearNotification();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showForegroundNotification();
        // 2 is Service.START_NOT_STICKY, so the system does not recreate the service after killing
        // it.
        return 2;
    }
}
