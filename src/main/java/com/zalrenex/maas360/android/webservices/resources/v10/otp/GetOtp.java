/*
 * Describes a one-time-passcode request for the device and the reply that comes back.
 * buildRequestEntity form-encodes the device CSN, the user email as the key, a fixed usage value
 * and the resend flag into the body. getEndPointWithQuery appends the billing id to the endpoint
 * path. The reply's status, passcode and template id are stored through the setters.
 * getResponseCode then turns the numeric error code into a GetOtpResponseCode.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.otp;

import android.net.Uri;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.io.UnsupportedEncodingException;

import unnamed.AuthToken2;
import unnamed.FileLogger;
import unnamed.QueryCondition;

public class GetOtp extends AbstractWebserviceResource {
    private static final String LOG_TAG = "GetOtp";
    // -------------------- Parameterized HTTP request, response structures.
    // Define request fields.
    private static final String REQUEST_TYPE = "GETOTP";
    private static final String PARAM_DEVICE_CSN = "deviceCSN";
    private static final String PARAM_KEY = "key";
    private static final String PARAM_USAGE = "usage";
    private static final String PARAM_RESEND = "resend";
    private static final String SECONDARY_EMAIL_CERT_USAGE = "SECONDARY_EMAIL_CERT";
    //Define response structure
    private static final String ROOT_TAG="otpResponse";
    private String deviceCsn;
	private boolean resend;
    private String userEmail;
    private String passcode;
    private String status;
    private String templateId;
    
    
    
    /**
     * Maps the numeric codes in the server reply to named outcomes; UNKNOWN (9999) is the fallback
     * when no code matches.
     */
    public enum GetOtpResponseCode {
		OTP_GEN_SUCCESS(0), OTP_GEN_FAILED(101), OTP_GEN_FAILED_INTERNAL_SERVER_ERROR(
				102), UNKNOWN(9999);

		private int code;

		private GetOtpResponseCode(int code) {
			this.code = code;
		}

		/**
		 * Static, package-visible accessor for the numeric code; getResponseCode compares through
		 * it because the field is private.
		 */
		static int getCode(GetOtpResponseCode resp) {
			return resp.code;
		}

	}
   
    @Override
    protected String getXmlRootTag() {
    	return ROOT_TAG;
    }
    
    @Override
    public  byte[] buildRequestEntity(){
        FileLogger.logDebugMessages(LOG_TAG, getBillingId()+" "+getDeviceCsn()+" "+getUserEmail()+" "+isResend());
        // Uri.Builder is used only to percent-encode the pairs, so the body reads like
        // "deviceCSN=...&key=a%40b.com&usage=SECONDARY_EMAIL_CERT&resend=false".
        Uri.Builder urlBuilder = new Uri.Builder();
        urlBuilder.appendQueryParameter(PARAM_DEVICE_CSN, getDeviceCsn());
        urlBuilder.appendQueryParameter(PARAM_KEY, getUserEmail());
        urlBuilder.appendQueryParameter(PARAM_USAGE, SECONDARY_EMAIL_CERT_USAGE);
        // The boolean is sent as the literal text "true" or "false".
        urlBuilder.appendQueryParameter(PARAM_RESEND, String.valueOf(isResend()));
        String encodedQuery = urlBuilder.build().getEncodedQuery();
        try {
            // Every Java platform must support UTF-8, so the null return in the catch is not
            // expected in practice.
            return encodedQuery.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e, "Error building request to get OTP.");
            return null;
        }
    }

    
    @Override
    public String getAcceptsHeader() {
        return "application/xml";
    }

    /**
     * Returns the AuthToken used for connecting to this resource.
     */
    @Override
    public AuthToken2 getAuthToken() {
        // The device's token is used, not a user token.
        return authTokenManager.getDeviceAuthToken();
    }

    @Override
    public String getContentTypeHeader() {
        return "application/x-www-form-urlencoded";
    }

    public String getDeviceCsn() {
        return deviceCsn;
    }

    @Override
    public String getEndPointWithQuery(String baseURI, QueryCondition queryCondition) {
        // For billing id 1234 this gives baseURI + "/device-apis/devices/1.0/getOTP/1234". A query
        // condition's field is appended verbatim after "?", with no encoding here.
        String endPointUrl = baseURI + "/device-apis/devices/1.0/getOTP/" + getBillingId();
        if (queryCondition != null) {
            endPointUrl += "?" + queryCondition.getField();
        }
        FileLogger.logDebugMessages(LOG_TAG, endPointUrl);
        return endPointUrl;
    }

    public String getPasscode() {
        return passcode;
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    /**
     * A null status returns UNKNOWN without reading the error code. Otherwise it scans the enum
     * values in declaration order: 101 yields OTP_GEN_FAILED, and a code such as 5 matches nothing
     * and falls through to UNKNOWN. Any exception while reading the code is logged and also ends
     * in UNKNOWN.
     */
    public GetOtpResponseCode getResponseCode() {
        if (getStatus() != null) {
            try {
                int errorCode = getErrorCode();
                for (GetOtpResponseCode code : GetOtpResponseCode.values()) {
                    if (GetOtpResponseCode.getCode(code) == errorCode) {
                        return code;
                    }
                }
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(LOG_TAG, e, "Could not decode error code: "
                        + getErrorCode());
            }
        }
        return GetOtpResponseCode.UNKNOWN;
    }

    public String getStatus() {
        return status;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public boolean isResend() {
        return resend;
    }

    public void setDeviceCsn(String deviceCsn) {
        this.deviceCsn = deviceCsn;
    }

   
    public void setPasscode(String passcode) {
        this.passcode = passcode;
    }

    public void setResend(boolean resend) {
        this.resend = resend;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

   
   

}
