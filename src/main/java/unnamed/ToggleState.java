/*
 * Three-way state: enabled, disabled, or not applicable.
 */
package unnamed;

public enum ToggleState {
    ENABLED, DISABLED, NOT_APPLICABLE;
}
