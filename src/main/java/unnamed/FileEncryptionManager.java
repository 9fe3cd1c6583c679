/*
 * Stores policy-style files in app-private storage encrypted through CipherHelper, and on read
 * migrates any file whose key-store entry is not in library mode. readPolicyFile asks ProfileStore
 * for an ENCRYPTION_LIBRARY config; if there is none, migrateFile picks a legacy reader from
 * per-file settings flags, writes the decrypted text to a temp file, deletes the original and
 * renames the temp file over it. The per-file settings keys TIMESTAMP_, PADDING_ and ANDROID_ID_,
 * plus the key-store row, follow a file through delete and rename. The public writers and readers
 * are synchronized on the class, and because Java monitors are reentrant, migration can call
 * deleteEncryptedFile and renameEncryptedFile while readPolicyFile already holds the lock.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.function.Function;

public class FileEncryptionManager {
    private static final String TAG = "h65";

    /**
     * Treats a file as already migrated only when the key store holds a MAAS_FILE config for it
     * whose mode is ENCRYPTION_LIBRARY. A missing config counts as not encrypted and leads to
     * migration.
     */
    private static boolean isLibraryEncrypted(String decryptedName) {
        ControlApplication context = ControlApplication.getInstance();
        ProfileStore cipherStore = context.getSettingsManager().getEncryptionKeyDao();
        CipherConfig config = cipherStore.find(FileCategory.MAAS_FILE, decryptedName);
        return config != null && config.getMode() == CipherConfig.CipherMode.ENCRYPTION_LIBRARY;
    }

    /**
     * Reads the boolean setting "CBC_" + name, defaulting to false; a null or empty name returns
     * false without touching settings. Example: for "policies.xml" the key is "CBC_policies.xml".
     */
    public static boolean hasCbcFlag(String decryptedName) {
        if (TextUtils.isEmpty(decryptedName)) {
            return false;
        }
        String cbcName = "CBC_" + decryptedName;
        SettingsStore7 settings = ControlApplication.getInstance().getSettingsManager().getUserProfileDao();
        return settings.getBoolean(cbcName, false);
    }

    /**
     * Same lookup as hasCbcFlag, but under the "ANDROID_ID_" prefix.
     */
    private static boolean hasAndroidIdFlag(String decryptedName) {
        if (TextUtils.isEmpty(decryptedName)) {
            return false;
        }
        String flagName = "ANDROID_ID_" + decryptedName;
        SettingsStore7 settings = ControlApplication.getInstance().getSettingsManager().getUserProfileDao();
        return settings.getBoolean(flagName, false);
    }

    /**
     * The ANDROID_ID_ flag is checked before CBC_, so a file carrying both is read with the
     * device-id key rather than the uid key. With neither flag set, the ECB reader is used.
     */
    private static void migrateFile(String decryptedFileName) {
        ControlApplication context = ControlApplication.getInstance();
        if (hasAndroidIdFlag(decryptedFileName)) {
            migrateContents(decryptedFileName, FileEncryptionManager::readAndroidIdCeFile);
        } else if (hasCbcFlag(decryptedFileName)) {
            migrateContents(decryptedFileName, name -> {
                // The uid key is fetched inside the lambda, so it is computed only when
                // migrateContents applies this reader.
                String uidKey = DeviceCipherHelper.getInstance().getUidKey(context);
                return readCbcFile(name, uidKey);
            });
        } else {
            migrateContents(decryptedFileName, FileEncryptionManager::readEcbFile);
        }
    }

    /**
     * Migrates one file. The reader returns decrypted text, or an empty string on any read
     * failure, and that text is written under a temp name first so the original survives if the
     * write fails.
     */
    private static void migrateContents(String decryptedFileName, Function<String, String>
            reader) {
        ControlApplication context = ControlApplication.getInstance();

        String message = "Migrating to library encryption for: " + decryptedFileName;
        FileLogger.logInfoMessages(TAG, message);
        FileLogger.logUpgrade(TAG, message);
        String contents = reader.apply(decryptedFileName);
        // Empty contents, whether the file was empty or the reader caught an exception, leave the
        // original file and its settings untouched; the method only logs.
        if (!TextUtils.isEmpty(contents)) {
            String tempFileName = decryptedFileName + "._temp_migration";
            boolean isSaved = writeLibraryFile(tempFileName, contents);
            if (isSaved) {
                // The original is deleted before the rename, which clears its settings and
                // key-store row and frees the name. renameEncryptedFile can then carry the temp
                // file's entries over to the original name.
                deleteEncryptedFile(decryptedFileName);
                File newFile = context.getFileStreamPath(tempFileName);
                File oldFile = context.getFileStreamPath(decryptedFileName);
                // The arguments are (temp, original), so the temp file takes the original name and
                // callers keep using decryptedFileName.
                renameEncryptedFile(newFile, oldFile);
                message = "Migration successful to library encryption for: " + decryptedFileName;
                FileLogger.logInfoMessages(TAG, message);
                FileLogger.logUpgrade(TAG, "Migration successful for: " + decryptedFileName);
                // The evaluation time is stamped here just as after a normal write, but only for
                // the three recognised policy names.
                recordEvaluationTime(decryptedFileName);
            } else {
                message = "Error while migrating to library encryption for: " + decryptedFileName;
                FileLogger.logErrorMessages(TAG, message);
                FileLogger.logUpgrade(TAG, "Error while migrating to library encryption for: " +
                        decryptedFileName);
                // Removes the partial temp file and any settings or key row under the temp name.
                // The original stays unmigrated, so the next readPolicyFile call tries the
                // migration again.
                deleteEncryptedFile(tempFileName);
            }
        } else {
            message = "Empty data while migrating to library encryption for: " + decryptedFileName;
            FileLogger.logErrorMessages(TAG, message);
            FileLogger.logUpgrade(TAG, "Empty data while migrating to library encryption for: " +
                    decryptedFileName);
        }
    }

    /**
     * Decrypts a legacy CBC file. The key is derived with PBKDF2WithHmacSHA1 at 256 bits from the
     * given secret and the file's TIMESTAMP_ setting, the IV is a 16-byte zero-filled array, and
     * the PADDING_ setting supplies the padding length. Key and IV are Base64-encoded because
     * CipherConfig takes them as strings. Any failure, including a missing file, is logged and
     * yields an empty string.
     */
    private static String readCbcFile(String decryptedName, String uidKey) {
        String contents = "";
        FileLogger.logInfoMessages(TAG, "Reading CE file: ", decryptedName);
        try {
            ControlApplication context = ControlApplication.getInstance();
            FileInputStream inputStream = context.openFileInput(decryptedName);
            String timestampName = "TIMESTAMP_" + decryptedName;
            String orgIdAlgoName = "PBKDF2WithHmacSHA1";
            int keyLength = 256;
            String timestamp = context.getSettingsManager().getUserProfileDao().getValue(timestampName);
            byte[] key = DeviceCipherHelper.deriveKey(uidKey, timestamp, orgIdAlgoName, keyLength);
            String keyEncoded = android.util.Base64.encodeToString(key, android.util.Base64.DEFAULT);
            String ivEncoded = android.util.Base64.encodeToString(new byte[16], android.util.Base64
                    .DEFAULT);
            String paddingName = "PADDING_" + decryptedName;
            int paddingLength = context.getSettingsManager().getUserProfileDao().getInt(paddingName);
            CipherConfig config = new CipherConfig(keyEncoded, paddingLength, CipherConfig
                    .CipherMode.AES_256_CBC_PCKS7, ivEncoded);
            DecryptingInputStream2 decryptingStream = new DecryptingInputStream2(inputStream, true, config);
            contents = FileUtils3.readStream(decryptingStream);
        } catch (FileNotFoundException e) {
            FileLogger.logErrorMessages(TAG, "Error while reading cbc encrypted file - " +
                    decryptedName + " not found", e.getMessage());
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error while reading cbc encrypted file - "
                    + decryptedName);
        }
        return contents;
    }

    /**
     * Legacy ECB path: reads the whole file as text and passes it to CryptoUtils.decrypt. Errors
     * are logged and give an empty string.
     */
    private static String readEcbFile(String decryptedName) {
        String contents = "";
        FileLogger.logInfoMessages(TAG, "Reading ECB file: ", decryptedName);
        try {
            ControlApplication context = ControlApplication.getInstance();
            FileInputStream inputStream = context.openFileInput(decryptedName);
            contents = FileUtils3.readStream(inputStream);
            contents = CryptoUtils.decrypt(contents);
        } catch (FileNotFoundException e) {
            FileLogger.logErrorMessages(TAG, "Error while reading eb encrypted file - " +
                    decryptedName + " not found", e.getMessage());
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error while reading eb encrypted file - " +
                    decryptedName);
        }
        return contents;
    }

    /**
     * Uses the same CBC decryption as readCbcFile, with the key from getAndroidIdKey(context, 1)
     * in place of the uid key.
     */
    private static String readAndroidIdCeFile(String decryptedName) {
        FileLogger.logInfoMessages(TAG, "Reading Android ID CE file: ", decryptedName);
        ControlApplication context = ControlApplication.getInstance();
        String androidId = DeviceCipherHelper.getInstance().getAndroidIdKey(context, 1);
        return readCbcFile(decryptedName, androidId);
    }

    /**
     * Writes contents through the library cipher and, on success, stamps the evaluation time. A
     * null or empty name returns false without writing. Null contents make getBytes throw inside
     * writeLibraryFile, where the exception is caught and reported as false.
     */
    public synchronized static boolean writeEncryptedFile(String decryptedName, String
            contents) {
        boolean isSaved = false;
        if (!TextUtils.isEmpty(decryptedName)) {
            isSaved = writeAndRecord(decryptedName, contents);
        }
        return isSaved;
    }

    private static boolean writeAndRecord(String decryptedName, String contents) {
        boolean isSaved = writeLibraryFile(decryptedName, contents);
        if (isSaved) {
            recordEvaluationTime(decryptedName);
        }
        return isSaved;
    }

    /**
     * Only three exact, case-sensitive names map to a settings key; any other name is ignored.
     * Example: "policies.xml" stores the current epoch milliseconds under
     * "mdm_hash_evaluation_time".
     */
    private static void recordEvaluationTime(String decryptedName) {
        SettingsStore7 settings = ControlApplication.getInstance().getSettingsManager().getUserProfileDao();
        String settingsKey;
        switch (decryptedName) {
            case "policies.xml":
                settingsKey = "mdm_hash_evaluation_time";
                break;
            case "old_policies.xml":
                settingsKey = "old_mdm_hash_evaluation_time";
                break;
            case "persona_policy.xml":
                settingsKey = "persona_crc_evaluation_time";
                break;
            default:
                settingsKey = null;
        }
        if (settingsKey != null) {
            settings.putLong(settingsKey, System.currentTimeMillis());
        }
    }

    /**
     * Encrypts the bytes with CipherHelper under the bare file name and MAAS_FILE; any exception
     * turns the result into false. getBytes uses the platform default charset, which is UTF-8 on
     * Android.
     */
    private static boolean writeLibraryFile(String decryptedName, String contents) {
        FileLogger.logInfoMessages(TAG, "Writing library encrypted file: ", decryptedName);
        boolean isSaved = true;
        try {
            ControlApplication context = ControlApplication.getInstance();
            File file = context.getFileStreamPath(decryptedName);
            DecryptionParams params = new DecryptionParams(file.getName(), FileCategory
                    .MAAS_FILE);
            CipherHelper.writeEncrypted(params, file, contents.getBytes());
        } catch (Exception e) {
            isSaved = false;
            FileLogger.logErrorWithDetails(TAG, e, "Error while writing library encrypted file: " +
                    decryptedName);
        }
        return isSaved;
    }

    /**
     * Returns the decrypted contents, or an empty string when the name is empty, the file does not
     * exist, or reading fails. A file not yet in library format is migrated in place first, so the
     * first read of a legacy file also rewrites it. If migration fails, the library read is still
     * attempted.
     */
    public static synchronized String readPolicyFile(String decryptedName) {
        String contents = "";
        if (!TextUtils.isEmpty(decryptedName)) {
            ControlApplication context = ControlApplication.getInstance();
            File file = context.getFileStreamPath(decryptedName);
            if (file != null && file.exists()) {
                FileLogger.logInfoMessages(TAG, "Reading encrypted file: " + decryptedName);
                boolean isEncrypted = isLibraryEncrypted(decryptedName);
                if (!isEncrypted) {
                    migrateFile(decryptedName);
                }
                contents = readLibraryFile(decryptedName);
            } else {
                FileLogger.logDebugMessages(TAG, "While reading policy file not found ",
                        decryptedName);
            }
        }
        return contents;
    }

    /**
     * Uses the same DecryptionParams as writeLibraryFile. getFileStreamPath accepts only plain
     * names, so getName() equals decryptedName and reads and writes share one key-store entry.
     */
    private static String readLibraryFile(String decryptedName) {
        ControlApplication context = ControlApplication.getInstance();
        String contents = "";
        try {
            File file = context.getFileStreamPath(decryptedName);
            DecryptionParams params = new DecryptionParams(file.getName(), FileCategory
                    .MAAS_FILE);
            contents = CipherHelper.readEncrypted(params, file);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error while reading library encrypted file: " +
                    decryptedName);
        }
        return contents;
    }

    /**
     * Deletes the file if present, then clears its TIMESTAMP_, PADDING_ and ANDROID_ID_ settings
     * and its key-store row even when the file was missing. The result is false only when an
     * existing file could not be deleted. The CBC_ flag is left as is.
     */
    public static synchronized boolean deleteEncryptedFile(String decryptedFileName) {
        boolean operationStatus = true;
        FileLogger.logInfoMessages(TAG, "Deleting encrypted file: ", decryptedFileName);
        String timestampKey = "TIMESTAMP_" + decryptedFileName;
        String paddingKey = "PADDING_" + decryptedFileName;
        String androidIdKey = "ANDROID_ID_" + decryptedFileName;
        File file = ControlApplication.getInstance().getFileStreamPath(decryptedFileName);
        if (file != null && file.exists()) {
            operationStatus = file.delete();
        }
        SettingsStore7 settings = ControlApplication.getInstance().getSettingsManager().getUserProfileDao();

        // remove timestamp from UserProfileDao
        settings.remove(timestampKey);
        FileLogger.logInfoMessages(TAG, "Deleting " + timestampKey + " from UserProfileDao");
        // remove padding from UserProfileDao
        settings.remove(paddingKey);

        // remove Android Id flag from UserProfileDao
        settings.remove(androidIdKey);
        FileLogger.logDebugMessages(TAG, "Deleting " + androidIdKey + " from UserProfileDao");
        {
            if (file != null) {
                ProfileStore store = ControlApplication.getInstance()
                        .getSettingsManager()
                        .getEncryptionKeyDao();
                FileCategory category = FileCategory.MAAS_FILE;
                store.delete(file.getName(), category);
            }
        }
        return operationStatus;
    }

    /**
     * Renames on disk first and moves metadata only when that succeeds. Each of TIMESTAMP_,
     * PADDING_ and ANDROID_ID_ that exists for the old name is read, removed and stored under the
     * new name; entries under the new name are overwritten only where an old one exists. Example:
     * renaming "a._temp_migration" to "a" moves "PADDING_a._temp_migration" to "PADDING_a".
     */
    public static synchronized boolean renameEncryptedFile(File oldFile, File newFile) {
        FileLogger.logInfoMessages(TAG, "Renaming encrypted file ", oldFile.getName(), " to ",
                newFile.getName());
        boolean operationSuccess = FileUtils3.renameFile(oldFile, newFile);
        if (operationSuccess) {

            String oldDecryptedName = oldFile.getName();
            String oldTimestampName = "TIMESTAMP_" + oldDecryptedName;
            String oldPaddingName = "PADDING_" + oldDecryptedName;
            String oldAndroidIdName = "ANDROID_ID_" + oldDecryptedName;

            String newDecryptedName = newFile.getName();
            String newTimestampName = "TIMESTAMP_" + newDecryptedName;
            String newPaddingName = "PADDING_" + newDecryptedName;
            String newAndroidIdName = "ANDROID_ID_" + newDecryptedName;

            SettingsStore7 settings = ControlApplication.getInstance().getSettingsManager().getUserProfileDao();

            ProfileStore store = ControlApplication.getInstance()
                    .getSettingsManager()
                    .getEncryptionKeyDao();
            // preserve timestamp from the old file and clear it

            if (settings.contains(oldTimestampName)) {
                String timestampValue = settings.getValue(oldTimestampName);
                settings.remove(oldTimestampName);
                FileLogger.logInfoMessages(TAG, "Deleting " + oldTimestampName + " from " +
                        "UserProfileDao");

                settings.putString(newTimestampName, timestampValue);
                FileLogger.logInfoMessages(TAG, "Storing " + newTimestampName + " of size " +
                        timestampValue.length() + " in UserProfileDao");
            }

            // preserve padding from the old file and clear it
            if (settings.contains(oldPaddingName)) {
                int currentPadding = settings.getInt(oldPaddingName);
                settings.remove(oldPaddingName);
                settings.putInt(newPaddingName, currentPadding);
            }

            if (settings.contains(oldAndroidIdName)) {
                boolean androidIdFlag = settings.getBoolean(oldAndroidIdName, false);
                settings.remove(oldAndroidIdName);
                FileLogger.logDebugMessages(TAG, "Deleting " + oldAndroidIdName + " from " +
                        "UserProfileDao");

                settings.putBoolean(newAndroidIdName, androidIdFlag);
                FileLogger.logDebugMessages(TAG, "Storing " + newAndroidIdName + " of value " +
                        androidIdFlag + " in UserProfileDao");
            }

            FileCategory category = FileCategory.MAAS_FILE;
            // The config row is re-keyed rather than re-created, so the same encryption key keeps
            // decrypting the renamed file.
            CipherConfig oldConfig = store.find(category, oldFile.getName());
            if (oldConfig != null) {
                store.delete(oldFile.getName(), category);
                store.insert(category, newFile.getName(), oldConfig);
                FileLogger.logDebugMessages(TAG, "Moved encryption key from " + oldFile.getName() +
                        " to " + newFile.getName());
            }
        }
        return operationSuccess;
    }
}
