/*
 * Wraps the time window list of a persona policy. Equality and hash come from the list, so two
 * wrappers match only when their Time entries are equal and in the same order.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.personapolicy;

import java.util.ArrayList;
import java.util.List;

/**
 * The time windows a persona policy applies in. Equal when the lists are equal.
 */
public class TimeWindows {

    /**
     * Starts empty, and the getter returns this list itself, so changes made through it change
     * this object.
     */
    private List<Time> time = new ArrayList<>();

    public List<Time> getTime() {
        return time;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TimeWindows other = (TimeWindows) obj;
        return time == null ? other.time == null : time.equals(other.time);
    }

    @Override
    public int hashCode() {
        return time == null ? 0 : time.hashCode();
    }

    @Override
    public String toString() {
        return "TimeWindows [time=" + time + "]";
    }
}
