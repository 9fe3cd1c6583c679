/*
 * Converts each app review response into an AppUserReviewRecord under the given UUID, saves the
 * records to the log store and then fires an update notification for that UUID.
 */
package unnamed;

import com.zalrenex.maas360.android.webservices.resources.v10.appcatalog.AppUserReviews;

import java.util.ArrayList;
import java.util.List;

public class AppReviewProcessor {

    private static final String TAG = "nt";

    public boolean processReviews(List<AppUserReviews> appUserReviewsList, String UUID) {
        boolean isWriteSuccess = true;
        List<AppUserReviewRecord> appUserReviewRecordList = new ArrayList<AppUserReviewRecord>();
        for (int i = 0; i < appUserReviewsList.size(); i++) {
            try {
                AppUserReviewRecord appUserReviewRecord = new AppUserReviewRecord(appUserReviewsList.get(i), UUID);
                appUserReviewRecordList.add(appUserReviewRecord);
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(TAG, e, "exception is parsing review response ");
                // A failed conversion is logged and skipped while the loop carries on, so the
                // false result only reports that some review was dropped; the reviews that did
                // convert are still saved below.
                isWriteSuccess = false;
            }
        }
        AppStoreManager.getInstance().getLogStore().saveReviews(appUserReviewRecordList, UUID);
        CatalogUpdateNotifier.getInstance().notifyUpdate(UUID, 16);
        return isWriteSuccess;
    }
}
