/*
 * Gives names to int identifiers for views, tags and layout or motion options, in a data-only
 * class with no methods. Most values are written in their own declarations. A second group is
 * declared blank and filled in by the static initializer. A last few copy the same-named fields of
 * this package's R.id. Nothing in the class reads any of its own fields, so the only ordering that
 * matters is Java's textual order of static initialization when the class is first used.
 */
package unnamed;

/**
 * Being final, the class cannot be subclassed. With no constructor declared, Java supplies a
 * public no-argument one, but an instance would carry no state, since every field is static.
 */
public final class ViewIds2 {
  /**
   * A static final int set from a literal is a compile-time constant, so javac copies the number
   * 2131296257 straight into any caller that uses BOTTOM_END. Changing a value like this one takes
   * effect in callers only after they are recompiled too.
   */
  public static final int BOTTOM_END = 2131296257;

  /**
   * The numbers skip values. BOTTOM_START is 2131296258, but the next name, NO_DEBUG, is
   * 2131296263, a jump of 5. Code must never step from one identifier to the next by adding 1
   * unless the listed values show that the two are adjacent.
   */
  public static final int BOTTOM_START = 2131296258;

  public static final int NO_DEBUG = 2131296263;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS hold 2131296265, 2131296266 and 2131296267, three
   * adjacent values. NO_DEBUG sits two below them at 2131296263.
   */
  public static final int SHOW_ALL = 2131296265;

  public static final int SHOW_PATH = 2131296266;

  public static final int SHOW_PROGRESS = 2131296267;

  /**
   * The upper-case names come before every lower-case one, in both order and value, because
   * capitals have lower character codes. TOP_START ends that group at 2131296270, and accelerate
   * follows at 2131296283.
   */
  public static final int TOP_END = 2131296269;

  public static final int TOP_START = 2131296270;

  /**
   * From here on, names follow character-code order, and the numbers rise with them. A new entry
   * added by hand should keep a distinct value. Two equal values could not both be switch case
   * labels, and code comparing against them could not tell them apart.
   */
  public static final int accelerate = 2131296283;

  public static final int accessibility_action_clickable_span = 2131296284;

  /**
   * The custom action entries are numbered by string order, not by their numeric suffix. Starting
   * from accessibility_custom_action_0 at 2131296285, _1 is 2131296286 and _10 is 2131296287.
   * Adding 2 to the _0 value therefore lands on _10, not on _2. Any index-to-identifier mapping
   * must name each field explicitly.
   */
  public static final int accessibility_custom_action_0 = 2131296285;

  public static final int accessibility_custom_action_1 = 2131296286;

  public static final int accessibility_custom_action_10 = 2131296287;

  public static final int accessibility_custom_action_11 = 2131296288;

  public static final int accessibility_custom_action_12 = 2131296289;

  public static final int accessibility_custom_action_13 = 2131296290;

  public static final int accessibility_custom_action_14 = 2131296291;

  public static final int accessibility_custom_action_15 = 2131296292;

  public static final int accessibility_custom_action_16 = 2131296293;

  public static final int accessibility_custom_action_17 = 2131296294;

  public static final int accessibility_custom_action_18 = 2131296295;

  public static final int accessibility_custom_action_19 = 2131296296;

  /**
   * Here _19 is 2131296296, and the next value, 2131296297, goes to _2, which confirms that the
   * suffixes are ordered as text.
   */
  public static final int accessibility_custom_action_2 = 2131296297;

  public static final int accessibility_custom_action_20 = 2131296298;

  public static final int accessibility_custom_action_21 = 2131296299;

  public static final int accessibility_custom_action_22 = 2131296300;

  public static final int accessibility_custom_action_23 = 2131296301;

  public static final int accessibility_custom_action_24 = 2131296302;

  public static final int accessibility_custom_action_25 = 2131296303;

  public static final int accessibility_custom_action_26 = 2131296304;

  public static final int accessibility_custom_action_27 = 2131296305;

  public static final int accessibility_custom_action_28 = 2131296306;

  public static final int accessibility_custom_action_29 = 2131296307;

  public static final int accessibility_custom_action_3 = 2131296308;

  public static final int accessibility_custom_action_30 = 2131296309;

  public static final int accessibility_custom_action_31 = 2131296310;

  public static final int accessibility_custom_action_4 = 2131296311;

  public static final int accessibility_custom_action_5 = 2131296312;

  public static final int accessibility_custom_action_6 = 2131296313;

  public static final int accessibility_custom_action_7 = 2131296314;

  public static final int accessibility_custom_action_8 = 2131296315;

  /**
   * The series covers suffixes 0 through 31, which is 32 names filling 2131296285 to 2131296316
   * with no gaps. _9 takes the last value because "9" sorts after "31".
   */
  public static final int accessibility_custom_action_9 = 2131296316;

  /**
   * The name is used exactly as written. Its value, 2131296317, is followed by a skipped number,
   * since actionDown is 2131296319.
   */
  public static final int acitvity_auth_frame = 2131296317;

  /**
   * Capital D has a lower character code than the underscore, so actionDown (2131296319),
   * actionDownUp and actionUp come before action_bar (2131296322).
   */
  public static final int actionDown = 2131296319;

  public static final int actionDownUp = 2131296320;

  public static final int actionUp = 2131296321;

  public static final int action_bar = 2131296322;

  public static final int action_bar_activity_content = 2131296323;

  public static final int action_bar_container = 2131296324;

  public static final int action_bar_root = 2131296325;

  public static final int action_bar_spinner = 2131296326;

  public static final int action_bar_subtitle = 2131296327;

  public static final int action_bar_title = 2131296328;

  public static final int action_container = 2131296329;

  public static final int action_context_bar = 2131296330;

  public static final int action_divider = 2131296331;

  public static final int action_image = 2131296332;

  public static final int action_menu_divider = 2131296333;

  public static final int action_menu_presenter = 2131296334;

  public static final int action_mode_bar = 2131296335;

  public static final int action_mode_bar_stub = 2131296336;

  public static final int action_mode_close_button = 2131296337;

  /**
   * The underscore sorts before lower-case s, so action_text is 2131296339 and actions follows at
   * 2131296340.
   */
  public static final int action_text = 2131296339;

  public static final int actions = 2131296340;

  public static final int activity_auth_fragment = 2131296341;

  public static final int activity_auth_key_panel = 2131296342;

  public static final int activity_auth_slider_captcha = 2131296343;

  public static final int activity_chooser_view_content = 2131296344;

  /**
   * This is a blank final, so it is not a compile-time constant. Its value 2131296349 is set once
   * in the static initializer. Callers read the field at run time, so a new value needs no
   * recompiling of callers. The field cannot serve as a switch case label. Removing its assignment
   * from the static block is a compile error.
   */
  public static final int ad_rating_summary_count;

  public static final int ad_rating_summary_distribution;

  /**
   * Even though they are assigned elsewhere, the blank finals keep the same numeric sequence as
   * their neighbours. activity_chooser_view_content is 2131296344, this run covers 2131296349 to
   * 2131296354, and add follows at 2131296358.
   */
  public static final int ad_rating_summary_section;

  public static final int ad_rating_summary_stars;

  public static final int ad_rating_summary_value;

  /**
   * If code inside this class read ViewIds2.ad_submit_review_stars by qualified name during class
   * initialization, before the static block ran, it would see 0, the default for an unassigned int
   * field.
   */
  public static final int ad_submit_review_stars;

  public static final int add = 2131296358;

  public static final int adjust_height = 2131296363;

  public static final int adjust_width = 2131296364;

  public static final int advance = 2131296366;

  public static final int alertTitle = 2131296368;

  public static final int alertView = 2131296369;

  public static final int aligned = 2131296370;

  public static final int allStates = 2131296372;

  /**
   * Assigned 2131296373 in the static block, which falls between allStates (2131296372) and
   * animateToEnd (2131296382).
   */
  public static final int all_reviews_text;

  public static final int animateToEnd = 2131296382;

  public static final int animateToStart = 2131296383;

  public static final int antiClockwise = 2131296384;

  public static final int anticipate = 2131296385;

  /**
   * This long run of blank finals, from app_bar_layout to appcatalogTitle, gets its values in the
   * static block, starting at 2131296392.
   */
  public static final int app_bar_layout;

  public static final int app_changelog_parent;

  public static final int app_changelog_text;

  public static final int app_desc_fragment_holder;

  public static final int app_description_text;

  public static final int app_detail_action_button;

  public static final int app_detail_app_download_count;

  public static final int app_detail_app_icon;

  public static final int app_detail_app_name;

  public static final int app_detail_app_type_category;

  public static final int app_detail_description_text;

  /**
   * This one entry in the app_detail group is a literal constant, while its neighbours are blank
   * finals. app_detail_description_text gets 2131296402 and app_detail_rating_stars gets
   * 2131296404, leaving 2131296403 for this field. Only this one is inlined into callers.
   */
  public static final int app_detail_rating_badge = 2131296403;

  public static final int app_detail_rating_stars;

  public static final int app_detail_read_more_text;

  public static final int app_detail_screenshots_pager;

  public static final int app_detail_spinner_button;

  public static final int app_list_category_text;

  public static final int app_list_view_pager;

  /**
   * The three review entries hold adjacent values, 2131296413, 2131296414 and 2131296415, so with
   * these values app_review_1 + 2 equals app_review_3.
   */
  public static final int app_review_1;

  public static final int app_review_2;

  public static final int app_review_3;

  public static final int app_review_fragment_holder;

  public static final int app_review_list_layout;

  public static final int app_review_rating_bars;

  public static final int app_review_rating_count;

  public static final int app_review_rating_stars;

  public static final int app_review_rating_value;

  public static final int app_submit_review_section;

  public static final int app_summary_app_version;

  public static final int app_uninstall_button;

  public static final int appcatalogTitle;

  public static final int arc = 2131296438;

  public static final int asConfigured = 2131296440;

  public static final int async = 2131296450;

  /**
   * attr_key and attr_value receive the adjacent values 2131296452 and 2131296453 in the static
   * block.
   */
  public static final int attr_key;

  public static final int attr_value;

  public static final int authTitleView = 2131296455;

  public static final int auth_button_primary_text = 2131296456;

  /**
   * Words sort as letters, not as counts. button_one is 2131296457, button_three is 2131296458 and
   * button_two is 2131296459, so the values do not follow one, two, three.
   */
  public static final int auth_button_row_button_one = 2131296457;

  public static final int auth_button_row_button_three = 2131296458;

  public static final int auth_button_row_button_two = 2131296459;

  public static final int auth_button_secondary_text = 2131296460;

  public static final int auth_usage_link = 2131296461;

  public static final int auto = 2131296462;

  public static final int autoComplete = 2131296463;

  public static final int autoCompleteToEnd = 2131296464;

  public static final int autoCompleteToStart = 2131296465;

  public static final int autoHide = 2131296466;

  public static final int autoLimit = 2131296467;

  public static final int availableSpace = 2131296468;

  /**
   * The six banner fields are blank finals holding 2131296476 through 2131296481, in name order.
   */
  public static final int banner_heading_advanced;

  public static final int banner_image;

  public static final int banner_subtext_advanced;

  public static final int banner_text_basic;

  public static final int banner_text_layout_advanced;

  public static final int banner_text_layout_basic;

  public static final int baseline = 2131296486;

  public static final int bestChoice = 2131296490;

  public static final int biometrics_dialog_footer = 2131296491;

  public static final int biometrics_dialog_msg = 2131296492;

  public static final int blocking = 2131296494;

  public static final int bottom = 2131296495;

  public static final int bounce = 2131296498;

  public static final int btn_holder = 2131296518;

  public static final int bundleIcons;

  public static final int bundleSearchIcons;

  public static final int bundle_app_count;

  public static final int bundle_detail_description_text;

  public static final int bundle_detail_read_more_text;

  /**
   * bundle_details_layout is a literal at 2131296534, set among blank finals. The bundle_detail_*
   * text fields take 2131296532 and 2131296533 just before it, and bundle_icon_1 takes 2131296535
   * just after.
   */
  public static final int bundle_details_layout = 2131296534;

  /**
   * bundle_icon_1 to bundle_icon_4 are 2131296535 to 2131296538. With these values, bundle_icon_1
   * + 3 gives bundle_icon_4, and bundle_image follows at 2131296539.
   */
  public static final int bundle_icon_1;

  public static final int bundle_icon_2;

  public static final int bundle_icon_3;

  public static final int bundle_icon_4;

  public static final int bundle_image;

  /**
   * bundle_image_layout (2131296540) is a literal between two blank finals, bundle_image
   * (2131296539) and bundle_name (2131296541).
   */
  public static final int bundle_image_layout = 2131296540;

  public static final int bundle_name;

  public static final int buttonPanel = 2131296543;

  public static final int button_accept = 2131296544;

  public static final int button_close = 2131296545;

  public static final int button_later = 2131296549;

  public static final int button_reject = 2131296552;

  public static final int cancel_button = 2131296558;

  public static final int card = 2131296560;

  /**
   * The card_item group mixes both kinds of declaration. card_item_name_menu_layout is a literal
   * at 2131296570, and the others in the run from 2131296561 to 2131296572 are set in the static
   * block.
   */
  public static final int card_item_category;

  public static final int card_item_icon;

  /**
   * The four numbered card icons hold 2131296563 to 2131296566. The unnumbered card_item_icon sits
   * just before them at 2131296562, so card_item_icon + 1 is card_item_icon_1.
   */
  public static final int card_item_icon_1;

  public static final int card_item_icon_2;

  public static final int card_item_icon_3;

  public static final int card_item_icon_4;

  public static final int card_item_menu_button;

  public static final int card_item_menu_button_layout;

  public static final int card_item_name;

  public static final int card_item_name_menu_layout = 2131296570;

  public static final int card_item_rating;

  public static final int card_item_status;

  /**
   * The ten card_menu fields hold 2131296573 through 2131296582, one value per name in sorted
   * order, and card_parent follows at 2131296583.
   */
  public static final int card_menu_install_corporate_app;

  public static final int card_menu_install_web_app;

  public static final int card_menu_installing_app;

  public static final int card_menu_open_app;

  public static final int card_menu_open_playstore;

  public static final int card_menu_open_web_app;

  public static final int card_menu_resume_app;

  public static final int card_menu_uninstall_app;

  public static final int card_menu_update_app;

  public static final int card_menu_update_web_app;

  public static final int card_parent;

  public static final int card_toolbar = 2131296584;

  public static final int carryVelocity = 2131296585;

  public static final int center = 2131296587;

  public static final int centerCrop = 2131296588;

  public static final int centerInside = 2131296589;

  public static final int chain = 2131296600;

  public static final int checkbox = 2131296604;

  public static final int checked = 2131296605;

  public static final int chronometer = 2131296612;

  public static final int circle_center = 2131296613;

  public static final int clear_text = 2131296614;

  public static final int clockwise = 2131296618;

  public static final int closest = 2131296619;

  public static final int compact = 2131296639;

  public static final int compress = 2131296643;

  public static final int confirm_button = 2131296647;

  public static final int constraint = 2131296652;

  public static final int container = 2131296653;

  public static final int content = 2131296659;

  public static final int contentPanel = 2131296660;

  public static final int content_view;

  public static final int contiguous = 2131296665;

  public static final int continuousVelocity = 2131296668;

  public static final int coordinator = 2131296669;

  public static final int cos = 2131296682;

  /**
   * count is only an identifier here, a blank final set to 2131296683, between cos (2131296682)
   * and counterclockwise (2131296684).
   */
  public static final int count;

  public static final int counterclockwise = 2131296684;

  public static final int cradle = 2131296685;

  public static final int currentState = 2131296688;

  public static final int current_user_review;

  public static final int current_user_review_layout;

  public static final int custom = 2131296691;

  public static final int customPanel = 2131296692;

  public static final int cut = 2131296694;

  public static final int dark = 2131296708;

  public static final int date_picker_actions = 2131296709;

  public static final int decelerate = 2131296710;

  public static final int decelerateAndComplete = 2131296711;

  public static final int decor_content_parent = 2131296712;

  public static final int default_activity_button = 2131296713;

  public static final int deltaRelative = 2131296715;

  public static final int desc_fragment_holder;

  public static final int description_text;

  public static final int design_bottom_sheet = 2131296720;

  public static final int design_menu_item_action_area = 2131296721;

  public static final int design_menu_item_action_area_stub = 2131296722;

  public static final int design_menu_item_text = 2131296723;

  public static final int design_navigation_view = 2131296724;

  public static final int dialog_button = 2131296727;

  public static final int disjoint = 2131296734;

  /**
   * The five dm_user_info_item fields hold the adjacent values 2131296738 to 2131296742, with
   * names used as written.
   */
  public static final int dm_user_info_item_display_name = 2131296738;

  public static final int dm_user_info_item_download_progress_bar = 2131296739;

  public static final int dm_user_info_item_download_size = 2131296740;

  public static final int dm_user_info_item_res_icon = 2131296741;

  public static final int dm_user_info_item_root_view = 2131296742;

  public static final int download_cancel_button;

  public static final int download_progress;

  /**
   * The eight drag direction names run from 2131296749 to 2131296756, in name order rather than in
   * any pairing of directions.
   */
  public static final int dragAnticlockwise = 2131296749;

  public static final int dragClockwise = 2131296750;

  public static final int dragDown = 2131296751;

  public static final int dragEnd = 2131296752;

  public static final int dragLeft = 2131296753;

  public static final int dragRight = 2131296754;

  public static final int dragStart = 2131296755;

  public static final int dragUp = 2131296756;

  public static final int drawer_layout;

  public static final int dropdown_menu = 2131296758;

  public static final int easeIn = 2131296767;

  public static final int easeInOut = 2131296768;

  public static final int easeOut = 2131296769;

  public static final int east = 2131296770;

  public static final int edge = 2131296771;

  public static final int edit_query = 2131296774;

  public static final int edit_text_id = 2131296775;

  public static final int elastic = 2131296776;

  public static final int embed = 2131296785;

  public static final int emptyTextView;

  public static final int empty_view;

  public static final int end = 2131296789;

  public static final int endToStart = 2131296790;

  public static final int entireSpace = 2131296809;

  public static final int escape = 2131296816;

  public static final int expand_activities_button = 2131296818;

  public static final int expanded = 2131296820;

  public static final int expanded_menu = 2131296821;

  public static final int fade = 2131296825;

  public static final int featured_banner_view_pager;

  public static final int fill = 2131296832;

  public static final int filled = 2131296835;

  public static final int fingerprint_container = 2131296836;

  public static final int fingerprint_icon = 2131296837;

  public static final int fingerprint_layout = 2131296838;

  public static final int fingerprint_message = 2131296839;

  public static final int fitCenter = 2131296841;

  public static final int fitEnd = 2131296842;

  public static final int fitStart = 2131296843;

  public static final int fitXY = 2131296845;

  public static final int fixed = 2131296846;

  public static final int flip = 2131296847;

  public static final int floating = 2131296848;

  public static final int forever = 2131296850;

  /**
   * The fragment_auth entries cover 2131296852 to 2131296877. The three key_pad_row fields are
   * 2131296860, 2131296861 and 2131296862, which are adjacent.
   */
  public static final int fragment_auth_domain_edit_box = 2131296852;

  public static final int fragment_auth_footer_layout = 2131296853;

  public static final int fragment_auth_forgot_password = 2131296854;

  public static final int fragment_auth_header_logo = 2131296855;

  public static final int fragment_auth_info_msg = 2131296856;

  public static final int fragment_auth_key_pad_del = 2131296857;

  public static final int fragment_auth_key_pad_enter = 2131296858;

  public static final int fragment_auth_key_pad_inv_item = 2131296859;

  public static final int fragment_auth_key_pad_row_1 = 2131296860;

  public static final int fragment_auth_key_pad_row_2 = 2131296861;

  public static final int fragment_auth_key_pad_row_3 = 2131296862;

  public static final int fragment_auth_key_pad_zero = 2131296863;

  public static final int fragment_auth_pwd_alpha_num_box = 2131296864;

  public static final int fragment_auth_pwd_box = 2131296865;

  public static final int fragment_auth_pwd_box_row = 2131296866;

  public static final int fragment_auth_pwd_num_panel = 2131296867;

  /**
   * The name is used as written. The letter x sorts after d, so this entry (2131296868) comes
   * right after fragment_auth_pwd_num_panel (2131296867).
   */
  public static final int fragment_auth_pwx_box_del = 2131296868;

  public static final int fragment_auth_requirements = 2131296869;

  public static final int fragment_auth_slider = 2131296870;

  public static final int fragment_auth_slider_content = 2131296871;

  public static final int fragment_auth_slider_text1 = 2131296872;

  public static final int fragment_auth_slider_text2 = 2131296873;

  public static final int fragment_auth_slider_title = 2131296874;

  public static final int fragment_auth_title = 2131296875;

  public static final int fragment_auth_unread_email_count = 2131296876;

  public static final int fragment_auth_username_edit_box = 2131296877;

  public static final int fragment_container_view_tag = 2131296882;

  public static final int fragment_dm_completed_list_view = 2131296884;

  public static final int fragment_dm_queued_list_view = 2131296885;

  /**
   * A blank final set to 2131296887 in the static block, which lies between
   * fragment_dm_queued_list_view (2131296885) and frost (2131296907).
   */
  public static final int fragment_holder;

  public static final int frost = 2131296907;

  public static final int fullscreen_header = 2131296908;

  public static final int ghost_view = 2131296911;

  public static final int ghost_view_holder = 2131296912;

  public static final int glide_custom_view_target_tag = 2131296913;

  public static final int go_to_playstore_link = 2131296914;

  public static final int gone = 2131296915;

  public static final int group_divider = 2131296918;

  public static final int header_title = 2131296927;

  public static final int hidden = 2131296931;

  public static final int hide_ime_id = 2131296932;

  public static final int home = 2131296934;

  public static final int home_chips;

  public static final int honorRequest = 2131296937;

  public static final int horizontal_only = 2131296943;

  /**
   * icon gets 2131296945 in the static block, one below the literal icon_frame at 2131296946.
   */
  public static final int icon;

  public static final int icon_frame = 2131296946;

  public static final int icon_group = 2131296947;

  public static final int icon_only = 2131296948;

  public static final int id_btn_ok = 2131296949;

  public static final int id_lyt_usage_switch_user = 2131296950;

  public static final int id_textInputLayout_alphaNumInput = 2131296951;

  public static final int ignore = 2131296955;

  public static final int ignoreRequest = 2131296956;

  public static final int image;

  public static final int image_fragment_holder = 2131296959;

  public static final int immediateStop = 2131296963;

  public static final int included = 2131296965;

  public static final int indeterminate = 2131296966;

  public static final int info = 2131296967;

  public static final int install_all_btn;

  public static final int invisible = 2131296980;

  public static final int inward = 2131296981;

  public static final int italic = 2131296985;

  public static final int itemAction1 = 2131296986;

  public static final int itemAction2 = 2131296987;

  public static final int item_list;

  public static final int item_touch_helper_previous_elevation = 2131296992;

  public static final int jumpToEnd = 2131296993;

  public static final int jumpToStart = 2131296994;

  /**
   * The digit keys are adjacent. keyPad_0 is 2131296995, so with these values keyPad_0 + 7 =
   * 2131297002, which is keyPad_7. keyPad_del (2131297005) and keyPad_ok (2131297006) follow
   * keyPad_9 (2131297004).
   */
  public static final int keyPad_0 = 2131296995;

  public static final int keyPad_1 = 2131296996;

  public static final int keyPad_2 = 2131296997;

  public static final int keyPad_3 = 2131296998;

  public static final int keyPad_4 = 2131296999;

  public static final int keyPad_5 = 2131297000;

  public static final int keyPad_6 = 2131297001;

  public static final int keyPad_7 = 2131297002;

  public static final int keyPad_8 = 2131297003;

  public static final int keyPad_9 = 2131297004;

  public static final int keyPad_del = 2131297005;

  public static final int keyPad_ok = 2131297006;

  public static final int labeled = 2131297030;

  public static final int layout = 2131297035;

  public static final int left = 2131297037;

  public static final int leftToRight = 2131297038;

  public static final int legacy = 2131297039;

  public static final int light = 2131297043;

  /**
   * line1 (2131297046) and line3 (2131297047) are adjacent even though the name skips 2, so a
   * name's suffix never implies an offset.
   */
  public static final int line1 = 2131297046;

  public static final int line3 = 2131297047;

  public static final int linear = 2131297048;

  public static final int listMode = 2131297049;

  public static final int list_item = 2131297050;

  public static final int loading_progress_dialog;

  public static final int loading_text;

  public static final int loading_view;

  public static final int long_custom_attr_parent;

  public static final int lyt_auth_usage_link = 2131297083;

  public static final int lyt_switch_user_link = 2131297087;

  public static final int m3_side_sheet = 2131297088;

  public static final int maas_launcher_image;

  public static final int marquee = 2131297102;

  public static final int masked = 2131297103;

  public static final int match_constraint = 2131297104;

  public static final int match_parent = 2131297105;

  public static final int material_clock_display = 2131297106;

  public static final int material_clock_display_and_toggle = 2131297107;

  public static final int material_clock_face = 2131297108;

  public static final int material_clock_hand = 2131297109;

  public static final int material_clock_level = 2131297110;

  public static final int material_clock_period_am_button = 2131297111;

  public static final int material_clock_period_pm_button = 2131297112;

  public static final int material_clock_period_toggle = 2131297113;

  public static final int material_hour_text_input = 2131297114;

  public static final int material_hour_tv = 2131297115;

  public static final int material_label = 2131297116;

  public static final int material_minute_text_input = 2131297117;

  public static final int material_minute_tv = 2131297118;

  public static final int material_textinput_timepicker = 2131297119;

  public static final int material_timepicker_cancel_button = 2131297120;

  public static final int material_timepicker_container = 2131297121;

  public static final int material_timepicker_mode_button = 2131297122;

  public static final int material_timepicker_ok_button = 2131297123;

  public static final int material_timepicker_view = 2131297124;

  public static final int material_value_index = 2131297125;

  public static final int matrix = 2131297126;

  public static final int menu_button;

  public static final int menu_button_frame = 2131297129;

  public static final int message = 2131297135;

  public static final int messageView = 2131297136;

  public static final int middle = 2131297138;

  public static final int mini = 2131297139;

  public static final int month_grid = 2131297141;

  public static final int month_navigation_bar = 2131297142;

  public static final int month_navigation_fragment_toggle = 2131297143;

  public static final int month_navigation_next = 2131297144;

  public static final int month_navigation_previous = 2131297145;

  public static final int month_title = 2131297146;

  public static final int motion_base = 2131297147;

  /**
   * The eight mtrl_calendar fields hold 2131297167 to 2131297174 in name order, and
   * mtrl_card_checked_layer_id continues at 2131297175.
   */
  public static final int mtrl_calendar_day_selector_frame = 2131297167;

  public static final int mtrl_calendar_days_of_week = 2131297168;

  public static final int mtrl_calendar_frame = 2131297169;

  public static final int mtrl_calendar_main_pane = 2131297170;

  public static final int mtrl_calendar_months = 2131297171;

  public static final int mtrl_calendar_selection_frame = 2131297172;

  public static final int mtrl_calendar_text_input_frame = 2131297173;

  public static final int mtrl_calendar_year_selector_frame = 2131297174;

  public static final int mtrl_card_checked_layer_id = 2131297175;

  public static final int mtrl_child_content_container = 2131297176;

  public static final int mtrl_internal_children_alpha_tag = 2131297177;

  public static final int mtrl_motion_snapshot_view = 2131297178;

  public static final int mtrl_picker_fullscreen = 2131297179;

  public static final int mtrl_picker_header = 2131297180;

  public static final int mtrl_picker_header_selection_text = 2131297181;

  public static final int mtrl_picker_header_title_and_selection = 2131297182;

  public static final int mtrl_picker_header_toggle = 2131297183;

  public static final int mtrl_picker_text_input_date = 2131297184;

  public static final int mtrl_picker_text_input_range_end = 2131297185;

  public static final int mtrl_picker_text_input_range_start = 2131297186;

  public static final int mtrl_picker_title_text = 2131297187;

  public static final int mtrl_view_tag_bottom_padding = 2131297188;

  public static final int multiply = 2131297189;

  /**
   * name is a blank final at 2131297190. The nav_drawer fields take 2131297191 to 2131297199, and
   * nav_view ends the run at 2131297200, all set in the static block.
   */
  public static final int name;

  public static final int nav_drawer_image;

  public static final int nav_drawer_item_apps;

  public static final int nav_drawer_item_bundles;

  public static final int nav_drawer_item_featured;

  public static final int nav_drawer_item_home;

  public static final int nav_drawer_item_my_apps;

  public static final int nav_drawer_item_settings;

  public static final int nav_drawer_item_whats_new;

  public static final int nav_drawer_user_email;

  public static final int nav_view;

  public static final int navigation_bar_item_active_indicator_view = 2131297201;

  public static final int navigation_bar_item_content_container = 2131297202;

  public static final int navigation_bar_item_icon_container = 2131297203;

  public static final int navigation_bar_item_icon_view = 2131297204;

  public static final int navigation_bar_item_inner_content_container = 2131297205;

  public static final int navigation_bar_item_labels_group = 2131297206;

  public static final int navigation_bar_item_large_label_view = 2131297207;

  public static final int navigation_bar_item_small_label_view = 2131297208;

  public static final int navigation_header_container = 2131297209;

  public static final int navigation_menu_subheader_label = 2131297210;

  public static final int neverCompleteToEnd = 2131297214;

  public static final int neverCompleteToStart = 2131297215;

  public static final int new_button_more = 2131297216;

  public static final int new_updated_apps;

  public static final int new_updated_heading_layout;

  public static final int noState = 2131297223;

  public static final int no_downloads_layout = 2131297225;

  public static final int none = 2131297232;

  public static final int normal = 2131297233;

  public static final int north = 2131297234;

  public static final int notification_background = 2131297237;

  public static final int notification_main_column = 2131297238;

  public static final int notification_main_column_container = 2131297239;

  public static final int notify_circle;

  public static final int notify_circle_announcement;

  public static final int off = 2131297242;

  public static final int on = 2131297243;

  public static final int open_search_bar_placeholder_text_view = 2131297247;

  public static final int open_search_bar_text_view = 2131297248;

  public static final int open_search_bar_text_view_container = 2131297249;

  public static final int open_search_view_background = 2131297250;

  public static final int open_search_view_clear_button = 2131297251;

  public static final int open_search_view_content_container = 2131297252;

  public static final int open_search_view_divider = 2131297253;

  public static final int open_search_view_dummy_toolbar = 2131297254;

  public static final int open_search_view_edit_text = 2131297255;

  public static final int open_search_view_header_container = 2131297256;

  public static final int open_search_view_root = 2131297257;

  public static final int open_search_view_scrim = 2131297258;

  public static final int open_search_view_search_prefix = 2131297259;

  public static final int open_search_view_status_bar_spacer = 2131297260;

  public static final int open_search_view_text_container = 2131297261;

  public static final int open_search_view_toolbar = 2131297262;

  public static final int open_search_view_toolbar_container = 2131297263;

  public static final int outline = 2131297264;

  public static final int outward = 2131297265;

  public static final int overshoot = 2131297266;

  public static final int packed = 2131297267;

  public static final int pager_dots_layout;

  public static final int parallax = 2131297270;

  public static final int parent = 2131297271;

  public static final int parentPanel = 2131297272;

  public static final int parentRelative = 2131297273;

  public static final int parent_decision_buttons = 2131297276;

  public static final int parent_matrix = 2131297278;

  public static final int password_toggle = 2131297287;

  public static final int path = 2131297288;

  public static final int pathRelative = 2131297289;

  public static final int pause_resume_button;

  public static final int percent = 2131297292;

  public static final int pin = 2131297298;

  /**
   * pin is 2131297298, and pin1 to pin4 follow at 2131297299 to 2131297302, so pin + n gives pinN
   * for n from 1 to 4 with these values.
   */
  public static final int pin1 = 2131297299;

  public static final int pin2 = 2131297300;

  public static final int pin3 = 2131297301;

  public static final int pin4 = 2131297302;

  public static final int popular_apps;

  public static final int popular_apps_heading_layout;

  public static final int popular_button_more = 2131297308;

  public static final int position = 2131297309;

  public static final int postLayout = 2131297310;

  public static final int preferences_detail = 2131297311;

  public static final int preferences_header = 2131297312;

  public static final int preferences_sliding_pane_layout = 2131297313;

  public static final int pressed = 2131297314;

  public static final int progress_bar = 2131297316;

  public static final int progress_circular = 2131297320;

  public static final int progress_horizontal = 2131297322;

  public static final int progress_panel;

  public static final int prompt_after_days_spinner = 2131297327;

  public static final int radio = 2131297340;

  public static final int rate_this_app_text = 2131297347;

  /**
   * The five rating bars hold 2131297348 to 2131297352. They are set in the static block, so they
   * can never be case labels in a switch statement.
   */
  public static final int rating_bar_1;

  public static final int rating_bar_2;

  public static final int rating_bar_3;

  public static final int rating_bar_4;

  public static final int rating_bar_5;

  /**
   * The rating counts continue at 2131297353 to 2131297357, so rating_bar_1 + 5 equals
   * rating_count_1 with the current values.
   */
  public static final int rating_count_1;

  public static final int rating_count_2;

  public static final int rating_count_3;

  public static final int rating_count_4;

  public static final int rating_count_5;

  /**
   * The rating stars start at 2131297359, not at 2131297358. Adding 1 to rating_count_5
   * (2131297357) does not give rating_star_1, so offsets hold only within each group of five.
   */
  public static final int rating_star_1;

  public static final int rating_star_2;

  public static final int rating_star_3;

  public static final int rating_star_4;

  public static final int rating_star_5;

  /**
   * rating_stars (2131297364) and rating_text (2131297365) come right after rating_star_5
   * (2131297363).
   */
  public static final int rating_stars;

  public static final int rating_text;

  public static final int rectangles = 2131297368;

  public static final int recycler_view = 2131297370;

  public static final int report_drawn = 2131297385;

  public static final int retreat = 2131297393;

  public static final int reverseSawtooth = 2131297395;

  public static final int review_date;

  public static final int review_edit_text;

  public static final int review_stars;

  public static final int review_text;

  public static final int right = 2131297400;

  public static final int rightToLeft = 2131297401;

  public static final int right_icon = 2131297402;

  public static final int right_side = 2131297403;

  public static final int rounded = 2131297409;

  public static final int row_index_key = 2131297410;

  public static final int save_non_transition_alpha = 2131297412;

  public static final int save_overlay_view = 2131297413;

  public static final int sawtooth = 2131297414;

  public static final int scale = 2131297415;

  public static final int screen = 2131297417;

  public static final int screenshotsProgressbar;

  public static final int screenshotsViewPager;

  public static final int scrollIndicatorDown = 2131297422;

  public static final int scrollIndicatorUp = 2131297423;

  public static final int scrollView = 2131297424;

  public static final int scroll_view = 2131297425;

  public static final int scrollable = 2131297426;

  /**
   * searchResultLayout is a literal at 2131297432, set between the blank finals
   * searchResultDropdownImgApp (2131297431) and searchResultText (2131297433).
   */
  public static final int searchBar;

  public static final int searchResultDropdownImg;

  public static final int searchResultDropdownImgApp;

  public static final int searchResultLayout = 2131297432;

  public static final int searchResultText;

  public static final int searchResultTextApp;

  public static final int search_badge = 2131297435;

  public static final int search_bar = 2131297436;

  public static final int search_button = 2131297437;

  public static final int search_close_btn = 2131297438;

  public static final int search_edit_frame = 2131297439;

  public static final int search_go_btn = 2131297440;

  public static final int search_img_button;

  public static final int search_mag_icon = 2131297442;

  public static final int search_plate = 2131297443;

  public static final int search_src_text = 2131297444;

  public static final int search_voice_btn = 2131297445;

  public static final int seekbar = 2131297476;

  public static final int seekbar_value = 2131297477;

  public static final int select_dialog_listview = 2131297478;

  public static final int selected = 2131297479;

  public static final int selection_type = 2131297480;

  public static final int settings_content_holder;

  public static final int settings_img_button;

  public static final int settings_title = 2131297489;

  public static final int settings_title_container = 2131297490;

  public static final int sharedValueSet = 2131297492;

  public static final int sharedValueUnset = 2131297493;

  public static final int short_custom_attrs_parent;

  public static final int shortcut = 2131297502;

  public static final int sin = 2131297514;

  public static final int skipped = 2131297516;

  public static final int slide = 2131297517;

  public static final int snackbar_action = 2131297519;

  public static final int snackbar_text = 2131297520;

  public static final int south = 2131297523;

  public static final int spacer = 2131297524;

  public static final int special_effects_controller_view_tag = 2131297525;

  public static final int spinner = 2131297526;

  public static final int spline = 2131297528;

  public static final int split_action_bar = 2131297529;

  public static final int spread = 2131297530;

  public static final int spread_inside = 2131297531;

  public static final int spring = 2131297532;

  public static final int square = 2131297533;

  public static final int src_atop = 2131297534;

  public static final int src_in = 2131297535;

  public static final int src_over = 2131297536;

  public static final int standard = 2131297539;

  public static final int start = 2131297540;

  public static final int startHorizontal = 2131297541;

  public static final int startToEnd = 2131297542;

  public static final int startVertical = 2131297543;

  public static final int start_center = 2131297544;

  public static final int staticLayout = 2131297546;

  public static final int staticPostLayout = 2131297547;

  public static final int stop = 2131297550;

  public static final int stretch = 2131297551;

  public static final int stub;

  public static final int stub_content = 2131297553;

  public static final int submenuarrow = 2131297558;

  public static final int submit_area = 2131297560;

  public static final int summary_section = 2131297562;

  public static final int swipe_refresh_layout;

  public static final int switchWidget = 2131297567;

  public static final int switch_user_link = 2131297568;

  public static final int tabMode = 2131297571;

  /**
   * The fifteen tag_ fields fill 2131297574 to 2131297588 with no gaps.
   */
  public static final int tag_accessibility_actions = 2131297574;

  public static final int tag_accessibility_clickable_spans = 2131297575;

  public static final int tag_accessibility_heading = 2131297576;

  public static final int tag_accessibility_pane_title = 2131297577;

  public static final int tag_compat_insets_dispatch = 2131297578;

  public static final int tag_on_apply_window_listener = 2131297579;

  public static final int tag_on_receive_content_listener = 2131297580;

  public static final int tag_on_receive_content_mime_types = 2131297581;

  public static final int tag_screen_reader_focusable = 2131297582;

  public static final int tag_state_description = 2131297583;

  public static final int tag_system_bar_state_monitor = 2131297584;

  public static final int tag_transition_group = 2131297585;

  public static final int tag_unhandled_key_event_manager = 2131297586;

  public static final int tag_unhandled_key_listeners = 2131297587;

  public static final int tag_window_insets_animation_callback = 2131297588;

  /**
   * text is 2131297589 and text2 is 2131297590, which are adjacent literals.
   */
  public static final int text = 2131297589;

  public static final int text2 = 2131297590;

  public static final int textSpacerNoButtons = 2131297593;

  public static final int textSpacerNoTitle = 2131297594;

  public static final int textView = 2131297597;

  public static final int textViewOptions = 2131297600;

  public static final int text_input_end_icon = 2131297608;

  public static final int text_input_error_icon = 2131297609;

  public static final int text_input_start_icon = 2131297610;

  public static final int text_rationale = 2131297613;

  public static final int text_title = 2131297619;

  public static final int textinput_counter = 2131297625;

  public static final int textinput_error = 2131297626;

  public static final int textinput_helper_text = 2131297627;

  public static final int textinput_placeholder = 2131297628;

  public static final int textinput_prefix_text = 2131297629;

  public static final int textinput_suffix_text = 2131297630;

  public static final int time = 2131297632;

  /**
   * title is a blank final at 2131297635, one below the literal titleDividerNoCustom at
   * 2131297636.
   */
  public static final int title;

  public static final int titleDividerNoCustom = 2131297636;

  public static final int title_template = 2131297637;

  /**
   * toolbar (2131297641) and toolbar_tabs (2131297642) are blank finals. The literal top follows
   * at 2131297643.
   */
  public static final int toolbar;

  public static final int toolbar_tabs;

  public static final int top = 2131297643;

  public static final int topPanel = 2131297644;

  public static final int top_center = 2131297645;

  public static final int touch_outside = 2131297646;

  public static final int transition_clip = 2131297649;

  public static final int transition_current_scene = 2131297650;

  public static final int transition_image_transform = 2131297651;

  public static final int transition_layout_save = 2131297652;

  public static final int transition_pause_alpha = 2131297653;

  public static final int transition_position = 2131297654;

  public static final int transition_scene_layoutid_cache = 2131297655;

  public static final int transition_transform = 2131297656;

  public static final int triangle = 2131297657;

  public static final int unchecked = 2131297713;

  public static final int uniform = 2131297714;

  public static final int unlabeled = 2131297716;

  public static final int up = 2131297718;

  public static final int update_all_button;

  public static final int upgrade_msg = 2131297722;

  public static final int upgrade_msg_webview = 2131297723;

  public static final int use_backup_password = 2131297727;

  public static final int use_biometrics_mode = 2131297728;

  public static final int user_name;

  public static final int user_review_edit;

  public static final int vertical_only = 2131297739;

  public static final int view_offset_helper = 2131297742;

  public static final int view_pager_dots_holder;

  public static final int view_transition = 2131297745;

  public static final int view_tree_disjoint_parent = 2131297746;

  /**
   * The five view_tree fields cover 2131297746 to 2131297750.
   */
  public static final int view_tree_lifecycle_owner = 2131297747;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 2131297748;

  public static final int view_tree_saved_state_registry_owner = 2131297749;

  public static final int view_tree_view_model_store_owner = 2131297750;

  public static final int visible = 2131297751;

  public static final int visible_removing_fragment_view_tag = 2131297752;

  public static final int web_view_usage_policy = 2131297776;

  public static final int west = 2131297779;

  /**
   * The ten whats_new fields fill 2131297781 to 2131297790 in name order.
   */
  public static final int whats_new_activity_branding_image = 2131297781;

  public static final int whats_new_activity_button = 2131297782;

  public static final int whats_new_activity_header = 2131297783;

  public static final int whats_new_activity_pager = 2131297784;

  public static final int whats_new_activity_subheader = 2131297785;

  public static final int whats_new_activity_tablayout = 2131297786;

  public static final int whats_new_feature_item_description = 2131297787;

  public static final int whats_new_permission_item_description = 2131297788;

  public static final int whats_new_permission_item_image = 2131297789;

  public static final int whats_new_permission_item_title = 2131297790;

  public static final int white_line = 2131297791;

  public static final int wide = 2131297792;

  public static final int with_icon = 2131297794;

  public static final int withinBounds = 2131297795;

  /**
   * workplace_apps (2131297796) and workplace_apps_heading_layout (2131297797) are blank finals,
   * and the literal workplace_button_more follows at 2131297798.
   */
  public static final int workplace_apps;

  public static final int workplace_apps_heading_layout;

  public static final int workplace_button_more = 2131297798;

  public static final int wrap = 2131297799;

  public static final int wrap_content = 2131297800;

  public static final int wrap_content_constrained = 2131297801;

  public static final int x_left = 2131297802;

  /**
   * At 2131297803, x_right holds the largest value written as a number in this class.
   */
  public static final int x_right = 2131297803;

  static {
    // Java runs this block once, during class initialization, in textual order with the other
    // static initializers. It is the only place the blank finals above are assigned, each exactly
    // once. No assignment reads another field, so reordering these lines would not change any
    // value.
    ad_rating_summary_count = 2131296349;
    ad_rating_summary_distribution = 2131296350;
    ad_rating_summary_section = 2131296351;
    ad_rating_summary_stars = 2131296352;
    ad_rating_summary_value = 2131296353;
    ad_submit_review_stars = 2131296354;
    all_reviews_text = 2131296373;
    app_bar_layout = 2131296392;
    app_changelog_parent = 2131296393;
    app_changelog_text = 2131296394;
    app_desc_fragment_holder = 2131296395;
    app_description_text = 2131296396;
    app_detail_action_button = 2131296397;
    app_detail_app_download_count = 2131296398;
    app_detail_app_icon = 2131296399;
    app_detail_app_name = 2131296400;
    app_detail_app_type_category = 2131296401;
    app_detail_description_text = 2131296402;
    // This value skips 2131296403, which the literal app_detail_rating_badge holds above.
    app_detail_rating_stars = 2131296404;
    app_detail_read_more_text = 2131296405;
    app_detail_screenshots_pager = 2131296406;
    app_detail_spinner_button = 2131296407;
    app_list_category_text = 2131296410;
    app_list_view_pager = 2131296411;
    app_review_1 = 2131296413;
    app_review_2 = 2131296414;
    app_review_3 = 2131296415;
    app_review_fragment_holder = 2131296416;
    app_review_list_layout = 2131296417;
    app_review_rating_bars = 2131296418;
    app_review_rating_count = 2131296419;
    app_review_rating_stars = 2131296420;
    app_review_rating_value = 2131296421;
    app_submit_review_section = 2131296426;
    app_summary_app_version = 2131296427;
    app_uninstall_button = 2131296432;
    appcatalogTitle = 2131296434;
    attr_key = 2131296452;
    attr_value = 2131296453;
    banner_heading_advanced = 2131296476;
    banner_image = 2131296477;
    banner_subtext_advanced = 2131296478;
    banner_text_basic = 2131296479;
    banner_text_layout_advanced = 2131296480;
    banner_text_layout_basic = 2131296481;
    bundleIcons = 2131296529;
    bundleSearchIcons = 2131296530;
    bundle_app_count = 2131296531;
    bundle_detail_description_text = 2131296532;
    bundle_detail_read_more_text = 2131296533;
    bundle_icon_1 = 2131296535;
    bundle_icon_2 = 2131296536;
    bundle_icon_3 = 2131296537;
    bundle_icon_4 = 2131296538;
    bundle_image = 2131296539;
    bundle_name = 2131296541;
    card_item_category = 2131296561;
    card_item_icon = 2131296562;
    card_item_icon_1 = 2131296563;
    card_item_icon_2 = 2131296564;
    card_item_icon_3 = 2131296565;
    card_item_icon_4 = 2131296566;
    card_item_menu_button = 2131296567;
    card_item_menu_button_layout = 2131296568;
    card_item_name = 2131296569;
    card_item_rating = 2131296571;
    card_item_status = 2131296572;
    card_menu_install_corporate_app = 2131296573;
    card_menu_install_web_app = 2131296574;
    card_menu_installing_app = 2131296575;
    card_menu_open_app = 2131296576;
    card_menu_open_playstore = 2131296577;
    card_menu_open_web_app = 2131296578;
    card_menu_resume_app = 2131296579;
    card_menu_uninstall_app = 2131296580;
    card_menu_update_app = 2131296581;
    card_menu_update_web_app = 2131296582;
    card_parent = 2131296583;
    content_view = 2131296664;
    // The value 2131296683 fits between the literals cos and counterclockwise.
    count = 2131296683;
    current_user_review = 2131296689;
    current_user_review_layout = 2131296690;
    desc_fragment_holder = 2131296717;
    description_text = 2131296718;
    download_cancel_button = 2131296746;
    download_progress = 2131296747;
    drawer_layout = 2131296757;
    emptyTextView = 2131296787;
    empty_view = 2131296788;
    featured_banner_view_pager = 2131296827;
    fragment_holder = 2131296887;
    home_chips = 2131296936;
    icon = 2131296945;
    image = 2131296957;
    install_all_btn = 2131296977;
    item_list = 2131296989;
    loading_progress_dialog = 2131297054;
    loading_text = 2131297055;
    loading_view = 2131297056;
    long_custom_attr_parent = 2131297080;
    maas_launcher_image = 2131297093;
    menu_button = 2131297128;
    name = 2131297190;
    nav_drawer_image = 2131297191;
    nav_drawer_item_apps = 2131297192;
    nav_drawer_item_bundles = 2131297193;
    nav_drawer_item_featured = 2131297194;
    nav_drawer_item_home = 2131297195;
    nav_drawer_item_my_apps = 2131297196;
    nav_drawer_item_settings = 2131297197;
    nav_drawer_item_whats_new = 2131297198;
    nav_drawer_user_email = 2131297199;
    nav_view = 2131297200;
    new_updated_apps = 2131297218;
    new_updated_heading_layout = 2131297219;
    notify_circle = 2131297240;
    notify_circle_announcement = 2131297241;
    pager_dots_layout = 2131297269;
    pause_resume_button = 2131297290;
    popular_apps = 2131297306;
    popular_apps_heading_layout = 2131297307;
    progress_panel = 2131297324;
    // These fifteen assignments run 2131297348 to 2131297363, with 2131297358 left out between
    // rating_count_5 and rating_star_1.
    rating_bar_1 = 2131297348;
    rating_bar_2 = 2131297349;
    rating_bar_3 = 2131297350;
    rating_bar_4 = 2131297351;
    rating_bar_5 = 2131297352;
    rating_count_1 = 2131297353;
    rating_count_2 = 2131297354;
    rating_count_3 = 2131297355;
    rating_count_4 = 2131297356;
    rating_count_5 = 2131297357;
    rating_star_1 = 2131297359;
    rating_star_2 = 2131297360;
    rating_star_3 = 2131297361;
    rating_star_4 = 2131297362;
    rating_star_5 = 2131297363;
    rating_stars = 2131297364;
    rating_text = 2131297365;
    review_date = 2131297396;
    review_edit_text = 2131297397;
    review_stars = 2131297398;
    review_text = 2131297399;
    screenshotsProgressbar = 2131297419;
    screenshotsViewPager = 2131297420;
    searchBar = 2131297429;
    searchResultDropdownImg = 2131297430;
    searchResultDropdownImgApp = 2131297431;
    searchResultText = 2131297433;
    searchResultTextApp = 2131297434;
    search_img_button = 2131297441;
    settings_content_holder = 2131297486;
    settings_img_button = 2131297487;
    short_custom_attrs_parent = 2131297501;
    stub = 2131297552;
    swipe_refresh_layout = 2131297566;
    title = 2131297635;
    toolbar = 2131297641;
    toolbar_tabs = 2131297642;
    update_all_button = 2131297719;
    user_name = 2131297731;
    user_review_edit = 2131297732;
    view_pager_dots_holder = 2131297744;
    workplace_apps = 2131297796;
    // This is the last blank final assigned. Its value, 2131297797, is the largest set in this
    // block.
    workplace_apps_heading_layout = 2131297797;
  }

  /**
   * R here can only be the type R in package unnamed, since the file has no imports. Each of these
   * fields takes the same-named value from R.id. If R.id's fields are not compile-time constants,
   * these run after the static block, in textual order.
   */
  public static final int bottom_layout_second_text_view = R.id.bottom_layout_second_text_view;
  public static final int child_container = R.id.child_container;
  public static final int content_parent = R.id.content_parent;
  public static final int default_image = R.id.default_image;
  public static final int logo_layout = R.id.logo_layout;
  public static final int logo_view = R.id.logo_view;
  public static final int need_help = R.id.need_help;
  public static final int need_help_root_layout = R.id.need_help_root_layout;
  /**
   * Like the eight lines above, this field follows R.id.sub_title, so any change to that
   * identifier appears here with no edit to this class.
   */
  public static final int sub_title = R.id.sub_title;
}
