package unnamed;

/**
 * The DAOs of the encrypted agent database, opened once for account or device mode.
 */
public interface SecureDaoService {

    EncryptionKeyStore getAccountDao();

    AppListStore2 getTokenDao();

    StringResolver getProfileDao();

    ContentDao getCertStoreDao();

    UserCustomAttributeCallback getWorkDao();

    SettingsStore getPolicyDao();

    SettingsStore2 getKeyDao();

    ItemStore5 getAppDao();

    SecurityEventDao getDeviceDao();

    ItemStore2 getComplianceDao();

    RecordDao getCertDao();

    ConversationDao getMailDao();

    DatabaseAccess2 getContactDao();

    ItemListView getSessionDao();

    void initializeDaos(boolean isAcctMode);

    ControlDatabaseHelper getDatabase();
}
