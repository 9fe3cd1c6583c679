/*
 * Handles download callbacks for one action string. Most callbacks only log, while completion and
 * failure look up the recorded entry for the task id and pass it, with the action, to the download
 * helper singleton. onFinish and onOpen are treated as failures and routed into onStop2, and
 * onInterval cancels a task once its retry count passes 3.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.multioem.action.ZebraDownloadHelper;

public class DownloadActionListener implements TraceListener {
    private static final String TAG = "fh4";
    /**
     * Passed unchanged to every helper call.
     */
    private final String action;

    public DownloadActionListener(String action) {
        this.action = action;
    }

    /**
     * Looks the entry up in the metrics recorder by task id, the same id that
     * DownloadManagerHelper.startDownload stores with addEntry; callers skip the dispatch when
     * this returns null.
     */
    private TimestampedEntry findDownloadInfo(long taskId) {
        ControlApplication app = ControlApplication.getInstance();
        MetricsRecorder recorder = app.getSettingsManager().getMetricsRecorder();
        return recorder.getEntry(taskId);
    }

    private void dispatchComplete(TimestampedEntry downloadInfo, DownloadTask2 download) {
        ZebraDownloadHelper.getInstance().onDownloadComplete(this.action, downloadInfo, download.getFilePath());
    }

    private void dispatchFailure(TimestampedEntry downloadInfo) {
        ZebraDownloadHelper.getInstance().onDownloadFailed(this.action, downloadInfo);
    }

    @Override
    public void onInterval(long taskId, long delay) {
        // A retry count of 3 still retries; from 4 on, the task is cancelled each time this
        // callback fires.
        DownloadManager downloadManager = DownloadManager.getInstance();
        DownloadTask2 download = downloadManager.getDownload(taskId);
        int retryCount = download.getRetryCount();
        FileLogger.logInfoMessages(TAG, "onDownloadRetry: downloadId: " + taskId, " retry count: " + retryCount, " nextRetryDelta: " + delay);
        if (retryCount > 3) {
            downloadManager.cancelDownload(taskId);
        }

    }

    @Override
    public void onBegin(long taskId) {
        FileLogger.logInfoMessages(TAG, "onDownloadPaused: downloadId: " + taskId);
    }

    @Override
    public void onFinish(long taskId) {
        // Logged as an error and then handled exactly like onStop2, so the helper receives it as a
        // failure.
        FileLogger.logErrorMessages(TAG, "onDownloadStorageError: downloadId: " + taskId);
        this.onStop2(taskId);
    }

    @Override
    public void onOpen(long taskId) {
        FileLogger.logErrorMessages(TAG, "onDownloadResumeFailed: downloadId: " + taskId);
        this.onStop2(taskId);
    }

    @Override
    public void onRecordSample(long taskId, long downloadedBytes, long totalBytes) {
    }

    @Override
    public void onError(long taskId, Exception exception) {
        FileLogger.logErrorMessages(TAG, "onDownloadException: downloadId: " + taskId, " exception: ", exception.toString());
    }

    @Override
    public void onDetails(long taskId, int statusCode, String rawHeaders) {
        FileLogger.logErrorMessages(TAG, "onDownloadHttpError: downloadId: " + taskId, " errorCode: " + statusCode, " errorMessage: ", rawHeaders);
    }

    @Override
    public void onFrame(long taskId) {
        FileLogger.logInfoMessages(TAG, "onDownloadComplete: downloadId: " + taskId);
        TimestampedEntry downloadInfo = this.findDownloadInfo(taskId);
        DownloadTask2 download = DownloadManager.getInstance().getDownload(taskId);
        // Completion is dispatched only when both the download record and the recorded entry
        // exist, because the helper needs the entry and the file path; otherwise it is only
        // logged.
        if (download != null && downloadInfo != null) {
            this.dispatchComplete(downloadInfo, download);
        }

    }

    @Override
    public void onNext(long taskId) {
        FileLogger.logErrorMessages(TAG, "onDownloadCancelled: downloadId: " + taskId);
    }

    @Override
    public void onStop2(long taskId) {
        FileLogger.logErrorMessages(TAG, "onDownloadFailed: downloadId: " + taskId);
        TimestampedEntry downloadInfo = this.findDownloadInfo(taskId);
        // A failure needs only the recorded entry; without one, the failure is only logged.
        if (downloadInfo != null) {
            this.dispatchFailure(downloadInfo);
        }

    }

    @Override
    public void onWait(long taskId) {
        FileLogger.logInfoMessages(TAG, "onDownloadDelayed: downloadId: " + taskId);
    }

    @Override
    public void onExit(long taskId) {
    }

    @Override
    public void onYield(long taskId) {
        FileLogger.logInfoMessages(TAG, "onDownloadPending: downloadId: " + taskId);
    }
}
