/*
 * Fetches the privacy PII screen as HTML text. The constructor switches the transmission channel
 * to TEXT_HTML, and the overridden setTextContent stores the response text it receives, which
 * getData returns. setBaseUrl may be called before the request to aim it at a different base than
 * the default endpoint.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.device;

import android.text.TextUtils;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import unnamed.AuthToken2;
import unnamed.ObjectUtils2;
import unnamed.QueryCondition;
import unnamed.WebServiceRequest;

public class PrivacyPIIScreenProperty extends AbstractWebserviceResource{
    
    private static final String REQUEST_TYPE = "PIISCR";
    private String data;
    private String baseUrl;
	
	public String getData() {
		return data;
	}


	public PrivacyPIIScreenProperty() {
        // Set in the constructor so the channel is in place before any request is built from this
        // object.
        this.setTransmissionChannel(WebServiceRequest.TransmissionChannel.TEXT_HTML);
    }


    /**
     * TextUtils.isEmpty treats null and "" alike, so an unset or blank base URL falls back to
     * basicEndPoint. The current language is then appended as the lang query parameter.
     */
    @Override
    public String getEndPointWithQuery(String basicEndPoint, QueryCondition queryCondition) {
    	String baseUrlToUse = null;
    	// A base URL set explicitly takes precedence over the default endpoint
    	if (!TextUtils.isEmpty(baseUrl)) {
			baseUrlToUse = this.baseUrl;
		} else {
			baseUrlToUse = basicEndPoint;
		}
    	
        return baseUrlToUse +  "/getPIIDetails.htm?lang=" + ObjectUtils2.getLanguage();
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public AuthToken2 getAuthToken() {
        return authTokenManager.getDeviceAuthToken();
    }

	/**
	 * Keeps the body unparsed; data stays null until this is called.
	 */
	@Override
	protected void setTextContent(String text) {
		data = text;
	}

    @Override
    public String getContentTypeHeader() {
        return "text/html";
    }

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}
}
