/*
 * Builds a CancellationException with the given message and attaches the given cause through
 * initCause before returning it.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CancellationFactory {
    public static final CancellationException create(String message, Throwable cause) {
        CancellationException exception = new CancellationException(message);
        exception.initCause(cause);
        return exception;
    }
}
