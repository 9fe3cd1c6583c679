/*
 * Holds one user review of an app and moves it between three forms: a web-service AppUserReviews
 * object read by the second constructor, a database row read by readFromCursor, and ContentValues
 * for writing that row. The cursor and ContentValues code use the same column names, including
 * appReviews_appId for the app id and userRating for the rating, so a written record reads back
 * with the same fields.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zalrenex.maas360.android.webservices.resources.v10.appcatalog.AppUserReviews;

public class AppUserReviewRecord {
    String appId;
    String emailId;
    Integer rating;
    Long reviewDate;
    String reviewId;
    String firstName;
    String lastName;
    String review;

    public AppUserReviewRecord() {
    }

    public Integer getRating() {
        return rating;
    }

    public Long getReviewDate() {
        return reviewDate;
    }

    public String getReviewId() {
        return reviewId;
    }

    public String getReview() {
        return review;
    }

    /**
     * With a null or empty first name the email address is used instead; otherwise, for example,
     * first name "Ana" and last name "Ruiz" give "Ana Ruiz".
     */
    public String getDisplayName() {
        if (TextUtils.isEmpty(firstName)) {
            return emailId;
        }
        return firstName + " " + lastName;
    }

    /**
     * Reads only the cursor's current row, so the caller must position the cursor first; each
     * column is looked up by name on every call.
     */
    public void readFromCursor(Cursor cursor) {
        appId = cursor.getString(cursor.getColumnIndex("appReviews_appId"));
        firstName = cursor.getString(cursor.getColumnIndex("firstName"));
        lastName = cursor.getString(cursor.getColumnIndex("lastName"));
        emailId = cursor.getString(cursor.getColumnIndex("emailId"));
        review = cursor.getString(cursor.getColumnIndex("review"));
        reviewDate = cursor.getLong(cursor.getColumnIndex("reviewDate"));
        reviewId = cursor.getString(cursor.getColumnIndex("reviewId"));
        rating = cursor.getInt(cursor.getColumnIndex("userRating"));
    }

    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("appReviews_appId", appId);
        contentValues.put("reviewId", reviewId);
        contentValues.put("reviewDate", reviewDate);
        contentValues.put("firstName", firstName);
        contentValues.put("lastName", lastName);
        contentValues.put("emailId", emailId);
        contentValues.put("userRating", rating);
        contentValues.put("review", review);
        return contentValues;
    }

    /**
     * The app id comes from str, not from the review object, and the review date string is turned
     * into a Long by AppUtils.parseDate.
     */
    public AppUserReviewRecord(AppUserReviews appUserReviews, String str) {
        appId = str;
        rating = appUserReviews.getRating();
        firstName = appUserReviews.getFirstName();
        lastName = appUserReviews.getLastName();
        emailId = appUserReviews.getEmailId();
        review = appUserReviews.getReview();
        reviewDate = AppUtils.parseDate(appUserReviews.getReviewDate());
        reviewId = appUserReviews.getReviewId();
    }
}
