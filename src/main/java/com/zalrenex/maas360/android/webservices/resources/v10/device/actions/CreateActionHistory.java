/*
 * Builds a request that records an action-history entry on the server. The comment and action name
 * are form-encoded into the body and posted to a path keyed by the inherited billing id. The
 * request is authenticated with the device auth token through the getAuthToken override. Unlike
 * the other actions here it extends AbstractWebserviceResource directly, so it declares its own
 * XML root tag and accept header. Set comment and actionName before buildRequestEntity runs, since
 * that method reads them through the getters.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.device.actions;

import android.net.Uri;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.io.UnsupportedEncodingException;

import unnamed.AuthToken2;
import unnamed.FileLogger;
import unnamed.QueryCondition;

public class CreateActionHistory extends AbstractWebserviceResource {

	private static final String TAG = CreateActionHistory.class.getSimpleName();
	private static final String REQUEST_TYPE = "CRTACT";
	private static final String COMMENTS = "comments";
	private static final String ACTION_NAME = "actionName";

	private String comment;
	private String actionName;
	private String actionStatus;
	private static final String ACTION_RESPONSE = "actionResponse";

	/**
	 * @return the comment
	 */
	public String getComment() {
		return comment;
	}

	/**
	 * @param comment
	 *            the comment to set
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * @return the actionName
	 */
	public String getActionName() {
		return actionName;
	}

	/**
	 * @param actionName
	 *            the actionName to set
	 */
	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	/**
	 * @return the actionStatus
	 */
	public String getActionStatus() {
		return actionStatus;
	}

	/**
	 * @param actionStatus
	 *            the actionStatus to set
	 */
	public void setActionStatus(String actionStatus) {
		this.actionStatus = actionStatus;
	}

	/**
	 * Ignores condition, so base B and billing id 123 yield
	 * B/device-apis/devices/1.0/createActionHistory/123/.
	 */
	public String getEndPointWithQuery(String baseEndPoint, QueryCondition condition) {
		return baseEndPoint + "/device-apis/devices/1.0/createActionHistory/" + getBillingId()
				+ "/";
	}

	public String getRequestType() {
		return REQUEST_TYPE;
	}

	public byte[] buildRequestEntity() {
		// Both pairs are always appended, in this order; a comment of app removed with action name
		// SYNC becomes comments=app%20removed&actionName=SYNC.
		Uri.Builder uriBuilder = new Uri.Builder().appendQueryParameter(COMMENTS, getComment())
				.appendQueryParameter(ACTION_NAME, getActionName());

		Uri uri = uriBuilder.build();

		String formattedString = uri.getEncodedQuery();
		try {
			// UTF-8 is mandatory on every Java platform; if encoding still fails, the error is
			// logged and null is returned.
			return formattedString.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			FileLogger.logErrorWithDetails(TAG, e,
					"Error building request to create action history.");
			return null;
		}
	}

	@Override
	protected String getXmlRootTag() {
		// The reply is read from an actionResponse root element, the same tag
		// ApproveDeviceMessagingSystemAction declares.
		return ACTION_RESPONSE;
	}

	@Override
	public String getContentTypeHeader() {
		return "application/x-www-form-urlencoded";
	}

	@Override
	public String getAcceptsHeader() {
		return "application/xml";
	}

	@Override
	public AuthToken2 getAuthToken() {
		// Authenticates as the device, taking the token from the inherited authTokenManager.
		return authTokenManager.getDeviceAuthToken();
	}

}
