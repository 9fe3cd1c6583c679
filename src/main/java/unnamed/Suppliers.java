package unnamed;

import java.util.function.Supplier;

/**
 * Null-safe use of suppliers.
 */
public final class Suppliers {

    private Suppliers() {
    }

    /** The supplier's value, or null when there is no supplier. */
    public static <T> T get(Supplier<T> supplier) {
        return supplier == null ? null : supplier.get();
    }
}
