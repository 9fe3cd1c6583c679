/*
 * Looks up a user's UPN on the server using the device auth token, with XML for both the accept
 * and content-type headers. Callers pass the user name, domain and email through the setQuery
 * methods, and each one URL-encodes its value before storing it. getEndPointWithQuery then places
 * the three stored values as query parameters after the billing ID. The userName and upn fields
 * hold values read back from the response and are kept apart from the query input.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.device.policies;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import unnamed.AuthToken2;
import unnamed.FileLogger;
import unnamed.QueryCondition;

/**
 * The {@link AbstractWebserviceResource} class for UPN server web service.
 * 
 * This class maps the request parameters and response to UPN server
 * web service methods.
 */
public class UPN extends AbstractWebserviceResource {
	
	public static final String USER_NAME = "userName";
	public static final String DOMAIN = "domain";
	private static final String REQUEST_TYPE = "UPNSRV";
	private static final String USER = "user";
	private static final String TAG = UPN.class.getSimpleName();
	
	private String userName;
	private String upn;
	/**
	 * Each query field stays null until its setter runs, and it holds the already-encoded text.
	 */
	private String queryUserName;
	private String queryDomain;
	private String queryEmailId;
	
	@Override
	public String getAcceptsHeader() {
		return "application/xml";
	}

	@Override
	public AuthToken2 getAuthToken() {
		return authTokenManager.getDeviceAuthToken();
	}

	@Override
	public String getContentTypeHeader() {
		return "application/xml";
	}

	@Override
	public String getEndPointWithQuery(String endpointBase,
			QueryCondition query) {
		// Call all three setQuery methods before building the endpoint, because an unset field is
		// concatenated as the text "null". Values are inserted exactly as stored. For example,
		// setQueryUserName("a b") stores "a+b", so the URL contains ?userName=a+b&domain=...
		return endpointBase + "/user-apis/user/1.0/upn/" + getBillingId()  
				+ "?userName=" + queryUserName + "&domain=" + queryDomain + "&emailId=" + queryEmailId;
	}
	
	@Override
	protected String getXmlRootTag() {
		return USER;
	}

	@Override
	public String getRequestType() {
		return REQUEST_TYPE;
	}
	
	public String getUpn() {
		return upn;
	}
	
	public String getUserName() {
		return userName;
	}
	
	/**
	 * Set domain name for query.
	 * 
	 * @param domain Domain name
	 */
	public void setQueryDomain(String domain) {
		try {
			domain = URLEncoder.encode(domain, "utf-8");
		} catch (UnsupportedEncodingException e) {
			FileLogger.logErrorWithDetails(TAG, e, "UnsupportedEncodingException for ", domain);
		}
		queryDomain = domain;
	}

	
	/**
	 * Set email ID for query.
	 * 
	 * @param emailId Email Id
	 */
	public void setQueryEmailId(String emailId) {
		try {
			// The encoding is the same as in setQueryDomain. A null argument makes URLEncoder
			// throw NullPointerException before the field is assigned.
			emailId = URLEncoder.encode(emailId, "utf-8");
		} catch (UnsupportedEncodingException e) {
			FileLogger.logErrorWithDetails(TAG, e, "UnsupportedEncodingException for ", emailId);
		}
		queryEmailId = emailId;
	}

	
	/**
	 * Set username for query.
	 * 
	 * @param userName User name
	 */
	public void setQueryUserName(String userName) {
		try {
			userName = URLEncoder.encode(userName, "utf-8");
		} catch (UnsupportedEncodingException e) {
			FileLogger.logErrorWithDetails(TAG, e, "UnsupportedEncodingException for ", userName);
		}
		queryUserName = userName;
	}
	
	public void setUpn(String upn) {
		this.upn = upn;
	}
	
	public void setUserName(String userName) {
		this.userName = userName;
	}
}
