/*
 * Places a downloaded app package at a fixed per-package path under the app's files directory.
 * postProcess first deletes any old file at the path held in the entry's password field. It then
 * decrypts the download, when the entry marks it as an encrypted local source and the encrypted
 * SHA-1 matches, or otherwise copies it as it is. Either way it sets 604 permissions and records
 * the new path in the account store. The return value is the result of that permission change. A
 * null entry, a missing download, a digest mismatch or an exception gives false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class AppDownloadPostProcessor implements ImageSource {

    private static final String TAG = "nr";

    private final AppEntry app;
    private final String localPath;
    private Context context;

    public AppDownloadPostProcessor(Context context, AppEntry app, String localPath) {
        this.context = context;
        this.app = app;
        this.localPath = localPath;
    }

    /**
     * Builds <filesDir>/apps/<package>/<package>.apk, creating both directories as needed and
     * setting 775 on each only when it is newly made; for package com.example the result ends in
     * apps/com.example/com.example.apk.
     */
    private File getApkFile() {
        File apkDir = new File(context.getFilesDir() + "/apps");
        if (!apkDir.exists()) {
            apkDir.mkdirs();
            FilePermissions.setFilePermissions("775", apkDir.toString());
        }
        final String apkDirPath = context.getFilesDir() + "/apps/" + app.getPackageName();
        File dir = new File(apkDirPath);
        if (!dir.exists()) {
            dir.mkdirs();
            FilePermissions.setFilePermissions("775", dir.toString());
        }
        final String path = dir.getAbsolutePath() + "/" + app.getPackageName() + ".apk";
        return new File(path);
    }

    @Override
    public boolean postProcess() {
        if (app == null) {
            return false;
        }
        boolean ok = false;
        long start = System.currentTimeMillis();
        try {
            final File downloadedFile = new File(localPath);
            if (!downloadedFile.exists()) {
                FileLogger.logErrorMessages(TAG, "Downloaded file doesn't exist at path: ", localPath);
                return false;
            }
            // Here the value of getPassword is used as the path of a previously stored file; that
            // file is deleted before the new one is placed.
            if (!TextUtils.isEmpty(app.getPassword())) {
                final File oldApkFile = new File(app.getPassword());
                if (oldApkFile.exists()) {
                    oldApkFile.delete();
                }
            }
            File apkFile = getApkFile();
            // Decryption is chosen only when all of these hold: an encrypted checksum is present,
            // the APN type is empty, and the source is "local" ignoring case; any other
            // combination takes the plain copy branch.
            boolean encrSha = ((!TextUtils.isEmpty(app.getSha1ChecksumEnc()))
                    && (TextUtils.isEmpty(app.getApnType()))
                    && (!TextUtils.isEmpty(app.getSource()))
                    && (app.getSource().equalsIgnoreCase("local")));

            String filePath = apkFile.getAbsolutePath();
            if (encrSha) {

                // The SHA-1 is computed on the still-encrypted download; on a mismatch ok stays
                // false and no file is moved.
                String calSha1ChecksumEnc = FileDigest.sha1(downloadedFile);
                if (calSha1ChecksumEnc.equals(app.getSha1ChecksumEnc())) {
                    FileLogger.logDebugMessages(TAG, "encrypted file so have to decrypt");
                    String newFilePath = filePath + "_dec";
                    File decryptedFile = new File(newFilePath);
                    // The key is the bytes of getApnName in the default charset; output goes to a
                    // sibling "_dec" file, so the final path is written only by the rename.
                    FileCipherUtil.decryptFile(app.getApnName().getBytes(), downloadedFile, decryptedFile, false, null);
                    if(decryptedFile.exists()){
                        decryptedFile.renameTo(apkFile);
                        ok = FilePermissions.setFilePermissions("604", filePath);
                        // The tracker entry and the download are removed only once the permissions
                        // are set, so a failed permission change leaves the download in place.
                        if(ok) {
                            AppComponent.getInstance().getFileTracker().delete(FileCategory.DOWNLOAD_MANAGER, localPath);
                            downloadedFile.delete();
                        }
                    }
                    AppStoreManager.getInstance().getAccountStore().updateFilePath(app.getAppId(), filePath);
                } else {
                    FileLogger.logInfoMessages(TAG, "Encrypted sha didn't  match for downloaded file ", localPath, " ",
                            app.getSha1Checksum(), " ", app.getSha1ChecksumEnc(), " ", calSha1ChecksumEnc);
                }

            } else {
                FileLogger.logDebugMessages(TAG, "Custom URL - so no need to decrypt");
                // Plain branch: the download is copied, not moved, and then deleted, and its
                // tracker entry is left alone.
                IoCompat.copyFile(downloadedFile, apkFile);
                downloadedFile.delete();
                ok = FilePermissions.setFilePermissions("604", filePath);
                AppStoreManager.getInstance().getAccountStore().updateFilePath(app.getAppId(), filePath);
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        // The early return for a missing download skips this, so that case logs no duration.
        long postProcessDuration = System.currentTimeMillis() - start;
        FileLogger.logDebugMessages(TAG, "Postprocess of ", app.getAppId(), " took " + postProcessDuration, " msec");
        return ok;
    }
}
