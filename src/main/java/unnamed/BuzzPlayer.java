/*
 * Plays a one-shot alarm sound at full media volume through a single shared instance and pairs it
 * with an ongoing notification whose tap sends ACTION_STOP_BUZZ to NotificationIntentHandler.
 * startBuzz starts playback, posts the notification under tag "MDM" and id 12, opens
 * BuzzPhoneActivity when the device mode allows a foreground launch, and stores BUZZ_PHONE_ACTIVE
 * in the settings store. stopBuzz undoes each of these steps. When the activity can't be launched
 * and notifications are blocked, a Timer calls stopBuzz after three minutes, because the user has
 * no notification to stop it from.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.app.NotificationCompat;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.services.intenthandlers.NotificationIntentHandler;
import com.zalrenex.maas360.android.control.ui.BuzzPhoneActivity;

import java.util.Timer;
import java.util.TimerTask;

public class BuzzPlayer {
    private static BuzzPlayer instance;
    private ControlApplication app;
    /**
     * Holds the current player. It stays non-null after stopBuzz, so startBuzz tells a finished
     * alarm from a sounding one by isPlaying, not by null.
     */
    private MediaPlayer player;
    /**
     * Set only when the fallback auto-stop is scheduled. stopBuzz cancels it and clears it.
     */
    private Timer stopTimer;

    private static final String TAG = "wb0";

    private BuzzPlayer() {
        app = ControlApplication.getInstance();
    }

    /**
     * Synchronized so that concurrent first calls create just one instance. Every caller then
     * shares that object and its player and timer fields.
     */
    public static synchronized BuzzPlayer getInstance() {
        if (instance == null) {
            instance = new BuzzPlayer();
        }
        return instance;
    }

    /**
     * Starts Buzz
     */
    public boolean startBuzz() {
        try {
            // An alarm that is already sounding is left alone and is still reported as success
            // (true).
            if (player == null || !player.isPlaying()) {
                final AudioManager audioManager = (AudioManager) app
                        .getSystemService(Context.AUDIO_SERVICE);
                // Raises the music stream to its maximum with no UI flags, since that is the
                // stream the player below uses by default.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);

                player = MediaPlayer.create(app, RawResourceIds.buzzphone_alarm);
                // Plays once. With looping off the sound ends on its own, but the notification and
                // the stored flag remain until stopBuzz runs.
                player.setLooping(false);
                player.setVolume(1, 1);
                player.start();
                final NotificationManager notificationManager = (NotificationManager) app
                        .getSystemService(Context.NOTIFICATION_SERVICE);

                // Tapping the notification delivers ACTION_STOP_BUZZ to NotificationIntentHandler.
                Intent serviceIntent = new Intent(app, NotificationIntentHandler.class);
                serviceIntent.setAction("ACTION_STOP_BUZZ");
                PendingIntent pendingIntent = PendingIntentHelper
                        .getService(app, 0, serviceIntent, 0);

                Bitmap largeIcon = ControlUtils
                        .loadBrandedIcon(app, DrawableResourceIds.maas_notify,
                                "brandedAndroidAppIcon");
                Notification notification = new NotificationCompat.BigTextStyle(
                        new NotificationCompat.Builder(app, "M360CRIT")
                                .setTitle(app.getString(StringResourceIds2.buzznotifytitle))
                                .setTapIntent(pendingIntent)
                                .setSmallIconRes(DrawableResourceIds.maas_notify_small)
                                .setLargeIconBitmap(largeIcon)
                                .setTickerText(app.getString(StringResourceIds2.buzznotifyticker))
                                .setPriorityLevel(
                                        1)
                                .setText(app.getString(StringResourceIds2.buzznotifycontent))).setLongText(
                        app.getString(StringResourceIds2.buzznotifycontent)).build();
                // Assigns rather than ORs, so any flags the builder set are replaced. The entry is
                // ongoing (it can't be swiped away) but is removed when tapped.
                notification.flags = Notification.FLAG_ONGOING_EVENT
                        | Notification.FLAG_AUTO_CANCEL;
                notification.defaults |= Notification.DEFAULT_SOUND;
                // Tag "MDM" and id 12 must match the cancelType call in stopBuzz.
                NotificationHelper.notifyType(notificationManager, "MDM",
                        12, notification);

                // Only in this mode is a foreground activity launched. CLEAR_TASK makes
                // BuzzPhoneActivity the only activity in its new task.
                if (DeviceUtils2.isLegacyOrDeviceOwner()) {
                    Intent buzzPhoneIntent = new Intent(app, BuzzPhoneActivity.class);
                    buzzPhoneIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    buzzPhoneIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    app.startActivity(buzzPhoneIntent);
                } else {
                    FileLogger.logInfoMessages(TAG, "Buzz: Cannot start activity in background.");
                    // Blocked means notifications are off for the app, or the M360CRIT channel
                    // exists with importance NONE. A missing channel alone does not count as
                    // blocked.
                    if (!NotificationUtil.from(app).areNotificationsEnabled() || (
                            notificationManager.getNotificationChannel(
                                    "M360CRIT") != null
                                    && notificationManager
                                    .getNotificationChannel("M360CRIT")
                                    .getImportance() == NotificationManager.IMPORTANCE_NONE)) {
                        FileLogger.logInfoMessages(TAG, "Notification Blocked. "
                                + "Scheduling timer to stop Buzz after sometime");
                        stopTimer = new Timer();
                        // 180000 ms is three minutes. stopBuzz then runs on the Timer's own
                        // thread.
                        stopTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                stopBuzz();

                            }
                        }, 180000L);
                    }
                }
                // Marks a buzz as active in the settings store. stopBuzz removes it.
                app
                        .getSettingsManager()
                        .getStore()
                        .putInt(
                                "BUZZ_PHONE_ACTIVE",
                                1);

                return true;
            } else {
                return true;
            }
        } catch (Exception e) {
            // Any failure during setup is logged and reported as false. Steps that finished before
            // the exception, such as the volume change, are not undone.
            FileLogger.logErrorWithDetails(TAG, e, "Error in starting buzz");
            return false;
        }
    }

    /**
     * Stops Buzz
     */
    public void stopBuzz() {
        try {
            // Cancel the timer
            if (stopTimer != null) {
                // The timer is cancelled first so that it cannot fire a second stop later.
                stopTimer.cancel();
                stopTimer = null;
            }
            // The marker is removed before the null check, so it is cleared even when nothing was
            // played in this process.
            app
                    .getSettingsManager()
                    .getStore()
                    .remove(
                            "BUZZ_PHONE_ACTIVE");
            if (player == null) {
                // We are not buzzing so no need to stop
                return;
            }
            player.stop();
            final NotificationManager notificationManager = (NotificationManager) app
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // Cancels the notification posted by startBuzz, using the same tag and id.
            NotificationHelper.cancelType(notificationManager, "MDM",
                    12);

            // Send intent for finishing activity
            LocalBroadcastManager.getInstance(app).sendBroadcast(
                    new Intent("ACTION_STOP_BUZZ_ACTIVITY"));
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error in stopping buzz");
        }

    }

}
