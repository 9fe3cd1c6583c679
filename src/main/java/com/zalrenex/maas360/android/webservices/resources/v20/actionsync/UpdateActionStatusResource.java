/*
 * Reports action statuses for one device. A JSON body is built from this object and sent to an
 * endpoint that names the billing ID and the device ID, authorized with the device token. The
 * reply is kept as text through setTextContent, and hasPlainBlankResponse returns true. The
 * actions, device ID and billing ID should be set before buildRequestEntity and
 * getEndPointWithQuery are called. copyGsonObject moves these fields and the text response into
 * another instance after the base fields.
 */
package com.zalrenex.maas360.android.webservices.resources.v20.actionsync;

import android.net.Uri;

import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonDeSerialization;
import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonSerialization;
import com.zalrenex.maas360.android.webservices.annotations.SerializedName;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.io.UnsupportedEncodingException;
import java.util.List;

import unnamed.FileLogger;
import unnamed.QueryCondition;
import unnamed.WebServiceRequest.TransmissionChannel;
import unnamed.DebugSettings;
import unnamed.AuthToken2;

public class UpdateActionStatusResource extends AbstractWebserviceResource {

    private static final String TAG = UpdateActionStatusResource.class.getSimpleName();
    private static final String REQUEST_TYPE = "UPDAST";
    @SerializedName("actions")
    private List<UpdateAction> actions;
    @ExcludeFromGsonSerialization
    private String textResponse;
    @ExcludeFromGsonDeSerialization
    @ExcludeFromGsonSerialization
    private String deviceId;

    public UpdateActionStatusResource() {
        transmissionChannel = TransmissionChannel.JSON;
    }

    @Override
    public boolean hasPlainBlankResponse() {
        return true;
    }

    @Override
    public <T> void copyGsonObject(T obj) {
        super.copyGsonObject(obj);
        // The cast assumes obj is an UpdateActionStatusResource; any other type throws
        // ClassCastException after the base copy.
        UpdateActionStatusResource comObj = (UpdateActionStatusResource)obj;
        this.deviceId = comObj.getDeviceId();
        this.textResponse = comObj.getTextResponse();
        this.actions = comObj.getActions();
        // The billing ID is copied through its setter because the field is held by the base class.
        this.setBillingId(comObj.getBillingId());
    }

    @Override
    public byte[] buildRequestEntity() {
        try {
            // The whole resource object is serialized, so which of its fields reach the body
            // depends on the field annotations and on the Gson instance the base class supplies.
            return getGsonForSerialization().toJson(this).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run. If it does, the error is logged only when web-service debugging is on, and
            // null is returned as the body.
            if (DebugSettings.isWSDebugEnabled()) {
                FileLogger.logDebugWithDetails(TAG, e, e.getLocalizedMessage());
            }
            return null;
        }
    }

    public List<UpdateAction> getActions() {
        return actions;
    }

    public void setActions(List<UpdateAction> actions) {
        this.actions = actions;
    }

    @Override
    public AuthToken2 getAuthToken() {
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

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public void setTextContent(String textContent) {
        this.textResponse = textContent;
    }

    @Override
    public String getEndPointWithQuery(String serverUrl, QueryCondition queryCondition) {
        try {
            // For example, serverUrl S, billing 12 and device d1 give
            // S/mdm-web/android-ws/devices/2.0/updateActionStatus/customer/12/device/d1; the
            // builder adds no second slash after the trailing one.
            return Uri.parse(serverUrl).buildUpon().
                    appendEncodedPath("mdm-web/android-ws/devices/2.0/updateActionStatus/").
                    appendPath("customer").
                    appendPath(getBillingId()).
                    appendPath("device").
                    appendPath(deviceId).
                    build().toString();
        } catch (Exception e) {
            // Any failure while building the URL is logged and the plain serverUrl is returned
            // instead.
            FileLogger.logError(TAG, e);
            return serverUrl;
        }
    }

    @Override
    public String toString() {
        return "UpdateActionStatusResource{" +
                "actions=" + actions +
                ", textResponse='" + textResponse + '\'' +
                ", deviceId='" + deviceId + '\'' +
                '}';
    }
}
