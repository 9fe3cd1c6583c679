/*
 * Sends one device telemetry upload to the portal. The caller sets a device id and a raw payload
 * string. The URL is built from the billing id and the device id, and the payload goes out as
 * UTF-8 plain text under the device auth token. The response body is kept as text through
 * setTextContent, and copyGsonObject takes the device id, text response and billing id from
 * another instance of the same type.
 */
package com.zalrenex.maas360.android.webservices.resources.v30.devicetelemetry;

import android.net.Uri;

import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonDeSerialization;
import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonSerialization;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.nio.charset.StandardCharsets;

import unnamed.AuthToken2;
import unnamed.FileLogger;
import unnamed.QueryCondition;

public class DeviceTelemetryWSResource extends AbstractWebserviceResource {

    private static final String TAG = DeviceTelemetryWSResource.class.getSimpleName();
    /**
     * Value returned by getRequestType for this kind of request.
     */
    private static final String REQUEST_TYPE = "DEVICETELEMETRY";

    /**
     * Raw request body; unlike the two fields below it carries neither exclusion annotation.
     */
    private String telemetryPayload;

    /**
     * Filled from the response body through setTextContent, not from the request.
     */
    @ExcludeFromGsonSerialization
    private String textResponse;

    // This is part of the end point url.
    @ExcludeFromGsonSerialization
    @ExcludeFromGsonDeSerialization
    private String deviceId;

    /**
     * Logs and returns null when no payload has been set; otherwise returns the payload's UTF-8
     * bytes, matching the text/plain content type declared below.
     */
    @Override
    public byte[] buildRequestEntity() {
        if (telemetryPayload == null) {
            FileLogger.logErrorMessages(TAG, "Telemetry payload is null, cannot build request entity");
            return null;
        }
        return telemetryPayload.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public <T> void copyGsonObject(T newGsonObjectToDeepCopy) {
        super.copyGsonObject(newGsonObjectToDeepCopy);
        // The cast requires the argument to be a DeviceTelemetryWSResource; any other type throws
        // ClassCastException.
        DeviceTelemetryWSResource o = (DeviceTelemetryWSResource) newGsonObjectToDeepCopy;
        this.deviceId = o.getDeviceId();
        this.textResponse = o.getTextResponse();
        setBillingId(o.getBillingId());
    }

    @Override
    public String getAcceptsHeader() {
        return "application/json";
    }

    @Override
    public AuthToken2 getAuthToken() {
        // Uses the device auth token held by the inherited authTokenManager.
        return this.authTokenManager.getDeviceAuthToken();
    }

    @Override
    public String getContentTypeHeader() {
        return "text/plain";
    }

    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getEndPointWithQuery(String portalUrl, QueryCondition mQC) {
        try {
            // appendEncodedPath keeps the slashes of the fixed prefix, while each appendPath
            // percent-encodes its value as a single segment. With billing id 42 and device id d1,
            // the portal URL gains
            // /android-ws/api/customer/42/3.0/device-analytics/device/d1/ingest.
            Uri.Builder urlBuilder = Uri.parse(portalUrl)
                    .buildUpon()
                    .appendEncodedPath("android-ws/api/customer/")
                    .appendPath(getBillingId())
                    .appendPath("3.0")
                    .appendPath("device-analytics")
                    .appendPath("device")
                    .appendPath(deviceId)
                    .appendPath("ingest");

            return urlBuilder.build().toString();
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return portalUrl;
        }
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    public String getTelemetryPayload() {
        return telemetryPayload;
    }

    public String getTextResponse() {
        return textResponse;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setTelemetryPayload(String telemetryPayload) {
        this.telemetryPayload = telemetryPayload;
    }

    @Override
    public void setTextContent(String response) {
        this.textResponse = response;
    }

    @Override
    public String toString() {
        return "DeviceTelemetryWSResource{" +
                ", textResponse='" + textResponse + '\'' +
                ", deviceId='" + deviceId + '\'' +
                '}';
    }
}
