/*
 * Swaps the first and third points of an array in place when enabled. Null arrays and arrays with
 * fewer than three points are left unchanged.
 */
package unnamed;

public final class ThirdSwapper {
    private final boolean enabled;

    ThirdSwapper(boolean enabled) {
        this.enabled = enabled;
    }

    public void swapEnds(ResultPoint[] points) {
        if(enabled && points != null && points.length >= 3) {
            ResultPoint temp = points[0];
            points[0] = points[2];
            points[2] = temp;
        }
    }
}
