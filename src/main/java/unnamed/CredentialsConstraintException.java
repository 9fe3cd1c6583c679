/*
 * TypeDescriptor fixed to the androidx.credentials type-constraint error string, plus an empty
 * Companion whose marker constructor delegates to its private one.
 */
package unnamed;

public final class CredentialsConstraintException extends TypeDescriptor {

    public static final Companion Companion = new Companion(null);

    public CredentialsConstraintException() {
        super("androidx.credentials.TYPE_CONSTRAINT_ERROR");
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private Companion() {
        }
    }
}
