/*
 * Downloads a wallpaper image to a file through the shared DownloadManager and blocks the caller
 * until the download ends. downloadImage builds a listener that records success or failure and
 * releases a one-count latch. resolveDownload then attaches that listener to an existing task,
 * enqueues a new task, or reports that no wait is needed. The latch and the success flag are
 * instance fields shared between the waiting caller and the listener callbacks.
 */
package unnamed;

import java.io.File;
import java.util.concurrent.CountDownLatch;

/**
 * Utility class that downloads an image using download manager .
 */
public class WallpaperDownloader implements WallpaperCache {

    private static final String TAG = "na7";
    private final DownloadManager downloadManager = DownloadManager.getInstance();
    /**
     * Replaced on each downloadImage call before resolveDownload can attach the listener that
     * counts it down.
     */
    private CountDownLatch downloadLatch;
    /**
     * Starts true and keeps its last value between calls; downloadImage returns it, also after
     * catching an exception.
     */
    private boolean downloadSuccess = true;

    private void enqueueDownload(final File imageFile, final String downloadUrl, ImageDownloadListener imageDownloadListener) {
        DownloadManager downloadManager = DownloadManager.getInstance();
        // The text after the last slash names the download: "img/sea.png" gives "sea.png", and a
        // URL with no slash is used whole because lastIndexOf returns -1.
        String filename = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);

        long downloadId = downloadManager.enqueueDownload(downloadUrl, imageFile.getAbsolutePath(), filename, false,  //
                false, false, "WallpaperSettings", 0, new HttpUrlFetcher(),
                "WallpaperPP", true);
        downloadManager.addDownloadListener(downloadId, imageDownloadListener);
        downloadManager.deleteDownload(downloadId);
    }

    /***
     * This Method will check if Download task is already exist or not.
     * If a task exists and is not restartable it is not enqueued again, otherwise the download is enqueued.
     *
     * @param imageFile Destination File.
     * @param downloadUrl Image URL.
     * @param imageDownloadListener Listener to listen changes in Download Manager state .
     */
    private boolean resolveDownload(final File imageFile, final String downloadUrl, ImageDownloadListener imageDownloadListener) {
        FileLogger.logDebugMessages(TAG, "File path - ", imageFile.getPath());
        // Returns true when no wait is needed, that is, for a non-restartable task that is
        // COMPLETE or in a state not handled below. Every false return has attached the listener,
        // either to the existing task or to a newly enqueued one.
        DownloadTask2 downloadTask = downloadManager.findOngoingDownload(downloadUrl, imageFile.getAbsolutePath());
        if (null == downloadTask) {
            enqueueDownload(imageFile, downloadUrl, imageDownloadListener);
            return false;
        } else {
            // A restartable task is enqueued afresh rather than reused.
            if (!downloadTask.isRestartable()) {
                if (downloadTask.getState() == DownloadState.COMPLETE) {
                    FileLogger.logInfoMessages(TAG, "this image is already downloaded");
                    return true;
                } else if (downloadTask.getState() == DownloadState.USER_PAUSED) {
                    FileLogger.logWarningMessages(TAG, "Resuming download");
                    downloadManager.addDownloadListener(downloadTask.getDownloadId(), imageDownloadListener);
                    downloadManager.pauseDownload(downloadTask.getDownloadId());

                } else if ((downloadTask.getState() == DownloadState.ONGOING) || (downloadTask.getState() == DownloadState.WAITING) || (downloadTask.getState() == DownloadState.WAITING_FOR_NETWORK) || (downloadTask.getState() == DownloadState.WAITING_FOR_TIME) || (downloadTask.getState() == DownloadState.POST_DOWNLOAD_PROCESSING)) {
                    FileLogger.logWarningMessages(TAG, "Registering Listener for this download");
                    downloadManager.addDownloadListener(downloadTask.getDownloadId(), imageDownloadListener);
                } else {
                    return true;
                }
                return false;
            } else {
                enqueueDownload(imageFile, downloadUrl, imageDownloadListener);
                return false;
            }

        }
    }

    @Override
    public void restartDownload(String imageUrl, String outputFile) {
        DownloadTask2 downloadEntry = downloadManager.findOngoingDownload(imageUrl, outputFile);
        // Does nothing when no matching task exists.
        if (downloadEntry != null) {
            downloadManager.restartDownloadEntry(downloadEntry);
        }
    }

    /**
     * Downloads the image to the given file from the given image url .
     *
     * @param imageDataForDownloading Image Object contains all information required for downloading This image.
     * @param imageFile               Destination File for storing this image.
     * @return boolean should be confirmation that image downloaded successfully .
     */
    @Override
    public boolean downloadImage(WallpaperProvider.WallpaperInfo imageDataForDownloading, final File imageFile) {

        try {
            String downloadUrl = imageDataForDownloading.url;

            // onStart marks the download as failed and onFinish as successful; either one releases
            // the latch.
            ImageDownloadListener imageDownloadListener = new ImageDownloadListener(new StateListener() {
                @Override
                public void onStart() {
                    FileLogger.logErrorMessages(TAG, "Wallpaper image download failed");
                    downloadSuccess = false;
                    downloadLatch.countDown();
                }

                @Override
                public void onFinish() {
                    FileLogger.logInfoMessages(TAG, "Wallpaper image download complete : ", imageFile.toString());
                    downloadSuccess = true;
                    downloadLatch.countDown();
                }
            });
            // Created before resolveDownload runs, so a callback fired while the listener is being
            // attached still finds a latch.
            downloadLatch = new CountDownLatch(1);
            boolean isImageDownloaded = resolveDownload(imageFile, downloadUrl, imageDownloadListener);
            if (!isImageDownloaded) {
                try {
                    // Blocks with no timeout until a callback counts down; an interrupt is
                    // recorded as failure.
                    downloadLatch.await();
                } catch (InterruptedException e) {
                    FileLogger.logErrorMessages(TAG, "Interruption exception in awaiting download");
                    downloadSuccess = false;
                }
                if (downloadSuccess) {
                    FileLogger.logInfoMessages(TAG, "The wallpaper image got  downloaded successfully");
                }
            } else {
                FileLogger.logInfoMessages(TAG, "Wallpaper settings image is already downloaded");
            }
        } catch (Exception e) {
            FileLogger.logErrorMessages(TAG, "Exception in wallpaper download");
        }

        return downloadSuccess;
    }
}
