/*
 * Moves stored data from a legacy encryption format to the current one and performs related
 * one-off database updates. isSqlCipherMigrationRequired decides from a persisted
 * "MigrationStatus" marker and from whether the stored MaasRootId decrypts;
 * migrateDataFor356To400Migration then re-encrypts rows of three tables inside one transaction and
 * rewrites policy and action files under a backup-and-revert scheme. Old values are read with the
 * instance's 16-byte cipherKey through CryptoUtils.decryptWithKey and written back with
 * CryptoUtils.encrypt. The marker is set to "1" only when both the database and file parts
 * succeed. migrateMediaFromFilesFolder, convertTimesToUtc and updateMediaTagsData are separate
 * steps, the last two each in their own transaction.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.Dao.provider.OldCorporateMediaProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * Responsible for migrating data from the 3.5.6 format to the 4.0.0 format
 */
public class DataMigrator {
    private static final String TAG = "cp3";

    // 16-byte key of the legacy encryption
    private final byte[] cipherKey = new byte[16];

    /**
     * Created eagerly at class load and, with the private constructor, the only instance, so every
     * caller shares the same cipherKey.
     */
    private static DataMigrator instance = new DataMigrator();

    private DataMigrator() {
        //no op
    }

    public static DataMigrator getInstance(){
        return instance;
    }

    /**
     * Checks if policy MaasRootId is in new format and decrypt-able or not
     *
     * @param settingsManager the settings store holding the MaasRootId
     * @return - If new format is there (or no id is stored) then migration is not required
     */
    private boolean checkMaasRootId(SettingsStore settingsManager) {
        // The raw stored string is passed straight to CryptoUtils.decrypt, so the test is whether
        // that stored form decrypts under the current scheme.
        String maasRootId = settingsManager.getRawValue("MaasRootId");
        // A missing or empty id returns true: there is nothing to validate, so no migration is
        // required.
        if (DeviceUtils2.isNotEmpty(maasRootId)) {
            try {
                //first check maas root id decrypt is working fine
                String rootId = CryptoUtils.decrypt(maasRootId);
                int rootIdSize = rootId.length();
                // Only a decrypted value of exactly two characters counts as valid; a successful
                // decrypt of any other length falls through to the false at the end, the same as a
                // failure.
                if (rootIdSize == 2) {
                    return true;
                }
            } catch (Exception e) {
                // A decryption failure returns false, which isSqlCipherMigrationRequired treats as
                // migration required.
                String[] valuesArray = new String[1];
                valuesArray[0] = "Error decrypting maas root id value so lets migrade data";
                FileLogger.logErrorMessages(TAG, valuesArray);
                return false;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Checks if migration is required or not by validating MaasRootId, if migration required returns true else false
     */
    public boolean isSqlCipherMigrationRequired() {
        try {
            ControlApplication controlApplication = ControlApplication.getInstance();
            SettingsStore settingsManager = controlApplication.getSettingsManager().getSettingsStore();
            String migrationStatus = settingsManager.getValue("MigrationStatus");
            //check if migration is already tried
            if (DeviceUtils2.isNotEmpty(migrationStatus)) {
                //migration status value is 1 means we have already tried migration once so no need to do further checks
                if (migrationStatus.equals("1")) {
                    FileLogger.logInfoMessages(TAG, "No need of migration we have already tried once");
                    return false;
                }
            }

            //Try to decrypt maas root id
            boolean isMaasRootIdSet = checkMaasRootId(settingsManager);
            if (isMaasRootIdSet) {
                FileLogger.logInfoMessages(TAG, "No need of migration we are able to decrypt maas root id");
                // The marker is written here too, so later calls return false at the first check
                // without decrypting again.
                settingsManager.putValue("MigrationStatus", "1");
                return false;
            }
            FileLogger.logWarningMessages(TAG, "Not able to validate maas root id so trying to migrate data");
            FileLogger.logUpgrade(TAG, "Not able to validate maas root id so trying to migrate data");
            // Reaching this line means the id was present but did not validate, so the caller
            // should migrate.
            return true;
        } catch (Exception e) {
            // Any exception, for example from reading the settings store, also leads to true, so
            // an unknown state is treated as needing migration.
            FileLogger.logError(TAG, e);
            FileLogger.logErrorWithDetails(TAG, e, "Exception while checking isSqlCipherMigrationRequired");
        }
        //if some exception comes then try to migrate data
        return true;
    }

    public void migrateDataFor356To400Migration() {
        FileLogger.logInfoMessages(TAG, "Entered migrateDataFor356To400Migration");
        FileLogger.logUpgrade(TAG, "Entered migrateDataFor356To400Migration");
        // Both parts run regardless of each other; file migration is attempted even if the
        // databases failed. On any failure the marker is not written, so the next check reports
        // migration required again unless the root id now decrypts.
        boolean isDatabaseMigrationSuccess = migrateDatabases();
        boolean isFileMigrationSuccess = migrateFiles();

        if (isDatabaseMigrationSuccess && isFileMigrationSuccess) {
            ControlApplication controlApplication = ControlApplication.getInstance();
            SettingsStore settingsManager = controlApplication.getSettingsManager().getSettingsStore();
            settingsManager.putValue("MigrationStatus", "1");
            FileLogger.logInfoMessages(TAG, "Migration successful. Migration status set to 1");
            FileLogger.logUpgrade(TAG, "Migration successful. Migration status set to 1");
        } else {
            FileLogger.logErrorMessages(TAG, "Migration failed " + isDatabaseMigrationSuccess, " " + isFileMigrationSuccess);
            FileLogger.logUpgrade(TAG, "Migration failed " + isDatabaseMigrationSuccess + " " + isFileMigrationSuccess);
        }
    }

    /**
     * For each enterprise app and document rule whose file exists, copies it into apps/ or docs/
     * under filesDir, points the rule at the new path and deletes the old file. The copy source is
     * filesDir plus the file's name, not the directory of localPath: a localPath ending in a.apk
     * copies filesDir/a.apk to filesDir/apps/a.apk.
     */
    public void migrateMediaFromFilesFolder() {
        FileLogger.logInfoMessages(TAG, "About to Migrate files from files folder");
        FileLogger.logUpgrade(TAG, "About to Migrate files from files folder");
        ControlApplication controlApplication = ControlApplication.getInstance();
        File internalFilesDir = controlApplication.getFilesDir();

        RuleStore ruleDS = controlApplication.getSettingsManager().getRuleStore();

        List<StoreApp> entApps = ruleDS.getRulesFor("ANDROID_ENTERPRISE_APP");

        if (entApps != null && entApps.size() > 0) {
            File entAppsDir = new File(controlApplication.getFilesDir() + "/apps/");
            // Permissions are set only when the directory is created here; an existing directory
            // keeps whatever permissions it has.
            if (!entAppsDir.exists()) {
                entAppsDir.mkdirs();
                OldCorporateMediaProvider.setFilePermissions("775", entAppsDir.toString());
            }
            for (StoreApp entApp : entApps) {
                File que = new File(entApp.localPath);
                // Rules whose file is gone are skipped and keep their old path.
                if (que.exists()) {
                    String fileName = que.getName();
                    try {
                        //Copy media file to apps folder
                        copyFile(internalFilesDir, fileName, entAppsDir, fileName);
                        String newPath = entAppsDir + "/" + fileName;
                        //Update the rule with the new path
                        entApp.localPath = newPath;
                        //Change file permission
                        OldCorporateMediaProvider.setFilePermissions("604", newPath);
                        //Save rule to rulestore with updated path
                        ruleDS.saveRule(entApp);
                        // The old file is deleted only after the rule is saved; an exception at
                        // any earlier step is logged, leaves that file in place, and the loop
                        // moves on to the next rule.
                        que.delete();
                    } catch (Exception e) {
                        FileLogger.logWarningMessages(TAG, e.getMessage());
                    }
                }
            }
        } else {
            FileLogger.logDebugMessages(TAG, "No Enterprise Apps found for Migration.");
        }

        // Same steps as for apps, applied to DATA rules and the docs/ directory.
        List<StoreApp> entdocs = ruleDS.getRulesFor("DATA");
        if (entdocs != null && entdocs.size() > 0) {
            File entDocsDir = new File(controlApplication.getFilesDir() + "/docs/");
            if (!entDocsDir.exists()) {
                entDocsDir.mkdirs();
                //Add permission
                OldCorporateMediaProvider.setFilePermissions("775", entDocsDir.toString());
            }
            for (StoreApp doc : entdocs) {
                File que = new File(doc.localPath);
                if (que.exists()) {
                    String fileName = que.getName();
                    try {
                        //Copy media file to docs folder
                        copyFile(internalFilesDir, fileName, entDocsDir, fileName);
                        String newPath = entDocsDir + "/" + fileName;
                        //Update the rule with the new path
                        doc.localPath = newPath;
                        //Change file permission
                        OldCorporateMediaProvider.setFilePermissions("604", newPath);
                        //Save rule to rulestore with updated path
                        ruleDS.saveRule(doc);
                        que.delete();
                    } catch (Exception e) {
                        FileLogger.logWarningMessages(TAG, e.getMessage());
                    }
                }
            }
        } else {
            FileLogger.logDebugMessages(TAG, "No Enterprise Docs found for migration.");
        }
        FileLogger.logInfoMessages(TAG, "Returning from migrateMediaFromFilesFolder");
        FileLogger.logUpgrade(TAG, "Returning from migrateMediaFromFilesFolder");
    }

    /**
     * Migrates all the Databases
     *
     * @return true if the migration succeeded
     */
    private boolean migrateDatabases() {
        FileLogger.logInfoMessages(TAG, "Entered migrateDatabases");
        FileLogger.logUpgrade(TAG, "Entered migrateDatabases");
        // Stays false if there is no application instance or any exception escapes the three
        // helpers.
        boolean bRet = false;

        ControlApplication controlApplication = ControlApplication.getInstance();
        SQLiteDatabase sdb = null;
        try {
            if (controlApplication != null) {
                sdb = controlApplication.getSettingsManager().getStartupState().getLoginManager();
                // One transaction covers all three tables. Each helper catches errors per row, so
                // a single bad row does not roll anything back; only an exception escaping a
                // helper, such as from a query, skips setTransactionSuccessful.
                sdb.beginTransaction();

                // User Profile
                migrateUserProfileData(sdb);
                // Action Manager
                migrateActionData(sdb);
                // Enterprise media Data
                migrateMediaData(sdb);
                sdb.setTransactionSuccessful();

                bRet = true;
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception While Migrating Databases");
            FileLogger.logUpgradeWithThrowable(TAG, "Exception While Migrating Databases", e);
        } finally {
            if (sdb != null) {
                // endTransaction commits only if the transaction was marked successful; otherwise
                // every update made by the three helpers is rolled back.
                sdb.endTransaction();
            }
        }
        FileLogger.logInfoMessages(TAG, "Returning from migrateDatabases, bRet: " + bRet);
        FileLogger.logUpgrade(TAG, "Returning from migrateDatabases, bRet: " + bRet);
        return bRet;
    }

    /**
     * Migrate data present in all the files
     *
     * @return true if the migration succeeded
     */
    private boolean migrateFiles() {
        FileLogger.logInfoMessages(TAG, "Entered migrateFiles");
        FileLogger.logUpgrade(TAG, "Entered migrateFiles");

        // Starts true and turns false on the first file that throws.
        boolean bRet = true;
        ControlApplication controlApplication = ControlApplication.getInstance();
        ArrayList<String> backUpFiles = new ArrayList<>();
        File realDir = controlApplication.getFilesDir();
        if (realDir.exists() && realDir.isDirectory()) {
            // Get all files in this directory
            File[] fileNames = realDir.listFiles();
            for (File fileName : fileNames) {
                try {
                    String file = fileName.getName();
                    // Only policy files and names containing "action" are rewritten; all other
                    // files in filesDir are left alone.
                    if (isMigratableFile(file)) {

                        // create backup first
                        String backUpFileName = file + "_bkp";
                        // The backup sits beside the original with "_bkp" appended, for example
                        // "policy.xml" becomes "policy.xml_bkp".
                        copyFile(realDir, file, realDir, backUpFileName);

                        FileLogger.logInfoMessages(TAG, "Migrating file ", file);
                        FileLogger.logUpgrade(TAG, "Migrating file " + file);
                        // The file is decrypted with the legacy key and written back through
                        // EncryptedFileIO.write. The backup name is recorded only after this
                        // returns, so the revert list holds just the files already rewritten.
                        EncryptedFileIO.write(file, EncryptedFileIO.readWithKey(file, cipherKey));
                        backUpFiles.add(backUpFileName);
                    }
                } catch (Exception e) {
                    FileLogger.logWarningWithDetails(TAG, e, "Error migrating File");
                    FileLogger.logUpgradeWithThrowable(TAG, "Error migrating File", e);
                    //revert all the changes
                    revertFilesFromBackup(controlApplication, backUpFiles);
                    bRet = false;
                    break;
                }
            }
            // Backups are removed only after every file succeeded; a backup that cannot be deleted
            // is only logged and stays on disk.
            if (bRet) {
                // delete all the backUp files
                for (String backUp : backUpFiles) {
                    String bakFileName = controlApplication.getFilesDir() + "/" + backUp;
                    File bak = new File(bakFileName);
                    if (bak.exists()) {
                        boolean deleted = bak.delete();
                        if (!deleted) {
                            FileLogger.logWarningMessages(TAG, "Error deleting back up file ", backUp);
                            FileLogger.logUpgrade(TAG, "Error deleting back up file " + backUp);
                        }
                    }
                }
            }
        }

        FileLogger.logInfoMessages(TAG, "Returning from migrateFiles, bRet: " + bRet);
        FileLogger.logUpgrade(TAG, "Returning from migrateFiles, bRet: " + bRet);
        return bRet;
    }

    /**
     * Restores each original by deleting its rewritten version and renaming the backup over it.
     * The original name comes from removing "_bkp" from the backup name, so "policy.xml_bkp" maps
     * back to "policy.xml"; every occurrence of "_bkp" is removed.
     */
    private void revertFilesFromBackup(ControlApplication controlApplication, List<String> files) {
        FileLogger.logInfoMessages(TAG, "Entering revertFilesFromBackup");
        FileLogger.logUpgrade(TAG, "Entering revertFilesFromBackup");
        try {
            for (String file : files) {
                //backup file path
                String bakFileName = controlApplication.getFilesDir() + "/" + file;
                //Now rename Backup file to local file
                String orgFileName = file.replace("_bkp", "");
                //Original file path
                String localBakFile = controlApplication.getFilesDir() + "/" + orgFileName;
                File bak = new File(bakFileName);
                File dest = new File(localBakFile);

                //File renaming
                if (bak.exists() && dest.exists()) {
                    //Cannot rename file if destination file exists. So we first need to delete destination file
                    boolean deleted = dest.delete();
                    // A failed delete is only logged; the rename is still attempted below and
                    // fails if the destination is still present.
                    if (!deleted) {
                        FileLogger.logErrorMessages(TAG, "Error deleting file during backup ", localBakFile);
                        FileLogger.logUpgrade(TAG, "Error deleting file during backup " + localBakFile);
                    }
                    // Rename back-up file
                    if (bak.exists() && !bak.renameTo(dest)) {
                        FileLogger.logErrorMessages(TAG, "Error renaming file during backup " + bakFileName + " " + localBakFile);
                        FileLogger.logUpgrade(TAG, "Error renaming file during backup " + bakFileName + " " + localBakFile);
                    }
                }

            }
        } catch (Exception e) {
            // An exception stops restoring the remaining files; it is logged and not passed to
            // migrateFiles, which still returns false.
            FileLogger.logError(TAG, e);
            FileLogger.logUpgradeWithThrowable(TAG, "Exception while revertFilesFromBackup", e);
        }
        FileLogger.logInfoMessages(TAG, "Returning from revertFilesFromBackup");
        FileLogger.logUpgrade(TAG, "Returning from revertFilesFromBackup");
    }

    /**
     * Copies source file to destination
     *
     * @param src          source directory
     * @param fileName     name of the source file
     * @param dest         destination directory
     * @param destFileName name of the destination file
     */
    private void copyFile(File src, String fileName, File dest, String destFileName) {
        try {
            // Paths are built by joining the directory and name with "/", so the name must not
            // carry its own directory.
            String destinationPath = dest + "/" + destFileName;
            String sourcePath = src + "/" + fileName;
            File fSource = new File(sourcePath);
            File fDestination = new File(destinationPath);
            InputStream in = new FileInputStream(fSource);
            OutputStream out = new FileOutputStream(fDestination);
            byte[] buf = new byte[1024];
            int len;
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
        } catch (FileNotFoundException ex) {
            FileLogger.logErrorMessages(TAG, "in the specified directory.");
            System.exit(0);
        } catch (IOException e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * check if a file is migratable
     *
     * @param fileName name of the file
     * @return true/ false
     */
    private boolean isMigratableFile(String fileName) {
        // Matches file names PolicyManager recognises as policy files, or any name containing
        // "action" anywhere, so "transaction.log" would also match.
        if (PolicyManager.getInstance().isPolicyFileName(fileName)
                || fileName.contains("action")) {
            return true;
        }
        return false;
    }

    /**
     * Migrate user profile DB
     *
     * @param sdb the database to migrate
     */
    private void migrateUserProfileData(SQLiteDatabase sdb) {
        FileLogger.logInfoMessages(TAG, "Migrating user profile data");
        FileLogger.logUpgrade(TAG, "Migrating user profile data");
        // Each row's value is decrypted with the legacy key, re-encrypted and written back by its
        // key. Rows with an empty key or an empty re-encrypted value are not updated, and a row
        // that throws is logged and keeps its old value.
        Cursor userProfileRows = sdb.rawQuery("select key,value from userprofile", null);
        if ((userProfileRows != null) && (userProfileRows.getCount() > 0)) {
            userProfileRows.moveToFirst();
            // moveToFirst followed by isAfterLast walks every row once; the count check above
            // skips empty tables.
            while (!userProfileRows.isAfterLast()) {
                try {
                    String name = userProfileRows.getString(0);
                    String encValue = userProfileRows.getString(1);
                    String value = CryptoUtils.decryptWithKey(encValue, this.cipherKey);
                    String enValue2 = CryptoUtils.encrypt(value);

                    if (DeviceUtils2.isNotEmpty(name) && DeviceUtils2.isNotEmpty(enValue2)) {
                        String where = " key = ?";
                        String[] condVal = new String[]{name};

                        ContentValues userProfileContentValues = new ContentValues();
                        userProfileContentValues.put("value", enValue2);
                        // Update user profile Table
                        sdb.update("userprofile", userProfileContentValues, where,
                                condVal);
                    }
                } catch (Exception e) {
                    String[] valuesArray = new String[1];
                    valuesArray[0] = e.getMessage();
                    FileLogger.logErrorMessages(TAG, valuesArray);
                    FileLogger.logUpgrade(TAG, "Exception while Migrating UserProfile " + e.getMessage() + " for an element");
                }
                userProfileRows.moveToNext();
            }
        }

        // The cursor is closed even when no rows were found.
        if (userProfileRows != null) {
            userProfileRows.close();
        }
        FileLogger.logInfoMessages(TAG, "Migration of user profile data completed.");
        FileLogger.logUpgrade(TAG, "Migration of user profile data completed.");
    }

    /**
     * Migrate action manager data
     *
     * @param sdb the database to migrate
     */
    private void migrateActionData(SQLiteDatabase sdb) {
        FileLogger.logInfoMessages(TAG, "Migrating action data");
        FileLogger.logUpgrade(TAG, "Migrating action data");
        // The second column is aliased as value, but it is read by position, so the alias has no
        // effect on the update of action_data.
        Cursor actionRows = sdb.rawQuery("select action_id, action_data value from action", null);
        if ((actionRows != null) && (actionRows.getCount() > 0)) {
            actionRows.moveToFirst();
            while (!actionRows.isAfterLast()) {
                try {
                    String actionId = actionRows.getString(0);
                    String actionData = actionRows.getString(1);
                    // Decrypt with the legacy key and re-encrypt
                    actionData = CryptoUtils.encrypt(CryptoUtils.decryptWithKey(actionData, this.cipherKey));
                    // Update action Table
                    String where = "action_id = ?";
                    String[] condVal = new String[]{actionId};

                    ContentValues values = new ContentValues();
                    values.put("action_data", actionData);
                    // Rows are matched by action_id; a failing row is logged and left with its old
                    // data while the loop continues.
                    sdb.update("action", values, where, condVal);
                } catch (Exception e) {
                    String[] valuesArray = new String[1];
                    valuesArray[0] = e.getMessage();
                    FileLogger.logErrorMessages(TAG, valuesArray);
                    FileLogger.logUpgrade(TAG, "Exception while Migrating ActionData " + e.getMessage() + " for an element");
                }
                actionRows.moveToNext();
            }
        }
        if (actionRows != null) {
            actionRows.close();
        }
        FileLogger.logInfoMessages(TAG, "Migration of action data completed.");
        FileLogger.logUpgrade(TAG, "Migration of action data completed.");
    }

    private void migrateMediaData(SQLiteDatabase sdb) {
        FileLogger.logInfoMessages(TAG, "Migrating media data");
        FileLogger.logUpgrade(TAG, "Migrating media data");
        // All three columns of a row are decrypted before any is written, so if one fails the row
        // keeps all three old values rather than a mix of old and new.
        Cursor packageRows = sdb.rawQuery("select _id, _enckey, _username,_password"
                + " from media ", null);
        if ((packageRows != null) && (packageRows.getCount() > 0)) {
            packageRows.moveToFirst();
            while (!packageRows.isAfterLast()) {
                try {
                    String _id = packageRows.getString(0);

                    String encKey = packageRows.getString(1);
                    String encUserName = packageRows.getString(2);
                    String encPassword = packageRows.getString(3);

                    String clearEnckey = CryptoUtils.decryptWithKey(encKey, this.cipherKey);
                    String clearUserName = CryptoUtils.decryptWithKey(encUserName, this.cipherKey);
                    String clearPassword = CryptoUtils.decryptWithKey(encPassword, this.cipherKey);

                    String newEncKey = CryptoUtils.encrypt(clearEnckey);
                    String newEncUserName = CryptoUtils.encrypt(clearUserName);
                    String newEncPassword = CryptoUtils.encrypt(clearPassword);

                    String where = "_id = ?";
                    String[] condVal = new String[]{_id};

                    ContentValues rulesContentValues1 = new ContentValues();
                    rulesContentValues1.put("_enckey", newEncKey);
                    rulesContentValues1.put("_username", newEncUserName);
                    rulesContentValues1.put("_password", newEncPassword);
                    // Update media Table
                    sdb.update("media", rulesContentValues1, where, condVal);
                } catch (Exception e) {
                    String[] valuesArray = new String[1];
                    valuesArray[0] = e.getMessage();
                    FileLogger.logErrorMessages(TAG, valuesArray);
                    FileLogger.logUpgrade(TAG, "Exception while Migrating MediaData " + e.getMessage() + " for an element");
                }
                packageRows.moveToNext();
            }
        }
        if (packageRows != null) {
            packageRows.close();
        }
        FileLogger.logInfoMessages(TAG, "Migration of media data completed.");
        FileLogger.logUpgrade(TAG, "Migration of media data completed.");
    }

    /**
     * SQLite's DATETIME(value, 'utc') treats the stored time as local and converts it to UTC, so
     * with a local offset of plus two hours 10:00 becomes 08:00. The shift is applied every time
     * this runs. Both tables change in one transaction, so an error in either statement leaves
     * both unchanged.
     */
    public void convertTimesToUtc() {
        ControlApplication controlApplication = ControlApplication.getInstance();
        SQLiteDatabase sdb = null;
        try {
            if (controlApplication != null) {
                sdb = controlApplication.getSettingsManager().getStartupState().getLoginManager();
                sdb.beginTransaction();

                sdb.execSQL("UPDATE mobilecounter SET starttime = DATETIME(starttime, 'utc')");
                sdb.execSQL("UPDATE datausage SET starttime = DATETIME(starttime, 'utc'), endtime = DATETIME(endtime, 'utc')");

                sdb.setTransactionSuccessful();
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            if (sdb != null)
                sdb.endTransaction();
        }
    }

    /**
     * Relabels the TAG_FAV rows as USER and the TAG_NEW rows as SYSTEM, then adds an "Others"
     * SYSTEM tag for each DATA rule's media id. Everything runs in one transaction, so any
     * exception, including one from the rules lookup or the loop, also rolls back the two relabel
     * updates.
     */
    public void updateMediaTagsData() {
        FileLogger.logInfoMessages(TAG, "Entering updateMediaTagsData");
        FileLogger.logUpgrade(TAG, "Entering updateMediaTagsData");
        ControlApplication controlApplication = ControlApplication.getInstance();
        SQLiteDatabase sdb = null;
        try {
            if (controlApplication != null) {
                sdb = controlApplication.getSettingsManager().getStartupState().getLoginManager();
                sdb.beginTransaction();
                //update tags to change tagType value for existing entries
                ContentValues values = new ContentValues();
                values.put("tagType", "USER");
                sdb.update("mediatags", values, "tagName = ?", new String[]{
                        "TAG_FAV"
                });

                values = new ContentValues();
                values.put("tagType", "SYSTEM");
                sdb.update("mediatags", values, "tagName = ?", new String[]{
                        "TAG_NEW"
                });

                //Add others tag to existing files
                RuleStore ruleDS = controlApplication.getSettingsManager().getRuleStore();
                List<StoreApp> entdocs = ruleDS.getRulesFor("DATA");
                // One insert per document rule, keyed by the rule's identifier as mediaId.
                for (StoreApp doc : entdocs) {
                    values = new ContentValues();
                    values.put("mediaId", doc.identifier);
                    values.put("tagName", "Others");
                    values.put("tagType", "SYSTEM");

                    sdb.insert("mediatags", null, values);
                }
                sdb.setTransactionSuccessful();
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            if (sdb != null)
                sdb.endTransaction();
        }
        FileLogger.logInfoMessages(TAG, "Returning from updateMediaTagsData");
        FileLogger.logUpgrade(TAG, "Returning from updateMediaTagsData");
    }
}
