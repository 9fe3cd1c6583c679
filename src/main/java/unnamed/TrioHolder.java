/*
 * Holds the first three cluster centers of an array. The array needs at least three elements, or
 * the constructor throws ArrayIndexOutOfBoundsException; extra elements are ignored.
 */
package unnamed;

public final class TrioHolder {
    private final ClusterCenter first;
    private final ClusterCenter second;
    private final ClusterCenter third;

    public TrioHolder(final ClusterCenter[] centers) {
        this.first = centers[0];
        this.second = centers[1];
        this.third = centers[2];
    }

    public ClusterCenter getFirst() {
        return first;
    }

    public ClusterCenter getSecond() {
        return second;
    }

    public ClusterCenter getThird() {
        return third;
    }
}
