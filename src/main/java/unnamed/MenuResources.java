package unnamed;

/**
 * Menu resource ids of the app, by resource name.
 */
public final class MenuResources {
    public static final int assistant_menu = R.menu.assistant_menu;
    public static final int fragment_settings_launcher_contextual_menu_launcher_item = R.menu.fragment_settings_launcher_contextual_menu_launcher_item;
    public static final int refresh_menu = R.menu.refresh_menu;
}
