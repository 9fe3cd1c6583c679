/*
 * Fetches the restriction settings for one device over the JSON channel. setDeviceCsn supplies the
 * device identifier, which becomes the last URL path segment, so it must be called before the
 * endpoint is built. buildRequestEntity serializes this object with the base class's Gson
 * instance. copyGsonObject moves the parsed ResponseData tree into the data field.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.device.restriction;

import android.net.Uri;

import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonDeSerialization;
import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonSerialization;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.io.UnsupportedEncodingException;

import unnamed.Alias;
import unnamed.AuthToken;
import unnamed.DebugSettings;
import unnamed.FileLogger;
import unnamed.QueryCondition;
import unnamed.WebServiceRequest.TransmissionChannel;

public class DeviceRestrictionResource extends AbstractWebserviceResource {

	private static final String REQUEST_TYPE = "DEVRES";
	private static final String LOG_TAG = DeviceRestrictionResource.class.getSimpleName();
	private static final String RESTRICTION_APIS = "restriction-apis";
	private static final String PARAM_API = "api";

	/**
	 * Within this class the CSN is read only when building the URL path.
	 */
	@ExcludeFromGsonSerialization
	@ExcludeFromGsonDeSerialization
	private String deviceCsn = null;

	@Alias("data")
	private ResponseData data;

	public DeviceRestrictionResource() {
		transmissionChannel = TransmissionChannel.JSON;
	}

	@Override
	public byte[] buildRequestEntity() {
		try {
			// Returns null if the UTF-8 bytes cannot be produced, and logs that failure only when
			// WS debugging is on.
			return super.getGsonForSerialization().toJson(this).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			if (DebugSettings.isWSDebugEnabled()) {
				FileLogger.logDebugWithDetails(LOG_TAG, e, e.getLocalizedMessage());
			}
			return null;
		}
	}

	@Override
	public <T> void copyGsonObject(T obj) {
		super.copyGsonObject(obj);
		// The argument must be a DeviceRestrictionResource, or the cast throws ClassCastException.
		// Only data is copied here; all other copying is left to the base class.
		DeviceRestrictionResource objToCopy = (DeviceRestrictionResource) obj;
		data = objToCopy.getData();
	}

	@Override
	public AuthToken getAuthToken() {
		return authTokenManager.getDeviceAuthToken();
	}

	@Override
	public String getContentTypeHeader() {
		return "application/json";
	}

	public ResponseData getData() {
		return data;
	}

	@Override
	public String getEndPointWithQuery(String endpointBase, QueryCondition query) {
		try {
			// appendPath percent-encodes each segment, while appendEncodedPath keeps its slashes
			// as given. For example, base B, billing 7 and CSN "A B" give
			// B/restriction-apis/api/customer/7/1.0/restrictions/entity/device/identifier/A%20B.
			return Uri.parse(endpointBase).buildUpon().appendPath(RESTRICTION_APIS).appendPath("api")
					.appendPath("customer").appendPath(getBillingId())
					.appendEncodedPath("1.0/restrictions/entity/device/identifier").appendPath(deviceCsn).build()
					.toString();
		} catch (Exception e) {
			// Any exception while building the URL is logged, and the bare base URL is returned
			// without the restriction path.
			FileLogger.logError(LOG_TAG, e);
			return endpointBase;
		}
	}

	@Override
	public String getRequestType() {
		return REQUEST_TYPE;
	}

	public void setDeviceCsn(String deviceCsn) {
		this.deviceCsn = deviceCsn;
	}

	@Override
	public String toString() {
		return "DeviceRestrictionResponse [restrictionData=" + data + "]";
	}
}
