/*
 * Wraps an AtomicBoolean so that one boolean can be read and written from several threads, each
 * get seeing the latest set.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AtomicFlag {
    private final AtomicBoolean value;

    public AtomicFlag(boolean initialValue) {
        value = new AtomicBoolean(initialValue);
    }

    public final boolean getValue() {
        return value.get();
    }

    public final void setValue(boolean newValue) {
        value.set(newValue);
    }
}
