/*
 * Listens to a pinning certificate download and acts on two callbacks only, leaving the rest
 * empty. onFrame logs completion, tells the DownloadManager to stop the download with the given id
 * and asks the PinningCertStore to refresh. onStop2 only logs a failure for the named certificate.
 */
package unnamed;

public class PinningCertDownloadListener implements TraceListener {
    private static final String TAG = "oc5";
    private final String certName;
    private final DownloadManager downloadRecord;
    private final PinningCertStore certStore;

    public PinningCertDownloadListener(String certName, DownloadManager downloadRecord, PinningCertStore certStore) {
        this.certName = certName;
        this.downloadRecord = downloadRecord;
        this.certStore = certStore;
    }

    @Override
    public void onInterval(long i, long i2) {

    }

    @Override
    public void onBegin(long i) {

    }

    @Override
    public void onFinish(long l) {

    }

    @Override
    public void onOpen(long l) {

    }

    @Override
    public void onRecordSample(long l, long l2, long l3) {

    }

    @Override
    public void onError(long l, Exception e) {

    }

    @Override
    public void onDetails(long l, int i, String s) {

    }

    @Override
    public void onFrame(long id) {
        FileLogger.logInfoMessages(TAG, "CP : Completed download of maas pinning certificate file for ", this.certName);
        // The id comes from the callback, so the listener keeps no download id of its own.
        downloadRecord.stopDownload(id);
        this.certStore.refresh();
    }

    @Override
    public void onNext(long l) {

    }

    @Override
    public void onStop2(long l) {
        FileLogger.logInfoMessages(TAG, "Download of maas pinning certificate file failed for ", this.certName);
    }

    @Override
    public void onWait(long l) {

    }

    @Override
    public void onExit(long l) {

    }

    @Override
    public void onYield(long l) {

    }
}
