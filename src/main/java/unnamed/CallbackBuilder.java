/*
 * Builder keeping the last, possibly null, callback from setCallback; build wraps it in a
 * VersionedImpl with null as second argument.
 */
package unnamed;

import javax.annotation.Nullable;

final class CallbackBuilder extends Versioned.Builder {
    private Versioned.VersionedState callback;

    @Override final Versioned.Builder setCallback(@Nullable Versioned.VersionedState callback) {
        this.callback = callback;
        return this;
    }

    @Override public final Versioned build() {
        return new VersionedImpl(callback, null);
    }
}
