/*
 * Describes a web-service call that asks the server to verify a user for a device, carrying every
 * input in the URL query rather than in a body. The constructor routes userName and domain through
 * their setters, which store them URL-encoded, so getEndPointWithQuery can concatenate them
 * directly. emailId and androidDeviceId are stored and concatenated as given. The XML reply is
 * parsed by an XmlObjectParser2 rooted at verifyGoogleUserResponse, with statusCode and firstName
 * filled in through setters.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.user.dpc;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import unnamed.FileLogger;
import unnamed.QueryCondition;
import unnamed.XmlObjectParser2;
import unnamed.XmlParser2;
import unnamed.AuthToken2;

public class VerifyGoogleUser extends AbstractWebserviceResource{
    private static final String LOG_TAG = VerifyGoogleUser.class.getSimpleName();

    private static final String USER_NAME = "userName";
    private static final String EMAIL_ID = "emailId";
    private static final String ANDROID_DEVICE_ID = "androidDeviceId";
    private static final String USER_DOMAIN="userDomain";

    private static final String VERIFY_GOOGLE_USER = "verifyGoogleUser";
    private static final String VERIFY_GOOGLE_USER_RESPONSE = "verifyGoogleUserResponse";
    private static final String VRYGUS = "VRYGUS";

    private String firstName;
    /**
     * Final, so it is fixed at construction; the other inputs can still change through setters.
     */
    private final String emailId;
    private String androidDeviceId;
    private int statusCode;
    private String userName;
    private String domain;

    /**
     * Creates an instance of the VerifyGoogleUser with given emailId, userName, domain and
     * androidDeviceId.
     */
    public VerifyGoogleUser(String emailId, String userName, String domain, String androidDeviceId) {
        this.emailId= emailId;
        // Going through the setters is what encodes these two values; assigning the fields
        // directly would put unencoded text into the URL.
        setUserName(userName);
        setDomain(domain);
        this.androidDeviceId = androidDeviceId;
    }

    @Override
    protected String getXmlRootTag() {
        return VERIFY_GOOGLE_USER_RESPONSE;
    }

    @Override
    public String getEndPointWithQuery(String baseUrl, QueryCondition qc) {
        // For example, the userName "a b" is stored as a+b because URLEncoder turns spaces into
        // '+'. The URL then ends /customer/ plus the billing id, followed by
        // ?emailId=...&userName=a+b&userDomain=...&androidDeviceId=... qc is unused.
        return baseUrl + "/mdm-web/android-ws/users/2.0/" + VERIFY_GOOGLE_USER + "/customer/" + getBillingId()
                + "?" + EMAIL_ID + "=" +emailId+ "&" + USER_NAME + "=" +userName
                + "&" + USER_DOMAIN + "=" +domain + "&" + ANDROID_DEVICE_ID + "=" +androidDeviceId;
    }

    @Override
    public String getContentTypeHeader() {
        return "application/xml";
    }

    @Override
    public String getAcceptsHeader() {
        return "application/xml";
    }

    @Override
    public XmlParser2 getPojofier() {
        return new XmlObjectParser2();
    }

    @Override
    public AuthToken2 getAuthToken() {
        return authTokenManager.getDeviceAuthToken();
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Returns the encoded form stored by setDomain, not the value first passed in.
     */
    public String getDomain() {
        return this.domain;
    }

    public void setDomain(String domain) {
        try {
            // If encoding throws, the raw value is logged and stored unchanged. Each call encodes
            // again, so passing an already stored value back turns a%40b into a%2540b.
            domain = URLEncoder.encode(domain, "utf-8");
        } catch (UnsupportedEncodingException e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e,
                    "UnsupportedEncodingException for ", domain);
        }
        this.domain=domain;
    }

    @Override
    public String getRequestType() {
        return VRYGUS;
    }

    /**
     * Returns the encoded form stored by setUserName.
     */
    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        try {
            userName = URLEncoder.encode(userName, "utf-8");
        } catch (UnsupportedEncodingException e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e,
                    "UnsupportedEncodingException for ", userName);
        }
        this.userName=userName;
    }
}
