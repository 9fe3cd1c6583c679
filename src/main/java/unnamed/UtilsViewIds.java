package unnamed;

/**
 * View and tag ids of the app, by resource name.
 */
public final class UtilsViewIds {
    public static final int go_to_playstore_link = R.id.go_to_playstore_link;
    public static final int prompt_after_days_spinner = R.id.prompt_after_days_spinner;
    public static final int upgrade_msg_webview = R.id.upgrade_msg_webview;
}
