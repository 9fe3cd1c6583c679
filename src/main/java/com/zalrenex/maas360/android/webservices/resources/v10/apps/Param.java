package com.zalrenex.maas360.android.webservices.resources.v10.apps;

import com.zalrenex.maas360.android.webservices.annotations.Attribute;
import com.zalrenex.maas360.android.webservices.annotations.ImplicitValue;
import com.zalrenex.maas360.android.webservices.annotations.SerializedName;

/**
 * One param element of an action's parameters: its name attribute and its text as the value.
 */
@ImplicitValue("value")
public class Param {

    @Attribute
    @SerializedName("name")
    private String name;

    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
