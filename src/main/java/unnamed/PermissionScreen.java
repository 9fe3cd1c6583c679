/*
 * Choices among the rationale, usage-permission, exact-alarm-permission and location-settings
 * screens.
 */
package unnamed;

public enum PermissionScreen {
    SHOW_RATIONALE_SCREEN,
    DO_NOT_SHOW_RATIONALE_SCREEN,
    SHOW_USAGE_PERMISSION_SCREEN,
    SHOW_EXACT_ALARM_PERMISSION_SCREEN,
    SHOW_LOCATION_SETTINGS_SERVICE
}
