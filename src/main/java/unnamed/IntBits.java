/*
 * Static helpers that pass straight through to Integer's leading-zero count and left rotation,
 * plus one that autoboxes an int.
 */
package unnamed;

public class IntBits {

    public static int numberOfLeadingZeros(int i) {
        return Integer.numberOfLeadingZeros(i);
    }

    public static int rotateLeft(int i, int distance) {
        return Integer.rotateLeft(i, distance);
    }

    public static Integer boxInt(int a) {
        return a;
    }

}
