package unnamed;

import java.util.List;

/**
 * This unchecked exception carries the names of missing required fields when they are known.
 */
public class MissingFieldsException extends RuntimeException {

    // Null when the missing fields could not be determined.
    private final List<String> missingFields;
    private static final long serialVersionUID = -7466929953374883507L;

    /**
     * Use this when field names cannot be determined. The field list is then null.
     */
    public MissingFieldsException(ProtoMessage message) {
        super(
                "Message was missing required fields.  (Lite runtime could not determine which "
                        + "fields were missing).");
        missingFields = null;
    }

    /**
     * The list is kept as given and also used to build the message.
     */
    public MissingFieldsException(List<String> missingFields) {
        super(buildMessage(missingFields));
        this.missingFields = missingFields;
    }

    /**
     * Constructs an error message for the given missing fields in the format:
     * "Message missing required fields: field1, field2, ..."
     *
     * @param missingFields The field names missing
     * @return The constructed message
     */
    private static String buildMessage(List<String> missingFields) {
        // For example, ["a", "b"] gives "Message missing required fields: a, b". An empty list
        // gives only the prefix. A null list throws NullPointerException in the loop.
        StringBuilder description = new StringBuilder();
        description.append("Message missing required fields: ");
        boolean first = true;
        for (String field : missingFields) {
            if (first) {
                first = false;
            } else {
                description.append(", ");
            }
            description.append(field);
        }
        return description.toString();
    }

    /**
     * Wraps this exception's message in an InvalidProtocolException.
     *
     * @return A new exception carrying the same message
     */
    public InvalidProtocolException toInvalidProtocolException() {
        return new InvalidProtocolException(getMessage());
    }
}
