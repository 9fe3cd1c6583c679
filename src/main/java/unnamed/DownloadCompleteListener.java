/*
 * Reacts to a finished download by stopping it, deleting the download manager's copy of the file,
 * and posting a message that asks the app catalog handler to install the app at once. Only onFrame
 * acts; every other callback is empty. The app item given at construction supplies the identifier.
 * It is replaced with the catalog's current record just before the message is built.
 */
package unnamed;

import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.File;

public class DownloadCompleteListener
implements TraceListener {
    private static final String TAG = "sr4";
    private StoreApp appItem;
    private DownloadManager downloadManager = DownloadManager.getInstance();

    public DownloadCompleteListener(StoreApp storeApp) {
        this.appItem = storeApp;
    }

    /**
     * Refreshes appItem from the catalog by its identifier, then posts that identifier with
     * INSTANT_INSTALL set to true, addressed to the handler named by AppCatalogMessageHandler2's
     * simple name.
     */
    private void notifyInstallPrompt() {
        this.appItem = ControlApplication.getInstance().getSettingsManager().getAppCatalog().getAppByIdentifier(this.appItem.identifier);
        Bundle bundle = new Bundle();
        bundle.putString("extra_media_id", this.appItem.identifier);
        bundle.putBoolean("INSTANT_INSTALL", true);
        ThreadMessenger.postWithData("OLD_APP_CATALOG_ACTION_DOWNLOAD_COMPLETE", AppCatalogMessageHandler2.class.getSimpleName(), bundle);
    }

    @Override
    public void onBegin(long l) {
    }

    @Override
    public void onDetails(long l, int n, String string) {
    }

    @Override
    public void onError(long l, Exception exception) {
    }

    @Override
    public void onExit(long l) {
    }

    @Override
    public void onFinish(long l) {
    }

    @Override
    public void onFrame(long l) {
        this.downloadManager.stopDownload(l);
        // A failure to find or delete the file is only logged, so the install message is still
        // posted.
        try {
            File file = new File(this.downloadManager.getDownload(l).getFilePath());
            if (file.exists()) {
                file.delete();
            }
        }
        catch (Exception exception) {
            FileLogger.logErrorWithDetails(TAG, exception, "Error deleting download manager copy");
        }
        FileLogger.logDebugMessages(TAG, "Download complete. Prompting user to install: ", this.appItem.minSdkRequirement);
        this.notifyInstallPrompt();
    }

    @Override
    public void onInterval(long l, long l2) {
    }

    @Override
    public void onNext(long l) {
    }

    @Override
    public void onOpen(long l) {
    }

    @Override
    public void onRecordSample(long l, long l2, long l3) {
    }

    @Override
    public void onStop2(long l) {
    }

    @Override
    public void onWait(long l) {
    }

    @Override
    public void onYield(long l) {
    }
}
