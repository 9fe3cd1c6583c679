/*
 * Request to queue device actions for one device, sent as JSON through BaseDeviceActionResource.
 * The caller sets deviceId, the billing id, the actions and optionally the compliance state and
 * reasons. The URL puts the billing id and device id into path segments, and the body is the Gson
 * form of this object. copyGsonObject copies the three payload fields across, and toString prints
 * a readable summary.
 */
package com.zalrenex.maas360.android.webservices.resources.v20.action;

import android.net.Uri;

import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonDeSerialization;

import java.util.Arrays;

import unnamed.FileLogger;
import unnamed.QueryCondition;
import unnamed.Alias;

public class EnqueueDeviceActionResource extends BaseDeviceActionResource {

    private static final String LOG_TAG = EnqueueDeviceActionResource.class.getSimpleName();
    private static final String REQUEST_TYPE = "ENQDAC";

    /**
     * These three fields carry only the deserialization exclusion, unlike deviceId, which carries
     * both exclusions; copyGsonObject copies them explicitly.
     */
    @ExcludeFromGsonDeSerialization
    @Alias("actions")
    private DeviceAction[] actions;

    @ExcludeFromGsonDeSerialization
    @Alias("complianceReasons")
    private String[] complianceReasons;

    @ExcludeFromGsonDeSerialization
    @Alias("complianceState")
    private DeviceComplianceState complianceState;

    @Override
    public String getEndPointWithQuery(String baseUrl, QueryCondition qc) {
        try {
            // appendPath encodes each segment, so a device id containing '/' becomes %2F rather
            // than an extra path level. Example: base B, billing id 100 and device id d1 give
            // B/mdm-web/android-ws/devices/2.0/enqueueDeviceAction/customer/100/device/d1.
            return Uri.parse(baseUrl)
                    .buildUpon()
                    .appendEncodedPath("mdm-web/android-ws/devices/2.0/enqueueDeviceAction/")
                    .appendPath("customer").appendPath(getBillingId())
                    .appendPath("device").appendPath(getDeviceId())
                    .build()
                    .toString();
        } catch (Exception e) {
            // Any exception while building is logged, and the bare base URL is returned in place
            // of the endpoint.
            FileLogger.logError(LOG_TAG, e);
            return baseUrl;
        }
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public <T> void copyGsonObject(T gsonObject) {
        super.copyGsonObject(gsonObject);
        EnqueueDeviceActionResource deviceActionResource = (EnqueueDeviceActionResource) gsonObject;
        // Assigns the array references, not copies, so both objects share the same arrays
        // afterwards.
        actions = deviceActionResource.actions;
        complianceState = deviceActionResource.complianceState;
        complianceReasons = deviceActionResource.complianceReasons;
    }

    public DeviceAction[] getActions() {
        return actions;
    }

    public void setActions(DeviceAction[] actions) {
        this.actions = actions;
    }

    public DeviceComplianceState getComplianceState() {
        return complianceState;
    }

    public void setComplianceState(DeviceComplianceState complianceState) {
        this.complianceState = complianceState;
    }

    public String[] getComplianceReasons() {
        return complianceReasons;
    }

    public void setComplianceReasons(String[] complianceReasons) {
        this.complianceReasons = complianceReasons;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("EnqueueDeviceActionResource{");
        sb.append("complianceState=").append(complianceState);
        // Arrays.asList lets the elements print through their own toString instead of an array
        // identity string; DeviceAction.toString masks passwords.
        sb.append(", complianceReasons=").append(complianceReasons == null ? "null" : Arrays.asList(complianceReasons).toString());
        sb.append(", actions=").append(getActions() != null ? Arrays.asList(getActions()).toString() : "null");
        sb.append(", deviceId='").append(getDeviceId()).append('\'');
        sb.append(", billingId='").append(getBillingId()).append('\'');
        sb.append(", textResponse='").append(getTextResponse()).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
