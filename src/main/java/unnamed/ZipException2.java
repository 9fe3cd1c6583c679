package unnamed;

import java.io.IOException;

/**
 * Failure of a zip operation. The type tells a cancelled task from other failures.
 */
public class ZipException2 extends IOException {
    private static final long serialVersionUID = 1L;

    /** Why a zip operation failed. */
    public enum ErrorType {
        TASK_CANCELLED_EXCEPTION,
        UNKNOWN
    }

    private final ErrorType type;

    public ZipException2(String message) {
        this(message, ErrorType.UNKNOWN);
    }

    public ZipException2(Exception cause) {
        super(cause);
        this.type = ErrorType.UNKNOWN;
    }

    public ZipException2(String message, ErrorType type) {
        super(message);
        this.type = type;
    }

    public ErrorType getType() {
        return type;
    }
}
