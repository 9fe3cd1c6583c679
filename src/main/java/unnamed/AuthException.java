/*
 * Checked exception pairing a message with a Reason: authenticator not installed, or
 * reauthentication required.
 */
package unnamed;

public class AuthException extends Exception {
    private final Reason reason;

    enum Reason {
        AUTHENTICATOR_NOT_INSTALLED,
        REAUTHENTICATION_REQUIRED
    }

    public AuthException(String message, final Reason reason) {
        super(message);
        this.reason = reason;
    }
}
