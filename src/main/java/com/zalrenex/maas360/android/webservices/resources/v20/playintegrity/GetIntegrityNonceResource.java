/*
 * Requests an integrity nonce for one device over JSON, using the device auth token. The caller
 * must set csn first, because it becomes the last URL path segment. After the response is parsed,
 * copyGsonObject moves the nonce onto this instance, where getNonce reads it.
 */
package com.zalrenex.maas360.android.webservices.resources.v20.playintegrity;

import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonDeSerialization;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import unnamed.AuthToken2;
import unnamed.QueryCondition;
import unnamed.WebServiceRequest;

/**
 * Provide Java POJO bindings for the GetIntegrityNonce.
 *
 */
public class GetIntegrityNonceResource extends AbstractWebserviceResource {
    private static final String REQUEST_TYPE = "NONCEG";

    @ExcludeFromGsonDeSerialization
    private String csn;

    private String nonce;

    public GetIntegrityNonceResource() {
        super();
        transmissionChannel = WebServiceRequest.TransmissionChannel.JSON;
    }

    @Override
    public AuthToken2 getAuthToken() {
        return authTokenManager.getDeviceAuthToken();
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public <T> void copyGsonObject(T resource) {
        super.copyGsonObject(resource);
        GetIntegrityNonceResource handlerResponse = (GetIntegrityNonceResource) resource;
        // Only the nonce is taken from the parsed response; the cast throws ClassCastException for
        // any other resource type.
        setNonce(handlerResponse.getNonce());
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getCsn() {
        return csn;
    }

    public void setCsn(String csn) {
        this.csn = csn;
    }

    @Override
    public String getEndPointWithQuery(final String baseUrl,
                                       final QueryCondition conditions) {
        // With billing id 1001 and csn C, the result is
        // B/mdm-web/android-ws/devices/2.0/getNonce/customer/1001/device/C; conditions are
        // ignored.
        return baseUrl + "/mdm-web/android-ws/devices/2.0/getNonce/customer/" + getBillingId() + "/device/" + getCsn();
    }
}
