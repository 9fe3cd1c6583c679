/*
 * Finds, checks and stores bulk enrollment configuration XML, and parses the related QR, NFC and
 * custom-intent inputs and corporate ID strings. loadBulkConfig drives the main path.
 * readStoredConfig takes the first non-empty source from stored NFC, custom-intent and QR data,
 * then UMC details, then config files found on storage. parseConfigString turns that text into an
 * EnrollmentConfig through parseBulkEnrollment. NFC or intent data is only picked up once
 * storeIntentConfig has written it to the store keys that readStoredConfig checks first. All state
 * lives in the settings and preference stores reached through ControlApplication, and the class
 * keeps no fields besides its log tag.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.os.Environment;
import android.os.Parcelable;
import android.os.PersistableBundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BulkEnrollmentHelper {
    private static final String TAG = "oy1";

    /**
     * Scans only the direct entries of dir, without recursing, for names such as
     * "maas360_config_site.xml" that start with the prefix and end in ".xml". A missing or
     * unreadable directory gives an empty list, not an error.
     */
    private static Collection<? extends File> collectConfigFiles(File dir) {
        List<File> result = new ArrayList<>();
        try {
            // listFiles returns null when dir is not a directory or cannot be read, so the null
            // check stands in for an existence test.
            File[] entries = dir.listFiles();
            if (entries != null) {
                for (File f : entries) {
                    if (f.getName().startsWith("maas360_config")
                            && f.getName().endsWith(".xml")) {
                        result.add(f);
                    }
                }
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return result;
    }

    /**
     * Returns an empty set when scoped storage is enforced, so no file scan happens there.
     * Otherwise it merges every matching config file from app storage roots and a fixed list of
     * mount points. Being a HashSet, a file reached through two of these paths is kept once.
     */
    private static Set<File> findCandidateDirs() {
        if (PlatformUtils.isScopedStorageEnforced()) {
            return Collections.emptySet();
        }
        Context context = ControlApplication.getInstance();
        Set<File> candidates = new HashSet<>();
        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File rootDir = Environment.getRootDirectory();
        File extStorageDir = Environment.getExternalStorageDirectory();
        File extSdDir = new File("/mnt/external_sd/");
        File extSdCardDir = new File("/mnt/extSdCard/");
        File extSdCard2Dir = new File("/mnt/ext_sdcard/");
        File enterpriseDir = new File("/enterprise/maas360/");
        File systemDir = new File("/system/");
        try {
            // getExternalFilesDirs can hold null entries for volumes that are not mounted, which
            // is why each entry is checked before use.
            if (context.getExternalFilesDirs(null).length > 0) {
                for (File dir : context.getExternalFilesDirs(null)) {
                    if (dir != null) {
                        // Cuts the app-specific path at "Android" to get the volume root, so
                        // "/storage/emulated/0/Android/data/pkg/files" yields
                        // "/storage/emulated/0/". Both the app folder and the volume root are
                        // scanned.
                        String[] parts = dir.getAbsolutePath().split("Android");
                        File altDir = new File(parts[0]);
                        candidates.addAll(collectConfigFiles(dir));
                        candidates.addAll(collectConfigFiles(altDir));
                    }
                }
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }

        // Each fixed location is scanned even if it does not exist, since collectConfigFiles then
        // contributes nothing.
        candidates.addAll(collectConfigFiles(downloadsDir));
        candidates.addAll(collectConfigFiles(rootDir));
        candidates.addAll(collectConfigFiles(extStorageDir));
        candidates.addAll(collectConfigFiles(extSdDir));
        candidates.addAll(collectConfigFiles(extSdCardDir));
        candidates.addAll(collectConfigFiles(extSdCard2Dir));
        candidates.addAll(collectConfigFiles(enterpriseDir));
        candidates.addAll(collectConfigFiles(systemDir));

        return candidates;
    }

    /**
     * Returns the parsed configuration only when it is complete. It returns null when there is no
     * source text or when parsing fails or yields an incomplete configuration. The store is
     * written only if the current enrollment mode is not the regular one.
     */
    public static EnrollmentConfig loadBulkConfig() {
        String rawConfig = readStoredConfig();
        if (TextUtils.isEmpty(rawConfig)) {
            return null;
        }
        EnrollmentConfig config = parseConfigString(rawConfig);
        if (config != null && config.isEnrollmentComplete()) {
            SettingsStore7 store = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
            String enrollmentMode = store.getValue("enrollment.mode");
            // A regular enrollment mode skips persisting, so bulk data and the NFC admin flag are
            // not recorded for that mode, though the config is still returned.
            if (!"enrollment.regular"
                    .equalsIgnoreCase(enrollmentMode)) {
                // Keeps the raw XML text, not the parsed object, so it can be parsed again later,
                // as shouldRemoveNfcAdmin does with a configuration string.
                store.setValue("bulk.enrollment.configData", rawConfig);
                store.setBoolean("com.zalrenex.maas360.NfcAdminAvailable",
                        isNfcAdminAllowed(config));
            }
            return config;
        } else {
            FileLogger.logErrorMessages(TAG, "Could not use config data as it is not valid");
            return null;
        }
    }

    /**
     * Any read or parse exception is logged as a warning and turned into null, so callers only
     * need a null check.
     */
    private static EnrollmentConfig parseConfigFile(File configFile) {
        try {
            Document doc = XmlParser.parseStream(new FileInputStream(configFile));
            if (doc != null) {
                return parseBulkEnrollment(doc);
            } else {
                return null;
            }
        } catch (Exception e) {
            FileLogger.logWarningWithDetails(TAG, e, "Error reading configuration file");
            return null;
        }
    }

    /**
     * Same contract as parseConfigFile but for in-memory XML text: a null document or any
     * exception gives null.
     */
    public static EnrollmentConfig parseConfigString(String data) {
        try {
            Document doc = XmlParser.parseString(data);
            if (doc != null) {
                return parseBulkEnrollment(doc);
            } else {
                return null;
            }
        } catch (Exception e) {
            FileLogger.logWarningWithDetails(TAG, e, "Error reading configuration data");
            return null;
        }
    }

    /**
     * The order of checks sets the priority, and the first non-empty value wins. For example,
     * stored NFC data hides a QR payload stored at the same time. Only the last step touches the
     * file system.
     */
    private static String readStoredConfig() {
        SettingsStore7 store = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
        String data = store.getValue("bulk.enrollment.nfc.configData");
        if (!TextUtils.isEmpty(data)) {
            FileLogger.logInfoMessages(TAG, "Using configuration from NFC.");
            return data;
        }
        data = store.getValue("bulk.enrollment.customIntent.configData");
        if (!TextUtils.isEmpty(data)) {
            FileLogger.logInfoMessages(TAG, "Using configuration from Custom Intent.");
            return data;
        }
        data = store.getValue("bulk.enrollment.qr.configData");
        if (!TextUtils.isEmpty(data)) {
            FileLogger.logInfoMessages(TAG, "Using configuration from QR Code.");
            return data;
        }
        // Reached only when none of the three store keys holds data.
        data = readUmcConfig();
        if (!TextUtils.isEmpty(data)) {
            FileLogger.logInfoMessages(TAG, "Using configuration from UMC Bulk Enrollment.");
            return data;
        }
        // The file scan comes last because it may read many directories and parse several files.
        data = readExternalConfigFile();
        if (!TextUtils.isEmpty(data)) {
            FileLogger.logInfoMessages(TAG, "Using configuration from External Config File.");
            return data;
        }
        return null;
    }

    /**
     * Builds a fresh EnrollmentConfig for every BulkEnrollment element, so with several such
     * elements only the last one is returned. With none, the result is null. Child element names
     * are matched case-insensitively, and names not listed are ignored.
     */
    private static EnrollmentConfig parseBulkEnrollment(Document bulkDoc) {
        NodeList groups = bulkDoc.getElementsByTagName("BulkEnrollment");
        EnrollmentConfig config = null;
        for (int i = 0; i < groups.getLength(); i++) {
            Node group = groups.item(i);
            if (group.getNodeType() == Node.ELEMENT_NODE) {
                Element groupElem = (Element) group;
                NodeList params = groupElem.getChildNodes();
                config = new EnrollmentConfig();
                for (int j = 0; j < params.getLength(); j++) {
                    Node param = params.item(j);
                    if (param.getNodeType() == Node.ELEMENT_NODE) {
                        Element paramElem = (Element) param;
                        Node firstChild;
                        String groupValue = "";
                        // Uses the text of the element's last child node, trimmed, and an empty
                        // element leaves the value as "".
                        if (null != (firstChild = paramElem.getLastChild())) {
                            groupValue = firstChild.getTextContent().trim();
                        }

                        if ("serverURL".equalsIgnoreCase(paramElem.getNodeName())) {
                            config.setServerUrl(groupValue);
                        } else if ("corpId".equalsIgnoreCase(paramElem.getNodeName())) {
                            config.setCorpId(groupValue);
                        } else if ("enrollmentMode".equalsIgnoreCase(paramElem.getNodeName())) {
                            config.setEnrollmentMode(groupValue);
                        } else if ("sharedSecret".equalsIgnoreCase(paramElem.getNodeName())) {
                            config.setSharedSecret(groupValue);
                        } else if ("promptForDeviceName".equalsIgnoreCase(paramElem.getNodeName())) {
                            // Flag values count as true only for "yes" in any case, so "YES" gives
                            // true and "true" or "1" gives false.
                            config.setPromptForDeviceName(
                                    "yes".equalsIgnoreCase(groupValue));
                        } else if ("maasRootId".equalsIgnoreCase(paramElem.getNodeName())) {
                            config.setMaasRootId(groupValue);
                        } else if ("defaultSignIn".equalsIgnoreCase(paramElem.getNodeName())) {
                            config.setDefaultSignIn("yes".equalsIgnoreCase(groupValue));
                        } else if ("signInUsername"
                                .equalsIgnoreCase(paramElem.getNodeName())) {
                            // The three sign-in fields are Base64 text and are decoded before
                            // being stored. The bytes are turned back into a String with the
                            // platform default charset.
                            config.setSignInUsername(new String(Base64Codec.decode(groupValue.trim().getBytes())));
                        } else if ("signInDomain"
                                .equalsIgnoreCase(paramElem.getNodeName())) {
                            config.setSignInDomain(new String(Base64Codec.decode(groupValue.trim().getBytes())));
                        } else if ("signInPassword"
                                .equalsIgnoreCase(paramElem.getNodeName())) {
                            config.setSignInPassword(new String(Base64Codec.decode(groupValue.trim().getBytes())));
                        } else if ("isAdmin".equalsIgnoreCase(paramElem.getNodeName())) {
                            config.setAdmin("yes".equalsIgnoreCase(groupValue));
                        } else if ("apkUrl".equalsIgnoreCase(paramElem.getNodeName())) {
                            config.setApkUrl(groupValue);
                        } else if ("wifiSSID".equalsIgnoreCase(paramElem.getNodeName())) {
                            config.setWifiSSID(groupValue);
                        } else if ("wifiPassword".equalsIgnoreCase(paramElem.getNodeName())) {
                            config.setWifiPassword(groupValue);
                        } else if ("hiddenWifi".equalsIgnoreCase(paramElem.getNodeName())) {
                            config.setHiddenWifi("yes".equalsIgnoreCase(groupValue));
                        } else if ("wifiSecurityType".equalsIgnoreCase(paramElem.getNodeName())) {
                            config.setWifiSecurityType(groupValue);
                        } else if ("customAttributes"
                                .equalsIgnoreCase(paramElem.getNodeName())) {
                            config.setCustomAttributesJson(groupValue);
                        } else if ("disablePin".equalsIgnoreCase(paramElem.getNodeName())) {
                            config.setDisablePin("yes".equalsIgnoreCase(groupValue));
                        } else if ("useNewEnrollmentFlow".equalsIgnoreCase(
                                paramElem.getNodeName())) {
                            config.setUseNewEnrollmentFlow(groupValue);
                        }
                    }
                }
            }
        }
        return config;
    }

    public static String buildUrlWithParams(
            StringProcessor processor,
            EnrollmentController controller,
            String groupValue) {
        String code = processor.normalize(groupValue);
        String serverUrl = controller.getServerUrl();
        return (TextUtils.isEmpty(code)) ? serverUrl : serverUrl + "?" + code;
    }

    /**
     * The preference store's "umc_details" group is checked first, and the settings store key is
     * only a fallback when that value is empty.
     */
    private static String readUmcConfig() {
        ControlApplication application = ControlApplication.getInstance();
        IPreferenceStore preferenceStore = application.getSettingsManager().getPreferenceStore();
        SettingsStore7 store = application.getSettingsManager().getSettingsStore();
        String config = preferenceStore.getValue(
                "umc_details",
                "umcEnrollmentConfigDetails");

        if (TextUtils.isEmpty(config)) {
            config = store.getValue("umcEnrollmentConfigDetails");
        }

        return config;
    }

    /**
     * Tries candidate files from newest to oldest by modification time, returning the full text of
     * the first one that parses into a complete configuration. The loop ends because each failed
     * file is removed from the set, and null comes back when none qualify.
     */
    private static String readExternalConfigFile() {
        Set<File> candidates = findCandidateDirs();
        while (!candidates.isEmpty()) {
            File[] files = candidates.toArray(new File[0]);
            File file = files[0];

            if (file == null) {
                break;
            }

            // Pick the most recently modified candidate
            long lastMod = file.lastModified();
            // Linear scan for the largest lastModified. On a tie the earlier file in array order
            // is kept, since only a strictly newer time replaces it.
            for (File candidate : files) {
                if (lastMod < candidate.lastModified()) {
                    lastMod = candidate.lastModified();
                    file = candidate;
                }
            }

            EnrollmentConfig config = parseConfigFile(file);
            if (config != null && config.isEnrollmentComplete()) {
                FileLogger.logInfoMessages(TAG, "Using configuration file: ", file.getAbsolutePath());
                return FileUtils3.readFileToString(file);
            }

            // Dropping the rejected file lets the next pass pick the next newest one.
            candidates.remove(file);
        }
        return null;
    }

    /**
     * Both the specific action and a non-null configXml extra are required.
     */
    public static boolean isCustomIntent(Intent intent) {
        return "com.zalrenex.maas360.control.CONFIG_ENROLLMENT".equals(intent.getAction())
                && null != intent.getStringExtra("extra.configXml");
    }

    /**
     * Accepts either the tag or the NDEF discovered action, but only when NDEF messages are
     * attached.
     */
    public static boolean isNfcIntent(Intent intent) {
        String action = intent.getAction();
        return (NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)
                || NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action))
                && null != intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
    }

    private static boolean isHttpsUrl(String url) {
        return (url != null) && (url.length() > 7)
                && (url.substring(0, 8).equalsIgnoreCase("https://"));
    }

    /**
     * Does nothing unless the intent is an NFC or custom-config intent. Otherwise it stores
     * whichever payload the intent carries and clears the other key.
     */
    public static void storeIntentConfig(Intent intent, SettingsStore7 store) {
        if (isNfcIntent(intent) || isCustomIntent(intent)) {
            Parcelable[] nfcRawMessages = null;
            NdefMessage msg = null;
            String customConfig = null;
            if (isNfcIntent(intent)
                    && (nfcRawMessages = intent.getParcelableArrayExtra(
                    NfcAdapter.EXTRA_NDEF_MESSAGES)) != null
                    && nfcRawMessages.length > 0) {

                // Only the first record of the first NDEF message is read, and its payload bytes
                // are decoded with the platform default charset.
                msg = (NdefMessage) nfcRawMessages[0];
                if (msg != null) {
                    FileLogger.logInfoMessages(TAG, "Bulk DA configuration loaded from NFC Beam");
                    store.setValue("bulk.enrollment.nfc.configData",
                            new String(msg.getRecords()[0].getPayload()));
                }
            }
            if (isCustomIntent(intent)) {
                customConfig = intent.getStringExtra("extra.configXml");
                if (customConfig != null) {
                    FileLogger.logInfoMessages(TAG, "Bulk DA configuration loaded from Custom Intent");
                    store.setValue("bulk.enrollment.customIntent.configData", customConfig);
                }
            }
            // Clearing the source this intent did not supply keeps stale data from an earlier
            // intent from winning in readStoredConfig, which checks NFC before the custom intent.
            if (msg == null) {
                store.removeValue("bulk.enrollment.nfc.configData");
            }
            if (customConfig == null) {
                store.removeValue("bulk.enrollment.customIntent.configData");
            }
        }
    }

    /**
     * True only for a non-null, complete configuration whose isAdmin flag is set. Null and
     * incomplete configurations give false without a log line.
     */
    private static boolean isNfcAdminAllowed(EnrollmentConfig config) {
        if (config == null) {
            return false;
        }
        if (config.isEnrollmentComplete()) {
            if (!config.isAdmin()) {
                FileLogger.logInfoMessages(TAG, "NFC based enrollment admin removed for non-admin");
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns whether the NFC admin may stay for the given configuration data;
     * false means it is removed.
     */
    static boolean shouldRemoveNfcAdmin(String configuration) {
        if (TextUtils.isEmpty(configuration)) {
            FileLogger.logInfoMessages(TAG, "NFC based enrollment admin removed as there is no config data");
            return false;
        }
        // Unparseable text yields a null config, which isNfcAdminAllowed maps to false.
        EnrollmentConfig config = parseConfigString(configuration);
        return isNfcAdminAllowed(config);
    }

    /**
     * Splits an https QR link into base URL, corp ID, remaining path and the "email" query
     * parameter. Non-https input, a missing URI or any exception gives null. A link without a
     * usable path gives an empty QrEnrollmentData.
     */
    public static QrEnrollmentData parseQrIntent(Intent intent) {
        try {
            Uri uri = intent.getData();
            String rest = uri.getPath();
            String url = intent.getData().toString();
            if (!isHttpsUrl(url)) {
                FileLogger.logErrorMessages(TAG, "Not a URL ", url);
                return null;
            }

            // The base URL is everything before the last occurrence of the path. An empty path
            // matches at the end of the string, so that case reaches the length check below.
            int index = url.lastIndexOf(rest);
            if (index == -1) {
                return new QrEnrollmentData();
            }

            url = url.subSequence(0, index).toString();
            if (rest.length() < 1) {
                return new QrEnrollmentData();
            }
            // Drops the leading "/" so the first segment becomes the corp ID. For the path
            // "/c1/x/y" the corp ID is "c1" and the path is "x/y".
            rest = rest.substring(1);
            String path = "";
            int index2 = rest.indexOf("/");
            String corpId = rest;
            if (index2 != -1) {
                corpId = rest.substring(0, index2);
                path = rest.substring(index2 + 1);
            }
            String email = uri.getQueryParameter("email");
            return new QrEnrollmentData(email, corpId, url, path);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return null;
    }

    /**
     * Only a non-null object with a non-empty corp ID passes, and the URL, path and email are not
     * checked.
     */
    public static boolean isQrDataValid(QrEnrollmentData qrEnrollmentData) {
        if (qrEnrollmentData == null) {
            return false;
        }
        if (TextUtils.isEmpty(qrEnrollmentData.getCorpId())) {
            FileLogger.logErrorMessages(TAG, "Corp ID not received in QR code");
            return false;
        }

        return true;
    }

    /**
     * Parses typed corp ID input and saves it with a root ID that defaults to "01". A "#debug"
     * marker anywhere turns on debug logging and is stripped first. Empty input returns null and
     * saves nothing.
     */
    public static String saveCorpIdFromInput(String configuration) {

        String maasRootId = "01";
        String corpId = null;

        if (TextUtils.isEmpty(configuration)) {
            return corpId;
        } else if (configuration.contains("#debug")) {
            DebugLogManager.setDebugLogState(true);
            configuration = configuration.replace("#debug", "").trim();
        }

        // Prefixed input "##R#C" saves root "R" and corp "c" lowercased, and "##C" saves only the
        // corp. With any other token count the corp ID stays null, yet both values are still
        // saved.
        if (configuration.startsWith("##")) {
            String[] splitTokens = configuration.substring(2).split("#");
            switch (splitTokens.length) {
                case 2:
                    corpId = splitTokens[1].toLowerCase();
                    maasRootId = splitTokens[0];
                    break;
                case 1:
                    corpId = splitTokens[0].toLowerCase();
                    break;
            }
        } else {
            // Input without the "##" prefix is taken whole as the corp ID, only lowercased.
            corpId = configuration.toLowerCase();
        }

        FileLogger.logDebugMessages(TAG, "Updating fields in DB" + " - CorpId:" + corpId + " MaasRootId:" + maasRootId);

        saveCorpAndRoot(corpId, maasRootId);
        return corpId;
    }

    private static void saveCorpAndRoot(String corpId, String maasRootId) {
        SettingsStore7 store = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
        store.setValue(
                "CorporateId",
                corpId);
        store.setValue(
                "MaasRootId",
                maasRootId);

    }

    /**
     * Extracts the corp ID the way saveCorpIdFromInput does but writes nothing, and it also
     * accepts a three-token form. For two or three tokens the last token is used, so "##a#b#C"
     * gives "c". Other counts give null.
     */
    public static String normalizeCorpId(String corpIdInput) {
        if (TextUtils.isEmpty(corpIdInput)) {
            return null;
        }

        if (corpIdInput.startsWith("##")) {
            String[] splitTokens = corpIdInput.substring(2).split("#");
            switch (splitTokens.length) {
                case 3:
                    return splitTokens[2].toLowerCase();
                case 2:
                    return splitTokens[1].toLowerCase();
                case 1:
                    return splitTokens[0].toLowerCase();
                default:
                    break;
            }
            return null;
        } else {
            return corpIdInput.toLowerCase();
        }
    }

    /**
     * Only the string "true", in any case, enables the setting. A missing key gives null and turns
     * it off.
     */
    public static void applyScreenshotSetting(PersistableBundle corpIntent) {
        setScreenshotEnrollment(ControlApplication.getInstance(), "true".equalsIgnoreCase(
                corpIntent.getString(
                        "allowScreenshotEnrollment", null)));
    }

    /**
     * Writes the key only when the setting is on, so applyScreenshotSetting reads a bundle without
     * it back as false.
     */
    public static void saveScreenshotSetting(PersistableBundle state) {
        if (isScreenshotEnrollmentAllowed(ControlApplication.getInstance())) {
            state.putString("allowScreenshotEnrollment",
                    "true");
        }
    }

    public static void setScreenshotEnrollment(ControlApplication application, boolean value) {
        IPreferenceStore store = application.getSettingsManager().getPreferenceStore();
        store.putBoolean("general",
                "allowScreenshotEnrollment", value);
    }

    /**
     * Defaults to false when the preference was never written.
     */
    public static boolean isScreenshotEnrollmentAllowed(ControlApplication application) {
        IPreferenceStore store = application.getSettingsManager().getPreferenceStore();
        return store.getBoolean("general",
                "allowScreenshotEnrollment",
                false);
    }
}
