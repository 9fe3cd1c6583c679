package unnamed;

/**
 * Layout resource ids of the app, by resource name.
 */
public final class EditTextLayoutRes {
    public static final int fragment_kiosk_settings = R.layout.fragment_kiosk_settings;
    public static final int main = R.layout.main;
}
