/*
 * Pairs a type string with a Bundle. Both are rejected at construction if null and are held in
 * final fields.
 */
package unnamed;

import android.os.Bundle;

public abstract class BundleEvent {
    public static final Companion Companion = new Companion(null);
    private final String type;
    private final Bundle data;

    public BundleEvent(String type, Bundle data) {
        Preconditions.checkNotNullParameter(type, "type");
        Preconditions.checkNotNullParameter(data, "data");
        this.type = type;
        this.data = data;
    }

    public static final class Companion {
        /**
         * The marker argument is ignored, and this constructor only forwards to the private one.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
