package unnamed;

/**
 * Result of probing whether a device facility can be used; NOT_CHECKED until the first probe.
 */
public enum AccessState {
    NOT_CHECKED,
    ACCESSIBLE,
    INACCESSIBLE
}
