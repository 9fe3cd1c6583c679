package unnamed;

/**
 * Immutable enabled flag with its timestamp; priority is always 0.
 */
public class TimestampedFlag implements BaseItem {
    private final boolean enabled;
    private final long timestamp;

    public TimestampedFlag(long j, boolean z) {
        this.timestamp = j;
        this.enabled = z;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public long getTimestamp() {
        return this.timestamp;
    }
}
