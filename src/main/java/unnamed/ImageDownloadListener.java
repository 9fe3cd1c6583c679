package unnamed;

/**
 * Follows one image download of the DownloadManager and reports its outcome once: completion to
 * the callback's finishing method (onFinish or onStop), a download that failed for good to its
 * starting method (onStart), which the image downloaders treat as the failure signal. Errors that
 * are followed by a retry are only logged.
 */
public class ImageDownloadListener implements DownloadListener2 {
    private static final String TAG = "ImageDownloadListener";

    private final StateListener stateListener;
    private final LifecycleCallback lifecycleCallback;
    private boolean reported;

    public ImageDownloadListener(StateListener stateListener) {
        this.stateListener = stateListener;
        this.lifecycleCallback = null;
    }

    public ImageDownloadListener(LifecycleCallback lifecycleCallback) {
        this.stateListener = null;
        this.lifecycleCallback = lifecycleCallback;
    }

    /**
     * Reports a download that had already completed before this listener was attached.
     */
    public void notifyExisting(long downloadId) {
        onDownloadComplete(downloadId);
    }

    private synchronized boolean firstReport() {
        if (reported) {
            return false;
        }
        reported = true;
        return true;
    }

    private void reportSuccess() {
        if (!firstReport()) {
            return;
        }
        if (stateListener != null) {
            stateListener.onFinish();
        } else {
            lifecycleCallback.onStop();
        }
    }

    private void reportFailure() {
        if (!firstReport()) {
            return;
        }
        if (stateListener != null) {
            stateListener.onStart();
        } else {
            lifecycleCallback.onStart();
        }
    }

    @Override
    public void onDownloadComplete(long downloadId) {
        FileLogger.logDebugMessages(TAG, "Download complete: " + downloadId);
        reportSuccess();
    }

    @Override
    public void onError(long downloadId, Exception exc) {
        FileLogger.logErrorWithDetails(TAG, exc, "Download error: " + downloadId);
    }

    @Override
    public void onHttpError(long downloadId, int errorCode, String reason) {
        FileLogger.logErrorMessages(TAG, "Download " + downloadId + " got HTTP " + errorCode, " ", reason);
    }

    /**
     * The download failed and will not be retried.
     */
    @Override
    public void onStop2(long downloadId) {
        FileLogger.logErrorMessages(TAG, "Download failed: " + downloadId);
        reportFailure();
    }

    @Override
    public void onExit(long downloadId) {
        FileLogger.logDebugMessages(TAG, "Download post-processing: " + downloadId);
    }

    @Override
    public void onInterval(long downloadId, long interval) {
        FileLogger.logDebugMessages(TAG, "Download " + downloadId + " retries in " + interval + " s");
    }

    @Override
    public void onBegin(long downloadId) {
        FileLogger.logDebugMessages(TAG, "Download started: " + downloadId);
    }

    /**
     * The download ended: completed, or abandoned as failed.
     */
    @Override
    public void onFinish(long downloadId) {
        DownloadInfo download = DownloadManager.getInstance().getDownload(downloadId);
        if (download != null && download.getState() == DownloadState.COMPLETE) {
            reportSuccess();
        } else {
            FileLogger.logErrorMessages(TAG, "Download abandoned: " + downloadId);
            reportFailure();
        }
    }

    @Override
    public void onOpen(long downloadId) {
        FileLogger.logDebugMessages(TAG, "Download connection open: " + downloadId);
    }

    @Override
    public void onRecordSample(long downloadId, long amount, long totalLength) {
        FileLogger.logDebugMessages(TAG, "Download " + downloadId + ": " + amount + " of " + totalLength);
    }

    @Override
    public void onWait(long downloadId) {
        FileLogger.logDebugMessages(TAG, "Download waiting: " + downloadId);
    }

    @Override
    public void onYield(long downloadId) {
        FileLogger.logDebugMessages(TAG, "Download yielded: " + downloadId);
    }

    @Override
    public void onNext(long downloadId) {
        FileLogger.logDebugMessages(TAG, "Download moved on: " + downloadId);
    }
}
