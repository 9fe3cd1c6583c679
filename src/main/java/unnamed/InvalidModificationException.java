/*
 * Passes a fixed androidx.credentials error type string to TypeDescriptor; its Companion singleton
 * has only constructors and no state.
 */
package unnamed;

public final class InvalidModificationException extends TypeDescriptor {
    public static final Companion Companion = new Companion(null);

    public InvalidModificationException() {
        super("androidx.credentials.TYPE_INVALID_MODIFICATION_ERROR");
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

    }
}
