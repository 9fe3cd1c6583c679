/*
 * An IllegalStateException that keeps its own cause field and returns it from getCause; the
 * one-argument constructor leaves that cause null.
 */
package unnamed;

public class StateExceptionWithCause extends IllegalStateException {

    private Throwable cause;

    public StateExceptionWithCause(String message) {
        super(message);
    }

    @Override
    public Throwable getCause() {
        return this.cause;
    }

    public StateExceptionWithCause(String message, Throwable throwable) {
        super(message);
        this.cause = throwable;
    }
}
