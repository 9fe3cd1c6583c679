/*
 * Identifies a location by its id alone: equals and hashCode use only id, so two locations with
 * the same id match in sets and lists.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.personapolicy;

/**
 * One location a persona policy applies at, known by its id.
 */
public class Location {

    private String id;

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Location other = (Location) obj;
        // A null id equals only another null id, and it hashes to 0.
        return id == null ? other.id == null : id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        return "Location [id=" + id + "]";
    }
}
