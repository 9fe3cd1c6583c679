/*
 * Fetches one user's details as JSON. The constructor passes user name, domain and email through
 * setters that URL-encode them, and getEndPointWithQuery puts the stored encoded values into the
 * query string. GsonObjectParser parses the reply, and copyGsonObject keeps only the parsed user.
 * getAuthType then reads from that user.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.user;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import unnamed.AuthToken2;
import unnamed.FileLogger;
import unnamed.GsonObjectParser;
import unnamed.ObjectParser;
import unnamed.QueryCondition;
import unnamed.WebServiceRequest;

public class GetUserDetails extends AbstractWebserviceResource {

    private static final String LOG_TAG = GetUserDetails.class.getSimpleName();

    public static final String XML_ROOT_TAG = "user";

    public static final String REQUEST_TYPE = "USRDTL";

    private User user;
    private String domain;
    private String userName;
    private String emailId;

    public GetUserDetails(String userName, String domain, String emailId) {
        setUserName(userName);
        setDomain(domain);
        setEmailId(emailId);
        transmissionChannel = WebServiceRequest.TransmissionChannel.JSON;
    }

    @Override
    public <T> void copyGsonObject(T instance) {
        // Only the parsed user is taken over; the query fields of this instance stay as they were
        // set.
        GetUserDetails getDetails = (GetUserDetails) instance;
        this.user = getDetails.user;
    }

    @Override
    public String getAcceptsHeader() {
        return "application/json";
    }

    @Override
    public AuthToken2 getAuthToken() {
        return authTokenManager.getDeviceAuthToken();
    }

    public String getAuthType() {
        // Returns an empty string rather than null when no user has been parsed, so callers can
        // compare the result directly.
        if (user != null) {
            return user.getAuthType();
        }
        return "";
    }

    @Override
    public String getContentTypeHeader() {
        return "application/json";
    }

    public String getDomain() {
        return domain;
    }

    public String getEmailId() {
        return emailId;
    }

    @Override
    public String getEndPointWithQuery(String aParentEndPoint, QueryCondition queryCondition) {
        // With parent "P", billing id "B", user name "a+b", domain "d" and email "e%40x", the
        // result is "P/user-apis/user/1.0/getUserDetails/B?userName=a+b&domain=d&emailId=e%40x".
        StringBuilder sb = new StringBuilder(aParentEndPoint).append("/").append("user-apis/user/1.0")
                .append("/getUserDetails/").append(getBillingId()).append("?").append("userName").append("=")
                .append(userName).append("&").append("domain").append("=").append(domain).append("&")
                .append("emailId").append("=").append(emailId);

        return sb.toString();
    }

    @Override
    protected ObjectParser getJsonPojofier() {
        return new GsonObjectParser();
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    public User getUser() {
        return user;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    protected String getXmlRootTag() {
        return XML_ROOT_TAG;
    }

    /**
     * Each call encodes again, so passing an already-encoded value changes it; for example, "%40"
     * becomes "%2540".
     */
    public void setDomain(String domain) {
        try {
            // If encoding fails, the error is logged and the raw value is stored; with "utf-8"
            // this is not expected.
            domain = URLEncoder.encode(domain, "utf-8");
        } catch (UnsupportedEncodingException e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e, "UnsupportedEncodingException for ", domain);
        }
        this.domain = domain;
    }

    public void setEmailId(String emailId) {
        try {
            emailId = URLEncoder.encode(emailId, "utf-8");
        } catch (UnsupportedEncodingException e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e, "UnsupportedEncodingException for ", emailId);
        }
        this.emailId = emailId;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUserName(String userName) {
        try {
            userName = URLEncoder.encode(userName, "utf-8");
        } catch (UnsupportedEncodingException e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e, "UnsupportedEncodingException for ", userName);
        }
        this.userName = userName;
    }
}
