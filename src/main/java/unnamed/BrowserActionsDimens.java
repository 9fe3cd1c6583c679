/*
 * Holds two int resource identifiers for context menu dimensions, assigned once in the static
 * initializer.
 */
package unnamed;

public final class BrowserActionsDimens {

    public static final int browser_actions_context_menu_max_width;
    public static final int browser_actions_context_menu_min_padding;

    static {
        browser_actions_context_menu_max_width = 2131165306;
        browser_actions_context_menu_min_padding = 2131165307;
    }
}
