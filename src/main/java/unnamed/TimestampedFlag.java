package unnamed;

/**
 * Immutable enabled flag with its timestamp; its type is always 0, the time row.
 */
public class TimestampedFlag implements ResultItem {
    private final boolean enabled;
    private final long timestamp;

    public TimestampedFlag(long j, boolean z) {
        this.timestamp = j;
        this.enabled = z;
    }

    @Override
    public int getType() {
        return 0;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public long getTimestamp() {
        return this.timestamp;
    }
}
