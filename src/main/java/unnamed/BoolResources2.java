/*
 * Holds integer resource identifiers for boolean resources. Three of the fields are assigned in
 * the static initializer rather than inline, so they are not compile-time constants; other classes
 * read them when this class initializes instead of copying the values at compile time.
 */
package unnamed;

public final class BoolResources2 {

    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;
    public static final int config_materialPreferenceIconSpaceReserved = 2131034114;
    public static final int dpcsupport_enable_receiver = 2131034115;
    public static final int isBulkEnrollment;

    public static final int is_phone = 2131034117;
    public static final int is_settings_two_pane;
    public static final int is_sw600dp;

    public static final int is_tablet = 2131034120;

    public static final int is_two_pane = 2131034121;
    public static final int mtrl_btn_textappearance_all_caps = 2131034122;
    public static final int should_provision_ewp = 2131034123;

    static {
        isBulkEnrollment = 2131034116;
        is_settings_two_pane = 2131034118;
        is_sw600dp = 2131034119;
    }
}
