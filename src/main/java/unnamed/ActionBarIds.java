/*
 * Holds two static integer constants, one of them assigned in the static initializer.
 */
package unnamed;

public final class ActionBarIds {
    public final static int abc_action_bar_embed_tabs;
    public final static int abc_config_actionMenuItemAllCaps = 2131034113;

    static {
        abc_action_bar_embed_tabs = 2131034112;
    }
}
