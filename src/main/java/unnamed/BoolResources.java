/*
 * Declares fixed int constants, each under its own name, in a final class that has no other
 * members, so it serves only as a namespace for these values.
 */
package unnamed;

/** Integer resource constants. */
public final class BoolResources {
  public static final int abc_action_bar_embed_tabs = 2131034112;
  public static final int abc_config_actionMenuItemAllCaps = 2131034113;
  public static final int config_materialPreferenceIconSpaceReserved = 2131034114;
  public static final int is_phone = 2131034117;
  public static final int is_settings_two_pane = 2131034118;
  public static final int is_tablet = 2131034120;
  public static final int is_two_pane = 2131034121;
  public static final int mtrl_btn_textappearance_all_caps = 2131034122;
}
