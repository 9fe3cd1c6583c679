package com.zalrenex.maas360.android.webservices.resources.v10.device;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

/**
 * Base for the device web services: a resource that names one device by its id, beside the
 * billing id that every resource carries.
 */
public abstract class AbstractDevice extends AbstractWebserviceResource {

    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + ((deviceId == null) ? 0 : deviceId.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        AbstractDevice other = (AbstractDevice) obj;
        if (deviceId == null) {
            return other.deviceId == null;
        }
        return deviceId.equals(other.deviceId);
    }
}
