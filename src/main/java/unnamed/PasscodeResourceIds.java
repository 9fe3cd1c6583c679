/*
 * Fixed int constants under passcode-related names. As public static final primitives they are
 * compile-time constants, so callers compiled against them embed the values and must be rebuilt if
 * any value here changes.
 */
package unnamed;

public final class PasscodeResourceIds {
    public static final int activity_auth_register_min_lowercase = 2131755008;
    public static final int activity_auth_register_min_uppercase = 2131755009;
    public static final int activity_auth_register_special_characters = 2131755010;
    public static final int activity_auth_special_character_req = 2131755011;
    public static final int mtrl_badge_content_description = 2131755017;
    public static final int passcode_cannot_be_in_history = 2131755019;
    public static final int passcode_max_age_days = 2131755020;
}
