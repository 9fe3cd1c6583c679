/*
 * Downloads a custom kiosk logo image and records it in KioskManager once it is available.
 * updateCustomLogo decides whether a download is needed, sets the ongoing flag and calls
 * downloadLogo, which builds a listener and lets checkExistingDownload either attach it to a new
 * or running download or report that the file is already present. On completion the listener
 * stores the URL, CRC and file path, clears the flag and refreshes the kiosk logo.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class CustomAppLogoManager {

    private static final String TAG = "vm3";
    /**
     * Created on the first getInstance call; that method is synchronized so concurrent first calls
     * share one instance.
     */
    private static CustomAppLogoManager instance;
    private final DownloadManager downloadManager;

    private CustomAppLogoManager(){
        this.downloadManager=DownloadManager.getInstance();
    }

    public static synchronized CustomAppLogoManager getInstance(){
        if (null == instance) {
            instance = new CustomAppLogoManager();
        }
        return instance;
    }

    private void storeLogoInfo(String customAppLogoPackageUrl,
                                  String customAppLogoCrc) {
        KioskManager kioskManager = KioskManager.getInstance();
        kioskManager.setCustomAppLogoUrl(customAppLogoPackageUrl);
        kioskManager.setCustomAppLogoCrc(customAppLogoCrc);
    }

    public void refreshKioskLogo() {
        KioskUtils.refreshKioskAppLogo();
    }

    synchronized void downloadLogo(final File file, final String url, final String crc) {
        try {

            // The completion path acts only while the ongoing flag set by updateCustomLogo is
            // still true and then clears it, so a repeated completion notification does not store
            // or refresh again.
            ImageDownloadListener listener = new ImageDownloadListener(new LifecycleCallback() {
                @Override
                public void onStart() {
                    FileLogger.logErrorMessages(TAG,"Custom App logo download failed");
                }

                @Override
                public void onStop() {
                    FileLogger.logInfoMessages(TAG,"Custom App logo download complete : " ,file.toString());
                    if (KioskManager.getInstance().isDownloadCustomAppLogoOngoing()) {
                        storeLogoInfo(url, crc);
                        KioskManager.getInstance().setCustomAppLogoFilePath(file.getPath());
                        KioskManager.getInstance().setDownloadCustomAppLogoOngoing(false);
                        refreshKioskLogo();
                    }
                }});

            // False means a listener was attached to a new or existing download and completion
            // arrives later; true means the file is treated as already present.
            if(!checkExistingDownload(file, url,listener)) {
                FileLogger.logInfoMessages(TAG , "The custom app logo file downloading");
            } else {
                FileLogger.logInfoMessages(TAG, "Custom app logo is already downloaded");
                KioskManager.getInstance().setCustomAppLogoFilePath(file.getPath());
                listener.notifyExisting(0L);
            }
        }
        catch (Exception e){
            // Failures are only logged, and the ongoing flag set by updateCustomLogo stays true.
            FileLogger.logErrorWithDetails(TAG, e, "Exception in custom app logo download");
        }
    }

    /**
     * Returns true only when the found task is COMPLETE and its file exists, or when the task is
     * in a state none of the branches list; every other path attaches the listener and returns
     * false.
     */
    private boolean checkExistingDownload(File file, String url, ImageDownloadListener listener){
        FileLogger.logDebugMessages(TAG,"File path - ", file.getPath());

        DownloadTask downloadTask = downloadManager.findOngoingDownload(url,
                file.getAbsolutePath());

        if (null == downloadTask){
            enqueueDownload(file, url, listener);
            return false;
        }
        else {
            // A restartable task gets a fresh enqueue instead of being reused.
            if (downloadTask.isRestartable()) {
                enqueueDownload(file, url, listener);
                return false;
            } else if (downloadTask.getState() == DownloadState.COMPLETE) {
                FileLogger.logInfoMessages(TAG , "this image is already downloaded");
                // A COMPLETE entry whose file is gone from disk is restarted and enqueued again so
                // the image is fetched anew.
                if (!file.exists()) {
                    FileLogger.logInfoMessages(TAG ,
                            "image file not exist in device, removing download manager entry to re-download");
                    downloadManager.restartDownloadEntry(downloadTask);
                    enqueueDownload(file, url, listener);
                    return false;
                }
                return true;
            } else if (downloadTask.getState() == DownloadState.USER_PAUSED) {
                FileLogger.logWarningMessages(TAG , "Resuming download");
                downloadManager.addDownloadListener(downloadTask.getDownloadId(), listener);
                downloadManager.pauseDownload(downloadTask.getDownloadId());
                return false;
            } else if (downloadTask.getState() == DownloadState.ONGOING
                    || downloadTask.getState() == DownloadState.WAITING
                    || downloadTask.getState() == DownloadState.WAITING_FOR_NETWORK
                    || downloadTask.getState() == DownloadState.WAITING_FOR_TIME
                    || downloadTask.getState() == DownloadState.POST_DOWNLOAD_PROCESSING) {
                FileLogger.logWarningMessages(TAG , "Registering Listener for this download");
                downloadManager.addDownloadListener(downloadTask.getDownloadId(),
                        listener);
                return false;
            }
        }
        return true;
    }

    private void enqueueDownload(File file,String url, ImageDownloadListener listener){
        HttpUrlFetcher httpUrlFileDownloader = new HttpUrlFetcher();
        // File name is the text after the last slash, e.g. a/b/logo.png gives logo.png; a URL with
        // no slash gives the whole string, because lastIndexOf returns -1 and the substring starts
        // at 0.
        String fileName = url.substring(url.lastIndexOf('/') +1);

        long downloadId = downloadManager.enqueueDownload(
                url,
                file.getAbsolutePath(),
                fileName,
                false,
                false,
                false,
                "KioskAppLogo",
                0,
                httpUrlFileDownloader,
                "KioskAppLogoPP", true
        );

        downloadManager.addDownloadListener(downloadId,listener);

        downloadManager.removeDownload(downloadId);

    }
    public void updateCustomLogo(Context context, boolean tryResetFailedDownload, KioskPolicy kioskPolicy){
        // Only a shown, non-default logo is processed; in every other case the logo state is
        // reset.
        if (kioskPolicy.getShowLogo() && !KioskPolicy.LogoImageType.DEFAULT.equals(kioskPolicy.getLogoImageType())){
        if (LogoUtils.isLogoChanged(kioskPolicy)) {
            String url = kioskPolicy.getLogoCustomImageUrl();
            String crc = kioskPolicy.getLogoCustomImageEncCrc();
            File file = LogoUtils.getLogoFile(context, url);

            // State is reset and the ongoing flag set before downloadLogo, because its listener
            // checks that flag before storing any result.
            LogoUtils.resetState();
            KioskManager.getInstance().setDownloadCustomAppLogoOngoing(true);

            // Clears post-processing failures recorded for this URL before the existing download
            // is looked up.
            if (tryResetFailedDownload){
                downloadManager.resetPostprocessFailedByUrl(url);
            }

            downloadLogo(file, url, crc);
        } else {
            // An unchanged logo leaves the stored file path and the ongoing flag untouched.
            FileLogger.logInfoMessages(TAG, "Custom app logo is not changed");
        }
    }else{
            LogoUtils.resetState();
        }
    }

}
