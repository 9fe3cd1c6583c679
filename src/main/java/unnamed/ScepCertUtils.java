/*
 * Static helpers for SCEP certificate download. They schedule and cancel the retry alarm through
 * the same action and receiver, and they clear or test per-key retry and error state in a
 * SettingsStore2. They also convert between ServerConfig lists, name lists and comma-separated
 * strings, and pick a signing algorithm from CA capabilities.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalrenex.maas360.android.scep.jobs.ScepCertAlarmReceiver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ScepCertUtils {
    private static final String LOG_TAG;

    static {
        LOG_TAG = "o06";
    }

    /**
     * FLAG_NO_CREATE returns null when no matching broadcast exists, so nothing is cancelled
     * unless an alarm with this action and receiver is pending.
     */
    public static void cancelRetryAlarm() {
        Context context = AppContextHolder.getInstance().getContext();

        Intent intent = new Intent(context, ScepCertAlarmReceiver.class);
        intent.setAction("ScepConstants.ACTION_SCEP_CERT_DOWNLOAD_RETRY");
        intent.setPackage(context.getPackageName());

        PendingIntent pendingIntent = PendingIntentHelper.getBroadcast(context, 0, intent, PendingIntent.FLAG_NO_CREATE);

        if (pendingIntent != null) {
            IntentScheduler.cancelAlarm(context, pendingIntent);
            pendingIntent.cancel();
        }
    }

    /**
     * Resets all four values kept under the key: string to null, count to -1, int and long to 0.
     */
    public static void clearRetryState(String key, SettingsStore2 settingsStore2) {
        settingsStore2.setStringValue(key, null);
        settingsStore2.setCount(key, -1);
        settingsStore2.setIntValue(key, 0);
        settingsStore2.setLongValue(key, 0L);
    }

    /**
     * A null list gives an empty set, and duplicate account names collapse into one entry.
     */
    public static Set<String> collectNames(List<ServerConfig> list) {
        HashSet hashSet = new HashSet();
        if (list != null) {
            Iterator<ServerConfig> it = list.iterator();
            while (it.hasNext()) {
                hashSet.add(it.next().getAccountName());
            }
        }
        return hashSet;
    }

    /**
     * For example, ["a","b"] gives "a,b", and an empty list gives an empty string.
     */
    public static String joinCsv(List<String> list) {
        return String.join(",", list);
    }

    /**
     * Keeps the input order and drops names with no stored ServerConfig.
     */
    public static List<ServerConfig> resolveCertificates(List<String> list, SettingsStore2 settingsStore2) {
        ArrayList arrayList = new ArrayList();
        Iterator<String> it = list.iterator();
        while (it.hasNext()) {
            ServerConfig serverConfig = settingsStore2.getServerConfig(it.next());
            if (serverConfig != null) {
                arrayList.add(serverConfig);
            }
        }
        return arrayList;
    }

    /**
     * Falls back to SHA256withRSA when there are no capabilities, no algorithm, or MD5withRSA. Any
     * other CA-reported algorithm is returned as it is.
     */
    public static String getStrongestSignAlgo(ServerConfig serverConfig, CertificateEnrollmentHandler certificateEnrollmentHandler) {
        ScepCapabilities scepCapabilities = certificateEnrollmentHandler.getCapabilities(serverConfig);

        String signAlgo = null;
        if (scepCapabilities != null) {
            FileLogger.logInfoMessages(LOG_TAG, "Getting strongest sign algo from CA capabilities");
            signAlgo = scepCapabilities.getSignAlgorithm();
        }

        if (isWeakAlgo(signAlgo)) {
            FileLogger.logWarningMessages(LOG_TAG, "No strong sign algo detected");
            return "SHA256withRSA";
        }

        FileLogger.logDebugMessages(LOG_TAG, "Strongest sign algo detected: " + signAlgo);
        return signAlgo;
    }

    /**
     * Unlike collectNames, this keeps order and duplicates and needs a non-null list.
     */
    public static List<String> getNameList(List<ServerConfig> list) {
        ArrayList arrayList = new ArrayList();
        for (ServerConfig serverConfig : list) {
            arrayList.add(serverConfig.getAccountName());
        }
        return arrayList;
    }

    public static boolean isBadTime(CertificateError certificateError) {
        return certificateError == CertificateError.badTime;
    }

    /**
     * True when the stored count maps to badTime or when a non-empty string is stored under the
     * key.
     */
    public static boolean hasCertError(String key, SettingsStore2 settingsStore2) {
        return isBadTime(CertificateError.fromCode(settingsStore2.getCount(key))) || !TextUtils.isEmpty(settingsStore2.getStringValue(key));
    }

    private static boolean isWeakAlgo(String algo) {
        return algo == null || "MD5withRSA".equals(algo);
    }

    /**
     * Items are trimmed, and String.split drops trailing empty items: "a, b," gives ["a","b"],
     * while ",a" gives ["", "a"]. Null or empty input gives an empty list.
     */
    public static List<String> splitCsv(String csv) {
        ArrayList arrayList = new ArrayList();
        if (!TextUtils.isEmpty(csv)) {
            for (String item : csv.split(",")) {
                arrayList.add(item.trim());
            }
        }
        return arrayList;
    }

    /**
     * Only the log line depends on whether the scheduler returned a result, and a failure is not
     * retried.
     */
    public static void scheduleRetry(long delayMillis) {
        if (IntentScheduler.scheduleDelayedBroadcast(AppContextHolder.getInstance().getContext(), delayMillis, "ScepConstants.ACTION_SCEP_CERT_DOWNLOAD_RETRY", ScepCertAlarmReceiver.class, null) != null) {
            FileLogger.logInfoMessages(LOG_TAG, "Created a retry attempt for scep cert download with elapsed time " + delayMillis);
        } else {
            FileLogger.logErrorMessages(LOG_TAG, "Unable to create retry timer for scep cert download");
        }
    }
}
