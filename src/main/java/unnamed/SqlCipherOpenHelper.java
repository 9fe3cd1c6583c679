package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.zetetic.database.sqlcipher.SQLiteConnection;
import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook;

/**
 * Handles migrating and opening databases in SQLCipher 4.x
 */
public abstract class SqlCipherOpenHelper extends BaseSqlCipherOpenHelper {

    private static final String TAG = "ww5";

    /**
     * Process-wide cache of per-database upgrade flags, mirrored in the "SQLCipher4X" preferences.
     * Read and written only inside the class-synchronized static methods.
     */
    private static HashMap<String,Boolean> upgradedDatabases;

    private final Context context;
    private final String databaseName;
    private final SQLiteDatabase.CursorFactory cursorFactory;
    private final int version;


    /**
     * Passed to the base class; runs before and after each connection is keyed.
     */
    private static class SqlCipherHook implements SQLiteDatabaseHook {
        private final Context context;
        private final String databaseName;

        public SqlCipherHook(Context context, String databaseName) {
            this.context = context;
            this.databaseName = databaseName;
        }

        @Override
        public void preKey(SQLiteConnection database) {
            // Set the KDF iteration count and turn off memory security before keying
            database.executeRaw("PRAGMA cipher_default_kdf_iter = '4000';", null, null);
            database.executeRaw("PRAGMA cipher_memory_security = OFF;", null, null);
        }

        @Override
        public void postKey(SQLiteConnection database) {
            // Run upgrade logic post-key
            boolean upgradeSucceeded = false;

            // The aborted-migration cleanup runs even when the database is already marked
            // upgraded. Deleting a leftover file forces the migration to run again.
            boolean alreadyUpgraded = isDatabaseUpgraded(context, databaseName);
            boolean removedAbortedUpgrade = removeAbortedMigration(context, databaseName);
            if ( removedAbortedUpgrade || !alreadyUpgraded) {
                Logger2.logInfoMessages(TAG, "postKey performing SQLCipher upgrade for db=", databaseName);

                try {
                    String result = database.executeForString("PRAGMA cipher_migrate;", null, null);
                    Logger2.logInfoMessages(TAG, "DB upgrade result = " + result + " for db = " + databaseName);
                    Logger2.logXEntry(TAG, "DB upgrade result = " + result + " for db = " + databaseName);
                    // Only a result of "0" counts as success. Any other value or an exception
                    // leaves the database unmarked, so the next keyed connection tries again.
                    upgradeSucceeded = "0".equals(result);
                } catch (Exception ex) {
                    Logger2.logErrorWithDetails(TAG, ex, "Exception running upgrade on " + databaseName);
                }
            }

            if (upgradeSucceeded) {
                markUpgraded(context, databaseName);
            }
        }
    }


    public SqlCipherOpenHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory cursorFactory, int version) {
        // The hook gets its own copy of the context and name because it is static and built before
        // these fields are assigned.
        super(context, databaseName, cursorFactory, version, new SqlCipherHook(context, databaseName));
        this.databaseName = databaseName;
        this.context = context;
        this.cursorFactory = cursorFactory;
        this.version = version;
        // Fills the shared map only on the first construction in the process; later calls keep the
        // existing map.
        loadUpgradeState(context);
    }

    /**
     * Delete SQLCipher migration (-migrated) files left by other processes when they are aborted
     * @param context the context
     * @param databaseName database name
     * @return true if there was a migration file that was deleted
     */
    private static boolean removeAbortedMigration(Context context, String databaseName) {
        // Looks for the database path plus "-migrated". Returns true only when that file existed
        // and the delete succeeded.
        try {
            File f = context.getDatabasePath(databaseName);
            if(f != null) {
                File migrationFile = new File(f.getAbsoluteFile() + "-migrated");
                if ( migrationFile.exists() ) {
                    boolean deleted = migrationFile.delete();
                    Logger2.logInfoMessages(TAG, "Deleting aborted SQLCipher migration file: " + migrationFile + " result=" + deleted);
                    return deleted;
                }
            }else {
                Logger2.logErrorMessages(TAG, "getDatabasePath for db=", databaseName, " was null");
            }
        } catch(Exception e){
            Logger2.logErrorWithDetails(TAG, e, "Could not check for aborted SQLCipher migration files on " , databaseName);
        }
        return false;

    }

    private static synchronized boolean isDatabaseUpgraded(Context context, String databaseName) {
        // If database has been successfully upgraded in this process, return it from hash map
        // Otherwise check if the database exists yet, if it doesn't then it is fresh and we don't need to
        // upgrade. If it does exist and shared preferences say it hasn't been upgraded then re-attempt the upgrade.
        Boolean upgraded = upgradedDatabases.get(databaseName);
        // Only a cached true returns directly; false or absent falls through to the file check.
        if (upgraded != null  && !upgraded.equals(Boolean.FALSE)) {
            return upgraded;
        }

        File dbFile = context.getDatabasePath(databaseName);
        // An existing file not yet marked upgraded must be migrated.
        if (dbFile.exists()) {
            return false;
        }

        // Since the database doesn't exist yet, we don't need to run the migration for SQLCipher 4.x so mark it
        // as upgraded to skip the logic
        Logger2.logInfoMessages(TAG, "DB doesn't exist so marking as already upgraded: ", databaseName);
        markUpgraded(context, databaseName);
        return true;
    }

    /**
     * Loads the state of past upgrades into the static hashmap
     * @param context the context
     */
    private static synchronized void loadUpgradeState(Context context) {
        if (upgradedDatabases == null) {
            upgradedDatabases = new HashMap<>();
            SharedPreferences preferences = context.getSharedPreferences("SQLCipher4X", Context.MODE_PRIVATE);
            Map<String, ?> pair = preferences.getAll();
            for (String dbName : pair.keySet()) {
                // Each stored value is cast to Boolean. markUpgraded only ever writes true.
                Boolean value = (Boolean) pair.get(dbName);
                upgradedDatabases.put(dbName, value);
            }
        }
    }

    private void logTiming(String tag, long before) {
        long totalms = System.currentTimeMillis() - before;
        Logger2.logInfoMessages(TAG, "Timing: " + tag + " took " + totalms + "ms");
    }

    private static synchronized void markUpgraded(Context context, String databaseName) {
        // Update shared preferences with the upgraded state
        SharedPreferences preferences = context.getSharedPreferences("SQLCipher4X", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the flag is on disk before the cache is updated.
        preferences.edit().putBoolean(databaseName, true).commit();

        // Update the static hashmap with the upgraded state
        upgradedDatabases.put(databaseName, true);
    }



    /**
     * Exports the unencrypted database at dbPath into a new database encrypted with the key and
     * replaces the old file with it.
     *
     * @param key the key
     * @return the version of the unencrypted database, or -1 if it could not be read
     */
    int migrateToSqlCipher(String dbPath, String key, File dbFile) {
        // Stays -1 only if opening the database or reading its version fails. A later failure
        // still returns the version that was read.
        int unencryptedDbVersion = -1;
        try {
            // Created beside the database so the rename below stays in one directory.
            File encryptedDbFile = File.createTempFile("encrypted", ".db", dbFile.getParentFile());
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
            unencryptedDbVersion = db.getVersion();

            // Attach the new encrypted db and export the data from the old db to it
            final String EXPORT_SQL = "ATTACH DATABASE '%s' as encrypted KEY '%s'";
            // Single quotes in the key are doubled for the SQL literal, e.g. ab'c becomes ab''c. A
            // null key becomes the text "null".
            db.rawExecSQL(String.format(EXPORT_SQL, encryptedDbFile.getAbsolutePath(), String.valueOf(key).replace("'", "''")));
            // Copies schema and data from the open database into the attached encrypted one.
            db.rawExecSQL("SELECT sqlcipher_export('encrypted')");
            db.rawExecSQL("DETACH DATABASE encrypted");

            // Closed before the file is deleted and replaced.
            db.close();

            // Delete old database and replace it with the new one
            dbFile.delete();
            encryptedDbFile.renameTo(dbFile);
            return unencryptedDbVersion;
        } catch (Exception e) {
            Logger2.logErrorWithDetails(TAG, e, "Error in migration DB to sqlcipher");
        }

        return unencryptedDbVersion;
    }

    /**
     * Migrates the database to SQLCipher with the given key, then opens it and creates or
     * upgrades its schema.
     * @param key the encryption key
     */
    synchronized public void upgradeToSqlCipher(String key) {
        SQLiteDatabase db = null;
        try {
            String dbPath = context.getDatabasePath(databaseName).getPath();

            final File unencryptedDatabase = new File(dbPath);

            long before = System.currentTimeMillis();

            int oldVersion = migrateToSqlCipher(dbPath, key, unencryptedDatabase);

            // Opens with the key only when the migration reported a version.
            if ( oldVersion >= 0 ) {
                // We unencrypted the database so open it
                db = SQLiteDatabase.openOrCreateDatabase(dbPath, key, cursorFactory, null);
            }

            int newVersion = this.version;

            // Version 0 means an empty database, so onCreate runs; otherwise onUpgrade runs. The
            // new version is set inside the same transaction, so a failure keeps the old version.
            if (oldVersion != newVersion) {
                db.beginTransaction();
                try {
                    if (oldVersion == 0) {
                        onCreate(db);
                    } else {
                        onUpgrade(db, oldVersion, newVersion);
                    }
                    db.setVersion(newVersion);
                    db.setTransactionSuccessful();
                } finally {
                    // Without setTransactionSuccessful, ending the transaction rolls back the
                    // schema work.
                    db.endTransaction();
                }
            }

            logTiming("Upgrading to SQL Cipher ", before);
        } catch(Exception e){
            Logger2.logErrorMessages(TAG, "Exception while upgrading Db using sql cipher" + e);
        }finally {
            if (db != null) {
                db.close();
            }
        }
    }
}
