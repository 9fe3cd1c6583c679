/*
 * Builds a request that enqueues a mail server action for the device. The action string fixed at
 * construction is form-encoded with the inherited device id and posted to a path keyed by the
 * billing id. APPROVE_DEVICE_MAILS and BLOCK_DEVICE_MAILS are action names this class exposes for
 * callers to pass in.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.device.actions;

import android.net.Uri;

import com.zalrenex.maas360.android.webservices.resources.v10.ActionResponse;

import java.io.UnsupportedEncodingException;

import unnamed.FileLogger;
import unnamed.QueryCondition;

/**
 * 
 * Resource class for sending a request to enable or disable the mail server Action
 * options for a device.
 */
public class MailServerActionForDevice extends ActionResponse {
	private static final String TAG = MailServerActionForDevice.class.getSimpleName();
	public static final String ACTION_RESPONSE_SUCCESS = "0";
	private static final String REQUEST_TYPE = "ENQMSA";
	private static final String ACTION = "action";
	public static final String APPROVE_DEVICE_MAILS = "APPROVE_DEVICE_MAILS";
	public static final String BLOCK_DEVICE_MAILS = "BLOCK_DEVICE_MAILS";

	/**
	 * Set only by the constructor, and the class has no setter, so a different action needs a new
	 * instance.
	 */
	private String action;

	/**
	 * @param action
	 *            the mail server action to enqueue for the device.
	 * 
	 */
	public MailServerActionForDevice(String action) {
		this.action = action;
	}

	/**
	 * Ignores condition; the path ends in the billing id followed by a slash.
	 */
	public String getEndPointWithQuery(String baseEndPoint, QueryCondition condition) {
		return baseEndPoint + "/device-apis/devices/1.0/enqueueMailServerActionForDevice/"
				+ getBillingId() + "/";
	}

	public String getRequestType() {
		return REQUEST_TYPE;
	}

	public byte[] buildRequestEntity() {
		// The action is sent as given; new MailServerActionForDevice(BLOCK_DEVICE_MAILS) with
		// device id A1 yields deviceId=A1&action=BLOCK_DEVICE_MAILS.
		Uri.Builder uriBuilder = new Uri.Builder().appendQueryParameter("deviceId", getDeviceId())
				.appendQueryParameter(ACTION, action);

		Uri uri = uriBuilder.build();
		String formattedString = uri.getEncodedQuery();
		try {
			return formattedString.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Reached only if UTF-8 is unsupported; the error is logged and null is returned
			// instead of a body.
			FileLogger.logErrorWithDetails(TAG, e,
					"Error building request to enqueue mail server action.");
			return null;
		}
	}

	@Override
	public String getContentTypeHeader() {
		return "application/x-www-form-urlencoded";
	}

}
