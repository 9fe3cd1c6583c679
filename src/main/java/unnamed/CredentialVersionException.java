/*
 * Passes a fixed type string to TypeDescriptor from its no-argument constructor and exposes one
 * shared, stateless Companion instance.
 */
package unnamed;

public final class CredentialVersionException extends TypeDescriptor {

    public static final Companion Companion = new Companion(null);

    public CredentialVersionException() {
        super("androidx.credentials.TYPE_VERSION_ERROR");
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private Companion() {
        }
    }
}
