/*
 * Keeps the app in the foreground with an ongoing notification that opens the splash screen when
 * tapped. onStartCommand builds the big-text notification, sets isRunning and promotes the
 * service. onDestroy clears the flag and removes the notification, so other code can read
 * isRunning to learn whether the service is started.
 */
package com.zalrenex.maas360.android.control.services.intenthandlers;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.ui.SplashActivity;
import unnamed.PendingIntentHelper;

import unnamed.AppLogger;
import unnamed.ResourceIds;

public class PersistentService extends Service {
   
    private static final String TAG = PersistentService.class.getSimpleName();
    /**
     * Static and process-wide: set to true on every start command and to false on destroy. In a
     * new process it starts false until the next start command.
     */
    public static boolean isRunning = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        AppLogger.debug(TAG, "onCreate");
    }
    
    @Override
    public int onStartCommand(Intent i, int j, int k) {
        AppLogger.debug(TAG, "onStartCommand");
        super.onStartCommand(i, j, k);
        isRunning = true;
        Intent notificationIntent = new Intent(ControlApplication.getInstance(), SplashActivity.class);
        PendingIntent notificationPendingIntent = PendingIntentHelper.getActivity(this, 0, notificationIntent, 0);
        Notification note = new NotificationCompat.BigTextStyle(new NotificationCompat.Builder(getApplicationContext(), "M360IMP")
                .setContentTitle(getString(ResourceIds.string.app_name))
        .setContentIntent(notificationPendingIntent)
        .setSmallIcon(ResourceIds.drawable.maas_notify_small)
        .setLargeIcon(((BitmapDrawable) getResources().getDrawable(ResourceIds.drawable.maas_notify)).getBitmap())
        .c(getString(ResourceIds.string.app_name))
        .c(1)
        .setContentText( String.format(getString(ResourceIds.string.touch_to_launch), getString(ResourceIds.string.app_name))))
        .bigText(String.format(getString(ResourceIds.string.touch_to_launch), getString(ResourceIds.string.app_name)))
        .build();
        // Plain assignment rather than |= replaces any flags the builder set. ONGOING_EVENT keeps
        // the notification from being swiped away, and ONLY_ALERT_ONCE limits the alert to the
        // first post.
        note.flags = Notification.FLAG_ONLY_ALERT_ONCE|Notification.FLAG_ONGOING_EVENT;
        note.defaults |= Notification.DEFAULT_SOUND;
        startForeground(666, note);
        // Sticky: after the process is killed, the system recreates the service and calls
        // onStartCommand again, which sets isRunning back to true.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        stopForeground(true);
        super.onDestroy();
    }
}
