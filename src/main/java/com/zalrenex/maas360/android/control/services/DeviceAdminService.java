/*
 * Shows a foreground notification asking the user to finish device admin activation, and removes
 * it after a fixed timeout. Each start command builds the notification, whose tap opens
 * SplashActivity, and enters the foreground with it. It then queues a delayed expiry message on
 * the service's Handler. When that message arrives the service stops itself, and onDestroy drops
 * any pending messages and removes the notification.
 */
package com.zalrenex.maas360.android.control.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.core.app.NotificationCompat;

import com.zalrenex.maas360.android.control.ui.SplashActivity;
import unnamed.PendingIntentHelper;

import unnamed.ResourceIds;
import unnamed.AppLogger;

public class DeviceAdminService extends Service {

    private static final String TAG = DeviceAdminService.class.getSimpleName();

    private static final int NOTIFY_ID = 30;

    /**
     * 2 × 60 × 1000 = 120000 ms, so the notification stays for two minutes after the latest start
     * command.
     */
    private static final long TIMEOUT_MS = 2 * 60 * 1000;

    private static final int MSG_EXPIRED = 1;

    /**
     * The handler is built while the service object is constructed, so it binds to that thread's
     * looper, and only MSG_EXPIRED triggers any work.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_EXPIRED) {
                AppLogger.info(TAG, "Timeout expired, stopping device admin notification service");
                DeviceAdminService.this.stopSelf();
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showForeground();
        // Not sticky: if the process is killed, the system will not restart the service just to
        // show the notification again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending message, so an expiry queued earlier cannot call
        // stopSelf after the service is already destroyed.
        handler.removeCallbacksAndMessages(null);
        clearForeground();
        super.onDestroy();
    }

    private void showForeground() {
        Intent intent = new Intent(this, SplashActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a SplashActivity already at the top of its task instead
        // of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pendingIntent = PendingIntentHelper.getActivity(this, 0, intent, 0);

        Notification notification = new NotificationCompat.Builder(this, "M360INFO")
                .setContentTitle(getString(ResourceIds.string.pending_device_admin_activation))
                .setContentText(String.format(getString(ResourceIds.string.device_admin_activation_sub_text),
                        getString(ResourceIds.string.app_name)))
                .setSmallIcon(ResourceIds.drawable.maas_notify_small).setContentIntent(pendingIntent)
                .setOnlyAlertOnce(false).build();

        startForeground(NOTIFY_ID ,notification);
        AppLogger.info(TAG, "Started foreground service");

        // Message.obtain sets the handler as the target and MSG_EXPIRED as its what, which is the
        // value handleMessage checks.
        Message message = Message.obtain(handler, MSG_EXPIRED);
        handler.sendMessageDelayed(message, TIMEOUT_MS);
    }

    private void clearForeground() {
        stopForeground(true);
        AppLogger.info(TAG, "Device admin notification cleared");
    }
}
