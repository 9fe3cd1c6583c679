/*
 * Shows a foreground notification when it is started and removes it when it is destroyed. Each
 * start command builds the notification with a tap intent to SplashActivity, calls startForeground
 * and posts a timeout message to a main-looper handler. Two minutes later that message makes the
 * service stop itself. onDestroy drops any pending timeout before it clears the notification, so
 * nothing queued reaches a destroyed service.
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

import com.zalrenex.maas360.android.control.services.DeviceAdminServiceWrapper;
import com.zalrenex.maas360.android.control.ui.SplashActivity;

import java.util.concurrent.TimeUnit;

public class DeviceAdminNotificationService extends ForegroundServiceBase {

    private final static String TAG = "pi1";
    /**
     * Only message 1 is acted on, and it stops the service; every other what value is ignored.
     */
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: //Device admin activation timeout
                    FileLogger.logInfoMessages(TAG, "Timeout expired, stopping device admin notification service");
                    stopSelf();
                    break;
                default:
                    break;
            }
        }
    };

    public DeviceAdminNotificationService(Context serviceContext) {
        super(serviceContext);
    }

    static String getTag() {
        return TAG;
    }

    private void showForegroundNotification() {
        Intent ntfIntent = new Intent(getContext(), SplashActivity.class);
        ntfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntentHelper.getActivity(getContext(), 0, ntfIntent, 0);
        Notification notification = new NotificationCompat.Builder(getContext(), "M360INFO")
                .setContentTitle(getContext().getString(StringIds.pending_device_admin_activation))
                .setContentText(String.format(
                        getContext().getString(StringIds.device_admin_activation_sub_text), getContext().getString(StringIds.app_name)))
                .setSmallIcon(DrawableIds.maas_notify_small)
                .setContentIntent(pendingIntent)
                .e(false).build();

        // The timeout is posted after startForeground on every start, so repeated starts queue
        // several messages and the earliest one to arrive stops the service.
        startForeground(30, notification);
        FileLogger.logInfoMessages(TAG, "Started foreground service");
        Message timeoutMessage = Message.obtain(timeoutHandler, 1);
        timeoutHandler.sendMessageDelayed(timeoutMessage, TimeUnit.MINUTES.toMillis(2));
    }

    private void clearNotification() {
        stopForeground(true);
        FileLogger.logInfoMessages(TAG, "Device admin notification cleared");
    }

    /**
     * Only the application context is passed on, so the caller's context is not kept; 10001 and
     * the DeviceAdminServiceWrapper intent are handed to the manager as they stand.
     */
    public static void start(Context context) {
        ForegroundServiceManager foregroundServiceManager = ForegroundServiceManager.getInstance(context.getApplicationContext());
        foregroundServiceManager.startServiceOfType(DeviceAdminNotificationService.class,
                10001, new Intent(context.getApplicationContext(), DeviceAdminServiceWrapper.class));
    }

    @Override
    public void onDestroy() {
        // Removing every queued message first means a late timeout cannot call stopSelf after
        // teardown has begun.
        timeoutHandler.removeCallbacksAndMessages(null);
        clearNotification();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The notification is rebuilt and a fresh two-minute timeout is scheduled each time a
        // start command arrives.
        showForegroundNotification();
        return 2;
    }
}
