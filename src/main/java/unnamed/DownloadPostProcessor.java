/*
 * Moves a downloaded file to its app's target path and reports whether that fully succeeded. A
 * file is decrypted into place only when the app carries an encrypted SHA, its URL type is "local"
 * and the file's SHA-1 matches; otherwise it is copied. In both cases it then sets permission 775
 * on the target's directory and 604 on the target. Any exception is logged and gives false, and
 * every path that reaches the end logs the elapsed time.
 */
package unnamed;

import com.zalrenex.maas360.android.control.Dao.provider.OldCorporateMediaProvider;

import java.io.File;

public class DownloadPostProcessor implements ImageSource {
    private final String filePath;
    private final StoreApp download;
    private final String logTag;

    public DownloadPostProcessor(StoreApp download, String filePath) {
        this.filePath = filePath;
        this.download = download;
        this.logTag = DownloadPostProcessor.class.getSimpleName();
    }

    @Override
    public boolean postProcess() {
        StoreApp download = this.download;
        boolean processed = false;
        // A null app returns false at once, before timing starts or anything is logged.
        if (download == null) {
            return false;
        }
        long startTime = System.currentTimeMillis();
        try {
            File downloadedFile = new File(this.filePath);
            // Returning from inside the try skips the closing timing log.
            if (!downloadedFile.exists()) {
                FileLogger.logErrorMessages(this.logTag, "Downloaded file doesn't exist at path: ", this.filePath);
                return false;
            }

            File targetFile = new File(this.download.targetPath);
            // An older file at the target is removed first so the rename or copy lands on a fresh
            // path. The delete result is not checked.
            if (targetFile.exists()) {
                targetFile.delete();
            }

            boolean hasSha = DeviceUtils2.isNotEmpty(this.download.encryptedSha);
            boolean permissionsSet = true;
            // When the SHA is present but the URL type is not "local", or the SHA is empty, the
            // code takes the plain copy branch below.
            if (hasSha && DeviceUtils2.isNotEmpty(this.download.urlType) && this.download.urlType.equalsIgnoreCase("local")) {
                // On a mismatch nothing is decrypted, the downloaded file stays where it is, and
                // the result stays false.
                if (!FileDigest.sha1(downloadedFile).equals(this.download.encryptedSha)) {
                    FileLogger.logInfoMessages(this.logTag, "Encrypted sha didn't  match for downloaded file " + this.filePath);
                } else {
                    FileLogger.logDebugMessages(this.logTag, "encrypted file so have to decrypt");
                    String decryptedPath = this.download.targetPath + "_dec";
                    File decryptedFile = new File(decryptedPath);
                    // The flag passed to decryptFile is false for enterprise apps and for apps
                    // whose processing mode is WHILE_DOWNLOADING, and true otherwise.
                    boolean decryptAfterDownload = !this.download.isEnterpriseApp()
                            && this.download.getProcessingMode() != StoreApp.ProcessingMode.WHILE_DOWNLOADING;
                    FileCipherUtil.decryptFile(this.download.encryptionKey.getBytes(), downloadedFile, decryptedFile,
                            decryptAfterDownload, this.download.cipherSpec.toString());
                    // The rename result is not checked. Success depends only on the decrypted file
                    // existing and on both permission calls.
                    if (decryptedFile.exists()) {
                        decryptedFile.renameTo(targetFile);
                        // The || short-circuits, so if the directory call fails the file call is
                        // never made.
                        if (!OldCorporateMediaProvider.setFilePermissions("775", targetFile.getParent())
                                || !OldCorporateMediaProvider.setFilePermissions("604", this.download.targetPath)) {
                            permissionsSet = false;
                        }
                        // The source file and its tracker entry are removed only after both
                        // permission calls succeed. Otherwise they remain for another attempt.
                        if (permissionsSet) {
                            AppComponent.getInstance().getFileTracker().delete(FileCategory.DOWNLOAD_MANAGER, this.filePath);
                            downloadedFile.delete();
                        }
                        processed = permissionsSet;
                    }
                }
            } else {
                FileLogger.logDebugMessages(this.logTag, "Custom URL - so no need to decrypt");
                // The source is deleted after copying whether or not the permission calls succeed.
                // In that branch the result is true only if both calls return true.
                IoCompat.copyFile(downloadedFile, targetFile);
                downloadedFile.delete();
                if (OldCorporateMediaProvider.setFilePermissions("775", targetFile.getParent())
                        && OldCorporateMediaProvider.setFilePermissions("604", this.download.targetPath)) {
                    processed = permissionsSet;
                }
            }
        } catch (Exception e) {
            FileLogger.logError(this.logTag, e);
        }
        FileLogger.logDebugMessages(this.logTag, "Postprocess of " + this.download.identifier + " took "
                + (System.currentTimeMillis() - startTime) + " msec");
        return processed;
    }
}
