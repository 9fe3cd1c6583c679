/*
 * Keeps a set's parallel hash and element arrays in step and finds elements in them. Elements are
 * ordered by hash, so a lookup first binary-searches the hash array and then scans the run of
 * equal hashes around the hit. Either way the result is an index, or a negative value when the key
 * is absent. allocArrays replaces both arrays with new arrays of the same length but does not
 * change the size.
 */
package unnamed;

import java.util.ConcurrentModificationException;

public final class ArraySetKt {

    public static final <E> void allocArrays(ScalarArray<E> $this$allocArrays, int size) {
        int[] xhashes = new int[size];
        $this$allocArrays.setHashes(xhashes);
        Object[] xarray = new Object[size];
        $this$allocArrays.setArray(xarray);
    }

    public static final <E> int binarySearchHash(
            ScalarArray<E> receiver,
            int key
    ) {
        // An out-of-range read here means the stored size and the hash array disagree, which this
        // code reports as concurrent modification.
        try {
            return ArrayUtils6.binarySearchInts(receiver.getHashes(), receiver.getSize(), key);
        } catch (IndexOutOfBoundsException e) {
            throw new ConcurrentModificationException();
        }
    }

    public static final <E> int indexOfKey(
            ScalarArray<E> $this$indexOfKey,
            Object key,
            int hash
    ) {
        int size = $this$indexOfKey.getSize();
        if (size == 0) {
            return -1;
        }
        int index = binarySearchHash($this$indexOfKey, hash);

        // A negative search result means no element has this hash, and it is passed through
        // unchanged.
        if (index < 0) {
            return index;
        } else if (de3.a(key, $this$indexOfKey.getArray()[index])) {
            return index;
        } else {
            // Equal hashes sit next to each other, so the scan goes forward and then backward only
            // while the hash still matches.
            int end = index + 1;
            for (; end < size && $this$indexOfKey.getHashes()[end] == hash; end++) {
                if (de3.a(key, $this$indexOfKey.getArray()[end])) {
                    return end;
                }
            }
            for (index -= 1; index >= 0 && $this$indexOfKey.getHashes()[index] == hash; index--) {
                if (de3.a(key, $this$indexOfKey.getArray()[index])) {
                    return index;
                }
            }
            // For hashes [3,5,5,7] and a search for 5 with no match, end stops at 3 and ~3 gives
            // -4. This is always negative and points just past the run of equal hashes.
            return ~end;
        }
    }

    public static final <E> int indexOfNull(ScalarArray<E> $this$indexOfNull) {
        // A null key is looked up under hash 0.
        return indexOfKey($this$indexOfNull, null, 0);
    }
}
