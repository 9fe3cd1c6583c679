/*
 * Three overflow strategies; entries holds them in declaration order, built from values().
 */
package unnamed;

public enum BufferOverflow {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST;

    private static final EnumList entries = EnumEntriesKt.enumEntries(values());
}
