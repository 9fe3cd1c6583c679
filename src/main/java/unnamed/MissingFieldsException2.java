/*
 * Unchecked failure for a message that lacks required fields; it converts into
 * InvalidProtocolException2 carrying the same text.
 */
package unnamed;

public final class MissingFieldsException2 extends RuntimeException {
    public MissingFieldsException2(ExtendedMarker extendedMarker) {
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }

    public final InvalidProtocolException2 toInvalidProtocolBufferException() {
        return new InvalidProtocolException2(getMessage());
    }
}
