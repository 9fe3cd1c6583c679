/*
 * Describes one web-service call that asks the server to create an account for a user on a given
 * device. The caller supplies the identity fields through a constructor. buildRequestEntity turns
 * them into a form-encoded body, getEndPointWithQuery builds the URL from the base URL and the
 * billing id, and the device auth token authorizes the request. The XML reply is parsed by an
 * XmlObjectParser2 rooted at createGoogleUserResponse, and outcomes reach created, statusCode and
 * errorDesc only through their setters.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.user.dpc;

import android.net.Uri;
import android.text.TextUtils;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.io.UnsupportedEncodingException;

import unnamed.FileLogger;
import unnamed.QueryCondition;
import unnamed.XmlObjectParser2;
import unnamed.XmlParser2;
import unnamed.AuthToken2;

/**
 * Implements entity class for communicating with the web service for
 * creating google account.
 */
public class CreateGoogleAccount extends AbstractWebserviceResource {

    private static final String loggerName = CreateGoogleAccount.class.getSimpleName();

    /**
     * Form keys for the request body; buildRequestEntity pairs each one with the field of the same
     * role.
     */
    private static final String USER_NAME = "userName";
    private static final String USER_FIRST_NAME = "firstName";
    private static final String USER_LAST_NAME = "lastName";
    private static final String USER_EMAIL_ID = "emailId";
    private static final String USER_PASSCODE = "password";
    private static final String ANDROID_DEVICE_ID = "androidDeviceId";
    private static final String USER_DOMAIN="userDomain";

    /**
     * The operation name is also a URL path segment. The response constant must match the XML root
     * element of the reply, and CRTGUS is the value getRequestType reports.
     */
    private static final String CREATE_GOOGLE_USER = "createGoogleUser";
    private static final String CREATE_GOOGLE_USER_RESPONSE = "createGoogleUserResponse";
    private static final String CRTGUS = "CRTGUS";

    private String firstName;
    private String lastName;
    private String emailId;
    private String password;
    private String userName;
    private String domain;
    private String androidDeviceId;
    /**
     * Result fields that nothing in this class writes except their public setters, so they stay
     * false, 0 and null until those setters are called.
     */
    private boolean created;
    private int statusCode;
    private String errorDesc;

    /**
     * Creates an instance of the CreateGoogleAccount with given emailId, password,
     * userName, domain and androidDeviceId.
     */
    public CreateGoogleAccount(String emailId, String password, String userName, String domain,
                               String androidDeviceId) {
        // firstName and lastName stay null here, so buildRequestEntity leaves out both name keys
        // for objects built with this constructor.
        this.emailId = emailId;
        this.password = password;
        this.userName = userName;
        this.domain = domain;
        this.androidDeviceId = androidDeviceId;
    }

    /**
     * Creates an instance of the CreateGoogleAccounte with given first name, last name,
     * emailId, password, userName, domain and androidDeviceId.
     */
    public CreateGoogleAccount(String firstName,String lastName, String emailId, String password, String userName,
                               String domain,String androidDeviceId) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.emailId = emailId;
        this.password = password;
        this.userName=userName;
        this.domain=domain;
        this.androidDeviceId = androidDeviceId;
    }

    @Override
    protected String getXmlRootTag() {
        return CREATE_GOOGLE_USER_RESPONSE;
    }

    @Override
    public String getEndPointWithQuery(String baseUrl, QueryCondition qc) {
        // qc is ignored and no query string is added, since the data goes in the body. For
        // example, a base B gives B/mdm-web/android-ws/users/2.0/createGoogleUser/customer/
        // followed by the billing id.
        return baseUrl + "/mdm-web/android-ws/users/2.0/" + CREATE_GOOGLE_USER + "/customer/" + getBillingId();
    }

    @Override
    public byte[] buildRequestEntity() {
        //Use Android Uri.Builder class to generate the URL
        Uri.Builder uriBuilder = new Uri.Builder()
                .appendQueryParameter(USER_EMAIL_ID, emailId)
                .appendQueryParameter(USER_PASSCODE, password);
        // Only the name keys are optional. TextUtils.isEmpty skips both null and empty names,
        // while the other five keys are appended unconditionally.
        if(!TextUtils.isEmpty(firstName)) {
            uriBuilder.appendQueryParameter(USER_FIRST_NAME, firstName);
        }
        if(!TextUtils.isEmpty(lastName)) {
            uriBuilder.appendQueryParameter(USER_LAST_NAME, lastName);
        }
        uriBuilder.appendQueryParameter(USER_NAME, userName);
        uriBuilder.appendQueryParameter(USER_DOMAIN,domain);
        uriBuilder.appendQueryParameter(ANDROID_DEVICE_ID, androidDeviceId);
        // Uri.Builder percent-encodes each key and value, and getEncodedQuery returns the joined
        // pairs without a leading '?', for example emailId=a%40b.c&password=p%20w&...
        String queryString = uriBuilder.build().getEncodedQuery();
        try {
            // Every Java platform must support UTF-8, so the catch branch is not expected to run;
            // if it did, the caller would get null instead of a body.
            return queryString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            FileLogger.logErrorWithDetails(loggerName, e,
                    "Error building request to create action history.");
            return null;
        }
    }

    @Override
    public String getContentTypeHeader() {
        // Keep this in step with buildRequestEntity, which produces form-encoded pairs.
        return "application/x-www-form-urlencoded";
    }

    @Override
    public String getAcceptsHeader() {
        return "application/xml";
    }

    public boolean isCreated() {
        return created;
    }

    public void setCreated(boolean created) {
        this.created = created;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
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

    @Override
    public String getRequestType() {
        return CRTGUS;
    }
}
