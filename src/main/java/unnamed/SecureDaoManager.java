/*
 * Owns one database helper and creates each DAO on it lazily: every getter calls its ensure
 * method, which builds the DAO on first use and appends it to registeredDaos. The constructor
 * opens the database with one retry after two seconds, so database stays null if both attempts
 * fail. initializeDaos can create a fixed set of DAOs and call onSuccess on all registered ones.
 * When the feature flag is on, it then calls onError on them, resets the store cache and releases
 * the helper. In every case it ends by deleting the database.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Class to manage all the data store/ dao instances of container.
 */
public class SecureDaoManager implements SecureDaoService {

    private static final String TAG = SecureDaoManager.class.getSimpleName();

    /**
     * Each field is null until its ensure method runs. Field names do not follow the getters:
     * profileDao is filled by ensureCertDao and returned by getProfileDao, while workDao comes
     * from ensureProfileDao.
     */
    private SettingsStore policyDao;
    private ItemStore2 complianceDao;
    private RecordDao certDao;
    private SettingsStore2 keyDao;
    private ContentDao certStoreDao;
    private StringResolver profileDao;
    private AppListStore2 tokenDao;
    private SecurityEventDao deviceDao;
    private DatabaseAccess2 contactDao;
    private EncryptionKeyStore accountDao;
    private ItemStore5 appDao;
    private ConversationDao mailDao;
    private ItemListView sessionDao;
    private UserCustomAttributeCallback workDao;
    /**
     * Every DAO created so far, in creation order; each appears once because ensure methods
     * register only when the field goes from null to set.
     */
    private final List<AsyncCallback> registeredDaos = new ArrayList<>();
    private ControlApplication application;
    /**
     * Null until openDatabase succeeds; a DAO created while it is null receives null.
     */
    private ControlDatabaseHelper database = null;

    public SecureDaoManager(ControlApplication application) {
        this.application = application;
        initDatabase();
        FileLogger.logDebugMessages(TAG, "Initialized secure dao service");
    }

    /**
     * Opens the database, retrying once after a short delay
     */
    private void initDatabase() {
        try {
            openDatabase();
        } catch (Exception e) {
            FileLogger.logErrorMessages(TAG, "DB not initialized");
            FileLogger.logWarning(TAG, e);
            try {
                // A single two-second pause comes before the second and last attempt; an interrupt
                // is only logged, and the retry still runs.
                Thread.sleep(2_000);
            } catch (InterruptedException ex) {
                FileLogger.logErrorWithDetails(TAG, ex, "Interrupted while delaying initialize DB");
            }
            try {
                openDatabase();
            } catch (Exception ex) {
                // After a second failure the constructor still returns normally, with database
                // left null.
                FileLogger.logErrorMessages(TAG, "FATAL: DB not initialized again, app will crash");
                FileLogger.logWarning(TAG, ex);
            }
        }
    }

    private void openDatabase() {
        FileLogger.logInfoMessages(TAG, "Initializing DB");
        // Each call builds a new helper and replaces any previous one.
        database = new ControlDatabaseHelper(application);
    }

    /**
     * Builds the DAOs needed in account mode; compliance, mail, contact, token, session, record
     * and content DAOs are still created only by their getters.
     */
    private void ensureAllDaos() {
        ensureAccountDao();
        ensureCertDao();
        ensureAccountDao();
        ensureProfileDao();
        ensurePolicyDao();
        ensureKeyDao();
        ensureAppDao();
        ensureDeviceDao();
    }

    private void ensureAccountDao() {
        if (null == accountDao) {
            // Shared by all ensure methods: create on first use, register once, and reuse the
            // instance afterwards.
            accountDao = new EncryptionInfoDao(database);
            registerDao(accountDao);
        }
    }

    private void ensureCertDao() {
        if (null == profileDao) {
            profileDao = new SecureDbKeyProvider(database);
            registerDao(profileDao);
        }
    }

    private void ensureCertStoreDao() {
        if (null == certStoreDao) {
            certStoreDao = new UserInfoDao(database);
            registerDao(certStoreDao);
        }
    }

    private void ensurePolicyDao() {
        if (null == policyDao) {
            policyDao = new ProfileStore5(database);
            registerDao(policyDao);
        }
    }

    private void ensureDeviceDao() {
        if (null == deviceDao) {
            deviceDao = new SecondaryAccountCertStore(database);
            registerDao(deviceDao);
        }
    }

    private void ensureAppDao() {
        if (null == appDao) {
            appDao = new AppItemDao(database);
            registerDao(appDao);
        }
    }

    private void ensureComplianceDao() {
        if (null == complianceDao) {
            complianceDao = new ComplianceItemDao(database);
            registerDao(complianceDao);
        }
    }

    private void ensureMessageDao() {
        if (null == certDao) {
            certDao = new RecordStoreDao(database);
            registerDao(certDao);
        }
    }

    private void ensureProfileDao() {
        if (null == workDao) {
            workDao = new UserCustomAttributeStore(database);
            registerDao(workDao);
        }
    }

    private void ensureMailDao() {
        if (null == mailDao) {
            mailDao = new ConversationDatabase(database);
            registerDao(mailDao);
        }
    }

    private void ensureContactDao() {
        if (null == contactDao) {
            contactDao = new DatabaseAccessDao(database);
            registerDao(contactDao);
        }
    }

    private void ensureTokenDao() {
        if (null == tokenDao) {
            tokenDao = new WorkplaceCertStore(database);
            registerDao(tokenDao);
        }
    }

    private void ensureSessionDao() {
        if (null == sessionDao) {
            sessionDao = new AssistantInsightsDao(database);
            registerDao(sessionDao);
        }
    }

    private void ensureKeyDao() {
        if (null == keyDao) {
            keyDao = new CertificateStoreRouter(database);
            registerDao(keyDao);
        }
    }

    @Override
    public EncryptionKeyStore getEncryptionKeyStore() {
        ensureAccountDao();
        return accountDao;
    }

    @Override
    public AppListStore2 getTokenDao() {
        ensureTokenDao();
        return tokenDao;
    }

    @Override
    public StringResolver getProfileDao() {
        ensureCertDao();
        return profileDao;
    }

    @Override
    public ContentDao getContentDao() {
        ensureCertStoreDao();
        return certStoreDao;
    }

    @Override
    public UserCustomAttributeCallback getUserCustomAttributeCallback() {
        ensureProfileDao();
        return workDao;
    }

    @Override
    public SettingsStore getSettingsStore() {
        ensurePolicyDao();
        return this.policyDao;
    }

    @Override
    public SettingsStore2 getCertificateStore() {
        ensureKeyDao();
        return this.keyDao;
    }

    @Override
    public ItemStore5 getItemStore() {
        ensureAppDao();
        return this.appDao;
    }

    @Override
    public SecurityEventDao getDeviceDao() {
        ensureDeviceDao();
        return deviceDao;
    }

    @Override
    public ItemStore2 getComplianceDao() {
        ensureComplianceDao();
        return this.complianceDao;
    }

    @Override
    public RecordDao getRecordDao() {
        ensureMessageDao();
        return this.certDao;
    }

    @Override
    public ConversationDao getConversationDao() {
        ensureMailDao();
        return this.mailDao;
    }

    @Override
    public DatabaseAccess2 getDatabaseAccess() {
        ensureContactDao();
        return this.contactDao;
    }

    @Override
    public ItemListView getItemListView() {
        ensureSessionDao();
        return this.sessionDao;
    }

    /**
     * Initializes all daos if in account mode, then tears down the registered daos and deletes the database.
     */
    @Override
    public void initializeDaos(boolean isAcctMode) {
        // When isAcctMode is false nothing is created here, so only DAOs already fetched through
        // getters take part in the pass below.
        if (isAcctMode) {
            initializeAllDaos();
        }
        notifyDaosReady();
    }

    /**
     * The lock is reentrant, so registerDao, when called from ensureAllDaos inside it, does not
     * block.
     */
    private synchronized void initializeAllDaos() {
        ensureAllDaos();
        if (registeredDaos.size() > 0) {
            // Calls onSuccess on each registered DAO, including those registered earlier through
            // getters.
            for (int i = 0; i < registeredDaos.size(); i++) {
                registeredDaos.get(i).onSuccess();
            }
        }
    }

    private synchronized void registerDao(AsyncCallback dao) {
        registeredDaos.add(dao);
    }

    private synchronized void notifyDaosReady() {
        try {
            // Teardown runs only when at least one DAO is registered and the flag is on; otherwise
            // only the deletion in finally happens.
            if (registeredDaos.size() > 0 && FeatureFlags.isEnabled()) {
                for (int i = 0; i < registeredDaos.size(); i++) {
                    registeredDaos.get(i).onError();
                }
                SecureStoreCache.getInstance().reset();
                // The handle is released before deletion; the database field still points at the
                // released helper, and getDatabaseHelper returns it.
                closeDatabaseHandle();
            }
        } catch (Exception e) {
            // An exception from a callback or the cache reset stops the loop, is logged, and skips
            // the release; deletion still follows.
            FileLogger.logInfoWithDetails(TAG, e, "Workplace account is not yet initialized.");
        } finally {
            // delete database
            ControlDatabaseHelper.deleteDatabase(application);
        }
    }

    @Override
    public ControlDatabaseHelper getDatabaseHelper() {
        return this.database;
    }

    public void closeDatabaseHandle() {
        if (database != null) {
            // Does nothing when the database never opened.
            database.release();
        }
    }
}
