/*
 * A mutable holder for one user custom attribute, with a getter and setter per field. It defines
 * no equals or hashCode, so instances compare by identity.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.user;

/**
 * One entry of UserCustomAttributes.userAttributes: a user custom attribute's key, display name,
 * type and value.
 */
public class UserCustomAttribute {

    private String displayName;
    private String key;
    /**
     * Type and value are both plain text; nothing here checks the value against the type.
     */
    private String type;
    private String value;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
