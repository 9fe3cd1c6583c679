/*
 * Wraps an enum array in an EnumEntriesList after a null-parameter check on the array.
 */
package unnamed;

public final class EnumEntriesKt {
    public static final <E extends Enum<E>> EnumList<E> enumEntries(E[] entries) {
        Preconditions.checkNotNullParameter(entries, "entries");
        return new EnumEntriesList<>(entries);
    }
}
