/*
 * Owns the SQLCipher database that holds security events with their course-of-action and key-value
 * child rows, reputation requests, and a plain key-value table. The DatabaseAccess methods pass
 * straight through to the writable or readable handle from BaseDatabaseHelper, so callers work
 * with any table by name. onCreate builds the version 7 schema directly in one transaction.
 * onUpgrade instead replays numbered steps from oldVersion + 1 up to newVersion, all inside a
 * single transaction. A trigger on securityEvent deletes the child rows that share a deleted
 * event's sightingId.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class SecurityEventDatabase extends BaseDatabaseHelper implements DatabaseAccess {

    private static final String TAG = SecurityEventDatabase.class.getSimpleName();
    /**
     * Schema version handed to the helper. onUpgrade's switch has cases up to 7 and no default, so
     * raising this without a matching case turns that step into a logged no-op.
     */
    private static final int DATABASE_VERSION = 7;

    /**
     * Runs only from the version 5 upgrade step, inside the upgrade transaction. Each distinct
     * value is normalized once and written with one UPDATE that covers every row holding it: three
     * rows sharing one URL cost one normalizeUrl call and one statement. Rows whose
     * requestParameterType is not "url" keep a null normalized_url. Exceptions are caught here, so
     * they never reach onUpgrade's catch, even if they leave some values unset.
     */
    private void recomputeNormalizedUrls(SQLiteDatabase db) {
        FileLogger.logInfoMessages(TAG, "MTD: recomputing normalizations on db upgrade");
        // The set drops duplicate values before normalizing, and the map pairs each original value
        // with its normalized form for the update pass.
        HashSet<String> urls = new HashSet<>();
        HashMap<String, String> normalizationMap = new HashMap<>();
        // Normalize every stored URL in Java and write the result back row by row.
        try {
            Cursor cursor = db.rawQuery("SELECT requestParameterValue FROM reputationRequest WHERE requestParameterType = ?", new String[]{"url"});
            if (cursor != null){
                if (cursor.getCount() > 0){
                    while (cursor.moveToNext()){
                        urls.add(cursor.getString(0));
                    }
                }
            }
            for (String url : urls){
                normalizationMap.put(url, UrlNormalizer.normalizeUrl(url));
            }
            Iterator<String> iterator = normalizationMap.keySet().iterator();
            while (iterator.hasNext()) {
                String origUrl = iterator.next();
                String normalizedUrl = normalizationMap.get(origUrl);
                // Matches on the original value only, so rows of other parameter types that hold
                // the same text are updated too.
                db.execSQL("UPDATE reputationRequest SET normalized_url = ? WHERE requestParameterValue = ?", new Object[]{normalizedUrl, origUrl});
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "MTD: Exception in recomputing normalizations");
        }
    }

    public SecurityEventDatabase(Context context) {
        super(context, "maas360_security_event.db", null, DATABASE_VERSION);
    }

    @Override
    public int delete4(String tableName, String whereClause, String[] whereArgs) {
        return this.getWritableDb().delete(tableName, whereClause, whereArgs);
    }

    @Override
    public long insert2(String tableName, String nullColumnHack, ContentValues values) {
        return this.getWritableDb().insert(tableName, nullColumnHack,values);
    }

    @Override
    public int update2(String tableName, ContentValues values, String whereClause, String[] whereArgs) {
        return this.getWritableDb().update(tableName, values, whereClause,
                whereArgs);
    }

    @Override
    public long insertWithOnConflict2(String tableName, String nullColumnHack, ContentValues values, int conflict) {
        return this.getWritableDb().insertWithOnConflict(tableName, nullColumnHack, values,conflict);
    }

    @Override
    public Cursor query2(String tableName, String[] tableColumns, String whereClause, String[] whereArgs,
                         String groupBy, String having, String order) {
        return this.getReadableDb().query(tableName, tableColumns, whereClause, whereArgs, groupBy, having, order);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try{
            db.beginTransaction();
            // When the handle is closed, no table is created, yet the transaction is still marked
            // successful.
            if(db.isOpen()){

                // Parent table: sightingId is UNIQUE and NOT NULL, so each sighting has exactly
                // one event row, and both child tables join on it.
                String CREATE_SECURITY_EVENT_TABLE = "CREATE TABLE IF NOT EXISTS securityEvent"
                                + "( _id INTEGER PRIMARY KEY AUTOINCREMENT, "
                                + "sightingId TEXT UNIQUE NOT NULL, "
                                + "eventTime INT NOT NULL, "
                                + "sightingOfRef INT NOT NULL, "
                                + "policyID INT NOT NULL, "
                                + "policyVersion INT NOT NULL, "
                                + "isReported INTEGER DEFAULT 0, "
                                + "indicatorLabel TEXT )";

                // One row per action on a sighting. Unlike the version 2 layout, coaId is nullable
                // and there is no UNIQUE pair, so repeated actions for the same sighting are
                // allowed.
                String CREATE_SECURITY_EVENT_COA_TABLE = "CREATE TABLE IF NOT EXISTS securityEventCoa"
                                + " ( id INTEGER PRIMARY KEY AUTOINCREMENT, "
                                + "sightingID TEXT NOT NULL, "
                                + "coaId INT, "
                                + "actionTime INT, "
                                + "coaLabel TEXT, "
                                + "sightingStatus TEXT, "
                                + "FOREIGN KEY(sightingID) REFERENCES securityEvent(sightingId) )";

                // UNIQUE(sightingId,key) allows at most one value per key for a sighting; a second
                // insert of the same pair fails unless a conflict strategy is given.
                String CREATE_SECURITY_EVENT_KEY_VALUE_TABLE = "CREATE TABLE IF NOT EXISTS securityEventKeyValue"
                                + " ( id INTEGER PRIMARY KEY AUTOINCREMENT, "
                                + "sightingId TEXT, "
                                + "key TEXT, "
                                + "value TEXT, "
                                + " UNIQUE(sightingId,key)"
                                + "FOREIGN KEY(sightingId)"
                                + " REFERENCES securityEvent(sightingId) )";


                // normalized_url is NOT NULL here, so every inserted reputation request must
                // supply it.
                String CREATE_REPUTATION_TABLE = "CREATE TABLE IF NOT EXISTS reputationRequest"
                                + " ( _id INTEGER PRIMARY KEY AUTOINCREMENT, "
                                + "requestTag TEXT NOT NULL, "
                                + "packageName TEXT NOT NULL, "
                                + "requestParameterType TEXT, "
                                + "requestParameterValue TEXT NOT NULL, "
                                + "requestStatus TEXT, "
                                + "reputation TEXT, "
                                + "timestamp INT NOT NULL, "
                                + "normalized_url TEXT NOT NULL)";

                // The single-column primary key means each key holds exactly one value.
                String CREATE_KEY_VALUE_TABLE = "CREATE TABLE IF NOT EXISTS keyValue"
                        + " ( "
                        + "key TEXT PRIMARY KEY, "
                        + "value TEXT )";

                // The FOREIGN KEY clauses declare no ON DELETE action, so this trigger is what
                // removes a deleted event's COA and key-value rows with the same sightingId.
                String CREATE_COA_DELETE_TRIGGER = "CREATE TRIGGER IF NOT EXISTS TRIGGER_SECURITY_EVENT_DELETE AFTER DELETE ON securityEvent" +
                        " BEGIN  DELETE FROM securityEventCoa WHERE sightingID =old.sightingId;" +
                        " DELETE FROM securityEventKeyValue WHERE sightingId =old.sightingId;" +
                        " END";
                // The parent table is created before the two tables that reference it, and the
                // trigger comes last, after every table it names exists.
                db.execSQL(CREATE_SECURITY_EVENT_TABLE);
                db.execSQL(CREATE_SECURITY_EVENT_COA_TABLE);
                db.execSQL(CREATE_SECURITY_EVENT_KEY_VALUE_TABLE);
                db.execSQL(CREATE_REPUTATION_TABLE);
                db.execSQL(CREATE_KEY_VALUE_TABLE);
                db.execSQL(CREATE_COA_DELETE_TRIGGER);
            }
            db.setTransactionSuccessful();
        }catch (Exception e){
            FileLogger.logErrorMessages(TAG, "MTD: Error in creating security event table " + e);
        }finally {
            db.endTransaction();
        }
    }


     @Override
     public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try{
            db.beginTransaction();
            for(int newPotentialUpgradingVersion = oldVersion+1; newPotentialUpgradingVersion <= newVersion; newPotentialUpgradingVersion++) {

                String upgradeMsg = "Running Upgrade for version " + newPotentialUpgradingVersion;
                FileLogger.logInfoMessages(TAG, upgradeMsg);
                FileLogger.logUpgrade(TAG, upgradeMsg);
                switch (newPotentialUpgradingVersion) {
                    // Drops and recreates securityEvent and securityEventKeyValue, discarding
                    // their rows. securityEventCoa is not dropped, so CREATE TABLE IF NOT EXISTS
                    // leaves an existing COA table unchanged. Only when that table is absent is it
                    // created with NOT NULL coaId and UNIQUE(sightingID,coaId).
                    case 2:
                        // Each step checks isOpen. When the handle is closed, that step is skipped
                        // and logged, but the loop still runs the later steps and the transaction
                        // still commits.
                        if (db.isOpen()) {
                            db.execSQL("DROP TABLE IF EXISTS securityEvent");
                            db.execSQL("DROP TABLE IF EXISTS securityEventKeyValue");
                            db.execSQL("CREATE TABLE IF NOT EXISTS securityEvent"
                                    + "( _id INTEGER PRIMARY KEY AUTOINCREMENT, "
                                    + "sightingId TEXT UNIQUE NOT NULL, "
                                    + "eventTime INT NOT NULL, "
                                    + "sightingOfRef INT NOT NULL, "
                                    + "policyID INT NOT NULL, "
                                    + "policyVersion INT NOT NULL, "
                                    + "isReported INTEGER DEFAULT 0 "
                                    + ")");
                            db.execSQL("CREATE TABLE IF NOT EXISTS securityEventKeyValue"
                                    + " ( id INTEGER PRIMARY KEY AUTOINCREMENT, "
                                    + "sightingId TEXT, "
                                    + "key TEXT, "
                                    + "value TEXT, "
                                    + " UNIQUE(sightingId,key)"
                                    + "FOREIGN KEY(sightingId)"
                                    + " REFERENCES securityEvent(sightingId) )");
                            db.execSQL("CREATE TABLE IF NOT EXISTS securityEventCoa"
                                    +" ( id INTEGER PRIMARY KEY AUTOINCREMENT, "
                                    +"sightingID TEXT NOT NULL, "
                                    + "coaId INT NOT NULL, "
                                    +"actionTime INT, "
                                    + " UNIQUE(sightingID,coaId)"
                                    + "FOREIGN KEY(sightingID)"
                                    + " REFERENCES securityEvent(sightingId) )");
                            upgradeMsg = "MTD: Security Event Course of action table created";
                            FileLogger.logUpgrade(TAG, upgradeMsg);
                            upgradeMsg = "MTD: Security Event new table created";
                            FileLogger.logUpgrade(TAG, upgradeMsg);
                        } else {
                            upgradeMsg = "Database not open while executing upgrade for version " + newPotentialUpgradingVersion;
                            FileLogger.logErrorMessages(TAG, upgradeMsg);
                            FileLogger.logUpgrade(TAG, upgradeMsg);
                        }
                        break;
                    // Adds the reputationRequest table, which already includes normalized_url.
                    case 3:
                        if (db.isOpen()) {
                            db.execSQL("CREATE TABLE IF NOT EXISTS reputationRequest"
                                    +" ( _id INTEGER PRIMARY KEY AUTOINCREMENT, "
                                    + "requestTag TEXT NOT NULL, "
                                    + "packageName TEXT NOT NULL, "
                                    + "requestParameterType TEXT, "
                                    + "requestParameterValue TEXT NOT NULL, "
                                    + "requestStatus TEXT, "
                                    + "reputation TEXT, "
                                    + "timestamp INT NOT NULL, "
                                    + "normalized_url TEXT NOT NULL)");
                            upgradeMsg = "MTD: Security Event Reputation table created";
                            FileLogger.logUpgrade(TAG, upgradeMsg);
                            upgradeMsg = "MTD: Security Event new table created";
                            FileLogger.logUpgrade(TAG, upgradeMsg);
                        } else {
                            upgradeMsg = "Database not open while executing upgrade for version " + newPotentialUpgradingVersion;
                            FileLogger.logErrorMessages(TAG, upgradeMsg);
                            FileLogger.logUpgrade(TAG, upgradeMsg);
                        }
                        break;
                    // IF NOT EXISTS makes this step a no-op when the keyValue table already
                    // exists.
                    case 4:
                        if (db.isOpen()) {
                            db.execSQL("CREATE TABLE IF NOT EXISTS keyValue"
                                    + " ( "
                                    + "key TEXT PRIMARY KEY, "
                                    + "value TEXT )");
                            upgradeMsg = "MTD: Key/Value table created";
                            FileLogger.logUpgrade(TAG, upgradeMsg);
                            upgradeMsg = "MTD: Key/Value new table created";
                            FileLogger.logUpgrade(TAG, upgradeMsg);
                        } else {
                            upgradeMsg = "Database not open while executing upgrade for version " + newPotentialUpgradingVersion;
                            FileLogger.logErrorMessages(TAG, upgradeMsg);
                            FileLogger.logUpgrade(TAG, upgradeMsg);
                        }
                        break;
                    // Adds normalized_url, creates the delete trigger if absent, then fills
                    // normalized_url for URL requests. The backfill must follow the ALTER, because
                    // it writes to the new column.
                    case 5:
                        if (db.isOpen()) {
                            db.execSQL("ALTER TABLE reputationRequest"
                                    + " ADD "
                                    + "normalized_url TEXT ");
                            String CREATE_COA_DELETE_TRIGGER = "CREATE TRIGGER IF NOT EXISTS TRIGGER_SECURITY_EVENT_DELETE AFTER DELETE ON securityEvent" +
                                    " BEGIN  DELETE FROM securityEventCoa WHERE sightingID =old.sightingId;" +
                                    " DELETE FROM securityEventKeyValue WHERE sightingId =old.sightingId;" +
                                    " END";
                            db.execSQL(CREATE_COA_DELETE_TRIGGER);
                            recomputeNormalizedUrls(db);
                            upgradeMsg = "MTD: Reputation table altered";
                            FileLogger.logUpgrade(TAG, upgradeMsg);
                        } else {
                            upgradeMsg = "Database not open while executing upgrade for version " + newPotentialUpgradingVersion;
                            FileLogger.logErrorMessages(TAG, upgradeMsg);
                            FileLogger.logUpgrade(TAG, upgradeMsg);
                        }
                        break;
                    // Rebuilds all three event tables from scratch, so every stored event, COA row
                    // and key-value row is lost. The trigger is dropped first and recreated at the
                    // end, once the tables it refers to exist again. The new layouts add
                    // indicatorLabel to securityEvent and coaLabel to securityEventCoa, whose
                    // coaId becomes nullable with no UNIQUE pair.
                    case 6:
                        if (db.isOpen()) {
                            db.execSQL("DROP TRIGGER IF EXISTS TRIGGER_SECURITY_EVENT_DELETE");
                            db.execSQL("DROP TABLE IF EXISTS securityEventKeyValue");
                            db.execSQL("DROP TABLE IF EXISTS securityEventCoa");
                            db.execSQL("DROP TABLE IF EXISTS securityEvent");
                            db.execSQL("CREATE TABLE IF NOT EXISTS securityEvent"
                                    + "( _id INTEGER PRIMARY KEY AUTOINCREMENT, "
                                    + "sightingId TEXT UNIQUE NOT NULL, "
                                    + "eventTime INT NOT NULL, "
                                    + "sightingOfRef INT NOT NULL, "
                                    + "policyID INT NOT NULL, "
                                    + "policyVersion INT NOT NULL, "
                                    + "isReported INTEGER DEFAULT 0, "
                                    + "indicatorLabel TEXT "
                                    + ")");
                            db.execSQL("CREATE TABLE IF NOT EXISTS securityEventCoa"
                                    +" ( id INTEGER PRIMARY KEY AUTOINCREMENT, "
                                    +"sightingID TEXT NOT NULL, "
                                    + "coaId INT, "
                                    +"actionTime INT, "
                                    + "coaLabel TEXT, "
                                    + "FOREIGN KEY(sightingID)"
                                    + " REFERENCES securityEvent(sightingId) )");
                            db.execSQL("CREATE TABLE IF NOT EXISTS securityEventKeyValue"
                                    + " ( id INTEGER PRIMARY KEY AUTOINCREMENT, "
                                    + "sightingId TEXT, "
                                    + "key TEXT, "
                                    + "value TEXT, "
                                    + " UNIQUE(sightingId,key)"
                                    + "FOREIGN KEY(sightingId)"
                                    + " REFERENCES securityEvent(sightingId) )");
                            String CREATE_COA_DELETE_TRIGGER = "CREATE TRIGGER IF NOT EXISTS TRIGGER_SECURITY_EVENT_DELETE AFTER DELETE ON securityEvent" +
                                    " BEGIN  DELETE FROM securityEventCoa WHERE sightingID =old.sightingId;" +
                                    " DELETE FROM securityEventKeyValue WHERE sightingId =old.sightingId;" +
                                    " END";
                            db.execSQL(CREATE_COA_DELETE_TRIGGER);
                            upgradeMsg = "MTD: Security Event Trigger dropped and re-created";
                            FileLogger.logUpgrade(TAG, upgradeMsg);
                            upgradeMsg = "MTD: Security Event Course of action table dropped and v6 created";
                            FileLogger.logUpgrade(TAG, upgradeMsg);
                            upgradeMsg = "MTD: Security Event Key Value table dropped and re-created";
                            FileLogger.logUpgrade(TAG, upgradeMsg);
                            upgradeMsg = "MTD: Security Event table dropped and v6 created";
                            FileLogger.logUpgrade(TAG, upgradeMsg);
                        } else {
                            upgradeMsg = "Database not open while executing upgrade for version " + newPotentialUpgradingVersion;
                            FileLogger.logErrorMessages(TAG, upgradeMsg);
                            FileLogger.logUpgrade(TAG, upgradeMsg);
                        }
                        break;
                    // Run after step 6, this leaves securityEventCoa with the same columns that
                    // onCreate builds.
                    case 7:
                        //Added Column SightingStatus in COA table
                        if (db.isOpen()) {
                            db.execSQL("ALTER TABLE securityEventCoa"
                                    + " ADD "
                                    + "sightingStatus TEXT ");
                            upgradeMsg = "MTD: Coa table altered";
                            FileLogger.logUpgrade(TAG, upgradeMsg);
                        } else {
                            upgradeMsg = "Database not open while executing upgrade for version " + newPotentialUpgradingVersion;
                            FileLogger.logErrorMessages(TAG, upgradeMsg);
                            FileLogger.logUpgrade(TAG, upgradeMsg);
                        }
                        break;
                }
            }
            db.setTransactionSuccessful();
        }catch (Exception e){
            FileLogger.logErrorWithDetails(TAG, e, "MTD: Exception while upgrading database");
        }finally {
            db.endTransaction();
        }
        // Logged after the finally block, so this message appears even when the steps were rolled
        // back.
        String upgradeMsg = "MTD: Database upgrade completed";
        FileLogger.logInfoMessages(TAG, upgradeMsg);
         FileLogger.logUpgrade(TAG, upgradeMsg);
    }
}
