package unnamed;

import android.content.Context;

import unnamed.LaunchRequest.LaunchMode;

/**
 * Supplies the corporate wallpaper entry of the settings list. It is active while the policy
 * gives a wallpaper profile. The entry is pending (and applies the wallpaper from the list)
 * until the profile's image is the one set on the device; then it shows as configured.
 */
public class WallpaperEnforcer2 implements ResultProvider2 {
    private static final String TAG = "WallpaperEnforcer2";
    private static final String ITEM_NAME = "configureWallpaper";

    private final AppComponent host;
    private final AccountInfoProvider wallpaperSource;
    private final WallpaperApplier2 wallpaperApplier;

    public WallpaperEnforcer2(AppComponent host, AccountInfoProvider wallpaperSource,
                              WallpaperApplier2 wallpaperApplier) {
        this.host = host;
        this.wallpaperSource = wallpaperSource;
        this.wallpaperApplier = wallpaperApplier;
    }

    @Override
    public boolean isActive() {
        return wallpaperSource != null && wallpaperSource.isAvailable()
                && wallpaperSource.getProfile() != null;
    }

    @Override
    public DeviceInfo3 getState() {
        if (!isActive()) {
            return null;
        }
        return new DeviceInfo3(ITEM_NAME, host.getAppContext().getString(StringResIds.amapi_wallpaper));
    }

    /**
     * The pending entry whenever the wallpaper is not set yet; the configured entry only when it
     * is set and configuredTab asks for it; otherwise null.
     */
    @Override
    public LaunchRequest createSession(boolean configuredTab) {
        if (!isActive()) {
            return null;
        }
        Context context = host.getAppContext();
        boolean alreadySet = "Yes".equals(wallpaperApplier.checkIfAlreadySet(wallpaperSource.getProfile()));
        FileLogger.logDebugMessages(TAG, "Corporate wallpaper set: " + alreadySet);
        if (!alreadySet) {
            return LaunchRequest.ofActivity(ITEM_NAME,
                    context.getString(StringResIds.amapi_configure_wallpaper_corporate_settings),
                    context.getString(StringResIds.amapi_wallpaper_pending),
                    DrawableResources5.amapi_corporate_wallpaper, LaunchMode.THREAD,
                    "AMAPI_CONFIG_WALLPAPER_PENDING");
        }
        if (configuredTab) {
            return LaunchRequest.ofPlain(ITEM_NAME,
                    context.getString(StringResIds.amapi_wallpaper),
                    context.getString(StringResIds.amapi_wallpaper_configured),
                    DrawableResources5.amapi_corporate_wallpaper);
        }
        return null;
    }
}
