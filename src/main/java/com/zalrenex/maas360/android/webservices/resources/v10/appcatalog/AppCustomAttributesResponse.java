package com.zalrenex.maas360.android.webservices.resources.v10.appcatalog;

/**
 * One custom attribute of an app as the app catalog service sends it: a key, its value and its
 * type.
 */
public class AppCustomAttributesResponse {

    private String key;

    private String value;

    private String type;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }
}
