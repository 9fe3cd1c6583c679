/*
 * Unchecked state exception that keeps the underlying cause attached to its message.
 */
package unnamed;

public class StateException extends IllegalStateException {
    private static final long serialVersionUID = -8243587425648536702L;

    public StateException(final String sMessage, final Throwable original) {
        super(sMessage, original);
    }
}
