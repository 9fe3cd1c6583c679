package unnamed;

import java.io.IOException;

/**
 * Thrown when protocol message data is malformed. It may carry the part of the message that was
 * parsed before the fault.
 */
public class InvalidProtocolException extends IOException {
    private static final long serialVersionUID = 1L;

    private Object unfinishedMessage;

    public InvalidProtocolException(String description) {
        super(description);
    }

    static InvalidProtocolException invalidWireType() {
        return new InvalidProtocolException("Protocol message tag had invalid wire type.");
    }

    static InvalidProtocolException invalidEndTag() {
        return new InvalidProtocolException("Protocol message end-group tag did not match expected tag.");
    }

    static InvalidProtocolException recursionLimitExceeded() {
        return new InvalidProtocolException("Protocol message had too many levels of nesting.");
    }

    /**
     * Attaches the partly parsed message and returns this exception for throwing.
     */
    public InvalidProtocolException setUnfinishedMessage(Object message) {
        this.unfinishedMessage = message;
        return this;
    }
}
