/*
 * A mutable holder for one custom attribute, with a getter and setter per field and no checks, so
 * any field may be null or empty.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.device;

/**
 * One custom attribute of a device identity reply: its name, type and value.
 */
public class CustomAttribute {
    /**
     * All three values are kept as text, and nothing here uses the type field to convert or check
     * the value.
     */
    private String customAttributeName;
    private String customAttributeType;
    private String customAttributeValue;

    public String getCustomAttributeName() {
        return customAttributeName;
    }

    public void setCustomAttributeName(String customAttributeName) {
        this.customAttributeName = customAttributeName;
    }

    public String getCustomAttributeType() {
        return customAttributeType;
    }

    public void setCustomAttributeType(String customAttributeType) {
        this.customAttributeType = customAttributeType;
    }

    public String getCustomAttributeValue() {
        return customAttributeValue;
    }

    public void setCustomAttributeValue(String customAttributeValue) {
        this.customAttributeValue = customAttributeValue;
    }
}
