/*
 * Holds the agent's shared service container. Constructing it publishes it in a static volatile
 * field that every static accessor returns, eight of them for the container itself. Members arrive
 * through the setters, and each getter returns null for a member not yet set. Several getters hand
 * out a stored member under a wider type, such as the catalog manager as AppCatalogCallbacks or
 * the settings as AccountConfig. start must follow the setters, since it initialises the VPN
 * configuration service only if one was set by then, and it runs once.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The application's service container. ControlApplication builds the one instance at startup,
 * hands it the shared managers and stores through the setters, and the rest of the agent reaches
 * them through the static accessors.
 */
public class AppComponent {

    private static final String TAG = "AppComponent";

    /**
     * Volatile, so a thread reading it sees the reference as soon as it is set.
     */
    private static volatile AppComponent instance;

    private final ControlApplication application;

    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A cached pool starts threads on demand and reuses idle ones, so a task is never queued
     * behind another busy one.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Volatile, though start also reads and writes it under the object's lock.
     */
    private volatile boolean started;

    private FeatureFlagManager featureFlagManager;

    private WebServiceFactory webServiceFactory;

    private DeviceStatusProvider deviceStatusProvider;

    /**
     * The only setter-filled field that is volatile, so a settings object replaced on one thread
     * is seen at once by readers on others.
     */
    private volatile InsightsContract settings;

    private PreferenceStore preferenceStore;

    private StatefulPolicy statefulPolicy;

    private KeyValueStore3 keyValueStore;

    private AppChecker appChecker;

    private AppCatalogManager3 appCatalogManager;

    private BrandableConfig brandingManager;

    private AppsInfoStore appsInfoStore;

    private AnalyticsStore analyticsStore;

    private JobSchedulerWrapper jobScheduler;

    private Uri smsInboxUri;

    private StartupState startupState;

    private DefaultComponentConfig componentConfig;

    private ContextResourceHelper resourceHelper;

    private ContextServiceHelper serviceHelper;

    private RestrictionsManagerHolder restrictionsManager;

    private AmapiManager amapiManager;

    private ComplianceManager complianceManager;

    private VpnConfigurationService vpnConfigurationService;

    private PolicyCertInstaller policyCertInstaller;

    private AuthUrlHandler authUrlHandler;

    private AppFeedbackManager appFeedbackManager;

    private DownloadDirectoryService downloadDirectoryService;

    private ProfileStateController profileStateController;

    /**
     * Created with the container rather than set, so getChatAccountManager is never null.
     */
    private final ChatAccountManager chatAccountManager = new ChatAccountManager();

    /**
     * The newest container becomes the one the static accessors return.
     */
    public AppComponent(ControlApplication application) {
        this.application = application;
        // Published while the object is still being built; only application is set by then, and
        // every other member stays null until its setter runs.
        instance = this;
    }

    /**
     * Null until ControlApplication has built the container.
     */
    public static AppComponent getInstance() {
        return instance;
    }

    public static AppComponent get() {
        // Each of these static accessors returns the same instance field, null before
        // construction.
        return instance;
    }

    public static AppComponent getComponent() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        return instance;
    }

    public static AppComponent getComponents() {
        return instance;
    }

    public static AppComponent getServiceLocator() {
        return instance;
    }

    public static AppComponent getComponentRegistry() {
        return instance;
    }

    public static AppComponent getServices() {
        return instance;
    }

    public static ControlApplication getControlApplication() {
        // Before any container exists, falls back to ControlApplication's own static instance.
        return instance != null ? instance.application : ControlApplication.getInstance();
    }

    public static ControlApplication getApplication() {
        return getControlApplication();
    }

    /**
     * The application context, also before the container exists.
     */
    public static Context getContext() {
        return getControlApplication();
    }

    public Context getAppContext() {
        return application;
    }

    /**
     * The device's current out-of-compliance list.
     */
    public OutOfCompliance getOutOfCompliance() {
        // A fresh object on each call, built from the application.
        return new OutOfCompliance(application);
    }

    /**
     * Starts the members that need work after all setters have run. Later calls do nothing.
     */
    public synchronized void start() {
        // The check and the set of the flag both happen under the lock, so two threads calling at
        // once initialise the VPN service only once.
        if (started) {
            return;
        }
        started = true;
        FileLogger.logDebugMessages(TAG, "Starting application components");
        // A VPN service set after start has run is not initialised from here.
        if (vpnConfigurationService != null) {
            vpnConfigurationService.initialize();
        }
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Runs the task on a background thread.
     */
    public void execute(Runnable task) {
        // No result or exception comes back to the caller; the task runs on a pooled thread.
        executor.execute(task);
    }

    public void setFeatureFlagManager(FeatureFlagManager featureFlagManager) {
        this.featureFlagManager = featureFlagManager;
    }

    public FeatureFlagManager getFeatureFlagManager() {
        return featureFlagManager;
    }

    public FeatureFlagManager getFeatureFlags() {
        // Same manager as getFeatureFlagManager.
        return featureFlagManager;
    }

    public void setWebServiceFactory(WebServiceFactory webServiceFactory) {
        this.webServiceFactory = webServiceFactory;
    }

    public WebServiceFactory getWebServiceFactory() {
        return webServiceFactory;
    }

    public WebServiceFactory getServiceFactory() {
        return webServiceFactory;
    }

    public void setDeviceStatusProvider(DeviceStatusProvider deviceStatusProvider) {
        this.deviceStatusProvider = deviceStatusProvider;
    }

    public DeviceStatusProvider getDeviceStatusProvider() {
        return deviceStatusProvider;
    }

    public void setSettings(InsightsContract settings) {
        this.settings = settings;
    }

    public InsightsContract getInsightsContract() {
        return settings;
    }

    /**
     * The application's settings manager, which holds its stores.
     */
    public ComponentProvider getSettingsManager() {
        // Read from the application on each call, not from a field here.
        return application.getSettingsManager();
    }

    /**
     * The account configuration is the settings object that ControlApplication last applied.
     */
    public AccountConfig getAccountConfig() {
        // Returns the same object as getInsightsContract, typed as AccountConfig; null until
        // setSettings runs.
        return settings;
    }

    public AccountConfig getActivePolicy() {
        // getActivePolicy and getConfiguration return that same object.
        return settings;
    }

    public AccountConfig getConfiguration() {
        return settings;
    }

    /**
     * The workplace account that chat and gateways authenticate with.
     */
    public ChatAccountManager getChatAccountManager() {
        return chatAccountManager;
    }

    public void setPreferenceStore(PreferenceStore preferenceStore) {
        this.preferenceStore = preferenceStore;
    }

    public PreferenceStore getPreferenceStore() {
        return preferenceStore;
    }

    public PreferenceStore getPreferences() {
        // getPreferences and getSettings are aliases; getSettings returns the preference store,
        // not the object passed to setSettings.
        return preferenceStore;
    }

    public PreferenceStore getSettings() {
        return preferenceStore;
    }

    public void setStatefulPolicy(StatefulPolicy statefulPolicy) {
        this.statefulPolicy = statefulPolicy;
    }

    public void setKeyValueStore(KeyValueStore3 keyValueStore) {
        this.keyValueStore = keyValueStore;
    }

    /**
     * The store of the agent's encrypted files and the cipher settings each was written with.
     */
    public KeyValueStore3 getFileTracker() {
        // The store handed in through setKeyValueStore.
        return keyValueStore;
    }

    public void setAppChecker(AppChecker appChecker) {
        this.appChecker = appChecker;
    }

    public AppChecker getAppChecker() {
        return appChecker;
    }

    public void setAppCatalogManager(AppCatalogManager3 appCatalogManager) {
        this.appCatalogManager = appCatalogManager;
    }

    public AppCatalogManager3 getAppCatalogManager() {
        return appCatalogManager;
    }

    /**
     * The app catalog manager answers the catalog's policy questions.
     */
    public AppCatalogCallbacks getCallbacks() {
        // Returns the catalog manager under its callback type; the two methods after it do the
        // same.
        return appCatalogManager;
    }

    public AppCatalogCallbacks getCatalogCallbacks() {
        return appCatalogManager;
    }

    public AppCatalogCallbacks getCatalogConfig() {
        return appCatalogManager;
    }

    public void setBrandingManager(BrandableConfig brandingManager) {
        this.brandingManager = brandingManager;
    }

    public BrandableConfig getBrandableConfig() {
        return brandingManager;
    }

    public void setNetworkMonitor(AppsInfoStore appsInfoStore) {
        // Despite the setter's name, this stores the apps-info store that getAppsInfoStore
        // returns.
        this.appsInfoStore = appsInfoStore;
    }

    public AppsInfoStore getAppsInfoStore() {
        return appsInfoStore;
    }

    public void setAnalyticsStore(AnalyticsStore analyticsStore) {
        this.analyticsStore = analyticsStore;
    }

    public void setJobSchedulerHelper(JobSchedulerWrapper jobScheduler) {
        this.jobScheduler = jobScheduler;
    }

    public JobSchedulerWrapper getJobScheduler() {
        return jobScheduler;
    }

    public void setSmsInboxUri(Uri smsInboxUri) {
        this.smsInboxUri = smsInboxUri;
    }

    public void setStartupState(StartupState startupState) {
        this.startupState = startupState;
    }

    public void setComponentConfig(DefaultComponentConfig componentConfig) {
        this.componentConfig = componentConfig;
    }

    public void setResourceHelper(ContextResourceHelper resourceHelper) {
        this.resourceHelper = resourceHelper;
    }

    public void setServiceHelper(ContextServiceHelper serviceHelper) {
        this.serviceHelper = serviceHelper;
    }

    public void setRestrictionsManager(RestrictionsManagerHolder restrictionsManager) {
        this.restrictionsManager = restrictionsManager;
    }

    public RestrictionsHelper getRestrictionsHelper() {
        // Returns the restrictions manager typed as RestrictionsHelper.
        return restrictionsManager;
    }

    public void setAmapiManager(AmapiManager amapiManager) {
        this.amapiManager = amapiManager;
    }

    public AmapiManager getAmapiManager() {
        return amapiManager;
    }

    public void setComplianceManager(ComplianceManager complianceManager) {
        this.complianceManager = complianceManager;
    }

    public ComplianceManager getComplianceManager() {
        return complianceManager;
    }

    /**
     * The compliance manager also tracks the sync session.
     */
    public SyncSession getSyncSession() {
        // The same object as getComplianceManager, typed as SyncSession.
        return complianceManager;
    }

    public void setVpnConfigurationService(VpnConfigurationService vpnConfigurationService) {
        this.vpnConfigurationService = vpnConfigurationService;
    }

    public AppComponentsImpl getAppComponents() {
        // Returns the VPN configuration service typed as AppComponentsImpl.
        return vpnConfigurationService;
    }

    public void setPolicyCertInstaller(PolicyCertInstaller policyCertInstaller) {
        this.policyCertInstaller = policyCertInstaller;
    }

    public IdCertInstallManager getIdCertInstallManager() {
        // Returns the policy certificate installer typed as IdCertInstallManager.
        return policyCertInstaller;
    }

    public void setAuthUrlHandler(AuthUrlHandler authUrlHandler) {
        this.authUrlHandler = authUrlHandler;
    }

    public StringProcessor getStringProcessor() {
        // Returns the auth URL handler typed as StringProcessor.
        return authUrlHandler;
    }

    public void setAppFeedbackManager(AppFeedbackManager appFeedbackManager) {
        this.appFeedbackManager = appFeedbackManager;
    }

    public void setDownloadDirectoryService(DownloadDirectoryService downloadDirectoryService) {
        this.downloadDirectoryService = downloadDirectoryService;
    }

    public void setProfileStateController(ProfileStateController profileStateController) {
        this.profileStateController = profileStateController;
    }

    /**
     * True while any selective-wipe reason is stored.
     */
    public boolean isSelectiveWiped() {
        // Asked of the application on each call, so it follows changes to the stored reason.
        return application.hasSelectiveWipeReason();
    }

    public boolean isSelectiveWipeState() {
        // Same answer as isSelectiveWiped.
        return application.hasSelectiveWipeReason();
    }

    /**
     * True when the stored reason calls for a selective wipe, which a shared-device sign-out
     * does not.
     */
    public boolean isSelectiveWipeEnforced() {
        return application.shouldWipeSelectively();
    }
}
