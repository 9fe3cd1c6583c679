package unnamed;

/**
 * Indicates a failure which occurred due to an internal unexpected error.
 */
public final class InternalErrorException extends RequestException {
    public InternalErrorException(Exception exception) {
        this("The call failed because of an internal error.", exception, null);
    }

    public InternalErrorException(String message, Throwable cause, String msgId) {
        super(message, cause, msgId);
    }

    public InternalErrorException(Throwable cause, String msgId) {
        this("The call failed because of an internal error.", cause, msgId);
    }
}
