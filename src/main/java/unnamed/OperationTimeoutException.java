package unnamed;

import java.io.InterruptedIOException;

/**
 * Exception thrown when an operation times out
 *
 */
public class OperationTimeoutException extends InterruptedIOException {
    private static final long serialVersionUID = -4816682903149535989L;

    /**
     * @param msg
     *            The exception message
     */
    public OperationTimeoutException(String msg) {
        // The message is passed unchanged. Being an InterruptedIOException, it is also caught by
        // IOException handlers.
        super(msg);
    }
}
