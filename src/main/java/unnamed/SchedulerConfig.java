/*
 * Pairs a clock with a map of values per priority, and both are required to be non-null. Equality
 * and hashing use exactly these two fields. equals accepts any SchedulerConfigBase whose getters
 * return equal values.
 */
package unnamed;

import java.util.Map;

final class SchedulerConfig extends SchedulerConfigBase {
    private final Clock2 clock;
    private final Map<Priority3, Value> values;

    SchedulerConfig(Clock2 clock, Map<Priority3, Value> values) {
        // Nulls are rejected at construction, so the getters, equals and hashCode never see null
        // fields.
        if (clock == null) {
            throw new NullPointerException("Null clock");
        } else {
            this.clock = clock;
            if (values == null) {
                throw new NullPointerException("Null values");
            } else {
                this.values = values;
            }
        }
    }

    @Override
    Clock2 getClock() {
        return this.clock;
    }

    public boolean equals(Object o) {
        boolean equals = false;
        if (o == this) {
            equals = true;
        } else if (o instanceof SchedulerConfigBase) {
            SchedulerConfigBase that = (SchedulerConfigBase) o;
            if (this.clock.equals(that.getClock()) && this.values.equals(that.getValues())) {
                equals = true;
            }
        }

        return equals;
    }

    @Override
    Map<Priority3, Value> getValues() {
        return this.values;
    }

    public int hashCode() {
        // Multiplies the clock hash, XORed with 1000003, by 1000003, then XORs in the map hash.
        // Equal field pairs therefore give equal hashes.
        return (((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.values.hashCode());
    }

    public String toString() {
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
    }
}
