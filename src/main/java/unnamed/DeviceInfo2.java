package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * The device's answers to {@link TelephonyInfo}, read from the platform on every call.
 */
public final class DeviceInfo2 implements TelephonyInfo {
    private static final String TAG = "DeviceInfo2";

    private static final DeviceInfo2 INSTANCE = new DeviceInfo2();

    private DeviceInfo2() {
    }

    public static DeviceInfo2 getInstance() {
        return INSTANCE;
    }

    private static Context context() {
        return ControlApplication.getInstance();
    }

    private static TelephonyManager telephonyManager() {
        return (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Override
    public boolean hasTelephony() {
        return context().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    @Override
    public boolean isAvailable() {
        TelephonyManager tm = telephonyManager();
        return hasTelephony() && tm != null && tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    @Override
    public boolean isWifiOnlyDevice() {
        return !hasTelephony();
    }

    /** Amazon Fire tablets, whose model names start with "KF" or name the Kindle. */
    @Override
    public boolean isKindleFire() {
        String model = Build.MODEL == null ? "" : Build.MODEL;
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER)
                && (model.startsWith("KF") || model.toLowerCase().contains("kindle"));
    }

    /** Motorola DROID phones. */
    @Override
    public boolean isDroidRelevant() {
        String model = Build.MODEL == null ? "" : Build.MODEL;
        return "motorola".equalsIgnoreCase(Build.MANUFACTURER) && model.toUpperCase().contains("DROID");
    }

    /** Motorola phones that carry the Motorola enterprise device-management library. */
    @Override
    public boolean isMotorolaEdm() {
        return "motorola".equalsIgnoreCase(Build.MANUFACTURER)
                && MdmDetector.hasSystemLibrary("com.motorola.android.enterprise");
    }

    /** Amazon devices that carry Amazon's device-policy library. */
    @Override
    public boolean isAmazonDpm() {
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER)
                && MdmDetector.hasSystemLibrary("com.amazon.dpm");
    }

    @Override
    public boolean isDataRoamingSupported() {
        return hasTelephony() && !isKindleFire();
    }

    /** CDMA carriers don't take the data roaming setting. */
    @Override
    public boolean isCarrierUnsupported() {
        TelephonyManager tm = telephonyManager();
        return tm != null && tm.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA;
    }

    /** Fire devices don't let an app manage GPS use. */
    @Override
    public boolean isGpsRestricted() {
        return isKindleFire();
    }

    @Override
    public boolean isLocked() {
        KeyguardManager keyguard = (KeyguardManager) context().getSystemService(Context.KEYGUARD_SERVICE);
        return keyguard != null && keyguard.isKeyguardLocked();
    }

    /** A copy of the agent built into the system image is upgraded with the system, not by us. */
    @Override
    public boolean isAgentUpgradeDisabled() {
        ApplicationInfo info = context().getApplicationInfo();
        return info != null && (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    @Override
    public void refreshLocation() {
        FileLogger.logDebugMessages(TAG, "Requesting a device location refresh");
        ThreadMessenger.post("ACTION_DEVICE_VIEW_LOCATION_ALARM", GeoFenceActionHandler.class.getSimpleName());
    }
}
