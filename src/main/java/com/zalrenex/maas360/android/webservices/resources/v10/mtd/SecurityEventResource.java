package com.zalrenex.maas360.android.webservices.resources.v10.mtd;

import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonDeSerialization;
import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonSerialization;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.io.UnsupportedEncodingException;

import unnamed.AppLogger;
import unnamed.AuthToken2;
import unnamed.BaseResource;
import unnamed.QueryCondition;
import com.google.gson.annotations.SerializedName;
import unnamed.WebserviceConfig;

/**
 * Resource to send security event to the server.
 * 
 */
public class SecurityEventResource extends AbstractWebserviceResource {

    private static final String REQUEST_TYPE = "SECEVE";

    private static final String LOG_TAG = SecurityEventResource.class.getSimpleName();

    private static final String PAYLOAD_TAG = "payload";

    @SerializedName(value = PAYLOAD_TAG)
    private SecurityEventPayload payload;

    /**
     * Excluded from serialization only, so it can be filled from the response but is never sent in
     * the request body.
     */
    @ExcludeFromGsonSerialization
    private long statusCode;

    /**
     * Excluded both ways: never sent and never parsed, so it holds only what setCsn stores.
     */
    @ExcludeFromGsonSerialization
    @ExcludeFromGsonDeSerialization
    private String csn;

    public SecurityEventResource() {
        super();
        // Marks this request as JSON, matching the JSON body built in buildRequestEntity.
        transmissionChannel = BaseResource.TransmissionChannel.JSON;
    }

    /**
     * Gets endpoint with query params
     * 
     * @param serviceUrl
     *            The base url on which the request will be sent
     * @param configProvider
     *            The configuration provider
     * @return The endpoint with query params
     */
    @Override
    public String getEndPointWithQuery(String serviceUrl, QueryCondition configProvider) {
        return serviceUrl + "/" + "security-event-apis"
                + "/sightings/1.0/customer" + "/" + getBillingId();
    }

    public String getCsn() {
        return csn;
    }

    public void setCsn(String csn) {
        this.csn = csn;
    }

    /**
     * Gets the auth token used for this request.
     * 
     * @return The auth token.
     */
    @Override
    public AuthToken2 getAuthToken() {
        return authTokenManager.getDeviceAuthToken();
    }

    /**
     * Builds the requestEntity body.
     */
    @Override
    public byte[] buildRequestEntity() {
        try {
            String data = super.getGsonForSerialization().b(this);
            // The logged text holds the full serialized payload.
            AppLogger.log(LOG_TAG, new String[]{"Building string entity for updating security event: " + data});

            // Every Java platform must support UTF-8, so the catch below should not run in
            // practice. If it does, the body is null.
            return data.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            if (WebserviceConfig.isWSDebugEnabled()) {
                AppLogger.logException(LOG_TAG, e, e.getLocalizedMessage());
            }
            return null;
        }
    }

    /**
     * Sets Values parsed from the response body.
     */
    @Override
    public <T> void copyGsonObject(T object) {
        super.copyGsonObject(object);
        // The cast assumes the parsed object is a SecurityEventResource. Any other type throws
        // ClassCastException. Only statusCode is copied here.
        SecurityEventResource modifiedObject = (SecurityEventResource) object;
        statusCode = modifiedObject.getStatusCode();
    }

    /**
     * 
     * @return The security event payload.
     */
    public SecurityEventPayload getPayload() {
        return payload;
    }

    /**
     * 
     * @param payload
     *            The security event payload.
     */
    public void setPayload(SecurityEventPayload payload) {
        this.payload = payload;
    }

    /**
     * 
     * @return The status code.
     */
    public long getStatusCode() {
        return statusCode;
    }

    /**
     * 
     * @return The request type.
     */
    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }
}
