/*
 * Pairs a byte array with an int tag. Two instances are equal when their tags match and
 * ArrayUtils4 finds their arrays equal, and the hash XORs the tag with the array's hash. The
 * constructor stores the result of ArrayUtils4.copy rather than the passed array.
 */
package unnamed;

public class TaggedBytes {
    private byte[] bytes;
    private int tag;

    public TaggedBytes(byte[] bytes, int tag) {
        this.bytes = ArrayUtils4.copy(bytes);
        this.tag = tag;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TaggedBytes)) {
            return false;
        }
        TaggedBytes otherTb = (TaggedBytes) other;
        if (otherTb.tag != this.tag) {
            return false;
        }
        return ArrayUtils4.areEqual(this.bytes, otherTb.bytes);
    }

    @Override
    public int hashCode() {
        return this.tag ^ ArrayUtils4.hash(this.bytes);
    }
}
