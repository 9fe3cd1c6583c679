/*
 * Acts as the process-wide Android Application object. It sets up logging, direct-boot handling
 * and the native database library before any component runs. In onCreate it starts the shared
 * service container and startup tasks, unless the process is in direct-boot mode. Most public
 * getters hand out one lazily created collaborator each, shared process-wide through the static
 * instance until a reset method nulls it and the next call rebuilds it. A group of one-line
 * getters forward to a single ConfigStore chosen on first use from device checks. Once the UI
 * reports ready, clipboard service lookups get wrapping managers instead of the platform ones.
 */
package com.zalrenex.maas360.android.control;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.sec.clipboard.ClipboardExManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewConfiguration;

import com.zalrenex.maas360.android.control.ui.SplashActivity;
import com.zalrenex.maas360.android.ipc.util.SelectiveWipeReasons;
import com.zalrenex.maas360.android.webservices.resources.v10.auth.EntitlementImpl;
import com.zalrenex.maas360.copyblocker.CustomClipboardManager;
import com.zalrenex.maas360.copyblocker.CustomClipboardRestriction;
import com.zalrenex.maas360.copyblocker.SamsungClipboardManager;

import java.util.HashSet;
import java.util.Map;

import unnamed.JobSchedulerHelper;
import unnamed.SecureDaoService;
import unnamed.KioskActionSender;
import unnamed.ComplianceManager;
import unnamed.CommonUtils;
import unnamed.BlockStateListener;
import unnamed.NetworkHandler;
import unnamed.AmapiManager;
import unnamed.ComponentProviderImpl;
import unnamed.EnrollmentStatusManager;
import unnamed.MultiOemController;
import unnamed.AnalyticsStore;
import unnamed.DirectBootManager;
import unnamed.TelephonyInfo;
import unnamed.PersonaPolicy2;
import unnamed.DpcControllerImpl;
import unnamed.ImageLoader;
import unnamed.DataMigrator;
import unnamed.KioskActionDispatcher;
import unnamed.FileLogger;
import unnamed.PersonaPolicyListener;
import unnamed.NetworkIntentHandler;
import unnamed.ContainerCallbackImpl;
import unnamed.AesStringCipher;
import unnamed.ControlMessageHandler2;
import unnamed.OemAppManager;
import unnamed.EnrollmentState;
import unnamed.SamsungDeviceManagerController;
import unnamed.DeviceStatusProviderImpl;
import unnamed.WebServiceFactory;
import unnamed.BaseServiceHandler;
import unnamed.StringResourceIds2;
import unnamed.ServiceLocator2;
import unnamed.RestrictionsManagerHolder;
import unnamed.ContainerEvaluator;
import unnamed.AppContext;
import unnamed.MdmDetector;
import unnamed.DeviceAppsSource;
import unnamed.OemConfigHandler;
import unnamed.DebugLogManager;
import unnamed.ScreenCallbacks;
import unnamed.ActivationState;
import unnamed.PolicyHolderImpl;
import unnamed.OemPolicyBase;
import unnamed.DeviceUtils2;
import unnamed.VpnConfigurationService;
import unnamed.ApiManager;
import unnamed.ContainerCallback;
import unnamed.AuthDataStorageImpl;
import unnamed.KnoxSdkDetector;
import unnamed.ProfileCallback;
import unnamed.ReportingHelperImpl;
import unnamed.TokenStore;
import unnamed.DefaultInstanceProvider;
import unnamed.DebugSettings;
import unnamed.DeviceAdminManager;
import unnamed.ContainerAuthManager2;
import unnamed.ControlUtils;
import unnamed.AuthUrlHandler;
import unnamed.StatefulPolicy;
import unnamed.ServiceSessionProvider;
import unnamed.TypeResolver;
import unnamed.InstanceHolder;
import unnamed.AppChecker;
import unnamed.FirewallController;
import unnamed.KnoxPolicyActions;
import unnamed.LoggingInitializer;
import unnamed.DevicePolicyWrapper2;
import unnamed.DeviceManagerHandler;
import unnamed.TypeResolverImpl;
import unnamed.ManagedStateStoreImpl;
import unnamed.BaseAppsView;
import unnamed.DeviceStatusProvider;
import com.zalrenex.maas360.android.control.ui.BaseHandler;
import unnamed.UsagePolicyManager;
import unnamed.DeviceCapabilities;
import unnamed.AttestationCallback;
import unnamed.ContextServiceHelper;
import unnamed.LogArchive;
import unnamed.HeartbeatService;
import unnamed.ExecutorControl;
import unnamed.EnrollmentController;
import unnamed.ContainerSettingsProvider;
import unnamed.SecureDaoManager;
import unnamed.FeatureFlagManager;
import unnamed.IntentScheduler;
import unnamed.DatabaseInitializer;
import unnamed.PolicyConfig;
import unnamed.AppComponent;
import unnamed.PreferenceStore;
import unnamed.MaasStore;
import unnamed.AppContextProvider;
import unnamed.ControlAppSingleton;
import unnamed.AdGroupFetcher;
import unnamed.DownloaderFactory;
import unnamed.ConnectionManager;
import unnamed.ApplicationCallbacks;
import unnamed.StartupTasks;
import unnamed.ComponentProvider;
import unnamed.LockScreenView;
import unnamed.ManagedStateStore;
import unnamed.AppContextHolder;
import unnamed.SmsContract;
import unnamed.DeviceInfo2;
import unnamed.AdGroupTask;
import unnamed.ThreadMessenger;
import unnamed.OutOfComplianceRules;
import unnamed.FeatureFlags;
import unnamed.KeyValueStore3;
import unnamed.UmcBulkEnrollmentHandler;
import unnamed.PersonaPolicyChecker;
import unnamed.PolicyEventHandler2;
import unnamed.RollingLogFile;
import unnamed.AppBlockMonitor;
import unnamed.InsightsContract;
import unnamed.StatusCallback6;
import unnamed.ProviderBuilder;
import unnamed.PersonaPolicyDownloader;
import unnamed.KpeLicenseActivator;
import unnamed.DownloadManager;
import unnamed.AppCatalogManager3;
import unnamed.ComponentRegistry;
import unnamed.PermissionSetup;
import unnamed.KioskController2;
import unnamed.DownloadDirectoryService;
import unnamed.Lifecycle2;
import unnamed.AppCheckerImpl;
import unnamed.DeviceState;
import unnamed.EmailClientProvider;
import unnamed.TokenStoreImpl;
import unnamed.ReportingHelper;
import unnamed.SettingsInitializer;
import unnamed.StartupState;
import unnamed.ContextResourceHelper;
import unnamed.AppStoreManager2;
import unnamed.EnterpriseFeatureProvider;
import unnamed.RunnableTaskQueue;
import unnamed.ConfigStore;
import unnamed.ConfigStoreImpl;
import unnamed.NamedEntry;
import unnamed.TemController;
import unnamed.EnrollmentCallbacks;
import unnamed.DeviceManagerApi;
import unnamed.LogPolicyFactory;
import unnamed.Listener2;
import unnamed.PolicyCertInstaller;
import unnamed.InitializationHelper;
import unnamed.DefaultComponentConfig;
import unnamed.DatabaseKeyStore;
import unnamed.GoogleCampaignStore;
import unnamed.AppFeedbackManager;
import unnamed.AppLifecycleManager;
import unnamed.DownloadCallbacks;

/**
 * The enrollment overrides isEnrollmentComplete, isActive and isEnrollmentInProgress all answer
 * from the EnrollmentState built by getLicenseService, and isStandalone is fixed to false.
 */
@SuppressLint("InlinedApi")
public class ControlApplication extends AppContext implements ApplicationCallbacks {

    private static final String TAG = "ControlApplication";
    /**
     * Set in attachBaseContext right after the base context is attached, so it is null only before
     * the platform attaches this application; several methods go through getInstance here instead
     * of using this.
     */
    public static ControlApplication instance;

    /**
     * One lock object per lazily created collaborator, so building one collaborator never waits on
     * the creation of an unrelated one; settingsManagerLock is also taken by resetConfig, and
     * commandLock by resetPolicyCache.
     */
    private static final Object taskRunnerLock = new Object();

    private static final Object broadcastManagerLock = new Object();

    private static final Object deviceMonitorLock = new Object();

    private static final Object settingsManagerLock = new Object();

    private static final Object vaultLock = new Object();

    private static final Object storageLock = new Object();

    private static final Object certificateLock = new Object();

    private static final Object schedulerLock = new Object();

    private static final Object sessionLock = new Object();

    private static final Object notificationLock = new Object();

    private static final Object screenLock = new Object();

    private static final Object enrollmentLock = new Object();

    private static final Object secureStoreLock = new Object();

    private static final Object localizationLock = new Object();

    private static final Object settingsLock = new Object();

    private static final Object fileHelperLock = new Object();

    private static final Object queueLock = new Object();

    private static final Object accountLock = new Object();

    private static final Object policyServiceLock = new Object();

    private static final Object systemInfoLock = new Object();

    private static final Object encryptionLock = new Object();

    private static final Object loginLock = new Object();

    private static final Object restrictionLock = new Object();

    private static final Object controlServiceLock = new Object();

    private static final Object prefsLock = new Object();

    private static final Object kpeLock = new Object();

    private static final Object eventBusLock = new Object();

    private static final Object policyHolderLock = new Object();

    private static final Object reportingLock = new Object();

    private static final Object licenseLock = new Object();

    private static final Object analyticsLock = new Object();

    private static final Object deviceAdminLock = new Object();

    private static final Object cryptoLock = new Object();

    private static final Object appStateLock = new Object();

    private static final Object httpClientLock = new Object();

    private static final Object securityLock = new Object();

    private static final Object commandLock = new Object();

    private static final Object auditLock = new Object();

    private static final Object wipeLock = new Object();

    private static final Object deviceStateLock = new Object();

    private static final Object startupLock = new Object();

    /**
     * Written only by applySettings in this class; while it is false, each getSettings call runs
     * SettingsInitializer.initialize under settingsLock.
     */
    private volatile boolean initialized;

    private BaseHandler fragmentHandler;

    private BaseHandler uiHandler;

    /**
     * Becomes true through onUiReady or markReady and is never set back; until then
     * getSystemService returns every service straight from the platform.
     */
    private boolean uiReady = false;

    /**
     * Created by getUtils without a lock object, unlike the fields that follow.
     */
    private volatile RunnableTaskQueue utils;

    /**
     * The volatile fields below are filled by their getters with double-checked locking: the first
     * null check skips the lock once the object exists, and the second, inside the lock, stops two
     * threads that both saw null from building two instances. volatile makes a thread that sees a
     * non-null reference also see the fully constructed object.
     */
    private volatile ApiManager accountManager;

    private volatile PreferenceStore workQueue;

    private volatile Lifecycle2 systemInfo;

    private volatile ScreenCallbacks schedulerHelper;

    private volatile DeviceManagerApi enrollmentHelper;

    private volatile WebServiceFactory localization;

    private volatile InsightsContract settings;

    private volatile EnrollmentCallbacks deviceMonitor;

    private volatile StatefulPolicy appState;

    private volatile TemController sessionManager;

    private volatile PersonaPolicy2 restriction;

    private volatile BaseAppsView taskRunner;

    private volatile DeviceAppsSource screenManager;

    private volatile LockScreenView storageHelper;

    private volatile PersonaPolicyListener fileHelper;

    private volatile EnrollmentController loginManager;

    private volatile EnrollmentState licenseService;

    private volatile KnoxPolicyActions kpeManager;

    private volatile TokenStore securityHelper;

    private volatile KioskController2 eventBus;

    private volatile AdGroupTask encryption;

    private volatile KioskActionDispatcher wipeManager;

    private volatile ActivationState deviceAdmin;

    private volatile ExecutorControl commandRunner;

    private volatile MaasStore cryptoHelper;

    private volatile ContainerCallback httpClient;

    private volatile Listener2 analytics;

    private volatile ProfileCallback policyHolder;

    private volatile NetworkHandler certificateStore;

    private volatile ReportingHelper reportingHelper;

    private volatile AppChecker broadcastManager;

    /**
     * Holds the ConfigStore picked by createControlService; resetService clears it so the next
     * getControlService call picks again.
     */
    protected volatile ConfigStore controlService;

    private volatile StartupState startupState;

    private volatile StatusCallback6 prefs;


    /**
     * Set through setServiceHandler and returned by getHandler; getServiceHandler does not read it
     * and returns the AppComponent main handler instead.
     */
    private Handler serviceHandler = null;
    private volatile ManagedStateStore auditLog;
    private volatile TypeResolver deviceState;
    private volatile BlockStateListener notificationHelper;
    private volatile DeviceStatusProvider secureStore;
    private volatile KeyValueStore3 policyService;
    protected volatile SecureDaoService vaultHelper;
    protected volatile ComponentProvider settingsManager;

    /**
     * Sends message code 101 to the registered UI handler only when that handler's owner name
     * equals the SplashActivity class name. With no handler registered, or with another screen's
     * handler, nothing is sent. onCreate calls this on MIPS devices in place of the normal
     * startup.
     */
    private void refreshSplashScreen() {
        final BaseHandler uiHandler = getInstance().getUiHandler();
        if (uiHandler != null
                && uiHandler.getOwnerName().equals(SplashActivity.class.getName())) {
            FileLogger.logDebugMessages(TAG, "Sending a message to refresh splash activity");
            uiHandler.sendMessage(Message.obtain(uiHandler, 101));
        }
    }

    /**
     * Private lazy getter; createServiceContainer is its only caller here and hands the
     * DatabaseKeyStore to the container as its key-value store.
     */
    private KeyValueStore3 getPolicyService() {
        if (policyService == null) {
            synchronized (policyServiceLock) {
                if (policyService == null) {
                    policyService = new DatabaseKeyStore();
                }
            }
        }

        return policyService;
    }

    /**
     * onCreate runs this first in its non-direct-boot branch, before the MIPS check, so permission
     * setup happens even when the rest of startup is skipped.
     */
    private void initAppState() {
        PermissionSetup.setup(this);
    }

    public static ControlApplication getInstance() {
        return instance;
    }

    public DeviceState getFactory() {
        return DevicePolicyWrapper2.getInstance();
    }

    /**
     * Builds a new service container and gives it a DownloadDirectoryService, then starts
     * downloads and installs the InstanceHolder and AppContextHolder providers; each of these
     * three init methods is public or protected and can also be called on its own.
     */
    public void startup() {
        createServiceContainer()
                .setDownloadDirectoryService(new DownloadDirectoryService(this));
        initDownloadManager();
        initAnalytics();
        initNotifications();
    }

    public DeviceStatusProvider getSecureStore() {
        if (secureStore == null) {
            synchronized (secureStoreLock) {
                if (secureStore == null) {
                    secureStore = new DeviceStatusProviderImpl();
                }
            }
        }

        return secureStore;
    }

    /**
     * Each setter receives either a fresh object or the result of one of this class's lazy
     * getters. Building the container therefore also creates the WebServiceFactory,
     * DeviceStatusProvider, PreferenceStore, StatefulPolicy, key-value store, AppChecker,
     * StartupState and ComponentProvider if they do not exist yet. Being protected, a subclass can
     * override it to wire a different container.
     */
    protected AppComponent createServiceContainer() {
        final AppComponent container = new AppComponent(this);

        container.setFeatureFlagManager(new FeatureFlagManager(getInstance()));
        container.setWebServiceFactory(getLocalization());
        container.setDeviceStatusProvider(getSecureStore());
        container.setSettings(ControlAppSingleton.getInstance());
        container.setPreferenceStore(getWorkQueue());
        container.setStatefulPolicy(getAppState());
        container.setKeyValueStore(getPolicyService());
        container.setAppChecker(getBroadcastManager());
        container.setAppCatalogManager(AppCatalogManager3.getInstance());
        container.setStartupState(getStartupState());
        container.setBrandingManager(getInstance().getSettingsManager().getBrandingManager());
        container.setNetworkMonitor(getInstance().getSettingsManager().getNetworkMonitor());
        container.setAnalyticsStore(AnalyticsStore.getInstance());
        container.setJobSchedulerHelper(new JobSchedulerHelper());
        container.setComponentConfig(new DefaultComponentConfig());

        container.setSmsInboxUri(SmsContract.SMS_INBOX_URI);
        container.setRestrictionsManager(RestrictionsManagerHolder.getInstance(getInstance()));
        // AmapiManager, ComplianceManager and VpnConfigurationService receive the container while
        // it is still being filled: the setters above have already run, but the certificate
        // installer, auth URL handler, feedback manager and the two context helpers below are not
        // set yet at this point.
        container.setAmapiManager(AmapiManager.getInstance(getInstance(), container));
        container.setComplianceManager(ComplianceManager.getInstance(getInstance(), container));
        container.setVpnConfigurationService(VpnConfigurationService.getInstance(getInstance(), container));
        container.setPolicyCertInstaller(new PolicyCertInstaller(container));
        container.setAuthUrlHandler(AuthUrlHandler.create());
        container.setAppFeedbackManager(new AppFeedbackManager(getInstance()));
        container.setResourceHelper(new ContextResourceHelper(getInstance()));
        container.setServiceHelper(new ContextServiceHelper(getInstance()));

        return container;
    }

    /**
     * resetCryptoService clears this field without taking loginLock; the next call here then
     * builds a fresh DpcControllerImpl, while callers that kept the old reference keep using it.
     */
    public EnrollmentController getLoginManager() {
        if (loginManager == null) {
            synchronized (loginLock) {
                if (loginManager == null) {
                    loginManager = new DpcControllerImpl(this);
                }
            }
        }

        return loginManager;
    }

    /**
     * Initializes the DownloadManager singleton only when none exists, using the listener from
     * createDownloadListener. Registering the connectivity receiver and starting the service run
     * on every call, whether or not initialization happened here.
     */
    public void initDownloadManager() {
        if (DownloadManager.getInstance() == null) {
            FileLogger.logDebugMessages(TAG, "Initializing cleaned up download manager");
            DownloadManager.initialize(getInstance(),
                    createDownloadListener(), new DownloadCallbacks());
        }
        DownloadManager.getInstance().registerConnectivityReceiver();
        DownloadManager.getInstance().startService();

    }

    /**
     * resetConfig sets this field back to null under the same lock, after which the next call
     * builds a new ComponentProviderImpl; code holding the old reference keeps it.
     */
    public ComponentProvider getSettingsManager() {
        if (settingsManager == null) {
            synchronized (settingsManagerLock) {
                if (settingsManager == null) {
                    settingsManager = new ComponentProviderImpl(this);
                }
            }
        }

        return settingsManager;
    }

    /**
     * Alias of getSettingsManager, so both names return the same object.
     */
    public ComponentProvider getSettingsComponent() {
        return getSettingsManager();
    }

    /**
     * Protected so a subclass can install a different InstanceHolder provider; startup calls it
     * after the download manager is running.
     */
    protected void initAnalytics() {
        InstanceHolder.init(new DefaultInstanceProvider());
    }

    public ComponentRegistry getNetworkInfo() {
        return DeviceAdminManager.getInstance();
    }

    /**
     * Protected like initAnalytics; startup calls it last, after the InstanceHolder provider is
     * installed.
     */
    protected void initNotifications() {
        AppContextHolder.initialize(this, new AppContextProvider());
    }

    public StartupState getStartupState() {
        if (startupState == null) {
            synchronized (startupLock) {
                if (startupState == null) {
                    startupState = new StartupState();
                }
            }
        }

        return startupState;
    }

    /**
     * Called from attachBaseContext after the base context is attached and before the static
     * instance is set, so LoggingInitializer gets this object passed in directly.
     */
    public void initLogging() {
        LoggingInitializer.initialize(this);
    }

    public DeviceManagerApi getEnrollmentHelper() {
        if (enrollmentHelper == null) {
            synchronized (enrollmentLock) {
                if (enrollmentHelper == null) {
                    enrollmentHelper = new DeviceManagerHandler(this);
                }
            }
        }

        return enrollmentHelper;
    }

    public boolean isDebuggable() {
        return CommonUtils.isDebuggable(this);
    }

    /**
     * Returns null until setServiceHandler has been called.
     */
    public Handler getHandler() {
        return serviceHandler;
    }

    /**
     * Reads compliance from the store manager status held by ServiceLocator2, not from the
     * ConfigStore; isMdmEnabled is the variant that asks the ConfigStore.
     */
    public boolean isDeviceCompliant() {
        return ServiceLocator2.getInstance().getStoreManager().getStatus().isCompliant();
    }

    /**
     * Factory hook used only by initDownloadManager, and only when it creates the DownloadManager;
     * a subclass may supply another DownloaderFactory.
     */
    protected DownloaderFactory createDownloadListener() {
        return new DownloaderFactory();
    }

    /**
     * Counts the SDK as in use exactly when the settings component's file cache is non-empty, and
     * logs the result either way.
     */
    public boolean isSdkActive() {
        if (getInstance().getSettingsManager().getFileCache().isEmpty()) {
            FileLogger.logInfoMessages(TAG, "SDK not used.");
            return false;
        }
        FileLogger.logInfoMessages(TAG, "SDK is being used.");
        return true;
    }

    /**
     * Maps the stored profile integer to an ElmState by ordinal, and any negative value is
     * replaced by the ordinal of NOT_RELEVANT. For example, a stored 0 gives the first constant,
     * and a stored -1 gives NOT_RELEVANT.
     */
    public StatusCallback6.ElmState getElmState() {
        int elmState = DeviceUtils2.getIntProfileValue("elm.ELM_STATE");
        if (elmState < 0) {
            elmState = StatusCallback6.ElmState.NOT_RELEVANT.ordinal();
        }
        final StatusCallback6.ElmState state =
                StatusCallback6.ElmState.values()[elmState];
        return state;
    }

    /**
     * Null and empty preference values give false. valueOf throws IllegalArgumentException for a
     * name that matches no SelectiveWipeReasons constant, so a non-empty value either gives true
     * or throws.
     */
    public boolean hasSelectiveWipeReason() {
        String selectiveWipeReason = getInstance().getSettingsManager().getPreferences()
                .getValue("SELECTIVE_WIPE_REASON");
        SelectiveWipeReasons reason = null;
        if (!TextUtils.isEmpty(selectiveWipeReason)) {
            reason = SelectiveWipeReasons.valueOf(selectiveWipeReason);
        }
        return reason != null;
    }

    /**
     * Returns the DeviceInfo2 singleton typed as TelephonyInfo; nothing is cached in this class.
     */
    public TelephonyInfo getLocationService() {
        return DeviceInfo2.getInstance();
    }

    /**
     * Parses the same preference as hasSelectiveWipeReason but excludes SHARED_DEVICE_SIGNED_OUT.
     * For that reason this method returns false, while hasSelectiveWipeReason still returns true.
     */
    public boolean shouldWipeSelectively() {
        String selectiveWipeReason = getInstance().getSettingsManager().getPreferences()
                .getValue("SELECTIVE_WIPE_REASON");
        SelectiveWipeReasons reason = null;
        if (!TextUtils.isEmpty(selectiveWipeReason)) {
            reason = SelectiveWipeReasons.valueOf(selectiveWipeReason);
        }
        return reason != null
                && reason != SelectiveWipeReasons.SHARED_DEVICE_SIGNED_OUT;

    }

    public BaseHandler getFragmentHandler() {
        return fragmentHandler;
    }

    /**
     * With no stored authEntitlements value the answer is false. Otherwise the stored string is
     * parsed into a set. The result is whether that set contains an entry built with enabled
     * "true", name ENABLE_WORKPLACE_SDK_INTEGRATION and namespace sdk, which HashSet.contains
     * decides through the entries' hashCode and equals.
     */
    public boolean isWorkplaceSdkEnabled() {
        String entitlement = getInstance().getSettingsManager().getPreferences()
                .getValue("authEntitlements");
        if (TextUtils.isEmpty(entitlement)) {
            FileLogger.logWarningMessages(TAG,
                    "Entitlements not available. Skipping workplace sdk entitlement.");
            return false;
        } else {
            HashSet<NamedEntry> entitlements = new AuthDataStorageImpl.EntitlementCodec()
                    .parseEntitlements(entitlement);
            EntitlementImpl pair = new EntitlementImpl();
            pair.setEnabled("true");
            pair.setName("ENABLE_WORKPLACE_SDK_INTEGRATION");
            pair.setNs("sdk");
            return entitlements.contains(pair);
        }
    }

    /**
     * Builds a GoogleCampaignStore bound to this application on first call and returns it typed as
     * MaasStore.
     */
    public MaasStore getCryptoHelper() {
        if (cryptoHelper == null) {
            synchronized (cryptoLock) {
                if (cryptoHelper == null) {
                    cryptoHelper = new GoogleCampaignStore(this);
                }
            }
        }

        return cryptoHelper;
    }

    /**
     * Does not read serviceHandler; it asks the AppComponent singleton each time, so it needs that
     * container to exist.
     */
    public Handler getServiceHandler() {

        return AppComponent.getInstance().getMainHandler();

    }

    /**
     * Checks run in a fixed order and the first match wins. A device for which
     * MdmDetector.isManaged is true gets EnterpriseFeatureProvider, even if the multi-OEM
     * controller would also accept it. The multi-OEM check only decides otherwise, yielding
     * EmailClientProvider, and ConfigStoreImpl covers every remaining device. getControlService
     * calls this whenever its field is null.
     */
    protected ConfigStore createControlService(MultiOemController manager) {
        if (MdmDetector.isManaged()) {
            FileLogger.logInfoMessages(TAG,
                    "Initializing SamsungService as device supports executing Knox APIs");
            return new EnterpriseFeatureProvider(this);
        }

        else if (manager.isEnabledWithHelper()) {
            FileLogger.logInfoMessages(TAG,
                    "Initializing Multi OEM Control Application Service");
            return new EmailClientProvider();
        }

        else {
            FileLogger.logInfoMessages(TAG,
                    "Initializing StandardService as device doesn't support executing Knox APIs");
            return new ConfigStoreImpl();
        }
    }

    /**
     * Builds a HeartbeatService on first call and returns it typed as LockScreenView.
     */
    public LockScreenView getStorageHelper() {
        if (storageHelper == null) {
            synchronized (storageLock) {
                if (storageHelper == null) {
                    storageHelper = new HeartbeatService();
                }
            }
        }

        return storageHelper;
    }

    /**
     * Takes settingsManagerLock so the clearing cannot interleave with a getSettingsManager call
     * that is inside its locked creation block.
     */
    public void resetConfig() {
        synchronized (settingsManagerLock) {
            if (settingsManager != null) {
                settingsManager = null;
            }
        }
    }

    /**
     * Creates the queue whenever the field is still null and returns the field.
     */
    public RunnableTaskQueue getUtils() {
        if (utils == null) {
            utils = new RunnableTaskQueue();
        }
        return utils;
    }

    /**
     * Stores the handler that getHandler later returns; null is stored as given.
     */
    public void setServiceHandler(Handler handler) {
        this.serviceHandler = handler;
    }

    /**
     * Only the one sentinel value is replaced; any other value, including other negatives, is
     * returned unchanged.
     */
    public int getKpeState() {
        int kpeState = DeviceUtils2.getIntProfileValue("KPE_STATE");

        // A missing profile value is reported as 0
        if (kpeState == -1111111111) {
            kpeState = 0;
        }
        return kpeState;
    }

    /**
     * Replaces any earlier fragment handler; the log line includes the handler's string form.
     */
    public void setFragmentHandler(final BaseHandler fragmentHandler) {
        FileLogger.logDebugMessages(TAG, "FRAGMENT :setting Fragment Handler"
                + fragmentHandler);
        this.fragmentHandler = fragmentHandler;
    }

    /**
     * Unlike the other lazy getters, this one enters prefsLock on every call instead of checking
     * the field first, so each call pays for the lock.
     */
    public StatusCallback6 getPrefs() {
        synchronized (prefsLock) {
            if (prefs == null)
                prefs = new KpeLicenseActivator(this);
        }

        return prefs;
    }

    /**
     * Stores the settings object and the flag that getSettings reads, so passing true stops
     * getSettings from running SettingsInitializer again. It then pushes the same settings object
     * into the AppComponent and reapplies the clipboard restriction with that object's checker.
     */
    public void applySettings(final InsightsContract settings, final boolean initialized) {
        this.settings = settings;
        this.initialized = initialized;
        AppComponent.getInstance().setSettings(settings);
        applyClipboardRestriction(settings.getClipboardRestrictChecker());
    }

    /**
     * Replaces any earlier UI handler; refreshSplashScreen reads this field through getUiHandler
     * to decide whether to message the splash screen.
     */
    public void setUiHandler(final BaseHandler uiHandler) {
        FileLogger.logDebugMessages(TAG, "FRAGMENT :setting UI Handler" + uiHandler);
        this.uiHandler = uiHandler;
    }

    /**
     * The config manager is fetched from ServiceLocator2 once, inside the lock when the sender is
     * first created, and is passed to the KioskActionSender constructor.
     */
    public KioskActionDispatcher getWipeManager() {
        if (wipeManager == null) {
            synchronized (wipeLock) {
                if (wipeManager == null) {
                    PolicyConfig manager = ServiceLocator2.getInstance()
                            .getConfigManager();
                    wipeManager = new KioskActionSender(getInstance(), manager);
                }
            }
        }

        return wipeManager;
    }

    /**
     * This and the other one-line getters that call getControlService report whatever the active
     * ConfigStore implementation returns, so results depend on which of the three
     * createControlService picked.
     */
    public int getKnoxState() {
        return getControlService().getVersion();
    }

    /**
     * Sets the debug flag from the application's debuggable state before refreshing the log level,
     * so the refresh runs with the flag in place; the data migration then runs only when
     * DataMigrator reports it as required.
     */
    public void initStartup() {
        DebugSettings.setIsDebugApp(isDebuggable());
        DebugLogManager.refreshLogLevel(true);
        DataMigrator cp = DataMigrator.getInstance();
        if (cp.isSqlCipherMigrationRequired()) {
            cp.migrateDataFor356To400Migration();
        }
        FileLogger.logInfoMessages(TAG, "Finished startup initialization");
    }

    /**
     * Builds a TypeResolverImpl on first call and returns it typed as TypeResolver.
     */
    public TypeResolver getDeviceState() {
        if (deviceState == null) {
            synchronized (deviceStateLock) {
                if (deviceState == null) {
                    deviceState = new TypeResolverImpl();
                }
            }
        }

        return deviceState;
    }

    /**
     * Relies on DownloadManager having been initialized, as initDownloadManager does; it stops the
     * download service and leaves the connectivity receiver registered.
     */
    public void pauseDownloads() {
        FileLogger.logInfoMessages(TAG,
                "Pause services requested, will be stopping download service");
        DownloadManager.getInstance().stopService(false);
    }

    /**
     * Builds an AppBlockMonitor on first call and returns it typed as BlockStateListener.
     */
    public BlockStateListener getNotificationHelper() {
        if (notificationHelper == null) {
            synchronized (notificationLock) {
                if (notificationHelper == null) {
                    notificationHelper = new AppBlockMonitor();
                }
            }
        }

        return notificationHelper;
    }

    public TokenStore getSecurityHelper() {
        if (securityHelper == null) {
            synchronized (securityLock) {
                if (securityHelper == null) {
                    securityHelper = new TokenStoreImpl();
                }
            }
        }

        return securityHelper;
    }

    public KioskController2 getEventBus() {
        if (eventBus == null) {
            synchronized (eventBusLock) {
                if (eventBus == null) {
                    eventBus = new OemAppManager();
                }
            }
        }

        return eventBus;
    }

    public ReportingHelper getReportingHelper() {
        if (reportingHelper == null) {
            synchronized (reportingLock) {
                if (reportingHelper == null) {
                    reportingHelper = new ReportingHelperImpl();
                }
            }
        }

        return reportingHelper;
    }

    /**
     * Sets the flag that getSystemService checks before wrapping clipboard services.
     */
    @Override
    public void onUiReady() {
        uiReady = true;
    }

    /**
     * A screen that has registered its handler tells the application that the UI is up.
     */
    public void markReady() {
        onUiReady();
    }

    public NetworkHandler getCertificateStore() {
        if (certificateStore == null) {
            synchronized (certificateLock) {
                if (certificateStore == null) {
                    certificateStore = new NetworkIntentHandler(this);
                }
            }
        }

        return certificateStore;
    }

    /**
     * super.attachBaseContext must run first, because getString and the other Context calls below
     * need the base context. The static instance is set before the FileLogger setup, so code
     * reached through getInstance during the remaining steps finds this object.
     */
    @Override
    protected void attachBaseContext(Context base) {
        Log.i(TAG, "Attaching base context");
        super.attachBaseContext(base);
        initLogging();
        ControlApplication.instance = this;
        FileLogger.setPolicies(LogPolicyFactory.create());
        FileLogger.setTag(getString(StringResourceIds2.app_name));
        FileLogger.setNativeLogLevel(Log.WARN);
        // These static switches on the file logger and string cipher are set before the
        // direct-boot and database steps below run.
        RollingLogFile.sFilePermissionStatus = 1;
        AesStringCipher.active = true;
        // Attach direct boot context
        DirectBootManager.attachDirectBootContext(ControlApplication.instance);
        // In direct-boot mode, whether detected from stored direct-boot data or by the secondary
        // check, the method sets up direct-boot mode and returns early. That skips the log archive
        // paths, memory logging, native library load and database initialization below. onCreate
        // makes the same check and skips its startup in that case.
        if (DirectBootManager
                .isDirectBootDataAvailable(ControlApplication.instance)) {
            DirectBootManager.initializeDirectBootMode();
            return;
        } else if (DirectBootManager
                .isInDirectBootMode(ControlApplication.instance)) {
            FileLogger.logInfoMessages(ControlApplication.TAG,
                    "Secondary Direct boot mode check is true");
            DirectBootManager.initializeDirectBootMode();
            return;
        } else {
            // In a normal boot, any direct-boot mode state is cleared and four source and
            // destination pairs under LOG_ROOT are registered with LogArchive.
            DirectBootManager.clearDirectBootMode();
            LogArchive.setSourceAndDestination(
                    LogArchive.LOG_ROOT + LogArchive.FIRST_SOURCE,
                    LogArchive.LOG_ROOT + LogArchive.FIRST_DESTINATION,
                    LogArchive.LOG_ROOT + LogArchive.SECOND_SOURCE
                    , LogArchive.LOG_ROOT + LogArchive.SECOND_DESTINATION, LogArchive.LOG_ROOT + LogArchive.THIRD_SOURCE,
                    LogArchive.LOG_ROOT + LogArchive.THIRD_DESTINATION,
                    LogArchive.LOG_ROOT + LogArchive.FOURTH_SOURCE,
                    LogArchive.LOG_ROOT + LogArchive.FOURTH_DESTINATION);
        }
        FileLogger.logMemoryInfo(this);
        // The native SQLCipher library is loaded before DatabaseInitializer.init, so the database
        // setup that follows has it available.
        System.loadLibrary("sqlcipher");
        DatabaseInitializer.init(ControlApplication.instance);
        InitializationHelper.initialize();
    }

    /**
     * Asks the active ConfigStore whether it has the key; getProperty reads the value through the
     * same store.
     */
    public boolean hasProperty(String name) {
        return getControlService().hasKey(name);
    }

    /**
     * Builds a ManagedStateStoreImpl on first call, under auditLock, and returns it typed as
     * ManagedStateStore.
     */
    @Override
    public ManagedStateStore getManagedStateStore() {
        if (auditLog == null) {
            synchronized (auditLock) {
                if (auditLog == null) {
                    auditLog = new ManagedStateStoreImpl();
                }
            }
        }

        return auditLog;
    }

    /**
     * Builds an AppStoreManager2 bound to this application on first call and returns it typed as
     * ScreenCallbacks.
     */
    public ScreenCallbacks getSchedulerHelper() {
        if (schedulerHelper == null) {
            synchronized (schedulerLock) {
                if (schedulerHelper == null) {
                    schedulerHelper = new AppStoreManager2(this);
                }
            }
        }

        return schedulerHelper;
    }

    @Override
    public boolean isEnrollmentComplete() {
        return getLicenseService().isComplete();
    }

    @Override
    public boolean isActive() {
        return getLicenseService().isActive();
    }

    /**
     * Passes getInstance rather than this to the constructor; after attachBaseContext both refer
     * to the same object.
     */
    public AppChecker getBroadcastManager() {
        if (broadcastManager == null) {
            synchronized (broadcastManagerLock) {
                if (broadcastManager == null) {
                    broadcastManager = new AppCheckerImpl(ControlApplication.getInstance());
                }
            }
        }

        return broadcastManager;
    }

    @Override
    public boolean isEnrollmentInProgress() {
        return getLicenseService().isInProgress();
    }

    /**
     * Builds a PersonaPolicyChecker bound to this application on first call and returns it typed
     * as PersonaPolicy2.
     */
    public PersonaPolicy2 getRestriction() {
        if (restriction == null) {
            synchronized (restrictionLock) {
                if (restriction == null) {
                    restriction = new PersonaPolicyChecker(this);
                }
            }
        }

        return restriction;
    }

    @Override
    public boolean isStandalone() {
        return false;
    }

    public PersonaPolicyListener getFileHelper() {
        if (fileHelper == null) {
            synchronized (fileHelperLock) {
                if (fileHelper == null) {
                    fileHelper = new PersonaPolicyDownloader();
                }
            }
        }

        return fileHelper;
    }

    @Override
    public boolean isFeatureEnabled() {
        return FeatureFlags.isEnabled();
    }

    /**
     * The settings object comes either from applySettings or, on the first call without one, from
     * ControlAppSingleton. The initialized check is separate: until applySettings passes true,
     * every call runs SettingsInitializer.initialize inside settingsLock. This method never sets
     * the flag itself.
     */
    public InsightsContract getSettings() {
        if (settings == null) {
            synchronized (settingsLock) {
                if (settings == null) {
                    settings = ControlAppSingleton.getInstance();
                }
            }
        }
        if (!initialized) {
            synchronized (settingsLock) {
                if (!initialized) {
                    SettingsInitializer.initialize();
                }
            }
        }
        return settings;
    }

    @Override
    public Object getSystemService(String name) {

        // Before the UI is ready, every name goes straight to the platform.
        if (uiReady) {
            try {
                if (name.equals(Context.CLIPBOARD_SERVICE)
                        || name.equals("clipboardEx")) {
                    // Without an AppComponent, no wrapper is built and the platform service for
                    // the requested name is returned.
                    if (AppComponent.getInstance() == null) {
                        return super.getSystemService(name);
                    } else {

                        // The wrappers are built when either singleton is missing, and both are
                        // replaced at that point; once both exist, later lookups reuse them.
                        if (CustomClipboardManager.getInstance() == null
                                || SamsungClipboardManager
                                .getInstance() == null) {
                            final ClipboardManager customClipboardManager = (ClipboardManager) super
                                    .getSystemService(Context.CLIPBOARD_SERVICE);

                            // A request for the plain clipboard, on a device where
                            // DeviceCapabilities reports the clipboard as inaccessible, gets the
                            // platform manager and no wrapper is created on this call; a
                            // clipboardEx request does not take this shortcut.
                            if (name.equals(Context.CLIPBOARD_SERVICE)
                                    && !DeviceCapabilities.isClipboardAccessible(this)) {
                                return super.getSystemService(Context.CLIPBOARD_SERVICE);
                            }

                            CustomClipboardManager clipboardManager = new CustomClipboardManager(
                                    this, customClipboardManager);
                            CustomClipboardManager.setInstance(clipboardManager);

                            final ClipboardExManager samsungClipboardManager =
                                    (ClipboardExManager) super
                                            .getSystemService("clipboardEx");

                            SamsungClipboardManager
                                    .setInstance(new SamsungClipboardManager(
                                            this, null,
                                            samsungClipboardManager));
                        }
                        if (name.equals(Context.CLIPBOARD_SERVICE)) {
                            return CustomClipboardManager.getInstance();
                        } else if (name
                                .equals("clipboardEx")) {
                            return SamsungClipboardManager.getInstance();
                        } else {
                            return super.getSystemService(name);
                        }
                    }
                }
                return super.getSystemService(name);
            } catch (Exception e) {
                // Any exception in the wrapping path is logged, and the platform service for the
                // requested name is returned instead, so callers do not see the exception.
                FileLogger.logErrorWithDetails(TAG, e, "Error with ",
                        ControlApplication.class.toString(), "#getSystemService");
                return super.getSystemService(name);
            }
        }


        return super.getSystemService(name);
    }

    /**
     * Clears the field without controlServiceLock. The next getControlService call reruns
     * createControlService, which can pick a different implementation if the device checks now
     * answer differently.
     */
    public void resetService() {
        controlService = null;
    }

    public OemConfigHandler getSimpleValue() {
        return getControlService().getCertificateStore();
    }

    /**
     * Clears loginManager so the next getLoginManager call builds a new DpcControllerImpl.
     */
    public void resetCryptoService() {
        loginManager = null;
    }

    public OemPolicyBase getWebApiClient() {
        return getControlService().getPolicyStore();
    }

    /**
     * Hands the scheduling to IntentScheduler with this application as the context, passing the
     * delay, action name, receiver class and string extras through.
     */
    public PendingIntent createPendingIntent(long delay, String name,
                                      Class<? extends BroadcastReceiver> cls, Map<String, String> extros) {
        return IntentScheduler.scheduleDelayedBroadcast(this, delay, name,
                cls, extros);
    }

    public BaseServiceHandler getSetting() {
        return getControlService().getDeviceInfo();
    }

    /**
     * Holds the application's own monitor, as a synchronized method, and also commandLock.
     * commandLock is the lock getCommandRunner creates under, so the reset cannot land between its
     * inner null check and assignment. The next getCommandRunner then builds a new
     * ConnectionManager.
     */
    public synchronized void resetPolicyCache() {
        synchronized (commandLock) {
            this.commandRunner = null;
        }
    }

    public FirewallController getFeatureFlags() {
        return getControlService().getSettings();
    }

    /**
     * Returns false on any device that MdmDetector does not report as Samsung, and when
     * ControlUtils.isKpeEligible is false. For an eligible device, the MANAGE_SAM_SAFE_DEV
     * preference must be non-empty and equal "yes" ignoring case, so "YES" also passes. A model
     * flagged by KnoxSdkDetector then needs nothing more. Any other model needs
     * DeviceUtils2.compareInts of its API level against 6 to return zero or more.
     */
    public boolean isKpeRequired() {
        boolean isKpeReq = false;
        if (!MdmDetector.isSamsungDevice()) {
            return isKpeReq;
        }

        if (ControlUtils.isKpeEligible()) {
            final String value = getInstance().getSettingsManager().getPreferences()
                    .getValue("MANAGE_SAM_SAFE_DEV");
            if (DeviceUtils2.isNotEmpty(value)
                    && value.equalsIgnoreCase("yes")) {
                if (new KnoxSdkDetector().isSamsungModelNeedingCustomCheck()) {
                    isKpeReq = true;
                } else if (DeviceUtils2.compareInts(getKpeManager()
                        .getKnoxApiLevel(), 6) >= 0) {
                    isKpeReq = true;
                }
            } else {
                FileLogger
                        .logInfoMessages(TAG,
                                "Skip prompting for KPE as safe customer property is disabled");
            }
        }
        return isKpeReq;
    }

    /**
     * Returns whatever the active ConfigStore's getToken gives.
     */
    public String getAppLogFilePath() {
        return getControlService().getToken();
    }

    public boolean isManaged() {
        return getControlService().isManaged();
    }

    /**
     * Builds an OutOfComplianceRules on first call and returns it typed as Listener2.
     */
    public Listener2 getAnalytics() {
        if (analytics == null) {
            synchronized (analyticsLock) {
                if (analytics == null) {
                    analytics = new OutOfComplianceRules();
                }
            }
        }

        return analytics;
    }

    public boolean isMdmEnabled() {
        return getControlService().isCompliant();
    }

    public AttestationCallback getDeviceStore() {
        return getControlService().getProfile();
    }

    /**
     * Does nothing without an application context, and acts only when ControlUtils.isUnmanaged is
     * true; otherwise it logs and returns. A null checker leaves the monitor's current checker in
     * place, yet monitoring is still started. Every exception is caught and logged, so
     * applySettings finishes even when this step fails.
     */
    public void applyClipboardRestriction(
            final CustomClipboardRestriction.ICustomClipBoardRestrictChecker checker) {
        try {
            Context context = this.getApplicationContext();
            if (context == null) {
                return;
            }
            if (!ControlUtils.isUnmanaged()) {
                FileLogger.logDebugMessages(TAG,
                        "Enrollment type is not SPS type. Ignoring clipboard restriction");
                return;
            }
            final CustomClipboardRestriction monitor = CustomClipboardRestriction
                    .getInstance(context);
            if (monitor != null) {
                if (checker != null) {
                    monitor.setCopyPasteRestrictChecker(checker);
                    FileLogger.logInfoMessages(TAG,
                            "Restriction checker set for custom clipboard");
                }
                monitor.monitorClipboardRestriction();
            } else {
                FileLogger.logErrorMessages(TAG,
                        "Failed to create CustomClipboardRestriction instance");
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e,
                    "Exception while initializing custom clipboard restriction");
        }
    }

    public KnoxPolicyActions getKpeManager() {
        if (kpeManager == null) {
            synchronized (kpeLock) {
                if (kpeManager == null) {
                    kpeManager = new SamsungDeviceManagerController();
                }
            }
        }

        return kpeManager;
    }

    /**
     * Repeats the direct-boot check from attachBaseContext; in direct-boot mode only
     * super.onCreate and a log line run.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        if (!DirectBootManager
                .isDirectBootDataAvailable(this)
                && !DirectBootManager
                .isInDirectBootMode(ControlApplication.instance)) {
            initAppState();
            // On MIPS devices startup stops after permission setup and a splash refresh request.
            // The AppComponent is not started, startup tasks do not run and no APP_STARTED message
            // is posted.
            if (DeviceUtils2.isMipsArchitecture()) {
                refreshSplashScreen();
                return;
            }
            ViewConfiguration.get(getApplicationContext());
            // AppComponent.getInstance must return a container here. Startup tasks run only after
            // it has been started, and APP_STARTED is posted to ControlMessageHandler2 last.
            AppComponent
                    .getInstance()
                    .start();
            StartupTasks.run();
            ThreadMessenger.post(
                    "APP_STARTED",
                    ControlMessageHandler2.class
                            .getSimpleName());
        } else {
            FileLogger.logInfoMessages(TAG,
                    "Direct mode check in OnCreate()");
        }
    }

    @Override
    public void onLowMemory() {
        FileLogger.logDebugMessages(TAG, "Received OnLowMemory");
        super.onLowMemory();
    }

    /**
     * Skips all trimming in direct-boot mode. Otherwise TRIM_MEMORY_COMPLETE also posts
     * ACTION_LOG_APP_STATS to ControlMessageHandler2, and every level, that one included, is
     * passed to ImageLoader.trimMemory.
     */
    @Override
    public void onTrimMemory(int level) {
        FileLogger.logDebugMessages(TAG, "Received OnTrimMemory level: " + level);
        super.onTrimMemory(level);
        if (!DirectBootManager
                .isDirectBootDataAvailable(this)
                && !DirectBootManager
                .isInDirectBootMode(ControlApplication.instance)) {
            if (level == TRIM_MEMORY_COMPLETE) {
                FileLogger.logInfoMessages(TAG, "Logging stats - Received OnTrimMemory level: " + level);
                ThreadMessenger.post(
                        "ACTION_LOG_APP_STATS",
                        ControlMessageHandler2.class.getSimpleName());
            }
            ImageLoader.trimMemory(this, level);
        } else {
            FileLogger.logInfoMessages(TAG, "Direct mode check in onTrimMemory()");
        }
    }

    /**
     * Builds a PolicyEventHandler2 on first call and returns it typed as BaseAppsView.
     */
    public BaseAppsView getTaskRunner() {
        if (taskRunner == null) {
            synchronized (taskRunnerLock) {
                if (taskRunner == null) {
                    taskRunner = new PolicyEventHandler2();
                }
            }
        }

        return taskRunner;
    }

    /**
     * Protected field, so a subclass can set or read it directly; this getter builds a
     * SecureDaoManager only when the field is still null.
     */
    public SecureDaoService getVaultHelper() {
        if (vaultHelper == null) {
            synchronized (vaultLock) {
                if (vaultHelper == null) {
                    vaultHelper = new SecureDaoManager(this);
                }
            }
        }

        return vaultHelper;
    }

    /**
     * Returns whatever the active ConfigStore's getServerUrl gives.
     */
    public String getMdmUserId() {
        return getControlService().getServerUrl();
    }

    /**
     * Reads the same string resource that attachBaseContext sets as the FileLogger tag.
     */
    public String getAppName() {
        return ControlApplication.this.getString(StringResourceIds2.app_name);
    }

    /**
     * Creating the ContainerCallbackImpl also creates the DeviceManagerApi through
     * getEnrollmentHelper if needed. httpClientLock and enrollmentLock are taken in that order,
     * and no code here takes them the other way round.
     */
    public ContainerCallback getHttpClient() {
        if (httpClient == null) {
            synchronized (httpClientLock) {
                if (httpClient == null) {
                    httpClient = new ContainerCallbackImpl(this, getEnrollmentHelper());
                }
            }
        }

        return httpClient;
    }

    public TemController getSessionManager() {
        if (sessionManager == null) {
            synchronized (sessionLock) {
                if (sessionManager == null) {
                    sessionManager = new TemController();
                }
            }
        }

        return sessionManager;
    }

    /**
     * isEnrollmentComplete, isActive and isEnrollmentInProgress all read this one
     * EnrollmentStatusManager.
     */
    public EnrollmentState getLicenseService() {
        if (licenseService == null) {
            synchronized (licenseLock) {
                if (licenseService == null) {
                    licenseService = new EnrollmentStatusManager();
                }
            }
        }

        return licenseService;
    }

    /**
     * Builds an ApiManager bound to this application on first call.
     */
    public ApiManager getAccountManager() {
        if (accountManager == null) {
            synchronized (accountLock) {
                if (accountManager == null) {
                    accountManager = new ApiManager(this);
                }
            }
        }

        return accountManager;
    }

    /**
     * Resolves the value through the active ConfigStore, so the answer depends on which
     * implementation createControlService chose.
     */
    public String getProperty(String name) {
        return getControlService().resolveValue(name);
    }

    public BaseHandler getUiHandler() {
        return uiHandler;
    }

    /**
     * resetPolicyCache clears this field under the same commandLock, so the next call builds a new
     * ConnectionManager.
     */
    public ExecutorControl getCommandRunner() {
        if (commandRunner == null) {
            synchronized (commandLock) {
                if (commandRunner == null) {
                    commandRunner = new ConnectionManager();
                }
            }
        }

        return commandRunner;
    }

    public DeviceAppsSource getScreenManager() {
        if (screenManager == null) {
            synchronized (screenLock) {
                if (screenManager == null) {
                    screenManager = new ContainerSettingsProvider(this);
                }
            }
        }

        return screenManager;
    }

    /**
     * Builds a ContainerAuthManager2 on first call; createServiceContainer hands it to the
     * container as its PreferenceStore.
     */
    public PreferenceStore getWorkQueue() {
        if (workQueue == null) {
            synchronized (queueLock) {
                if (workQueue == null) {
                    workQueue = new ContainerAuthManager2();
                }
            }
        }

        return workQueue;
    }

    /**
     * Builds a UmcBulkEnrollmentHandler bound to this application on first call and returns it
     * typed as ActivationState.
     */
    public ActivationState getDeviceAdmin() {
        if (deviceAdmin == null) {
            synchronized (deviceAdminLock) {
                if (deviceAdmin == null) {
                    deviceAdmin = new UmcBulkEnrollmentHandler(this);
                }
            }
        }

        return deviceAdmin;
    }

    public Lifecycle2 getSystemInfo() {
        if (systemInfo == null) {
            synchronized (systemInfoLock) {
                if (systemInfo == null) {
                    systemInfo = new ContainerEvaluator();
                }
            }
        }

        return systemInfo;
    }

    /**
     * Built on demand here or by createServiceContainer, which gives it to the container as its
     * StatefulPolicy.
     */
    public StatefulPolicy getAppState() {
        if (appState == null) {
            synchronized (appStateLock) {
                if (appState == null) {
                    appState = new UsagePolicyManager(this);
                }
            }
        }

        return appState;
    }

    public AdGroupTask getEncryption() {
        if (encryption == null) {
            synchronized (encryptionLock) {
                if (encryption == null) {
                    encryption = new AdGroupFetcher(this);
                }
            }
        }

        return encryption;
    }

    /**
     * Every delegate getter such as getAppLogFilePath, isManaged and getProperty goes through here. The
     * first call therefore fixes which ConfigStore implementation they all use.
     */
    public ConfigStore getControlService() {
        // controlServiceLock guards only creation here; resetService clears the field without
        // taking it.
        if (controlService == null) {
            synchronized (controlServiceLock) {
                if (controlService == null) {
                    controlService = createControlService(MultiOemController
                            .getInstance());
                }
            }
        }
        return controlService;
    }

    /**
     * Wraps a new ProviderBuilder in a ServiceSessionProvider; createServiceContainer hands the
     * result to the container as its WebServiceFactory.
     */
    public WebServiceFactory getLocalization() {
        if (localization == null) {
            synchronized (localizationLock) {
                if (localization == null) {
                    localization = new ServiceSessionProvider(new ProviderBuilder());
                }
            }
        }

        return localization;
    }

    /**
     * Builds an AppLifecycleManager on first call and returns it typed as EnrollmentCallbacks.
     */
    public EnrollmentCallbacks getDeviceMonitor() {
        if (deviceMonitor == null) {
            synchronized (deviceMonitorLock) {
                if (deviceMonitor == null) {
                    deviceMonitor = new AppLifecycleManager();
                }
            }
        }

        return deviceMonitor;
    }

    /**
     * Builds a PolicyHolderImpl on first call and returns it typed as ProfileCallback.
     */
    public ProfileCallback getPolicyHolder() {
        if (policyHolder == null) {
            synchronized (policyHolderLock) {
                if (policyHolder == null) {
                    policyHolder = new PolicyHolderImpl();
                }
            }
        }

        return policyHolder;
    }
}
