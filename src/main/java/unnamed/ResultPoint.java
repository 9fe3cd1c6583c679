package unnamed;

/**
 * A point in an image that a barcode detector found, such as the centre of a finder pattern.
 * Points with equal coordinates are equal, so they can be counted in maps.
 */
public class ResultPoint {
    private final float x;
    private final float y;

    public ResultPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final float getX() {
        return x;
    }

    public final float getY() {
        return y;
    }

    public static float distance(ResultPoint first, ResultPoint second) {
        double dx = first.x - second.x;
        double dy = first.y - second.y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Orders three corners of a square so that the corner at the right angle comes second and the
     * three run clockwise in image coordinates: [0] and [2] are the ends of the longest side.
     */
    public static void orderPoints(ResultPoint[] points) {
        float zeroOne = distance(points[0], points[1]);
        float oneTwo = distance(points[1], points[2]);
        float zeroTwo = distance(points[0], points[2]);
        ResultPoint corner;
        ResultPoint first;
        ResultPoint last;
        // The corner at the right angle lies opposite the longest side.
        if (oneTwo >= zeroOne && oneTwo >= zeroTwo) {
            corner = points[0];
            first = points[1];
            last = points[2];
        } else if (zeroTwo >= oneTwo && zeroTwo >= zeroOne) {
            corner = points[1];
            first = points[0];
            last = points[2];
        } else {
            corner = points[2];
            first = points[0];
            last = points[1];
        }
        // The sign of the cross product tells which way round first and last lie.
        if (crossProductZ(first, corner, last) < 0.0f) {
            ResultPoint swap = first;
            first = last;
            last = swap;
        }
        points[0] = first;
        points[1] = corner;
        points[2] = last;
    }

    private static float crossProductZ(ResultPoint a, ResultPoint b, ResultPoint c) {
        return (c.x - b.x) * (a.y - b.y) - (c.y - b.y) * (a.x - b.x);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ResultPoint)) {
            return false;
        }
        ResultPoint point = (ResultPoint) other;
        return x == point.x && y == point.y;
    }

    @Override
    public int hashCode() {
        return 31 * Float.floatToIntBits(x) + Float.floatToIntBits(y);
    }

    @Override
    public String toString() {
        return "(" + x + ',' + y + ')';
    }
}
