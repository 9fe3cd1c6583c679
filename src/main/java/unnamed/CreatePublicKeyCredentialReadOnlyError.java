/*
 * Error descriptor that passes the fixed type string androidx.credentials.TYPE_READ_ONLY_ERROR to
 * the TypeDescriptor constructor. The nested Companion holds no state and exists as one static
 * instance.
 */
package unnamed;

/**
 * Error type for a read-only failure.
 */
public final class CreatePublicKeyCredentialReadOnlyError extends TypeDescriptor {

    public static final String TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_READ_ONLY_ERROR =
            "androidx.credentials.TYPE_READ_ONLY_ERROR";

    public CreatePublicKeyCredentialReadOnlyError() {
        super(TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_READ_ONLY_ERROR);
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(SyntheticMarker marker) {
            this();
        }

        private Companion() {

        }
    }
}
