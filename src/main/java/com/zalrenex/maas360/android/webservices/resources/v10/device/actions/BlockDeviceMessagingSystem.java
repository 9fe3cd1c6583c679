/*
 * Builds the request that asks the server to block a device's messaging system. It posts the
 * inherited device id, the ActiveSync device id and, when set, the user email as a form-encoded
 * body to a path keyed by the billing id. The setters must run before buildRequestEntity, which
 * reads the fields when called.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.device.actions;

import android.net.Uri;
import android.text.TextUtils;

import com.zalrenex.maas360.android.webservices.resources.v10.ActionResponse;

import java.io.UnsupportedEncodingException;

import unnamed.FileLogger;
import unnamed.QueryCondition;

public class BlockDeviceMessagingSystem extends ActionResponse {

	private static final String TAG = BlockDeviceMessagingSystem.class.getSimpleName();
	public static final String ACTION_RESPONSE_SUCCESS = "0";
	private static final String REQUEST_TYPE = "BLKDEV";
	private static final String ACTIVE_SYNC_DEVICE_ID = "activesyncDeviceID";
	private String activesyncDeviceID;
	private static final String USER_EMAIL = "userEmail";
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
	 * Ignores condition, so base B and billing id 123 give
	 * B/device-apis/devices/1.0/blockDeviceMessagingSystem/123/.
	 */
	public String getEndPointWithQuery(String baseEndPoint, QueryCondition condition) {
		return baseEndPoint + "/device-apis/devices/1.0/blockDeviceMessagingSystem/"
				+ getBillingId() + "/";
	}

	public String getRequestType() {
		return REQUEST_TYPE;
	}

	public byte[] buildRequestEntity() {
		Uri.Builder uriBuilder = new Uri.Builder().appendQueryParameter("deviceId", getDeviceId())
				.appendQueryParameter(ACTIVE_SYNC_DEVICE_ID, activesyncDeviceID);

		// A null or empty email leaves the userEmail pair out of the body entirely.
		if (!TextUtils.isEmpty(getUserEmail())) {
			uriBuilder.appendQueryParameter(USER_EMAIL, getUserEmail());
		}

		Uri uri = uriBuilder.build();
		// Keys and values come out percent-encoded and joined with &, e.g.
		// deviceId=A1&activesyncDeviceID=X%20Y.
		String formattedString = uri.getEncodedQuery();
		try {
			return formattedString.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Logs the error and returns null, so the caller gets no body; UTF-8 support is
			// required of every Java platform, so this path is not expected.
			FileLogger.logErrorWithDetails(TAG, e, "Error building request to block device.");
			return null;
		}
	}

	@Override
	public String getContentTypeHeader() {
		return "application/x-www-form-urlencoded";
	}

}
