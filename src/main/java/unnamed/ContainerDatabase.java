/*
 * Serves as the SQLCipher store named Container.db at schema version 7, with thin insert, update,
 * delete and query wrappers and the code that builds its tables. A fresh file runs onCreate, which
 * walks versions 1 to 7 in one transaction, while an existing file at a lower version runs
 * onUpgrade, which replays only the steps after the stored version. Every table is made with
 * CREATE TABLE IF NOT EXISTS, so a step that runs again is harmless. A step whose database reports
 * itself closed logs a line and skips its table.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class ContainerDatabase extends BaseDatabaseHelper implements DatabaseAccess {
    private static ContainerDatabase instance;
    private static final String TAG = "sv0";

    private ContainerDatabase(Context context) {
        super(context, "Container.db", null, 7);
    }

    /**
     * Lazily creates the one instance from the first Context passed in; later calls return that
     * same object and ignore their argument. Both the method modifier and the inner block lock the
     * class object, so creation happens at most once.
     */
    public static synchronized ContainerDatabase getInstance(Context context) {
        ContainerDatabase containerDatabase;
        synchronized (ContainerDatabase.class) {
            if (instance == null) {
                instance = new ContainerDatabase(context);
            }
            containerDatabase = instance;
        }
        return containerDatabase;
    }

    /**
     * The mutating wrappers fetch the writable handle from the base helper on every call and
     * return the framework result unchanged: rows removed here, the new row id or -1 for inserts,
     * and rows changed for updates.
     */
    @Override // unnamed.DatabaseAccess
    public int delete4(String tableName, String whereClause, String[] whereArgs) {
        return getWritableDb().delete(tableName, whereClause, whereArgs);
    }

    @Override // unnamed.DatabaseAccess
    public long insert2(String tableName, String nullColumnHack, ContentValues values) {
        return getWritableDb().insert(tableName, nullColumnHack, values);
    }

    @Override // unnamed.DatabaseAccess
    public int update2(String tableName, ContentValues values, String whereClause, String[] whereArgs) {
        return getWritableDb().update(tableName, values, whereClause, whereArgs);
    }

    /**
     * conflictAlgorithm goes straight to the database, so the caller's SQLiteDatabase CONFLICT_
     * constant decides what happens on a clashing key such as launcherui's (_key,_type) pair.
     */
    @Override // unnamed.DatabaseAccess
    public long insertWithOnConflict2(String table, String nullColumnHack, ContentValues initialValues, int conflictAlgorithm) {
        return getWritableDb().insertWithOnConflict(table, nullColumnHack, initialValues, conflictAlgorithm);
    }

    /**
     * Reads use the readable handle; the caller owns the returned Cursor and has to close it.
     */
    @Override // unnamed.DatabaseAccess
    public Cursor query2(String tableName, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        return getReadableDb().query(tableName, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    /**
     * Runs when the file has no schema yet. All tables are created inside one transaction, so a
     * failure part-way leaves no partial schema behind.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        FileLogger.logInfoMessages(TAG, "Creating database " + db.getVersion());
        try {
            db.beginTransaction();
            // Replays every schema step in order: 1 launcherui, 2 downloads, 3 notifications, 5
            // history, 6 app_analytics_events, 7 exactAlarms. Version 4 matches no branch and
            // creates nothing. The nested inequality tests choose the branch for the current
            // version, so a new step needs its own test here and in onUpgrade, plus raising the
            // loop bound and the version passed to the constructor.
            for (int version = 1; version <= 7; version++) {
                if (version != 1) {
                    if (version != 2) {
                        if (version != 3) {
                            if (version != 5) {
                                if (version != 6) {
                                    if (version == 7) {
                                        // A closed handle makes the step log and skip its table
                                        // rather than throw, and the loop moves on to the next
                                        // version.
                                        if (db.isOpen()) {
                                            db.execSQL("CREATE TABLE IF NOT EXISTS exactAlarms (_id INTEGER PRIMARY KEY AUTOINCREMENT, actionName TEXT, startTime INTEGER, handlerClassName TEXT, extras TEXT, data TEXT, alarmType INTEGER, isAbsolute INTEGER )");
                                            FileLogger.logInfoMessages("Exact Alarm table created");
                                        } else {
                                            String tag = TAG;
                                            FileLogger.logInfoMessages(tag, "Database not open");
                                        }
                                    }
                                } else if (db.isOpen()) {
                                    db.execSQL("CREATE TABLE IF NOT EXISTS app_analytics_events ( _id INTEGER PRIMARY KEY AUTOINCREMENT, epoch_time INT NOT NULL, name TEXT NOT NULL, count INT DEFAULT 0, sum REAL DEFAULT 0, segmentation TEXT, component_id TEXT NOT NULL);");
                                } else {
                                    String tag = TAG;
                                    FileLogger.logInfoMessages(tag, "Database not open");
                                }
                            } else if (db.isOpen()) {
                                db.execSQL("CREATE TABLE IF NOT EXISTS history (history_order INTEGER, value_hash TEXT, validation_key TEXT, version_hash INTEGER )");
                            } else {
                                String tag = TAG;
                                FileLogger.logInfoMessages(tag, "Database not open");
                            }
                        } else if (db.isOpen()) {
                            db.execSQL("CREATE TABLE IF NOT EXISTS notifications (_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT, appID TEXT, appName TEXT, notificationText TEXT, isInstalled INTEGER, displayOrder INTEGER  )");
                        } else {
                            String tag = TAG;
                            FileLogger.logInfoMessages(tag, "Database not open");
                        }
                    } else if (db.isOpen()) {
                        db.execSQL("CREATE TABLE IF NOT EXISTS downloads ( _id INTEGER PRIMARY KEY AUTOINCREMENT, URL TEXT NOT NULL, FILE_PATH TEXT NOT NULL, STATE INTEGER NOT NULL, SCHEDULED_TIME INTEGER NOT NULL, WIFI_ONLY INTEGER NOT NULL, DISALLOW_ON_ROAMING INTEGER NOT NULL, TOTAL_BYTES INTEGER NOT NULL, COMPLETED_BYTES INTEGER, DISPLAY_NAME TEXT, RESOURCE_ICON INTEGER, ENCRYPT_WHILE_DOWNLOADING INTEGER NOT NULL, RETRY_COUNT INTEGER NOT NULL, ENCRYPTION_KEY TEXT, ERROR_MESSAGE TEXT, SHOW_IN_SETTINGS INTEGER NOT NULL, SOURCE_TAG TEXT, CONNECTION_TYPE INTEGER NOT NULL, CONNECTION_PARAMS TEXT, NEEDS_POST_PROCESSING INTEGER NOT NULL, SUPPORTS_RESUME INTEGER NOT NULL, NEXT_RETRY_TIME INTEGER NOT NULL, POST_PROCESSOR_TAG TEXT, INITIALIZATION_VECTOR TEXT )");
                    } else {
                        String tag = TAG;
                        FileLogger.logInfoMessages(tag, "Database not open");
                    }
                } else if (db.isOpen()) {
                    // UNIQUE(_key,_type) makes a plain insert of a second row with the same key
                    // and type fail; insertWithOnConflict2 lets the caller pick another outcome.
                    db.execSQL("CREATE TABLE IF NOT EXISTS launcherui (_id INTEGER PRIMARY KEY AUTOINCREMENT, _key TEXT, _type TEXT, _name TEXT, _dynamicIcon TEXT, _badgeText TEXT, _isEnabled INTEGER, _isRemoved INTEGER, _isConfigured INTEGER, _addedToHome INTEGER, _isDefForLaunch INTEGER, _displayOrder INTEGER,  UNIQUE(_key,_type))");
                } else {
                    String tag = TAG;
                    FileLogger.logInfoMessages(tag, "Database not open");
                }
            }
            // Marks the transaction for commit only after the whole loop finished; jumping to the
            // catch skips this, so endTransaction rolls back every table created so far.
            db.setTransactionSuccessful();
        } catch (Exception exception) {
            // The exception is logged and not rethrown, so the caller sees a normal return even
            // when the schema was rolled back.
            FileLogger.logErrorWithDetails(TAG, exception, "Error in creating database");
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Runs when the stored version is below the constructor's 7. Start and end go to both the info
     * log and the upgrade log, and, as in onCreate, all steps share one transaction.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String tag = TAG;
        FileLogger.logInfoMessages(tag, "upgrading database " + db.getVersion());
        FileLogger.logUpgrade(tag, "upgrading database " + db.getVersion());
        try {
            try {
                db.beginTransaction();
                // Replays only the steps after the stored version. Example: oldVersion 4 and
                // newVersion 7 run counters 5, 6 and 7, creating history, app_analytics_events and
                // exactAlarms; oldVersion 3 and newVersion 4 run counter 4, which matches no
                // branch and changes nothing. The loop starts above oldVersion, so the version 1
                // launcherui step exists only in onCreate.
                for (int newVersionCounter = oldVersion + 1; newVersionCounter <= newVersion; newVersionCounter++) {
                    if (newVersionCounter != 2) {
                        if (newVersionCounter != 3) {
                            if (newVersionCounter != 5) {
                                if (newVersionCounter != 6) {
                                    if (newVersionCounter == 7) {
                                        if (db.isOpen()) {
                                            db.execSQL("CREATE TABLE IF NOT EXISTS exactAlarms (_id INTEGER PRIMARY KEY AUTOINCREMENT, actionName TEXT, startTime INTEGER, handlerClassName TEXT, extras TEXT, data TEXT, alarmType INTEGER, isAbsolute INTEGER )");
                                            String logTag = TAG;
                                            FileLogger.logUpgrade(logTag, "CREATE Alarm table sql executed");
                                        } else {
                                            String logTag = TAG;
                                            FileLogger.logErrorMessages(logTag, "Database not open while upgrading for version " + newVersionCounter);
                                            FileLogger.logUpgrade(logTag, "Database not open while upgrading for version " + newVersionCounter);
                                        }
                                    }
                                } else if (db.isOpen()) {
                                    db.execSQL("CREATE TABLE IF NOT EXISTS app_analytics_events ( _id INTEGER PRIMARY KEY AUTOINCREMENT, epoch_time INT NOT NULL, name TEXT NOT NULL, count INT DEFAULT 0, sum REAL DEFAULT 0, segmentation TEXT, component_id TEXT NOT NULL);");
                                    String logTag = TAG;
                                    FileLogger.logUpgrade(logTag, "CREATE AAE sql executed");
                                } else {
                                    String logTag = TAG;
                                    FileLogger.logErrorMessages(logTag, "Database not open while upgrading for version " + newVersionCounter);
                                    FileLogger.logUpgrade(logTag, "Database not open while upgrading for version " + newVersionCounter);
                                }
                            } else if (db.isOpen()) {
                                db.execSQL("CREATE TABLE IF NOT EXISTS history (history_order INTEGER, value_hash TEXT, validation_key TEXT, version_hash INTEGER )");
                                String logTag = TAG;
                                FileLogger.logUpgrade(logTag, "CREATE PCE History sql executed");
                            } else {
                                String logTag = TAG;
                                FileLogger.logErrorMessages(logTag, "Database not open while upgrading for version " + newVersionCounter);
                                FileLogger.logUpgrade(logTag, "Database not open while upgrading for version " + newVersionCounter);
                            }
                        } else if (db.isOpen()) {
                            db.execSQL("CREATE TABLE IF NOT EXISTS notifications (_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT, appID TEXT, appName TEXT, notificationText TEXT, isInstalled INTEGER, displayOrder INTEGER  )");
                            String logTag = TAG;
                            FileLogger.logUpgrade(logTag, "CREATE Notifications sql executed");
                        } else {
                            String logTag = TAG;
                            FileLogger.logErrorMessages(logTag, "Database not open while upgrading for version " + newVersionCounter);
                            FileLogger.logUpgrade(logTag, "Database not open while upgrading for version " + newVersionCounter);
                        }
                    } else if (db.isOpen()) {
                        db.execSQL("CREATE TABLE IF NOT EXISTS downloads ( _id INTEGER PRIMARY KEY AUTOINCREMENT, URL TEXT NOT NULL, FILE_PATH TEXT NOT NULL, STATE INTEGER NOT NULL, SCHEDULED_TIME INTEGER NOT NULL, WIFI_ONLY INTEGER NOT NULL, DISALLOW_ON_ROAMING INTEGER NOT NULL, TOTAL_BYTES INTEGER NOT NULL, COMPLETED_BYTES INTEGER, DISPLAY_NAME TEXT, RESOURCE_ICON INTEGER, ENCRYPT_WHILE_DOWNLOADING INTEGER NOT NULL, RETRY_COUNT INTEGER NOT NULL, ENCRYPTION_KEY TEXT, ERROR_MESSAGE TEXT, SHOW_IN_SETTINGS INTEGER NOT NULL, SOURCE_TAG TEXT, CONNECTION_TYPE INTEGER NOT NULL, CONNECTION_PARAMS TEXT, NEEDS_POST_PROCESSING INTEGER NOT NULL, SUPPORTS_RESUME INTEGER NOT NULL, NEXT_RETRY_TIME INTEGER NOT NULL, POST_PROCESSOR_TAG TEXT, INITIALIZATION_VECTOR TEXT )");
                        String logTag = TAG;
                        FileLogger.logUpgrade(logTag, "CREATE_DOWNLOADS sql executed");
                    } else {
                        String logTag = TAG;
                        FileLogger.logErrorMessages(logTag, "Database not open while upgrading for version " + newVersionCounter);
                        FileLogger.logUpgrade(logTag, "Database not open while upgrading for version " + newVersionCounter);
                    }
                }
                // Reached only if every step ran without throwing; otherwise endTransaction below
                // rolls back all tables added in this upgrade.
                db.setTransactionSuccessful();
            } catch (Exception e) {
                String logTag = TAG;
                FileLogger.logError(logTag, e);
                FileLogger.logUpgradeWithThrowable(logTag, "Exception while Upgrading", e);
            }
        } finally {
            // Runs on both paths so the transaction begun above is always closed; without it the
            // handle would stay inside an open transaction.
            db.endTransaction();
        }
        String logTag = TAG;
        FileLogger.logInfoMessages(logTag, "upgrading container database finished" + db.getVersion());
        FileLogger.logUpgrade(logTag, "upgrading container database finished" + db.getVersion());
    }
}
