/*
 * Credential error type for an opt-out, identified by the androidx.credentials opt-out type string
 * passed to the base descriptor.
 */
package unnamed;

public final class CredentialOptOutError extends TypeDescriptor {
    public static final Companion Companion = new Companion(null);

    /**
     * Holds no state; the public constructor taking a marker only delegates to the private one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    public CredentialOptOutError() {
        super("androidx.credentials.TYPE_OPT_OUT_ERROR");
    }
}
