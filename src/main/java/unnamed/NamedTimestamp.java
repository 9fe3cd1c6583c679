package unnamed;

/**
 * A class representing a timestamp with a name.
 */
public class NamedTimestamp {
    private long timestamp;
    private String name;

    /**
     * Constructor for this class.
     *
     * @param value A Timestamp name.
     */
    NamedTimestamp(String value) {
        // Stamps the current wall-clock time in milliseconds.
        this(System.currentTimeMillis(), value);
    }

    /**
     * Creates an object of this class.
     *
     * @param value the name timestamp
     * @return an object of this class.
     */
    public static NamedTimestamp create(String value) {
        return new NamedTimestamp(value);
    }

    /**
     * Creates an object of this class.
     *
     * @param value the name timestamp
     * @param time whether to use the current time; otherwise the timestamp is -1
     * @return an object of this class.
     */
    public static NamedTimestamp createTimed(String value, boolean time) {
        // -1 means no time was recorded. Callers must check for it before treating the value as a
        // time.
        return new NamedTimestamp(time ? System.currentTimeMillis() : -1L, value);
    }

    /**
     * Gets the timestamp.
     *
     * @return timestamp
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Gets the name.
     *
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the name.
     *
     * @param value Value for name.
     */
    public void setName(String value) {
        name = value;
    }

    /**
     * Constructor for this class.
     *
     * @param time timestamp
     * @param value name
     */
    NamedTimestamp(long time, String value) {
        // The name can change later through setName, but the timestamp never changes after
        // construction.
        timestamp = time;
        name = value;
    }
}
