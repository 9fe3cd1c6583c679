/*
 * A TypedException fixed to the interrupted get-credential type string that carries only the
 * caller's message. The Companion has no members, and its public constructor ignores its marker
 * argument.
 */
package unnamed;

public final class InterruptedCredentialException extends TypedException {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultArgsMarker defaultArgsMarker) {
            this();
        }

        private Companion() {
        }
    }

    public InterruptedCredentialException(CharSequence charSequence) {
        super("android.credentials.GetCredentialException.TYPE_INTERRUPTED", charSequence);
    }
}
