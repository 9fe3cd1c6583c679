/*
 * Keeps the account store's app entries in step with package install, upgrade and removal.
 * onPackageAdded, which onAppUpgraded reuses, looks up every entry for the package, refreshes its
 * install info and status bits, and marks workplace or wrapped apps as distributed container apps.
 * It also cleans up downloads and posts an app event. onPackageRemoved records who uninstalled the
 * app and clears the container marker. Bits 1 and 32 of the status mask carry state between the
 * two paths: adding sets both, and removal reads bit 32 to tell an MDM uninstall from a user one.
 * The two download helpers delete the local file and reset the stored download id to -1.
 */
package unnamed;

import java.io.File;
import java.util.List;

/**
 * Updates the stored state of app entries when packages are installed or removed.
 */
public class AppPackageHandler {

    private static final String TAG = "dp";
    /**
     * One shared handler, created on the first getInstance call; the private constructor forces
     * every caller through getInstance.
     */
    private static AppPackageHandler instance;

    private AppPackageHandler() {
    }

    public static AppPackageHandler getInstance() {
        if (instance == null) {
            instance = new AppPackageHandler();
        }
        return instance;
    }

    /**
     * Marks an installed workplace or wrapped app as a distributed container app instead of an SDK app.
     *
     * @param appStatus current status of App.
     * @param appEntry  corresponding App
     */
    public void handleInstalledStatus(AppStatus appStatus, AppEntry appEntry) {
        // Only INSTALLED status acts; any other status, or an app that is neither workplace nor
        // wrapped, leaves the container stores untouched. The package's "container_sdk_app" entry
        // is removed first, then the app is added under the distributed workplace key.
        if (appStatus == AppStatus.INSTALLED) {
           if (appEntry.isWorkplaceApp() || appEntry.isWrappedApp()) {
                ContainerItemStore.getInstance(AppComponent.getComponent().getContext()).removeEntry(appEntry.getPackageName(), "container_sdk_app");
                ContainerAppManager.addDistributedApp(appEntry, "container_maas_distributed__workplace_app");
            }
        }
    }

    /**
     * An upgrade is handled exactly like a fresh install, so install info, status bits and the
     * container marking are all rewritten.
     */
    public void onAppUpgraded(String packageName) {
        FileLogger.logInfoMessages(TAG, "Informing AppCatalog of Maas app upgrade");
        onPackageAdded(packageName);
    }

    public void onPackageAdded(String packageName) {
        FileLogger.logInfoMessages(TAG, "Received package added for: ", packageName);
        AppRepository appRepository = AppStoreManager.getInstance().getAccountStore();
        List<AppEntry> appEntries = appRepository.findAppsByPackage(packageName);
        // Set once any matched entry is an instant install or instant upgrade, so pending work
        // runs a single time after the loop rather than once per entry.
        boolean runAllPendingWork = false;
        // A null result means no entries, so nothing is updated and no pending work is run.
        if (appEntries != null) {
            for (AppEntry appEntry : appEntries) {
                InstallInfo appInstallInfo = AppUtils.getInstallInfo(appEntry);
                appEntry.setInstallStatus(appInstallInfo.getStatus());
                appEntry.setLastInstallTime(appInstallInfo.getLastInstallTime());
                // Bits 1 and 32 are added to the entry's existing mask; onPackageRemoved later
                // clears bit 1 and reads bit 32 to decide between MDM and user removal.
                int statusBitMask = BitMaskUtils.setBit(appEntry.getStatusBitMask(), 1);
                statusBitMask = BitMaskUtils.setBit(statusBitMask, 32);
                appRepository.updateInstallInfo(appEntry.getAppId(), appInstallInfo, statusBitMask);
                // The stored status is set to INSTALLED no matter what status was read, while
                // handleInstalledStatus below acts on the status that was read.
                appRepository.updateInstallStatus(appEntry.getAppId(), AppInstallStatus.INSTALLED.ordinal());

                handleInstalledStatus(appInstallInfo.getStatus(), appEntry);

                // Cleanup uses the entry's own download id, so unlike deleteAppDownload no
                // repository lookup is made.
                if (appEntry.needsDownloadCleanup()) {
                    removeDownloadedFile(appEntry.getFilePath(), appEntry.getAppId(), appEntry.getDownloadId());
                }
                if (!runAllPendingWork && (appEntry.isInstantInstall() || appEntry.isInstantUpgrade())) {
                    runAllPendingWork = true;
                }
                // Posted for each entry after its stored state has been written.
                AppEventManager.getInstance().postEvent(appEntry.getAppId(), 0);
            }
        }

        if (runAllPendingWork) {
            AppComponent.getComponent().getWorkScheduler().runPendingWork();
        }
    }

    public void onPackageRemoved(String packageName) {
        FileLogger.logInfoMessages(TAG, "Received package removed for: ", packageName);
        AppRepository appRepository = AppStoreManager.getInstance().getAccountStore();
        List<AppEntry> appEntries = appRepository.findAppsByPackage(packageName);

        if (appEntries != null) {
            for (AppEntry appEntry : appEntries) {
                InstallInfo appInstallInfo = AppUtils.getInstallInfo(appEntry);
                appEntry.setInstallStatus(appInstallInfo.getStatus());
                appEntry.setLastInstallTime(appInstallInfo.getLastInstallTime());

                AppInstallStatus installStatus;
                // Bit 32, set by onPackageAdded, marks an MDM install; only those apps are also
                // removed from the catalog, while a user removal is just recorded as
                // UNINSTALLED_BY_USER.
                if (BitMaskUtils.isBitSet(appEntry.getStatusBitMask(), 32)) {
                    installStatus = AppInstallStatus.UNINSTALLED_BY_MDM;
                    AppUtils.removeFromCatalog(appEntry.getPackageName());
                } else {
                    installStatus = AppInstallStatus.UNINSTALLED_BY_USER;
                }
                appRepository.updateInstallStatus(appEntry.getAppId(), installStatus.ordinal());

                // Bit 1, set on install, is cleared; unlike onPackageAdded, the new mask is also
                // written back to the in-memory entry.
                int statusBitMask = BitMaskUtils.clearBit(appEntry.getStatusBitMask(), 1);

                // When bit 16 is set, bit 2 is set as well; a mask without bit 16 is saved with
                // only bit 1 cleared.
                if (BitMaskUtils.isBitSet(statusBitMask, 16)) {
                    FileLogger.logInfoMessages(TAG, "Resetting instant install tried bit for app: ",
                            appEntry.getPackageName());
                    statusBitMask = BitMaskUtils.setBit(statusBitMask, 2);
                    statusBitMask = BitMaskUtils.setBit(statusBitMask, 16);
                }
                appEntry.setStatusBitMask(statusBitMask);

                appRepository.updateInstallInfo(appEntry.getAppId(), appInstallInfo, statusBitMask);
                // Resolves to this same object, since the private constructor is only called from
                // getInstance.
                getInstance().clearContainerMarker(appEntry);
                AppEventManager.getInstance().postEvent(appEntry.getAppId(), 0);
            }
        }
    }

    /**
     * Deletes the file and then reads the download id from the repository's download item; a null
     * filePath makes the File constructor throw before anything else runs.
     */
    public void deleteAppDownload(String filePath, String appID) {
        FileLogger.logInfoMessages(TAG, "Removing AppID: ", appID);
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        // A null appID only logs an error, and by then the file has already been deleted.
        if (appID != null) {
            FileLogger.logInfoMessages(TAG, "Deleting download manager entry for appId ", appID);
            AppRepository appRepository = AppStoreManager.getInstance().getAccountStore();
            AppBundle appItem = appRepository.findDownloadItem(appID);
            // Only a positive download id is restarted and reset to -1; a missing item or an id of
            // 0 or below leaves the repository unchanged.
            if (appItem != null && appItem.getDownloadId() > 0L) {
                DownloadManager.getInstance().restartDownload(appItem.getDownloadId());
                appRepository.updateDownloadId(appID, -1L);
            }
        } else {
            FileLogger.logErrorMessages(TAG,
                    "App ID is null. Cannot delete download manager entry");
        }
    }

    /**
     * Same steps as deleteAppDownload, but the caller supplies the download id instead of a
     * repository lookup.
     */
    public void removeDownloadedFile(String filePath, String appID, long downloadId) {
        FileLogger.logInfoMessages(TAG, "Removing downloaded file ", filePath, " AppID: ", appID);

        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }

        if (appID != null) {
            FileLogger.logInfoMessages(TAG, "Deleting download manager entry for appId ",
                    appID);
            // An id of 0 or below counts as no download: the file is still deleted, but the
            // repository is not touched.
            if (downloadId > 0L) {
                DownloadManager.getInstance().restartDownload(downloadId);
                AppRepository appRepository = AppStoreManager.getInstance().getAccountStore();
                appRepository.updateDownloadId(appID, -1L);
            }
        } else {
            FileLogger.logErrorMessages(TAG,
                    "App ID is null. Cannot delete download manager entry");
        }
    }

    /**
     * Removes the distributed workplace container marker from the app.
     *
     * @param appEntry app whose marker is removed.
     */
    public void clearContainerMarker(final AppEntry appEntry) {
        ContainerAppManager.removeDistributedApp(appEntry, "container_maas_distributed__workplace_app");
    }
}
