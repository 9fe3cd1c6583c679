/*
 * Three configuration outcomes: still pending, succeeded, or failed.
 */
package unnamed;

public enum ConfigurationState {
    PENDING,
    CONFIGURATION_SUCCESS,
    CONFIGURATION_FAILED
}
