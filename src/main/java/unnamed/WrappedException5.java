/*
 * A checked exception that keeps its cause in its own field. getCause returns that field, which
 * stays null after the message-only constructor.
 */
package unnamed;

public class WrappedException5 extends Exception {

    private Throwable cause;

    public WrappedException5(String message) {
        super(message);
    }

    @Override
    public Throwable getCause() {
        return this.cause;
    }

    public WrappedException5(String msg, Throwable cause) {
        super(msg);
        this.cause = cause;
    }

}
