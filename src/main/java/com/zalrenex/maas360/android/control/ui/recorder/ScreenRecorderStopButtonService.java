/*
 * Floating-button service that starts a screen recording and stops it when the button is tapped or
 * a local STOP_SERVICE_ACTION broadcast arrives. onStartCommand accepts only intents flagged
 * FROM_SCREEN_RECORDER that carry an activity result code and data intent; otherwise it stops
 * itself without recording. On a valid start it enters the foreground on Android Q and later,
 * starts ScreenRecorder with that result, registers the stop receiver and installs the stop image
 * as the floating view. Both stop paths go through stopRecording, which ends the recording and
 * stops the service, and onDestroy then unregisters the receiver and leaves the foreground.
 */
package com.zalrenex.maas360.android.control.ui.recorder;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.widget.ImageView;

import com.zalrenex.maas360.android.control.ui.SplashActivity;

import unnamed.DrawableResourceIds;
import unnamed.FileLogger;
import unnamed.FloatingViewService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.app.NotificationCompat;
import unnamed.PendingIntentHelper;
import unnamed.ScreenRecorder;
import unnamed.StringResourceIds2;

public class ScreenRecorderStopButtonService extends FloatingViewService {
    private static final String TAG = ScreenRecorderStopButtonService.class.getSimpleName();
    private ImageView stopButton;
    private BroadcastReceiver stopReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; the service is driven only by start intents.
        return null;
    }

    @Override
    public void onFloatingViewClicked() {
        FileLogger.logDebugMessages(TAG, "Floating button clicked");
        stopRecording();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(stopReceiver);
        stopForegroundNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || !intent.getBooleanExtra("FROM_SCREEN_RECORDER", false)) {
            FileLogger.logInfoMessages(TAG, "Service not called from recorder.");
            stopSelf();
            return START_NOT_STICKY;
        }
        Intent activityResultDataIntent = intent.getParcelableExtra("ACTIVITY_RESULT_INTENT");
        // -1111111111 marks the extra as absent, so a real result code equal to it would also be
        // treated as missing and the service would stop.
        int activityResultCode = intent.getIntExtra("ACTIVITY_RESULT_CODE", -1111111111);
        if (activityResultDataIntent == null || activityResultCode == -1111111111) {
            FileLogger.logInfoMessages(TAG, "No data to start recorder stopping.");
            stopSelf();
            return START_NOT_STICKY;
        }
        // Entered before recording starts, since on Android Q and later screen capture needs a
        // running foreground service.
        startForegroundNotification();
        ScreenRecorder.getInstance().startRecording(activityResultCode, activityResultDataIntent);
        // Listens only on the local broadcast manager, so only broadcasts sent inside this app can
        // stop the recording.
        stopReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && "STOP_SERVICE_ACTION".equals(intent
                                .getAction())) {
                    stopRecording();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("STOP_SERVICE_ACTION");
        LocalBroadcastManager.getInstance(getApplicationContext())
                .registerReceiver(stopReceiver, filter);
        stopButton = new ImageView(this);
        stopButton.setImageResource(DrawableResourceIds.screen_recording_stop_button);
        this.setFloatingView(stopButton);
        return super.onStartCommand(intent, flags, startId);
    }

    private void startForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Intent openHomeActivity = new Intent(this, SplashActivity.class);
            // Tapping the notification brings an existing splash activity to the front and clears
            // activities above it rather than stacking a new copy.
            openHomeActivity.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pending = PendingIntentHelper.getActivity(this, 0, openHomeActivity, 0);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this,
                            "M360INFO").j(getString(StringResourceIds2
                            .app_name))
                    .i(getString
                            (StringResourceIds2
                                    .app_name))
                    .y(DrawableResourceIds.maas_notify_small)
                    .h(pending)
                    .e(false);
            // 30 is the notification id used for this service.
            startForeground(30, builder.b());
            FileLogger.logInfoMessages(TAG, "Started foreground service for Screen Recording");
        }
    }

    private void stopForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Passing true also removes the notification shown by startForegroundNotification.
            stopForeground(true);
            FileLogger.logInfoMessages(TAG, "Stopped foreground service for Screen Recording");
        }
    }

    private void stopRecording() {
        ScreenRecorder.getInstance().stopRecording();
        // Stopping the service leads to onDestroy, which unregisters the receiver and removes the
        // notification.
        stopSelf();
    }
}
