package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * Small helpers of the enrollment screens: text checks, settings values, launching a link, and a
 * few facts about the device and its enrollment.
 */
public final class PreferenceHelper {
    private static final String TAG = "PreferenceHelper";

    private PreferenceHelper() {
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNullOrEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean hasValue(String text) {
        return !TextUtils.isEmpty(text);
    }

    /** True when the text holds more than white space. */
    public static boolean isNotBlank(String text) {
        return text != null && !text.trim().isEmpty();
    }

    /** A log tag made of the area and the class name, e.g. "Touchdown.NitroDeskClientService". */
    public static String buildLogTag(String prefix, Class<?> cls) {
        return prefix + "." + cls.getSimpleName();
    }

    private static SettingsStore7 getStore() {
        return ControlApplication.getInstance().getSettingsManager().getSettingsStore();
    }

    /** The stored number, -1111111111 when none is stored. */
    public static int getInt(String key) {
        return getStore().getInt(key);
    }

    public static int getIntValue(String key) {
        return getStore().getInt(key);
    }

    public static boolean getBooleanFlag(String key) {
        return getStore().getBoolean(key, false);
    }

    /** Opens the link with the given action, such as dialling a number or writing a mail. */
    public static void launchUri(Context context, Uri uri, String action) {
        Intent intent = new Intent(action, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            FileLogger.logErrorWithDetails(TAG, e, "No app to handle ", String.valueOf(uri));
        }
    }

    /** The first Google account on the device, or null when there is none. */
    public static String getPrimaryAccountEmail() {
        Account[] accounts = AccountManager.get(ControlApplication.getInstance())
                .getAccountsByType("com.google");
        return accounts.length > 0 ? accounts[0].name : null;
    }

    /** A QR code can only be scanned with a camera. */
    public static boolean isQrCodeScanEnabled() {
        return ControlApplication.getInstance().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /** A corporate id is a number; anything else is invalid. */
    public static boolean isInvalidCorporateId(String corporateId) {
        return TextUtils.isEmpty(corporateId) || !TextUtils.isDigitsOnly(corporateId.trim());
    }

    /** True for the registration states of a deregistration: in progress (6) or failed (7). */
    public static boolean isDeregistrationPending(String status) {
        return "6".equals(status) || "7".equals(status);
    }

    /**
     * With device admin already granted, the screen describes the registration instead of asking
     * for admin access.
     */
    public static boolean showRegistrationDescription() {
        return DeviceUtils2.isDeviceAdminActive();
    }
}
