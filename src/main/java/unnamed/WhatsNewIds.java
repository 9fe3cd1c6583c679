/*
 * Holds the view ids of the what's-new screen's branding image, button, header, pager and
 * subheader, under their resource names.
 */
package unnamed;

/**
 * View and tag ids of the app, by resource name.
 */
public final class WhatsNewIds {
    /**
     * Each value is read from R.id when the class is initialised.
     */
    public static final int whats_new_activity_branding_image = R.id.whats_new_activity_branding_image;
    public static final int whats_new_activity_button = R.id.whats_new_activity_button;
    public static final int whats_new_activity_header = R.id.whats_new_activity_header;
    public static final int whats_new_activity_pager = R.id.whats_new_activity_pager;
    public static final int whats_new_activity_subheader = R.id.whats_new_activity_subheader;
}
