/*
 * Sends a set of policy actions for one device and one policy. The billing ID, device ID and text
 * response come from the base class. The policy ID and the action array are kept here and are set
 * through setters before the endpoint is built. copyGsonObject first lets the base class copy its
 * own fields, then carries the action array and the policy ID into this instance.
 */
package com.zalrenex.maas360.android.webservices.resources.v20.action;

import android.net.Uri;

import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonDeSerialization;
import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonSerialization;

import java.util.Arrays;

import unnamed.FileLogger;
import unnamed.QueryCondition;
import unnamed.Alias;

public class ExecuteDevicePolicyActionResource extends BaseDeviceActionResource{



    private static final String LOG_TAG = ExecuteDevicePolicyActionResource.class.getSimpleName();
    private static final String REQUEST_TYPE = "EXCDPA";
    @ExcludeFromGsonDeSerialization
    @Alias("policyActions")
    private DevicePolicyAction[] devicePolicyActions;
    @ExcludeFromGsonDeSerialization
    @ExcludeFromGsonSerialization
    private String policyId;

    @Override
    public <T> void copyGsonObject(T obj) {
        super.copyGsonObject(obj);
        // The cast assumes obj is an ExecuteDevicePolicyActionResource; any other type throws
        // ClassCastException after the base copy has already run.
        ExecuteDevicePolicyActionResource comObj = (ExecuteDevicePolicyActionResource)obj;
        this.devicePolicyActions = comObj.devicePolicyActions;
        this.policyId = comObj.policyId;
    }

    public DevicePolicyAction[] getDevicePolicyActions() {
        return devicePolicyActions;
    }

    public void setDevicePolicyActions(DevicePolicyAction[] devicePolicyActions) {
        this.devicePolicyActions = devicePolicyActions;
    }

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public String getEndPointWithQuery(String serverUrl, QueryCondition queryCondition) {
        try {
            // Uri.Builder encodes each appendPath segment but leaves the fixed prefix as given.
            // For example, serverUrl S, billing 12, device d1 and policy p9 give
            // S/mdm-web/android-ws/devices/2.0/executeDevicePolicyAction/customer/12/device/d1/policy/p9.
            return Uri.parse(serverUrl).buildUpon().
                    appendEncodedPath("mdm-web/android-ws/devices/2.0/executeDevicePolicyAction/").
                    appendPath("customer").
                    appendPath(getBillingId()).
                    appendPath("device").
                    appendPath(getDeviceId()).
                    appendPath("policy").
                    appendPath(getPolicyId()).
                    build().toString();
        } catch (Exception e) {
            // Any failure while building the URL is logged, and the unmodified serverUrl is
            // returned instead of an exception.
            FileLogger.logError(LOG_TAG , e);
            return serverUrl;
        }
    }

    @Override
    public String toString() {
        return "ExecuteDevicePolicyActionResource{" +
                ", devicePolicyActions=" + (getDevicePolicyActions() == null ? "null" : Arrays.asList(getDevicePolicyActions()).toString()) +
                ", deviceId='" + getDeviceId() + '\'' +
                ", policyId='" + getPolicyId() + '\'' +
                ", billingId='" + getBillingId() + '\'' +
                ", textResponse='" + getTextResponse() + '\'' +
                '}';
    }
}
