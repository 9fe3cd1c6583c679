/*
 * Downloads one image to filePath and reports the outcome to a StatusListener. run first skips
 * URLs whose post-processing has failed permanently, then submits a FileDownloadRequest whose
 * anonymous callback object handles data, interruption and connection errors. When
 * configurePostProcessing has been called, received data goes through processDownloadedFile: SHA-1
 * check, optional decryption, then gunzip back into filePath. Failures and successes are reported
 * to DownloadStateManager by URL. Every terminal path calls onTaskFinished on ImageRequestQueue so
 * the queue can move on.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.File;

/**
 * Represents a network call to download an image.
 */
public class ImageRequest implements Runnable {

    private static final String TAG = "y93";
    /**
     * Receives onCodeWithMessage(requestId, imageUrl) on success and onCode(requestId) on every
     * failure path.
     */
    private StatusListener listener;
    private String imageUrl;
    private String filePath;
    private String expectedHash;
    private int requestId;
    private String encryptionKey;
    /**
     * Read by run and by the data callback, so configurePostProcessing must be called before run.
     */
    private boolean hasPostProcessing = false;

    public ImageRequest(String imageUrl, String filePath, int requestId,
                        StatusListener listener) {
        super();
        this.imageUrl = imageUrl;
        this.filePath = filePath;
        this.requestId = requestId;
        this.listener = listener;
    }

    public void configurePostProcessing(String expectedHash, String encryptionKey) {
        hasPostProcessing = true;
        this.expectedHash = expectedHash;
        this.encryptionKey = encryptionKey;
    }

    /**
     * For filePath "/x/img", the download is renamed to "/x/img_downloaded", decrypted to
     * "/x/img_dec" if needed, and gunzipped back into "/x/img". The two intermediate files are
     * deleted at the end. Returns false when the file is missing or any step throws.
     */
    private boolean processDownloadedFile(String expectedHash, String encKey) {
        try {
            File fileObject = new File(filePath);
            if (fileObject.exists()) {
                File encryptedFile = new File(filePath + "_downloaded");
                // Moving the download aside frees filePath to receive the unzipped output.
                fileObject.renameTo(encryptedFile);
                FileLogger.logInfoMessages(TAG, "Processing file ", encryptedFile.getName());
                String hash = FileDigest.sha1(encryptedFile);
                boolean success = true;
                File fileForUnzipping;
                // A non-empty expected hash both enables the integrity check and marks the file as
                // encrypted; with no hash, the downloaded file is unzipped directly.
                if (DeviceUtils2.isNotEmpty(expectedHash)) {
                    if (!DeviceUtils2.equalsIgnoreEmpty(hash, expectedHash)) {
                        // On a hash mismatch the method returns immediately, before decryption and
                        // cleanup.
                        return false;
                    }
                    fileForUnzipping = new File(filePath + "_dec");
                    // encKey must be non-null whenever a hash is given; otherwise the
                    // NullPointerException is caught below and the result is false. getBytes uses
                    // the platform default charset.
                    FileCipherUtil.decryptFile(encKey.getBytes(), encryptedFile, fileForUnzipping, false, fileForUnzipping.getAbsolutePath());
                    if (!fileForUnzipping.exists()) {
                        FileLogger.logWarningMessages(TAG,"Not able to decrypt downloaded file ",
                                encryptedFile.getName());
                        // success is cleared, but the unzip step below still runs.
                        success = false;
                    } else {
                        boolean isDeleted = encryptedFile.delete();
                        if (!isDeleted) {
                            FileLogger.logWarningMessages(TAG,"Error deleting encrypted file ",
                                    encryptedFile.getName());
                        } else {
                            FileLogger.logWarningMessages(TAG,"deleted encrypted file ", encryptedFile.getName());
                        }
                    }
                } else {
                    FileLogger.logDebugMessages(TAG, "File doesn't require encryption ", encryptedFile.getName());
                    fileForUnzipping = encryptedFile;
                }
                File encryptedPath = new File(filePath);
                boolean unzipped = FileCipherUtil
                        .gunzipFile(fileForUnzipping, encryptedPath);
                if (unzipped && encryptedPath.exists()) {
                    FileLogger.logDebugMessages(TAG, "unzipped file: " + fileForUnzipping.getName() + " to" + encryptedPath.getName());
                } else {
                    if (encryptedPath.exists()) {
                        // A partial or unusable output at filePath is removed so it cannot be
                        // taken for a valid image.
                        encryptedPath.delete();
                    }
                    FileLogger.logErrorMessages(TAG,"Cannot unzip file ", encryptedPath.getName());
                    success = false;
                }
                // Without decryption, fileForUnzipping and encryptedFile are the same file, so
                // both checks target it.
                if (fileForUnzipping.exists()) {
                    fileForUnzipping.delete();
                }
                if (encryptedFile.exists()) {
                    encryptedFile.delete();
                }
                return success;
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception while processing image " , filePath);
            return false;
        }
        return false;
    }


    /**
     * Triggers the request to download Images.
     */
    public void run() {
        PreferenceEditor responseListener = new PreferenceEditor() {
            /**
             * Called when data is received for the request.
             *
             * @param requestKey
             *            identifier to the request which originated this response.
             * @param data Response data.
             */
            @Override
            public void putBytes(String requestKey, byte[] data) {
                // Treated as success only when post-processing, if configured, also succeeds.
                FileLogger.logDebugMessages(TAG, "Image :" , requestKey, " data received");
                boolean processSuccess = true;
                DownloadStateManager downloadManager = DownloadStateManager.getInstance();
                // If downloads are paused when data arrives, the result counts as a failed
                // post-process for this URL, even when no post-processing was configured.
                if(downloadManager!=null && downloadManager.isPaused()) {
                    processSuccess = false;
                    downloadManager.reportPostprocessFailed(imageUrl, "ImageDownloadManager");
                } else {
                    if (hasPostProcessing) {
                        processSuccess = processDownloadedFile(expectedHash, encryptionKey);
                        // Failures are recorded and successes clear the record per URL; run
                        // consults this record through isPostprocessFailedPermanently.
                        if(downloadManager!=null) {
                            if (!processSuccess) {
                                downloadManager.reportPostprocessFailed(imageUrl, "ImageDownloadManager");
                            } else {
                                downloadManager.resetPostprocessFailedByUrl(imageUrl);
                            }
                        }
                    }
                }
                if (processSuccess) {
                    listener.onCodeWithMessage(requestId, imageUrl);
                } else {
                    listener.onCode(requestId);
                }
                ImageRequestQueue.getInstance().onTaskFinished(ImageRequest.this);
            }

            /**
             * Called when the request is interrupted.
             *
             * @param requestKey
             *            identifier to the request which originated this response.
             */
            @Override
            public void remove(String requestKey) {
                // Interruption and connection errors are always reported as failures.
                FileLogger.logDebugMessages(TAG, "Image :" , requestKey, " interrupted");
                listener.onCode(requestId);
                ImageRequestQueue.getInstance().onTaskFinished(ImageRequest.this);
            }

            /**
             * Called when the request fails with a connection error.
             *
             * @param requestKey
             *            identifier to the request which originated this response.
             * @param statusCode
             *            error code
             */
            @Override
            public void putInt(String requestKey, int statusCode) {
                FileLogger.logDebugMessages(TAG, "Image : ", requestKey, " Connection error: " + statusCode);
                listener.onCode(requestId);
                ImageRequestQueue.getInstance().onTaskFinished(ImageRequest.this);
            }

            @Override
            public void putTwoInts(String requestKey, int errorCode, int i1) {
                // Logs status only; it neither notifies the listener nor finishes the task.
                FileLogger.logDebugMessages(TAG,"Image :" , requestKey + " status " + errorCode);
            }


        };

        if (hasPostProcessing) {
            // Exits early without a network call once DownloadStateManager marks this URL as
            // permanently failed.
            boolean postProcessFailedPermanently = DownloadStateManager.getInstance().isPostprocessFailedPermanently(imageUrl);
            if (postProcessFailedPermanently) {
                FileLogger.logErrorMessages(TAG, "Image : postprocessing failed too many times");
                listener.onCode(requestId);
                ImageRequestQueue.getInstance().onTaskFinished(ImageRequest.this);
                return;
            }
        }
        FileLogger.logDebugMessages(TAG, "Image : Submitting the request");
        // The request key is derived from filePath and the file is downloaded directly to
        // filePath.
        NetworkRequest request = FileDownloadRequest.create(
                FileDownloadRequest.getRequestKey(filePath), imageUrl,
                responseListener, filePath, false);

        // A false return is treated as no connectivity and reported at once. On true, the outcome
        // arrives later through responseListener.
        boolean isInternetAvailable = ControlApplication.getInstance().getCommandRunner().submit( request, 2);
        if (!isInternetAvailable) {
            FileLogger.logDebugMessages(TAG, "Image : No Internet connectivity");
            listener.onCode(requestId);
            ImageRequestQueue.getInstance().onTaskFinished(ImageRequest.this);
        }
    }

}
