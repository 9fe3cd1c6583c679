/*
 * Attribute type for device resources, built on GenericAttribute.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.device;

/**
 * The Class DeviceAttribute.
 */
public class DeviceAttribute extends GenericAttribute {
    
    @Override
    public void parse() {
        
    }
}
