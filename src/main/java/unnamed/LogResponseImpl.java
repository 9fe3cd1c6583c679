/*
 * Immutable value object holding the wait in milliseconds before the next request, with equality
 * by that wait.
 */
package unnamed;

final class LogResponseImpl extends WaitTimeResponse {

    private final long waitMillis;

    LogResponseImpl(long waitMillis) {
        this.waitMillis = waitMillis;
    }

    @Override public long getNextRequestWaitMillis() {
        return waitMillis;
    }

    @Override public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares wait times with any WaitTimeResponse, not just this class, so an instance of
        // another subclass with the same wait is equal.
        if (o instanceof WaitTimeResponse) {
            WaitTimeResponse that = (WaitTimeResponse) o;
            return (waitMillis == that.getNextRequestWaitMillis());
        }
        return false;
    }

    @Override public int hashCode() {
        // Folds the 64-bit wait into 32 bits by XORing its two halves, then XORs the result with
        // 1000003; for example, a waitMillis of 5 gives 1000003 ^ 5 = 1000006.
        int h = 1000003;
        h ^= (int) ((waitMillis >>> 32) ^ waitMillis);
        return h;
    }

    @Override public String toString() {
        return "LogResponse{" + "nextRequestWaitMillis=" + waitMillis + "}";
    }
}
