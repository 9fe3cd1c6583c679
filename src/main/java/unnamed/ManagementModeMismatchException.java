/*
 * One shared exception instance signals that the device's management mode differs from the one in
 * a migration token. Its stack trace comes from class initialisation, not from the throw site.
 */
package unnamed;

public final class ManagementModeMismatchException extends AppCatalogException {
    public static final ManagementModeMismatchException INSTANCE = new ManagementModeMismatchException();

    private ManagementModeMismatchException() {
        super("The management mode of the device does not match what is specified in the migration token.", null, 2, null);
    }
}
