package unnamed;

import java.util.Arrays;

/**
 * Null-tolerant copying, comparing and hashing of byte and char arrays for the ASN.1 and key
 * classes.
 */
public final class ArrayUtils4 {

    private ArrayUtils4() {
    }

    /**
     * True when both are null, or both hold the same bytes.
     */
    public static boolean areEqual(byte[] a, byte[] b) {
        return Arrays.equals(a, b);
    }

    public static boolean areEqual(char[] a, char[] b) {
        return Arrays.equals(a, b);
    }

    public static boolean arrayEquals(byte[] a, byte[] b) {
        return Arrays.equals(a, b);
    }

    /**
     * A copy, or null for null.
     */
    public static byte[] clone(byte[] data) {
        return data == null ? null : data.clone();
    }

    public static char[] clone(char[] data) {
        return data == null ? null : data.clone();
    }

    public static byte[] cloneArray(byte[] data) {
        return clone(data);
    }

    public static byte[] copy(byte[] data) {
        return clone(data);
    }

    public static byte[] copyOf(byte[] data) {
        return clone(data);
    }

    /**
     * The bytes of a followed by those of b; a null array counts as empty, and two nulls give
     * null.
     */
    public static byte[] concatenate(byte[] a, byte[] b) {
        if (a == null) {
            return clone(b);
        }
        if (b == null) {
            return clone(a);
        }
        byte[] result = new byte[a.length + b.length];
        System.arraycopy(a, 0, result, 0, a.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }

    public static byte[] concat(byte[] a, byte[] b) {
        return concatenate(a, b);
    }

    /**
     * A hash of the contents; 0 for null.
     */
    public static int hashCode(byte[] data) {
        return data == null ? 0 : Arrays.hashCode(data);
    }

    public static int hashCode(char[] data) {
        return data == null ? 0 : Arrays.hashCode(data);
    }

    public static int hash(byte[] data) {
        return hashCode(data);
    }

    public static int arrayHash(byte[] data) {
        return hashCode(data);
    }

    public static int arrayHashCode(byte[] data) {
        return hashCode(data);
    }

    public static int computeHashCode(char[] data) {
        return hashCode(data);
    }
}
