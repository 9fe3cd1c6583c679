/*
 * Submits an attestation statement to a customer-scoped validation endpoint, authenticating with
 * the device token, and reads an XML reply rooted at "googleAttestationResult". The statement is
 * fixed at construction, while the real-time flag is read inside buildRequestEntity, so it must be
 * set before the body is built. The body is form-encoded and so differs from the XML content type
 * used by the nonce request. The match result is held as a String and filled through its setter.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.user.dpc;

import android.net.Uri;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.io.UnsupportedEncodingException;

import unnamed.Logger;
import unnamed.AuthToken2;
import unnamed.RequestSource;
import unnamed.Pojofier;
import unnamed.XmlPojofier;

public class ValidateGoogleAttestationResponse extends AbstractWebserviceResource {

    private static final String TAG = ValidateGoogleAttestationResponse.class.getSimpleName();

    private static final String VALIDATE_GOOGLE_ATTESTATION_RESPONSE = "validateGoogleAttestationResponse";
    private static final String VGARES = "VGARES";

    private static final String TAG_XML_RESPONSE = "googleAttestationResult";
    public static final String IS_CTS_PROFILE_MATCHED = "isCtsProfileMatched";
    private static final String ATTESTATION_STATEMENT = "attestationStatement";
    private static final String REAL_TIME_ATTESTATION_REQUIRED = "realTimeAttestationRequired";
    private static final String ENHANCED_PARAM = "enhancedParam";

    private String attestationStatement;
    private boolean realTimeAttestationRequired;
    private String isCtsProfileMatched;

    public ValidateGoogleAttestationResponse(String attestationStatement) {
        this.attestationStatement = attestationStatement;
    }

    @Override
    public byte[] buildRequestEntity() {
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter(ATTESTATION_STATEMENT, attestationStatement);
        if (isRealTimeAttestationRequired()) {
            builder.appendQueryParameter(REAL_TIME_ATTESTATION_REQUIRED,
                    Boolean.toString(true));
        }
        builder.appendQueryParameter(ENHANCED_PARAM, "1");
        String encodedQuery = builder.build().getEncodedQuery();
        byte[] buffer = null;
        // UTF-8 is a charset every Java platform must support, but if the exception is thrown the
        // method logs it and returns null rather than a body.
        try {
            buffer = encodedQuery.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.i(TAG, e, "Error building request to validate google attestation response.");
        }
        return buffer;
    }

    @Override
    public AuthToken2 getAuthToken() {
        return this.authTokenManager.getDeviceAuthToken();
    }

    @Override
    public String getEndPointWithQuery(String baseUrl, RequestSource requestSource) {
        String endPoint = baseUrl + "/mdm-web/android-ws/devices/2.0/"
                + VALIDATE_GOOGLE_ATTESTATION_RESPONSE + "/customer/" + getBillingId();

        return endPoint;
    }

    @Override
    public Pojofier getPojofier() {
        return new XmlPojofier();
    }

    @Override
    public String getAcceptsHeader() {
        return "application/xml";
    }

    @Override
    public String getContentTypeHeader() {
        return "application/x-www-form-urlencoded";
    }

    public String getIsCtsProfileMatched() {
        return isCtsProfileMatched;
    }

    @Override
    public String getRequestType() {
        return VGARES;
    }

    @Override
    protected String getXmlRootTag() {
        return TAG_XML_RESPONSE;
    }

    public boolean isRealTimeAttestationRequired() {
        return realTimeAttestationRequired;
    }

    public void setIsCtsProfileMatched(String isCtsProfileMatched) {
        this.isCtsProfileMatched = isCtsProfileMatched;
    }

    public void setRealTimeAttestationRequired(boolean realTimeAttestationRequired) {
        this.realTimeAttestationRequired = realTimeAttestationRequired;
    }
}
