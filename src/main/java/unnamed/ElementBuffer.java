/*
 * Append-only object array that grows by about half its length when it is full, and copies its
 * array before writing whenever copyOnWrite is set.
 */
package unnamed;

import java.util.Arrays;

class ElementBuffer extends Helper {
    Object[] elements = new Object[4];
    int size = 0;
    boolean copyOnWrite;

    ElementBuffer(int initialCapacity) {
    }

    public final ElementBuffer add(Object obj) {
        // A null element throws NullPointerException here, before the size or the array changes.
        obj.getClass();
        int length = this.elements.length;
        int i = this.size + 1;
        // If size + 1 turns negative, the int count has overflowed.
        if (i < 0) {
            throw new IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements");
        }
        if (i > length) {
            // The new length is length + length/2 + 1, so 4 grows to 7 and then 11; if that is
            // still too small, twice the highest bit of size is used instead.
            int i2 = (length >> 1) + length + 1;
            if (i2 < i) {
                int highestOneBit = Integer.highestOneBit(this.size);
                i2 = highestOneBit + highestOneBit;
            }
            // If the growth step overflows, the length is clamped to Integer.MAX_VALUE.
            if (i2 < 0) {
                i2 = 2147483647;
            }
            length = i2;
        }
        // The copy also runs with no growth when copyOnWrite is set, and the flag is then cleared.
        if (length > this.elements.length || this.copyOnWrite) {
            this.elements = Arrays.copyOf(this.elements, length);
            this.copyOnWrite = false;
        }
        Object[] objArr = this.elements;
        int i3 = this.size;
        this.size = i3 + 1;
        objArr[i3] = obj;
        return this;
    }
}
