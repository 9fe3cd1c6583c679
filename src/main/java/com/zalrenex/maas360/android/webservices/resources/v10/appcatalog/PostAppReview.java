/*
 * Posts a user's rating and review text for a single app and holds the rating summary the server
 * returns. The object serializes itself into the JSON request body, while appId is kept out of
 * JSON and placed in the URL path instead. The summary fields are excluded from serialization but
 * still deserialized, and copyGsonObject moves them in from the parsed reply. Set appId, rating
 * and review before the request is built.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.appcatalog;

import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonDeSerialization;
import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonSerialization;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import unnamed.AuthToken2;
import unnamed.DebugSettings;
import unnamed.FileLogger;
import unnamed.QueryCondition;
import unnamed.WebServiceRequest;

public class PostAppReview extends AbstractWebserviceResource {
    private final static String REQUEST_TYPE = "PSTRVW";
    private static final String loggerName = PostAppReview.class.getSimpleName();

    private static final String REVIEWS = "review/submit";

    /**
     * Excluded both ways, so the app id travels only in the URL and copyGsonObject never replaces
     * it.
     */
    @ExcludeFromGsonDeSerialization
    @ExcludeFromGsonSerialization
    private String appId;

    private String review;
    private int rating;

    /**
     * These three summary fields come only from the server's reply and are never sent in the
     * request.
     */
    @ExcludeFromGsonSerialization
    private long noOfRatings;
    @ExcludeFromGsonSerialization
    private float avgRating;
    @ExcludeFromGsonSerialization
    private RatingMap reviewRatingMap;

    public PostAppReview() {
        super();
        transmissionChannel = WebServiceRequest.TransmissionChannel.JSON;
    }

    @Override
    public byte[] buildRequestEntity() {
        try {
            // From this class, only review and rating reach the body. For example, rating 4 with
            // review "Good" gives a body like {"review":"Good","rating":4}.
            String entityInJSONFormat = super.getGsonForSerialization().toJson(this);
            FileLogger.logDebugMessages(loggerName,
                    "Building string entity for posting review:" + entityInJSONFormat);
            return entityInJSONFormat.getBytes("UTF-8");
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            // The error is logged only when web-service debugging is on, and the request then has
            // a null body.
            if (DebugSettings.isWSDebugEnabled()) {
                FileLogger.logErrorWithDetails(loggerName, unsupportedEncodingException,
                        unsupportedEncodingException.getLocalizedMessage());
            }
            return null;
        }
    }

    @Override
    public <T> void copyGsonObject(T copyTo) {
        // The superclass copy runs first, then this class's fields. Because review goes through
        // getReview, a null review in the reply becomes "" here.
        super.copyGsonObject(copyTo);
        PostAppReview copiedAppReview = (PostAppReview) copyTo;
        rating = copiedAppReview.getRating();
        review = copiedAppReview.getReview();
        avgRating = copiedAppReview.getAvgRating();
        noOfRatings = copiedAppReview.getNoOfRatings();
        reviewRatingMap = copiedAppReview.getReviewRatingMap();
    }

    public String getAppId() {
        // With no appId set, "0" is used, and the endpoint ends in /0.
        return appId != null ? appId : "0";
    }

    @Override
    public AuthToken2 getAuthToken() {
        return authTokenManager.getDeviceAuthToken();
    }

    public float getAvgRating() {
        return avgRating;
    }

    @Override
    public String getEndPointWithQuery(String baseUrl, QueryCondition queryCondition) {
        // For example, base B, billing id 123 and appId "77" give
        // B/apps-apis/app-catalog/3.0/customer/123/review/submit/77.
        String endpoint = baseUrl + "/apps-apis/app-catalog/3.0/customer/"
                + getBillingId() + "/" + REVIEWS + "/" + getAppId();
        return endpoint;
    }

    @Override
    public Map<String, String> getExtraPOSTRequestHeaders() {
        // Only the fixed platformId header is added to POST requests. Unlike the sync request, no
        // Accept-Encoding header is sent.
        Map<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("platformId", "5");
        return dataMap;
    }

    public long getNoOfRatings() {
        return noOfRatings;
    }

    public int getRating() {
        return rating;
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    public String getReview() {
        return review != null ? review : "";
    }

    public RatingMap getReviewRatingMap() {
        return reviewRatingMap;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setReview(String review) {
        this.review = review;
    }
}
