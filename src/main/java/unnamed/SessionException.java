/*
 * Adds only a message constructor to DataIOException; the fixed serialVersionUID keeps its
 * serialized form stable.
 */
package unnamed;

/**
 * For exceptions raised during session.
 */
public class SessionException extends DataIOException {

    private static final long serialVersionUID = -23506263930279460L;

    public SessionException(final String message) {
        super(message);
    }

}
