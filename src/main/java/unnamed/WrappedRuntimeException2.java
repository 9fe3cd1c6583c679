/*
 * Unchecked exception that wraps a cause with a message, so checked failures can pass through
 * methods that cannot declare them.
 */
package unnamed;

public final class WrappedRuntimeException2 extends RuntimeException {
    public WrappedRuntimeException2(String msg, Throwable t) {
        super(msg, t);
    }
}
