/*
 * Describes the request that submits a binary blob together with a nonce for validation, with
 * request type ISVBLB. The constructor keeps both values: the blob is sent unchanged as an
 * octet-stream body and the nonce becomes the last path segment. The reply is expected as XML
 * under knoxBlobResponse. Every request also carries a source=ISV header and the device auth
 * token, while the error code and result fields hold outcome values filled through their setters.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.isv;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.util.HashMap;
import java.util.Map;

import unnamed.AuthToken2;
import unnamed.QueryCondition;

/**
 * Used to validate the Knox Blob
 * 
 */
public class ISVBlobValidator extends AbstractWebserviceResource {

    private static final String ISVBLB = "ISVBLB";

    private static final String TAG_XML_RESPONSE_BLOB_VALIDATION = "knoxBlobResponse";

    private byte[] blobdata;

    private String nonce;
    
    private String blobErrorCode;

    /**
     * Stays 0 until setValidationResult is called.
     */
    private int validationResult;

    public ISVBlobValidator(byte[] blobdata, String nonce) {
        super();
        this.blobdata = blobdata;
        this.nonce = nonce;
    }

    public String getBlobErrorCode() {
        return blobErrorCode;
    }

    public void setBlobErrorCode(String blobErrorCode) {
        this.blobErrorCode = blobErrorCode;
    }

    public int getValidationResult() {
        return validationResult;
    }
    
    public void setValidationResult(int validationResult) {
        this.validationResult = validationResult;
    }

    @Override
    public byte[] buildRequestEntity() {
        // Returns the very array passed to the constructor, so changes made to that array
        // afterwards show up in the body.
        return blobdata;
    }

    @Override
    public String getContentTypeHeader() {
        return "application/octet-stream";
    }

    @Override
    public String getRequestType() {
        return ISVBLB;
    }

    @Override
    public String getEndPointWithQuery(String deviceNumber,
            QueryCondition condition) {
        // Billing id and nonce are both path segments, so base B, billing id 42 and nonce N give
        // B/mdm-web/android-ws/devices/1.0/validateKnoxBlob/42/nonce/N; the query condition is not
        // used.
        String endPoint = deviceNumber
                + "/mdm-web/android-ws/devices/1.0/validateKnoxBlob/"
                + getBillingId() + "/nonce/" + nonce;
        return endPoint;
    }

    @Override
    protected String getXmlRootTag() {
        return TAG_XML_RESPONSE_BLOB_VALIDATION;
    }

    @Override
    public String getAcceptsHeader() {
        return "application/xml";
    }

    @Override
    public Map<String, String> getExtraPUTRequestHeaders() {
        // A new map is built on each call, so a caller that changes the returned map does not
        // affect later calls.
        Map<String, String> extraParams = new HashMap<String, String>();
        extraParams.put("source", "ISV");
        return extraParams;
    }

    @Override
    public AuthToken2 getAuthToken() {
        return authTokenManager.getDeviceAuthToken();
    }

}
