/*
 * Fetches the Azure configuration for the customer named by the billing id, authorised with the
 * device token. The XML reply, rooted at azureConfig, is parsed by an XmlPojofier. clientId and
 * tenantId have plain getters and setters.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.azure;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import unnamed.AuthToken;
import unnamed.XmlPojofier;
import unnamed.QueryParams;
import unnamed.Pojofier;

public class AzureConditionalAccessClientID extends AbstractWebserviceResource {

	private static final String REQUEST_TYPE = "AZUMCI";
	private static final String XML_RESPONSE_ROOT_TAG = "azureConfig";

	private String clientId;
	
	private String tenantId;
	
	@Override
    public String getEndPointWithQuery(String baseUrl, QueryParams qp) {
        StringBuilder sb = new StringBuilder().append(baseUrl);
        // Query parameters are ignored; the billing id is appended as the last path segment.
        sb.append("/cloud-apis/azure-services/1.0/config/customer/").append(getBillingId());
        return sb.toString();
    }


    @Override
    public AuthToken getAuthToken() {
        return authTokenManager.getDeviceAuthToken();
    }

	@Override
	protected Pojofier getPojofier() {
		return new XmlPojofier();
	}


	public void setClientId(String clientId) {
		this.clientId = clientId;
	}


	public String getClientId() {
		return clientId;
	}


	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}


	public String getTenantId() {
		return tenantId;
	}

	@Override
	public String getAcceptsHeader() {
        return "application/xml";
    }

	/**
	 * Both overrides return false, so this request never reports that its answer may be, or is, a
	 * plain blank body.
	 */
	@Override
	public boolean canHavePlainBlankResponse() {
		return false;
	}

	@Override
	public boolean hasPlainBlankResponse() {
		return false;
	}


	@Override
	public String getRequestType() {
	    return REQUEST_TYPE;
	}


	@Override
	protected String getXmlRootTag() {
	    return XML_RESPONSE_ROOT_TAG;
	}


}
