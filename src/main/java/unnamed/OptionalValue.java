/*
 * A Serializable present-or-absent holder. of returns a new PresentOptional, and absent returns
 * the shared AbsentOptional.INSTANCE.
 */
package unnamed;

import java.io.Serializable;

public abstract class OptionalValue implements Serializable {
    public abstract Object get();

    public abstract boolean isPresent();

    OptionalValue() {
    }

    public static OptionalValue of(Object obj) {
        return new PresentOptional(obj);
    }

    public static OptionalValue absent() {
        return AbsentOptional.INSTANCE;
    }
}
