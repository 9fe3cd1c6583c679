/*
 * Unchecked exception carrying a message, a cause or both, passed straight to RuntimeException.
 */
package unnamed;

public class InternalRuntimeException extends RuntimeException
{
    /**
     * Fixed serial version so serialized instances stay compatible across builds.
     */
    static final long serialVersionUID = -4086729973971783390L;

    public InternalRuntimeException(final String s) {
        super(s);
    }

    public InternalRuntimeException(final String s, final Throwable t) {
        super(s, t);
    }

    public InternalRuntimeException(final Throwable t) {
        super(t);
    }
}
