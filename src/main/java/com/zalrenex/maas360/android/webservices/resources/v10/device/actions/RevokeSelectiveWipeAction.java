/*
 * Builds a request that asks the server to revoke a device's selective wipe. It posts the device
 * id, the billing id and a fixed enqueueCerts=yes flag as a form-encoded body.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.device.actions;

import android.net.Uri;

import com.zalrenex.maas360.android.webservices.resources.v10.ActionResponse;

import java.io.UnsupportedEncodingException;

import unnamed.FileLogger;
import unnamed.QueryCondition;

public class RevokeSelectiveWipeAction extends ActionResponse {

	private static final String TAG = RevokeSelectiveWipeAction.class.getSimpleName();
	private static final String REQUEST_TYPE = "RVKSEL";
	private static final String ENQUEUE_CERTS = "enqueueCerts";
	private static final String REVOKE_SELECTIVE_WIPE_DEVICE = "revokeSelectiveWipe";

	public String getEndPointWithQuery(String baseEndPoint, QueryCondition condition) {
		String endPoint = baseEndPoint + "/device-apis/devices/1.0/revokeSelectiveWipe/"
				+ getBillingId() + "/";
		// A non-null condition adds ? and its field to the URL; with null, base B and billing id
		// 123 give B/device-apis/devices/1.0/revokeSelectiveWipe/123/.
		if (condition != null) {
			endPoint += "?" + condition.getField();
		}
		return endPoint;
	}

	public String getRequestType() {
		return REQUEST_TYPE;
	}

	public byte[] buildRequestEntity() {
		// The billing id goes in both the path and the body, giving e.g.
		// deviceId=A1&billingID=123&enqueueCerts=yes.
		Uri.Builder uriBuilder = new Uri.Builder().appendQueryParameter("deviceId", getDeviceId())
				.appendQueryParameter("billingID", getBillingId());
		uriBuilder.appendQueryParameter(ENQUEUE_CERTS, "yes");

		Uri uri = uriBuilder.build();

		String formattedString = uri.getEncodedQuery();
		try {
			return formattedString.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			// On a UTF-8 failure the error is logged and null takes the place of the body.
			FileLogger.logErrorWithDetails(TAG, e,
					"Error building request to revoke selective wipe.");
			return null;
		}
	}

	@Override
	public String getContentTypeHeader() {
		return "application/x-www-form-urlencoded";
	}

}
