package unnamed;

import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Suspends and unsuspends packages and blocks uninstall of required apps, based on the work
 * profile policy and compliance state.
 */
public class AppBlocker extends PasswordCheckBase {

	private static final String TAG = "ts";
	private final WorkProfileConfig workProfile;
	private final ComponentName componentName;
	private final DevicePolicyManagerWrapper devicePolicyManager;
	private final SsoSettings settings;
	private final EntryRepository appCatalog;
	private final boolean isOutOfCompliance;
	private final AppChecker source;

	public AppBlocker(WorkProfileConfig profile, AppChecker source, AEPolicyEnforcementHelper policy,
					  EntryRepository appCatalog, boolean isOutOfCompliance) {
		super(TAG);
		this.workProfile = profile;
		this.source = source;
		this.componentName = policy.getComponentName();
		this.devicePolicyManager = policy.getDevicePolicyWrapper();
		// Captured once at construction. evaluateLockService fetches the manager again for setMode
		// and reset.
		this.settings = getSsoSettings();
		this.appCatalog = appCatalog;
		this.isOutOfCompliance = isOutOfCompliance;
	}


	/**
	 * Debug log utilities
	 */
	private void logList(Set<String> applist, String msg) {
		if(!AppContext.getInstance().isDebugLoggingEnabled())
			return;

		FileLogger.logDebugMessages(TAG, msg);
		for (String pkg : applist) {
			FileLogger.logDebugMessages(TAG, pkg);
		}
			FileLogger.logDebugMessages(TAG, "####### Done \n");
	}

	/**
	 * Apps that should never be included in the blacklist, to avoid problems
	 * @return
	 */
	private List<String> getExemptPackages(){
		// The list may hold duplicates. Callers only use it with removeAll, so duplicates do no
		// harm.
		List<String> exempt = new ArrayList<>();
		String runningApp = AppContext.getInstance().getPackageName();

		/**
		 * If this app is running allow it and all related packages to not be blocked
		 */
		exempt.add(runningApp);
		exempt.addAll(AppPackageHelper.getRelatedPackages(runningApp));

		/**
		 * Adding all required apps list to exempt this set, and thus making them accessible always
		 */
		if(workProfile != null) {

			/**
			 * AllowAll flag
			 */
			if(workProfile.isAllowAllCatalogApps()) {
				exempt.addAll(appCatalog.getNameSet());
			}

			/**
			 * Required apps
			 */
			List<String> requiredApps = workProfile.getRequiredApps();
			if(requiredApps != null) {
				exempt.addAll(requiredApps);
			}

			/**
			 * Allowed apps
			 */
			List<String> allowedApps = workProfile.getAllowedApps();
			if(allowedApps != null) {
				exempt.addAll(allowedApps);
			}
		}

		return exempt;
	}


	/**
	 * Apply compliance rules based on this policy setting
	 */
	@Override
	ArrayList<OocParamModel> evaluate() {
		// Uninstall blocking runs before suspension. The result is always null.
		toggleRequiredApps();
		applyBlockAndUnblock();
		return null;
	}


	/**
	 * Blocklist - force suspend these packages
	 * Allowlist - suspend every non-system package that is not exempt
	 * Permission - suspend non-exempt packages that hold any restricted permission
	 * OOC Apps - if isOutOfCompliance is set, the app catalog apps are suspended
	 *
	 * Suspended packages that are not selected for blocking are unsuspended,
	 * except blocklisted packages while the blocklist is enabled.
	 */
	public void applyBlockAndUnblock() {
		// workProfile is dereferenced without a null check in this method, so it must be set here.
		List<String> nonSystemApps = getAllNonSystemApps();

		/**
		 * Remove the exempt packages
		 */
		nonSystemApps.removeAll(getExemptPackages());

		Set<String> blocklistApps = new HashSet<>();
		if(workProfile.getDisabledApps() != null)
			blocklistApps.addAll(workProfile.getDisabledApps());

		Set<String> allowlistApps = new HashSet<>();
		if(workProfile.getAllowedApps() != null)
			allowlistApps.addAll(workProfile.getAllowedApps());

		Set<String> permsBlocklistApps = new HashSet<>();

		Set<String> oocApps = new HashSet<>();
		Set<String> appsToBlock = new HashSet<>();

		/**
		 * If blocklist is disabled, no point looking at it.
		 */
		if(workProfile.isDisabledAppsEnabled()) {
			appsToBlock.addAll(blocklistApps);
			logList(appsToBlock, "After processing blocklist #######");
			FileLogger.logInfoMessages(TAG, "Processed Blocklist : Size of blocklist " + appsToBlock.size());
		}

		if(workProfile.isAllowedAppsEnabled()) {
			/**
			 * Block all non-exempt non-system apps
			 */
			appsToBlock.addAll(nonSystemApps);
			logList(appsToBlock, "After processing allowlist #######");
			FileLogger.logInfoMessages(TAG, "Processed Allowlist : Size of blocklist " + appsToBlock.size());
		}

		if(workProfile.isPermissionsEnabled()) {

			PackageManager pm = AppContext.getInstance().getPackageManager();
			// When permission checks are enabled, this list must be non-null, or the loop throws.
			List<String> restrictedPermissionList = workProfile.getRestrictedPermissions();
			for(String pkg : nonSystemApps) {
				for(String restrictedPerm: restrictedPermissionList) {
					if(pm.checkPermission(restrictedPerm, pkg) == PackageManager.PERMISSION_GRANTED) {
						permsBlocklistApps.add(pkg);
					}
				}
			}

			/**
			 * If there is any permission exception
			 */
			List<String> permissions = workProfile.getPermissionExemptApps();
			if(permissions != null)
				permsBlocklistApps.removeAll(permissions);

			/**
			 * Add the permission-restricted apps to the final list of apps to be blocked
			 */
			appsToBlock.addAll(permsBlocklistApps);
			logList(appsToBlock, "After processing permission restrictions #######");
			FileLogger.logInfoMessages(TAG, "Processing PermList : Size of blocklist " + appsToBlock.size());
		}

		/**
		 * OOC app list, apps that has to blocked if OOC flag is on
		 */
		oocApps.addAll(appCatalog.getNames());

		if(isOutOfCompliance) {
			appsToBlock.addAll(oocApps);
			logList(appsToBlock, "After processing OOC App Catalog Apps #######");
			FileLogger.logInfoMessages(TAG, "Processed OOC : Size of blocklist " + appsToBlock.size());
		}

		/**
		 * Suspend all the apps to be blocked
		 */
		if(!appsToBlock.isEmpty()) {


			logList(appsToBlock, "Finally blocking apps - #######");
			String[] apps = appsToBlock.toArray(new String[appsToBlock.size()]);
			FileLogger.logInfoMessages(TAG, "Total Apps to suspend - " + apps.length);
			devicePolicyManager.setPackagesSuspended(componentName, apps, true);
		}

		List<String> installedPackages = getInstalledPackages();
		Set<String> appsToUnblock = new HashSet<>();
		// Every installed package currently reported as suspended is a candidate for unblocking.
		// If the package list fails, it is empty and nothing is unblocked here.
		for(String pkg: installedPackages) {
			final boolean suspended = devicePolicyManager.isPackageSuspended(componentName, pkg);
			if(suspended)
				appsToUnblock.add(pkg);

		}

		logList(appsToUnblock, "Initial list of unblocking #######");
		FileLogger.logInfoMessages(TAG, "Apps in consideration to unblock : Size " + appsToUnblock.size());

		/**
		 * If its not OOC, suspended OOC catalog apps are also considered for unblocking
		 */
		if(!isOutOfCompliance) {
			for(String pkg: oocApps) {
				final boolean suspended = devicePolicyManager.isPackageSuspended(componentName, pkg);
				if(suspended)
					appsToUnblock.add(pkg);
			}

			logList(appsToUnblock, "After processing OOC App Catalog apps #######");
		}

		/**
		 * Blocklisted apps stay blocked
		 */
		if(workProfile.isDisabledAppsEnabled()) {
			// Blocklisted packages stay suspended even if they were never added to the block set
			// in this pass.
			appsToUnblock.removeAll(blocklistApps);
			logList(appsToUnblock, "After processing blocklist #######");
			FileLogger.logInfoMessages(TAG, "Apps in consideration to unblock - BL : Size " + appsToUnblock.size());
		}

		// Nothing suspended in this pass is unsuspended in the same pass.
		appsToUnblock.removeAll(appsToBlock);

		FileLogger.logInfoMessages(TAG, "Apps to be unblocked : Size " + appsToUnblock.size());
		if(!appsToUnblock.isEmpty()) {
			logList(appsToUnblock, "Finally unblocking apps - #######");
			String[] apps = appsToUnblock.toArray(new String[appsToUnblock.size()]);
			FileLogger.logInfoMessages(TAG, "Total Apps to unblock - " + apps.length);
			devicePolicyManager.setPackagesSuspended(componentName, apps, false);
		}

	}

	/**
	 * Applies the lock service depending on the usage access permission status.
	 */
	public void evaluateLockService() {

		FileLogger.logInfoMessages(TAG, "Evaluating Lock Service");
		// True when the app catalog is empty.
		boolean authOnUse = appCatalog.isEmpty();
		/**
		 * The lock service is not started on Android Q and above
		 */
		if(Build.VERSION.SDK_INT >= 29) {
			FileLogger.logDebugMessages(TAG, "Ignore starting lock service on Android Q");
			return;
		}

		FileLogger.logInfoMessages(TAG, "Usage access permission status : authOnUse : " + authOnUse);
		if(authOnUse) {
			settings.getPolicy().putBoolean("need_usage_permission", true);
			getSsoSettings().setMode(4);
		} else {
			settings.getPolicy().putBoolean("need_usage_permission", false);
			getSsoSettings().reset();
		}
	}

	private SsoSettings getSsoSettings() {
		return InstanceHolder.getInstance().getManager();
	}

	/**
	 * List of installed apps in the device
	 * @return
	 */
	public List<String> getInstalledPackages() {
		List<String> installedPackageList = new ArrayList<>();
		try {
			List<PackageInfo> pckgInfoList = source.getInstalledPackageInfos();
			for (PackageInfo pckgInfo : pckgInfoList) {
				installedPackageList.add(pckgInfo.packageName);
			}
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Error retrieving installed list of apps");
		}
		return installedPackageList;
	}

	/**
	 * List all non system apps
	 * @return
	 */
	public List<String> getAllNonSystemApps() {
		// If reading the package list fails, this returns an empty list, and the allowlist and
		// permission passes block nothing.
		List<String> installedAppList = new ArrayList<>();
		try {
			List<PackageInfo> pckgInfoList = source.getInstalledPackageInfos();
			for (PackageInfo pckgInfo : pckgInfoList) {
				if(!AppCompliancePolicy.isSystemApp(pckgInfo.applicationInfo))
					installedAppList.add(pckgInfo.packageName);
			}
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Error retrieving installed list of apps");
		}
		return installedAppList;
	}

	/**
	 * Toggle the required apps list
	 * 1. Block uninstall of the current required apps
	 * 2. Unblock uninstall of previously cached required apps that are no longer required
	 * 3. Cache the current required apps list
	 */
	public void toggleRequiredApps() {
		FileLogger.logInfoMessages(TAG, "Toggling Required Apps");
		Set<String> requiredAppSet = new HashSet<>();
		List<String> requiredAppList = null;
		if (workProfile != null) {
			requiredAppList = workProfile.getRequiredApps();
			if (requiredAppList != null)
				requiredAppSet.addAll(requiredAppList);
		}

		Set<String> requiredAppToRemoveSet = new HashSet<>();
		List<String> previouslyCachedRequiredApps = RequiredAppsCache.getApps();
		if(previouslyCachedRequiredApps.size() > 0)
			requiredAppToRemoveSet.addAll(previouslyCachedRequiredApps);

		for (final String allowedApp : requiredAppSet) {
			FileLogger.logDebugMessages(TAG, "Adding required app " + allowedApp);
			devicePolicyManager.setUninstallBlocked(componentName, allowedApp, true);
		}

		requiredAppToRemoveSet.removeAll(requiredAppSet);
		for(final String removableApp : requiredAppToRemoveSet) {
			FileLogger.logDebugMessages(TAG, "Removing required app " + removableApp);
			devicePolicyManager.setUninstallBlocked(componentName, removableApp, false);
		}

		// Stores the raw list, which is null when there is no profile or no required apps.
		RequiredAppsCache.setApps(requiredAppList);
	}
}
