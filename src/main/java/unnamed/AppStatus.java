/*
 * Lists the install and update states an app can be in.
 */
package unnamed;

public enum AppStatus {
    FREE_NOT_INSTALLED,
    INSTALLED,
    UPDATE_PENDING,
    HIGHER_VERSION_INSTALLED,
    PAID_NOT_INSTALLED
}
