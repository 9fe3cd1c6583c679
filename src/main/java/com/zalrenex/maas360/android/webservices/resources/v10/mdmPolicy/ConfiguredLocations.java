/*
 * Holds the fields of one configured location: name, id, address, coordinates, range, type, Wi-Fi
 * SSID and MAC address, device group, and the policy configuration id and version it belongs to.
 * All values are kept as strings exactly as set. Ten of the twelve getters turn a missing value
 * into an empty string, so callers can use them without null checks. getPolicyConfigId and
 * getPolicyVersion are the two that return null when unset.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.mdmPolicy;

/**
 * The POJO representing a configured location returned in response to LOMDPO
 * resource.
 *
 */
public class ConfiguredLocations {

    private String name;

    private String id;

    private String address;

    /**
     * Latitude, longitude and range are held as strings, not numbers, so nothing here parses or
     * range-checks them.
     */
    private String latitude;

    private String longitude;

    private String range;

    private String type;

    private String wifiSsid;

    private String wifiMacAddress;

    private String deviceGroupId;

    private String policyConfigId;

    private String policyVersion;

    public String getAddress() {
        // A null field reads back as an empty string; the same pattern repeats in every getter
        // except the two policy ones.
        if (address != null) {
            return address;
        }

        return "";
    }

    public String getDeviceGroupId() {
        if (deviceGroupId != null) {
            return deviceGroupId;
        }

        return "";
    }

    public String getId() {
        if (id != null) {
            return id;
        }

        return "";
    }

    public String getLatitude() {
        if (latitude != null) {
            return latitude;
        }

        return "";
    }

    public String getLongitude() {
        if (longitude != null) {
            return longitude;
        }

        return "";
    }

    public String getName() {
        if (name != null) {
            return name;
        }

        return "";
    }

    /**
     * Unlike the other getters, this one and getPolicyVersion pass null through unchanged.
     */
    public String getPolicyConfigId() {
        return policyConfigId;
    }

    public String getPolicyVersion() {
        return policyVersion;
    }

    public String getRange() {
        if (range != null) {
            return range;
        }
        return "";
    }

    public String getType() {
        if (type != null) {
            return type;
        }

        return "";
    }

    public String getWifiMacAddress() {
        if (wifiMacAddress != null) {
            return wifiMacAddress;
        }

        return "";
    }

    public String getWifiSsid() {
        if (wifiSsid != null) {
            return wifiSsid;
        }

        return "";
    }

    /**
     * Setters store the value as given, including null, which the matching getter then reports as
     * an empty string.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setDeviceGroupId(String deviceGroupId) {
        this.deviceGroupId = deviceGroupId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPolicyConfigId(String policyConfigId) {
        this.policyConfigId = policyConfigId;
    }

    public void setPolicyVersion(String policyVersion) {
        this.policyVersion = policyVersion;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWifiMacAddress(String wifiMacAddress) {
        this.wifiMacAddress = wifiMacAddress;
    }

    public void setWifiSsid(String wifiSsid) {
        this.wifiSsid = wifiSsid;
    }

}
