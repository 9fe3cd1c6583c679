/*
 * Extends the older enqueue-cert request with a user email, template id, passcode and renew flag.
 * These are sent as a form-encoded body together with the inherited policy, bundle and platform
 * values. The endpoint is a certs-apis 2.0 path built by plain string joining from the billing id
 * and the device CSN. getResponseCode turns the inherited numeric error code into an
 * EnqueueCertV2ResponseCode and falls back to UNKNOWN.
 */
package com.zalrenex.maas360.android.webservices.resources.v20.cert;

import android.net.Uri;

import com.zalrenex.maas360.android.webservices.resources.v10.EnqueueCertResource;

import java.io.UnsupportedEncodingException;

import unnamed.FileLogger;
import unnamed.QueryCondition;

public class EnqueueCertResourceV2 extends EnqueueCertResource {

	private static final String LOG_TAG = EnqueueCertResourceV2.class
			.getSimpleName();

	private static final String PARAM_USER_EMAIL = "userEmail";
	private static final String PARAM_TEMPLATE_ID = "templateId";
	private static final String PARAM_PASSCODE = "passcode";
	private static final String PARAM_IS_RENEW_CERT = "isRenewCert";

	private String userEmail;
	private String templateId;
	private String passcode;
	private boolean isRenewCert;

	@Override
	public byte[] buildRequestEntity() {

		FileLogger.logDebugMessages(LOG_TAG, getPolicyId() + " "
				+ getPolicyVersion() + " " + getBillingId() + " "
				+ getPlatFormId());

		// Uri.Builder encodes each key and value, and getEncodedQuery returns only the joined
		// pairs. For example, policyId "p 1" with isRenewCert false yields
		// "policyId=p%201&...&isRenewCert=false".
		String query = new Uri.Builder()
				.appendQueryParameter("policyId", getPolicyId())
				.appendQueryParameter("policyVersion", getPolicyVersion())
				.appendQueryParameter("bundleId", getBundleId())
				.appendQueryParameter("platformId", getPlatFormId())
				.appendQueryParameter(PARAM_USER_EMAIL, getUserEmail())
				.appendQueryParameter(PARAM_TEMPLATE_ID, getTemplateId())
				.appendQueryParameter(PARAM_PASSCODE, getPasscode())
				.appendQueryParameter(PARAM_IS_RENEW_CERT,
						String.valueOf(isRenewCert())).build().getEncodedQuery();

		try {
			// Null is returned only when UTF-8 encoding is unavailable.
			return query.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			FileLogger
					.logErrorWithDetails(LOG_TAG, e,
							"Error building request to enqueue cert resource V2.");
		}

		return null;
	}

	@Override
	public String getEndPointWithQuery(String baseUrl, QueryCondition condition) {
		String endpoint = baseUrl + "/certs-apis/certs/2.0/enqueueCert/customer/" + getBillingId() + "/device/" + getDeviceCsn();
		if (condition != null) {
			// The condition's field is appended verbatim as the whole query string.
			endpoint += "?" + condition.getField();
		}
		FileLogger.logDebugMessages(LOG_TAG, endpoint);
		return endpoint;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public String getTemplateId() {
		return templateId;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	public String getPasscode() {
		return passcode;
	}

	public void setPasscode(String passcode) {
		this.passcode = passcode;
	}

	public boolean isRenewCert() {
		return isRenewCert;
	}

	public void setRenewCert(boolean isRenewCert) {
		this.isRenewCert = isRenewCert;
	}

	public enum EnqueueCertV2ResponseCode {
		SUCCESS(0),
		INVALID_CONTEXT(1),
		SERVER_ERROR(2),
		OTP_VERIFY_FAILED(101),
		OTP_VERIFY_FAILED_OTP_EXPIRED(102),
		OTP_VERIFY_FAILED_MAX_RETRIES(103),
		OTP_VERIFY_FAILED_INTERNAL_SERVER_ERROR(105),
		UNKNOWN(9999);
		
		private int code;
		
		private EnqueueCertV2ResponseCode(int code) {
			this.code = code;
		}
		
		/**
		 * Package-private static accessor used by the lookup in getResponseCode.
		 */
		static int getCode(EnqueueCertV2ResponseCode c) {
			return c.code;
		}
	}
	
	/**
	 * Get the EnqueueCertV2ResponseCode corresponding to the result code from response.
	 */
	public EnqueueCertV2ResponseCode getResponseCode() {
		// Without a status there is no code to map, so the result is UNKNOWN.
		if (getStatus() != null) {
			try {
				int code = getErrorCode();
				// Linear scan over the constants. A code with no constant, such as 104, falls
				// through to UNKNOWN, and 9999 also maps to UNKNOWN.
				for (EnqueueCertV2ResponseCode c : EnqueueCertV2ResponseCode.values()) {
					if (EnqueueCertV2ResponseCode.getCode(c) == code) {
						return c;
					}
				}
			} catch (Exception e) {
				FileLogger.logErrorWithDetails(LOG_TAG, e, "Could not decode error code: " + getErrorCode());
			}
		}
		
		return EnqueueCertV2ResponseCode.UNKNOWN;
	}
}
