/*
 * Holds int constants named after menus and settings layouts. Their values run one apart, from
 * 2131623936 for activity_settings to 2131623947 for refresh_menu, twelve in all.
 */
package unnamed;

public final class UiResourceIds {

    public static final int activity_settings = 2131623936;

    public static final int assistant_insight_menu = 2131623937;

    public static final int assistant_menu = 2131623938;

    public static final int fragment_settings_container_pin_enforced = 2131623939;

    public static final int fragment_settings_container_pin_not_enforced_pin_not_set = 2131623940;

    public static final int fragment_settings_container_pin_not_enforced_pin_set = 2131623941;

    public static final int fragment_settings_container_pin_not_enforced_pin_set_fingerprint_disabled = 2131623942;

    public static final int fragment_settings_launcher_contextual_menu_launcher_item = 2131623943;

    public static final int map_refresh_menu = 2131623944;

    public static final int menu_wifi_home_activity = 2131623945;

    public static final int pin_settings = 2131623946;

    public static final int refresh_menu = 2131623947;
}
