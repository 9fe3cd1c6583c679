/*
 * Immutable holder of one Int64Pair, tagged as field 1 and created through its Builder. The value
 * is null when setValue was never called.
 */
package unnamed;

public final class ValueHolder5 {

    /**
     * Built with no value set, so getValue on this instance returns null.
     */
    private static final ValueHolder5 DEFAULT = new ValueHolder5.Builder().build();

    private final Int64Pair value;

    ValueHolder5(Int64Pair value) {
        this.value = value;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @TagField(tag = 1)
    public Int64Pair getValue() {
        return this.value;
    }

    public static final class Builder {
        private Int64Pair value = null;

        Builder() {
        }

        public ValueHolder5 build() {
            return new ValueHolder5(this.value);
        }

        public Builder setValue(Int64Pair int64Pair) {
            this.value = int64Pair;
            return this;
        }
    }
}
