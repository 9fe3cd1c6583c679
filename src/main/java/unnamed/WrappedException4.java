/*
 * Unchecked exception that carries another throwable as its cause.
 */
package unnamed;

public class WrappedException4 extends RuntimeException {
    private static final long serialVersionUID = 1;

    public WrappedException4(Throwable th) {
        super(th);
    }
}
