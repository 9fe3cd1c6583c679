/*
 * Manages the lifecycle of an encrypted SQLCipher database: creating its schema, migrating older
 * schemas step by step, opening it with a key from SecureStorage, and deleting its file. A fresh
 * install runs onCreate, which builds the current schema in one transaction. Existing installs run
 * onUpgrade, which replays each numbered schema step between the stored and target versions. Both
 * paths seed per-app keys in FirstPartyAppsKey, using the package list from AppPackageHelper and
 * tokens from SecureTokenGenerator. onUpgrade records the version range in two fields that callers
 * can read afterwards to learn whether a migration ran and finished.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class ControlDatabaseHelper extends SqlCipherOpenHelper {
    private static final String TAG = "q36";

    private static final String DATABASE_NAME       = "control_secure.db" ;
    /**
     * Target schema version passed to the superclass. Raising it makes onUpgrade run on existing
     * databases, and its new value becomes the loop's upper bound. A new step therefore needs a
     * case equal to the new number, plus the same schema change in onCreate.
     */
    private static final int    DATABASE_VERSION    =  125 ;

    /**
     * Kept only so the key-seeding helpers can read this app's package name when they resolve
     * related packages.
     */
    private final Context context;

    /**
     * Both fields stay at -1 unless onUpgrade runs. oldVersion is set before any migration work,
     * so it is recorded even if the upgrade fails. newVersion is set only after every step has
     * succeeded. For example, after a failed 117→125 upgrade, getOldVersion() returns 117 and
     * getNewVersion() still returns -1.
     */
    private int oldVersion =-1, newVersion= -1;


    public ControlDatabaseHelper(Context context1) {
        super(context1, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context1;
    }

    /**
     * Static, so it can run without an open helper. It resolves the app's database path for
     * DATABASE_NAME and removes that file only if it exists, logging a warning first. The boolean
     * result of delete() is not used.
     */
    public static void deleteDatabase(Context context) {
        File database = context.getDatabasePath(DATABASE_NAME);
        String fileName = database.getPath();
        File f = new File(fileName);
        if (f.exists()) {
            FileLogger.logWarningMessages(TAG, "Deleting db file " + fileName);
            f.delete();
        }
    }

    /**
     * Opens the database for writing with the key from getDatabaseKey, so it fails with
     * IllegalStateException until SecureStorage holds a key. The first open is what triggers
     * onCreate or onUpgrade.
     */
    public SQLiteDatabase openEncrypted() {
        return getWritableDatabase(getDatabaseKey());
    }
    /**
     * Single source of the database password for both open methods. A null key from SecureStorage
     * becomes an IllegalStateException rather than being passed on to the open call.
     */
    private String getDatabaseKey(){
        String dbKey =  SecureStorage.getInstance().getDatabaseKey();
        if( dbKey == null) throw new IllegalStateException("Secure database not ready yet ");
        return dbKey;
    }

    /**
     * Returns the schema version the last onUpgrade started from, or -1 if no upgrade ran on this
     * helper instance.
     */
    public int getOldVersion() {
        return oldVersion;
    }


    /**
     * Same key requirement as openEncrypted; only the open mode differs.
     */
    public SQLiteDatabase openReadable() {
        return getReadableDatabase(getDatabaseKey());
    }

    /**
     * Returns the target version only after an upgrade has fully succeeded. It stays -1 both when
     * no upgrade ran and when the upgrade threw.
     */
    public int getNewVersion() {
        return newVersion;
    }

    /**
     * Builds the whole current schema in one transaction, so a fresh install gets, in one pass,
     * the columns that older installs collect through several upgrade steps. Any exception is
     * logged and swallowed. The transaction then ends without being marked successful, so every
     * table and key row created here is rolled back.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        FileLogger.logInfoMessages(TAG, "Creating database " + db.getVersion());

        try {
            db.beginTransaction();
            // If the database is not open, nothing is created, only an error is logged. The
            // transaction is still marked successful below.
            if(db.isOpen()){
                // Unlike the other statements this one has no IF NOT EXISTS, so an existing
                // userprofile table makes it throw and the catch below rolls back the whole
                // creation. No upgrade step creates this table.
                db.execSQL("CREATE TABLE userprofile ("
                        + "key text"
                        + ",value text"
                        + ",PRIMARY KEY (key)"
                        + ");");

                db.execSQL("CREATE TABLE IF NOT EXISTS FirstPartyAppsKey ( _id INTEGER PRIMARY KEY AUTOINCREMENT, appId TEXT UNIQUE NOT NULL, dbKey TEXT ) ");
                // Must follow the CREATE of FirstPartyAppsKey, because it inserts into that table
                // inside the same transaction.
                insertAppKeys(db);
                db.execSQL("CREATE TABLE IF NOT EXISTS SDKAppsEncryptionInfo ( _id INTEGER PRIMARY KEY AUTOINCREMENT, clientPackageName TEXT UNIQUE NOT NULL, encKey TEXT, wrapencKey TEXT, iv TEXT )");
                db.execSQL("CREATE TABLE IF NOT EXISTS usercustomattr ( key TEXT UNIQUE NOT NULL, displayName TEXT, value TEXT, type TEXT  ) ");
                // Declares template_id both UNIQUE NOT NULL and PRIMARY KEY, so each template
                // holds at most one row here. additionalCertItems below has the same columns
                // without that constraint and can hold several rows per template.
                db.execSQL("CREATE TABLE IF NOT EXISTS certItems ( template_id TEXT UNIQUE NOT NULL, template_name TEXT, cert_data TEXT, cert_name TEXT, cert_password TEXT, cert_data_new TEXT, cert_source TEXT, PRIMARY KEY (template_id));");
                db.execSQL("CREATE TABLE IF NOT EXISTS workplaceCertInfo ( identifier TEXT PRIMARY KEY, publicKey TEXT NOT NULL ) ");
                db.execSQL("CREATE TABLE IF NOT EXISTS gatewaywebsitecred ( _id INTEGER PRIMARY KEY AUTOINCREMENT, GUID TEXT NOT NULL, USERNAME TEXT, PASSWORD TEXT, REALM TEXT,AUTHTYPE TEXT ) ");
                db.execSQL("CREATE TABLE IF NOT EXISTS additionalCertItems ( _id INTEGER PRIMARY KEY AUTOINCREMENT, template_id TEXT NOT NULL, template_name TEXT, cert_data TEXT, cert_name TEXT, cert_password TEXT, cert_data_new TEXT, cert_source TEXT);");
                db.execSQL("CREATE TABLE IF NOT EXISTS assistantConversationTable ( _id INTEGER PRIMARY KEY AUTOINCREMENT, conversation_id LONG , message TEXT NOT NULL, is_from_user INTEGER, is_summary INTEGER, app_response_data BLOB, assistant_version INTEGER, timestamp INTEGER );");
                db.execSQL("CREATE TABLE IF NOT EXISTS adalTokensTable ( _id INTEGER PRIMARY KEY AUTOINCREMENT, _key TEXT UNIQUE NOT NULL, _token TEXT NOT NULL);");
                // Equals the table from upgrade step 114 plus the two columns step 117 adds. Both
                // places must change together, or fresh and upgraded installs will have different
                // schemas.
                db.execSQL("CREATE TABLE IF NOT EXISTS secondaryAccountCerts ( _id INTEGER PRIMARY KEY AUTOINCREMENT, template_id TEXT NOT NULL, template_name TEXT, cert_data TEXT, cert_name TEXT, cert_password TEXT, cert_data_new TEXT, cert_source TEXT, email_address TEXT, cert_request_id TEXT, cert_request_retry_attempt INTEGER DEFAULT 0);");
                db.execSQL("CREATE TABLE IF NOT EXISTS assistantInsightsTable ( _id INTEGER PRIMARY KEY AUTOINCREMENT, insightType INTEGER, is_read INTEGER DEFAULT '0', is_active INTEGER DEFAULT '0', insight_response_data BLOB, assistant_version INTEGER, insightuniquekey TEXT, timestamp INTEGER );");
                // Column list equals step 107's table plus CACHE_CREDENTIALS from step 108 and the
                // eleven columns from step 120.
                db.execSQL("CREATE TABLE IF NOT EXISTS gateway ( _id INTEGER PRIMARY KEY AUTOINCREMENT, GUID TEXT UNIQUE NOT NULL, GATEWAY_MODE INTEGER, NAME TEXT, URL TEXT, USER_AUTH_TYPE INTEGER, CERTIFICATE TEXT, RELAY_AUTH_TOKEN TEXT, RELAY_AUTH_TOKEN_EXPIRATION REAL, GATEWAY_AUTH_TOKEN TEXT, GATEWAY_AUTH_TOKEN_EXPIRATION REAL, SESSION_KEY TEXT, INIT_VECTOR TEXT, USERNAME TEXT, PASSWORD TEXT, DOMAIN TEXT, STATE INTEGER, APP_PACKAGE_NAME TEXT, SHOULD_FETCH_DETAILS INTEGER, CACHE_CREDENTIALS INTEGER DEFAULT '0', TRUST_CERTS TEXT, DNS_SERVER_PREFERRED_IPV4 TEXT, DNS_SERVER_ALTERNATIVE_IPV4 TEXT, DNS_SERVER_PREFERRED_IPV6 TEXT, DNS_SERVER_ALTERNATIVE_IPV6 TEXT, PUBLIC_PREFERRED_DNS_IPV4 TEXT, PUBLIC_ALTERNATE_DNS_IPV4 TEXT, PUBLIC_PREFERRED_DNS_IPV6 TEXT, PUBLIC_ALTERNATE_DNS_IPV6 TEXT, SEARCH_DOMAINS TEXT, TCP_URL TEXT ) ");
                // Matches step 121's table plus AUTHORITY from step 122 and LOGIN_APP and
                // LOGIN_TIMESTAMP from step 123.
                db.execSQL("CREATE TABLE IF NOT EXISTS msalUserInfoTable ( _id INTEGER PRIMARY KEY AUTOINCREMENT, _user_key TEXT UNIQUE NOT NULL, IDENTIFICATION_USER TEXT NOT NULL, USER_ID TEXT NOT NULL, CLIENT_ID TEXT NOT NULL, USER_SIGNED_IN INTEGER DEFAULT '0', LOGIN_TYPE TEXT NOT NULL, AUTHORITY TEXT, LOGIN_APP TEXT, LOGIN_TIMESTAMP INTEGER DEFAULT '-1');");
                // These two tables are the same as those created by upgrade step 125.
                db.execSQL("CREATE TABLE IF NOT EXISTS scepTemplate ( template_id TEXT PRIMARY KEY, template_name TEXT, scep_url TEXT, scep_name TEXT, cert_subject TEXT, subject_alt_name TEXT, challenge_passcode TEXT, key_size INTEGER, key_type TEXT, Key_Usage TEXT, max_failure_retries_cnt INTEGER, max_pending_retries_cnt INTEGER, current_retries_cnt INTEGER, failure_retries_delay INTEGER, pending_retries_delay INTEGER, renewal_period_days INTEGER, cert_download_fail_info INTEGER, pending_transaction_id TEXT, next_retry_time TEXT );");
                db.execSQL("CREATE TABLE IF NOT EXISTS scepCertItems ( template_id TEXT UNIQUE NOT NULL, template_name TEXT, cert_data TEXT, cert_name TEXT, cert_password TEXT,  TEXT, PRIMARY KEY (template_id));");
            } else {
                FileLogger.logErrorMessages(TAG, "Database not open while executing onCreate ");

            }
            db.setTransactionSuccessful();
        } catch (SQLException sqe) {
            // Schema errors land here and are only logged, so callers of the open methods get a
            // database whose creation was rolled back without seeing an exception.
            FileLogger.logErrorWithDetails(TAG,sqe,"SQLException. Something probably wrong in query");
        } catch (Exception ex) {
            FileLogger.logError(TAG, ex);
        } finally {
            // Commits if setTransactionSuccessful was reached, otherwise rolls back.
            db.endTransaction();
        }
        FileLogger.logDebugMessages(TAG,"Creating database complete");
    }

    /**
     * Runs every step from oldVersion+1 through newVersion inside one transaction, so a failure in
     * any step undoes all of them. The exception is logged and not rethrown, and newVersion keeps
     * its -1 marker.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        FileLogger.logInfoMessages(TAG,"upgrading database from old version: "+oldVersion+", new version: "+newVersion );
        FileLogger.logUpgrade(TAG,"Upgrading Control Agent database from old version: "+oldVersion+", new version: "+newVersion);
        this.oldVersion = oldVersion;
        try {
            // One transaction spans all steps. Because of this, an ALTER TABLE that adds an
            // existing column aborts the whole migration, not just its own step.
            sqLiteDatabase.beginTransaction();
            // Apply every schema step between the old and the new version in order
            for (int i=oldVersion+1; i<=newVersion; i++)
                switch (i) {
                    // Each case repeats the isOpen check. A closed database skips that step with
                    // an error log but does not stop the loop or the commit.
                    case 107:
                        if(sqLiteDatabase.isOpen()) {
                            // Creates gateway with its first column set only. Steps 108 and 120
                            // add the remaining columns.
                            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS gateway ( _id INTEGER PRIMARY KEY AUTOINCREMENT, GUID TEXT UNIQUE NOT NULL, GATEWAY_MODE INTEGER, NAME TEXT, URL TEXT, USER_AUTH_TYPE INTEGER, CERTIFICATE TEXT, RELAY_AUTH_TOKEN TEXT, RELAY_AUTH_TOKEN_EXPIRATION REAL, GATEWAY_AUTH_TOKEN TEXT, GATEWAY_AUTH_TOKEN_EXPIRATION REAL, SESSION_KEY TEXT, INIT_VECTOR TEXT, USERNAME TEXT, PASSWORD TEXT, DOMAIN TEXT, STATE INTEGER, APP_PACKAGE_NAME TEXT, SHOULD_FETCH_DETAILS INTEGER ) ");
                            FileLogger.logUpgrade(TAG, "V" + i + " ADD M360GW");
                        }else {
                            FileLogger.logErrorMessages(TAG,"Database not open while executing upgrade for version "+i);
                            FileLogger.logUpgrade(TAG,"Database not open while executing upgrade for version "+i);
                        }
                        break;
                    case 108:
                        if(sqLiteDatabase.isOpen()) {
                            // The column is added without an existence check, so this step expects
                            // the table from step 107 and must run only once.
                            String query="ALTER TABLE gateway ADD CACHE_CREDENTIALS INTEGER DEFAULT '0'";
                            sqLiteDatabase.execSQL(query);
                            FileLogger.logUpgrade(TAG, "V" + i + " Alter M360GW ADD CC");
                        }else {
                            FileLogger.logErrorMessages(TAG,"Database not open while executing upgrade for version "+i);
                            FileLogger.logUpgrade(TAG,"Database not open while executing upgrade for version "+i);
                        }
                        break;
                    case 109:
                        if(sqLiteDatabase.isOpen()) {
                            FileLogger.logUpgrade(TAG,"Dropped control DB tables");
                            FileLogger.logInfoMessages(TAG,"Dropped control DB tables");

                            // Creates the key table before seeding it. Seeding goes through
                            // insertAppKeys, the same routine onCreate uses.
                            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS FirstPartyAppsKey ( _id INTEGER PRIMARY KEY AUTOINCREMENT, appId TEXT UNIQUE NOT NULL, dbKey TEXT ) ");
                            FileLogger.logUpgrade(TAG,"Created FDK table");
                            FileLogger.logInfoMessages(TAG,"Created FDK table");
                            insertAppKeys(sqLiteDatabase);
                            FileLogger.logUpgrade(TAG,"Keys generated for FPA");
                            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS SDKAppsEncryptionInfo ( _id INTEGER PRIMARY KEY AUTOINCREMENT, clientPackageName TEXT UNIQUE NOT NULL, encKey TEXT, wrapencKey TEXT, iv TEXT )");
                            FileLogger.logUpgrade(TAG,"TABLE SEI created");
                            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS usercustomattr ( key TEXT UNIQUE NOT NULL, displayName TEXT, value TEXT, type TEXT  ) ");
                            FileLogger.logUpgrade(TAG,"Created UCA table");
                            FileLogger.logInfoMessages(TAG,"Created UCA table");
                            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS certItems ( template_id TEXT UNIQUE NOT NULL, template_name TEXT, cert_data TEXT, cert_name TEXT, cert_password TEXT, cert_data_new TEXT, cert_source TEXT, PRIMARY KEY (template_id));");
                            FileLogger.logUpgrade(TAG,"Created CI table");
                            FileLogger.logInfoMessages(TAG,"Created CI table");
                        }else {
                            FileLogger.logErrorMessages(TAG,"Database not open while executing upgrade for version "+i);
                            FileLogger.logUpgrade(TAG,"Database not open while executing upgrade for version "+i);
                        }
                        break;

                    // Runs after step 109 when upgrading from 108 or below. insertAppKeyIfMissing
                    // queries first, so a package already seeded by step 109 gets no second key.
                    case 110:
                        if(sqLiteDatabase.isOpen()) {
                            FileLogger.logUpgrade(TAG,"Upgrading from version 109 to 110");
                            FileLogger.logInfoMessages(TAG,"Upgrading from version 109 to 110");
                            insertAppKeyIfMissing(sqLiteDatabase);
                            // Uses IF NOT EXISTS like the other CREATE steps, so it is harmless if
                            // the table already exists.
                            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS workplaceCertInfo ( identifier TEXT PRIMARY KEY, publicKey TEXT NOT NULL ) ");
                            FileLogger.logUpgrade(TAG, "V" + i + " to create workplace cert info");
                        }else {
                            FileLogger.logErrorMessages(TAG,"Database not open while executing upgrade for version "+i);
                            FileLogger.logUpgrade(TAG,"Database not open while executing upgrade for version "+i);
                        }
                        break;

                    // There is no case 111, so a run passing through 111 does nothing for that
                    // version.
                    case 112:
                        if(sqLiteDatabase.isOpen()) {
                            FileLogger.logUpgrade(TAG,"Upgrading from version 110 to 112");
                            FileLogger.logInfoMessages(TAG,"Upgrading from version 110 to 112");
                            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS gatewaywebsitecred ( _id INTEGER PRIMARY KEY AUTOINCREMENT, GUID TEXT NOT NULL, USERNAME TEXT, PASSWORD TEXT, REALM TEXT,AUTHTYPE TEXT ) ");
                            FileLogger.logUpgrade(TAG, "V" + i + " to create website cred table");
                        }else {
                            FileLogger.logErrorMessages(TAG,"Database not open while executing upgrade for version "+i);
                            FileLogger.logUpgrade(TAG,"Database not open while executing upgrade for version "+i);
                        }
                        break;

                    case 113:
                        if(sqLiteDatabase.isOpen()) {
                            FileLogger.logUpgrade(TAG,"Upgrading from version 112 to 113");
                            FileLogger.logInfoMessages(TAG,"Upgrading from version 112 to 113");
                            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS additionalCertItems ( _id INTEGER PRIMARY KEY AUTOINCREMENT, template_id TEXT NOT NULL, template_name TEXT, cert_data TEXT, cert_name TEXT, cert_password TEXT, cert_data_new TEXT, cert_source TEXT);");
                            FileLogger.logUpgrade(TAG, "V" + i + " created additional cert items table");
                        }else {
                            FileLogger.logErrorMessages(TAG,"Database not open while executing upgrade for version "+i);
                            FileLogger.logUpgrade(TAG,"Database not open while executing upgrade for version "+i);
                        }
                        break;

                    case 114:
                        if(sqLiteDatabase.isOpen()) {
                            FileLogger.logUpgrade(TAG,"Upgrading from version 113 to 114");
                            FileLogger.logInfoMessages(TAG,"Upgrading from version 113 to 114");
                            // Created without the request-tracking columns. Step 117 adds them,
                            // which gives the same shape that onCreate builds directly.
                            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS secondaryAccountCerts ( _id INTEGER PRIMARY KEY AUTOINCREMENT, template_id TEXT NOT NULL, template_name TEXT, cert_data TEXT, cert_name TEXT, cert_password TEXT, cert_data_new TEXT, cert_source TEXT, email_address TEXT);");
                            FileLogger.logUpgrade(TAG, "V" + i + " created secondary accounts cert table");
                        }else {
                            FileLogger.logErrorMessages(TAG,"Database not open while executing upgrade for version "+i);
                            FileLogger.logUpgrade(TAG,"Database not open while executing upgrade for version "+i);
                        }
                        break;

                    case 115:
                        if(sqLiteDatabase.isOpen()) {
                            FileLogger.logUpgrade(TAG,"Upgrading from version 114 to 115");
                            FileLogger.logInfoMessages(TAG,"Upgrading from version 114 to 115");
                            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS assistantConversationTable ( _id INTEGER PRIMARY KEY AUTOINCREMENT, conversation_id LONG , message TEXT NOT NULL, is_from_user INTEGER, is_summary INTEGER, app_response_data BLOB, assistant_version INTEGER, timestamp INTEGER );");
                            FileLogger.logUpgrade(TAG, "V" + i + " created assistant conversation table");
                        }else {
                            FileLogger.logErrorMessages(TAG,"Database not open while executing upgrade for version "+i);
                            FileLogger.logUpgrade(TAG,"Database not open while executing upgrade for version "+i);
                        }
                        break;

                    case 116:
                        if(sqLiteDatabase.isOpen()) {
                            FileLogger.logUpgrade(TAG,"Upgrading from version 115 to 116");
                            FileLogger.logInfoMessages(TAG,"Upgrading from version 115 to 116");
                            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS adalTokensTable ( _id INTEGER PRIMARY KEY AUTOINCREMENT, _key TEXT UNIQUE NOT NULL, _token TEXT NOT NULL);");
                            FileLogger.logUpgrade(TAG, "V" + i + " created mst table");
                        }else {
                            FileLogger.logErrorMessages(TAG,"Database not open while executing upgrade for version "+i);
                            FileLogger.logUpgrade(TAG,"Database not open while executing upgrade for version "+i);
                        }
                        break;

                    case 117:
                        if(sqLiteDatabase.isOpen()) {
                            FileLogger.logUpgrade(TAG,"Upgrading from version 116 to 117");
                            FileLogger.logInfoMessages(TAG,"Upgrading from version 116 to 117");
                            // Two ALTERs in sequence. The second column defaults to 0 for existing
                            // rows.
                            String newSecAccCertItemsSchemaQuery = "ALTER TABLE secondaryAccountCerts ADD COLUMN cert_request_id TEXT;";
                            sqLiteDatabase.execSQL(newSecAccCertItemsSchemaQuery);
                            newSecAccCertItemsSchemaQuery = "ALTER TABLE secondaryAccountCerts ADD COLUMN cert_request_retry_attempt INTEGER DEFAULT 0;";
                            sqLiteDatabase.execSQL(newSecAccCertItemsSchemaQuery);
                            FileLogger.logUpgrade(TAG, "V" + i + " updated secondary accounts cert table");
                        }else {
                            FileLogger.logErrorMessages(TAG,"Database not open while executing upgrade for version "+i);
                            FileLogger.logUpgrade(TAG,"Database not open while executing upgrade for version "+i);
                        }
                        break;

                    case 118:
                        if(sqLiteDatabase.isOpen()) {
                                FileLogger.logUpgrade(TAG,"Upgrading from version 117 to 118");
                                FileLogger.logInfoMessages(TAG,"Upgrading from version 117 to 118");
                                sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS assistantInsightsTable ( _id INTEGER PRIMARY KEY AUTOINCREMENT, insightType INTEGER, is_read INTEGER DEFAULT '0', is_active INTEGER DEFAULT '0', insight_response_data BLOB, assistant_version INTEGER, insightuniquekey TEXT, timestamp INTEGER );");
                            FileLogger.logUpgrade(TAG, "V" + i + " created insights table");
                        }else {
                            FileLogger.logErrorMessages(TAG,"Database not open while executing upgrade for version "+i);
                            FileLogger.logUpgrade(TAG,"Database not open while executing upgrade for version "+i);
                        }
                        break;

                    // There is no case 119, so the loop passes over it. This step extends gateway
                    // with eleven columns one ALTER at a time, and any one that already exists
                    // fails the whole upgrade.
                    case 120:
                        if(sqLiteDatabase.isOpen()) {
                            FileLogger.logUpgrade(TAG,"Upgrading from version 119 to 120");
                            FileLogger.logInfoMessages(TAG,"Upgrading from version 119 to 120");
                            String gatewayConfigQuery="ALTER TABLE gateway ADD COLUMN TRUST_CERTS TEXT;";
                            sqLiteDatabase.execSQL(gatewayConfigQuery);
                            gatewayConfigQuery="ALTER TABLE gateway ADD COLUMN DNS_SERVER_PREFERRED_IPV4 TEXT;";
                            sqLiteDatabase.execSQL(gatewayConfigQuery);
                            gatewayConfigQuery="ALTER TABLE gateway ADD COLUMN DNS_SERVER_ALTERNATIVE_IPV4 TEXT;";
                            sqLiteDatabase.execSQL(gatewayConfigQuery);
                            gatewayConfigQuery="ALTER TABLE gateway ADD COLUMN DNS_SERVER_PREFERRED_IPV6 TEXT;";
                            sqLiteDatabase.execSQL(gatewayConfigQuery);
                            gatewayConfigQuery="ALTER TABLE gateway ADD COLUMN DNS_SERVER_ALTERNATIVE_IPV6 TEXT;";
                            sqLiteDatabase.execSQL(gatewayConfigQuery);
                            gatewayConfigQuery="ALTER TABLE gateway ADD COLUMN PUBLIC_PREFERRED_DNS_IPV4 TEXT;";
                            sqLiteDatabase.execSQL(gatewayConfigQuery);
                            gatewayConfigQuery="ALTER TABLE gateway ADD COLUMN PUBLIC_ALTERNATE_DNS_IPV4 TEXT;";
                            sqLiteDatabase.execSQL(gatewayConfigQuery);
                            gatewayConfigQuery="ALTER TABLE gateway ADD COLUMN PUBLIC_PREFERRED_DNS_IPV6 TEXT;";
                            sqLiteDatabase.execSQL(gatewayConfigQuery);
                            gatewayConfigQuery="ALTER TABLE gateway ADD COLUMN PUBLIC_ALTERNATE_DNS_IPV6 TEXT;";
                            sqLiteDatabase.execSQL(gatewayConfigQuery);
                            gatewayConfigQuery="ALTER TABLE gateway ADD COLUMN SEARCH_DOMAINS TEXT;";
                            sqLiteDatabase.execSQL(gatewayConfigQuery);
                            gatewayConfigQuery="ALTER TABLE gateway ADD COLUMN TCP_URL TEXT;";
                            sqLiteDatabase.execSQL(gatewayConfigQuery);
                            FileLogger.logUpgrade(TAG, "V" + i + " updated gateway table");
                        }else {
                            FileLogger.logErrorMessages(TAG,"Database not open while executing upgrade for version "+i);
                            FileLogger.logUpgrade(TAG,"Database not open while executing upgrade for version "+i);
                        }
                        break;
                        
                    case 121:
                        if(sqLiteDatabase.isOpen()) {
                            FileLogger.logUpgrade(TAG,"Upgrading from version 120 to 121");
                            FileLogger.logInfoMessages(TAG,"Upgrading from version 120 to 121");
                            // Initial shape of msalUserInfoTable. Steps 122 and 123 add AUTHORITY,
                            // LOGIN_APP and LOGIN_TIMESTAMP.
                            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS msalUserInfoTable ( _id INTEGER PRIMARY KEY AUTOINCREMENT, _user_key TEXT UNIQUE NOT NULL, IDENTIFICATION_USER TEXT NOT NULL, USER_ID TEXT NOT NULL, CLIENT_ID TEXT NOT NULL, USER_SIGNED_IN INTEGER DEFAULT '0', LOGIN_TYPE TEXT NOT NULL);");
                            FileLogger.logUpgrade(TAG, "V" + 124 + " created mst table");
                        }else {
                            FileLogger.logErrorMessages(TAG,"Database not open while executing upgrade for version "+i);
                            FileLogger.logUpgrade(TAG,"Database not open while executing upgrade for version "+i);
                        }
                        break;

                    case 122:
                        if (sqLiteDatabase.isOpen()) {
                            String query="ALTER TABLE msalUserInfoTable ADD AUTHORITY TEXT";
                            sqLiteDatabase.execSQL(query);
                            FileLogger.logUpgrade(TAG, "V" + 125 + " Alter M360MSAL User table");
                        } else {
                            FileLogger.logErrorMessages(TAG, "Database not open while executing upgrade for version " + i);
                            FileLogger.logUpgrade(TAG, "Database not open while executing upgrade for version " + i);
                        }
                        break;

                    case 123:
                        if (sqLiteDatabase.isOpen()) {
                            String query="ALTER TABLE msalUserInfoTable ADD LOGIN_APP TEXT";
                            sqLiteDatabase.execSQL(query);
                            // Existing rows receive -1 for LOGIN_TIMESTAMP through the column
                            // default.
                            String query2="ALTER TABLE msalUserInfoTable ADD LOGIN_TIMESTAMP INTEGER DEFAULT '-1'";
                            sqLiteDatabase.execSQL(query2);
                            FileLogger.logUpgrade(TAG, "V" + 123 + " Alter M360MSAL User table");
                        } else {
                            FileLogger.logErrorMessages(TAG, "Database not open while executing upgrade for version " + i);
                            FileLogger.logUpgrade(TAG, "Database not open while executing upgrade for version " + i);
                        }
                        break;

                    // There is no case 124. Upgrading from 123 therefore runs only this step,
                    // which creates the same two tables as onCreate.
                    case 125:
                        if (sqLiteDatabase.isOpen()) {
                            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS scepTemplate ( template_id TEXT PRIMARY KEY, template_name TEXT, scep_url TEXT, scep_name TEXT, cert_subject TEXT, subject_alt_name TEXT, challenge_passcode TEXT, key_size INTEGER, key_type TEXT, Key_Usage TEXT, max_failure_retries_cnt INTEGER, max_pending_retries_cnt INTEGER, current_retries_cnt INTEGER, failure_retries_delay INTEGER, pending_retries_delay INTEGER, renewal_period_days INTEGER, cert_download_fail_info INTEGER, pending_transaction_id TEXT, next_retry_time TEXT );");
                            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS scepCertItems ( template_id TEXT UNIQUE NOT NULL, template_name TEXT, cert_data TEXT, cert_name TEXT, cert_password TEXT,  TEXT, PRIMARY KEY (template_id));");
                            FileLogger.logUpgrade(TAG, "V" + i + " Create SCEP related table");
                        } else {
                            FileLogger.logErrorMessages(TAG, "Database not open while executing upgrade for version " + i);
                            FileLogger.logUpgrade(TAG, "Database not open while executing upgrade for version " + i);
                        }
                        break;
                }
            // Reached only if no step threw. Only then is the transaction committed and newVersion
            // recorded.
            sqLiteDatabase.setTransactionSuccessful();
            this.newVersion = newVersion;
        } catch (Exception e) {
            // Logged to both the error and upgrade logs. The exception is not rethrown, so the
            // open call that triggered the upgrade continues after the rollback.
            FileLogger.logError(TAG, e);
            FileLogger.logUpgradeWithThrowable(TAG,"Exception while Upgrading",e);
        } finally {
            sqLiteDatabase.endTransaction();
        }
        FileLogger.logInfoMessages(TAG,"Database upgrade completed.");
        FileLogger.logUpgrade(TAG,"Database upgrade completed.");
    }


    /**
     * Generates one fresh token per package that AppPackageHelper reports as related to this app
     * and stores it in FirstPartyAppsKey. It runs on the caller's database handle, so the rows
     * join that caller's transaction and roll back with it.
     */
    private void insertAppKeys(SQLiteDatabase db1) {
        List<String> listOfRelatedPackages = AppPackageHelper.getRelatedPackages(context.getPackageName());
        // The raw Iterator means each element is cast to String by hand.
        Iterator it = listOfRelatedPackages.iterator();
        while(it.hasNext()) {
            String appId =(String) it.next();

            // A new token is generated for each package, so no two packages share a stored key.
            String dbKey = SecureTokenGenerator.generateToken();

            ContentValues values = new ContentValues();
            values.put("appId",appId);
            values.put("dbKey",dbKey);

            // appId is UNIQUE in FirstPartyAppsKey. The row id returned by insert is not read
            // here.
            db1.insert("FirstPartyAppsKey", null, values);
            FileLogger.logInfoMessages(TAG,"Database key inserted for ",appId);
        }
    }

    // Stores a database key for the package if none is stored yet
    private void insertAppKeyIfMissing(SQLiteDatabase db) {
        // Only a single package is considered here, unlike the list used by insertAppKeys.
        String appId = AppPackageHelper.getSecureChatPackage(context.getPackageName());
        Cursor cursor = null;
        try {
            // Looks up any existing key row for this appId. One or more rows means the package is
            // already seeded and nothing is written.
            cursor = db.query("FirstPartyAppsKey",new String[]{"dbKey"}, "appId=?",new String[]{appId},null,null,null);
            // A null cursor is treated the same as an empty result, so the key is inserted.
            if (cursor == null || cursor.getCount() == 0) {

                String dbKey = SecureTokenGenerator.generateToken();

                ContentValues values = new ContentValues();
                values.put("appId", appId);
                values.put("dbKey", dbKey);

                db.insert("FirstPartyAppsKey", null, values);
                FileLogger.logInfoMessages(TAG, "Database key inserted for ", appId);
            }
        } catch (Exception e){
            FileLogger.logErrorWithDetails(TAG,e,"Exception while inserting database key");
        }finally {
            // The cursor is closed on every path, including after an exception thrown by query or
            // insert.
            if (null != cursor){
                cursor.close();
            }
        }
    }
}
