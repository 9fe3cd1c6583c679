/*
 * Names four kiosk states by the StringResourceIds2 identifiers used for their text.
 */
package unnamed;

public interface KioskStatus {
    int EXITED = StringResourceIds2.kiosk_exited;
    int IN_PROGRESS = StringResourceIds2.kiosk_in_progress;
    int ENABLED = StringResourceIds2.kiosk_enabled;
    int ERROR = StringResourceIds2.kiosk_error;
}
