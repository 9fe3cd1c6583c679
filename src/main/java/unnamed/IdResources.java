/*
 * Holds copies of generated view ids under the same resource names. Each value equals its R.id
 * field, so renaming a resource needs this line changed too.
 */
package unnamed;

/**
 * View and tag ids of the app, by resource name.
 */
public final class IdResources {
    public static final int action_refresh = R.id.action_refresh;
    public static final int devInfoGrid = R.id.devInfoGrid;
    public static final int labelText = R.id.labelText;
    public static final int labelValue = R.id.labelValue;
    public static final int settings_title = R.id.settings_title;
    public static final int settings_title_container = R.id.settings_title_container;
    public static final int txt_domain_input_layout = R.id.txt_domain_input_layout;
}
