/*
 * Holds one catalog app's detail and review data and moves it between web-service responses, a
 * database row and the forms the UI reads. Either response constructor copies the shared fields,
 * then applyRatingMap and applyUserReview fill the rating and review fields with defaults when
 * those parts are absent. readFromCursor and toContentValues use the same column names, so a row
 * written by one can be read back by the other. Ratings and screenshots are kept as single strings
 * and split into arrays only when their getters are called.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zalrenex.maas360.android.webservices.resources.v10.appcatalog.AppCompleteDetailResponse;
import com.zalrenex.maas360.android.webservices.resources.v10.appcatalog.AppDetailsResponse;
import com.zalrenex.maas360.android.webservices.resources.v10.appcatalog.AppUserReviews;
import com.zalrenex.maas360.android.webservices.resources.v10.appcatalog.RatingMap;

public class AppDetails {

    private static final String TAG = "br";

    String appId;
    String description;
    String whatsNew;
    String screenshotUrl;

    /**
     * Comma-separated counts, at most five, as produced by the rating map; an empty string means
     * no distribution is available.
     */
    String ratingDistribution;
    int currentUserRating;
    /**
     * Date parsed from the review into a long; 0 when there is no user review.
     */
    long currentUserReviewDate;
    String currentUserReview;
    String playRating;
    String playReviewCount;
    /**
     * This and detailWebServiceTime are filled only by readFromCursor; the constructors leave them
     * at 0.
     */
    long reviewWebServiceTime;
    long detailWebServiceTime;

    /**
     * Empty instance meant to be filled by readFromCursor.
     */
    public AppDetails() {

    }

    public AppDetails(final AppDetailsResponse detailsResponse) {
        this.appId = detailsResponse.getAppId();
        this.description = detailsResponse.getDescription();
        this.whatsNew = detailsResponse.getWhatsNew();
        this.screenshotUrl = detailsResponse.getScreenShotURLString();
        // Rating and review count are stored as already formatted strings, not as raw numbers.
        this.playRating = AppCatalogHelper.formatPlayRating(detailsResponse.getPlayRating());
        this.playReviewCount =
                AppCatalogHelper.formatPlayReviewCount(detailsResponse.getPlayReviewsCount());

        // Runs after the plain fields are copied; a missing map or review still leaves defined
        // values, not nulls, in the derived fields.
        applyRatingMap(detailsResponse.getRatingMap());
        applyUserReview(detailsResponse.getUserReview());
    }

    public AppDetails(final AppCompleteDetailResponse detailsResponse) {
        this.appId = detailsResponse.getAppId();
        this.description = detailsResponse.getDescription();
        this.whatsNew = detailsResponse.getWhatsNew();
        // This constructor stores the list's toString text, while the other stores the response's
        // URL string as it is.
        this.screenshotUrl = detailsResponse.getScreenShotURLList().toString();
        this.playRating = AppCatalogHelper.formatPlayRating(detailsResponse.getPlayRating());
        this.playReviewCount =
                AppCatalogHelper.formatPlayReviewCount(detailsResponse.getPlayReviewsCount());

        applyRatingMap(detailsResponse.getRatingMap());
        applyUserReview(detailsResponse.getUserReview());
    }

    /**
     * A null map stores an empty string, which makes getRatingDistribution return null.
     */
    private void applyRatingMap(final RatingMap ratingMap) {
        if (ratingMap != null) {
            ratingDistribution = ratingMap.createCommaSeparatedValue();
        } else {
            ratingDistribution = "";
        }
    }

    /**
     * With no review, the rating and date become 0 and the text becomes empty, so callers never
     * see null here.
     */
    private void applyUserReview(final AppUserReviews userReview) {
        if (userReview != null) {
            currentUserRating = userReview.getRating();
            currentUserReviewDate = AppCatalogHelper.parseDate(userReview.getReviewDate());
            currentUserReview = userReview.getReview();
        } else {
            currentUserRating = 0;
            currentUserReviewDate = 0;
            currentUserReview = "";
        }
    }

    public String getAppId() {
        return appId;
    }

    public int getCurrentUserRating() {
        return currentUserRating;
    }

    public long getCurrentUserReviewDate() {
        return currentUserReviewDate;
    }

    public String getCurrentUserReview() {
        return currentUserReview;
    }

    public String getDescription() {
        return description;
    }

    public String getPlayRating() {
        return playRating;
    }

    public String getPlayReviewCount() {
        return playReviewCount;
    }

    /**
     * Parses the stored string into five slots; entries past the given count stay 0, and blank or
     * non-digit entries become 0. For example "10,0,3,,7" gives [10,0,3,0,7]. A string with more
     * than five entries, or one that fails parsing, gives null.
     */
    public long[] getRatingDistribution() {
        if (TextUtils.isEmpty(ratingDistribution)) {
            return null;
        }
        long[] distributionArray = new long[5];
        try {
            // split drops trailing empty entries, so "1,2,," has length 2 and yields [1,2,0,0,0].
            String[] distribution = ratingDistribution.split(",");
            if (distribution.length > 5) {
                Logger2.error(TAG, "Rating Distribution for app ", appId, " length more than expected "
                        + distribution.length);
                return null;
            }

            for (int i = 0; i < distribution.length; i++) {
                if(!TextUtils.isEmpty(distribution[i])&&TextUtils.isDigitsOnly(distribution[i]))
                    distributionArray[i] = Long.parseLong(distribution[i]);
                else
                    distributionArray[i] = 0;
            }
            return distributionArray;
        } catch (final Exception ex) {
            // A digit string too long for a long makes parseLong throw and ends up here, so the
            // method returns null.
            Logger2.errorWithException(TAG, ex, "Exception while parsing Rating distribution");
        }
        return null;
    }

    public String[] getScreenshotUrls() {
        try {
            if (!TextUtils.isEmpty(screenshotUrl)) {
                // Entries are separated by a double pipe; an empty or null string returns null.
                return screenshotUrl.split("\\|\\|");
            }
        } catch (final Exception e) {
            Logger2.errorWithException(TAG, e, "Exception while parsing screenShotURLS");
        }
        return null;
    }

    public String getWhatsNew() {
        return whatsNew;
    }

    /**
     * Expects the cursor to be on a row that has every listed column; the column names must stay
     * in step with toContentValues.
     */
    public void readFromCursor(final Cursor cursor) {
        this.appId = cursor.getString(cursor.getColumnIndex("appDetail_appId"));
        this.description = cursor.getString(cursor.getColumnIndex("description"));
        this.whatsNew = cursor.getString(cursor.getColumnIndex("whatsNew"));
        this.screenshotUrl = cursor.getString(cursor.getColumnIndex("screenshotURL"));
        this.ratingDistribution =
                cursor.getString(cursor.getColumnIndex("ratingDistribution"));
        this.currentUserRating =
                cursor.getInt(cursor.getColumnIndex("currentUserRating"));
        this.currentUserReviewDate =
                cursor.getLong(cursor.getColumnIndex("currentUserReviewDate"));
        this.currentUserReview =
                cursor.getString(cursor.getColumnIndex("currentUserReview"));
        this.reviewWebServiceTime =
                cursor.getLong(cursor.getColumnIndex("reviewWebServiceTime"));
        this.detailWebServiceTime =
                cursor.getLong(cursor.getColumnIndex("detailWebServiceTime"));
        this.playRating = cursor.getString(cursor.getColumnIndex("playRating"));
        this.playReviewCount = cursor.getString(cursor.getColumnIndex("playReviewCount"));

    }

    /**
     * The two web-service times are not put here, so writing these values does not change those
     * columns.
     */
    public ContentValues toContentValues() {
        final ContentValues values = new ContentValues();
        values.put("appDetail_appId", appId);
        values.put("description", description);
        values.put("whatsNew", whatsNew);
        values.put("screenshotURL", screenshotUrl);
        values.put("ratingDistribution", ratingDistribution);
        values.put("currentUserRating", currentUserRating);
        values.put("currentUserReview", currentUserReview);
        values.put("currentUserReviewDate", currentUserReviewDate);
        values.put("playRating", playRating);
        values.put("playReviewCount", playReviewCount);
        return values;
    }

}
