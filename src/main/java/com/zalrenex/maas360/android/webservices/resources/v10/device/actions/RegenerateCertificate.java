/*
 * Builds a request that asks the server to generate certificates for the device. It posts the
 * inherited device id and, when the list is non-empty, the requested certificate types to a path
 * keyed by the billing id. The two public constants name certificate types that callers can put in
 * the list.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.device.actions;

import android.net.Uri;

import com.zalrenex.maas360.android.webservices.resources.v10.ActionResponse;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import unnamed.FileLogger;
import unnamed.QueryCondition;
import unnamed.StringUtils;

public class RegenerateCertificate extends ActionResponse {

	private static final String TAG = RegenerateCertificate.class.getSimpleName();
	private static final String REQUEST_TYPE = "REGCRT";
	private static final String ENQUEUE_CERTS = "generateCertificates";
	private List<String> mCertTypes = new ArrayList<String>();
	public static final String MaaS_VPN_Certificate = "MaaS_VPN_Certificate";
	public static final String MaaS_SSO_Certificate = "MaasApolloSSOCertificate";
	private static final String CERT_TYPES = "certificateTypes";

	/**
	 * The list is kept by reference and read only when buildRequestEntity runs, so later changes
	 * to it still count. It must not be null, because its size() is called there.
	 */
	public RegenerateCertificate(List<String> certTypes) {
		this.mCertTypes = certTypes;
	}

	public String getEndPointWithQuery(String baseEndPoint, QueryCondition condition) {
		return baseEndPoint + "/device-apis/devices/1.0/generateCertificates/" + getBillingId()
				+ "/";
	}

	public String getRequestType() {
		return REQUEST_TYPE;
	}

	public byte[] buildRequestEntity() {
		Uri.Builder uriBuilder = new Uri.Builder().appendQueryParameter("deviceId", getDeviceId());
		// An empty list leaves certificateTypes out, so the body is just deviceId=...; otherwise
		// StringUtils.joinIterable receives the list with ',' and its result is percent-encoded as
		// one value.
		if (mCertTypes.size() > 0) {
			uriBuilder.appendQueryParameter(CERT_TYPES, StringUtils.joinIterable(mCertTypes, ','));
		}

		Uri uri = uriBuilder.build();

		String formattedString = uri.getEncodedQuery();
		try {
			return formattedString.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Logs the error and returns null if UTF-8 encoding fails, which no Java platform
			// should allow.
			FileLogger.logErrorWithDetails(TAG, e,
					"Error building request to enqueue certificates.");
			return null;
		}
	}

	@Override
	public String getContentTypeHeader() {
		return "application/x-www-form-urlencoded";
	}

}
