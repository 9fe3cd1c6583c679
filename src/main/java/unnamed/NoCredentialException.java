/*
 * Exception tagged with the Android credential-manager no-credential type string and carrying a
 * caller-supplied message.
 */
package unnamed;

public final class NoCredentialException extends TypedException {
    public static final Companion Companion = new Companion(null);

    public NoCredentialException(CharSequence charSequence) {
        super("android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL", charSequence);
    }

    /**
     * Has no members; the marker constructor only delegates to the private one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
