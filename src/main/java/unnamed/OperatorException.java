package unnamed;

/**
 * Exception carrying a message and an optional cause.
 */
public class OperatorException extends WrappedException5 {
    @SuppressWarnings("WeakerAccess")
    public OperatorException(final String message) {
        super(message);
    }

    /**
     * Keeps the cause so the underlying failure stays in the stack trace.
     */
    @SuppressWarnings("WeakerAccess")
    public OperatorException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
