/*
 * Applies and removes the Wi-Fi networks of a work-security policy in response to lifecycle and
 * device events. Clearing goes through configureProfiles; enforcing goes through
 * configureProfilesWithCerts with the inherited appSettings and the certificate handler. Both
 * route by OEM: Samsung devices use GenericPolicy when WifiPolicyUtils.isSamsungSupported agrees,
 * and everything else uses a new WifiProfileConfigurator. The lifecycle callbacks combine these:
 * onStart and onCancel clear, onStop enforces, onComplete clears then enforces, and onPause and
 * onRetry clear changed networks before re-enforcing. When currentPolicy is null, the
 * current-policy paths only log.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import unnamed.EnterpriseConfigBase.NetworkConfig;

public class WifiPolicyEnforcer2 extends BasePolicyHandler implements SyncEventListener {
    private static final String TAG = "ud7";
    private final WifiPolicyParser currentPolicy;
    private final WifiPolicyParser newPolicy;
    /**
     * Certificate handler passed to configureProfilesWithCerts when enforcing.
     */
    private final ActionRegistry configuration;
    private final DeviceInfo deviceInfo;

    public WifiPolicyEnforcer2(final WifiPolicyParser currentPolicy, final WifiPolicyParser newPolicy,
                               final ActionRegistry certificateHandler, final DeviceInfo settings) {
        this.currentPolicy = currentPolicy;
        this.newPolicy = newPolicy;
        this.configuration = certificateHandler;
        this.deviceInfo = settings;
    }

    /**
     * Clearing uses configureProfiles, with no certificates and no isAvailable check.
     */
    private void clearDaSettings(final Map<String, NetworkConfig> allNetworks) {
        final WifiProfileConfigurator2 profileConfigurator = WifiProfileConfigurator.newInstance();
        profileConfigurator.configureProfiles(allNetworks);
    }

    private void clearSettingsForSamsungOrDa(final Map<String, NetworkConfig> allNetworks,
                                             final WifiPolicyParser policyParser) {
        final WifiProfileConfigurator2 profileConfigurator;
        // Samsung support depends on both the device info and the given policy, so the same device
        // may take either path for different policies.
        if (WifiPolicyUtils.isSamsungSupported(deviceInfo, policyParser)) {
            FileLogger.logInfoMessages(TAG, "Clearing Samsung with proxy wifi");
            profileConfigurator = GenericPolicy.getInstance();
        } else {
            FileLogger.logInfoMessages(TAG, "Clearing DA wifi settings");
            profileConfigurator = WifiProfileConfigurator.newInstance();
        }
        profileConfigurator.configureProfiles(allNetworks);
    }

    private void clearSettings(final Map<String, NetworkConfig> allNetworks,
                               final WifiPolicyParser policyParser) {
        //check whether oemtype is samsung or not.
        if (deviceInfo.getOemType() == DeviceInfo.OemType.SAMSUNG) {
            clearSettingsForSamsungOrDa(allNetworks, policyParser);
        } else {
            clearDaSettings(allNetworks);
        }
    }

    /**
     * Skips enforcement silently when the configurator is not available.
     */
    private void enforceDaSettings(final Map<String, NetworkConfig> allNetworks) {
        final WifiProfileConfigurator2 profileConfigurator = WifiProfileConfigurator.newInstance();
        if (profileConfigurator.isAvailable()) {
            profileConfigurator.configureProfilesWithCerts(allNetworks, appSettings, configuration);
        }
    }

    private void enforceSamsungOrDa(final Map<String, NetworkConfig> allNetworks,
                                    final WifiPolicyParser policyParser) {
        final WifiProfileConfigurator2 profileConfigurator;
        final boolean originalAllowProfile;
        if (WifiPolicyUtils.isSamsungSupported(deviceInfo, policyParser)) {
            FileLogger.logInfoMessages(TAG, "Enforcing Samsung with proxy wifi");
            profileConfigurator = GenericPolicy.getInstance();
        } else {
            FileLogger.logInfoMessages(TAG, "Enforcing DA wifi settings");
            profileConfigurator = WifiProfileConfigurator.newInstance();
        }
        if (profileConfigurator.isAvailable()) {
            // The allow-user-profile setting is read before any change. On helper version two or
            // later it is forced to true only for the configure call, then set back to the value
            // read here.
            final boolean allowProfile = AllowUserProfileHelper.create().isAllowUserProfile();
            originalAllowProfile = allowProfile;
            if (AllowUserProfileHelper.create().isVersionAtLeastTwo()) {
                AllowUserProfileHelper.create().setAllowUserProfile(true);
            }
            profileConfigurator.configureProfilesWithCerts(allNetworks, appSettings, configuration);
            if (AllowUserProfileHelper.create().isVersionAtLeastTwo()) {
                AllowUserProfileHelper.create().setAllowUserProfile(originalAllowProfile);
            }
        }
    }

    private void enforceSettings(final Map<String, NetworkConfig> allNetworks,
                                 final WifiPolicyParser policyParser) {
//Checking oem type
        if (deviceInfo.getOemType() == DeviceInfo.OemType.SAMSUNG) {
            enforceSamsungOrDa(allNetworks, policyParser);
        } else {
            enforceDaSettings(allNetworks);
        }
    }

    /**
     * When newPolicy is set, the networks returned by getChangedConfigs for the two policies are
     * cleared, using newPolicy for the Samsung check. currentPolicy is then enforced again. Any
     * exception is logged without its detail and swallowed.
     */
    private void enforceOnPolicyChange() {
        try {
            FileLogger.logInfoMessages(TAG, "Enforce settings on policy change");
            if (newPolicy != null) {
                final Map<String, NetworkConfig> clearConfigs =
                        WifiPolicyUtils.getChangedConfigs(currentPolicy, newPolicy);
                clearSettings(clearConfigs, newPolicy);
            }
            enforceCurrentPolicy();
        } catch (final Exception e) {
            FileLogger.logErrorMessages(TAG, "Enforcing settings on policy change");
        }
    }

    @Override
    public void onStateChanged(final MdmEventType event) {
        // Only WIFI_STATE_CHANGED and MAAS_ACCOUNT_UPDATED act here; any other event is ignored.
        if (MdmEventType.WIFI_STATE_CHANGED == event) {
            enforceCurrentPolicy();
        } else if (MdmEventType.MAAS_ACCOUNT_UPDATED == event) {
            enforceForAccountUpdate();
        }
    }

    @Override
    public void onStart() {
        clearCurrentPolicy();
    }

    @Override
    public void onStop() {
        enforceCurrentPolicy();
    }

    @Override
    public void onPause() {
        enforceOnPolicyChange();
    }

    @Override
    public void onNotify(final String id) {
        // An empty id, a null policy or no network tied to the id only logs. Otherwise just the
        // networks matching id are cleared, and then the whole current policy is enforced again.
        try {
            FileLogger.logInfoMessages(TAG, "Enforce settings on cert change");
            if (TextUtils.isEmpty(id)) {
                FileLogger.logInfoMessages(TAG, "cert id is empty");
            } else if (currentPolicy == null) {
                FileLogger.logInfoMessages(TAG, "wifi policy is null");
            } else if (!WifiPolicyUtils.containsProfile(currentPolicy.getNetworks(), id)) {
                FileLogger.logDebugMessages(TAG, "No Wifi settings with certTemplateId:", id);
            } else {
                final Map<String, NetworkConfig> clearConfigs =
                        WifiPolicyUtils.filterByProfile(currentPolicy.getNetworks(), id);
                clearSettings(clearConfigs, currentPolicy);
                enforceCurrentPolicy();
            }
        } catch (final Exception e) {
            FileLogger.logErrorMessages(TAG, "Exception in enforce settings on cert change");
        }
    }

    @Override
    public void onRetry() {
        enforceOnPolicyChange();
    }

    @Override
    public void onCancel() {
        clearCurrentPolicy();
    }

    @Override
    public void onComplete() {
        // Clears then enforces, so every network of the current policy goes through a removal and
        // a fresh configure.
        clearCurrentPolicy();
        enforceCurrentPolicy();
    }

    @Override
    public void onDismiss() {

    }

    @Override
    protected Set<String> getCertTemplateIds() {
        // Null when there is no current policy, otherwise the policy's auth method set.
        return currentPolicy != null ? currentPolicy.getAuthMethods() : null;
    }

    /**
     * Returns true on success and also when there is no policy; it returns false only when
     * clearing throws.
     */
    public boolean clearCurrentPolicy() {
        try {
            if (currentPolicy == null) {
                FileLogger.logInfoMessages(TAG, "wifi policy is null");
            } else {
                clearSettings(currentPolicy.getNetworks(), currentPolicy);
            }
            return true;
        } catch (final Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in enforcing wifi settings");
            return false;
        }
    }

    /**
     * Mirrors clearCurrentPolicy for enforcement; the lifecycle callbacks ignore the result.
     */
    public boolean enforceCurrentPolicy() {
        try {
            if (currentPolicy == null) {
                FileLogger.logInfoMessages(TAG, "wifi policy is null");
            } else {
                enforceSettings(currentPolicy.getNetworks(), currentPolicy);
            }
            return true;
        } catch (final Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in enforcing wifi settings");
            return false;
        }
    }

    /**
     * Unlike the other entry points, this has no try block, so exceptions reach the caller of
     * onStateChanged.
     */
    public void enforceForAccountUpdate() {
        if (currentPolicy == null) {
            FileLogger.logInfoMessages(TAG, "wifi policy is null");
            return;
        }
        final Map<String, NetworkConfig> allNetworks = new HashMap<>();
        final Set<String> networks = currentPolicy.getNetworks().keySet();
        for (final String key : networks) {
            final NetworkConfig networkConfig = currentPolicy.getNetworks().get(key);
            if (networkConfig != null) {
                // Only flagged networks are kept: their certificate is invalidated by ssid, and
                // they are re-keyed by ssid. If two entries share one ssid, only the one iterated
                // last remains.
                if (WifiPolicyUtils.isFlagged(networkConfig)) {
                    CertificateManager.getInstance().invalidate(networkConfig.ssid);
                    allNetworks.put(networkConfig.ssid, networkConfig);
                }
            }
        }
        // No enforcement runs when no network is flagged.
        if (allNetworks.size() > 0) {
            enforceSettings(allNetworks, currentPolicy);
        }
    }
}
