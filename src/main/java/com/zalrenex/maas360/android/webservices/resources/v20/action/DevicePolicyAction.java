/*
 * A policy action to send: a DevicePolicyActionType plus an optional map of arbitrary values under
 * keys such as certificates or wifiProfiles. addData creates the map on first use, refuses arrays
 * and returns this for chaining. equals, hashCode and toString all depend on both fields.
 */
package com.zalrenex.maas360.android.webservices.resources.v20.action;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import unnamed.Alias;

public class DevicePolicyAction {

    public static final String DATA_CERTIFICATES = "certificates";
    public static final String DATA_CERTIFICATE_REFERENCES="certificateReferences";
    public static final String DATA_WIFI_PROFILES ="wifiProfiles";

    @Alias("policyActionData")
    private Map<String, Object> policyActionData;
    @Alias("policyActionType")
    private DevicePolicyActionType policyActionType;

    public DevicePolicyAction() {
        // Empty for gson
    }

    public DevicePolicyAction(DevicePolicyActionType policyActionType) {
        this.policyActionType = policyActionType;
    }

    /**
     * Arrays compare by identity, so maps holding equal arrays under the same key would not be
     * equal; Lists and Sets compare by content. A null value is accepted and stored. The map is
     * created before the array check, so a rejected call still leaves an empty map behind.
     */
    public DevicePolicyAction addData(String key, Object value) {
        if (policyActionData == null) {
            policyActionData = new HashMap<>();
        }
        if(value != null && value.getClass().isArray()) {
            throw new IllegalArgumentException("Use List or Set instead of array");
        }
        this.policyActionData.put(key, value);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DevicePolicyAction that = (DevicePolicyAction) o;
        // A null map and an empty map compare unequal.
        return policyActionType == that.policyActionType
                && Objects.equals(policyActionData, that.policyActionData);
    }

    @Override
    public int hashCode() {
        return Objects.hash(policyActionType, policyActionData);
    }

    public DevicePolicyActionType getPolicyActionType() {
        return policyActionType;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("DevicePolicyAction{");
        sb.append("type=").append(policyActionType);
        // Values print through their own toString; unlike DeviceAction, nothing is masked.
        sb.append(", policyActionData=").append(policyActionData);
        return sb.append('}').toString();
    }
}
