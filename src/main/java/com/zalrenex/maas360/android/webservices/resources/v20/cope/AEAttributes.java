/*
 * Posts a device's container type, enrollment mode and Android device id as a JSON object to a
 * COPE endpoint built from the billing id and CSN. The device token authenticates the call. The
 * reply is not mapped into fields. getJsonParseClass returns null, and getJsonPojofier supplies a
 * private parser that copies the raw reply body into responseString for getResponseString to
 * return. The caller sets the three attributes and the CSN before the request is built.
 */
package com.zalrenex.maas360.android.webservices.resources.v20.cope;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthToken2;
import unnamed.FileLogger;
import unnamed.GsonCopier;
import unnamed.IoCompat;
import unnamed.ObjectParser;
import unnamed.QueryCondition;
import unnamed.WebServiceRequest;

public class AEAttributes extends AbstractWebserviceResource {
	private static final String TAG = AEAttributes.class.getSimpleName();

	private static final String REQUEST_TYPE = "POATTR";
	private static final String CONTAINER_TYPE = "container_type";
	private static final String ENROLLMENT_MODE = "enrollment_mode";
	private static final String ANDROID_DEVICE_ID = "android_device_id";

	private String containerType;
	private String enrollmentMode;
	private String androidDeviceId;
	private String csn;
	private String responseString;

	public AEAttributes() {
		transmissionChannel = WebServiceRequest.TransmissionChannel.JSON;
	}

	@Override
	public String getRequestType() {
		return REQUEST_TYPE;
	}

	@Override
	public String getEndPointWithQuery(String baseUrl, QueryCondition condition) {
		try {
			// Plain string joining with no encoding. A null billing id or CSN appears as the text
			// "null" in the path.
			String base = baseUrl + "/mdm-web/android-ws/devices/2.0/androidCope/";
			base += "customer/" + getBillingId();
			base += "/device/" + getCsn() + "/androidCOPEDevice/";
			return base;
		} catch (Exception e) {
			FileLogger.logError(TAG, e);
		}
		// Unlike the sibling resources, a failure returns null rather than the base URL.
		return null;
	}

	@Override
	public AuthToken2 getAuthToken() {
		return authTokenManager.getDeviceAuthToken();
	}

	@Override
	public byte[] buildRequestEntity() {
		try {
			// Android's JSONObject.put removes the key when the value is null, so unset attributes
			// are omitted from the body.
			JSONObject obj = new JSONObject();
			obj.put(CONTAINER_TYPE, getContainerType());
			obj.put(ENROLLMENT_MODE, getEnrollmentMode());
			obj.put(ANDROID_DEVICE_ID, getAndroidDeviceId());
			// getBytes() uses the platform default charset, which on Android is UTF-8.
			return obj.toString().getBytes();
		} catch (JSONException e) {
			FileLogger.logErrorWithDetails(TAG, e, "Failed to create JSON payload");
		}
		return null;
	}

	@Override
	protected final Class<?> getJsonParseClass() {
		// Marked final so subclasses cannot bring back class-based parsing; the reply is handled
		// by getJsonPojofier instead.
		return null;
	}

	@Override
	protected ObjectParser getJsonPojofier() {
		return new AEAttributesResponsePojofier();
	}

	public String getContainerType() {
		return containerType;
	}

	public void setContainerType(String containerType) {
		this.containerType = containerType;
	}

	public String getEnrollmentMode() {
		return enrollmentMode;
	}

	public void setEnrollmentMode(String enrollmentMode) {
		this.enrollmentMode = enrollmentMode;
	}

	public String getAndroidDeviceId() {
		return androidDeviceId;
	}

	public void setAndroidDeviceId(String androidId) {
		this.androidDeviceId = androidId;
	}

	public String getCsn() {
		return csn;
	}

	public void setCsn(String csn) {
		this.csn = csn;
	}

	/**
	 * @return the responseString
	 */
	public String getResponseString() {
		return responseString;
	}
	
	/**
	 * @param responseString the responseString to set
	 */
	private void setResponseString(String responseString) {
		this.responseString = responseString;
	}

	@Override
	public boolean hasPlainBlankResponse() {
		return true;
	}

	@Override
	public boolean canHavePlainBlankResponse() {
		return true;
	}
	
	private static class AEAttributesResponsePojofier implements ObjectParser {
		private static final String TAG = AEAttributesResponsePojofier.class.getSimpleName();
		
		@Override
		public <T extends GsonCopier> void parseInto(final T response, final InputStream is, final Class<?> cls) {
			// Only the two-argument form is supported; this form always throws.
			throw new UnsupportedOperationException();
		}
		@Override
		public <T extends GsonCopier> void parseInto(final T response, final InputStream is) {
			// response must be an AEAttributes, or the cast throws ClassCastException.
			final AEAttributes attributes = (AEAttributes) response;
			
			final StringWriter writer = new StringWriter();
			try {
				// The whole stream is read as UTF-8 text. On IOException the error is logged and
				// responseString keeps its previous value, which is null if it was never set.
				IoCompat.copyToWriter(is, writer, "UTF-8");
				attributes.setResponseString(writer.toString());
			} catch (final IOException e) {
				FileLogger.logErrorWithDetails(TAG, e, "Unable to parse response");
			}
		}
	}
}
