/*
 * Single shared AppCatalogException with the fixed message "Unknown error.".
 */
package unnamed;

public final class UnknownError extends AppCatalogException {

    public static final UnknownError INSTANCE = new UnknownError();

    private UnknownError() {
        super("Unknown error.", null, 2, null);
    }
}
