/*
 * Asks for the pending actions of one device, using the XML transmission channel and the device
 * auth token. The reply body arrives as text through setTextContent and is read back with
 * getTextResponse. The endpoint combines the billing ID from the base class with the device ID,
 * which has to be set through setDeviceId before the URL is built.
 */
package com.zalrenex.maas360.android.webservices.resources.v20.actionsync;

import android.net.Uri;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import unnamed.FileLogger;
import unnamed.QueryCondition;
import unnamed.WebServiceRequest.TransmissionChannel;
import unnamed.AuthToken2;

public class GetPendingDeviceActionsResource extends AbstractWebserviceResource {

    private static final String TAG = GetPendingDeviceActionsResource.class.getSimpleName();
    private static final String REQUEST_TYPE = "GETPDA";
    private String textResponse;
    private String deviceId;

    public GetPendingDeviceActionsResource() {
        // The channel is fixed in the constructor, so every instance of this request uses XML.
        transmissionChannel = TransmissionChannel.XML;
    }

    @Override
    public AuthToken2 getAuthToken() {
        // Authorizes with the device token from the shared token manager rather than any other
        // token it holds.
        return authTokenManager.getDeviceAuthToken();
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public boolean hasTextResponse() {
        return true;
    }

    public String getTextResponse() {
        return textResponse;
    }

    @Override
    public void setTextContent(String textContent) {
        this.textResponse = textContent;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String getEndPointWithQuery(String serverUrl, QueryCondition queryCondition) {
        try {
            // For example, serverUrl S, billing 12 and device d1 give
            // S/mdm-web/android-ws/devices/2.0/getPendingDeviceActions/customer/12/device/d1, with
            // each appended segment URL-encoded.
            return Uri.parse(serverUrl).buildUpon().
                    appendEncodedPath("mdm-web/android-ws/devices/2.0/getPendingDeviceActions/").
                    appendPath("customer").
                    appendPath(getBillingId()).
                    appendPath("device").
                    appendPath(deviceId).
                    build().toString();
        } catch (Exception e) {
            // On any failure the error is logged and serverUrl comes back unchanged, so callers
            // never see the exception.
            FileLogger.logError(TAG, e);
            return serverUrl;
        }
    }


    @Override
    public String toString() {
        return "GetPendingDeviceActionsResource{" +
                "textResponse='" + textResponse + '\'' +
                ", deviceId='" + deviceId + '\'' +
                '}';
    }
}
