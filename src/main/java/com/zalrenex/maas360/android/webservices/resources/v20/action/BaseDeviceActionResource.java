/*
 * Base for device-action web-service calls that exchange JSON. The constructor switches the
 * transmission channel to JSON, the request body is this object serialized with the base class's
 * serialization Gson, and the reply is stored as raw text through setTextContent. Subclasses
 * supply getRequestType and the endpoint, and copyGsonObject carries deviceId, textResponse and
 * the billing id over from a deserialized instance.
 */
package com.zalrenex.maas360.android.webservices.resources.v20.action;

import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonDeSerialization;
import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonSerialization;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.nio.charset.StandardCharsets;

import unnamed.WebServiceRequest;
import unnamed.AuthToken2;

public abstract class BaseDeviceActionResource extends AbstractWebserviceResource {

    /**
     * Carries both exclusion annotations; the subclass shown places it in the URL path, and
     * copyGsonObject copies it explicitly.
     */
    @ExcludeFromGsonDeSerialization
    @ExcludeFromGsonSerialization
    private String deviceId;

    @ExcludeFromGsonSerialization
    private String textResponse;

    public BaseDeviceActionResource() {
        transmissionChannel = WebServiceRequest.TransmissionChannel.JSON;
    }

    @Override
    public byte[] buildRequestEntity() {
        // toJson(this) serializes the runtime subclass, so fields such as actions are included. A
        // fixed UTF-8 charset means no checked exception can arise here.
        return getGsonForSerialization().toJson(this).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected boolean hasTextResponse() {
        return true;
    }

    @Override
    protected void setTextContent(String textResponse) {
        this.textResponse = textResponse;
    }

    @Override
    public <T> void copyGsonObject(T gsonObject) {
        super.copyGsonObject(gsonObject);
        // The cast requires gsonObject to be a BaseDeviceActionResource; any other type throws
        // ClassCastException.
        BaseDeviceActionResource deviceActionResource = (BaseDeviceActionResource) gsonObject;
        deviceId = deviceActionResource.getDeviceId();
        textResponse = deviceActionResource.getTextResponse();
        setBillingId(deviceActionResource.getBillingId());
    }

    @Override
    public AuthToken2 getAuthToken() {
        return authTokenManager.getDeviceAuthToken();
    }

    @Override
    public abstract String getRequestType();

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getTextResponse() {
        return textResponse;
    }

}
