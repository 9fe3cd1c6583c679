/*
 * Keeps a response code and time stamp in final fields and compares by value with any Outcome,
 * reading the other side through its getters.
 */
package unnamed;

/**
 * The Outcome that Outcome.of builds: a response code and its time stamp, as given.
 */
final class OutcomeImpl extends Outcome {

    private final int code;
    private final long timeMillis;

    OutcomeImpl(int code, long timeMillis) {
        this.code = code;
        this.timeMillis = timeMillis;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public long getTimeMillis() {
        return timeMillis;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Outcome)) {
            return false;
        }
        Outcome other = (Outcome) obj;
        return code == other.getCode() && timeMillis == other.getTimeMillis();
    }

    @Override
    public int hashCode() {
        // Multiplies the code mixed with an odd constant, then XORs in the time folded to 32 bits
        // as Long.hashCode folds it, so equal code and time give equal hashes.
        return (code ^ 1000003) * 1000003 ^ (int) ((timeMillis >>> 32) ^ timeMillis);
    }

    @Override
    public String toString() {
        return "Outcome{code=" + code + ", timeMillis=" + timeMillis + "}";
    }
}
