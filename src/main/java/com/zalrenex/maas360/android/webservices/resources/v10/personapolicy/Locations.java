/*
 * Wraps the location list of a persona policy. Equality and hash come from the list, so order and
 * duplicates count, and entries match through Location's id-only equality.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.personapolicy;

import java.util.ArrayList;
import java.util.List;

/**
 * The locations a persona policy applies at. Equal when the lists are equal.
 */
public class Locations {

    /**
     * Starts empty rather than null, and the getter hands out this same list, so callers add to it
     * directly.
     */
    private List<Location> location = new ArrayList<>();

    public List<Location> getLocation() {
        return location;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Locations other = (Locations) obj;
        return location == null ? other.location == null : location.equals(other.location);
    }

    @Override
    public int hashCode() {
        return location == null ? 0 : location.hashCode();
    }

    @Override
    public String toString() {
        return "Locations [location=" + location + "]";
    }
}
