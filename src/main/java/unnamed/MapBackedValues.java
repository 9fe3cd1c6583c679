/*
 * Abstract value type whose string map holds extra fields besides the key, source, int value, long
 * value and timestamp. The typed getters parse the stored strings, and the Builder's put methods
 * store values as strings. newBuilder and toBuilder both create a MapBackedValuesImpl.Builder with
 * its own HashMap.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class MapBackedValues {
    public abstract long getTimestamp();

    public abstract String getKey();

    public abstract EventPayload getSource();

    protected abstract Map<String, String> getBackingMap();

    public abstract long getLongValue();

    public abstract Integer getIntValue();

    public static Builder newBuilder() {
        return (new MapBackedValuesImpl.Builder()).setMap(new HashMap<>());
    }

    /**
     * A missing key reads as an empty string, so absence and an empty value look the same.
     */
    public final String getString(String key) {
        String value = (String)this.getBackingMap().get(key);
        return value == null ? "" : value;
    }

    /**
     * A missing key reads as 0. A stored value that is not a decimal int makes Integer.valueOf
     * throw NumberFormatException.
     */
    public final int getInt(String key) {
        String value = (String)this.getBackingMap().get(key);
        return value == null ? 0 : Integer.valueOf(value);
    }

    public final long getLong(String key) {
        String value = (String)this.getBackingMap().get(key);
        return value == null ? 0L : Long.valueOf(value);
    }

    /**
     * Returns a read-only view over the backing map, not a copy.
     */
    public final Map<String, String> getMap() {
        return Collections.unmodifiableMap(this.getBackingMap());
    }

    /**
     * Copies every field, and copies the map into a new HashMap, so edits on the builder leave
     * this instance untouched.
     */
    public Builder toBuilder() {
        return (new MapBackedValuesImpl.Builder()).setKey(this.getKey()).setIntValue(this.getIntValue()).setSource(this.getSource()).setLongValue(this.getLongValue()).setTimestamp(this.getTimestamp()).setMap(new HashMap<>(this.getBackingMap()));
    }

    public abstract static class Builder {
        public Builder() {
        }

        public abstract MapBackedValues build();

        protected abstract Map<String, String> getMutableMap();

        protected abstract Builder setMap(Map<String, String> map);

        public abstract Builder setKey(String key);

        public abstract Builder setSource(EventPayload source);

        public abstract Builder setIntValue(Integer intValue);

        public abstract Builder setLongValue(long longValue);

        public abstract Builder setTimestamp(long timestamp);

        public final Builder putString(String key, String value) {
            this.getMutableMap().put(key, value);
            return this;
        }

        /**
         * The value is stored as its decimal string; for example 42 becomes "42", which getInt
         * parses back.
         */
        public final Builder putInt(String key, int value) {
            this.getMutableMap().put(key, String.valueOf(value));
            return this;
        }

        public final Builder putLong(String key, long value) {
            this.getMutableMap().put(key, String.valueOf(value));
            return this;
        }
    }
}
