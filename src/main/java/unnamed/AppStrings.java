/*
 * Re-exports R.string ids as plain int constants, so code outside the R package can name the
 * agent's account, VPN upgrade, telephony, kiosk and cleanup strings from one class.
 */
package unnamed;

import com.zalrenex.maas360.android.control.R;

/**
 * String resource ids of the account setup, VPN upgrade and telephony notices, taken from the
 * app's R.
 */
public final class AppStrings {

    /**
     * Each constant is read from R when this class is initialised, so it holds whatever id the
     * app's resources assign.
     */
    public static final int configure_google_account = R.string.configure_google_account;
    public static final int cisco_ac_upgrade_title = R.string.cisco_ac_upgrade_title;
    public static final int cisco_ac_upgrade_desc = R.string.cisco_ac_upgrade_desc;
    public static final int cisco_ac_upgrade_desc_det = R.string.cisco_ac_upgrade_desc_det;
    public static final int telephony_notification_title = R.string.telephony_notification_title;
    public static final int telephony_notification_msg = R.string.telephony_notification_msg;

    /**
     * Kiosk setup and previous-user cleanup strings; a vendor-specific enable prompt and setup
     * error sit beside the generic ones.
     */
    public static final int enable_kiosk_mode = R.string.enable_kiosk_mode;
    public static final int enable_kiosk_lenovo = R.string.enable_kiosk_lenovo;
    public static final int lenovo_kiosk_setup_error = R.string.lenovo_kiosk_setup_error;
    public static final int cancel = R.string.cancel;
    public static final int btn_text_continue = R.string.btn_text_continue;
    public static final int uninstall_apps = R.string.uninstall_apps;
    public static final int remove_apps_from_previous_user = R.string.remove_apps_from_previous_user;
    public static final int please_wait = R.string.please_wait;

    /**
     * The private constructor keeps the class from being instantiated outside itself, since it
     * only holds constants.
     */
    private AppStrings() {
    }
}
