/*
 * Receives trace callbacks for one certificate file but acts in only two of them. onFrame logs a
 * completion message, stops the download whose id it was given and clears the downloader's active
 * download. onStop2 logs a failure message. All other callbacks are empty.
 */
package unnamed;

public class SmimeCertDownloadListener implements TraceListener {

    private static final String TAG = "mf6";
    /**
     * Used only to name the file in the two log messages.
     */
    private final String certFileName ;

    public SmimeCertDownloadListener(String certFileName) {
        this.certFileName = certFileName;
    }


    @Override
    public void onBegin(long l) {

    }

    @Override
    public void onFinish(long l) {

    }

    @Override
    public void onOpen(long l) {

    }

    @Override
    public void onError(long l, Exception exception) {

    }

    @Override
    public void onDetails(long l, int i, String s) {

    }

    @Override
    public void onFrame(long l) {
        FileLogger.logInfoMessages(TAG, "Completed download of smime trusted certificate file for ", certFileName);
        // The download is stopped by the callback's own id before the downloader's active download
        // is cleared.
        DownloadManager.getInstance().stopDownload(l);
        SmimeCertificateDownloader.cancelActiveDownload();
    }

    @Override
    public void onNext(long l) {

    }

    @Override
    public void onStop2(long l) {
        FileLogger.logInfoMessages(TAG, "Download of smime trusted certificate file failed for ", certFileName);

    }

    @Override
    public void onWait(long l) {

    }

    @Override
    public void onInterval(long l, long l1) {

    }

    @Override
    public void onExit(long l) {

    }

    @Override
    public void onYield(long l) {

    }

    @Override
    public void onRecordSample(long l, long l1, long l2) {

    }
}
