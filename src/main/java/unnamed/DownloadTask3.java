/*
 * Forwards connectivity changes to the DownloadManager singleton.
 */
package unnamed;

/**
 * Passes connectivity changes on to the download manager.
 */
public class DownloadTask3 extends ConnectivityReceiver {

    private static final String TAG = "wn1";


    @Override
    protected void onConnectivityChanged() {
        DownloadManager downloadMgr = DownloadManager.getInstance();
        // getInstance returns null before the manager is initialized. The event is then only
        // logged and dropped, not queued for later.
        if (downloadMgr == null) {
            FileLogger.logDebugMessages(TAG, "Download manager not yet inited. Doing nothing!");
            return;
        }
        downloadMgr.onConnectivityChanged();
    }
}
