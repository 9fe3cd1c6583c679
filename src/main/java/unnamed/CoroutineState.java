/*
 * Three coroutine suspension states, with $ENTRIES caching values() as an EnumList.
 */
package unnamed;

public enum CoroutineState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED;

    private static final EnumList $ENTRIES = EnumEntriesKt.enumEntries(values());
}
