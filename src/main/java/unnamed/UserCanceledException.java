/*
 * Exception whose type is fixed to the Android credentials user-canceled type string, so only the
 * message is supplied. Its stateless Companion has a public constructor that ignores its
 * DefaultArgsMarker argument and calls the private one.
 */
package unnamed;

public final class UserCanceledException extends TypedException {

    public static final Companion companion = new Companion(null);

    public UserCanceledException(CharSequence errorMessage) {
        super("android.credentials.GetCredentialException.TYPE_USER_CANCELED", errorMessage);
    }

    public static final class Companion {

        public Companion(DefaultArgsMarker defaultArgsMarker) {
            this();
        }

        private Companion() {
        }
    }
}
