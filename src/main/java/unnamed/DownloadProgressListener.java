/*
 * Reacts to lifecycle callbacks for an OS upgrade download by logging them, posting or cancelling
 * a progress notification, and passing completion and failure to OsUpgradeHandler with the tag
 * given at construction. Progress from onRecordSample, onDownloadPending and onDownloadComplete
 * goes through updateProgress. That method throttles with the notificationPending flag: after a
 * notification is shown, the flag stays set until a main-looper callback clears it 5000 ms later,
 * and updates arriving in between are dropped. Progress and failure handling use the same
 * notification type "MDM" and id 45.
 */
package unnamed;

import androidx.core.app.NotificationCompat;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.zalrenex.maas360.android.control.ControlApplication;

public class DownloadProgressListener implements TraceListener {

    private static final String TAG = "mq4";

    /**
     * Bound to the main looper; runs the delayed flag reset that ends each throttle window.
     */
    private final Handler handler;

    private final ControlApplication application;

    private final String notificationTag;

    /**
     * True while a notification shown in the last 5 seconds is suppressing further updates.
     */
    private boolean notificationPending;


    public DownloadProgressListener(final String tag) {
        this.notificationTag = tag;
        this.application = ControlApplication.getInstance();
        this.handler = new Handler(Looper.getMainLooper());
        // Starts cleared so the first progress report is shown at once.
        setInProgress(false);
    }

    @Override
    public void onDownloadDelayed(final long downloadId) {
        Logger2.info(TAG, "onDownloadDelayed: downloadId: " + downloadId);
        cancelFailureNotification();
    }

    @Override
    public void onDownloadPaused(final long downloadId) {
        Logger2.info(TAG, "onDownloadPaused: downloadId: " + downloadId);
        cancelFailureNotification();
    }

    @Override
    public void onDownloadCancelled(final long downloadId) {
        Logger2.error(TAG, "onDownloadCancelled: downloadId: " + downloadId);
    }

    @Override
    public void onDownloadComplete(final long downloadId) {
        Logger2.info(TAG, "onDownloadComplete: downloadId: " + downloadId);
        // Drops any pending reset and clears the flag first, so the 100 update below is not
        // swallowed by a recent progress notification.
        handler.removeCallbacksAndMessages(null);
        setInProgress(false);
        updateProgress(100);
        OsUpgradeHandler.create().handleDownloadComplete(notificationTag);
    }

    @Override
    public void onDownloadRetry(final long downloadId, final long nextRetryDelta) {
        final DownloadManager downloadManager = DownloadManager.getInstance();
        final DownloadTask downloadTask = downloadManager.getDownload(downloadId);
        final int noOfRetry = downloadTask.getRetryCount();
        Logger2.info(TAG, "onDownloadRetry: downloadId: " + downloadId, " retry count: " + noOfRetry, " nextRetryDelta: " + nextRetryDelta);
        // Only a count above three cancels: a fourth retry (count 4) cancels the download, and
        // counts 1 to 3 just log.
        if (noOfRetry > 3) {
            downloadManager.cancelDownload(downloadId);
        }
    }

    @Override
    public void onDownloadResumeFailed(final long downloadId) {
        Logger2.error(TAG, "onDownloadResumeFailed: downloadId: " + downloadId);
        onDownloadFailed(downloadId);
    }

    @Override
    public void onDownloadHttpError(final long downloadId, final int responseCode, final String msg) {
        Logger2.error(TAG, "onDownloadHttpError: downloadId: " + downloadId, " errorCode: " + responseCode, " errorMessage: ", msg);
    }

    @Override
    public void onDownloadPending(final long downloadId) {
        Logger2.info(TAG, "onDownloadPending: downloadId: " + downloadId);
        setInProgress(false);
        // Clears the throttle first so the waiting state shows immediately; -1 selects the waiting
        // text without a progress bar.
        updateProgress(-1);
    }

    @Override
    public void onDownloadFailed(final long downloadId) {
        Logger2.error(TAG, "onDownloadFailed: downloadId: " + downloadId);
        cancelFailureNotification();
        OsUpgradeHandler.create().handleDownloadFailed(notificationTag);
    }

    @Override
    public void onDownloadException(final long downloadId, final Exception e) {
        Logger2.error(TAG, "onDownloadException: downloadId: " + downloadId, " exception: ", e.toString());
    }

    @Override
    public void onDownloadStorageError(final long downloadId) {
        Logger2.error(TAG, "onDownloadStorageError: downloadId: " + downloadId);
        onDownloadFailed(downloadId);
    }

    @Override
    public void onRecordSample(final long position, final long bytesRead, final long duration) {
        // Percentage of bytesRead over the duration argument, computed in float; for example, 512
        // of 2048 gives 25. A duration of 0 gives infinity, cast to Integer.MAX_VALUE (complete
        // text), or NaN when bytesRead is also 0, cast to 0.
        int progress = (int) ((bytesRead * 100.0f) / duration);
        updateProgress(progress);
    }

    @Override
    public void onExit(final long downloadId) {

    }

    /**
     * Cancels the download notification.
     */
    private void cancelFailureNotification() {
        final NotificationManager notificationManager =
                (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        // Same type and id as showProgressNotification uses, so this targets that notification
        // slot.
        NotificationHelper.cancelType(notificationManager, "MDM", 45);
    }

    /**
     * Show progress notification for ongoing OS downloads
     *
     * @param progress percentage progress of the file download.
     */
    private void showProgressNotification(final int progress) {
        final NotificationManager notificationManager =
                (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(application, "M360INFO");

        final Bitmap bitmap = ControlUtils.loadBrandedIcon(application, DrawableResourceIds.maas_notify,
                "brandedAndroidAppIcon");

        builder.setSmallIcon(DrawableResourceIds.maas_notify_small);
        builder.setLargeIcon(bitmap);

        // -1 means waiting (no bar, dismissible), 0 to 99 shows an ongoing bar, and anything else,
        // including values over 100, shows the complete text.
        if (progress == -1) {
            builder.setContentTitle(application.getResources().getString(StringResourceIds.notification_oem_os_upgrade_title))
                    .setContentText(application.getResources().getString(StringResourceIds.notification_download_waiting))
                    .setOngoing(false);
        } else if (progress < 100) {
            builder.setContentTitle(application.getResources().getString(StringResourceIds.notification_oem_os_upgrade_title))
                    .setContentText(application.getResources().getString(StringResourceIds.notification_download_in_progress))
                    .setProgress(100, progress, false)
                    .setOngoing(true);
        } else {
            builder.setContentTitle(application.getResources().getString(StringResourceIds.notification_oem_os_upgrade_title))
                    .setContentText(application.getResources().getString(StringResourceIds.notification_download_complete))
                    .setOngoing(false);
        }

        Notification notification = builder.build();
        NotificationHelper.notifyType(notificationManager, "MDM", 45,
                notification);
    }

    /**
     * As we are getting a call for progress update ,lets delay the notification to show not
     * more than once in every 5 seconds.
     *
     * @param progress percentage progress of the file download.
     */
    private void updateProgress(final int progress) {
        // Updates arriving while the flag is set are discarded, not queued, so the shown
        // percentage can lag by up to 5 seconds.
        if (!notificationPending) {
            Logger2.debug(TAG, "Progress percentage: " + progress);
            showProgressNotification(progress);
            setInProgress(true);
            // Reopens the window 5000 ms later on the main thread.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setInProgress(false);
                }
            }, 5000);
        }
    }

    /**
     * Synchronized because the flag is written both from callback threads and from the main-looper
     * reset.
     */
    private synchronized void setInProgress(final boolean status) {
        notificationPending = status;
    }
}
