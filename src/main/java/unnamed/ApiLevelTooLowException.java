/*
 * Defines one shared, prebuilt failure for devices whose Android version is too old; the private
 * constructor makes INSTANCE the only object.
 */
package unnamed;

public final class ApiLevelTooLowException extends AppCatalogException {
    public static final ApiLevelTooLowException INSTANCE = new ApiLevelTooLowException();

    private ApiLevelTooLowException() {
        super("The API level of the device is too low. The device needs to be running at least Android 9. Work profiles on company-owned devices need at least Android 11.", null, 2, null);
    }
}
