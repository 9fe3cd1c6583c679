/*
 * Wraps the native tas SDK: it starts the SDK with a license and client identity, reads single
 * risk-assessment items by name, and turns each item's numeric value into an SdkResult. For the
 * malware collection it instead builds a timestamped map of package entries. The getters that take
 * no argument fetch their own assessment object through getRiskAssessmentObject and release it in
 * a finally block through releaseRiskAssessment. The getters that take a TAS_OBJECT leave getting
 * and releasing that object to the caller. SDK failures and exceptions become SdkResult(-1, null,
 * -1), or null in getMalwareDetails and in one path of getFirstAuxCheck, and describeResultCode
 * turns SDK codes into readable log text.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.NativeHelper;
import com.talratia.tas.TAS_CLIENT_INFO;
import com.talratia.tas.TAS_DRA_ITEM_INFO;
import com.talratia.tas.TAS_INT_REF;
import com.talratia.tas.TAS_LONG_REF;
import com.talratia.tas.TAS_OBJECT;
import com.talratia.tas.TAS_OBJECT_REF;
import com.talratia.tas.TAS_STRING_REF;
import com.talratia.tas.TAS_VERSION_INFO;
import com.talratia.tas.TasCallbacks;
import com.talratia.tas.atas;
import com.talratia.tas.tas;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class TalratiaManager {
    private static final String TAG = "yx6";

    /**
     * Item and property names are built from character codes by ObjectUtils2.fromCodes when the
     * class loads. The item names are the lookup keys passed to TasDraGetRiskAssessmentItemByName.
     */
    public static final String FIRST_CHECK_ITEM = ObjectUtils2.fromCodes(111, 115, 46, 114, 111, 111, 116, 101, 100);
    public static final String FIRST_AUX_CHECK_ITEM = ObjectUtils2.fromCodes(111, 115, 46, 114, 111, 111, 116, 101, 100, 46, 104, 105, 100, 101, 114, 115);
    public static final String MALWARE_ITEM = ObjectUtils2.fromCodes(109, 97, 108, 119, 97, 114, 101, 46, 97, 110, 121);
    public static final String CONFIG_UPDATE_ITEM = ObjectUtils2.fromCodes(116, 97, 115, 46, 99, 111, 110, 102, 105, 103, 95, 117, 112, 100, 97, 116, 101);

    /**
     * A collection entry's VALUE_PROPERTY string must start with this prefix, and the text after
     * it is treated as a package name. COLLECTION_PROPERTY names the collection inside the malware
     * item, and RESULT_PROPERTY names each entry's display-name field.
     */
    private static final String MALWARE_PREFIX = ObjectUtils2.fromCodes(112, 97, 99, 107, 97, 103, 101, 124);
    private static final String COLLECTION_PROPERTY = ObjectUtils2.fromCodes(100, 101, 116, 101, 99, 116, 101, 100, 95, 105, 110, 102, 111);
    private static final String VALUE_PROPERTY = ObjectUtils2.fromCodes(114, 101, 109, 111, 118, 97, 108, 95, 99, 111, 111, 107, 105, 101);
    private static final String RESULT_PROPERTY = ObjectUtils2.fromCodes(110, 97, 109, 101);

    /**
     * Appended to version text in getConfigUpdateStatus and getOsVersionStatus, so the same suffix
     * pair marks current versus older results for both items.
     */
    public static final String UP_TO_DATE_SUFFIX = ObjectUtils2.fromCodes(32, 40, 117, 112, 45, 116, 111, 45, 100, 97, 116, 101, 41);
    public static final String OUTDATED_SUFFIX = ObjectUtils2.fromCodes(32, 40, 111, 108, 100, 101, 114, 41);

    public static final String OS_VERSION_ITEM = ObjectUtils2.fromCodes(111, 115, 46, 118, 101, 114, 95, 117, 112, 95, 116, 111, 95, 100, 97, 116, 101);
    public static final String SOURCE_ITEM = ObjectUtils2.fromCodes(112, 108, 97, 116, 46, 97, 110, 100, 114, 111, 105, 100, 46, 97, 112, 112, 114, 101, 115, 116, 114, 105, 99, 116);
    public static final String NON_FINANCIAL_ITEM = ObjectUtils2.fromCodes(109, 97, 108, 119, 97, 114, 101, 46, 115, 109, 115, 95, 115, 116, 101, 97, 108, 101, 114, 115);
    public static final String WIFI_ITEM = ObjectUtils2.fromCodes(110, 101, 116, 119, 111, 114, 107, 46, 119, 105, 102, 105);

    /**
     * Fills TAS_CLIENT_INFO with the vendor and client ids from NativeHelper and sets the chosen
     * license as the client key. It then starts the SDK through atas and returns the SDK's code
     * unchanged, where 0 is success by describeResultCode.
     */
    private int initTalratia(Context context, int malwareDetection, String license) {
        String vendorId = NativeHelper.getTdviValue();
        String clientId = NativeHelper.getTdciValue();
        TAS_CLIENT_INFO tasClientInfo = new TAS_CLIENT_INFO();
        tasClientInfo.setVendorId(vendorId);
        tasClientInfo.setClientId(clientId);
        tasClientInfo.setComment("TAZ");
        tasClientInfo.setClientKey(license);

        Map<Integer, TasCallbacks.ExceptionCallbackInterface> map = new HashMap<Integer, TasCallbacks.ExceptionCallbackInterface>();
        // Only one exception callback is registered, under key 1, and all it does is log the
        // message the SDK passes.
        map.put(1, message -> FileLogger.logErrorMessages(TAG, "Exception received from Talratia: ", message));
        int result = atas.TasInitializeWithCallbacks(context, tasClientInfo, 0, map, malwareDetection);
        FileLogger.logInfoMessages(TAG, "TRS: Talratia initialization result ", describeResultCode(result));

        return result;
    }

    /**
     * Maps four known evidence labels to alternative wording and returns any other label
     * unchanged. A null argument makes the String switch throw NullPointerException, which
     * getFirstAuxCheck catches and turns into SdkResult(-1, null, -1).
     */
    private String translateEvidenceName(String evidence) {
        switch (evidence) {
            case "Root Evidence":
                evidence = "General root evidence";
                break;
            case "Active Hiding":
                evidence = "Actively hidden su";
                break;
            case "Hidden SU":
                evidence = "Renamed su";
                break;
            case "Root Hider package":
                evidence = "Root hider app";
                break;
        }
        return evidence;
    }

    /**
     * Takes the second comma-separated field, removes "ssid:" and trims it. For example, "a, ssid:
     * Home" gives " ssid: Home", then "  Home", then "Home". Null input or input with fewer than
     * two fields throws, and the exception is swallowed so the result is "".
     */
    private String parseSsid(String alertInfo) {
        String ssid = "";
        try {
            ssid = alertInfo.split(",")[1].replace("ssid:", "").trim();
        } catch (Exception e) {
        }

        return ssid;
    }

    /**
     * getMalwareDetails keeps a collection entry only when this check on the broadcast manager
     * returns true for the entry's package name.
     */
    private boolean isWhitelistedPackage(String packageName) {
        return ControlApplication.getInstance().getBroadcastManager().isAllowed(packageName);
    }

    /*
     * This method returns integer values for various results from finalize
     * operation
     */
    public int finalizeTalratia() {
        // Returns the SDK's finalize code unchanged after logging its readable form.
        int responseCode = tas.TasFinalize();
        FileLogger.logInfoMessages(TAG, "TRS: Talratia finalize result ", describeResultCode(responseCode));

        return responseCode;
    }

    /**
     * Reads the malware item from a fresh assessment object, counts the entries in its collection,
     * and reads each entry's name and value strings. Entries that pass the filter go into a map
     * keyed by package name, stamped with the item's last-calculated time. A failed lookup of the
     * object, the item or the count returns null, as does any exception. A failure on a single
     * entry only skips that entry, so the map can be empty.
     */
    public MapWithTimestamp getMalwareDetails() {
        TAS_OBJECT tasObject = getRiskAssessmentObject();
        if (tasObject == null) {
            FileLogger.logWarningMessages(TAG, "TRS: calculateMalwareDetails TasDraGetRiskAssessmentItemByName failed: tasObject was null");
            return null;
        }

        try {
            TAS_INT_REF collectionCount = new TAS_INT_REF();
            TAS_DRA_ITEM_INFO tasDraItemInfo = new TAS_DRA_ITEM_INFO();
            int res = tas.TasDraGetRiskAssessmentItemByName(tasObject, MALWARE_ITEM, tasDraItemInfo);
            if (res != 0) {
                FileLogger.logWarningMessages(TAG, "TRS: calculateMalwareDetails TasDraGetRiskAssessmentItemByName failed: ", describeResultCode(res));
                return null;
            }

            // The count bounds the loop below, and each index from 0 to count-1 is then read with
            // TasObGetCollectionObjectPropertyItem.
            res = tas.TasObGetCollectionPropertyCount(tasDraItemInfo.getItemObject(), COLLECTION_PROPERTY, collectionCount);
            if (res != 0) {
                FileLogger.logWarningMessages(TAG, "TRS: calculateMalwareDetails TasObGetCollectionPropertyCount failed: ", describeResultCode(res));
                return null;
            }

            // One timestamp covers the whole item, so every entry in the map shares the same
            // last-calculated time.
            long lastCalculated = tasDraItemInfo.getLastCalculated().getTime();
            Map<String, StringPair> malwares = new HashMap<String, StringPair>();
            int numMalware = collectionCount.get_value();
            FileLogger.logWarningMessages(TAG, "TRS: Malware Count: " + numMalware, " LastCalculated ", TimeFormatUtils.formatTimestamp(lastCalculated));

            for (int i = 0; i < numMalware; i++) {
                TAS_OBJECT_REF itemObject = new TAS_OBJECT_REF();
                res = tas.TasObGetCollectionObjectPropertyItem(tasDraItemInfo.getItemObject(), COLLECTION_PROPERTY, i, itemObject);
                if (res != 0) {
                    FileLogger.logWarningMessages(TAG, "TRS: calculateMalwareDetails TasObGetCollectionObjectPropertyItem failed for items at " + i + ". Result: ", describeResultCode(res));
                    continue;
                }

                TAS_STRING_REF name = new TAS_STRING_REF();
                TAS_STRING_REF codeName = new TAS_STRING_REF();

                res = tas.TasObGetScalarStringProperty(itemObject.get_value(), RESULT_PROPERTY, name);
                if (res != 0) {
                    FileLogger.logWarningMessages(TAG, "TRS: calculateMalwareDetails Error fetching malware info: " + res);
                    continue;
                }

                // Its return code is not checked. The filter below drops the entry when the value
                // string is null or lacks MALWARE_PREFIX.
                tas.TasObGetScalarStringProperty(itemObject.get_value(), VALUE_PROPERTY, codeName);

                String resultName = name.get_value();
                String resultCodeName = codeName.get_value();

                // An entry is kept only when its name is non-empty and its value starts with
                // MALWARE_PREFIX. The text after the prefix must also pass isWhitelistedPackage,
                // for example "<prefix>com.example.app" is checked as "com.example.app". The check
                // uses the untrimmed substring, but the map key below is trimmed.
                if (resultName == null || resultName.length() <= 0 || resultCodeName == null || !resultCodeName.startsWith(MALWARE_PREFIX) || !isWhitelistedPackage(resultCodeName.substring(MALWARE_PREFIX.length()))) {
                    FileLogger.logInfoMessages(TAG, "TRS: Ignoring result : ", resultCodeName, " : ", resultName);
                    continue;
                }

                // Names longer than 255 characters are cut to their first 255.
                if (resultName.length() > 255) {
                    resultName = resultName.subSequence(0, 255).toString();
                }

                resultCodeName = resultCodeName.substring(MALWARE_PREFIX.length()).trim();

                StringPair malware = buildMalwareEntry(resultName, resultCodeName);
                FileLogger.logInfoMessages(TAG, "TRS: Adding result : ", resultCodeName, " : ", resultName);
                // The map is keyed by package name, so two entries for the same package leave only
                // the later one.
                malwares.put(resultCodeName, malware);
            }
            return new MapWithTimestamp(malwares, lastCalculated);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        } finally {
            // Runs on every path after the object was obtained, including the early returns inside
            // the try, so each assessment object fetched here is released exactly once.
            releaseRiskAssessment(tasObject);
        }
        return null;
    }

    /**
     * Returns null when no assessment object can be had, unlike getFirstCheck, which returns
     * SdkResult(-1, null, -1) in that case. A value of 0 gives SdkResult(0, "", time). Any other
     * value is passed through as the result code together with the translated additional data.
     */
    public SdkResult getFirstAuxCheck() {
        TAS_OBJECT object = getRiskAssessmentObject();
        if (object == null) {
            FileLogger.logWarningMessages(TAG, "TRS: Talratia first auxiliary check failed: tasObject was null");
            return null;
        }

        try {
            TAS_DRA_ITEM_INFO itemInfo = new TAS_DRA_ITEM_INFO();

            // The item name and a value of 100 are set before the lookup. The result code is read
            // from itemInfo after the SDK call fills it.
            itemInfo.setItemName(FIRST_AUX_CHECK_ITEM);
            itemInfo.setItemValue(100);

            SdkResult checkContents;

            int result = tas.TasDraGetRiskAssessmentItemByName(object, FIRST_AUX_CHECK_ITEM, itemInfo);
            if (result != 0) {
                FileLogger.logErrorMessages(TAG, "TRS: Talratia first auxiliary check failed: ", describeResultCode(result));
                checkContents = new SdkResult(-1, null, -1);
                return checkContents;
            }

            long lastCalculated = itemInfo.getLastCalculated().getTime();
            if (itemInfo.getItemValue() == 0) {
                FileLogger.logInfoMessages(TAG, "TRS: Talratia first auxiliary check result: no");
                FileLogger.logInfoMessages(TAG, "TRS: first auxiliary check lastCalculated: ", TimeFormatUtils.formatTimestamp(lastCalculated));
                checkContents = new SdkResult(0, "", lastCalculated);
            } else {
                String additionalData = itemInfo.getAdditionalData();
                additionalData = translateEvidenceName(additionalData);
                FileLogger.logInfoMessages(TAG, "TRS: Talratia first auxiliary check: yes  Code: " + itemInfo.getItemValue());
                FileLogger.logInfoMessages(TAG, "Talratia first auxiliary check information : ", additionalData);
                FileLogger.logInfoMessages(TAG, "TRS: first auxiliary check lastCalculated: ", TimeFormatUtils.formatTimestamp(lastCalculated));
                checkContents = new SdkResult(itemInfo.getItemValue(), additionalData, lastCalculated);
            }

            return checkContents;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return new SdkResult(-1, null, -1);
        } finally {
            releaseRiskAssessment(object);
        }
    }

    /**
     * Maps the item value to a small code: 0 gives 0, 1000 gives 1, and any other value gives 2.
     * The additional data is only logged, so the SdkResult text is always null here. A missing
     * object, a failed lookup or an exception gives SdkResult(-1, null, -1).
     */
    public SdkResult getFirstCheck() {
        TAS_OBJECT object = getRiskAssessmentObject();
        if (object == null) {
            FileLogger.logErrorMessages(TAG, "TRS: first check failed with error: tasObject was null");
            return new SdkResult(-1, null, -1);
        }

        try {
            TAS_DRA_ITEM_INFO itemInfo = new TAS_DRA_ITEM_INFO();
            itemInfo.setItemName(FIRST_CHECK_ITEM);
            itemInfo.setItemValue(100);

            int result = tas.TasDraGetRiskAssessmentItemByName(object, FIRST_CHECK_ITEM, itemInfo);
            if (result != 0) {
                FileLogger.logErrorMessages(TAG, "TRS: Talratia first check failed: ", describeResultCode(result));
                return new SdkResult(-1, null, -1);
            }

            long lastCalculated = itemInfo.getLastCalculated().getTime();
            if (itemInfo.getItemValue() == 0) {
                FileLogger.logInfoMessages(TAG, "TRS: Talratia first check result: no");
                FileLogger.logInfoMessages(TAG, "TRS: first check lastCalculated: ", TimeFormatUtils.formatTimestamp(lastCalculated));
                return new SdkResult(0, null, lastCalculated);
            } else if (itemInfo.getItemValue() == 1000) {
                FileLogger.logInfoMessages(TAG, "TRS: Talratia first check result: yes");
                FileLogger.logInfoMessages(TAG, "TRS: first check lastCalculated: ", TimeFormatUtils.formatTimestamp(lastCalculated));
                FileLogger.logInfoMessages(TAG, "TRS: Talratia first check information :", itemInfo.getAdditionalData());
                return new SdkResult(1, null, lastCalculated);
            } else {
                FileLogger.logWarningMessages(TAG, "TRS: Unknown result for talratia first check: " + itemInfo.getItemValue());
                return new SdkResult(2, null, lastCalculated);
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return new SdkResult(-1, null, -1);
        } finally {
            releaseRiskAssessment(object);
        }
    }

    /**
     * Maps the item value the same way as getFirstCheck, with 1000 giving 1, 0 giving 0 and others
     * giving 2. For 1 and 0 it also attaches the SSID parsed from the additional data, which is ""
     * when parsing fails.
     */
    public SdkResult getWifiSecurityLevel() {
        SdkResult wifiSdkResult;

        TAS_OBJECT object = getRiskAssessmentObject();
        if (object == null) {
            FileLogger.logErrorMessages(TAG, "TRS: calculateWifiSecurityLevel wifi error: tasObject was null");
            return new SdkResult(-1, null, -1);
        }

        try {
            TAS_DRA_ITEM_INFO itemInfo = new TAS_DRA_ITEM_INFO();
            itemInfo.setItemName(WIFI_ITEM);
            int result = tas.TasDraGetRiskAssessmentItemByName(object, WIFI_ITEM, itemInfo);
            if (result != 0) {
                FileLogger.logErrorMessages(TAG, "TRS: calculateWifiSecurityLevel wifi info error: ", describeResultCode(result));
                wifiSdkResult = new SdkResult(-1, null, -1);
                return wifiSdkResult;
            }

            long lastCalculated = itemInfo.getLastCalculated().getTime();
            int trustValue = itemInfo.getItemValue();
            if (trustValue == 1000) {
                String ssid = parseSsid(itemInfo.getAdditionalData());
                wifiSdkResult = new SdkResult(1, ssid, lastCalculated);
            } else if (trustValue == 0) {
                String ssid = parseSsid(itemInfo.getAdditionalData());
                wifiSdkResult = new SdkResult(0, ssid, lastCalculated);
            } else {
                // For values other than 0 and 1000 the SSID is not parsed, so the text is null.
                wifiSdkResult = new SdkResult(2, null, lastCalculated);
            }

            return wifiSdkResult;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return new SdkResult(-1, null, -1);
        } finally {
            releaseRiskAssessment(object);
        }
    }

    /**
     * Pairs the display name with the MD5 digest of the package's APK file. The digest is "" when
     * the package or file cannot be read, so the entry is still made.
     */
    public StringPair buildMalwareEntry(String resultName, String packageName) {
        String digest = getApkDigest(packageName);
        StringPair encodedMalware = new StringPair(resultName, digest);

        return encodedMalware;
    }

    /**
     * The caller owns the assessment object and must release it. A value of 1000 gives "Yes" and 0
     * gives "No", and both keep the raw value as the code. Any other value, or a failed lookup, is
     * logged and gives SdkResult(-1, null, -1).
     */
    public SdkResult getSourceInfo(TAS_OBJECT object) {
        TAS_DRA_ITEM_INFO itemInfo = new TAS_DRA_ITEM_INFO();
        itemInfo.setItemName(SOURCE_ITEM);

        int result = tas.TasDraGetRiskAssessmentItemByName(object, SOURCE_ITEM, itemInfo);

        if (result == 0) {
            int sourceVal = itemInfo.getItemValue();
            long lastCalculated = itemInfo.getLastCalculated().getTime();
            if (sourceVal == 1000) {
                String data = "Yes";
                return new SdkResult(sourceVal, data, lastCalculated);
            } else if (sourceVal == 0) {
                String data = "No";
                return new SdkResult(sourceVal, data, lastCalculated);
            } else {
                FileLogger.logWarningMessages(TAG, "TRS: Unknown result for unknown source info: " + sourceVal);
            }
        } else {
            FileLogger.logErrorMessages(TAG, "TRS: populateTalratiaMetaInfo unknown source error: ", describeResultCode(result));
        }

        return new SdkResult(-1, null, -1);
    }

    /**
     * Caller-owned object. A value of 0 is reported as up to date and any positive value as older,
     * with the raw value kept as the code. A negative value or a failed lookup gives SdkResult(-1,
     * null, -1).
     */
    public SdkResult getConfigUpdateStatus(TAS_OBJECT object) {
        TAS_DRA_ITEM_INFO itemInfo = new TAS_DRA_ITEM_INFO();
        itemInfo.setItemName(CONFIG_UPDATE_ITEM);

        int result = tas.TasDraGetRiskAssessmentItemByName(object, CONFIG_UPDATE_ITEM, itemInfo);

        if (result == 0) {
            int configVal = itemInfo.getItemValue();
            long lastCalculated = itemInfo.getLastCalculated().getTime();

            if (configVal == 0) {
                TAS_VERSION_INFO versionInfo = new TAS_VERSION_INFO();
                // The version prefix is added only when TasGetCurrentVersion succeeds. For
                // example, major 3 and minor 2 give "3.2" plus the suffix, and on failure the text
                // is the suffix alone.
                int versionResult = tas.TasGetCurrentVersion(versionInfo);
                String configDate = UP_TO_DATE_SUFFIX;

                if (versionResult == 0) {
                    configDate = versionInfo.getMajor() + "." + versionInfo.getMinor() + UP_TO_DATE_SUFFIX;
                }

                return new SdkResult(configVal, configDate, lastCalculated);
            } else if (configVal > 0) {
                TAS_VERSION_INFO versionInfo = new TAS_VERSION_INFO();
                int versionResult = tas.TasGetCurrentVersion(versionInfo);
                String configDate = OUTDATED_SUFFIX;
                if (versionResult == 0) {
                    configDate = versionInfo.getMajor() + "." + versionInfo.getMinor() + OUTDATED_SUFFIX;
                }
                return new SdkResult(configVal, configDate, lastCalculated);
            } else {
                FileLogger.logWarningMessages(TAG, "TRS: Unknown result for config update: " + configVal);
            }
        } else {
            FileLogger.logErrorMessages(TAG, "TRS: populateTalratiaMetaInfo config update status error: ", describeResultCode(result));
        }

        return new SdkResult(-1, null, -1);
    }

    /**
     * Looks up the package through the broadcast manager and hashes the file at its sourceDir with
     * FileDigest.md5. Any exception, including a null PackageInfo, is logged and leaves the result
     * as "".
     */
    public String getApkDigest(String packageName) {
        String digest = "";
        try {
            PackageInfo packageInfo = ControlApplication.getInstance().getBroadcastManager().getPackageInfo(packageName);
            File aPackage = new File(packageInfo.applicationInfo.sourceDir);
            digest = FileDigest.md5(aPackage);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }

        return digest;
    }

    /**
     * Caller-owned object. A value of 0 gets the up-to-date suffix after Build.VERSION.RELEASE,
     * and every other value, negative ones included, gets the older suffix. The raw value is
     * returned as the code, and only a failed lookup gives -1.
     */
    public SdkResult getOsVersionStatus(TAS_OBJECT object) {
        TAS_DRA_ITEM_INFO itemInfo = new TAS_DRA_ITEM_INFO();
        itemInfo.setItemName(OS_VERSION_ITEM);

        int result = tas.TasDraGetRiskAssessmentItemByName(object, OS_VERSION_ITEM, itemInfo);

        if (result == 0) {
            int osVal = itemInfo.getItemValue();
            long lastCalculated = itemInfo.getLastCalculated().getTime();
            String data;
            if (osVal == 0) {
                data = Build.VERSION.RELEASE + UP_TO_DATE_SUFFIX;
            } else {
                data = Build.VERSION.RELEASE + OUTDATED_SUFFIX;
            }

            return new SdkResult(osVal, data, lastCalculated);
        } else {
            FileLogger.logErrorMessages(TAG, "TRS: populateTalratiaMetaInfo os version up to date error: ", describeResultCode(result));
        }

        return new SdkResult(-1, null, -1);
    }

    /**
     * Caller-owned object. Only the value 500 counts as found and returns code 1 with the
     * additional data. Any other successful value returns code 0 with null text, and a failed
     * lookup gives SdkResult(-1, null, -1).
     */
    public SdkResult getNonFinancialMalwareStatus(TAS_OBJECT object) {
        TAS_DRA_ITEM_INFO itemInfo = new TAS_DRA_ITEM_INFO();
        itemInfo.setItemName(NON_FINANCIAL_ITEM);

        int result = tas.TasDraGetRiskAssessmentItemByName(object, NON_FINANCIAL_ITEM, itemInfo);

        if (result == 0) {
            int nonFinancialVal = itemInfo.getItemValue();
            long lastCalculated = itemInfo.getLastCalculated().getTime();

            if (nonFinancialVal == 500) {
                FileLogger.logDebugMessages(TAG, "TRS: non-financial malware app found: ", itemInfo.getAdditionalData());
                FileLogger.logDebugMessages(TAG, "TRS: non-financial malware lastCalculated: ", TimeFormatUtils.formatTimestamp(lastCalculated));
                return new SdkResult(1, itemInfo.getAdditionalData(), lastCalculated);
            } else {
                FileLogger.logDebugMessages(TAG, "TRS: non-financial malware app not found,info val: " + nonFinancialVal);
                FileLogger.logDebugMessages(TAG, "TRS: non-financial malware lastCalculated: ", TimeFormatUtils.formatTimestamp(lastCalculated));
                return new SdkResult(0, null, lastCalculated);
            }
        } else {
            FileLogger.logErrorMessages(TAG, "TRS: populateTalratiaMetaInfo non-financial malware error: ", describeResultCode(result));
        }

        return new SdkResult(-1, null, -1);
    }

    /**
     * Names the SDK codes 0 through -19 and calls every other code "Unknown", then appends the
     * number in parentheses. For example, -4 gives "TAS_RESULT_DRA_ITEM_NOT_FOUND (-4)" and 7
     * gives "Unknown (7)". It is used only to build log text.
     */
    public String describeResultCode(int returnCode) {
        String returnValue;

        switch (returnCode) {
            case 0:
                returnValue = "TAS_RESULT_SUCCESS";
                break;
            case -1:
                returnValue = "TAS_RESULT_GENERAL_ERROR";
                break;
            case -2:
                returnValue = "TAS_RESULT_INTERNAL_ERROR";
                break;
            case -3:
                returnValue = "TAS_RESULT_WRONG_ARGUMENTS";
                break;
            case -4:
                returnValue = "TAS_RESULT_DRA_ITEM_NOT_FOUND";
                break;
            case -5:
                returnValue = "TAS_RESULT_NO_POLLING";
                break;
            case -6:
                returnValue = "TAS_RESULT_TIMEOUT";
                break;
            case -7:
                returnValue = "TAS_RESULT_NOT_INITIALIZED";
                break;
            case -8:
                returnValue = "TAS_RESULT_UNAUTHORIZED";
                break;
            case -9:
                returnValue = "TAS_RESULT_ALREADY_INITIALIZED";
                break;
            case -10:
                returnValue = "TAS_RESULT_ARCH_NOT_SUPPORTED";
                break;
            case -11:
                returnValue = "TAS_RESULT_INTERNAL_EXCEPTION";
                break;
            case -12:
                returnValue = "TAS_RESULT_INCORRECT_SETUP";
                break;
            case -13:
                returnValue = "TAS_RESULT_INSUFFICIENT_PERMISSIONS";
                break;
            case -14:
                returnValue = "TAS_RESULT_MISSING_PERMISSIONS_IN_FOLDER";
                break;
            case -15:
                returnValue = "TAS_RESULT_DISABLED_BY_CONFIGURATION";
                break;
            case -16:
                returnValue = "TAS_RESULT_NETWORK_ERROR";
                break;
            case -17:
                returnValue = "TAS_RESULT_CONNECTION_INTERNAL_TIMEOUT";
                break;
            case -18:
                returnValue = "TAS_RESULT_PINPOINT_CERTIFICATE_PROBLEM";
                break;
            case -19:
                returnValue = "TAS_RESULT_INVALID_CONFIGURATION";
                break;
            default:
                returnValue = "Unknown";
                break;
        }
        returnValue += " (" + returnCode + ")";
        return returnValue;
    }

    /**
     * Returns the assessment object when the SDK reports 0, and null otherwise after logging the
     * code. Each non-null result is meant to be passed to releaseRiskAssessment, as the
     * no-argument getters do in their finally blocks.
     */
    public TAS_OBJECT getRiskAssessmentObject() {
        TAS_OBJECT tasObject;

        TAS_OBJECT_REF tasObjectRef = new TAS_OBJECT_REF();
        int returnCode = tas.TasDraGetRiskAssessment(tasObjectRef);
        if (returnCode == 0) {
            tasObject = tasObjectRef.get_value();
        } else {
            tasObject = null;
            FileLogger.logErrorMessages(TAG, "TRS: Get Risk assessment object failed with error: ", describeResultCode(returnCode));
        }

        return tasObject;
    }

    /**
     * The SDK is called twice, first with a null output reference and then with deviceKey.
     * errorReturned is filled but never read, and the method returns whatever deviceKey holds
     * after the second call.
     */
    public String getDeviceKey() {
        TAS_STRING_REF deviceKey = new TAS_STRING_REF();
        TAS_LONG_REF errorReturned = new TAS_LONG_REF();
        tas.TasGetDeviceKey(null, errorReturned);
        tas.TasGetDeviceKey(deviceKey, errorReturned);

        return deviceKey.get_value();
    }

    /**
     * A productLicense of exactly 1 picks one license from NativeHelper, and any other value picks
     * the other. malwareDetection is passed through to initTalratia unchanged, and the SDK's
     * result code is returned.
     */
    public int initLicense(Context context, int productLicense, int malwareDetection) {
        int responseCode;
        String license;
        if (productLicense == 1) {
            license = NativeHelper.getTpdkValue();
            FileLogger.logInfoMessages(TAG, "Initializing Talratia License for customers with malware detection");
        } else {
            FileLogger.logInfoMessages(TAG, "Initializing Talratia License for customers without malware detection");
            license = NativeHelper.getTdkValue();
        }
        responseCode = initTalratia(context, malwareDetection, license);

        return responseCode;
    }

    /**
     * A null object returns 0 without calling the SDK. This lets the finally blocks and callers
     * pass the result of getRiskAssessmentObject straight in without checking it first.
     */
    public int releaseRiskAssessment(TAS_OBJECT object) {
        int returnCode = 0;
        if (object != null) {
            returnCode = tas.TasDraReleaseRiskAssessment(object);
        }
        return returnCode;
    }
}
