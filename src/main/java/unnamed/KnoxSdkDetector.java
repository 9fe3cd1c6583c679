/*
 * Decides whether the Samsung Knox SDK can be used on the current device, and reports the Knox
 * version. isKnoxSdkSupported is the entry point. It first asks isSamsungModelNeedingCustomCheck
 * whether Build.MODEL is one of four listed models; if so, it answers through detectCustomKnox,
 * which runs that model's firmware comparison on Build.VERSION.INCREMENTAL. Other devices are
 * judged by low-RAM status, by EnterpriseDeviceManager.getAPILevel and, below Android Q, by a
 * system feature. The model list is static and is filled once when the class loads.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.ActivityManagerCompat;

import com.samsung.android.knox.EnterpriseDeviceManager;

import java.util.ArrayList;
import java.util.List;

public class KnoxSdkDetector {

    private static final String TAG = "jy5";

    /**
     * Entries are upper case and are matched against the upper-cased model name. Each entry needs
     * a matching case in the switch in detectCustomKnox, because a listed model that falls to the
     * default branch is reported as unsupported.
     */
    private static final List<String> SUPPORTED_MODELS = new ArrayList<String>();
    // unique samsung models which need custom detection logic based on their firmware version.
    static {
        SUPPORTED_MODELS.add("SM-A107F");
        SUPPORTED_MODELS.add("SM-A107M");
        SUPPORTED_MODELS.add("SM-A207F");
        SUPPORTED_MODELS.add("SM-A207M");
    }

    public int getTargetApiLevel() {
        // Returns API level 31 (Build.VERSION_CODES.S) whatever the device runs.
        return Build.VERSION_CODES.S;
    }

    public String getKnoxVersion() {
        String version = "";
        // An API level of 0 or below leaves the result as the empty string, so callers get "" when
        // Knox reports no level.
        int intVersion = EnterpriseDeviceManager.getAPILevel();
        if (intVersion > 0)
            version = KnoxSdkInfo.formatVersion(intVersion);
        return version;
    }

    public boolean isSamsungModelNeedingCustomCheck() {
        boolean checkRequired = false;
        try {
            String model = Build.MODEL;
            FileLogger.logInfoMessages(TAG, "Samsung Model " + model);
            // Upper-casing lets a lower-case model string still match. Any exception here is
            // logged and the method returns false.
            if (SUPPORTED_MODELS.contains(model.toUpperCase())) {
                FileLogger.logInfoMessages(TAG, "Custom Knox Detection Logic needed");
                checkRequired = true;
            }
        } catch (Throwable throwable) {
            FileLogger.logErrorWithDetails(TAG, throwable, "Exception in detecting Samsung Model Number");
        }

        return checkRequired;
    }

    private boolean detectCustomKnox() {
        boolean detectionResult = false;
        try {
            String model = Build.MODEL;
            String buildVersion = Build.VERSION.INCREMENTAL;
            // Cases are compared with Build.MODEL exactly as reported. Each case delegates to the
            // firmware check for that model.
            switch (model) {
                case "SM-A107F":
                    detectionResult = isFirmwareSupportedA107F(buildVersion);
                    break;
                case "SM-A107M":
                    detectionResult = isFirmwareSupportedA107M(buildVersion);
                    break;
                case "SM-A207F":
                    detectionResult = isFirmwareSupportedA207F(buildVersion);
                    break;
                case "SM-A207M":
                    detectionResult = isFirmwareSupportedA207M(buildVersion);
                    break;
                default:
                    FileLogger.logWarningMessages(TAG,
                            "Irrelevant model for Custom Knox SDK check");

            }
        } catch (Throwable throwable) {
            // Any Throwable, including an index error when the incremental version is shorter than
            // 13 characters, leaves the result false.
            FileLogger.logErrorWithDetails(TAG, throwable,
                    "Exception in detecting Samsung Knox SDK ");

        }
        FileLogger.logInfoMessages(TAG, "Custom Knox Logic Detection result " + detectionResult);
        return detectionResult;
    }

    /**
     * Compares characters 8 to 12 of the incremental version with the threshold "7BUA2", left to
     * right by char code, stopping at the first position that differs. A lower character means
     * unsupported and a higher one keeps the initial true. Example: "8" at index 8 gives true;
     * "7BUA1" gives false at the last digit.
     */
    public boolean isFirmwareSupportedA107F(String buildVersion) {
        boolean isSupported = true;
        FileLogger.logInfoMessages(TAG, "Build Version is " + buildVersion);
        char[] versionChars = buildVersion.toCharArray();
        // Indexes past the end of a short string throw here. The only caller shown catches this
        // and treats it as unsupported.
        if (versionChars[8] < '7') {
            isSupported = false;
        } else if (versionChars[8] == '7') {
            if (versionChars[9] < 'B') {
                isSupported = false;
            } else if (versionChars[9] == 'B') {
                if (versionChars[10] < 'U') {
                    isSupported = false;
                } else if (versionChars[10] == 'U') {
                    if (versionChars[11] < 'A') {
                        isSupported = false;
                    } else if (versionChars[11] == 'A') {
                        if (versionChars[12] >= '2') {
                            isSupported = true;
                        } else {
                            isSupported = false;
                        }
                    }
                }
            }
        }
        return isSupported;
    }

    /**
     * Uses the same position-by-position comparison as the A107F check, with the threshold "5BTL3"
     * at indexes 8 to 12. Example: "5BTM0" is supported because 'M' is greater than 'L', so index
     * 12 is never checked.
     */
    public boolean isFirmwareSupportedA107M(String buildVersion) {
        boolean isSupported = true;
        FileLogger.logInfoMessages(TAG, "Build Version is " + buildVersion);
        char[] versionChars = buildVersion.toCharArray();
        if (versionChars[8] < '5') {
            isSupported = false;
        } else if (versionChars[8] == '5') {
            if (versionChars[9] < 'B') {
                isSupported = false;
            } else if (versionChars[9] == 'B') {
                if (versionChars[10] < 'T') {
                    isSupported = false;
                } else if (versionChars[10] == 'T') {
                    if (versionChars[11] < 'L') {
                        isSupported = false;
                    } else if (versionChars[11] == 'L') {
                        if (versionChars[12] >= '3') {
                            isSupported = true;
                        } else {
                            isSupported = false;
                        }
                    }
                }
            }
        }
        return isSupported;
    }

    /**
     * Uses the same comparison with the threshold "2BUB1". Example: "2BUB0" fails on the last
     * character, while "3AAAA" passes on the first.
     */
    public boolean isFirmwareSupportedA207F(String buildVersion) {
        boolean isSupported = true;
        FileLogger.logInfoMessages(TAG, "Build Version is " + buildVersion);
        char[] versionChars = buildVersion.toCharArray();
        if (versionChars[8] < '2') {
            isSupported = false;
        } else if (versionChars[8] == '2') {
            if (versionChars[9] < 'B') {
                isSupported = false;
            } else if (versionChars[9] == 'B') {
                if (versionChars[10] < 'U') {
                    isSupported = false;
                } else if (versionChars[10] == 'U') {
                    if (versionChars[11] < 'B') {
                        isSupported = false;
                    } else if (versionChars[11] == 'B') {
                        if (versionChars[12] >= '1') {
                            isSupported = true;
                        } else {
                            isSupported = false;
                        }
                    }
                }
            }
        }
        return isSupported;
    }

    /**
     * Uses the same comparison with the threshold "2BUA4". Example: "2BUA4" and "2BUB0" pass;
     * "2BUA3" fails.
     */
    public boolean isFirmwareSupportedA207M(String buildVersion) {
        boolean isSupported = true;
        FileLogger.logInfoMessages(TAG, "Build Version is " + buildVersion);
        char[] versionChars = buildVersion.toCharArray();
        if (versionChars[8] < '2') {
            isSupported = false;
        } else if (versionChars[8] == '2') {
            if (versionChars[9] < 'B') {
                isSupported = false;
            } else if (versionChars[9] == 'B') {
                if (versionChars[10] < 'U') {
                    isSupported = false;
                } else if (versionChars[10] == 'U') {
                    if (versionChars[11] < 'A') {
                        isSupported = false;
                    } else if (versionChars[11] == 'A') {
                        if (versionChars[12] >= '4') {
                            isSupported = true;
                        } else {
                            isSupported = false;
                        }
                    }
                }
            }
        }
        return isSupported;
    }

    /**
     * Models listed for custom detection are checked by their firmware version; other devices
     * by the Knox API level.
     */
    public boolean isKnoxSdkSupported() {
        int providerVersion;
        try {
            // The context is fetched before the model check, but it is only used on the non-custom
            // path below.
            final Context context = AppContext.getContext();
            boolean isSamsungModel = isSamsungModelNeedingCustomCheck();
            // Listed models return the firmware result directly and skip the low-RAM, API-level
            // and feature checks.
            if (isSamsungModel)
                return detectCustomKnox();
			ActivityManager mgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			// Low-RAM devices are rejected before Knox is queried at all.
			if (ActivityManagerCompat.isLowRamDevice(mgr)) {
				FileLogger.logInfoMessages(TAG, "Low ram Android Go Device. Knox SDK not supported");
				return false;
			}

            providerVersion = EnterpriseDeviceManager.getAPILevel();
            FileLogger.logDebugMessages(TAG, "Samsung device Knox API level " + providerVersion);
            // On Q and later, the Knox API level alone decides, so the feature check below runs
            // only on older releases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return providerVersion > 0;
            }
            // Below Q, devices that declare this feature are rejected even if they report a
            // positive API level.
            if (context.getPackageManager().hasSystemFeature("com.samsung.feature.samsung_experience_mobile_lite")) {
                FileLogger.logInfoMessages(TAG, "One UI Core device. Knox SDK not supported");
                return false;
            }
        } catch (Throwable throwable) {
            FileLogger.logWarningMessages(TAG, "Knox SDK not supported on this device");
            return false;
        }
        // Reached only below Q on devices without the feature; a level of 0 or less means
        // unsupported.
        return providerVersion > 0;
    }
}
