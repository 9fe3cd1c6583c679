/*
 * Manages the SQLCipher-backed location.db at schema version 2. Its DatabaseAccess methods each
 * forward one call to the writable database, or to the readable one for queries. onCreate builds
 * the proximity, key-value, location-history and policy-history tables inside one transaction.
 * onUpgrade replays version steps from the stored version up to 2 inside a single transaction:
 * upgradeVersion opens it and onUpgrade ends it.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * Database helper for the location database which
 * overrides <code>onCreate()</code>
 * and <code>onUpgrade()</code> for first time table/db creation and upgrade purposes.
 */
public class LocationDatabase extends BaseDatabaseHelper implements DatabaseAccess {
    private static final String TAG = "tu3";

    /**
     * Package level constructor.
     *
     * @param context The context of the app.
     */

    LocationDatabase(Context context) {

        // The 2 is the schema version that upgradeVersion's switch steps up to when an older
        // database file is opened.
        super(context, "location.db", null, 2);
    }

    @Override
    public int delete4(String tableName, String whereClause, String[] whereArgs) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns the number of rows that SQLiteDatabase.delete removed.
        return db.delete(tableName, whereClause, whereArgs);
    }

    @Override
    public long insert2(String table, String nullColumnHack, ContentValues values) {
        SQLiteDatabase db = this.getWritableDatabase();
        // SQLiteDatabase.insert returns the new row ID, or -1 on failure.
        return db.insert(table, nullColumnHack, values);
    }

    @Override
    public int update2(String table, ContentValues values, String whereClause, String[] whereArgs) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.update(table, values, whereClause, whereArgs);
    }

    @Override
    public long insertWithOnConflict2(String table, String nullColumnHack, ContentValues initialValues, int conflictAlgorithm) {
        SQLiteDatabase db = this.getWritableDatabase();
        // conflictAlgorithm is one of SQLiteDatabase's CONFLICT_ constants, for example replacing
        // a row that has the same primary key.
        return db.insertWithOnConflict(table, nullColumnHack, initialValues, conflictAlgorithm);
    }

    @Override
    public Cursor query2(String tableName, String[] projection, String selection, String[] selectionArgs, String groupBy, String having, String sortOrder) {
        // Queries go through the readable database, while every write method uses the writable
        // one.
        SQLiteDatabase db = this.getReadableDatabase();
        return db.query(tableName, projection, selection, selectionArgs, groupBy, having, sortOrder);
    }

    /**
     * Called when the database is created for the first time. This is where the
     * creation of tables should happen.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        FileLogger.logInfoMessages(TAG, "LOC: Creating Location Sqlite DB");
        try {

            // The transaction makes the four CREATE statements succeed or fail together.
            db.beginTransaction();

            // If the database is not open, no tables are created, but the transaction is still
            // marked successful below.
            if (db.isOpen()) {

                db.execSQL("CREATE TABLE IF NOT EXISTS proximity (proximity_id TEXT NOT NULL PRIMARY KEY,proximity_name TEXT,address TEXT,last_check_in_time TEXT,checked_in_status INTEGER DEFAULT 2,latitude REAL, longitude REAL, radius REAL, group_id TEXT, location_type INTEGER,wifi_ssid TEXT,wifi_mac_address TEXT,mdm_pol_id TEXT,mdm_pol_version TEXT,mdm_pol_name TEXT,is_location_registered INTEGER DEFAULT 0,mdm_pol_data TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS locationKeyValue ( key TEXT PRIMARY KEY,value TEXT )");
                db.execSQL("CREATE TABLE IF NOT EXISTS locationHistory ( latitude TEXT, longitude TEXT , eventTimestamp TEXT , locDetectionMechanism TEXT , status INTEGER , lastCheckInLocId TEXT , accuracy TEXT );");
                // policyHistory is created here as well, so a new install at version 2 has the
                // same tables as a database upgraded from version 1.
                db.execSQL("CREATE TABLE IF NOT EXISTS policyHistory (_id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp INTEGER, oldPolicyName TEXT, oldPolicyVersion TEXT, newPolicyName TEXT, newPolicyVersion TEXT );");
            }
            // This line is reached only when every statement succeeds. If one throws, the catch
            // logs the error and endTransaction rolls back any tables already created.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "LOC: Exception while creating database!!!!!!!!!");
        } finally {
            db.endTransaction();
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, final int newVersion) {
        try {
            // upgradeVersion begins the transaction that the finally block ends. If a step throws
            // before setTransactionSuccessful, endTransaction rolls back every step.
            upgradeVersion(db, oldVersion, newVersion);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "LOC: Exception while upgrading database!!!!!!");
        } finally {
            db.endTransaction();
        }

        // The completion messages are logged even when the upgrade threw.
        FileLogger.logInfoMessages(TAG, "LOC: Database upgrade completed.");
        FileLogger.logUpgrade(TAG, "LOC: Database upgrade completed.");

    }


    /**
     * Does the actual upgrading of the version, one version step at a time.
     *
     * @param db             The database to upgrade.
     * @param oldVersion     The version we're upgrading from.
     * @param currentVersion The version of the database to upgrade to.
     */
    private void upgradeVersion(SQLiteDatabase db, int oldVersion, final int currentVersion) {

        // One transaction covers every version step, so a partial upgrade is never committed.
        db.beginTransaction();
        // The pre-increment starts at the version after the stored one. From 1 to 2 only case 2
        // runs, and from 0 to 2 case 1 runs and then case 2.
        while ((++oldVersion) <= currentVersion) {
            FileLogger.logInfoMessages(TAG, "Running Upgrade for version " + oldVersion);
            FileLogger.logUpgrade(TAG, "Running Upgrade for version " + oldVersion);

            switch (oldVersion) {
                case 1: // Nothing to upgrade
                    break;

                // There is no break here, so control falls into default, which only breaks.
                case 2: // Upgrade from 1 to 2
                    if (db.isOpen()) {
                        db.execSQL("CREATE TABLE IF NOT EXISTS policyHistory (_id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp INTEGER, oldPolicyName TEXT, oldPolicyVersion TEXT, newPolicyName TEXT, newPolicyVersion TEXT );");
                        FileLogger.logUpgrade(TAG, "Policy History Table Created");
                    } else {
                        FileLogger.logErrorMessages(TAG, "Database not open while executing upgrade for version " + oldVersion);
                        FileLogger.logUpgrade(TAG, "Database not open while executing upgrade for version " + oldVersion);
                    }


                default:
                    break;

            }
        }
        // The transaction is marked successful only after the loop finishes, so onUpgrade's
        // endTransaction commits all steps at once.
        db.setTransactionSuccessful();
    }

}
