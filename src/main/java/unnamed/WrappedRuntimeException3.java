package unnamed;

/**
 * An unchecked exception which wraps another exception.
 * 
 * @see #getCause()
 */
public class WrappedRuntimeException3 extends RuntimeException {
    
    /**
     * The message is the cause's toString, or null for a null cause, as with
     * RuntimeException(Throwable).
     */
    public WrappedRuntimeException3(final Throwable cause) {
        super(cause);
    }
}
