/*
 * Collects layout resource ids as int constants for the screens, dialogs and list items that
 * inflate them. Two entries are literal numbers and the rest copy entries of the generated
 * R.layout class, so callers can reach both kinds through one class.
 */
package unnamed;

public final class LayoutIds
{

    /**
     * These two are written as literals rather than taken from R.layout, so their values stay
     * fixed here even if the generated resource table is renumbered.
     */
    public static final int force_upgrade_activity_layout = 2131493068;
    public static final int utils_spinner_layout = 2131493275;

    /**
     * Each remaining constant copies the R.layout entry of the same name, so renaming or deleting
     * that layout resource makes this class fail to compile.
     */
    public static final int activity_configure_vpn = R.layout.activity_configure_vpn;
    public static final int activity_enforced_policies = R.layout.activity_enforced_policies;
    public static final int activity_enrollment_welcome_screen = R.layout.activity_enrollment_welcome_screen;
    public static final int activity_reset_device_password = R.layout.activity_reset_device_password;
    public static final int activity_wifi_settings = R.layout.activity_wifi_settings;
    public static final int add_users = R.layout.add_users;
    public static final int configure_vpn_client_creds_layout = R.layout.configure_vpn_client_creds_layout;
    public static final int corporate_support_dialog = R.layout.corporate_support_dialog;
    public static final int custom_banner_view = R.layout.custom_banner_view;
    public static final int dm_user_info_item = R.layout.dm_user_info_item;
    public static final int enf_pol_cat_list_item = R.layout.enf_pol_cat_list_item;
    public static final int enrollment_instructions_layout = R.layout.enrollment_instructions_layout;
    public static final int fragment_container_data_item = R.layout.fragment_container_data_item;
    public static final int fragment_dm_queued = R.layout.fragment_dm_queued;
    public static final int fragment_fingerprint_auth = R.layout.fragment_fingerprint_auth;
    public static final int fragment_refreshable_list = R.layout.fragment_refreshable_list;
    public static final int launcher_activity_layout = R.layout.launcher_activity_layout;
    public static final int root_cert_install = R.layout.root_cert_install;
    public static final int root_cert_install_prompt = R.layout.root_cert_install_prompt;
    public static final int user_prompt_dialog = R.layout.user_prompt_dialog;
    public static final int users_row_view = R.layout.users_row_view;
    public static final int vpn_listview = R.layout.vpn_listview;
    public static final int vpnconfig_client_creds_activity = R.layout.vpnconfig_client_creds_activity;
    public static final int vpnconfig_vpn_list_activity = R.layout.vpnconfig_vpn_list_activity;
    public static final int vpnconfig_vpn_listview = R.layout.vpnconfig_vpn_listview;
}
