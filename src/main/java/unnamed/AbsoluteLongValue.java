/*
 * Wraps one long as a SignedValue: sorting puts negative and non-negative values into separate
 * type-order groups and, inside a group, orders by absolute value.
 */
package unnamed;

import java.util.Arrays;

public final class AbsoluteLongValue extends SignedValue {

    private final long value;

    AbsoluteLongValue(final long value) {
        this.value = value;
    }

    @Override
    protected final int getTypeOrder() {
        // Negative values pass 32 to typeOrderOf and all others pass 0, so the sign alone picks
        // the group.
        return typeOrderOf(this.value < 0L ? (byte)32 : (byte)0);
    }

    public long getValue() {
        return value;
    }

    @Override
    public final int compareTo(final Object obj) {
        final SignedValue that = (SignedValue)obj;
        if (getTypeOrder() != that.getTypeOrder()) {
            return getTypeOrder() - that.getTypeOrder();
        } else {
            // Equal type orders are taken to mean the other object is also an AbsoluteLongValue;
            // any other SignedValue reaching here throws ClassCastException.
            final AbsoluteLongValue that1 = (AbsoluteLongValue)that;
            // Magnitudes are compared even among negatives, so -5 sorts after -3 because 5 > 3.
            final long thisValue = Math.abs(this.value);
            final long theOtherValue = Math.abs(that1.value);
            if (thisValue < theOtherValue) {
                return -1;
            } else if (thisValue > theOtherValue) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final AbsoluteLongValue that = (AbsoluteLongValue)obj;
        return this.value == that.value;
    }

    @Override
    public final int hashCode() {
        // Equal values share both parts, keeping this consistent with equals.
        return Arrays.hashCode(new Object[]{
                getTypeOrder(), this.value
        });
    }

    @Override
    public final String toString() {
        return Long.toString(this.value);
    }
}
