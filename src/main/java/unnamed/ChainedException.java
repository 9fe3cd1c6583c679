/*
 * Checked exception that keeps its optional cause in its own field; getCause returns that field,
 * which is null when no cause was given.
 */
package unnamed;

public class ChainedException extends Exception {

    private Throwable cause;


    public ChainedException(String message) {
        super(message);

    }

    @Override
    public Throwable getCause() {
        return cause;
    }

    public ChainedException(String message, Throwable cause) {
        super(message);
        this.cause = cause;
    }
}
