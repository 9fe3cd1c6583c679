/*
 * Requests a user's custom attribute values over the XML channel. Callers set username, domain and
 * optionally email, either through the encodeAndSet methods, which URL-encode, or through the
 * plain setters, which store the value as given. getEndPointWithQuery then places these values in
 * the query string. XmlObjectParser fills userAttributes from the "userCustomAttributes" root tag.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.user;

import com.zalrenex.maas360.android.webservices.annotations.ListSerializationWithoutParent;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import unnamed.AuthToken2;
import unnamed.FileLogger;
import unnamed.QueryCondition;
import unnamed.WebServiceRequest;
import unnamed.XmlObjectParser;
import unnamed.XmlParser2;

public class UserCustomAttributes extends AbstractWebserviceResource {
    
    /**
     * LOG TAG
     */
    private static final String LOG_TAG = UserCustomAttributes.class.getSimpleName();
    
    /**
     * WEB SERVICE URL
     */
    private static final String WEBSERVICE_URL = "userCustomAttributeValues";
    
    /**
     * PARAMS
     */
    private static final String QUERY_PARAM_USERNAME = "userName";
    private static final String QUERY_PARAM_DOMAIN = "domain";
    private static final String QUERY_PARAM_EMAILID = "emailId";
    
    /**
     * REQUEST TYPE
     */
    private static final String REQUEST_TYPE = "USCUAT";
    
    /**
     * XML DATA
     */
    private static final String USER_CUSTOM_ATTRIBUTES = "userCustomAttributes";

    /**
     * USERNAME
     */
    private String username;
    
    /**
     * DOMAINNAME
     */
    private String domain;
    
    /**
     * EMAIL ID
     */
    private String emailId;
    
    /**
     * LIST OF USER ATTRIBUTES
     */
    @ListSerializationWithoutParent
    private List<UserCustomAttribute> userAttributes;

    /**
     * No query field is set here, so username and domain must be set before the endpoint is built;
     * a null String is appended as the text "null".
     */
    public UserCustomAttributes() {
        transmissionChannel = WebServiceRequest.TransmissionChannel.XML;
    }

    /**
     * Encodes before storing; for example, "my domain" is stored as "my+domain". If encoding
     * fails, the raw value is logged and kept.
     */
    public void encodeAndSetDomain(String domain) {
        try {
            domain = URLEncoder.encode(domain, "utf-8");
        } catch (UnsupportedEncodingException e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e, "UnsupportedEncodingException for ",
                    domain);
        }
        this.domain = domain;
    }

    /**
     * Stores the encoded email, which the endpoint adds only while it is non-null.
     */
    public void encodeAndSetEmailId(String emailId) {
        try {
            emailId = URLEncoder.encode(emailId, "utf-8");
        } catch (UnsupportedEncodingException e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e, "UnsupportedEncodingException for ",
                    emailId);
        }
        this.emailId = emailId;
    }

    /**
     * Same encoding as the other two; a null argument makes URLEncoder throw NullPointerException.
     */
    public void encodeAndSetUsername(String username) {
        try {
            username = URLEncoder.encode(username, "utf-8");
        } catch (UnsupportedEncodingException e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e, "UnsupportedEncodingException for ",
                    username);
        }
        this.username = username;
    }

    @Override
    public AuthToken2 getAuthToken() {
        return authTokenManager.getDeviceAuthToken();
    }

    public String getDomain() {
        return domain;
    }
    
    @Override
    public String getEndPointWithQuery(String aParentEndPoint, QueryCondition queryCondition) {
        // With parent "P", billing id "B", username "u", domain "d" and no email, the result is
        // "P/user-apis/user/1.0/userCustomAttributeValues/B?userName=u&domain=d".
        StringBuilder builder = new StringBuilder(aParentEndPoint);
        builder.append("/").append("user-apis/user/1.0").append("/").append(WEBSERVICE_URL).append("/").append(getBillingId())
                .append("?").append(QUERY_PARAM_USERNAME).append("=").append(username).append("&")
                .append(QUERY_PARAM_DOMAIN).append("=").append(domain);
        // Only null skips the email parameter; an empty string still appends "&emailId=".
        if(emailId != null)
        {
            builder.append("&").append(QUERY_PARAM_EMAILID).append("=").append(emailId);
        }
        return builder.toString();
    }

    @Override
    protected XmlParser2 getPojofier() {
        // A new parser is returned on each call, so no parser state carries over between requests.
        return new XmlObjectParser();
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    /**
     * Null until parsing or setUserAttributes assigns it.
     */
    public List<UserCustomAttribute> getUserAttributes() {
        return userAttributes;
    }

    public String getUsername() {
        return username;
    }

    @Override
    protected String getXmlRootTag() {
        return USER_CUSTOM_ATTRIBUTES;
    }

    /**
     * Stores the domain unencoded, so a value with reserved characters must already be encoded by
     * the caller.
     */
    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setUserAttributes(List<UserCustomAttribute> userAttributes) {
        this.userAttributes = userAttributes;
    }

    /**
     * Stores the username unencoded, unlike encodeAndSetUsername, so the caller chooses whether it
     * is encoded.
     */
    public void setUsername(String username) {
        this.username = username;
    }
}
