/*
 * Checked exception that keeps its cause in its own field and returns it from getCause, so the
 * single-argument constructor leaves the cause null.
 */
package unnamed;

public class WrappedException extends Exception {

    /**
     * Set only by the two-argument constructor; the cause is not passed to the superclass.
     */
    Exception cause;

    public WrappedException(String detailMessage) {
        super(detailMessage);
    }

    @Override
    public Throwable getCause() {
        return cause;
    }


    public WrappedException(String detailMessage, Exception cause) {
        super(detailMessage);
        this.cause = cause;

    }
}
