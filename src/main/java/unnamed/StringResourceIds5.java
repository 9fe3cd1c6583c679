/*
 * Holds fixed integer resource identifiers for upgrade-prompt and refresh strings; being
 * compile-time constants, they are inlined into every class that references them.
 */
package unnamed;

public final class StringResourceIds5 {

    public static final int block_app_to_upgrade = 2131886680;
    public static final int force_upgrade_heading = 2131887720;
    public static final int not_now = 2131888371;
    public static final int playstore_not_available = 2131888555;
    public static final int swipe_down_to_refresh = 2131888899;
    public static final int upgrade = 2131889074;
    public static final int upgrade_app_text = 2131889075;
}
