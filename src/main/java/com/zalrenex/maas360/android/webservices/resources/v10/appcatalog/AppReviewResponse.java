/*
 * Describes the request for all user reviews of one catalog app and receives them as a list of
 * AppUserReviews. Call setAppId before the endpoint is built, because getEndPointWithQuery ends
 * the path with getAppId, which gives "0" when unset. After the inherited parsing with the
 * Gson-based parser, copyGsonObject takes over only the review list, so the locally set app id is
 * kept.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.appcatalog;

import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonDeSerialization;
import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonSerialization;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AuthToken2;
import unnamed.GsonObjectParser;
import unnamed.ObjectParser;
import unnamed.QueryCondition;
import unnamed.WebServiceRequest;

public class AppReviewResponse extends AbstractWebserviceResource {

    private static final String REQUEST_TYPE = "REVRSP";

    private static final String V30_REVIEW = "/review";
    private static final String V30_ALL_REVIEWS = "/allReviews";

    @ExcludeFromGsonSerialization
    @ExcludeFromGsonDeSerialization
    private String appId;

    private List<AppUserReviews> reviews;

    public String getAppId() {
        return appId != null ? appId : "0";
    }

    public AppReviewResponse() {
        transmissionChannel = WebServiceRequest.TransmissionChannel.JSON;
    }

    @Override
    protected ObjectParser getJsonPojofier() {
        return new GsonObjectParser();
    }

    @Override
    public AuthToken2 getAuthToken() {
        return authTokenManager.getDeviceAuthToken();
    }

    public void setAppId(final String id) {
        this.appId = id;
    }

    @Override
    public <T> void copyGsonObject(final T from) {
        // A parsed object of another type throws ClassCastException. The list is shared by
        // reference.
        AppReviewResponse appReviewResponse = (AppReviewResponse) from;

        this.reviews = appReviewResponse.reviews;
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    public List<AppUserReviews> getReviews() {
        return reviews;
    }

    @Override
    public Map<String, String> getExtraGETRequestHeaders() {
        final Map<String, String> requestHeaders = new HashMap<String, String>();
        // A fresh map is built on each call and carries the same platformId header as the detail
        // and search requests.
        requestHeaders.put("platformId", "5");
        return requestHeaders;
    }

    @Override
    public String getEndPointWithQuery(final String baseUrl, final QueryCondition queryCondition) {
        return baseUrl + "/apps-apis/app-catalog/3.0/customer/" + getBillingId()
                + V30_REVIEW +
                V30_ALL_REVIEWS + "/" + getAppId();

    }
}
