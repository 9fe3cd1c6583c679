/*
 * Integer identifiers for string resources, covering action bar, menu and search labels, call
 * notification texts, download states, and upgrade prompts. Most are initialized where they are
 * declared. Six are assigned in the static block instead, which changes how code compiled against
 * this class reads them.
 */
package unnamed;

public final class StringIds {
   /**
    * A static final int with a constant initializer is a compile-time constant, so calling code
    * compiles the number into itself. Changing such a value here has no effect on callers until
    * they are recompiled.
    */
   public static final int abc_action_bar_home_description = 2131886084;
   public static final int abc_action_bar_up_description = 2131886085;
   public static final int abc_action_menu_overflow_description = 2131886086;
   public static final int abc_action_mode_done = 2131886087;
   public static final int abc_activity_chooser_view_see_all = 2131886088;
   public static final int abc_activitychooserview_choose_application = 2131886089;
   public static final int abc_capital_off = 2131886090;
   public static final int abc_capital_on = 2131886091;
   public static final int abc_menu_alt_shortcut_label = 2131886092;
   public static final int abc_menu_ctrl_shortcut_label = 2131886093;
   public static final int abc_menu_delete_shortcut_label = 2131886094;
   public static final int abc_menu_enter_shortcut_label = 2131886095;
   public static final int abc_menu_function_shortcut_label = 2131886096;
   public static final int abc_menu_meta_shortcut_label = 2131886097;
   public static final int abc_menu_shift_shortcut_label = 2131886098;
   public static final int abc_menu_space_shortcut_label = 2131886099;
   public static final int abc_menu_sym_shortcut_label = 2131886100;
   public static final int abc_prepend_shortcut_label = 2131886101;
   public static final int abc_search_hint = 2131886102;
   public static final int abc_searchview_description_clear = 2131886103;
   public static final int abc_searchview_description_query = 2131886104;
   public static final int abc_searchview_description_search = 2131886105;
   public static final int abc_searchview_description_submit = 2131886106;
   public static final int abc_searchview_description_voice = 2131886107;
   public static final int abc_shareactionprovider_share_with = 2131886108;
   public static final int abc_shareactionprovider_share_with_application = 2131886109;
   public static final int abc_toolbar_collapse_description = 2131886110;
   public static final int block_app_to_upgrade = 2131886680;
   public static final int call_notification_answer_action = 2131886721;
   public static final int call_notification_answer_video_action = 2131886722;
   public static final int call_notification_decline_action = 2131886723;
   public static final int call_notification_hang_up_action = 2131886724;
   public static final int call_notification_incoming_text = 2131886725;
   public static final int call_notification_ongoing_text = 2131886726;
   public static final int call_notification_screening_text = 2131886727;
   /**
    * Without an initializer this is not a compile-time constant. Callers read it at run time,
    * which triggers this class's static initializer, so its value follows this class without
    * recompiling its users.
    */
   public static final int download_cancel;
   public static final int download_pause;
   public static final int download_post_processing = 2131887179;
   public static final int download_resume;
   public static final int download_waiting = 2131887186;
   public static final int downloads_empty = 2131887197;
   public static final int downloads_no_internet;
   public static final int force_upgrade_heading = 2131887720;
   public static final int not_now = 2131888371;
   public static final int playstore_not_available = 2131888555;
   public static final int search_menu_title = 2131888685;
   public static final int settings_screen_download_settings_name;
   public static final int status_bar_notification_info_overflow = 2131888884;
   public static final int swipe_down_to_refresh = 2131888899;
   public static final int unknown_total_size;
   public static final int upgrade = 2131889074;
   public static final int upgrade_app_text = 2131889075;

   static {
      download_cancel = 2131887169;
      download_pause = 2131887178;
      download_resume = 2131887182;
      downloads_no_internet = 2131887198;
      settings_screen_download_settings_name = 2131888767;
      unknown_total_size = 2131889046;
   }
}
