/*
 * Wraps one fixed value so that getValue returns it on every call. Two suppliers are equal when
 * their values are the same object or equal.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;

import javax.annotation.CheckForNull;

final class ConstantSupplier implements Serializable, ValueSupplier2 {

    final Object value;

    ConstantSupplier(Object value) {
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final boolean equals(@CheckForNull Object obj) {
        if (obj instanceof ConstantSupplier) {
            ConstantSupplier that = (ConstantSupplier) obj;
            return value == that.value || value.equals(that.value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A one-element array hashes to 31 plus the value's hash, so a value whose hash is 5 gives
        // 36.
        return Arrays.hashCode(new Object[]{value});
    }

    @Override
    public final String toString() {
        return "Suppliers.ofInstance(" + value.toString() + ")";
    }
}
