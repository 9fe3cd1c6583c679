/*
 * Builds the request for app catalog sync data and holds the parsed reply. The request path comes
 * from the base URL and billing id, plus an optional timestamp query. When the JSON reply arrives,
 * copyGsonObject moves the response fields from the Gson-built instance into this one. The
 * caller's timestamp is never read from or written to JSON and is not copied, so whatever
 * setTimeStamp stored stays in place. Call setTimeStamp before the endpoint is built if the query
 * is wanted.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.appcatalog;

import android.text.TextUtils;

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

public class AppSyncDataResponse extends AbstractWebserviceResource {
    private final static String REQUEST_TYPE = "APPSYN";

    private final static String V30_SYNC = "/sync/";

    /**
     * Excluded in both directions, so JSON never fills this field. It only changes through
     * setTimeStamp.
     */
    @ExcludeFromGsonDeSerialization
    @ExcludeFromGsonSerialization
    private String timeStamp;

    private boolean advancedModeEnabled;
    private String disableAppReviews;
    private AppData appData;
    private List<BundleData> bundleList;
    private List<FeaturedData> featuredList;
    private String appListCount;

    public AppSyncDataResponse() {
        super();
        transmissionChannel = WebServiceRequest.TransmissionChannel.JSON;
    }

    @Override
    public <T> void copyGsonObject(T copyTo) {
        // The cast throws ClassCastException if copyTo is a different type. Only response fields
        // are copied, so timeStamp keeps the caller's value.
        AppSyncDataResponse copiedObject = (AppSyncDataResponse) copyTo;
        appData = copiedObject.appData;
        bundleList = copiedObject.bundleList;
        featuredList = copiedObject.featuredList;
        advancedModeEnabled = copiedObject.advancedModeEnabled;
        disableAppReviews = copiedObject.disableAppReviews;
        appListCount = copiedObject.appListCount;
    }

    public boolean getAdvancedModeEnabled() {
        return advancedModeEnabled;
    }

    public AppData getAppData() {
        return appData;
    }

    public String getAppListCount() {
        return appListCount;
    }

    @Override
    public AuthToken2 getAuthToken() {
        return authTokenManager.getDeviceAuthToken();
    }

    public List<BundleData> getBundleList() {
        return bundleList;
    }

    public String getDisableAppReviews() {
        // A missing value becomes an empty string so callers need no null check. The list getters
        // have no such default and return null when the reply lacked the list.
        return disableAppReviews != null ? disableAppReviews : "";
    }

    @Override
    public String getEndPointWithQuery(String baseUrl, QueryCondition queryCondition) {
        // The queryCondition argument is ignored. For example, base B, billing id 123 and
        // timeStamp "456" give B/apps-apis/app-catalog/3.0/customer/123/sync/?ts=456.
        String endpoint = baseUrl + "/apps-apis/app-catalog/3.0/customer/"
                + getBillingId() + V30_SYNC;
        // TextUtils.isEmpty treats both null and "" as empty, so either leaves the URL without a
        // query string.
        if (!TextUtils.isEmpty(timeStamp)) {
            endpoint = endpoint + "?ts=" + timeStamp;
        }
        return endpoint;
    }

    @Override
    public Map<String, String> getExtraGETRequestHeaders() {
        // A new map is built on each call. The gzip Accept-Encoding asks the server for a
        // compressed body, and platformId is a fixed value.
        Map<String, String> extraDataForRequest = new HashMap<String, String>();
        extraDataForRequest.put("platformId", "5");
        extraDataForRequest.put("Accept-Encoding", "gzip");
        return extraDataForRequest;
    }

    public List<FeaturedData> getFeaturedList() {
        return featuredList;
    }

    @Override
    protected ObjectParser getJsonPojofier() {
        return new GsonObjectParser();
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    public String getTimeStamp() {
        // Returns "0" when unset, but the endpoint reads the raw field, so an unset timestamp
        // still adds no ts parameter.
        return timeStamp != null ? timeStamp : "0";
    }

    public void setAppListCount(String appListCount) {
        this.appListCount = appListCount;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    protected boolean shouldPrintResponseWhenDebugLogsEnabled() {
        return true;
    }

    @Override
    public String toString() {
        return "AppSyncDataResponse{" + "bundleList=" + bundleList + ", v30_APP_LIST=" + '\''
                + ", timeStamp='" + timeStamp + '\'' + ", appData=" + appData + ", featuredList="
                + featuredList + ", appListCount =" + appListCount + '}';
    }
}
