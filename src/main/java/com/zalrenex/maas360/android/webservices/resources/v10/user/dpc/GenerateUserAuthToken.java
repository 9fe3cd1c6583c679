/*
 * Describes one web-service call that asks the server for a user authentication token for a
 * device. The five constructor values are sent as a form-encoded body to a version 1.0 endpoint
 * keyed by the billing id, and the request is authorized with the device auth token. The XML reply
 * is read by an XmlObjectParser2 rooted at generateAndroidWorkUserAuthTokenResponse. The token and
 * the status reach this object only through setAuthenticationToken and setStatusCode.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.user.dpc;

import android.net.Uri;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.io.UnsupportedEncodingException;

import unnamed.FileLogger;
import unnamed.QueryCondition;
import unnamed.XmlObjectParser2;
import unnamed.XmlParser2;
import unnamed.AuthToken2;

/**
 * Implements entity class for communicating with the web service for
 * generating an Android for Work user auth token.
 */
public class GenerateUserAuthToken extends AbstractWebserviceResource {

    private static final String loggerName = GenerateUserAuthToken.class.getSimpleName();

    private static final String USER_EMAIL_ID = "emailId";
    private static final String USER_ACCOUNT_TYPE = "accountType";
    private static final String ANDROID_DEVICE_ID = "androidDeviceId";
    private static final String USER_NAME = "userName";
    private static final String USER_DOMAIN="userDomain";
    /**
     * The operation name doubles as a URL path segment. The response tag must match the reply's
     * XML root, and GENUAT is what getRequestType returns.
     */
    private static final String GENERATE_USER_AUTH_TOKEN = "generateAndroidWorkUserAuthToken";
    private static final String GENUAT = "GENUAT";
    private static final String GENERATE_USER_AUTH_TOKEN_RESPONSE = "generateAndroidWorkUserAuthTokenResponse";

    private String emailId;
    private String userName;
    private String domain;
    private String androidDeviceId;
    private String accountType;
    /**
     * Null until setAuthenticationToken is called; nothing else in this class assigns it.
     */
    private String authenticationToken;
    private int    statusCode;

    /**
     * Creates an instance of the GenerateUserAuthToken with given emailId, accountType,
     * userName, domain and androidDeviceId.
     */
    public GenerateUserAuthToken(String emailId, String accountType,String userName,String domain,String androidDeviceId){
        this.emailId=emailId;
        this.accountType=accountType;
        this.userName=userName;
        this.domain=domain;
        this.androidDeviceId=androidDeviceId;
    }

    @Override
    protected String getXmlRootTag(){
        return GENERATE_USER_AUTH_TOKEN_RESPONSE;
    }

    /**
     * Builds the request entity for the generate user auth token request
     */
    @Override
    public byte[] buildRequestEntity() {
        //Use Android Uri.Builder class to generate the URL
        Uri.Builder uriBuilder = new Uri.Builder()
                .appendQueryParameter(USER_EMAIL_ID, emailId)
                .appendQueryParameter(USER_ACCOUNT_TYPE,accountType)
                .appendQueryParameter(USER_NAME,userName)
                .appendQueryParameter(USER_DOMAIN,domain)
                .appendQueryParameter(ANDROID_DEVICE_ID,androidDeviceId);
                    // Unlike CreateGoogleAccount, every key is appended even when its value is
                    // empty. Uri.Builder encodes each pair, giving for example
                    // emailId=a%40b.c&accountType=...&androidDeviceId=...
                    String queryString = uriBuilder.build().getEncodedQuery();
        try {
            // UTF-8 is always available on Java platforms, so the null return after logging is not
            // expected in practice.
            return queryString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            FileLogger.logErrorWithDetails(loggerName, e,
                    "Error building request to generate AFW auth token.");
            return null;
        }
    }

    /**
     * Generates url for the generate user auth token request
     */
    @Override
    public String getEndPointWithQuery(String baseUrl, QueryCondition qc) {
        // Unlike the 2.0 calls, the billing id follows the operation name directly, with no
        // customer segment. A base B gives
        // B/mdm-web/android-ws/users/1.0/generateAndroidWorkUserAuthToken/ followed by the billing
        // id. qc is unused.
        return baseUrl+"/mdm-web/android-ws/users/1.0/"+GENERATE_USER_AUTH_TOKEN+"/"+getBillingId();
    }

    @Override
    public String getContentTypeHeader() {
        return "application/x-www-form-urlencoded";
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

    @Override
    public String getRequestType() {
        return GENUAT;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getAuthenticationToken() {
        return authenticationToken;
    }

    public void setAuthenticationToken(String authenticationToken) {
        this.authenticationToken = authenticationToken;
    }
}
