/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package unnamed;

public class DataException extends RuntimeException {
    private static final long serialVersionUID = 319558534317118022L;

    public DataException( String message) {
        super(message);
    }
}
