/*
 * Detects which device-management route a device offers by combining Build manufacturer, brand and
 * model strings with checks for system shared libraries, installed packages or loadable classes,
 * and state held by ControlApplication. isManaged is the aggregate check: it is true for a
 * qualifying Samsung-variant install, and otherwise when the ELM state is ELM_SUCCESS or the KPE
 * state is 2. The remaining predicates are independent vendor checks that callers pick from, plus
 * version getters that return an empty or fallback string when the vendor SDK is absent.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.lge.mdm.LGMDMManager;
import com.samsung.android.knox.EnterpriseDeviceManager;

public class MdmDetector {
    private static final String TAG = "h67";
    private static OemClassChecker classChecker = new OemClassChecker();
    private static KnoxSdkDetector samsungHelper = new KnoxSdkDetector();

    /**
     * @return boolean of MDM is installed on Device or not
     */
    public static boolean isManaged() {
        if (isSamsungSafeDevice()) {
            return true;
        } else {
            // Either condition alone makes the device count as managed; ELM is evaluated first.
            return isManagedByELM() || isModeTwo();
        }
    }

    /**
     * Kyocera device detection by library
     *
     * @return true for the Kyocera device
     */
    public static boolean isKyocera() {
        // Requires the manufacturer to equal "kyocera" ignoring case and an SDK level below Q (API
        // 29). Only then is the policy-manager class probed, so newer devices report false even if
        // the class exists.
        String manufacturer = Build.MANUFACTURER;
        if (!TextUtils.isEmpty(manufacturer) && manufacturer.equalsIgnoreCase
                ("kyocera") && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return hasClass("com.kyocera.mdm.MdmPolicyManager");
        }
        return false;
    }

    /**
     * All three conditions must hold: this install's package name matches the SAMSUNG variant, the
     * MANAGE_SAM_SAFE_DEV setting equals "yes" in any case, and isSamsungDevice passes. A missing
     * or empty setting counts as no.
     */
    private static boolean isSamsungSafeDevice() {
        ControlApplication context = ControlApplication.getInstance();
        String packageName = context.getPackageName();
        SettingsStore7 settings = context.getSettingsManager().getUserProfileDao();
        String samsungMDMSafe = settings.getValue("MANAGE_SAM_SAFE_DEV");
        boolean isSamsungSafe = !TextUtils.isEmpty(samsungMDMSafe) && samsungMDMSafe
                .equalsIgnoreCase("yes");
        return packageName.equals(AppPackageHelper.ControlAppVariant.SAMSUNG.getPackageName())
                && isSamsungSafe && isSamsungDevice();
    }

    /**
     * Check if device is managed by ELM
     *
     * @return true if managed by ELM
     */
    private static boolean isManagedByELM() {

        return StatusCallback6.ElmState.ELM_SUCCESS == ControlApplication.getInstance().getElmState();
    }

    public static String getVersion() {
        return "1.0";
    }

    private static String getBlueExtendedVersion() {
        return classChecker.getBlueExtendedVersion();
    }

    /**
     * Returns the manager's version when it is non-empty; an empty result or any Exception yields
     * "Unknown Version".
     */
    public static String getLgMdmVersion() {
        String lgMdmVersion = "";
        try {
            LGMDMManager manager = LGMDMManager.getInstance();
            lgMdmVersion = manager.getMDMVersion();
            if (DeviceUtils2.isNotEmpty(lgMdmVersion)) {
                return lgMdmVersion;
            }
        } catch (Exception e) {
            FileLogger.logErrorMessages(TAG, "LG SDk Not Supported:", e.getMessage());
        }
        return "Unknown Version";
    }

    /**
     * Empty string on devices failing isSamsungDevice, otherwise whatever the Knox detector
     * reports.
     */
    public static String getSamsungVersion() {
        String version = "";

        if (isSamsungDevice()) {
            version = samsungHelper.getKnoxVersion();
        }

        return version;
    }

    /**
     * The class must be found and the reported extended version must be non-empty.
     */
    public static boolean isBlueBird() {
        return hasClass("com.bluebird.admin.BlueExtendedPolicyManager")
                && !TextUtils.isEmpty(getBlueExtendedVersion());
    }

    private static boolean hasClass(String fullClassName) {
        return classChecker.hasClass(fullClassName);
    }

    // Library Required: com.lge.mdm
    public static boolean isLgMdm() {
        // Needs the com.lge.mdm shared library and an SDK below Q. An exception from the library
        // lookup is logged and treated as false.
        try {
            return hasSystemLibrary("com.lge.mdm")
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
        } catch (Exception e) {
            FileLogger.logInfoMessages(TAG, "LG Enterprise SDK not supported", e.getMessage());
        }
        return false;
    }

    /**
     * Delegates to the location service; any Exception, including a NullPointerException from a
     * null service, is logged and gives false.
     */
    public static boolean isDroidRelevant() {
        boolean isDroidRelevant = false;
        try {
            isDroidRelevant = ControlApplication.getInstance().getLocationService().isDroidRelevant();
        } catch (Exception e) {
            FileLogger.logDebugMessages(TAG, "Error executing droid relevance");
        }
        return isDroidRelevant;
    }

    // Library Required: com.honeywell.android.honeywell_mdm
    public static boolean isHoneywellEda() {
        // Matches any model containing "EDA" or exactly "Black", "D75e" or "CT50". Brand and
        // manufacturer must both match ignoring case, and the shared library is queried last.
        String brandName = Build.BRAND;
        String manufacturer = Build.MANUFACTURER;
        String modelName = Build.MODEL;
        return (modelName.contains("EDA") || modelName.equals("Black") || modelName.equals
                ("D75e") || modelName.equals("CT50"))
                && "Honeywell".equalsIgnoreCase(brandName)
                && "Honeywell".equalsIgnoreCase(manufacturer)
                && hasSystemLibrary("com.honeywell.android.honeywell_mdm");
    }

    // Library Required: com.honeywell.android.honeywell_mdm
    public static boolean isHoneywellCn51() {
        String brandName = Build.BRAND;
        String manufacturer = Build.MANUFACTURER;
        String modelName = Build.MODEL;
        // Same shape as isHoneywellEda, but with exact model matches only.
        return (modelName.equals("CN51") || modelName.equals("CX75"))
                && "Honeywell".equalsIgnoreCase(brandName) && "Honeywell".equalsIgnoreCase
                (manufacturer) && hasSystemLibrary("com.honeywell.android.honeywell_mdm");
    }

    // Library Required: com.honeywell.android.honeywell_mdm
    public static boolean isHoneywellCt60() {
        String brandName = Build.BRAND;
        String manufacturer = Build.MANUFACTURER;
        String modelName = Build.MODEL;
        return (modelName.equals("CT60") || modelName.equals("CN80"))
                && "Honeywell".equalsIgnoreCase(brandName)
                && "Honeywell".equalsIgnoreCase(manufacturer)
                && hasSystemLibrary("com.honeywell.android.honeywell_mdm");
    }

    /**
     * True only when getKpeState() returns 2.
     */
    private static boolean isModeTwo() {
        return ControlApplication.getInstance().getKpeState() == 2;
    }

    /**
     * Scans the system shared library names using DeviceUtils2.equalsIgnoreEmpty. A null array
     * from the package manager is treated as no libraries and returns false.
     */
    public static boolean hasSystemLibrary(String lib) {
        PackageManager manager = ControlApplication.getInstance().getPackageManager();
        String[] sharedLibraries = manager.getSystemSharedLibraryNames();
        if (sharedLibraries != null) {
            for (int i = 0; i < sharedLibraries.length; i++) {
                if (DeviceUtils2.equalsIgnoreEmpty(lib, sharedLibraries[i])) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isM3Mobile() {
        String brandName = Build.BRAND;
        String manufacturer = Build.MANUFACTURER;
        String modelName = Build.MODEL;
        // All three identity strings must match ignoring case; no library or package check is
        // made.
        return "M3".equalsIgnoreCase(brandName) && "M3 Mobile".equalsIgnoreCase(manufacturer)
                && "M3SM10".equalsIgnoreCase(modelName);
    }

    public static boolean isPanasonic() {
        String brandName = Build.BRAND;
        return "panasonic".equalsIgnoreCase(brandName)
                && hasSystemLibrary("com.panasonic.android.frameworks.devmgmt");
    }

    /**
     * The manufacturer gate comes first, so the Knox support probe runs only on devices reporting
     * that manufacturer.
     */
    public static boolean isSamsungDevice() {
        if (!Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
            return false;
        }
        return samsungHelper.isKnoxSdkSupported();
    }

    public static boolean isZebraOrMotorola() {
        String manufacturer = Build.MANUFACTURER;
        String brandName = Build.BRAND;
        AppChecker appChecker = ControlApplication.getInstance().getBroadcastManager();
        // Either MX package being installed lets the check proceed. The device must then report
        // "zebra" in its manufacturer or brand, or "motorola" in its manufacturer, matched as
        // lowercase substrings.
        boolean zebra = appChecker.isPackageInstalled("com.symbol.mxmf"); //Basic MX lib
        boolean motorola = appChecker.isPackageInstalled("com.motorolasolutions.emdk.mxframework"); // basic
        // motorola MX lib
        if (zebra || motorola) {
            return (!TextUtils.isEmpty(manufacturer) && manufacturer.toLowerCase().contains
                    ("zebra")) ||
                    (!TextUtils.isEmpty(brandName) && brandName.toLowerCase().contains("zebra")) ||
                    (!TextUtils.isEmpty(manufacturer) && manufacturer.toLowerCase().contains
                            ("motorola"));
        }
        return false;
    }

    /** Knox domain filtering needs a Samsung device with Knox API level 24 (Knox 2.7.1) or later. */
    public static boolean isDomainFilterSupported() {
        return isSamsungDevice() && EnterpriseDeviceManager.getAPILevel() >= 24;
    }
}
