package unnamed;

public final class ProcessingException extends Exception {
    /**
     * The code is accepted but not stored.
     *
     * @param errorMessage the error message
     */
    ProcessingException(int code, String errorMessage, Throwable throwable) {
        // Only the message and cause are kept and returned by getMessage and getCause.
        super(errorMessage, throwable);
    }
}
