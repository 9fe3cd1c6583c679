/*
 * Immutable pair of two long values, built through a Builder whose fields start at zero; the
 * accessors carry tag numbers 1 and 2.
 */
package unnamed;

public final class Int64Pair {

    private final long first;
    private final long second;

    Int64Pair(long first, long second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Both values are zero here, since the builder is built without any setter calls.
     */
    private static final Int64Pair EMPTY = new Builder().build();

    /** Returns a new builder. */
    public static Builder builder() {
        return new Builder();
    }

    @TagField(tag = 1)
    public long first() { return first; }

    @TagField(tag = 2)
    public long second() { return second; }

    public static final class Builder {
        private long first = 0L;
        private long second = 0L;

        Builder() {}

        public Int64Pair build() {
            return new Int64Pair(first, second);
        }

        /**
         * Each setter returns the same builder, so calls chain before build.
         */
        public Builder setFirst(long first) {
            this.first = first;
            return this;
        }

        public Builder setSecond(long second) {
            this.second = second;
            return this;
        }
    }
}
