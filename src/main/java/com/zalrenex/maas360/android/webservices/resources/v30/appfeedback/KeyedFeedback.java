/*
 * Describes one feedback entry: a key, a message, a severity, free data and a timestamp, all kept
 * as strings. Fields are set through chained setters that return this, and are serialized under
 * the names held by the constants. equals and hashCode compare them field by field, so two entries
 * with identical values are interchangeable in sets.
 */
package com.zalrenex.maas360.android.webservices.resources.v30.appfeedback;

import java.util.Objects;

import unnamed.Alias;

public class KeyedFeedback {
    private static final String DATA =  "data";
    private static final String KEY = "key";
    private static final String MESSAGE = "message";
    private static final String SEVERITY = "severity";
    /**
     * These constants are reused in the Alias annotations below, so each serialized name is
     * defined in one place.
     */
    private static final String STATE_TIMESTAMP_MILLIS = "stateTimestampMillis";

    @Alias(DATA)
    private String data;
    @Alias(KEY)
    private String key;
    @Alias(MESSAGE)
    private String message;
    @Alias(SEVERITY)
    private String severity;
    @Alias(STATE_TIMESTAMP_MILLIS)
    private String stateTimestampMillis;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        KeyedFeedback that = (KeyedFeedback) o;
        // All five fields take part, and null matches only null.
        return Objects.equals(data, that.data) && Objects.equals(key, that.key) && Objects.equals(message, that.message) && Objects.equals(severity, that.severity) && Objects.equals(stateTimestampMillis, that.stateTimestampMillis);
    }

    @Override
    public int hashCode() {
        return Objects.hash(data, key, message, severity, stateTimestampMillis);
    }

    public KeyedFeedback setData(String data) {
        this.data = data;
        return this;
    }

    public KeyedFeedback setKey(String key) {
        this.key = key;
        return this;
    }

    public KeyedFeedback setMessage(String message) {
        this.message = message;
        return this;
    }

    public KeyedFeedback setSeverity(String severity) {
        this.severity = severity;
        return this;
    }

    public KeyedFeedback setStateTimestampMillis(String stateTimestampMillis) {
        this.stateTimestampMillis = stateTimestampMillis;
        return this;
    }

    @Override
    public String toString() {
        // Unset fields print as null inside the quotes.
        final StringBuffer sb = new StringBuffer("KeyedFeedback{");
        sb.append("data='").append(data).append('\'');
        sb.append(", key='").append(key).append('\'');
        sb.append(", message='").append(message).append('\'');
        sb.append(", severity='").append(severity).append('\'');
        sb.append(", stateTimestampMillis='").append(stateTimestampMillis).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
