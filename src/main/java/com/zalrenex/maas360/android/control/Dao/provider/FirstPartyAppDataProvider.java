/*
 * Exposes the host app's data and actions to companion first-party apps through a ContentProvider.
 * openFile streams single database, preference and config files read-only. It can also zip a whole
 * document directory into the app's files directory and stream that archive. query returns small
 * key/value MatrixCursors of start-up data, lists which file segments currently exist, or forwards
 * to other providers and stores. update and delete dispatch through a static UriMatcher to badge,
 * secure-email, chat and token-store actions. The segment names returned by the AVAILABLE_*
 * queries are the same strings openFile accepts, so a client can query availability first and then
 * open each listed segment.
 */
package com.zalrenex.maas360.android.control.Dao.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.CrossProcessCursor;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.CursorWrapper;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Binder;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.ui.ChangePasswordActivity;
import com.zalrenex.maas360.android.webservices.resources.v20.cert.EnqueueCertResourceV2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import unnamed.PolicyStore;
import unnamed.AnalyticsStore;
import unnamed.ContainerManager;
import unnamed.FileLogger;
import unnamed.StringUtils;
import unnamed.AccountConfig;
import unnamed.PolicyManager;
import unnamed.SecondaryAccountServiceImpl;
import unnamed.DeviceUtils2;
import unnamed.StatusFlags;
import unnamed.ChatAccountManager;
import unnamed.ControlUtils;
import unnamed.ActionTriggers;
import unnamed.FileCategory;
import unnamed.CallerValidator;
import unnamed.CertActionReceiver;
import unnamed.BaseAppsView;
import unnamed.SecureEmailPolicyApplier;
import unnamed.MtdFacade;
import unnamed.AppComponent;
import unnamed.DownloadedDocsContract;
import unnamed.LauncherContract;
import unnamed.MediaContract;
import unnamed.ThreadMessenger;
import unnamed.ServiceLocator2;
import unnamed.SettingsStore7;
import unnamed.FeatureFlags;
import unnamed.DatabaseAccess2;
import unnamed.ContentDao;
import unnamed.AppPackageHelper;
import unnamed.DeviceCipherHelper;
import unnamed.BrandablePropertyValue;
import unnamed.AccountInfo;
import unnamed.TcpGateway;
import unnamed.SecureEmailBundles;
import unnamed.EnrollmentFlow;

/**
 * Content provider which shares data with first-party applications.
 */

public class FirstPartyAppDataProvider extends ContentProvider {

    /**
     * Simple class name used as the log tag, and as the prefix of the call-site label passed to
     * CallerValidator (for example "FirstPartyAppDataProvider#query").
     */
    private static final String tag = FirstPartyAppDataProvider.class.getSimpleName();

    /**
     * Every UriMatcher entry is registered under this authority, so a URI with a different
     * authority matches nothing in update or delete. openFile and query look only at path segments
     * and never compare the authority.
     */
    private static final String AUTHORITY =
            "com.zalrenex.maas360.android.control.dao.provider.firstpartyappdataprovider";

    /**
     * Consulted only by update, delete, queryAdalToken, queryMsalUser and the device-approval
     * branch of update. openFile and query compare path segments by hand instead.
     */
    private static final UriMatcher uriMatcher;

    /**
     * Match codes returned by uriMatcher. Every constant passed to addURI must be distinct, or two
     * paths would land in the same switch case. These two values are also used as the numeric path
     * suffix, so "adalTokenProvider/3" yields 3.
     */
    private static final int ADAL_TOKEN_WITH_PARAM = 3;
    private static final int ADAL_TOKEN_NO_PARAM = 4;
    /**
     * Match codes for the fixed-name update paths registered in the static block. Each is tested
     * by a case label in update.
     */
    private static final int BADGE = 101;
    private static final int SECURE_EMAIL_CONFIG = 102;
    private static final int SECURE_EMAIL_UPDATE_PASSWORD = 103;
    private static final int SECURE_EMAIL_DELETED = 104;
    private static final int SECURE_EMAIL_REQUEST_OTP = 105;
    private static final int SECURE_EMAIL_ENQUEUE_CERT = 106;
    private static final int SECURE_EMAIL_APPROVE_DEVICE = 107;
    private static final int SECURE_EMAIL_BLOCK_DEVICE = 108;
    private static final int SECURE_EMAIL_GET_LOGON_HOURS = 109;
    private static final int WORKPLACE_ACCOUNT_UPDATED_IN_CHAT = 110;
    private static final int CHAT_CONFIGURATION_STATUS_UPDATED_IN_CHAT = 111;
    private static final int NETWORK_EXTENSION_STATUS_UPDATE = 112;
    private static final int FIRST_PARTY_PINNING_FAILURE_SEGMENT = 113;

    /**
     * Selection arguments for the launcher badge update. Each array must have exactly as many
     * entries as the "_key=?" placeholders in its selection: one for email and calendar, five for
     * pim.
     */
    private static final String[] emailKeys = { "container_email" };
    private static final String[] calendarKeys = { "container_calendar" };
    private static final String[] pimKeys = { "container_email", "container_contacts",
            "container_calendar", "container_tasks", "container_notes" };
    /**
     * These token-store codes double as the final path segment. For example,
     * MSAL_USER_PROVIDER_CASE3 = 20 registers "msalUserProvider/20", so an MSAL user update goes
     * to .../msalUserProvider/20?param=<user>. Changing a value therefore changes the URI clients
     * must use.
     */
    private static final int ADAL_TOKEN_PROVIDER = 0;
    private static final int ADAL_TOKEN_PROVIDER_CASE2 = 1;
    private static final int MSAL_USER_PROVIDER = 10;
    private static final int MSAL_USER_PROVIDER_CASE2 = 15;
    private static final int MSAL_USER_PROVIDER_CASE3 = 20;
    private static final int MSAL_USER_PROVIDER_CASE4 = 25;
    private static final int MSAL_USER_PROVIDER_CASE5 = 30;
    private static final int ADAL_TOKEN_PROVIDER_CASE5 = 12;

    /**
     * Match code for the phishing-state path. It is used by update, while query compares the same
     * path string directly.
     */
    private static final int SECURE_MAIL_PHISHING_EMAILS = 114;

    static {
        // With NO_MATCH as the root code, any unregistered path makes match() return
        // UriMatcher.NO_MATCH (-1), which falls to the default branch of each switch.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(
                AUTHORITY,
                "container_badge", BADGE);
        uriMatcher.addURI(
                AUTHORITY,
                "secure_email_config", SECURE_EMAIL_CONFIG);
        uriMatcher.addURI(
                AUTHORITY,
                "secure_email_update_password", SECURE_EMAIL_UPDATE_PASSWORD);
        uriMatcher.addURI(
                AUTHORITY,
                "secure_email_deleted", SECURE_EMAIL_DELETED);
        uriMatcher.addURI(
                AUTHORITY,
                "secure_email_request_otp", SECURE_EMAIL_REQUEST_OTP);
        uriMatcher.addURI(
                AUTHORITY,
                "secure_email_enqueue_cert", SECURE_EMAIL_ENQUEUE_CERT);
        uriMatcher.addURI(
                AUTHORITY,
                "secure_email_approve_device", SECURE_EMAIL_APPROVE_DEVICE);
        uriMatcher.addURI(
                AUTHORITY,
                "secure_email_block_device", SECURE_EMAIL_BLOCK_DEVICE);
        uriMatcher.addURI(
                AUTHORITY,
                "secure_email_get_logon_hours", SECURE_EMAIL_GET_LOGON_HOURS);
        uriMatcher.addURI(
                AUTHORITY,
                "workplaceAccountUpdatedInChat", WORKPLACE_ACCOUNT_UPDATED_IN_CHAT);
        uriMatcher.addURI(
                AUTHORITY,
                "chatConfigurationStatusUpdated", CHAT_CONFIGURATION_STATUS_UPDATED_IN_CHAT);
        uriMatcher.addURI(
                AUTHORITY,
                "networkExtensionStatusUpdate", NETWORK_EXTENSION_STATUS_UPDATE);
        // The path is built from the constant's value, giving "adalTokenProvider/0". query routes
        // it to queryAdalToken through the "adalTokenProvider" first segment.
        uriMatcher.addURI(
                AUTHORITY,
                "adalTokenProvider/"+String.valueOf(ADAL_TOKEN_PROVIDER), ADAL_TOKEN_PROVIDER);
        uriMatcher.addURI(
                AUTHORITY,
                "adalTokenProvider/"+String.valueOf(ADAL_TOKEN_PROVIDER_CASE2),
                ADAL_TOKEN_PROVIDER_CASE2);
        uriMatcher.addURI(
                AUTHORITY,
                "adalTokenProvider/"+String.valueOf(ADAL_TOKEN_PROVIDER_CASE5),
                ADAL_TOKEN_PROVIDER_CASE5);
        uriMatcher.addURI(
                AUTHORITY,
                "adalTokenProvider/"+String.valueOf(ADAL_TOKEN_WITH_PARAM),
                ADAL_TOKEN_WITH_PARAM);
        uriMatcher.addURI(
                AUTHORITY,
                "adalTokenProvider/"+String.valueOf(ADAL_TOKEN_NO_PARAM),
                ADAL_TOKEN_NO_PARAM);
        uriMatcher.addURI(
                AUTHORITY,
                "FIRST_PARTY_PINNING_FAILURE_SEGMENT", FIRST_PARTY_PINNING_FAILURE_SEGMENT);
        // Registered as "msalUserProvider/10". query sends any two-segment "msalUserProvider" path
        // to queryMsalUser, which serves only codes 10 and 15.
        uriMatcher.addURI(
                AUTHORITY,
                "msalUserProvider/"+String.valueOf(MSAL_USER_PROVIDER), MSAL_USER_PROVIDER);
        uriMatcher.addURI(
                AUTHORITY,
                "msalUserProvider/"+String.valueOf(MSAL_USER_PROVIDER_CASE2),
                MSAL_USER_PROVIDER_CASE2);
        uriMatcher.addURI(
                AUTHORITY,
                "msalUserProvider/"+String.valueOf(MSAL_USER_PROVIDER_CASE3),
                MSAL_USER_PROVIDER_CASE3);
        uriMatcher.addURI(
                AUTHORITY,
                "msalUserProvider/"+String.valueOf(MSAL_USER_PROVIDER_CASE4),
                MSAL_USER_PROVIDER_CASE4);
        uriMatcher.addURI(
                AUTHORITY,
                "msalUserProvider/"+String.valueOf(MSAL_USER_PROVIDER_CASE5),
                MSAL_USER_PROVIDER_CASE5);
        // Same string as the one-segment query path handled by getPhishingEmailsCursor. Here it is
        // matched for update, where it publishes a state.
        uriMatcher.addURI(
                AUTHORITY,
                "secure_email_phishing_emails", SECURE_MAIL_PHISHING_EMAILS);
    }

    /**
     * Checks the two badge values taken from ContentValues before update builds the launcher
     * update. An empty or null item is rejected first. badgeData may be an empty string but not
     * null. The item must be one of "email", "pim" or "calendar". The IllegalArgumentException
     * propagates out of update to the caller.
     */
    private void validateBadgeArgs(String badgeItem, String badgeData) {
        if (TextUtils.isEmpty(badgeItem)) {
            throw new IllegalArgumentException("badgeItem is missing");
        }
        if (badgeData == null) {
            throw new IllegalArgumentException("badgeData is missing");
        }
        if (!"email".equals(badgeItem) && !"pim".equals(badgeItem) && !"calendar".equals(badgeItem)) {
            throw new IllegalArgumentException("badgeItem is not valid");
        }
    }

    /**
     * No setup is done at creation. Each call resolves ControlApplication and the other singletons
     * at the moment it runs.
     */
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME types are published, so any getType call fails.
        throw new UnsupportedOperationException("No type fetch");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Rows cannot be inserted through this provider. Writes go through update and delete only.
        throw new UnsupportedOperationException("No external inserts");
    }

    /**
     * Zips a directory and returns a read-only descriptor for the archive. A null or non-directory
     * input is rejected with the URI in the message. The archive is named after the directory, so
     * files/docs becomes files/docs.zip, and an existing file at that path is overwritten. If
     * zipping logs an IOException, the call still proceeds to open whatever file is at zipPath,
     * and throws FileNotFoundException only if none exists.
     */
    private ParcelFileDescriptor openZippedDirectory(File dir, Uri uri) throws FileNotFoundException {
        if (dir == null || !dir.isDirectory()) {
            throw new FileNotFoundException("Unknown URI: " + uri);
        }
        String zipPath = getContext().getFilesDir().getAbsolutePath() +
                File.separator + dir.getName() + ".zip";
        zipDirectory(dir, zipPath);
        File zippedFile = new File(zipPath);
        // Logs the archive size for debugging only. The exists check keeps length() from reporting
        // 0 for a missing file.
        if (zippedFile.exists()) {
            FileLogger.logDebugMessages(tag,
                    "File size:" + zippedFile.length() + " bytes " + " at " + zippedFile.getAbsolutePath());
        }
        return openFileDescriptor(uri, zipPath);
    }

    /**
     * Writes every regular file under dir into one zip at zipPath. Entry names are relative to
     * dir: with dir ".../files/docs" and file ".../files/docs/a/b.pdf", the substring skips the
     * directory path plus one separator character, giving "a/b.pdf". Empty subdirectories produce
     * no entries.
     */
    private void zipDirectory(File dir, String zipPath) {
        try {
            List<String> filePaths = listFilesRecursive(dir);
            FileOutputStream dest = new FileOutputStream(zipPath);
            ZipOutputStream out = new ZipOutputStream(dest);

            // One 8 KiB buffer is reused for every file, and each read writes only the len bytes
            // actually filled.
            byte[] buf = new byte[8192];
            for (String path : filePaths) {
                FileLogger.logDebugMessages(tag, "Zipping: ", path);
                // Each entry must be opened with putNextEntry before its bytes are written and
                // closed with closeEntry afterwards. Otherwise the data would be attributed to the
                // wrong entry.
                out.putNextEntry(new ZipEntry(path.substring(dir.getAbsolutePath().length() + 1, path.length())));
                FileInputStream in = new FileInputStream(path);
                int len;
                // read returns -1 at end of stream, and the loop stops on anything not positive.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                out.closeEntry();
                in.close();
            }
            // Closing the ZipOutputStream writes the zip's central directory. Without it the
            // archive at zipPath cannot be read.
            out.close();
            dest.close();
        } catch (IOException e) {
            FileLogger.logError(tag, e);
        }
    }

    /**
     * Depth-first walk that returns the absolute paths of regular files only. Directories are
     * descended into but never listed themselves. Order follows listFiles at each level, which the
     * platform does not sort.
     */
    private List<String> listFilesRecursive(final File sourceFile) {
        List<String> files = new ArrayList<String>();
        File[] objectsInDir = sourceFile.listFiles();
        for (File f : objectsInDir) {
            if (f.isFile()) {
                files.add(f.getAbsolutePath());
            } else if (f.isDirectory()) {
                files.addAll(listFilesRecursive(f));
            }
        }
        return files;
    }

    /**
     * Opens an existing file with MODE_READ_ONLY, regardless of the mode the client passed to
     * openFile. A missing path yields FileNotFoundException naming the requested URI rather than
     * the file path.
     */
    private ParcelFileDescriptor openFileDescriptor(Uri uri, String filePath) throws FileNotFoundException {
        File file = new File(filePath);
        if (!file.exists()) {
            throw new FileNotFoundException("Could not find file for URI: " + uri);
        }
        int modeBits = ParcelFileDescriptor.MODE_READ_ONLY;
        return ParcelFileDescriptor.open(file, modeBits);
    }

    /**
     * Read-only file access keyed on path segments. A single segment selects a fixed database,
     * preference file, config file or zipped directory. Two segments select an attachment
     * directory or a brandable asset. Any other shape ends in FileNotFoundException.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {

        // The caller check runs before the URI is even logged or parsed, so a rejected caller
        // learns nothing about which paths exist.
        CallerValidator.validateSignature(getContext(), tag + "#openFile");

        FileLogger.logDebugMessages(tag, "openFile requested with uri:", uri.toString(), " and mode:", mode);
        // Only the exact mode "r" is served. "rw", "w" and even "rt" go to the
        // UnsupportedOperationException at the end.
        if ("r".equals(mode)) {
            List<String> pathSegments = uri.getPathSegments();
            if (pathSegments == null || pathSegments.isEmpty()) {
                throw new FileNotFoundException("Unknown URI: " + uri);
            } else if (
                    pathSegments.size() == 1) {

                // Policy files are opened by PolicyStore rather than by path, so how they are
                // produced lies outside this provider.
                if ("persona_policy".equals(pathSegments.get(0))) {
                    return PolicyStore.getInstance().openPersonaPolicy(uri);
                } else if ("mdm_policy".equals(pathSegments.get(0))) {
                    return PolicyStore.getInstance().openMdmPolicy(uri);
                } else if ("email_db".equals(pathSegments.get(0))) {
                    // Each SQLite database is offered together with its -shm and -wal companions
                    // as separate segments. A client that copies only the main file can miss
                    // changes still held in the write-ahead log.
                    File file = ControlApplication.getInstance().getDatabasePath("EmailProvider.db");
                    return openFileDescriptor(uri, file.getAbsolutePath());
                } else if ("email_db_shm".equals(pathSegments.get(0))) {
                    File file = ControlApplication.getInstance().getDatabasePath("EmailProvider.db-shm");
                    return openFileDescriptor(uri, file.getAbsolutePath());
                } else if ("email_db_wal".equals(pathSegments.get(0))) {
                    File file = ControlApplication.getInstance().getDatabasePath("EmailProvider.db-wal");
                    return openFileDescriptor(uri, file.getAbsolutePath());
                } else if ("email_backup_db".equals(pathSegments.get(0))) {
                    File file = ControlApplication.getInstance().getDatabasePath("EmailProviderBackup.db");
                    return openFileDescriptor(uri, file.getAbsolutePath());
                } else if ("email_backup_db_shm".equals(pathSegments.get(0))) {
                    File file = ControlApplication.getInstance().getDatabasePath("EmailProviderBackup.db-shm");
                    return openFileDescriptor(uri, file.getAbsolutePath());
                } else if ("email_backup_db_wal".equals(pathSegments.get(0))) {
                    File file = ControlApplication.getInstance().getDatabasePath("EmailProviderBackup.db-wal");
                    return openFileDescriptor(uri, file.getAbsolutePath());
                } else if ("email_body_db".equals(pathSegments.get(0))) {
                    File file = ControlApplication.getInstance().getDatabasePath("EmailProviderBody.db");
                    return openFileDescriptor(uri, file.getAbsolutePath());
                } else if ("email_body_db_shm".equals(pathSegments.get(0))) {
                    File file = ControlApplication.getInstance().getDatabasePath("EmailProviderBody.db-shm");
                    return openFileDescriptor(uri, file.getAbsolutePath());
                } else if ("email_body_db_wal".equals(pathSegments.get(0))) {
                    File file = ControlApplication.getInstance().getDatabasePath("EmailProviderBody.db-wal");
                    return openFileDescriptor(uri, file.getAbsolutePath());
                } else if ("pim_device_id".equals(pathSegments.get(0))) {
                    // The "pim_device_id" segment reads the file named deviceName in the app's
                    // files directory, not a database.
                    File file = ControlApplication.getInstance().getFileStreamPath("deviceName");
                    return openFileDescriptor(uri, file.getAbsolutePath());
                } else if ("pim_email_preferences_segment".equals(pathSegments.get(0))) {
                    // Shared-preference XML is read straight from the data directory's
                    // shared_prefs folder, so the file name must match the preference name used
                    // when it was written.
                    File dataDir = new File(ControlApplication.getInstance().getApplicationInfo().dataDir, "shared_prefs");
                    File file = new File(dataDir, "AndroidMail.Main.xml");
                    return openFileDescriptor(uri, file.getAbsolutePath());
                } else if ("pim_calendar_preferences_segment".equals(pathSegments.get(0))) {
                    File dataDir = new File(ControlApplication.getInstance().getApplicationInfo().dataDir, "shared_prefs");
                    File file = new File(dataDir, "com.zalrenex.maas360.calendar_preferences.xml");
                    return openFileDescriptor(uri, file.getAbsolutePath());
                } else if ("pim_user_cert_override".equals(pathSegments.get(0))) {
                    // The two override config files live in the files directory and are streamed
                    // as-is.
                    File file = ControlApplication.getInstance().getFileStreamPath("secureMailUserCertOverrides.config");
                    return openFileDescriptor(uri, file.getAbsolutePath());
                } else if ("pim_user_hostname_override".equals(pathSegments.get(0))) {
                    File file = ControlApplication.getInstance().getFileStreamPath("secureMailUserHostnameOverrides.config");
                    return openFileDescriptor(uri, file.getAbsolutePath());
                } else if ("calendar_db".equals(pathSegments.get(0))) {
                    File file = ControlApplication.getInstance().getDatabasePath("calendar.db");
                    return openFileDescriptor(uri, file.getAbsolutePath());
                } else if ("calendar_db_shm".equals(pathSegments.get(0))) {
                    File file = ControlApplication.getInstance().getDatabasePath("calendar.db-shm");
                    return openFileDescriptor(uri, file.getAbsolutePath());
                } else if ("calendar_db_wal".equals(pathSegments.get(0))) {
                    File file = ControlApplication.getInstance().getDatabasePath("calendar.db-wal");
                    return openFileDescriptor(uri, file.getAbsolutePath());
                } else if ("contacts_db".equals(pathSegments.get(0))) {
                    File file = ControlApplication.getInstance().getDatabasePath("contacts2.db");
                    return openFileDescriptor(uri, file.getAbsolutePath());
                } else if ("contacts_db_shm".equals(pathSegments.get(0))) {
                    File file = ControlApplication.getInstance().getDatabasePath("contacts2.db-shm");
                    return openFileDescriptor(uri, file.getAbsolutePath());
                } else if ("contacts_db_wal".equals(pathSegments.get(0))) {
                    File file = ControlApplication.getInstance().getDatabasePath("contacts2.db-wal");
                    return openFileDescriptor(uri, file.getAbsolutePath());
                } else if ("profile_db".equals(pathSegments.get(0))) {
                    File file = ControlApplication.getInstance().getDatabasePath("profile.db");
                    return openFileDescriptor(uri, file.getAbsolutePath());
                } else if ("profile_db_shm".equals(pathSegments.get(0))) {
                    File file = ControlApplication.getInstance().getDatabasePath("profile.db-shm");
                    return openFileDescriptor(uri, file.getAbsolutePath());
                } else if ("profile_db_wal".equals(pathSegments.get(0))) {
                    File file = ControlApplication.getInstance().getDatabasePath("profile.db-wal");
                    return openFileDescriptor(uri, file.getAbsolutePath());
                } else if ("docstore_db".equals(pathSegments.get(0))) {
                    File file = ControlApplication.getInstance().getDatabasePath("MaaS_DocStore.db");
                    return openFileDescriptor(uri, file.getAbsolutePath());
                } else if ("docstore_db_shm".equals(pathSegments.get(0))) {
                    File file = ControlApplication.getInstance().getDatabasePath("MaaS_DocStore.db-shm");
                    return openFileDescriptor(uri, file.getAbsolutePath());
                } else if ("docstore_db_wal".equals(pathSegments.get(0))) {
                    File file = ControlApplication.getInstance().getDatabasePath("MaaS_DocStore.db-wal");
                    return openFileDescriptor(uri, file.getAbsolutePath());
                } else if ("downloads_db".equals(pathSegments.get(0))) {
                    File file = ControlApplication.getInstance().getDatabasePath("downloads_backup.db");
                    return openFileDescriptor(uri, file.getAbsolutePath());
                } else if ("uploads_db".equals(pathSegments.get(0))) {
                    File file = ControlApplication.getInstance().getDatabasePath("_uploads.db");
                    return openFileDescriptor(uri, file.getAbsolutePath());
                } else if ("sync_db".equals(pathSegments.get(0))) {
                    File file = ControlApplication.getInstance().getDatabasePath("_docsync.db");
                    return openFileDescriptor(uri, file.getAbsolutePath());
                } else if ("maas_doc_dm_files".equals(pathSegments.get(0))) {
                    // Unlike the other directory segments, this one zips to the fixed name
                    // maas_corp_docs.zip rather than to a name taken from the directory. It checks
                    // the directory itself instead of calling openZippedDirectory.
                    File dir = new File(getContext().getFilesDir(), "download_manager/maas_distributed_docs");
                    if (!dir.isDirectory()) {
                        throw new FileNotFoundException("Unknown URI: " + uri);
                    }
                    String zipPath = getContext().getFilesDir().getAbsolutePath() +
                            File.separator + "maas_corp_docs.zip";
                    zipDirectory(dir, zipPath);
                    return openFileDescriptor(uri, zipPath);
                } else if ("maas_doc_files".equals(pathSegments.get(0))) {
                    // The remaining one-segment cases each map a files-directory subfolder to
                    // openZippedDirectory. These are the same segment names getAvailableDocsCursor
                    // reports when a folder is non-empty.
                    File dir = new File(getContext().getFilesDir(), "docs");
                    return openZippedDirectory(dir, uri);
                } else if ("user_sync_files".equals(pathSegments.get(0))) {
                    File dir = new File(getContext().getFilesDir(), "user_sync");
                    return openZippedDirectory(dir, uri);
                } else if ("box_files".equals(pathSegments.get(0))) {
                    File dir = new File(getContext().getFilesDir(), "box");
                    return openZippedDirectory(dir, uri);
                } else if ("wfs_files".equals(pathSegments.get(0))) {
                    File dir = new File(getContext().getFilesDir(), "windows_file_share");
                    return openZippedDirectory(dir, uri);
                } else if ("sp_files".equals(pathSegments.get(0))) {
                    File dir = new File(getContext().getFilesDir(), "sharepoint");
                    return openZippedDirectory(dir, uri);
                } else if ("local_docs_files".equals(pathSegments.get(0))) {
                    File dir = new File(getContext().getFilesDir(), "local_docs");
                    return openZippedDirectory(dir, uri);
                } else if ("attachment_files".equals(pathSegments.get(0))) {
                    File dir = new File(getContext().getFilesDir(), "emailAttachments");
                    return openZippedDirectory(dir, uri);
                }
            } else if (
                    pathSegments.size() == 2) {

                // The second segment is resolved with getDatabasePath, so it names an entry beside
                // the databases, such as the ".db_att" directory names returned by
                // getAvailablePimCursor. That entry is then zipped whole.
                if ("email_attachments".equals(pathSegments.get(0))) {
                    String fileName = pathSegments.get(1);
                    File dir = getContext().getDatabasePath(fileName);
                    return openZippedDirectory(dir, uri);
                } else if ("brandable_bitmap".equals(pathSegments.get(0))) {
                    // The brandable property's value is used directly as a file path. A missing
                    // property or an empty value is reported as an unknown URI.
                    String name = pathSegments.get(1);
                    BrandablePropertyValue property = ControlApplication.getInstance().
                            getSettingsManager().getBrandableManager().getBrandableProperty(name);
                    if (property == null || TextUtils.isEmpty(property.getValue())) {
                        throw new FileNotFoundException("Unknown URI: " + uri);
                    }
                    return openFileDescriptor(uri, property.getValue());
                }
            }

            // Reached by an unrecognised segment name, by a URI with three or more segments, and
            // by two-segment paths whose first segment is neither case above.
            throw new FileNotFoundException("Unknown URI: " + uri);
        } else {
            throw new UnsupportedOperationException("Unsupported mode " + mode);
        }
    }

    /**
     * Dispatches on path segments to one of three kinds of result. Some paths forward to another
     * content provider or the keystore, and those results are wrapped in WindowFillingCursor.
     * Others return locally built MatrixCursors directly. The token paths go to the ADAL and MSAL
     * helpers. A helper that returns null makes query return null. Throwing is reserved for
     * unmatched URIs.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {

        FileLogger.logDebugMessages(tag, "Query requested:", uri.toString());

        CallerValidator.validateSignature(getContext(), tag + "#query");

        // Clearing the identity lets calls to the media, downloaded-docs and settings providers
        // run as this app. The finally block restores it on every exit, including early returns
        // and throws.
        long callingIdentity = Binder.clearCallingIdentity();
        try {
            List<String> pathSegments = uri.getPathSegments();
            if (pathSegments == null || pathSegments.isEmpty()) {
                throw new UnsupportedOperationException("Unknown URI: " + uri);
            }

            Cursor contentProviderCursor = null;
            if (pathSegments.size() == 1) {
                // "DATA" and "FOLDER" are forwarded to the media provider, using the segment
                // itself as the "_type" filter value. For example, .../DATA queries rows with
                // _type = "DATA".
                if ("DATA".equals(pathSegments.get(0)) ||
                        "FOLDER".equals(pathSegments.get(0))) {
                    String[] selectionArgsForMedia = new String[]{pathSegments.get(0)};
                    contentProviderCursor =
                            getContext().getContentResolver().query(MediaContract.mediaUri, null, "_type = ? ", selectionArgsForMedia, null);
                } else if ("DOWNLOADED_DOCS".equals(pathSegments.get(0))) {
                    contentProviderCursor =
                            getContext().getContentResolver().query(DownloadedDocsContract.DOWNLOADED_DOCS_URI, null, null, null, null);
                } else if ("AVAILABLE_DOCS_DATA".equals(pathSegments.get(0))) {
                    // Locally built cursors are returned directly and skip the WindowFillingCursor
                    // wrapping at the end of the try block.
                    return getAvailableDocsCursor();
                } else if ("DOCS_SETTINGS_PREFS".equals(pathSegments.get(0))) {
                    return getDocsSettingsCursor();
                } else if ("AVAILABLE_PIM_DATA_SEGMENT".equals(pathSegments.get(0))) {
                    return getAvailablePimCursor();
                } else if ("PIM_CONTACTS_PREFS_SEGMENT".equals(pathSegments.get(0))) {
                    return getContactsPrefsCursor();
                } else if ("PIM_START_UP_DATA".equals(pathSegments.get(0))) {
                    return getPimStartUpCursor();
                } else if ("DOCS_START_UP_DATA".equals(pathSegments.get(0))) {
                    return getDocsStartUpCursor();
                } else if ("BROWSER_START_UP_DATA".equals(pathSegments.get(0))) {
                    return getBrowserStartUpCursor();
                } else if ("AUTH_STORE_DATA".equals(pathSegments.get(0))) {
                    return getAuthStoreCursor();
                } else if ("syncLookback".equals(pathSegments.get(0))) {
                    return getSyncLookbackCursor();
                }
                else if ("USER_PROFILE_DAO_SEGMENT".equals(pathSegments.get(0))) {
                    // The client's selectionArgs are used as a list of settings keys here rather
                    // than as SQL arguments.
                    return getUserProfileCursor(selectionArgs);
                }
                else if ("PERSONA_POLICY_ENCRYPTION_INFO_SEGMENT".equals(pathSegments.get(0))) {
                    // Both policy encryption lookups go to PolicyStore with a file name and a key
                    // name. For the MDM policy the file name comes from PolicyManager.
                    return PolicyStore.getInstance().getEncryptionInfoCursor(uri, "persona_policy.xml", "persona_policy_key");
                } else if ("MDM_POLICY_ENCRYPTION_INFO_SEGMENT".equals(pathSegments.get(0))) {
                    return PolicyStore.getInstance().getEncryptionInfoCursor(uri, PolicyManager.getInstance().getPolicyFileName(true), "mdm_policy_key");
                } else if ("CHAT_START_UP_DATA".equals(pathSegments.get(0))) {
                    return getChatStartUpCursor();
                } else if ("GENERIC_REMOTE_CONTROL_DATA".equals(pathSegments.get(0))) {
                    return getRemoteControlCursor();
                } else if ("secure_email_get_logon_hours".equals(pathSegments.get(0))) {
                    // One segment means the stored logon hours are used unless getLogonHoursCursor
                    // decides a server check is needed. The two-segment form below forces that
                    // check.
                    return getLogonHoursCursor(false);
                } else if ("MSAL_SDK_INFO".equals(pathSegments.get(0))) {
                    return getMsalSdkInfoCursor();
                } else if ("secure_email_phishing_emails".equals(pathSegments.get(0))) {
                    return getPhishingEmailsCursor();
                } else if ("AMAPI_POLICY_SEGMENT".equals(pathSegments.get(0))) {
                    return getAmapiPolicyCursor();
                }
            } else if (
                    pathSegments.size() == 2) {

                if ("keystore".equals(pathSegments.get(0))) {
                    FileCategory category = null;
                    try {
                        // valueOf requires the exact, case-sensitive enum constant name. Anything
                        // else is turned into the same "Unknown URI" failure as an unmatched path.
                        category = FileCategory.valueOf(pathSegments.get(1));
                    } catch (IllegalArgumentException ex) {
                        throw new UnsupportedOperationException("Unknown URI: " + uri);

                    }
                    if (category == null) {
                        throw new UnsupportedOperationException("Unknown URI: " + uri);
                    }
                    // The keystore entry cursor is one of the two forwarded results wrapped below.
                    contentProviderCursor = ControlApplication.getInstance().
                            getSettingsManager().getKeyStore().getEntry(category);
                } else if ("secure_email_get_logon_hours".equals(pathSegments.get(0))
                        && "refreshServer".equals(pathSegments.get(1))) {
                    return getLogonHoursCursor(true);
                } else if ("adalTokenProvider".equals(pathSegments.get(0))) {
                    // The full URI is passed on, and the helper re-runs uriMatcher to tell
                    // "adalTokenProvider/0" from "/1".
                    return queryAdalToken(uri);
                } else if ("msalUserProvider".equals(pathSegments.get(0))) {
                    // msalAppSDKVersion is an optional query parameter. It is null when absent and
                    // is handed to the DAO unchanged.
                    String appSdkVersion = uri.getQueryParameter("msalAppSDKVersion");
                    return queryMsalUser(uri, appSdkVersion);
                }
            }

            if (contentProviderCursor != null) {
                // Forwarded cursors are wrapped so that they are copied across processes through
                // WindowFillingCursor.fillWindow, which converts every value to a string or null.
                return new WindowFillingCursor(contentProviderCursor);
            }
        } finally {
            Binder.restoreCallingIdentity(callingIdentity);
        }

        // Reached when no branch matched, or when a forwarding query returned a null cursor.
        throw new UnsupportedOperationException("Unknown query URI: " + uri);
    }

    /**
     * Start-up data for the PIM app as key/value rows. APP_DB_KEY comes from the device cipher
     * helper. MAAS_APP_LOG_LEVEL is the current logger level. SECURE_DB_KEY is the secure-database
     * key stored for the PIM package name derived from this app's package. Returns null while
     * FeatureFlags reports not ready, and query passes that null to the client.
     */
    private Cursor getPimStartUpCursor() {
        if (FeatureFlags.isReady()) {
            String[] keys = new String[]{
                    "START_UP_DATA_KEY", "START_UP_DATA_VALUE"};

            // The 3 is only an initial row-capacity hint for the MatrixCursor. It does not limit
            // how many rows can be added.
            MatrixCursor cursor = new MatrixCursor(keys, 3);
            String dbKey = DeviceCipherHelper.getInstance().getUidString(getContext());
            cursor.addRow(new Object[]{
                    "APP_DB_KEY",
                    dbKey});

            cursor.addRow(new Object[]{"MAAS_APP_LOG_LEVEL", FileLogger.getLogLevel()});

            String secureDbKey = ControlApplication.getInstance()
                    .getVaultHelper().getSecureDatabase().
                    getDbKey(AppPackageHelper.getPimPackage(getContext().getPackageName()));
            cursor.addRow(new Object[]{
                    "SECURE_DB_KEY",
                    secureDbKey});
            return cursor;
        } else {
            FileLogger.logErrorMessages(tag, "SecureDB is not ready while querying PIM Start up Data");
            return null;
        }
    }

    /**
     * Same layout as the PIM start-up rows, plus the stored "docs.marker" setting. The
     * secure-database key is looked up for the Docs package. Returns null when not ready.
     */
    private Cursor getDocsStartUpCursor() {
        if (FeatureFlags.isReady()) {
            String[] keys = new String[]{
                    "START_UP_DATA_KEY", "START_UP_DATA_VALUE"};

            SettingsStore7 settingsStore = ControlApplication.getInstance()
                    .getSettingsManager().getSettingsStore();
            MatrixCursor cursor = new MatrixCursor(keys, 4);
            String dbKey = DeviceCipherHelper.getInstance().getUidString(getContext());
            cursor.addRow(new Object[]{
                    "APP_DB_KEY",
                    dbKey});

            cursor.addRow(new Object[]{"MAAS_APP_LOG_LEVEL", FileLogger.getLogLevel()});

            cursor.addRow(new Object[]{
                    "docs.marker",
                    settingsStore.getValue("docs.marker")});

            String secureDbKey = ControlApplication.getInstance()
                    .getVaultHelper().getSecureDatabase().
                            getDbKey(AppPackageHelper.getDocsPackage(getContext().getPackageName()));
            cursor.addRow(new Object[]{
                    "SECURE_DB_KEY",
                    secureDbKey});
            return cursor;
        } else {
            FileLogger.logErrorMessages(tag, "SecureDB is not ready while querying Docs Start up Data");
            return null;
        }
    }

    /**
     * Browser start-up rows: log level, the secure-database key for the browser package, and the
     * current enrollment status under "deviceEnrollmentMode". There is no APP_DB_KEY row here.
     * Returns null when not ready.
     */
    private Cursor getBrowserStartUpCursor() {
        if (FeatureFlags.isReady()) {
            String[] keys = new String[]{
                    "START_UP_DATA_KEY", "START_UP_DATA_VALUE"};

            MatrixCursor cursor = new MatrixCursor(keys, 2);
            cursor.addRow(new Object[]{"MAAS_APP_LOG_LEVEL", FileLogger.getLogLevel()});

            String secureDbKey = ControlApplication.getInstance()
                    .getVaultHelper().getSecureDatabase().
                            getDbKey(AppPackageHelper.getSecureBrowserPackage(getContext().getPackageName()));
            cursor.addRow(new Object[]{
                    "SECURE_DB_KEY",
                    secureDbKey});
            String enrollmentStatus = EnrollmentFlow.getEnrollmentStatus();
            cursor.addRow(new Object[]{
                    "deviceEnrollmentMode",
                    enrollmentStatus});
            return cursor;
        } else {
            FileLogger.logErrorMessages(tag, "SecureDB is not ready while querying Browser Start up Data");
            return null;
        }
    }

    /**
     * Chat start-up rows. The username defaults to the device user. When the workplace account is
     * enabled and an account exists, the username and SECURE_CHAT_STARTUP_DATA_0 are taken from
     * that account. Otherwise STARTUP_DATA_0 is "". SECURE_CHAT_DOMAIN always carries the device
     * user domain, even when an account is present.
     */
    private Cursor getChatStartUpCursor() {
        if (FeatureFlags.isReady()) {
            String[] keys = new String[]{
                    "START_UP_DATA_KEY", "START_UP_DATA_VALUE"};
            ControlApplication instance = ControlApplication.getInstance();
            MatrixCursor cursor = new MatrixCursor(keys, 6);
            cursor.addRow(new Object[]{"MAAS_APP_LOG_LEVEL", FileLogger.getLogLevel()});
            String secureDbKey = instance
                    .getVaultHelper().getSecureDatabase().
                            getDbKey(AppPackageHelper.getSecureChatPackage(getContext().getPackageName()));
            cursor.addRow(new Object[]{
                    "SECURE_DB_KEY",
                    secureDbKey});
            ChatAccountManager chatAccountManager = AppComponent.getComponent().getChatAccountManager();
            boolean accountActive = chatAccountManager.isWorkplaceAccountEnabled(AppComponent.getComponent().getAccountConfig());
            String username = DeviceUtils2.getUsername();
            String domain = DeviceUtils2.getUserDomain();
            // The value stored under "senderId" is published as SECURE_CHAT_STARTUP_DATA_1.
            String deviceId = instance.getSettingsManager().getSettingsStore().getValue("senderId");
            String chatStartUpData;
            // Both conditions must hold. An enabled workplace account with no stored account still
            // falls back to the device username and an empty STARTUP_DATA_0.
            if (accountActive && chatAccountManager.hasAccount()) {
                AccountInfo accountInfo = chatAccountManager.getAccount();
                username = accountInfo.getUsername();
                chatStartUpData = accountInfo.getDomain();
            } else {
                chatStartUpData = "";
            }
            cursor.addRow(new Object[]{
                    "SECURE_CHAT_USERNAME",
                    username});
            cursor.addRow(new Object[]{
                    "SECURE_CHAT_DOMAIN",
                    domain});
            cursor.addRow(new Object[]{
                    "SECURE_CHAT_STARTUP_DATA_0",
                    chatStartUpData});
            cursor.addRow(new Object[]{
                    "SECURE_CHAT_STARTUP_DATA_1",
                    deviceId});
            return cursor;
        } else {
            FileLogger.logErrorMessages(tag, "SecureDB is not ready while querying Chat Start up Data");
            return null;
        }
    }

    /**
     * Returns three stored settings after decrypting them with decryptWithElmKey. Null or empty
     * stored values are passed through unchanged, so decryption is attempted only on non-empty
     * strings. Unlike the start-up cursors, this one has no FeatureFlags readiness check.
     */
    private Cursor getRemoteControlCursor() {
        SettingsStore7 settingsStore = ControlApplication.getInstance().getSettingsManager().getSettingsStore();

        String generalDataElm = settingsStore.getValue("elmKey");
        String keyPairElm = settingsStore.getValue("kpeKey");
        String keypairElmBackwardCompatibility = settingsStore.getValue("kpeKeyBackward");
        String generalDataElmV2 = !TextUtils.isEmpty(generalDataElm) ? DeviceUtils2.decryptWithElmKey(generalDataElm) : generalDataElm;
        String keyPairElmV2 = !TextUtils.isEmpty(keyPairElm) ? DeviceUtils2.decryptWithElmKey(keyPairElm) : keyPairElm;
        String keyPairElmBackwardCompatibilityV2 = !TextUtils.isEmpty(keypairElmBackwardCompatibility) ? DeviceUtils2.decryptWithElmKey(keypairElmBackwardCompatibility) : keypairElmBackwardCompatibility;

        MatrixCursor cursor = new MatrixCursor(new String[]{"START_UP_DATA_KEY", "START_UP_DATA_VALUE"}, 3);
        cursor.addRow(new Object[]{
                "GENERIC_REMOTE_CONTROL_DATA_ELM", generalDataElmV2});
        cursor.addRow(new Object[]{
                "GENERIC_REMOTE_CONTROL_DATA_KPE", keyPairElmV2});
        cursor.addRow(new Object[]{"GENERIC_REMOTE_CONTROL_DATA_BACK_COMPAT", keyPairElmBackwardCompatibilityV2});
        return cursor;
    }

    /**
     * Reports which Docs segments openFile can currently serve, as one row with two pipe-joined
     * columns. A database segment is listed when its file exists. A folder segment is listed only
     * when the folder exists and is non-empty. For example, if only MaaS_DocStore.db and a docs
     * folder with one file exist, the columns are "docstore_db" and "maas_doc_files". HashSet
     * order is unspecified, so clients should not rely on the order of names.
     */
    private Cursor getAvailableDocsCursor() {
        ControlApplication instance = ControlApplication.getInstance();
        Set<String> dbSegments = new HashSet<String>();
        if (instance.getDatabasePath("MaaS_DocStore.db").exists()) {
            dbSegments.add("docstore_db");
        }
        if (instance.getDatabasePath("MaaS_DocStore.db-shm").exists()) {
            dbSegments.add("docstore_db_shm");
        }
        if (instance.getDatabasePath("MaaS_DocStore.db-wal").exists()) {
            dbSegments.add("docstore_db_wal");
        }
        if (instance.getDatabasePath("downloads_backup.db").exists()) {
            dbSegments.add("downloads_db");
        }
        if (instance.getDatabasePath("_uploads.db").exists()) {
            dbSegments.add("uploads_db");
        }
        if (instance.getDatabasePath("_docsync.db").exists()) {
            dbSegments.add("sync_db");
        }
        Set<String> fileSegments = new HashSet<String>();
        File dm_folder = new File(getContext().getFilesDir(), "download_manager/maas_distributed_docs");
        // list() is called only after isDirectory succeeds. An empty folder is left out because
        // zipping it would yield an archive with no entries.
        if (dm_folder.isDirectory() && dm_folder.list().length != 0) {
            fileSegments.add("maas_doc_dm_files");
        }
        File docs_folder = new File(getContext().getFilesDir(), "docs");
        if (docs_folder.isDirectory() && docs_folder.list().length != 0) {
            fileSegments.add("maas_doc_files");
        }
        File us_folder = new File(getContext().getFilesDir(), "user_sync");
        if (us_folder.isDirectory() && us_folder.list().length != 0) {
            fileSegments.add("user_sync_files");
        }
        File box_folder = new File(getContext().getFilesDir(), "box");
        if (box_folder.isDirectory() && box_folder.list().length != 0) {
            fileSegments.add("box_files");
        }
        File wfs_folder = new File(getContext().getFilesDir(), "windows_file_share");
        if (wfs_folder.isDirectory() && wfs_folder.list().length != 0) {
            fileSegments.add("wfs_files");
        }
        File sp_folder = new File(getContext().getFilesDir(), "sharepoint");
        if (sp_folder.isDirectory() && sp_folder.list().length != 0) {
            fileSegments.add("sp_files");
        }
        File ld_folder = new File(getContext().getFilesDir(), "local_docs");
        if (ld_folder.isDirectory() && ld_folder.list().length != 0) {
            fileSegments.add("local_docs_files");
        }
        File attach_folder = new File(getContext().getFilesDir(), "emailAttachments");
        if (attach_folder.isDirectory() && attach_folder.list().length != 0) {
            fileSegments.add("attachment_files");
        }
        String dbSegmentsString = StringUtils.joinIterableWithSeparator(dbSegments, "|");
        String fileSegmentsString = StringUtils.joinIterableWithSeparator(fileSegments, "|");
        MatrixCursor cursor = new MatrixCursor(new String[]{
                "AVAILABLE_DOCS_DB_SEGMENTS", "AVAILABLE_DOCS_FILE_SEGMENTS"}, 1);
        cursor.addRow(new Object[]{dbSegmentsString, fileSegmentsString});
        return cursor;
    }

    /**
     * Reports which PIM segments openFile can serve: existing email, contacts, calendar and
     * profile database files with their -shm/-wal companions in one column, and non-empty
     * attachment directories in the other. Both columns are pipe-joined.
     */
    private Cursor getAvailablePimCursor() {
        ControlApplication instance = ControlApplication.getInstance();
        FileLogger.logInfoMessages(tag, "Searching available PIM data");

        String dbSegmentsString;
        {
            Set<String> dbSegments = new HashSet<String>();

            if (instance.getDatabasePath("EmailProvider.db").exists()) {
                dbSegments.add("email_db");
            }
            if (instance.getDatabasePath("EmailProvider.db-shm").exists()) {
                dbSegments.add("email_db_shm");
            }
            if (instance.getDatabasePath("EmailProvider.db-wal").exists()) {
                dbSegments.add("email_db_wal");
            }
            if (instance.getDatabasePath("EmailProviderBackup.db").exists()) {
                dbSegments.add("email_backup_db");
            }
            if (instance.getDatabasePath("EmailProviderBackup.db-shm").exists()) {
                dbSegments.add("email_backup_db_shm");
            }
            if (instance.getDatabasePath("EmailProviderBackup.db-wal").exists()) {
                dbSegments.add("email_backup_db_wal");
            }
            if (instance.getDatabasePath("EmailProviderBody.db").exists()) {
                dbSegments.add("email_body_db");
            }
            if (instance.getDatabasePath("EmailProviderBody.db-shm").exists()) {
                dbSegments.add("email_body_db_shm");
            }
            if (instance.getDatabasePath("EmailProviderBody.db-wal").exists()) {
                dbSegments.add("email_body_db_wal");
            }
            if (instance.getDatabasePath("contacts2.db").exists()) {
                dbSegments.add("contacts_db");
            }
            if (instance.getDatabasePath("contacts2.db-shm").exists()) {
                dbSegments.add("contacts_db_shm");
            }
            if (instance.getDatabasePath("contacts2.db-wal").exists()) {
                dbSegments.add("contacts_db_wal");
            }
            if (instance.getDatabasePath("calendar.db").exists()) {
                dbSegments.add("calendar_db");
            }
            if (instance.getDatabasePath("calendar.db-shm").exists()) {
                dbSegments.add("calendar_db_shm");
            }
            if (instance.getDatabasePath("calendar.db-wal").exists()) {
                dbSegments.add("calendar_db_wal");
            }
            if (instance.getDatabasePath("profile.db").exists()) {
                dbSegments.add("profile_db");
            }
            if (instance.getDatabasePath("profile.db-shm").exists()) {
                dbSegments.add("profile_db_shm");
            }
            if (instance.getDatabasePath("profile.db-wal").exists()) {
                dbSegments.add("profile_db_wal");
            }

            dbSegmentsString = StringUtils.joinIterableWithSeparator(dbSegments, "|");
        }

        String attachmentSegmentsString;
        {
            Set<String> attachmentSegments = new HashSet<String>();

            // Scans the directory that holds the email database for names ending in ".db_att".
            // Only non-empty directories are reported. Plain files and empty directories are
            // logged and skipped. Each reported name is what a client passes as the second segment
            // of "email_attachments/<name>".
            File directory = instance.getDatabasePath("EmailProvider.db").getParentFile();
            for (File f : directory.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    return filename.endsWith(".db_att");
                }
            })) {
                if (f.isDirectory() && f.list().length > 0) {
                    attachmentSegments.add(f.getName());
                } else {
                    FileLogger.logDebugMessages(tag, "Ignoring file path:", f.getAbsolutePath());
                }
            }

            attachmentSegmentsString = StringUtils.joinIterableWithSeparator(attachmentSegments, "|");
        }

        MatrixCursor cursor = new MatrixCursor(new String[]{"AVAILABLE_PIM_DB_SEGMENTS", "AVAILABLE_PIM_ATTACHMENT_SEGMENTS"}, 1);
        cursor.addRow(new Object[]{dbSegmentsString, attachmentSegmentsString});
        FileLogger.logInfoMessages(tag, "Db Segments:", dbSegmentsString, " attachment segments:", attachmentSegmentsString);

        return cursor;
    }

    /**
     * Returns the contacts sort and display orders as one pipe-joined string. A setting that is
     * not present becomes -1, so a sort order of 1 with no display order gives "1|-1".
     */
    private Cursor getContactsPrefsCursor() {
        ControlApplication instance = ControlApplication.getInstance();
        int sortOrder = -1;
        try {
            sortOrder = Settings.System.getInt(instance.getContentResolver(), "com.zalrenex.maas360.providers.contacts.SORT_ORDER");
        } catch (Settings.SettingNotFoundException e) {
            FileLogger.logWarningMessages(tag, "No such setting for contacts preferences:", "com.zalrenex.maas360.providers.contacts.SORT_ORDER");
        }
        int displayOrder = -1;
        try {
            displayOrder = Settings.System.getInt(instance.getContentResolver(), "com.zalrenex.maas360.providers.contacts.DISPLAY_ORDER");
        } catch (Settings.SettingNotFoundException e) {
            FileLogger.logWarningMessages(tag, "No such setting for contacts preferences:", "com.zalrenex.maas360.providers.contacts.DISPLAY_ORDER");
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{
                "PIM_CONTACTS_PREFS_SEGMENT"}, 1);
        String sortOrderString = String.valueOf(sortOrder);
        String displayOrderString = String.valueOf(displayOrder);
        String joinedSettingsString = StringUtils.joinArray(new String[]{sortOrderString, displayOrderString}, "|");
        cursor.addRow(new Object[]{joinedSettingsString});
        return cursor;
    }

    /**
     * The upload-on-Wi-Fi preference is returned as the string "true" or "false". It defaults to
     * false when never set.
     */
    private Cursor getDocsSettingsCursor() {
        ControlApplication instance = ControlApplication.getInstance();
        boolean uploadOnWifi = PreferenceManager.getDefaultSharedPreferences(instance).
                getBoolean("DOCUMENT_SETTINGS_UPLOAD_ON_WIFI", false);
        MatrixCursor cursor = new MatrixCursor(new String[]{
                "DOCS_SETTINGS_PREFS"}, 1);
        cursor.addRow(new Object[]{Boolean.toString(uploadOnWifi)});
        return cursor;
    }

    /**
     * Three stored authorization settings are returned as key/value rows under fixed keys. The
     * values are not checked and may be null.
     */
    private Cursor getAuthStoreCursor() {
        ControlApplication instance = ControlApplication.getInstance();
        SettingsStore7 settingsStore = instance.getSettingsManager().getSettingsStore();

        MatrixCursor cursor = new MatrixCursor(new String[]{
                "START_UP_DATA_KEY", "START_UP_DATA_VALUE"}, 3);
        cursor.addRow(new Object[]{
                "AUTH_GROUPS", settingsStore.getValue("authGroups")});
        cursor.addRow(new Object[]{
                "AUTH_USER_GROUPS_BITS", settingsStore.getValue("authUserGroups")});
        cursor.addRow(new Object[]{
                "AUTH_ENTITLEMENTS", settingsStore.getValue("authEntitlements")});
        return cursor;
    }

    /**
     * The cursor always has the "amapiPolicy" column. It gets a row only for a managed device
     * type, and that row may hold null when no policy data is stored.
     */
    private Cursor getAmapiPolicyCursor() {
        MatrixCursor cursor = new MatrixCursor(new String[]{"amapiPolicy"}, 1);
        if (ControlUtils.hasManagedDeviceType()) {
            SettingsStore7 settingsStore = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
            String amapiPolicyData = settingsStore.getValue("AMAPIPolicyData", null);
            cursor.addRow(new Object[]{amapiPolicyData});
        }
        return cursor;
    }

    /**
     * An empty cursor means no lookback is available, either because account sync is disabled or
     * because the policy has no SYNC_LOOKBACK value. Otherwise the cursor holds one row with the
     * policy value.
     */
    private Cursor getSyncLookbackCursor() {
        ControlApplication instance = ControlApplication.getInstance();
        String syncLookback = null;
        AccountConfig.SyncState syncState = instance.getSettings().getAccountSyncState();
        if (syncState.isSyncEnabled()) {
            syncLookback = syncState.getPolicy().getValue(AccountConfig.SecureEmailConfig.SYNC_LOOKBACK);
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{
                "syncLookback"}, 1);
        if (syncLookback != null) {
            cursor.addRow(new Object[]{syncLookback});
        }
        return cursor;
    }

    /**
     * Looks up the requested settings keys and returns them as key/value rows. Null keys return
     * null, so query returns null. The two policy-hash keys are not returned raw: each stored
     * value is passed through PolicyStore.evaluateHash with this app's uid and its own stored
     * evaluation time. Keys absent from the returned map produce no row.
     */
    private Cursor getUserProfileCursor(String[] keys) {
        if (keys == null) {
            return null;
        }

        int size = keys.length;
        ControlApplication instance = ControlApplication.getInstance();
        SettingsStore7 settingsStore = instance.getSettingsManager().getSettingsStore();
        Map<String, String> keyValueMap = settingsStore.getValues(keys);

        MatrixCursor cursor = new MatrixCursor(new String[]{"START_UP_DATA_KEY", "START_UP_DATA_VALUE"}, size);
        if (keyValueMap != null) {
            for (Map.Entry<String, String> keyValuePair : keyValueMap.entrySet()) {
                // Each hash key pairs with a different stored time setting:
                // "mdm_hash_evaluation_time" for the MDM hash and "persona_crc_evaluation_time"
                // for the persona CRC. Swapping them would change the computed value.
                if (keyValuePair.getKey().equals("mdm_policy_hash")) {
                    String hashValue = PolicyStore.getInstance().evaluateHash(keyValuePair.getValue(),
                            instance.getApplicationInfo().uid, settingsStore.getLongValue("mdm_hash_evaluation_time"));
                    cursor.addRow(new Object[]{keyValuePair.getKey(), hashValue });
                } else if (keyValuePair.getKey().equals("persona_policy_CRC")) {
                    String hashValue = PolicyStore.getInstance().evaluateHash(keyValuePair.getValue(),
                            instance.getApplicationInfo().uid, settingsStore.getLongValue("persona_crc_evaluation_time"));
                    cursor.addRow(new Object[]{keyValuePair.getKey(), hashValue });
                } else {
                    cursor.addRow(new Object[]{keyValuePair.getKey(), keyValuePair.getValue() });
                }

            }
        }
        return cursor;
    }

    private Cursor getMsalSdkInfoCursor() {
        MatrixCursor cursor = new MatrixCursor(new String[]{
                "MSAL_ENABLED"}, 1);
        // The single value is a Boolean. When a forwarded cursor is not involved the MatrixCursor
        // is returned directly, and the client reads it with getString or getInt as its own code
        // expects.
        cursor.addRow(new Boolean[]{isMsalEnabled()});
        return cursor;
    }

    /**
     * MSAL counts as enabled when the status flags report support, or when the
     * "DEV_OPTIONS_USE_MSAL" setting is true. The setting defaults to false.
     */
    private boolean isMsalEnabled() {
        StatusFlags statusFlags = ControlApplication.getInstance().getSettings().getStatusFlags();
        SettingsStore7 settingsStore = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
        return statusFlags.isMsalSupported() || settingsStore.getBoolean("DEV_OPTIONS_USE_MSAL", false);
    }

    /**
     * Returns one row: "1" or "0" for validity and the stored logon-hours string. Without a
     * refresh the result is always "1". With a refresh it is isPolicyValid's answer, or "0" if
     * that call throws. A refresh is forced when logon hours are enabled in mode 0 and nothing is
     * stored yet. So a plain query in that state still triggers a server check.
     */
    private Cursor getLogonHoursCursor(boolean refreshServer) {
        ControlApplication application = ControlApplication.getInstance();
        BaseAppsView taskRunner = application.getTaskRunner();
        SettingsStore7 settingsStore = application.getSettingsManager().getSettingsStore();
        MatrixCursor cursor = new MatrixCursor(new String[]{
                "logonHoursResult", "logonHours"});
        boolean isValid = false;

        AccountConfig config = AppComponent.getComponent().getAccountConfig();
        boolean useADForLogonHours = config.getSecureEmailConfig().isLogonHoursEnabled()
                && config.getSecureEmailConfig().getLogonHoursMode() == 0;

        //AD Scenario, but value is empty locally, reset the refresh mode to true.
        if (useADForLogonHours && TextUtils.isEmpty(settingsStore.getValue("logonHours"))) {
            FileLogger.logInfoMessages(tag, "Checking server for AD based logon hours because they are empty");
            refreshServer = true;
        }
        if (refreshServer) {
            try {
                isValid = taskRunner.isPolicyValid();
            } catch (Exception ex) {
                FileLogger.logError(tag, ex);
            }
        } else {
            isValid = true;
        }

        String hoursValue = settingsStore.getValue("logonHours");
        // The hours are read after the optional isPolicyValid call, not before it.
        cursor.addRow(new String[]{String.valueOf(isValid ? 1 : 0), hoursValue});
        return cursor;
    }

    /**
     * The device state is added only while protection is enabled. Otherwise the cursor has the
     * column but no rows.
     */
    private Cursor getPhishingEmailsCursor() {
        MatrixCursor cursor = new MatrixCursor(new String[]{
                "secure_email_phishing_emails_key"}, 1);
        if (MtdFacade.isProtectionEnabled()) {
            cursor.addRow(new String[] {MtdFacade.getDeviceState()});
        }
        return cursor;
    }

    /**
     * Re-matches the full URI because query routes every "adalTokenProvider/<n>" here. Only /0,
     * which looks up the "param" user, and /1, which returns all rows, produce a cursor. Other
     * suffixes such as /3, /4 or /12 return null. Returns null when the secure store is not ready.
     */
    private Cursor queryAdalToken(Uri uri) {
        if (FeatureFlags.isReady()) {
            int match = uriMatcher.match(uri);
            DatabaseAccess2 databaseAccess =
                    ControlApplication.getInstance().getVaultHelper().getDatabaseAccess();
            switch (match) {
                case ADAL_TOKEN_PROVIDER:
                    String userName = uri.getQueryParameter("param");
                    return databaseAccess.query(userName);
                case ADAL_TOKEN_PROVIDER_CASE2:
                    return databaseAccess.queryAll();
                default:
                    FileLogger.logDebugMessages(tag, "Data requested for unknown type");
                    return null;
            }
        } else {
            FileLogger.logErrorMessages(tag, "SecureDB is not ready while querying Adal");
            return null;
        }
    }

    /**
     * Serves update on "adalTokenProvider/12". It passes the "param" user name and the client's
     * values to the database access object and returns its count, or -1 when the secure store is
     * not ready.
     */
    private int updateAdalToken(Uri uri, ContentValues values) {
        if (FeatureFlags.isReady()) {
            DatabaseAccess2 databaseAccess =
                    ControlApplication.getInstance().getVaultHelper().getDatabaseAccess();
            String userName = uri.getQueryParameter("param");
            return databaseAccess.update(userName, values);
        } else {
            FileLogger.logErrorMessages(tag, "SecureDB is not ready while updating Adal");
            return -1;
        }
    }

    /**
     * Serves delete. "adalTokenProvider/3" removes the rows for the "param" user and returns the
     * DAO's result. "/4" returns getCount from the same object. Any other code, or an unready
     * store, gives -1.
     */
    private int deleteAdalTokens(Uri uri) {
        if (FeatureFlags.isReady()) {
            DatabaseAccess2 databaseAccess =
                    ControlApplication.getInstance().getVaultHelper().getDatabaseAccess();
            int match = uriMatcher.match(uri);
            switch (match) {
                case ADAL_TOKEN_WITH_PARAM:
                    String userName = uri.getQueryParameter("param");
                    return databaseAccess.removeRows(userName);
                case ADAL_TOKEN_NO_PARAM:
                    return databaseAccess.getCount();
                default:
                    return -1;
            }
        } else {
            FileLogger.logErrorMessages(tag, "SecureDB is not ready while deleting Adal");
            return -1;
        }
    }

    /**
     * MSAL counterpart of queryAdalToken. "msalUserProvider/10" looks up the "param" user together
     * with the SDK version. "/15" returns all rows. Other suffixes and an unready store return
     * null.
     */
    private Cursor queryMsalUser(Uri uri, String appSdkVersion) {
        if (FeatureFlags.isReady()) {
            int match = uriMatcher.match(uri);
            ContentDao contentDao = ControlApplication.getInstance().getVaultHelper().getContentDao();
            switch (match) {
                case MSAL_USER_PROVIDER:
                    String userName = uri.getQueryParameter("param");
                    return contentDao.queryByIds(userName, appSdkVersion);
                case MSAL_USER_PROVIDER_CASE2:
                    return contentDao.getAll();
                default:
                    FileLogger.logDebugMessages(tag, "Data requested for unknown type");
                    return null;
            }
        } else {
            FileLogger.logErrorMessages(tag, "SecureDB is not ready while querying Adal");
            return null;
        }
    }

    /**
     * Serves update on "msalUserProvider/20". It returns the DAO's count, or -1 when the store is
     * not ready.
     */
    private int updateMsalUser(Uri uri, ContentValues values) {
        if (FeatureFlags.isReady()) {
            ContentDao contentDao = ControlApplication.getInstance().getVaultHelper().getContentDao();
            String userName = uri.getQueryParameter("param");
            return contentDao.update(userName, values);
        } else {
            FileLogger.logErrorMessages(tag, "SecureDB is not ready while updating MSAL database");
            return -1;
        }
    }

    /**
     * Serves delete. "msalUserProvider/25" deletes the "param" user. "/30" returns the DAO's
     * count. Any other code, or an unready store, gives -1.
     */
    private int deleteMsalUsers(Uri uri) {
        if (FeatureFlags.isReady()) {
            ContentDao contentDao = ControlApplication.getInstance().getVaultHelper().getContentDao();
            int match = uriMatcher.match(uri);
            switch (match) {
                case MSAL_USER_PROVIDER_CASE4:
                    String userName = uri.getQueryParameter("param");
                    return contentDao.deleteById(userName);
                case MSAL_USER_PROVIDER_CASE5:
                    return contentDao.count();
                default:
                    return -1;
            }
        } else {
            FileLogger.logErrorMessages(tag, "SecureDB is not ready while deleting Adal");
            return -1;
        }
    }

    /**
     * Routes writes by match code. Each case returns its own status integer, usually 1 for handled
     * and 0 for failed. URIs with no case fall through to the UnsupportedOperationException at the
     * end.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        CallerValidator.validateSignature(getContext(), tag + "#update");

        long callingIdentity = Binder.clearCallingIdentity();
        ControlApplication instance = ControlApplication.getInstance();

        switch (uriMatcher.match(uri)) {
            case BADGE:
                // Both badge values are read from the client's ContentValues. validateBadgeArgs
                // throws before any launcher row is touched.
                String badgeItem = values.getAsString("badgeItem");
                String badgeData = values.getAsString("badgeData");
                validateBadgeArgs(badgeItem, badgeData);
                ContentValues contentValues = new ContentValues();
                contentValues.put("_badgeText", badgeData);
                if ("email".equals(badgeItem)) {
                    // The result is the row count reported by the launcher provider for the
                    // matching container keys.
                    return getContext().getContentResolver().update(LauncherContract.Containers.contentUri, contentValues, "_key=?", emailKeys);
                } else if ("pim".equals(badgeItem)) {
                    return getContext().getContentResolver().update(LauncherContract.Containers.contentUri, contentValues, "_key=? OR _key=? OR _key=? OR _key=? OR _key=?", pimKeys);
                } else if ("calendar".equals(badgeItem)) {
                    return getContext().getContentResolver().update(LauncherContract.Containers.contentUri, contentValues, "_key=?", calendarKeys);
                }
                if (ServiceLocator2.getInstance().getConfigManager().isEnabled()) {
                    Intent badgeCountUpdateIntent = new Intent("com.zalrenex.maas360.android.FIRST_PARTY_BADGE_COUNT_UPDATE");
                    instance.getWipeManager().sendKioskBroadcast(badgeCountUpdateIntent);
                }
                break;

            // Stores the secure-email server name and protocol version only when a value is
            // non-empty and differs from the stored one. An empty incoming value never clears a
            // stored value. Any change refreshes the email and assistant containers (when the app
            // component exists) and sends a status update. The case returns 1 whether or not
            // anything changed.
            case SECURE_EMAIL_CONFIG:
                String secureEmailServerNameKey = values.getAsString("server");
                String secureEmailServerVersionKey = values.getAsString("protocolVersion");
                FileLogger.logInfoMessages(tag, "secure email config serverName: ", secureEmailServerNameKey);
                FileLogger.logInfoMessages(tag, "secure email config protocolVersion: ", secureEmailServerVersionKey);
                boolean secureMailConfigChanged = false;
                SettingsStore7 settingsStore = ControlApplication.instance.getSettingsManager().getSettingsStore();
                String previousSecureEmailServerVersionKey = settingsStore.getValue("config.secure_email.protocol_version");
                String previousSecureEmailServerNameKey = settingsStore.getValue("config.secure_email.server_name");
                if (!TextUtils.isEmpty(secureEmailServerNameKey) && (TextUtils.isEmpty(previousSecureEmailServerNameKey) || !secureEmailServerNameKey.equals(previousSecureEmailServerNameKey))) {
                    settingsStore.setValue("config.secure_email.server_name", secureEmailServerNameKey);
                    secureMailConfigChanged = true;
                }
                if (!TextUtils.isEmpty(secureEmailServerVersionKey) && (TextUtils.isEmpty(previousSecureEmailServerVersionKey) || !secureEmailServerVersionKey.equals(previousSecureEmailServerVersionKey))) {
                    settingsStore.setValue("config.secure_email.protocol_version", secureEmailServerVersionKey);
                    secureMailConfigChanged = true;
                }
                if (secureMailConfigChanged) {
                    if (AppComponent.getComponent() != null) {
                        ContainerManager.updateSecureEmail();
                        ContainerManager.updateAssistant();
                    }
                    instance.getWipeManager().notifyStatusUpdate();
                }
                return 1;
            case SECURE_EMAIL_UPDATE_PASSWORD:
                // The account key from the client is put into the change-password intent as
                // "account_id".
                long accountKey = values.getAsLong("accountKey");
                Intent changePasswordIntent = createChangePasswordIntent(accountKey);
                // The intent carries FLAG_ACTIVITY_NEW_TASK, which Android requires when starting
                // an activity from a non-activity context such as this provider.
                getContext().startActivity(changePasswordIntent);
                return 1;
            // After a secure-email account is deleted, this case runs a fixed cleanup: it notifies
            // SecureEmailBundles, clears the badge text on all five PIM container keys, refreshes
            // the assistant, wipes its two databases, clears analytics, and publishes a null MTD
            // event.
            case SECURE_EMAIL_DELETED:
                String deletedEmail = values.getAsString("deletedEmail");
                FileLogger.logInfoMessages(tag, "Secure email delete update: ", deletedEmail);
                SecureEmailBundles.onSecureEmailDeleteComplete(deletedEmail);
                FileLogger.logInfoMessages(tag, "Clear badge data");
                ContentValues badgeContentValues = new ContentValues();
                badgeContentValues.put("_badgeText", "");
                getContext().getContentResolver().update(LauncherContract.Containers.contentUri, badgeContentValues, "_key=? OR _key=? OR _key=? OR _key=? OR _key=?", pimKeys);
                ContainerManager.updateAssistant();
                SecureEmailPolicyApplier.getInstance().wipeAssistantConversationDb();
                SecureEmailPolicyApplier.getInstance().wipeAssistantInsightsDb();
                AnalyticsStore.getInstance().clearAll();
                MtdFacade.publishEvent(null);
                return 1;
            // Returns 1 when the OTP request succeeds and 0 when it returns false or throws. A
            // missing "resend" value is treated as false.
            case SECURE_EMAIL_REQUEST_OTP:
                try {
                    SecondaryAccountServiceImpl secondaryAccountService = SecondaryAccountServiceImpl.getInitializedInstance();
                    String requestOtpEmail = values.getAsString("email");
                    Boolean requestOtpResend = values.getAsBoolean("resend");
                    return secondaryAccountService.requestOtp(requestOtpEmail, requestOtpResend != null ? requestOtpResend.booleanValue() : false) ? 1 : 0;
                } catch (Exception e) {
                    FileLogger.logError(tag, e);
                }
                return 0;
            // Maps the enqueue result to a code for the client. SUCCESS gives 1. Max retries or an
            // expired OTP gives 3. A plain OTP failure or an internal server error gives 2. Any
            // other result, a null result, or an exception gives 0.
            case SECURE_EMAIL_ENQUEUE_CERT:
                try {
                    SecondaryAccountServiceImpl secondaryAccountService = SecondaryAccountServiceImpl.getInitializedInstance();
                    String enqueueCertEmail = values.getAsString("email");
                    String enqueueCertTemplateId = values.getAsString("templateId");
                    String enqueueCertOtp = values.getAsString("passcode");
                    Boolean enqueueCertForce = values.getAsBoolean("force");
                    EnqueueCertResourceV2.EnqueueCertV2ResponseCode enqueueResult = secondaryAccountService.enqueueCertRequest(enqueueCertEmail, enqueueCertTemplateId, enqueueCertOtp, enqueueCertForce == null ? false : enqueueCertForce.booleanValue());
                    if (enqueueResult != null) {
                        if (enqueueResult == EnqueueCertResourceV2.EnqueueCertV2ResponseCode.SUCCESS) {
                            return 1;
                        }
                        if (enqueueResult == EnqueueCertResourceV2.EnqueueCertV2ResponseCode.OTP_VERIFY_FAILED_MAX_RETRIES
                                || enqueueResult == EnqueueCertResourceV2.EnqueueCertV2ResponseCode.OTP_VERIFY_FAILED_OTP_EXPIRED) {
                            return 3;
                        }
                        if (enqueueResult == EnqueueCertResourceV2.EnqueueCertV2ResponseCode.OTP_VERIFY_FAILED
                                || enqueueResult == EnqueueCertResourceV2.EnqueueCertV2ResponseCode.OTP_VERIFY_FAILED_INTERNAL_SERVER_ERROR) {
                            return 2;
                        }
                    }
                } catch (Exception e) {
                    FileLogger.logError(tag, e);
                }
                return 0;
            // Approve and block share the value parsing. The literal 107 equals
            // SECURE_EMAIL_APPROVE_DEVICE, so any other match in this branch is treated as a
            // block. A missing "checkPolicy" is treated as false. An exception returns 0, and
            // otherwise the service's own int is returned.
            case SECURE_EMAIL_APPROVE_DEVICE:
            case SECURE_EMAIL_BLOCK_DEVICE:
                try {
                    SecondaryAccountServiceImpl secondaryAccountService = SecondaryAccountServiceImpl.getInitializedInstance();
                    String deviceControlEmail = values.getAsString("email");
                    String activeSyncDeviceId = values.getAsString("activeSyncId");
                    Boolean isRetry = values.getAsBoolean("checkPolicy");
                    if (uriMatcher.match(uri) == 107) {
                        return secondaryAccountService.approveDeviceMessaging(activeSyncDeviceId, deviceControlEmail, isRetry != null ? isRetry.booleanValue() : false);
                    }
                    return secondaryAccountService.blockDeviceMessaging(activeSyncDeviceId, deviceControlEmail, isRetry != null ? isRetry.booleanValue() : false);
                } catch (Exception e) {
                    FileLogger.logError(tag, e);
                }
                return 0;
            case WORKPLACE_ACCOUNT_UPDATED_IN_CHAT:
                FileLogger.logInfoMessages(tag, "Workplace account configured in secure chat");
                // Posts a message for the CertActionReceiver handler and returns at once. The
                // account info is fetched asynchronously.
                ThreadMessenger.post("GET_WORKPLACE_ACCOUNT_INFO_FROM_CHAT", CertActionReceiver.class.getSimpleName());
                return 1;
            case CHAT_CONFIGURATION_STATUS_UPDATED_IN_CHAT:
                FileLogger.logInfoMessages(tag, "Chat configuration status changed");
                // The client's status integer is stored under "CHAT_CONFIGURATION_STATUS" before
                // the chat container and setting titles are refreshed.
                int chatConfigurationStatus = values.getAsInteger("chatConfigurationStatus");
                instance.getSettingsManager().getSettingsStore().putInt("CHAT_CONFIGURATION_STATUS", chatConfigurationStatus);
                FileLogger.logInfoMessages(tag, "Chat configuration status change successful");
                if (AppComponent.getComponent() != null) {
                    ContainerManager.updateChat();
                    SettingsTitleProvider.initializeTitles();
                }
                return 1;
            case NETWORK_EXTENSION_STATUS_UPDATE:
                FileLogger.logInfoMessages(tag, "Network extension status changed");
                // Passes the client's "result_status" string to TcpGateway unchanged.
                TcpGateway.getInstance().notifyStatus(values.getAsString("result_status"));
                return 1;
            // "adalTokenProvider/12" is the only ADAL path that update accepts.
            case ADAL_TOKEN_PROVIDER_CASE5:
                return updateAdalToken(uri, values);
            case FIRST_PARTY_PINNING_FAILURE_SEGMENT:
                ActionTriggers.onPinningFailureFirstPartyApps();
                return 1;
            case MSAL_USER_PROVIDER_CASE3:
                return updateMsalUser(uri, values);
            case SECURE_MAIL_PHISHING_EMAILS:
                // The reported state is published only while protection is enabled. Otherwise the
                // call returns 0 and nothing is published.
                if (MtdFacade.isProtectionEnabled()) {
                    String deviceState = values.getAsString("secure_email_phishing_emails_key");
                    MtdFacade.publishEvent(deviceState);
                } else {
                    return 0;
                }
                return 1;
            default:
                break;
        }

        // Reached only by URIs without a case, including NO_MATCH and the badge case when it does
        // not return.
        Binder.restoreCallingIdentity(callingIdentity);
        throw new UnsupportedOperationException("No external updates");
    }

    /**
     * Accepts only the four token-store delete paths and passes each to its helper. All other URIs
     * throw.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        CallerValidator.validateSignature(getContext(), tag + "#delete");

        long callingIdentity = Binder.clearCallingIdentity();
        int match = uriMatcher.match(uri);
        switch (match) {
            case ADAL_TOKEN_WITH_PARAM:
            case ADAL_TOKEN_NO_PARAM:
                return deleteAdalTokens(uri);
            case MSAL_USER_PROVIDER_CASE4:
            case MSAL_USER_PROVIDER_CASE5:
                return deleteMsalUsers(uri);
        }

        Binder.restoreCallingIdentity(callingIdentity);
        throw new UnsupportedOperationException("No external updates");
    }

    /**
     * Builds the intent that opens ChangePasswordActivity for an account. It carries "account_id",
     * "from_email" set to true, and FLAG_ACTIVITY_NEW_TASK so it can be started from a
     * non-activity context.
     */
    public static Intent createChangePasswordIntent(long accountKey) {
        Intent changePasswordIntent = new Intent(ControlApplication.getInstance(),
                ChangePasswordActivity.class);
        changePasswordIntent.putExtra("account_id", accountKey);
        changePasswordIntent.putExtra("from_email", true);
        changePasswordIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return changePasswordIntent;
    }

    /**
     * Wraps a forwarded cursor so the cross-process transfer goes through fillWindow. Because
     * getWindow returns null, the platform allocates a window and asks this class to fill it. Each
     * value is copied as a string, or as null when getString returns null.
     */
    private static class WindowFillingCursor extends CursorWrapper implements CrossProcessCursor {
        public WindowFillingCursor(Cursor cursor) {
            super(cursor);
        }

        @Override
        public CursorWindow getWindow() {
            return null;
        }

        @Override
        public void fillWindow(int position, CursorWindow window) {
            // A negative position, or one past the last row, leaves the window untouched.
            if (position < 0 || position > getCount()) {
                return;
            }
            // The reference taken here is released in finally, even when filling stops on an
            // IllegalStateException.
            window.acquireReference();
            try {
                // Stepping to the row before position makes the first moveToNext land exactly on
                // it. For position 0 the cursor moves to -1, then to row 0.
                moveToPosition(position - 1);
                window.clear();
                window.setStartPosition(position);
                int columnNum = getColumnCount();
                window.setNumColumns(columnNum);
                // allocRow returns false when the window is full. Rows that do not fit are left
                // for a later fillWindow call starting at a higher position.
                while (moveToNext() && window.allocRow()) {
                    for (int i = 0; i < columnNum; i++) {
                        // Every column is read with getString, so numeric values reach the client
                        // as their text form.
                        String field = this.getString(i);
                        if (field != null) {
                            // When a value does not fit, freeLastRow drops the partially written
                            // row, and break leaves the column loop for that row.
                            if (!window.putString(field, getPosition(), i)) {
                                window.freeLastRow();
                                break;
                            }
                        } else {
                            if (!window.putNull(getPosition(), i)) {
                                window.freeLastRow();
                                break;
                            }
                        }
                    }
                }
            } catch (IllegalStateException ex) {
                //Ignore
            } finally {
                // Balances the acquireReference above on every path.
                window.releaseReference();
            }
        }

        /**
         * Accepts every move without extra work, since the wrapped cursor does the positioning.
         */
        @Override
        public boolean onMove(int oldPosition, int newPosition) {
            return true;
        }
    }
}
