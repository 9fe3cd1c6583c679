/*
 * Checked exception created from either a message or a wrapped cause.
 */
package unnamed;

public class GenericException extends Exception {
    private static final long serialVersionUID = 1L;

    public GenericException(Throwable cause) {
        super(cause);
    }

    public GenericException(String msg) {
        super(msg);
    }
}
