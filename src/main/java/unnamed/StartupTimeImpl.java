/*
 * Immutable StartupTime holding three long readings fixed at construction, with value equality and
 * a text form.
 */
package unnamed;

final class StartupTimeImpl extends StartupTime {
    private final long epochMillis;
    private final long elapsedRealtime;
    private final long uptimeMillis;

    StartupTimeImpl(long epochMillis, long elapsedRealtime, long uptimeMillis) {
        this.epochMillis = epochMillis;
        this.elapsedRealtime = elapsedRealtime;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public long getEpochMillis() {
        return this.epochMillis;
    }

    @Override
    public long getElapsedRealtime() {
        return this.elapsedRealtime;
    }

    @Override
    public long getUptimeMillis() {
        return this.uptimeMillis;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof StartupTime) {
            StartupTime that = (StartupTime)other;
            return this.epochMillis == that.getEpochMillis() && this.elapsedRealtime == that.getElapsedRealtime() && this.uptimeMillis == that.getUptimeMillis();
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Each long is folded to 32 bits by XOR of its high and low halves, then mixed in by XOR
        // and multiplication by 1000003. For example, epochMillis 1 starts h at 1 ^ 1000003 =
        // 1000002 before the first multiply. Equal values always give equal hashes, which keeps
        // hashCode consistent with equals.
        long h$ = this.epochMillis;
        int h = (int)(h$ ^ h$ >>> 32) ^ 1000003;
        h *= 1000003;
        h$ = this.elapsedRealtime;
        h ^= (int)(h$ ^ h$ >>> 32);
        h *= 1000003;
        h$ = this.uptimeMillis;
        h ^= (int)(h$ >>> 32 ^ h$);
        return h;
    }

    @Override
    public String toString() {
        return "StartupTime{epochMillis=" + this.epochMillis + ", elapsedRealtime=" + this.elapsedRealtime + ", uptimeMillis=" + this.uptimeMillis + "}";
    }
}
