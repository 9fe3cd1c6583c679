/*
 * Holds one name and value with value equality over both. There are no setters, so both fields
 * stay null unless filled from outside the class's own methods.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.device;

import java.util.Objects;

/**
 * One named customer property of the getCustomerProperties reply.
 */
public class Property {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact-class check keeps a subclass instance from equaling a Property. A null field
        // equals only another null.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Property other = (Property) obj;
        return Objects.equals(name, other.name) && Objects.equals(value, other.value);
    }
}
