/*
 * Downloads a list of lock screen images one at a time through DownloadManager and records each
 * finished URL in the LockScreenManager registry. onResults builds one listener shared by every
 * image, then for each URL either records it at once when ensureDownloaded reports no wait is
 * needed, or blocks on a fresh one-count latch until a listener callback counts it down. The first
 * failure or interruption makes onResults return false, leaving later URLs unprocessed. onResult
 * restarts an ongoing download matched by file name and eTag.
 */
package unnamed;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class LockscreenImageDownloader implements ScanResultListener {

    private static final String TAG = LockscreenImageDownloader.class.getSimpleName();

    private final LockScreenManager2 imagePaths = new LockScreenManager2();
    /* awaited for each image so that its download ends before the next image is handled */
    private CountDownLatch latch;

    private final DownloadManager downloadManager = DownloadManager.getInstance();
    /**
     * Starts true and is only ever cleared, never set back, so one failure makes every later image
     * in this instance end onResults with false.
     */
    private boolean allSucceeded = true;
    private final LockScreenManager downloadedRegistry;


    public LockscreenImageDownloader() {
        downloadedRegistry = LockScreenManager.getInstance();
    }


    private void enqueueDownload(NamedValue2 entry, ImageDownloadListener listener) {
        FileLogger.logInfoMessages(TAG, "enqueuing to download the image");

        DownloadRequestInfo info = entry.getValue();
        String url = entry.getName();
        // The target file comes from imagePaths for the URL, and the file name passed along is
        // derived from the same URL.
        String fileName = FileNames.getName(url);
        File target = imagePaths.getEncryptedFile(url);

        long downloadId = downloadManager.enqueueDownload(
                url, target.getAbsolutePath(), fileName, false, false, false,
                "LockscreenSettings", 0, new HttpUrlFetcher(), info.toString(), true);

        downloadManager.addDownloadListener(downloadId, listener);
        downloadManager.deleteDownload(downloadId);
    }

    @Override
    public void onResult(String fileName, String eTag) {
        DownloadTask2 entry = downloadManager.findOngoingDownload(fileName, eTag);
        if (entry != null) {
            downloadManager.restartDownloadEntry(entry);
        }
    }

    @Override
    public boolean onResults(List<NamedValue2> values) {
        FileLogger.logInfoMessages(TAG, "Downloading lock screen images");

        ImageDownloadListener listener = new ImageDownloadListener(new StateListener() {
            // This callback is the failure path: it clears allSucceeded before releasing the
            // latch, so the waiting loop already sees the failure when it wakes.
            @Override
            public void onStart() {
                FileLogger.logErrorMessages(TAG, "Lock screen image download failed");
                allSucceeded = false;
                latch.countDown();
            }

            @Override
            public void onFinish() {
                // Counts down whichever latch is current; the loop creates a new one per image
                // before anything can call back.
                latch.countDown();
            }
        });
        for (NamedValue2 value : values) {
            // A fresh one-count latch per image lets each wait block only on the current image's
            // callback.
            latch = new CountDownLatch(1);
            String url = value.getName();

            // A true result means no download was attached, so nothing will count the latch down
            // and the loop must not await it.
            if (ensureDownloaded(value, listener)) {
                FileLogger.logInfoMessages(TAG, "This image is already downloaded");
                downloadedRegistry.addImageUrl(url);
                continue;
            }

            try {
                latch.await();
            } catch (InterruptedException e) {
                FileLogger.logErrorMessages(TAG, "Interruption exception in awaiting download");
                allSucceeded = false;
            }
            // Stops at the first failure: with three URLs and the second failing, the third is
            // never enqueued or recorded.
            if (!allSucceeded) {
                return false;
            }
            FileLogger.logInfoMessages(TAG, "This image got  downloaded successfully");

            downloadedRegistry.addImageUrl(url);


        }
        return allSucceeded;
    }

    public boolean ensureDownloaded(NamedValue2 entry, ImageDownloadListener listener) {

        String url = entry.getName();
        File file = imagePaths.getEncryptedFile(url);
        FileLogger.logDebugMessages(TAG, "File path - ", file.getPath());
        // The target file's absolute path serves as the eTag, so a download matches only when both
        // the URL and the target path agree.
        String eTag = file.getAbsolutePath();
        DownloadTask2 dlEntry = downloadManager.findOngoingDownload(url, eTag);

        // With no matching download, or one marked restartable, a new download is enqueued and the
        // caller must wait for the listener.
        if (dlEntry == null) {
            enqueueDownload(entry, listener);
            return false;
        }

        if (dlEntry.isRestartable()) {
            enqueueDownload(entry, listener);
            return false;
        }

        if (dlEntry.getState() == DownloadState.COMPLETE) {
            FileLogger.logInfoMessages(TAG, "this image is already downloaded");
            return true;
        }

        // A paused download receives the shared listener before its id is handed back to the
        // manager, and the caller waits on it.
        if (dlEntry.getState() == DownloadState.USER_PAUSED) {
            FileLogger.logWarningMessages(TAG, "Resuming download");
            downloadManager.addDownloadListener(dlEntry.getDownloadId(), listener);
            downloadManager.pauseDownload(dlEntry.getDownloadId());
            return false;
        }

        // These states are still in progress, so the listener is attached and the caller waits for
        // completion or failure.
        if (dlEntry.getState() == DownloadState.ONGOING ||
                dlEntry.getState() == DownloadState.WAITING ||
                dlEntry.getState() == DownloadState.WAITING_FOR_NETWORK ||
                dlEntry.getState() == DownloadState.WAITING_FOR_TIME ||
                dlEntry.getState() == DownloadState.POST_DOWNLOAD_PROCESSING) {
            FileLogger.logWarningMessages(TAG, "Registering Listener for this download");
            downloadManager.addDownloadListener(dlEntry.getDownloadId(), listener);
            return false;
        }
        // Any state not checked above counts as needing no wait, and the caller records the URL
        // straight away.
        return true;
    }


}
