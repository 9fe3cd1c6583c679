/*
 * One shared instance, built by the private constructor, passes a fixed message and 2 to
 * AppCatalogException.
 */
package unnamed;

public final class WrongDeviceTokenException extends AppCatalogException {

    public static final WrongDeviceTokenException INSTANCE = new WrongDeviceTokenException();

    private WrongDeviceTokenException() {
        super("The management token is meant for a different device.", null, 2, null);
    }

}
