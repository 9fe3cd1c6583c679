/*
 * Holds CDN download locations and CRC strings returned by the safe-migration service. There are
 * five URL fields, each matched by a CRC field of the same base name. getXmlRootTag names
 * safeMigrationCdnUrls as the root of the XML reply, which is fetched with the device auth token,
 * and callers read each value through the plain getters. Content type, accept headers and parser
 * are left to the base class, since none of them is overridden here.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.device;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import unnamed.AuthToken2;
import unnamed.QueryCondition;

public class SafeMigrationCDNUrls extends AbstractWebserviceResource{
    /**
     * Download locations; each is paired with the CRC field of matching name below.
     */
    private String androidPIMAppCdnUrl;
    private String androidGenericAppCdnURL;
    private String androidDocsAppCdnUrl;
	private String samsumgDummyApp;
	private String standardDummyApp;
    
    
    /**
     * Stored as strings; this class neither computes nor compares them.
     */
    private String androidPIMAppCRC;
    private String androidGenericAppCRC;
    private String androidDocsAppCRC;
	private String samsumgDummyAppCRC;
	private String standardDummyAppCRC;
    
    /**
     * Root XML element of the reply, returned by getXmlRootTag.
     */
    private static final String ROOT_TAG = "safeMigrationCdnUrls";
    /**
     * Code returned by getRequestType to identify this request.
     */
    private static final String REQUEST_TYPE = "CDUSMI"; 
    
	
	@Override
	public String getRequestType() {
		return REQUEST_TYPE;
	}

	@Override
	protected String getXmlRootTag() {
		return ROOT_TAG;
	}


	/**
	 * The accessors here and below only read or store the value, with no validation or defaulting,
	 * so unset fields stay null.
	 */
	public String getAndroidPIMAppCdnUrl() {
		return androidPIMAppCdnUrl;
	}


	public void setAndroidPIMAppCdnUrl(String androidPIMAppCdnUrl) {
		this.androidPIMAppCdnUrl = androidPIMAppCdnUrl;
	}


	public String getAndroidGenericAppCdnURL() {
		return androidGenericAppCdnURL;
	}


	public void setAndroidGenericAppCdnURL(String androidGenericAppCdnURL) {
		this.androidGenericAppCdnURL = androidGenericAppCdnURL;
	}


	public String getAndroidDocsAppCdnUrl() {
		return androidDocsAppCdnUrl;
	}


	public void setAndroidDocsAppCdnUrl(String androidDocsAppCdnUrl) {
		this.androidDocsAppCdnUrl = androidDocsAppCdnUrl;
	}


	public String getSamsumgDummyApp() {
        return samsumgDummyApp;
    }


    public void setSamsumgDummyApp(String samsumgDummyApp) {
        this.samsumgDummyApp = samsumgDummyApp;
    }


    public String getStandardDummyApp() {
        return standardDummyApp;
    }


    public void setStandardDummyApp(String standardDummyApp) {
        this.standardDummyApp = standardDummyApp;
    }


    public String getAndroidPIMAppCRC() {
		return androidPIMAppCRC;
	}


	public void setAndroidPIMAppCRC(String androidPIMAppCRC) {
		this.androidPIMAppCRC = androidPIMAppCRC;
	}


	public String getAndroidGenericAppCRC() {
		return androidGenericAppCRC;
	}


	public void setAndroidGenericAppCRC(String androidGenericAppCRC) {
		this.androidGenericAppCRC = androidGenericAppCRC;
	}


	public String getAndroidDocsAppCRC() {
		return androidDocsAppCRC;
	}


	public void setAndroidDocsAppCRC(String androidDocsAppCRC) {
		this.androidDocsAppCRC = androidDocsAppCRC;
	}


	public String getSamsumgDummyAppCRC() {
        return samsumgDummyAppCRC;
    }


    public void setSamsumgDummyAppCRC(String samsumgDummyAppCRC) {
        this.samsumgDummyAppCRC = samsumgDummyAppCRC;
    }


    public String getStandardDummyAppCRC() {
        return standardDummyAppCRC;
    }


    public void setStandardDummyAppCRC(String standardDummyAppCRC) {
        this.standardDummyAppCRC = standardDummyAppCRC;
    }


    /**
     * queryCondition is ignored; for base "B" and billing id "42", the URL is
     * "B/device-apis/devices/1.0/getCdnUrlsForSafeMigration/42".
     */
    @Override
	public String getEndPointWithQuery(String basicEndPoint, QueryCondition queryCondition) {
		return basicEndPoint + "/device-apis/devices/1.0/getCdnUrlsForSafeMigration" + "/" + getBillingId();
	}


	/**
	 * Authorised with the device-level token from the shared authTokenManager.
	 */
	@Override
	public AuthToken2 getAuthToken() {
		return authTokenManager.getDeviceAuthToken();
	}

}
