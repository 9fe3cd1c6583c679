/*
 * Decides where the app's list of Wi-Fi networks comes from and keeps a local item store in step
 * with it. If the status check returns "ALLOWED", the list comes live from WifiManager and store
 * entries whose SSID has gone are pruned. Otherwise the list is rebuilt from the store with quoted
 * SSIDs and saved network ids. Device-lock state and SDK level decide the status and the other
 * checks, and migrateNetworks moves per-SSID statuses from the settings store into store entries.
 */
package unnamed;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WifiConfigs {
    private static final String TAG = "lc7";

    /**
     * A null list leaves the store untouched. Example: if only "\"Home\"" is configured and the
     * store holds Home and Lab, Lab is removed.
     */
    private static void removeStaleProfiles(List<WifiConfiguration> configuredNetworks) {
        ItemStore3 certificateStore = InstanceHolder.getInstance().getManager().getItemStore();
        List<String> ssids = new ArrayList<String>();
        if (configuredNetworks != null) {
            for (WifiConfiguration config : configuredNetworks) {
                ssids.add(config.SSID);
            }
            // Drop stored entries whose SSID is no longer among the configured networks
            for (CertificateTemplate2 certificateTemplate : certificateStore.getItems()) {
                // Live SSIDs carry surrounding quotes and stored ones do not, so the stored SSID
                // is wrapped before the lookup.
                if (!ssids.contains("\"" + certificateTemplate.getSsid() + "\"")) {
                    certificateStore.removeItem(certificateTemplate.getSsid());
                }
            }
        }
    }

    public static List<WifiConfiguration> getConfiguredNetworks(WifiManager wifiManager) {
        ArrayList<WifiConfiguration> arrayList = new ArrayList<WifiConfiguration>();
        // Any exception from the manager is logged and becomes an empty list; if no exception
        // occurs, the manager's own list is returned as is.
        try {
            return wifiManager.getConfiguredNetworks();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while querying GetConfiguredNetworks");
            return arrayList;
        }
    }

    public static String getConfiguredNetworksAllowedStatus() {
        String status;
        // On SDK 29 and above, an unlocked device gets an empty status, which is not ALLOWED and
        // so sends callers to the store, while a locked device asks DeviceUtils. Below 29 the
        // status is always ALLOWED.
        if (Build.VERSION.SDK_INT >= 29) {
            if (!ControlUtils.isDeviceLocked()) {
                status = "";
            } else {
                status = DeviceUtils.getWifiConfigStatus(AppContext.getContext());
            }
        } else {
            status = "ALLOWED";
        }
        FileLogger.logInfoMessages(TAG, "get configured networks allowed status: ", status);
        return status;
    }

    public static List<WifiConfiguration> getAllowedConfiguredNetworks() {
        if ("ALLOWED".equals(getConfiguredNetworksAllowedStatus())) {
            List<WifiConfiguration> arrayList = new ArrayList<WifiConfiguration>();
            WifiManager wifiManager = WifiPolicyUtils.getWifiManager();
            // Without a manager the empty list is returned and nothing is pruned.
            if (wifiManager != null) {
                arrayList = getConfiguredNetworks(wifiManager);
                removeStaleProfiles(arrayList);
            }
            return arrayList;
        }
        // Any status other than ALLOWED, the empty one included, falls back to entries built from
        // the store.
        return getNetworksFromStore();
    }

    private static List<WifiConfiguration> getNetworksFromStore() {
        ArrayList<WifiConfiguration> arrayList = new ArrayList<WifiConfiguration>();
        for (CertificateTemplate2 storedConfig : InstanceHolder.getInstance().getManager().getItemStore().getItems()) {
            WifiConfiguration wifiConfig = new WifiConfiguration();
            // Quotes are added so these entries match the SSID form of live configurations.
            wifiConfig.SSID = "\"" + storedConfig.getSsid() + "\"";
            wifiConfig.networkId = storedConfig.getNetworkId();
            arrayList.add(wifiConfig);
        }
        return arrayList;
    }

    private static EnterpriseConfigBase getProfileSource(PolicyRegistry policyRegistry) {
        if (policyRegistry != null) {
            // A locked device takes its networks from the cert account handler, an unlocked one
            // from the work security handler; a null registry yields null.
            if (ControlUtils.isDeviceLocked()) {
                return policyRegistry.getCertAccountHandler();
            }
            return policyRegistry.getWorkSecurityHandler();
        }
        return null;
    }

    public static boolean isLegacyWifiApi() {
        return Build.VERSION.SDK_INT < 29;
    }

    public static boolean isNotManagedNetwork(RestrictionPolicy2 restrictionPolicy) {
        // True only on a locked device whose policy says the network is not managed; unlocked or
        // without a policy it is false.
        if (ControlUtils.isDeviceLocked() && restrictionPolicy != null) {
            return !restrictionPolicy.isManagedNetwork();
        }
        return false;
    }

    public static boolean isWifiConfigAllowed() {
        // Locked devices always allow configuration; unlocked devices allow it only below SDK 29.
        if (!ControlUtils.isDeviceLocked()) {
            return Build.VERSION.SDK_INT < 29;
        }
        return true;
    }

    public static boolean isPreOreo() {
        return Build.VERSION.SDK_INT < 26;
    }

    public static void migrateNetworks(WifiProfileConfigurator2 configurator,
                                       PolicyRegistry policyRegistry) {
        // With no registry or no handler, nothing is migrated.
        EnterpriseConfigBase enterpriseConfigBase = getProfileSource(policyRegistry);
        if (enterpriseConfigBase != null) {
            Map<String, EnterpriseConfigBase.NetworkConfig> networks = enterpriseConfigBase.getNetworks();
            ItemStore3 certificateStore = InstanceHolder.getInstance().getManager().getItemStore();
            SettingsStore4 preferencesStore = InstanceHolder.getInstance().getManager().getSettingsStore();
            for (String ssid : networks.keySet()) {
                // The status is read per SSID from the settings store before its key is removed
                // below.
                int status = preferencesStore.getInt(ssid);
                FileLogger.logDebugMessages(TAG, new String[]{"Status before migration for ssid " + ssid + " is: " + status});
                EnterpriseConfigBase.NetworkConfig networkConfig = networks.get(ssid);
                // -1111111111 marks a missing network config
                int hash = networkConfig != null ? networkConfig.hashCode() : -1111111111;
                int priority;
                // Status 2 is kept as is; any other status is migrated as 1
                if (2 == status) {
                    // Example: status 2 is stored with priority -1 and status 2, while status 0 is
                    // stored with the configurator's priority and status 1.
                    priority = -1;
                } else {
                    priority = configurator.getPriority(ssid, false);
                    status = 1;
                }
                // Each migrated SSID becomes one store entry holding its priority, config hash and
                // status.
                certificateStore.addItem(new CertificateTemplate2(ssid, priority, hash, status));
                // The settings key is removed once the entry is added, so the status then lives
                // only in the store.
                preferencesStore.remove(ssid);
            }
        }
    }
}
