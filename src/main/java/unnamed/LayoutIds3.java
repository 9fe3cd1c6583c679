/*
 * Copies the generated R.layout ids of the enrollment screens and dialogs into named fields, so
 * that other code can refer to them through this class.
 */
package unnamed;

/**
 * Layout resource ids of the app, by resource name.
 */
public final class LayoutIds3 {
    /**
     * Each field takes the R.layout id of the same name, so renaming a layout file means renaming
     * its field here.
     */
    public static final int activity_enrollment_amapi_show_settings_screen = R.layout.activity_enrollment_amapi_show_settings_screen;
    public static final int activity_enrollment_prompt_device_name = R.layout.activity_enrollment_prompt_device_name;
    public static final int end_user_input_activity = R.layout.end_user_input_activity;
    public static final int enrollment_cct = R.layout.enrollment_cct;
    public static final int enrollment_create_google_user = R.layout.enrollment_create_google_user;
    public static final int enrollment_dialog_need_help = R.layout.enrollment_dialog_need_help;
    public static final int enrollment_error_additional_dialog = R.layout.enrollment_error_additional_dialog;
}
