package unnamed;

import java.util.Comparator;
import java.util.Map;

/**
 * A {@link Comparator} that compares {@link Map.Entry} objects by their key using the given key
 * comparator.
 */
public final class EntryKeyComparator implements Comparator {

    public final Comparator comparator;

    public EntryKeyComparator(Comparator comparator) {
        this.comparator = comparator;
    }

    /**
     * Both arguments must be Map.Entry, else ClassCastException. Values are ignored, so entries
     * with equal keys compare as 0.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final int compare(Object left, Object right) {
        return comparator.compare(
                ((Map.Entry) left).getKey(), ((Map.Entry) right).getKey());
    }
}
