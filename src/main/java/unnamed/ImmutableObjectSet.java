/*
 * Base of an immutable, null-free set that keeps its first-seen order. fromArray removes
 * duplicates in place through a linear-probing hash table sized by chooseTableSize, then returns
 * the shared empty set, a single-element set, or a hashed set built from the compacted array, the
 * table and the hash-code sum. Equality follows the Set contract, with an early hash check between
 * partial views. The list view is built from a toArray snapshot on first use and kept in a
 * transient field.
 */
package unnamed;

import java.util.Arrays;
import java.util.Set;

import javax.annotation.CheckForNull;

public abstract class ImmutableObjectSet extends ReadOnlyCollection implements Set {
    @CheckForNull
    private transient ReadOnlyList cachedAsList;

    ImmutableObjectSet() {
        super();
    }

    // Deduplicates the first count elements through an open-addressed hash table.
    private static ImmutableObjectSet fromArray(int count, Object... elements) {
        if (count != 0) {
            if (count != 1) {
                int tableSize = ImmutableObjectSet.chooseTableSize(count);
                Object[] table = new Object[tableSize];
                int mask = tableSize - 1;
                int index = 0;
                int hashSum = 0;
                int uniqueCount;
                for (uniqueCount = 0; index < count; ++index) {
                    Object element = elements[index];
                    // Nulls are rejected by position before hashing, so the table never holds null
                    // and a null slot always means empty.
                    NullChecks.checkNotNullAt(element, index);
                    int hash = element.hashCode();
                    // The mixed hash spreads codes across the masked bits, and probing then walks
                    // forward one slot at a time, wrapping through the mask.
                    int probe = HashMixer.mixK1(hash);
                    while (true) {
                        int slot = probe & mask;
                        Object existing = table[slot];
                        if (existing != null) {
                            if (existing.equals(element)) {
                                break;
                            }
                        } else {
                            elements[uniqueCount] = element;
                            table[slot] = element;
                            // The sum covers only kept elements, matching the Set.hashCode
                            // definition as a sum of element hashes.
                            hashSum += hash;
                            ++uniqueCount;
                            break;
                        }

                        ++probe;
                    }
                }

                Arrays.fill(elements, uniqueCount, count, null);
                if (uniqueCount == 1) {
                    Object only = elements[0];
                    // getClass throws NullPointerException on null, which is the only null check
                    // on the single-element path.
                    only.getClass();
                    return new SingleElementSet(only);
                }

                // If the deduplicated count fits a table half the size, the set is rebuilt
                // smaller. For example, 8 inputs get a 16-slot table; if only 2 are unique,
                // chooseTableSize(2) is 4, which is below 8, so it recurses with the 2 compacted
                // elements.
                tableSize /= 2;
                if (ImmutableObjectSet.chooseTableSize(uniqueCount) < tableSize) {
                    return ImmutableObjectSet.fromArray(uniqueCount, elements);
                }

                if (uniqueCount <= 0) {
                    elements = Arrays.copyOf(elements, uniqueCount);
                }

                return new RegularImmutableSet2(elements, hashSum, table, mask, uniqueCount);
            }

            Object only = elements[0];
            only.getClass();
            return new SingleElementSet(only);
        }

        return RegularImmutableSet2.EMPTY;
    }

    static int chooseTableSize(int setSize) {
        // Returns a power of two with load at most 0.7 and at least 4 slots. For size 2,
        // highestOneBit(1) is 1, which doubles to 2, where 1.4 < 2, then to 4, where 2.8 >= 2. For
        // size 5, 4 doubles to 8 and 5.6 >= 5.
        int size = Math.max(setSize, 2);
        if (size < 751619276) {
            int tableSize = Integer.highestOneBit(size - 1);
            do {
                tableSize += tableSize;
            }
            while (tableSize * 0.7 < ((double)size));

            return tableSize;
        }

        // Above the cutoff the doubling loop is skipped and the cap is 2^30 slots. At 2^30
        // elements or more it throws.
        if (size < 1073741824) {
            return 1073741824;
        }

        throw new IllegalArgumentException("collection too large");
    }

    public static ImmutableObjectSet pair(Object element1, Object element2) {
        return ImmutableObjectSet.fromArray(2, element1, element2);
    }

    @Override
    public boolean equals(@CheckForNull Object object) {
        if (object == this) {
            return true;
        }

        // This quick reject applies only when both sets are partial views. Here isPartialView is
        // always false, so it takes effect only through subclasses that override it.
        if (object instanceof ImmutableObjectSet && this.isPartialView() && (((ImmutableObjectSet)object).isPartialView()) && this.hashCode() != object.hashCode()) {
            return false;
        }

        if (object == this) {
            return true;
        }

        if (!(object instanceof Set)) {
            return false;
        }

        Set other = (Set)object;
        try {
            if (this.size() != other.size()) {
                return false;
            }

            return this.containsAll(other);
        }
        catch (NullPointerException | ClassCastException e) {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return HashUtil.setHashCode(this);
    }

    boolean isPartialView() {
        return false;
    }

    public ReadOnlyList asList() {
        // The view is built on the first call and stored for reuse. Being transient, it is rebuilt
        // after deserialization.
        ReadOnlyList list = this.cachedAsList;
        if (list == null) {
            list = this.buildAsList();
            this.cachedAsList = list;
        }

        return list;
    }

    /**
     * Snapshots the current elements in iteration order into a list that uses the array directly.
     */
    ReadOnlyList buildAsList() {
        Object[] elements = this.toArray();
        int startIndex = ReadOnlyList.START_INDEX;
        return ReadOnlyList.ofTrusted(elements, elements.length);
    }

    @Override
    public abstract ReadOnlyIterator unmodifiableIterator();
}
