/*
 * Holds integer identifiers of drawable resources as static constants. Most are assigned where
 * they are declared, so they are compile-time constants that callers inline. ic_call_answer,
 * ic_call_answer_video and ic_call_decline are blank finals set in the static block instead, so
 * they are read at run time and cannot serve as switch case labels.
 */
package unnamed;

/**
 * Drawable definitions referenced by the application.
 */
public final class ResourceDrawables {
    /**
     * Each of these three is followed by a _low constant one higher, e.g. 2131231020 and
     * 2131231021.
     */
    public static final int ic_call_answer;
    public static final int ic_call_answer_low = 2131231021;
    public static final int ic_call_answer_video;
    public static final int ic_call_answer_video_low = 2131231023;
    public static final int ic_call_decline;
    public static final int ic_call_decline_low = 2131231025;
    public static final int notification_action_background = 2131231222;
    public static final int notification_bg = 2131231223;
    public static final int notification_bg_low = 2131231224;
    public static final int notification_bg_low_normal = 2131231225;
    public static final int notification_bg_low_pressed = 2131231226;
    public static final int notification_bg_normal = 2131231227;
    public static final int notification_bg_normal_pressed = 2131231228;
    public static final int notification_icon_background = 2131231232;
    public static final int notification_oversize_large_icon_bg = 2131231233;
    public static final int notification_template_icon_bg = 2131231238;
    public static final int notification_template_icon_low_bg = 2131231239;
    public static final int notification_tile_bg = 2131231240;
    public static final int notify_panel_notification_icon_bg = 2131231241;

    static {
        ic_call_answer = 2131231020;
        ic_call_answer_video = 2131231022;
        ic_call_decline = 2131231024;
    }
}
