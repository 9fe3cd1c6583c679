/*
 * Runtime exception that keeps its cause in its own field instead of passing it to the superclass.
 */
package unnamed;

public class WrappedCauseException extends RuntimeException {
    private Throwable cause;

    public WrappedCauseException(String str, Throwable th) {
        super(str);
        this.cause = th;
    }

    @Override
    public Throwable getCause() {
        return this.cause;
    }
}
