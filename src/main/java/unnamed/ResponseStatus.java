package unnamed;

import org.w3c.dom.Document;

/**
 * The server's response to a portal request (see PortalMessage): its type, whether it succeeded,
 * the error code and string, and the returned parameters.
 */
public class ResponseStatus extends PortalMessage {

    private ResponseStatus(PortalMessage message) {
        super(message.getType(), message.isStatus());
        setErrorCode(message.getErrorCode());
        setErrorString(message.getErrorString());
        setParams(message.getParams());
    }

    /** Null when the XML cannot be parsed or holds no Response element. */
    public static ResponseStatus parse(String xml) {
        return from(PortalMessage.parse(xml));
    }

    public static ResponseStatus parseDocument(Document document) {
        return from(PortalMessage.parseDocument(document));
    }

    private static ResponseStatus from(PortalMessage message) {
        return message != null ? new ResponseStatus(message) : null;
    }
}
