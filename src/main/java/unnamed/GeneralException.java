/*
 * Final exception type whose three constructors (message, message with cause, cause alone) forward
 * directly to InternalRuntimeException.
 */
package unnamed;

public final class GeneralException extends InternalRuntimeException {
    private static final long serialVersionUID = 1;

    public GeneralException(String str) {
        super(str);
    }

    public GeneralException(String str, Throwable th) {
        super(str, th);
    }

    public GeneralException(Throwable th) {
        super(th);
    }
}
