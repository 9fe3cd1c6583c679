/*
 * Download listener for an image that forwards a few callbacks to a LifecycleCallback. onFinish
 * and onStop2 restart the download by id through the DownloadManager singleton and then call
 * onStart2. onFrame calls onStop. The other callbacks only log or do nothing.
 */
package unnamed;

public class ImageDownloadListener2 implements TraceListener {
    private static final String TAG = "xl3";
    private final DownloadManager downloadTracker = DownloadManager.getInstance();
    final LifecycleCallback listener;

    public ImageDownloadListener2(LifecycleCallback lifecycleCallback) {
        this.listener = lifecycleCallback;
    }

    /**
     * Restarts the download before notifying, so the listener sees the restart already requested.
     */
    private void releaseAndNotify(long j) {
        this.downloadTracker.restartDownload(j);
        this.listener.onStart2();
    }

    @Override
    public void onInterval(long j, long j2) {
        FileLogger.logInfoMessages(TAG, "Download retry for the image");
    }

    @Override
    public void onBegin(long j) {
    }

    @Override
    public void onFinish(long j) {
        FileLogger.logInfoMessages(TAG, "Unable to save download file. Storage access error.");
        releaseAndNotify(j);
    }

    @Override
    public void onOpen(long j) {
        FileLogger.logInfoMessages(TAG, "Download resume failed for the image");
    }

    @Override
    public void onRecordSample(long j, long j2, long j3) {
    }

    @Override
    public void onError(long j, Exception exc) {
        FileLogger.logInfoMessages(TAG, "Download exception for the image");
    }

    @Override
    public void onDetails(long j, int i, String str) {
        FileLogger.logInfoMessages(TAG, "Download http error for the image");
    }

    /**
     * Calls onStop without logging and without touching the download.
     */
    @Override
    public void onFrame(long j) {
        this.listener.onStop();
    }

    @Override
    public void onYield(long j) {
    }

    @Override
    public void onStop2(long j) {
        FileLogger.logInfoMessages(TAG, "Download failed for the image");
        releaseAndNotify(j);
    }

    @Override
    public void onNext(long j) {
    }

    @Override
    public void onWait(long j) {
    }

    @Override
    public void onExit(long j) {
    }
}
