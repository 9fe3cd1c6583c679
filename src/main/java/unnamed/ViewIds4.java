/*
 * Provides integer view ids as public static final int fields that other code reads by name, for
 * example ViewIds4.btn_ok; the class keeps no instance state and declares no methods. Most ids are
 * literal initialisers and so are compile-time constants that the compiler copies into the code
 * that reads them. The rest are blank finals that get their numbers in the static block near the
 * end, and the last three copy their values from R.id when the class initialises. Across the
 * literal and static-block ids alike, the numbers rise with the ASCII order of the field names, as
 * the groups below show.
 */
package unnamed;

/**
 * View resource ids.
 */
public final class ViewIds4
{
    /**
     * The SHOW_ group is declared out of numeric order. SHOW_ALL is 2131296265, below SHOW_PATH at
     * 2131296266 and SHOW_PROGRESS at 2131296267, because the numbers follow the ASCII order of
     * the names and ALL sorts before PATH. Code that reads these should compare against the named
     * field and not assume that a field declared later holds a larger value.
     */
    public static final int SHOW_PATH = 2131296266;
    public static final int SHOW_PROGRESS = 2131296267;
    /**
     * SHOW_ALL has the smallest of the three SHOW_ numbers although it is declared last. Because
     * it is a literal, it is a constant expression and may label a case in a switch statement; the
     * case labels are matched by value, so the order in which they are written there does not
     * matter.
     */
    public static final int SHOW_ALL = 2131296265;
    /**
     * NO_DEBUG, 2131296263, sorts after LinearLayout1, 2131296261, because uppercase N follows
     * uppercase L in ASCII. Both sit below the SHOW_ ids, so this leading block of capitalised
     * names takes the low numbers ahead of the lowercase names that begin at above.
     */
    public static final int NO_DEBUG = 2131296263;
    /**
     * LinearLayout1 mixes upper and lower case, yet it still falls in the capitalised run. ASCII
     * places every uppercase letter before every lowercase one, so a name starting with L lands
     * here and not next to linear, which holds 2131297048 much further down.
     */
    public static final int LinearLayout1 = 2131296261;

    /**
     * TOP_END, 2131296269, comes before TOP_START, 2131296270, because E sorts before S. The two
     * numbers are adjacent, but nothing in this class links them by arithmetic, so each one should
     * be read by its own name.
     */
    public static final int TOP_END = 2131296269;
    public static final int TOP_START = 2131296270;
    /**
     * BOTTOM_END, 2131296257, is the smallest literal in this class, and x_right, 2131297803, is
     * the largest. Both are well inside the int range, which tops out at 2147483647, so none of
     * these numbers overflows or becomes negative when it is stored or passed as an int.
     */
    public static final int BOTTOM_END = 2131296257;
    /**
     * BOTTOM_START, 2131296258, sits one above BOTTOM_END. The capitalised block therefore runs
     * BOTTOM_END, BOTTOM_START, LinearLayout1, NO_DEBUG, the three SHOW_ ids and then the two TOP_
     * ids, which is its ASCII order, even though the declarations here list the BOTTOM_ pair last.
     */
    public static final int BOTTOM_START = 2131296258;

    /**
     * above opens the lowercase run at 2131296271, one past TOP_START. From here the numbers climb
     * with the ASCII order of the names. For example, add at 2131296358 comes before
     * addBugReportCheckbox at 2131296359, which comes before add_network at 2131296361, because
     * uppercase B sorts before the underscore.
     */
    public static final int above = 2131296271;
    /**
     * abstract_auth_domain is a blank final: it has no initialiser here and receives 2131296276 in
     * the static block below. The language requires such a field to be assigned exactly once in
     * that block, so a new blank id also needs a new assignment, and the class will not compile if
     * an assignment is left out or repeated.
     */
    public static final int abstract_auth_domain;
    /**
     * abstract_auth_cache_credentials_holder is declared after abstract_auth_domain but receives
     * the smaller number, 2131296274. The static block lists its assignments by name, and the
     * numbers follow that order, not the order of these declarations.
     */
    public static final int abstract_auth_cache_credentials_holder;
    public static final int abstract_auth_email;
    /**
     * abstract_auth_btn_ok gets 2131296273 and abstract_auth_btn_cancel gets 2131296272, the
     * smaller one because c sorts before o. As blank finals, neither is a constant expression, so
     * neither can label a case in a switch statement; an if-else chain comparing with == works for
     * these instead.
     */
    public static final int abstract_auth_btn_ok;
    public static final int abstract_auth_btn_cancel;
    /**
     * abstract_auth_scroll_view is a literal, 2131296280. It sits between abstract_auth_password
     * at 2131296279 and abstract_auth_txt_enter_cred at 2131296281, both set in the static block,
     * so literal and blank fields share one number sequence. A field moved from one form to the
     * other must keep its number, or it may end up equal to a neighbour's value.
     */
    public static final int abstract_auth_scroll_view = 2131296280;
    /**
     * abstract_auth_chk_box_cache_credentials_change gets 2131296275 in the static block. It falls
     * just after the cache_credentials_holder id at 2131296274, because chk sorts after cache and
     * before domain.
     */
    public static final int abstract_auth_chk_box_cache_credentials_change;
    public static final int abstract_auth_note;
    public static final int abstract_auth_password;
    public static final int abstract_auth_username;
    public static final int abstract_auth_txt_enter_cred;
    /**
     * accelerate, 2131296283, follows abstract_auth_username at 2131296282. The whole
     * abstract_auth prefix sorts before acc because b comes before c, so all eleven abstract_auth
     * ids come first in the lowercase run.
     */
    public static final int accelerate = 2131296283;
    /**
     * accessibility_action_clickable_span, 2131296284, comes just before the custom action ids
     * because action_ sorts before custom_.
     */
    public static final int accessibility_action_clickable_span = 2131296284;
    /**
     * The 32 custom action ids are ordered by their names as strings, not by the number in each
     * name. For that reason the value for index n cannot be found by adding n to
     * accessibility_custom_action_0, which is 2131296285. For example, _0 + 2 gives 2131296287,
     * which is accessibility_custom_action_10, while accessibility_custom_action_2 is 2131296297.
     * A lookup from an index has to go through the named fields or a table built from them.
     */
    public static final int accessibility_custom_action_0 = 2131296285;
    public static final int accessibility_custom_action_1 = 2131296286;
    /**
     * accessibility_custom_action_10, 2131296287, comes right after _1 at 2131296286. In string
     * order, the names _10 through _19 fall between _1 and _2, so they take the ten numbers that
     * follow _1.
     */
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
     * accessibility_custom_action_2 lands at 2131296297, directly after _19 at 2131296296, because
     * _2 sorts after every two-digit name that begins with 1. It is then followed by _20 through
     * _29.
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
    /**
     * accessibility_custom_action_3, 2131296308, follows _29 at 2131296307 for the same
     * string-order reason, and _30 and _31 come right after it before _4.
     */
    public static final int accessibility_custom_action_3 = 2131296308;
    public static final int accessibility_custom_action_30 = 2131296309;
    public static final int accessibility_custom_action_31 = 2131296310;
    public static final int accessibility_custom_action_4 = 2131296311;
    public static final int accessibility_custom_action_5 = 2131296312;
    public static final int accessibility_custom_action_6 = 2131296313;
    public static final int accessibility_custom_action_7 = 2131296314;
    public static final int accessibility_custom_action_8 = 2131296315;
    /**
     * accessibility_custom_action_9 closes the set at 2131296316. The 32 ids from _0 to _31 fill
     * 2131296285 to 2131296316 with no gap, so the set is contiguous even though the mapping from
     * index to value is not a simple offset.
     */
    public static final int accessibility_custom_action_9 = 2131296316;
    public static final int acitvity_auth_frame = 2131296317;
    /**
     * action0, 2131296318, comes before actionDown because the digit 0 sorts before every letter
     * in ASCII.
     */
    public static final int action0 = 2131296318;
    public static final int actionDown = 2131296319;
    /**
     * actionDownUp, 2131296320, sits between actionDown at 2131296319 and actionUp at 2131296321,
     * because a name that only extends another name sorts right after it.
     */
    public static final int actionDownUp = 2131296320;
    public static final int actionUp = 2131296321;
    /**
     * action_bar, 2131296322, follows actionUp because the underscore, code 95, sorts after every
     * uppercase letter. The action_bar_ ids that follow extend this name and so take the next
     * numbers in turn.
     */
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
     * action_refresh is a blank final that receives 2131296338 in the static block. That number
     * fits between the literals action_mode_close_button at 2131296337 and action_text at
     * 2131296339, which shows how the two forms interleave in one sequence.
     */
    public static final int action_refresh;
    public static final int action_text = 2131296339;
    public static final int actions = 2131296340;
    public static final int activity_auth_fragment = 2131296341;
    public static final int activity_auth_key_panel = 2131296342;
    public static final int activity_auth_slider_captcha = 2131296343;
    public static final int activity_chooser_view_content = 2131296344;
    public static final int activity_main = 2131296345;
    /**
     * The three activity_settings ids are blank finals set to 2131296346, 2131296347 and
     * 2131296348, directly after activity_main at 2131296345. Code that reads them from another
     * class causes ViewIds4 to initialise first, so the reader sees the assigned numbers and not
     * the default zero.
     */
    public static final int activity_settings_comprehensive_list_fragment;
    public static final int activity_settings_details_fragment;
    public static final int activity_settings_details_fragment_default_text;
    public static final int ad_rating_summary_count = 2131296349;
    public static final int ad_rating_summary_distribution = 2131296350;
    public static final int ad_rating_summary_section = 2131296351;
    public static final int ad_rating_summary_stars = 2131296352;
    public static final int ad_rating_summary_value = 2131296353;
    public static final int ad_submit_review_stars = 2131296354;
    public static final int adal_account_view;
    public static final int adal_user_id;
    public static final int adal_user_list;
    public static final int add = 2131296358;
    public static final int addBugReportCheckbox;
    public static final int add_network = 2131296361;
    /**
     * adjust_height, 2131296363, and adjust_width, 2131296364, are adjacent literals. Reading
     * either from another class does not by itself initialise ViewIds4, because the compiler has
     * already copied the constant into the reading code.
     */
    public static final int adjust_height = 2131296363;
    public static final int adjust_width = 2131296364;
    /**
     * adminPasscode is a blank final set to 2131296365, between the literals adjust_width and
     * advance. Reading it from elsewhere does trigger initialisation of this class, unlike reading
     * its literal neighbours.
     */
    public static final int adminPasscode;
    public static final int advance = 2131296366;
    public static final int advance_settings_layout;
    public static final int alertTitle = 2131296368;
    public static final int alertView = 2131296369;
    public static final int aligned = 2131296370;
    /**
     * all, 2131296371, is followed by allStates at 2131296372, all_reviews_text at 2131296373 and
     * allowedDomains_InputLayout at 2131296374. In ASCII, uppercase S sorts before the underscore,
     * and the underscore sorts before lowercase o.
     */
    public static final int all = 2131296371;
    public static final int allStates = 2131296372;
    public static final int all_reviews_text = 2131296373;
    public static final int allowedDomains_InputLayout;
    /**
     * animateToEnd, 2131296382, precedes animateToStart, 2131296383, because E sorts before S, the
     * same rule that orders the TOP_ and BOTTOM_ pairs.
     */
    public static final int animateToEnd = 2131296382;
    public static final int animateToStart = 2131296383;
    /**
     * antiClockwise, 2131296384, comes before anticipate, 2131296385, because uppercase C sorts
     * before lowercase c. The separate ids clockwise at 2131296618 and counterclockwise at
     * 2131296684 have other numbers, so the three spellings are distinct ids.
     */
    public static final int antiClockwise = 2131296384;
    public static final int anticipate = 2131296385;
    /**
     * appCat, appDes and appGrid are blank finals set to 2131296386 through 2131296388. appLayout,
     * a literal at 2131296389, comes next, and then the blank finals appSize and appType at
     * 2131296390 and 2131296391, so this camel-case run mixes both forms.
     */
    public static final int appCat;
    public static final int appDes;
    public static final int appGrid;
    public static final int appLayout = 2131296389;
    public static final int appSize;
    public static final int appType;
    /**
     * app_bar_layout, 2131296392, follows appType, because the underscore sorts after uppercase T.
     * The long app_ run that begins here is therefore placed after every camel-case app name.
     */
    public static final int app_bar_layout = 2131296392;
    public static final int app_changelog_parent = 2131296393;
    public static final int app_changelog_text = 2131296394;
    public static final int app_desc_fragment_holder = 2131296395;
    public static final int app_description_text = 2131296396;
    public static final int app_detail_action_button = 2131296397;
    public static final int app_detail_app_download_count = 2131296398;
    public static final int app_detail_app_icon = 2131296399;
    public static final int app_detail_app_name = 2131296400;
    public static final int app_detail_app_type_category = 2131296401;
    public static final int app_detail_description_text = 2131296402;
    public static final int app_detail_rating_badge = 2131296403;
    public static final int app_detail_rating_stars = 2131296404;
    public static final int app_detail_read_more_text = 2131296405;
    public static final int app_detail_screenshots_pager = 2131296406;
    public static final int app_detail_spinner_button = 2131296407;
    /**
     * app_icon is a blank final set to 2131296408, between the literals app_detail_spinner_button
     * at 2131296407 and app_list_category_text at 2131296410.
     */
    public static final int app_icon;
    public static final int app_list_category_text = 2131296410;
    public static final int app_list_view_pager = 2131296411;
    /**
     * app_name is a blank final set to 2131296412, just before app_review_1 at 2131296413.
     */
    public static final int app_name;
    /**
     * app_review_1 through app_review_3 take 2131296413 to 2131296415 in step with their digits.
     * With a single digit, string order and numeric order agree.
     */
    public static final int app_review_1 = 2131296413;
    public static final int app_review_2 = 2131296414;
    public static final int app_review_3 = 2131296415;
    public static final int app_review_fragment_holder = 2131296416;
    public static final int app_review_list_layout = 2131296417;
    public static final int app_review_rating_bars = 2131296418;
    public static final int app_review_rating_count = 2131296419;
    public static final int app_review_rating_stars = 2131296420;
    public static final int app_review_rating_value = 2131296421;
    /**
     * app_snap1 through app_snap4 are blank finals set to 2131296422 through 2131296425. Since
     * they are not constant expressions, they cannot be case labels or annotation element values,
     * although their numbers are consecutive.
     */
    public static final int app_snap1;
    public static final int app_snap2;
    public static final int app_snap3;
    public static final int app_snap4;
    public static final int app_submit_review_section = 2131296426;
    public static final int app_summary_app_version = 2131296427;
    /**
     * app_tab_1 through app_tab_4 are blank finals set to 2131296428 through 2131296431, in the
     * same single-digit order as the snap ids above.
     */
    public static final int app_tab_1;
    public static final int app_tab_2;
    public static final int app_tab_3;
    public static final int app_tab_4;
    public static final int app_uninstall_button = 2131296432;
    public static final int app_version;
    public static final int appcatalogTitle = 2131296434;
    /**
     * apply_settings_header, apply_settings_image and apply_settings_text are blank finals set to
     * 2131296435, 2131296436 and 2131296437, right after app_version at 2131296433 and
     * appcatalogTitle at 2131296434. appcatalogTitle sorts after every app_ name because lowercase
     * c follows the underscore.
     */
    public static final int apply_settings_header;
    public static final int apply_settings_image;
    public static final int apply_settings_text;
    public static final int arc = 2131296438;
    public static final int arrow_right_small = 2131296439;
    public static final int asConfigured = 2131296440;
    public static final int async = 2131296450;
    /**
     * attachVideoCheckBox is a blank final set to 2131296451, placed right after async at
     * 2131296450 and before attr_key at 2131296452. attach sorts before attr because a comes
     * before r.
     */
    public static final int attachVideoCheckBox;
    public static final int attr_key = 2131296452;
    public static final int attr_value = 2131296453;
    public static final int authProgress = 2131296454;
    public static final int authTitleView = 2131296455;
    public static final int auth_button_primary_text = 2131296456;
    /**
     * The three auth_button_row buttons are ordered by their spelled-out words, not by the counts
     * the words name: one is 2131296457, three is 2131296458 and two is 2131296459. Code that
     * steps through them in counting order has to name each field and cannot add 1 to the first.
     */
    public static final int auth_button_row_button_one = 2131296457;
    public static final int auth_button_row_button_three = 2131296458;
    public static final int auth_button_row_button_two = 2131296459;
    public static final int auth_button_secondary_text = 2131296460;
    /**
     * auth_usage_link is a blank final set to 2131296461. It falls between the literals
     * auth_button_secondary_text at 2131296460 and auto at 2131296462.
     */
    public static final int auth_usage_link;
    public static final int auto = 2131296462;
    public static final int autoComplete = 2131296463;
    public static final int autoCompleteToEnd = 2131296464;
    public static final int autoCompleteToStart = 2131296465;
    public static final int autoHide = 2131296466;
    public static final int autoLimit = 2131296467;
    public static final int availableSpace = 2131296468;
    public static final int axisRelative = 2131296469;
    public static final int balloon_close = 2131296470;
    public static final int balloon_icon = 2131296471;
    public static final int balloon_inner_layout = 2131296472;
    public static final int balloon_item_snippet = 2131296473;
    public static final int balloon_item_title = 2131296474;
    public static final int balloon_main_layout = 2131296475;
    public static final int banner_heading_advanced = 2131296476;
    public static final int banner_image = 2131296477;
    public static final int banner_subtext_advanced = 2131296478;
    public static final int banner_text_basic = 2131296479;
    public static final int banner_text_layout_advanced = 2131296480;
    public static final int banner_text_layout_basic = 2131296481;
    /**
     * barrier and the three base_ ids are blank finals set to 2131296482 through 2131296485,
     * followed by the literal baseline at 2131296486.
     */
    public static final int barrier;
    public static final int base_root_layout;
    public static final int base_root_parent;
    public static final int base_toolbar;
    public static final int baseline = 2131296486;
    public static final int below = 2131296489;
    public static final int bestChoice = 2131296490;
    public static final int biometrics_dialog_footer = 2131296491;
    public static final int biometrics_dialog_msg = 2131296492;
    public static final int blocking = 2131296494;
    public static final int bottom = 2131296495;
    public static final int bottom_layout_second_text_view = 2131296497;
    public static final int bounce = 2131296498;
    public static final int browser_actions_header_text = 2131296503;
    public static final int browser_actions_menu_item_icon = 2131296504;
    public static final int browser_actions_menu_item_text = 2131296505;
    public static final int browser_actions_menu_items = 2131296506;
    public static final int browser_actions_menu_view = 2131296507;
    /**
     * btn_cancel, btn_confirm and btn_confirm_signin are blank finals set to 2131296512,
     * 2131296513 and 2131296514, separate from the ids abstract_auth_btn_cancel at 2131296272 and
     * vpnconfig_btn_cancel at 2131297756. Each spelling is a different id, so a lookup must use
     * the exact field that matches its layout.
     */
    public static final int btn_cancel;
    public static final int btn_confirm;
    public static final int btn_confirm_signin;
    /**
     * btn_continue is a literal, 2131296515, among the blank btn_ ids that surround it. That makes
     * it usable as a case label, while btn_confirm just above and btn_forgot_password just below
     * are not.
     */
    public static final int btn_continue = 2131296515;
    public static final int btn_forgot_password;
    public static final int btn_help = 2131296517;
    public static final int btn_holder;
    public static final int btn_ok;
    public static final int btn_retry;
    public static final int btn_retry_now = 2131296522;
    public static final int btn_save_config;
    public static final int btn_save_password;
    public static final int btn_start;
    /**
     * bundleIcons, 2131296529, and bundleSearchIcons, 2131296530, come before bundle_app_count,
     * 2131296531, because the uppercase letters in the camel-case names sort before the
     * underscore.
     */
    public static final int bundleIcons = 2131296529;
    public static final int bundleSearchIcons = 2131296530;
    public static final int bundle_app_count = 2131296531;
    public static final int bundle_detail_description_text = 2131296532;
    public static final int bundle_detail_read_more_text = 2131296533;
    public static final int bundle_details_layout = 2131296534;
    /**
     * bundle_icon_1 through bundle_icon_4 take 2131296535 through 2131296538. Their names end in
     * single digits, so their numbers rise in the same order as the digits.
     */
    public static final int bundle_icon_1 = 2131296535;
    public static final int bundle_icon_2 = 2131296536;
    public static final int bundle_icon_3 = 2131296537;
    public static final int bundle_icon_4 = 2131296538;
    public static final int bundle_image = 2131296539;
    public static final int bundle_image_layout = 2131296540;
    public static final int bundle_name = 2131296541;
    /**
     * button1 is a blank final set to 2131296542, just before the literal buttonPanel at
     * 2131296543, since the digit 1 sorts before uppercase P.
     */
    public static final int button1;
    public static final int buttonPanel = 2131296543;
    public static final int button_accept = 2131296544;
    public static final int button_close = 2131296545;
    public static final int button_holder;
    public static final int button_later = 2131296549;
    /**
     * button_left and button_right are blank finals set to 2131296550 and 2131296553. The literal
     * button_reject at 2131296552 falls between them, because reject sorts before right.
     */
    public static final int button_left;
    public static final int button_reject = 2131296552;
    public static final int button_right;
    /**
     * callMeasure, 2131296556, begins the c names. Every b name and every bundle and button id has
     * a smaller number.
     */
    public static final int callMeasure = 2131296556;
    public static final int cancel_action = 2131296557;
    public static final int cancel_button = 2131296558;
    public static final int cancel_session_button;
    public static final int card = 2131296560;
    public static final int card_item_category = 2131296561;
    public static final int card_item_icon = 2131296562;
    /**
     * card_item_icon at 2131296562 is followed by card_item_icon_1 through card_item_icon_4 at
     * 2131296563 to 2131296566. The unnumbered name is a separate id from the numbered ones, one
     * below card_item_icon_1.
     */
    public static final int card_item_icon_1 = 2131296563;
    public static final int card_item_icon_2 = 2131296564;
    public static final int card_item_icon_3 = 2131296565;
    public static final int card_item_icon_4 = 2131296566;
    public static final int card_item_menu_button = 2131296567;
    public static final int card_item_menu_button_layout = 2131296568;
    public static final int card_item_name = 2131296569;
    public static final int card_item_name_menu_layout = 2131296570;
    public static final int card_item_rating = 2131296571;
    public static final int card_item_status = 2131296572;
    /**
     * The card_menu_ ids run from 2131296573 to 2131296582 in alphabetical order of their
     * suffixes, from install_corporate_app to update_web_app. Their numbers say nothing about the
     * order in which any menu shows them.
     */
    public static final int card_menu_install_corporate_app = 2131296573;
    public static final int card_menu_install_web_app = 2131296574;
    public static final int card_menu_installing_app = 2131296575;
    public static final int card_menu_open_app = 2131296576;
    public static final int card_menu_open_playstore = 2131296577;
    public static final int card_menu_open_web_app = 2131296578;
    public static final int card_menu_resume_app = 2131296579;
    public static final int card_menu_uninstall_app = 2131296580;
    public static final int card_menu_update_app = 2131296581;
    public static final int card_menu_update_web_app = 2131296582;
    public static final int card_parent = 2131296583;
    public static final int card_toolbar = 2131296584;
    public static final int carryVelocity = 2131296585;
    public static final int center = 2131296587;
    public static final int centerCrop = 2131296588;
    public static final int centerInside = 2131296589;
    public static final int center_horizontal = 2131296590;
    public static final int center_vertical = 2131296591;
    /**
     * The eight cert_ ids are blank finals set to 2131296592 through 2131296599 in the
     * alphabetical order of their suffixes, from detail_icon to version.
     */
    public static final int cert_detail_icon;
    public static final int cert_detail_title;
    public static final int cert_detail_value;
    public static final int cert_end_date;
    public static final int cert_policies;
    public static final int cert_template_id;
    public static final int cert_title;
    public static final int cert_version;
    /**
     * chain, 2131296600, and chain2, 2131296601, are adjacent. A name that only extends another
     * sorts right after it.
     */
    public static final int chain = 2131296600;
    public static final int chain2 = 2131296601;
    public static final int changePin;
    public static final int checkbox = 2131296604;
    public static final int checked = 2131296605;
    /**
     * chk_box_show_password and chk_box_show_password_change are blank finals set to 2131296607
     * and 2131296608. chk_box_show_password_holder, declared two lines below, is a literal at
     * 2131296609, so these three related ids mix both forms.
     */
    public static final int chk_box_show_password;
    public static final int chk_box_show_password_change;
    public static final int chk_box_show_password_holder = 2131296609;
    public static final int chooser_text = 2131296611;
    public static final int chronometer = 2131296612;
    public static final int circle_center = 2131296613;
    public static final int clear_text = 2131296614;
    public static final int click_info_text = 2131296615;
    public static final int clip_horizontal = 2131296616;
    public static final int clip_vertical = 2131296617;
    public static final int clockwise = 2131296618;
    public static final int closest = 2131296619;
    /**
     * colInLay1 is a blank final set to 2131296620, and colLayout is a literal at 2131296621. The
     * compCol pair further down, at 2131296629 and 2131296630, is a separate set of ids.
     */
    public static final int colInLay1;
    public static final int colLayout = 2131296621;
    public static final int com_microsoft_aad_adal_editDummyText = 2131296623;
    public static final int com_microsoft_aad_adal_progressBar = 2131296624;
    public static final int com_microsoft_aad_adal_webView1 = 2131296625;
    public static final int common_auth_webview = 2131296626;
    public static final int common_auth_webview_progressbar = 2131296627;
    public static final int common_toolbar;
    public static final int compColInLay1 = 2131296629;
    public static final int compColLayout = 2131296630;
    /**
     * compGrid through compSummary are eight blank finals set to 2131296631 through 2131296638.
     * They follow the literals compColInLay1 and compColLayout in the same camel-case run.
     */
    public static final int compGrid;
    public static final int compIcon;
    public static final int compName;
    public static final int compPolicySummary;
    public static final int compProgress;
    public static final int compRuleSummary;
    public static final int compRview;
    public static final int compSummary;
    /**
     * compact, 2131296639, comes after compSummary at 2131296638, because lowercase a sorts after
     * uppercase S. Then come complianceContent, complianceHeader and compliance_view_holder, blank
     * finals at 2131296640 to 2131296642.
     */
    public static final int compact = 2131296639;
    public static final int complianceContent;
    public static final int complianceHeader;
    public static final int compliance_view_holder;
    public static final int compress = 2131296643;
    public static final int configure_account_note;
    /**
     * confirm_button at 2131296647 and confirm_password_row at 2131296649 are literals, while
     * confirm_password at 2131296648 and confirm_signin_btn at 2131296650 are blank finals. Only
     * the literal ones can label switch cases.
     */
    public static final int confirm_button = 2131296647;
    public static final int confirm_password;
    public static final int confirm_password_row = 2131296649;
    public static final int confirm_signin_btn;
    public static final int connected_gateways_list_view;
    public static final int constraint = 2131296652;
    public static final int container = 2131296653;
    public static final int container_above_layout = 2131296655;
    public static final int container_layout_header_image = 2131296657;
    public static final int content = 2131296659;
    public static final int contentPanel = 2131296660;
    public static final int content_main = 2131296662;
    public static final int content_parent;
    public static final int content_view = 2131296664;
    public static final int contiguous = 2131296665;
    public static final int continue_session_button;
    public static final int continuousVelocity = 2131296668;
    public static final int coordinator = 2131296669;
    /**
     * copePOCancel at 2131296670 and copePOContinue at 2131296671 are ordered by their third
     * letters, a before n.
     */
    public static final int copePOCancel = 2131296670;
    public static final int copePOContinue = 2131296671;
    public static final int corpItemsBadge;
    public static final int corp_dialog_email_title;
    public static final int corp_dialog_email_value;
    public static final int corp_dialog_phone_title;
    public static final int corp_dialog_phone_value;
    public static final int corp_dialog_url_title;
    public static final int corp_dialog_url_value;
    public static final int corporate_support;
    /**
     * cos, count and counterclockwise are adjacent at 2131296682 to 2131296684, because cos is a
     * prefix of neither but sorts just before cou.
     */
    public static final int cos = 2131296682;
    public static final int count = 2131296683;
    public static final int counterclockwise = 2131296684;
    public static final int cradle = 2131296685;
    public static final int create_user;
    public static final int creds_scrollView = 2131296687;
    public static final int currentState = 2131296688;
    public static final int current_user_review = 2131296689;
    public static final int current_user_review_layout = 2131296690;
    public static final int custom = 2131296691;
    public static final int customPanel = 2131296692;
    public static final int custom_message;
    public static final int cut = 2131296694;
    /**
     * The first five da_to_po_ ids, error_image through failed_text, are blank finals set to
     * 2131296695 through 2131296699. The migration_message ids declared just after them are
     * literals.
     */
    public static final int da_to_po_error_image;
    public static final int da_to_po_error_text;
    public static final int da_to_po_fail_abort_btn;
    public static final int da_to_po_fail_retry_btn;
    public static final int da_to_po_failed_text;
    /**
     * da_to_po_migration_message1 through message5 are literals at 2131296701 through 2131296705.
     * They are followed by da_to_po_progressBar at 2131296706 and the blank final
     * da_to_po_txt_configure at 2131296707, which ends the prefix.
     */
    public static final int da_to_po_migration_message1 = 2131296701;
    public static final int da_to_po_migration_message2 = 2131296702;
    public static final int da_to_po_migration_message3 = 2131296703;
    public static final int da_to_po_migration_message4 = 2131296704;
    public static final int da_to_po_migration_message5 = 2131296705;
    public static final int da_to_po_progressBar = 2131296706;
    public static final int da_to_po_txt_configure;
    public static final int dark = 2131296708;
    public static final int date_picker_actions = 2131296709;
    public static final int decelerate = 2131296710;
    public static final int decelerateAndComplete = 2131296711;
    public static final int decor_content_parent = 2131296712;
    public static final int default_activity_button = 2131296713;
    public static final int default_image = 2131296714;
    public static final int deltaRelative = 2131296715;
    public static final int desc_fragment_holder = 2131296717;
    public static final int description_text = 2131296718;
    public static final int description_view;
    public static final int design_bottom_sheet = 2131296720;
    public static final int design_menu_item_action_area = 2131296721;
    public static final int design_menu_item_action_area_stub = 2131296722;
    public static final int design_menu_item_text = 2131296723;
    public static final int design_navigation_view = 2131296724;
    public static final int details = 2131296725;
    public static final int devInfoGrid;
    public static final int dialog_button = 2131296727;
    public static final int disjoint = 2131296734;
    public static final int divider_view;
    /**
     * The five dm_user_info_item_ ids take 2131296738 to 2131296742, ordered by suffix from
     * display_name to root_view.
     */
    public static final int dm_user_info_item_display_name = 2131296738;
    public static final int dm_user_info_item_download_progress_bar = 2131296739;
    public static final int dm_user_info_item_download_size = 2131296740;
    public static final int dm_user_info_item_res_icon = 2131296741;
    public static final int dm_user_info_item_root_view = 2131296742;
    public static final int domain_inputLayout;
    public static final int down_pointer = 2131296745;
    public static final int download_cancel_button = 2131296746;
    public static final int download_progress = 2131296747;
    public static final int dpc_prompt_retry_button;
    /**
     * The eight drag ids run from dragAnticlockwise at 2131296749 to dragUp at 2131296756 in the
     * alphabetical order of their direction words. The numbers carry no sense of direction, so
     * code mapping a gesture to one of them must name the field.
     */
    public static final int dragAnticlockwise = 2131296749;
    public static final int dragClockwise = 2131296750;
    public static final int dragDown = 2131296751;
    public static final int dragEnd = 2131296752;
    public static final int dragLeft = 2131296753;
    public static final int dragRight = 2131296754;
    public static final int dragStart = 2131296755;
    public static final int dragUp = 2131296756;
    public static final int drawer_layout = 2131296757;
    public static final int dropdown_menu = 2131296758;
    public static final int dual_screen_content = 2131296759;
    public static final int dual_screen_empty_view = 2131296760;
    public static final int dual_screen_layout = 2131296761;
    /**
     * eAppBack, eAppBut, eAppIcon, eAppName and eTitleAppName are blank finals set to 2131296762
     * through 2131296766. They come before easeIn at 2131296767, because uppercase A and T sort
     * before lowercase a.
     */
    public static final int eAppBack;
    public static final int eAppBut;
    public static final int eAppIcon;
    public static final int eAppName;
    public static final int eTitleAppName;
    /**
     * easeIn, easeInOut and easeOut take 2131296767, 2131296768 and 2131296769. easeInOut extends
     * easeIn and so follows it directly.
     */
    public static final int easeIn = 2131296767;
    public static final int easeInOut = 2131296768;
    public static final int easeOut = 2131296769;
    public static final int east = 2131296770;
    public static final int edge = 2131296771;
    public static final int editPassword = 2131296772;
    public static final int editUserName = 2131296773;
    public static final int edit_query = 2131296774;
    public static final int edit_text_id = 2131296775;
    public static final int elastic = 2131296776;
    public static final int email = 2131296777;
    /**
     * email_address_layout, email_header and email_icon are blank finals set to 2131296780 through
     * 2131296782. They come after the literal email at 2131296777 and before the literal
     * email_id_row at 2131296783.
     */
    public static final int email_address_layout;
    public static final int email_header;
    public static final int email_icon;
    public static final int email_id_row = 2131296783;
    public static final int email_layout = 2131296784;
    public static final int embed = 2131296785;
    /**
     * emptyListMessage, a blank final set to 2131296786, emptyTextView, a literal at 2131296787,
     * and empty_view, a literal at 2131296788, are three different ids. A view looked up under one
     * of them will not be found under the others.
     */
    public static final int emptyListMessage;
    public static final int emptyTextView = 2131296787;
    public static final int empty_view = 2131296788;
    /**
     * end at 2131296789 is followed by endToStart at 2131296790, the blank final
     * end_billing_period at 2131296791, and end_padder at 2131296792. The camel-case name sorts
     * before the underscore names.
     */
    public static final int end = 2131296789;
    public static final int endToStart = 2131296790;
    public static final int end_billing_period;
    public static final int end_padder = 2131296792;
    public static final int enf_pol_cat_item_header = 2131296793;
    public static final int enf_pol_cat_listView = 2131296794;
    public static final int enf_pol_info = 2131296795;
    public static final int enforced_pol_cat_holder = 2131296796;
    public static final int enforced_policy_toolbar = 2131296797;
    public static final int enrollment_maas_logo_image = 2131296803;
    public static final int enrollment_maas_logo_image_view;
    public static final int entireSpace = 2131296809;
    public static final int epHeaderTV = 2131296810;
    public static final int epIcon = 2131296811;
    public static final int epName = 2131296812;
    public static final int epSummary = 2131296813;
    /**
     * errorMessage is a blank final set to 2131296814, and errorTextView is a literal at
     * 2131296815. They are separate ids, ordered by M before T.
     */
    public static final int errorMessage;
    public static final int errorTextView = 2131296815;
    public static final int escape = 2131296816;
    public static final int expand_activities_button = 2131296818;
    public static final int expanded = 2131296820;
    public static final int expanded_menu = 2131296821;
    public static final int export_contacts_to_google;
    public static final int export_contacts_to_native;
    public static final int fade = 2131296825;
    public static final int fav_doc = 2131296826;
    public static final int featured_banner_view_pager = 2131296827;
    /**
     * The four file_download_progress_layout_ ids are blank finals set to 2131296828 through
     * 2131296831. pause_resume_switch, at 2131296829, falls between pause and resume because it
     * extends pause.
     */
    public static final int file_download_progress_layout_pause;
    public static final int file_download_progress_layout_pause_resume_switch;
    public static final int file_download_progress_layout_resume;
    public static final int file_download_progress_layout_waiting;
    public static final int fill = 2131296832;
    public static final int fill_horizontal = 2131296833;
    public static final int fill_vertical = 2131296834;
    public static final int filled = 2131296835;
    public static final int fingerprint_container = 2131296836;
    public static final int fingerprint_icon = 2131296837;
    public static final int fingerprint_layout = 2131296838;
    public static final int fingerprint_message = 2131296839;
    public static final int first_name_row;
    /**
     * fitCenter, fitEnd and fitStart take 2131296841 to 2131296843, and fitXY takes 2131296845. X
     * sorts after S, so fitXY comes last among them.
     */
    public static final int fitCenter = 2131296841;
    public static final int fitEnd = 2131296842;
    public static final int fitStart = 2131296843;
    public static final int fitXY = 2131296845;
    public static final int fixed = 2131296846;
    public static final int flip = 2131296847;
    public static final int floating = 2131296848;
    public static final int folder_title = 2131296849;
    public static final int forever = 2131296850;
    public static final int forgot_password_btn;
    /**
     * The fragment_auth_ literals run from 2131296852 to 2131296877, ordered by their suffixes.
     * For example, key_pad_del comes before key_pad_enter, which comes before key_pad_inv_item and
     * the rows.
     */
    public static final int fragment_auth_domain_edit_box = 2131296852;
    public static final int fragment_auth_footer_layout = 2131296853;
    public static final int fragment_auth_forgot_password = 2131296854;
    public static final int fragment_auth_header_logo = 2131296855;
    public static final int fragment_auth_info_msg = 2131296856;
    public static final int fragment_auth_key_pad_del = 2131296857;
    public static final int fragment_auth_key_pad_enter = 2131296858;
    public static final int fragment_auth_key_pad_inv_item = 2131296859;
    /**
     * fragment_auth_key_pad_row_1 through row_3 take 2131296860 to 2131296862, and
     * fragment_auth_key_pad_zero follows at 2131296863, because z sorts after r.
     */
    public static final int fragment_auth_key_pad_row_1 = 2131296860;
    public static final int fragment_auth_key_pad_row_2 = 2131296861;
    public static final int fragment_auth_key_pad_row_3 = 2131296862;
    public static final int fragment_auth_key_pad_zero = 2131296863;
    public static final int fragment_auth_pwd_alpha_num_box = 2131296864;
    public static final int fragment_auth_pwd_box = 2131296865;
    public static final int fragment_auth_pwd_box_row = 2131296866;
    public static final int fragment_auth_pwd_num_panel = 2131296867;
    public static final int fragment_auth_pwx_box_del = 2131296868;
    public static final int fragment_auth_requirements = 2131296869;
    public static final int fragment_auth_slider = 2131296870;
    public static final int fragment_auth_slider_content = 2131296871;
    /**
     * fragment_auth_slider_text1 and fragment_auth_slider_text2 are adjacent at 2131296872 and
     * 2131296873. fragment_auth_slider_content, 2131296871, comes before both because c sorts
     * before t.
     */
    public static final int fragment_auth_slider_text1 = 2131296872;
    public static final int fragment_auth_slider_text2 = 2131296873;
    public static final int fragment_auth_slider_title = 2131296874;
    public static final int fragment_auth_title = 2131296875;
    public static final int fragment_auth_unread_email_count = 2131296876;
    public static final int fragment_auth_username_edit_box = 2131296877;
    public static final int fragment_container_view_tag = 2131296882;
    public static final int fragment_dm_completed_list_view = 2131296884;
    public static final int fragment_dm_queued_list_view = 2131296885;
    public static final int fragment_enf_pol_cat_layout = 2131296886;
    public static final int fragment_holder = 2131296887;
    /**
     * fragment_settings_compliance_info is a blank final set to 2131296888,
     * fragment_settings_compliance_layout is a literal at 2131296889, and
     * fragment_settings_compliance_view_switcher is a blank final at 2131296890. The three related
     * ids use both forms.
     */
    public static final int fragment_settings_compliance_info;
    public static final int fragment_settings_compliance_layout = 2131296889;
    public static final int fragment_settings_compliance_view_switcher;
    /**
     * The four fragment_settings_comprehensive_list_item_ ids are blank finals set to 2131296891
     * through 2131296894, and fragment_settings_comprehensive_list_view follows at 2131296895.
     * list_item_ sorts before list_view because i comes before v.
     */
    public static final int fragment_settings_comprehensive_list_item_badge;
    public static final int fragment_settings_comprehensive_list_item_description;
    public static final int fragment_settings_comprehensive_list_item_header;
    public static final int fragment_settings_comprehensive_list_item_image;
    public static final int fragment_settings_comprehensive_list_view;
    /**
     * The four fragment_settings_container_pin_ ids are blank finals set to 2131296896 through
     * 2131296899, ordered enable, enable_msg, expiry_msg and lock.
     */
    public static final int fragment_settings_container_pin_enable;
    public static final int fragment_settings_container_pin_enable_msg;
    public static final int fragment_settings_container_pin_expiry_msg;
    public static final int fragment_settings_container_pin_lock;
    /**
     * The seven fragment_settings_launcher_ ids are blank finals set to 2131296900 through
     * 2131296906. set_as_default comes last, after the selection_ ids, because set sorts after
     * sel.
     */
    public static final int fragment_settings_launcher_add_to_home;
    public static final int fragment_settings_launcher_refresh;
    public static final int fragment_settings_launcher_selection_gridview;
    public static final int fragment_settings_launcher_selection_item_image;
    public static final int fragment_settings_launcher_selection_item_set_as_default;
    public static final int fragment_settings_launcher_selection_item_textview;
    public static final int fragment_settings_launcher_set_as_default;
    public static final int frost = 2131296907;
    public static final int fullscreen_header = 2131296908;
    public static final int gateway_name_text_view;
    public static final int gateway_status = 2131296910;
    public static final int ghost_view = 2131296911;
    public static final int ghost_view_holder = 2131296912;
    public static final int glide_custom_view_target_tag = 2131296913;
    public static final int go_to_playstore_link = 2131296914;
    public static final int gone = 2131296915;
    public static final int group_divider = 2131296918;
    /**
     * headerSummary and headerTitle are blank finals set to 2131296921 and 2131296922.
     * header_title is a separate literal at 2131296927, so the camel-case and underscore spellings
     * give different ids.
     */
    public static final int headerSummary;
    public static final int headerTitle;
    public static final int header_bar_text;
    public static final int header_instruction = 2131296925;
    public static final int header_title = 2131296927;
    public static final int header_view;
    public static final int help = 2131296929;
    public static final int hidden = 2131296931;
    public static final int hide_ime_id = 2131296932;
    public static final int home = 2131296934;
    public static final int home_chips = 2131296936;
    public static final int honorRequest = 2131296937;
    public static final int horizontal = 2131296938;
    public static final int horizontalLine = 2131296939;
    public static final int horizontalLine2 = 2131296940;
    public static final int horizontalLine3 = 2131296941;
    public static final int horizontal_guideline = 2131296942;
    public static final int horizontal_only = 2131296943;
    public static final int horizontal_separator = 2131296944;
    public static final int icon = 2131296945;
    public static final int icon_frame = 2131296946;
    public static final int icon_group = 2131296947;
    public static final int icon_only = 2131296948;
    public static final int id_btn_ok = 2131296949;
    public static final int id_lyt_usage_switch_user = 2131296950;
    public static final int id_textInputLayout_alphaNumInput = 2131296951;
    public static final int ignore = 2131296955;
    public static final int ignoreRequest = 2131296956;
    /**
     * image is a blank final set to 2131296957, and image_fragment_holder is a literal at
     * 2131296959. imgLayout and img_policy_enforcement_state, at 2131296961 and 2131296962, come
     * later because g sorts after a.
     */
    public static final int image;
    public static final int image_fragment_holder = 2131296959;
    public static final int image_signal_strength = 2131296960;
    public static final int imgLayout;
    public static final int img_policy_enforcement_state;
    public static final int immediateStop = 2131296963;
    /**
     * in_network_row is a blank final set to 2131296964, one below the literal included at
     * 2131296965, because the underscore sorts before lowercase c.
     */
    public static final int in_network_row;
    public static final int included = 2131296965;
    public static final int indeterminate = 2131296966;
    public static final int info = 2131296967;
    public static final int input_network_ssid = 2131296971;
    public static final int input_password = 2131296972;
    public static final int install_all_btn = 2131296977;
    public static final int install_app_view;
    public static final int invalid_password;
    public static final int invisible = 2131296980;
    public static final int inward = 2131296981;
    public static final int issueDesciptionMessage;
    public static final int issuerText = 2131296984;
    public static final int italic = 2131296985;
    public static final int itemAction1 = 2131296986;
    public static final int itemAction2 = 2131296987;
    public static final int item_image = 2131296988;
    public static final int item_list = 2131296989;
    public static final int item_name = 2131296990;
    public static final int item_summary = 2131296991;
    public static final int item_touch_helper_previous_elevation = 2131296992;
    public static final int jumpToEnd = 2131296993;
    public static final int jumpToStart = 2131296994;
    /**
     * keyPad_0 through keyPad_9 take 2131296995 to 2131297004. The names end in single ASCII
     * digits, so keyPad_0 plus d gives the value of keyPad_d for d from 0 to 9; for example,
     * 2131296995 + 9 is 2131297004, which is keyPad_9.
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
    /**
     * keyPad_del, 2131297005, and keyPad_ok, 2131297006, follow the digit keys because letters
     * sort after digits. A value above 2131297004 therefore belongs to one of these two keys and
     * not to a digit.
     */
    public static final int keyPad_del = 2131297005;
    public static final int keyPad_ok = 2131297006;
    /**
     * The kiosk_ ids from kiosk_action_btn to kiosk_status_layout are blank finals in the static
     * block, numbered 2131297007 through 2131297025. Two literals fall inside that range.
     */
    public static final int kiosk_action_btn;
    public static final int kiosk_admin_password_cancel_button;
    public static final int kiosk_admin_password_error_text;
    public static final int kiosk_admin_password_passowrd;
    /**
     * kiosk_admin_password_password_text is a literal at 2131297011, between the blank finals set
     * to 2131297010 and 2131297012. A switch over these admin password ids could use this one as a
     * case label, but not its neighbours.
     */
    public static final int kiosk_admin_password_password_text = 2131297011;
    public static final int kiosk_admin_password_submit_button;
    public static final int kiosk_dialog_heading;
    public static final int kiosk_dialog_text;
    public static final int kiosk_list_item_desc;
    public static final int kiosk_list_item_title;
    /**
     * kiosk_list_parent is a literal at 2131297017, after kiosk_list_item_title at 2131297016 and
     * before kiosk_mode_icon at 2131297018, the other literal inside the kiosk range.
     */
    public static final int kiosk_list_parent = 2131297017;
    public static final int kiosk_mode_icon;
    public static final int kiosk_mode_textview;
    public static final int kiosk_policy_recycler_view;
    public static final int kiosk_status;
    public static final int kiosk_status_desc;
    public static final int kiosk_status_divider;
    public static final int kiosk_status_icon;
    public static final int kiosk_status_layout;
    /**
     * label, labelText, labelValue and label_text are four distinct ids, blank finals set to
     * 2131297026 through 2131297029. The order is T, then V, then the underscore, so labelText and
     * label_text differ by two.
     */
    public static final int label;
    public static final int labelText;
    public static final int labelValue;
    public static final int label_text;
    public static final int labeled = 2131297030;
    /**
     * labeled_progress is a blank final set to 2131297031, one above the literal labeled at
     * 2131297030. It extends that name and so follows it directly.
     */
    public static final int labeled_progress;
    public static final int labelmaas360_datamigration;
    public static final int labelmaas360_deregistration = 2131297033;
    public static final int last_name_row;
    public static final int layout = 2131297035;
    public static final int left = 2131297037;
    public static final int leftToRight = 2131297038;
    public static final int legacy = 2131297039;
    public static final int legal_notice_list;
    public static final int legal_notices;
    public static final int legal_web_view;
    public static final int light = 2131297043;
    public static final int limit_text;
    public static final int limit_value;
    /**
     * line1, 2131297046, and line3, 2131297047, are adjacent numbers even though their names skip
     * a digit. The numbers come from the sorted names, not from the digits in them.
     */
    public static final int line1 = 2131297046;
    public static final int line3 = 2131297047;
    public static final int linear = 2131297048;
    public static final int listMode = 2131297049;
    public static final int list_item = 2131297050;
    /**
     * list_item_library_textview, list_item_version_textview and list_view are blank finals set to
     * 2131297051, 2131297052 and 2131297053, just after the literal list_item at 2131297050.
     */
    public static final int list_item_library_textview;
    public static final int list_item_version_textview;
    public static final int list_view;
    public static final int loading_progress_dialog = 2131297054;
    public static final int loading_text = 2131297055;
    public static final int loading_view = 2131297056;
    /**
     * The seventeen location_list_ and location_permission_ ids are blank finals set to 2131297058
     * through 2131297074, ordered by name. The checked_in and checked_out groups come first, and
     * recycler_view is the last location_list_ id.
     */
    public static final int location_list_checked_in_layout;
    public static final int location_list_checked_out_image;
    public static final int location_list_checked_out_layout;
    public static final int location_list_checked_out_text;
    public static final int location_list_current_location_title;
    public static final int location_list_go_to_settings;
    public static final int location_list_item_base;
    public static final int location_list_item_divider;
    public static final int location_list_item_image;
    public static final int location_list_item_location;
    public static final int location_list_item_status;
    public static final int location_list_permission_image;
    public static final int location_list_permission_layout;
    public static final int location_list_permission_text;
    public static final int location_list_pre_configured_location_title;
    public static final int location_list_recycler_view;
    public static final int location_permission_divider;
    public static final int lockMaas;
    /**
     * logCategorySpinner is a blank final set to 2131297076, and log_category_spinner is a literal
     * at 2131297077. The two spellings are different ids, so code that looks up the spinner has to
     * use the name that matches its layout.
     */
    public static final int logCategorySpinner;
    public static final int log_category_spinner = 2131297077;
    public static final int logo_layout;
    public static final int logo_view;
    public static final int long_custom_attr_parent = 2131297080;
    public static final int lyt_app_list = 2131297082;
    /**
     * lyt_auth_usage_link, lyt_details and lyt_progressbar_holder are blank finals set to
     * 2131297083 through 2131297085. lyt_retry_now_button_holder and lyt_switch_user_link are
     * literals at 2131297086 and 2131297087.
     */
    public static final int lyt_auth_usage_link;
    public static final int lyt_details;
    public static final int lyt_progressbar_holder;
    public static final int lyt_retry_now_button_holder = 2131297086;
    public static final int lyt_switch_user_link = 2131297087;
    public static final int m3_side_sheet = 2131297088;
    public static final int maas360_account;
    public static final int maas360_logo_image;
    public static final int maas_holder_frame;
    public static final int maas_launcher_image = 2131297093;
    public static final int maas_logo_image_view;
    public static final int mainLayout = 2131297095;
    public static final int main_enable_kiosk_layout = 2131297096;
    public static final int malware_app_list;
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
    public static final int media_actions = 2131297127;
    public static final int menu_button = 2131297128;
    public static final int menu_button_frame = 2131297129;
    /**
     * The five menu_ ids, from menu_change_pin to menu_logout, are blank finals set to 2131297130
     * through 2131297134. Because none is a constant expression, code that handles a chosen one
     * cannot use them as switch case labels.
     */
    public static final int menu_change_pin;
    public static final int menu_disable_pin;
    public static final int menu_enable_disable_fingerprint;
    public static final int menu_enable_pin;
    public static final int menu_logout;
    public static final int message = 2131297135;
    public static final int messageView = 2131297136;
    public static final int meta_data;
    public static final int middle = 2131297138;
    public static final int mini = 2131297139;
    public static final int mobile_data_tab_1 = 2131297140;
    public static final int month_grid = 2131297141;
    public static final int month_navigation_bar = 2131297142;
    public static final int month_navigation_fragment_toggle = 2131297143;
    public static final int month_navigation_next = 2131297144;
    public static final int month_navigation_previous = 2131297145;
    public static final int month_title = 2131297146;
    public static final int motion_base = 2131297147;
    public static final int msalActionButton;
    public static final int msalCheckmarkIcon;
    public static final int msalDescription;
    public static final int msalHeader;
    public static final int msalProgressBar;
    public static final int msalScrollView;
    public static final int msal_account_view;
    public static final int msal_bottom_separator = 2131297155;
    public static final int msal_login_app;
    public static final int msal_login_time;
    public static final int msal_login_type;
    public static final int msal_sign_out_button;
    public static final int msal_user_id;
    public static final int msal_user_list;
    /**
     * msgDeleteBut, msgDetail, msgListView, msgTStamp and msgTitle are blank finals set to
     * 2131297162 through 2131297166. msgTStamp comes before msgTitle because uppercase S sorts
     * before lowercase i.
     */
    public static final int msgDeleteBut;
    public static final int msgDetail;
    public static final int msgListView;
    public static final int msgTStamp;
    public static final int msgTitle;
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
    public static final int name = 2131297190;
    //navigation drawer
    public static final int nav_drawer_image = 2131297191;
    public static final int nav_drawer_item_apps = 2131297192;
    public static final int nav_drawer_item_bundles = 2131297193;
    public static final int nav_drawer_item_featured = 2131297194;
    public static final int nav_drawer_item_home = 2131297195;
    public static final int nav_drawer_item_my_apps = 2131297196;
    public static final int nav_drawer_item_settings = 2131297197;
    public static final int nav_drawer_item_whats_new = 2131297198;
    public static final int nav_drawer_user_email = 2131297199;

    public static final int nav_view = 2131297200;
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
    public static final int need_help;
    public static final int neverCompleteToEnd = 2131297214;
    public static final int neverCompleteToStart = 2131297215;
    public static final int new_button_more = 2131297216;
    public static final int new_indicator;
    public static final int new_updated_apps = 2131297218;
    public static final int new_updated_heading_layout = 2131297219;
    public static final int nfc_download_button = 2131297220;
    public static final int nfc_enrollment_button = 2131297221;
    public static final int noState = 2131297223;
    public static final int no_adal_layout;
    public static final int no_downloads_layout = 2131297225;
    public static final int no_gateway_layout;
    public static final int no_gateways_text_view = 2131297227;
    public static final int no_msal_layout;
    public static final int non_compliance_list;
    public static final int non_compliance_text_message;
    public static final int non_logo_base_root = 2131297231;
    public static final int none = 2131297232;
    public static final int normal = 2131297233;
    public static final int north = 2131297234;
    public static final int not_compliant_text;
    public static final int not_supported_text_desc;
    public static final int notification_background = 2131297237;
    public static final int notification_main_column = 2131297238;
    public static final int notification_main_column_container = 2131297239;
    public static final int notify_circle = 2131297240;
    public static final int notify_circle_announcement = 2131297241;
    public static final int off = 2131297242;
    public static final int on = 2131297243;
    /**
     * oocHeader is a blank final set to 2131297245, and ooc_header is a literal at 2131297246.
     * These are separate ids despite the similar names.
     */
    public static final int oocHeader;
    public static final int ooc_header = 2131297246;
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
    public static final int pager_dots_layout = 2131297269;
    public static final int parallax = 2131297270;
    public static final int parent = 2131297271;
    public static final int parentPanel = 2131297272;
    public static final int parentRelative = 2131297273;
    public static final int parent_decision_buttons = 2131297276;
    public static final int parent_layout = 2131297277;
    public static final int parent_matrix = 2131297278;
    public static final int parent_password = 2131297279;
    public static final int parent_status = 2131297280;
    public static final int parent_wifi_switch = 2131297282;
    public static final int passwordWrapper;
    public static final int password_InputLayout;
    public static final int password_row = 2131297286;
    public static final int password_toggle = 2131297287;
    public static final int path = 2131297288;
    public static final int pathRelative = 2131297289;
    public static final int pause_resume_button = 2131297290;
    public static final int percent = 2131297292;
    /**
     * permission_header_view and permission_icon are blank finals set to 2131297293 and
     * 2131297294. permission_list_view is a literal at 2131297295, and permission_name and
     * permission_summary resume the blank finals at 2131297296 and 2131297297.
     */
    public static final int permission_header_view;
    public static final int permission_icon;
    public static final int permission_list_view = 2131297295;
    public static final int permission_name;
    public static final int permission_summary;
    public static final int pin = 2131297298;
    /**
     * pin at 2131297298 is followed by pin1 through pin4 at 2131297299 to 2131297302, and then
     * pinEditText at 2131297303. Here pin1 plus 3 gives pin4, but the unnumbered pin is a separate
     * id.
     */
    public static final int pin1 = 2131297299;
    public static final int pin2 = 2131297300;
    public static final int pin3 = 2131297301;
    public static final int pin4 = 2131297302;
    public static final int pinEditText = 2131297303;
    public static final int policiesList = 2131297304;
    public static final int popular_apps = 2131297306;
    public static final int popular_apps_heading_layout = 2131297307;
    public static final int popular_button_more = 2131297308;
    public static final int position = 2131297309;
    public static final int postLayout = 2131297310;
    public static final int preferences_detail = 2131297311;
    public static final int preferences_header = 2131297312;
    public static final int preferences_sliding_pane_layout = 2131297313;
    public static final int pressed = 2131297314;
    /**
     * progressBar is a blank final set to 2131297315, progress_bar is a literal at 2131297316, and
     * progressbar is a blank final set to 2131297326. These are three different ids: uppercase B
     * sorts first, then the underscore names, and lowercase b comes after every progress_ id.
     */
    public static final int progressBar;
    public static final int progress_bar = 2131297316;
    public static final int progress_bar_cyclic;
    public static final int progress_bar_horizontal;
    public static final int progress_bar_round;
    public static final int progress_circular = 2131297320;
    public static final int progress_file_download;
    public static final int progress_horizontal = 2131297322;
    public static final int progress_message;
    public static final int progress_panel = 2131297324;
    public static final int progress_scanning = 2131297325;
    public static final int progressbar;
    public static final int prompt_after_days_spinner = 2131297327;
    public static final int pubLay;
    public static final int r_loc_perm_cancel_btn;
    public static final int r_loc_perm_continue_btn;
    public static final int r_loc_perm_dialog_message;
    public static final int r_loc_perm_dialog_steps;
    public static final int r_loc_perm_dialog_title;
    public static final int r_loc_perm_left_guide = 2131297338;
    public static final int r_loc_perm_right_guide = 2131297339;
    public static final int radio = 2131297340;
    public static final int radioButton = 2131297341;
    /**
     * radio_L, radio_M_plus and radio_group are blank finals set to 2131297342 through 2131297344.
     * The uppercase L and M sort before lowercase g, so radio_group comes last.
     */
    public static final int radio_L;
    public static final int radio_M_plus;
    public static final int radio_group;
    public static final int rate_this_app_text = 2131297347;
    /**
     * rating_bar_1 through rating_bar_5 take 2131297348 to 2131297352. Within this group, adding
     * the difference of the digits to rating_bar_1 gives the later ids; for example, 2131297348 +
     * 4 is rating_bar_5.
     */
    public static final int rating_bar_1 = 2131297348;
    public static final int rating_bar_2 = 2131297349;
    public static final int rating_bar_3 = 2131297350;
    public static final int rating_bar_4 = 2131297351;
    public static final int rating_bar_5 = 2131297352;
    /**
     * rating_count_1 through rating_count_5 take 2131297353 to 2131297357, directly after the
     * bars, because count sorts after bar.
     */
    public static final int rating_count_1 = 2131297353;
    public static final int rating_count_2 = 2131297354;
    public static final int rating_count_3 = 2131297355;
    public static final int rating_count_4 = 2131297356;
    public static final int rating_count_5 = 2131297357;
    public static final int rating_layout;
    /**
     * rating_star_1 through rating_star_5 are blank finals set to 2131297359 through 2131297363,
     * after rating_layout at 2131297358. The literal rating_stars at 2131297364 is a separate id,
     * because a name that only extends rating_star sorts after the rating_star_ names.
     */
    public static final int rating_star_1;
    public static final int rating_star_2;
    public static final int rating_star_3;
    public static final int rating_star_4;
    public static final int rating_star_5;
    public static final int rating_stars = 2131297364;
    public static final int rating_text = 2131297365;
    public static final int recordInfoText;
    public static final int rectangles = 2131297368;
    public static final int recycler_view = 2131297370;
    public static final int recyclerview_wifi_networks = 2131297372;
    public static final int refresh = 2131297373;
    /**
     * relDate is a blank final set to 2131297374, and relDateText is a literal at 2131297375, the
     * next number.
     */
    public static final int relDate;
    public static final int relDateText = 2131297375;
    /**
     * remove_app_btn through remove_mdm_contol are blank finals set to 2131297377 through
     * 2131297382, and removeapplist is set to 2131297384. The underscore sorts before lowercase a,
     * so the underscore names come first.
     */
    public static final int remove_app_btn;
    public static final int remove_app_icon;
    public static final int remove_app_message;
    public static final int remove_app_name;
    public static final int remove_control_message;
    public static final int remove_mdm_contol;
    public static final int removeapplist;
    public static final int report_drawn = 2131297385;
    public static final int reset_edit_text = 2131297386;
    /**
     * reset_settings at 2131297387 comes before restriction_view_holder at 2131297390 and
     * restrictionsGrid at 2131297391, because the underscore sorts before lowercase s.
     */
    public static final int reset_settings;
    public static final int restriction_view_holder;
    public static final int restrictionsGrid;
    public static final int retain_password_text;
    public static final int retreat = 2131297393;
    public static final int retry_button;
    public static final int reverseSawtooth = 2131297395;
    public static final int review_date = 2131297396;
    public static final int review_edit_text = 2131297397;
    public static final int review_stars = 2131297398;
    public static final int review_text = 2131297399;
    public static final int right = 2131297400;
    public static final int rightToLeft = 2131297401;
    public static final int right_icon = 2131297402;
    public static final int right_side = 2131297403;
    public static final int roaming_row;
    public static final int rootCertMsgText = 2131297405;
    public static final int root_cert_install_layout = 2131297406;
    public static final int root_layout_id;
    public static final int root_linear_layout;
    public static final int rounded = 2131297409;
    public static final int row_index_key = 2131297410;
    public static final int save_non_transition_alpha = 2131297412;
    public static final int save_overlay_view = 2131297413;
    public static final int sawtooth = 2131297414;
    public static final int scale = 2131297415;
    public static final int screen = 2131297417;
    public static final int screenCaptureError;
    public static final int screenshotsProgressbar = 2131297419;
    public static final int screenshotsViewPager = 2131297420;
    /**
     * scrollIndicatorDown and scrollIndicatorUp take 2131297422 and 2131297423, and scrollView and
     * scroll_view take 2131297424 and 2131297425. scrollView and scroll_view are two separate ids,
     * one apart.
     */
    public static final int scrollIndicatorDown = 2131297422;
    public static final int scrollIndicatorUp = 2131297423;
    public static final int scrollView = 2131297424;
    public static final int scroll_view = 2131297425;
    public static final int scrollable = 2131297426;
    public static final int scrollview_content = 2131297427;
    public static final int sdk_version;
    public static final int searchBar = 2131297429;
    public static final int searchResultDropdownImg = 2131297430;
    public static final int searchResultDropdownImgApp = 2131297431;
    public static final int searchResultLayout = 2131297432;
    public static final int searchResultText = 2131297433;
    public static final int searchResultTextApp = 2131297434;
    public static final int search_badge = 2131297435;
    /**
     * searchBar, 2131297429, and search_bar, 2131297436, are different ids. The camel-case
     * searchResult ids sit between them because uppercase R sorts before the underscore.
     */
    public static final int search_bar = 2131297436;
    public static final int search_button = 2131297437;
    public static final int search_close_btn = 2131297438;
    public static final int search_edit_frame = 2131297439;
    public static final int search_go_btn = 2131297440;
    public static final int search_img_button = 2131297441;
    public static final int search_mag_icon = 2131297442;
    public static final int search_plate = 2131297443;
    public static final int search_src_text = 2131297444;
    public static final int search_voice_btn = 2131297445;
    /**
     * security_mtd_compliance_button, description_text_view and header_text_view are blank finals
     * set to 2131297446, 2131297447 and 2131297449. header_image_view is a literal at 2131297448,
     * in the gap between them.
     */
    public static final int security_mtd_compliance_button;
    public static final int security_mtd_compliance_description_text_view;
    public static final int security_mtd_compliance_header_image_view = 2131297448;
    public static final int security_mtd_compliance_header_text_view;
    /**
     * The security_status_ ids are blank finals set to 2131297450 through 2131297475, ordered by
     * suffix. The app_ and excess_app_permission_ groups come before info_, then main_title_,
     * quarantine_holder, recycler_view, remove_app_button, revoke_permission_button and the
     * section_header_ ids.
     */
    public static final int security_status_app_button;
    public static final int security_status_app_image_view;
    public static final int security_status_app_main_title;
    public static final int security_status_app_sub_text_view;
    public static final int security_status_app_text_view;
    public static final int security_status_excess_app_permission_description;
    public static final int security_status_excess_app_permission_image_view;
    public static final int security_status_excess_app_permission_main_title;
    public static final int security_status_excess_app_permission_sub_text_view;
    public static final int security_status_excess_app_permission_text_view;
    public static final int security_status_fragment;
    public static final int security_status_info_button;
    public static final int security_status_info_description;
    public static final int security_status_info_sub_text_view;
    public static final int security_status_info_text_view;
    public static final int security_status_main_title_image_view;
    public static final int security_status_main_title_sub_text_view;
    public static final int security_status_main_title_text_view;
    public static final int security_status_quarantine_holder;
    public static final int security_status_recycler_view;
    public static final int security_status_remove_app_button;
    public static final int security_status_revoke_permission_button;
    public static final int security_status_section_header_arrow_view;
    public static final int security_status_section_header_image_view;
    public static final int security_status_section_header_sub_text_view;
    public static final int security_status_section_header_text_view;
    public static final int seekbar = 2131297476;
    public static final int seekbar_value = 2131297477;
    public static final int select_dialog_listview = 2131297478;
    public static final int selected = 2131297479;
    public static final int selection_type = 2131297480;
    public static final int send_logs;
    public static final int send_logs_root_layout;
    public static final int send_logs_txt_view;
    public static final int settings_content_holder = 2131297486;
    public static final int settings_img_button = 2131297487;
    public static final int settings_pin_image;
    public static final int settings_title;
    public static final int settings_title_container;
    public static final int settings_view_detail_textview;
    /**
     * sharedValueSet and sharedValueUnset take 2131297492 and 2131297493. The seven shared_device_
     * ids that follow are blank finals set to 2131297494 through 2131297500.
     */
    public static final int sharedValueSet = 2131297492;
    public static final int sharedValueUnset = 2131297493;
    public static final int shared_device_cancel_button;
    public static final int shared_device_confirm_message;
    public static final int shared_device_confirm_title;
    public static final int shared_device_error_icon;
    public static final int shared_device_error_message;
    public static final int shared_device_error_title;
    public static final int shared_device_ok_button;
    public static final int short_custom_attrs_parent = 2131297501;
    public static final int shortcut = 2131297502;
    public static final int shortcut_list_view;
    public static final int showText;
    /**
     * The four signin_ ids are blank finals set to 2131297509 through 2131297512, and signout
     * follows at 2131297513. signin_header_image_background extends signin_header_image and so
     * comes right after it.
     */
    public static final int signin_header_image;
    public static final int signin_header_image_background;
    public static final int signin_progress_bar;
    public static final int signin_webview;
    public static final int signout;
    public static final int sin = 2131297514;
    public static final int skipped = 2131297516;
    public static final int slide = 2131297517;
    public static final int smallLine = 2131297518;
    public static final int snackbar_action = 2131297519;
    public static final int snackbar_text = 2131297520;
    public static final int south = 2131297523;
    public static final int spacer = 2131297524;
    public static final int special_effects_controller_view_tag = 2131297525;
    public static final int spinner = 2131297526;
    public static final int spinner_auth = 2131297527;
    public static final int spline = 2131297528;
    public static final int split_action_bar = 2131297529;
    public static final int spread = 2131297530;
    public static final int spread_inside = 2131297531;
    public static final int spring = 2131297532;
    public static final int square = 2131297533;
    public static final int src_atop = 2131297534;
    public static final int src_in = 2131297535;
    public static final int src_over = 2131297536;
    public static final int sso_app_icon;
    public static final int sso_app_name;
    public static final int standard = 2131297539;
    public static final int start = 2131297540;
    public static final int startHorizontal = 2131297541;
    public static final int startToEnd = 2131297542;
    public static final int startVertical = 2131297543;
    public static final int start_center = 2131297544;
    public static final int start_migration;
    public static final int staticLayout = 2131297546;
    public static final int staticPostLayout = 2131297547;
    public static final int status_bar_latest_event_content = 2131297548;
    public static final int status_text;
    public static final int stop = 2131297550;
    public static final int stretch = 2131297551;
    public static final int stub = 2131297552;
    public static final int stub_content = 2131297553;
    public static final int sub_title;
    public static final int subhead_status = 2131297556;
    public static final int subjectText = 2131297557;
    public static final int submenuarrow = 2131297558;
    public static final int submit_area = 2131297560;
    public static final int submit_data;
    public static final int summary_section = 2131297562;
    public static final int support_url_layout = 2131297564;
    public static final int swipe_refresh_layout = 2131297566;
    public static final int switchWidget = 2131297567;
    public static final int switch_user_link = 2131297568;
    public static final int switch_wifi = 2131297569;
    public static final int tab11 = 2131297570;
    public static final int tabMode = 2131297571;
    public static final int tabText = 2131297572;
    public static final int tablayout = 2131297573;
    //tag id's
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
    //end tag id's
    public static final int text = 2131297589;
    public static final int text2 = 2131297590;
    public static final int textInputLayout_email = 2131297592;
    public static final int textSpacerNoButtons = 2131297593;
    public static final int textSpacerNoTitle = 2131297594;
    public static final int textView = 2131297597;
    public static final int textView2 = 2131297598;
    public static final int textViewOptions = 2131297600;
    public static final int text_auth = 2131297603;
    public static final int text_data;
    public static final int text_input_end_icon = 2131297608;
    public static final int text_input_error_icon = 2131297609;
    public static final int text_input_start_icon = 2131297610;
    public static final int text_layout = 2131297612;
    public static final int text_rationale = 2131297613;
    public static final int text_signal_strength = 2131297614;
    public static final int text_ssid = 2131297615;
    public static final int text_status = 2131297616;
    public static final int text_step = 2131297617;
    public static final int text_title = 2131297619;
    public static final int text_view_cache_credentials = 2131297622;
    /**
     * text_view_show_password is a blank final set to 2131297623, and text_view_cache_credentials
     * is a literal at 2131297622. These neighbouring ids use different forms, so only the cache
     * one is a constant expression.
     */
    public static final int text_view_show_password;
    public static final int text_wifi_switch = 2131297624;
    public static final int textinput_counter = 2131297625;
    public static final int textinput_error = 2131297626;
    public static final int textinput_helper_text = 2131297627;
    public static final int textinput_placeholder = 2131297628;
    public static final int textinput_prefix_text = 2131297629;
    public static final int textinput_suffix_text = 2131297630;
    public static final int textview_name;
    public static final int time = 2131297632;
    /**
     * title is a blank final set to 2131297635, and title_view is a blank final set to 2131297638.
     * Between them come the literals titleDividerNoCustom and title_template; uppercase D sorts
     * before the underscore.
     */
    public static final int title;
    public static final int titleDividerNoCustom = 2131297636;
    public static final int title_template = 2131297637;
    public static final int title_view;
    public static final int titlesFrame = 2131297639;
    public static final int toolbar = 2131297641;
    public static final int toolbar_tabs = 2131297642;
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
    public static final int txtManifest = 2131297658;
    public static final int txtManifestLabel = 2131297659;
    public static final int txtPackageLabel = 2131297660;
    public static final int txtPackageName = 2131297661;
    public static final int txtRedirect = 2131297662;
    public static final int txtRedirectLabel = 2131297663;
    public static final int txtSignature = 2131297664;
    public static final int txtSignatureLabel = 2131297665;
    public static final int txtTitle = 2131297666;
    public static final int txtView_ensure_passcode_otherapps = 2131297667;
    public static final int txtView_ensure_passcode_recent = 2131297668;
    public static final int txtView_passcode_length = 2131297669;
    public static final int txtView_passcode_length_number = 2131297670;
    public static final int txtView_passcode_quality = 2131297671;
    public static final int txtView_passcode_quality_number = 2131297672;
    public static final int txtView_set_passcode = 2131297673;
    /**
     * Most txt_ ids from txt_allowedDomains_inputLayout to txt_username_inputLayout are blank
     * finals in the static block, numbered 2131297674 to 2131297712. txt_corporate_password at
     * 2131297682 and txt_enter_ad_auth_password_msg at 2131297691 are literals inside that range.
     */
    public static final int txt_allowedDomains_inputLayout;
    public static final int txt_brandable_header;
    public static final int txt_cert_note_field;
    public static final int txt_chage_password_field;
    public static final int txt_chage_password_field_input_layout;
    public static final int txt_configure;
    public static final int txt_corporate_password = 2131297682;
    /**
     * txt_domain, txt_domain_inputLayout and txt_domain_input_layout are three separate blank ids,
     * set to 2131297683, 2131297684 and 2131297685. The two input layout spellings differ by one,
     * so using the wrong one finds a different view or none.
     */
    public static final int txt_domain;
    public static final int txt_domain_inputLayout;
    public static final int txt_domain_input_layout;
    public static final int txt_download_progress;
    public static final int txt_email;
    public static final int txt_email_desc;
    public static final int txt_email_id;
    public static final int txt_email_inputLayout;
    public static final int txt_enter_ad_auth_password_msg = 2131297691;
    public static final int txt_first_name;
    public static final int txt_header;
    public static final int txt_instruction_field;
    public static final int txt_last_name;
    public static final int txt_password;
    public static final int txt_password_inputLayout;
    public static final int txt_policy_enforcement_header;
    public static final int txt_policy_enforcement_time_out;
    public static final int txt_policy_enforcment_info;
    public static final int txt_sub_header;
    public static final int txt_user_name;
    public static final int txt_user_name_input_layout;
    public static final int txt_username_inputLayout;
    public static final int unchecked = 2131297713;
    public static final int uniform = 2131297714;
    public static final int uninstall;
    public static final int unlabeled = 2131297716;
    public static final int unlink_device;
    public static final int up = 2131297718;
    public static final int update_all_button = 2131297719;
    public static final int update_maas360;
    public static final int update_text = 2131297721;
    public static final int upgrade_msg = 2131297722;
    public static final int upgrade_msg_webview = 2131297723;
    public static final int usage_header;
    public static final int usage_indicator;
    public static final int use_backup_password = 2131297727;
    public static final int use_biometrics_mode = 2131297728;
    public static final int user_id = 2131297729;
    public static final int user_list = 2131297730;
    public static final int user_name = 2131297731;
    public static final int user_review_edit = 2131297732;
    /**
     * usernameWrapper and username_inputLayout are blank finals set to 2131297734 and 2131297735,
     * separate from vpnconfig_usernameWrapper at 2131297764 and from txt_username_inputLayout.
     */
    public static final int usernameWrapper;
    public static final int username_inputLayout;
    /**
     * vNo is a blank final set to 2131297736, just before vertical at 2131297737, because
     * uppercase N sorts before lowercase e.
     */
    public static final int vNo;
    public static final int vertical = 2131297737;
    public static final int vertical_guideline = 2131297738;
    public static final int vertical_only = 2131297739;
    public static final int view_offset_helper = 2131297742;
    public static final int view_pager_dots_holder = 2131297744;
    public static final int view_transition = 2131297745;
    public static final int view_tree_disjoint_parent = 2131297746;
    public static final int view_tree_lifecycle_owner = 2131297747;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131297748;
    public static final int view_tree_saved_state_registry_owner = 2131297749;
    public static final int view_tree_view_model_store_owner = 2131297750;
    public static final int visible = 2131297751;
    public static final int visible_removing_fragment_view_tag = 2131297752;
    //vpn config layout
    public static final int vpn_list;
    public static final int vpnconfig_btn_cancel = 2131297756;
    public static final int vpnconfig_btn_save_config = 2131297757;
    public static final int vpnconfig_creds_scrollView = 2131297758;
    public static final int vpnconfig_label = 2131297759;
    public static final int vpnconfig_maas_logo = 2131297760;
    public static final int vpnconfig_passwordWrapper = 2131297761;
    public static final int vpnconfig_txt_change_password_field = 2131297762;
    public static final int vpnconfig_txt_user_name = 2131297763;
    public static final int vpnconfig_usernameWrapper = 2131297764;
    /**
     * vpnconfig_vpn_list, 2131297765, closes the ten vpnconfig_ literals that run from 2131297756,
     * with no gap. A switch over this group can use all ten as case labels because each one is a
     * literal.
     */
    public static final int vpnconfig_vpn_list = 2131297765;
    //end of vpn config layout
    public static final int waiting_mdm_policy_layout = 2131297766;
    public static final int waiting_mdm_policy_pinning = 2131297767;
    public static final int waiting_mdm_policy_progress_bar = 2131297768;
    public static final int webView1 = 2131297769;
    public static final int web_load_progress;
    public static final int web_shortcut_list_item_image;
    public static final int web_shortcut_list_item_name;
    public static final int web_shortcut_list_item_status;
    public static final int web_shortcut_list_view;
    public static final int web_view_usage_policy = 2131297776;
    public static final int webview_usage_policy = 2131297777;
    public static final int west = 2131297779;
    /**
     * whats_new is a blank final set to 2131297780. It is the last assignment in the static block
     * and has the largest number among the blank finals.
     */
    public static final int whats_new;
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
    public static final int workplace_apps = 2131297796;
    public static final int workplace_apps_heading_layout = 2131297797;
    public static final int workplace_button_more = 2131297798;
    public static final int wrap = 2131297799;
    public static final int wrap_content = 2131297800;
    public static final int wrap_content_constrained = 2131297801;
    /**
     * x_left at 2131297802 and x_right at 2131297803 end the literal ids. Nothing in this class
     * gives a number above x_right except possibly the three R.id copies below, whose values are
     * set elsewhere.
     */
    public static final int x_left = 2131297802;
    public static final int x_right = 2131297803;

    // These ids are assigned at class initialisation, so they are not compile-time constants.
    static {
        // The assignments run in the ASCII order of the field names, not in declaration order. No
        // assignment reads another field, so reordering the lines does not change any value. A
        // field assigned here a second time, or one declared blank above and not assigned here,
        // stops the class from compiling.
        abstract_auth_btn_cancel = 2131296272;
        abstract_auth_btn_ok = 2131296273;
        abstract_auth_cache_credentials_holder = 2131296274;
        abstract_auth_chk_box_cache_credentials_change = 2131296275;
        abstract_auth_domain = 2131296276;
        abstract_auth_email = 2131296277;
        abstract_auth_note = 2131296278;
        abstract_auth_password = 2131296279;
        // abstract_auth_txt_enter_cred gets 2131296281 and the next line gives
        // abstract_auth_username 2131296282. The number 2131296280 between the password and
        // enter_cred values belongs to the literal abstract_auth_scroll_view declared above.
        abstract_auth_txt_enter_cred = 2131296281;
        abstract_auth_username = 2131296282;
        action_refresh = 2131296338;
        activity_settings_comprehensive_list_fragment = 2131296346;
        activity_settings_details_fragment = 2131296347;
        activity_settings_details_fragment_default_text = 2131296348;
        adal_account_view = 2131296355;
        adal_user_id = 2131296356;
        adal_user_list = 2131296357;
        addBugReportCheckbox = 2131296359;
        adminPasscode = 2131296365;
        advance_settings_layout = 2131296367;
        allowedDomains_InputLayout = 2131296374;
        appCat = 2131296386;
        appDes = 2131296387;
        appGrid = 2131296388;
        appSize = 2131296390;
        appType = 2131296391;
        app_icon = 2131296408;
        app_name = 2131296412;
        app_snap1 = 2131296422;
        app_snap2 = 2131296423;
        app_snap3 = 2131296424;
        app_snap4 = 2131296425;
        app_tab_1 = 2131296428;
        app_tab_2 = 2131296429;
        app_tab_3 = 2131296430;
        app_tab_4 = 2131296431;
        app_version = 2131296433;
        apply_settings_header = 2131296435;
        apply_settings_image = 2131296436;
        apply_settings_text = 2131296437;
        attachVideoCheckBox = 2131296451;
        auth_usage_link = 2131296461;
        barrier = 2131296482;
        base_root_layout = 2131296483;
        base_root_parent = 2131296484;
        base_toolbar = 2131296485;
        btn_cancel = 2131296512;
        btn_confirm = 2131296513;
        btn_confirm_signin = 2131296514;
        btn_forgot_password = 2131296516;
        btn_holder = 2131296518;
        btn_ok = 2131296520;
        btn_retry = 2131296521;
        btn_save_config = 2131296523;
        btn_save_password = 2131296524;
        btn_start = 2131296527;
        // button1 gets 2131296542, one below the literal buttonPanel. A new blank id added here
        // needs a number that no literal or other blank id in this class already holds.
        button1 = 2131296542;
        button_holder = 2131296548;
        button_left = 2131296550;
        button_right = 2131296553;
        cancel_session_button = 2131296559;
        cert_detail_icon = 2131296592;
        cert_detail_title = 2131296593;
        cert_detail_value = 2131296594;
        cert_end_date = 2131296595;
        cert_policies = 2131296596;
        cert_template_id = 2131296597;
        cert_title = 2131296598;
        cert_version = 2131296599;
        changePin = 2131296603;
        chk_box_show_password = 2131296607;
        chk_box_show_password_change = 2131296608;
        colInLay1 = 2131296620;
        common_toolbar = 2131296628;
        compGrid = 2131296631;
        compIcon = 2131296632;
        compName = 2131296633;
        compPolicySummary = 2131296634;
        compProgress = 2131296635;
        compRuleSummary = 2131296636;
        compRview = 2131296637;
        compSummary = 2131296638;
        complianceContent = 2131296640;
        complianceHeader = 2131296641;
        compliance_view_holder = 2131296642;
        configure_account_note = 2131296646;
        confirm_password = 2131296648;
        confirm_signin_btn = 2131296650;
        connected_gateways_list_view = 2131296651;
        content_parent = 2131296663;
        continue_session_button = 2131296667;
        corpItemsBadge = 2131296674;
        corp_dialog_email_title = 2131296675;
        corp_dialog_email_value = 2131296676;
        corp_dialog_phone_title = 2131296677;
        corp_dialog_phone_value = 2131296678;
        corp_dialog_url_title = 2131296679;
        corp_dialog_url_value = 2131296680;
        corporate_support = 2131296681;
        create_user = 2131296686;
        custom_message = 2131296693;
        da_to_po_error_image = 2131296695;
        da_to_po_error_text = 2131296696;
        da_to_po_fail_abort_btn = 2131296697;
        da_to_po_fail_retry_btn = 2131296698;
        da_to_po_failed_text = 2131296699;
        da_to_po_txt_configure = 2131296707;
        description_view = 2131296719;
        devInfoGrid = 2131296726;
        divider_view = 2131296737;
        domain_inputLayout = 2131296744;
        dpc_prompt_retry_button = 2131296748;
        eAppBack = 2131296762;
        eAppBut = 2131296763;
        eAppIcon = 2131296764;
        eAppName = 2131296765;
        eTitleAppName = 2131296766;
        email_address_layout = 2131296780;
        email_header = 2131296781;
        email_icon = 2131296782;
        emptyListMessage = 2131296786;
        end_billing_period = 2131296791;
        enrollment_maas_logo_image_view = 2131296804;
        errorMessage = 2131296814;
        export_contacts_to_google = 2131296823;
        export_contacts_to_native = 2131296824;
        file_download_progress_layout_pause = 2131296828;
        file_download_progress_layout_pause_resume_switch = 2131296829;
        file_download_progress_layout_resume = 2131296830;
        file_download_progress_layout_waiting = 2131296831;
        first_name_row = 2131296840;
        forgot_password_btn = 2131296851;
        fragment_settings_compliance_info = 2131296888;
        fragment_settings_compliance_view_switcher = 2131296890;
        fragment_settings_comprehensive_list_item_badge = 2131296891;
        fragment_settings_comprehensive_list_item_description = 2131296892;
        fragment_settings_comprehensive_list_item_header = 2131296893;
        fragment_settings_comprehensive_list_item_image = 2131296894;
        fragment_settings_comprehensive_list_view = 2131296895;
        fragment_settings_container_pin_enable = 2131296896;
        fragment_settings_container_pin_enable_msg = 2131296897;
        fragment_settings_container_pin_expiry_msg = 2131296898;
        fragment_settings_container_pin_lock = 2131296899;
        fragment_settings_launcher_add_to_home = 2131296900;
        fragment_settings_launcher_refresh = 2131296901;
        fragment_settings_launcher_selection_gridview = 2131296902;
        fragment_settings_launcher_selection_item_image = 2131296903;
        fragment_settings_launcher_selection_item_set_as_default = 2131296904;
        fragment_settings_launcher_selection_item_textview = 2131296905;
        fragment_settings_launcher_set_as_default = 2131296906;
        gateway_name_text_view = 2131296909;
        headerSummary = 2131296921;
        headerTitle = 2131296922;
        header_bar_text = 2131296924;
        header_view = 2131296928;
        // image gets 2131296957. Like every assignment in this block, it runs once when the class
        // initialises, and the value is fixed from then on.
        image = 2131296957;
        imgLayout = 2131296961;
        img_policy_enforcement_state = 2131296962;
        in_network_row = 2131296964;
        install_app_view = 2131296978;
        invalid_password = 2131296979;
        issueDesciptionMessage = 2131296983;
        kiosk_action_btn = 2131297007;
        kiosk_admin_password_cancel_button = 2131297008;
        kiosk_admin_password_error_text = 2131297009;
        kiosk_admin_password_passowrd = 2131297010;
        kiosk_admin_password_submit_button = 2131297012;
        kiosk_dialog_heading = 2131297013;
        kiosk_dialog_text = 2131297014;
        kiosk_list_item_desc = 2131297015;
        kiosk_list_item_title = 2131297016;
        kiosk_mode_icon = 2131297018;
        kiosk_mode_textview = 2131297019;
        kiosk_policy_recycler_view = 2131297020;
        kiosk_status = 2131297021;
        kiosk_status_desc = 2131297022;
        kiosk_status_divider = 2131297023;
        kiosk_status_icon = 2131297024;
        kiosk_status_layout = 2131297025;
        label = 2131297026;
        labelText = 2131297027;
        labelValue = 2131297028;
        label_text = 2131297029;
        labeled_progress = 2131297031;
        labelmaas360_datamigration = 2131297032;
        last_name_row = 2131297034;
        legal_notice_list = 2131297040;
        legal_notices = 2131297041;
        legal_web_view = 2131297042;
        limit_text = 2131297044;
        limit_value = 2131297045;
        list_item_library_textview = 2131297051;
        list_item_version_textview = 2131297052;
        list_view = 2131297053;
        location_list_checked_in_layout = 2131297058;
        location_list_checked_out_image = 2131297059;
        location_list_checked_out_layout = 2131297060;
        location_list_checked_out_text = 2131297061;
        location_list_current_location_title = 2131297062;
        location_list_go_to_settings = 2131297063;
        location_list_item_base = 2131297064;
        location_list_item_divider = 2131297065;
        location_list_item_image = 2131297066;
        location_list_item_location = 2131297067;
        location_list_item_status = 2131297068;
        location_list_permission_image = 2131297069;
        location_list_permission_layout = 2131297070;
        location_list_permission_text = 2131297071;
        location_list_pre_configured_location_title = 2131297072;
        location_list_recycler_view = 2131297073;
        location_permission_divider = 2131297074;
        lockMaas = 2131297075;
        logCategorySpinner = 2131297076;
        logo_layout = 2131297078;
        logo_view = 2131297079;
        lyt_auth_usage_link = 2131297083;
        lyt_details = 2131297084;
        lyt_progressbar_holder = 2131297085;
        maas360_account = 2131297089;
        maas360_logo_image = 2131297090;
        maas_holder_frame = 2131297092;
        maas_logo_image_view = 2131297094;
        malware_app_list = 2131297098;
        menu_change_pin = 2131297130;
        menu_disable_pin = 2131297131;
        menu_enable_disable_fingerprint = 2131297132;
        menu_enable_pin = 2131297133;
        menu_logout = 2131297134;
        meta_data = 2131297137;
        msalActionButton = 2131297148;
        msalCheckmarkIcon = 2131297149;
        msalDescription = 2131297150;
        msalHeader = 2131297151;
        msalProgressBar = 2131297152;
        msalScrollView = 2131297153;
        msal_account_view = 2131297154;
        msal_login_app = 2131297156;
        msal_login_time = 2131297157;
        msal_login_type = 2131297158;
        msal_sign_out_button = 2131297159;
        msal_user_id = 2131297160;
        msal_user_list = 2131297161;
        msgDeleteBut = 2131297162;
        msgDetail = 2131297163;
        msgListView = 2131297164;
        msgTStamp = 2131297165;
        msgTitle = 2131297166;
        need_help = 2131297211;
        new_indicator = 2131297217;
        no_adal_layout = 2131297224;
        no_gateway_layout = 2131297226;
        no_msal_layout = 2131297228;
        non_compliance_list = 2131297229;
        non_compliance_text_message = 2131297230;
        not_compliant_text = 2131297235;
        not_supported_text_desc = 2131297236;
        oocHeader = 2131297245;
        passwordWrapper = 2131297284;
        password_InputLayout = 2131297285;
        permission_header_view = 2131297293;
        permission_icon = 2131297294;
        permission_name = 2131297296;
        permission_summary = 2131297297;
        // progressBar gets 2131297315 here, while the separately spelled progressbar gets
        // 2131297326 a few lines below, after every progress_ id.
        progressBar = 2131297315;
        progress_bar_cyclic = 2131297317;
        progress_bar_horizontal = 2131297318;
        progress_bar_round = 2131297319;
        progress_file_download = 2131297321;
        progress_message = 2131297323;
        progressbar = 2131297326;
        pubLay = 2131297328;
        r_loc_perm_cancel_btn = 2131297333;
        r_loc_perm_continue_btn = 2131297334;
        r_loc_perm_dialog_message = 2131297335;
        r_loc_perm_dialog_steps = 2131297336;
        r_loc_perm_dialog_title = 2131297337;
        radio_L = 2131297342;
        radio_M_plus = 2131297343;
        radio_group = 2131297344;
        rating_layout = 2131297358;
        rating_star_1 = 2131297359;
        rating_star_2 = 2131297360;
        rating_star_3 = 2131297361;
        rating_star_4 = 2131297362;
        rating_star_5 = 2131297363;
        recordInfoText = 2131297367;
        relDate = 2131297374;
        remove_app_btn = 2131297377;
        remove_app_icon = 2131297378;
        remove_app_message = 2131297379;
        remove_app_name = 2131297380;
        remove_control_message = 2131297381;
        remove_mdm_contol = 2131297382;
        removeapplist = 2131297384;
        reset_settings = 2131297387;
        restriction_view_holder = 2131297390;
        restrictionsGrid = 2131297391;
        retain_password_text = 2131297392;
        retry_button = 2131297394;
        roaming_row = 2131297404;
        root_layout_id = 2131297407;
        root_linear_layout = 2131297408;
        screenCaptureError = 2131297418;
        sdk_version = 2131297428;
        security_mtd_compliance_button = 2131297446;
        security_mtd_compliance_description_text_view = 2131297447;
        security_mtd_compliance_header_text_view = 2131297449;
        security_status_app_button = 2131297450;
        security_status_app_image_view = 2131297451;
        security_status_app_main_title = 2131297452;
        security_status_app_sub_text_view = 2131297453;
        security_status_app_text_view = 2131297454;
        security_status_excess_app_permission_description = 2131297455;
        security_status_excess_app_permission_image_view = 2131297456;
        security_status_excess_app_permission_main_title = 2131297457;
        security_status_excess_app_permission_sub_text_view = 2131297458;
        security_status_excess_app_permission_text_view = 2131297459;
        security_status_fragment = 2131297460;
        security_status_info_button = 2131297461;
        security_status_info_description = 2131297462;
        security_status_info_sub_text_view = 2131297463;
        security_status_info_text_view = 2131297464;
        security_status_main_title_image_view = 2131297465;
        security_status_main_title_sub_text_view = 2131297466;
        security_status_main_title_text_view = 2131297467;
        security_status_quarantine_holder = 2131297468;
        security_status_recycler_view = 2131297469;
        security_status_remove_app_button = 2131297470;
        security_status_revoke_permission_button = 2131297471;
        security_status_section_header_arrow_view = 2131297472;
        security_status_section_header_image_view = 2131297473;
        security_status_section_header_sub_text_view = 2131297474;
        security_status_section_header_text_view = 2131297475;
        send_logs = 2131297482;
        send_logs_root_layout = 2131297483;
        send_logs_txt_view = 2131297484;
        settings_pin_image = 2131297488;
        settings_title = 2131297489;
        settings_title_container = 2131297490;
        settings_view_detail_textview = 2131297491;
        shared_device_cancel_button = 2131297494;
        shared_device_confirm_message = 2131297495;
        shared_device_confirm_title = 2131297496;
        shared_device_error_icon = 2131297497;
        shared_device_error_message = 2131297498;
        shared_device_error_title = 2131297499;
        shared_device_ok_button = 2131297500;
        shortcut_list_view = 2131297503;
        showText = 2131297506;
        signin_header_image = 2131297509;
        signin_header_image_background = 2131297510;
        signin_progress_bar = 2131297511;
        signin_webview = 2131297512;
        signout = 2131297513;
        sso_app_icon = 2131297537;
        sso_app_name = 2131297538;
        start_migration = 2131297545;
        status_text = 2131297549;
        sub_title = 2131297555;
        submit_data = 2131297561;
        text_data = 2131297605;
        text_view_show_password = 2131297623;
        textview_name = 2131297631;
        // title gets 2131297635, and title_view two lines below gets 2131297638. The literals
        // titleDividerNoCustom and title_template, declared above, hold the numbers in between.
        title = 2131297635;
        title_view = 2131297638;
        txt_allowedDomains_inputLayout = 2131297674;
        txt_brandable_header = 2131297675;
        txt_cert_note_field = 2131297676;
        txt_chage_password_field = 2131297677;
        txt_chage_password_field_input_layout = 2131297678;
        txt_configure = 2131297679;
        txt_domain = 2131297683;
        txt_domain_inputLayout = 2131297684;
        txt_domain_input_layout = 2131297685;
        txt_download_progress = 2131297686;
        txt_email = 2131297687;
        txt_email_desc = 2131297688;
        txt_email_id = 2131297689;
        txt_email_inputLayout = 2131297690;
        txt_first_name = 2131297692;
        txt_header = 2131297693;
        txt_instruction_field = 2131297702;
        txt_last_name = 2131297703;
        txt_password = 2131297704;
        txt_password_inputLayout = 2131297705;
        txt_policy_enforcement_header = 2131297706;
        txt_policy_enforcement_time_out = 2131297707;
        txt_policy_enforcment_info = 2131297708;
        txt_sub_header = 2131297709;
        txt_user_name = 2131297710;
        txt_user_name_input_layout = 2131297711;
        txt_username_inputLayout = 2131297712;
        uninstall = 2131297715;
        unlink_device = 2131297717;
        update_maas360 = 2131297720;
        usage_header = 2131297724;
        usage_indicator = 2131297725;
        usernameWrapper = 2131297734;
        username_inputLayout = 2131297735;
        vNo = 2131297736;
        vpn_list = 2131297755;
        web_load_progress = 2131297770;
        web_shortcut_list_item_image = 2131297772;
        web_shortcut_list_item_name = 2131297773;
        web_shortcut_list_item_status = 2131297774;
        web_shortcut_list_view = 2131297775;
        whats_new = 2131297780;
    }

    /**
     * btn_abort copies whatever R.id.btn_abort holds. It runs after the static block, because
     * static initialisers and field initialisers execute in textual order. Whether the result is a
     * constant expression, and so usable as a case label, depends on how R.id declares that field,
     * not on this line.
     */
    public static final int btn_abort = R.id.btn_abort;
    /**
     * sub_status_text copies R.id.sub_status_text in the same way and at the same point in class
     * initialisation. Its value is whatever that field holds, not a literal kept in this class.
     */
    public static final int sub_status_text = R.id.sub_status_text;
    /**
     * view_details_text copies R.id.view_details_text. It is the last initialiser to run in this
     * class, so once code elsewhere reads any blank field here, all three copies and the
     * static-block values have already been set.
     */
    public static final int view_details_text = R.id.view_details_text;
}
