/*
 * Turns per-session download callbacks into install status updates for one app id, reading live
 * state from the DownloadManager singleton. Most callbacks either clear the status or set a fixed
 * value, while onYield chooses between waiting-for-network and downloading by asking for the
 * session's state. onFrame stops the session, deletes the file recorded for it and then starts
 * installing the marked app.
 */
package unnamed;

import java.io.File;

public class DownloadInstallListener implements TraceListener {
    private static final String TAG = "wo";
    private String appId;
    private String appName;
    /**
     * Fetched once at construction; every session lookup goes through this instance.
     */
    private DownloadManager downloadManager = DownloadManager.getInstance();
    public DownloadInstallListener(String appId, String appName){
        this.appId = appId;
        this.appName = appName;
    }

    @Override
    public void onRecordSample(long sessionId, long bytesTransferred, long timeElapsed) {
    }

    @Override
    public void onError(long sessionId, Exception e) {
        AppUtils.clearStatus(appId);
    }

    @Override
    public void onDetails(long sessionId, int responseCode, String responseMessage) {
        AppUtils.clearStatus(appId);
    }

    @Override
    public void onFrame(long sessionId) {
        // The session is stopped first and its record is then read again to find the file path. If
        // that lookup or the delete throws, the error is only logged.
        downloadManager.stopDownload(sessionId);

        try { //cleanup
            File file = new File(downloadManager.getDownload(sessionId).getFilePath());
            if (file.exists()) {
                file.delete();
            }
        }
        catch(Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error deleting download manager copy");
        }
        //prompt user to install app
        FileLogger.logDebugMessages(TAG, "Download complete. Prompting user to install: ", appName);
        // Runs whether or not the cleanup above succeeded.
        installApp();
    }

    @Override
    public void onNext(long sessionId) {
        AppUtils.clearStatus(appId);
    }

    @Override
    public void onStop2(long sessionId) {
        AppUtils.clearStatus(appId);
    }

    @Override
    public void onWait(long sessionId) {
        AppUtils.updateStatus(appId, AppInstallStatus.SCHEDULED_DOWNLOAD);
    }

    @Override
    public void onExit(long sessionId) {
        AppUtils.updateStatus(appId, AppInstallStatus.DOWNLOADING);
    }

    @Override
    public void onYield(long sessionId) {
        // Only WAITING_FOR_NETWORK gets its own status; any other state is reported as
        // DOWNLOADING.
        if(downloadManager.getDownloadState(sessionId) == DownloadState.WAITING_FOR_NETWORK){
            AppUtils.updateStatus(appId, AppInstallStatus.WAITING_FOR_NETWORK);
        }else{
            AppUtils.updateStatus(appId, AppInstallStatus.DOWNLOADING);
        }
    }

    @Override
    public void onInterval(long sessionId, long progressPercent) {
        AppUtils.updateStatus(appId, AppInstallStatus.DOWNLOADING);
    }

    @Override
    public void onBegin(long sessionId) {
        AppUtils.updateStatus(appId, AppInstallStatus.DOWNLOAD_WAITING);
    }

    @Override
    public void onFinish(long sessionId) {
        AppUtils.clearStatus(appId);
    }

    @Override
    public void onOpen(long sessionId) {
        AppUtils.clearStatus(appId);
    }

    private void installApp(){
        FileLogger.logInfoMessages(TAG, "InstallApp from Listener. AppID: ", appId);
        AppRepository accountStoreRepo = AppStoreManager.getInstance().getAccountStore();
        // The app is looked up by appId among the account store's marked apps and passed to
        // startInstall with false as the third argument.
        AppUtils.startInstall(AppComponent.getInstance().getContext(), accountStoreRepo.getMarkedApp(appId), false);
    }
}
