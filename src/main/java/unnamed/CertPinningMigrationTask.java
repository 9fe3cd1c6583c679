/*
 * Refreshes pinning certificates as one step of a tenant migration run through BaseTask. execute
 * succeeds at once when pinning is off. Otherwise it builds a download URL from the server URL,
 * stores it, updates the pinning settings with false and downloads the certificates. Both
 * next-state methods call updatePinningSettings with true before returning, except when the
 * failure path finds no URL.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * Tenant migration task that downloads the pinning certificates again when certificate
 * pinning is enabled.
 *
 */
public class CertPinningMigrationTask extends BaseTask {

    private static final String TAG = "rp6";

    public CertPinningMigrationTask(ControlApplication controlApplication) {
        super(controlApplication);
    }

    @Override
    public int getNextStateOnSuccess() {
        updatePinningSettings(true, getApplication().getSettingsManager().getSettingsStore());
        // Pinning on leads to state 40, and pinning off to state 50.
        return isPinningEnabled() ? 40 : 50;
    }

    @Override
    public BaseTask.Outcome execute() {
        // Starts as FAILED, so an empty URL, a failed download or an exception all return FAILED.
        // Only a download that reports true, or pinning being off, gives SUCCESS.
        BaseTask.Outcome result = BaseTask.Outcome.FAILED;
        try {
            SettingsStore settingsStore = getApplication().getSettingsManager().getSettingsStore();
            boolean pinningEnabled = isPinningEnabled();
            if (!pinningEnabled) {
                FileLogger.logInfoMessages(TAG, "Tenant migration : CertPinning not Enabled skipping re-download certs");
                return BaseTask.Outcome.SUCCESS;
            }

            FileLogger.logInfoMessages(TAG, "Tenant Migration: Downloading pinning certs");
            String certsDownloadUrl = buildDownloadUrl(getApplication().getSettingsManager().getServerUrl());
            FileLogger.logDebugMessages(TAG, "CertPinning Enabled trying to download certs during migrating to new instance from url " + certsDownloadUrl);

            if (!TextUtils.isEmpty(certsDownloadUrl)) {
                // The URL is saved before the download starts, so it stays stored even when the
                // download fails.
                settingsStore.putString("MAAS_PINNING_CERTS_DL_URL", certsDownloadUrl);
                updatePinningSettings(false, settingsStore);
                if (downloadPinningCerts()) {
                    result = BaseTask.Outcome.SUCCESS;
                    FileLogger.logInfoMessages(TAG, "Pinning certs downloaded successfully during migrating to new instance");
                } else {
                    FileLogger.logInfoMessages(TAG, "DownloadCertsFrom MaaS Central failed during migrating to new instance");
                }
            } else {
                FileLogger.logInfoMessages(TAG, "certsDownloadUrl empty during migrating to new instance");
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "DownloadCertsFrom MaaS Central failed during migrating to new instance");
        }
        return result;

    }

    @Override
    public int getNextStateOnFailure() {
        // Without a download URL the flow goes back to state 10, and the pinning settings are not
        // refreshed.
        if (TextUtils.isEmpty(buildDownloadUrl(getApplication().getSettingsManager().getServerUrl()))) {
            return 10;
        }
        updatePinningSettings(true, getApplication().getSettingsManager().getSettingsStore());
        return super.getNextStateOnFailure();
    }

    boolean downloadPinningCerts() {
        // A new downloader is built for each call, over the shared CertStore2 instance and a
        // client for this application.
        CertDownloader downloader = new CertDownloader(CertStore2.getInstance(), new CertServiceClient(getApplication()));
        return downloader.downloadCerts();
    }
}
