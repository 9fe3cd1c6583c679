/*
 * Builds the request that asks the server to approve a device's messaging system. The endpoint
 * path carries the inherited billing id. buildRequestEntity form-encodes the inherited device id,
 * the ActiveSync device id and an optional user email. Callers set both fields through the setters
 * before the body is built, because buildRequestEntity reads them when it runs. The headers
 * declare a form-encoded body and an XML reply rooted at actionResponse.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.device.actions;

import android.net.Uri;
import android.text.TextUtils;

import com.zalrenex.maas360.android.webservices.resources.v10.ActionResponse;

import java.io.UnsupportedEncodingException;

import unnamed.FileLogger;
import unnamed.QueryCondition;

/**
 * 
 * Resource class for approving the messaging system for the device.
 */
public class ApproveDeviceMessagingSystemAction extends ActionResponse {
	private static final String TAG = ApproveDeviceMessagingSystemAction.class
			.getSimpleName();

	private static final String REQUEST_TYPE = "APRDEV";

	private static final String ACTIVE_SYNC_DEVICE_ID = "activesyncDeviceID";
	private static final String USER_EMAIL = "userEmail";
	private String activesyncDeviceID;
	private String userEmail;

	/**
	 * @return the activesyncDeviceID
	 */
	public String getActivesyncDeviceID() {
		return activesyncDeviceID;
	}

	/**
	 * @param activesyncDeviceID
	 *            the activesyncDeviceID to set
	 */
	public void setActivesyncDeviceID(String activesyncDeviceID) {
		this.activesyncDeviceID = activesyncDeviceID;
	}

	/**
	 * @return the userEmail
	 */
	public String getUserEmail() {
		return userEmail;
	}

	/**
	 * @param userEmail
	 *            the userEmail to set
	 */
	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	/**
	 * The condition argument is not used, so base B and billing id 123 give
	 * B/device-apis/devices/1.0/approveDeviceMessagingSystem/123/.
	 */
	public String getEndPointWithQuery(String baseEndPoint,
			QueryCondition condition) {
		return baseEndPoint
				+ "/device-apis/devices/1.0/approveDeviceMessagingSystem/"
				+ getBillingId() + "/";
	}

	public String getRequestType() {
		return REQUEST_TYPE;
	}

	public byte[] buildRequestEntity() {
		Uri.Builder uriBuilder = new Uri.Builder().appendQueryParameter("deviceId",
				getDeviceId()).appendQueryParameter(ACTIVE_SYNC_DEVICE_ID,
				activesyncDeviceID);

		// TextUtils.isEmpty is true for both null and an empty string, so in either case userEmail
		// is left out of the body instead of being sent as userEmail=.
		if (!TextUtils.isEmpty(getUserEmail())) {
			uriBuilder.appendQueryParameter(USER_EMAIL, getUserEmail());
		}
		Uri uri = uriBuilder.build();
		// Uri.Builder percent-encodes each key and value and joins the pairs with &, e.g.
		// deviceId=A1&activesyncDeviceID=X%20Y&userEmail=a%40b.c.
		String formattedString = uri.getEncodedQuery();
		try {
			return formattedString.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this branch is not expected to run; if it
			// does, the error is logged and null is returned in place of a body.
			FileLogger.logErrorWithDetails(TAG, e,
					"Error building request to approve device.");
			return null;
		}
	}

	@Override
	protected String getXmlRootTag() {
		return "actionResponse";
	}

	@Override
	public String getContentTypeHeader() {
		return "application/x-www-form-urlencoded";
	}

	@Override
	public String getAcceptsHeader() {
		return "application/xml";
	}

}
