/*
 * Value object for when a policy applies: an ownership number plus Locations and TimeWindows.
 * equals and hashCode use all three fields, so instances compare by content and two null fields
 * count as equal. That lets a policy that contains one be compared by value.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.personapolicy;

public class Applicability {
    private int ownership;

    private Locations locations;
    private TimeWindows timeWindows;
    

    
    
    /**
     * Leaves ownership at 0 and both references null so the object can be filled through setters.
     */
    public Applicability() {
    }

    public Applicability(int ownership, Locations locations, TimeWindows timeWindows) {
        super();
        this.ownership = ownership;
        this.locations = locations;
        this.timeWindows = timeWindows;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Uses getClass rather than instanceof, so an instance of a subclass is never equal to an
        // instance of this class.
        if (getClass() != obj.getClass())
            return false;
        Applicability other = (Applicability) obj;
        if (locations == null) {
            if (other.locations != null)
                return false;
        } else if (!locations.equals(other.locations))
            return false;
        if (ownership != other.ownership)
            return false;
        if (timeWindows == null) {
            if (other.timeWindows != null)
                return false;
        } else if (!timeWindows.equals(other.timeWindows))
            return false;
        return true;
    }

    public Locations getLocations() {
        return locations;
    }

    public int getOwnership() {
        return ownership;
    }

    public TimeWindows getTimeWindows() {
        return timeWindows;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Each field folds in with multiplier 31, and a null field adds 0. This matches equals, so
        // equal objects always hash alike.
        result = prime * result + ((locations == null) ? 0 : locations.hashCode());
        result = prime * result + ownership;
        result = prime * result + ((timeWindows == null) ? 0 : timeWindows.hashCode());
        return result;
    }

    public void setLocations(Locations locations) {
        this.locations = locations;
    }

    public void setOwnership(int ownership) {
        this.ownership = ownership;
    }

    public void setTimeWindows(TimeWindows timeWindows) {
        this.timeWindows = timeWindows;
    }

    @Override
    public String toString() {
        return "Applicability [ownership=" + ownership + ", locations=" + locations
                + ", timeWindows=" + timeWindows + "]";
    }

}
