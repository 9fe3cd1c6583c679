/*
 * Actions a tray menu can ask for: minimize, open, quit, or refresh host names or preferences.
 */
package unnamed;

public enum TrayAction {
    MINIMIZE,
    OPEN,
    QUIT,
    REFRESHHOSTNAMES,
    REFRESHPREFS
}
