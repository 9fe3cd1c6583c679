/*
 * Maps device settings between integer ids, action strings and Plugin instances built for a given
 * DeviceInfo. getSettingIds and createAllSettings list the same eight settings in the same order,
 * and createSetting builds one setting by id. getSettingId resolves only five action strings to
 * ids. Unknown ids and actions are logged as warnings and yield null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SettingsRegistry {

    private static final String TAG = "ty3";

    /**
     * Ids 4 and 7 are absent; the order 1, 2, 3, 6, 8, 5, 9, 10 matches createAllSettings position
     * by position, and each call returns a new mutable list.
     */
    public static List<Integer> getSettingIds() {
        List<Integer> settings = new ArrayList<Integer>();
        settings.add(1);
        settings.add(2);
        settings.add(3);
        settings.add(6);
        settings.add(8);
        settings.add(5);
        settings.add(9);
        settings.add(10);
        return settings;
    }

    public static Integer getSettingId(String action) {
        if ("PROMPT_DPC_ACTIVE_SYNC_EMAIL_CREDS".equals(action)) {
            return 6;
        }
        if ("INSTALL_ROOT_CERTS_VIA_CORP_SETTINGS".equals(action)) {
            return 8;
        }
        if ("CONFIG_WALLPAPER_PENDING".equals(action)) {
            return 3;
        }
        if ("CONFIGURE_LOCK_SCREEN".equals(action)) {
            return 5;
        }
        if ("ENFORCE_AE_VPN_SETTINGS_FROM_UI".equals(action)) {
            return 9;
        }
        // Callers get null for any other action, so unboxing the result to int would throw.
        FileLogger.logWarningMessages(TAG, "No setting found for " + action);
        return null;
    }

    public List<Plugin> createAllSettings(DeviceInfo deviceInfo) {
        List<Plugin> settings = new ArrayList<Plugin>();
        settings.add(new WifiFeature(deviceInfo));
        settings.add(new ApnPolicyHandler(deviceInfo));
        settings.add(new WallpaperFeature(deviceInfo));
        settings.add(new ActiveSyncPlugin(deviceInfo));
        settings.add(new RootCertificateHandler(deviceInfo));
        settings.add(new LockScreenFeature(deviceInfo));
        settings.add(new AeVpnFeature(deviceInfo));
        settings.add(new Pkcs12CertificateStoreProvider(deviceInfo));
        return settings;
    }

    /**
     * For example, id 6 yields an ActiveSyncPlugin, while 4 or 7 fall through to null; each call
     * builds a new instance.
     */
    public Plugin createSetting(DeviceInfo deviceInfo, int settingId) {
        if (1 == settingId) {
            return new WifiFeature(deviceInfo);
        } else if (2 == settingId) {
            return new ApnPolicyHandler(deviceInfo);
        } else if (3 == settingId) {
            return new WallpaperFeature(deviceInfo);
        } else if (6 == settingId) {
            return new ActiveSyncPlugin(deviceInfo);
        } else if (8 == settingId) {
            return new RootCertificateHandler(deviceInfo);
        } else if (5 == settingId) {
            return new LockScreenFeature(deviceInfo);
        } else if (9 == settingId) {
            return new AeVpnFeature(deviceInfo);
        } else if (10 == settingId) {
            return new Pkcs12CertificateStoreProvider(deviceInfo);
        }

        FileLogger.logWarningMessages(TAG, "Unknown Setting ID");
        return null;
    }

}
