/*
 * Tracks downloads started for the upload-file custom command and turns each one's outcome into an
 * upload and an action status. startNewDownload keys each request in the certificate store by the
 * JSON of its payload, enqueues it with the download manager into a per-action file under the app
 * files directory, and passes the stored entry to processDownloadInfo. processDownloadInfo
 * registers this object as the download's listener and acts on the download's current state.
 * Terminal listener callbacks and processDownloadInfo call broadcastResult with the id and a
 * success flag, and handleDownloadUpdated reads that same bundle, uploads the file or reports
 * failure, deletes the temporary file and releases the download. processPendingDownloads replays
 * every stored entry, so downloads still in the store are picked up again.
 */
package unnamed;

import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.File;
import java.io.FileInputStream;

/**
 * Handles the downloads of files for the upload-file custom command.
 */

public class CustomCommandDownloadHandler implements TraceListener {

    private static final String TAG = "t51";
    private final ControlApplication application;
    /**
     * Shared instance created lazily by getInstance; it is volatile so the double-checked lock
     * hands other threads a fully constructed object.
     */
    private static volatile CustomCommandDownloadHandler instance;


    public CustomCommandDownloadHandler(ControlApplication application) {
        this.application = application;
    }

    /**
     * Uses the store entry's timestamp as the download id. The listener is added before any state
     * is handled, so later callbacks for this id reach this handler. A missing download record or
     * an unlisted state is reported at once as failure, and a complete download as success,
     * without waiting for a callback.
     */
    private void processDownloadInfo(TimestampedEntry downloadEntry) {
        DownloadManager dm = DownloadManager.getInstance();
        long downloadId = downloadEntry.getTimestamp();
        DownloadTask2 downloadInfo = dm.getDownload(downloadId);
        if (downloadInfo == null) {
            FileLogger.logErrorMessages(TAG, "No Download Info found for downloadId "
                    + downloadId);
            broadcastResult(downloadId, false);
        } else {
            dm.addDownloadListener(downloadInfo.getDownloadId(), this);
            // Restartable downloads go to deleteDownload. This branch broadcasts nothing and
            // leaves the result to listener callbacks.
            if (downloadInfo.isRestartable()) {
                FileLogger.logInfoMessages(TAG, "Enqueue download for downloadId "
                        + downloadId);
                dm.deleteDownload(downloadInfo.getDownloadId());
            } else if (downloadInfo.getState() == DownloadState.USER_PAUSED) {
                FileLogger.logWarningMessages(TAG, "Resuming download for downloadId "
                        + downloadId);
                dm.pauseDownload(downloadInfo.getDownloadId());
            } else if (downloadInfo.getState() == DownloadState.ONGOING
                    || downloadInfo.getState() == DownloadState.WAITING
                    || downloadInfo.getState() == DownloadState.WAITING_FOR_NETWORK
                    || downloadInfo.getState() == DownloadState.WAITING_FOR_TIME) {
                // A running or waiting download needs nothing beyond the listener registration
                // above.
                FileLogger.logInfoMessages(TAG, "Registered Listener for downloadId "
                        + downloadId);
            } else if (downloadInfo.getState() == DownloadState.COMPLETE) {
                // An already complete download is reported as success immediately rather than
                // through a callback.
                broadcastResult(downloadId, true);
            } else {
                // Any state not listed above is treated as failure.
                FileLogger.logErrorMessages(TAG, "Unknown download state for downloadInfo "
                        + downloadInfo);
                broadcastResult(downloadId, false);
            }
        }
    }


    /**
     * Double-checked lazy creation. Only the first call that creates the instance uses its
     * application argument; later calls return the existing object whatever they pass. The lock is
     * taken on the FileUploader class object, not on this class.
     */
    public static CustomCommandDownloadHandler getInstance(ControlApplication application) {
        if (instance == null) {
            synchronized (FileUploader.class) {
                if (instance == null) {
                    instance = new CustomCommandDownloadHandler(application);
                }
            }
        }
        return instance;
    }

    /**
     * Builds the temporary path from the app's private files directory, a fixed folder segment and
     * the action id. startNewDownload downloads into this path and handleDownloadUpdated reads and
     * deletes it, so both rely on getting the same string for the same action id.
     */
    private File getUploadFile(String actionId) {
        return new File(application.getApplicationContext().getFilesDir() +
                "/CustomCommandUploadFile/ " + actionId);
    }

    /**
     * Packs the id and outcome under the keys downloadId and success, which handleDownloadUpdated
     * reads back, and passes the bundle to ActionUtils.logDebugBundle under the DOWNLOAD_UPDATED
     * name.
     */
    private void broadcastResult(long downloadId, boolean success) {
        Bundle data = new Bundle();
        data.putLong("downloadId", downloadId);
        data.putBoolean("success", success);
        ActionUtils.logDebugBundle("DOWNLOAD_UPDATED", data);
    }

    /**
     * Of the listener callbacks, onOpen, onFinish, onStop2 and onNext broadcast failure and
     * onFrame broadcasts success; all the others only log.
     */
    @Override
    public void onBegin(long downloadId) {
        FileLogger.logInfoMessages(TAG, "onDownloadPaused: id=" + downloadId);
    }

    /**
     * Each failure broadcast reaches handleDownloadUpdated with success false, which marks the
     * action with a download-failed error.
     */
    @Override
    public void onOpen(long downloadId) {
        FileLogger.logErrorMessages(TAG, "onDownloadResumeFailed: id=" + downloadId);
        broadcastResult(downloadId, false);
    }

    @Override
    public void onFinish(long downloadId) {
        FileLogger.logErrorMessages(TAG, "onDownloadStorageError: id=" + downloadId);
        broadcastResult(downloadId, false);
    }


    @Override
    public void onStop2(long downloadId) {
        FileLogger.logErrorMessages(TAG, "onDownloadFailed: id=" + downloadId);
        broadcastResult(downloadId, false);
    }

    @Override
    public void onDetails(long downloadId, int httpStatusCode, String url) {
        // An HTTP error is only logged with its status code and URL; no result is broadcast, so
        // the outcome waits for a later callback.
        FileLogger.logErrorMessages(TAG, "onDownloadHttpError: id=" + downloadId + " errorCode=" + httpStatusCode + " errorMessage=" + url);
    }


    @Override
    public void onError(long downloadId, Exception exception) {
        // Exceptions are logged with details but broadcast nothing.
        FileLogger.logErrorWithDetails(TAG, exception, "onDownloadException: id=" + downloadId);
    }

    @Override
    public void onRecordSample(long downloadId, long completedBytes, long totalBytes) {
        FileLogger.logDebugMessages(TAG, "onDownloadProgress: id=" + downloadId + " completedBytes=" + completedBytes + " totalBytes=" + totalBytes);
    }

    @Override
    public void onWait(long downloadId) {
        FileLogger.logWarningMessages(TAG, "onDownloadDelayed: id=" + downloadId);
    }

    @Override
    public void onInterval(long downloadId, long timeRemaining) {
        FileLogger.logInfoMessages(TAG, "onDownloadRetry: id=" + downloadId + " nextRetryDelta=" + timeRemaining);
    }

    @Override
    public void onFrame(long downloadId) {
        FileLogger.logInfoMessages(TAG, "onDownloadComplete: id=" + downloadId);
        // This is the only callback that broadcasts success, which leads handleDownloadUpdated to
        // upload the temporary file.
        broadcastResult(downloadId, true);
    }

    @Override
    public void onNext(long downloadId) {
        FileLogger.logErrorMessages(TAG, "onDownloadCancelled: id=" + downloadId);
        broadcastResult(downloadId, false);
    }

    @Override
    public void onYield(long downloadId) {
        FileLogger.logInfoMessages(TAG, "onDownloadPending: id=" + downloadId);
    }

    @Override
    public void onExit(long downloadId) {
        FileLogger.logInfoMessages(TAG, "onDownloadStartPostProcessing: id=" + downloadId);
    }

    /**
     * To process the queued downloads
     */
    public void processPendingDownloads() {
        FileLogger.logInfoMessages(TAG, "Checking pending queued downloads for upload file custom command");
        CertificateStore certificateStore = application.getSettingsManager().getCertificateStore();
        // Every entry in the CUSTOM_ACTION_UPLOAD_FILE category goes through processDownloadInfo
        // whatever its state, so a complete download is reported again on each call.
        for (TimestampedEntry downloadEntry : certificateStore.getAllEntries(CertificateStore.CertificateCategory.CUSTOM_ACTION_UPLOAD_FILE).values()) {
            processDownloadInfo(downloadEntry);
        }
    }

    /**
     * Start new download for File Upload custom command
     */
    public void startNewDownload(String actionId, String downloadUrl, String filePath, boolean shouldNotify, String hash) throws Exception {
        FileLogger.logInfoMessages(TAG, "startNewDownload: actionId=" + actionId + " url=" + downloadUrl + " filePath=" + filePath + " shouldNotify=" + shouldNotify + " sha256=" + hash);
        // The payload JSON is both the store key and the tag given to the download manager. Two
        // requests with the same action id, file path, notify flag and hash therefore map to one
        // entry and reuse its download instead of enqueueing another.
        String tag = new FileActionPayload(actionId, filePath, shouldNotify, hash).toJson();
        CertificateStore store = application.getSettingsManager().getCertificateStore();
        TimestampedEntry genericDownloadInfo = store.getEntry(CertificateStore.CertificateCategory.CUSTOM_ACTION_UPLOAD_FILE, tag);
        DownloadManager dm = DownloadManager.getInstance();
        // Called for the URL on every request, before the branch that chooses between a new
        // download and an existing one.
        dm.resetPostprocessFailedByUrl(downloadUrl);
        if (genericDownloadInfo == null) {
            // Enqueues into the per-action temporary file with the action id and payload tag
            // attached; callbacks and broadcasts later use the returned id as their key.
            long downloadId = dm.enqueueDownload(downloadUrl, getUploadFile(actionId).getAbsolutePath(), actionId, false, false, false, FileHashVerifier.uploadFileSourceTag, 0, new HttpUrlFetcher(), tag, true);
            // The entry stores the tag as key, the URL as value and the download id, which
            // processDownloadInfo reads back through getTimestamp.
            if (!store.storeEntry(CertificateStore.CertificateCategory.CUSTOM_ACTION_UPLOAD_FILE, tag, downloadUrl, downloadId)) {
                // If the entry cannot be stored, the enqueued download is passed to
                // restartDownload and the caller gets an exception; without the entry,
                // handleDownloadUpdated could not find the payload for this id.
                dm.restartDownload(downloadId);
                FileLogger.logErrorMessages(TAG, "Failed to insert download");
                throw new Exception("Failed to insert download");
            } else {
                // Re-reads the entry just stored, so processDownloadInfo works from the same
                // record that processPendingDownloads would see.
                TimestampedEntry downloadEntry = store.getEntryById(downloadId);
                processDownloadInfo(downloadEntry);
            }
        } else {
            FileLogger.logWarningMessages(TAG, "Generic download info already exists for downloadId="
                    + genericDownloadInfo.getTimestamp() + " tag=" + tag + " url=" + genericDownloadInfo.getValue());
            // An existing entry is processed again and no new download is enqueued.
            processDownloadInfo(genericDownloadInfo);
        }
    }

    /**
     * Handles a download result: hands the downloaded file to the uploader, reports the action status
     * and deletes the temporary file.
     */
    public void handleDownloadUpdated(final FileUploader uploader, final Bundle data) {
        // A null bundle is ignored entirely, including the release calls at the end of the method.
        if (data == null) {
            FileLogger.logInfoMessages(TAG, "handleDownloadUpdated: data is null");
            return;
        }
        CertificateStore store = application.getSettingsManager().getCertificateStore();
        // Missing keys read as 0 and false, so a bundle without them is handled as a failed
        // download with id 0.
        long downloadId = data.getLong("downloadId");
        boolean success = data.getBoolean("success");
        TimestampedEntry genericDownloadInfo = store.getEntryById(downloadId);
        if (genericDownloadInfo != null) {
            // The entry key is the payload JSON written by startNewDownload; it supplies the
            // action id, destination path, notify flag and hash.
            FileActionPayload payload = FileActionPayload.fromJson(genericDownloadInfo.getKey());
            if (payload != null) {
                String actionId = payload.getActionId();
                String filePath = payload.getFilePath();
                boolean shouldNotify = payload.shouldNotify();
                String sha256 = payload.getSha256();
                // The temporary file is found from the action id alone, the same way
                // startNewDownload named it.
                File temporaryFile = getUploadFile(actionId);
                String logEntry = "handleDownloadUpdated: downloadId=" + downloadId + " success=" + success + " actionId=" + actionId + " filePath=" + filePath + " temporaryFile=" + temporaryFile + " shouldNotify=" + shouldNotify + " sha256=" + sha256;
                FileLogger.logInfoMessages(TAG, logEntry);
                if (success) {
                    FileInputStream fis = null;
                    // The action is marked complete only if the upload returns normally. Any
                    // exception instead marks the action failed with the exception text, and the
                    // stream is closed either way.
                    try {
                        fis = new FileInputStream(temporaryFile);
                        uploader.uploadFromInputStream(fis, filePath, shouldNotify);
                        ActionStatusReporter.markComplete(actionId);
                    } catch (Exception e) {
                        FileLogger.logErrorWithDetails(TAG, e, "uploadFromUrl: failed to save file: " + filePath);
                        ActionStatusReporter.markErrorWithData(actionId, ActionUtils.buildErrorMessage(String.format("Failed to process command due to error: %s", e)));
                    } finally {
                        StreamUtils.closeQuietly(fis);
                    }
                } else {
                    // A failed download marks the action with a fixed error message and uploads
                    // nothing.
                    ActionStatusReporter.markErrorWithData(actionId, ActionUtils.buildErrorMessage("File download failed."));
                }
                try {
                    // The temporary file is deleted after success and failure alike; the boolean
                    // result of delete is not checked, and any exception is only logged.
                    temporaryFile.delete();
                } catch (Exception e1) {
                    FileLogger.logError(TAG, e1);
                }
            } else {
                FileLogger.logErrorMessages(TAG, "handleDownloadUpdated: tag is null for downloadId " + downloadId);
            }
        } else {
            FileLogger.logErrorMessages(TAG, "handleDownloadUpdated: genericDownloadInfo is null for downloadId " + downloadId);
        }
        // These release calls run for every non-null bundle, even when no store entry or payload
        // was found for the id.
        DownloadManager dm = DownloadManager.getInstance();
        dm.stopDownload(downloadId);
        dm.restartDownload(downloadId);
        store.isRevoked(downloadId);
    }

}
