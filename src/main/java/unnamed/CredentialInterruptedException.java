/*
 * Signals that credential creation was interrupted by passing the platform's TYPE_INTERRUPTED type
 * string and the caller's message to the parent constructor; the static companion holds no state.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CredentialInterruptedException extends TypedException3 {

    public static final Companion companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public CredentialInterruptedException(CharSequence charSequence) {
        super("android.credentials.CreateCredentialException.TYPE_INTERRUPTED", charSequence);
    }
}
