package com.zalrenex.maas360.android.webservices.resources.v10.device;

import com.zalrenex.maas360.android.webservices.annotations.ListSerializationWithoutParent;

import java.util.List;

/**
 * The custom attributes of a device identity reply, each serialized as a "customAttribute"
 * element directly under this one.
 */
public class CustomAttributesCollection {
    @ListSerializationWithoutParent
    private List<CustomAttribute> customAttribute;

    public List<CustomAttribute> getCustomAttribute() {
        return customAttribute;
    }

    public void setCustomAttribute(List<CustomAttribute> customAttribute) {
        this.customAttribute = customAttribute;
    }
}
