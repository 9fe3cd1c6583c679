/*
 * Describes one time window as three text fields compared one by one. The day and times are never
 * parsed, so "9:00" and "09:00" count as different windows.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.personapolicy;

/**
 * One time window of a persona policy: a day name and the start and end times on it.
 */
public class Time {

    private String day;

    private String startTime;

    private String endTime;

    public String getDay() {
        return day;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Time other = (Time) obj;
        return equal(day, other.day) && equal(startTime, other.startTime) && equal(endTime, other.endTime);
    }

    /**
     * Null-safe string comparison: two nulls are equal, and null never equals a non-null string.
     */
    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        // Folds day, startTime and endTime with a multiplier of 31, using 0 for null, in the same
        // order equals checks them. When all three fields are null the hash is 0.
        int result = day == null ? 0 : day.hashCode();
        result = 31 * result + (startTime == null ? 0 : startTime.hashCode());
        return 31 * result + (endTime == null ? 0 : endTime.hashCode());
    }

    @Override
    public String toString() {
        return "Time [day=" + day + ", startTime=" + startTime + ", endTime=" + endTime + "]";
    }
}
