package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.zalrenex.maas360.android.ipc.model.Event;
import com.zalrenex.maas360.android.utilities.ForceUpgradeActivity;
import com.zalrenex.maas360.android.webservices.resources.v10.apps.MaaSSupportInfoDetail;

import java.util.ArrayList;
import java.util.List;

public class ForceUpgradeHelper {
    private static final String TAG = "vc2";

    public static void checkForceUpgrade() {
        AppComponent appComponent = AppComponent.getInstance();
        MaaSSupportInfoDetail appSupportInfoDetail = appComponent.getAppsInfoStore().getAppInfo(
                appComponent.getContext().getPackageName());

        if (appSupportInfoDetail != null && shouldShowForceUpgrade(appSupportInfoDetail)) {
            showForceUpgradeActivity(appSupportInfoDetail);
        }
    }

    /**
     * Gets the list of bundle ids of apps with deleted status. Those bundle ids
     * need to be deleted from the database.
     * 
     * @param existingDetails List of details from the database.
     * @param newDetails List of details received from the server.
     * @return List of bundle ids that have to be deleted from the database.
     */
    private static List<String> getBundleIdsToDelete(List<MaaSSupportInfoDetail> existingDetails,
            List<MaaSSupportInfoDetail> newDetails) {

        if (existingDetails == null || existingDetails.isEmpty()) {
            return null;
        }

        List<MaaSSupportInfoDetail> alteredDetails = new ArrayList<MaaSSupportInfoDetail>(
                existingDetails);

        for (MaaSSupportInfoDetail detail : existingDetails) {
            if (containsBundleId(detail.getBundleId(), newDetails)) {
                alteredDetails.remove(detail);
            }
        }

        if (alteredDetails.isEmpty()) {
            return null;
        }

        List<String> bundleIdsToDelete = new ArrayList<String>();
        for (MaaSSupportInfoDetail detail : alteredDetails) {
            bundleIdsToDelete.add(detail.getBundleId());
        }

        return bundleIdsToDelete;
    }

    /**
     * Gets the list of new details to be inserted.
     *
     * @param existingDetails List of details from the database.
     * @param newDetails List of details received from the server.
     * @return List of new details to be inserted.
     */
    private static List<MaaSSupportInfoDetail> getNewDetails(
            List<MaaSSupportInfoDetail> existingDetails,
            List<MaaSSupportInfoDetail> newDetails) {

        List<MaaSSupportInfoDetail> detailsToBeInserted = new ArrayList<MaaSSupportInfoDetail>();

        for (MaaSSupportInfoDetail detail : newDetails) {
            if (!containsBundleId(detail.getBundleId(), existingDetails)) {
                detailsToBeInserted.add(detail);
            }
        }
        return detailsToBeInserted;
    }

    /**
     * Gets the list of updated details to be update in database.
     *
     * @param existingDetails List of details from the database.
     * @param newDetails List of details received from the server.
     * @return List of updated details to be update in database.
     */
    private static List<MaaSSupportInfoDetail> getMatchingDetails(
            List<MaaSSupportInfoDetail> existingDetails,
            List<MaaSSupportInfoDetail> newDetails) {

        if (existingDetails == null || existingDetails.isEmpty()) {
            return null;
        }

        List<MaaSSupportInfoDetail> detailsToBeInserted = new ArrayList<MaaSSupportInfoDetail>();

        for (MaaSSupportInfoDetail detail : newDetails) {
            if (containsBundleId(detail.getBundleId(), existingDetails)) {
                detailsToBeInserted.add(detail);
            }
        }
        return detailsToBeInserted;
    }

    /**
     * Get the time interval at which the control app should check for updating the control details
     * from the server.
     *
     * @return timeout interval in milliseconds.
     */
    public static long getSupportInfoPollInterval() {
        return 24 * 60 * 60 * 1000;
    }

    /**
     * Broadcasts control details update request to the control app.
     */
    public static void broadcastSupportInfoUpdate() {
        Context mContext = AppComponent.getInstance().getContext();
        Intent updateIntent = EventFactory.createEvent(
                Event.MAAS_SUPPORT_INFO_UPDATE);
        IntentScheduler.broadcastToSelf(mContext, updateIntent);
    }

    /**
     * Utility method to check if a list of details contains the given bundle id.
     *
     * @param bundId Bundle id to be checked.
     * @return true if bundId exist, false otherwise.
     */
    private static boolean containsBundleId(String bundId, List<MaaSSupportInfoDetail> detailList) {
        if (detailList == null || detailList.isEmpty()) {
            return false;
        }
        for (MaaSSupportInfoDetail newDetail : detailList) {
            if (newDetail.getBundleId().equals(bundId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * util method for checking if an activity for informing user about control forced upgrade should be
     * launched or not.
     * 
     * @return true if it is needed to show the activity for forced upgrade,
     *         false otherwise.
     */
    public static boolean shouldShowForceUpgrade(MaaSSupportInfoDetail appSupportInfo) {
        AppComponent appComponent = AppComponent.getInstance();
        Context context = appComponent.getContext();
        if (!AppPackageHelper.ControlAppVariant.isStandardPackage(context.getPackageName())) {
            return false;
        }
        PackageInfo packageInfo = null;
        String versionCode = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            if (packageInfo != null) {
                versionCode = String.valueOf(packageInfo.versionCode);
            }
        } catch (PackageManager.NameNotFoundException e1) {
            FileLogger.logDebugMessages(TAG, context.getPackageName(),
                    " not found on device");
        }

        if (appSupportInfo == null ||
                TextUtils.isEmpty(appSupportInfo.getStatus()) ||
                "ALLOW".equals(appSupportInfo.getStatus()) ||
                versionCode == null ||
                                !versionCode.equals(appSupportInfo.getVersionCode())) {
            return false;
        }
        FileLogger.logInfoMessages(
                TAG, " MaaS app version and status : ",
                appSupportInfo.getVersionCode(),
                appSupportInfo.getStatus());

        /*
         * Whether the block status was received less than 3 days ago.
         */
        boolean softBlockThresholdthresholdExceeded = System.currentTimeMillis() - appSupportInfo.getBlockedStatusReceivedTime() < 259200000L
                ? true
                                : false;
        SharedPreferences preferences = context.getSharedPreferences(
                "com.zalrenex.maas360.android.FORCE_UPGRADE_SHARED_PREF",
                Context.MODE_PRIVATE);
        boolean pureSoftBlockMode = preferences.getBoolean("PURE_SOFT_BLOCK_MODE",
                true);

        if ("SOFT_BLOCK".equals(appSupportInfo.getStatus())
                || ("BLOCK".equals(appSupportInfo.getStatus()) && softBlockThresholdthresholdExceeded
                        && !pureSoftBlockMode)) {
            long nextPromptInterval = preferences.getLong("NEXT_PROMPT_INTERVAL", -1);
            long snoozeInterval = preferences.getLong("LAST_VIEWED_FORCED_UPGRADE_ACTIVITY", -1l);
            if (nextPromptInterval != -1
                    && (System.currentTimeMillis() - nextPromptInterval) < snoozeInterval) {
                /*
                 * There should be a delay before the blocking activity pops up again.
                 */
                FileLogger.logInfoMessages(
                        TAG, "not showing blocking activity as snooze time has not expired");
                return false;
            }

            return true;
        }

        return true;
    }

    /**
     * util method for starting a blocking activity for control forced upgrade
     */
    public static void showForceUpgradeActivity(MaaSSupportInfoDetail appSupportInfo) {
        Context context = AppComponent.getInstance().getContext();
        boolean softBlockThresholdthresholdExceeded = System.currentTimeMillis() - appSupportInfo.getBlockedStatusReceivedTime() < 259200000L
                ? true
                                : false;
        boolean pureSoftBlockMode = "SOFT_BLOCK".equals(appSupportInfo.getStatus());
        boolean showIgnorable = !(("BLOCK".equals(appSupportInfo.getStatus()) && !softBlockThresholdthresholdExceeded) || "EMERGENCY_BLOCK".equals(appSupportInfo.getStatus()));
        Intent activityIntent = new Intent(context, ForceUpgradeActivity.class);
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activityIntent.putExtra("ALLOW_CANCEL", showIgnorable);
        activityIntent.putExtra("PURE_SOFT_BLOCK_MODE", pureSoftBlockMode);
        activityIntent.putExtra("UPGRADE_MSG", appSupportInfo.getUpgradeMessage());
        FileLogger.logInfoMessages(TAG,
                "Starting blocking activity for forced upgrade with value of allowCancel : " + showIgnorable);

        context.startActivity(activityIntent);
    }

    /**
     * Syncs the contents of database with the list of newly obtained
     * MaaSSupportInfoDetail.
     *
     * @param newDetails The list of details received from the server.
     */
    public static void syncSupportInfo(
            List<MaaSSupportInfoDetail> newDetails) {
        if (newDetails != null) {

            AppsInfoStore appsSupportInfoStore = AppComponent
                    .getInstance().getAppsInfoStore();

            List<MaaSSupportInfoDetail> existingDetails = appsSupportInfoStore
                    .getApps();

            List<MaaSSupportInfoDetail> detailsToBeInserted = getNewDetails(existingDetails,
                    newDetails);
            List<MaaSSupportInfoDetail> detailsToBeUpdated = getMatchingDetails(existingDetails,
                    newDetails);
            List<String> bundleIdsToBeDeleted = getBundleIdsToDelete(existingDetails, newDetails);

            if (detailsToBeInserted != null && !detailsToBeInserted.isEmpty()) {
                FileLogger.logInfoMessages(TAG, "Inserting app status for "
                        + detailsToBeInserted.size(),
                        " apps");
                appsSupportInfoStore.addApps(detailsToBeInserted);
            }

            if (detailsToBeUpdated != null && !detailsToBeUpdated.isEmpty()) {
                FileLogger.logInfoMessages(TAG, "updating app status for "
                        + detailsToBeUpdated.size(),
                        " apps");
                appsSupportInfoStore.setApps(detailsToBeUpdated);
            }

            if (bundleIdsToBeDeleted != null && !bundleIdsToBeDeleted.isEmpty()) {
                FileLogger.logInfoMessages(TAG, "deleting app status for "
                        + bundleIdsToBeDeleted.size(),
                        " apps");
                for (String bundId : bundleIdsToBeDeleted) {
                    appsSupportInfoStore.removeApp(bundId);
                }
            }
        }
    }
}
