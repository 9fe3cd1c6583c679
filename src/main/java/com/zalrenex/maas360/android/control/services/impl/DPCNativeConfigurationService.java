/*
 * Shows an ongoing foreground notification while a work profile is being configured, and stops the
 * service on its own after a delay. Each start command posts the notification and queues a timeout
 * message on the service's handler. When that message arrives, the service calls stopSelf;
 * onDestroy then drops any queued messages before removing the notification. Tapping the
 * notification opens the splash screen and reuses an instance already on top.
 */
package com.zalrenex.maas360.android.control.services.impl;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.core.app.NotificationCompat;

import com.zalrenex.maas360.android.control.ui.SplashActivity;
import unnamed.PendingIntentHelper;

import unnamed.AppLogger;
import unnamed.ResourceIds;

public class DPCNativeConfigurationService extends Service {
    
    private static final String TAG = DPCNativeConfigurationService.class.getSimpleName();

    /**
     * Receives the timeout message. Only what == 1 stops the service; any other message is
     * ignored.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1) {
                AppLogger.info(TAG, "Timeout expired, stopping Work Profile configuration notification service");
                stopSelf();
            }
        }
    };
    
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showNotification();
        // Not sticky: if the process is killed, the system does not recreate the service, so the
        // notification does not come back by itself.
        return START_NOT_STICKY;
    }
    
    @Override
    public void onDestroy() {
        // Passing null removes every pending message, so a timeout queued earlier cannot call
        // stopSelf after the service is gone.
        handler.removeCallbacksAndMessages(null);
        clearNotification();
        super.onDestroy();
    }
    
    private void showNotification() {
        final Intent notificationIntent = new Intent(this, SplashActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent notificationPendingIntent = PendingIntentHelper.getActivity(this, 0, notificationIntent, 0);
        startForeground(30, new NotificationCompat.Builder(this,
                "M360INFO")
        .setContentTitle(getString(ResourceIds.string.pending_work_profile_configuration))
        .setContentText(getString(ResourceIds.string.work_profile_configuration_sub_text))
        .setSmallIcon(ResourceIds.drawable.maas_notify_small)
        .setContentIntent(notificationPendingIntent)
        .c(false)
        .build());
        
        AppLogger.info(TAG, "Started foreground service");
        // Stop the service after ten minutes if the configuration has not finished
        Message timeoutMessage = Message.obtain(handler, 1);
        // 600000 ms is 10 × 60 × 1000. A second start command queues another timeout without
        // removing the first, so the earliest one stops the service.
        handler.sendMessageDelayed(timeoutMessage, 600000L);
    }
    
    private void clearNotification() {
        stopForeground(true);
        AppLogger.info(TAG, "Work Profile configuration notification cleared");
    }
}
