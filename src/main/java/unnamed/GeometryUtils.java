/*
 * Static helpers for point distance, half-away-from-zero rounding and summing an int array.
 */
package unnamed;

public final class GeometryUtils {

    public static float distance(float fromX, float fromY, float toX, float toY) {
        float xDiff = fromX - toX;
        float yDiff = fromY - toY;
        return (float) Math.sqrt(xDiff * xDiff + yDiff * yDiff);
    }

    public static float distance(int fromX, int fromY, int toX, int toY) {
        int xDiff = fromX - toX;
        int yDiff = fromY - toY;
        return (float) Math.sqrt(xDiff * xDiff + yDiff * yDiff);
    }

    public static int round(float value) {
        // The cast truncates toward zero, so adding ±0.5 first turns 2.5 into 3 and -2.5 into -3.
        return (int) (value + (value < 0 ? -0.5f : 0.5f));
    }

    public static int sum(int[] x) {
        // An empty array sums to 0.
        int sum = 0;
        for (int a: x) {
            sum += a;
        }
        return sum;
    }
}
