/*
 * Maps the numeric setting ids 1 to 9, and a few name strings, to PluginHandler implementations
 * built around the shared AppComponent. getSetting creates one handler per call, and
 * getAllSettings creates all nine in id order. getSettingId turns a name into an id that
 * getSetting accepts.
 */
package unnamed;

import java.util.List;

public class SettingsFactory {

    private static final String logTag = "f4";

    private final AppComponent store;
    /**
     * One WallpaperApplier2 is created per factory and given to every WallpaperPolicy2 the factory
     * builds.
     */
    private final WallpaperApplier2 helper;

    public SettingsFactory(AppComponent store) {
        this.store = store;
        this.helper = new WallpaperApplier2(store);
    }

    public PluginHandler getSetting(int id) {
        // Each call returns a new instance. An id outside 1 to 9 logs a warning and returns null,
        // so callers have to check for null.
        switch (id) {
            case 1:
                return new AmapiRootCertificateFeature(store);
            case 2:
                return new AmapiUserIdCertificateProvider(store);
            case 3:
                return new AmapiVpnPlugin(store);
            case 4:
                return new ActiveSyncEmailCredentials(store);
            case 5:
                return new AmapiWifiHandler(store);
            case 6:
                return new AccountsPolicy(store);
            case 7:
                return new AmapiRestrictionsPolicy(store);
            case 8:
                return new WallpaperPolicy2(store, helper);
            case 9:
                return new PermissionsSettingsFeature(store);
            default:
                FileLogger.logWarningMessages(logTag, "Unknown AMAPI Setting ID: " + id);
                return null;
        }
    }

    public List<Integer> getSettingIds() {
        // Matches the ids handled by the cases in getSetting.
        return ListHelper.listOf(1, 2, 3, 4, 5, 6, 7, 8, 9);
    }

    /**
     * The list follows ids 1 to 9, so index i holds the handler for id i + 1.
     */
    public List<PluginHandler> getAllSettings() {
        return ListHelper.listOf(new AmapiRootCertificateFeature(store),
                new AmapiUserIdCertificateProvider(store),
                new AmapiVpnPlugin(store),
                new ActiveSyncEmailCredentials(store),
                new AmapiWifiHandler(store),
                new AccountsPolicy(store),
                new AmapiRestrictionsPolicy(store),
                new WallpaperPolicy2(store, helper),
                new PermissionsSettingsFeature(store)
        );
    }

    public Integer getSettingId(String name) {
        // Only five names are mapped, so ids 5, 6, 7 and 9 have no name. For example,
        // "AMAPI_CONFIG_WALLPAPER_PENDING" gives 8, which getSetting turns into a
        // WallpaperPolicy2. Unknown names log a warning and return null, and a null name makes the
        // string switch throw NullPointerException.
        switch (name) {
            case "AMAPI_INSTALL_ROOT_CERTS_VIA_CORP_SETTINGS":
                return 1;
            case "AMAPI_INSTALL_ID_CERTS_VIA_CORP_SETTINGS":
                return 2;
            case "AMAPI_CONFIGURE_VPN_VIA_CORP_SETTINGS":
                return 3;
            case "AMAPI_PROMPT_ACTIVE_SYNC_EMAIL_CREDS":
                return 4;
            case "AMAPI_CONFIG_WALLPAPER_PENDING":
                return 8;
            default:
                FileLogger.logWarningMessages(logTag, "No setting found for " + name);
                return null;
        }
    }
}
