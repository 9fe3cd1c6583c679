/*
 * Exposes the agent's stores through one interface. Implementations supply the abstract getters,
 * and the default methods are fixed aliases that forward to one of them, so several names return
 * the same object. Callers such as EnrollmentInstructionHandler reach the settings store as
 * getSettingsManager().getPreferences(), which lands on getSettingsStore. Return types, not getter
 * names, say what each call yields; getLoginManager, for one, returns an ActionDao.
 */
package unnamed;

/**
 * The agent's stores over its database, reached through ControlApplication.getSettingsManager().
 */
public interface ComponentProvider {
    HeaderStore getAppPolicies();
    UploadQueue getUploadQueue();
    ActionDao getLoginManager();
    ItemStore6 getMobileDataStore();
    ItemRepository2 getWifiStore();
    ControlAgentDbHelper getDbHelper();
    CertificateStore getCertificateStore();
    DeviceState getDeviceState();
    VpnProfileStore getVpnProfileStore();
    CertificateRepository getCommandQueue();
    SettingsStore3 getPolicyCache();
    KeyValueStore2 getKeyValueStore();
    EnrollmentManager getEnrollmentManager();
    PolicyApplicabilityStore getProfileManager();
    PreferenceStore4 getSyncScheduler();
    BrandableConfig getBrandableConfig();
    KeyProvider2 getKeyProvider();
    CalendarEventStore getCryptoProvider();
    CustomAttributeHandler getCustomAttributeStore();
    AccountManager2 getAccountManager();
    PolicyMapSource getKnoxManager();
    PolicyEnforcer getUserProfile();
    ConnectionPolicy getWipeManager();
    CertificateFilter getTelemetry();
    RecordSource getAppFeedbackStore();
    ProfileStore getEncryptionKeyDao();
    RuleStore getRuleStore();
    EventStore getBatteryStore();
    ItemSource getLocationUploadDao();
    IntPreferenceStore getPolicyEngine();
    ItemSource2 getTaskRunner();
    IPreferenceStore getPreferenceStore();
    StringTransformer getPackageChecker();
    AlarmSettings getAlarmSettings();
    AppsInfoStore getNetworkMonitor();

    /** The agent's main key/value settings store. */
    SettingsStore7 getSettingsStore();
    ItemList3 getItemList();
    UninstallAppsStore getUninstallStore();

    /*
     * Callers reach several stores under more than one name; each name below hands on to the
     * getter above that returns the same store.
     */

    default ActionDao getActionDao() {
        return getLoginManager();
    }

    default CertificateRepository getActionRepository() {
        return getCommandQueue();
    }

    default BrandableConfig getBrandingManager() {
        return getBrandableConfig();
    }

    /**
     * getFileCache and getSharedSecretStore both forward to getKeyProvider, so the two names share
     * one KeyProvider2.
     */
    default KeyProvider2 getFileCache() {
        return getKeyProvider();
    }

    default KeyProvider2 getSharedSecretStore() {
        return getKeyProvider();
    }

    default AccountManager2 getAccountStore() {
        return getAccountManager();
    }

    /**
     * getAccountStore and getEmailAccountManager likewise share the AccountManager2 from
     * getAccountManager.
     */
    default AccountManager2 getEmailAccountManager() {
        return getAccountManager();
    }

    default ProfileStore getProfileStore() {
        return getEncryptionKeyDao();
    }

    default RuleStore getAppRepository() {
        return getRuleStore();
    }

    /**
     * getEnrollmentStore and getProfilePreferences both yield the IPreferenceStore from
     * getPreferenceStore.
     */
    default IPreferenceStore getEnrollmentStore() {
        return getPreferenceStore();
    }

    default IPreferenceStore getProfilePreferences() {
        return getPreferenceStore();
    }

    default AppsInfoStore getAppStore() {
        return getNetworkMonitor();
    }

    /**
     * Thirteen aliases, from getStore through getSettingsStore7, forward to getSettingsStore. An
     * implementation that overrides any of them makes that name return something other than the
     * shared SettingsStore7.
     */
    default SettingsStore7 getStore() {
        return getSettingsStore();
    }

    default SettingsStore7 getSettings() {
        return getSettingsStore();
    }

    default SettingsStore7 getPreferences() {
        return getSettingsStore();
    }

    default SettingsStore7 getUserSettings() {
        return getSettingsStore();
    }

    default SettingsStore7 getUserProfileDao() {
        return getSettingsStore();
    }

    /**
     * getInstance here is an ordinary default method that returns the settings store, not a static
     * singleton accessor.
     */
    default SettingsStore7 getInstance() {
        return getSettingsStore();
    }

    default SettingsStore7 getLegacyStore() {
        return getSettingsStore();
    }

    default SettingsStore7 getAttributes() {
        return getSettingsStore();
    }

    default SettingsStore7 getAppSettings() {
        return getSettingsStore();
    }

    default SettingsStore7 getGlobalSettings() {
        return getSettingsStore();
    }

    default SettingsStore7 getDeviceInfo() {
        return getSettingsStore();
    }

    default SettingsStore7 getDeviceSettings() {
        return getSettingsStore();
    }

    default SettingsStore7 getSettingsStore7() {
        return getSettingsStore();
    }
}
