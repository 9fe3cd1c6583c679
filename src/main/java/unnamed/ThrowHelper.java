/*
 * Rethrows a flow abort unless its owner is the very object passed in.
 */
package unnamed;

public final class ThrowHelper {
    public static final void rethrowIfNotSame(FlowAbortException exception, Object owner) {
        if (exception.owner != owner) {
            throw exception;
        }
    }
}
