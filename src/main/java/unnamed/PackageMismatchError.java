package unnamed;

/**
 * Error for a DPC package name that does not match the records in Play.
 */
public final class PackageMismatchError extends AppCatalogException {
    /**
     * This is the only instance; the private constructor blocks any others.
     */
    public static final PackageMismatchError INSTANCE = new PackageMismatchError();

    private PackageMismatchError() {
        super("The package name of the DPC does not match the records in Play.", null, 2, null);
    }
}
