/*
 * Connects wallpaper handling to the policy framework: for a given config item it builds enforcer
 * objects from the item's value, the inherited host and the injected applier. createReport and
 * getSummary return null when no item is given. isInstalled is false for every command type, and
 * isRemovable is true for exactly five.
 */
package unnamed;

import android.content.Context;

public class WallpaperPolicy2 extends PolicyEnforcerBase implements PluginHandler {
    private final WallpaperApplier2 wallpaperConfig;

    public WallpaperPolicy2(AppComponent host, WallpaperApplier2 wallpaperConfig) {
        super(host);
        this.wallpaperConfig = wallpaperConfig;
    }

    @Override
    public boolean isInstalled(CommandType host) {
        return false;
    }

    @Override
    public ResultProvider2 createReport(Context component, ConfigItem policy) {
        if (policy == null) {
            return null;
        }
        return new WallpaperEnforcer2(host, policy.getValue(), wallpaperConfig);
    }

    @Override
    public boolean isRemovable(CommandType hostType) {
        return CommandType.AMAPI_POLICY_CHANGED == hostType ||
                CommandType.MAAS_APP_UPGRADED == hostType ||
                CommandType.RESET_CORP_SETTINGS == hostType ||
                CommandType.ENFORCE_SETTINGS_FROM_UI == hostType ||
                CommandType.REMOVE_CORP_CONTROL == hostType;
    }

    @Override
    public ActiveSyncListener getSummary(ConfigItem resultHandlerList) {
        if (resultHandlerList == null) {
            return null;
        }
        // Unlike createReport, each call also creates its own new WallpaperDownloader2.
        return new WallpaperEnforcer(host, resultHandlerList.getValue(),
                wallpaperConfig,
                new WallpaperDownloader2());
    }

    @Override
    public String getName() {
        return "Wallpaper";
    }
}
