/*
 * A TypeDescriptor whose type string is always the androidx credentials security-error type; its
 * nested companion carries no state.
 */
package unnamed;

public final class SecurityErrorType extends TypeDescriptor {

    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(ne1 $constructor_marker) {
            this();
        }
    }

    public SecurityErrorType() {
        super("androidx.credentials.TYPE_SECURITY_ERROR");
    }
}
