package com.zalrenex.maas360.android.webservices.resources.v10;

import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonSerialization;

/**
 * Base of the device-action requests: they are sent for one device, and the server answers with
 * the status of the action it queued ("0" when it was accepted).
 */
public abstract class ActionResponse extends AbstractWebserviceResource {

    private static final String ACTION_RESPONSE_TAG = "actionResponse";

    @ExcludeFromGsonSerialization
    private String deviceId;

    private String actionStatus;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * The status the server gave the queued action; null until a response is parsed.
     */
    public String getActionStatus() {
        return actionStatus;
    }

    @Override
    protected String getXmlRootTag() {
        return ACTION_RESPONSE_TAG;
    }
}
