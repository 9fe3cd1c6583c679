/*
 * Sends a device's integrity token to the server for validation and reads back whether validation
 * failed. The caller sets csn (used in the URL), the token and the two flags, and
 * buildRequestEntity then writes them as a three-key JSON object. copyGsonObject copies the parsed
 * response in, and this replaces validationFailed and shouldFailForBlankData with the server's
 * values. Until then validationFailed stays true, so a request with no copied answer reads as
 * failed.
 */
package com.zalrenex.maas360.android.webservices.resources.v20.playintegrity;

import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonDeSerialization;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthToken2;
import unnamed.FileLogger;
import unnamed.QueryCondition;
import unnamed.WebServiceRequest;

public class IntegrityValidationResource extends AbstractWebserviceResource {
    private static final String LOG_TAG = IntegrityValidationResource.class.getSimpleName();
    private static final String REQUEST_TYPE = "INTVAL";
    private static final String TOKEN = "token";
    private static final String IS_ENROLLMENT_ONGOING = "isEnrollmentOngoing";
    private static final String SHOULD_FAIL_FOR_BLANK_DATA = "shouldFailForBlankData";

    @ExcludeFromGsonDeSerialization
    private String csn;

    private String integrityToken;

    private boolean isEnrollmentOngoing;

    private boolean shouldFailForBlankData;
    /**
     * Not written by buildRequestEntity; it only holds the server's verdict.
     */
    private boolean validationFailed;

    public IntegrityValidationResource() {
        super();
        transmissionChannel = WebServiceRequest.TransmissionChannel.JSON;
        // Starts as true, so the result reads as failed unless a copied response sets it to false.
        validationFailed = true;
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
    public byte[] buildRequestEntity() {
        try {
            JSONObject jsonObject = new JSONObject();
            // org.json drops a key whose value is null, so an unset token leaves "token" out of
            // the body instead of sending null.
            jsonObject.put(TOKEN, integrityToken);
            jsonObject.put(IS_ENROLLMENT_ONGOING, isEnrollmentOngoing);
            jsonObject.put(SHOULD_FAIL_FOR_BLANK_DATA, shouldFailForBlankData);
            // getBytes without an argument uses the platform default charset.
            return jsonObject.toString().getBytes();
        }  catch (JSONException e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e, "Failed to create JSON payload");
            // The caller receives null instead of a body when the JSON cannot be built.
            return null;
        }
    }

    @Override
    public <T> void copyGsonObject(final T resource) {
        super.copyGsonObject(resource);
        IntegrityValidationResource integrityValidationResource = (IntegrityValidationResource) resource;
        setValidationFailed(integrityValidationResource.isValidationFailed());
        // The token and enrollment flag on this instance are left as they are; only the two
        // response fields are taken.
        setShouldFailForBlankData(integrityValidationResource.shouldFailForBlankData());
    }

    @Override
    public String getEndPointWithQuery(final String baseUrl,
                                       final QueryCondition conditions) {
        // If csn was never set, string concatenation puts the text null in the last path segment.
        return baseUrl + "/mdm-web/android-ws/devices/2.0/validateIntegrityToken/customer/" + getBillingId() + "/device/" + getCsn();
    }

    public String getCsn() {
        return csn;
    }

    public boolean shouldFailForBlankData() {
        return shouldFailForBlankData;
    }

    public boolean isValidationFailed() {
        return validationFailed;
    }

    public void setCsn(final String csn) {
        this.csn = csn;
    }

    public void setIntegrityToken(final String integrityToken) {
        this.integrityToken = integrityToken;
    }

    public void setEnrollmentOnGoing(final boolean isEnrollmentOnGoing) {
        this.isEnrollmentOngoing = isEnrollmentOnGoing;
    }
    public void setShouldFailForBlankData(final boolean shouldFailForBlankData) {
        this.shouldFailForBlankData = shouldFailForBlankData;
    }
    public void setValidationFailed(final boolean integrityValidationFailed) {
        this.validationFailed = integrityValidationFailed;
    }
}
