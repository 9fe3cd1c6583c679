/*
 * Reacts to download callbacks for the kiosk app package, logging each event, forwarding progress
 * and UI changes to KioskUiController, and reporting completion status to Analytics. Failures from
 * onStop2, onFinish and onOpen share one retry counter. While it is below 3, the request is
 * rebuilt and re-enqueued with this same listener, so the count carries over between attempts.
 * Success and cancellation reset the counter, as does giving up after the last retry.
 */
package unnamed;

import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;

public class KioskDownloadListener implements TraceListener {

    private static final String TAG = KioskDownloadListener.class.getSimpleName();
    private final KioskUiController view;
    private final DownloadManager downloadController;
    private final Downloader downloader;
    private final ControlApplication controlApplication = ControlApplication.getInstance();
    /**
     * Retries made since the last success, cancellation or final failure; ranges from 0 to 3.
     */
    private int retryCount;


    public KioskDownloadListener(Downloader downloader,
                                            KioskUiController view,
                                            DownloadManager downloadController) {
        this.view = view;
        this.downloader = downloader;
        this.downloadController = downloadController;
        this.retryCount = 0;
    }

    /**
     * Besides logging, tells the view the kiosk has been removed as soon as the download is
     * queued.
     */
    @Override
    public void onYield(long id) {
        FileLogger.logInfoMessages(TAG, "Downloading Kiosk apk enqueued : " + id);
        this.view.notifyKioskRemoved();
    }


    @Override
    public void onWait(long id) {
        FileLogger.logInfoMessages(TAG, "Kiosk Download delayed for apk: " + id);
    }

    @Override
    public void onRecordSample(long id, long downloaded, long total) {
        this.view.updateProgress(downloaded, total);
    }

    /**
     * Asks the download manager to pause this download id whenever this callback fires.
     */
    @Override
    public void onBegin(long id) {
        FileLogger.logWarningMessages(TAG, "Kiosk Download paused/Resuming : " + id);
        this.downloadController.pauseDownload(id);
    }

    @Override
    public void onFrame(long id) {
        resetRetryCount();
        FileLogger.logInfoMessages(TAG, "Downloading Kiosk apk completed : " + id);
        notifyDownloadSucceeded();
    }

    @Override
    public void onInterval(long id, long duration) {
        FileLogger.logInfoMessages(TAG, "Retrying download of Kiosk apk : " + id);
    }

    /**
     * A storage error counts as an ordinary failure and goes through the same retry path.
     */
    @Override
    public void onFinish(long id) {
        FileLogger.logErrorMessages(TAG, "Kiosk Download Storage Error : " + id);
        onStop2(id);
    }

    /**
     * With the counter at 0, 1 and 2 the download is retried, so three retries follow the first
     * failure; the fourth failure in a row resets the counter and shows the failure screen.
     */
    @Override
    public void onStop2(long id) {
        FileLogger.logErrorMessages(TAG, "Kiosk Download failed : " + id);
        if (retryCount < 3) {
            retryCount++;
            FileLogger.logInfoMessages(TAG, "Retrying Kiosk APK download retryCount " + retryCount);
            downloader.enqueue(downloader.buildRequest(controlApplication), this);
        } else {
            resetRetryCount();
            notifyDownloadFailed();
        }
    }

    /**
     * A failed resume also spends one retry.
     */
    @Override
    public void onOpen(long id) {
        FileLogger.logWarningMessages(TAG, "Kiosk Download resume failed : " + id);
        onStop2(id);
    }

    /**
     * Exceptions and HTTP errors are only logged here; they neither retry nor notify.
     */
    @Override
    public void onError(long id, Exception e) {
        FileLogger
                .logWarningMessages(TAG, "Kiosk Download Exception : " + e + " for download id : " + id);
    }

    @Override
    public void onDetails(long id, final int statusCode, final String errorMessage) {
        FileLogger
                .logWarningMessages(TAG, "Kiosk Download http error : " + statusCode + "   " + errorMessage + " for download id : " + id);
    }

    @Override
    public void onNext(long id) {
        resetRetryCount();
        FileLogger.logWarningMessages(TAG, "Kiosk Download canceled : " + id);
        notifyDownloadCancelled();
    }

    @Override
    public void onExit(long id) {
        FileLogger.logInfoMessages(TAG, "Starting post-processing for Kiosk with download ID : " + id);
        this.view.hideUi();
    }


    /**
     * All three notify methods send the same event name and differ only in EXTRA_DOWNLOAD_STATUS:
     * 1 success, 2 failure, 4 cancelled; only failure also updates the view.
     */
    private void notifyDownloadFailed() {
        FileLogger.logInfoMessages(TAG, "Kiosk Apk Download Failed");
        final Bundle extras = new Bundle();
        extras.putInt("EXTRA_DOWNLOAD_STATUS", 2);
        this.view.showKioskFailure("Kiosk Download Failed", StringResourceIds2.kiosk_enable_failed_download_app);
        Analytics.track("KIOSK_APP_DOWNLOAD_COMPLETED", extras);
    }

    private void notifyDownloadSucceeded() {
        FileLogger.logInfoMessages(TAG, "Kiosk Apk Download Succeeded");
        final Bundle extras = new Bundle();
        extras.putInt("EXTRA_DOWNLOAD_STATUS", 1);
        Analytics.track("KIOSK_APP_DOWNLOAD_COMPLETED", extras);
    }

    private void notifyDownloadCancelled() {
        FileLogger.logInfoMessages(TAG, "Kiosk Apk Download Cancelled");
        final Bundle extras = new Bundle();
        extras.putInt("EXTRA_DOWNLOAD_STATUS",
                4);
        Analytics.track("KIOSK_APP_DOWNLOAD_COMPLETED", extras);
    }

    private void resetRetryCount() {
        retryCount = 0;
    }
}
