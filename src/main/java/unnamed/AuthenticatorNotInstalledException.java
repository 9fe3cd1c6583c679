/*
 * Signals a missing authenticator app by passing a fixed message and the
 * AUTHENTICATOR_NOT_INSTALLED reason to AuthException.
 */
package unnamed;

public class AuthenticatorNotInstalledException extends AuthException {
    public AuthenticatorNotInstalledException() {
        super("microsoft authenticator app not installed", Reason.AUTHENTICATOR_NOT_INSTALLED);
    }
}
