/*
 * Runs the one-time data and settings migrations this agent needs after its package is upgraded. A
 * caller uses isAppUpgraded to compare the installed version code with the stored VERSION_CODE;
 * that call also caches the code and name in this singleton. refreshDeviceOnAppUpgrade then reuses
 * the cached code and writes it back. Schema-driven work is in migrateDataForNewSchema, which
 * steps through every data version from the stored one up to the database version and sends each
 * to private helpers that move preferences, rows, files, keys, jobs and policy values.
 * isSqliteToSqlCipherMigrationRequired uses a status in DataMigrationPreferences to decide whether
 * the plain database must first be moved into an encrypted one.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ui.BaseHandler;
import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.Dao.model.Action;
import com.zalrenex.maas360.android.control.Dao.provider.SettingsOutOfComplianceProvider;
import com.zalrenex.maas360.android.control.Dao.provider.SettingsTitleProvider;
import com.zalrenex.maas360.android.control.policy.ConflictManager;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;
import com.zalrenex.maas360.android.control.ui.SplashActivity;
import com.zalrenex.maas360.android.ipc.model.Event;
import com.zalrenex.maas360.android.ipc.util.SelectiveWipeReasons;
import com.zalrenex.maas360.android.webservices.resources.v10.personapolicy.PersonaPolicyDetails;
import com.zalrenex.maas360.providers.calendar.CalendarReceiver;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DataMigrationManager {
    /**
     * Log tag passed to every FileLogger call in this class, so all lines from these migrations
     * share one tag.
     */
    private static final String TAG = "se4";

    /**
     * Created eagerly when the class loads, so getInstance needs no locking, and every caller
     * shares the versionCode and versionName cached below.
     */
    private static DataMigrationManager instance = new DataMigrationManager();

    /**
     * Installed version code. isAppUpgraded sets it, or refreshDeviceOnAppUpgrade reads it from
     * the package when it is still 0. refreshDeviceOnAppUpgrade writes it back to VERSION_CODE, so
     * the next isAppUpgraded comparison sees the new value.
     */
    private int versionCode;
    /**
     * Installed version name, set by isAppUpgraded and read only there, for the upgrade log
     * message.
     */
    private String versionName;

    /**
     * Private so that the eagerly created instance is the only one that exists.
     */
    private DataMigrationManager() {
    }

    public static DataMigrationManager getInstance() {
        return instance;
    }

    /**
     * Deletes download-manager rows whose SOURCE_TAG is one of six document-related tags, with one
     * placeholder per tag in the IN clause. The Binder calling identity is cleared first, so the
     * content-provider call carries this process's identity rather than an incoming caller's. A
     * failed delete is only logged and does not stop cleanupDocsData.
     */
    private static void deleteDocsDownloadEntries(ControlApplication app) {
        long identity = Binder.clearCallingIdentity();
        FileLogger.logInfoMessages(TAG, "Deleting Docs Download Manager entries from Control Agent");
        FileLogger.logUpgrade(TAG, "Deleting Docs Download Manager entries from Control Agent");
        try {
            app.getContentResolver().delete(DownloadManager.CONTENT_URI, "SOURCE_TAG IN ( ?, ? , ? , ? , ? , ?)",
                    new String[]{"CorporateMedia-Docs", "USER_SYNC", "SpSoapServiceProcessor", "BN", "LOCAL_DOCS",
                            "WFS"});
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while deleting Entries from Downlaod Manager ");
        } finally {
            // Restoring the identity in finally puts the caller's identity back even when the
            // delete throws; skipping this would leave the thread running as this process.
            Binder.restoreCallingIdentity(identity);
        }
    }

    /**
     * Reads the whole file into memory, decrypts it with the key's bytes (String.getBytes uses the
     * platform default charset), and unwraps the result with DeviceUtils.unwrapBytes. It then
     * writes the plain bytes back to the same path through EncryptedFileOutputStream, which
     * encrypts them under the given category. Returns true once the copy finishes. Any exception,
     * such as a wrong key or an unreadable file, is logged with the file name and returned as
     * false; the callers only use that result to choose a log line.
     */
    private boolean reEncryptFile(File file, String key, FileCategory category) {
        try {
            byte[] data = DeviceUtils.unwrapBytes(CryptoUtils.decrypt(IoUtils.readBytes(file), key.getBytes(), null));
            ByteArrayInputStream input = new ByteArrayInputStream(data);
            // The output targets the file that was just read. That works because the input is
            // already fully held in the byte array and no longer depends on the file.
            EncryptedFileOutputStream output = new EncryptedFileOutputStream(file, true, file.getAbsolutePath(), category);
            IoUtils.copy(input, output);
            IoUtils.closeInput(input);
            IoUtils.closeOutput(output);
            return true;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in re-encrypting file for ", file.getName());
            return false;
        }
    }

    /**
     * Empties the downloaded_docs table and then drops it, both inside one transaction on the
     * agent database. setTransactionSuccessful is reached only when both statements succeed. If
     * either throws, for example because DROP TABLE without IF EXISTS finds no table,
     * endTransaction rolls both back and the error is only logged. A null writable database skips
     * the whole step.
     */
    public static void deleteEmailAttachmentTable(ControlApplication app) {
        FileLogger.logInfoMessages(TAG, "Deleting Email Attachment table and entries from Control Agent");
        FileLogger.logUpgrade(TAG, "Deleting Email Attachment table and entries from Control Agent");
        SQLiteDatabase database = ControlAgentDbHelper.getInstance(app).getWritableDatabase();
        if (database != null) {
            try {
                database.beginTransaction();
                FileLogger.logInfoMessages(TAG, "Deleting all entries from EMA table");
                FileLogger.logUpgrade(TAG, "Deleting all entries from EMA table ");
                database.execSQL("DELETE FROM downloaded_docs");
                FileLogger.logInfoMessages(TAG, "Dropping EMA table");
                FileLogger.logUpgrade(TAG, "Dropping EMA table");
                database.execSQL("DROP TABLE downloaded_docs");
                database.setTransactionSuccessful();
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(TAG, e, "Exception deleting EMA table");
                FileLogger.logUpgradeWithThrowable(TAG, "Exception deleting EMA table", e);
            } finally {
                // endTransaction sits in finally so the transaction is closed on every path,
                // commit or rollback, before the database is closed.
                database.endTransaction();
                database.close();
            }
        }
    }

    /**
     * Builds the list of system packages that stay enabled under the work-profile policy: the
     * policy's whitelisted apps, two keyboard packages, and more entries when getActiveSyncConfig
     * or a configured getChromePolicy is present. Nothing is stored when getExchangePolicy returns
     * null, so a policy without that section leaves the stored system-app list as it was.
     */
    private void migrateEnabledSystemApps(PolicyConfig policy) {
        List<String> systemApps = new ArrayList<>();
        WorkProfileConfig exchangePolicy = policy.getExchangePolicy();
        if (null != exchangePolicy) {
            List<String> whitelistedApps = exchangePolicy.getWhitelistedApps();
            // A null whitelist is allowed; the list then holds only the fixed entries added below.
            if (null != whitelistedApps) {
                systemApps.addAll(whitelistedApps);
            }
            systemApps.add("com.sec.android.inputmethod");
            systemApps.add("com.samsung.android.honeyboard");

            if (null != policy.getActiveSyncConfig()) {
                systemApps.add("com.google.android.gm");
            }

            if (null != policy.getChromePolicy() && policy.getChromePolicy().isConfigured()) {
                systemApps.add("com.google.android.gm");
            }

            // The logged count is the list size, including every fixed entry added above.
            FileLogger.logUpgrade(TAG, "Migrating " + systemApps.size() + " enabled system apps for AE");
            AppListStore.setSystemApps(systemApps);
        }
    }

    /**
     * Clears every stored enforced-policy record through the DAO from the component registry. Step
     * 149 runs it just before cancelling the SYNC_AND_EXECUTE_ACTIONS job.
     */
    private void deleteEnforcedPolicies() {
        final String msg = "Deleting all enforced policies data";
        FileLogger.logInfoMessages(TAG, msg);
        FileLogger.logUpgrade(TAG, msg);
        ComponentRegistry.getInstance().getComponents().getEnforcedPolicyDao().clearAll();
    }

    /**
     * Moves gateway rows from the settings database into the vault's secure store, then drops the
     * gateway table. All rows are read into memory and stored as one list, and setGatewayList is
     * called only when at least one row exists. The drop is in a separate block, so it runs
     * whether the read found rows, found none, or threw.
     */
    private void migrateGatewayData(ControlApplication app) {
        List<GatewayInfo> gatewayList = new ArrayList<>();
        SQLiteDatabase db = app.getSettingsManager().getDbHelper().getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query("gateway", null, null, null, null, null, null);
            // moveToFirst returns false on an empty table. That takes the else branch and leaves
            // the secure store's gateway list unchanged.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    gatewayList.add(GatewayInfo.fromCursor(cursor));
                } while (cursor.moveToNext());
                FileLogger.logInfoMessages(TAG, "Gateway Infos for during migration. Size: " + gatewayList.size());
                FileLogger.logUpgrade(TAG, "Gateway Infos during migration. Size: " + gatewayList.size());
                app.getVaultHelper().getSecureStore().setGatewayList(gatewayList);
            } else {
                FileLogger.logUpgrade(TAG, "No Gateway Infos for during migration.");
                FileLogger.logInfoMessages(TAG, "No Gateway Infos for during migration.");
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while migrating gateway data");
        } finally {
            // The cursor is closed in finally so it is released even when GatewayInfo.fromCursor
            // throws partway through the rows.
            if (cursor != null) {
                cursor.close();
            }
        }

        try {
            db.beginTransaction();
            FileLogger.logInfoMessages(TAG, "Dropping Gateway table");
            FileLogger.logUpgrade(TAG, "Dropping Gateway table");
            // IF EXISTS lets a repeated run succeed after the table is already gone, so the
            // transaction still commits.
            db.execSQL("DROP TABLE IF EXISTS gateway");
            db.setTransactionSuccessful();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception deleting Gateway table");
            FileLogger.logUpgradeWithThrowable(TAG, "Exception deleting Gateway table", e);
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Removes the stored last heartbeat time; step 104 runs it after the marker and notification
     * type updates.
     */
    private void deleteLastHeartBeatTime() {
        ControlApplication.getInstance().getSettingsManager().getPreferences().remove("LAST_HEART_BEAT_TIME");
    }

    /**
     * Copies the enrollment corp id and email address from the old corporateId shared-preferences
     * file into the intent router, under the google_campaign group. Each value is copied only when
     * non-empty, so a missing value leaves the router without that key rather than storing an
     * empty string. The old file is then cleared whether or not anything was copied, so a second
     * run finds nothing to move.
     */
    private void migrateGoogleCampaignPrefs() {
        ControlApplication app = ControlApplication.getInstance();
        IntentRouter router = app.getSettingsManager().getIntentRouter();
        String msg = "Migrating GCC data from Prefs";
        FileLogger.logInfoMessages(TAG, msg);
        FileLogger.logUpgrade(TAG, msg);

        SharedPreferences sp = app.getSharedPreferences("corporateId", Context.MODE_PRIVATE);
        final String SP_CORP_ID = "enrollment.corpIdFromGoogleCampaign";
        final String SP_EMAIL = "enrollment.emailFromGoogleCampaign";

        // An empty default means a missing key and a stored empty string are handled the same way
        // by the checks below.
        String corpId = sp.getString(SP_CORP_ID, "");
        String email = sp.getString(SP_EMAIL, "");
        if (!TextUtils.isEmpty(corpId)) {
            router.putString("google_campaign", "gcc.corpId", corpId);
            msg = "Inserting corp id in enr db";
            FileLogger.logInfoMessages(TAG, msg);
            FileLogger.logUpgrade(TAG, msg);
        }
        if (!TextUtils.isEmpty(email)) {
            router.putString("google_campaign", "gcc.emailAddress", email);
            msg = "Inserting email in enr db";
            FileLogger.logInfoMessages(TAG, msg);
            FileLogger.logUpgrade(TAG, msg);
        }

        //Clear off shared prefs
        sp.edit().clear().apply();
    }

    /**
     * Handles a stored kiosk download path whose file is gone. It looks for the ongoing download
     * that matches the server URL built from the kiosk APK URL plus the old path, and restarts
     * that entry when one exists. It then clears the kiosk reporting state in every case. Both
     * callers reach this method only after finding the stored path non-empty and the file missing.
     */
    private void clearKioskDownload(String oldDownloadPath) {
        final String LOG_MSG_1 = "Stored Kiosk file path doesn't have an actual file";
        FileLogger.logInfoMessages(TAG, LOG_MSG_1);
        FileLogger.logUpgrade(TAG, LOG_MSG_1);
        DownloadManager manager = DownloadManager.getInstance();
        DownloadInfo downloadEntry = manager.findOngoingDownload(
                EnrollmentHelper.getDownloadServerUrl(KioskManager.getInstance().getApkUrl()), oldDownloadPath);
        if (downloadEntry != null) {
            manager.restartDownloadEntry(downloadEntry);
            FileLogger.logInfoMessages(TAG, "Downloads DB cleared for Kiosk");
            FileLogger.logUpgrade(TAG, "Downloads DB cleared for Kiosk");
        }
        KioskManager.getInstance().clearReportingState();
    }

    /**
     * Migrates kiosk settings at data version 139. verifyKioskDownload runs first, which re-links
     * the download id or restarts the download. Three obsolete kiosk keys are then removed and the
     * old admin-disabled flag is turned into a disabler reason.
     */
    private void migrateKioskData() {
        FileLogger.logInfoMessages(TAG, "Migrating kiosk data on 7.20 upgrade");
        FileLogger.logUpgrade(TAG, "Migrating kiosk data on 7.20 upgrade");

        verifyKioskDownload();

        PreferenceStore settings = ControlApplication.instance.getSettingsManager().getPreferences();

        settings.remove("KIOSK_INSTALLED_APP_VERSION_CODE");
        settings.remove("kiosk.upgradedKioskAppAvailable");
        settings.remove("KIOSK_APP_CRC");

        //Migrate disabled reason for Kiosk
        final String OLD_PREF_ADMIN_DISABLED_KIOSK = "ADMIN_DSABLED_KIOSK";
        // A true legacy flag becomes disabler reason 2 through setDisablerReason. The flag is
        // removed afterwards whether it was true or false, so the conversion happens once.
        if (DeviceUtils.getBooleanSetting(OLD_PREF_ADMIN_DISABLED_KIOSK)) {
            FileLogger.logInfoMessages(TAG, "Migrating admin disabled");
            FileLogger.logUpgrade(TAG, "Migrating admin disabled");
            KioskManager.getInstance().setDisablerReason(2);
        }
        settings.remove(OLD_PREF_ADMIN_DISABLED_KIOSK);
    }

    /**
     * Removes legacy corporate document rows through the corporate media DAO. The Binder calling
     * identity is cleared for the call and restored in finally. Any exception is logged and
     * swallowed, so callers carry on.
     */
    public static void deleteLegacyCorpDocs(ControlApplication app) {
        FileLogger.logInfoMessages(TAG, "Deleting Legacy Corp Docs Data from Corp Media Table");
        FileLogger.logUpgrade(TAG, "Deleting Legacy Corp Docs Data from Corp Media Table");
        long identity = Binder.clearCallingIdentity();
        try {
            app.getSettingsManager().getCorporateMediaDao().deleteLegacyCorpDocs();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while deleting Legacy Corp Docs Data");
        } finally {
            Binder.restoreCallingIdentity(identity);
        }
    }

    /**
     * Works out the NFC admin availability from the stored bulk enrollment configuration data and
     * writes the boolean, replacing any earlier value.
     */
    private void migrateNfcAdminState() {
        PreferenceStore settings = ControlApplication.getInstance().getSettingsManager().getPreferences();
        settings.setBoolean("com.zalrenex.maas360.NfcAdminAvailable",
                BulkEnrollmentHelper.isNfcAdminAvailable(settings.getValue("bulk.enrollment.configData")));
    }

    /**
     * Runs policy evaluation again only when the stored ComplianceStatus equals 0; every other
     * value skips the evaluation.
     */
    private void evaluateOocOnUpgrade() {
        if (ControlApplication.instance.getSettingsManager().getPreferences().getInt("ComplianceStatus") == 0) {
            final String msg = "Device OOC on Upgrade. Doing policy evaluation";
            FileLogger.logInfoMessages(TAG, msg);
            FileLogger.logUpgrade(TAG, msg);
            AppComponent.getInstance().getPolicyManager().evaluatePolicies();
        }
    }

    /**
     * Migrates each named policy file through PolicyFileStore.migrateFile and counts a non-empty
     * returned string as success. Each file has its own try block inside the lambda, so an
     * exception on one file is logged and the remaining files are still processed. The return
     * statement only leaves the lambda for the current file, not the loop.
     */
    private void migratePolicyFilesToEncryption(List<String> policyFiles) {
        policyFiles.forEach(fileName -> {
            try {
                FileLogger.logInfoMessages(TAG, "Migrating policy file to encryption library: " + fileName);
                FileLogger.logUpgrade(TAG, "Migrating policy file to encryption library: " + fileName);
                // An empty result covers both an empty file and a failed migration. The code
                // cannot tell them apart and logs one message for both.
                if (!TextUtils.isEmpty(PolicyFileStore.migrateFile(fileName))) {
                    FileLogger.logInfoMessages(TAG, "Policy file migration success for file: " + fileName);
                    FileLogger.logUpgrade(TAG, "Policy file migration success for file: " + fileName);
                    return;
                }
                FileLogger.logInfoMessages(TAG, "Policy file is empty or migration failed: " + fileName);
                FileLogger.logUpgrade(TAG, "Policy file is empty or migration failed: " + fileName);
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(TAG, e, "Exception while migrating policy file to encryption library: " + fileName);
                FileLogger.logUpgradeWithThrowable(TAG, "Exception while migrating policy file to encryption library: " + fileName, e);
            }
        });
    }

    /**
     * Runs only on managed devices. It enables the keyboard packages through InputMethodHelper,
     * passing the device policy wrapper and the admin component, both taken from
     * AEPolicyEnforcementHelper.
     */
    private void enableSamsungKeyboardApps() {
        if (DeviceOwnerUtils.isManagedDevice()) {
            FileLogger.logInfoMessages(TAG, "Enabling Samsung Keyboard apps");
            FileLogger.logUpgrade(TAG, "Enabling Samsung Keyboard apps");
            AEPolicyEnforcementHelper aeHelper = AEPolicyEnforcementHelper.getInstance();
            new InputMethodHelper().enableSamsungKeyboards(aeHelper.getDevicePolicyWrapper(), aeHelper.getComponentName());
        }
    }

    /**
     * Re-encrypts every downloaded app configuration file with the key stored on its AppConfig.
     * For each config key it looks up the download id and requires the download entry to be
     * COMPLETE, with a non-empty path to an existing file, before calling reEncryptFile. A failed
     * check on id, state, path or file logs a warning and moves on to the next key, so one bad
     * entry does not stop the loop. A null or empty config map only logs that there is nothing to
     * encrypt.
     */
    private void encryptAppConfigFiles() {
        ControlApplication app = ControlApplication.getInstance();
        DownloadIdStore idStore = app.getSettingsManager().getDownloadIdStore();
        Map<String, AppConfig> appConfigs = app.getPolicyHelper().getAppPolicy().getAppConfigs();
        if (appConfigs != null && appConfigs.size() != 0) {
            for (String key : appConfigs.keySet()) {
                long downloadId = idStore.getDownloadId(DownloadIdStore.Type.APP_CONFIG, key);
                // -1 is the value getDownloadId returns here when no download id was recorded for
                // this key; that key is skipped.
                if (downloadId == -1L) {
                    FileLogger.logWarningMessages(TAG, "No download manager id found for app config file ", key);
                    continue;
                }
                DownloadInfo entry = DownloadManager.getInstance().getDownload(downloadId);
                // A null entry, or any state other than COMPLETE, falls through to the "download
                // not complete" warning after this block.
                if (entry != null && DownloadState.COMPLETE == entry.getState()) {
                    String path = entry.getFilePath();
                    if (TextUtils.isEmpty(path)) {
                        FileLogger.logWarningMessages(TAG, "No download location found for app config file ", key);
                        continue;
                    }
                    File file = new File(path);
                    if (!file.exists()) {
                        FileLogger.logWarningMessages(TAG, "No file found for app config file ", key);
                        continue;
                    }
                    // The key comes from the same AppConfig that selected the download, so each
                    // file is decrypted with its own config key.
                    if (reEncryptFile(file, appConfigs.get(key).getKey(), FileCategory.APP_CONFIG)) {
                        FileLogger.logInfoMessages(TAG, "Encrypted app config file ", key);
                        continue;
                    }
                    FileLogger.logDebugWithDetails(TAG, "Failed encrypting app config file ", key);
                    continue;
                }
                FileLogger.logWarningMessages(TAG, "Download not complete for app config file ", key);
            }
            return;
        }
        FileLogger.logInfoMessages(TAG, "No app config files to encrypt");
    }

    /**
     * Moves credential-like settings from plain preferences into the vault's credential store,
     * then deletes them from preferences, along with six stale sync and notification markers. All
     * values are read at the start and removed only at the end, so a key is never deleted before
     * its value has been copied.
     */
    private void migrateSecureDbValues(ControlApplication app, PreferenceStore settingsHelper) {
        //Last update time and last synced params
        String[] paramsToCleanup = new String[]{"docLastUpdateMarkerRetryAttempt", "docCdnPasswordRetryAttempt",
                "LAST_DOC_ROOT_SYNCED_TIME", "LAST_DOC_STORE_SYNCED_TIME", "INSTALL_SECURE_VIEWER_NOTIFICATION_SHOWN",
                "INSTALL_SECURE_EDITOR_NOTIFICATION_SHOWN"};

        //Secure Db keys list
        String[] secureDbKeys = new String[]{"corpMedia.CdnCreds.Name", "corpMedia.CdnCreds.Password",
                "MAAS360_GW_ACCESS_CERT_PRIVATE_KEY", "MAAS360_GW_ACCESS_CERT_PUBLIC_KEY",
                "MAAS360_GW_ACCESS_DEVICE_X509_CERT", "AUTH_DIALOG_PASSWORD", "secure_email_password"};

        // getValues returns the values for the seven secure keys. Only non-empty values are
        // copied, so a missing credential does not write an empty string into the credential
        // store.
        Map<String, String> secureParams = settingsHelper.getValues(secureDbKeys);

        SettingsStore encryptionHelper = app.getVaultHelper().getCredentialStore();
        for (String key : secureParams.keySet()) {
            String value = secureParams.get(key);
            if (!TextUtils.isEmpty(value))
                encryptionHelper.setString(key, value);
        }

        // Fall back to the CDN credentials kept in the corporate media store
        CorporateMediaDao mediaDao = app.getSettingsManager().getCorporateMediaDao();
        // This fallback applies only when the preference copy of the password is empty. It copies
        // both name and password only when the corporate media store has a non-empty password. The
        // media store's copy is cleared afterwards whether or not the fallback ran.
        if (TextUtils.isEmpty(secureParams.get("corpMedia.CdnCreds.Password"))) {
            Pair<String, String> credentialsPair = mediaDao.getCdnCredentials();
            if (!TextUtils.isEmpty(credentialsPair.second)) {
                encryptionHelper.setString("corpMedia.CdnCreds.Name", credentialsPair.first);
                encryptionHelper.setString("corpMedia.CdnCreds.Password", credentialsPair.second);
            }
        }
        mediaDao.clearCdnCredentials();

        // Removal runs after both copy paths have read their values; moving it earlier would lose
        // every credential that has not yet been copied.
        for (String key : secureDbKeys) {
            settingsHelper.remove(key);
        }
        for (String key : paramsToCleanup) {
            settingsHelper.remove(key);
        }
    }

    /**
     * Uses the same per-item flow as encryptAppConfigFiles, applied to the email policy's trusted
     * certificates. Each certificate's id selects its download entry, and the certificate's own
     * key decrypts the file before it is written back under the S/MIME trusted-certificate
     * category. Failed checks are logged, and the loop continues with the next certificate.
     */
    private void encryptSmimeTrustedCerts() {
        ControlApplication app = ControlApplication.getInstance();
        DownloadIdStore idStore = app.getSettingsManager().getDownloadIdStore();
        List<TrustedCertificate> certificates = app.getPolicyHelper().getEmailPolicy().getTrustedCertificates();
        if (certificates != null && certificates.size() != 0) {
            for (TrustedCertificate certificate : certificates) {
                String id = certificate.getId();
                long downloadId = idStore.getDownloadId(DownloadIdStore.Type.SMIME_TRUSTED_CERTIFICATE, id);
                if (downloadId == -1L) {
                    FileLogger.logWarningMessages(TAG, "No download manager id found for SMIME trusted cert file ", id);
                    continue;
                }
                DownloadInfo entry = DownloadManager.getInstance().getDownload(downloadId);
                if (entry != null && DownloadState.COMPLETE == entry.getState()) {
                    String path = entry.getFilePath();
                    if (TextUtils.isEmpty(path)) {
                        FileLogger.logWarningMessages(TAG, "No download location found for SMIME trusted cert file ", id);
                        continue;
                    }
                    File file = new File(path);
                    if (!file.exists()) {
                        FileLogger.logWarningMessages(TAG, "No file found for SMIME trusted cert file ", id);
                        continue;
                    }
                    if (reEncryptFile(file, certificate.getKey(), FileCategory.SMIME_TRUSTED_CERT)) {
                        FileLogger.logInfoMessages(TAG, "Encrypted SMIME trusted cert file ", id);
                        continue;
                    }
                    FileLogger.logInfoMessages(TAG, "Failed encrypting SMIME trusted cert file ", id);
                    continue;
                }
                FileLogger.logWarningMessages(TAG, "Download not complete for SMIME trusted cert file ", id);
            }
            return;
        }
        FileLogger.logInfoMessages(TAG, "No SMIME trusted cert files to encrypt");
    }

    /**
     * Copies per-document wrapping keys from the shared secret store into the vault's encryption
     * key store, skipping empty values. clearEncKeys runs even when getEncKeys returned null, so
     * the old store is left without keys either way.
     */
    private void migrateWrappingKeys(ControlApplication app) {
        String msg = "Migrating Wrapping Enc Keys to Secure DB";
        FileLogger.logInfoMessages(TAG, msg);
        FileLogger.logUpgrade(TAG, msg);

        EncryptionKeyStore encryptionStore = app.getVaultHelper().getEncryptionKeyStore();
        KeyProvider2 fileCache = app.getSettingsManager().getSharedSecretStore();
        Map<String, String> keys = fileCache.getEncKeys();

        if (keys != null) {
            for (String docId : keys.keySet()) {
                // Empty values are skipped, so storeKeys is never called with an empty key for a
                // document.
                if (!TextUtils.isEmpty(keys.get(docId))) {
                    encryptionStore.storeKeys(docId, keys.get(docId));
                    FileLogger.logInfoMessages(TAG, "Wrapping Key inserted for ", docId);
                    FileLogger.logUpgrade(TAG, "Wrapping Key inserted for " + docId);
                }
            }
        }
        fileCache.clearEncKeys();
    }

    /**
     * Posts a sender-change message to the push message handler, which is addressed by its simple
     * class name. The registration work itself happens in that handler, not here. Step 7 runs this
     * method.
     */
    private void enforceGcmRegistration() {
        FileLogger.logInfoMessages(TAG, "Entering enforceGCMRegistration");
        ThreadMessenger.post("FCM_SENDER_CHANGE_INTENT", FcmMessageHandler.class.getSimpleName());
    }

    /**
     * Copies each certItems row's template_id into template_name in one transaction, for data
     * version 9. If the statement throws, setTransactionSuccessful is skipped and endTransaction
     * rolls the update back. db stays null only when getWritableDatabase threw, which is why
     * endTransaction is guarded. A null application instance skips the whole update.
     */
    private void addCertTemplateColumn() {
        ControlApplication app = ControlApplication.getInstance();
        SQLiteDatabase db = null;
        if (app != null) {
            try {
                db = app.getSettingsManager().getDbHelper().getWritableDatabase();
                db.beginTransaction();
                db.execSQL("UPDATE certItems SET template_name = template_id");
                db.setTransactionSuccessful();
            } catch (Exception e) {
                FileLogger.logError(TAG, e);
                FileLogger.logUpgradeWithThrowable(TAG, "Exception while modifying cert Data Table", e);
            } finally {
                if (db != null) {
                    db.endTransaction();
                }
            }
        }
    }

    /**
     * Asks the KPE manager to apply its restrictions again; refreshDeviceOnAppUpgrade calls this
     * on every real upgrade.
     */
    private void refreshKpeState() {
        ControlApplication.getInstance().getKpeManager().applyRestrictions();
    }

    /**
     * Fills RequestParam.BulkEnrollmentMode. A stored umcAppSecret takes priority: it sets a fixed
     * mode and returns early. Otherwise the mode comes from the bulk enrollment config. When
     * neither is present, the setting is left as it was.
     */
    private void populateBulkEnrollmentMode(PreferenceStore settings) {
        if (settings.contains("umcAppSecret")) {
            final String msg = "Populating Samsung enrollment mode";
            FileLogger.logInfoMessages(TAG, msg);
            FileLogger.logUpgrade(TAG, msg);
            settings.setString("RequestParam.BulkEnrollmentMode", "SAMSUNG_MOBILE_ENROLLMENT");
            return;
        }

        FbEnrollmentConfig fbEnrollmentConfig = BulkEnrollmentHelper.getEnrollmentConfig();
        if (fbEnrollmentConfig != null) {
            final String msg = "Populating enrollment mode";
            FileLogger.logInfoMessages(TAG, msg);
            FileLogger.logUpgrade(TAG, msg);

            settings.setString("RequestParam.BulkEnrollmentMode", fbEnrollmentConfig.getEnrollmentMode());
        }
    }

    /**
     * Clears the kiosk disabler reason depending on the device state. In device-owner mode it
     * checks isKioskEnabled on the AE state. Otherwise it checks whether the legacy state's kiosk
     * mode equals 4. In all other cases the reason is kept.
     */
    private void clearKioskDisabledReason() {
        if (PlatformUtils.isDeviceOwnerMode()) {
            if (DeviceStateManager.getInstance().getState().getAeState().isKioskEnabled()) {
                FileLogger.logInfoMessages(TAG, "clear kiosk disabled reason since kiosk is enabled on device");
                KioskManager.getInstance().clearDisablerReason();
            }
        } else if (DeviceStateManager.getInstance().getState().getLegacyState().getKioskMode() == 4) {
            FileLogger.logInfoMessages(TAG, "clear kiosk disabled reason since kiosk is enabled on device");
            KioskManager.getInstance().clearDisablerReason();
        }
    }

    /**
     * Informs a new ConflictManager about each configured policy area, but only on managed devices
     * that have a current policy. The three checks are independent, so a missing Chrome or
     * firewall section does not block the later ones.
     */
    private void runConflictManagement() {
        if (!DeviceOwnerUtils.isManagedDevice()) {
            FileLogger.logDebugMessages(TAG, "CM : Conflict management only applicable for AE");
            return;
        }
        PolicyRegistry policy = MdmPolicyHub.getInstance().getCurrentPolicy();
        if (policy == null) {
            FileLogger.logInfoMessages(TAG, "CM : No device policies to assess on upgrade");
            return;
        }
        ConflictManager manager = new ConflictManager();
        ChromePolicy chromePolicy = policy.getChromePolicy();
        if (chromePolicy != null && chromePolicy.isConfigured()) {
            FileLogger.logUpgrade(TAG, "CM : Updating for Chrome");
            manager.updateForChrome();
        }
        FirewallPolicy firewallPolicy = policy.getFirewallPolicy();
        if (firewallPolicy != null && firewallPolicy.isEnabled()) {
            FileLogger.logUpgrade(TAG, "CM : Updating for Samsung Firewall");
            manager.updateForSamsungFirewall();
        }
        ActiveSyncConfig activeSyncConfig = policy.getActiveSyncConfig();
        // The configure call inside this condition does the ActiveSync configuration itself. The
        // conflict manager is updated only when that call returns CONFIGURATION_SUCCESS; any other
        // result leaves it untouched.
        if (activeSyncConfig != null
                && GmailConfigurator.getInstance(AppComponent.getInstance()).configure(activeSyncConfig,
                AEPolicyEnforcementHelper.getInstance().getDevicePolicyWrapper(),
                AEPolicyEnforcementHelper.getInstance().getComponentName()) == ConfigurationResult.CONFIGURATION_SUCCESS) {
            FileLogger.logUpgrade(TAG, "CM : Updating for Gmail ActiveSync");
            manager.updateForGmail();
        }
    }

    /**
     * Runs only for a device owner; on other devices this data version 143 step does nothing.
     */
    private void resolveDataRoamingRestriction() {
        if (DeviceOwnerUtils.isDeviceOwner()) {
            final String msg = "Evaluate and resolve data roaming restriction on upgrade";
            FileLogger.logUpgrade(TAG, msg);
            FileLogger.logInfoMessages(TAG, msg);
            ControlApplication.instance.getLoginManager().unregister();
        }
    }

    /**
     * Asks the OEM helper to fetch its support matrix when the OEM layer is supported and reports
     * a version of at least 5951. For example, version 5950 skips the request and 5951 sends it.
     * Any exception is logged and swallowed, so refreshDeviceOnAppUpgrade continues with its
     * remaining steps.
     */
    private void fetchOemSupportMatrix() {
        try {
            MultiOemController oem = MultiOemController.getInstance();
            if (oem.isSupported() && oem.getOemInfo().getVersion() >= 5951) {
                FileLogger.logInfoMessages(TAG, "Fetching OEM Support Matrix on Upgrade");
                FileLogger.logUpgrade(TAG, "Fetching OEM Support Matrix on Upgrade");
                oem.instructHelper("fetch_support_matrix", null);
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * A narrower form of verifyKioskDownload. It acts only when a path is stored but the file is
     * missing, and it leaves the download id of an existing file alone.
     */
    private void verifyKioskFile() {
        String downloadPath = KioskManager.getInstance().getDownloadPath();
        if (!TextUtils.isEmpty(downloadPath) && !new File(downloadPath).exists()) {
            clearKioskDownload(downloadPath);
        }
    }

    /**
     * Sends an intent with the BOOT_COMPLETED action through BroadcastHelper.sendInternal with the
     * sBEH argument, so the receivers that broadcast reaches get a boot event without a real
     * reboot.
     */
    private void fireBootCompletedIntent() {
        FileLogger.logInfoMessages(TAG, "Fire boot complete intent on Upgrade");
        FileLogger.logUpgrade(TAG, "Fire boot complete intent on Upgrade");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.BOOT_COMPLETED");
        BroadcastHelper.sendInternal(intent, "sBEH");
    }

    /**
     * Checks the stored kiosk download path against the file system. If the file exists, it looks
     * for the matching ongoing download and stores that entry's id on the kiosk manager. If the
     * file is missing, it hands the path to clearKioskDownload. An empty path does nothing.
     */
    private void verifyKioskDownload() {
        KioskManager kioskManager = KioskManager.getInstance();
        String downloadPath = kioskManager.getDownloadPath();
        if (!TextUtils.isEmpty(downloadPath)) {
            if (new File(downloadPath).exists()) {
                FileLogger.logInfoMessages(TAG, "Kiosk file is already downloaded");
                FileLogger.logUpgrade(TAG, "Kiosk file is already downloaded");
                String url = EnrollmentHelper.getDownloadServerUrl(kioskManager.getApkUrl());
                // The lookup uses the same server URL and path pair as clearKioskDownload, so both
                // methods find the same download entry.
                DownloadInfo entry = DownloadManager.getInstance().findOngoingDownload(url, downloadPath);
                if (entry != null) {
                    FileLogger.logInfoMessages(TAG, "Updating Kiosk Download Mgr Id");
                    FileLogger.logUpgrade(TAG, "Updating Kiosk Download Mgr Id");
                    kioskManager.setDownloadId(entry.getId());
                }
            } else {
                clearKioskDownload(downloadPath);
            }
        }
    }

    /**
     * Reads the gateway ids from the policy and stores their hash in MEG_GATEWAY_GUIDS_HASH, then
     * reconciles the gateway manager with the same set. The hash and the reconciliation both come
     * from one read, so they describe the same ids.
     */
    private void reconcilePolicyGateways(ControlApplication app) {
        FileLogger.logInfoMessages(TAG, "Reconciling Policy Gateways");
        Set<String> gatewayIds = GatewayPolicyHelper.getPolicyGatewayIds(app);
        int hash = GatewayPolicyHelper.computeHash(gatewayIds);
        app.getSettingsManager().getPreferences().setInt("MEG_GATEWAY_GUIDS_HASH", hash);
        GatewayManager.getInstance().reconcileGateways(gatewayIds);
    }

    /**
     * Returns the MD5 of the package's installed APK file, found through
     * applicationInfo.sourceDir. Any failure, such as a package that is no longer installed, is
     * logged and gives an empty string. Callers therefore still get a value to store, with no
     * digest in it.
     */
    private String getPackageDigest(String packageName) {
        AppChecker appChecker = AppComponent.getInstance().getAppChecker();
        try {
            PackageInfo packageInfo = appChecker.getPackageInfo(packageName);
            return FileDigest.md5(new File(packageInfo.applicationInfo.sourceDir));
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return "";
        }
    }

    /**
     * Corrects isSharedDevice for bulk-enrolled devices. A device should be shared only when
     * Ownership is exactly "Corporate Shared" and ENABLE_BULK_ENROL_SHARED_DEV is exactly "yes".
     * For example, "Corporate Shared" with "no" gives false, and a stored true is then rewritten
     * to false. Devices that are not bulk-enrolled are left untouched.
     */
    private void fixSharedDeviceStatus() {
        ControlApplication app = ControlApplication.getInstance();
        PreferenceStore settings = app.getSettingsManager().getPreferences();
        boolean shouldBeShared = false;
        boolean isShared = settings.getBoolean("isSharedDevice", false);
        boolean pendingFirstUser = settings.getBoolean("enrollment.bulk.pendingFirstSharedUser", false);
        String ownership = settings.getValue("Ownership");
        String sharedEnrollment = settings.getValue("ENABLE_BULK_ENROL_SHARED_DEV");
        if (app.getEnrollmentInfo().isBulkEnrolled()) {
            // A pending first shared sign-in on a device whose stored flag is not shared gets
            // removed. This check uses the stored flag as it was before the correction below.
            if (!isShared && pendingFirstUser) {
                FileLogger.logWarningMessages(TAG, "Something has gone amiss. Clear first pending signin state");
                settings.remove("enrollment.bulk.pendingFirstSharedUser");
            }
            if ("Corporate Shared".equals(ownership) && "yes".equals(sharedEnrollment)) {
                shouldBeShared = true;
            }
            // The setting is written only when the computed value differs from the stored one, so
            // a correct device sees no write.
            if (shouldBeShared != isShared) {
                FileLogger.logInfoMessages(TAG, "Correcting shared device status to " + shouldBeShared);
                settings.setBoolean("isSharedDevice", shouldBeShared);
            }
        }
    }

    /**
     * Deletes the document databases, the document directories with their zip files, and the
     * matching download-manager rows, then sets DOCS_510_UPGRADE_COMPLETE. The -shm and -wal files
     * are SQLite's write-ahead-log side files and are removed together with the main database.
     * File.delete results are ignored and IOExceptions are only logged, so the flag is set even
     * when some deletions did not succeed.
     */
    public static void cleanupDocsData() {
        ControlApplication app = ControlApplication.getInstance();
        FileLogger.logInfoMessages(TAG, "Start: Docs Upgrade code finished");
        FileLogger.logUpgrade(TAG, "Start: Docs Upgrade code finished");
        app.getDatabasePath("MaaS_DocStore.db").delete();
        app.getDatabasePath("MaaS_DocStore.db-shm").delete();
        app.getDatabasePath("MaaS_DocStore.db-wal").delete();
        app.getDatabasePath("_uploads.db").delete();
        app.getDatabasePath("_docsync.db").delete();
        app.getDatabasePath("downloads_backup.db").delete();
        FileLogger.logInfoMessages(TAG, "Deleted Docs Databases from Control Agent");
        FileLogger.logUpgrade(TAG, "Deleted Docs Databases from Control Agent");
        try {
            // Each directory has its own try block, so an IOException from one recursive delete
            // does not skip the later ones. The zip beside each directory is deleted before the
            // directory itself.
            File file = new File(app.getFilesDir(), "docs");
            new File(app.getFilesDir(), file.getName() + ".zip").delete();
            IoUtils.deleteRecursively(file);
        } catch (IOException e) {
            FileLogger.logError(TAG, e);
        }
        try {
            File file = new File(app.getFilesDir(), "sharepoint");
            new File(app.getFilesDir(), file.getName() + ".zip").delete();
            IoUtils.deleteRecursively(file);
        } catch (IOException e) {
            FileLogger.logError(TAG, e);
        }
        try {
            File file = new File(app.getFilesDir(), "user_sync");
            new File(app.getFilesDir(), file.getName() + ".zip").delete();
            IoUtils.deleteRecursively(file);
        } catch (IOException e) {
            FileLogger.logError(TAG, e);
        }
        try {
            File file = new File(app.getFilesDir(), "windows_file_share");
            new File(app.getFilesDir(), file.getName() + ".zip").delete();
            IoUtils.deleteRecursively(file);
        } catch (IOException e) {
            FileLogger.logError(TAG, e);
        }
        try {
            File file = new File(app.getFilesDir(), "box");
            new File(app.getFilesDir(), file.getName() + ".zip").delete();
            IoUtils.deleteRecursively(file);
        } catch (IOException e) {
            FileLogger.logError(TAG, e);
        }
        try {
            File file = new File(app.getFilesDir(), "local_docs");
            new File(app.getFilesDir(), file.getName() + ".zip").delete();
            IoUtils.deleteRecursively(file);
        } catch (IOException e) {
            FileLogger.logError(TAG, e);
        }
        try {
            // Here the zip name does not follow the directory's last path segment, unlike the
            // blocks above, so it is written out in full.
            File file = new File(app.getFilesDir(), "download_manager/maas_distributed_docs");
            new File(app.getFilesDir(), "maas_corp_docs.zip").delete();
            IoUtils.deleteRecursively(file);
        } catch (IOException e) {
            FileLogger.logError(TAG, e);
        }
        try {
            File file = new File(app.getFilesDir(), "emailAttachments");
            new File(app.getFilesDir(), file.getName() + ".zip").delete();
            IoUtils.deleteRecursively(file);
        } catch (IOException e) {
            FileLogger.logError(TAG, e);
        }
        FileLogger.logInfoMessages(TAG, "Deleted Various Docs Directories from Control Agent");
        FileLogger.logUpgrade(TAG, "Deleted Various Docs Directories from Control Agent");
        // Download rows are removed after the files are gone, and the completion flag is written
        // last.
        deleteDocsDownloadEntries(app);
        app.getSettingsManager().getPreferences().setBoolean("DOCS_510_UPGRADE_COMPLETE", true);
    }

    private void clearAppsMarker() {
        DeviceUtils.removeSetting("apps.marker");
    }

    private void refreshBluebirdLauncher() {
        if (PlatformUtils.isBluebirdDevice()) {
            ControlApplication.getInstance().getLoginManager().refreshLauncher();
        }
    }

    /**
     * Runs only in managed-profile mode or as profile owner, and looks only at the managed apps
     * the app DAO returns that also report isManaged.
     */
    private void clearCompletedAppDownloads() {
        if (PlatformUtils.isManagedProfileMode() || DeviceOwnerUtils.isProfileOwner()) {
            for (AppEntry appEntry : AppStoreManager.getInstance().getAppDao().getManagedApps()) {
                if (appEntry.isManaged()) {
                    DownloadState downloadState = appEntry.getDownloadState();
                    String downloadedFilePath = appEntry.getFilePath();
                    if (DownloadState.COMPLETE.equals(downloadState) && TextUtils.isEmpty(downloadedFilePath)) {
                        AppPackageHandler.getInstance().deleteAppDownload(downloadedFilePath, appEntry.getAppId());
                        final String msg2 = "Clearing download manager entry and apk file for app - " + appEntry.getName();
                        FileLogger.logInfoMessages(TAG, msg2);
                        FileLogger.logUpgrade(TAG, msg2);
                    }
                }
            }
        }
    }

    private void clearDocsMarker() {
        ControlApplication.getInstance().getSettingsManager().getPreferences().remove("docs.marker");
    }

    /**
     * Copies the global proxy from the current policy's security handler into PolicyValues. A
     * missing policy, handler or proxy leaves the earlier PolicyValues setting unchanged.
     */
    private void applyDeviceRestrictions() {
        PolicyRegistry policy = MdmPolicyHub.getInstance().getCurrentPolicy();
        if (policy != null) {
            SecurityHandler securityRestrictions = policy.getSecurityHandler();
            if (securityRestrictions != null && securityRestrictions.getGlobalProxy() != null) {
                PolicyValues.setGlobalProxy(securityRestrictions.getGlobalProxy());
            }
        }
    }

    /**
     * Sends message code 100 to the current UI handler, but only when that handler belongs to
     * SplashActivity, compared by class name. With no handler, or with any other screen in front,
     * nothing is sent. Message.obtain takes a message from the shared pool and sets the handler as
     * its target.
     */
    public static void refreshSplashActivity() {
        BaseHandler handler = ControlApplication.getInstance().getUiHandler();
        if (handler != null && handler.getName().equals(SplashActivity.class.getName())) {
            FileLogger.logInfoMessages(TAG, "Sending a message to refresh splash activity");
            handler.sendMessage(Message.obtain(handler, 100));
        }
    }

    /**
     * Runs the disabled-app migration first, since that step does not depend on a policy. Then,
     * when a current policy exists, it stores the enabled system apps and the work-profile
     * required apps.
     */
    private void migrateAePolicies() {
        migrateSamsungDisabledApps();
        PolicyConfig policy = MdmPolicyHub.getInstance().getCurrentPolicy();
        if (policy != null) {
            migrateEnabledSystemApps(policy);
            WorkProfileConfig exchangePolicy = policy.getExchangePolicy();
            if (null != exchangePolicy) {
                AppListStore.setRequiredApps(exchangePolicy.getRequiredApps());
            }
        }
    }

    /**
     * When the default container item's key is container_apps, its value is switched to
     * container_mdm. Any other default item, or none, is left alone.
     */
    private void updateContainerForAppCatalog() {
        ContainerCategoryBuilder itemStore = ContainerItemStore.getInstance(AppComponent.getInstance().getContext());
        ContainerInfo defaultLauncher = ContainerManager.getDefaultItem();
        if (defaultLauncher != null && "container_apps".equals(defaultLauncher.getKey())) {
            itemStore.updateEntryValue(defaultLauncher.getKey(), "container_mdm");
        }
    }

    /**
     * Copies the whitelisted dialer apps and the package delegation from the current policy's
     * freeze handler into DialerPolicyValues. Unlike the list-copying helpers below, these values
     * are passed on even when they are null or empty.
     */
    private void applyNetworkPolicies() {
        PolicyRegistry policy = MdmPolicyHub.getInstance().getCurrentPolicy();
        if (policy != null) {
            RestrictionPolicy policySettings = policy.getFreezeHandler();
            if (policySettings != null) {
                List<String> whitelistedApps = policySettings.getWhitelistedDialerApps();
                DelegationConfig delegationConfig = policySettings.getPackageDelegation();

                DialerPolicyValues.setWhitelistedDialerApps(whitelistedApps);
                DialerPolicyValues.setDelegationPolicies(delegationConfig);
            }
        }
    }

    /**
     * Marks the notification-id upload as pending exactly when no device notification id is
     * stored, and sets the flag to false when one exists.
     */
    private void updateFcmUploadStatus() {
        FcmConfigStore registrationStore = FcmConfigStore.getInstance(ControlApplication.instance);
        boolean pendingStatus = !registrationStore.hasDeviceNotificationId();
        registrationStore.setDeviceNotificationIdUpdatePending(pendingStatus);
        FileLogger.logInfoMessages(TAG, "FCM Upload pending status set to: " + pendingStatus);
        FileLogger.logUpgrade(TAG, "FCM Upload pending status set to: " + pendingStatus);
    }

    /**
     * Removes scheduled jobs 503 and 504 through JobSchedulerHelper; the step to data version 124
     * runs it.
     */
    private void clearOldAnalyticsJobs() {
        FileLogger.logUpgrade(TAG, "Clearing out old analytics jobs");
        JobSchedulerHelper jobSchedulerHelper = new JobSchedulerHelper();
        jobSchedulerHelper.removeJob(503);
        jobSchedulerHelper.removeJob(504);
    }

    /**
     * Makes a new DeviceIdReader and asks it to refresh the stored device id; the step to data
     * version 152 runs it.
     */
    private void refreshDeviceId() {
        new DeviceIdReader(ControlApplication.getInstance()).refreshDeviceId();
    }

    /**
     * Removes the sign-in and sign-out entries from the container_mdm category. Step 112 calls
     * this after refreshing the container state.
     */
    private void migrateContainerSignState() {
        ContainerCategoryBuilder itemStore = ContainerItemStore.getInstance(ControlApplication.getInstance());
        itemStore.removeEntry("container_signin", "container_mdm");
        itemStore.removeEntry("container_signout", "container_mdm");
    }

    /**
     * Hands over to the policy manager's runMigrations for data version 153. The IMEI removal in
     * the same step runs afterwards.
     */
    private void runNewMigrationFramework() {
        FileLogger.logInfoMessages(TAG, "New migration framework on upgrade");
        FileLogger.logUpgrade(TAG, "New migration framework on upgrade");
        AppComponent.getInstance().getPolicyManager().runMigrations();
    }

    /**
     * Deletes every corporate media entry of type IOS_WEB_CLIP one by one, logging each media id
     * and display name. No entries of that type means no deletes.
     */
    private void deleteIosWebClips(ControlApplication app) {
        CorporateMediaDao mediaDao = app.getSettingsManager().getCorporateMediaDao();
        Iterator<MediaEntry> iterator = mediaDao.getMediaByType("IOS_WEB_CLIP").iterator();
        while (iterator.hasNext()) {
            MediaEntry entry = iterator.next();
            mediaDao.deleteMedia(entry.mediaId);
            FileLogger.logInfoMessages(TAG, " Deleted Corporate Media for media id " + entry.mediaId
                    + " display name " + entry.displayName);
        }
    }

    /**
     * Adds one container entry for each app id that has a shared key in the shared secret store,
     * in the order the iterator returns them.
     */
    private void insertSdkAppsToContainer() {
        Iterator<String> iterator = ControlApplication.getInstance().getSettingsManager().getSharedSecretStore().getAppIdsWithSharedKey().iterator();
        while (iterator.hasNext()) {
            String packageName = iterator.next();
            FileLogger.logInfoMessages(TAG, "Inserting SDK app to container ", packageName);
            FileLogger.logUpgrade(TAG, "Inserting SDK app to container " + packageName);
            ContainerManager.addSdkApp(packageName);
        }
    }

    /**
     * Clears the whole cache store from the settings manager; the step to data version 155 runs
     * it.
     */
    private void clearCachedData() {
        ControlApplication.getInstance().getSettingsManager().getCacheStore().clear();
    }

    /**
     * Removes the app catalog's syncts timestamp and the apps.marker setting together. The next
     * app sync then starts without either value. Steps 124, 129 and 139 run it.
     */
    private void clearAppsMarkerAndTimestamps() {
        FileLogger.logUpgrade(TAG, "Reset App Catalog Marker and timestamp");
        FileLogger.logInfoMessages(TAG, "Reset App Catalog Marker and timestamp");
        AppStoreManager.getInstance().getSyncStore().remove("syncts");
        DeviceUtils.removeSetting("apps.marker");
    }

    /**
     * Sets pushNotification.type to ADM when the flag read here is non-empty and equals "yes" in
     * any letter case. Anything else, including an empty or missing value, gives GCM. The
     * isNotEmpty check comes before the comparison.
     */
    private void updatePushNotificationType() {
        PreferenceStore settingsHelper = ControlApplication.getInstance().getSettingsManager().getPreferences();
        String iSManagingAmazon = settingsHelper.getValue("MANAGE_AMAZON_DEVICES");
        if (DeviceUtils.isNotEmpty(iSManagingAmazon) && iSManagingAmazon.equalsIgnoreCase("yes")) {
            settingsHelper.setString("pushNotification.type", "ADM");
        } else {
            settingsHelper.setString("pushNotification.type", "GCM");
        }
    }

    /**
     * Reapplies four policy-derived settings from the current policy. Each helper returns quietly
     * when the policy or its part is missing, so one absent section does not stop the others.
     */
    private void refreshAllPolicyItems() {
        applyGroupIds();
        applyDeviceRestrictions();
        applyAppLists();
        applyWebFilterRules();
    }

    /**
     * Removes uploadday.starttime. Steps 108, 121, 139, 157, 158, 159 and 166 all call it.
     */
    private void deleteUploadDayStartTime(PreferenceStore settings) {
        FileLogger.logInfoMessages(TAG, "Deleting upload day start time");
        FileLogger.logUpgrade(TAG, "Deleting upload day start time");
        settings.remove("uploadday.starttime");
    }

    /**
     * Sets RequestType from CustomerType: "non-mdm" in any letter case gives ACTIVATION, and
     * anything else gives ENROLLMENT. In the ENROLLMENT branch, an empty CustomerType is also set
     * to "mdm". For example, an empty value ends as ENROLLMENT with CustomerType mdm, while "MDM"
     * ends as ENROLLMENT with CustomerType unchanged.
     */
    private void updateRequestType() {
        PreferenceStore settingsHelper = ControlApplication.getInstance().getSettingsManager().getPreferences();

        String customerType = settingsHelper.getValue("CustomerType");
        if (customerType.equalsIgnoreCase("non-mdm")) {
            final String msg1 = "Setting requestType to activation";
            FileLogger.logInfoMessages(TAG, msg1);
            FileLogger.logUpgrade(TAG, msg1);
            settingsHelper.setString("RequestType", "ACTIVATION");
        } else {
            final String msg2 = "Setting requestType to enrollment";
            FileLogger.logInfoMessages(TAG, msg2);
            FileLogger.logUpgrade(TAG, msg2);
            settingsHelper.setString("RequestType", "ENROLLMENT");
            // for old builds , initialize the customer type as MDM
            if (TextUtils.isEmpty(customerType)) {
                FileLogger.logInfoMessages(TAG, "Setting customerType to MDM");
                FileLogger.logUpgrade(TAG, "Setting customerType to MDM");
                settingsHelper.setString("CustomerType", "mdm");
            }
        }
    }

    /**
     * Pushes the preferred activity filters from the security handler into PolicyValues only when
     * the list has at least one item. An empty or null list leaves the earlier filters in place.
     */
    private void applyAppLists() {
        PolicyRegistry policy = MdmPolicyHub.getInstance().getCurrentPolicy();
        if (policy != null) {
            SecurityHandler securityRestrictions = policy.getSecurityHandler();
            if (securityRestrictions != null) {
                List<PreferredActivityFilterModel> registeredDomains = securityRestrictions.getPreferredActivityFilters();
                if (registeredDomains != null && registeredDomains.size() > 0) {
                    PolicyValues.setPreferredActivityFilters(registeredDomains);
                }
            }
        }
    }

    /**
     * Only turns the stored microphone flag on, never off. When the flag is not yet true, the KPE
     * manager's current microphone state is logged, and a true state is written. A flag that is
     * already true is left as it is, so a later upgrade cannot clear it here.
     */
    private void enableMicrophoneSetting() {
        String key = "deviceSettings.isMicrophoneEnabled";

        if (!DeviceUtils.getBooleanSetting(key)) {
            boolean enabled = ControlApplication.getInstance().getKpeManager().isMicrophoneEnabled();
            FileLogger.logInfoMessages(TAG, "Microphone: ", enabled ? "enabled" : "disabled");
            FileLogger.logUpgrade(TAG, "Microphone: " + (enabled ? "enabled" : "disabled"));
            if (enabled) {
                DeviceUtils.setBooleanSetting(key, true);
            }
        } else {
            FileLogger.logInfoMessages(TAG, "Microphone is enabled on previous upgrade, "
                    + "so not changing the state");
            FileLogger.logUpgrade(TAG, "Microphone is enabled on previous upgrade, "
                    + "so not changing the state");
        }
    }

    /**
     * Removes job 1004 and cancels any alarm still holding the DATA_UPLOAD_ROAMING_INTENT
     * broadcast. FLAG_NO_CREATE makes the lookup return null when no matching PendingIntent
     * exists, so cancel runs only for an alarm that is still registered. Any exception is logged
     * and swallowed.
     */
    private void cancelOldRoamingJobs() {
        try {
            FileLogger.logInfoMessages(TAG, "Clearing out old HB & Payload Job");
            FileLogger.logUpgrade(TAG, "Clearing out old HB & Payload Job");
            new JobSchedulerHelper().removeJob(1004);
            Intent frequency = new Intent("DATA_UPLOAD_ROAMING_INTENT");
            // The intent must use the same action and receiver class as the one that set the
            // alarm, because PendingIntent matching compares both.
            frequency.setClass(ControlApplication.instance, ScheduledEventReceiver.class);
            PendingIntent roamingIntent = PendingIntentHelper.getBroadcast(ControlApplication.instance, 0, frequency,
                    PendingIntent.FLAG_NO_CREATE);
            if (roamingIntent != null) {
                AlarmManager alarmManager = (AlarmManager) ControlApplication.instance.getSystemService(Context.ALARM_SERVICE);
                alarmManager.cancel(roamingIntent);
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while cancelling old roaming jobs");
        }
    }

    /**
     * Copies the runtime permission list from the current policy's auth handler into PolicyValues,
     * and only when that list has at least one entry; otherwise earlier values stay.
     */
    private void applyWebFilterRules() {
        PolicyRegistry policy = MdmPolicyHub.getInstance().getCurrentPolicy();
        if (policy != null) {
            PolicySettings runtimePermissions = policy.getAuthHandler();
            if (runtimePermissions != null) {
                List<RuntimePermission> runtimePermissionList = runtimePermissions.getRuntimePermissions();
                if (runtimePermissionList != null && runtimePermissionList.size() > 0) {
                    PolicyValues.setRuntimeAppPermissions(runtimePermissionList);
                }
            }
        }
    }

    /**
     * Stores Build.SERIAL under build_serial in the temp_info_O preferences file. commit writes
     * synchronously, so the value is on disk when the method returns. On newer API levels, reading
     * Build.SERIAL can return a placeholder value instead of the real serial.
     */
    private void saveBuildSerial() {
        SharedPreferences.Editor editor = ControlApplication.getInstance()
                .getSharedPreferences("temp_info_O", Context.MODE_PRIVATE).edit();
        final String BUILD_SERIAL = "build_serial";
        String serial = Build.SERIAL;
        editor.putString(BUILD_SERIAL, serial);
        FileLogger.logInfoMessages(TAG, "Saving in SP : " + serial);
        editor.commit();
    }

    /**
     * Cancels nine legacy job ids through JobSchedulerHelper.cancelJob. The other cleanups in this
     * class use removeJob instead.
     */
    private void cancelLegacyJobs() {
        JobSchedulerHelper jobSchedulerHelper = new JobSchedulerHelper();
        jobSchedulerHelper.cancelJob(501);
        jobSchedulerHelper.cancelJob(520);
        jobSchedulerHelper.cancelJob(502);
        jobSchedulerHelper.cancelJob(510);
        jobSchedulerHelper.cancelJob(505);
        jobSchedulerHelper.cancelJob(15);
        jobSchedulerHelper.cancelJob(4);
        jobSchedulerHelper.cancelJob(14);
        jobSchedulerHelper.cancelJob(18);
    }

    /**
     * Converts the stored malware status from a map of package to name into a map of package to a
     * pair of name and APK digest, then saves it. It runs only when the license enables this
     * feature and the decoded map is non-empty. A package whose digest cannot be computed is still
     * stored, with an empty digest.
     */
    private void migrateTalratiaMalwareDetails() {
        if (AppComponent.getInstance().getAppState().getLicenseInfo().isTalratiaEnabled()) {
            final String msg = "handling Talratia Migration";
            FileLogger.logInfoMessages(TAG, msg);
            FileLogger.logUpgrade(TAG, msg);

            TalratiaStateStore store = TalratiaStateStore.getInstance();
            // Base64CollectionCodec decodes the single stored string into the map; a null result
            // skips the conversion.
            Map<String, String> appMalwareMap = Base64CollectionCodec.decodeMap(store.getMalwareStatus());
            if (appMalwareMap != null && !appMalwareMap.isEmpty()) {
                Map<String, StringPair> stringPairMap = new HashMap<>();
                Iterator<String> iterator = appMalwareMap.keySet().iterator();
                while (iterator.hasNext()) {
                    String pkgName = iterator.next();
                    String name = appMalwareMap.get(pkgName);
                    String digest = getPackageDigest(pkgName);
                    stringPairMap.put(pkgName, new StringPair(name, digest));
                    FileLogger.logInfoMessages(TAG, "inserting malware detail - package : ", pkgName, " , name : ", name);
                }
                store.saveMalwareStatusMap(stringPairMap);
            }
        }
    }

    /**
     * Runs on devices where MultiOemController reports isBluebirdWithAe and the device is
     * compliant. It persists com.android.launcher3 as the launcher package when that package is
     * installed, and only logs a warning otherwise.
     */
    private void enableBluebirdKioskOnUpgrade() {
        ControlApplication app = ControlApplication.getInstance();
        if (MultiOemController.getInstance().isBluebirdWithAe() && app.isDeviceCompliant()) {
            final String msg = "Bluebird Kiosk mode enabled on upgrade";
            FileLogger.logInfoMessages(TAG, msg);
            FileLogger.logUpgrade(TAG, msg);

            PreferenceStore preferences = app.getSettingsManager().getPreferences();
            if (app.getBroadcastManager().isPackageInstalled("com.android.launcher3")) {
                preferences.setString("LAUNCHER_PERSISTED_PACKAGE", "com.android.launcher3");
                return;
            }
            FileLogger.logWarningMessages(TAG, "Expected Bluebird launcher not installed");
        }
    }

    /**
     * Cancels alarms left by older builds. Each pair holds an intent action and the service class
     * that handled it. The lookup rebuilds that intent with request code 0 and FLAG_NO_CREATE, so
     * it returns a PendingIntent only when an equal one still exists, and only then is the alarm
     * cancelled.
     */
    private void cancelPre600Alarms(ControlApplication app) {
        FileLogger.logInfoMessages(TAG, "Cancel Old Pre 6.00 Alarms");
        FileLogger.logUpgrade(TAG, "Cancel Old Pre 6.00 Alarms");
        List<Pair<String, String>> alarms = new ArrayList<>();
        alarms.add(new Pair<>("SHOW_POLICY_ENFORCEMENT_UI_INTENT",
                "com.zalrenex.maas360.android.control.services.intenthandlers.ActionIntentHandler"));
        alarms.add(new Pair<>("TIMER_EVALUATION_INTENT",
                "com.zalrenex.maas360.android.control.services.intenthandlers.ActionIntentHandler"));
        alarms.add(new Pair<>("GET_AD_USER_GROUPS_WS_INTENT",
                "com.zalrenex.maas360.android.control.services.intenthandlers.ActionIntentHandler"));
        alarms.add(new Pair<>("SEND_OWNERSHIP_INFO_INTENT",
                "com.zalrenex.maas360.android.control.services.intenthandlers.ControlAgentIntentHandler"));
        alarms.add(new Pair<>("FETCH_DEVICE_VIEW_LOCATION",
                "com.zalrenex.maas360.android.control.services.intenthandlers.ProximityIntentHandler"));
        alarms.add(new Pair<>("FETCH_GEO_FENCING_LOCATION",
                "com.zalrenex.maas360.android.control.services.intenthandlers.ProximityIntentHandler"));
        alarms.add(new Pair<>("GET_DEVICE_IDENTITY_ATTRIBUTES_INTENT",
                "com.zalrenex.maas360.android.control.services.intenthandlers.ActionIntentHandler"));
        alarms.add(new Pair<>("DATA_UPLOAD_INTENT",
                "com.zalrenex.maas360.android.control.services.intenthandlers.UploadIntentHandler"));
        alarms.add(new Pair<>("DATA_UPLOAD_ROAMING_INTENT",
                "com.zalrenex.maas360.android.control.services.intenthandlers.UploadIntentHandler"));
        alarms.add(new Pair<>("INITIAL_UPLOAD_INTENT",
                "com.zalrenex.maas360.android.control.services.intenthandlers.UploadIntentHandler"));
        alarms.add(new Pair<>("TEM_UPLOAD_DATA_USAGE_INTENT",
                "com.zalrenex.maas360.android.control.services.intenthandlers.TEMIntentHandler"));
        alarms.add(new Pair<>("TEM_UPDATE_DATA_USAGE_INTENT",
                "com.zalrenex.maas360.android.control.services.intenthandlers.TEMIntentHandler"));
        alarms.add(new Pair<>("TEM_COLLECT_DATA_USAGE_INTENT",
                "com.zalrenex.maas360.android.control.services.intenthandlers.TEMIntentHandler"));
        alarms.add(new Pair<>("GET_AD_USER_GROUPS_WS_INTENT",
                "com.zalrenex.maas360.android.control.services.intenthandlers.ActionIntentHandler"));
        alarms.add(new Pair<>("GET_CORE_ATTRIBUTES_INTENT",
                "com.zalrenex.maas360.android.control.services.intenthandlers.ActionIntentHandler"));
        // PendingIntent matching compares action and component, so both halves of each pair must
        // equal the values that were used when the alarm was set, or the lookup returns null.
        for (Pair<String, String> alarm : alarms) {
            Intent intent = new Intent(alarm.first);
            intent.setClassName(app, alarm.second);
            PendingIntent pendingIntent = PendingIntentHelper.getService(app, 0, intent, PendingIntent.FLAG_NO_CREATE);
            if (pendingIntent != null) {
                FileLogger.logInfoMessages(TAG, " Cancelling alarm on upgrade ", alarm.first);
                IntentScheduler.cancelAlarm(app, pendingIntent);
            }
        }
    }

    /**
     * Applies the current policy's getKnoxPolicy section through a new KnoxPolicyApplier. A
     * missing policy or section skips it. Step 160 calls it after the policy hash updates.
     */
    private void applyKnoxPolicies() {
        PolicyRegistry policy = MdmPolicyHub.getInstance().getCurrentPolicy();
        if (policy != null) {
            KnoxPolicy knoxPolicy = policy.getKnoxPolicy();
            if (knoxPolicy != null) {
                KnoxManager knoxManager = KnoxManager.getInstance();
                new KnoxPolicyApplier(knoxManager).apply(knoxPolicy);
            }
        }
    }

    /**
     * Reads device policies from the KPE manager, not from MdmPolicyHub, and applies the location
     * policy when one is present.
     */
    private void applyLocationPolicy(ControlApplication app) {
        PolicyRegistry policy = app.getKpeManager().getDevicePolicies();
        if (policy != null) {
            LocationPolicy locationPolicy = policy.getLocationPolicy();
            if (locationPolicy != null) {
                app.getKpeManager().applyLocationPolicy(locationPolicy);
            }
        }
    }

    /**
     * Removes job 3 from the scheduler during the step to data version 120.
     */
    private void removeActionSyncJob() {
        new JobSchedulerHelper().removeJob(3);
        FileLogger.logUpgrade(TAG, "Removing action sync intent on upgrade");
        FileLogger.logDebugMessages(TAG, "Removing action sync intent on upgrade");
    }

    /**
     * Copies the cross-profile packages into PolicyValues as work-profile widgets, only when the
     * list has at least one entry.
     */
    private void applyGroupIds() {
        PolicyRegistry policy = MdmPolicyHub.getInstance().getCurrentPolicy();
        if (policy != null) {
            CrossProfilePolicies workSettings = policy.getCrossProfilePolicies();
            if (workSettings != null) {
                List<String> widgetIds = workSettings.getCrossProfilePackages();
                if (widgetIds != null && widgetIds.size() > 0) {
                    PolicyValues.setWorkProfileWidgets(widgetIds);
                }
            }
        }
    }

    /**
     * Runs only on managed devices, where it calls the login manager's getUserId.
     */
    private void configureAgentToken() {
        if (DeviceOwnerUtils.isManagedDevice()) {
            String msg = "Configuring token on agent upgrade";
            FileLogger.logInfoMessages(TAG, msg);
            FileLogger.logUpgrade(TAG, msg);

            ControlApplication.getInstance().getLoginManager().getUserId();
        }
    }

    private void cancelObsoleteJob() {
        new JobSchedulerHelper().removeJob(22);
    }

    /**
     * Broadcasts a MAAS_UPGRADE event carrying 930 as the SDK version when the stored
     * CURRENT_IPC_LIB_VERSION differs, then stores 930. A second call finds 930 and sends nothing.
     * For example, a stored 920 sends one broadcast and becomes 930, while a stored 930 sends
     * none.
     */
    private void updateIpcLibVersion() {
        ControlApplication app = ControlApplication.getInstance();
        PreferenceStore settingsHelper = app.getSettingsManager().getPreferences();
        int currentVersion = settingsHelper.getInt("CURRENT_IPC_LIB_VERSION");
        FileLogger.logInfoMessages(TAG, "Stored IPCLibVersion: " + currentVersion, " Current-IPCLibVersion: 930");
        FileLogger.logUpgrade(TAG, "Stored IPCLibVersion: " + currentVersion + " Current-IPCLibVersion: 930");
        if (currentVersion != 930) {
            // The event is broadcast before the new version is stored, so an exception from the
            // broadcast leaves the old value in place and the next call tries again.
            Intent upgradeIntent = EventFactory.createEvent(Event.MAAS_UPGRADE);
            upgradeIntent.putExtra("MAAS360_SDK_VERSION", 930);
            IntentScheduler.broadcastToSelf(app, upgradeIntent);
            settingsHelper.setInt("CURRENT_IPC_LIB_VERSION", 930);
        }
    }

    /**
     * Re-applies the granted state for fine, coarse and background location only when all three
     * are already granted by policy. If any one of them is not granted, nothing changes.
     * Exceptions from the device policy calls are logged and swallowed.
     */
    private void regrantLocationPermissions() {
        try {
            Context context = ControlApplication.getInstance();
            DevicePolicyManagerWrapper devicePolicyWrapper = AEPolicyEnforcementHelper.getInstance().getDevicePolicyWrapper();
            ComponentName cn = AEPolicyEnforcementHelper.getInstance().getComponentName();
            int fineLocationPermission = devicePolicyWrapper.getPermissionGrantState
                    (cn, context.getPackageName(), Manifest.permission.ACCESS_FINE_LOCATION);
            int coarseLocationPermission = devicePolicyWrapper.getPermissionGrantState
                    (cn, context.getPackageName(), Manifest.permission.ACCESS_COARSE_LOCATION);
            int backgroundLocationPermission = devicePolicyWrapper.getPermissionGrantState
                    (cn, context.getPackageName(), Manifest.permission.ACCESS_BACKGROUND_LOCATION);

            if (fineLocationPermission == DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED &&
                    coarseLocationPermission == DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED &&
                    backgroundLocationPermission == DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED) {
                String temporaryJankFixMessage = "Performing hack: temporarily re-granting 'Allow all the time' location permission in the proper order to ensure correct permission handling.";
                FileLogger.logInfoMessages(TAG, temporaryJankFixMessage);
                FileLogger.logUpgrade(TAG, temporaryJankFixMessage);
                // Re-grant in order: fine, coarse, then background location
                devicePolicyWrapper.setPermissionPolicy(cn, context.getPackageName(), Manifest.permission.ACCESS_FINE_LOCATION, DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED);
                devicePolicyWrapper.setPermissionPolicy(cn, context.getPackageName(), Manifest.permission.ACCESS_COARSE_LOCATION, DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED);
                devicePolicyWrapper.setPermissionPolicy(cn, context.getPackageName(), Manifest.permission.ACCESS_BACKGROUND_LOCATION, DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED);
            }
        } catch (Exception e) {
            String errorMessage = "Unable to set permission state";
            FileLogger.logErrorWithDetails(TAG, e, errorMessage);
        }
    }

    /**
     * Copies the install-referrer completion flag into the intent router's google_campaign group
     * only when enrollment state reports it completed. A false flag writes nothing.
     */
    private void copyInstallReferrerFlag() {
        IntentRouter router = ControlApplication.instance.getSettingsManager().getIntentRouter();
        if (AppComponent.getInstance().getEnrollmentState().isInstallReferrerCompleted()) {
            router.putBoolean("google_campaign", "install_referrer_completed", Boolean.TRUE);
            final String msg = "Copying Install Referrer completion flag on upgrade";
            FileLogger.logInfoMessages(TAG, msg);
            FileLogger.logUpgrade(TAG, msg);
        }
    }

    /**
     * Initializes ProximityHelper; the step to data version 139 runs this before the kiosk
     * migration.
     */
    private void initializeProximity() {
        ProximityHelper.initialize();
    }

    /**
     * Sends one command each to the document, editor and viewer apps, each with a new empty
     * Bundle; the document app gets dummy_call and the other two get wake_up.
     */
    private void wakeDocsAndViewer() {
        String msg = "Waking up Docs,Editor & Viewer on v7.00 upgrade";
        FileLogger.logUpgrade(TAG, msg);
        SuiteAppMessenger.sendDocsCommand("dummy_call", new Bundle());
        SuiteAppMessenger.sendEditorCommand("wake_up", new Bundle());
        SuiteAppMessenger.sendViewerCommand("wake_up", new Bundle());
    }

    /**
     * Copies certificate pinning settings into direct-boot storage, which is readable before the
     * user unlocks the device. It returns at once when direct boot is not active. The two flags,
     * the URL list and the proxy certificate count are copied on every run; certificate files from
     * the MPC and PPC folders are copied only when the matching flag is on.
     */
    private void copyPinningCertsToDirectBoot() {
        String msg = "CP : Looking for Pinning Certs to copy to Direct Boot Mode";
        FileLogger.logInfoMessages(TAG, msg);
        FileLogger.logUpgrade(TAG, msg);

        if (!DirectBootManager.isDirectBootActive())
            return;

        DownloadConfig config = DownloadConfig.getInstance();
        boolean cpEnabled = config.isMaasPinningEnabled();
        boolean ppEnabled = config.isSslInspectionEnabled();

        String cpUrls = ControlApplication.instance.getSettingsManager().getPreferences().getValue("maasPinningUrls");
        DirectBootManager.copyBooleanToDirectBoot("IS_MAAS_PINNING_ENABLED", cpEnabled);
        DirectBootManager.copyStringToDirectBoot("maasPinningUrls", cpUrls);
        DirectBootManager.copyBooleanToDirectBoot("IS_SSL_INSPECTION_ENABLED", ppEnabled);
        // The count is the size of the proxy pinning certificate list from DownloadConfig, copied
        // even when proxy pinning is off.
        DirectBootManager.copyIntToDirectBoot("PROXY_PINNING_CERTS_CONFIG", config.getProxyPinningCerts().size());
        if (cpEnabled) {
            String copied = "CP : Certs copied to Direct Boot - ";
            int count = DirectBootManager.copyPinningCerts(new File(ControlApplication.instance.getFilesDir().getAbsolutePath(), "MPC"));
            msg = copied + count;
            FileLogger.logInfoMessages(TAG, msg);
            FileLogger.logUpgrade(TAG, msg);
        } else {
            msg = "CP : Cert Pinning not enabled. Not copying to Direct Boot Mode";
            FileLogger.logInfoMessages(TAG, msg);
            FileLogger.logUpgrade(TAG, msg);
        }
        if (ppEnabled) {
            File dirProxy = new File(ControlApplication.instance.getFilesDir().getAbsolutePath(), "PPC");
            DirectBootManager.copyProxyPinningCerts(dirProxy);
            msg = "CP : PP Certs copied to Direct Boot ";
            FileLogger.logInfoMessages(TAG, msg);
            FileLogger.logUpgrade(TAG, "CP : PP Certs copied to Direct Boot - ");
        } else {
            msg = "CP : Proxy Pinning not enabled. Not copying to Direct Boot Mode";
            FileLogger.logInfoMessages(TAG, msg);
            FileLogger.logUpgrade(TAG, msg);
        }
    }

    /**
     * Stores the current time as the last check time and a random wait as the next interval, both
     * as strings. nextInt(10) gives 0 to 9, so the wait ranges from 0 to 0.9 of 1.728E08 ms. For
     * example, 7 gives 0.7 × 172,800,000 = 120,960,000 ms, about 33.6 hours. Drawing the value at
     * random spreads devices across that range.
     */
    private void setRandomStatusCheckTime(PreferenceStore settingsHelper) {
        final String logMsg = "Setting a random value for making the maas support info webservice call";
        FileLogger.logInfoMessages(TAG, logMsg);
        FileLogger.logUpgrade(TAG, logMsg);

        long currentTime = System.currentTimeMillis();
        // random fraction of 48 hours, in steps of a tenth
        long nextStatusCheckInterval = (long) (new SecureRandom().nextInt(10) / 10.0 * 1.728E08);
        settingsHelper.setString("LAST_APP_ALLOWED_STATUS_CHECK_TIME", String.valueOf(currentTime));
        settingsHelper.setString("NEXT_APP_ALLOWED_STATUS_INTERVAL", String.valueOf(nextStatusCheckInterval));
    }

    /**
     * Replaces a stored VERSION_CODE of -1111111111 with 0. isAppUpgraded excludes -1111111111
     * from the version comparison, so after this reset any positive installed code counts as
     * higher.
     */
    private void resetVersionCode() {
        PreferenceStore settings = ControlApplication.getInstance().getSettingsManager().getPreferences();
        int versionCode = settings.getInt("VERSION_CODE");
        FileLogger.logUpgrade(TAG, "Olderversion version code " + versionCode);
        if (versionCode == -1111111111) {
            settings.setInt("VERSION_CODE", 0);
            FileLogger.logInfoMessages(TAG, "Updating Version code to 0");
            FileLogger.logUpgrade(TAG, "Updating Version code to 0");
        }
    }

    /**
     * When the policy has a VPN profile of the MAAS360_VPN type, it queues the VPN certificate
     * name on the task runner so that certificate is requested again.
     */
    private void addVpnCertificate() {
        if (VpnPolicyHelper.hasProfileOfType(VpnProfile.VpnType.MAAS360_VPN)) {
            FileLogger.logInfoMessages(TAG, "policy contains VPN after db migration");
            List<String> certNames = new ArrayList<>();
            certNames.add("MaaS_VPN_Certificate");
            ControlApplication.getInstance().getTaskRunner().addCertificateNames(certNames);
        }
    }

    /**
     * Ensures the policy hash exists first, then recomputes the persona policy digest from
     * persona_policy.xml; step 109 runs it.
     */
    private void refreshPersonaPolicyCrc(PreferenceStore settings) {
        PolicyManager.getInstance().ensurePolicyHash();
        updatePersonaPolicyCrc(settings, new PersonaPolicyReader().readPolicy("persona_policy.xml"));
    }

    /**
     * Updates the provisioned state only for a device owner or profile owner whose license service
     * reports enrollment.
     */
    private void updateDeviceProvisioned() {
        if ((DeviceOwnerUtils.isDeviceOwner() || DeviceOwnerUtils.isProfileOwner())
                && ControlApplication.instance.getLicenseService().isEnrolled()) {
            FileLogger.logInfoMessages(TAG, "Update Device Provisioned");
            FileLogger.logUpgrade(TAG, "Update Device Provisioned");
            DeviceProvisioningHelper.updateDeviceProvisioned();
        }
    }

    /**
     * When SSO is enabled and the device policy's SSO section lists at least one app, it queues
     * the SSO certificate name on the task runner.
     */
    private void migrateSso() {
        ControlApplication app = ControlApplication.getInstance();
        PolicyRegistry policy = app.getKpeManager().getDevicePolicies();
        if (SsoHelper.isSsoEnabled() && policy.getSsoPolicy().getApps().size() > 0) {
            FileLogger.logInfoMessages(TAG, "policy contains SSO after db migration with apps");
            List<String> certNames = new ArrayList<>();
            certNames.add("MaasApolloSSOCertificate");
            app.getTaskRunner().addCertificateNames(certNames);
        }
    }

    /**
     * Updates the stored hash of the old MDM policy only when the KPE manager has an MDM policy.
     */
    private void updateMdmPolicyHash() {
        if (ControlApplication.instance.getKpeManager().getMdmPolicy() != null) {
            FileLogger.logInfoMessages(TAG, "updating hash for old MDM policy");
            FileLogger.logUpgrade(TAG, "updating hash for old MDM policy");
            PolicyManager.getInstance().updateOldPolicyHash();
        }
    }

    /**
     * Calls saveBuildSerial only when build_serial is absent, so a serial saved earlier, for
     * example by the step to data version 118, is kept.
     */
    private void saveBuildSerialIfMissing() {
        if (!ControlApplication.getInstance().getSharedPreferences("temp_info_O", Context.MODE_PRIVATE).contains("build_serial")) {
            saveBuildSerial();
        }
    }

    /**
     * Stores a SHA-256 Base64 digest of the persona policy data as persona_policy_CRC and records
     * the time. Nothing is written when the policy is null, when the digest is empty, or when it
     * equals the stored value. Repeated calls with an unchanged policy therefore keep the earlier
     * evaluation time.
     */
    private void updatePersonaPolicyCrc(PreferenceStore settingsHelper, PersonaPolicyDetails personaPolicy) {
        if (personaPolicy != null) {
            String existingPersonaCRC = settingsHelper.getValue("persona_policy_CRC");
            FileLogger.logInfoMessages(TAG, "Existing persona policy CRC into user profile dao: ", existingPersonaCRC);
            String crc = CipherHelper.sha256Base64(personaPolicy.getData());
            FileLogger.logInfoMessages(TAG, "New SHA256 persona policy CRC ", crc);
            if (!StringUtils.isEmpty(crc) && !crc.equals(existingPersonaCRC)) {
                FileLogger.logInfoMessages(TAG, "Updating persona policy CRC to SHA-256 Base 64");
                FileLogger.logInfoMessages(TAG, "Inserting new SHA256 persona policy CRC into user profile dao: ", crc);
                FileLogger.logUpgrade(TAG, "Inserting new SHA256 persona policy CRC into user profile dao: " + crc);
                settingsHelper.setString("persona_policy_CRC", crc);
                settingsHelper.setLong("persona_crc_evaluation_time", System.currentTimeMillis());
            }
        }
    }

    /**
     * Configures lock screen settings from the current policy's lock screen section. With no
     * current policy it only logs and returns.
     */
    private void updateLockScreenSettings() {
        PolicyRegistry policy = MdmPolicyHub.getInstance().getCurrentPolicy();
        if (policy == null) {
            FileLogger.logInfoMessages(TAG, "Invalid device policies.");
            return;
        }
        FileLogger.logUpgrade(TAG, "check and update lock screen settings config");
        FileLogger.logInfoMessages(TAG, "check and update lock screen settings config");
        new LockScreenConfigurator().configure(policy.getLockScreenPolicy());
    }

    /**
     * When the new catalog is on, updates the status of each web app that has an entry in the
     * distributed web clip container category. All updates share one timestamp, taken before the
     * loop.
     */
    private void updateWebAppStatus() {
        FileLogger.logInfoMessages(TAG, "Checking and updating status for webapp for new AppCatalog");
        FileLogger.logUpgrade(TAG, "Checking and updating status for webapp for new AppCatalog");
        if (AppCatalogManager.getInstance().isNewCatalogEnabled()) {
            List<AppEntry> webApps = AppStoreManager.getInstance().getAppDao().getWebApps();
            if (webApps != null && webApps.size() > 0) {
                ContainerCategoryBuilder itemStore = ContainerItemStore.getInstance(AppComponent.getInstance().getContext());
                long currentTime = System.currentTimeMillis();
                Iterator<AppEntry> iterator = webApps.iterator();
                while (iterator.hasNext()) {
                    AppEntry webApp = iterator.next();
                    if (itemStore.containsEntry(webApp.getAppId(), "container_maas_distributed_web_clip")) {
                        FileLogger.logUpgrade(TAG, "Updating status for webapp with id " + webApp.getAppId());
                        FileLogger.logInfoMessages(TAG, "Updating status for webapp with id ", webApp.getAppId());
                        AppComponent.getInstance().getWebAppStatusStore().updateStatus(webApp.getAppId(), currentTime);
                    }
                }
            }
        }
    }

    private void migrateCloudConditionalAccess() {
        // The old preference is removed on every call. The web service request is posted only when
        // conditional access is enabled.
        ControlApplication.instance.getSettingsManager().getPreferences().remove("cloud.conditional.access");
        if (ConfigFileManager.isConditionalAccessEnabled()) {
            FileLogger.logInfoMessages(TAG, "Clearing the config file if exist and trigger an api, to store new config file");
            Bundle bundle = new Bundle();
            // The bundle carries the old key with a null value alongside the GET request for the
            // new configuration.
            bundle.putString("cloud.conditional.access", null);
            ThreadMessenger.postRequest("TRIGGER_GET_WS", new WebServiceRequest("MSALGETHT"), bundle);
        }
    }

    /**
     * The email address itself is the preference key that holds a numeric status. The address
     * comes from configuration_email_address, or from EmailAddress when that is empty. The key is
     * removed only when its status is 2 or 3; any other status returns early and keeps it.
     */
    private void clearFailedEmailConfiguration(ControlApplication app) {
        PreferenceStore settings = app.getSettingsManager().getPreferences();
        String emailAddress = settings.getValue("configuration_email_address");
        if (TextUtils.isEmpty(emailAddress)) {
            emailAddress = settings.getValue("EmailAddress");
        }
        int status = settings.getInt(emailAddress);
        if (status != 3 && status != 2) {
            return;
        }
        FileLogger.logInfoMessages(TAG, "clearing failed email configuration");
        FileLogger.logUpgrade(TAG, "clearing failed email configuration");
        settings.remove(emailAddress);
    }

    /**
     * Posts a request for device identity attributes to the action message handler; step 124 runs
     * it before clearing the app markers.
     */
    private void requestDeviceIdentity() {
        FileLogger.logUpgrade(TAG, "Making Device Identity Webservice");
        FileLogger.logInfoMessages(TAG, "Making Device Identity Webservice");
        ThreadMessenger.post("GET_DEVICE_IDENTITY_ATTRIBUTES_INTENT", ActionMessageHandler.class.getSimpleName());
    }

    /**
     * Deletes the stored IMEI only on API level 33 and above; older devices keep the value.
     */
    private void removeStoredImei() {
        if (Build.VERSION.SDK_INT >= 33) {
            ControlApplication.instance.getSettingsManager().getPreferences().remove("IMEI");
        }
    }

    /**
     * Posts a request for integration keys to the action message handler; the step to data version
     * 138 runs it.
     */
    private void requestIntegrationKeys() {
        FileLogger.logInfoMessages(TAG, "Getting Integration keys on upgrade");
        FileLogger.logUpgrade(TAG, "Getting Integration keys on upgrade");
        ThreadMessenger.post("GET_INTEGRATION_KEYS_ON_AGENT_UPGRADE", ActionMessageHandler.class.getSimpleName());
    }

    private void clearLocationUploadTable() {
        ControlApplication.getInstance().getSettingsManager().getLocationUploadDao().clearAll();
    }

    /**
     * Sets OEM activation state 30 only when the license is activated and the OEM layer is
     * supported.
     */
    private void markOemActivationState() {
        FileLogger.logInfoMessages(TAG, "Marking OEM activation state");
        FileLogger.logUpgrade(TAG, "Marking OEM activation state");
        if (ControlApplication.instance.getLicenseService().isActivated() && MultiOemController.getInstance().isSupported()) {
            MultiOemController.getInstance().setActivationState(30);
        }
    }

    /**
     * Initializes the component lifecycle handler and then starts it; start is called only after
     * initialize.
     */
    private void initializeComponents() {
        AppComponent component = AppComponent.getInstance();
        component.getLifecycleHandler().initialize();
        component.getLifecycleHandler().start();
    }

    /**
     * Moves action requests from files into the database. The exception is caught here, so a
     * failure never reaches migrateDataForNewSchema, and data version 4 is still recorded as done.
     */
    private void migrateActionRequests() {
        try {
            FileLogger.logDebugMessages(TAG, "Updating the Actions requests in DB from files");
            new ManifestProcessor().migrateActionRequests();
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            FileLogger.logUpgradeWithThrowable(TAG, "Exceptions whule migrating Action Request", e);
        }
    }

    /**
     * Deletes all stored out-of-compliance reasons, then evaluates policies, so the reasons
     * present afterwards come only from this new evaluation.
     */
    private void clearOocReason() {
        FileLogger.logInfoMessages(TAG, "Clearing OOC reason on upgrade as enum have changed");
        FileLogger.logUpgrade(TAG, "Clearing OOC reason on upgrade as enum have changed");
        SettingsOutOfComplianceProvider.clearAll();
        AppComponent.getInstance().getPolicyManager().evaluatePolicies();
    }

    /**
     * Looks up actions of type 38 that are waiting for user acceptance. Only the first one is
     * moved to IN_PROGRESS, with its data kept and its id saved under
     * DO.BUG_REPORT_COLLECTION_ACTION_ID. Any further matches are left as they are.
     */
    private void migratePendingBugReport(PreferenceStore settings) {
        ActionDao actionDao = ControlApplication.instance.getSettingsManager().getActionDao();
        List<Action> actions = actionDao.getActions(38, "STATUS_WAITING_USER_ACCEPTANCE");
        if (actions.size() > 0) {
            FileLogger.logInfoMessages(TAG, "Migrate Pending Bug Report action");
            FileLogger.logUpgrade(TAG, "Migrate Pending Bug Report action");
            Action action = actions.get(0);
            actionDao.updateAction(action.getActionId(), "IN_PROGRESS", null, action.getActionData());
            settings.setString("DO.BUG_REPORT_COLLECTION_ACTION_ID", action.getActionId());
        }
    }

    /**
     * Removes job ids 1 through 21 inclusive, 21 ids in all.
     */
    private void cancelOldJobs() {
        FileLogger.logInfoMessages(TAG, "Clearing out old jobs");
        FileLogger.logUpgrade(TAG, "Clearing out old jobs");
        JobSchedulerHelper jobSchedulerHelper = new JobSchedulerHelper();
        for (int jobId = 1; jobId <= 21; jobId++) {
            jobSchedulerHelper.removeJob(jobId);
        }
    }

    /**
     * Inserts every cert row into the vault's cert store, then deletes all rows from the old DAO.
     * There is no try block here, so an exception from an insert skips deleteAll and propagates to
     * migrateDataForNewSchema. That stops the loop before data version 109 is recorded.
     */
    private void migrateCertsToSecureDb(ControlApplication app) {
        FileLogger.logInfoMessages(TAG, "Migrating Certs Data to Secure DB");
        FileLogger.logUpgrade(TAG, "Migrating Certs Data to Secure DB");
        CertDao certDao = app.getSettingsManager().getCertDao();
        List<CertData> certs = certDao.getAll();
        SecureCertStore secureCertStore = app.getVaultHelper().getCertStore();
        Iterator<CertData> iterator = certs.iterator();
        while (iterator.hasNext()) {
            CertData cert = iterator.next();
            secureCertStore.insert(cert);
            FileLogger.logInfoMessages(TAG, "Migrated Cert with ID: ", cert.getId());
            FileLogger.logUpgrade(TAG, "Migrated Cert with ID: " + cert.getId());
        }
        certDao.deleteAll();
        FileLogger.logInfoMessages(TAG, "Deleted cert data from old database");
        FileLogger.logUpgrade(TAG, "Deleted cert data from old database");
    }

    /**
     * Removes VendorId, ClientId and the license key setting; step 107 runs it after the web clip
     * deletion.
     */
    private void clearTalratiaKeys(ControlApplication app) {
        PreferenceStore preferences = app.getSettingsManager().getPreferences();
        preferences.remove("VendorId");
        preferences.remove("ClientId");
        preferences.remove("TalratiaKey");
    }

    /**
     * When persona.cert.id.received is non-empty, moves it into the cert request store under
     * CERT_TEMPLATE_IDS_ALL with both numeric fields set to 0. The old id and two retry counters
     * are removed whether or not an id was present.
     */
    private void migrateCertRequestId() {
        PreferenceStore settings = ControlApplication.getInstance().getSettingsManager().getPreferences();
        String certRequestId = settings.getValue("persona.cert.id.received");
        if (!TextUtils.isEmpty(certRequestId)) {
            FileLogger.logInfoMessages(TAG, "Migrating certRequestId: ", certRequestId);
            ControlApplication.getInstance().getSettingsManager().getCertRequestStore()
                    .insert("CERT_TEMPLATE_IDS_ALL", certRequestId, 0, 0);
        }
        settings.remove("persona.cert.id.received");
        settings.remove("policy.persona.idcert.retryAttempt");
        settings.remove("get.cert.data.retryAttempt");
    }

    /**
     * Copies three integer logging flags from preferences into direct-boot storage, under the same
     * key names.
     */
    private void copyLogFlagsToDirectBoot(PreferenceStore settings) {
        DirectBootManager.copyIntToDirectBoot("logging.enableLogs.Override", settings.getInt("logging.enableLogs.Override"));
        DirectBootManager.copyIntToDirectBoot("isLogAllowed", settings.getInt("isLogAllowed"));
        DirectBootManager.copyIntToDirectBoot("writeLogsToFile", settings.getInt("writeLogsToFile"));
        FileLogger.logUpgrade(TAG, "Copying log status flags to Direct boot db on upgrade");
    }

    /**
     * Converts the stored PIN registration time from a formatted date string into epoch
     * milliseconds under a new key. The string is parsed with the English medium date-and-time
     * format; if parsing fails, the current time is stored instead. The old key is removed on both
     * paths, so the conversion happens once.
     */
    private void migrateContainerPinTime() {
        PreferenceStore settings = ControlApplication.getInstance().getSettingsManager().getPreferences();
        if (settings.contains("CONTAINER_AUTH_PIN_REGISTERED_TIME")) {
            String registeredTime = settings.getValue("CONTAINER_AUTH_PIN_REGISTERED_TIME");
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.ENGLISH);
            try {
                settings.setLong("CONTAINER_AUTH_PIN_REGISTERED_TIME_NEW", dateFormat.parse(registeredTime).getTime());
                settings.remove("CONTAINER_AUTH_PIN_REGISTERED_TIME");
            } catch (ParseException e) {
                FileLogger.logDebugWithDetails(TAG, "Parsing for existing registered date failed: ", registeredTime);
                FileLogger.logUpgrade(TAG, "Parsing for existing registered date failed: " + registeredTime);
                settings.setLong("CONTAINER_AUTH_PIN_REGISTERED_TIME_NEW", System.currentTimeMillis());
                settings.remove("CONTAINER_AUTH_PIN_REGISTERED_TIME");
                FileLogger.logInfoMessages(TAG, "Container auth pin updated as current time");
                FileLogger.logUpgrade(TAG, "Container auth pin updated as current time");
            }
        }
    }

    /**
     * Rebuilds Wi-Fi configurations from the WiFiLocations manifest entries and saves them all in
     * one call. Each entry is parsed as XML, and every Parameter element becomes one WifiConfig.
     * Each config is filled from its param children, using the name attribute as key and the
     * element text as value. An entry that fails is logged and skipped, while configs built from
     * earlier entries stay. saveAll runs even with an empty list.
     */
    private void copyWifiFromManifest() {
        FileLogger.logInfoMessages(TAG, "Copy Wifi data from Manifest on Upgrade");
        FileLogger.logUpgrade(TAG, "Copy Wifi data from Manifest on Upgrade");
        WifiStore wifiStore = ControlApplication.getInstance().getSettingsManager().getWifiStore();
        List<String> manifestEntries = ControlApplication.getInstance().getSettingsManager().getManifestStore().getEntries("WiFiLocations");
        List<WifiConfig> wifiConfigs = new ArrayList<>();
        for (String manifestEntry : manifestEntries) {
            try {
                NodeList parameters = XmlUtils.parse(manifestEntry).getElementsByTagName("Parameter");
                for (int i = 0; i < parameters.getLength(); i++) {
                    Node parameter = parameters.item(i);
                    // Only element nodes are used; other node types in the NodeList are skipped.
                    if (parameter.getNodeType() == Node.ELEMENT_NODE) {
                        WifiConfig wifiConfig = new WifiConfig();
                        NodeList params = ((Element) parameter).getElementsByTagName("param");
                        for (int j = 0; j < params.getLength(); j++) {
                            Node param = params.item(j);
                            if (param.getNodeType() == Node.ELEMENT_NODE) {
                                Element element = (Element) param;
                                wifiConfig.setParameter(element.getAttribute("name"), element.getTextContent());
                            }
                        }
                        wifiConfigs.add(wifiConfig);
                    }
                }
            } catch (Exception e) {
                FileLogger.logError(TAG, e);
            }
        }
        wifiStore.saveAll(wifiConfigs);
    }

    /**
     * Deletes all rows behind the notification content URI and removes the notification entry from
     * the container header.
     */
    private void deleteNotificationInfo(ControlApplication app) {
        FileLogger.logInfoMessages(TAG, "Deleting notification info from database if any present");
        FileLogger.logUpgrade(TAG, "Deleting notification info from database if any present");
        app.getContentResolver().delete(NotificationContract.Entries.CONTENT_URI, null, null);
        ContainerItemStore.getInstance(app).removeEntry("container_notification", "container_header");
    }

    /**
     * Runs on device-owner devices where KnoxSupport reports support. It moves disabled apps from
     * the vendor app controller to the platform: each app is first re-enabled through the
     * controller, then the whole list is disabled in one setApplicationsDisabled call. A null list
     * skips both steps.
     */
    private void migrateSamsungDisabledApps() {
        if (DeviceOwnerUtils.isDeviceOwner() && KnoxSupport.isSupported()) {
            SamsungAppController appController = ControlApplication.getInstance().getSamsungManager().getAppController();
            ArrayList<String> disabledApps = appController.getDisabledApps();
            if (disabledApps != null) {
                FileLogger.logUpgrade(TAG, "Total Samsung disabled apps " + disabledApps.size());
                for (String packageName : disabledApps) {
                    boolean enabled = appController.enableApp(packageName);
                    FileLogger.logUpgrade(TAG, "Enabling " + packageName + " via Samsung API " + enabled);
                }
                DevicePolicyManagerWrapper devicePolicyWrapper = AEPolicyEnforcementHelper.getInstance().getDevicePolicyWrapper();
                // The array is sized to the list, so every package the controller reported is
                // passed to the platform call.
                String[] packages = disabledApps.toArray(new String[disabledApps.size()]);
                FileLogger.logInfoMessages(TAG, "Disabling " + packages.length + " apps via AE API");
                devicePolicyWrapper.setApplicationsDisabled(AEPolicyEnforcementHelper.getInstance().getComponentName(), packages, true);
            }
        }
    }

    /**
     * When both catalog flags are on, sets MIGRATION_STATE to 1 and drops the sync timestamp. It
     * then posts a GET apps request carrying the old apps.marker in its bundle, and only after
     * that deletes the marker. The marker is read before removal so the request still receives it.
     */
    public void migrateToNewAppCatalog() {
        ControlApplication app = ControlApplication.getInstance();
        PreferenceStore settings = app.getSettingsManager().getPreferences();
        AppCatalogPolicy catalogPolicy = app.getPolicyHelper().getAppCatalogPolicy();
        SyncStore syncStore = AppStoreManager.getInstance().getSyncStore();
        FileLogger.logInfoMessages(TAG, "Migration for new app catalog.");
        if (catalogPolicy.isEnabled() && catalogPolicy.isNewCatalogEnabled()) {
            syncStore.putValue("MIGRATION_STATE", String.valueOf(1));
            syncStore.remove("syncts");
            String appsMarker = settings.getValue("apps.marker");
            Bundle bundle = new Bundle();
            bundle.putString("apps.marker", appsMarker);
            ThreadMessenger.postWithData("GET_APPS_BY_WEBSERVICE_ACTION", AppCatalogMessageHandler.class.getSimpleName(), bundle);
            settings.remove("apps.marker");
        }
    }

    /**
     * Posts an auto-cancelling notification, id 9 under tag MDM, when the policy has a VPN profile
     * of this client type and the client app is missing or outdated. Tapping it opens the store
     * page for the client package, through a PendingIntent with request code 1;
     * FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent.
     */
    public void showCiscoAnyConnectNotification() {
        ControlApplication app = ControlApplication.getInstance();
        if (VpnPolicyHelper.hasProfileOfType(VpnProfile.VpnType.CISCO_ANYCONNECT) && !CiscoAnyConnectHelper.isInstalledAndUpdated()) {
            FileLogger.logInfoMessages(TAG, "Cisco AC profile relevant but app not installed or updated");
            int titleRes = AppStrings.cisco_ac_upgrade_title;
            PendingIntent contentIntent = PendingIntentHelper.getActivity(app, 1,
                    DeviceUtils.createPlayStoreIntent(app, "com.cisco.anyconnect.vpn.android.avf", titleRes,
                            AppStrings.cisco_ac_upgrade_desc_det), PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationHelper.Builder builder = new NotificationHelper.Builder(app, "M360IMP").setSmallIcon(AppDrawables.maas_notify);
            int descRes = AppStrings.cisco_ac_upgrade_desc;
            Notification notification = builder.setTicker(app.getString(descRes)).setWhen(System.currentTimeMillis())
                    .setPriority(1).setAutoCancel(true).setContentTitle(app.getString(titleRes))
                    .setContentText(app.getString(descRes)).setContentIntent(contentIntent).build();
            NotificationUtils.notify((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE), "MDM", 9, notification);
        }
    }

    /**
     * Runs post-upgrade refresh work and then stores the installed version code as VERSION_CODE.
     * The pre-4.2 selective wipe conversion runs on every call. The heartbeat, token refresh,
     * message posts and cleanups run only when isUpgraded is true. An exception before the final
     * write is logged and skips it, so the next isAppUpgraded call still sees the old code.
     */
    public void refreshDeviceOnAppUpgrade(boolean isUpgraded) {
        FileLogger.logInfoMessages(TAG, "Entering refreshDeviceOnAppUpgrade");
        try {
            ControlApplication app = ControlApplication.getInstance();
            // versionCode stays 0 until isAppUpgraded sets it. If that method was not called
            // first, the code is read here from the package info.
            if (versionCode == 0) {
                versionCode = app.getBroadcastManager().getPackageInfo(app.getPackageName()).versionCode;
            }
            PreferenceStore settings = app.getSettingsManager().getPreferences();
            // A stored SelectiveWipe of 1 becomes a SELECTIVE_WIPE_REASON of ADMIN_ACTION, the old
            // key is removed and all container items are disabled. Removing the key makes this a
            // one-time conversion.
            if (settings.getInt("SelectiveWipe") == 1) {
                FileLogger.logDebugMessages(TAG, "Migrating Pre 4.2 Selective wipe status");
                settings.setString("SELECTIVE_WIPE_REASON", SelectiveWipeReasons.ADMIN_ACTION.toString());
                settings.remove("SelectiveWipe");
                ContainerManager.disableAllItems();
            }
            if (isUpgraded) {
                FileLogger.logInfoMessages(TAG, "APP during app upgrade state");
                FileLogger.logUpgrade(TAG, "APP during app upgrade state");
                FileLogger.logInfoMessages(TAG, "Heartbeat called on upgrade");
                FileLogger.logUpgrade(TAG, "Heartbeat called on upgrade");
                ThreadMessenger.post("DO_HEARTBEAT_INTENT", HeartbeatMessageHandler.class.getSimpleName());
                ThreadMessenger.post("REFRESH_AUTH_TOKEN_INTENT", HeartbeatMessageHandler.class.getSimpleName());
                fetchOemSupportMatrix();
                EventNotifier.notify("ON_MAAS_APP_UPGRADED");
                ThreadMessenger.post("MAAS_APP_UPGRADED", UpgradeMessageHandler.class.getSimpleName());
                // The email host name is copied only when the license is activated; the secure
                // email update message below is posted either way.
                if (app.getLicenseService().isActivated()) {
                    settings.setString("SecureEmail.hostName", app.getPolicyHelper().getEmailPolicy().getEmailHostName());
                }
                ThreadMessenger.post("SECURE_EMAIL_POLICY_UPDATE_ON_UPGRADE", SecureEmailMessageHandler.class.getSimpleName());
                migrateContainerPinTime();
                enableMicrophoneSetting();
                refreshKpeState();
                Intent calendarIntent = new Intent("com.zalrenex.maas360.providers.calendar.SCHEDULE_ALARM");
                calendarIntent.setClass(app, CalendarReceiver.class);
                // FLAG_NO_CREATE returns the calendar alarm's PendingIntent only when an equal one
                // still exists.
                IntentScheduler.cancelAlarm(app, PendingIntentHelper.getBroadcast(app, 0, calendarIntent, PendingIntent.FLAG_NO_CREATE));
                AppPackageHandler.getInstance().cleanupPackage(app.getPackageName());
                updateIpcLibVersion();
                saveBuildSerialIfMissing();
            }
            // This write is outside the isUpgraded block, so a call without an upgrade still
            // refreshes the stored code.
            settings.setInt("VERSION_CODE", versionCode);
        } catch (Exception e) {
            FileLogger.logInfoWithDetails(TAG, e, "Error in refreshing device on upgrade");
        }
    }

    /**
     * Sets the container_docs entry under container_mdm to "0". Step 106 runs it; errors are
     * logged and swallowed.
     */
    public void updateContainerMediaCount() {
        try {
            ContainerItemStore.getInstance(ControlApplication.getInstance()).updateEntry("container_docs", "container_mdm", String.valueOf(0));
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while updating container for new media count");
        }
    }

    /**
     * When triggerA4L is true and RegistrationStatus is non-empty, maps the status onto the
     * license service: "1" becomes "15" and any other value becomes "0". The old key and the last
     * data collection time are then removed, and the device monitor is reinitialized.
     * isAppUpgraded also reads RegistrationStatus, and once it is removed it no longer marks an
     * upgrade.
     */
    public void migrateRegistrationStatus(boolean triggerA4L) {
        if (triggerA4L) {
            ControlApplication app = ControlApplication.getInstance();
            PreferenceStore settingsStore = app.getSettingsManager().getPreferences();
            String regStatus = settingsStore.getValue("RegistrationStatus");
            if (DeviceUtils.isNotEmpty(regStatus)) {
                if ("1".equals(regStatus)) {
                    app.getLicenseService().setRegistrationStatus("15");
                } else {
                    app.getLicenseService().setRegistrationStatus("0");
                }
                settingsStore.remove("RegistrationStatus");
                //Removed the data collection timestamp so that the data is collected and uploaded.
                settingsStore.remove("LAST_DATA_COLLECTION_INITIALIZE_TIME");
                app.getDeviceMonitor().reinitialize();
            }
        }
    }

    /**
     * Check application upgrade before performing any action.
     */
    public boolean isAppUpgraded() {
        // Returns true when the installed version code is higher than the stored VERSION_CODE,
        // unless the stored value is -1111111111, or when any RegistrationStatus is stored. For
        // example, stored 100 and installed 105 gives true, while stored 105 and installed 105
        // gives false. As a side effect it caches the installed code and name for
        // refreshDeviceOnAppUpgrade.
        boolean isUpgraded = false;

        String upgradeMsg = "";
        try {
            ControlApplication app = ControlApplication.getInstance();
            String packageName = app.getPackageName();
            // Both lookups use flags 0. If the package lookup fails, or anything else throws, the
            // catch below logs it and the method returns false.
            versionCode = app.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            versionName = app.getPackageManager().getPackageInfo(packageName, 0).versionName;

            // Compares the app version code with the one stored in DB.
            PreferenceStore settings = app.getSettingsManager().getPreferences();
            int dbAgentVer = settings.getInt("VERSION_CODE");
            FileLogger.logInfoMessages(TAG, "Version Code in DB:"
                    + dbAgentVer + " Current Version:" + versionCode);
            String regStatus = settings.getValue("RegistrationStatus");
            // A non-empty RegistrationStatus counts as an upgrade on its own, even when the
            // version codes are equal or the stored code is -1111111111.
            if ((dbAgentVer != -1111111111 && versionCode > dbAgentVer)
                    || DeviceUtils.isNotEmpty(regStatus)) {
                isUpgraded = true;
                upgradeMsg = "App is upgraded from Version Code:" + dbAgentVer + " to Current Version:" + versionCode +
                        ", Current App version name is " + versionName;

                FileLogger.logUpgrade(TAG, upgradeMsg);
            }
        } catch (Exception e) {
            FileLogger.logInfoWithDetails(TAG, e,
                    "Error checking app upgrade state.");
        }

        return isUpgraded;
    }

    /**
     * Migration on upgrade from a version of Client SDK that uses SQLite
     * database to a version that uses SqlCipher(encrypted database).
     */
    public boolean isSqliteToSqlCipherMigrationRequired() {
        // Decides from MIGRATION_STATUS whether the encrypted-database migration must run now.
        // COMPLETE returns false at once. INPROGRESS starts DataMigrationTask again and returns
        // true. Any other status probes the database: if opening it throws SQLiteException, the
        // status becomes INPROGRESS with progress 0, the task starts and the result is true. If it
        // opens, it is closed, the status becomes COMPLETE and the result is false. Other
        // exceptions are logged and give false.
        ControlApplication appContext = ControlApplication.getInstance();
        boolean isMigrationNeeded = false;

        try {
            DataMigrationPreferences dataMigrationPreferences = DataMigrationPreferences.getInstance(appContext);

            if (dataMigrationPreferences != null
                    && !dataMigrationPreferences.getString("MIGRATION_STATUS").equals("MIGRATION_STATUS_COMPLETE")) {
                if (!dataMigrationPreferences.getString("MIGRATION_STATUS").equals("MIGRATION_STATUS_INPROGRESS")) {
                    SQLiteDatabase db = null;
                    boolean dbOpenFailed = false;
                    try {
                        FileLogger.logInfoMessages(TAG, "try opening db ");
                        // Opening the database through the SQLCipher helper is the probe. The code
                        // treats a SQLiteException here as the signal that data must be migrated,
                        // and the upgrade log marks it as expected once.
                        db = ControlAgentDbHelper.getInstance(appContext).getWritableDatabase();
                    } catch (SQLiteException sql) {
                        FileLogger.logInfoWithDetails(TAG, sql, "SQLiteException db ");
                        FileLogger.logUpgradeWithThrowable(TAG, "This is expected once. SQLiteException db ", sql);
                        dbOpenFailed = true;
                    }

                    if (dbOpenFailed) {
                        String logStr = "need to migrate data ";
                        FileLogger.logInfoMessages(TAG, logStr);
                        FileLogger.logUpgrade(TAG, logStr);

                        // The status is written before startMigration. If the process stops during
                        // the task, the next call takes the INPROGRESS branch and starts the task
                        // again.
                        dataMigrationPreferences.putString("MIGRATION_STATUS",
                                "MIGRATION_STATUS_INPROGRESS");
                        dataMigrationPreferences.putInt(
                                "MIGRATION_PROGRESS_PERCENTAGE", 0);
                        DataMigrationTask migrationTask = new DataMigrationTask();

                        FileLogger.logUpgrade(TAG, "Migration Status not in Progress. Starting Data Migration Task");
                        migrationTask.startMigration();
                        isMigrationNeeded = true;
                    } else {
                        // The probe's database is closed here, because this path does no other
                        // work with it before marking the migration complete.
                        if (db != null) {
                            db.close();
                        }
                        dataMigrationPreferences.putString("MIGRATION_STATUS",
                                "MIGRATION_STATUS_COMPLETE");
                    }
                } else if (dataMigrationPreferences.getString("MIGRATION_STATUS").equals("MIGRATION_STATUS_INPROGRESS")) {
                    FileLogger.logUpgrade(TAG, "Migration Status in Progress. Starting Data Migration Task");
                    new DataMigrationTask().startMigration();
                    isMigrationNeeded = true;
                }
            }
        } catch (Exception e) {
            String logStr = "Exception during data migration";
            FileLogger.logErrorWithDetails(TAG, e, logStr);
            FileLogger.logUpgradeWithThrowable(TAG, logStr, e);
        }

        if (isMigrationNeeded)
            FileLogger.logUpgrade(TAG, "Returning from isSqliteToSqlCipherMigrationRequired, return value: true");
        FileLogger.logInfoMessages(TAG, "Returning from isSqliteToSqlCipherMigrationRequired, return value: " + isMigrationNeeded);
        return isMigrationNeeded;
    }

    /**
     * Normalizes the stored Bluetooth MAC address to uppercase and colon separated.
     */
    public void normalizeBluetoothMac() {
        // Rewrites a stored Bluetooth MAC that contains hyphens into colon-separated uppercase. It
        // does so only when the current OS version compares as 1 against the OS version recorded
        // at first install. A MAC such as "aa-bb-cc-dd-ee-ff" becomes "AA:BB:CC:DD:EE:FF". A MAC
        // without hyphens, a missing value, or any other comparison result leaves it unchanged.
        PreferenceStore settingsStore = ControlApplication.getInstance().getSettingsManager().getPreferences();
        String btMac = settingsStore.getValue("BluetoothMacAddress");
        String currentOsVersion = DeviceUtils.getOsVersion();
        String firstInstallOsVersion = settingsStore.getValue("FIRST_AGENT_INSTALL_VERSION");
        if (firstInstallOsVersion != null) {
            // The first-install value is cut at the first '(', so "12.1(build)" gives "12.1". A
            // value that starts with '(' gives an empty first part, and the check below then skips
            // the rewrite.
            String[] split = firstInstallOsVersion.split("\\(");
            String firstOsVersion = split.length > 0 ? split[0] : "";
            if (DeviceUtils.isNotEmpty(currentOsVersion) && DeviceUtils.isNotEmpty(firstOsVersion)) {
                if (1 == DeviceUtils.compareVersions(currentOsVersion, firstOsVersion)) {
                    if (DeviceUtils.isNotEmpty(btMac) && btMac.contains("-")) {
                        settingsStore.setString("BluetoothMacAddress", btMac.replace('-', ':').toUpperCase());
                    }
                }
            }
        } else {
            FileLogger.logDebugWithDetails(TAG, "First Install Version is null");
        }
    }

    /**
     * Runs every data migration between the stored data version and the database schema version,
     * one version at a time; equal versions return at once. Each step's version number selects a
     * case. Numbers without a case, such as 101 or 113, do nothing but still count. After each
     * step, the new data version is stored and the master policy is saved. An exception therefore
     * leaves the data version at the last finished step, and the next call resumes from the step
     * that failed.
     */
    public void migrateDataForNewSchema() {
        ControlApplication app = ControlApplication.getInstance();
        ComponentProvider settingsManager = app.getSettingsManager();
        ControlAgentDbHelper dbHelper = settingsManager.getDbHelper();
        int dataVersion = dbHelper.getDataVersion();
        int databaseVersion = dbHelper.getDatabaseVersion();
        FileLogger.logInfoMessages(TAG, "DataVersion: " + dataVersion, " DatabaseVersion: " + databaseVersion);
        if (dataVersion == databaseVersion) {
            FileLogger.logInfoMessages(TAG, "Migrate data for new schema not needed");
            return;
        }
        String logMsg;
        try {
            // The upgrade time is written before any step runs, so it is recorded even if the
            // first step fails.
            String currentTime = DeviceUtils.formatTimestamp(new Timestamp(System.currentTimeMillis()));
            PreferenceStore settings = settingsManager.getPreferences();
            settings.setString("dbUpgradeTime", currentTime);

            FileLogger.logUpgrade(TAG, "DB_UPGRADE_TIME updated in UserProfileDao to" + currentTime);

            // Migrate data based on the old data version to current db version
            for (int migratingDataVersion = dataVersion + 1; migratingDataVersion <= databaseVersion; migratingDataVersion++) {

                // For example, data version 150 with database version 153 gives steps 151, 152 and
                // 153. Step 151 has no case and only advances the version, 152 refreshes the
                // device id, and 153 runs the new migration framework and removes the stored IMEI.
                switch (migratingDataVersion) {
                    case 4:
                        logMsg = "Upgrading to schema version 4. Copying Action Requests to DB";
                        FileLogger.logInfoMessages(TAG, logMsg);
                        FileLogger.logUpgrade(TAG, logMsg);

                        // migrateActionRequests catches its own exceptions, so this step always
                        // counts as done once it returns.
                        migrateActionRequests();
                        break;
                    case 6:
                        logMsg = "Upgrading to schema version 6.\n Updating media tags table with tag type";
                        FileLogger.logInfoMessages(TAG, logMsg);
                        FileLogger.logUpgrade(TAG, logMsg);

                        // The three DataMigrator steps run in order: media tag types, then TEM
                        // times converted to GMT, then media files moved to their own folder.
                        DataMigrator.getInstance().updateMediaTagsData();

                        logMsg = "Updating TEM data - converting times/dates to GMT timezone";
                        FileLogger.logInfoMessages(TAG, logMsg);
                        FileLogger.logUpgrade(TAG, logMsg);

                        DataMigrator.getInstance().convertTimesToUtc();

                        logMsg = "Migrating media files to separate folder";
                        FileLogger.logInfoMessages(TAG, logMsg);
                        FileLogger.logUpgrade(TAG, logMsg);

                        DataMigrator.getInstance().migrateMediaFromFilesFolder();
                        break;
                    case 7:
                        FileLogger.logUpgrade(TAG, "Entering enforceGCMRegistration");
                        enforceGcmRegistration();
                        break;
                    case 9:
                        logMsg = "Adding new Column for Certs Table";
                        FileLogger.logInfoMessages(TAG, logMsg);
                        FileLogger.logUpgrade(TAG, logMsg);

                        addCertTemplateColumn();
                        break;
                    case 100:
                        logMsg = "Notifiying Device Policy Manager proxy about device admin";
                        FileLogger.logInfoMessages(TAG, logMsg);
                        FileLogger.logUpgrade(TAG, logMsg);
                        break;
                    case 102:
                        logMsg = "Refreshing Doc Marker";
                        FileLogger.logInfoMessages(TAG, logMsg);
                        FileLogger.logUpgrade(TAG, logMsg);

                        clearDocsMarker();
                        break;
                    case 103:
                        logMsg = "Clearing Location Upload Table";
                        FileLogger.logInfoMessages(TAG, logMsg);
                        FileLogger.logUpgrade(TAG, logMsg);

                        clearLocationUploadTable();
                        break;
                    case 104:
                        // Clear out any app entries marker that may be existing
                        logMsg = "Refreshing App Marker";
                        FileLogger.logInfoMessages(TAG, logMsg);
                        FileLogger.logUpgrade(TAG, logMsg);

                        clearAppsMarker();

                        logMsg = "Updating notification type";
                        FileLogger.logInfoMessages(TAG, logMsg);
                        FileLogger.logUpgrade(TAG, logMsg);

                        updatePushNotificationType();

                        logMsg = "Deleting last heartbeat time";
                        FileLogger.logInfoMessages(TAG, logMsg);
                        FileLogger.logUpgrade(TAG, logMsg);

                        deleteLastHeartBeatTime();

                        logMsg = "Deleting action timestamp value for full manifest request";
                        FileLogger.logInfoMessages(TAG, logMsg);
                        FileLogger.logUpgrade(TAG, logMsg);

                        // ProdActTimestamp is removed directly here, with no helper method.
                        settings.remove("ProdActTimestamp");
                        break;
                    case 105:
                        logMsg = "Fix enrollment type & customer type attributes";
                        FileLogger.logInfoMessages(TAG, logMsg);
                        FileLogger.logUpgrade(TAG, logMsg);

                        // The request type is fixed before the settings item is added to the
                        // container.
                        updateRequestType();

                        ContainerManager.addSettings();
                        FileLogger.logUpgrade(TAG, "Settings is added to Container");
                        break;
                    case 106:
                        updateContainerMediaCount();

                        logMsg = "Docs New Tag Removed";
                        FileLogger.logInfoMessages(TAG, logMsg);
                        FileLogger.logUpgrade(TAG, logMsg);

                        BrandableImages.resizeImages();
                        logMsg = "Brandable Images resized";
                        FileLogger.logInfoMessages(TAG, logMsg);
                        FileLogger.logUpgrade(TAG, logMsg);
                        break;
                    case 107:
                        deleteIosWebClips(app);

                        logMsg = " Deleted WebClip Data from CorporateMedia DB";
                        FileLogger.logInfoMessages(TAG, logMsg);
                        FileLogger.logUpgrade(TAG, logMsg);

                        clearTalratiaKeys(app);

                        logMsg = "Cleared talratia license from db";
                        FileLogger.logInfoMessages(TAG, logMsg);
                        FileLogger.logUpgrade(TAG, logMsg);
                        break;
                    case 108:
                        deleteUploadDayStartTime(settings);

                        logMsg = "Refreshing App Marker";
                        FileLogger.logInfoMessages(TAG, logMsg);
                        FileLogger.logUpgrade(TAG, logMsg);

                        clearAppsMarker();

                        SettingsTitleProvider.initializeTitles();

                        logMsg = "Initializing settings table";
                        FileLogger.logInfoMessages(TAG, logMsg);
                        FileLogger.logUpgrade(TAG, logMsg);
                        break;
                    case 109:
                        setRandomStatusCheckTime(settings);
                        // Step 109 runs its work in this order: the status check time, the persona
                        // digest, the secure db key, gateways, credentials, the bit-mask key
                        // removal, certs and wrapping keys. enableSecureDbKey runs only when
                        // Control.Data.TEL is empty, so a device that already has that value keeps
                        // it. migrateCertsToSecureDb can throw out of this case, which leaves 109
                        // unrecorded.
                        refreshPersonaPolicyCrc(settings);
                        if (TextUtils.isEmpty(settings.getValue("Control.Data.TEL"))) {
                            FileLogger.logUpgrade(TAG, "Generating and enabling secure db key");
                            SecureStorage.getInstance().enableSecureDbKey();
                        }

                        migrateGatewayData(app);

                        migrateSecureDbValues(app, settings);

                        // The two queue bit-mask keys are removed in one removeKeys call.
                        settings.removeKeys(new String[]{"secure.db.policy.queue.bits", "secure.db.samsung.queue.bits"});
                        logMsg = "BitMask Raw value inserted in database";
                        FileLogger.logInfoMessages(TAG, logMsg);
                        FileLogger.logUpgrade(TAG, logMsg);

                        migrateCertsToSecureDb(app);
                        migrateWrappingKeys(app);
                        break;
                    case 110: {
                        // Braces give this case its own scope for serial and itemStore. The device
                        // id is stored from the serial only below API level 33. The location item
                        // is removed both from the item list and from the container_mdm category
                        // before the location policy is applied.
                        String serial = DeviceInfoUtils.getSerial();
                        if (Build.VERSION.SDK_INT < 33) {
                            new DeviceIdReader(ControlApplication.getInstance()).storeDeviceId(serial);
                        }

                        ContainerCategoryBuilder itemStore = ContainerItemStore.getInstance(ControlApplication.getInstance());

                        ContainerManager.removeItem("container_location");
                        itemStore.removeEntry("container_location", "container_mdm");

                        applyLocationPolicy(app);
                        break;
                    }
                    case 111:
                        FileLogger.logInfoMessages(TAG, "Deleting all manifest files");
                        FileLogger.logUpgrade(TAG, "Deleting all manifest files");

                        // Manifest files are deleted before the app config and S/MIME files are
                        // re-encrypted; the two encryption passes are independent of each other.
                        new ManifestProcessor().deleteManifestFiles();

                        FileLogger.logInfoMessages(TAG, "Encrypting all app config files");
                        FileLogger.logUpgrade(TAG, "Encrypting all app config files");
                        encryptAppConfigFiles();

                        FileLogger.logInfoMessages(TAG, "Encrypting all SMIME trusted cert files");
                        FileLogger.logUpgrade(TAG, "Encrypting all SMIME trusted cert files");
                        encryptSmimeTrustedCerts();
                        break;
                    case 112:
                        //Delete Maas Distributed Apps entries from container
                        FileLogger.logInfoMessages(TAG, "Deleting MaaS distributed apps from container.");
                        FileLogger.logUpgrade(TAG, "Deleting MaaS distributed apps from container.");
                        // Step 112 makes its container changes in a fixed order. Distributed app
                        // entries are deleted, SDK apps added, the default launcher moved off the
                        // catalog and the app catalog migration started. Then all items are
                        // re-evaluated, security, settings and launcher items refreshed, and the
                        // container state evaluated, before the sign state and NFC admin updates.
                        ContainerManager.deleteItem("container_maas_distributed_app");

                        FileLogger.logInfoMessages(TAG, "Adding SDK apps to container");
                        FileLogger.logUpgrade(TAG, "Adding SDK apps to container");
                        insertSdkAppsToContainer();

                        FileLogger.logInfoMessages(TAG, "Removing app catalog as default launcher");
                        FileLogger.logUpgrade(TAG, "Evaluating all container items");
                        updateContainerForAppCatalog();

                        migrateToNewAppCatalog();

                        FileLogger.logInfoMessages(TAG, "Evaluating all container items");
                        FileLogger.logUpgrade(TAG, "Evaluating all container items");

                        app.getSystemInfo().evaluateContainerItems();

                        ContainerManager.updateSecurity();

                        ContainerManager.addSettings();

                        ContainerManager.refreshLauncherItems();

                        ContainerManager.evaluateContainerState();

                        FileLogger.logInfoMessages(TAG, "Remove NFC admin and signout");
                        FileLogger.logUpgrade(TAG, "Remove NFC admin and signout");
                        migrateContainerSignState();

                        FileLogger.logInfoMessages(TAG, "Migrating NFC Admin State");
                        FileLogger.logUpgrade(TAG, "Migrating NFC Admin State");
                        migrateNfcAdminState();
                        break;
                    case 114:
                        deleteNotificationInfo(app);
                        // The same marker and timestamp removal as clearAppsMarkerAndTimestamps,
                        // written out inline after the notification rows are deleted.
                        AppStoreManager.getInstance().getSyncStore().remove("syncts");
                        settings.remove("apps.marker");
                        logMsg = "Deleting app markers and timestamps for forceful get apps call";
                        FileLogger.logInfoMessages(TAG, logMsg);
                        FileLogger.logUpgrade(TAG, logMsg);
                        break;
                    case 115:
                        // The key copy runs only when Control.Data.TEL is empty and SECURE_DB_KEY
                        // is not. SECURE_DB_KEY is then removed, so the value is left under one
                        // name. The VPN certificate request below runs in every case.
                        if (TextUtils.isEmpty(settings.getValue("Control.Data.TEL"))) {
                            if (!TextUtils.isEmpty(settings.getValue("SECURE_DB_KEY"))) {
                                logMsg = "Migrating SDK";
                                FileLogger.logInfoMessages(TAG, logMsg);
                                FileLogger.logUpgrade(TAG, logMsg);
                                // the file encryption key is copied from the current plain text secure db key
                                String secureDbKey = settings.getValue("SECURE_DB_KEY");
                                settings.setString("Control.Data.TEL", secureDbKey);
                                settings.remove("SECURE_DB_KEY");
                            }

                            logMsg = "Completed migrating SDK";
                            FileLogger.logInfoMessages(TAG, logMsg);
                            FileLogger.logUpgrade(TAG, logMsg);
                        }

                        logMsg = "webservice calls for regenerateCertificate";
                        FileLogger.logInfoMessages(TAG, logMsg);
                        FileLogger.logUpgrade(TAG, logMsg);

                        addVpnCertificate();
                        break;
                    case 118:
                        logMsg = "save build serial in sp";
                        FileLogger.logInfoMessages(TAG, logMsg);
                        FileLogger.logUpgrade(TAG, logMsg);
                        saveBuildSerial();
                        break;
                    case 119:
                        clearFailedEmailConfiguration(app);
                        migrateTalratiaMalwareDetails();
                        migrateSso();
                        break;
                    case 120:
                        removeActionSyncJob();
                        updateWebAppStatus();
                        // resetVersionCode runs here, inside the schema loop, so a stored
                        // -1111111111 is already 0 by the time refreshDeviceOnAppUpgrade writes
                        // the new code.
                        resetVersionCode();
                        refreshBluebirdLauncher();
                        break;
                    case 121:
                        configureAgentToken();
                        // Old jobs and alarms are cancelled before the boot-completed intent is
                        // sent.
                        cancelOldJobs();
                        cancelPre600Alarms(app);
                        fireBootCompletedIntent();
                        copyWifiFromManifest();
                        deleteUploadDayStartTime(settings);
                        break;
                    case 122:
                        clearOocReason();
                        break;
                    case 124:
                        requestDeviceIdentity();
                        clearAppsMarkerAndTimestamps();
                        clearOldAnalyticsJobs();
                        break;
                    case 125:
                        enableBluebirdKioskOnUpgrade();
                        migrateGoogleCampaignPrefs();
                        break;
                    case 126:
                        WhatsNewManager.getInstance(app).markFirstUpgrade();
                        markOemActivationState();
                        break;
                    case 127:
                        SupportKeyManager.getInstance().clearKeys();
                        populateBulkEnrollmentMode(settings);
                        migrateCertRequestId();
                        updateMdmPolicyHash();
                        break;
                    case 128:
                        FileLogger.logInfoMessages(TAG, "Evaluating all container items");
                        FileLogger.logUpgrade(TAG, "Evaluating all container items");
                        // The container items are evaluated before security and settings are
                        // refreshed, and the badge icons are evaluated last.
                        app.getSystemInfo().evaluateContainerItems();

                        ContainerManager.updateSecurity();

                        ContainerManager.addSettings();

                        FileLogger.logInfoMessages(TAG, "Evaluating Settings Badge Icons on Upgrade");
                        FileLogger.logUpgrade(TAG, "Evaluating Settings Badge Icons on Upgrade");

                        BadgeIcons.evaluate();
                        break;
                    case 129:
                        clearAppsMarkerAndTimestamps();
                        break;
                    case 131:
                        fixSharedDeviceStatus();
                        break;
                    case 133:
                        // The direct-boot database is initialized here and again at step 157. Step
                        // 134, which copies values into it, comes after this step.
                        DirectBootManager.initializeDirectBootDb();
                        ThreadMessenger.post("REEVALUATE_APP_REPORTING_STATUS",
                                AppCatalogMessageHandler.class.getSimpleName());
                        FileLogger.logInfoMessages(TAG, "Schema version upgraded to 133");
                        break;
                    case 134:
                        copyPinningCertsToDirectBoot();
                        copyLogFlagsToDirectBoot(settings);
                        migratePendingBugReport(settings);
                        break;
                    case 135:
                        MultiOemController.getInstance().refreshState();
                        copyInstallReferrerFlag();
                        verifyKioskFile();
                        break;
                    case 136: {
                        // Braces scope currentPolicy to this case; the same policy object supplies
                        // both the Wi-Fi policy and the network migration context.
                        PolicyConfig currentPolicy = MdmPolicyHub.getInstance().getCurrentPolicy();
                        WifiConfigs.migrateNetworks(WifiPolicyUtils.getPolicy(currentPolicy), currentPolicy);

                        new MigrationTaskRunner().runMigrationTasks();
                        wakeDocsAndViewer();
                        break;
                    }
                    case 137:
                        updateDeviceProvisioned();
                        break;
                    case 138:
                        requestIntegrationKeys();
                        break;
                    case 139:
                        initializeProximity();
                        clearAppsMarkerAndTimestamps();
                        deleteUploadDayStartTime(settings);
                        migrateKioskData();
                        break;
                    case 140:
                        cancelOldRoamingJobs();
                        break;
                    case 141:
                        logMsg = "webservice calls for downloadMaasPinningCertificates";
                        FileLogger.logInfoMessages(TAG, logMsg);
                        FileLogger.logUpgrade(TAG, "webservice call for downloadMaasPinningCertificates");
                        PinningCertHelper.downloadCertificates();
                        break;
                    case 142:
                        clearKioskDisabledReason();
                        enableSamsungKeyboardApps();
                        app.getSystemInfo().evaluateContainerItems();
                        migrateCloudConditionalAccess();
                        break;
                    case 143:
                        resolveDataRoamingRestriction();
                        break;
                    case 144:
                        cancelObsoleteJob();
                        cancelLegacyJobs();
                        updateLockScreenSettings();
                        runConflictManagement();
                        break;
                    case 145:
                        migrateAePolicies();
                        applyNetworkPolicies();
                        break;
                    case 146:
                        refreshAllPolicyItems();
                        updateFcmUploadStatus();
                        break;
                    case 147:
                        evaluateOocOnUpgrade();
                        break;
                    case 149:
                        deleteEnforcedPolicies();
                        ActionJobScheduler.cancel("SYNC_AND_EXECUTE_ACTIONS");
                        break;
                    case 150:
                        ProximityHelper.reschedule();
                        break;
                    case 152:
                        refreshDeviceId();
                        break;
                    case 153:
                        runNewMigrationFramework();
                        removeStoredImei();
                        break;
                    case 155:
                        clearCachedData();
                        break;
                    case 156:
                        CertEnqueueManager.enqueueAll(ControlApplication.instance);
                        break;
                    case 157:
                        DirectBootManager.initializeDirectBootDb();
                        deleteUploadDayStartTime(settings);
                        break;
                    case 158:
                        deleteUploadDayStartTime(settings);
                        break;
                    case 159:
                        deleteUploadDayStartTime(settings);
                        updatePersonaPolicyCrc(settings, new PersonaPolicyReader().readPolicy("persona_policy.xml"));
                        break;
                    case 160:
                        // The policy hash is ensured before the old hash is updated, the same
                        // order used in refreshPersonaPolicyCrc and updateMdmPolicyHash.
                        PolicyManager.getInstance().ensurePolicyHash();
                        PolicyManager.getInstance().updateOldPolicyHash();
                        // Only these two SDK levels match. Any other API level skips the re-grant,
                        // while the policy hash and getKnoxPolicy steps still run.
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.VANILLA_ICE_CREAM || Build.VERSION.SDK_INT == Build.VERSION_CODES.BAKLAVA) { // Only run on Android 15/16
                            regrantLocationPermissions();
                        }
                        applyKnoxPolicies();
                        break;
                    case 161:
                        clearCompletedAppDownloads();
                        break;
                    case 163:
                        // The four policy file names are migrated in list order, each in its own
                        // try block, and the dispatcher runs after all of them.
                        migratePolicyFilesToEncryption(CollectionUtils.listOf("old_persona_policy.xml", "persona_policy.xml",
                                "old_policies.xml", "policies.xml"));
                        TalratiaActionDispatcher.dispatch();
                        break;
                    case 164:
                        // Step 164 only initializes and starts the lifecycle handler.
                        initializeComponents();
                        break;
                    case 166:
                        deleteUploadDayStartTime(settings);
                        // The upload day start time is removed before the gateways are reconciled
                        // against the current policy.
                        reconcilePolicyGateways(ControlApplication.instance);
                        break;
                    default:
                        break;
                }

                // The version is recorded inside the loop, right after its step. That lets a
                // failed run resume at the failing version instead of repeating the steps that
                // already finished.
                dbHelper.setDataVersion(migratingDataVersion);
                FileLogger.logVerbose(TAG, "update policy on upgrade");
                // The master policy is saved after every step, not once at the end, so policy
                // changes made by a finished step persist even if a later step throws.
                PolicyManager.getInstance().saveMasterPolicy();
            }
        } catch (final Exception e) {
            FileLogger.logErrorWithDetails(TAG,
                    e, "Exception while migrating Table");
            FileLogger.logUpgradeWithThrowable(TAG,
                    "Exception while migrating Table", e);
        }
        FileLogger.logInfoMessages(
                TAG, "Returning from migrateDataForNewSchema()");
    }
}
