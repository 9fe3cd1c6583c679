/*
 * Named int constants for UI text entries, each with a distinct value; the declaration order does
 * not follow numeric order. Because each is a static final int initialised from a literal, Java
 * inlines the values into referencing classes, so changing one means recompiling every class that
 * uses it.
 */
package unnamed;

public final class UiStringIds {
    public static final int activity_auth_register_min_lowercase = 2131755008;
    public static final int activity_auth_register_min_uppercase = 2131755009;

    public static final int activity_auth_register_special_characters = 2131755010;

    public static final int assistant_notification_text = 2131755012;

    public static final int activity_auth_special_character_req = 2131755011;

    public static final int mtd_sms_protection_title = 2131755016;
    public static final int mtd_excess_app_permission_title = 2131755013;
    public static final int mtd_malicious_app_title = 2131755014;
    public static final int mtd_malicious_emails_found = 2131755015;


    public static final int number_of_items = 2131755018;

    public static final int mtrl_badge_content_description = 2131755017;

    public static final int threats_found = 2131755021;


    public static final int passcode_cannot_be_in_history = 2131755019;
    public static final int passcode_max_age_days = 2131755020;
}
