/*
 * Describes int arrays to a typed array adapter: 4 bytes per element, length read from the array,
 * new zero-filled arrays of the requested length, and a fixed tag.
 */
package unnamed;

public final class IntegerArrayPool implements TypedArrayAdapter<int[]> {
    @Override
    public int getElementSizeInBytes() {
        return 4;
    }

    @Override
    public int getArrayLength(int[] array) {
        return array.length;
    }

    @Override
    public int[] newArray(int length) {
        return new int[length];
    }

    @Override
    public String getTag() {
        return "IntegerArrayPool";
    }
}
