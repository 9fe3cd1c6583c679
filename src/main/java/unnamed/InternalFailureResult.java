/*
 * Wraps an internal exception in an AppCatalogException with a null second argument.
 */
package unnamed;

public final class InternalFailureResult extends AppCatalogException {
    public InternalFailureResult(Exception internalException) {
        super(internalException, null);
    }
}
