/*
 * Immutable snapshot of four connection pool counts (leased, pending, available and max), fixed in
 * the constructor and read back through getters or toString.
 */
package unnamed;

public class ConnectionPoolStats {
    private final int leased;

    /**
     * Has no getter, so toString is the only place this count is exposed.
     */
    private final int pending;

    private final int available;

    private final int max;

    public ConnectionPoolStats(
            final int leased,
            final int pending,
            final int available,
            final int max) {
        super();
        this.leased = leased;
        this.pending = pending;
        this.available = available;
        this.max = max;
    }

    public int getAvailable() {
        return this.available;
    }

    public int getLeased() {
        return this.leased;
    }

    public int getMax() {
        return this.max;
    }

    @Override
    public String toString() {
        // For counts 2, 1, 3 and 10 in constructor order, this yields "[leased: 2; pending: 1;
        // available: 3; max: 10]".
        final StringBuilder buffer = new StringBuilder();
        buffer.append("[leased: ");
        buffer.append(this.leased);
        buffer.append("; pending: ");
        buffer.append(this.pending);
        buffer.append("; available: ");
        buffer.append(this.available);
        buffer.append("; max: ");
        buffer.append(this.max);
        buffer.append("]");
        return buffer.toString();
    }

}
