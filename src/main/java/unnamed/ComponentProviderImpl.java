/*
 * Builds every store in its constructor and keeps each in a final field, so each getter returns
 * the same object for as long as this provider lives. Callers see only the interface type, and the
 * concrete class is chosen by one line in the constructor. Thirty-three stores are created over
 * the shared database helper, the policy cache over the application, and the setting status store
 * with no arguments. Device state and the enrollment manager are the exceptions: they are fetched
 * from their getInstance methods on each call and are never stored here.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * The agent's stores, each built once over the one agent database. The enrollment manager and
 * the device state are the process-wide singletons, looked up when asked for, since building
 * them reads this provider again.
 */
public class ComponentProviderImpl implements ComponentProvider {

    /**
     * Read only by getEnrollmentManager; the constructor uses its own parameter directly.
     */
    private final ControlApplication application;

    /**
     * The helper that all thirty-three database-backed stores are built over, also handed out by
     * getDbHelper.
     */
    private final ControlAgentDbHelper dbHelper;

    /**
     * The field types are interfaces, and the classes behind them are set in the constructor, for
     * example a UserCertAccessStore here and an ActionTableDao behind actionDao.
     */
    private final HeaderStore appPolicies;

    private final UploadQueue uploadQueue;

    private final ActionDao actionDao;

    private final ItemStore6 mobileDataStore;

    private final ItemRepository2 wifiStore;

    private final CertificateStore certificateStore;

    private final VpnProfileStore vpnProfileStore;

    private final CertificateRepository commandQueue;

    /**
     * The only store built over the application rather than the database helper.
     */
    private final SettingsStore3 policyCache;

    private final KeyValueStore2 keyValueStore;

    private final PolicyApplicabilityStore profileManager;

    private final PreferenceStore4 syncScheduler;

    private final BrandableConfig brandableConfig;

    private final KeyProvider2 keyProvider;

    private final CalendarEventStore cryptoProvider;

    private final CustomAttributeHandler customAttributeStore;

    /**
     * Holds a SettingStatusStore, which takes neither the helper nor the application.
     */
    private final AccountManager2 accountManager;

    private final PolicyMapSource knoxManager;

    private final PolicyEnforcer userProfile;

    private final ConnectionPolicy wipeManager;

    private final CertificateFilter telemetry;

    private final RecordSource appFeedbackStore;

    private final ProfileStore encryptionKeyDao;

    private final RuleStore ruleStore;

    private final EventStore batteryStore;

    private final ItemSource locationUploadDao;

    private final IntPreferenceStore policyEngine;

    private final ItemSource2 taskRunner;

    private final IPreferenceStore preferenceStore;

    private final StringTransformer packageChecker;

    private final AlarmSettings alarmSettings;

    private final AppsInfoStore networkMonitor;

    private final SettingsStore7 settingsStore;

    private final ItemList3 itemList;

    private final UninstallAppsStore uninstallStore;

    /**
     * Assigns every field, so the full set of stores is created when the provider is built,
     * whether or not a caller ever asks for them.
     */
    public ComponentProviderImpl(ControlApplication application) {
        this.application = application;
        // Has to run before the store lines below, because they read the dbHelper field, which
        // would still be null if this assignment came later.
        dbHelper = ControlAgentDbHelper.getInstance(application);
        appPolicies = new UserCertAccessStore(dbHelper);
        uploadQueue = new UploadQueueDao(dbHelper);
        actionDao = new ActionTableDao(dbHelper);
        mobileDataStore = new DataUsageDao(dbHelper);
        wifiStore = new ConfiguredWifiStore(dbHelper);
        certificateStore = new DownloadRepository(dbHelper);
        vpnProfileStore = new AppAnalyticsSdkDao(dbHelper);
        commandQueue = new ActionRequestStore(dbHelper);
        // Built from the application rather than from dbHelper.
        policyCache = new PolicyCacheStore(application);
        keyValueStore = new CertRequestDao(dbHelper);
        profileManager = new SqlPolicyApplicabilityStore(dbHelper);
        syncScheduler = new BatteryInfoStore(dbHelper);
        // Here the field type and the class that is built are the same, BrandableConfig.
        brandableConfig = new BrandableConfig(dbHelper);
        keyProvider = new SharedSecretDao(dbHelper);
        cryptoProvider = new UsageDataStore(dbHelper);
        customAttributeStore = new DeviceCustomAttributeStore(dbHelper);
        accountManager = new SettingStatusStore();
        knoxManager = new ProximityRepository(dbHelper);
        userProfile = new EnforcedPolicyStore(dbHelper);
        wipeManager = new WhitelistRepository(dbHelper);
        telemetry = new WifiNetworkDao(dbHelper);
        appFeedbackStore = new AppFeedbackStore(dbHelper);
        encryptionKeyDao = new DocKeyStore(dbHelper);
        ruleStore = new AppStoreMediaDao(dbHelper);
        batteryStore = new BatteryLevelDao(dbHelper);
        locationUploadDao = new LocationUploadQueueDao(dbHelper);
        policyEngine = new WebserviceCountDao(dbHelper);
        taskRunner = new LocationWifiDao(dbHelper);
        preferenceStore = new EnrollmentDataStore(dbHelper);
        packageChecker = new LocationMdmPolicyDao(dbHelper);
        alarmSettings = new ConfigHolder(dbHelper);
        networkMonitor = new AppStatusStore(dbHelper);
        settingsStore = new SecureProfileStore(dbHelper);
        itemList = new SqliteMessageStore(dbHelper);
        uninstallStore = new UninstallAppsDao(dbHelper);
    }

    @Override
    public HeaderStore getAppPolicies() {
        return appPolicies;
    }

    @Override
    public UploadQueue getUploadQueue() {
        return uploadQueue;
    }

    /**
     * Returns actionDao, the ActionTableDao, although this getter's name differs from the field's.
     */
    @Override
    public ActionDao getLoginManager() {
        return actionDao;
    }

    @Override
    public ItemStore6 getMobileDataStore() {
        return mobileDataStore;
    }

    @Override
    public ItemRepository2 getWifiStore() {
        return wifiStore;
    }

    /**
     * The same helper instance that was passed to the database-backed stores.
     */
    @Override
    public ControlAgentDbHelper getDbHelper() {
        return dbHelper;
    }

    @Override
    public CertificateStore getCertificateStore() {
        return certificateStore;
    }

    @Override
    public DeviceState getDeviceState() {
        // Not cached: DevicePolicyWrapper2.getInstance() is called every time, so the result is
        // whatever instance that method returns at that moment.
        return DevicePolicyWrapper2.getInstance();
    }

    @Override
    public VpnProfileStore getVpnProfileStore() {
        return vpnProfileStore;
    }

    @Override
    public CertificateRepository getCommandQueue() {
        return commandQueue;
    }

    /**
     * Returns the PolicyCacheStore that was built over the application.
     */
    @Override
    public SettingsStore3 getPolicyCache() {
        return policyCache;
    }

    @Override
    public KeyValueStore2 getKeyValueStore() {
        return keyValueStore;
    }

    @Override
    public EnrollmentManager getEnrollmentManager() {
        // Fetched on each call using the application; the cast throws ClassCastException if
        // getInstance hands back an object that is not an EnrollmentManager.
        return (EnrollmentManager) EnrollmentManager.getInstance(application);
    }

    @Override
    public PolicyApplicabilityStore getProfileManager() {
        return profileManager;
    }

    @Override
    public PreferenceStore4 getSyncScheduler() {
        return syncScheduler;
    }

    @Override
    public BrandableConfig getBrandableConfig() {
        return brandableConfig;
    }

    @Override
    public KeyProvider2 getKeyProvider() {
        return keyProvider;
    }

    @Override
    public CalendarEventStore getCryptoProvider() {
        return cryptoProvider;
    }

    @Override
    public CustomAttributeHandler getCustomAttributeStore() {
        return customAttributeStore;
    }

    @Override
    public AccountManager2 getAccountManager() {
        // Returns the argument-free SettingStatusStore built in the constructor.
        return accountManager;
    }

    @Override
    public PolicyMapSource getKnoxManager() {
        return knoxManager;
    }

    @Override
    public PolicyEnforcer getUserProfile() {
        return userProfile;
    }

    @Override
    public ConnectionPolicy getWipeManager() {
        return wipeManager;
    }

    @Override
    public CertificateFilter getTelemetry() {
        return telemetry;
    }

    @Override
    public RecordSource getAppFeedbackStore() {
        return appFeedbackStore;
    }

    @Override
    public ProfileStore getEncryptionKeyDao() {
        return encryptionKeyDao;
    }

    @Override
    public RuleStore getRuleStore() {
        return ruleStore;
    }

    @Override
    public EventStore getBatteryStore() {
        return batteryStore;
    }

    @Override
    public ItemSource getLocationUploadDao() {
        return locationUploadDao;
    }

    @Override
    public IntPreferenceStore getPolicyEngine() {
        return policyEngine;
    }

    @Override
    public ItemSource2 getTaskRunner() {
        return taskRunner;
    }

    @Override
    public IPreferenceStore getPreferenceStore() {
        return preferenceStore;
    }

    @Override
    public StringTransformer getPackageChecker() {
        return packageChecker;
    }

    @Override
    public AlarmSettings getAlarmSettings() {
        return alarmSettings;
    }

    @Override
    public AppsInfoStore getNetworkMonitor() {
        return networkMonitor;
    }

    @Override
    public SettingsStore7 getSettingsStore() {
        return settingsStore;
    }

    @Override
    public ItemList3 getItemList() {
        return itemList;
    }

    @Override
    public UninstallAppsStore getUninstallStore() {
        // Returns the UninstallAppsDao built in the constructor, as the other store getters return
        // their own fields unchanged.
        return uninstallStore;
    }
}
