package unnamed;

/**
 * Layout resource ids of the app, by resource name.
 */
public final class Layouts {
    public static final int lenovo_kiosk_dialog = R.layout.lenovo_kiosk_dialog;
    public static final int nfc_admin_enrollment_activity_layout = R.layout.nfc_admin_enrollment_activity_layout;
    public static final int remove_app_item = R.layout.remove_app_item;
    public static final int signout_activity_layout = R.layout.signout_activity_layout;
}
