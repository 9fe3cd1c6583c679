package unnamed;

/** Holds a message and an optional status code. */
final class ErrorStatus extends ValueHolder7 {

    private final String message;
    private final boolean silent;
    private final int code;

    ErrorStatus(int errorCode, String message) {
        super(errorCode);
        this.message = message;
        // With this constructor getCode returns 0, the same as an explicit status of 0; use
        // isSilent to tell the two apart.
        this.code = 0;
        this.silent = false;
    }

    /** Returns the status code, or 0 if none was given. */
    int getCode() {
        return code;
    }

    /** Returns true if the status was created with a status code. */
    boolean isSilent() {
        return silent;
    }

    /**
     * Only this constructor sets silent, even when internalStatus is 0.
     */
    ErrorStatus(int errorCode, String message, int internalStatus) {
        super(errorCode);
        this.message = message;
        this.code = internalStatus;
        this.silent = true;
    }

    /** Returns the message. */
    String getMessage() {
        return message;
    }

}
