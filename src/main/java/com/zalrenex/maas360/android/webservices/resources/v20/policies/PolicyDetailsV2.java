/*
 * Fetches the policy data list for one PolicyType over JSON with the device token. The type is
 * fixed at construction and only shapes the URL. copyGsonObject takes the policyData list from the
 * parsed response, and getPolicyData then returns it.
 */
package com.zalrenex.maas360.android.webservices.resources.v20.policies;

import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonDeSerialization;
import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonSerialization;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.util.List;

import unnamed.AuthToken2;
import unnamed.QueryCondition;
import unnamed.WebServiceRequest;

/**
 * Holds the policy data of a given policy type.
 * 
*/
public class PolicyDetailsV2 extends AbstractWebserviceResource
{
	private static final String REQUEST_TYPE = "POLDTT";

	private List<PolicyData> policyData;

	@ExcludeFromGsonDeSerialization
	@ExcludeFromGsonSerialization
	private PolicyType type;

	public PolicyDetailsV2(PolicyType type)
	{
		super();
		setTransmissionChannel(WebServiceRequest.TransmissionChannel.JSON);
		// type must not be null, since getEndPointWithQuery calls toString on it.
		this.type = type;
	}

	@Override
	public AuthToken2 getAuthToken()
	{
		return authTokenManager.getDeviceAuthToken();
	}

	@Override
	public String getRequestType()
	{
		return REQUEST_TYPE;
	}

	public List<PolicyData> getPolicyData()
	{
		return policyData;
	}

	@Override
	public <T> void copyGsonObject(T resource) {
		super.copyGsonObject(resource);
		PolicyDetailsV2 policyDetailsV2 = (PolicyDetailsV2)resource;
		// Shares the response's list reference rather than copying its elements.
		policyData = policyDetailsV2.policyData;
	}

	@Override
	public String getEndPointWithQuery(String baseUrl, QueryCondition conditions) {
		String url =  baseUrl + "/policy-apis/policy/2.0/customer/" + getBillingId() + "/data?type="+type.toString();
		if(conditions != null)
		{
			// The condition's field text is appended as is; for MTD, billing id 1001 and field F,
			// the URL is B/policy-apis/policy/2.0/customer/1001/data?type=MTD&F.
			url += "&" + conditions.getField();
		}
		return url;
	}

	@Override
	public String toString() {
		return "PolicyDetailsV2 [policyData=" + policyData + ", type=" + type + "]";
	}
}
