/*
 * Exception that passes a message and cause to WrappedIOException3.
 */
package unnamed;

public class WrappedException3 extends WrappedIOException3 {

    private static final long serialVersionUID = 1L;

    public WrappedException3(String message, Throwable t) {
        super(message, t);
    }

}
