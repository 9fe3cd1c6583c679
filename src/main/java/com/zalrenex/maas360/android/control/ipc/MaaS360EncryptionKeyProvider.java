/*
 * Answers key queries from other apps through a content provider and stores the wrapped keys they
 * send back. query always returns one row, with the text key in the first column and a value in
 * the second. That value is the caller's wrapped key, or one of the markers valid_app_no_key,
 * secure_db_key_not_ready or not_valid_app, or an empty string. update replaces the caller's
 * stored wrapped key. Both look up the caller by package name, and both depend on whether the
 * secure DB is ready.
 */
package com.zalrenex.maas360.android.control.ipc;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import unnamed.AppComponent;
import unnamed.AppPackageHelper;
import unnamed.DeviceUtils2;
import unnamed.EncryptionKeyStore;
import unnamed.FeatureFlags;
import unnamed.FileLogger;
import unnamed.MaasStatus;
import unnamed.PreferenceStore;
import unnamed.SecureStorage;
import unnamed.ValueSetRegistry;

public class MaaS360EncryptionKeyProvider extends ContentProvider {

    private static final String tag = MaaS360EncryptionKeyProvider.class.getSimpleName();

    /**
     * Captured once when the class is loaded, and shared by every instance of the provider.
     */
    private static ControlApplication controlApplication = ControlApplication.getInstance();

    /**
     * Reads the IPC_LIB_VERSION query parameter as a whole number. It returns false when the
     * parameter is missing or not numeric; for example "524" gives false, "525" gives true, and
     * "abc" is logged and gives false.
     */
    private boolean isIpcLibVersionSupported(final Uri uri) {
        boolean isValid = false;
        String ipcLibVersionStr = uri.getQueryParameter("IPC_LIB_VERSION");
        if (TextUtils.isEmpty(ipcLibVersionStr)) {
            return isValid;
        }
        int ipcLibVersionInt = 0;
        try {
            ipcLibVersionInt = Integer.parseInt(ipcLibVersionStr);
        } catch (NumberFormatException e) {
            FileLogger
                    .logErrorWithDetails(tag, e, "NFE while parsing ipcLibVersion: ", ipcLibVersionStr);
            return isValid;
        }
        if (ipcLibVersionInt >= 525) {
            isValid = true;
            FileLogger.logInfoMessages(tag, "app sdk version is more than 5.25");
        } else {
            FileLogger.logInfoMessages(tag, "app sdk version is older than 5.25");
        }
        return isValid;
    }

    /**
     * Starts the PIN screen from the application context using the intent built by the preference
     * store; the log text says the app is initialized after the PIN is set.
     */
    private void promptForPin(final PreferenceStore preferenceStore) {
        FileLogger.logInfoMessages(tag,
                "PIN set. Will prompt for PIN and initialize MaaS App after PIN is set");
        final Context context = controlApplication.getApplicationContext();
        Intent pinIntent = preferenceStore.createPinIntent(context);
        context.startActivity(pinIntent);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        FileLogger.logInfoMessages(tag, "Query to key provider");
        String callingPackage = AppPackageHelper.getCallingPackageName(controlApplication);
        // The columns name a key/value pair; each branch below adds exactly one row whose first
        // cell is key.
        MatrixCursor matrixCursor = new MatrixCursor(new String[] {
                "START_UP_DATA_KEY", "START_UP_DATA_VALUE"
        });
        if (DeviceUtils2.isCallingAppValid(callingPackage)) {
            if (FeatureFlags.isSecureDbReady()) {
                EncryptionKeyStore encryptionKeyStore = controlApplication.getVaultHelper()
                        .getEncryptionKeyStore();
                // When the secure DB is ready, an empty stored key is reported as
                // valid_app_no_key, so callers can tell a known app without a key from an app that
                // was rejected.
                String encryptedKey = encryptionKeyStore.getWrappedKey(callingPackage);
                if (encryptedKey.isEmpty()) {
                    FileLogger.logInfoMessages(tag, "Valid app no key : ", callingPackage);
                    encryptedKey = "valid_app_no_key";
                }
                matrixCursor.addRow(new String[] {
                        "key", encryptedKey
                });
            } else if (SecureStorage.getInstance().isRegistered()) {
                String encryptedKey = "";
                boolean isIpcLibVersionSupported = isIpcLibVersionSupported(uri);
                if (isIpcLibVersionSupported) {
                    FileLogger.logInfoMessages(tag, "Secure DB not ready & version >= 525 : ",
                            callingPackage);
                    encryptedKey = "secure_db_key_not_ready";
                } else {
                    FileLogger.logInfoMessages(tag, "Secure DB not ready & version < 525 : ",
                            callingPackage);
                }

                // Adds the calling app to the value set kept for MAAS_NOT_OPERATIONAL.
                ValueSetRegistry valueSetRegistry = ValueSetRegistry.getInstance();
                valueSetRegistry.remove(MaasStatus.MAAS_NOT_OPERATIONAL.toString());
                valueSetRegistry.addMember(MaasStatus.MAAS_NOT_OPERATIONAL.toString(), callingPackage);

                // Prompt for pin
                PreferenceStore preferenceStore = AppComponent.getComponent()
                        .getPreferenceStore();
                // The PIN prompt runs on every such query, after the caller has been recorded
                // under MAAS_NOT_OPERATIONAL.
                promptForPin(preferenceStore);

                matrixCursor.addRow(new String[] {
                        "key", encryptedKey
                });
            } else {
                // With no registered secure storage there is nothing to unlock, so the caller gets
                // valid_app_no_key and no PIN prompt.
                FileLogger
                        .logInfoMessages(tag,
                                "Not prompting for PIN as Secure DB is not registered");
                matrixCursor.addRow(new String[] {
                        "key", "valid_app_no_key"
                });
            }
        } else {
            FileLogger.logInfoMessages(tag, "Not a valid app : ", callingPackage);
            matrixCursor.addRow(new String[] {
                    "key", "not_valid_app"
            });
        }
        return matrixCursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The key sent in the key column replaces the caller's stored one. The result counts
        // changed rows: 1 on success, 0 on failure or when the secure DB is not ready.
        String callingPackage = AppPackageHelper.getCallingPackageName(controlApplication);
        FileLogger.logInfoMessages(tag, "Updating : ", callingPackage);
        int numRows;
        if (FeatureFlags.isSecureDbReady()) {
            EncryptionKeyStore encryptionKeyStore = controlApplication.getVaultHelper()
                    .getEncryptionKeyStore();
            if (encryptionKeyStore.hasRecord(callingPackage)) {
                String encryptedKey = values.getAsString("key");
                boolean updateSucceeded = encryptionKeyStore.updateWrappedKey(callingPackage, encryptedKey);
                if (updateSucceeded) {
                    numRows = 1;
                    FileLogger.logWarningMessages(tag, "Update succeeded ", callingPackage);
                } else {
                    numRows = 0;
                    FileLogger.logWarningMessages(tag, "update failed", callingPackage);
                }
            } else {
                FileLogger.logErrorMessages(tag, "Not valid app : ", callingPackage);
                // A caller with no record in the key store gets an exception instead of a zero
                // count, so update never creates a new record.
                throw new IllegalStateException("Not a valid app");
            }
        } else {
            numRows = 0;
            FileLogger.logWarningMessages(tag, "Secure DB not ready. Update failed ", callingPackage);
        }
        return numRows;
    }

    /**
     * delete, getType and insert do nothing and report zero rows or null, rather than throwing.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

}
