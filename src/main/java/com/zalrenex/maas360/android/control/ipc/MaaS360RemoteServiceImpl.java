/*
 * Serves the binder remote service that managed first-party packages and SDK-integrated apps call.
 * Each call identifies the calling package and looks up that package's shared secret. It then
 * either answers with policy, device, gateway or config data encrypted under that secret, or acts
 * on a request decoded with it. Apps obtain a secret by authenticating through executeCommand or
 * queryItems, which run authenticateApp's ordered checks, and then through transformBytes, which
 * sets the key. A static per-package cache in front of the secret store is shared by all calls,
 * and most calls also wait for the secure container to be ready.
 */
package com.zalrenex.maas360.android.control.ipc;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import keys.IpcKeys;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.ui.MaaS360WebsiteAuthActivity;
import com.zalrenex.maas360.android.control.ui.PromptUserForUntrustedCertActivity;
import com.zalrenex.maas360.android.ipc.model.Event;
import com.zalrenex.maas360.android.ipc.model.packageValidation.PackageValidationData;
import com.zalrenex.maas360.android.ipc.model.v1.KioskAppItem;
import com.zalrenex.maas360.android.ipc.model.v1.MaaS360AppConfig;
import com.zalrenex.maas360.android.ipc.model.v1.MaaS360BrowserAppConfig;
import com.zalrenex.maas360.android.ipc.model.v1.MaaS360CertPinningInfo;
import com.zalrenex.maas360.android.ipc.model.v1.MaaS360Context;
import com.zalrenex.maas360.android.ipc.model.v1.MaaS360DeviceIdentityAttributes;
import com.zalrenex.maas360.android.ipc.model.v1.MaaS360DeviceNetworkState;
import com.zalrenex.maas360.android.ipc.model.v1.MaaS360DeviceSecurityInfo;
import com.zalrenex.maas360.android.ipc.model.v1.MaaS360DocsAppConfig;
import com.zalrenex.maas360.android.ipc.model.v1.MaaS360DocsEnabledServices;
import com.zalrenex.maas360.android.ipc.model.v1.MaaS360DocsRegionalGatewayStatus;
import com.zalrenex.maas360.android.ipc.model.v1.MaaS360DocsRootShareConfig;
import com.zalrenex.maas360.android.ipc.model.v1.MaaS360DocsUploadInfo;
import com.zalrenex.maas360.android.ipc.model.v1.MaaS360FirstPartyAppContext;
import com.zalrenex.maas360.android.ipc.model.v1.MaaS360GatewayConnectionInfo;
import com.zalrenex.maas360.android.ipc.model.v1.MaaS360GatewayGuid;
import com.zalrenex.maas360.android.ipc.model.v1.MaaS360IPCEncryptionInfo;
import com.zalrenex.maas360.android.ipc.model.v1.MaaS360KioskAppConfig;
import com.zalrenex.maas360.android.ipc.model.v1.MaaS360PIMAppConfig;
import com.zalrenex.maas360.android.ipc.model.v1.MaaS360Policy;
import com.zalrenex.maas360.android.ipc.model.v1.MaaS360RemoveMDMControlStatus;
import com.zalrenex.maas360.android.ipc.model.v1.MaaS360SSOTime;
import com.zalrenex.maas360.android.ipc.model.v1.MaaS360SelectiveWipeStatus;
import com.zalrenex.maas360.android.ipc.model.v1.MaaS360SupportInfo;
import com.zalrenex.maas360.android.ipc.model.v1.MaaS360UserCustomAttribute;
import com.zalrenex.maas360.android.ipc.model.v1.MaaS360UserInfo;
import com.zalrenex.maas360.android.ipc.model.v1.MaaS360WebSiteCredPromptParam;
import com.zalrenex.maas360.android.ipc.util.SelectiveWipeReasons;
import com.zalrenex.maas360.android.webservices.resources.v10.apps.MaaSSupportInfoDetail;
import com.zalrenex.maas360.mobilethreatdetection.policy.MTDIndicatorType;
import com.zalrenex.maas360.mobilethreatdetection.policy.MTDPolicy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.BadPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccessHelper;
import unnamed.AccountConfig;
import unnamed.ActionMessageHandler2;
import unnamed.AnalyticsStore;
import unnamed.AppCatalogManager4;
import unnamed.AppComponent;
import unnamed.AppCompliancePolicy;
import unnamed.AppPackageHelper;
import unnamed.Base64Codec2;
import unnamed.CertificateEntry;
import unnamed.CertificateStore;
import unnamed.CipherHelper;
import unnamed.ComplianceChecker;
import unnamed.ComplianceMarkers;
import unnamed.ComplianceState;
import unnamed.ComplianceState2;
import unnamed.ConfigEntry;
import unnamed.ConfigFileManager;
import unnamed.ConfigItem;
import unnamed.ContainerAuthManager;
import unnamed.ContainerInfo;
import unnamed.ContainerManager;
import unnamed.ContainerSettings;
import unnamed.ControlMessageHandler2;
import unnamed.ControlUtils;
import unnamed.CredentialRecord;
import unnamed.DataMigrationManager;
import unnamed.DecryptingInputStream2;
import unnamed.DecryptionParams;
import unnamed.DeviceControlState;
import unnamed.DevicePolicy;
import unnamed.DeviceUtils2;
import unnamed.DirectoryType;
import unnamed.DownloadManager;
import unnamed.DownloadState;
import unnamed.DownloadTask2;
import unnamed.EncryptedStreamFormat;
import unnamed.EventFactory;
import unnamed.ExceptionWithDetails;
import unnamed.FeatureFlags;
import unnamed.FileCategory;
import unnamed.FileLogger;
import unnamed.GatewayConnector;
import unnamed.GatewayInfo;
import unnamed.HttpClientFactory;
import unnamed.IMaaS360RemoteService;
import unnamed.IntentScheduler;
import unnamed.IoCompat;
import unnamed.KeyEntry;
import unnamed.KeyProvider2;
import unnamed.KeyProvider2Holder;
import unnamed.KeyRecord;
import unnamed.KioskAppItems;
import unnamed.KioskPackageResolver;
import unnamed.ListJoiner;
import unnamed.LocationTimePolicy;
import unnamed.MaasStatus;
import unnamed.MtdFacade;
import unnamed.ObjectUtils2;
import unnamed.PackageUtilsRegistry;
import unnamed.ParcelableDecoder;
import unnamed.PasscodeComplianceHelper;
import unnamed.PermissionPolicy;
import unnamed.PersonaPolicy2;
import unnamed.PinningCertLoader;
import unnamed.PlaceholderUtils2;
import unnamed.SecureStorage;
import unnamed.SelectiveWipeHandler;
import unnamed.SelectiveWipeHelper;
import unnamed.ServiceManager;
import unnamed.ServiceMessageHandler;
import unnamed.SettingsStore2;
import unnamed.SettingsStore7;
import unnamed.StatusFlags;
import unnamed.SyncSession;
import unnamed.ThreadMessenger;
import unnamed.TimebombManager2;
import unnamed.ToggleState;
import unnamed.ValueSetRegistry;

/**
 * The instance keeps no fields of its own; the calling package is read afresh in each call, and
 * all shared state lives in the static fields below.
 */
public class MaaS360RemoteServiceImpl extends IMaaS360RemoteService.Stub {

	private static final String LOG_TAG = MaaS360RemoteServiceImpl.class
			.getSimpleName();
	/**
	 * These fields are resolved once when the class loads, so ControlApplication.getInstance()
	 * must already return the application object by then; the secret store and app settings are
	 * read from it in the same step.
	 */
	private static final ControlApplication controlApplication = ControlApplication
			.getInstance();
	/**
	 * Persistent store of per-package shared secrets together with the SDK version each was issued
	 * for. resolveSharedSecret reads it, authenticateApp inserts or updates entries, and
	 * transformBytes writes new keys.
	 */
	private static final KeyProvider2 sharedSecretStore = controlApplication
			.getSettingsManager().getSharedSecretStore();
	private static final SettingsStore7 appSettings = controlApplication.getSettingsManager().getAppSettings();

	/**
	 * Per-package cache of entries read from sharedSecretStore, filled only with entries whose key
	 * is non-empty. authenticateApp and transformBytes remove the caller's entry, so the next
	 * lookup re-reads the store and sees a new key or SDK version.
	 */
	private static final HashMap<String, KeyEntry> sharedSecretCache = new HashMap<String, KeyEntry>();
	
	/**
	 * Encrypts each entry's bytes with secretKey under the given version and keeps the input
	 * order, so index i of the result matches index i of entries. A null or empty list, or a null
	 * or empty key, gives null rather than an empty list.
	 */
	private List<String> encryptStrings(List<String> entries, byte[] secretKey, int secretVersion) {
		if (entries == null || entries.size() == 0 || secretKey == null || secretKey.length == 0) {
			return null;
		}
		List<String> encryptedValues = new ArrayList<String>();
		for (String next : entries) {
			encryptedValues.add(EventFactory.encryptToString(secretKey, next.getBytes(), secretVersion));
		}
		return encryptedValues;		
	}
	
	/**
	 * Runs off the binder thread so the caller is not held while its stored app data is reset.
	 * authenticateApp starts it only when the SDK app store does not yet hold the package; the
	 * package is first registered with ContainerManager, then its data is reset.
	 */
	private void purgeAppDataAsync(final String callingPackage) {
		AsyncTask<Void, Void, Void> vaultPurgeTask = new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				ContainerManager.addSdkApp(callingPackage);
				getControlApplication().getVaultHelper().getSdkAppStore()
					.resetAppData(callingPackage);
				return null;
			}
		};
		vaultPurgeTask.execute((Void) null);
	}
	
	/**
	 * Returns the method name of the frame at index 3 of the given trace; it is used only in
	 * resolveSharedSecret's debug log. A null trace, or one with fewer than four frames, gives the
	 * fixed fallback text instead.
	 */
	private static String getCallingMethodName(StackTraceElement[] stackTrace) {
		if (stackTrace != null && stackTrace.length >= 4) {
			return stackTrace[3].getMethodName();
		}
		return "Cannot find calling method in stack trace";
	}

	/**
	 * Asks AppPackageHelper for the package behind the current binder call. Each call re-reads it,
	 * and nothing caches it across calls.
	 */
	private static String getCallerPackageName() {
		return AppPackageHelper.getCallingPackageName(controlApplication);
	}

	/**
	 * Looks up the caller's shared secret in the static cache first, then in sharedSecretStore,
	 * caching the store entry only when its key is non-empty. Only a managed package gets past the
	 * gate, or any caller while policy is enabled. Otherwise, or when no non-empty key exists, it
	 * logs and returns null, which the public methods treat as not authenticated.
	 */
	private KeyEntry resolveSharedSecret() {
		String callerPackageName = getCallerPackageName();
		if (FileLogger.isDebugEnabled()) {
			String msgs[] = {"Request from : ", callerPackageName, " for : ", getCallingMethodName(Thread.currentThread().getStackTrace())};
			FileLogger.logDebugMessages(LOG_TAG, msgs);
		}
		
		Context context = controlApplication;
		if (AppPackageHelper.isManagedPackage(callerPackageName, context.getPackageName()) || controlApplication.isPolicyEnabled()) {
			KeyEntry sharedSecret = sharedSecretCache.get(callerPackageName);
			String sharedSecretValue = sharedSecret == null ? null : sharedSecret.getKey();
			// A cached entry with an empty key counts as a miss, so the store is consulted again
			// instead of an unusable entry being returned.
			if (TextUtils.isEmpty(sharedSecretValue)) {
				sharedSecret = sharedSecretStore.getKeyEntry(callerPackageName);
				sharedSecretValue = sharedSecret == null ? null : sharedSecret.getKey();
				if (TextUtils.isEmpty(sharedSecretValue)) {
					FileLogger.logWarningMessages(LOG_TAG, "No shared secret for: ", callerPackageName);
					return null;
				} else { //update the cache
					sharedSecretCache.put(callerPackageName, sharedSecret);
				}
			}
			return sharedSecret;
		} else {
			FileLogger.logErrorMessages(LOG_TAG, "MaaS is not enrolled/activated");
			return null;
		}
	}

	/**
	 * A missing entry maps to version 0, so callers can pass the result straight to EventFactory
	 * without a null check.
	 */
	private int getSecretVersion(KeyEntry sharedSecret) {
		return sharedSecret == null ? 0 : sharedSecret.getSdkVersion();
	}

	/**
	 * Collapses a missing entry and an empty key into null; public methods test this result to
	 * decide whether the caller is authenticated.
	 */
	private String getSecretKey(KeyEntry sharedSecret) {
		return sharedSecret == null ? null : TextUtils.isEmpty(sharedSecret
				.getKey()) ? null : sharedSecret.getKey();
	}
	
	/**
	 * Rewrites newer status codes into ones older SDK clients know. For SDK version 500 or lower,
	 * SHARED_USER_NOT_SIGNED_IN becomes MAAS_CONTAINER_BLOCKED, and
	 * WORKPLACE_SDK_INTEGRATION_NOT_ENABLED or POLICY_NOT_AVAILABLE become AUTHENTICATION_FAILED.
	 * Any other status passes through unchanged.
	 */
	private MaasStatus adjustAuthStatus(MaasStatus errorStatus, int sdkVersion) {
		if (sdkVersion <= 500) {
			// Map statuses for older SDK versions
			if (errorStatus == MaasStatus.SHARED_USER_NOT_SIGNED_IN) {
				return MaasStatus.MAAS_CONTAINER_BLOCKED;
			}
			
			if (errorStatus == MaasStatus.WORKPLACE_SDK_INTEGRATION_NOT_ENABLED) {
				return MaasStatus.AUTHENTICATION_FAILED;
			}

			if (errorStatus == MaasStatus.POLICY_NOT_AVAILABLE) {
				return MaasStatus.AUTHENTICATION_FAILED;
			}
		}

		// This rule applies to every version below 532, not only to 500 or lower. Example: a 510
		// client gets AUTHENTICATION_FAILED for APP_SIGNATURE_INVALID but still receives
		// SHARED_USER_NOT_SIGNED_IN unchanged. A 532 client gets both signature statuses
		// unchanged.
		if ((errorStatus == MaasStatus.APP_SIGNATURE_INVALID ||
				errorStatus == MaasStatus.APP_SIGNATURE_VALIDATION_PENDING) &&
				sdkVersion < 532) {
			return MaasStatus.AUTHENTICATION_FAILED;
		}
		
		return errorStatus;
	}

	/**
	 * Handles Docs reporting a finished upgrade; only extras[0] is read, and it names which
	 * upgrade completed. An empty array does nothing beyond the two log lines, and an unrecognised
	 * marker is logged together with the whole array.
	 */
	private void handleDocsUpgrade(String[] extras) {

		FileLogger.logInfoMessages(LOG_TAG,
				"onFirstPartyAppUpgradeComplete: Docs ");
		FileLogger.logUpgrade(LOG_TAG,
				"onFirstPartyAppUpgradeComplete: Docs ");
		
		if (extras.length > 0) {
    		if ("DOCS_510_UPGRADE".equals(extras[0])) {
    			FileLogger.logInfoMessages(LOG_TAG, "5.10 upgrade completed for Docs");
    			FileLogger.logUpgrade(LOG_TAG, "5.10 upgrade completed for Docs");
    			
    			DataMigrationManager.cleanupDocsData();
    			
    		} else if ("DOCS_500_UPGRADE".equals(extras[0])) {
    			FileLogger.logInfoMessages(LOG_TAG, "5.00 upgrade completed for Docs");
    			FileLogger.logUpgrade(LOG_TAG, "5.00 upgrade completed for Docs");
    			
    			DataMigrationManager.dropEmailAttachmentTable(controlApplication);
    			DataMigrationManager.deleteLegacyCorpDocsData(controlApplication);
    			
    		} else { //unknown extra received
    			FileLogger.logErrorMessages(LOG_TAG, "Unknown extras in Docs upgrade completed " + Arrays.toString(extras));
    			FileLogger.logUpgrade(LOG_TAG, "Unknown extras in Docs upgrade completed " + Arrays.toString(extras));
    		}
		}
	}

	/**
	 * Clears data held for the PIM app after it reports its upgrade. This covers databases with
	 * their companion files, attachment folders and zips, stored config and preference files, and
	 * the EMAIL file category. A file that is already missing makes delete return false, and the
	 * cleanup goes on. The method ends by posting SET_PIM_POLICY and setting
	 * PIM_510_UPGRADE_COMPLETE.
	 */
	private void handlePimUpgrade() {
		FileLogger.logInfoMessages(LOG_TAG, "Start: PIM Upgrade finished");
		// delete the db files
		Context context = controlApplication;
		// SQLite in write-ahead-log mode keeps -shm and -wal files next to each database, so all
		// three names are deleted for each of the six databases.
		boolean deleted = context.getDatabasePath("EmailProvider.db").delete();
		deleted = context.getDatabasePath("EmailProvider.db-shm").delete();
		deleted = context.getDatabasePath("EmailProvider.db-wal").delete();
		deleted = context.getDatabasePath(
				"EmailProviderBody.db").delete();
		deleted = context.getDatabasePath(
				"EmailProviderBody.db-shm").delete();
		deleted = context.getDatabasePath(
				"EmailProviderBody.db-wal").delete();
		deleted = context.getDatabasePath("calendar.db").delete();
		deleted = context.getDatabasePath("calendar.db-shm").delete();
		deleted = context.getDatabasePath("calendar.db-wal").delete();
		deleted = context.getDatabasePath("contacts2.db").delete();
		deleted = context.getDatabasePath("contacts2.db-shm").delete();
		deleted = context.getDatabasePath("contacts2.db-wal").delete();
		deleted = context.getDatabasePath("profile.db").delete();
		deleted = context.getDatabasePath("profile.db-shm").delete();
		deleted = context.getDatabasePath("profile.db-wal").delete();
		deleted = context.getDatabasePath(
				"EmailProviderBackup.db").delete();
		deleted = context.getDatabasePath(
				"EmailProviderBackup.db-shm").delete();
		deleted = context.getDatabasePath(
				"EmailProviderBackup.db-wal").delete();
		// delete the attachments
		File DATABASE_DIRECTORY = context.getDatabasePath(
				"EmailProvider.db").getParentFile();
		// Attachment folders sit beside the databases and end in .db_att. Each one is removed
		// through IoCompat.deleteFile, so an IOException on one folder is logged and the loop
		// continues with the next.
		File[] files = DATABASE_DIRECTORY.listFiles(new FilenameFilter() {

			@Override
			public boolean accept(File dir, String filename) {
				return filename.endsWith(".db_att");
			}
		});
		for (File file : files) {
			try {
				FileLogger.logInfoMessages(LOG_TAG,
						"Deleting attachment directory:" + file);
				IoCompat.deleteFile(file);
			} catch (IOException e) {
				FileLogger.logError(LOG_TAG, e);
			}
		}

		// These per-app files live under the files directory reached through getFileStreamPath.
		deleted = context.getFileStreamPath("deviceName").delete();
		deleted = context.getFileStreamPath(
				"secureMailUserCertOverrides.config").delete();
		deleted = context.getFileStreamPath(
				"secureMailUserHostnameOverrides.config").delete();

		// SharedPreferences files are kept as XML under dataDir/shared_prefs, so the PIM
		// preference files are deleted by path.
		File prefsDir = new File(ControlApplication.getInstance()
				.getApplicationInfo().dataDir, "shared_prefs");
		File mainPrefs = new File(prefsDir, "AndroidMail.Main.xml");
		File calPrefs = new File(prefsDir,
				"com.zalrenex.maas360.calendar_preferences.xml");
		deleted = mainPrefs.delete();
		deleted = calPrefs.delete();

		// delete backup attachments zips
		files = ControlApplication.getInstance().getFilesDir()
				.listFiles(new FilenameFilter() {

					@Override
					public boolean accept(File dir, String filename) {
						return filename.endsWith(".db_att.zip");
					}
				});

		// Zipped attachment backups ending in .db_att.zip sit in the files directory; unlike the
		// folders above, each result is logged with its deleted flag.
		for (File file : files) {
			deleted = file.delete();
			FileLogger.logInfoMessages(LOG_TAG,
					"Deleting attachment file:" + file
							+ " deleted: " + deleted);
		}

		controlApplication.getSettingsManager().getFileStore()
				.deleteFiles(FileCategory.EMAIL);
		// The PIM policy is re-applied through the ActionMessageHandler2 queue before the
		// completion flag is written. The flag is therefore set only after every cleanup step
		// above has run without throwing.
		ThreadMessenger.post("SET_PIM_POLICY", ActionMessageHandler2.class.getSimpleName());
		FileLogger.logInfoMessages(LOG_TAG, "End: PIM Upgrade finished");
		controlApplication.getSettingsManager().getAppSettings()
				.putBoolean("PIM_510_UPGRADE_COMPLETE", true);
	}
	
	/**
	 * Checks whether a workplace app is allowed to access the container.
	 */
	private boolean isWorkplaceAppAllowed(String callerPackageName) {

		// An unrestricted workplace lets every caller in. Otherwise the caller must be on the
		// policy server whitelist or the SDK whitelist. When the app catalog whitelist is enabled,
		// being one of the app catalog's managed packages is also enough; anything else returns
		// false.
		if (!controlApplication.getSettings().getWorkplaceSettings()
				.isAccessRestricted()) {
			FileLogger.logDebugMessages(LOG_TAG, "Access to workplace is not restricted");
			return true;
		}

		List<String> policyServerWhitelist = controlApplication.getSettings().getWorkplaceSettings()
				.getWhitelistedApps();
		List<String> sdkWhitelist = controlApplication.getSettings().getWorkplaceSettings()
				.getSdkWhitelistedApps();

		if (policyServerWhitelist.contains(callerPackageName)
				|| sdkWhitelist.contains(callerPackageName)) {
			FileLogger.logDebugMessages(LOG_TAG, callerPackageName,
					": Workplace app is whitelisted, allowing access.");
			return true;
		} else if (controlApplication.getSettings().getWorkplaceSettings()
				.isAppCatalogWhitelistEnabled()) {
			// The catalog lookup runs with this process's binder identity. The caller's identity
			// is restored in finally, so an exception in the lookup still leaves the identity
			// correct for the rest of the call.
			long identity = Binder.clearCallingIdentity();
			try {
				if (AppCatalogManager4.getInstance().getManagedPackages()
						.contains(callerPackageName)) {
					FileLogger.logDebugMessages(LOG_TAG, callerPackageName,
							": AppCatalog app is whitelisted, allowing access.");
					return true;
				}
			} finally {
				Binder.restoreCallingIdentity(identity);
			}

		}

		return false;
	}
	
	/**
	 * Splits a comma list, drops items that are empty before trimming, and trims the rest.
	 * Example: "a.com, b.com,,c.com" gives [a.com, b.com, c.com].
	 */
	private List<String> splitCommaList(String value) {
		List<String> strings = new ArrayList<String>();
		
		String[] items = value.split(",");
		for (String item : items) {
			if (!(TextUtils.isEmpty(item))) {
				strings.add(item.trim());
			}
		}
		
		return strings;
	}

	/**
	 * Fills pinning data for one gateway connection. Certs are gathered only when gateway pinning
	 * is on, keyed by the host of the connection URL, and proxy certs are added only when proxy
	 * pinning is on as well. The enabled flag and both lists are set in every case, so the
	 * disabled case sends empty lists rather than nulls.
	 */
	private void populateGatewayPinning(MaaS360GatewayConnectionInfo info) {
		AccountConfig.GatewaySettings pinningSettings = controlApplication.getSettings().getGatewaySettings();
		AccountConfig.ProxySettings proxySettings = controlApplication.getSettings().getProxySettings();
		
		boolean gatewayPinningEnabled = pinningSettings.isGatewayPinningEnabled();
		boolean proxyPinningEnabled = proxySettings.isProxyPinningEnabled();
		
		List<X509Certificate> pinnedCerts = new ArrayList<X509Certificate>();
		List<X509Certificate> proxyCerts = new ArrayList<X509Certificate>();
		
		if (gatewayPinningEnabled) {
			FileLogger.logInfoMessages(LOG_TAG, "Populating gateway pinning certs for gateway: ", info.getGatewayConnectionGuid());
			long identity = Binder.clearCallingIdentity();
			try {
				String gatewayHost = ObjectUtils2.getHost(info.getGatewayConnectionUrl());
				pinnedCerts.addAll(ServiceManager.getInstance().getPinnedCerts(gatewayHost));
				if (proxyPinningEnabled) {
					FileLogger.logInfoMessages(LOG_TAG, "Populating proxy pinning certs for gateway: ", info.getGatewayConnectionGuid());
					proxyCerts.addAll(ServiceManager.getInstance().getProxyPinnedCerts());
				}
			} finally {
				Binder.restoreCallingIdentity(identity);
			}
		}
		info.setGatewayPinningEnabled(gatewayPinningEnabled);
		info.setGatewayPinningCerts(pinnedCerts);
		info.setProxyPinningCerts(proxyCerts);
	}
	
	/**
	 * Copies the enrollment setting's comma-separated host list onto the connection info. Items
	 * are not trimmed, and an empty or missing setting leaves the SSL trusted sites unset.
	 */
	private void populateSslTrustedSites(MaaS360GatewayConnectionInfo info) {
		AppComponent pv = AppComponent.getInstance();
    	String allowedSites = pv.getEnrollmentSettings().getString("whitelistedHostnameForgateway");
    	if (!TextUtils.isEmpty(allowedSites)){
    		info.setSSLTrustedSites(Arrays.asList(allowedSites.split(",")));
    	}
	}
	
	/**
	 * Saves which Docs sources the Docs app reports as available. They are written as ten boolean
	 * app settings in one putValues batch, keyed by the setting names.
	 */
	private void storeDocsEnabledServices(MaaS360DocsEnabledServices services) {
		Map values = new HashMap<String, Boolean>();
		
		values.put("CORP_DOCS_AVAILABLE", services.areCorpDocsAvailableForUI());
		values.put("SP_AVAILABLE", services.areSharepointDocsAvailableForUI());
		values.put("WFS_AVAILABLE", services.areWFSDocsAvailableForUI());
		values.put("PUBLIC_CLOUD_AVAILABLE", services.arePublicCloudDocsAvailableForUI());
		values.put("CMIS_AVAILABLE", services.areCMISDocsAvailableForUI());
		values.put("IBM_CONN_AVAILABLE", services.areIBMConnDocsAvailableForUI());
		values.put("MEG_WFS_AVAILABLE", services.areMegWfsDocsAvailableForUI());
		values.put("MEG_ISP_AVAILABLE", services.areMegIspDocsAvailableForUI());
		values.put("MEG_CMIS_AVAILABLE", services.areMegCmisDocsAvailableForUI());
		values.put("MEG_IBM_CONN_AVAILABLE", services.areMegIbmConnDocsAvailableForUI());
		
		appSettings.putValues(values);
	}
	
	/**
	 * Stores the configured and failed root share lists as joined strings. A list that joins to an
	 * empty string has its setting removed rather than stored empty, so readers see either a value
	 * or no key.
	 */
	private void storeDocsRootShares(MaaS360DocsRootShareConfig config) {
		String configuredRootShares = ListJoiner.join(config.getConfiguredRootShares());
		if (!TextUtils.isEmpty(configuredRootShares)) {
			appSettings.putString("CONFIGURED_ROOT_SHARES", configuredRootShares);
		} else {
			appSettings.remove("CONFIGURED_ROOT_SHARES");
		}
		String failedRootShares = ListJoiner.join(config.getFailedRootShares());
		if (!TextUtils.isEmpty(failedRootShares)) {
			appSettings.putString("FAILED_ROOT_SHARES", failedRootShares);
		} else {
			appSettings.remove("FAILED_ROOT_SHARES");
		}
	}
	
	/**
	 * Stores the Docs usage XML together with the upload and event timestamps in one batch; both
	 * timestamps are set to the same current time in milliseconds.
	 */
	private void storeDocsUsageXml(String usageXml) {
		String value = Long.toString(System.currentTimeMillis());
		Map values = new HashMap<String, String>();
		
		values.put("%FILE_USAGE_UPLOAD_TIME_STAMP%", value);
		values.put("%FILE_USAGE_EVENT_TIME_STAMP%", value);
		values.put("DOCS_USAGE_XML", usageXml);
		
		appSettings.putValues(values);
	}

	/**
	 * Package-level access to the shared application object; purgeAppDataAsync's background task
	 * reaches the vault through it.
	 */
	static ControlApplication getControlApplication() {
		return controlApplication;
	}
	
	/**
	 * Guards the first-party-only operations updateItems and unlockItems. The caller must be a
	 * managed, installed package with a shared secret, and extras must decode to an SSO time no
	 * older than fifteen seconds. Every failure becomes a RemoteException, rethrown through
	 * sneakyThrow because those two interface methods declare no checked exception.
	 */
	private void validateFirstPartyRequest(String callingPackageName, String[] extras) {
		try {
			Context context = controlApplication;
			if (!AppPackageHelper.isManagedPackage(callingPackageName, context.getPackageName()) || !AppPackageHelper.isAppInstalled(context, callingPackageName)) {
				FileLogger.logErrorMessages(LOG_TAG,"Invalid first party app");
				throw new RemoteException();
			}
			
			KeyEntry sharedSecret = resolveSharedSecret();
			String sharedSecretValue = getSecretKey(sharedSecret);
			if (sharedSecretValue == null) {
				FileLogger.logErrorMessages(LOG_TAG, "Shared secret not available");
				throw new RemoteException();
			}
			
			MaaS360SSOTime ssoTime = null;
			try {
				// Any decoding failure, including too few extras or a wrong key, is turned into a
				// RemoteException so the request is blocked.
				ssoTime = (MaaS360SSOTime) ParcelableDecoder
						.decodeParcelable(extras[0], extras[1], sharedSecretValue, sharedSecret.getSdkVersion());
			} catch (Exception ex) {
				// Block this call.
				FileLogger.logErrorMessages(LOG_TAG, "Data corrupt.");
				throw new RemoteException();
			}
			
			// When decoding yields null, no age check is made and validation passes.
			if (ssoTime != null) {
				long receivedTime = ssoTime.getLastActiveTime();
				long currentTime = System.currentTimeMillis();
				// The age is the current time minus the app's last active time in milliseconds,
				// with a limit of 15,000. Example: a time 9,000 ms old passes, and one 16,000 ms
				// old is rejected. A time in the future gives a negative age and passes.
				if (currentTime - receivedTime > 15 * 1000) {
					// Received time is older than 15s. Block this call.
					FileLogger.logErrorMessages(LOG_TAG, "Request timeout.");
					throw new RemoteException();
				}
			}
		} catch (Throwable thrown) {
			// Catches the RemoteExceptions thrown above, and any other throwable, and rethrows
			// each one unchanged through sneakyThrow.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Returns null when the caller passes or the check does not apply; otherwise it returns a
	 * signature status already adjusted for sdkVersion. The check applies only when the SDK
	 * whitelist contains "*" or the caller, and the policy supplies pinned signatures. In that
	 * case the caller's signature must be in the vault signature store.
	 */
	private MaasStatus checkAppSignature(String callerPackageName,
			int sdkVersion) {
		List<String> policyServerWhitelist = controlApplication
				.getSettings().getWorkplaceSettings()
				.getSdkWhitelistedApps();
		
		// No SDK whitelist means no signature requirement.
		if (policyServerWhitelist == null) {
			return null;
		}
		
		boolean checkSignature = false;
		if (policyServerWhitelist.contains("*")) {
			checkSignature = true;
		} else if (policyServerWhitelist.contains(callerPackageName)) {
			checkSignature = true;
		}
		
		if (checkSignature) {
			FileLogger.logInfoMessages(LOG_TAG,"Check for signing.");
			List<ExceptionWithDetails> pinnedSignatures = controlApplication
					.getSettings().getWorkplaceSettings()
					.getPinnedSignatures();
			if (pinnedSignatures != null) {
				String expectedSignature = controlApplication
						.getBroadcastManager().getAppSignature(
								callerPackageName);
				// When the signature is missing from the store, the counts decide the result.
				// Example: 3 pinned signatures and 2 stored ones request a cert download and
				// return APP_SIGNATURE_VALIDATION_PENDING. 3 pinned and 3 stored return
				// APP_SIGNATURE_INVALID.
				if (!controlApplication.getVaultHelper().getSignatureStore()
						.containsSignature(expectedSignature)) {
					// See if we need new certs
					if (pinnedSignatures.size() > controlApplication.getVaultHelper().getSignatureStore()
							.getCount()) {
						// Inconsistent number
						FileLogger
								.logInfoMessages(LOG_TAG,
										"Inconsistent number of certs downloaded, will trigger new download and block authentication");
						controlApplication.getTaskRunner()
								.requestSignatureCertDownload();
						return adjustAuthStatus(MaasStatus.APP_SIGNATURE_VALIDATION_PENDING, sdkVersion);
					} else {
						FileLogger.logInfoMessages(LOG_TAG, "App signature check failed for :",
								callerPackageName);
						return adjustAuthStatus(MaasStatus.APP_SIGNATURE_INVALID, sdkVersion);
					}
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Posts AGENT_TASKS_ON_SDK_AUTH to the ServiceMessageHandler queue, but only outside MDM mode
	 * and only after a successful authentication, with or without a pending key exchange. A null
	 * code or any other status does nothing. Exceptions are logged so the authentication result
	 * still reaches the caller.
	 */
	private void runSdkAuthTasks(Integer errorCode) {
		try {
			if (!ControlUtils.isMdmMode() && 
					(errorCode != null && 
						(errorCode == MaasStatus.AUTHENTICATION_SUCCESSFUL.ordinal() ||
						 errorCode == MaasStatus.AUTHENTICATION_SUCCESSFUL_KEY_EXCHANGE_NEEDED.ordinal()))) {
				
				FileLogger.logInfoMessages(LOG_TAG, "Trying heartbeat on SDK auth");
				ThreadMessenger.post("AGENT_TASKS_ON_SDK_AUTH", ServiceMessageHandler.class.getSimpleName());
			}
		} catch (Exception ex) {
			FileLogger.logErrorWithDetails(LOG_TAG, ex, "Exception while performing agent tasks");
		}
	}
	
	/**
	 * Returns whether a certificate is available, plus the device id, encrypted for the caller. A
	 * missing secret throws RemoteException.
	 */
	@Override
	public String[] getDeviceList() throws RemoteException {
		KeyEntry sharedSecret = resolveSharedSecret();
		String sharedSecretValue = getSecretKey(sharedSecret);

		if (sharedSecretValue != null) {
			// Most calls below repeat this gate. Until the container is ready, a
			// FORCE_AUTHENTICATION event for the caller is sent to this app through
			// IntentScheduler and the request is not served.
			if (!(FeatureFlags.isContainerReady())) { // Container is not ready yet. Cannot serve this request.
				IntentScheduler.broadcastToSelf(controlApplication,
						EventFactory.createEventIntent(Event.FORCE_AUTHENTICATION, getCallerPackageName()));
				return null;
			}
			boolean certAvailable = controlApplication.getCertificateStore().isCertificateAvailable();
			String currentDeviceId = controlApplication.getSecurityHelper().getDeviceId();
			MaaS360DeviceNetworkState deviceNetworkState = new MaaS360DeviceNetworkState(certAvailable, currentDeviceId);
			return EventFactory.encryptObject(sharedSecretValue, deviceNetworkState, getSecretVersion(sharedSecret));
		}
		else {
			FileLogger.logErrorMessages(LOG_TAG, "Shared secret not available");
			throw new RemoteException();
		}
	}


	/**
	 * Returns the user's name, AD group names and custom user attributes, encrypted for the
	 * caller; a missing secret returns null instead of throwing.
	 */
	@Override
	public String[] getAppList() {
		KeyEntry sharedSecret = resolveSharedSecret();
		String sharedSecretValue = getSecretKey(sharedSecret);

		if (!TextUtils.isEmpty(sharedSecretValue)) {
			if (!(FeatureFlags.isContainerReady())) { // Container is not ready yet. Cannot serve this request.
				IntentScheduler.broadcastToSelf(controlApplication,
						EventFactory.createEventIntent(Event.FORCE_AUTHENTICATION, getCallerPackageName()));
				return null;
			}
			
			List<String> groupNames = null;
			// Group names are stored as a JSON array and parsed with a Gson TypeToken for
			// List<String>. A missing or empty value, or JSON that parses to null, gives an empty
			// list, so the user info never carries a null group list.
			String adUserGroupsJson = appSettings.getValue("AD_USER_GROUP_NAMES");
			if (!TextUtils.isEmpty(adUserGroupsJson)) {
				Type type = new TypeToken<List<String>>() {}.getType();
				Gson gson = new Gson();
				groupNames = gson.fromJson(adUserGroupsJson, type);
			}
			if (groupNames == null) {
				groupNames = new ArrayList<String>();
			}
			
			String upn = DeviceUtils2.getUserName();
			String userName = DeviceUtils2.getUserName();
			Map<String, MaaS360UserCustomAttribute> userAttributes = controlApplication.getVaultHelper().getUserAttributeStore().getCustomAttributes();

			MaaS360UserInfo userInfo = new MaaS360UserInfo(upn, groupNames, userName, userAttributes);
			return EventFactory.encryptObject(sharedSecretValue, userInfo, getSecretVersion(sharedSecret));
		}
		return null;
		
	}
	
	/**
	 * Decodes the Docs regional gateway status sent by the caller and stores its enabled flag. A
	 * BadPaddingException is only logged, which leaves the status null and stores nothing; other
	 * decode failures propagate to the caller.
	 */
	@Override
	public void setPolicyList(String[] extras) throws RemoteException {
		KeyEntry sharedSecret = resolveSharedSecret();
		String sharedSecretValue = getSecretKey(sharedSecret);

		if (sharedSecretValue != null) {
			if (!(FeatureFlags.isContainerReady())) { // Container is not ready yet. Cannot serve this request.
				IntentScheduler.broadcastToSelf(controlApplication,
						EventFactory.createEventIntent(Event.FORCE_AUTHENTICATION, getCallerPackageName()));
				return;
			}
			
			MaaS360DocsRegionalGatewayStatus maaSRegionalGatewayStatus = null;
			
			try {
				maaSRegionalGatewayStatus = (MaaS360DocsRegionalGatewayStatus) ParcelableDecoder
						.decodeParcelable(extras[0], extras[1], sharedSecretValue, sharedSecret.getSdkVersion());
			} catch (BadPaddingException ex) {
				FileLogger.logErrorMessages(LOG_TAG, "Data corrupt");
			}

			if(maaSRegionalGatewayStatus != null){
				appSettings.putBoolean("MEG_DOCS_REGIONAL_GATEWAYS_AVAILABLE",
						maaSRegionalGatewayStatus.isRegionalGatewayEnabled());
			}
		} else {
			FileLogger.logErrorMessages(LOG_TAG, "Shared secret not available");
			throw new RemoteException();
		}
	}

	/**
	 * Reports whether the named package has a non-empty shared key. The answer is encrypted with
	 * the Docs package's shared key and version whichever package calls, and no authentication
	 * gate runs first.
	 */
	@Override
	public String[] getPolicyByName(String policyName) {
		KeyProvider2 secretStore = sharedSecretStore;
		Context context = controlApplication;
		String secretKey = secretStore.getSharedKey(AppPackageHelper.getDocsPackage(context.getPackageName()));
		KeyEntry sharedSecret = secretStore
						.getKeyEntry(AppPackageHelper.getDocsPackage(context.getPackageName()));
		PackageValidationData packageValidationData = 
				new PackageValidationData(!(TextUtils.isEmpty(secretStore.getSharedKey(policyName))), policyName);
		return EventFactory.encryptObject(secretKey, packageValidationData, getSecretVersion(sharedSecret));
	}
	
	/**
	 * Returns the kiosk launcher's configuration of first-party app items. A missing secret
	 * returns null. After the container check, any caller other than the installed kiosk package
	 * gets RemoteException.
	 */
	@Override
	public String[] getLogEntries() throws RemoteException {
		KeyEntry sharedSecret = resolveSharedSecret();
		String sharedSecretValue = getSecretKey(sharedSecret);

		if (TextUtils.isEmpty(sharedSecretValue)) {
			return null;
		}
		
		if (!(FeatureFlags.isContainerReady())) { // Container is not ready yet. Cannot serve this request.
			IntentScheduler.broadcastToSelf(controlApplication,
					EventFactory.createEventIntent(Event.FORCE_AUTHENTICATION, getCallerPackageName()));
			return null;
		}
		String callingPackageName = getCallerPackageName();

		Context context = controlApplication;
		//Request check from the Kiosk Container App
		if (!KioskPackageResolver.resolveKioskPackage(
				context.getPackageName()).equals(callingPackageName) ||
			!AppPackageHelper.isAppInstalled(context, callingPackageName)) {
					FileLogger.logErrorMessages(LOG_TAG,
                    "Request for Kiosk Container App config from some other app. Invalid method call");
			throw new RemoteException();
		}
		KioskAppItem emailKioskAppItem;
        KioskAppItem browserKioskAppItem;
        KioskAppItem docsKioskAppItem;
        KioskAppItem messageKioskAppItem;
        KioskAppItem appCatalogKioskAppItem;
        KioskAppItem contactsKioskAppItem;
        KioskAppItem calendarKioskAppItem;
        KioskAppItem notesKioskAppItem;
        KioskAppItem tasksKioskAppItem;
		// The items are read with this process's binder identity, which is restored in finally so
		// an exception still returns the caller's identity.
		long identity = Binder.clearCallingIdentity();
		try{
			FileLogger.logInfoMessages(LOG_TAG, "Populating First party app item config");
			emailKioskAppItem = KioskAppItems.getEmailItem();
			browserKioskAppItem = KioskAppItems.getBrowserItem();
			docsKioskAppItem = KioskAppItems.getDocsItem();
			messageKioskAppItem = KioskAppItems.getMessageItem();
			appCatalogKioskAppItem = KioskAppItems.getAppCatalogItem();
			contactsKioskAppItem = KioskAppItems.getContactsItem();
			calendarKioskAppItem = KioskAppItems.getCalendarItem();
			notesKioskAppItem = KioskAppItems.getNotesItem();
			tasksKioskAppItem = KioskAppItems.getTasksItem();
		} finally {
			Binder.restoreCallingIdentity(identity);
		}
		// Arguments follow the constructor's order, which differs from the fetch order above: the
		// app catalog item comes before the message item, and calendar comes before contacts.
		MaaS360KioskAppConfig kioskAppConfig = new MaaS360KioskAppConfig(
					emailKioskAppItem,
        			browserKioskAppItem,
        			docsKioskAppItem,
    	        	appCatalogKioskAppItem,
        			messageKioskAppItem,
        			calendarKioskAppItem,
        			contactsKioskAppItem,
        			notesKioskAppItem,
        			tasksKioskAppItem);
		return EventFactory.encryptObject(sharedSecretValue, kioskAppConfig, getSecretVersion(sharedSecret));
	}
	

	/**
	 * Asks the user for the container PIN on behalf of an SDK app. A ready container needs no PIN,
	 * so the caller is only told to authenticate again. Otherwise, on an enrolled device with no
	 * pending selective wipe, the session is cleared and the PIN screen opens with the caller
	 * recorded as its source. An unenrolled device is only logged.
	 */
	@Override
	public void resetPasscode() throws RemoteException {
		KeyEntry sharedSecret = resolveSharedSecret();
		String sharedSecretValue = getSecretKey(sharedSecret);
		if (sharedSecretValue == null) {
			FileLogger.logErrorMessages(LOG_TAG, "Shared secret not available");
			throw new RemoteException();
		}
		String callerPackageName = getCallerPackageName();
		if (FeatureFlags.isContainerReady()){
			FileLogger.logInfoMessages(LOG_TAG, "Secure db key is ready, so skip prompting for SSO pin and sending force authenticate broadcast to :", callerPackageName);    		
			IntentScheduler.broadcastToSelf(controlApplication,
					EventFactory.createEventIntent(Event.FORCE_AUTHENTICATION, getCallerPackageName()));
			return;
		}		
		
		AppComponent pv = AppComponent.getInstance();
        if (pv.getEnrollmentSettings().isEnrolled()){ //check if user is enrolled
	        if (SelectiveWipeHelper.isDeviceWipeRequired()) {
				FileLogger.logWarningMessages(LOG_TAG,
						"Container blocked on selective wipe. Not showing PIN screen");
			} else {
				FileLogger.logInfoMessages(LOG_TAG, "Prompting for PIN for SDK app when secure db is not ready. ",callerPackageName);
				// The extras mark the request as coming from an SDK app and carry the caller's
				// package into the INITIALIZE_APP_AFTER_PIN_SET message of the launch intent.
				ContainerAuthManager.clearSession(1000L);
		    	Bundle extra = new Bundle();
				extra.putBoolean("FROM_SDK_APP", true);
				extra.putString("SOURCE_SDK_APP_PACKAGE", callerPackageName);
				Context context = controlApplication;
				Intent authIntent = ContainerAuthManager.createThreadLaunchIntent(context, "INITIALIZE_APP_AFTER_PIN_SET",
						ControlMessageHandler2.class.getSimpleName(), extra);
				// FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-activity
				// context such as the application. EXCLUDE_FROM_RECENTS keeps the screen out of
				// the recent apps list.
				authIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				context.startActivity(authIntent);
			}
        }else{
        	FileLogger.logInfoMessages(LOG_TAG, "User/Device not enrolled, cannot proceed with auth");
        }	    
	}

	
	
	/**
	 * Builds the connection details for one gateway, chosen by a GUID the caller sends encrypted
	 * in values[0] and values[1]. An unknown GUID still returns an encrypted object holding only
	 * that GUID. A BadPaddingException during decoding returns null.
	 */
	@Override
	public String[] filterStrings(String[] values) throws RemoteException {

		
		KeyEntry sharedSecret = resolveSharedSecret();
		String sharedSecretValue = getSecretKey(sharedSecret);
		if (sharedSecretValue == null) {
			FileLogger.logErrorMessages(LOG_TAG, "Shared secret not available");
			throw new RemoteException();
		}
		
		if (!(FeatureFlags.isContainerReady())) { // Container is not ready yet. Cannot serve this request.
			IntentScheduler.broadcastToSelf(controlApplication,
					EventFactory.createEventIntent(Event.FORCE_AUTHENTICATION, getCallerPackageName()));
			return null;
		}
		
		MaaS360GatewayGuid maaSGatewayGuid = null;
		
		try {
			maaSGatewayGuid = (MaaS360GatewayGuid) ParcelableDecoder
					.decodeParcelable(values[0], values[1], sharedSecretValue, sharedSecret.getSdkVersion());
		} catch (BadPaddingException ex) {
			FileLogger.logErrorMessages(LOG_TAG, "Data corrupt");
			return null;
		}
		
		String gatewayId = maaSGatewayGuid.getGatewayGuid();
		GatewayInfo gatewayInfo = null;
		// The store lookup runs under this process's identity, and the caller's identity is
		// restored in finally before the reply is built.
		long identity = Binder.clearCallingIdentity();
		try {
			gatewayInfo = controlApplication.getVaultHelper().getGatewayStore()
					.getGatewayInfo(gatewayId);
		} finally {
			Binder.restoreCallingIdentity(identity);
		}
		
		MaaS360GatewayConnectionInfo gatewayConnectionInfo = new MaaS360GatewayConnectionInfo();
		gatewayConnectionInfo.setGatewayConnectionGuid(gatewayId);
		if (gatewayInfo != null) {
			String gatewayConnectionUrl = gatewayInfo.getUrl();
			// Only RELAY maps to the relay mode; every other stored mode is sent as DIRECT.
			gatewayConnectionInfo.setGatewayConnectionMode(GatewayInfo.GatewayMode.RELAY == gatewayInfo.getMode() ? 
					MaaS360GatewayConnectionInfo.GatewayConnectionMode.RELAY : MaaS360GatewayConnectionInfo.GatewayConnectionMode.DIRECT);
			gatewayConnectionInfo.setGatewayConnectionUrl(gatewayConnectionUrl);
			gatewayConnectionInfo.setRelayAuthToken(gatewayInfo.getRelayAuthToken());
			gatewayConnectionInfo.setGatewayAuthToken(gatewayInfo.getGatewayAuthToken());
			gatewayConnectionInfo.setSessionKey(gatewayInfo.getSessionKey());
			gatewayConnectionInfo.setInitVector(gatewayInfo.getInitVector());
			gatewayConnectionInfo.setState(gatewayInfo.getState());
			
			gatewayConnectionInfo.setUsername(gatewayInfo.getUsername());
			gatewayConnectionInfo.setDomain(gatewayInfo.getDomain());
			gatewayConnectionInfo.setPassword(gatewayInfo.getPassword());
			
			// A client certificate is attached only in direct mode and only when the active policy
			// names an alias. An alias with no stored certificate sends null for both the
			// certificate and its password.
			if (GatewayInfo.GatewayMode.DIRECT == gatewayInfo.getMode()) {
				SettingsStore2 settingsStore = ControlApplication.getInstance().getVaultHelper().getCertificateDao();
				String alias = AppComponent.getInstance().getActivePolicy()
						.getGatewaySettings().getClientCertAlias();
				String clientCertificate = null;
				String clientCertificatePassword = null;
				if (!TextUtils.isEmpty(alias)) {
					CertificateEntry certificateEntry = settingsStore.getCertificate(alias);
					if (certificateEntry != null) {
						clientCertificatePassword = certificateEntry.getPassword();
						clientCertificate = certificateEntry.getCertificateData();
					}
					gatewayConnectionInfo.setClientCertificate(clientCertificate);
					gatewayConnectionInfo.setClientCertificatePwd(clientCertificatePassword);
				}
			}
			
			// Pinning data and trusted sites are filled only for known gateways, after the base
			// fields are set.
			populateGatewayPinning(gatewayConnectionInfo);
			populateSslTrustedSites(gatewayConnectionInfo);

			// The gateway auth cert flag is true only when three things hold: the settings name an
			// alias, the active policy's alias is non-empty, and a certificate is stored for that
			// alias. Every other case sends false.
			if(!TextUtils.isEmpty(controlApplication.getSettings().getGatewaySettings().getGatewayAuthCertAlias())) {
				SettingsStore2 settingsStore = ControlApplication.getInstance().getVaultHelper().getCertificateDao();
				String alias = AppComponent.getInstance().getActivePolicy().getGatewaySettings()
						.getGatewayAuthCertAlias();
				CertificateEntry certificateEntry = null;
				if (!TextUtils.isEmpty(alias)){
					certificateEntry = settingsStore.getCertificate(alias);
				}
				if(certificateEntry == null) {
					gatewayConnectionInfo.setGatewayAuthCert(false);
				} else {
					gatewayConnectionInfo.setGatewayAuthCert(true);
				}
			} else {
				gatewayConnectionInfo.setGatewayAuthCert(false);
			}
			if(controlApplication.getSettings().getAuthSettings().isDeviceCertUsedForAuth()) {
				gatewayConnectionInfo.setIsDeviceCertUsedForAuth(true);
			} else {
				gatewayConnectionInfo.setIsDeviceCertUsedForAuth(false);
			}
	
		}
		return EventFactory.encryptObject(sharedSecretValue, gatewayConnectionInfo,
				getSecretVersion(sharedSecret));
		
	}
	
	/**
	 * Returns workplace certificate pinning data for the caller. This is the pinned certs loaded
	 * for its package and, when proxy pinning is also on, the proxy certs. With workplace pinning
	 * off both lists go out empty; a missing secret returns null.
	 */
	@Override
	public String[] getSettings() {
		KeyEntry sharedSecret = resolveSharedSecret();
		String sharedSecretValue = getSecretKey(sharedSecret);
		String callerPackageName = getCallerPackageName();

		if (TextUtils.isEmpty(sharedSecretValue)) {
			return null;
		}
	
		if (!(FeatureFlags.isContainerReady())) { // Container is not ready yet. Cannot serve this request.
			IntentScheduler.broadcastToSelf(controlApplication,
					EventFactory.createEventIntent(Event.FORCE_AUTHENTICATION, getCallerPackageName()));
			return null;
		}
		
		AccountConfig.CertPinningSettings certPinningSettings = controlApplication
				.getSettings().getCertPinningSettings();
		AccountConfig.ProxySettings proxySettings = controlApplication
				.getSettings().getProxySettings();
		boolean gatewayPinningEnabled = certPinningSettings.isWorkplacePinningEnabled();
		boolean proxyPinningEnabled = proxySettings.isProxyPinningEnabled();
		ArrayList<MaaS360CertPinningInfo.CertPinningInfo> pinnedCerts = new ArrayList<MaaS360CertPinningInfo.CertPinningInfo>();
		List<X509Certificate> proxyCerts = new ArrayList<X509Certificate>();
		
		if (gatewayPinningEnabled) {
			FileLogger.logInfoMessages(LOG_TAG,"CP : Populating workplace apps pinning certs for: ", callerPackageName);
			long identity = Binder.clearCallingIdentity();

			try {
				PinningCertLoader.loadWorkplacePinningCerts(callerPackageName, pinnedCerts);
				if (proxyPinningEnabled) {
					FileLogger.logInfoMessages(LOG_TAG,"CP : Populating proxy pinning certs");
					proxyCerts = ServiceManager.getInstance().getProxyPinnedCerts();
				}
			} finally {
				Binder.restoreCallingIdentity(identity);
			}
		}
		
		// The enabled flag is read again from the same settings object, so it matches
		// gatewayPinningEnabled.
		MaaS360CertPinningInfo certPinningInfo = new MaaS360CertPinningInfo(certPinningSettings.isWorkplacePinningEnabled(), 
				pinnedCerts, 
				proxyCerts);
		
		return EventFactory.encryptObject(sharedSecretValue, certPinningInfo,
				getSecretVersion(sharedSecret));
	}
	
	/**
	 * Returns the secure browser's configuration; only the installed secure browser package may
	 * call. Policy browser settings are used only when enabled; otherwise the home URL is empty
	 * and the bookmark and URL collections are empty. The per-app VPN client certificate and
	 * password default to empty strings.
	 */
	@Override
	public String[] getCertificates() throws RemoteException {
		KeyEntry sharedSecret = resolveSharedSecret();
		String sharedSecretValue = getSecretKey(sharedSecret);

		if (TextUtils.isEmpty(sharedSecretValue)) {
			return null;
		}
		
		if (!(FeatureFlags.isContainerReady())) { // Container is not ready yet. Cannot serve this request.
			IntentScheduler.broadcastToSelf(controlApplication,
					EventFactory.createEventIntent(Event.FORCE_AUTHENTICATION, getCallerPackageName()));
			return null;
		}
		String callingPackageName = getCallerPackageName();

		Context context = controlApplication;
		//Request check from the Browser App
		if (!AppPackageHelper.getSecureBrowserPackage(context.getPackageName()).equals(
				callingPackageName)
				|| !AppPackageHelper.isAppInstalled(context,
						callingPackageName)) {
			FileLogger.logErrorMessages(
					LOG_TAG,
                    "Request for Browser App config from some other app. Invalid method call");
			throw new RemoteException();
		}

		boolean isEnabledByAdministrator = controlApplication
				.getSettings().getContainerSettings()
				.isEnabledByAdministrator();
		boolean usePolicyBrowserSettings = controlApplication
				.getSettings().getContainerSettings()
				.isPolicyBrowserSettingsEnabled();
		
		String homeUrl = "";
		Map<String, String> bookmarks = new HashMap<String, String>();
		List<String> allowedUrls = new ArrayList<String>();
		List<String> deniedUrls = new ArrayList<String>();
		if (usePolicyBrowserSettings) {
			AccountConfig.BrowserSettings policyBrowserSettings = controlApplication.getSettings().getBrowserSettings();
			
			homeUrl = policyBrowserSettings.getHomeUrl();
			bookmarks = policyBrowserSettings.getBookmarks();
			allowedUrls = splitCommaList(policyBrowserSettings.getAllowedUrls());
			deniedUrls = splitCommaList(policyBrowserSettings.getDeniedUrls());
		}
		
		
		AccountConfig.PerAppVpnSettings perAppVPNSettings = controlApplication.getSettings().getPerAppVpnSettings();

		boolean perAppVPNConfigured = perAppVPNSettings.isConfigured();
		String clientCertPassword = "";
		String clientCertificate = "";
		// With per-app VPN configured, a missing certificate for its alias is logged and leaves
		// both values empty.
		if (perAppVPNConfigured) {
			String alias = perAppVPNSettings.getCertAlias();
			CertificateEntry certificateEntry = controlApplication.getVaultHelper().getCertificateDao().getCertificate(alias);
			if(null == certificateEntry) {
				FileLogger.logInfoMessages(LOG_TAG,"Empty user cert");
			}else {
				clientCertificate = certificateEntry.getCertificateData();
				clientCertPassword = certificateEntry.getPassword();
			} 
		}
		MaaS360BrowserAppConfig browserAppConfig = new MaaS360BrowserAppConfig(isEnabledByAdministrator, usePolicyBrowserSettings, 
				homeUrl, bookmarks, allowedUrls, deniedUrls, Base64Codec2.encodeToString(clientCertificate.getBytes()), clientCertPassword);
		return EventFactory.encryptObject(sharedSecretValue, browserAppConfig, getSecretVersion(sharedSecret));
	}


	@Override
	public boolean hasAllPermissions(String[] permissions) {
		FileLogger.logInfoMessages(LOG_TAG, "Update Analytics Data");
		return false;
	}

	/**
	 * Returns the device context for the caller plus the clipboard key. The first two strings hold
	 * the encrypted context, and the third is the clipboard key encrypted on its own, or an empty
	 * string when none is stored. An unassigned shared device returns early with identity and
	 * account fields set to null, and receives the plain encrypted context instead of the
	 * three-part array.
	 */
	@Override
	public String[] getPermissions() {
		KeyEntry sharedSecret = resolveSharedSecret();
		String sharedSecretValue = getSecretKey(sharedSecret);

		if (TextUtils.isEmpty(sharedSecretValue)) {
			return null;
		}
		
		if (!(FeatureFlags.isContainerReady())) { // Container is not ready yet. Cannot serve this request.
			IntentScheduler.broadcastToSelf(controlApplication,
					EventFactory.createEventIntent(Event.FORCE_AUTHENTICATION, getCallerPackageName()));
			return null;
		}
		
		// Maps the stored Ownership text to the enum; any other value, or none, stays UNKNOWN.
		// Example: "Corporate Shared" gives CORPORATE_SHARED.
		MaaS360Context.DeviceOwnership deviceOwnership = MaaS360Context.DeviceOwnership.UNKNOWN;
		String installationType = appSettings.getValue("Ownership");
		if ("Employee Owned".equals(installationType)) {
			deviceOwnership = MaaS360Context.DeviceOwnership.PERSONAL;
		} else if ("Corporate Owned".equals(installationType)) {
			deviceOwnership = MaaS360Context.DeviceOwnership.CORPORATE;
		} else if ("Corporate Third Party".equals(installationType)) {
			deviceOwnership = MaaS360Context.DeviceOwnership.CORPORATE_THIRD_PARTY;
		} else if ("Corporate Shared".equals(installationType)) {
			deviceOwnership = MaaS360Context.DeviceOwnership.CORPORATE_SHARED;
		}
		
		MaaS360Context.EnrollmentType deviceEnrollmentType = DeviceUtils2.getEnrollmentType();
		boolean currentDeviceInCheckin = ControlUtils.isSharedDevice();
		// True when either stored flag is set; both flags default to false when absent.
		boolean networkBlockedOrMigrated = appSettings.getBoolean("SHOULD_NETWORK_CALL_BE_BLOCKED", false)
				|| appSettings.getBoolean("DOES_CUSTOMER_MARKED_MIGRATED", false);
		boolean isSharedUserSignedIn = false;
		// On a shared device the user counts as signed in whenever the device is assigned.
		if (currentDeviceInCheckin) {
			boolean sharedDeviceUnassigned = ControlUtils.isSharedDeviceUnassigned();
			isSharedUserSignedIn = !sharedDeviceUnassigned;
			if (sharedDeviceUnassigned){
				MaaS360Context maas360Context = new MaaS360Context(currentDeviceInCheckin, isSharedUserSignedIn, 
						null, null, null, null, null, false, deviceOwnership, 
						false, false, controlApplication.getPackageName(), appSettings.getValue("policy.email.upn"), ControlUtils.getDeviceMode(), 
						networkBlockedOrMigrated, deviceEnrollmentType);
				return EventFactory.encryptObject(sharedSecretValue, maas360Context, getSecretVersion(sharedSecret));
			}
		}
		
		boolean isMdmMode = ControlUtils.isMdmMode();
		
		// Vault app rules are checked first, and PIM rules are read only when the vault has none.
		// Example: a vault with no rules and a PIM policy with two rules gives true. A vault with
		// one rule gives true without reading PIM, and no device policy gives false.
		boolean hasDeviceAccessPolicy = false;
		DeviceControlState deviceControlState = controlApplication.getFeatureFlags().getDevicePolicy();
		if (deviceControlState != null) {
			boolean hasVaultAppPolicy = false;
			AccessHelper vaultPolicy = deviceControlState.getVaultPolicy();
			if (vaultPolicy != null) {
				hasVaultAppPolicy = !vaultPolicy.getRules().isEmpty();
			}
			boolean hasPimPolicy = false;
			PersonaPolicy2 pimPolicy = deviceControlState.getPimPolicy();
			if (pimPolicy != null && hasVaultAppPolicy == false) {
				hasPimPolicy = !pimPolicy.getRules().isEmpty();
			}
			hasDeviceAccessPolicy = hasVaultAppPolicy || hasPimPolicy;
		} else {
			FileLogger.logDebugMessages(LOG_TAG, "Device policy is null");
		}
		
		// All five keys are fetched in one getValues call; keys absent from the result read as
		// null through Map.get.
		String[] keys = new String[] {
				"BILLING_ID",
				"CSN",
				"Domain",
				"EmailAddress",
				SettingsStore7.CLIPBOARD_KEY
		};
		
		Map<String, String> values = appSettings.getValues(keys);
		
		MaaS360Context maas360Context = new MaaS360Context(currentDeviceInCheckin, isSharedUserSignedIn, 
				values.get("BILLING_ID"), values.get("CSN"),
				DeviceUtils2.getUserName(), DeviceUtils2.getDomain(),
				values.get("EmailAddress"), isMdmMode, deviceOwnership, 
				hasDeviceAccessPolicy, false, controlApplication.getPackageName(), appSettings.getValue("policy.email.upn"), ControlUtils.getDeviceMode(), 
				networkBlockedOrMigrated, deviceEnrollmentType);
		String[] encryptedEntries = EventFactory.encryptObject(sharedSecretValue, maas360Context, getSecretVersion(sharedSecret));
		// The result copies the first two encrypted strings and adds the clipboard key as a third,
		// encrypted with the same secret bytes and version.
		String[] result = new String[3];
		result[0] = encryptedEntries[0];
		result[1] = encryptedEntries[1];
		String clipboardkey = values.get(SettingsStore7.CLIPBOARD_KEY);
		if (TextUtils.isEmpty(clipboardkey)) {
			FileLogger.logWarningMessages(LOG_TAG, "Empty clipboard key.");
			result[2] = "";
		} else {
			result[2] = EventFactory.encryptToString(sharedSecretValue.getBytes(), clipboardkey.getBytes(), getSecretVersion(sharedSecret));
		}
		return result;
	}

	/**
	 * Shows a gateway credential prompt for the caller: an activity when the app is in the
	 * foreground, otherwise a notification. The gateway GUID arrives encrypted in extras. A
	 * BadPaddingException or a null GUID ends the call after logging. In the background case, a
	 * gateway missing from the store is only logged.
	 */
	@Override
	public void setAllowedItems(boolean isAppInForeground, String[] extras) throws RemoteException {
		KeyEntry sharedSecret = resolveSharedSecret();
		String sharedSecretValue = getSecretKey(sharedSecret);

		if (sharedSecretValue == null) {
			FileLogger.logErrorMessages(LOG_TAG,"Shared secret not available");
			throw new RemoteException();
		}
    	if (!(FeatureFlags.isContainerReady())) { // Container is not ready yet. Cannot serve this request.
    		IntentScheduler.broadcastToSelf(controlApplication,
					EventFactory.createEventIntent(Event.FORCE_AUTHENTICATION, getCallerPackageName()));
			return;
		}
    	
    	GatewayConnector gatewayConnector = GatewayConnector.getInstance();
		String callerPackageName = getCallerPackageName();
		MaaS360GatewayGuid maaSGatewayGuid = null;
		
		try {
			maaSGatewayGuid = (MaaS360GatewayGuid) ParcelableDecoder
					.decodeParcelable(extras[0], extras[1], sharedSecretValue, sharedSecret.getSdkVersion());
		} catch (BadPaddingException ex) {
			FileLogger.logErrorMessages(LOG_TAG,"Data corrupt");
			return;
		}
		if (maaSGatewayGuid == null) {
			FileLogger.logErrorMessages(LOG_TAG,"Not able to get Gateway GUID");
			return;
		}
		String gatewayId = maaSGatewayGuid.getGatewayGuid();
		
		// The gateway lookup runs under this process's identity. Each branch restores the caller's
		// identity itself before showing any UI.
		long identity = Binder.clearCallingIdentity();
		
		if (isAppInForeground) {
			FileLogger.logInfoMessages(LOG_TAG, "App is in foreground. Showing activity for ", callerPackageName);
			GatewayInfo gatewayInfo = controlApplication.getVaultHelper().getGatewayStore().getGatewayInfo(gatewayId);
			Binder.restoreCallingIdentity(identity);
			gatewayConnector.showAuthPrompt(gatewayId, gatewayInfo, callerPackageName);
		} else {
			// Show notification.
			FileLogger.logInfoMessages(LOG_TAG, "App is in background. Showing notification for ", callerPackageName);
			
			// In the background case the store is reached through GatewayConnector rather than
			// through the vault helper.
			GatewayInfo gatewayInfo = 
					gatewayConnector.getGatewayStore().getGatewayInfo(gatewayId);
		
			if (gatewayInfo == null) {
				FileLogger.logErrorMessages(LOG_TAG, "GatewayInfo does not exist in db");
				Binder.restoreCallingIdentity(identity);
			} else {
				Binder.restoreCallingIdentity(identity);
				gatewayConnector.showAuthNotification(controlApplication, maaSGatewayGuid.getGatewayGuid(), callerPackageName, gatewayInfo);
			}
		}
	}

	/**
	 * Starts gateway authentication for the GUID the caller sends; a BadPaddingException is logged
	 * and ends the call.
	 */
	@Override
	public void removeItems(String[] extras) throws RemoteException {
		KeyEntry sharedSecret = resolveSharedSecret();
		String sharedSecretValue = getSecretKey(sharedSecret);

		if (sharedSecretValue == null) {
			FileLogger.logErrorMessages(LOG_TAG, "Shared secret not available");
			throw new RemoteException();
		}
		
		if (!(FeatureFlags.isContainerReady())) { // Container is not ready yet. Cannot serve this request.
			IntentScheduler.broadcastToSelf(controlApplication,
					EventFactory.createEventIntent(Event.FORCE_AUTHENTICATION, getCallerPackageName()));
			return;
		}
		
		String callerPackageName = getCallerPackageName();
		MaaS360GatewayGuid maaSGatewayGuid = null;
		
		try {
			maaSGatewayGuid = (MaaS360GatewayGuid) ParcelableDecoder
					.decodeParcelable(extras[0], extras[1], sharedSecretValue, sharedSecret.getSdkVersion());
		} catch (BadPaddingException ex) {
			FileLogger.logErrorMessages(LOG_TAG, "Data corrupt");
			return;
		}
		
		String gatewayId = maaSGatewayGuid.getGatewayGuid();
		GatewayConnector gatewayConnector = GatewayConnector.getInstance();
		gatewayConnector.authenticate(gatewayId, callerPackageName);
	}

	/**
	 * Returns the Docs app's configuration; only the installed Docs package may call, and a
	 * missing secret returns null. Branding comes from ContainerInfo: the shortcut name and
	 * whether a shortcut icon exists.
	 */
	@Override
	public String[] getAccounts() throws RemoteException{
		KeyEntry sharedSecret = resolveSharedSecret();
		String sharedSecretValue = getSecretKey(sharedSecret);

		if (TextUtils.isEmpty(sharedSecretValue)) {
			return null;
		}
		
		if (!(FeatureFlags.isContainerReady())) { // Container is not ready yet. Cannot serve this request.
			IntentScheduler.broadcastToSelf(controlApplication,
					EventFactory.createEventIntent(Event.FORCE_AUTHENTICATION, getCallerPackageName()));
			return null;
		}
		
		String callingPackageName = getCallerPackageName();
		Context context = controlApplication;
		//Request check from the Docs App
		if (!AppPackageHelper.getDocsPackage(context.getPackageName()).equals(
				callingPackageName)
				|| !AppPackageHelper.isAppInstalled(context,
						callingPackageName)) {
			FileLogger.logErrorMessages(
					LOG_TAG,
                    "Request for Docs App config from some other app. Invalid method call");
			throw new RemoteException();
		}
		
		String shortcutName = ContainerInfo
				.getString("brandedAndroidDocsShortcutName");
		boolean shortcutIconAvailable = ContainerInfo
				.getIcon("brandedAndroidDocsShortcutIcon") != null;
		ContainerSettings containerSettings = controlApplication.getSettings().getContainerSettings();
		AccountConfig.DataProtectionSettings dataProtectionSettings = controlApplication.getSettings().getDataProtectionSettings();
		AccountConfig.PrivacySettings privacySettings = controlApplication.getSettings().getPrivacySettings();
		boolean enableDocsPrint = controlApplication.getSettings().getEmailSettings().isDocsPrintEnabled();
		// The Docs sync mode goes out as its enum ordinal, so reordering that enum changes what
		// the Docs app receives.
		MaaS360DocsAppConfig docsAppConfig = new MaaS360DocsAppConfig(
				containerSettings.isQuickOpenEnabled(), containerSettings.isAutoConfigEnabled(),
				containerSettings.getSyncSpeed(), containerSettings.isDocsEditingEnabled(),
				containerSettings.isDocsGatewayPresent(), containerSettings.isDocsSharingEnabled(),
				containerSettings.isDocsUploadEnabled(), dataProtectionSettings.getDocsSyncMode().ordinal(),
				privacySettings.getDocsOption(), shortcutName, enableDocsPrint, shortcutIconAvailable,
				containerSettings.isDocsOfflineEnabled(), containerSettings.isDocsExportEnabled(),
				containerSettings.isApplockEnabled(), containerSettings.isDocsPreviewEnabled());

		return EventFactory.encryptObject(sharedSecretValue, docsAppConfig, getSecretVersion(sharedSecret));
	
	}
	
	/**
	 * Clears the control app's work queue once the caller has a shared secret; unlike most calls
	 * it does not wait for the container to be ready.
	 */
	@Override
	public void clearCache()throws RemoteException{
		KeyEntry sharedSecret = resolveSharedSecret();
		String sharedSecretValue = getSecretKey(sharedSecret);

		if (sharedSecretValue == null) {
			FileLogger.logErrorMessages(LOG_TAG, "Shared secret not available");
			throw new RemoteException();
		}
		
		controlApplication.getWorkQueue().clear(controlApplication);
	}

	/**
	 * Works like removeItems but also passes the decoded skip-prompt flag to the gateway
	 * authentication.
	 */
	@Override
	public void addItems(String[] extras) throws RemoteException {
		KeyEntry sharedSecret = resolveSharedSecret();
		String sharedSecretValue = getSecretKey(sharedSecret);
		if (sharedSecretValue == null) {
			FileLogger.logErrorMessages(LOG_TAG, "Shared secret not available");
			throw new RemoteException();
		}
		
		if (!(FeatureFlags.isContainerReady())) { // Container is not ready yet. Cannot serve this request.
			IntentScheduler.broadcastToSelf(controlApplication,
					EventFactory.createEventIntent(Event.FORCE_AUTHENTICATION, getCallerPackageName()));
			return;
		}
		
		String callerPackageName = getCallerPackageName();
		MaaS360GatewayGuid maaSGatewayGuid = null;
		
		try {
			maaSGatewayGuid = (MaaS360GatewayGuid) ParcelableDecoder
					.decodeParcelable(extras[0], extras[1], sharedSecretValue, sharedSecret.getSdkVersion());
		} catch (BadPaddingException ex) {
			FileLogger.logErrorMessages(LOG_TAG, "Data corrupt");
			return;
		}
		
		String gatewayId = maaSGatewayGuid.getGatewayGuid();
		boolean skipPrompt = maaSGatewayGuid.shouldSkipPrompt();
		GatewayConnector gatewayConnector = GatewayConnector.getInstance();
		gatewayConnector.authenticateWithPromptOption(gatewayId, callerPackageName, skipPrompt);
	}

	/**
	 * Performs the key exchange for the caller. It drops the caller's cache entry, decodes the
	 * Base64 value the caller sent and generates a new key. It stores, as the caller's shared key,
	 * the prefix built from IpcKeys.getKey(), then the new key, then the decoded value. Only the
	 * new key is returned, Base64-encoded.
	 */
	@Override
	public byte[] transformBytes(byte[] encodedKey) {
		String ver = new String(IpcKeys.getKey());
		String callerPackageName = getCallerPackageName();
		FileLogger.logDebugMessages(LOG_TAG,
				"Key exchange for : ",
				callerPackageName);

		KeyProvider2 secretStore = sharedSecretStore;
		// Removing the cache entry first makes the next resolveSharedSecret read the new key from
		// the store rather than the old cached one.
		sharedSecretCache.remove(callerPackageName);
		// The caller's part arrives Base64-encoded; it is decoded with the DEFAULT flags and
		// turned into a String with the platform charset.
		String encodedKeyValue = new String(Base64.decode(encodedKey, Base64.DEFAULT));
		String plainKey = EventFactory.generateKey();
		String secretKey =  ver + plainKey + encodedKeyValue;

		secretStore.setSharedKey(callerPackageName, secretKey);

		return Base64.encode(plainKey.getBytes(), Base64.DEFAULT);
	}
	
	/**
	 * Reconnects all gateways after removing the stored whitelistedHostnameForgateway setting. It
	 * needs no shared secret, only a ready container. Any exception while connecting is logged
	 * rather than passed to the caller.
	 */
	@Override
	public void startSync() {
		
		if (!(FeatureFlags.isContainerReady())) { // Container is not ready yet. Cannot serve this request.
			IntentScheduler.broadcastToSelf(controlApplication,
					EventFactory.createEventIntent(Event.FORCE_AUTHENTICATION, getCallerPackageName()));
			return;
		}
		appSettings.remove("whitelistedHostnameForgateway");
		
		try {
			GatewayConnector gatewayConnector = GatewayConnector.getInstance();
			Intent downloadCompleteIntent = new Intent();
			gatewayConnector.connectAllGateways(downloadCompleteIntent);
		} catch (Exception ex) {
			FileLogger.logErrorWithDetails(LOG_TAG, ex, "Exception in notifying download complete");
		}
	}

	/**
	 * Returns the device identity attributes, parsed from the stored JSON into a map; with no
	 * stored JSON a default attributes object is sent.
	 */
	@Override
	public String[] getEnabledItems() {
		KeyEntry sharedSecret = resolveSharedSecret();
		String sharedSecretValue = getSecretKey(sharedSecret);

		if (TextUtils.isEmpty(sharedSecretValue)) {
			return null;
		}
		
		if (!(FeatureFlags.isContainerReady())) { // Container is not ready yet. Cannot serve this request.
			IntentScheduler.broadcastToSelf(controlApplication,
					EventFactory.createEventIntent(Event.FORCE_AUTHENTICATION, getCallerPackageName()));
			return null;
		}
		
		String jsonString = appSettings.getValue("DEVICE_IDENTITY_ATTRIBUTES");
		MaaS360DeviceIdentityAttributes maaS360DeviceIdentityAttributes = null;
		if (TextUtils.isEmpty(jsonString)){
			//Add the default response code
			maaS360DeviceIdentityAttributes = new MaaS360DeviceIdentityAttributes();
		}else{
			// Gson's parse into a raw HashMap gives nested objects as maps and numbers as Double,
			// so the values are typed Object.
			@SuppressWarnings("unchecked")
			Map<String, Object> customAttributes = new Gson().fromJson(jsonString, HashMap.class);
			maaS360DeviceIdentityAttributes = new MaaS360DeviceIdentityAttributes(customAttributes);
		}
		
		return EventFactory.encryptObject(sharedSecretValue, maaS360DeviceIdentityAttributes,
				getSecretVersion(sharedSecret));
	}

	/**
	 * Returns the device's security and compliance summary. It is built from stored values, the
	 * sync session and the MDM mode, and it includes the current log level.
	 */
	@Override
	public String[] getAvailableItems() {
		KeyEntry sharedSecret = resolveSharedSecret();
		String sharedSecretValue = getSecretKey(sharedSecret);
		if (TextUtils.isEmpty(sharedSecretValue)) {
			FileLogger.logInfoMessages(LOG_TAG, "SHared Secret not found while querying DeviceSecurityInfo");
			return null;
		}
		
		if (!(FeatureFlags.isContainerReady())) { // Container is not ready yet. Cannot serve this request.
			IntentScheduler.broadcastToSelf(controlApplication,
					EventFactory.createEventIntent(Event.FORCE_AUTHENTICATION, getCallerPackageName()));
			return null;
		}
		
		String[] keys = new String[] {
				"RULES_OOC_REASON",
				"ComplianceStatus",				
				SettingsStore7.DEVICE_COMPLIANCE_MARK,
				"ANDROID_MASTER_KEY_VULNERABILTIY",
		};
		Map<String, String> values = appSettings.getValues(keys);
		
		SyncSession installTrackerSync = AppComponent.getInstance().getSyncSession();
		// In sync only when the sync session reports COMPLIANT; every other state counts as not in
		// sync.
		boolean isSyncInSync = (installTrackerSync.getComplianceState() == ComplianceState.COMPLIANT)
								? true : false;
		boolean mtdEnabled = installTrackerSync.isMtdEnabled();
		boolean collectAppInventory = installTrackerSync.isAppInventoryEnabled();
		List<String> compliantPackagesIdentifiers = installTrackerSync.getCompliantPackages();
		String deviceComplianceDueToRegulations = values.get(SettingsStore7.DEVICE_COMPLIANCE_MARK);
		boolean deviceMarkedOutOfComplianceFlag = false;
		// The compliance mark sets the out-of-compliance flag only for OUT_OF_COMPLIANCE.
		// IN_COMPLIANCE, any other text, or no mark leaves it false.
		if (!TextUtils.isEmpty(deviceComplianceDueToRegulations)) {
			if (ComplianceMarkers.OUT_OF_COMPLIANCE.equals(deviceComplianceDueToRegulations)) {
				deviceMarkedOutOfComplianceFlag = true;
			} else if (ComplianceMarkers.IN_COMPLIANCE
					.equals(deviceComplianceDueToRegulations)) {
				deviceMarkedOutOfComplianceFlag = false;
			}
		}
		
		//Determining the compliance reasons
		ComplianceState2 passcodeComplianceState = ComplianceState2.NOT_APPLICABLE;
		ToggleState encryptionComplianceState = ToggleState.NOT_APPLICABLE;
		// Outside MDM mode, passcode and encryption compliance are both NOT_APPLICABLE. In MDM
		// mode they start as failing and become COMPLIANT or ENABLED only on the exact texts
		// "Compliant" and "Encryption Complete".
		if(ControlUtils.isMdmMode()){
			passcodeComplianceState = ComplianceState2.NOT_COMPLIANT;
			encryptionComplianceState = ToggleState.DISABLED;
			
			if ("Compliant".equals(PasscodeComplianceHelper.getComplianceStatus())) { 
				passcodeComplianceState = ComplianceState2.COMPLIANT;
			}
			
			if ("Encryption Complete".equals(controlApplication.getFeatureFlags().getEncryptionStatus())) {
				encryptionComplianceState = ToggleState.ENABLED;
			}
		} 
		
		// Only the exact stored text UNPATCHED marks the device as vulnerable; a missing value
		// counts as not vulnerable.
		boolean vulnerableToMasterKey = false;
		if("UNPATCHED".equals(values.get("ANDROID_MASTER_KEY_VULNERABILTIY"))) {
			vulnerableToMasterKey = true;
		}
		
		// Personal data collection defaults to allowed; only MDM mode reads the privacy setting.
		boolean collectPersonalDataFlag = true;
		if(ControlUtils.isMdmMode())
			collectPersonalDataFlag = controlApplication.getSettings().getPrivacySettings().isPersonalDataCollectionAllowed();
		MaaS360DeviceSecurityInfo deviceSecurityInfo = new MaaS360DeviceSecurityInfo(
				deviceMarkedOutOfComplianceFlag, passcodeComplianceState,
				encryptionComplianceState, vulnerableToMasterKey, 
				isSyncInSync, compliantPackagesIdentifiers, collectPersonalDataFlag, collectAppInventory, mtdEnabled, FileLogger.getLogLevel());
		
		return EventFactory.encryptObject(sharedSecretValue, deviceSecurityInfo,
				getSecretVersion(sharedSecret));
	}
	
	/**
	 * Stores the Docs usage reports. Only the installed Docs package may call, and that check runs
	 * before the container gate and the secret lookup. A decode failure of any kind becomes
	 * RemoteException, while a missing secret returns quietly without storing anything.
	 */
	@Override
	public void registerItems(String[] extras) throws RemoteException {
		String callingPackageName = getCallerPackageName();

		// Check if Docs is calling this API
		Context context = controlApplication;
		if (!callingPackageName.equals(AppPackageHelper
				.getDocsPackage(context.getPackageName()))
				|| !AppPackageHelper.isAppInstalled(context,
						callingPackageName)) {
			FileLogger.logErrorMessages(LOG_TAG,
					"Invalid call to report docs usage info");
			throw new RemoteException();
		}
		
        if (!(FeatureFlags.isContainerReady())) { // Container is not ready yet. Cannot serve this request.
			IntentScheduler.broadcastToSelf(context,
					EventFactory.createEventIntent(Event.FORCE_AUTHENTICATION, getCallerPackageName()));
			return;
		}
		   
		KeyEntry sharedSecret = resolveSharedSecret();
		String sharedSecretValue = getSecretKey(sharedSecret);

		if (!TextUtils.isEmpty(sharedSecretValue)) {
			MaaS360DocsUploadInfo docsUploadInfo = null;
			try {
				docsUploadInfo = (MaaS360DocsUploadInfo) ParcelableDecoder
						.decodeParcelable(extras[0], extras[1], sharedSecretValue, sharedSecret.getSdkVersion());
			} catch (Exception ex) {
				// Block this call.
				FileLogger.logErrorMessages(LOG_TAG, "Data corrupt.");
				throw new RemoteException();
			}
			
			// The usage XML is stored whenever decoding gives an object. The enabled services and
			// the root share config are stored only when the report includes them.
			if (docsUploadInfo != null) {
				storeDocsUsageXml(docsUploadInfo.getDocumentUsageXML());
				if (docsUploadInfo.getEnabledServices() != null) {
					storeDocsEnabledServices(docsUploadInfo.getEnabledServices());
				}
				if (docsUploadInfo.getDocsRootShareConfig() != null) {
					storeDocsRootShares(docsUploadInfo.getDocsRootShareConfig());
				}
			}
		}
	}

	/**
	 * Returns the first-party app context. Every caller with a secret receives the
	 * administrator-enabled flag. The account data, URLs, identifiers and pinned certs go only to
	 * installed managed packages; other callers get empty strings and empty lists.
	 */
	@Override
	public String[] getActiveItems() {
		KeyEntry sharedSecret = resolveSharedSecret();
		String sharedSecretValue = getSecretKey(sharedSecret);

		if (TextUtils.isEmpty(sharedSecretValue)) {
			return null;
		}
		
		if (!(FeatureFlags.isContainerReady())) { // Container is not ready yet. Cannot serve this request.
			IntentScheduler.broadcastToSelf(controlApplication,
					EventFactory.createEventIntent(Event.FORCE_AUTHENTICATION, getCallerPackageName()));
			return null;
		}

		boolean showIPButton = controlApplication.getSettings().getContainerSettings().isEnabledByAdministrator();
		String callingPackageName = getCallerPackageName();
		if (AppPackageHelper.isManagedPackage(callingPackageName, controlApplication.getPackageName())
				&& AppPackageHelper.isAppInstalled(controlApplication, callingPackageName)) {
			String[] keys = new String[] {
					"CorporateId",
					"LicenseKey",
					SettingsStore7.M_LICENSE,
					"MaasRootId",
					"InstanceCentralUrl",
					"AuthType",
					"IMEI",
					"androidId"
			};
			Map<String, String> values = appSettings.getValues(keys);
			
			String corpId = values.get("CorporateId");
			String license = values.get("LicenseKey");
			String mLicense = values.get(SettingsStore7.M_LICENSE);
			String mRootId = values.get("MaasRootId");
			String instCentralUrl = values.get("InstanceCentralUrl");
			String rootUrl = PackageUtilsRegistry.getRootUrl();
			String customUrl = PackageUtilsRegistry.getCustomUrl();
			String uploadUrl = PackageUtilsRegistry.getUploadUrl();
			String checkinUrl = DeviceUtils2.getCheckinUrl();
			String authType = values.get("AuthType");
			String androidId = values.get("androidId");
			// The stored IMEI is preferred, and the Android ID is used when the IMEI is missing or
			// empty; the Android ID is also sent as its own field.
			String imeiOrAndroidId = androidId;
			String rootUrlv2 = PackageUtilsRegistry.getRootUrlV2();
			if (!TextUtils.isEmpty(values.get("IMEI"))) {
				imeiOrAndroidId = values.get("IMEI");
			}

			List<String> distributionPoints = PackageUtilsRegistry.getDistributionPoints();

			// A missing root id and a missing instance URL are sent as empty strings; other
			// missing values stay null.
			if (mRootId == null) {
				mRootId = "";
			}
			if (instCentralUrl == null) {
				instCentralUrl = "";
			}

			// Pinned certs are gathered, under this process's identity, for the check-in host, the
			// custom host and each distribution point host. Distribution point hosts equal to the
			// check-in host are skipped. Example: with two points, one on the check-in host and
			// one elsewhere, certs are added only for the second.
			boolean hasPinnedCerts = KeyProvider2Holder.getInstance().isPinningEnabled();
			boolean proxyPinningEnabled = KeyProvider2Holder.getInstance().isProxyPinningEnabled();
			List<X509Certificate> pinnedCerts = new ArrayList<X509Certificate>();
			List<X509Certificate> proxyCerts = new ArrayList<X509Certificate>();
			if (hasPinnedCerts) {
				FileLogger.logInfoMessages(LOG_TAG, "Populating MaaS pinning certs");
				long identity = Binder.clearCallingIdentity();

				try {
					String rootHost = ObjectUtils2.getHost(checkinUrl);
					pinnedCerts.addAll(ServiceManager.getInstance().getPinnedCerts(rootHost));
					String customHost = ObjectUtils2.getHost(customUrl);
					pinnedCerts.addAll(ServiceManager.getInstance().getPinnedCerts(customHost));
					for (String distributionPoint : distributionPoints) {
						String distroPointHost = ObjectUtils2.getHost(distributionPoint);
						if (!rootHost.equals(distroPointHost)) {
							pinnedCerts.addAll(ServiceManager.getInstance()
									.getPinnedCerts(distroPointHost));
						}
					}
					if (proxyPinningEnabled) {
						FileLogger.logInfoMessages(LOG_TAG, "Populating proxy pinning certs");
						proxyCerts = ServiceManager.getInstance().getProxyPinnedCerts();
					}
				} finally {
					Binder.restoreCallingIdentity(identity);
				}
			}
			MaaS360FirstPartyAppContext firstPartyAppContext = 
					new MaaS360FirstPartyAppContext(showIPButton, license, corpId, mLicense, mRootId, instCentralUrl,
							rootUrl, customUrl, uploadUrl, checkinUrl, authType,
							imeiOrAndroidId, distributionPoints, hasPinnedCerts,
							pinnedCerts, proxyCerts, androidId, rootUrlv2);
			return EventFactory.encryptObject(sharedSecretValue, firstPartyAppContext,
					getSecretVersion(sharedSecret));
			
		} else{
			FileLogger.logDebugMessages(LOG_TAG,
	                "Request for FirstPartyApp context from some other app. Will only return selective info");
			// Non-managed callers get a context carrying only the flag, so every caller receives
			// an object of the same shape.
			MaaS360FirstPartyAppContext firstPartyAppContext = 
					new MaaS360FirstPartyAppContext(showIPButton, "", "", "", "", "",
							"", "", "", "", "",
							"", new ArrayList<String>(), false,
							new ArrayList<X509Certificate>(), new ArrayList<X509Certificate>(), "", "");
			return EventFactory.encryptObject(sharedSecretValue, firstPartyAppContext,
					getSecretVersion(sharedSecret));
			
		}


	}
	

	/**
	 * Runs the authentication checks for the calling app in a fixed order. It returns the first
	 * failing MaasStatus ordinal, or a success status; the sub-code is empty unless
	 * ComplianceChecker supplies one. Third-party packages face extra gates for SDK enablement,
	 * persona policy, workplace enablement, whitelisting and signatures. On success the caller's
	 * store entry is created, or its SDK version is updated.
	 */
	public Pair<Integer, String> authenticateApp(String signedRequest,
			String packageSignature, int sdkVersion) {

		String callerPackageName = getCallerPackageName();
		FileLogger.logInfoMessages(LOG_TAG, "Received auth request from : ",
				callerPackageName, " SDKVersion: " + sdkVersion);
		
        // The cached secret is dropped so that the lookup near the end reads the store and sees
        // the current key and version.
        sharedSecretCache.remove(callerPackageName);
		
        if (!controlApplication.isPolicyEnabled()) {
        	FileLogger.logWarningMessages(LOG_TAG, "Cannot authenticate " + callerPackageName + " since MaaS is not enrolled/activated");
        	// Results travel as MaasStatus ordinals, so clients depend on the enum's order. The
        	// enrollment check comes first and is not adjusted for old SDK versions.
        	return new Pair<Integer, String>(MaasStatus.MAAS_NOT_ENROLLED.ordinal(), "");
        }
        
		boolean isFirstPartyApp = AppPackageHelper.isManagedPackage(callerPackageName,
				controlApplication.getPackageName());
		
		// Third-party apps are refused when SDK integration is off; managed packages skip this
		// check.
		if (!isFirstPartyApp){
			if (!controlApplication.isWorkplaceSdkEnabled()) {
				return new Pair<Integer, String>(
						adjustAuthStatus(MaasStatus.WORKPLACE_SDK_INTEGRATION_NOT_ENABLED, sdkVersion).ordinal(), "");
			}
		}
        
        if(ControlUtils.isSharedDeviceUnassigned()) {
        	FileLogger.logWarningMessages(LOG_TAG, "Shared device. User not signed in. Cannot authenticate ",callerPackageName);
        	return new Pair<Integer, String>(
					adjustAuthStatus(MaasStatus.SHARED_USER_NOT_SIGNED_IN, sdkVersion).ordinal(), "");
        }
		
		
		// A third-party app needs a persona policy file, either the current one or the old one;
		// authentication stops only when both are missing.
		if (!isFirstPartyApp) {
			File personaPolicyFile = controlApplication
					.getFileStreamPath("persona_policy.xml");
			File oldPersonaPolicyFile = controlApplication	
										.getFileStreamPath("old_persona_policy.xml");

			if ((oldPersonaPolicyFile == null || !oldPersonaPolicyFile.exists())
					&& (personaPolicyFile == null || !personaPolicyFile.exists())) {
				FileLogger.logWarningMessages(LOG_TAG, "Cannot authenticate " + callerPackageName + " since persona policy is not available");
				return new Pair<Integer, String>(
						adjustAuthStatus(MaasStatus.POLICY_NOT_AVAILABLE, sdkVersion).ordinal(), "");
			}
		}

		// A locked database gives MAAS_NOT_OPERATIONAL to SDK version 525 and above. Older clients
		// get MAAS_NOT_INITIALIZED, and the caller is recorded in ValueSetRegistry under that
		// status name, as in the two checks that follow.
		if (SecureStorage.getInstance().isDatabaseLocked()) {
			FileLogger.logWarningMessages(LOG_TAG, "Cannot authenticate ", callerPackageName, 
				" Maas not operational as DB is not ready");
			if (sdkVersion >= 525) {
				return new Pair<Integer, String>(MaasStatus.MAAS_NOT_OPERATIONAL.ordinal(), "");
			} else {
				ValueSetRegistry.getInstance().add(MaasStatus.MAAS_NOT_INITIALIZED.toString(), callerPackageName);
				return new Pair<Integer, String>(MaasStatus.MAAS_NOT_INITIALIZED.ordinal(), "");
			}
		}

		if (!controlApplication.getDeviceMonitor().isInitialized()) {
			// Not yet ready. We need to get ready first.
			ValueSetRegistry.getInstance().add(MaasStatus.MAAS_NOT_INITIALIZED.toString(), callerPackageName);
			FileLogger.logWarningMessages(LOG_TAG, "Cannot authenticate ",callerPackageName," since MaaS app is not initialized");
			return new Pair<Integer, String>(MaasStatus.MAAS_NOT_INITIALIZED.ordinal(),
					"");
		}
		// The policy availability check runs under this process's identity; returning inside try
		// still restores the caller's identity through finally.
		long identity = Binder.clearCallingIdentity();
		try {
			if (!controlApplication.getFeatureFlags().arePoliciesAvailable()) {
				// Policy is not available. We need to get ready first.
				ValueSetRegistry.getInstance().add(MaasStatus.MAAS_NOT_INITIALIZED.toString(), callerPackageName);
				FileLogger.logWarningMessages(LOG_TAG, "Cannot authenticate ",callerPackageName," since policies are not available");
				return new Pair<Integer, String>(MaasStatus.MAAS_NOT_INITIALIZED.ordinal(),
						"");
			}
		} finally {
			Binder.restoreCallingIdentity(identity);
		}
		
		//Check if workplace access is enabled for the 3rd party apps
		if (!isFirstPartyApp && !controlApplication.getSettings().getContainerSettings().isWorkplaceEnabled()) {
			FileLogger.logErrorMessages(LOG_TAG, "Cannot authenticate " + callerPackageName + ", workplace not enabled in policy.");
			return new Pair<Integer, String>(
					adjustAuthStatus(MaasStatus.WORKPLACE_SDK_INTEGRATION_NOT_ENABLED, sdkVersion).ordinal(), "");
		}

		// Whitelisting is checked only after workplace enablement, and its failure is sent as
		// AUTHENTICATION_FAILED without version adjustment.
		if (!isFirstPartyApp && !isWorkplaceAppAllowed(callerPackageName)) {
			FileLogger.logErrorMessages(LOG_TAG, "Cannot authenticate " + callerPackageName + " since it is not a whitelisted workplace app");
			return new Pair<Integer, String>(
					MaasStatus.AUTHENTICATION_FAILED.ordinal(), "");
		}

		// A pending selective wipe blocks every caller, whether managed or not.
		if (SelectiveWipeHelper.isDeviceWipeRequired()) {
			FileLogger.logWarningMessages(LOG_TAG, "Cannot authenticate " + callerPackageName + " since container is blocked on selective wipe");
			return new Pair<Integer, String>(
					MaasStatus.MAAS_CONTAINER_BLOCKED.ordinal(), "");
		}
		
		
		// Time and location compliance apply only from SDK version 525. The location is updated
		// between the two checks so that the location test runs after the update.
		if (sdkVersion >= 525) {
			//Check if device complies by Time Policy
			if (!LocationTimePolicy.getInstance().isTimeCompliant()) {
				FileLogger.logWarningMessages( LOG_TAG, callerPackageName, 
						"Can not be authenticated since device is not complaint as per policy time");
				return new Pair<Integer, String>(MaasStatus.DEVICE_TIME_NOT_COMPLIANT.ordinal(), "");
			}
			LocationTimePolicy.getInstance().updateLocation();
			//Check if the device complies with valid location
			if (!LocationTimePolicy.getInstance().isLocationCompliant()) {
				FileLogger.logWarningMessages( LOG_TAG, callerPackageName, 
						"Can not be authenticated since device is not complaint as per policy location");
				return new Pair<Integer, String>(MaasStatus.DEVICE_LOCATION_NOT_COMPLIANT.ordinal(), "");
			}
		}

		// A non-null result from ComplianceChecker is already a complete answer and is returned as
		// it is.
		Pair<Integer, String> complianceCheckResult = ComplianceChecker.checkCompliance(sdkVersion,
				callerPackageName);
		if (complianceCheckResult != null) {
			return complianceCheckResult;
		}
		
		if (!isFirstPartyApp) {
			MaasStatus appSignatureValidationResult = checkAppSignature(callerPackageName, sdkVersion);
			if (appSignatureValidationResult != null) {
				return new Pair<Integer, String>(appSignatureValidationResult.ordinal(), "");
			}
		}

		KeyEntry secretKey = resolveSharedSecret();
		String secretValue = secretKey == null ? null : secretKey.getKey();

		// With no usable key yet, a store entry holding the SDK version, signature and request is
		// created and the caller is told a key exchange is needed. transformBytes is where this
		// service sets the key.
		if (TextUtils.isEmpty(secretValue)) {
			// Create new secret
			sharedSecretStore.insertSdkVersion(callerPackageName, sdkVersion, packageSignature,
					signedRequest);
			FileLogger.logInfoMessages(LOG_TAG, "Auth success, needs key.");
			if (!controlApplication.getVaultHelper().getSdkAppStore()
					.hasApp(callerPackageName)) {
				purgeAppDataAsync(callerPackageName);
			}
			return new Pair<Integer, String>(
					MaasStatus.AUTHENTICATION_SUCCESSFUL_KEY_EXCHANGE_NEEDED
							.ordinal(), "");
		} else {
			// Shared secret exists
			if (secretKey.getSdkVersion() != sdkVersion) { // Shared secret exists but
												// version changed.
				FileLogger.logInfoMessages(LOG_TAG,
						"Updating SDK version for ", callerPackageName,
						" to " + sdkVersion);
				// An existing key is kept; only the stored SDK version, signature and request are
				// updated, and only when the version differs.
				sharedSecretStore.updateSdkVersion(callerPackageName, sdkVersion,
						packageSignature, signedRequest);
			}
			// Both success paths start the background reset of app data for packages the SDK app
			// store does not yet hold.
			if (!controlApplication.getVaultHelper().getSdkAppStore()
					.hasApp(callerPackageName)) {
				purgeAppDataAsync(callerPackageName);
			}
			FileLogger.logInfoMessages(LOG_TAG, "Auth success.");
			return new Pair<Integer, String>(
					MaasStatus.AUTHENTICATION_SUCCESSFUL.ordinal(), "");
		}
	}

	
	/**
	 * Handles an upgrade-complete report from the PIM or Docs app once validateFirstPartyRequest
	 * passes. Any other managed package passes validation and nothing further happens.
	 */
	@Override
	public void updateItems(String[] extras, String[] upgradeMessages) {
		String callingPackageName = getCallerPackageName();
		validateFirstPartyRequest(callingPackageName, extras);

		Context context = controlApplication;
		if (AppPackageHelper.getPimPackage(context.getPackageName()).equals(
				callingPackageName)) {
			handlePimUpgrade();
		} else if (AppPackageHelper.getDocsPackage(context.getPackageName())
				.equals(callingPackageName)) {
			handleDocsUpgrade(upgradeMessages);
		}
	}


	/**
	 * Authenticates the caller, starts the post-authentication agent tasks when that succeeded,
	 * and returns the status ordinal; the sub-code is dropped.
	 */
	@Override
	public int executeCommand(String secretKey, String packageSignature, int sdkVersion) {
		Pair<Integer, String> result = authenticateApp(secretKey, packageSignature, sdkVersion);
		runSdkAuthTasks(result.first);
		return result.first.intValue();
	}

	/**
	 * Opens the untrusted-certificate prompt with the host names and sub-error code the caller
	 * passes; an empty host string only logs. The call needs a secret and a ready container, and
	 * returns quietly without either.
	 */
	@Override
	public void setStatus(String hosts, int subErrorCode) {		
		KeyEntry sharedSecret = resolveSharedSecret();
		String sharedSecretValue = getSecretKey(sharedSecret);

		if (TextUtils.isEmpty(sharedSecretValue)) {
			FileLogger.logErrorMessages(LOG_TAG, "Shared secret not available");
			return;
		}
	        
        if (!(FeatureFlags.isContainerReady())) { // Container is not ready yet. Cannot serve this request.
			IntentScheduler.broadcastToSelf(controlApplication,
					EventFactory.createEventIntent(Event.FORCE_AUTHENTICATION, getCallerPackageName()));
			return;
		}
		
		FileLogger.logInfoMessages(LOG_TAG,"Prompt user for host name for untrusted cert");
		
		if(!TextUtils.isEmpty(hosts)) {	
			Context context = controlApplication;
			Intent promptToUntrusted = new Intent(context,
					PromptUserForUntrustedCertActivity.class);
			
			promptToUntrusted.putExtra("hostNames", hosts);			
			promptToUntrusted.putExtra("errorCode", subErrorCode);
			
			promptToUntrusted.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			context.startActivity(promptToUntrusted);
		}
	}

	/**
	 * Returns the support info stored for the caller's package; when none is stored, null is
	 * passed to the encryptor.
	 */
	@Override
	public String[] getRegisteredItems(){
		KeyEntry sharedSecret = resolveSharedSecret();
		String sharedSecretValue = getSecretKey(sharedSecret);
		if (TextUtils.isEmpty(sharedSecretValue)) {
			FileLogger.logInfoMessages(LOG_TAG, "SHared Secret not found while querying SupportIno");
			return null;
		}
		
		if (!(FeatureFlags.isContainerReady())) { // Container is not ready yet. Cannot serve this request.
			IntentScheduler.broadcastToSelf(controlApplication,
					EventFactory.createEventIntent(Event.FORCE_AUTHENTICATION, getCallerPackageName()));
			return null;
		}
		
		MaaSSupportInfoDetail maaSSupportInfoDetail = ControlApplication.getInstance()
				.getSettingsManager().getSupportInfoStore().getSupportInfo(getCallerPackageName());
		MaaS360SupportInfo supportData = null;
		if (maaSSupportInfoDetail!= null){
			supportData = new MaaS360SupportInfo(maaSSupportInfoDetail.getVersionCode(), maaSSupportInfoDetail.getStatus(),
					maaSSupportInfoDetail.getBlockedStatusReceivedTime(), maaSSupportInfoDetail.getUpgradeMessage());
		}
		return EventFactory.encryptObject(sharedSecretValue, supportData, getSecretVersion(sharedSecret));
				
	        
	}

	/**
	 * Returns the selective wipe status: whether a reason is set, whether a wipe is required, and
	 * the reason itself. It needs only a secret, so it answers even before the container is ready.
	 */
	@Override
	public String[] getManagedItems() {
		KeyEntry sharedSecret = resolveSharedSecret();
		String sharedSecretValue = getSecretKey(sharedSecret);
		
		if (TextUtils.isEmpty(sharedSecretValue)) {
			return null;
		}

		SelectiveWipeReasons selectiveWipeReasons = SelectiveWipeHelper
				.getSelectiveWipeReason();
		
		MaaS360SelectiveWipeStatus maaSSelectiveWipeReason = new MaaS360SelectiveWipeStatus(
				controlApplication.hasSelectiveWipeReason(),
				SelectiveWipeHelper.isDeviceWipeRequired(), selectiveWipeReasons);

		return EventFactory.encryptObject(sharedSecretValue, maaSSelectiveWipeReason, getSecretVersion(sharedSecret));

	}
	
	/**
	 * Handles a website credential request from the caller. Cached credentials for the gateway,
	 * realm and auth type are used to connect directly unless the sub-error code is 1. Otherwise,
	 * or when no record exists, the website login screen opens with the request's details.
	 */
	@Override
	public void applyItems(String[] extras) {
		KeyEntry sharedSecret = resolveSharedSecret();
		String sharedSecretValue = getSecretKey(sharedSecret);

		if (TextUtils.isEmpty(sharedSecretValue)) {
			return;
		}
		
		if (!(FeatureFlags.isContainerReady())) { // Container is not ready yet. Cannot serve this request.
			IntentScheduler.broadcastToSelf(controlApplication,
					EventFactory.createEventIntent(Event.FORCE_AUTHENTICATION, getCallerPackageName()));
			return;
		}
		
		MaaS360WebSiteCredPromptParam maaS360WebSiteCredPromptParam = null;
		try {
			maaS360WebSiteCredPromptParam = (MaaS360WebSiteCredPromptParam) ParcelableDecoder
					.decodeParcelable(extras[0], extras[1], sharedSecretValue, sharedSecret.getSdkVersion());
		} catch (BadPaddingException ex) {
			FileLogger.logErrorMessages(LOG_TAG, "Data corrupt.");
			return;
		}
		String realm = maaS360WebSiteCredPromptParam.getRealm();
		int errorCode = maaS360WebSiteCredPromptParam.getErrorCode();
		String gatewayIdentifier = maaS360WebSiteCredPromptParam.getGatewayIdentifier();
		String serverHost = maaS360WebSiteCredPromptParam.getServerHost();
		String authType = maaS360WebSiteCredPromptParam.getAuthType();
		String callerPackageName = getCallerPackageName();
		
		AppComponent pv = AppComponent.getInstance();
		Context context = pv.getContext();
		
		FileLogger.logInfoMessages(LOG_TAG, "Prompt user for cred " + realm + " " + errorCode);
		// The credential lookup runs under this process's identity, and the caller's identity is
		// restored right after it.
		long identity = Binder.clearCallingIdentity();
		
		CredentialRecord credentialRecord = controlApplication.getVaultHelper().getCredentialStore()
				.findCredential(gatewayIdentifier, realm, authType);
		
		Binder.restoreCallingIdentity(identity);
		
		// A sub-error code of 1 forces the prompt even when credentials are stored.
		if (maaS360WebSiteCredPromptParam.getSubErrorCode() != 1 && credentialRecord != null) {
			GatewayConnector gatewayConnector = GatewayConnector.getInstance();
			gatewayConnector.connectWithCredentials(gatewayIdentifier, credentialRecord.getUsername(), realm,
					credentialRecord.getPassword(), callerPackageName, authType, DeviceUtils2.getDomain());
		} else {
			// The screen is told to show the domain field, prefilled with the device domain, and
			// not to cache credentials.
			Intent promptForPassword = new Intent(controlApplication,
					MaaS360WebsiteAuthActivity.class);
			promptForPassword.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			promptForPassword.putExtra("GATEWAY_GUID_EXTRA", gatewayIdentifier);
			promptForPassword.putExtra("SHOW_DOMAIN_FIELD", true);

			promptForPassword.putExtra("APP_PACKAGE_NAME_EXTRA", callerPackageName);
			promptForPassword.putExtra("DOMAIN_TO_PREPOPULATE", DeviceUtils2.getDomain());
			promptForPassword.putExtra("SERVER_HOST", serverHost);
			promptForPassword.putExtra("CACHE_CREDENTIALS_ENABLED", false);
			promptForPassword.putExtra("CACHE_CREDENTIALS_ALWAYS_ENABLED",
					false);
			promptForPassword.putExtra("REALM_FOR_AUTHENTICATION", realm);
			promptForPassword.putExtra("AUTH_TYPE_FOR_AUTHENTICATION", authType);
			context.startActivity(promptForPassword);
		}
	}
	
	/**
	 * Answers whether the caller must show the PIN, which is true when the SSO session is not
	 * valid. While the container is not ready it returns true after asking the caller to
	 * re-authenticate. A stale SSO time or an unenrolled device throws RemoteException, and a
	 * BadPaddingException while decoding skips the age check.
	 */
	@Override
	public boolean isItemAllowed(String[] extras) throws RemoteException{
	        KeyEntry sharedSecret = resolveSharedSecret();
	        String sharedSecretValue = getSecretKey(sharedSecret);

		if(sharedSecretValue == null) {
			throw new RemoteException();
		}
		
		if (!(FeatureFlags.isContainerReady())) { // Container is not ready yet. Cannot serve this request.
			IntentScheduler.broadcastToSelf(controlApplication,
					EventFactory.createEventIntent(Event.FORCE_AUTHENTICATION, getCallerPackageName()));
			return true;
		}
		
		MaaS360SSOTime ssoTime = null;
		try {
			ssoTime = (MaaS360SSOTime) ParcelableDecoder.decodeParcelable(
				extras[0], extras[1], sharedSecretValue, sharedSecret.getSdkVersion());
		} catch (BadPaddingException ex) {
			FileLogger.logErrorMessages(LOG_TAG,"Data corrupt");
		}
		
		if (ssoTime != null) {
			long receivedTime = ssoTime.getLastActiveTime();
			long currentTime = System.currentTimeMillis();
			// This uses the same fifteen-second window as validateFirstPartyRequest: a last active
			// time 20,000 ms old throws here.
			if (currentTime - receivedTime > 15 * 1000) {
				FileLogger.logWarningMessages(
					LOG_TAG, 
					"Not checking for SSO, since received time was older than 15s. App time mismatch, cannot check SSO timer expiry"
				);
				throw new RemoteException();
			}
		}
			
		AppComponent pv = AppComponent.getInstance();
		if (pv.getEnrollmentSettings().isEnrolled()) { //check if user is enrolled
			return !ContainerAuthManager.isSsoSessionValid(false);
		} else {
			FileLogger.logInfoMessages(LOG_TAG, "User/Device not enrolled, cannot check SSO timer expiry. User/Device not enrolled, cannot check SSO timer expiry");
			throw new RemoteException();
		}
	}
	
	
	/**
	 * Marks the gateway NOT_CONNECTED for the GUID the caller sends, and clears cached credentials
	 * when the decoded request asks for it.
	 */
	@Override
	public void deleteItems(String[] extras) throws RemoteException {
		KeyEntry sharedSecret = resolveSharedSecret();
		String sharedSecretValue = getSecretKey(sharedSecret);

		if (sharedSecretValue == null) {
			FileLogger.logErrorMessages(LOG_TAG, "Shared secret not available");
			throw new RemoteException();
		}
		
		if (!(FeatureFlags.isContainerReady())) { // Container is not ready yet. Cannot serve this request.	
			IntentScheduler.broadcastToSelf(controlApplication,
					EventFactory.createEventIntent(Event.FORCE_AUTHENTICATION, getCallerPackageName()));
			return;
		}
		
		MaaS360GatewayGuid maaSGatewayGuid = null;
		
		try {
			maaSGatewayGuid = (MaaS360GatewayGuid) ParcelableDecoder
					.decodeParcelable(extras[0], extras[1], sharedSecretValue, sharedSecret.getSdkVersion());
		} catch (BadPaddingException ex) {
			FileLogger.logErrorWithDetails(LOG_TAG, ex, "Data corrupt");
			return;
		}
		String gatewayId = maaSGatewayGuid.getGatewayGuid();
		boolean clearCachedCredentials = maaSGatewayGuid.shouldClearCachedCredentials();
		
		GatewayConnector gatewayConnector = GatewayConnector.getInstance();
		gatewayConnector.updateGatewayState(MaaS360GatewayConnectionInfo.GatewayState.NOT_CONNECTED, gatewayId, null,
				false, clearCachedCredentials);
	
	}

	/**
	 * Runs a selective wipe with reason ADMIN_ACTION for a validated first-party caller; a
	 * validation failure throws before anything is wiped. The wipe runs under this process's
	 * identity, which is restored in finally.
	 */
	@Override
	public void unlockItems(String[] extras){

		String callingPackageName = getCallerPackageName();
		validateFirstPartyRequest(callingPackageName, extras);
		
		FileLogger.logInfoMessages(LOG_TAG, "All validations passed for first party apps, requesting selective  wipe");
		long identity = Binder.clearCallingIdentity();
		try {
			SelectiveWipeHandler selectiveWipeHandler = SelectiveWipeHandler
					.getInstance(controlApplication);
			selectiveWipeHandler.executeSelectiveWipe(true, true, SelectiveWipeReasons.ADMIN_ACTION);
		} finally {
			Binder.restoreCallingIdentity(identity);
		}
		FileLogger.logInfoMessages(LOG_TAG, "Remote wipe executed successfully");
	}

	/**
	 * Authenticates an app whose package name and signature arrive encrypted under the IpcKeys key
	 * rather than under a shared secret. The answer is three strings encrypted with that same key
	 * under the caller's SDK version: the status ordinal, a sub-code, and a JSON object carrying
	 * IPC_LIB_VERSION.
	 */
	@Override
	public String[] queryItems(String encryptedPackageName,
			String encryptedPackageSignature, int sdkVersion) throws RemoteException  {

		List<String> r = new ArrayList<String>();
		String packageName = null;
		String packageSignature = null;
		byte[] ivKey = IpcKeys.getKey();
		try {
			packageName = new String(EventFactory.decrypt(ivKey,
					encryptedPackageName));
			packageSignature = new String(EventFactory.decrypt(ivKey,
					encryptedPackageSignature));
		} catch (BadPaddingException e) {
			FileLogger.logErrorMessages(LOG_TAG, "Error in authentication. Corrupt data.");
			throw new RemoteException();
		}
		// The decrypted package name goes in as the signed request argument, and the decrypted
		// signature as the package signature.
		Pair<Integer, String> result = authenticateApp(packageName,
				packageSignature, sdkVersion);
		Integer errorCode = result.first;
		String subErrorCode =  result.second;
		// For a blocked container, the sub-code names the stored selective wipe reason. Example:
		// MDM_OOC_ROOTED is reported as MDM_OOC, a reason without its own case is sent by its enum
		// name, and no stored reason gives an empty sub-code. A stored value that is not a
		// SelectiveWipeReasons name makes valueOf throw IllegalArgumentException.
		if (errorCode == MaasStatus.MAAS_CONTAINER_BLOCKED.ordinal()) {
			SelectiveWipeReasons sr = null;
			String swr = appSettings
					.getValue("SELECTIVE_WIPE_REASON");
			
			if(DeviceUtils2.isNotEmpty(swr)){
				sr = SelectiveWipeReasons.valueOf(swr);
			}
			
            if (sr != null) {
            	switch (sr) {
            	case ADMIN_ACTION:
            		subErrorCode = "ADMIN_ACTION";
            		break;
            	case MDM_OOC:
            	case MDM_OOC_ROOTED:
            		subErrorCode = "MDM_OOC";
            		break;
            	case WRONG_PIN:
            		subErrorCode = "WRONG_PIN";
            		break;
            	case TIMEBOMB:
            		subErrorCode = "TIMEBOMB";
            		break;
        		case PERSONA_OOC:
        			subErrorCode = "PERSONA_OOC";
        			break;
            	default:
            		subErrorCode = sr.toString();
            		break;
            	}
				
			} else {
				subErrorCode = "";
			}
		} else if(errorCode == MaasStatus.AUTHENTICATION_FAILED.ordinal()) {
			subErrorCode = "APP_NOT_WHITE_LISTED";
		} else if(errorCode == MaasStatus.APP_SIGNATURE_INVALID.ordinal()) {
			subErrorCode = "APP_SIGNATURE_INVALID";
		}

		// AUTHENTICATION_FAILED and APP_SIGNATURE_INVALID get fixed sub-codes above; every other
		// status keeps authenticateApp's sub-code, which may come from ComplianceChecker.
		r.add(String.valueOf(errorCode));
		r.add(subErrorCode);
		JSONObject exDetails = new JSONObject();
		try {
			exDetails.put("IPC_LIB_VERSION", 930);
		} catch (JSONException e1) {
			FileLogger.logErrorMessages(LOG_TAG, e1.getMessage());
		}
		r.add(exDetails.toString());
		// Agent tasks are posted for the same success statuses as in executeCommand, before the
		// reply is encrypted.
		runSdkAuthTasks(errorCode);
		return encryptStrings(r, ivKey, sdkVersion).toArray(new String[3]);
	}

	/**
	 * Reports the MDM control removal status, which is true when policy is not enabled; unlike
	 * most calls, it skips the container gate.
	 */
	@Override
	public String[] getStatus() {
		KeyEntry sharedSecret = resolveSharedSecret();
		String sharedSecretValue = getSecretKey(sharedSecret);

		if (TextUtils.isEmpty(sharedSecretValue)) {
			return null;
		}
		
		MaaS360RemoveMDMControlStatus maaS360RemoveMDMControlStatus = new MaaS360RemoveMDMControlStatus(!controlApplication.isPolicyEnabled());
		return EventFactory.encryptObject(sharedSecretValue, maaS360RemoveMDMControlStatus,
				getSecretVersion(sharedSecret));
	}

	/**
	 * Called with the caller's SSO time. After the age check it records the caller's last active
	 * time on an enrolled device. An invalid SSO session leads to a PIN or authentication screen
	 * unless a selective wipe is pending; a valid one runs the timebomb check at most once per
	 * period. A missing secret, a stale time or an unenrolled device ends the call with nothing
	 * beyond logging.
	 */
	@Override
	public void enableItems(String[] extras) {
		KeyEntry sharedSecret = resolveSharedSecret();
		String sharedSecretValue = getSecretKey(sharedSecret);

		if (!TextUtils.isEmpty(sharedSecretValue)) {
			MaaS360SSOTime ssoTime = null;
			try {
				ssoTime = (MaaS360SSOTime) ParcelableDecoder.decodeParcelable(
					extras[0], extras[1], sharedSecretValue, sharedSecret.getSdkVersion());
			} catch (BadPaddingException ex) {
				FileLogger.logErrorMessages(LOG_TAG, "Data corrupt.");
			}
			
			if (ssoTime != null) {
				long receivedTime = ssoTime.getLastActiveTime();
				long currentTime = System.currentTimeMillis();
				if (currentTime - receivedTime > 15 * 1000) {
					FileLogger.logWarningMessages(LOG_TAG, "Not checking for SSO, since received time was older than 15s");
					return;
				}
			}
	
			if (AppComponent.getInstance().getEnrollmentSettings().isEnrolled()) { //check if user is enrolled
	        	AnalyticsStore.getInstance().setLastActiveTime(getCallerPackageName(), System.currentTimeMillis());
	        	
	            if (!ContainerAuthManager.isSsoSessionValid(true)) {
	            	
	            	if (SelectiveWipeHelper.isDeviceWipeRequired()) {	
						FileLogger.logWarningMessages(LOG_TAG,"Container blocked on selective wipe. Not showing PIN screen");
					} else {
						// Before the container is ready, the PIN screen opens with the caller
						// recorded, as in resetPasscode; once it is ready, the standard
						// authentication flow is launched instead.
						if(!(FeatureFlags.isContainerReady())){
							String callingPackageName = getCallerPackageName();
							FileLogger.logInfoMessages(LOG_TAG, "Secure db key is not ready, so setting target intent for calling package name  :", callingPackageName);
							Bundle extra = new Bundle();
							extra.putBoolean("FROM_SDK_APP", true);
							extra.putString("SOURCE_SDK_APP_PACKAGE", callingPackageName);
							Context context = controlApplication;
							Intent authIntent = ContainerAuthManager.createThreadLaunchIntent(context, "INITIALIZE_APP_AFTER_PIN_SET",
									ControlMessageHandler2.class.getSimpleName(), extra);
							authIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
							context.startActivity(authIntent);
						}else{
							ContainerAuthManager.launchAuthentication();
						}
						
					}
	            }
	            else {
	            	// Run the timebomb check at most once per check period
	            	AppComponent activePolicies = AppComponent.getInstance();

	    	        if (activePolicies != null) {
		    	        AccountConfig accountConfig =  activePolicies.getActivePolicy();
		    	        
		    	        // The check applies only when the active policy requires SSO and the SSO
		    	        // timer is not bypassed.
		    	        if (accountConfig != null && !accountConfig.getSsoSettings().isSsoNotRequired()
								&& !ContainerAuthManager.isSsoTimerBypassed()) {
	    		            long currentTime = System.currentTimeMillis();
	    		            	
	    		            SettingsStore7 secureSettings = ControlApplication.getInstance().getSettingsManager().getAppSettings();
	    		            
	    		            long previousTimeBombCheckValue = secureSettings.getLong("LAST_TIMEBOMB_WITHOUT_SSO");
	    		            	
	    		            long timeSinceLastTimerExecution = currentTime - previousTimeBombCheckValue;
	    		            	
	    		            // The period is in milliseconds: 600,000 by default, 60,000 with the
	    		            // short interval and 1,000 with the test interval. Example: a last run
	    		            // 300,000 ms ago is skipped by default but runs with the short
	    		            // interval.
	    		            long checkPeriod = 10 * 60 * 1000;	
							if (TimebombManager2
									.isShortIntervalEnabled()) {			
								checkPeriod = 1 * 60 * 1000;
							} else if (TimebombManager2
									.isTestIntervalEnabled()) {
								checkPeriod = 1 * 1000;
							}
	    		            FileLogger.logDebugMessages(LOG_TAG, "Current Time: " + currentTime
	    		            		+ "lastCheckTime: " + previousTimeBombCheckValue
	    		            		+ "bufferTime: " + checkPeriod);
	    		            // The check runs when the stored value equals the literal constant or
	    		            // the elapsed time exceeds the period. The current time is saved
	    		            // afterwards, so the next call measures from this run.
	    		            if (previousTimeBombCheckValue == -1111111111l 
	    		            		|| timeSinceLastTimerExecution > checkPeriod) {
	    			    	    TimebombManager2 tbm = new TimebombManager2();
	    			    	    tbm.onAppLaunched(activePolicies.getContext());
	    			    	    secureSettings.putLong("LAST_TIMEBOMB_WITHOUT_SSO",
	    							currentTime);
	    		            }
		    	        }
	    	        }	            
	            }
        	}else{
        		FileLogger.logInfoMessages(LOG_TAG, "User/Device not enrolled, cannot proceed with auth");
        	}
		}
	}

	/**
	 * Returns the caller's app config file from policy. This requires a config entry for the
	 * package and a completed download of a readable file of at most 102,400 bytes. The file is
	 * decrypted in the current format or, on a header error, through the legacy stream. Each
	 * missing step returns null.
	 */
	@Override
	public String[] getVersion() {
		KeyEntry sharedSecret = resolveSharedSecret();
		String sharedSecretValue = getSecretKey(sharedSecret);

		if (TextUtils.isEmpty(sharedSecretValue)) {
			return null;
		}
		
		if (!(FeatureFlags.isContainerReady())) { // Container is not ready yet. Cannot serve this request.
			IntentScheduler.broadcastToSelf(controlApplication,
					EventFactory.createEventIntent(Event.FORCE_AUTHENTICATION, getCallerPackageName()));
			return null;
		}
		String callerPackageName = getCallerPackageName();
		
		ConfigEntry configEntry = (ConfigEntry) controlApplication.getSettings().getAppConfigSettings()
				.getAppConfigs().get(callerPackageName);
		if (configEntry == null) {
			FileLogger.logWarningMessages(LOG_TAG, "No app config for ",callerPackageName," in policy");
			return null;
		}
		
		// A download id of -1 means no download is registered for this package's app config.
		long downloadConfig = controlApplication.getSettingsManager()
				.getDownloadRegistry()
				.getDownloadId(CertificateStore.CertificateCategory.APP_CONFIG, callerPackageName);
		
		if(downloadConfig == -1l) {
			FileLogger.logWarningMessages(LOG_TAG, "No app config file found for ",callerPackageName);
			return null;
		}
		
		DownloadTask2 downloadTask = null;
		// The download lookup runs under this process's identity; the early return inside try
		// still restores the caller's identity through finally.
		long identity = Binder.clearCallingIdentity();
		try {
			downloadTask = DownloadManager.getInstance().getTask(downloadConfig);
			if (downloadTask == null || DownloadState.COMPLETE != downloadTask.getState()) {
				FileLogger.logWarningMessages(LOG_TAG, "No app config file found for ", callerPackageName);
				return null;
			}
		}finally {
			Binder.restoreCallingIdentity(identity);	
		}
		String filePath = downloadTask.getFilePath();
		if (TextUtils.isEmpty(filePath)) {
			FileLogger.logWarningMessages(LOG_TAG, "No app config file found for ", callerPackageName);
			return null;
		} 
		File file = new File(filePath);
		if (!file.canRead()) {
			FileLogger.logWarningMessages(LOG_TAG,"App config for ",callerPackageName," not readable");
			return null;
		}
		long fileSize = file.length();
		// The limit is 100 * 1024 = 102,400 bytes, so a 102,401-byte file is refused.
		if (fileSize > 100*1024) {
			FileLogger.logWarningMessages(LOG_TAG,"App config for "+ callerPackageName + " is greater than 100KB limit. Can't process");
			return null;
		}
		byte[] result = null;
		try{
			DecryptionParams params = new DecryptionParams(file.getAbsolutePath(), FileCategory.APP_CONFIG);
			result = CipherHelper.decryptFile(params, file);
		}catch(EncryptedStreamFormat.EncHeaderException e) {
			try{
				FileLogger.logWarningMessages(LOG_TAG, "Decrypting Persona cdn file with legacy decryption");
				DecryptingInputStream2 inputStream = new DecryptingInputStream2(file.getAbsolutePath(), new FileInputStream(file), FileCategory.APP_CONFIG);
				result =  IoCompat.readBytes(inputStream);
			}catch(Exception ex) {
				FileLogger.logErrorWithDetails(LOG_TAG, e, "Exception in decrypting app config file for calling package : ", callerPackageName);
			}
		}catch(Exception ex) {
			FileLogger.logWarningWithDetails(LOG_TAG, ex, "App config for "+ callerPackageName + " not readable");
		}
		
		// Placeholders in the decrypted text are replaced using the user's custom attributes, and
		// the text is turned back into bytes with the platform charset.
		if (configEntry.hasUserAttributePlaceholders()) {
			Map<String, MaaS360UserCustomAttribute> customAttributes = controlApplication.getVaultHelper().getUserAttributeStore().getCustomAttributes();
			String appConfigData = PlaceholderUtils2.replacePlaceholders(new String(result), customAttributes);
			result = appConfigData.getBytes();
		}
		MaaS360AppConfig maaS360AppConfig = new MaaS360AppConfig(result);

		return EventFactory.encryptObject(sharedSecretValue, maaS360AppConfig,
				getSecretVersion(sharedSecret));
	
		
	}
	
	/**
	 * Returns the active policy summary. The policy id, version and micro-policies come from the
	 * persona policy when it is available. Otherwise they come from the AMAPI policy when AMAPI is
	 * on, or else from the device policy. Data protection, browser, sync, proxy and whitelist
	 * settings are added, and package sets are read under this process's identity.
	 */
	@Override
	public String[] getConfiguredItems(){
		KeyEntry sharedSecret = resolveSharedSecret();
		String sharedSecretValue = getSecretKey(sharedSecret);

		if (TextUtils.isEmpty(sharedSecretValue)) {
			return null;
		}
		
		if (!(FeatureFlags.isContainerReady())) { // Container is not ready yet. Cannot serve this request.
			IntentScheduler.broadcastToSelf(controlApplication,
					EventFactory.createEventIntent(Event.FORCE_AUTHENTICATION, getCallerPackageName()));
			return null;
		}
		
		int policyVersion = 0;
		String policyId = null;
		
		AccountConfig config = AppComponent.getInstance().getActivePolicy();
		Set<String> microPolicies = new HashSet<String>();
		AccountConfig.DataProtectionSettings t = config.getDataProtectionSettings();
		AccountConfig.WorkplaceSettings hubConfig = config.getWorkplaceSettings();
		if (!config.getPersonaPolicyStatus().isAvailable()) { // Device Policies
			if (ControlUtils.isAmapiEnabled()) {
				FileLogger.logInfoMessages(LOG_TAG, "Persona policy not available. Returning AMAPI policy info");
				ConfigItem policy = AppComponent.getInstance().getAmapiStore().getPolicy();
				if (policy != null) {
					policyId = policy.getPolicyId();
					// An unparsable AMAPI version is logged and leaves the version at 0; an empty
					// version also leaves it at 0.
					try {
						String policyVersionString = policy.getPolicyVersion();
						if (!TextUtils.isEmpty(policyVersionString)) {
							policyVersion = Integer.parseInt(policyVersionString);
						}
					}catch(Exception e) {
						FileLogger.logErrorWithDetails(LOG_TAG, e, "Cannot parse AMAPI policy version");
					}
				} else {
					FileLogger.logDebugMessages(LOG_TAG, "AMAPI policy is null");
				}
			} else {
				FileLogger.logInfoMessages(LOG_TAG, "Persona policy not available. Returning device policy info");
				DevicePolicy devicePolicy = 
					controlApplication.getFeatureFlags().getDevicePolicy();
				if (devicePolicy != null) {
					policyId = devicePolicy.getPolicyId();
					// The device policy version must be numeric. Its micro-policies are the key
					// set of the micro-policy config when one exists, and otherwise the empty set.
					policyVersion = Integer.parseInt(devicePolicy.getPolicyVersion());
					if(devicePolicy.getMicroPolicyConfig() != null) {
						microPolicies = devicePolicy.getMicroPolicyConfig().getPolicies().keySet();
					}
				} else {
					FileLogger.logDebugMessages(LOG_TAG, "Device policy is null");
				}
			}
		} else {
			FileLogger.logInfoMessages(LOG_TAG, "Persona policy available. Returning persona policy info.");
			policyId = config.getPolicyId();
			policyVersion = config.getPolicyVersion();
			microPolicies.addAll(t.getMicroPolicies());
		}
		
		AccountConfig.NotesSettings v = config.getNotesSettings();
		String customPimProfileName = t.getCustomPimProfileName();
		String directoryTypeString = t.getDirectoryType();
		// An empty directory type defaults to GLD; any other text must be a DirectoryType name, or
		// valueOf throws IllegalArgumentException.
		DirectoryType directoryType = TextUtils.isEmpty(directoryTypeString) ? DirectoryType.GLD
				: DirectoryType.valueOf(directoryTypeString);
		ToggleState docsPresence = t.isDocsDisabled() ? ToggleState.DISABLED
				: ToggleState.ENABLED;

		AccountConfig.ProxySettings proxy = config.getProxySettings();
		boolean alwaysUseProxy = proxy.isAlwaysUseProxy();

		StatusFlags flags = config.getStatusFlags();
		
		HashSet<String> compliantPackages;
		long identity = 0l;
		try {
			identity = Binder.clearCallingIdentity();
			compliantPackages = new HashSet<String>(
					AppCompliancePolicy.getCompliantPackages());
		} finally {
			Binder.restoreCallingIdentity(identity);
		}	
		HashSet<String> protectedAppIds = new HashSet<String>(t.getProtectedAppIds());
		boolean externalDocsPresence = controlApplication.getSettings().getContainerSettings().isAppBrowserSettingsEnabled();
		String appHomeUrl = "";
		Map<String, String> browserHeaders = new HashMap<String, String>();
		List<String> allowedUrls = new ArrayList<String>();
		List<String> deniedUrls = new ArrayList<String>();
		// App browser values are read only when app browser settings are enabled. Otherwise they
		// stay empty, including the headers, which are taken from the bookmarks map.
		if(externalDocsPresence) {
			AccountConfig.BrowserSettings appBrowserConfig = controlApplication.getSettings().getAppBrowserSettings();
			appHomeUrl = appBrowserConfig.getHomeUrl();
			browserHeaders = appBrowserConfig.getBookmarks();
			allowedUrls = splitCommaList(appBrowserConfig.getAllowedUrls());
			deniedUrls = splitCommaList(appBrowserConfig.getDeniedUrls());
		}
		boolean allowAppConfig = t.isAppConfigAllowed();
		boolean allowUserAttributes = t.isUserAttributesAllowed();
		boolean disableShareSheetAllActions = t.isShareSheetAllActionsDisabled();
		boolean disableTransferToOtherApps = t.isTransferToOtherAppsDisabled();
    	Set<String> configuredOptions = t.getConfiguredOptions();
    	// Starts from the whitelisted apps and appends the app catalog's managed packages when
    	// that whitelist is enabled; the list is not deduplicated.
    	List<String> sdkPlusAppCatalogManagedPackages = new ArrayList<String>(hubConfig.getWhitelistedApps());
		if (hubConfig.isAppCatalogWhitelistEnabled()) {
			identity = 0l;
			try {
				identity = Binder.clearCallingIdentity();
				sdkPlusAppCatalogManagedPackages.addAll(AppCatalogManager4.getInstance().getManagedPackages());
			} finally {
				Binder.restoreCallingIdentity(identity);
			}	
		}

		// Restriction flags are inverted so the policy object carries permissions: copy/paste,
		// share, print and screen capture are allowed when not restricted. Note sync is sent as
		// enabled only when it is both enabled and allowed.
		MaaS360Policy policy = new MaaS360Policy(policyId, policyVersion, !(t
				.isDataProtectionRestrictCopyPaste()), !(t
				.isDataProtectionRestrictShare()), !(t.isDataProtectionRestrictPrint()), docsPresence, v.getNoteSyncMode(), microPolicies, customPimProfileName,
				directoryType, flags.isNoteSyncEnabled() && flags.isNoteSyncAllowed(), flags.isContactsSyncEnabled(), flags.isCalendarSyncEnabled(),
				flags.isTasksSyncEnabled(), t.isExternalStorageAllowed(), t.isAppLaunchRestricted(),
				compliantPackages, protectedAppIds, t.isSecureWorkspaceEnabled(), 
				externalDocsPresence, appHomeUrl, browserHeaders, allowedUrls, deniedUrls, allowAppConfig, allowUserAttributes, 
				disableShareSheetAllActions, disableTransferToOtherApps, configuredOptions, sdkPlusAppCatalogManagedPackages, false, alwaysUseProxy,
				!t.isDataProtectionRestrictScreenCapture(), t.isUserAttributesDataCollectionAllowed(), t.isAppInventoryAllowed(),
				proxy.isAppWhitelistForSdkOnlyMode(), ConfigFileManager.getConfigState());
		return EventFactory.encryptObject(sharedSecretValue, policy, getSecretVersion(sharedSecret));
		
	}
	
	/**
	 * Returns the stored key and init vector for the caller's data encryption; with no record,
	 * null is passed to the encryptor.
	 */
	@Override
	public String[] getPendingItems(){
		KeyEntry sharedSecret = resolveSharedSecret();
		String sharedSecretValue = getSecretKey(sharedSecret);

		if (TextUtils.isEmpty(sharedSecretValue)) {
			return null;
		}
		
		if (!(FeatureFlags.isContainerReady())) { // Container is not ready yet. Cannot serve this request.
			IntentScheduler.broadcastToSelf(controlApplication,
					EventFactory.createEventIntent(Event.FORCE_AUTHENTICATION, getCallerPackageName()));
			return null;
		}
		
        KeyRecord keyRecord = controlApplication.getVaultHelper().getSdkAppStore().getEncryptionInfo(getCallerPackageName());
        MaaS360IPCEncryptionInfo maaS360IPCEncryptionInfo = null;
        if (keyRecord != null){
        	maaS360IPCEncryptionInfo = new MaaS360IPCEncryptionInfo(keyRecord.getKey(), keyRecord.getInitVector());
        }
        return EventFactory.encryptObject(sharedSecretValue, maaS360IPCEncryptionInfo, getSecretVersion(sharedSecret)); 
	}
	
	/**
	 * Returns the PIM app's configuration; only the installed PIM package may call. It carries
	 * branded shortcut names and icon presence, the email permission policy, email pinned certs,
	 * and the email phishing settings from the threat detection policy.
	 */
	@Override
	public String[] getDiagnostics() throws RemoteException {
		KeyEntry sharedSecret = resolveSharedSecret();
		String sharedSecretValue = getSecretKey(sharedSecret);

		if (TextUtils.isEmpty(sharedSecretValue)) {
			return null;
		}
		
		if (!(FeatureFlags.isContainerReady())) { // Container is not ready yet. Cannot serve this request.
			IntentScheduler.broadcastToSelf(controlApplication,
					EventFactory.createEventIntent(Event.FORCE_AUTHENTICATION, getCallerPackageName()));
			return null;
		}
		String callerPackageName = getCallerPackageName();
		// The local variable shadows the static field and holds the same object.
		ControlApplication controlApplication = MaaS360RemoteServiceImpl.controlApplication;
		if (!AppPackageHelper.getPimPackage(controlApplication.getPackageName()).equals(
				callerPackageName)
				|| !AppPackageHelper.isAppInstalled(controlApplication,
						callerPackageName)) {
			FileLogger.logErrorMessages(LOG_TAG,
                    "Request for PIM App config from some other app. Invalid method call");
			throw new RemoteException();
		}
		
		String emailName = ContainerInfo
				.getString("brandedAndroidEmailShortcutName");
		String calendarName = ContainerInfo
				.getString("brandedAndroidCalendarShortcutName");
		String contactsName = ContainerInfo
				.getString("brandedAndroidContactsShortcutName");
		String notesName = ContainerInfo
				.getString("brandedAndroidNotesShortcutName");
		String tasksName = ContainerInfo
				.getString("brandedAndroidTasksShortcutName");

		boolean emailIconAvailable = ContainerInfo
				.getIcon("brandedAndroidEmailShortcutIcon") != null;
		boolean contactsIconAvailable = ContainerInfo
				.getIcon("brandedAndroidContactsShortcutIcon") != null;
		boolean calendarIconAvailable = ContainerInfo
				.getIcon("brandedAndroidCalendarShortcutIcon") != null;
		boolean notesIconAvailable = ContainerInfo
				.getIcon("brandedAndroidNotesShortcutIcon") != null;
		boolean tasksIconAvailable = ContainerInfo
				.getIcon("brandedAndroidTasksShortcutIcon") != null;
		
		AccountConfig.EmailSettings customEmailSettings = controlApplication.getSettings().getEmailSettings();
		PermissionPolicy permissionPolicy = customEmailSettings.getPermissionPolicy();

		boolean hasEmailPinnedCerts = customEmailSettings.hasPinnedCerts();

		List<X509Certificate> emailPinnedCerts = new ArrayList<X509Certificate>();
		// Email pinned certs are loaded from the policy's file ids under this process's identity
		// and then parsed; without pinned certs an empty list is sent.
		if (hasEmailPinnedCerts) {
			long identity = Binder.clearCallingIdentity();
			try {
				FileLogger.logInfoMessages(LOG_TAG, "Populating MaaS email certs");
				emailPinnedCerts = HttpClientFactory.parseCertificates(PinningCertLoader.loadPolicyCerts(
						customEmailSettings.getPinnedCertFileIds(),
						CertificateStore.CertificateCategory.EMAIL_PINNED_CERTIFICATE,
						FileCategory.EMAIL_PINNING_CERT));
			} finally {
				Binder.restoreCallingIdentity(identity);
			}
		}
		
		boolean threatAnalyticsEnabled = MtdFacade.isThreatAnalyticsEnabled();
		MTDPolicy mtdPolicy = MtdFacade.getPolicy();
		String emailPhishingAdminEmails[] = null, mtdNotificationText = null, emailPhishingAdminNotifyText = null, deviceInstallId = null, mtdSyncToken = null;
		boolean emailPhishingNotifyUser = false, emailPhishingNotifyAdmin = false;
    	int emailPhishingDetectCount = 0, emailPhishingNotifyCount = 0;
		// Phishing fields are filled only when threat analytics is enabled and a policy exists;
		// otherwise they stay null or false. Both counts are sent as 0 in every case.
		if (threatAnalyticsEnabled && mtdPolicy != null) {
			deviceInstallId = MtdFacade.getDeviceInstallId();
			mtdSyncToken = MtdFacade.getSyncToken();
			emailPhishingNotifyUser = mtdPolicy.shouldNotifyUser(MTDIndicatorType.MALICIOUS_EMAIL);
			emailPhishingNotifyAdmin = mtdPolicy.shouldNotifyAdmin(MTDIndicatorType.MALICIOUS_EMAIL);
			emailPhishingAdminEmails = mtdPolicy.getEmailPhishingAdminEmails();
			mtdNotificationText = mtdPolicy.getNotifyCoaLabel(MTDIndicatorType.MALICIOUS_EMAIL);
			emailPhishingAdminNotifyText = mtdPolicy.getIndicatorLabel(MTDIndicatorType.MALICIOUS_EMAIL);
		}
		
		// The finished config is logged at debug level before it is encrypted.
		MaaS360PIMAppConfig pimAppConfig = new MaaS360PIMAppConfig(
				permissionPolicy, emailName, calendarName, contactsName,
				notesName, tasksName, emailIconAvailable,
				contactsIconAvailable, calendarIconAvailable,
				notesIconAvailable, tasksIconAvailable,
				hasEmailPinnedCerts, emailPinnedCerts, threatAnalyticsEnabled, 
				deviceInstallId, mtdSyncToken, emailPhishingNotifyUser, emailPhishingNotifyAdmin, emailPhishingNotifyCount, emailPhishingDetectCount,
				emailPhishingAdminEmails, emailPhishingAdminNotifyText, mtdNotificationText);
		FileLogger.logDebugMessages(LOG_TAG, "PIMConfig sent from MaaS app : ", pimAppConfig.toString());
		return EventFactory.encryptObject(sharedSecretValue, pimAppConfig, getSecretVersion(sharedSecret));
	}

	// Rethrows checked exceptions such as RemoteException without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the throwable leaves unchanged while the
		// compiler sees no checked exception. Callers write throw sneakyThrow(...) so their code
		// compiles, although this method never returns.
		throw (T) thrown;
	}

}
