/*
 * Lists three thread-safety modes and keeps a static list of all entries built once from values().
 */
package unnamed;

public enum LazyThreadSafetyMode {
    SYNCHRONIZED,

    PUBLICATION,

    NONE;

    private static final EnumList entries = EnumEntries.of(values());
}
