/*
 * Reports how applying the wallpaper-change setting went under the DA_SAMSUNG_WALLPAPER category.
 * FAILED and SUCCEED report the allow value as failed or applied, NOT_APPLICABLE removes the
 * category, and a null result does nothing.
 */
package unnamed;

public class WallpaperPolicy {

    public static void applyAllowChange(PolicyEnforcer policyEnforcer, WallpaperResult wallpaperResult, boolean allow) {
        if (WallpaperResult.FAILED.equals(wallpaperResult)) {
            policyEnforcer.reportBooleanResult(PolicyEnforcer.EnforcementCategory.DA_SAMSUNG_WALLPAPER, "wallpaperAllowChange", allow, PolicyEnforcer.ApplyResult.FAILED);
        } else if (WallpaperResult.SUCCEED.equals(wallpaperResult)) {
                policyEnforcer.reportBooleanResult(PolicyEnforcer.EnforcementCategory.DA_SAMSUNG_WALLPAPER, "wallpaperAllowChange", allow, PolicyEnforcer.ApplyResult.APPLIED);
        } else if (WallpaperResult.NOT_APPLICABLE.equals(wallpaperResult)) {
            policyEnforcer.removeCategory(PolicyEnforcer.EnforcementCategory.DA_SAMSUNG_WALLPAPER.getValue());
        }
    }

    enum WallpaperResult {
        NOT_APPLICABLE,
        SUCCEED,
        FAILED,
    }
}
