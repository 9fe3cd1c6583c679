/*
 * Builds a wallpaper description from the policy values for a screen-size code and keeps the
 * latest one for getWallpaper; it also turns the allow-change policy value into display text.
 * loadWallpaper reads the URL, encrypted checksum and key for one size, takes a file extension
 * from the URL and stores the outcome in place of any earlier one. A missing policy bundle, or an
 * exception before the description is created, leaves the stored wallpaper null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class WallpaperProvider implements KeyResolver {

    /**
     * Non-static inner class, so each instance belongs to a WallpaperProvider. Equality and hash
     * use only title, which loadWallpaper fills from the checksum, so two wallpapers with the same
     * checksum compare equal.
     */
    public class WallpaperInfo {

        public String url;
        public String extension;
        public String title;
        public String checksum;
        public String key;
        public boolean allowChange;

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof WallpaperInfo) {
                WallpaperInfo wall = (WallpaperInfo) obj;
                return ObjectUtils2.areEqual(wall.title, this.title);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // loadWallpaper never leaves title null, because it replaces a null checksum with
            // "Wallpaper".
            return title.hashCode();
        }
    }

    private WallpaperInfo wallpaper;
    private static final String TAG = "ka7";

    public WallpaperInfo getWallpaper() {
        return wallpaper;
    }

    public void loadWallpaper(PolicyContext policyContext, int screenSize) {
        PolicyBundle policyBundle = policyContext.getPolicyBundle();
        WallpaperInfo wallpaperInfo = null;
        String wallpaperUrl = null;
        // Checksum and key start empty and stay empty when their policy values are absent.
        String wallpaperEncCrc = "";
        String wallpaperKey = "";

        if (policyBundle != null) {
            try {
                FileLogger.logDebugMessages(TAG, "Screen size is: " + screenSize);
                // Size code 1 uses the small keys, 2 and 3 use the medium keys, and every other
                // code, such as 0, 4 or a negative value, uses the large keys.
                if (screenSize == 1) {
                    FileLogger.logDebugMessages(TAG, "Picking the wallpaper from WALLPAPER_ICON_SMALL");

                    PolicyBundle.PolicyValue policyValue =
                        policyBundle.getValue("wallpaperUrl_small");
                    // Without a URL value, the checksum and key for this size are not read, so all
                    // three keep their starting values.
                    if (policyValue != null) {
                        wallpaperUrl = policyValue.value;
                        policyValue =
                            policyBundle.getValue("wallpaperEncCrc_small");
                        if (policyValue != null) {
                            wallpaperEncCrc = policyValue.value;
                        }
                        policyValue =
                            policyBundle.getValue("wallpaperKey_small");
                        if (policyValue != null) {
                            wallpaperKey = policyValue.value;
                        }
                    }
                } else if (screenSize == 2 || screenSize == 3) {
                    FileLogger.logDebugMessages(TAG, "Picking the wallpaper from WALLPAPER_ICON_MEDIUM");
                    PolicyBundle.PolicyValue policyValue =
                        policyBundle.getValue("wallpaperUrl_medium");
                    if (policyValue != null) {
                        wallpaperUrl = policyValue.value;
                        policyValue =
                            policyBundle.getValue("wallpaperEncCrc_medium");
                        if (policyValue != null) {
                            wallpaperEncCrc = policyValue.value;
                        }
                        policyValue =
                            policyBundle.getValue("wallpaperKey_medium");
                        if (policyValue != null) {
                            wallpaperKey = policyValue.value;
                        }
                    }
                } else {
                    FileLogger.logDebugMessages(TAG, "Picking the wallpaper from WALLPAPER_ICON_LARGE");

                    PolicyBundle.PolicyValue policyValue =
                        policyBundle.getValue("wallpaperUrl_large");
                    if (policyValue != null) {
                        wallpaperUrl = policyValue.value;
                        policyValue =
                            policyBundle.getValue("wallpaperEncCrc_large");
                        if (policyValue != null) {
                            wallpaperEncCrc = policyValue.value;
                        }
                        policyValue =
                            policyBundle.getValue("wallpaperKey_large");
                        if (policyValue != null) {
                            wallpaperKey = policyValue.value;
                        }
                    }
                }

                // Created even when no URL was found, so a present bundle yields a description
                // with a null url and an empty extension, checksum, key and title, since the empty
                // checksum is not null.
                wallpaperInfo = new WallpaperInfo();
                wallpaperInfo.title = wallpaperEncCrc == null ? "Wallpaper" : wallpaperEncCrc;

                FileLogger.logDebugMessages(TAG, "Wallpaper file URL ", wallpaperUrl);
                wallpaperInfo.url = wallpaperUrl;
                // The extension includes the dot and runs from the last '.', e.g. bg.jpg gives
                // .jpg; a null or empty URL, or one without a dot, gives an empty string.
                wallpaperInfo.extension = TextUtils.isEmpty(wallpaperUrl)
                        || wallpaperUrl.lastIndexOf('.') == -1? "": wallpaperUrl.substring(wallpaperUrl.lastIndexOf('.'));
                wallpaperInfo.checksum = wallpaperEncCrc == null ? "" : wallpaperEncCrc;
                wallpaperInfo.key = wallpaperKey == null? "" : wallpaperKey;
                PolicyBundle.PolicyValue policyValue =
                    policyBundle.getValue("wallpaperAllowChange");
                // allowChange stays false when the policy lacks the key; otherwise asBoolean,
                // called with true, decides it.
                if (policyValue != null) {
                    wallpaperInfo.allowChange = policyValue.asBoolean(true);
                }
            } catch (Exception e) {
                // An exception after the description was created still stores it, partly filled.
                FileLogger.logError(TAG, e);
            }
        }
        // Overwrites the previous wallpaper, with null when the bundle was missing.
        wallpaper = wallpaperInfo;
    }

    /**
     * Only wallpaperAllowChange maps to text: exactly "true" gives the enabled string, and any
     * other value, including null, gives the disabled one; every other key gives an empty string.
     */
    @Override
    public String resolve(String key, String value) {
        Context context = AppContext.getContext();
        switch (key) {
            case "wallpaperAllowChange":
                return "true".equals(value) ? context.getString(StringResourceIds3.enabled_wallpaper_change)
                        : context.getString(StringResourceIds3.disabled_wallpaper_change);
        }

        return "";
    }
}
