/*
 * Applies Wi-Fi policy networks to the device in response to sync lifecycle callbacks, state
 * events and certificate changes. The network config map from wifiPolicyProvider goes to a
 * WifiProxyConfigurator in one of two ways. clearWifiSettings uses configureProfiles, while the
 * vendor path picks a Samsung or a generic call that also passes certificates. A full pass also
 * syncs the Wi-Fi sharing restriction and the device-owner lockdown. The public enforce methods
 * treat a null wifiPolicyProvider as nothing to do.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.policy.ConflictManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class WifiPolicyEnforcer extends BasePolicyHandler implements SyncEventListener {

	private static final String TAG = WifiPolicyEnforcer.class.getSimpleName();
	private final PolicyProvider wifiPolicyProvider;
	private final PolicyProvider doPolicyProvider;
	private final ActionRegistry settingsSource;
	private final DeviceInfo deviceOwnerRules;
	/**
	 * Created per instance. It records the sharing restriction last applied, so
	 * syncConflictManager calls the configurator only when that value changes.
	 */
	private final ConflictManager conflictManager;

	public WifiPolicyEnforcer(final PolicyProvider wifiConfig,
							  final PolicyProvider doConfig,
							  final ActionRegistry settingsSwitcher,
							  final DeviceInfo deviceOwnerOverrides) {
		wifiPolicyProvider = wifiConfig;
		doPolicyProvider = doConfig;
		this.settingsSource = settingsSwitcher;
		this.deviceOwnerRules = deviceOwnerOverrides;
		this.conflictManager = new ConflictManager();
	}

	/**
	 * Order of a full pass: configs that differ between the two providers go to clearWifiSettings
	 * first, then the whole policy is re-applied through the vendor path. After that the sharing
	 * restriction and lockdown are synced, both taken from wifiPolicyProvider.
	 */
	private void enforceAllSettings() {
		Map<String, EnterpriseConfigBase.NetworkConfig> changedWifi = WifiPolicyUtils
				.getChangedConfigs(wifiPolicyProvider, doPolicyProvider);
		clearWifiSettings(changedWifi);
		enforceVendorWifiSettings();
		syncConflicts(wifiPolicyProvider, conflictManager);
		enforceDoSettings(wifiPolicyProvider);
	}

	private void updateAccountSetting(String callingAccount,
			boolean isSuccessful) {
		AppComponent resolver = ModuleLoader.getInstance().getManager();
		resolver.setAccountSetting(callingAccount, isSuccessful);
	}

	private void clearWifiSettings(Map<String, EnterpriseConfigBase.NetworkConfig> profile) {
		FileLogger.logInfoMessages(TAG, "Clearing AE wifi settings");
		WifiProxyConfigurator lwep = WifiProxyConfigurator.createInstance();
		lwep.configureProfiles(profile);
	}

	private void enforceAeSettings(Map<String, EnterpriseConfigBase.NetworkConfig> profile) {
		FileLogger.logInfoMessages(TAG, "Enforcing AE wifi settings");
		WifiProfileConfigurator lwep = WifiProxyConfigurator.createInstance();
		// Nothing is applied when the configurator reports it is unavailable.
		if (lwep.isAvailable()) {
			lwep.configureProfilesWithCerts(profile, certificates,
					settingsSource);
		}
	}

	private void syncConflicts(PolicyProvider doConfig, ConflictManager cfgChecker) {
		syncConflictManager(doConfig, cfgChecker);
	}

	private void enforceDoSettings(PolicyProvider doConfig) {
		if (deviceOwnerRules.isDeviceOwner()) {
			if (doConfig != null) {
				FileLogger.logInfoMessages(TAG, "Enforcing DO specific wifi settings");
				WifiProxyConfigurator.createInstance().setLockdownEnabled(doConfig.isLockdownEnabled());
			} else {
				FileLogger.logInfoMessages(TAG, "Removing DO specific wifi settings");
				WifiProxyConfigurator.createInstance().setLockdownEnabled(false);
			}
		}
	}

	private void enforceSamsungSettings(Map<String, EnterpriseConfigBase.NetworkConfig> profile) {
		WifiProfileConfigurator lwep = WifiProxyConfigurator.createInstance();
		if (lwep.isAvailable()) {
			// The user-profile allowance is switched on while configuring and then set back to its
			// earlier value, but only when the helper reports version two or later. Each helper
			// call creates a new helper.
			boolean previouslyAllowed = AllowUserProfileHelper.create()
					.isAllowUserProfile();
			if (AllowUserProfileHelper.create().isVersionAtLeastTwo()) {
				AllowUserProfileHelper.create().setAllowUserProfile(true);
			}
			lwep.configureProfilesWithCerts(profile, certificates,
					settingsSource);
			if (AllowUserProfileHelper.create().isVersionAtLeastTwo()) {
				AllowUserProfileHelper.create().setAllowUserProfile(previouslyAllowed);
			}
		}
	}

	private void enforceVendorSettings(Map<String, EnterpriseConfigBase.NetworkConfig> profile) {
		FileLogger.logInfoMessages(TAG, "Enforcing AE wifi settings");
		if (deviceOwnerRules.getOemType() == DeviceInfo.OemType.SAMSUNG) {
			enforceSamsungSettings(profile);
		} else {
			enforceAeSettings(profile);
		}
	}

	/**
	 * Reacts to wifi state and account changes.
	 */
	@Override
	public void onStateChanged(MdmEventType event) {
		// Only these two events are handled; all others are ignored.
		if (MdmEventType.WIFI_STATE_CHANGED == event) {
			enforceVendorWifiSettings();
		} else if (MdmEventType.MAAS_ACCOUNT_UPDATED == event) {
			enforceAccountSettings();
		}
	}

	@Override
	public void onStart() {
		enforceAeWifiSettings();
	}

	@Override
	public void onStop() {
		enforceVendorWifiSettings();
	}

	@Override
	public void onPause() {
		enforceAllSettings();
	}

	@Override
	public void onNotify(String certUuid) {
		// Re-applies only the networks tied to the changed certificate id. An empty id, a missing
		// policy or no matching network returns early, and any exception is logged and swallowed.
		try {
			FileLogger.logInfoMessages(TAG, "Enforce settings on cert change");
			if (TextUtils.isEmpty(certUuid)) {
				FileLogger.logInfoMessages(TAG, "cert id is empty");
				return;
			}
			if (wifiPolicyProvider == null) {
				FileLogger.logInfoMessages(TAG, "wifi policy is null");
				return;
			}
			if (!WifiPolicyUtils.containsProfile(wifiPolicyProvider.getNetworks(), certUuid)) {
				FileLogger.logDebugMessages(TAG, "No Wifi settings with certTemplateId:", certUuid);
				return;
			}
			Map<String, EnterpriseConfigBase.NetworkConfig> profile = WifiPolicyUtils.filterByProfile(wifiPolicyProvider.getNetworks(), certUuid);
			clearWifiSettings(profile);
			enforceVendorWifiSettings();
		} catch (Exception e) {
			FileLogger.logErrorMessages(TAG, "Exception in enforce settings on cert change");
		}
	}

	@Override
	public void onRetry() {
		enforceAllSettings();
	}

	@Override
	public void onCancel() {
		enforceAeWifiSettings();
	}

	@Override
	public void onComplete() {
		enforceAeWifiSettings();
		enforceVendorWifiSettings();
	}

	@Override
	public void onDismiss() {
	}

	@Override
	public void onTitle(String callingAccount) {
		// Enables the certificate manager, re-applies the profile map and records per account
		// whether that succeeded. onSummary does the same with the manager disabled and the vendor
		// path.
		CertificateManager certManager = CertificateManager.getInstance();
		certManager.setEnabled(true);
		updateAccountSetting(callingAccount, enforceAeWifiSettings());
	}

	@Override
	public void onSummary(String callingAccount) {
		CertificateManager certManager = CertificateManager.getInstance();
		certManager.setEnabled(false);
		updateAccountSetting(callingAccount, enforceVendorWifiSettings());
	}

	@Override
	protected Set<String> getConfiguredKeys() {
		// Null, not an empty set, when no policy is present.
		if (wifiPolicyProvider != null) {
			return wifiPolicyProvider.getAuthMethods();
		}
		return null;
	}

	public boolean enforceAeWifiSettings() {
		try {
			// Returns true when there is no policy, since nothing needs applying; it returns false
			// only when applying throws.
			if (wifiPolicyProvider == null) {
				FileLogger.logInfoMessages(TAG, "wifi policy is null");
				return true;
			}
			Map<String, EnterpriseConfigBase.NetworkConfig> profileMap = wifiPolicyProvider
					.getNetworks();
			clearWifiSettings(profileMap);
			return true;
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e,
					"Exception in enforcing AE wifi settings");
			return false;
		}
	}

	public boolean enforceVendorWifiSettings() {
		try {
			// Same contract as enforceAeWifiSettings, but through the OEM-specific path.
			if (wifiPolicyProvider == null) {
				FileLogger.logInfoMessages(TAG, "wifi policy is null");
				return true;
			}
			Map<String, EnterpriseConfigBase.NetworkConfig> profile = wifiPolicyProvider
					.getNetworks();
			enforceVendorSettings(profile);
			return true;
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e,
					"Exception in enforcing AE wifi settings");
			return false;
		}
	}

	public void enforceAccountSettings() {
		if (wifiPolicyProvider == null) {
			FileLogger.logInfoMessages(TAG, "wifi policy is null");
			return;
		}
		Map<String, EnterpriseConfigBase.NetworkConfig> profileMap =
				new HashMap<String, EnterpriseConfigBase.NetworkConfig>();

		// Collects only flagged profiles, keyed by each profile's own ssid field rather than the
		// map key, and registers each ssid with the certificate manager. The vendor path runs only
		// if at least one is found.
		for (String ssid : wifiPolicyProvider.getNetworks().keySet()) {
			EnterpriseConfigBase.NetworkConfig wifiProfile = wifiPolicyProvider.getNetworks().get(ssid);
			if (wifiProfile != null && WifiPolicyUtils.isFlagged(wifiProfile)) {
				CertificateManager certManager = CertificateManager
						.getInstance();
				certManager.addSsid(wifiProfile.ssid);
				profileMap.put(wifiProfile.ssid, wifiProfile);
			}
		}
		if (profileMap.size() > 0) {
			enforceVendorSettings(profileMap);
		}
	}

	public void syncConflictManager(PolicyProvider doConfig, ConflictManager cfgChecker) {
		// Runs only on Android 13 and later. If there is no policy value but one is recorded, the
		// restriction is cleared and forgotten. A policy value not identical to the recorded one
		// is applied and recorded. Otherwise nothing happens, e.g. when the policy is null and
		// nothing is recorded.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			Boolean wifiProfileSetting = doConfig != null ? doConfig.getSharingRestricted() : null;
			WifiProxyConfigurator wpp = WifiProxyConfigurator.createInstance();
			Boolean prevSetting = cfgChecker.getSharingWifiProfileSetting();
			if (wifiProfileSetting == null && prevSetting != null) {
				wpp.setSharingRestricted(false);
				cfgChecker.removeSharingWifiProfileSetting();
			} else if (wifiProfileSetting != null && wifiProfileSetting != prevSetting) {
				wpp.setSharingRestricted(wifiProfileSetting);
				cfgChecker.setSharingWifiProfileSetting(wifiProfileSetting);
			}
		}
	}
}
