/*
 * Describes the request that reads Azure configuration for a customer. It builds the endpoint from
 * the billing id, parses the reply with XmlObjectParser using azureConfig as the root, and sends
 * the device auth token. It holds tenantId, clientId and isCAApplicable through accessors, and a
 * static override can replace the last of these.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.azure;

import android.text.TextUtils;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import unnamed.AuthToken2;
import unnamed.QueryCondition;
import unnamed.XmlObjectParser;
import unnamed.XmlParser2;

public class CAAzureFetchInfo extends AbstractWebserviceResource {
	private static final String REQUEST_TYPE = "AZUMCI";
	/**
	 * Shared by every instance; when it is non-empty, getIsCAApplicable returns it instead of the
	 * stored value.
	 */
	public static String developerOptionOverride;
	private static final String XML_RESPONSE_ROOT_TAG = "azureConfig";
	private String tenantId;
	private String clientId;
	private String isCAApplicable;

	public CAAzureFetchInfo() {

	}

	@Override
	public String getEndPointWithQuery(String baseUrl, QueryCondition query) {
		// Billing id 1234 gives baseUrl + /cloud-apis/azure-services/1.0/config/customer/1234,
		// with no trailing slash; the query is ignored.
		return baseUrl + "/cloud-apis/azure-services/1.0/config" + "/customer/"
				+ getBillingId();
	}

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
	protected XmlParser2 getPojofier() {
		return new XmlObjectParser();
	}

	@Override
	protected String getXmlRootTag() {
		return XML_RESPONSE_ROOT_TAG;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getIsCAApplicable() {

		// TextUtils.isEmpty treats null and empty alike, so either one falls back to
		// isCAApplicable.
		if (!TextUtils.isEmpty(developerOptionOverride)) {
			return developerOptionOverride;
		}

		return isCAApplicable;
	}

	public void setIsCAApplicable(String isCAApplicable) {
		this.isCAApplicable = isCAApplicable;
	}

	@Override
	public AuthToken2 getAuthToken() {
		return authTokenManager.getDeviceAuthToken();
	}

	@Override
	public String getAcceptsHeader() {
		return "application/xml";
	}
}
