/*
 * Gathers the accessors for each store of the encrypted agent database and the database helper
 * behind them.
 */
package unnamed;

/**
 * The DAOs of the encrypted agent database, opened once for account or device mode.
 */
public interface SecureDaoService {

    EncryptionKeyStore getEncryptionKeyStore();

    AppListStore2 getTokenDao();

    StringResolver getProfileDao();

    ContentDao getContentDao();

    UserCustomAttributeCallback getUserCustomAttributeCallback();

    SettingsStore getSettingsStore();

    SettingsStore2 getCertificateStore();

    ItemStore5 getItemStore();

    SecurityEventDao getDeviceDao();

    ItemStore2 getComplianceDao();

    RecordDao getRecordDao();

    ConversationDao getConversationDao();

    DatabaseAccess2 getDatabaseAccess();

    ItemListView getItemListView();

    /**
     * The flag picks account mode when true and device mode when false.
     */
    void initializeDaos(boolean isAcctMode);

    ControlDatabaseHelper getDatabaseHelper();
}
