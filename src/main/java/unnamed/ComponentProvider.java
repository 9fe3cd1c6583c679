package unnamed;

/**
 * Each getter's return type, not its name, tells what it returns. For example, getEventBus returns
 * a VpnProfileStore.
 */
public interface ComponentProvider {
    HeaderStore getAppPolicies();
    UploadQueue getUploadQueue();
    ActionDao getRemoteConfig();
    ItemStore6 getStorage();
    ItemRepository2 getAccountManager();
    ControlAgentDbHelper getLocalizer();
    CertificateStore getSessionManager();
    AppLogger getLogger();
    DeviceState getDeviceState();
    VpnProfileStore getEventBus();
    CertificateRepository getCommandQueue();
    SettingsStore3 getPolicyCache();
    KeyValueStore2 getKeyValueStore();
    EnrollmentManager getEnrollmentManager();
    PolicyApplicabilityStore getProfileManager();
    PreferenceStore4 getSyncScheduler();
    BrandableConfig getBrandingManager();
    KeyProvider2 getFileCache();
    CalendarEventStore getCryptoProvider();
    CustomAttributeHandler getAppInventory();
    AccountManager2 getNotifier();
    PolicyMapSource getKnoxManager();
    PolicyEnforcer getUserProfile();
    ConnectionPolicy getWipeManager();
    CertificateFilter getTelemetry();
    RecordSource getDeviceInfo();
    ProfileStore getContainerManager();
    RuleStore getAuthenticator();
    EventStore getComplianceChecker();
    ItemSource getSettings();
    IntPreferenceStore getPolicyEngine();
    ItemSource2 getTaskRunner();
    IPreferenceStore getPreferenceStore();
    StringTransformer getPackageChecker();
    AlarmSettings getAlarmSettings();
    AppsInfoStore getNetworkMonitor();
    SettingsStore7 getPreferences();

    /** The agent's main key/value settings store. */
    SettingsStore7 getSettingsStore();
    ItemList3 getSamsungHelper();
    UninstallAppsStore getUninstallStore();
}
