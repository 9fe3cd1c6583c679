package unnamed;

/**
 * Each getter's return type, not its name, tells what it returns. For example, getEventBus returns
 * a VpnProfileStore.
 */
public interface ComponentProvider {
    HeaderStore getAppPolicies();
    UploadQueue getNetworkState();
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
    KeyValueStore2 getCampaignStore();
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
    IPreferenceStore getIntentRouter();
    StringTransformer getPackageChecker();
    AlarmSettings getCertificateManager();
    AppsInfoStore getNetworkMonitor();
    /**
     * The handler reaches its EnrollmentPrefsManager through a getPreferences call of this shape.
     */
    EnrollmentPrefsManager getPreferences();
    ItemList3 getSamsungHelper();
    UninstallAppsStore getReportManager();
}
