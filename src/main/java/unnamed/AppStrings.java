package unnamed;

import com.zalrenex.maas360.android.control.R;

/**
 * String resource ids of the account setup, VPN upgrade and telephony notices, taken from the
 * app's R.
 */
public final class AppStrings {

    public static final int configure_google_account = R.string.configure_google_account;
    public static final int cisco_ac_upgrade_title = R.string.cisco_ac_upgrade_title;
    public static final int cisco_ac_upgrade_desc = R.string.cisco_ac_upgrade_desc;
    public static final int cisco_ac_upgrade_desc_det = R.string.cisco_ac_upgrade_desc_det;
    public static final int telephony_notification_title = R.string.telephony_notification_title;
    public static final int telephony_notification_msg = R.string.telephony_notification_msg;

    private AppStrings() {
    }
}
