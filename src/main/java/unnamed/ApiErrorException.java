/*
 * Carries an error message together with a SessionStore of details, handing the message to
 * WrappedException2 and returning the details unchanged from getDetails.
 */
package unnamed;

public class ApiErrorException extends WrappedException2 {
    private static final long serialVersionUID = -8646722842745617323L;
    private final SessionStore details;

    public ApiErrorException(String message, SessionStore details) {
        super(message);
        this.details = details;
    }

    public SessionStore getDetails() {
        return details;
    }
}
