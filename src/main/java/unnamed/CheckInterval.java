package unnamed;

/**
 * How often the device security tab asks for Google attestation; the policy gives the name.
 */
public enum CheckInterval {
    HALF_DAY,
    DAILY,
    TWO_DAYS,
    WEEKLY;

    /** The interval with the given name, or null for a missing or unknown one. */
    public static CheckInterval fromValue(String value) {
        for (CheckInterval interval : values()) {
            if (interval.name().equals(value)) {
                return interval;
            }
        }
        return null;
    }
}
