/*
 * Decides on each call whether the new catalog is active, then forwards the query or event either
 * to the AppStoreManager account store or to the catalog store reached through
 * ControlApplication's settings manager. The decision in isUsingNewCatalog combines the
 * new-catalog setting with a migration state parsed from the session store. No choice is cached,
 * so two calls can reach different backends if either input changes between them. Package
 * broadcasts arrive as Intents. They are reduced to a package name for the new path or a UID for
 * the old one. Install control, network restriction and data clearing act only on the new catalog.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.appcatalog.ui.activities.AppDetailActivity;
import com.zalrenex.maas360.android.appcatalog.ui.activities.AppListActivity;
import com.zalrenex.maas360.android.appcatalog.ui.activities.HomeAppCatalogActivity;
import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.fragment.ui.OldAppCatalogActivity;
import com.zalrenex.maas360.android.ipc.util.SelectiveWipeReasons;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Routes app catalog calls to either the new or the old app catalog implementation.
 *
 */                                                                                                 
public class AppCatalogManager4 {
	private static final String TAG = "vo";
	
	private static final Object lock = new Object();

	private static AppCatalogManager4 instance;

	/**
	 * Fetched once when the class loads and read by isUsingNewCatalog, getAppStore and the
	 * old-catalog branch of downloadApk; other methods call ControlApplication.getInstance() again
	 * instead.
	 */
	private static final ControlApplication application;
	
	static {
		application = ControlApplication.getInstance();
	}

	public static AppCatalogManager4 getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new AppCatalogManager4();
				}
			}
		}
		return instance;
	}
	
	/**
	 * Takes the package name from the data URI, so package:com.example.app yields com.example.app;
	 * a null Intent or an Intent without data gives null.
	 */
	private static String getPackageNameFromIntent(final Intent intent) {
		if (intent == null) {
			return null;
		}
		final Uri packageUri = intent.getData();
		String packageName = null;
		if (packageUri != null) {
			packageName = packageUri.getSchemeSpecificPart();
		}
		return packageName;
	}

	/**
	 * Searches the catalog for apps matching the given term.
	 *
	 * @param searchTerm
	 *            takes a user search string as input
	 *
	 * @return the matching apps, or null
	 */
	public List<? extends AgentSettings> getAppsMatching(final String searchTerm) {
		ControlApplication application = ControlApplication.getInstance();
		if (isUsingNewCatalog()) {
			// On the new catalog the search runs only while a selective wipe reason is present,
			// otherwise the caller gets null; the old catalog always searches.
			if (!application.hasSelectiveWipeReason()) {
				return null;
			}
			return AppStoreManager.getInstance().getAccountStore().searchApps(searchTerm);
		} else {
			return application.getSettingsManager().getAppCatalogStore().searchApps(searchTerm);
		}
	}

	public List<? extends AgentSettings> getAllApps() {
		if (isUsingNewCatalog()) {
			return AppStoreManager.getInstance().getAccountStore().getAllApps();
		} else {
			return ControlApplication.getInstance().getSettingsManager().getAppCatalogStore().getAllApps();
		}
	}
	public boolean isCatalogAvailable() {
		AccountConfig accountConfig = AppComponent.getInstance().getAccountConfig();
		// Returns false only when the feature config is enabled and the catalog config is not; in
		// every other case the answer is whether the active backend reports pending updates.
		if (accountConfig.getFeatureConfig().isEnabled() && !accountConfig.getCatalogConfig().isCatalogEnabled()) {
			return false;
		}
		return hasPendingUpdates();
	}
	public boolean isAppPresent(final String packageName) {
		if(isUsingNewCatalog()) {
			return AppStoreManager.getInstance().getAccountStore().containsApp(packageName);
		} else {
			return ControlApplication.getInstance().getSettingsManager().getAppCatalogStore().containsApp(packageName);
		}
	}

	/**
	 * With the setting off the new catalog is used only at migration state 2; with it on, it is
	 * used unless the state is 1. Examples: setting on and state 0 gives true, setting on and
	 * state 1 gives false, setting off and state 2 gives true, setting off and state 0 gives
	 * false. Each call can read the session store twice through getMigrationState.
	 */
	public boolean isUsingNewCatalog() {
		boolean usingNewAppCatalogSetting = application.getSettings().getAppCatalogSettings().isNewAppCatalogEnabled();
		if (!usingNewAppCatalogSetting && getMigrationState() == 2) {
			return true;
		} else {
			return usingNewAppCatalogSetting && getMigrationState() != 1;
		}
	}
	public void setUpgradeEnabled(final boolean isEnabled) {
		// Has effect only on the new catalog; on the old one the call does nothing.
		if (isUsingNewCatalog()) {
			AppUtils.setUpgradeEnabled(isEnabled);
		}
	}

	public void downloadApk(String downloadPath, String packageName, String appId, boolean forceDownload) {
		if (isUsingNewCatalog()) {
			AppCatalogManager3.getInstance().deleteApkFile(downloadPath, appId, packageName, forceDownload);
		} else {
			// The old catalog receives the request as keyed Bundle extras for the scheduler
			// helper, with forceDownload carried under IS_QUICK_RESULT.
			Bundle data=new Bundle();
			data.putString("APK_PATH", downloadPath);
			data.putString("APP_CATALOG_SERVER_ID",appId);
			data.putBoolean("IS_QUICK_RESULT", forceDownload);
			data.putString("APP_PACKAGE_NAME", packageName);
			application.getSchedulerHelper().processApk(data);
		}
	}

	public void onPackageAdded(final Intent intent){
		final ControlApplication application = ControlApplication.getInstance();
		FileLogger.logDebugMessages(TAG, "APPRESULT : package added intent");
		// The new path is keyed by the package name from the data URI; the old path uses the
		// EXTRA_UID extra, which is -1 when the extra is absent.
		if (isUsingNewCatalog()) {
			final String packageName = getPackageNameFromIntent(intent);
			AppPackageHandler.getInstance().onPackageAdded(packageName);
		} else {
			final int packageUid = intent.getIntExtra(Intent.EXTRA_UID,-1);
			application.getSchedulerHelper().onPackageAdded(packageUid);
		}
	}

	public void onPackageRemoved(final Intent intent) {
		final ControlApplication application = ControlApplication.getInstance();
		// Android sends a removal with EXTRA_REPLACING set to true while a package is being
		// updated, and an add broadcast follows it. Only removals without that flag reach the
		// catalogs.
		if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
			if (isUsingNewCatalog()) {
				final String packageName = getPackageNameFromIntent(intent);
				AppPackageHandler.getInstance().onPackageRemoved(packageName);
			} else {
				int packageUid = intent.getIntExtra(Intent.EXTRA_UID, -1);
				application.getSchedulerHelper().onPackageRemoved(intent, packageUid);
			}
		} else {
			//Do not process replacing callback
			FileLogger.logDebugMessages(TAG, "Ignoring packageRemoved callback as it is a replacing callback");
		}
	}

	public void reevaluateAppReportingStatus(){
		if(isUsingNewCatalog()) {
			FileLogger.logInfoMessages(TAG, "Re-evaluating App Reporting Status on 6.80 Upgrade");
			FileLogger.logUpgrade(TAG, "Re-evaluating App Reporting Status on 6.80 Upgrade");
			AppRepository accountStore = AppStoreManager.getInstance().getAccountStore();
			List<? extends AppEntry> allApps = accountStore.getAllAppEntries();
			for (AppEntry app : allApps) {
				AppInstallStatus currentStatus = app.getReportingStatus();
				// Only entries still reported as NOT_INSTALLED and not reporting-locked are
				// recomputed; all others keep their status. Every entry that passes this test is
				// written back, even when the recomputed status is the same.
				if (currentStatus == AppInstallStatus.NOT_INSTALLED && !app.isReportingLocked()) {
					AppInstallStatus correctStatus = AppUtils.getInstallStatus(app);
					// A pending download refines a NOT_INSTALLED result. Waiting or
					// waiting-for-network becomes WAITING_FOR_NETWORK, waiting-for-time becomes
					// SCHEDULED_DOWNLOAD, and ongoing, user-paused or post-processing becomes
					// DOWNLOADING. Any other download state falls to the wasInstalled check. If
					// that check fails, the status stays NOT_INSTALLED.
					if (correctStatus == AppInstallStatus.NOT_INSTALLED && app.hasDownload()) {
						final long downloadId = app.getDownloadId();
						DownloadState state = DownloadManager.getInstance().getDownloadState(downloadId);
						if (state == DownloadState.WAITING || state == DownloadState.WAITING_FOR_NETWORK) {
							correctStatus = AppInstallStatus.WAITING_FOR_NETWORK;
						} else if (state == DownloadState.WAITING_FOR_TIME) {
							correctStatus = AppInstallStatus.SCHEDULED_DOWNLOAD;
						} else if (state == DownloadState.ONGOING || state == DownloadState.USER_PAUSED || state == DownloadState.POST_DOWNLOAD_PROCESSING) {
							correctStatus = AppInstallStatus.DOWNLOADING;
						} else if (app.wasInstalled()) {
							final int bitMask = app.getStatusBitMask();
							// bit 32 marks an uninstall done by MDM
							if (BitMaskUtils.isSet(bitMask, 32)) {
								correctStatus = AppInstallStatus.UNINSTALLED_BY_MDM;
							} else {
								correctStatus = AppInstallStatus.UNINSTALLED_BY_USER;
							}
						}
					}
					// Stored as the enum ordinal, so reordering AppInstallStatus constants changes
					// how values already stored are read.
					accountStore.setReportingStatus(app.getId(),correctStatus.ordinal());
				}
			}
		}
	}

	public void onPackageChanged(final String packageName, final String componentName){
		if(isUsingNewCatalog()){
			AppPackageHandler.getInstance().deleteAppDownload(packageName, componentName);
		} else {
			ControlApplication.getInstance().getSchedulerHelper().onPackageChanged(packageName, componentName);
		}
	}

	public void startInstall(AgentSettings agentSetting) {
		// Only the new catalog starts installs here; on the old one the call does nothing.
		if(isUsingNewCatalog()) {
			AppUtils.startInstall(agentSetting);
		}
	}

	public void cancelInstall(String packageName) {
		// Only the new catalog cancels installs here; on the old one the call does nothing.
		if(isUsingNewCatalog()) {
			AppUtils.cancelInstall(packageName);
		}
	}

	/**
	 * Tells whether a selective wipe should remove only corporate apps.
	 *
	 * @return true if in selective wipe but not all apps must be removed
	 */

	public boolean shouldRemoveOnlyCorpApps() {
		// True only when a wipe reason exists, that reason is not SHARED_DEVICE_SIGNED_OUT, and
		// the device is managed; a signed-out shared device gives false even when managed.
		SelectiveWipeReasons reason = SelectiveWipeHelper.getSelectiveWipeReason();
		final boolean res = (reason != null
				&& reason != SelectiveWipeReasons.SHARED_DEVICE_SIGNED_OUT
				&& DeviceOwnerUtils.isManagedDevice());
		FileLogger.logInfoMessages(TAG, "Selective Wipe - should only remove corp apps : " + res);
		return res;
	}
	public void setNetworkRestricted(final boolean isNetworkRestricted) {
		// Has effect only on the new catalog.
		if (isUsingNewCatalog()) {
			AppUtils.setNetworkRestricted(isNetworkRestricted);
		}
	}
	public void clearAppData(String packageName) {
		// Has effect only on the new catalog.
		if (isUsingNewCatalog()) {
			AppUtils.clearAppData(packageName);
		}
	}

	/** Stores the install status reported for the package in the bundle.
	 *
	 * @param requestStatus
	 *            AppInstallRequest
	 * @param bundle
	 *            Bundle containing the packageName
	 */
	public void onInstallResult(final AppInstallRequest requestStatus, final Bundle bundle) {
		// Returns without effect for a null bundle, a null status, or the old catalog.
		if (bundle == null || requestStatus == null || !isUsingNewCatalog()) {
			return;
		}
		AppInstallStatus status = null;
		// The package name comes from the INSTALL_PACKAGE_ID extra; without it nothing is stored.
		final String packageName = bundle.getString("INSTALL_PACKAGE_ID", null);
		if (packageName != null) {
			switch (requestStatus) {
			case INSTALLED:
				status = AppInstallStatus.INSTALLED;
				break;

			case FAILED_OEM_API:
				status = AppInstallStatus.INSTALLATION_FAILED_OEM_API_FAILED;
				break;
			case FAILED_NOT_COMPATIBLE:
				status = AppInstallStatus.INSTALLATION_FAILED_NOT_COMPATIBLE;
				break;

			case USER_ACTION_PENDING:
				status = AppInstallStatus.USER_ACTION_PENDING;
				break;
			case FAILED_OTHER:
				status = AppInstallStatus.INSTALLATION_FAILED_OTHER;
				break;
			// Any other request status leaves status null, so the stored install status is not
			// touched.
			default:
				break;
			}
			if (status != null) {
				// Written by ordinal, so the order of AppInstallStatus constants must stay stable
				// for stored values to keep their meaning.
				AppComponent.getInstance().getAppStatusStore().setInstallStatus(packageName, status.ordinal());
			}

		}
	}

	public void resetCatalog() {
		ControlApplication application = ControlApplication.getInstance();
		// The new catalog resets all stores through AppStoreManager; the old one clears its
		// catalog store.
		if (isUsingNewCatalog()) {
			AppStoreManager.getInstance().resetStores(application);
		} else {
			ControlApplication.instance.getSettingsManager().getAppCatalogStore().clear();
		}
	}

	public boolean hasPendingUpdates() {
		if (isUsingNewCatalog()) {
			return AppStoreManager.getInstance().getAccountStore().hasPendingUpdates();
		} else {
			return ControlApplication.getInstance().getSettingsManager().getAppCatalogStore().hasPendingUpdates();
		}
	}

	public boolean hasInstalledApps(final List<String> installedAppPackages) {
		if (isUsingNewCatalog()) {
			return AppStoreManager.getInstance().getAccountStore().hasInstalledApps(installedAppPackages);
		} else {
			return ControlApplication.getInstance().getSettingsManager().getAppCatalogStore().hasPendingUpdates();
		}
	}

	public boolean hasAvailableUpdates() {
		if (isUsingNewCatalog()) {
			return AppStoreManager.getInstance().getAccountStore().hasPendingUpdates();
		} else {
			return ControlApplication.getInstance().getSettingsManager().getAppCatalogStore().hasAvailableUpdates();
		}
	}

	public boolean hasAppsToInstall() {
		if (isUsingNewCatalog()) {
			return AppStoreManager.getInstance().getAccountStore().hasAppsToInstall();
		} else {
			return ControlApplication.getInstance().getSettingsManager().getAppCatalogStore().hasAppsToInstall();
		}
	}

	public void clearInstallTried() {
		// On the old catalog only a log line is written.
		if (isUsingNewCatalog()) {
			AppStoreManager.getInstance().getAccountStore().clearInstallTried();
		} else {
			FileLogger.logDebugMessages(TAG, "Not clearing install tried for old App catalog");
		}
	}

	public void refreshCatalog() {
		// Resets AppStoreManager whichever catalog is active; unlike resetCatalog, it does not
		// consult isUsingNewCatalog.
		AppStoreManager.getInstance().reset();
	}

	public List<? extends AgentSettings> getInstalledApps() {
		if (isUsingNewCatalog()) {
			return AppStoreManager.getInstance().getAccountStore().getInstalledApps();
		} else {
			return ControlApplication.getInstance().getSettingsManager().getAppCatalogStore().getInstalledApps();
		}
	}

	public Set<String> getAppIdSet() {
		if (isUsingNewCatalog()) {
			return AppStoreManager.getInstance().getAccountStore().getAppIds();
		} else {
			return ControlApplication.getInstance().getSettingsManager().getAppCatalogStore().getAppIds();
		}
	}

	public List<? extends AgentSettings> getFeaturedApps() {
		if (isUsingNewCatalog()) {
			return AppStoreManager.getInstance().getAccountStore().getFeaturedApps();
		} else {
			return ControlApplication.getInstance().getSettingsManager().getAppCatalogStore().getFeaturedApps();
		}
	}

	public Intent getLaunchIntent(Context context, Bundle savedInstanceState) {

		if( isUsingNewCatalog()) {
			// Opens the detail page only when the saved state has NAVIGATE_TO_APP_DETAIL set to
			// true and carries intent_app_id. The app for that page is looked up in
			// BundleRepository, not in the account store.
			if(savedInstanceState!=null && savedInstanceState.getBoolean("NAVIGATE_TO_APP_DETAIL",false) && savedInstanceState.containsKey("intent_app_id")) {
				//Navigate directly to the app detail page
				final String appId = savedInstanceState.getString("intent_app_id");
				final Intent intent = AppDetailActivity.createIntent(context, BundleRepository.getInstance().getAppById(appId));
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				return intent;
			} else {
				if (AppUtils.isHomeCatalogEnabled()) {
					Intent intent = new Intent(context, HomeAppCatalogActivity.class);
					// Saved state is forwarded whole under EXTRA_FRAGMENT_BUNDLE with the
					// NAVIGATE_DIRECT action; without saved state the activity gets a plain
					// intent.
					if (savedInstanceState != null) {
						intent.setAction("com.zalrenex.maas360.android.control.NAVIGATE_DIRECT");
						intent.putExtra("EXTRA_FRAGMENT_BUNDLE", savedInstanceState);

					}
					return intent;
				} else {
					return AppListActivity.createIntentFromFields(context, context.getResources().getString(StringResourceIds2.title_apps),0);
				}
			}

		} else {
			// The old catalog always opens OldAppCatalogActivity and forwards saved state in the
			// same way as the home catalog path.
			Intent intent = new Intent(context, OldAppCatalogActivity.class);
			if (savedInstanceState != null) {
				intent.setAction("com.zalrenex.maas360.android.control.NAVIGATE_DIRECT");
				intent.putExtra("EXTRA_FRAGMENT_BUNDLE", savedInstanceState);
			}
			return intent;
		}	
	}
	
	/**
	 * Parses MIGRATION_STATE from the session store on every call. A null or empty value gives 0.
	 * A non-numeric value, or any exception from the store, is logged and also gives 0. For
	 * example, "2" gives 2 and "x" gives 0.
	 */
	public int getMigrationState() {
	    int migrationState  = 0;
        try {
            final String migrationStateStr = AppStoreManager.getInstance().getSessionStore().getValue("MIGRATION_STATE");
            if (!TextUtils.isEmpty(migrationStateStr)) {
                return Integer.parseInt(migrationStateStr);
            }
        } catch (Exception e) {
            FileLogger.logErrorMessages(TAG, e.toString());
        }
        return migrationState;
	}

	public ImageSource createAppMedia(String appId, String extension) {
		ControlApplication application = ControlApplication.getInstance();
		// Looks the tag up in the active store and wraps the hit in that store's post-processor
		// type with the extension; an unknown tag is logged and gives null.
		if (isUsingNewCatalog()) {
			AppEntry entry = AppStoreManager.getInstance().getAccountStore().getAppByTag(appId);
			if (entry == null) {
				FileLogger.logErrorMessages(TAG, "Got null app for tag ", appId);
				return null;
			}
			return new AppDownloadPostProcessor(application, entry, extension);
		} else {
			StoreApp storeApp = application.getSettingsManager().getAppCatalogStore().getMediaByTag(appId);
			if (storeApp == null) {
				FileLogger.logErrorMessages(TAG, "Got null corporate media for tag ", appId);
				return null;
			}
			return new DownloadPostProcessor(storeApp, extension);
		}
	}

	public AgentSettings getAppByTag(String appId) {
		if (isUsingNewCatalog()) {
			return AppStoreManager.getInstance().getAccountStore().getAppByTag(appId);
		} else {
			return ControlApplication.getInstance().getSettingsManager().getAppCatalogStore().getMediaByTag(appId);
		}
	}

	public String getAppString(String appId) {
		if (isUsingNewCatalog()) {
			return AppStoreManager.getInstance().getAccountStore().getAppString(appId);
		} else {
			return ControlApplication.getInstance().getSettingsManager().getAppCatalogStore().getAppString(appId);
		}
	}

	public List<? extends AgentSettings> getAppsByCategory(final String category) {
		if (isUsingNewCatalog()) {
			return AppStoreManager.getInstance().getAccountStore().getAppsByCategory(category);
		} else {
			return ControlApplication	.getInstance()
										.getSettingsManager()
										.getAppCatalogStore()
										.getAppsByCategory(category);
		}
	}

	public List<? extends AgentSettings> getAppsByType(final String type) {
		if (isUsingNewCatalog()) {
			return AppStoreManager.getInstance().getAccountStore().getAppsByType(type);
		} else {
			return ControlApplication.getInstance().getSettingsManager().getAppCatalogStore().getAppsByType(type);
		}
	}

	public List<? extends AgentSettings> getAppsForUpdate() {
		if (isUsingNewCatalog()) {
			return AppStoreManager.getInstance().getAccountStore().getAppsForUpdate();
		} else {
			return ControlApplication.getInstance().getSettingsManager().getAppCatalogStore().getAppsForUpdate();
		}
	}

	public List<? extends AgentSettings> getQueuedApps() {
		if (isUsingNewCatalog()) {
			return AppStoreManager.getInstance().getAccountStore().getQueuedApps();
		} else {
			return ControlApplication.getInstance().getSettingsManager().getAppCatalogStore().getQueuedApps();
		}
	}

	public List<? extends AgentSettings> getVisibleApps() {
		if (isUsingNewCatalog()) {
			AppRepository store = AppStoreManager.getInstance().getAccountStore();
			// When shouldRemoveOnlyCorpApps is true, only corporate visible apps are returned; the
			// old catalog never consults it.
			if (shouldRemoveOnlyCorpApps()) {
				return store.getCorporateVisibleApps();
			} else {
				return store.getVisibleApps();
			}
		} else {
			return ControlApplication.getInstance().getSettingsManager().getAppCatalogStore().getVisibleApps();
		}
	}

	public List<? extends AgentSettings> getPendingInstalls() {
		if (isUsingNewCatalog()) {
			return AppStoreManager.getInstance().getAccountStore().getPendingInstalls();
		} else {
			return ControlApplication.getInstance().getSettingsManager().getAppCatalogStore().getPendingInstalls();
		}
	}

	public List<? extends AgentSettings> getAppsByPackage(final String packageName) {
		if (isUsingNewCatalog()) {
			return AppStoreManager.getInstance().getAccountStore().getAppsByPackage(packageName);
		} else {
			return	ControlApplication	.getInstance()
										.getSettingsManager()
										.getAppCatalogStore()
										.getAppsByPackage();
		}
	}
	public AgentSettings getAppById(final String appId) {
		if (isUsingNewCatalog()) {
			return AppStoreManager.getInstance().getAccountStore().getAppById(appId);
		} else {
			return ControlApplication.getInstance().getSettingsManager().getAppCatalogStore().getAppById(appId);
		}
	}

	public List<String> getAppIdentifiers() {
		// Collects the package names of apps awaiting update from the account store and keeps
		// duplicates. On the old catalog the list comes back empty.
		List<String> packageNames = new ArrayList<String>();
		if(isUsingNewCatalog()) {
			for(final AppEntry app : AppStoreManager.getInstance().getAccountStore().getAppsForUpdate()) {
				packageNames.add(app.getPackageName());
			}
		}
		return packageNames;
	}

	public CatalogManager getAppStore() {
		// Reads the raw setting and migration state rather than relying on isUsingNewCatalog
		// alone. State 1 or the setting on gives AppCatalogManager; otherwise the result is
		// AppCatalogManager5. Example: with the setting on and state 1, this returns
		// AppCatalogManager while isUsingNewCatalog returns false.
		if (getMigrationState() == 1 || application.getSettings().getAppCatalogSettings().isNewAppCatalogEnabled() ) {
			return AppCatalogManager.getExistingInstance();
		} else if (getMigrationState() == 2) {
			return AppCatalogManager5.getInstance();
		} else if (isUsingNewCatalog()) {
			return AppCatalogManager.getExistingInstance();
		} else {
			return AppCatalogManager5.getInstance();
		}
	}
}
