/*
 * Integer helpers; isInRange includes both ends, so isInRange(1, 1, 3) is true.
 */
package unnamed;

public class IntUtils {
    public static int compare(int x, int y) {
        return Integer.compare(x, y);
    }

    public static boolean isInRange(int min, int value, int max) {
        return value >= min && value <= max;
    }
}
