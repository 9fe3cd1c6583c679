/*
 * Publishes a fixed set of integer view ids as public static fields, with no methods and no
 * instance state. Most fields get their number in the declaration, which makes them compile-time
 * constants that the Java compiler copies into every class that reads them. Eighteen fields are
 * blank finals that get their numbers from the static initializer at the end, so readers fetch
 * those at run time once this class has been initialized. Each value is also shown in hex, and
 * every one begins 0x7f09. Each value is larger than the one listed before it, so no two fields
 * share a number.
 */
package unnamed;

/**
 * Declared final, so no class can extend it. It declares no constructor of its own, so the
 * compiler adds a public no-argument one, but an instance would hold nothing because every member
 * is static. Callers read the ids as ViewIds8.NAME or through a static import.
 */
public final class ViewIds8 {
    /**
     * BOTTOM_END has a literal initializer, so it is a constant variable in the Java sense: a
     * class that reads it compiles the number 2131296257 into its own bytecode. If the value
     * changes here, any reader that is not recompiled keeps using 2131296257. The hex comment is
     * only a comment and the compiler never checks it. 2131296257 is 0x7f090000 (2131296256) plus
     * 1, which gives 0x7f090001, and a new value needs its hex comment worked out by hand the same
     * way.
     */
    public static final int BOTTOM_END = 2131296257; // 0x7f090001
    public static final int BOTTOM_START = 2131296258; // 0x7f090002
    /**
     * Values are not consecutive: BOTTOM_START is 2131296258 (0x7f090002) and NO_DEBUG is
     * 2131296263 (0x7f090007), and no field in this class holds the four numbers between them. A
     * field placed by name between these two can take a number from that gap and still keep the
     * list ascending and free of repeats.
     */
    public static final int NO_DEBUG = 2131296263; // 0x7f090007
    public static final int SHOW_ALL = 2131296265; // 0x7f090009
    public static final int SHOW_PATH = 2131296266; // 0x7f09000a
    public static final int SHOW_PROGRESS = 2131296267; // 0x7f09000b
    public static final int TOP_END = 2131296269; // 0x7f09000d
    public static final int TOP_START = 2131296270; // 0x7f09000e
    /**
     * Names sort by ASCII code, so all the upper-case names above come before the first lower-case
     * one. That is why above, at 0x7f09000f, follows TOP_START at 0x7f09000e. By the same rule an
     * underscore (code 95) sorts after upper-case letters and digits but before lower-case
     * letters.
     */
    public static final int above = 2131296271; // 0x7f09000f
    public static final int accelerate = 2131296283; // 0x7f09001b
    public static final int accessibility_action_clickable_span = 2131296284; // 0x7f09001c
    /**
     * The accessibility_custom_action_ names sort as text, not as numbers, so _1 is followed by
     * _10 through _19 and only then by _2. Their values follow that text order, so the id for an
     * index cannot be computed from _0. For example, _0 is 0x7f09001d and _1 is 0x7f09001e, but _2
     * is 0x7f090029, twelve past _0 rather than two, because _10 to _19 take the ten numbers in
     * between. Look each one up by name. The 32 fields from _0 to _31 fill 0x7f09001d to
     * 0x7f09003c with no gap.
     */
    public static final int accessibility_custom_action_0 = 2131296285; // 0x7f09001d
    public static final int accessibility_custom_action_1 = 2131296286; // 0x7f09001e
    public static final int accessibility_custom_action_10 = 2131296287; // 0x7f09001f
    public static final int accessibility_custom_action_11 = 2131296288; // 0x7f090020
    public static final int accessibility_custom_action_12 = 2131296289; // 0x7f090021
    public static final int accessibility_custom_action_13 = 2131296290; // 0x7f090022
    public static final int accessibility_custom_action_14 = 2131296291; // 0x7f090023
    public static final int accessibility_custom_action_15 = 2131296292; // 0x7f090024
    public static final int accessibility_custom_action_16 = 2131296293; // 0x7f090025
    public static final int accessibility_custom_action_17 = 2131296294; // 0x7f090026
    public static final int accessibility_custom_action_18 = 2131296295; // 0x7f090027
    public static final int accessibility_custom_action_19 = 2131296296; // 0x7f090028
    public static final int accessibility_custom_action_2 = 2131296297; // 0x7f090029
    public static final int accessibility_custom_action_20 = 2131296298; // 0x7f09002a
    public static final int accessibility_custom_action_21 = 2131296299; // 0x7f09002b
    public static final int accessibility_custom_action_22 = 2131296300; // 0x7f09002c
    public static final int accessibility_custom_action_23 = 2131296301; // 0x7f09002d
    public static final int accessibility_custom_action_24 = 2131296302; // 0x7f09002e
    public static final int accessibility_custom_action_25 = 2131296303; // 0x7f09002f
    public static final int accessibility_custom_action_26 = 2131296304; // 0x7f090030
    public static final int accessibility_custom_action_27 = 2131296305; // 0x7f090031
    public static final int accessibility_custom_action_28 = 2131296306; // 0x7f090032
    public static final int accessibility_custom_action_29 = 2131296307; // 0x7f090033
    public static final int accessibility_custom_action_3 = 2131296308; // 0x7f090034
    public static final int accessibility_custom_action_30 = 2131296309; // 0x7f090035
    public static final int accessibility_custom_action_31 = 2131296310; // 0x7f090036
    public static final int accessibility_custom_action_4 = 2131296311; // 0x7f090037
    public static final int accessibility_custom_action_5 = 2131296312; // 0x7f090038
    public static final int accessibility_custom_action_6 = 2131296313; // 0x7f090039
    public static final int accessibility_custom_action_7 = 2131296314; // 0x7f09003a
    public static final int accessibility_custom_action_8 = 2131296315; // 0x7f09003b
    public static final int accessibility_custom_action_9 = 2131296316; // 0x7f09003c
    /**
     * actionDown comes before action_bar because 'D' (code 68) sorts before '_' (code 95).
     * actionDownUp follows actionDown because a name sorts right after any name that is its
     * prefix. The three action* fields take 0x7f09003f to 0x7f090041, and action_bar continues at
     * 0x7f090042.
     */
    public static final int actionDown = 2131296319; // 0x7f09003f
    public static final int actionDownUp = 2131296320; // 0x7f090040
    public static final int actionUp = 2131296321; // 0x7f090041
    public static final int action_bar = 2131296322; // 0x7f090042
    public static final int action_bar_activity_content = 2131296323; // 0x7f090043
    public static final int action_bar_container = 2131296324; // 0x7f090044
    public static final int action_bar_root = 2131296325; // 0x7f090045
    public static final int action_bar_spinner = 2131296326; // 0x7f090046
    public static final int action_bar_subtitle = 2131296327; // 0x7f090047
    public static final int action_bar_title = 2131296328; // 0x7f090048
    public static final int action_container = 2131296329; // 0x7f090049
    public static final int action_context_bar = 2131296330; // 0x7f09004a
    public static final int action_divider = 2131296331; // 0x7f09004b
    public static final int action_image = 2131296332; // 0x7f09004c
    public static final int action_menu_divider = 2131296333; // 0x7f09004d
    public static final int action_menu_presenter = 2131296334; // 0x7f09004e
    public static final int action_mode_bar = 2131296335; // 0x7f09004f
    public static final int action_mode_bar_stub = 2131296336; // 0x7f090050
    public static final int action_mode_close_button = 2131296337; // 0x7f090051
    public static final int action_text = 2131296339; // 0x7f090053
    public static final int actions = 2131296340; // 0x7f090054
    public static final int activity_chooser_view_content = 2131296344; // 0x7f090058
    public static final int add = 2131296358; // 0x7f090066
    /**
     * add_network has no initializer, so it is a blank final assigned by the static block at the
     * end, and it is not a compile-time constant. A reader fetches its value from this class at
     * run time, and that read causes this class to be initialized first. Such a field cannot be a
     * switch case label: case ViewIds8.add: compiles, but case ViewIds8.add_network: does not. Its
     * value, 2131296361, still falls between add (2131296358) and advance (2131296366), so blank
     * finals keep the ascending order too.
     */
    public static final int add_network;
    public static final int advance = 2131296366; // 0x7f09006e
    public static final int alertTitle = 2131296368; // 0x7f090070
    public static final int aligned = 2131296370; // 0x7f090072
    public static final int allStates = 2131296372; // 0x7f090074
    public static final int animateToEnd = 2131296382; // 0x7f09007e
    public static final int animateToStart = 2131296383; // 0x7f09007f
    public static final int antiClockwise = 2131296384; // 0x7f090080
    public static final int anticipate = 2131296385; // 0x7f090081
    public static final int arc = 2131296438; // 0x7f0900b6
    public static final int asConfigured = 2131296440; // 0x7f0900b8
    public static final int async = 2131296450; // 0x7f0900c2
    public static final int auto = 2131296462; // 0x7f0900ce
    public static final int autoComplete = 2131296463; // 0x7f0900cf
    public static final int autoCompleteToEnd = 2131296464; // 0x7f0900d0
    public static final int autoCompleteToStart = 2131296465; // 0x7f0900d1
    public static final int autoHide = 2131296466; // 0x7f0900d2
    public static final int autoLimit = 2131296467; // 0x7f0900d3
    public static final int availableSpace = 2131296468; // 0x7f0900d4
    public static final int axisRelative = 2131296469; // 0x7f0900d5
    public static final int baseline = 2131296486; // 0x7f0900e6
    public static final int below = 2131296489; // 0x7f0900e9
    public static final int bestChoice = 2131296490; // 0x7f0900ea
    public static final int blocking = 2131296494; // 0x7f0900ee
    public static final int bottom = 2131296495; // 0x7f0900ef
    public static final int bounce = 2131296498; // 0x7f0900f2
    public static final int btn_holder = 2131296518; // 0x7f090106
    public static final int buttonPanel = 2131296543; // 0x7f09011f
    public static final int callMeasure = 2131296556; // 0x7f09012c
    public static final int cancel_button = 2131296558; // 0x7f09012e
    public static final int carryVelocity = 2131296585; // 0x7f090149
    public static final int center = 2131296587; // 0x7f09014b
    public static final int centerCrop = 2131296588; // 0x7f09014c
    public static final int centerInside = 2131296589; // 0x7f09014d
    public static final int chain = 2131296600; // 0x7f090158
    public static final int chain2 = 2131296601; // 0x7f090159
    public static final int checkbox = 2131296604; // 0x7f09015c
    public static final int checked = 2131296605; // 0x7f09015d
    public static final int chronometer = 2131296612; // 0x7f090164
    public static final int circle_center = 2131296613; // 0x7f090165
    public static final int clear_text = 2131296614; // 0x7f090166
    public static final int clockwise = 2131296618; // 0x7f09016a
    public static final int closest = 2131296619; // 0x7f09016b
    public static final int compress = 2131296643; // 0x7f090183
    public static final int confirm_button = 2131296647; // 0x7f090187
    public static final int constraint = 2131296652; // 0x7f09018c
    public static final int container = 2131296653; // 0x7f09018d
    public static final int content = 2131296659; // 0x7f090193
    public static final int contentPanel = 2131296660; // 0x7f090194
    public static final int content_main = 2131296662; // 0x7f090196
    public static final int contiguous = 2131296665; // 0x7f090199
    public static final int continuousVelocity = 2131296668; // 0x7f09019c
    public static final int coordinator = 2131296669; // 0x7f09019d
    public static final int cos = 2131296682; // 0x7f0901aa
    public static final int counterclockwise = 2131296684; // 0x7f0901ac
    public static final int cradle = 2131296685; // 0x7f0901ad
    public static final int currentState = 2131296688; // 0x7f0901b0
    public static final int custom = 2131296691; // 0x7f0901b3
    public static final int customPanel = 2131296692; // 0x7f0901b4
    public static final int cut = 2131296694; // 0x7f0901b6
    public static final int date_picker_actions = 2131296709; // 0x7f0901c5
    public static final int decelerate = 2131296710; // 0x7f0901c6
    public static final int decelerateAndComplete = 2131296711; // 0x7f0901c7
    public static final int decor_content_parent = 2131296712; // 0x7f0901c8
    public static final int default_activity_button = 2131296713; // 0x7f0901c9
    public static final int deltaRelative = 2131296715; // 0x7f0901cb
    public static final int design_bottom_sheet = 2131296720; // 0x7f0901d0
    public static final int design_menu_item_action_area = 2131296721; // 0x7f0901d1
    public static final int design_menu_item_action_area_stub = 2131296722; // 0x7f0901d2
    public static final int design_menu_item_text = 2131296723; // 0x7f0901d3
    public static final int design_navigation_view = 2131296724; // 0x7f0901d4
    public static final int dialog_button = 2131296727; // 0x7f0901d7
    public static final int disjoint = 2131296734; // 0x7f0901de
    public static final int dragAnticlockwise = 2131296749; // 0x7f0901ed
    public static final int dragClockwise = 2131296750; // 0x7f0901ee
    public static final int dragDown = 2131296751; // 0x7f0901ef
    public static final int dragEnd = 2131296752; // 0x7f0901f0
    public static final int dragLeft = 2131296753; // 0x7f0901f1
    public static final int dragRight = 2131296754; // 0x7f0901f2
    public static final int dragStart = 2131296755; // 0x7f0901f3
    public static final int dragUp = 2131296756; // 0x7f0901f4
    public static final int dropdown_menu = 2131296758; // 0x7f0901f6
    public static final int easeIn = 2131296767; // 0x7f0901ff
    public static final int easeInOut = 2131296768; // 0x7f090200
    public static final int easeOut = 2131296769; // 0x7f090201
    public static final int east = 2131296770; // 0x7f090202
    public static final int edge = 2131296771; // 0x7f090203
    public static final int edit_query = 2131296774; // 0x7f090206
    public static final int edit_text_id = 2131296775; // 0x7f090207
    public static final int elastic = 2131296776; // 0x7f090208
    public static final int embed = 2131296785; // 0x7f090211
    public static final int end = 2131296789; // 0x7f090215
    public static final int endToStart = 2131296790; // 0x7f090216
    public static final int entireSpace = 2131296809; // 0x7f090229
    public static final int escape = 2131296816; // 0x7f090230
    public static final int expand_activities_button = 2131296818; // 0x7f090232
    public static final int expanded_menu = 2131296821; // 0x7f090235
    public static final int fade = 2131296825; // 0x7f090239
    public static final int fill = 2131296832; // 0x7f090240
    public static final int filled = 2131296835; // 0x7f090243
    public static final int fitCenter = 2131296841; // 0x7f090249
    public static final int fitEnd = 2131296842; // 0x7f09024a
    public static final int fitStart = 2131296843; // 0x7f09024b
    public static final int fitXY = 2131296845; // 0x7f09024d
    public static final int fixed = 2131296846; // 0x7f09024e
    public static final int flip = 2131296847; // 0x7f09024f
    public static final int floating = 2131296848; // 0x7f090250
    public static final int forever = 2131296850; // 0x7f090252
    public static final int fragment_container_view_tag = 2131296882; // 0x7f090272
    public static final int frost = 2131296907; // 0x7f09028b
    public static final int fullscreen_header = 2131296908; // 0x7f09028c
    public static final int ghost_view = 2131296911; // 0x7f09028f
    public static final int ghost_view_holder = 2131296912; // 0x7f090290
    public static final int go_to_playstore_link = 2131296914; // 0x7f090292
    public static final int gone = 2131296915; // 0x7f090293
    public static final int group_divider = 2131296918; // 0x7f090296
    public static final int header_title = 2131296927; // 0x7f09029f
    public static final int hidden = 2131296931; // 0x7f0902a3
    public static final int hide_ime_id = 2131296932; // 0x7f0902a4
    public static final int home = 2131296934; // 0x7f0902a6
    public static final int honorRequest = 2131296937; // 0x7f0902a9
    public static final int horizontal = 2131296938; // 0x7f0902aa
    public static final int horizontal_only = 2131296943; // 0x7f0902af
    public static final int icon = 2131296945; // 0x7f0902b1
    public static final int icon_group = 2131296947; // 0x7f0902b3
    public static final int ignore = 2131296955; // 0x7f0902bb
    public static final int ignoreRequest = 2131296956; // 0x7f0902bc
    public static final int image = 2131296957; // 0x7f0902bd
    /**
     * Another blank final. Its number, 2131296960 (0x7f0902c0), is set in the static block and
     * lies between image at 0x7f0902bd and immediateStop at 0x7f0902c3.
     */
    public static final int image_signal_strength;
    public static final int immediateStop = 2131296963; // 0x7f0902c3
    public static final int included = 2131296965; // 0x7f0902c5
    public static final int indeterminate = 2131296966; // 0x7f0902c6
    public static final int info = 2131296967; // 0x7f0902c7
    /**
     * input_network_ssid and input_password are both blank finals. They take the adjacent numbers
     * 0x7f0902cb and 0x7f0902cc, and the static block assigns them one after the other.
     */
    public static final int input_network_ssid;
    public static final int input_password;
    public static final int invisible = 2131296980; // 0x7f0902d4
    public static final int inward = 2131296981; // 0x7f0902d5
    public static final int italic = 2131296985; // 0x7f0902d9
    public static final int item_touch_helper_previous_elevation = 2131296992; // 0x7f0902e0
    public static final int jumpToEnd = 2131296993; // 0x7f0902e1
    public static final int jumpToStart = 2131296994; // 0x7f0902e2
    public static final int labeled = 2131297030; // 0x7f090306
    public static final int layout = 2131297035; // 0x7f09030b
    public static final int left = 2131297037; // 0x7f09030d
    public static final int leftToRight = 2131297038; // 0x7f09030e
    public static final int legacy = 2131297039; // 0x7f09030f
    public static final int line1 = 2131297046; // 0x7f090316
    public static final int line3 = 2131297047; // 0x7f090317
    public static final int linear = 2131297048; // 0x7f090318
    public static final int listMode = 2131297049; // 0x7f090319
    public static final int list_item = 2131297050; // 0x7f09031a
    public static final int m3_side_sheet = 2131297088; // 0x7f090340
    public static final int marquee = 2131297102; // 0x7f09034e
    public static final int masked = 2131297103; // 0x7f09034f
    public static final int match_constraint = 2131297104; // 0x7f090350
    public static final int match_parent = 2131297105; // 0x7f090351
    /**
     * The fields from material_clock_display to material_value_index form an unbroken run of
     * twenty numbers, 0x7f090352 to 0x7f090365 (2131297106 to 2131297125), each one apart. A name
     * that sorts inside this run cannot get a value that keeps the list ascending unless the
     * fields after it are renumbered, because no integer lies strictly between two neighbours that
     * differ by one. Renumbering a field that has an initializer also means recompiling every
     * class that reads it, since those classes hold the old number.
     */
    public static final int material_clock_display = 2131297106; // 0x7f090352
    public static final int material_clock_display_and_toggle = 2131297107; // 0x7f090353
    public static final int material_clock_face = 2131297108; // 0x7f090354
    public static final int material_clock_hand = 2131297109; // 0x7f090355
    public static final int material_clock_level = 2131297110; // 0x7f090356
    public static final int material_clock_period_am_button = 2131297111; // 0x7f090357
    public static final int material_clock_period_pm_button = 2131297112; // 0x7f090358
    public static final int material_clock_period_toggle = 2131297113; // 0x7f090359
    public static final int material_hour_text_input = 2131297114; // 0x7f09035a
    public static final int material_hour_tv = 2131297115; // 0x7f09035b
    public static final int material_label = 2131297116; // 0x7f09035c
    public static final int material_minute_text_input = 2131297117; // 0x7f09035d
    public static final int material_minute_tv = 2131297118; // 0x7f09035e
    public static final int material_textinput_timepicker = 2131297119; // 0x7f09035f
    public static final int material_timepicker_cancel_button = 2131297120; // 0x7f090360
    public static final int material_timepicker_container = 2131297121; // 0x7f090361
    public static final int material_timepicker_mode_button = 2131297122; // 0x7f090362
    public static final int material_timepicker_ok_button = 2131297123; // 0x7f090363
    public static final int material_timepicker_view = 2131297124; // 0x7f090364
    public static final int material_value_index = 2131297125; // 0x7f090365
    public static final int matrix = 2131297126; // 0x7f090366
    public static final int message = 2131297135; // 0x7f09036f
    public static final int middle = 2131297138; // 0x7f090372
    public static final int mini = 2131297139; // 0x7f090373
    public static final int month_grid = 2131297141; // 0x7f090375
    public static final int month_navigation_bar = 2131297142; // 0x7f090376
    public static final int month_navigation_fragment_toggle = 2131297143; // 0x7f090377
    public static final int month_navigation_next = 2131297144; // 0x7f090378
    public static final int month_navigation_previous = 2131297145; // 0x7f090379
    public static final int month_title = 2131297146; // 0x7f09037a
    public static final int motion_base = 2131297147; // 0x7f09037b
    /**
     * The mtrl_ fields, from mtrl_calendar_day_selector_frame to mtrl_view_tag_bottom_padding,
     * form another unbroken run: 22 fields on 0x7f09038f to 0x7f0903a4. Adding a name inside the
     * run therefore has the same renumbering cost as the material_ run above.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131297167; // 0x7f09038f
    public static final int mtrl_calendar_days_of_week = 2131297168; // 0x7f090390
    public static final int mtrl_calendar_frame = 2131297169; // 0x7f090391
    public static final int mtrl_calendar_main_pane = 2131297170; // 0x7f090392
    public static final int mtrl_calendar_months = 2131297171; // 0x7f090393
    public static final int mtrl_calendar_selection_frame = 2131297172; // 0x7f090394
    public static final int mtrl_calendar_text_input_frame = 2131297173; // 0x7f090395
    public static final int mtrl_calendar_year_selector_frame = 2131297174; // 0x7f090396
    public static final int mtrl_card_checked_layer_id = 2131297175; // 0x7f090397
    public static final int mtrl_child_content_container = 2131297176; // 0x7f090398
    public static final int mtrl_internal_children_alpha_tag = 2131297177; // 0x7f090399
    public static final int mtrl_motion_snapshot_view = 2131297178; // 0x7f09039a
    public static final int mtrl_picker_fullscreen = 2131297179; // 0x7f09039b
    public static final int mtrl_picker_header = 2131297180; // 0x7f09039c
    public static final int mtrl_picker_header_selection_text = 2131297181; // 0x7f09039d
    public static final int mtrl_picker_header_title_and_selection = 2131297182; // 0x7f09039e
    public static final int mtrl_picker_header_toggle = 2131297183; // 0x7f09039f
    public static final int mtrl_picker_text_input_date = 2131297184; // 0x7f0903a0
    public static final int mtrl_picker_text_input_range_end = 2131297185; // 0x7f0903a1
    public static final int mtrl_picker_text_input_range_start = 2131297186; // 0x7f0903a2
    public static final int mtrl_picker_title_text = 2131297187; // 0x7f0903a3
    public static final int mtrl_view_tag_bottom_padding = 2131297188; // 0x7f0903a4
    public static final int multiply = 2131297189; // 0x7f0903a5
    /**
     * The navigation_bar_item_ fields and the two navigation_ names after them take ten
     * consecutive numbers, 0x7f0903b1 to 0x7f0903ba.
     */
    public static final int navigation_bar_item_active_indicator_view = 2131297201; // 0x7f0903b1
    public static final int navigation_bar_item_content_container = 2131297202; // 0x7f0903b2
    public static final int navigation_bar_item_icon_container = 2131297203; // 0x7f0903b3
    public static final int navigation_bar_item_icon_view = 2131297204; // 0x7f0903b4
    public static final int navigation_bar_item_inner_content_container = 2131297205; // 0x7f0903b5
    public static final int navigation_bar_item_labels_group = 2131297206; // 0x7f0903b6
    public static final int navigation_bar_item_large_label_view = 2131297207; // 0x7f0903b7
    public static final int navigation_bar_item_small_label_view = 2131297208; // 0x7f0903b8
    public static final int navigation_header_container = 2131297209; // 0x7f0903b9
    public static final int navigation_menu_subheader_label = 2131297210; // 0x7f0903ba
    public static final int neverCompleteToEnd = 2131297214; // 0x7f0903be
    public static final int neverCompleteToStart = 2131297215; // 0x7f0903bf
    public static final int noState = 2131297223; // 0x7f0903c7
    public static final int none = 2131297232; // 0x7f0903d0
    public static final int normal = 2131297233; // 0x7f0903d1
    public static final int north = 2131297234; // 0x7f0903d2
    public static final int notification_background = 2131297237; // 0x7f0903d5
    public static final int notification_main_column = 2131297238; // 0x7f0903d6
    public static final int notification_main_column_container = 2131297239; // 0x7f0903d7
    public static final int off = 2131297242; // 0x7f0903da
    public static final int on = 2131297243; // 0x7f0903db
    /**
     * Seventeen open_search_ fields sit on consecutive numbers, 0x7f0903df to 0x7f0903ef. The bar
     * names come before the view names because 'b' sorts before 'v'.
     */
    public static final int open_search_bar_placeholder_text_view = 2131297247; // 0x7f0903df
    public static final int open_search_bar_text_view = 2131297248; // 0x7f0903e0
    public static final int open_search_bar_text_view_container = 2131297249; // 0x7f0903e1
    public static final int open_search_view_background = 2131297250; // 0x7f0903e2
    public static final int open_search_view_clear_button = 2131297251; // 0x7f0903e3
    public static final int open_search_view_content_container = 2131297252; // 0x7f0903e4
    public static final int open_search_view_divider = 2131297253; // 0x7f0903e5
    public static final int open_search_view_dummy_toolbar = 2131297254; // 0x7f0903e6
    public static final int open_search_view_edit_text = 2131297255; // 0x7f0903e7
    public static final int open_search_view_header_container = 2131297256; // 0x7f0903e8
    public static final int open_search_view_root = 2131297257; // 0x7f0903e9
    public static final int open_search_view_scrim = 2131297258; // 0x7f0903ea
    public static final int open_search_view_search_prefix = 2131297259; // 0x7f0903eb
    public static final int open_search_view_status_bar_spacer = 2131297260; // 0x7f0903ec
    public static final int open_search_view_text_container = 2131297261; // 0x7f0903ed
    public static final int open_search_view_toolbar = 2131297262; // 0x7f0903ee
    public static final int open_search_view_toolbar_container = 2131297263; // 0x7f0903ef
    public static final int outline = 2131297264; // 0x7f0903f0
    public static final int outward = 2131297265; // 0x7f0903f1
    public static final int overshoot = 2131297266; // 0x7f0903f2
    public static final int packed = 2131297267; // 0x7f0903f3
    public static final int parallax = 2131297270; // 0x7f0903f6
    public static final int parent = 2131297271; // 0x7f0903f7
    public static final int parentPanel = 2131297272; // 0x7f0903f8
    public static final int parentRelative = 2131297273; // 0x7f0903f9
    public static final int parent_matrix = 2131297278; // 0x7f0903fe
    /**
     * parent_password and parent_status are blank finals, while their neighbours parent_matrix and
     * parent_wifi_switch have initializers. So names that share a prefix can behave differently
     * for readers. parent_wifi_switch (0x7f090402) is copied into readers at compile time, while
     * parent_password (0x7f0903ff) and parent_status (0x7f090400) are read at run time.
     */
    public static final int parent_password;
    public static final int parent_status;
    public static final int parent_wifi_switch = 2131297282; // 0x7f090402
    public static final int password_toggle = 2131297287; // 0x7f090407
    public static final int path = 2131297288; // 0x7f090408
    public static final int pathRelative = 2131297289; // 0x7f090409
    public static final int percent = 2131297292; // 0x7f09040c
    public static final int pin = 2131297298; // 0x7f090412
    public static final int position = 2131297309; // 0x7f09041d
    public static final int postLayout = 2131297310; // 0x7f09041e
    public static final int pressed = 2131297314; // 0x7f090422
    public static final int progress_circular = 2131297320; // 0x7f090428
    public static final int progress_horizontal = 2131297322; // 0x7f09042a
    /**
     * progress_scanning gets 2131297325 (0x7f09042d) in the static block, between
     * progress_horizontal at 0x7f09042a and prompt_after_days_spinner at 0x7f09042f.
     */
    public static final int progress_scanning;
    public static final int prompt_after_days_spinner = 2131297327; // 0x7f09042f
    public static final int radio = 2131297340; // 0x7f09043c
    public static final int rectangles = 2131297368; // 0x7f090458
    /**
     * recyclerview_wifi_networks and refresh are blank finals on the adjacent numbers 0x7f09045c
     * and 0x7f09045d. rectangles before them is 0x7f090458, and report_drawn after them is
     * 0x7f090469.
     */
    public static final int recyclerview_wifi_networks;
    public static final int refresh;
    public static final int report_drawn = 2131297385; // 0x7f090469
    public static final int retreat = 2131297393; // 0x7f090471
    public static final int reverseSawtooth = 2131297395; // 0x7f090473
    public static final int right = 2131297400; // 0x7f090478
    public static final int rightToLeft = 2131297401; // 0x7f090479
    public static final int right_icon = 2131297402; // 0x7f09047a
    public static final int right_side = 2131297403; // 0x7f09047b
    public static final int rounded = 2131297409; // 0x7f090481
    public static final int row_index_key = 2131297410; // 0x7f090482
    public static final int save_non_transition_alpha = 2131297412; // 0x7f090484
    public static final int save_overlay_view = 2131297413; // 0x7f090485
    public static final int sawtooth = 2131297414; // 0x7f090486
    public static final int scale = 2131297415; // 0x7f090487
    public static final int screen = 2131297417; // 0x7f090489
    public static final int scrollIndicatorDown = 2131297422; // 0x7f09048e
    public static final int scrollIndicatorUp = 2131297423; // 0x7f09048f
    public static final int scrollView = 2131297424; // 0x7f090490
    public static final int scrollable = 2131297426; // 0x7f090492
    public static final int search_badge = 2131297435; // 0x7f09049b
    public static final int search_bar = 2131297436; // 0x7f09049c
    public static final int search_button = 2131297437; // 0x7f09049d
    public static final int search_close_btn = 2131297438; // 0x7f09049e
    public static final int search_edit_frame = 2131297439; // 0x7f09049f
    public static final int search_go_btn = 2131297440; // 0x7f0904a0
    public static final int search_mag_icon = 2131297442; // 0x7f0904a2
    public static final int search_plate = 2131297443; // 0x7f0904a3
    public static final int search_src_text = 2131297444; // 0x7f0904a4
    public static final int search_voice_btn = 2131297445; // 0x7f0904a5
    public static final int select_dialog_listview = 2131297478; // 0x7f0904c6
    public static final int selected = 2131297479; // 0x7f0904c7
    public static final int selection_type = 2131297480; // 0x7f0904c8
    public static final int sharedValueSet = 2131297492; // 0x7f0904d4
    public static final int sharedValueUnset = 2131297493; // 0x7f0904d5
    public static final int shortcut = 2131297502; // 0x7f0904de
    public static final int sin = 2131297514; // 0x7f0904ea
    public static final int skipped = 2131297516; // 0x7f0904ec
    public static final int slide = 2131297517; // 0x7f0904ed
    public static final int snackbar_action = 2131297519; // 0x7f0904ef
    public static final int snackbar_text = 2131297520; // 0x7f0904f0
    public static final int south = 2131297523; // 0x7f0904f3
    public static final int spacer = 2131297524; // 0x7f0904f4
    public static final int special_effects_controller_view_tag = 2131297525; // 0x7f0904f5
    /**
     * Blank final set to 0x7f0904f7 in the static block, one below spline at 0x7f0904f8.
     */
    public static final int spinner_auth;
    public static final int spline = 2131297528; // 0x7f0904f8
    public static final int split_action_bar = 2131297529; // 0x7f0904f9
    public static final int spread = 2131297530; // 0x7f0904fa
    public static final int spread_inside = 2131297531; // 0x7f0904fb
    public static final int spring = 2131297532; // 0x7f0904fc
    public static final int square = 2131297533; // 0x7f0904fd
    public static final int src_atop = 2131297534; // 0x7f0904fe
    public static final int src_in = 2131297535; // 0x7f0904ff
    public static final int src_over = 2131297536; // 0x7f090500
    public static final int standard = 2131297539; // 0x7f090503
    public static final int start = 2131297540; // 0x7f090504
    public static final int startHorizontal = 2131297541; // 0x7f090505
    public static final int startToEnd = 2131297542; // 0x7f090506
    public static final int startVertical = 2131297543; // 0x7f090507
    public static final int start_center = 2131297544; // 0x7f090508
    public static final int staticLayout = 2131297546; // 0x7f09050a
    public static final int staticPostLayout = 2131297547; // 0x7f09050b
    public static final int stop = 2131297550; // 0x7f09050e
    public static final int stretch = 2131297551; // 0x7f09050f
    /**
     * Blank final on 0x7f090514, two below submenuarrow at 0x7f090516.
     */
    public static final int subhead_status;
    public static final int submenuarrow = 2131297558; // 0x7f090516
    public static final int submit_area = 2131297560; // 0x7f090518
    /**
     * Blank final on 0x7f090521, between submit_area at 0x7f090518 and tabMode at 0x7f090523.
     */
    public static final int switch_wifi;
    public static final int tabMode = 2131297571; // 0x7f090523
    /**
     * The tag_ fields are not one run. tag_accessibility_pane_title is 0x7f090529 and
     * tag_on_apply_window_listener is 0x7f09052b. tag_state_description (0x7f09052f) is followed
     * by tag_transition_group at 0x7f090531. So no field here holds 0x7f09052a or 0x7f090530.
     */
    public static final int tag_accessibility_actions = 2131297574; // 0x7f090526
    public static final int tag_accessibility_clickable_spans = 2131297575; // 0x7f090527
    public static final int tag_accessibility_heading = 2131297576; // 0x7f090528
    public static final int tag_accessibility_pane_title = 2131297577; // 0x7f090529
    public static final int tag_on_apply_window_listener = 2131297579; // 0x7f09052b
    public static final int tag_on_receive_content_listener = 2131297580; // 0x7f09052c
    public static final int tag_on_receive_content_mime_types = 2131297581; // 0x7f09052d
    public static final int tag_screen_reader_focusable = 2131297582; // 0x7f09052e
    public static final int tag_state_description = 2131297583; // 0x7f09052f
    public static final int tag_transition_group = 2131297585; // 0x7f090531
    public static final int tag_unhandled_key_event_manager = 2131297586; // 0x7f090532
    public static final int tag_unhandled_key_listeners = 2131297587; // 0x7f090533
    public static final int tag_window_insets_animation_callback = 2131297588; // 0x7f090534
    public static final int text = 2131297589; // 0x7f090535
    public static final int text2 = 2131297590; // 0x7f090536
    public static final int textSpacerNoButtons = 2131297593; // 0x7f090539
    public static final int textSpacerNoTitle = 2131297594; // 0x7f09053a
    /**
     * text_auth and, further down, text_signal_strength, text_ssid, text_status and
     * text_wifi_switch are blank finals, while the text_input_ fields between them have
     * initializers. text_auth follows textSpacerNoTitle because 'S' (83) sorts before '_' (95).
     */
    public static final int text_auth;
    public static final int text_input_end_icon = 2131297608; // 0x7f090548
    public static final int text_input_error_icon = 2131297609; // 0x7f090549
    public static final int text_input_start_icon = 2131297610; // 0x7f09054a
    /**
     * text_signal_strength, text_ssid and text_status take consecutive numbers 0x7f09054e to
     * 0x7f090550. text_wifi_switch then jumps to 0x7f090558, one below textinput_counter at
     * 0x7f090559.
     */
    public static final int text_signal_strength;
    public static final int text_ssid;
    public static final int text_status;
    public static final int text_wifi_switch;
    /**
     * The textinput_ names come after every text_ name because '_' (95) sorts before 'i' (105).
     * The six textinput_ fields run from 0x7f090559 to 0x7f09055e.
     */
    public static final int textinput_counter = 2131297625; // 0x7f090559
    public static final int textinput_error = 2131297626; // 0x7f09055a
    public static final int textinput_helper_text = 2131297627; // 0x7f09055b
    public static final int textinput_placeholder = 2131297628; // 0x7f09055c
    public static final int textinput_prefix_text = 2131297629; // 0x7f09055d
    public static final int textinput_suffix_text = 2131297630; // 0x7f09055e
    public static final int time = 2131297632; // 0x7f090560
    public static final int title = 2131297635; // 0x7f090563
    public static final int titleDividerNoCustom = 2131297636; // 0x7f090564
    public static final int title_template = 2131297637; // 0x7f090565
    /**
     * The last blank final in list order. The static block gives it 0x7f090569, between
     * title_template (0x7f090565) and top (0x7f09056b).
     */
    public static final int toolbar;
    public static final int top = 2131297643; // 0x7f09056b
    public static final int topPanel = 2131297644; // 0x7f09056c
    public static final int top_center = 2131297645; // 0x7f09056d
    public static final int touch_outside = 2131297646; // 0x7f09056e
    /**
     * Eight transition_ fields on consecutive numbers, 0x7f090571 to 0x7f090578.
     */
    public static final int transition_clip = 2131297649; // 0x7f090571
    public static final int transition_current_scene = 2131297650; // 0x7f090572
    public static final int transition_image_transform = 2131297651; // 0x7f090573
    public static final int transition_layout_save = 2131297652; // 0x7f090574
    public static final int transition_pause_alpha = 2131297653; // 0x7f090575
    public static final int transition_position = 2131297654; // 0x7f090576
    public static final int transition_scene_layoutid_cache = 2131297655; // 0x7f090577
    public static final int transition_transform = 2131297656; // 0x7f090578
    public static final int triangle = 2131297657; // 0x7f090579
    public static final int unchecked = 2131297713; // 0x7f0905b1
    public static final int uniform = 2131297714; // 0x7f0905b2
    public static final int unlabeled = 2131297716; // 0x7f0905b4
    public static final int up = 2131297718; // 0x7f0905b6
    public static final int upgrade_msg = 2131297722; // 0x7f0905ba
    public static final int upgrade_msg_webview = 2131297723; // 0x7f0905bb
    public static final int vertical = 2131297737; // 0x7f0905c9
    public static final int vertical_only = 2131297739; // 0x7f0905cb
    public static final int view_offset_helper = 2131297742; // 0x7f0905ce
    public static final int view_transition = 2131297745; // 0x7f0905d1
    /**
     * Four view_tree_ fields on consecutive numbers, 0x7f0905d3 to 0x7f0905d6.
     */
    public static final int view_tree_lifecycle_owner = 2131297747; // 0x7f0905d3
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131297748; // 0x7f0905d4
    public static final int view_tree_saved_state_registry_owner = 2131297749; // 0x7f0905d5
    public static final int view_tree_view_model_store_owner = 2131297750; // 0x7f0905d6
    public static final int visible = 2131297751; // 0x7f0905d7
    public static final int visible_removing_fragment_view_tag = 2131297752; // 0x7f0905d8
    public static final int west = 2131297779; // 0x7f0905f3
    public static final int with_icon = 2131297794; // 0x7f090602
    public static final int withinBounds = 2131297795; // 0x7f090603
    public static final int wrap = 2131297799; // 0x7f090607
    public static final int wrap_content = 2131297800; // 0x7f090608
    public static final int wrap_content_constrained = 2131297801; // 0x7f090609
    /**
     * x_left and x_right end the list and hold its two largest values. x_right, 2131297803
     * (0x7f09060b), is 1546 above BOTTOM_END, so every value here lies between 0x7f090001 and
     * 0x7f09060b. All of them are positive ints well below Integer.MAX_VALUE.
     */
    public static final int x_left = 2131297802; // 0x7f09060a
    public static final int x_right = 2131297803; // 0x7f09060b

    // Assigned at class initialization, so these ids are not compile-time constants.
    static {
        // Each blank final must be definitely assigned exactly once during class initialization.
        // Dropping one of these lines, or assigning a field twice, is a compile error rather than
        // a silent default. The block runs once, when the class is initialized. Reading a constant
        // such as add from another class does not trigger it, because that value is already
        // inlined, but the first read of add_network or any other field set here does.
        add_network = 2131296361; // 0x7f090069
        // The assignments follow the order of the declarations above. Nothing else in this class
        // reads these fields during initialization, so reordering the assignments inside the block
        // would not change any value.
        image_signal_strength = 2131296960; // 0x7f0902c0
        input_network_ssid = 2131296971; // 0x7f0902cb
        input_password = 2131296972; // 0x7f0902cc
        // parent_password and parent_status are consecutive, 2131297279 and 2131297280. In hex the
        // step from 0x7f0903ff to 0x7f090400 is just the next integer.
        parent_password = 2131297279; // 0x7f0903ff
        parent_status = 2131297280; // 0x7f090400
        progress_scanning = 2131297325; // 0x7f09042d
        // recyclerview_wifi_networks and refresh are consecutive, 2131297372 and 2131297373, which
        // matches their adjacent places in the declaration list.
        recyclerview_wifi_networks = 2131297372; // 0x7f09045c
        refresh = 2131297373; // 0x7f09045d
        spinner_auth = 2131297527; // 0x7f0904f7
        subhead_status = 2131297556; // 0x7f090514
        switch_wifi = 2131297569; // 0x7f090521
        text_auth = 2131297603; // 0x7f090543
        // text_signal_strength, text_ssid and text_status are 2131297614 to 2131297616.
        // text_wifi_switch below them is 2131297624, eight higher, because text_wifi_switch is the
        // last text_ name and its number sits just below textinput_counter at 2131297625.
        text_signal_strength = 2131297614; // 0x7f09054e
        text_ssid = 2131297615; // 0x7f09054f
        text_status = 2131297616; // 0x7f090550
        text_wifi_switch = 2131297624; // 0x7f090558
        // The last assignment. Once this block completes, every field in the class holds its final
        // number, and from then on other classes that read toolbar see 2131297641.
        toolbar = 2131297641; // 0x7f090569
    }
}
