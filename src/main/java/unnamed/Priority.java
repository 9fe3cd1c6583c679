package unnamed;

/**
 * Represents task priorities.
 */
public enum Priority {
    /**
     * Declared from most to least urgent by name. Reordering changes ordinal() and compareTo
     * results.
     */
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW
}
