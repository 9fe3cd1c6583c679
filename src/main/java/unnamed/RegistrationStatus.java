/*
 * Four status values, with their constants captured once in an entries list.
 */
package unnamed;

public enum RegistrationStatus {
    SUCCESSFUL,
    REREGISTER,
    CANCELLED,
    ALREADY_SELECTED;

    private static final EnumList ENTRIES = EnumEntryFactory.enumEntries(values());
}
