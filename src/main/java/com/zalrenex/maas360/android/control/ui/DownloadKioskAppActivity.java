/*
 * Makes sure the newest kiosk app package is on the device before kiosk installation starts.
 * onCreate returns early when there is no kiosk policy or it is not relevant. It jumps straight to
 * KioskInstallMassLauncherActivity when the recorded installed version is current or a
 * checksum-valid package file already exists. Otherwise it shows a progress dialog and starts a
 * download. DownloadStatusListener receives the download callbacks: completion marks an upgraded
 * app as available and launches installation, while failures go through messageHandler, which
 * shows a toast and closes the activity.
 */
package com.zalrenex.maas360.android.control.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.File;

import unnamed.AppResources;
import unnamed.DownloadListener;
import unnamed.DownloadManager;
import unnamed.DownloadOptions;
import unnamed.DownloadUrlProvider;
import unnamed.KioskAppInfo;
import unnamed.KioskHelper;
import unnamed.KioskPolicy;
import unnamed.Logger;
import unnamed.PlainActivityBase;
import unnamed.PreferenceUtils;

/**
 * The Activity that used for downloading the Kiosk app.
 */
public class DownloadKioskAppActivity extends PlainActivityBase {

    private static final String logTag = DownloadKioskAppActivity.class
            .getSimpleName();

    /**
     * Created only when a download starts, so it is null on every early-exit path, which is why
     * onDestroy checks it.
     */
    private ProgressDialog progressDialog;

    private File kioskApkFile;
    private ControlApplication controlApplication;
    private DownloadManager downloadManager;
    private DownloadStatusListener downloadListener;
    private DownloadOptions downloadOptions;

    /**
     * Read before the policy checks; its version code and checksum decide whether a download is
     * needed at all.
     */
    private KioskAppInfo kioskAppInfo;
    /**
     * Id returned by enqueue; the dialog's dismiss listener releases the download with this id.
     */
    private long downloadId;

    /**
     * Message codes handled by messageHandler; each one shows a toast and finishes the activity.
     */
    private final static int MESSAGE_DOWNLOAD_FAILED = 1;
    private final static int MESSAGE_INVALID_KIOSK_APP = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(logTag, "Download Kiosk application Activity started");
        controlApplication = ControlApplication.getInstance();

        KioskPolicy kioskPolicy = KioskHelper.getKioskPolicy();
        kioskAppInfo = KioskHelper.getKioskAppInfo();
        if (kioskPolicy == null) {
            Logger.d(logTag,
                    "Kiosk policy is null, so not downloading Kiosk apk");
            finish();
            return;
        }

        if (!KioskHelper.isConfigRelevant(kioskPolicy)) {
            Logger.d(logTag,
                    "Kiosk configuration is not relevant, so not downloading Kiosk apk");
            finish();
            return;
        }

        int installedKioskAppVersionCode = PreferenceUtils
                .getInt("KIOSK_INSTALLED_APP_VERSION_CODE");
        int latestKioskAppVersionCode = kioskAppInfo.getVersionCode();

        // The download is skipped only when neither version code equals -1111111111, the installed
        // code is at least the latest, and the app is actually installed. For example, installed
        // 12 and latest 12 go straight to installation, while installed 11 and latest 12 continue
        // to the file check.
        if (installedKioskAppVersionCode != -1111111111
                && latestKioskAppVersionCode != -1111111111
                && installedKioskAppVersionCode >= latestKioskAppVersionCode
                && KioskHelper.isKioskAppInstalled(controlApplication)) {
            launchKioskInstall();
            return;
        }

        kioskApkFile = new File(KioskHelper.getApkDirectory());
        // A package file that exists and matches kioskAppInfo's checksum is reused without
        // downloading, and the same upgrade-available flag that a completed download sets is
        // stored.
        if (kioskApkFile.exists()
                && KioskHelper.isApkValid(kioskApkFile,
                        kioskAppInfo.getChecksum())) {
            Logger.d(logTag,
                    "Latest kiosk app is available, enabling force install kiosk app");
            PreferenceUtils.putBoolean(
                    "kiosk.upgradedKioskAppAvailable", true);
            launchKioskInstall();
            return;
        }
        // The dialog has to exist before startDownload, because the progress callbacks write into
        // it.
        showProgressDialog();
        downloadManager = DownloadManager.getInstance();
        downloadListener = new DownloadStatusListener();
        downloadOptions = new DownloadOptions();
        // Reached only when the file is missing or failed the checksum, so a stale file is removed
        // before the new download.
        if (kioskApkFile.exists())
            kioskApkFile.delete();
        startDownload();
    }

    private void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(AppResources.string.downloading));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Any dismissal of the dialog, including the one in onDestroy, releases the download and
        // closes the activity.
        progressDialog
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        downloadManager.releaseDownload(downloadId);
                        finish();
                    }
                });
        progressDialog.show();
    }

    /**
     * Every path that succeeds ends here; the launcher activity is started and this one finishes
     * so it does not stay on the back stack.
     */
    private void launchKioskInstall() {
        Intent kioskInstallLauncherIntent = new Intent(
                DownloadKioskAppActivity.this,
                KioskInstallMassLauncherActivity.class);
        startActivity(kioskInstallLauncherIntent);
        finish();
    }

    private void startDownload() {
        // The download URL from kioskAppInfo is resolved through DownloadUrlProvider, and an empty
        // target path from KioskHelper.getApkPath returns before anything is enqueued.
        String checksumUrl = DownloadUrlProvider.getUrl(controlApplication,
                kioskAppInfo.getDownloadUrl());
        String filePath = KioskHelper.getApkPath(controlApplication);
        if (TextUtils.isEmpty(filePath)) {
            Logger.d(logTag,
                    "Kiosk apk path is null, so not downloading apk file");
            return;
        }
        KioskHelper.updateDownloadStatus(3);
        downloadId = downloadManager.enqueue(checksumUrl, filePath,
                "Kiosk", false, false, false, false,
                "Kiosk", 0, downloadOptions,
                "KioskPP", true);
        // The listener is registered before beginDownload, so callbacks from the start of the
        // transfer reach it.
        downloadManager.setListener(downloadId, downloadListener);
        downloadManager.beginDownload(downloadId);
        Logger.d(logTag, "Enqueued download request and download id is : "
                + downloadId);
    }

    /**
     * Receives the callbacks for the kiosk download. Completion and most failure kinds release the
     * download id. Failures are posted to messageHandler rather than changing the UI here. The
     * pending, delayed, update and removed callbacks only log or do nothing.
     */
    public class DownloadStatusListener implements DownloadListener {

        @Override
        public void onDownloadComplete(long downloadId) {
            Logger.d(logTag, "Downloading Kiosk apk completed : " + downloadId);
            downloadManager.releaseDownload(downloadId);
            // Stores the upgrade-available flag before launching installation, just as the reuse
            // path in onCreate does.
            PreferenceUtils.putBoolean(
                    "kiosk.upgradedKioskAppAvailable", true);
            launchKioskInstall();
        }

        @Override
        public void onDownloadUpdate(long downloadId, long bytes) {

        }

        /**
         * Send Progress update to activity to update UI.
         */
        @Override
        public void onDownloadProgress(long downloadId, long downloadedBytes,
                long totalBytes) {
            // Integer percentage of the bytes received so far; for example, 512 of 2048 bytes
            // gives 51200 / 2048 = 25.
            long percentage = downloadedBytes * 100 / totalBytes;
            Logger.i(logTag, "Download Progress "+ "downloadedBytes: "+downloadedBytes + " totalBytes: "
                    + totalBytes + " Percentage : " + percentage);
            progressDialog.setProgress((int) percentage);
        }

        @Override
        public void onDownloadFailed(long downloadId) {
            Logger.d(logTag, "Download failed : " + downloadId);
            downloadManager.releaseDownload(downloadId);
            // The failure is posted through messageHandler, so the toast and finish run on the
            // handler's thread.
            messageHandler.sendEmptyMessage(MESSAGE_DOWNLOAD_FAILED);
        }

        @Override
        public void onDownloadPaused(long downloadId) {
            Logger.d(logTag, "Download paused : " + downloadId);
            // A pause callback asks the manager to pause the same id, and the download is not
            // released.
            downloadManager.pauseDownload(downloadId);
        }

        @Override
        public void onDownloadCanceled(long downloadId) {
            Logger.d(logTag, "Download canceled : " + downloadId);
            downloadManager.releaseDownload(downloadId);
            messageHandler.sendEmptyMessage(MESSAGE_DOWNLOAD_FAILED);
        }

        @Override
        public void onDownloadRemoved(long downloadId) {

        }

        @Override
        public void onResumeFailed(long downloadId) {
            Logger.d(logTag, "Download resume failed : " + downloadId);
            downloadManager.releaseDownload(downloadId);
            messageHandler.sendEmptyMessage(MESSAGE_DOWNLOAD_FAILED);
        }

        @Override
        public void onHttpError(long downloadId, int errorCode,
                String errorMessage) {
            Logger.d(logTag, "Download http error : " + errorCode + "   "
                    + errorMessage + " for download id : " + downloadId);
            downloadManager.releaseDownload(downloadId);
            messageHandler.sendEmptyMessage(MESSAGE_DOWNLOAD_FAILED);
        }

        @Override
        public void onDownloadException(long downloadId, Exception exception) {
            Logger.d(logTag, "Download Exception : " + exception
                    + " for download id : " + downloadId);
            downloadManager.releaseDownload(downloadId);
            messageHandler.sendEmptyMessage(MESSAGE_DOWNLOAD_FAILED);
        }

        @Override
        public void onDownloadPending(long downloadId) {
            Logger.d(logTag, "Downloading Kiosk apk pending : " + downloadId);
        }

        @Override
        public void onDownloadDelayed(long downloadId) {
            Logger.d(logTag, "Downloading Kiosk apk delayed : " + downloadId);
        }

        @Override
        public void onStorageError(long downloadId) {
            Logger.d(logTag, "Download Storage Error : " + downloadId);
            messageHandler.sendEmptyMessage(MESSAGE_DOWNLOAD_FAILED);
        }

    }

    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs the activity. Each handled code shows a long toast through the application
     * context and then finishes.
     */
    private final Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MESSAGE_DOWNLOAD_FAILED:
                Toast.makeText(ControlApplication.getInstance(),
                        AppResources.string.kiosk_download_failed, Toast.LENGTH_LONG)
                        .show();
                finish();
                break;
            case MESSAGE_INVALID_KIOSK_APP:
                Toast.makeText(ControlApplication.getInstance(),
                        AppResources.string.invalid_kiosk_app, Toast.LENGTH_LONG).show();
                finish();
                break;
            }
        }
    };

    @Override
    public void onDestroy() {
        // progressDialog is null whenever onCreate exited before showProgressDialog ran.
        if (progressDialog != null)
            progressDialog.dismiss();
        super.onDestroy();
    }

}
