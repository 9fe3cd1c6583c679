/*
 * Eight static final int constants. Because they are compile-time constants, Java copies their
 * values into any code that uses them, so a change here only takes effect once that code is
 * rebuilt.
 */
package unnamed;

public final class NotificationResourceIds {
    public static final int call_notification_answer_action = 2131886721;
    public static final int call_notification_answer_video_action = 2131886722;
    public static final int call_notification_decline_action = 2131886723;
    public static final int call_notification_hang_up_action = 2131886724;
    public static final int call_notification_incoming_text = 2131886725;
    public static final int call_notification_ongoing_text = 2131886726;
    public static final int call_notification_screening_text = 2131886727;
    public static final int status_bar_notification_info_overflow = 2131888884;
}
