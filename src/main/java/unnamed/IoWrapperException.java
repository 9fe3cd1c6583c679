/*
 * An IOException that keeps its cause in its own field and returns that field from getCause; it is
 * null when built with only a message.
 */
package unnamed;

import java.io.IOException;

public class IoWrapperException extends IOException {
    private Throwable cause;

    public IoWrapperException(String message) {
        super(message);
    }

    @Override
    public Throwable getCause() {
        return this.cause;
    }

    public IoWrapperException(String message, Throwable cause) {
        super(message);
        this.cause = cause;
    }
}
