/*
 * IllegalStateException whose cause is kept in its own field and returned by getCause().
 */
package unnamed;

public class CauseAwareStateException extends IllegalStateException {
    private Throwable cause;

    CauseAwareStateException(final String message, final Throwable cause) {
        super(message);
        this.cause = cause;
    }

    @Override
    public Throwable getCause() {
        return this.cause;
    }
}
