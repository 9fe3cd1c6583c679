package unnamed;

/**
 * Layout resource ids of the app, by resource name.
 */
public final class LayoutResourceIds {
    public static final int layout_view_wifi_network = R.layout.layout_view_wifi_network;
    public static final int view_section = R.layout.view_section;
    public static final int view_wifi_network = R.layout.view_wifi_network;
}
