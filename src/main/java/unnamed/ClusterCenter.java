/*
 * Keeps a running average of circles. Each merge folds one more circle's center and radius into
 * the mean and counts how many circles have been combined. Instances are immutable, so merge
 * returns a new center and leaves the current one unchanged.
 */
package unnamed;

public final class ClusterCenter extends PlanarPoint {
    private final int count;
    private final float radius;

    ClusterCenter(float pointX, float pointY, float radius) {
        this(pointX, pointY, radius, 1);
    }

    private ClusterCenter(float pointX, float pointY, float radius, int count) {
        super(pointX, pointY);
        this.radius = radius;
        this.count = count;
    }

    /**
     * Note the parameter order: y comes before x. The point must lie within tolerance of the
     * center on both axes. After that, the gap between tolerance and the stored radius must be at
     * most 1 or at most the radius.
     */
    boolean isSimilar(float tolerance, float circleY, float circleX) {
        if (Math.abs(circleY - getY()) > tolerance || Math.abs(circleX - getX()) > tolerance) {
            return false;
        }
        float radiusDifference = Math.abs(tolerance - radius);
        return radiusDifference <= 1.0f || radiusDifference <= radius;
    }

    /**
     * Weighted mean in which the stored center counts as many times as its count. For example,
     * count 2 at x=10 merged with x=16 gives (2*10+16)/3 = 12, with count 3.
     */
    ClusterCenter merge(float circleY, float circleX, float circleRadius) {
        float count = this.count;
        float newPointX = (this.count * getX() + circleX) / (count + 1);
        float newPointY = (this.count * getY() + circleY) / (count + 1);
        float newRadius = (this.count * radius + circleRadius) / (count + 1);
        return new ClusterCenter(newPointX, newPointY, newRadius, this.count + 1);
    }

    int getCount() {
        return count;
    }

    public float getRadius() {
        return radius;
    }
}
