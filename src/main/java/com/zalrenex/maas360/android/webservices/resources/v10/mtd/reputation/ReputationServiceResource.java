/*
 * Sends a list of URLs to the reputation service report endpoint for the current customer and
 * keeps the list of ResponseData it returns. The caller fills urlList, and buildRequestEntity
 * serializes this object to UTF-8 JSON under the content type application/json. The reply reaches
 * data either through copyGsonObject from a parsed instance or through fromJson. Requests use the
 * JSON channel and the device token.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.mtd.reputation;

import android.net.Uri;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.io.UnsupportedEncodingException;
import java.util.List;

import unnamed.Alias;
import unnamed.AuthToken2;
import unnamed.FileLogger;
import unnamed.QueryCondition;
import unnamed.WebServiceRequest;

public class ReputationServiceResource extends AbstractWebserviceResource {

    private static final String LOG_TAG = "ReputationServiceResource";
    private static final String REQUEST_TYPE = "REPSER";

    /**
     * Request input sent under the key urls; copyGsonObject leaves it unchanged.
     */
    @Alias("urls")
    private List<String> urlList = null;

    @Alias("data")
    private List<ResponseData> data = null;

    /**
     * A throwaway instance is built only to reach its Gson, which then parses data into a fresh
     * ReputationServiceResource.
     */
    public static ReputationServiceResource fromJson(String data) {
        return new ReputationServiceResource().getGsonForSerialization().fromJson(data, ReputationServiceResource.class);
    }

    @Override
    public byte[] buildRequestEntity() {
        byte[] requestEntity = null;
        try {
            requestEntity = super.getGsonForSerialization().toJson(this).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // On an encoding failure the error is logged and null is returned as the body.
            FileLogger.logErrorWithDetails(LOG_TAG, e, "Error building request entity.");
        }
        return requestEntity;
    }

    /**
     * Constructor for ReputationServiceResource
     */
    public ReputationServiceResource() {
        super();
        transmissionChannel = WebServiceRequest.TransmissionChannel.JSON;
    }

    @Override
    public <T> void copyGsonObject(T genericEntity) {
        super.copyGsonObject(genericEntity);
        ReputationServiceResource entity = (ReputationServiceResource) genericEntity;
        this.data = entity.getData();
    }

    @Override
    public String toString() {
        // Prints only data, under the label URLReport.
        return "URLReport [ResponseData=" + this.data + "]";
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public String getContentTypeHeader() {
        return "application/json";
    }

    @Override
    public AuthToken2 getAuthToken() {
        return authTokenManager.getDeviceAuthToken();
    }

    @Override
    public String getEndPointWithQuery(String baseUrl, QueryCondition query) {
        try {
            final Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
            // For billing id B1 this yields base/reputation-service-apis/2.0/customer/B1/report.
            // The billing id segment is percent-encoded, and any failure logs the error and
            // returns baseUrl.
            builder.appendEncodedPath("reputation-service-apis/2.0/customer");
            builder.appendPath(getBillingId());
            builder.appendPath("report");
            return builder.build().toString();
        } catch (Exception ex) {
            FileLogger.logError(LOG_TAG, ex);
        }
        return baseUrl;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show in this object.
     */
    public List<ResponseData> getData() {
        return data;
    }

    public void setData(List<ResponseData> data) {
        this.data = data;
    }

}
