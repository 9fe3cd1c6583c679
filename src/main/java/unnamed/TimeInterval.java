/*
 * Immutable pair of start and end times in milliseconds, created through IntervalBuilder, whose
 * fields both default to 0. No check ties start to end, so an interval may end before it starts.
 */
package unnamed;

public final class TimeInterval {
    private static final TimeInterval EMPTY;

    static {
        // Built once from a default builder, so both bounds are 0.
        EMPTY = new IntervalBuilder().build();
    }

    private final long startMillis;
    private final long endMillis;

    TimeInterval(final long startMillis, final long endMillis) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    public static final class IntervalBuilder {
        private long startMillis;
        private long endMillis;

        IntervalBuilder() {
            this.startMillis = 0L;
            this.endMillis = 0L;
        }

        public TimeInterval build() {
            return new TimeInterval(this.startMillis, this.endMillis);
        }

        /**
         * Each setter returns the same builder so calls can be chained before build.
         */
        public IntervalBuilder setEndMillis(final long endMillis) {
            this.endMillis = endMillis;
            return this;
        }

        public IntervalBuilder setStartMillis(final long startMillis) {
            this.startMillis = startMillis;
            return this;
        }
    }

    public static IntervalBuilder builder() {
        return new IntervalBuilder();
    }

    @TagField(tag = 2)
    public long getEndMillis() {
        return this.endMillis;
    }

    @TagField(tag = 1)
    public long getStartMillis() {
        return this.startMillis;
    }
}
