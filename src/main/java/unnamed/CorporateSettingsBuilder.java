/*
 * Turns the current secondary-profile policy into corporate settings output by running every
 * plugin from the registry against it. Each public method repeats the same pass: read the profile,
 * return an empty result when it is null, create all plugins from the device info, and let each
 * plugin build a ConfigurationProvider for the context and profile. Plugins that return no
 * provider are skipped. Plugins and providers are rebuilt on every call, so results reflect the
 * policy at the time of that call.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class CorporateSettingsBuilder {
    private static final String TAG = "ey3";

    private final Context context;
    private final SsoSettings policyStore;
    private final DeviceInfo settingsSource;
    private final SettingsRegistry builderFactory;

    public CorporateSettingsBuilder(Context context, SsoSettings policyStore,
                                    DeviceInfo settingsSource, SettingsRegistry builderFactory) {
        this.context = context;
        this.policyStore = policyStore;
        this.settingsSource = settingsSource;
        this.builderFactory = builderFactory;
    }

    /**
     * Wires the application-wide policy store and device info with a new registry. The constructor
     * takes the same three collaborators directly.
     */
    public static CorporateSettingsBuilder create(Context context) {
        SsoSettings policyStore = InstanceHolder.getInstance().getManager();
        DeviceInfo settingsSource = DeviceInfo.getInstance();
        SettingsRegistry factory = new SettingsRegistry();
        return new CorporateSettingsBuilder(context, policyStore, settingsSource, factory);
    }

    /**
     * Collects one launch request per provider and passes forceRefresh through. Providers that
     * return a null request add nothing, so the list may be shorter than the plugin list, or
     * empty.
     */
    public List<LaunchRequest> buildSettings(boolean forceRefresh) {
        List<LaunchRequest> bloatItems = new ArrayList<LaunchRequest>();
        PolicyRegistry secondaryProfile = policyStore.getSecondaryProfile();
        if (secondaryProfile == null) {
            FileLogger.logInfoMessages(TAG, "No MDM Policy to build Corporate Settings");
            return bloatItems;
        }
        List<Plugin> settings = builderFactory.createAllSettings(settingsSource);
        for (Plugin sf : settings) {
            ConfigurationProvider provider = sf.createView(context, secondaryProfile);
            if (provider != null) {
                LaunchRequest launchRequest = provider.createRequest(forceRefresh);
                if (null != launchRequest) {
                    bloatItems.add(launchRequest);
                }
            }
        }
        return bloatItems;
    }

    /**
     * Same pass as buildSettings, but gathers each provider's config object for resetting. Null
     * configs are dropped.
     */
    public List<DeviceInfo3> buildResetSettings() {
        List<DeviceInfo3> resetCorporateSettingsList = new ArrayList<DeviceInfo3>();
        PolicyRegistry secondaryProfile = policyStore.getSecondaryProfile();
        if (secondaryProfile == null) {
            FileLogger.logInfoMessages(TAG, "No MDM Policy to build Reset CorporateSettings List");
            return resetCorporateSettingsList;
        }
        List<Plugin> settings = builderFactory.createAllSettings(settingsSource);
        for (Plugin sf : settings) {
            ConfigurationProvider provider = sf.createView(context, secondaryProfile);
            if (provider != null) {
                DeviceInfo3 item = provider.getConfig();
                if (null != item) {
                    resetCorporateSettingsList.add(item);
                }
            }
        }
        return resetCorporateSettingsList;
    }

    public boolean hasSettings() {
        boolean hasSettings = false;
        PolicyRegistry secondaryProfile = policyStore.getSecondaryProfile();
        if (secondaryProfile == null) {
            FileLogger.logInfoMessages(TAG, "No MDM Policy to check showing of corporate settings");
            return hasSettings;
        }
        List<Plugin> settings = builderFactory.createAllSettings(settingsSource);
        for (Plugin sf : settings) {
            ConfigurationProvider provider = sf.createView(context, secondaryProfile);
            if (provider != null) {
                // Stops at the first ready provider. Without a policy, or with no ready provider,
                // the answer is false.
                if (provider.isReady()) {
                    hasSettings = true;
                    break;
                }
            }
        }
        return hasSettings;
    }
}
