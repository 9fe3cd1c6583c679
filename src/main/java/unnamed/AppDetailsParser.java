/*
 * Stores app catalog responses on the device. Each parse method builds AppDetails from a response,
 * saves it through the device state store, then saves the response's custom attributes and user
 * reviews under the app id. The detail variant also writes the corp rating fields to the account
 * store and sets status 11 in the status tracker. Both methods catch any exception, log it and
 * return false, and steps that finished before the failure stay saved.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

import com.zalrenex.maas360.android.webservices.resources.v10.appcatalog.AppCompleteDetailResponse;
import com.zalrenex.maas360.android.webservices.resources.v10.appcatalog.AppCustomAttributesResponse;
import com.zalrenex.maas360.android.webservices.resources.v10.appcatalog.AppDetailsResponse;
import com.zalrenex.maas360.android.webservices.resources.v10.appcatalog.AppUserReviews;

import java.util.ArrayList;
import java.util.List;

public class AppDetailsParser {
    private static final String TAG = "hr";


    /**
     * Copies only the two rating fields into a ContentValues, so updateApp changes just those
     * columns for the given app id.
     */
    private void updateAppRating(AppDetailsResponse appDetails) {
        ContentValues cv = new ContentValues();
        cv.put("corpRating", appDetails.getMaasRating());
        cv.put("numberOfCorpRatings", appDetails.getMaasRatingCount());
        AppStoreManager.getInstance().getAccountStore().updateApp(cv, appDetails.getAppId());
    }

    /**
     * Returns false without touching the store when the list is null; otherwise it returns the
     * result of replaceAttributes.
     */
    private boolean saveCustomAttributes(List<AppCustomAttributesResponse> custAttributes, String appId) {
        if (custAttributes != null) {
            List<AppCustomAttribute> customAttributeList = new ArrayList<>();
            for (AppCustomAttributesResponse customAttr : custAttributes) {
                // Drops attributes whose value is null or empty, since TextUtils.isEmpty covers
                // both cases. A list holding only blank values therefore reaches the store as an
                // empty list.
                if (!TextUtils.isEmpty(customAttr.getValue())) {
                    customAttributeList.add(new AppCustomAttribute(appId, customAttr));
                }
            }

            return AppStoreManager.getInstance().getSettingsStore().replaceAttributes(appId, customAttributeList);
        }
        return false;
    }

    /**
     * A null list is skipped entirely, while an empty list still reaches replaceReviews with no
     * records. Each response review becomes one AppUserReviewRecord keyed to appId, in input
     * order.
     */
    private void saveReviews(List<AppUserReviews> reviewsList, String appId) {
        if (reviewsList != null) {

            List<AppUserReviewRecord> reviewLogs = new ArrayList<>();

            for (int i = 0; i < reviewsList.size(); i++) {
                AppUserReviewRecord appUserReviewLog = new AppUserReviewRecord(reviewsList.get(i), appId);

                reviewLogs.add(appUserReviewLog);
            }

            AppStoreManager.getInstance().getLogStore().replaceReviews(reviewLogs, appId);
        }
    }

    public boolean parseCompleteDetail(AppCompleteDetailResponse appDetails) {
        boolean operationSuccess = true;
        try {
            AppDetails appDetail = new AppDetails(appDetails);
            AppStoreManager.getInstance().getDeviceState().saveApp(appDetail);
            // The attribute result is ignored here, unlike in parseAppDetail, where a false result
            // is logged.
            saveCustomAttributes(appDetails.getCustAttributes(), appDetail.getAppId());
            saveReviews(appDetails.getReviewList(), appDetail.getAppId());
        } catch (Exception e) {
            operationSuccess = false;
            FileLogger.logErrorWithDetails(TAG, e, "Exception in app view rsp parsing ",
                    appDetails.getName());
        }

        return operationSuccess;
    }

    /**
     * Beyond the shared saves, this variant refreshes the rating columns and then sets the status.
     * The status update runs only if every earlier step finished without throwing.
     */
    public boolean parseAppDetail(AppDetailsResponse appDetails) {
        boolean operationSuccess = true;
        try {
            AppDetails appDetail = new AppDetails(appDetails);
            AppStoreManager.getInstance().getDeviceState().saveApp(appDetail);
            updateAppRating(appDetails);
            // False covers both a null attribute list and a store failure, so the log message
            // cannot tell the two apart.
            if (!saveCustomAttributes(appDetails.getCustAttributes(), appDetail.getAppId())) {
                FileLogger.logInfoMessages(TAG, "Custom attr is null or error in parsing");
            }

            saveReviews(appDetails.getReviewList(), appDetails.getAppId());

            //Update the app's status
            AppStatusTracker.getInstance().updateStatus(appDetails.getAppId(),
                    11);
        } catch (Exception e) {
            operationSuccess = false;
            FileLogger.logErrorWithDetails(TAG, e, "Exception in parsing detail rsp ",
                    appDetails.getAppId());
        }

        return operationSuccess;
    }
}
