package com.zalrenex.maas360.android.webservices.resources.v10.device;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.util.List;

/**
 * The Class DeviceExtended.
 */
public abstract class DeviceExtended extends AbstractWebserviceResource {

    private String maas360DeviceID;
    
    private List<DeviceAttribute> deviceAttributes;
    
    /**
     * It is redeclared abstract, so every concrete subclass must supply its own request type.
     */
    @Override
    public abstract String getRequestType();

    /**
     * Gets the deviceattributes.
     *
     * @return the deviceattributes
     */
    public List<DeviceAttribute> getDeviceAttributes() {
        // The list is stored and returned as the same reference, not copied, so changes made by a
        // caller show here. It is null until set.
        return deviceAttributes;
    }

    /**
     * Gets the maas360 device ID.
     *
     * @return the maas360 device id
     */
    public String getMaas360DeviceID() {
        return maas360DeviceID;
    }

    /**
     * Sets the deviceattributes.
     *
     * @param deviceattributes
     *            the new deviceattributes
     */
    public void setDeviceAttributes(List<DeviceAttribute> deviceattributes) {
        this.deviceAttributes = deviceattributes;
    }

    /**
     * Sets the maas360 device id.
     *
     * @param maas360DeviceID
     *            the new maas360 device id
     */
    public void setMaas360DeviceID(String maas360DeviceID) {
        this.maas360DeviceID = maas360DeviceID;
    }
    
    
}
