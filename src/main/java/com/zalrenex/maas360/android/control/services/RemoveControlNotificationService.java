/*
 * Shows or hides a high-priority foreground notification while device control is being removed or
 * the device is being unlinked. Callers use requestShow or requestStop, which start the service
 * with an integer command extra, plus a portal flag for the show command. The show command clears
 * all other notifications and enters the foreground with an ongoing notification. It also
 * schedules an automatic stop after five minutes on the service's Handler. The hide command, the
 * timeout and any unknown command all end the service.
 */
package com.zalrenex.maas360.android.control.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.ui.SplashActivity;
import com.zalrenex.maas360.android.utilities.NotificationUtils;
import unnamed.PendingIntentHelper;
import com.zalrenex.maas360.android.utilities.ServiceLauncher;

import unnamed.ResourceIds;
import unnamed.EnrollmentState;
import unnamed.AppLogger;

public class RemoveControlNotificationService extends Service {

    private static final String TAG = RemoveControlNotificationService.class.getSimpleName();

    private static final int NOTIFICATION_ID = 200;

    /**
     * The extra keys are prefixed with the class's simple name, so the intents built below and
     * onStartCommand must use these same constants.
     */
    private static final String EXTRA_COMMAND_ID = TAG + ".COMMAND_ID";

    private static final String EXTRA_IS_PORTAL = TAG + ".IS_PORTAL";

    private static final int COMMAND_SHOW = 1;

    private static final int COMMAND_HIDE = 2;

    /**
     * The handler is created in onCreate and holds the five-minute removal callback that
     * showRemoveControlNotification schedules.
     */
    private Handler handler;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent does nothing here, and the service simply returns not sticky.
        if (intent != null) {
            // A missing command extra reads as 0, which matches neither command and falls to the
            // default branch that stops the service.
            int commandId = intent.getIntExtra(EXTRA_COMMAND_ID, 0);
            switch (commandId) {
                case COMMAND_SHOW:
                    AppLogger.info(TAG, "Show persistent notification using service object:" + System.identityHashCode(this));
                    showRemoveControlNotification(intent.getBooleanExtra(EXTRA_IS_PORTAL, false));
                    break;
                case COMMAND_HIDE:
                    AppLogger.info(TAG, "Stop persistent notification using service object:" + System.identityHashCode(this));
                    // The hide command first enters the foreground with a blank placeholder
                    // notification, then immediately leaves the foreground and stops. Even a hide
                    // request therefore passes through startForeground.
                    startPersistentNotification();
                    stopPersistentNotification();
                    break;
                default:
                    AppLogger.warning(TAG, "Cannot identify this command id:" + commandId,
                            " destroying self");
                    stopSelf();
                    break;
            }
        }
        return START_NOT_STICKY;
    }

    private void startPersistentNotification() {

        // The notification uses empty title and text and only exists to satisfy startForeground
        // before stopPersistentNotification removes it.
        Notification notification = new NotificationCompat.Builder(this, "M360IMP")
                .setContentTitle("")
                .setContentText("")
                .setSmallIcon(ResourceIds.drawable.maas_notify_small)
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .build();

        startForeground(NOTIFICATION_ID, notification);
    }

    private void stopPersistentNotification() {
        // Passing true removes the notification as the service leaves the foreground, and stopSelf
        // then ends the service.
        stopForeground(true);
        stopSelf();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppLogger.debug(TAG, "Creating service object:" + System.identityHashCode(this));
        handler = new Handler();
    }

    @Override
    public void onDestroy() {
        AppLogger.debug(TAG, "Destroying service object:" + System.identityHashCode(this));
        super.onDestroy();
    }

    private void showRemoveControlNotification(boolean isRequestFromPortal) {
        // Cancel all existing notifications
        NotificationUtils.cancelAll((NotificationManager) ControlApplication.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE));
        AppLogger.info(TAG, "Canceling all existing notifications");

        Intent intent = new Intent(this, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_UPDATE_CURRENT lets a repeated show reuse the existing pending intent for request
        // code 0 while refreshing its extras.
        PendingIntent pendingIntent = PendingIntentHelper.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification removeNotification = new NotificationCompat.Builder(this, "M360IMP")
                .setContentTitle(EnrollmentState.isMdmControl() ? getString(ResourceIds.string.remove_mdm_control_in_progress) :
                        getString(ResourceIds.string.unlink_device_in_progress))
                .setContentText(isRequestFromPortal ? getString(ResourceIds.string.requested_by_it_admin) : getString(ResourceIds.string.please_wait))
                .setSmallIcon(ResourceIds.drawable.maas_notify_small)
                .setOnlyAlertOnce(false)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .build();
        // Plain assignment replaces any flag bits the builder set, leaving only
        // FLAG_ONGOING_EVENT.
        removeNotification.flags = Notification.FLAG_ONGOING_EVENT;
        // The OR adds the default sound while keeping any defaults the builder already set.
        removeNotification.defaults |= Notification.DEFAULT_SOUND;
        AppLogger.info(TAG, "Showing remove control notification");
        startForeground(NOTIFICATION_ID, removeNotification);

        // Removing pending callbacks means a repeated show restarts the five-minute window instead
        // of letting an earlier timer end the new notification.
        handler.removeCallbacksAndMessages(null);
        // 5 × 60 × 1000 = 300000 ms, which is five minutes.
        long intervalTime = 5 * 60 * 1000L;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppLogger.info(TAG, "Notification time expired, will be removing notification");
                stopPersistentNotification();
            }
        }, intervalTime);
    }

    public static void requestShow(Context context, boolean isRequestFromPortal) {
        AppLogger.info(TAG, "Request to start service with isPortal:" + isRequestFromPortal);
        Intent intent = new Intent(context, RemoveControlNotificationService.class);
        intent.putExtra(EXTRA_COMMAND_ID, COMMAND_SHOW);
        intent.putExtra(EXTRA_IS_PORTAL, isRequestFromPortal);
        // Both request methods send intents to the same service, so a show and a later stop reach
        // the same running instance through onStartCommand.
        ServiceLauncher.start(context, intent);
    }

    public static void requestStop(Context context) {
        Intent intent = new Intent(context, RemoveControlNotificationService.class);
        intent.putExtra(EXTRA_COMMAND_ID, COMMAND_HIDE);
        ServiceLauncher.start(context, intent);
    }
}
