/*
 * Describes the device-authenticated request that assigns a policy to this device. It supplies the
 * XML accept header, the form-encoded content type, the request code and the URL, and it holds the
 * action ID and action status read back from the response.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.device.policies;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import unnamed.AuthToken2;
import unnamed.QueryCondition;

public class AssignPolicyToDevice extends AbstractWebserviceResource {

	public static final String ACTION_RESPONSE_SUCCESS = "0";
	private static final String REQUEST_TYPE = "ASNPOL";
	private String actionID;
	private String actionStatus;

	@Override
	public String getAcceptsHeader() {
		return "application/xml";
	}

	public String getActionID() {
		return actionID;
	}

	public String getActionStatus() {
		return actionStatus;
	}

	@Override
	public AuthToken2 getAuthToken() {
		return authTokenManager.getDeviceAuthToken();
	}

	@Override
	public String getContentTypeHeader() {
		return "application/x-www-form-urlencoded";
	}

	@Override
	public String getEndPointWithQuery(String endpointBase, QueryCondition query) {
		// The query argument is ignored, so the URL depends only on the base and the billing ID.
		// For example, base B and billing ID 42 give
		// B/device-apis/devices/1.0/assignPolicyToDevice/42/, ending in a slash.
		return endpointBase + "/device-apis/devices/1.0/assignPolicyToDevice/" + getBillingId() + "/";
	}

	@Override
	public String getRequestType() {
		return REQUEST_TYPE;
	}

	@Override
	protected String getXmlRootTag() {
		return "actionResponse";
	}

	public void setActionID(String actionID) {
		this.actionID = actionID;
	}

	public void setActionStatus(String actionStatus) {
		this.actionStatus = actionStatus;
	}

}
