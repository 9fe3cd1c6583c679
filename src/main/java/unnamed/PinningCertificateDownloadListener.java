/*
 * Listens to download progress events for a pinning certificate file tied to one account. Only two
 * events do anything: onFrame logs success, releases the task in the DownloadManager and then
 * notifies the PinningCertStore; onStop2 only logs failure. All other callbacks are deliberately
 * empty.
 */
package unnamed;

public class PinningCertificateDownloadListener implements TraceListener
{
    private static final String TAG = "fh7";
    private final DownloadManager completionHandler;
    private final PinningCertStore downloader;
    private final String accountName;

    @Override
    public void onInterval(final long downloadTaskId, final long downloadBytes) {
    }

    @Override
    public void onBegin(final long downloadTaskId) {
    }

    @Override
    public void onFinish(final long downloadTaskId) {
    }

    @Override
    public void onOpen(final long downloadTaskId) {
    }

    @Override
    public void onRecordSample(final long downloadTaskId, final long totalDownloadedBytes, final long perSecondBytes) {
    }

    @Override
    public void onError(final long downloadTaskId, final Exception e) {
    }

    @Override
    public void onDetails(final long downloadTaskId, final int httpAccessOptionValue, final String httpAccessOptionValueString) {
    }

    @Override
    public void onFrame(final long downloadTaskId) {
        FileLogger.logInfoMessages(TAG, "Completed download of workplace apps pinning certificate file for ", this.accountName);
        // The download task is stopped in the manager before the store is told the download is
        // done.
        this.completionHandler.stopDownload(downloadTaskId);
        this.downloader.onDownloadCompleted();
    }

    @Override
    public void onNext(final long downloadTaskId) {
    }

    @Override
    public void onStop2(final long downloadTaskId) {
        // Failure is only logged; the store is not notified here.
        FileLogger.logInfoMessages(TAG, "Download of workplace apps pinning certificate file failed for ", this.accountName);
    }

    @Override
    public void onWait(final long downloadTaskId) {
    }

    @Override
    public void onExit(final long downloadTaskId) {
    }

    @Override
    public void onYield(final long downloadTaskId) {
    }

    /**
     * The account name is used only in log messages; the manager and store receive the completion
     * calls.
     */
    public PinningCertificateDownloadListener(final String accountName, final DownloadManager downloadManager, final PinningCertStore downloader) {
        this.accountName = accountName;
        this.completionHandler = downloadManager;
        this.downloader = downloader;
    }
}
