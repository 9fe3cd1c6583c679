/*
 * Describes the detail request for one catalog app and holds its parsed reply: description,
 * release notes, custom attributes, reviews, screenshot links and ratings. The caller sets the app
 * id with setAppId before the request is built, because getEndPointWithQuery puts getAppId at the
 * end of the path and falls back to "0" when it is unset. The inherited request code parses the
 * JSON reply with the parser from getJsonPojofier and passes the result to copyGsonObject.
 * copyGsonObject moves the response fields into this instance and leaves the locally set app id
 * alone. String getters turn null into "" or "0", so callers need no null checks for them.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.appcatalog;

import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonDeSerialization;
import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonSerialization;
import com.zalrenex.maas360.android.webservices.annotations.ListSerializationWithoutParent;
import com.zalrenex.maas360.android.webservices.annotations.SerializedName;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Alias;
import unnamed.AuthToken2;
import unnamed.GsonObjectParser;
import unnamed.ObjectParser;
import unnamed.QueryCondition;
import unnamed.WebServiceRequest;

public class AppDetailsResponse extends AbstractWebserviceResource {

    private static final String REQUEST_TYPE = "APPDTL";
    private static final String V30_APP_DETAIL = "/appDetail/";

    private String id;
    private String description;
    private String whatsNew;

    private List<AppCustomAttributesResponse> custAttributes;

    @ListSerializationWithoutParent
    @SerializedName(value = "reviews")
    @Alias(value = "reviews")
    private List<AppUserReviews> reviewList;

    @ListSerializationWithoutParent
    @SerializedName(value = "screenshotsURL")
    @Alias(value = "screenshotsURL")
    private List<String> screenShotURLList;

    private AppUserReviews userReview;

    private RatingMap ratingMap;

    private String playRating;

    private String playReviewsCount;

    private float maasRating;

    private long maasRatingCount;

    public float getMaasRating() {
        return maasRating;
    }

    public long getMaasRatingCount() {
        return maasRatingCount;
    }

    /**
     * Set only through setAppId and never assigned in copyGsonObject, so it keeps its value after
     * the parsed reply replaces the other fields.
     */
    @ExcludeFromGsonSerialization
    @ExcludeFromGsonDeSerialization
    private String mAppId;

    public AppDetailsResponse() {
        transmissionChannel = WebServiceRequest.TransmissionChannel.JSON;
    }

    @Override
    public AuthToken2 getAuthToken() {
        // Requests are authorised with the device token from the inherited token manager.
        return authTokenManager.getDeviceAuthToken();
    }

    @Override
    protected ObjectParser getJsonPojofier() {
        return new GsonObjectParser();
    }

    public void setAppId(final String id) {
        this.mAppId = id;

    }

    @Override
    public <T> void copyGsonObject(final T from) {
        AppDetailsResponse appDetailResponse = (AppDetailsResponse) from;
        this.id = appDetailResponse.id;
        this.custAttributes = appDetailResponse.custAttributes;
        this.description = appDetailResponse.description;
        this.whatsNew = appDetailResponse.whatsNew;
        this.reviewList = appDetailResponse.reviewList;
        this.screenShotURLList = appDetailResponse.screenShotURLList;
        this.userReview = appDetailResponse.userReview;
        this.ratingMap = appDetailResponse.ratingMap;
        // These four values go through getters, so a null play rating or review count is stored
        // here as "". The fields above keep their nulls.
        this.playRating = appDetailResponse.getPlayRating();
        this.playReviewsCount = appDetailResponse.getPlayReviewsCount();
        this.maasRating = appDetailResponse.getMaasRating();
        this.maasRatingCount = appDetailResponse.getMaasRatingCount();

    }

    public String getId() {
        // A missing id is reported as "0" instead of null.
        return id != null ? id : "0";
    }

    public String getAppId() {
        return mAppId != null ? mAppId : "0";
    }

    public List<AppCustomAttributesResponse> getCustAttributes() {
        return custAttributes;
    }

    public String getDescription() {
        return description != null ? description : "";
    }

    public String getWhatsNew() {
        return whatsNew != null ? whatsNew : "";
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public Map<String, String> getExtraGETRequestHeaders() {
        final Map<String, String> requestHeaders = new HashMap<String, String>();
        // A new map is built on each call, so a caller can change the returned map without
        // affecting later requests.
        requestHeaders.put("platformId", "5");
        return requestHeaders;
    }

    public String getScreenShotURLString() {
        // Joins the screenshot links with "||": ["a","b","c"] gives "a||b||c", and a single link
        // comes back as it is. A null or empty list gives "".
        final StringBuilder sb = new StringBuilder();
        if (screenShotURLList != null) {
            for (int i = 0; i < screenShotURLList.size(); i++) {
                // The separator goes before every element except the first, so the result has no
                // leading or trailing "||".
                if (i != 0) {
                    sb.append("||");
                }
                sb.append(screenShotURLList.get(i));
            }
        }
        return sb.toString();

    }

    public List<String> getScreenShotURLList() {
        return screenShotURLList;
    }

    public List<AppUserReviews> getReviewList() {
        return reviewList;
    }

    public AppUserReviews getUserReview() {
        return userReview;
    }

    public RatingMap getRatingMap() {
        return ratingMap;
    }

    public String getPlayRating() {
        return playRating != null ? playRating : "";
    }

    public String getPlayReviewsCount() {
        return playReviewsCount != null ? playReviewsCount : "";
    }

    @Override
    public String getEndPointWithQuery(final String baseUrl, final QueryCondition queryCondition) {

        return baseUrl + "/apps-apis/app-catalog/3.0/customer/"
                + getBillingId() + V30_APP_DETAIL + getAppId();
    }
}
