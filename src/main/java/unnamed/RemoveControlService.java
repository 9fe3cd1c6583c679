/*
 * Foreground service that shows a notice while device control is being removed. startRemoveControl
 * and stopRemoveControl build intents for a wrapper service class, tag them with command id 1 or
 * 2, and pass them to ForegroundServiceManager under type 10003; onStartCommand reads the id back.
 * Command 1 cancels all notifications, shows the removal notice in the foreground and arms a
 * five-minute main-thread timer that stops the service. Command 2 enters the foreground briefly
 * and then stops. showRemoveControlNotification uses the handler that onCreate makes, so onCreate
 * has to run first.
 */
package unnamed;

import androidx.core.app.NotificationCompat;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.services.RemoveControlNotificationServiceWrapper;
import com.zalrenex.maas360.android.control.ui.SplashActivity;

public class RemoveControlService extends ForegroundServiceBase {
    /**
     * Extra keys are built from the simple class name, for example
     * RemoveControlService.COMMAND_ID.
     */
    private static final String COMMAND_ID_EXTRA = (RemoveControlService.class.getSimpleName() + ".COMMAND_ID");
    private static final String IS_PORTAL_EXTRA = (RemoveControlService.class.getSimpleName() + ".IS_PORTAL");
    private static final String TAG = "xo5";
    private Handler mainHandler;

    public RemoveControlService(Context context) {
        super(context);
    }

    /**
     * Posts a blank ongoing notification under id 200, the same id the removal notice uses, so it
     * takes that notice's place.
     */
    private void showPersistentNotification() {
        startForeground(200, new NotificationCompat.Builder(getContext(), "M360IMP").setContentTitle("").setContentText("").setSmallIcon(DrawableResourceIds.maas_notify_small).setOngoing(true).setPriority(2).build());
    }

    public static void startRemoveControl(Context context, boolean z) {
        String str = TAG;
        Logger2.info(str, "Request to start remove control service with isPortal:" + z);
        Intent intent = new Intent(context, RemoveControlNotificationServiceWrapper.class);
        intent.putExtra(COMMAND_ID_EXTRA, 1);
        intent.putExtra(IS_PORTAL_EXTRA, z);
        ForegroundServiceManager.getInstance(context.getApplicationContext()).startServiceOfType(RemoveControlService.class, 10003, intent);
    }

    private void showRemoveControlNotification(boolean z) {
        // Every existing notification is cancelled first, so the removal notice is left on its
        // own.
        NotificationHelper.cancelAll((NotificationManager) ControlApplication.getInstance().getSystemService("notification"));
        String str = TAG;
        Logger2.info(str, "Canceling all existing notifications");
        Intent intent = new Intent(getContext(), SplashActivity.class);
        intent.setFlags(67108864 | 536870912);
        PendingIntent activity = PendingIntentHelper.getActivity(getContext(), 0, intent, 134217728);
        // The title reads remove-MDM-control in MDM mode or on a managed device type and
        // unlink-device otherwise; the text reads requested-by-IT-admin when z, the portal flag,
        // is true, and please-wait otherwise.
        NotificationCompat.Builder contentText = new NotificationCompat.Builder(getContext(), "M360IMP").setContentTitle(ControlUtils.isMdmMode() || ControlUtils.hasManagedDeviceType() ? getContext().getString(StringResourceIds2.remove_mdm_control_in_progress) : getContext().getString(StringResourceIds2.unlink_device_in_progress)).setContentText(z ? getContext().getString(StringResourceIds2.requested_by_it_admin) : getContext().getString(StringResourceIds2.please_wait));
        Notification build = contentText.setSmallIcon(DrawableResourceIds.maas_notify_small).setOngoing(false).setContentIntent(activity).setPriority(2).build();
        build.flags = 2;
        build.defaults |= 1;
        Logger2.info(str, "Showing remove control notification");
        startForeground(200, build);
        // Cancels any timeout still pending from an earlier command, so a repeated start restarts
        // the countdown instead of stacking a second one.
        this.mainHandler.removeCallbacksAndMessages(null);
        // After 300000 ms, which is five minutes, the notification is removed and the service
        // stops.
        this.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger2.info(TAG, "Notification time expired, will be removing notification");
                dismissNotifications();
            }
        }, 300000L);
    }

    /**
     * Leaves the foreground and removes its notification, then stops the service.
     */
    private void dismissNotifications() {
        stopForeground(true);
        stopSelf();
    }

    public static void stopRemoveControl(Context context) {
        Intent intent = new Intent(context, RemoveControlNotificationServiceWrapper.class);
        intent.putExtra(COMMAND_ID_EXTRA, 2);
        ForegroundServiceManager.getInstance(context.getApplicationContext()).stopServiceOfType(RemoveControlService.class, 10003, intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String str = TAG;
        Logger2.debug(str, "Creating service object:" + System.identityHashCode(this));
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDestroy() {
        String str = TAG;
        Logger2.debug(str, "Destroying service object:" + System.identityHashCode(this));
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int i, int i2) {
        // A null intent does nothing, and an unknown command id stops the service.
        if (intent != null) {
            int intExtra = intent.getIntExtra(COMMAND_ID_EXTRA, 0);
            if (intExtra != 1) {
                if (intExtra != 2) {
                    Logger2.warn(TAG, "Cannot identify this command id:" + intExtra, " destroying self");
                    stopSelf();
                } else {
                    Logger2.info(TAG, "Stop persistent notification using service object:" + System.identityHashCode(this));
                    // The stop command also calls startForeground, with the blank notification,
                    // before it dismisses.
                    showPersistentNotification();
                    dismissNotifications();
                }
            } else {
                Logger2.info(TAG, "Show persistent notification using service object:" + System.identityHashCode(this));
                showRemoveControlNotification(intent.getBooleanExtra(IS_PORTAL_EXTRA, false));
            }
        }
        return 2;
    }
}
