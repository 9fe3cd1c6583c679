/*
 * Owns the SQLCipher database ControlAgent.db through one shared helper instance. It builds the
 * version-166 schema in onCreate and moves an older schema forward one version number at a time in
 * onUpgrade. Separately, it keeps a data version in private shared preferences: onCreate sets it
 * to 166, onUpgrade sets it to the version the database had before upgrading, and callers read or
 * change it through getDataVersion and setDataVersion. In both onCreate and onUpgrade, the schema
 * work runs inside one transaction whose failures are logged and swallowed. isUpgraded reports
 * whether an upgrade pass in this process got as far as marking its transaction successful.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.SQLException;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * Singleton helper whose schema version is fixed at 166 in the constructor. Several places depend
 * on that number: the highest case in onUpgrade, the value onCreate stores through setDataVersion,
 * and the statements onCreate runs. Moving to a new version means raising the constructor value,
 * adding a case with the new number, and adding the same statements to onCreate, so that fresh and
 * upgraded databases get the same columns.
 */
public class ControlAgentDbHelper extends BaseDatabaseHelper {
    /**
     * Passed as the first argument to every FileLogger call in this class, so the general log
     * lines and the upgrade log lines from this helper all share one tag.
     */
    private static final String TAG = "mh6";
    /**
     * Created lazily by the first getInstance call and never cleared. The helper, and the context
     * it captured, therefore live for the rest of the process.
     */
    private static ControlAgentDbHelper instance = null;

    /**
     * Guards only the creation branch of getInstance; once instance is set, callers read it
     * without taking this lock.
     */
    private static final Object INSTANCE_LOCK = new Object();

    /**
     * Context from the first getInstance call. The constructor and setDataVersion use it to open
     * the ControlAgentDbMigration preferences, and refreshData uses it to look up the uid.
     */
    private final Context context;
    /**
     * In-memory copy of the DataVersion preference, loaded in the constructor. It is -1 until
     * setDataVersion has stored a value. setDataVersion updates this field and the preference
     * together, so within one process they only differ if the preference write fails.
     */
    private int dataVersion;
    /**
     * Set only in onUpgrade, after every step ran without an exception. It is not persisted, so a
     * later process starts with false even though its database was upgraded earlier.
     */
    private boolean upgraded = false;

    private ControlAgentDbHelper(final Context context) {
        // Hands the base helper the database file name, a null third argument and schema version
        // 166. Whenever this number changes, onCreate and the onUpgrade switch must be changed
        // with it.
        super(context, "ControlAgent.db", null, 166);
        this.context = context;
        // The preference file name and key must match the ones setDataVersion writes; otherwise a
        // saved value would not be read back on the next start. The default of -1 applies until
        // the first setDataVersion call has committed.
        dataVersion = context.getSharedPreferences("ControlAgentDbMigration",
                Context.MODE_PRIVATE).getInt("DataVersion", -1);
    }

    /**
     * Double-checked creation. The unlocked null test lets later calls return without locking, and
     * the second test inside the lock stops two threads that both saw null from each building a
     * helper. Only the first caller's context is kept; contexts passed on later calls are ignored.
     */
    public static ControlAgentDbHelper getInstance(final Context context) {
        if (instance == null) {
            synchronized (INSTANCE_LOCK) {
                if (instance == null) {
                    instance = new ControlAgentDbHelper(context);
                }
            }
        }
        return instance;
    }

    private void markFirstAppStart(SQLiteDatabase db) {
        // Runs only from upgrade step 131, so the row below is written only for databases that
        // pass through that version. It goes into both the general log and the upgrade log.
        FileLogger.logInfoMessages(TAG, "Marking first app start done on Upgrade");
        FileLogger.logUpgrade(TAG, "Marking first app start done on Upgrade");
        // Boolean.TRUE.toString() yields the lowercase string true, so the stored row is category
        // general, key firstAppStart, value true. The values are bound as arguments rather than
        // built into the SQL text.
        String arr[] = new String[]{"general", "firstAppStart", Boolean.TRUE.toString()};
        // enrollmentData has the primary key (category, key), so INSERT OR REPLACE overwrites an
        // existing firstAppStart row instead of failing on the duplicate. The table exists at this
        // point because step 125 creates it earlier in the same loop whenever the upgrade starts
        // below 125.
        db.execSQL("INSERT OR REPLACE INTO enrollmentData (category,key,value) VALUES (?,?,?)", arr);
    }

    /*
     * returns the current data version
     */
    public int getDataVersion() {
        // Returns the cached field rather than rereading preferences. The result is the last value
        // set in this process, or the one loaded at construction. After onUpgrade from version
        // 150, this returns 150, whatever version the database itself reports.
        return dataVersion;
    }

    /*
     * returns the database version
     */
    public int getDatabaseVersion() {
        // Reads the version stored in the database file through the base helper's database. This
        // is independent of the data version kept in preferences, and the two are not required to
        // match.
        SQLiteDatabase db = getDatabase();
        return db.getVersion();
    }

    public boolean isUpgraded() {
        // False after onCreate, after an upgrade that threw, and in any process where onUpgrade
        // never ran. It becomes true only after the last upgrade step finished and the transaction
        // was marked successful.
        return upgraded;
    }

    /*
     * saves the new data version
     */
    public void setDataVersion(int version) {
        // Same file name and mode as the constructor uses, so the value written here is what the
        // next process loads.
        SharedPreferences config = context.getSharedPreferences(
                "ControlAgentDbMigration",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        // The field changes before the preference write. If commit() reports failure, this process
        // still sees the new value through getDataVersion, but the next process loads the old one.
        this.dataVersion = version;
        editor.putInt("DataVersion", this.dataVersion);
        // commit() writes synchronously and returns only when the write has finished or failed.
        // The value is therefore on disk before the log lines below and before the caller
        // continues. onUpgrade calls this before opening its transaction, so the pre-upgrade
        // version is stored even when the upgrade later rolls back.
        editor.commit();
        FileLogger.logInfoMessages(TAG, "Updated Data Schema Version: "
                + version);
        FileLogger.logUpgrade(TAG, "Updated Data Schema Version: "
                + version);
    }

    /*
     * passes the device uid to the base helper
     */
    public synchronized void refreshData() {
        // The method is synchronized on the helper, so concurrent refreshData calls pass their uid
        // to applyUid one after another. The uid is taken from the CryptoHelper2 singleton for the
        // stored context and passed on unchanged.
        CryptoHelper2 ch = CryptoHelper2.getInstance();
        String uid = ch.getUidString(context);
        applyUid(uid);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Note that the log below names version 166 as a literal, matching the setDataVersion(166)
        // call further down; both need updating along with the constructor.
        FileLogger.logInfoMessages(TAG, "Creating database with Version 166");

        try {
            // All statements share one transaction. If any of them throws,
            // setTransactionSuccessful is skipped and endTransaction in the finally block rolls
            // back every table created so far. The exception is only logged, so onCreate returns
            // normally in either case.
            db.beginTransaction();
            // When the database is not open, no table is created and the data version is not
            // stored, but the transaction is still marked successful after the else branch.
            if (db.isOpen()) {
                // uploadqueue, action and userprofile are created only here; no onUpgrade step
                // creates them, and later steps alter main.action on the assumption that it
                // exists. uploadqueue uses message_type as its primary key, so it holds at most
                // one row per message type.
                db.execSQL("CREATE TABLE main.uploadqueue (priority integer,message_type varchar PRIMARY KEY,message_data varchar,message_creation_time date,last_message_upload_time date,message_upload_status varchar,error_code integer,error_description varchar);");
                // The primary key is (action_id, publish_time), so the same action id may appear
                // once for each publish time. Steps 115, 118 and 158 add columns to this table,
                // and the ALTER statements further down add the same columns on a fresh database.
                db.execSQL("CREATE TABLE main.action (action_type integer,action_id varchar, action_name varchar, publish_time date, action_data varchar,action_execution_time date,action_download_time date, action_priority integer, action_status varchar, action_result varchar, PRIMARY KEY (action_id,publish_time));");
                db.execSQL("CREATE TABLE userprofile (key text,value text,PRIMARY KEY (key));");
                // media starts with its base columns and is then widened by the ALTER statements
                // below. They run in the same order as upgrade steps 5, 6, 8, 9, 100, 102, 104,
                // 106 and 107 add them, so a fresh media table gets the same column order as one
                // upgraded step by step.
                db.execSQL("CREATE TABLE IF NOT EXISTS media (_id INTEGER PRIMARY KEY AUTOINCREMENT,_app_id TEXT,_name TEXT,_type TEXT,_source TEXT,_downloadUrl TEXT,_iconUrl TEXT,_desc TEXT,_publishTime REAL,_sha1 TEXT,_encsha1 INTEGER,_enckey INTEGER,_authrequired INTEGER,_username TEXT,_password INTEGER,_authType INTEGER,_data TEXT,_manifestdata TEXT,_size REAL,_status INTEGER,_error INTEGER,_reason TEXT, _filename TEXT,_creationTime REAL,_modifiedTime REAL,_actionIds TEXT,_marketAppId TEXT)");
                // Declares _mediaId as a foreign key to media._app_id, so it is created after
                // media, in the same order as upgrade step 2.
                db.execSQL("CREATE TABLE IF NOT EXISTS download (_id INTEGER PRIMARY KEY AUTOINCREMENT,_mediaId TEXT,_downloadStatus INTEGER,_totalSize INTEGER,_percentage INTEGER,_notes TEXT,FOREIGN KEY (_mediaId) REFERENCES media(_app_id))");
                db.execSQL("CREATE TABLE IF NOT EXISTS  mobilecounter ( _id INTEGER PRIMARY KEY AUTOINCREMENT, starttime DATE, startrx LONG, starttx LONG, currentrx LONG, currenttx LONG, usagegroup TEXT, country TEXT, carrier TEXT, updatetime DATE  )");
                db.execSQL("CREATE TABLE IF NOT EXISTS  datausage ( _id INTEGER PRIMARY KEY AUTOINCREMENT, starttime DATE, endtime DATE, rx LONG, tx LONG, usagegroup TEXT, country TEXT, carrier TEXT, interfacenm TEXT  )");
                // action_req and its two parameter tables come from upgrade step 4. The parameter
                // tables are created without IF NOT EXISTS, which is fine on a fresh database with
                // no tables.
                db.execSQL("CREATE TABLE IF NOT EXISTS action_req (  _id INTEGER PRIMARY KEY AUTOINCREMENT,  action_name TEXT,  action_req_id TEXT,  state TEXT,  version TEXT,  publish_date DATE,  expire_date DATE,  min_core_version TEXT )");
                db.execSQL("CREATE TABLE action_req_params (  action_req_id TEXT,  param_name TEXT,  param_value TEXT )");
                db.execSQL("CREATE TABLE action_req_dyn_params (  action_req_id TEXT,  type TEXT,  param_info CLOB )");
                // SQLite's ALTER TABLE ADD fails both on a table that does not exist yet and on a
                // column that is already present. Each ALTER here must therefore come after its
                // table's CREATE and appear only once; moving or repeating one makes onCreate
                // throw and roll everything back.
                db.execSQL("ALTER TABLE media ADD _screenShotsUrl TEXT");
                db.execSQL("ALTER TABLE media ADD _category TEXT");
                db.execSQL("ALTER TABLE media ADD _appPrice TEXT");
                db.execSQL("ALTER TABLE media ADD _appRating TEXT");
                db.execSQL("ALTER TABLE media ADD _enforceAuth TEXT");
                // mediatags is keyed by (mediaId, tagName), so a media item carries each tag name
                // at most once. The tagType column added below matches upgrade step 6.
                db.execSQL("CREATE TABLE IF NOT EXISTS mediatags ( mediaId TEXT, tagName TEXT,  PRIMARY KEY(mediaId, tagName))");
                db.execSQL("CREATE TABLE IF NOT EXISTS messages (  _id INTEGER PRIMARY KEY AUTOINCREMENT,  subject TEXT,  message TEXT,  sender TEXT,  receivedtime TEXT,  status INTEGER )");
                // Must follow the CREATE of mediatags just above, for the ALTER rule described
                // earlier.
                db.execSQL("ALTER TABLE mediatags ADD tagType TEXT");
                db.execSQL("ALTER TABLE media ADD _categories TEXT");
                db.execSQL("ALTER TABLE media ADD _instantInstall TEXT");
                db.execSQL("ALTER TABLE media ADD _authOnUse TEXT");
                db.execSQL("ALTER TABLE media ADD _docRevision TEXT");
                db.execSQL("ALTER TABLE media ADD _updateRequired TEXT");
                db.execSQL("ALTER TABLE media ADD _blockWhenOOC TEXT");
                db.execSQL("ALTER TABLE media ADD _remOnMDMRem TEXT");
                db.execSQL("ALTER TABLE media ADD _remOnSelWipe TEXT");
                db.execSQL("ALTER TABLE media ADD _instantDownloadTransportType TEXT");
                // certItems is keyed by template_id. It is widened below with template_name,
                // cert_source and the three expiry columns, matching upgrade steps 9, 101 and 160.
                db.execSQL("CREATE TABLE IF NOT EXISTS certItems (template_id text,cert_data text,cert_name text,cert_password text,cert_data_new text,PRIMARY KEY (template_id));");
                db.execSQL("ALTER TABLE media ADD _recentAccessedTime REAL");
                db.execSQL("CREATE TABLE IF NOT EXISTS proximity (proximityId text,proximityName text,address text,lastCheckinTime text,checkedinStatus int,latitude float, longitude float, radius float, groupid text, PRIMARY KEY (proximityId));");
                db.execSQL("ALTER TABLE media ADD _restrictShare Text");
                db.execSQL("ALTER TABLE certItems ADD template_name Text");
                // docKeyStore is keyed by (source, doc_id). It later receives the column from
                // DocKeyStoreSchema.addEncAlgoSql and then iv, in the same order as upgrade step
                // 105.
                db.execSQL("CREATE TABLE IF NOT EXISTS docKeyStore ( source text, doc_id text, encrKey text, padding int, PRIMARY KEY (source, doc_id));");
                db.execSQL("ALTER TABLE media ADD _encryptionType TEXT");
                db.execSQL("CREATE TABLE IF NOT EXISTS downloaded_docs ( _id INTEGER PRIMARY KEY AUTOINCREMENT, displayName text, fileName text, fileSize long, recentAccessedTime long, downloadTime long, _data text, favorite int);");
                // The UNIQUE constraint on (_settingType, _settingId) rejects a second row for the
                // same setting; _errorCode is added further down as in step 104.
                db.execSQL("CREATE TABLE IF NOT EXISTS settings_status ( _id INTEGER PRIMARY KEY AUTOINCREMENT, _settingType text, _settingId text, _statusCode int,  UNIQUE (_settingType, _settingId));");
                // message_creation_time is the primary key, so two queued location messages with
                // the same creation time cannot both be stored.
                db.execSQL("CREATE TABLE  IF NOT EXISTS main.locationuploadqueue ( message_data varchar, message_creation_time date, last_message_upload_time date, message_upload_status varchar, error_code integer, error_description varchar,  PRIMARY KEY (message_creation_time));");
                // The default of action only matters for rows that exist when the column is added.
                // On a fresh table it applies to later inserts that leave cert_source out.
                db.execSQL("ALTER TABLE certItems ADD cert_source Text default 'action'");
                db.execSQL("CREATE TABLE IF NOT EXISTS brandable_elements(name TEXT, lastupdatedtime TEXT, text TEXT, url TEXT, filepath TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS uploadlimit ( messageType TEXT PRIMARY KEY, uploadlimit INTEGER, currentcount INTEGER, lastuploadedcrc TEXT, lastUploadTime TEXT );");
                db.execSQL("ALTER TABLE locationuploadqueue add isgeofencing TEXT");
                // -1 is the default _downloadManagerId for any media row that does not set it.
                db.execSQL("ALTER TABLE  media ADD _downloadManagerId INTEGER DEFAULT -1");
                db.execSQL("ALTER TABLE media ADD _docType TEXT");
                db.execSQL("ALTER TABLE media ADD _parentId TEXT");
                db.execSQL("ALTER TABLE media ADD _settingsBitMask INTEGER");
                db.execSQL("ALTER TABLE media ADD _folderPath TEXT");
                db.execSQL("ALTER TABLE media ADD _shareId TEXT");
                db.execSQL("ALTER TABLE media ADD _shareType TEXT");
                db.execSQL("ALTER TABLE media ADD _folderItemCount TEXT");
                db.execSQL("ALTER TABLE media ADD _remOnStoDis TEXT");
                db.execSQL("ALTER TABLE media ADD _folderSyncedTime REAL");
                // Keyed by client package name, so each client package has one row. sdkVersion,
                // encKey, licenseKey and developerKey are added further down, as in steps 107, 108
                // and 109.
                db.execSQL("CREATE TABLE IF NOT EXISTS sharedInterAppSecret (clientPackageName TEXT PRIMARY KEY, sharedKey TEXT );");
                db.execSQL("CREATE TABLE IF NOT EXISTS genericDownloads (downloadSource INTEGER, downloadTag TEXT, downloadManagerId INTEGER, PRIMARY KEY (downloadSource, downloadTag) );");
                db.execSQL("ALTER TABLE media ADD _isKnoxApp INTEGER DEFAULT 0");
                db.execSQL("ALTER TABLE settings_status ADD _errorCode INTEGER");
                db.execSQL("ALTER TABLE media ADD _removeOnSignOut TEXT");
                // Runs the statement held in DocKeyStoreSchema.addEncAlgoSql, the same constant
                // upgrade step 105 runs, so both paths change in step if that constant changes.
                db.execSQL(DocKeyStoreSchema.addEncAlgoSql);
                db.execSQL("ALTER TABLE docKeyStore ADD iv TEXT");
                db.execSQL("ALTER TABLE media ADD _installViaPlay TEXT");
                db.execSQL("ALTER TABLE sharedInterAppSecret ADD sdkVersion INTEGER ");
                db.execSQL("ALTER TABLE sharedInterAppSecret ADD encKey TEXT ");
                db.execSQL("CREATE TABLE IF NOT EXISTS settingstitle ( _key TEXT PRIMARY KEY, _isEnabled INTEGER, _name TEXT, _description INTEGER, _order INTEGER ) ");
                // bundleId is UNIQUE NOT NULL, so each bundle has at most one status row and rows
                // without a bundle id are rejected.
                db.execSQL("CREATE TABLE IF NOT EXISTS appStatusDetails ( _id INTEGER PRIMARY KEY AUTOINCREMENT, bundleId TEXT UNIQUE NOT NULL, versionCode TEXT, upgradeMsg TEXT, blockedStatusReceivedTime REAL DEFAULT '0', appStatus TEXT  ) ");
                db.execSQL("ALTER TABLE sharedInterAppSecret ADD licenseKey TEXT ");
                db.execSQL("ALTER TABLE sharedInterAppSecret ADD developerKey TEXT ");
                db.execSQL("CREATE TABLE IF NOT EXISTS policyApplicabilityDetails ( policy_id INTEGER PRIMARY KEY , type TEXT NOT NULL, data TEXT  ) ");
                db.execSQL("CREATE TABLE IF NOT EXISTS whiteListTable ( _id INTEGER PRIMARY KEY AUTOINCREMENT, ruleList TEXT  ) ");
                // application_id is UNIQUE NOT NULL, giving one analytics row per application.
                db.execSQL("CREATE TABLE IF NOT EXISTS analytics_table ( _id INTEGER PRIMARY KEY AUTOINCREMENT, application_id TEXT UNIQUE  NOT NULL, analytics_data BLOB NOT NULL, app_sdk_version INTEGER, is_processed INTEGER ) ");
                db.execSQL("ALTER TABLE genericDownloads ADD downloadUrl TEXT");
                db.execSQL("ALTER TABLE main.action ADD action_data2 TEXT");
                db.execSQL("ALTER TABLE main.action ADD action_data3 TEXT");
                db.execSQL("CREATE TABLE IF NOT EXISTS apps ( _packageName TEXT PRIMARY KEY, _versionName TEXT NOT NULL, _versionCode INTEGER NOT NULL )");
                db.execSQL("CREATE TABLE IF NOT EXISTS locationMdmPolDetails ( loc_id TEXT PRIMARY KEY , mdm_pol_id TEXT , mdm_pol_version TEXT ,mdm_pol_data TEXT ,mdm_pol_name TEXT ) ");
                db.execSQL("CREATE TABLE IF NOT EXISTS locationWifiDetails ( loc_id TEXT PRIMARY KEY , wifi_ssid TEXT NOT NULL, wifi_mac_address TEXT, locationName TEXT ,groupID TEXT ) ");
                db.execSQL("CREATE TABLE IF NOT EXISTS app_analytics_sdk_table ( _id INTEGER PRIMARY KEY AUTOINCREMENT, application_id TEXT UNIQUE NOT NULL, encryption_key TEXT NOT NULL, initialization_vector_key TEXT NOT NULL, first_initialization_time INT NOT NULL, last_response_time INT DEFAULT 0, sdk_version INT NOT NULL );");
                db.execSQL("CREATE TABLE IF NOT EXISTS devicecustomattr ( key TEXT UNIQUE NOT NULL, value TEXT, type TEXT  ) ");
                // The (category, key) primary key is what lets markFirstAppStart use INSERT OR
                // REPLACE. onCreate itself never writes the firstAppStart row, so a fresh database
                // starts without it.
                db.execSQL("CREATE TABLE IF NOT EXISTS enrollmentData ( category TEXT, key TEXT, value TEXT, PRIMARY KEY (category,key))");
                db.execSQL("CREATE TABLE IF NOT EXISTS preLJobDao (alarm_id INTEGER PRIMARY KEY, initial_delay INTEGER, periodic_interval INTEGER, last_execution_time INTEGER, action TEXT, handler_class TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS certRequests ( _id INTEGER PRIMARY KEY AUTOINCREMENT, template_ids TEXT UNIQUE NOT NULL, cert_request_id TEXT, cert_request_retry_attempt INTEGER DEFAULT 0, cert_data_retry_attempt INTEGER DEFAULT 0);");
                db.execSQL("ALTER TABLE settingstitle ADD _actionableItems INTEGER DEFAULT 0");
                db.execSQL("ALTER TABLE datausage ADD subscriberid INTEGER DEFAULT 0");
                db.execSQL("CREATE TABLE IF NOT EXISTS appsMarkedForUninstall ( packageID TEXT PRIMARY KEY, actionID TEXT )");
                db.execSQL("CREATE TABLE IF NOT EXISTS configuredWifi ( _id INTEGER PRIMARY KEY AUTOINCREMENT, wifi_ssid TEXT , wifi_network_id INTEGER, wifi_profile_hashcode INTEGER, wifi_configured_status INTEGER )");
                // key is UNIQUE across all categories, so the same key cannot be stored under two
                // categories at once.
                db.execSQL("CREATE TABLE IF NOT EXISTS enforcedPolicies ( _id INTEGER PRIMARY KEY AUTOINCREMENT, category INTEGER, key TEXT UNIQUE, value TEXT, status INTEGER, profile INTEGER DEFAULT 0 )");
                db.execSQL("CREATE TABLE IF NOT EXISTS UserCertAccessGranted ( _id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT , cert_list TEXT )");
                db.execSQL("CREATE TABLE IF NOT EXISTS remembered_wifi_networks ( _id INTEGER PRIMARY KEY AUTOINCREMENT, net_id INTEGER, ssid TEXT NOT NULL, auth_type TEXT DEFAULT null, password TEXT DEFAULT null, is_hidden INTEGER DEFAULT 0)");
                db.execSQL("CREATE TABLE IF NOT EXISTS ooclist ( _displaytext TEXT, _displaysummary TEXT, _buttontype INTEGER, _intentkey TEXT, _launchtype INTEGER, _intentextra TEXT, _priority INTEGER, _oocreasonforportal TEXT  ) ");
                // Created without IF NOT EXISTS, like step 156, which is fine on a fresh database.
                db.execSQL("CREATE TABLE TenantMigration (key text,value text,PRIMARY KEY (key));");
                // Created directly in the shape that upgrade step 157 rebuilds into. A second
                // insert for the same package_name and key replaces the earlier row instead of
                // failing, and the replaced row's _id is not kept.
                db.execSQL("CREATE TABLE IF NOT EXISTS AppFeedback ( _id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT, timestamp INTEGER, key TEXT, severity INTEGER, message TEXT, data TEXT, request_sync INTEGER DEFAULT 0, UNIQUE (package_name, key) ON CONFLICT REPLACE);");
                db.execSQL("ALTER TABLE main.action ADD granular_status TEXT");
                db.execSQL("ALTER TABLE main.action ADD pending_upload INTEGER DEFAULT 0");
                db.execSQL("ALTER TABLE main.action ADD result_data_json TEXT");
                // battery_key is the primary key, giving one stored value per key.
                db.execSQL("CREATE TABLE IF NOT EXISTS battery_payload_table (battery_key TEXT PRIMARY KEY, battery_value TEXT)");
                db.execSQL("ALTER TABLE certItems ADD expiry_time TEXT ");
                db.execSQL("ALTER TABLE certItems ADD expiry_flag INTEGER DEFAULT 0 ");
                db.execSQL("ALTER TABLE certItems ADD renewal_period_days TEXT ");
                db.execSQL("CREATE TABLE IF NOT EXISTS WebserviceCounts (webservice_name TEXT PRIMARY KEY, webservice_count INTEGER)");
                db.execSQL("ALTER TABLE WebserviceCounts ADD webservice_limit INTEGER DEFAULT 0 ");
                db.execSQL("CREATE TABLE IF NOT EXISTS scepCertItems ( template_id TEXT UNIQUE NOT NULL, template_name TEXT, expiry_time TEXT, expiry_flag INTEGER DEFAULT 0, renewal_period_days TEXT,  TEXT, PRIMARY KEY (template_id));");
                // Last table of the current schema, matching upgrade step 166, the highest case in
                // onUpgrade.
                db.execSQL("CREATE TABLE IF NOT EXISTS hourly_battery_level_data (id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp INTEGER NOT NULL, battery_level INTEGER NOT NULL, day_epoch INTEGER NOT NULL)");

                FileLogger.logInfoMessages(TAG, "Creating database complete");
                // This writes shared preferences, which the database transaction does not cover.
                // It runs only if every statement above succeeded, and it stays stored even though
                // endTransaction follows.
                setDataVersion(166);

            } else {
                FileLogger.logErrorMessages(TAG,
                        "Database not open while executing onCreate ");
            }
            // Also reached on the not-open branch, where it marks an empty transaction successful.
            db.setTransactionSuccessful();
            FileLogger.logInfoMessages(TAG, "Creating database complete");
        } catch (SQLException e) {
            // SQL failures from a statement land here with details, and anything else goes to the
            // generic branch below. Neither branch rethrows.
            FileLogger.logErrorWithDetails(TAG, e, "SQLException. Something probably wrong in query");
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            // Always ends the transaction. If setTransactionSuccessful was not reached, this rolls
            // back every table created above.
            db.endTransaction();
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // oldVersion and newVersion are logged to both the general log and the upgrade log before
        // anything changes.
        FileLogger.logInfoMessages(TAG, "upgrading database from old version: "
                + oldVersion + ", new version: " + newVersion);
        FileLogger.logUpgrade(TAG, "Upgrading Control Agent database from old version: " + oldVersion + ", new version: "
                + newVersion);
        // This preference write happens before the transaction begins, so it is kept even if the
        // steps below roll back. For example, an upgrade from 150 to 166 stores data version 150,
        // and getDataVersion then returns 150 whether or not the upgrade succeeded.
        setDataVersion(oldVersion);

        try {
            // One transaction covers every step. An upgrade from 100 to 166 therefore either
            // applies all the steps or, after any exception, none of them.
            db.beginTransaction();

            // Visits each version number above oldVersion up to and including newVersion, running
            // the case with that number. Numbers without a case fall through to default and change
            // nothing. For example, from 160 to 166 the loop visits 161 to 166, runs steps 162,
            // 163, 165 and 166, and skips 161 and 164. If newVersion is not above oldVersion, the
            // body never runs.
            for (int i = oldVersion + 1; i <= newVersion; i++) {
                // Each case holds only the changes introduced at its version, and later cases
                // build on earlier ones: step 6 alters mediatags from step 5, and step 108 alters
                // gateway from step 107. A database already past a version never runs that case
                // again, so cases must stay ascending and each must match what onCreate produces.
                switch (i) {
                    case 2:
                        FileLogger.logInfoMessages(TAG,
                                "MEDIA :Upgrading the database From:" + oldVersion
                                        + " To:" + i);
                        FileLogger.logUpgrade(TAG,
                                "MEDIA :Upgrading the database From:" + oldVersion
                                        + " To:" + i);
                        // The first step, where an upgrade from version 1 starts. Steps check
                        // isOpen: when it is false, the step's SQL is skipped, most steps log the
                        // error, the loop moves on, and the transaction is still marked
                        // successful.
                        if (db.isOpen()) {
                            // Same media and download statements as onCreate. IF NOT EXISTS makes
                            // them do nothing when the tables are already present.
                            db.execSQL("CREATE TABLE IF NOT EXISTS media (_id INTEGER PRIMARY KEY AUTOINCREMENT,_app_id TEXT,_name TEXT,_type TEXT,_source TEXT,_downloadUrl TEXT,_iconUrl TEXT,_desc TEXT,_publishTime REAL,_sha1 TEXT,_encsha1 INTEGER,_enckey INTEGER,_authrequired INTEGER,_username TEXT,_password INTEGER,_authType INTEGER,_data TEXT,_manifestdata TEXT,_size REAL,_status INTEGER,_error INTEGER,_reason TEXT, _filename TEXT,_creationTime REAL,_modifiedTime REAL,_actionIds TEXT,_marketAppId TEXT)");
                            FileLogger.logUpgrade(TAG,
                                    "V2 CREAT_MEDIA sql executed");
                            db.execSQL("CREATE TABLE IF NOT EXISTS download (_id INTEGER PRIMARY KEY AUTOINCREMENT,_mediaId TEXT,_downloadStatus INTEGER,_totalSize INTEGER,_percentage INTEGER,_notes TEXT,FOREIGN KEY (_mediaId) REFERENCES media(_app_id))");
                            FileLogger.logUpgrade(TAG,
                                    "V2 CREAT DOWNLOADS sql executed");
                        } else {
                            FileLogger.logErrorMessages(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                            FileLogger.logUpgrade(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                        }
                        break;

                    case 3:
                        FileLogger.logInfoMessages(TAG,
                                "ACCOUNTS :Upgrading the database From:"
                                        + oldVersion + " To:" + i);
                        FileLogger.logUpgrade(TAG,
                                "ACCOUNTS :Upgrading the database From:"
                                        + oldVersion + " To:" + i);
                        if (db.isOpen()) {
                            // emailAccounts is created here and dropped again in step 109, and
                            // onCreate never creates it. An upgrade from 2 to 166 creates and then
                            // removes it within the same transaction.
                            db.execSQL("CREATE TABLE IF NOT EXISTS  emailAccounts ( _id INTEGER PRIMARY KEY AUTOINCREMENT, accountName TEXT,accountType TEXT,emailAddress TEXT,accountCreationTime REAL,status INTEGER,isConfiguredByMaas TEXT,packageId TEXT,isExchange TEXT)");
                            FileLogger.logUpgrade(TAG,
                                    "V3 CREATE EXCHANGE_ACCOUNTS sql executed");
                        } else {
                            FileLogger.logErrorMessages(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                            FileLogger.logUpgrade(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                        }

                        break;

                    case 4:
                        FileLogger.logInfoMessages(TAG,
                                "TEM :Upgrading the database From:" + oldVersion
                                        + " To:" + i);
                        FileLogger.logUpgrade(TAG,
                                "TEM :Upgrading the database From:" + oldVersion
                                        + " To:" + i);
                        if (db.isOpen()) {
                            db.execSQL("CREATE TABLE IF NOT EXISTS  mobilecounter ( _id INTEGER PRIMARY KEY AUTOINCREMENT, starttime DATE, startrx LONG, starttx LONG, currentrx LONG, currenttx LONG, usagegroup TEXT, country TEXT, carrier TEXT, updatetime DATE  )");
                            FileLogger.logUpgrade(TAG,
                                    "V4_CREATE MOBILE_COUNTER sql executed");
                            db.execSQL("CREATE TABLE IF NOT EXISTS  datausage ( _id INTEGER PRIMARY KEY AUTOINCREMENT, starttime DATE, endtime DATE, rx LONG, tx LONG, usagegroup TEXT, country TEXT, carrier TEXT, interfacenm TEXT  )");
                            FileLogger.logUpgrade(TAG,
                                    "V4_CREATE DATA_USAGE sql executed");
                            db.execSQL("CREATE TABLE IF NOT EXISTS errorlog (_id INTEGER PRIMARY KEY AUTOINCREMENT, error_time DATE, class_name TEXT, method_name TEXT, package_id TEXT, error_message TEXT)");
                            FileLogger.logUpgrade(TAG,
                                    "V4_CREATE_ERROR_LOGS sql executed");
                            db.execSQL("CREATE TABLE IF NOT EXISTS action_req (  _id INTEGER PRIMARY KEY AUTOINCREMENT,  action_name TEXT,  action_req_id TEXT,  state TEXT,  version TEXT,  publish_date DATE,  expire_date DATE,  min_core_version TEXT )");
                            FileLogger.logUpgrade(TAG,
                                    "V4_CREATE_ACTION_REQ sql executed");
                            // Unlike the neighbouring statements, these two CREATEs have no IF NOT
                            // EXISTS, so this step expects the parameter tables to be absent; an
                            // error here rolls back the whole upgrade.
                            db.execSQL("CREATE TABLE action_req_params (  action_req_id TEXT,  param_name TEXT,  param_value TEXT )");
                            FileLogger.logUpgrade(TAG,
                                    "V4_CREATE_ACTION_REQ_PARAM sql executed");
                            db.execSQL("CREATE TABLE action_req_dyn_params (  action_req_id TEXT,  type TEXT,  param_info CLOB )");
                            FileLogger.logUpgrade(TAG,
                                    "V4_CREATE_ACTION_REQ_DYN_PARAM sql executed");
                        } else {
                            FileLogger.logErrorMessages(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                            FileLogger.logUpgrade(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                        }
                        break;
                    case 5:
                        if (db.isOpen()) {
                            // These five ALTERs require media from step 2, without any of these
                            // columns, which holds for a database last upgraded to version 4.
                            db.execSQL("ALTER TABLE media ADD _screenShotsUrl TEXT");
                            FileLogger
                                    .logUpgrade(
                                            TAG,
                                            "V5_ALTER_MEDIA ADD s sql executed");
                            db.execSQL("ALTER TABLE media ADD _category TEXT");
                            FileLogger
                                    .logUpgrade(
                                            TAG,
                                            "V5_ALTER_MEDIA_ADD c sql executed");
                            db.execSQL("ALTER TABLE media ADD _appPrice TEXT");
                            FileLogger
                                    .logUpgrade(
                                            TAG,
                                            "V5_ALTER_MEDIA_ADD a sql executed");
                            db.execSQL("ALTER TABLE media ADD _appRating TEXT");
                            FileLogger
                                    .logUpgrade(
                                            TAG,
                                            "V5_ALTER_MEDIA_ADD ar sql executed");
                            db.execSQL("ALTER TABLE media ADD _enforceAuth TEXT");
                            FileLogger
                                    .logUpgrade(
                                            TAG,
                                            "V5_ALTER_MEDIA_ADD e sql executed");
                            // Creates mediatags with its (mediaId, tagName) key; step 6 adds
                            // tagType to it.
                            db.execSQL("CREATE TABLE IF NOT EXISTS mediatags ( mediaId TEXT, tagName TEXT,  PRIMARY KEY(mediaId, tagName))");
                            FileLogger
                                    .logUpgrade(
                                            TAG,
                                            "V5_CREATE_MEDIA_TAGS sql executed");
                            db.execSQL("CREATE TABLE IF NOT EXISTS messages (  _id INTEGER PRIMARY KEY AUTOINCREMENT,  subject TEXT,  message TEXT,  sender TEXT,  receivedtime TEXT,  status INTEGER )");
                            FileLogger
                                    .logUpgrade(
                                            TAG,
                                            "V5_CREATE_MESSAGES sql executed");
                        } else {
                            FileLogger.logErrorMessages(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                            FileLogger.logUpgrade(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                        }
                        break;
                    case 6:
                        if (db.isOpen()) {
                            // Alters mediatags created in step 5, run either in this pass or in an
                            // earlier upgrade to version 5.
                            db.execSQL("ALTER TABLE mediatags ADD tagType TEXT");
                            FileLogger
                                    .logUpgrade(
                                            TAG,
                                            "V6_ALTER_MEDIA_TAGS ADD s sql executed");
                            // The remaining nine media columns in this step are added in the same
                            // order as onCreate adds them.
                            db.execSQL("ALTER TABLE media ADD _categories TEXT");
                            FileLogger
                                    .logUpgrade(
                                            TAG,
                                            "V6_ALTER_MEDIA_ADD c sql executed");
                            db.execSQL("ALTER TABLE media ADD _instantInstall TEXT");
                            FileLogger
                                    .logUpgrade(
                                            TAG,
                                            "V6_ALTER_MEDIA_ADD i sql executed");
                            db.execSQL("ALTER TABLE media ADD _authOnUse TEXT");
                            FileLogger
                                    .logUpgrade(
                                            TAG,
                                            "V6_ALTER_MEDIA_ADD a sql executed");
                            db.execSQL("ALTER TABLE media ADD _docRevision TEXT");
                            FileLogger
                                    .logUpgrade(
                                            TAG,
                                            "V6_ALTER_MEDIA_ADD d sql executed");
                            db.execSQL("ALTER TABLE media ADD _updateRequired TEXT");
                            FileLogger
                                    .logUpgrade(
                                            TAG,
                                            "V6_ALTER_MEDIA_ADD u sql executed");
                            db.execSQL("ALTER TABLE media ADD _blockWhenOOC TEXT");
                            FileLogger
                                    .logUpgrade(
                                            TAG,
                                            "V6_ALTER_MEDIA_ADD b sql executed");
                            db.execSQL("ALTER TABLE media ADD _remOnMDMRem TEXT");
                            FileLogger
                                    .logUpgrade(
                                            TAG,
                                            "V6_ALTER_MEDIA_ADD r sql executed");
                            db.execSQL("ALTER TABLE media ADD _remOnSelWipe TEXT");
                            FileLogger
                                    .logUpgrade(
                                            TAG,
                                            "V6_ALTER_MEDIA_ADD s sql executed");
                            db.execSQL("ALTER TABLE media ADD _instantDownloadTransportType TEXT");
                            FileLogger
                                    .logUpgrade(
                                            TAG,
                                            "V6_ALTER_MEDIA_ADD it sql executed");
                        } else {
                            FileLogger.logErrorMessages(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                            FileLogger.logUpgrade(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                        }
                        break;
                    case 7:
                        if (db.isOpen()) {
                            // certItems starts here with template_id as its key; steps 9, 101 and
                            // 160 add columns to it.
                            db.execSQL("CREATE TABLE IF NOT EXISTS certItems (template_id text,cert_data text,cert_name text,cert_password text,cert_data_new text,PRIMARY KEY (template_id));");
                            FileLogger
                                    .logUpgrade(TAG,
                                            "V7_CREATE_CERT_ITEMS sql executed");
                        } else {
                            FileLogger.logErrorMessages(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                            FileLogger.logUpgrade(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                        }
                        break;
                    case 8:
                        if (db.isOpen()) {
                            // Adds one media column and creates proximity, keyed by proximityId.
                            db.execSQL("ALTER TABLE media ADD _recentAccessedTime REAL");
                            FileLogger
                                    .logUpgrade(
                                            TAG,
                                            "V8_ALTER_MEDIA_TABLE_ADD r sql executed");
                            db.execSQL("CREATE TABLE IF NOT EXISTS proximity (proximityId text,proximityName text,address text,lastCheckinTime text,checkedinStatus int,latitude float, longitude float, radius float, groupid text, PRIMARY KEY (proximityId));");
                            FileLogger
                                    .logUpgrade(
                                            TAG,
                                            "V8_CREATE_PROXIMITY sql executed");
                        } else {
                            FileLogger.logErrorMessages(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                            FileLogger.logUpgrade(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                        }
                        break;

                    case 9:
                        if (db.isOpen()) {
                            // Both ALTERs depend on tables from earlier steps: media from step 2
                            // and certItems from step 7.
                            db.execSQL("ALTER TABLE media ADD _restrictShare Text");
                            FileLogger
                                    .logUpgrade(TAG,
                                            "V9_ALTER_MEDIA_ADD r sql executed");
                            db.execSQL("ALTER TABLE certItems ADD template_name Text");
                            FileLogger
                                    .logUpgrade(TAG,
                                            "V9_ALTER_CERTI_TEMS_ADD c sql executed");
                        } else {
                            FileLogger.logErrorMessages(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                            FileLogger.logUpgrade(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                        }
                        break;
                    // Numbers 10 to 99 have no case, so an upgrade from 9 passes through them as
                    // no-ops before running this step.
                    case 100:
                        if (db.isOpen()) {
                            db.execSQL("ALTER TABLE media ADD _encryptionType TEXT");
                            FileLogger
                                    .logUpgrade(TAG,
                                            "V100_ALTER_MEDIA_ADD e sql executed");
                            // docKeyStore is keyed by (source, doc_id); step 105 adds the column
                            // from DocKeyStoreSchema.addEncAlgoSql and iv.
                            db.execSQL("CREATE TABLE IF NOT EXISTS docKeyStore ( source text, doc_id text, encrKey text, padding int, PRIMARY KEY (source, doc_id));");
                            FileLogger
                                    .logUpgrade(
                                            TAG,
                                            "V100_CREATE_SECURE_VIEWER_KEY sql executed");
                            db.execSQL("CREATE TABLE IF NOT EXISTS downloaded_docs ( _id INTEGER PRIMARY KEY AUTOINCREMENT, displayName text, fileName text, fileSize long, recentAccessedTime long, downloadTime long, _data text, favorite int);");
                            FileLogger
                                    .logUpgrade(
                                            TAG,
                                            "V100_CREATE_DOWNLOADED_DOCS_KEY sql executed");
                            // settings_status gets its UNIQUE (_settingType, _settingId) pair
                            // here; step 104 adds _errorCode.
                            db.execSQL("CREATE TABLE IF NOT EXISTS settings_status ( _id INTEGER PRIMARY KEY AUTOINCREMENT, _settingType text, _settingId text, _statusCode int,  UNIQUE (_settingType, _settingId));");
                            FileLogger
                                    .logUpgrade(TAG,
                                            "V100_CREATE_SETTINGS_STATUS sql executed");
                        } else {
                            FileLogger.logErrorMessages(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                            FileLogger.logUpgrade(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                        }
                        break;

                    case 101:
                        if (db.isOpen()) {
                            // locationuploadqueue is created here because step 102 alters it.
                            db.execSQL("CREATE TABLE  IF NOT EXISTS main.locationuploadqueue ( message_data varchar, message_creation_time date, last_message_upload_time date, message_upload_status varchar, error_code integer, error_description varchar,  PRIMARY KEY (message_creation_time));");
                            FileLogger
                                    .logUpgrade(
                                            TAG,
                                            "V101_CREATE_LOCATION_PAYLOAD sql executed");
                            // Rows already in certItems read action as their cert_source, the
                            // column default, since ADD COLUMN fills existing rows with the
                            // default.
                            db.execSQL("ALTER TABLE certItems ADD cert_source Text default 'action'");
                            FileLogger
                                    .logUpgrade(TAG,
                                            "V101_ALTER_CERT_ITEMS_ADD c sql executed");
                        } else {
                            FileLogger.logErrorMessages(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                            FileLogger.logUpgrade(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                        }
                        break;

                    case 102:
                        if (db.isOpen()) {

                            FileLogger.logInfoMessages(TAG,
                                    "Upgrading the database for 4.40 version");
                            FileLogger.logUpgrade(TAG,
                                    "Upgrading the database for 4.40 version");
                            // Existing media rows read -1 for _downloadManagerId through the
                            // column default.
                            db.execSQL("ALTER TABLE  media ADD _downloadManagerId INTEGER DEFAULT -1");
                            FileLogger
                                    .logUpgrade(
                                            TAG,
                                            "V102_ALTER_MEDIA_ADD dm sql executed");
                            db.execSQL("ALTER TABLE media ADD _docType TEXT");
                            FileLogger
                                    .logUpgrade(
                                            TAG,
                                            "V102_ALTER_MEDIA_ADD dt sql executed");
                            db.execSQL("ALTER TABLE media ADD _parentId TEXT");
                            FileLogger
                                    .logUpgrade(
                                            TAG,
                                            "V102_ALTER_MEDIA_ADD pi sql executed");
                            db.execSQL("ALTER TABLE media ADD _settingsBitMask INTEGER");
                            FileLogger
                                    .logUpgrade(
                                            TAG,
                                            "V102_ALTER_MEDIA_ADD sb sql executed");
                            db.execSQL("ALTER TABLE media ADD _folderPath TEXT");
                            FileLogger
                                    .logUpgrade(
                                            TAG,
                                            "V102_ALTER_MEDIA_ADD fp sql executed");
                            db.execSQL("ALTER TABLE media ADD _shareId TEXT");
                            FileLogger
                                    .logUpgrade(
                                            TAG,
                                            "V102_ALTER_MEDIA_ADD si sql executed");
                            db.execSQL("ALTER TABLE media ADD _shareType TEXT");
                            FileLogger
                                    .logUpgrade(
                                            TAG,
                                            "V102_ALTER_MEDIA_ADD st sql executed");
                            db.execSQL("ALTER TABLE media ADD _folderItemCount TEXT");
                            FileLogger
                                    .logUpgrade(
                                            TAG,
                                            "V102_ALTER_MEDIA_ADD fi sql executed");
                            // The brandable_elements and uploadlimit tables created in this step
                            // match the ones onCreate creates just before its locationuploadqueue
                            // ALTER.
                            db.execSQL("CREATE TABLE IF NOT EXISTS brandable_elements(name TEXT, lastupdatedtime TEXT, text TEXT, url TEXT, filepath TEXT)");
                            FileLogger
                                    .logUpgrade(
                                            TAG,
                                            "V102_CREATE_BRANDABLE_ELEMENTS sql executed");
                            db.execSQL("ALTER TABLE media ADD _remOnStoDis TEXT");
                            FileLogger
                                    .logUpgrade(
                                            TAG,
                                            "V102_ALTER_MEDIA_TABLE_ADD rs sql executed");
                            db.execSQL("CREATE TABLE IF NOT EXISTS uploadlimit ( messageType TEXT PRIMARY KEY, uploadlimit INTEGER, currentcount INTEGER, lastuploadedcrc TEXT, lastUploadTime TEXT );");
                            FileLogger
                                    .logUpgrade(
                                            TAG,
                                            "V102_CREATE_UPLOAD_LIMITS sql executed");
                            // Depends on locationuploadqueue from step 101.
                            db.execSQL("ALTER TABLE locationuploadqueue add isgeofencing TEXT");
                            FileLogger
                                    .logUpgrade(
                                            TAG,
                                            "V102_ALTER_LOCATION_UPLOAD_ ADD i sql executed");
                            db.execSQL("ALTER TABLE media ADD _folderSyncedTime REAL");
                            FileLogger
                                    .logUpgrade(
                                            TAG,
                                            "V102_ALTER_MEDIA_TABLE ADD f sql executed");
                            // Removes completed_upload as part of this step, inside the same
                            // transaction, so a failure here rolls back the whole upgrade.
                            db.execSQL("DROP TABLE completed_upload");
                            FileLogger.logUpgrade(TAG,
                                    "V102_DROP_COMPLETED_UPLOAD sql executed");
                        } else {
                            FileLogger.logErrorMessages(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                            FileLogger.logUpgrade(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                        }
                        break;

                    case 103:
                        if (db.isOpen()) {
                            FileLogger.logInfoMessages(TAG,
                                    "Upgrading the database for 4.50 version");
                            FileLogger.logUpgrade(TAG,
                                    "Upgrading the database for 4.50 version");
                            db.execSQL("CREATE TABLE IF NOT EXISTS sharedInterAppSecret (clientPackageName TEXT PRIMARY KEY, sharedKey TEXT );");
                            FileLogger.logUpgrade(TAG,
                                    "V103 CREATE SS sql executed");
                        } else {
                            FileLogger.logErrorMessages(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                            FileLogger.logUpgrade(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                        }
                        break;

                    case 104:
                        if (db.isOpen()) {
                            FileLogger.logInfoMessages(TAG,
                                    "Upgrading the database for 4.60 version");
                            FileLogger.logUpgrade(TAG,
                                    "Upgrading the database for 4.60 version");

                            // Existing media rows read 0 for the new column through its default.
                            db.execSQL("ALTER TABLE media ADD _isKnoxApp INTEGER DEFAULT 0");
                            FileLogger.logUpgrade(TAG, "V104 ALTER MEDIA ADD IKA");

                            // settings_status comes from step 100.
                            db.execSQL("ALTER TABLE settings_status ADD _errorCode INTEGER");
                            FileLogger.logUpgrade(TAG,
                                    "V104 ALTER SETTINGS STATUS TABLE ADD ERROR CODE");

                            // genericDownloads is keyed by (downloadSource, downloadTag); step 113
                            // adds downloadUrl.
                            db.execSQL("CREATE TABLE IF NOT EXISTS genericDownloads (downloadSource INTEGER, downloadTag TEXT, downloadManagerId INTEGER, PRIMARY KEY (downloadSource, downloadTag) );");
                            FileLogger.logUpgrade(TAG, "V104 ADD GD");
                        } else {
                            FileLogger.logErrorMessages(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                            FileLogger.logUpgrade(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                        }
                        break;

                    case 105:
                        if (db.isOpen()) {
                            FileLogger.logInfoMessages(TAG,
                                    "Upgrading the database for 5.00 version");
                            FileLogger.logUpgrade(TAG,
                                    "Upgrading the database for 5.00 version");
                            // Applies the DocKeyStoreSchema.addEncAlgoSql statement to docKeyStore
                            // from step 100 before adding iv, the same order onCreate uses.
                            db.execSQL(DocKeyStoreSchema.addEncAlgoSql);
                            FileLogger.logUpgrade(TAG, "V105 ALTER DKS ADD EA");
                            db.execSQL("ALTER TABLE docKeyStore ADD iv TEXT");
                            FileLogger.logUpgrade(TAG, "V105 ALTER DKS ADD IT");
                        } else {
                            FileLogger.logErrorMessages(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                            FileLogger.logUpgrade(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                        }
                        break;

                    case 106:
                        if (db.isOpen()) {

                            db.execSQL("ALTER TABLE media ADD _removeOnSignOut TEXT");
                            FileLogger.logUpgrade(TAG, "V106 ALTER MD ADD RMSO");

                            // Both drops use IF EXISTS, so this step succeeds whether or not the
                            // static data tables are present.
                            db.execSQL("DROP TABLE IF EXISTS static_data_params");
                            FileLogger.logUpgrade(TAG, "V106 DROP SD");

                            db.execSQL("DROP TABLE IF EXISTS  static_data");
                            FileLogger.logUpgrade(TAG, "V106 DROP SDP");
                        } else {
                            FileLogger.logErrorMessages(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                            FileLogger.logUpgrade(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                        }
                        break;

                    case 107:
                        if (db.isOpen()) {
                            db.execSQL("ALTER TABLE media ADD _installViaPlay TEXT");
                            FileLogger.logUpgrade(TAG, "V107 ALTER MT ADD IVP");

                            // GUID is UNIQUE NOT NULL, so each gateway has one row; step 108 adds
                            // CACHE_CREDENTIALS to this table.
                            db.execSQL("CREATE TABLE IF NOT EXISTS gateway ( _id INTEGER PRIMARY KEY AUTOINCREMENT, GUID TEXT UNIQUE NOT NULL, GATEWAY_MODE INTEGER, NAME TEXT, URL TEXT, USER_AUTH_TYPE INTEGER, CERTIFICATE TEXT, RELAY_AUTH_TOKEN TEXT, RELAY_AUTH_TOKEN_EXPIRATION REAL, GATEWAY_AUTH_TOKEN TEXT, GATEWAY_AUTH_TOKEN_EXPIRATION REAL, SESSION_KEY TEXT, INIT_VECTOR TEXT, USERNAME TEXT, PASSWORD TEXT, DOMAIN TEXT, STATE INTEGER, APP_PACKAGE_NAME TEXT, SHOULD_FETCH_DETAILS INTEGER ) ");
                            FileLogger.logUpgrade(TAG, "V107 ADD M360GW");

                            db.execSQL("ALTER TABLE sharedInterAppSecret ADD sdkVersion INTEGER ");
                            FileLogger.logUpgrade(TAG, "V107 Alter SDK Version");

                        } else {
                            FileLogger.logErrorMessages(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                            FileLogger.logUpgrade(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                        }
                        break;
                    case 108:
                        if (db.isOpen()) {
                            // encKey goes on sharedInterAppSecret from step 103, and
                            // CACHE_CREDENTIALS on gateway from step 107. Existing gateway rows
                            // read the default '0'.
                            db.execSQL("ALTER TABLE sharedInterAppSecret ADD encKey TEXT ");
                            db.execSQL("ALTER TABLE gateway ADD CACHE_CREDENTIALS INTEGER DEFAULT '0'");
                            FileLogger.logUpgrade(TAG, "V108 Alter M360GW ADD CC");

                            // settingstitle is keyed by _key; step 128 adds _actionableItems.
                            db.execSQL("CREATE TABLE IF NOT EXISTS settingstitle ( _key TEXT PRIMARY KEY, _isEnabled INTEGER, _name TEXT, _description INTEGER, _order INTEGER ) ");
                            FileLogger.logUpgrade(TAG, "V108 ADD SETTIT");
                        } else {
                            FileLogger.logErrorMessages(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                            FileLogger.logUpgrade(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                        }
                        break;

                    case 109:
                        if (db.isOpen()) {
                            // Removes emailAccounts, which step 3 created, using IF EXISTS.
                            db.execSQL("DROP TABLE IF EXISTS emailAccounts");
                            FileLogger.logUpgrade(TAG, "V109 EA table dropped");

                            db.execSQL("CREATE TABLE IF NOT EXISTS appStatusDetails ( _id INTEGER PRIMARY KEY AUTOINCREMENT, bundleId TEXT UNIQUE NOT NULL, versionCode TEXT, upgradeMsg TEXT, blockedStatusReceivedTime REAL DEFAULT '0', appStatus TEXT  ) ");
                            FileLogger.logUpgrade(TAG, "V109 Create ASD table");

                            // Two more columns on sharedInterAppSecret, after sdkVersion (step
                            // 107) and encKey (step 108), matching the column order onCreate
                            // produces.
                            db.execSQL("ALTER TABLE sharedInterAppSecret ADD licenseKey TEXT ");
                            db.execSQL("ALTER TABLE sharedInterAppSecret ADD developerKey TEXT ");
                            FileLogger.logUpgrade(TAG, "V109 Alter SS LK, DK added");

                            // policy_id is an INTEGER PRIMARY KEY, and type cannot be null.
                            db.execSQL("CREATE TABLE IF NOT EXISTS policyApplicabilityDetails ( policy_id INTEGER PRIMARY KEY , type TEXT NOT NULL, data TEXT  ) ");
                            FileLogger.logUpgrade(TAG,"V109 Create Policy Applicability table");

                            db.execSQL("CREATE TABLE IF NOT EXISTS whiteListTable ( _id INTEGER PRIMARY KEY AUTOINCREMENT, ruleList TEXT  ) ");
                            FileLogger.logUpgrade(TAG,"Created Whitelist domain table");
                            FileLogger.logInfoMessages(TAG,"Created whitelist domain table");
                        } else {
                            FileLogger.logErrorMessages(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                            FileLogger.logUpgrade(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                        }
                        break;
                    case 110:
                        if (db.isOpen()) {
                            // application_id is UNIQUE NOT NULL, and analytics_data cannot be
                            // null.
                            db.execSQL("CREATE TABLE IF NOT EXISTS analytics_table ( _id INTEGER PRIMARY KEY AUTOINCREMENT, application_id TEXT UNIQUE  NOT NULL, analytics_data BLOB NOT NULL, app_sdk_version INTEGER, is_processed INTEGER ) ");
                            FileLogger.logUpgrade(TAG,"V110 Creates Analytics date table");
                        } else {
                            FileLogger.logErrorMessages(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                            FileLogger.logUpgrade(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                        }
                        break;

                    case 113:
                        if (db.isOpen()) {
                            // Numbers 111 and 112 have no case. This ALTER depends on
                            // genericDownloads from step 104.
                            db.execSQL("ALTER TABLE genericDownloads ADD downloadUrl TEXT");
                            FileLogger.logUpgrade(TAG,"V113 Alter Gen Downloads");
                        } else {
                            FileLogger.logErrorMessages(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                            FileLogger.logUpgrade(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                        }
                        break;

                    case 115:
                        if (db.isOpen()) {
                            // Alters main.action, which only onCreate creates; numbers 114, 116
                            // and 117 have no case.
                            db.execSQL("ALTER TABLE main.action ADD action_data2 TEXT");
                            FileLogger.logUpgrade(TAG,"V114 Alter action table");
                        } else {
                            FileLogger.logErrorMessages(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                            FileLogger.logUpgrade(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                        }
                        break;

                    case 118:
                        if (db.isOpen()) {
                            // Adds action_data3 after action_data2 from step 115, the same order
                            // as in onCreate.
                            db.execSQL("ALTER TABLE main.action ADD action_data3 TEXT");
                            FileLogger.logUpgrade(TAG,"V118 Alter action table");
                        } else {
                            FileLogger.logErrorMessages(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                            FileLogger.logUpgrade(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                        }
                        break;

                    case 121:
                        if (db.isOpen()) {

                            // Creates three tables in one step. Each is keyed by a single text
                            // column: _packageName for apps, loc_id for the two location tables.
                            db.execSQL("CREATE TABLE IF NOT EXISTS apps ( _packageName TEXT PRIMARY KEY, _versionName TEXT NOT NULL, _versionCode INTEGER NOT NULL )");
                            db.execSQL("CREATE TABLE IF NOT EXISTS locationMdmPolDetails ( loc_id TEXT PRIMARY KEY , mdm_pol_id TEXT , mdm_pol_version TEXT ,mdm_pol_data TEXT ,mdm_pol_name TEXT ) ");
                            db.execSQL("CREATE TABLE IF NOT EXISTS locationWifiDetails ( loc_id TEXT PRIMARY KEY , wifi_ssid TEXT NOT NULL, wifi_mac_address TEXT, locationName TEXT ,groupID TEXT ) ");
                            FileLogger.logUpgrade(TAG,"V121 create apps table");
                        }
                        break;

                    case 123:
                        if (db.isOpen()) {
                            // application_id is UNIQUE NOT NULL. last_response_time defaults to 0,
                            // while the key, IV, first initialization time and sdk version columns
                            // must be supplied.
                            db.execSQL("CREATE TABLE IF NOT EXISTS app_analytics_sdk_table ( _id INTEGER PRIMARY KEY AUTOINCREMENT, application_id TEXT UNIQUE NOT NULL, encryption_key TEXT NOT NULL, initialization_vector_key TEXT NOT NULL, first_initialization_time INT NOT NULL, last_response_time INT DEFAULT 0, sdk_version INT NOT NULL );");
                            FileLogger.logUpgrade(TAG,"V123 create ana table");
                        } else {
                            FileLogger.logErrorMessages(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                            FileLogger.logUpgrade(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                        }
                        break;
                    case 124:
                        if (db.isOpen()) {
                            // key is UNIQUE NOT NULL, so each custom attribute appears once.
                            db.execSQL("CREATE TABLE IF NOT EXISTS devicecustomattr ( key TEXT UNIQUE NOT NULL, value TEXT, type TEXT  ) ");
                            FileLogger.logUpgrade(TAG,"V124 create dca table");
                        } else {
                            FileLogger.logErrorMessages(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                            FileLogger.logUpgrade(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                        }
                        break;

                    case 125:
                        if (db.isOpen()) {
                            // enrollmentData must exist before step 131 writes into it, and this
                            // step provides it when the upgrade starts below 125.
                            db.execSQL("CREATE TABLE IF NOT EXISTS enrollmentData ( category TEXT, key TEXT, value TEXT, PRIMARY KEY (category,key))");
                            FileLogger.logUpgrade(TAG,"V125 create enr table");
                            db.execSQL("CREATE TABLE IF NOT EXISTS preLJobDao (alarm_id INTEGER PRIMARY KEY, initial_delay INTEGER, periodic_interval INTEGER, last_execution_time INTEGER, action TEXT, handler_class TEXT)");
                            FileLogger.logUpgrade(TAG,"V125 create scheduled alarm table");
                        } else {
                            FileLogger.logErrorMessages(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                            FileLogger.logUpgrade(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                        }
                        break;

                    case 127:
                        if (db.isOpen()) {
                            // template_ids is UNIQUE NOT NULL, and both retry counters default to
                            // 0.
                            db.execSQL("CREATE TABLE IF NOT EXISTS certRequests ( _id INTEGER PRIMARY KEY AUTOINCREMENT, template_ids TEXT UNIQUE NOT NULL, cert_request_id TEXT, cert_request_retry_attempt INTEGER DEFAULT 0, cert_data_retry_attempt INTEGER DEFAULT 0);");
                            FileLogger.logUpgrade(TAG,"V125 create CR table");
                        } else {
                            FileLogger.logErrorMessages(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                            FileLogger.logUpgrade(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                        }
                        break;
                    case 128:
                        if (db.isOpen()) {
                            // Alters settingstitle from step 108; existing rows read 0 for
                            // _actionableItems.
                            db.execSQL("ALTER TABLE settingstitle ADD _actionableItems INTEGER DEFAULT 0");
                            FileLogger.logUpgrade(TAG,"V128 alter SP table");
                        } else {
                            FileLogger.logErrorMessages(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                            FileLogger.logUpgrade(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                        }
                        break;

                    case 129:
                        if (db.isOpen()) {
                            // Alters datausage from step 4; existing rows read 0 for subscriberid.
                            db.execSQL("ALTER TABLE datausage ADD subscriberid INTEGER DEFAULT 0");
                            FileLogger.logUpgrade(TAG,"V129 altered tem");
                        } else {
                            FileLogger.logErrorMessages(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                            FileLogger.logUpgrade(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                        }
                        break;
                    case 131:
                        if (db.isOpen()) {
                            // Only databases that pass version 131 during an upgrade receive the
                            // firstAppStart row; onCreate does not write it.
                            markFirstAppStart(db);
                        } else {
                            FileLogger.logErrorMessages(TAG, "Database not open while executing upgrade for version " + i);
                            FileLogger.logUpgrade(TAG, "Database not open while executing upgrade for version " + i);
                        }
                        break;
                    case 132:
                        if (db.isOpen()) {
                            // Keyed by packageID, so each package is marked at most once.
                            db.execSQL("CREATE TABLE IF NOT EXISTS appsMarkedForUninstall ( packageID TEXT PRIMARY KEY, actionID TEXT )");
                            FileLogger.logUpgrade(TAG,"V132 create AMFU table");
                        } else {
                            FileLogger.logErrorMessages(TAG, "Database not open while executing upgrade for version " + i);
                            FileLogger.logUpgrade(TAG, "Database not open while executing upgrade for version " + i);
                        }
                        break;
                    case 136:
                        if (db.isOpen()) {
                            // Creates configuredWifi; this step writes no upgrade log line when it
                            // succeeds.
                            db.execSQL("CREATE TABLE IF NOT EXISTS configuredWifi ( _id INTEGER PRIMARY KEY AUTOINCREMENT, wifi_ssid TEXT , wifi_network_id INTEGER, wifi_profile_hashcode INTEGER, wifi_configured_status INTEGER )");
                        } else {
                            FileLogger.logErrorMessages(TAG, "Database not open while executing upgrade for version " + i);
                            FileLogger.logUpgrade(TAG, "Database not open while executing upgrade for version " + i);
                        }
                        break;

                    case 140:
                        if (db.isOpen()) {
                            // Creates enforcedPolicies, whose key is UNIQUE and whose profile
                            // defaults to 0, followed by UserCertAccessGranted.
                            db.execSQL("CREATE TABLE IF NOT EXISTS enforcedPolicies ( _id INTEGER PRIMARY KEY AUTOINCREMENT, category INTEGER, key TEXT UNIQUE, value TEXT, status INTEGER, profile INTEGER DEFAULT 0 )");
                            FileLogger.logUpgrade(TAG,"V140 create EP table");
                            db.execSQL("CREATE TABLE IF NOT EXISTS UserCertAccessGranted ( _id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT , cert_list TEXT )");
                            FileLogger.logUpgrade(TAG,"V140 create user cert access table");
                        } else {
                            FileLogger.logErrorMessages(TAG, "Database not open while executing upgrade for version " + i);
                            FileLogger.logUpgrade(TAG, "Database not open while executing upgrade for version " + i);
                        }
                        break;
                    case 145:
                        if (db.isOpen()) {
                            // ssid is NOT NULL; auth_type and password default to null, and
                            // is_hidden defaults to 0.
                            db.execSQL("CREATE TABLE IF NOT EXISTS remembered_wifi_networks ( _id INTEGER PRIMARY KEY AUTOINCREMENT, net_id INTEGER, ssid TEXT NOT NULL, auth_type TEXT DEFAULT null, password TEXT DEFAULT null, is_hidden INTEGER DEFAULT 0)");
                            FileLogger.logUpgrade(TAG,"V145 create Wifi cache table");
                        } else {
                            FileLogger.logErrorMessages(TAG, "Database not open while executing upgrade for version " + i);
                            FileLogger.logUpgrade(TAG, "Database not open while executing upgrade for version " + i);
                        }
                        break;
                    case 147:
                        if (db.isOpen()) {
                            // Drops settingsoutofcompliance, if present, before creating ooclist
                            // in the same step.
                            db.execSQL("DROP TABLE IF EXISTS settingsoutofcompliance");
                            db.execSQL("CREATE TABLE IF NOT EXISTS ooclist ( _displaytext TEXT, _displaysummary TEXT, _buttontype INTEGER, _intentkey TEXT, _launchtype INTEGER, _intentextra TEXT, _priority INTEGER, _oocreasonforportal TEXT  ) ");
                        } else {
                            FileLogger.logErrorMessages(TAG, "Database not open while executing upgrade for version " + i);
                            FileLogger.logUpgrade(TAG, "Database not open while executing upgrade for version " + i);
                        }
                        break;
                    case 151:
                        if (db.isOpen()) {
                            // Rows are deleted before the table itself is dropped.
                            db.execSQL("DELETE FROM installed_apps");
                            db.execSQL("DROP TABLE IF EXISTS installed_apps");
                            FileLogger.logInfoMessages(TAG, "Dropping Installed Apps Table");
                            FileLogger.logUpgrade(TAG, "Dropping Installed Apps Table");
                        } else {
                            FileLogger.logErrorMessages(TAG, "Database not open while executing upgrade for version " + i);
                            FileLogger.logUpgrade(TAG, "Database not open while executing upgrade for version " + i);
                        }
                        break;
                    case 154:
                        if (db.isOpen()) {
                            // Creates AppFeedback without a uniqueness rule. Step 157 rebuilds it
                            // with UNIQUE (package_name, key), so an upgrade from below 154
                            // creates it here and rebuilds it a few steps later.
                            db.execSQL("CREATE TABLE IF NOT EXISTS AppFeedback ( _id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT, timestamp INTEGER, key TEXT, severity INTEGER, message TEXT, data TEXT, request_sync INTEGER DEFAULT 0 )");
                            FileLogger.logInfoMessages(TAG, "Create App Feedback Table");
                            FileLogger.logUpgrade(TAG, "Create App Feedback table");
                        } else {
                            FileLogger.logErrorMessages(TAG, "Database not open while executing upgrade for version " + i);
                            FileLogger.logUpgrade(TAG, "Database not open while executing upgrade for version " + i);
                        }

                        break;
                    case 156:
                        if (db.isOpen()) {
                            // Created without IF NOT EXISTS, the same statement onCreate runs.
                            db.execSQL("CREATE TABLE TenantMigration (key text,value text,PRIMARY KEY (key));");
                            FileLogger.logInfoMessages(TAG, "Create Tenant Migration Table");
                            FileLogger.logUpgrade(TAG, "Create Tenant Migration table");
                        } else {
                            FileLogger.logErrorMessages(TAG, "Database not open while executing upgrade for version " + i);
                            FileLogger.logUpgrade(TAG, "Database not open while executing upgrade for version " + i);
                        }
                        break;

                    case 157:
                        if (db.isOpen()) {
                            // The temporary table already has the final shape, including the
                            // replace-on-conflict uniqueness onCreate uses. IF NOT EXISTS lets the
                            // statement pass if a table with this name is already present.
                            db.execSQL("CREATE TABLE IF NOT EXISTS AppFeedbackTemp ( _id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT, timestamp INTEGER, key TEXT, severity INTEGER, message TEXT, data TEXT, request_sync INTEGER DEFAULT 0, UNIQUE (package_name, key) ON CONFLICT REPLACE);");
                            // Keeps only the newest row for each (package_name, key): ROW_NUMBER
                            // numbers each group by timestamp descending and the filter keeps row
                            // 1. For example, rows (pkgA, k1, 5), (pkgA, k1, 9) and (pkgA, k2, 3)
                            // leave (pkgA, k1, 9) and (pkgA, k2, 3). Ties on timestamp keep one
                            // row per group. _id values are copied unchanged.
                            db.execSQL("INSERT INTO AppFeedbackTemp (_id, package_name, timestamp, key, severity, message, data, request_sync) SELECT _id, package_name, timestamp, key, severity, message, data, request_sync FROM (SELECT *, ROW_NUMBER() OVER (PARTITION BY package_name, key ORDER BY timestamp DESC) AS row_num FROM AppFeedback) WHERE row_num = 1;");
                            // The old table must be dropped before the rename, because the rename
                            // target name cannot already be in use.
                            db.execSQL("DROP TABLE AppFeedback;");
                            db.execSQL("ALTER TABLE AppFeedbackTemp RENAME TO AppFeedback;");
                            FileLogger.logInfoMessages(TAG,"Modify app feedback table for unique constraint");
                            FileLogger.logUpgrade(TAG,"Modify app feedback table for unique constraint");
                        } else {
                            FileLogger.logErrorMessages(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                            FileLogger.logUpgrade(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                        }
                        break;

                    case 158:
                        if (db.isOpen()) {
                            // Three columns on main.action; existing rows read 0 for
                            // pending_upload.
                            db.execSQL("ALTER TABLE main.action ADD granular_status TEXT");
                            db.execSQL("ALTER TABLE main.action ADD pending_upload INTEGER DEFAULT 0");
                            db.execSQL("ALTER TABLE main.action ADD result_data_json TEXT");
                            FileLogger.logInfoMessages(TAG, "Modify action table to add new columns");
                            FileLogger.logUpgrade(TAG,"Modify action table to add new columns");
                            // battery_payload_table is keyed by battery_key, the same table
                            // onCreate creates.
                            db.execSQL("CREATE TABLE IF NOT EXISTS battery_payload_table (battery_key TEXT PRIMARY KEY, battery_value TEXT)");
                            FileLogger.logInfoMessages(TAG,"Created battery Payload table");
                            FileLogger.logUpgrade(TAG,"Created battery Payload table");
                        } else {
                            FileLogger.logErrorMessages(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                            FileLogger.logUpgrade(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                        }
                        break;

                    case 160:
                        if (db.isOpen()) {
                            // Alters certItems from step 7; existing rows read 0 for expiry_flag
                            // and null for the two text columns.
                            db.execSQL("ALTER TABLE certItems ADD expiry_time TEXT ");
                            db.execSQL("ALTER TABLE certItems ADD expiry_flag INTEGER DEFAULT 0 ");
                            db.execSQL("ALTER TABLE certItems ADD renewal_period_days TEXT ");
                            FileLogger.logInfoMessages(TAG,"Modify cert names table to add new columns");
                            FileLogger.logUpgrade(TAG,"Modify cert names table to add new columns");
                        } else {
                            FileLogger.logErrorMessages(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                            FileLogger.logUpgrade(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                        }
                        break;

                    case 162:
                        if (db.isOpen()) {
                            // webservice_name is the primary key, giving one counter row per web
                            // service; step 163 adds the limit.
                            db.execSQL("CREATE TABLE IF NOT EXISTS WebserviceCounts (webservice_name TEXT PRIMARY KEY, webservice_count INTEGER)");
                            FileLogger.logInfoMessages(TAG,"Create webservice count table");
                            FileLogger.logUpgrade(TAG,"Create webservice count table");
                        } else {
                            FileLogger.logErrorMessages(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                            FileLogger.logUpgrade(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                        }
                        break;
                    case 163:
                        if (db.isOpen()) {
                            // Existing counter rows read 0 for webservice_limit through the column
                            // default.
                            db.execSQL("ALTER TABLE WebserviceCounts ADD webservice_limit INTEGER DEFAULT 0 ");
                            FileLogger.logInfoMessages(TAG,"Modify webservice count table to add limit column");
                            FileLogger.logUpgrade(TAG,"Modify webservice count table to add limit column");
                        } else {
                            FileLogger.logErrorMessages(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                            FileLogger.logUpgrade(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                        }
                        break;
                    case 165:
                        if (db.isOpen()) {
                            // Same statement onCreate runs for scepCertItems; template_id is its
                            // primary key.
                            db.execSQL("CREATE TABLE IF NOT EXISTS scepCertItems ( template_id TEXT UNIQUE NOT NULL, template_name TEXT, expiry_time TEXT, expiry_flag INTEGER DEFAULT 0, renewal_period_days TEXT,  TEXT, PRIMARY KEY (template_id));");
                            FileLogger.logInfoMessages(TAG,"Create Scep cert names table");
                            FileLogger.logUpgrade(TAG,"Create Scep cert names table");
                        } else {
                            FileLogger.logErrorMessages(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                            FileLogger.logUpgrade(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                        }
                        break;
                    case 166:
                        if (db.isOpen()) {
                            // The highest case, equal to the version the constructor passes to the
                            // base helper. A later version needs a new case above this one.
                            db.execSQL("CREATE TABLE IF NOT EXISTS hourly_battery_level_data (id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp INTEGER NOT NULL, battery_level INTEGER NOT NULL, day_epoch INTEGER NOT NULL)");
                            FileLogger.logInfoMessages(TAG, "Create battery sample table for app data usage");
                            FileLogger.logUpgrade(TAG, "Create battery sample table for app data usage");
                        } else {
                            FileLogger.logErrorMessages(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                            FileLogger.logUpgrade(TAG,
                                    "Database not open while executing upgrade for version "
                                            + i);
                        }
                        break;
                    // Numbers without their own case, such as 161 or 164, change nothing; the loop
                    // simply moves on.
                    default:
                        break;
                }
            }

            // Reached only when no step threw. upgraded is set right after marking the transaction
            // successful, so any exception above skips both lines and leaves upgraded false.
            db.setTransactionSuccessful();
            upgraded = true;
        } catch (Exception e) {
            // The exception goes to both the general log and the upgrade log and is not rethrown.
            // The caller sees a normal return while the schema changes roll back; the data version
            // already stored before the transaction stays as it is.
            FileLogger.logError(TAG, e);
            FileLogger.logUpgradeWithThrowable(TAG, "Exception while Upgrading",
                    e);
        } finally {
            // Always ends the transaction: it commits every step if setTransactionSuccessful ran,
            // and otherwise discards all of them.
            db.endTransaction();
        }
        // Logged after every upgrade pass, including one that failed and rolled back.
        FileLogger.logInfoMessages(TAG, "Database upgrade completed.");
        FileLogger.logUpgrade(TAG, "Database upgrade completed.");

    }
}
