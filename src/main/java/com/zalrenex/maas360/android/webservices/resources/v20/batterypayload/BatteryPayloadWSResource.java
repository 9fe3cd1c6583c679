/*
 * Sends a device's battery payload string to the server as a raw UTF-8 request body over the JSON
 * transmission channel. The caller sets the payload and device id. getEndPointWithQuery turns the
 * billing id and device id into the request URL, and getAuthToken supplies the device token. The
 * server's text reply is stored through setTextContent. copyGsonObject carries the device id, text
 * response and billing id over from another instance, but not the payload.
 */
package com.zalrenex.maas360.android.webservices.resources.v20.batterypayload;

import android.net.Uri;

import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonDeSerialization;
import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonSerialization;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.io.UnsupportedEncodingException;

import unnamed.DebugSettings;
import unnamed.FileLogger;
import unnamed.QueryCondition;
import unnamed.WebServiceRequest;
import unnamed.AuthToken2;

public class BatteryPayloadWSResource extends AbstractWebserviceResource{

	private static final String TAG = BatteryPayloadWSResource.class.getSimpleName();
	
	private static final String REQUEST_TYPE = "BATTERYPAYLOAD";
	
	@ExcludeFromGsonSerialization
	private String textResponse;
	
	/**
	 * Sent as-is as the request body. Unlike the other two fields, it has no Gson exclusion
	 * annotation.
	 */
	private String batteryPayload;
	
	/**
	 * Excluded from Gson in both directions, so it never comes from parsing and reaches the URL
	 * only through setDeviceId or copyGsonObject.
	 */
	@ExcludeFromGsonSerialization
	@ExcludeFromGsonDeSerialization
	private String deviceId;
	
	public BatteryPayloadWSResource() {
		super();
		transmissionChannel = WebServiceRequest.TransmissionChannel.JSON;
	}

	@Override
	public <T> void copyGsonObject(T obj) {
		super.copyGsonObject(obj);
		// obj must be a BatteryPayloadWSResource, or the cast throws ClassCastException.
		this.deviceId = ((BatteryPayloadWSResource) obj).getDeviceId();
		this.textResponse = ((BatteryPayloadWSResource) obj).getTextResponse();
		this.setBillingId(((BatteryPayloadWSResource) obj).getBillingId());
	}

	@Override
	public String getRequestType() {
		return REQUEST_TYPE;
	}

	@Override
	public String getEndPointWithQuery(String baseUrl, QueryCondition condition) {
		
		try {
			Uri.Builder modifiedUrl = Uri.parse(baseUrl).buildUpon();
			modifiedUrl.appendEncodedPath("mdm-web/android-ws/devices/2.0/batteryInformation/").appendPath("customer")
			.appendPath(getBillingId()).appendPath("device").appendPath(this.deviceId);
			Uri modifiedUri = modifiedUrl.build();
			
			return modifiedUri.toString();
		} catch (Exception e) {
			FileLogger.logError(TAG, e);
		}
		// If building throws, the error is logged and the unmodified base URL is returned.
		return baseUrl;
	}

	@Override
	public AuthToken2 getAuthToken() {
		return this.authTokenManager.getDeviceAuthToken();
	}

	@Override
	public byte[] buildRequestEntity() {
		try {
			// Only UnsupportedEncodingException is caught, so a null payload throws
			// NullPointerException out of this method.
			return (byte[])this.batteryPayload.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			if (DebugSettings.isWSDebugEnabled()) {
				FileLogger.logDebugWithDetails(TAG, e, e.getLocalizedMessage());
			}
		}
		
		// Reached only when UTF-8 encoding is unavailable.
		return null;
	}

	
	public String getTextResponse() {
		return this.textResponse;
	}

	@Override
	public void setTextContent(String textResponse) {
		this.textResponse = textResponse;
	}

	public String getBatteryPayload() {
		return this.batteryPayload;
	}

	public void setBatteryPayload(String payload) {
		this.batteryPayload = payload;
	}

	
	public String getDeviceId() {
		return this.deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	@Override
	public boolean hasPlainBlankResponse() {
		return true;
	}

	@Override
	public String toString() {
		// The payload is left out of this text.
		final StringBuffer sb = new StringBuffer("BatteryPayloadWSResource{");
		sb.append(", textResponse='").append(this.textResponse).append('\'');
		sb.append(", deviceId='").append(this.deviceId).append('\'');
		sb.append('}');
		return sb.toString();
	}	
}
