package unnamed;

import java.util.List;

public class PeriodicCleanupService{
    private static final String TAG = PeriodicCleanupService.class.getSimpleName();

    static void dispatchAction(PeriodicCleanupService periodicCleanupService, String action) {
        periodicCleanupService.handleAction(action);
    }

    private void cleanUpOldReviews() {
        long currentTime = System.currentTimeMillis();
        AppRepository accountStore = AppStoreManager.getInstance().getAccountStore();
        DeviceStateStore deviceState = AppStoreManager.getInstance().getDeviceState();
        TaskStorage logStore = AppStoreManager.getInstance().getLogStore();
        List<AppEntry> appDetailsList = accountStore.getAllApps();
        for (AppEntry appDetails : appDetailsList) {
            String appId = appDetails.getAppId();
            long reviewCreateTime = deviceState.getReviewTime(appId);
            // 2592000000 ms is 30 days. A review time of 1 marks an app already cleared. A review
            // time later than now fails the first test and is cleared too.
            if ((currentTime >= reviewCreateTime && (currentTime - reviewCreateTime) <= 2592000000L) || reviewCreateTime == 1) {
                // The app review is fresh enough, lets leave it alone
                continue;
            }
            else
            {
                //App Review is older than 30 days, lets clear it
                FileLogger.logInfoMessages(TAG, "Deleting review for " + appDetails.getAppName());
                logStore.removeTasks(appId);
                // Mark the review time as 1 so later runs skip this app
                deviceState.setReviewTime(appId, 1L);
            }
        }
    }

    private void handleAction(String action) {
        FileLogger.logInfoMessages(TAG, "Starting Periodic Cleanup Service ", action);
        // A null action throws NullPointerException from the string switch; unknown actions are
        // only logged.
        switch (action) {
            case "com.zalrenex.appcatalog.CLEANUP_APP_REVIEWS":
                cleanUpOldReviews();
                break;
            case "com.zalrenex.appcatalog.VERIFY_APP":
                verifyInstalledApps();
                break;
            default:
                FileLogger.logErrorMessages(TAG, "Incorrect action specified ", action);
        }
    }

    private void verifyInstalledApps() {
        //Loop through all the installed apps detected by App Catalog and verify that
        // App Catalog's database reflects the same.
        AppRepository accountStore = AppStoreManager.getInstance().getAccountStore();
        List<AppEntry> installedApps = accountStore.getInstalledApps();
        for (AppEntry appEntry : installedApps) {
            // Get the Install Info for the installed app
            InstallInfo installInfo = AppUtils.getInstallInfo(appEntry);
            // Status values are compared by identity; only mismatches are logged and written back.
            if (installInfo.getStatus() != appEntry.getStatus()) {
                FileLogger.logInfoMessages(TAG, "Mismatch for " + appEntry.getAppName() + " DB Value " + appEntry.getStatus().name()
                        + " PM Value " + installInfo.getStatus().name());
                // PM reports the app as not installed while App Catalog has it installed, so set the bit mask.
                if ((installInfo.getStatus() == AppStatus.FREE_NOT_INSTALLED
                        || installInfo.getStatus() == AppStatus.PAID_NOT_INSTALLED) && appEntry.getStatus() == AppStatus.INSTALLED) {
                    // Set before the update below, which stores appEntry's bit mask together with
                    // the new install info.
                    BitMaskUtils.setBit(appEntry.getStatusBitMask(),
                            1);
                }

                // Update App Catalog's DB with the install info
                accountStore.updateInstallInfo(appEntry.getAppId(), installInfo,
                        appEntry.getStatusBitMask());
            }
        }
    }

    /**
     * Each call starts a new unpooled thread, so two calls can run at the same time over the same
     * stores.
     */
    void handleActionAsync(final String action) {
        new Thread() {
            @Override
            public void run() {
                PeriodicCleanupService.dispatchAction(PeriodicCleanupService.this, action);
            }
        }.start();
    }
}
