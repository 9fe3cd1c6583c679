/*
 * Derives and stores device identifiers. resolveDeviceId passes SDK, installed-package,
 * MdmDetector and managed-device flags to DeviceCsnResolver. saveDeviceId stores the result and
 * can copy it to the CSN keys. getLegacyCsn builds an id from IMEI or MEID, Wi-Fi MAC, build
 * serial or a UTC timestamp, in that order of preference. sha256Prefix hashes a string to a short
 * hex id.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceIdentity {

    private static final String TAG = "f17";

    /**
     * The resolved id is stored under device.uuid with underscores removed. With saveAsCsn, the
     * value read back from device.uuid, not the raw id, goes to the CSN and androidId keys. When
     * the id is empty, device.uuid is not written, so the CSN gets whatever that key held before.
     */
    public static void saveDeviceId(boolean saveAsCsn) {
        ControlApplication instance = ControlApplication.getInstance();
        String d = resolveDeviceId();
        saveTravelerDeviceId(d);
        if (saveAsCsn) {
            FileLogger.logInfoMessages(TAG, "Saving Device id as CSN.");
            String value = instance.getSettingsManager().getStore().getValue("device.uuid");
            FileLogger.logInfoMessages(TAG, "CSN: Saving CSN : ", d);
            saveCsn(value);
        }
    }

    /**
     * Prefers the IMEI, prefixed MEID on CDMA devices and IMEI otherwise. Next comes the Wi-Fi MAC
     * with dashes and colons removed, prefixed WIFIMAC, so aa:bb gives WIFIMACaabb. After that it
     * uses Build.SERIAL with androidb, then a timestamp with androidt. It returns an empty string
     * when the IMEI and MAC are both empty or when any step throws.
     */
    public static String getLegacyCsn() {
        String str = "";
        try {
            CryptoProvider cryptoProvider = new CryptoProvider(ControlApplication.getInstance());
            String imei = CryptoProvider.getImei();
            if (DeviceUtils2.isNullOrEmpty(imei)) {
                String wifiMacAddress = cryptoProvider.getWifiMacAddress();
                if (!DeviceUtils2.isNullOrEmpty(wifiMacAddress)) {
                    String replace = wifiMacAddress.replace("-", "").replace(":", "");
                    // A MAC that is empty after stripping, or reads N/A in any case, falls through
                    // to the serial and timestamp fallbacks.
                    if (!DeviceUtils2.isNotEmpty(replace) || replace.equalsIgnoreCase("N/A")) {
                        String str2 = Build.SERIAL;
                        if (DeviceUtils2.isNotEmpty(str2)) {
                            return "androidb" + str2;
                        }
                        String c = createTimestamp();
                        if (!DeviceUtils2.isNullOrEmpty(c)) {
                            str = "androidt" + c;
                        }
                        return str;
                    }
                    return "WIFIMAC" + replace;
                }
            } else if (cryptoProvider.isCdmaDevice()) {
                return "MEID" + imei;
            } else {
                return "IMEI" + imei;
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return "";
    }

    private static String createTimestamp() {
        // Seventeen digits from year down to milliseconds, in UTC with a US locale, so the result
        // does not depend on the device's zone or locale.
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(new Date());
    }

    public static String resolveDeviceId() {
        int i = Build.VERSION.SDK_INT;
        boolean a = DeviceUtils2.isAppInstalled("com.lotus.sync.traveler");
        boolean d = MdmDetector.isZebraOrMotorola();
        boolean z = true;
        // The managed flag is true only on SDK 31 or later when DeviceOwnerUtils also reports a
        // managed device.
        if (i < 31 || !DeviceOwnerUtils.isManagedDevice()) {
            z = false;
        }
        boolean nameRequired = DeviceNameUtils.isNameRequired();
        return new DeviceCsnResolver(ControlApplication.getInstance()).resolveCsn(a, d, z, nameRequired);
    }

    public static String getImei() {
        return CryptoProvider.getImei();
    }

    // Returns the first 16 hex characters of the SHA-256 digest
    public static String sha256Prefix(String str) throws NoSuchAlgorithmException {
        // The 32-byte digest is formatted as 64 lowercase hex digits, two per byte, with negative
        // bytes printed in their unsigned form; the 16 digits kept cover the first 8 bytes.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(str.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder(digest.length * 2);
        int length = digest.length;
        for (int i = 0; i < length; i++) {
            sb.append(String.format("%02x", new Object[]{Byte.valueOf(digest[i])}));
        }
        return sb.substring(0, 16);
    }

    private static void saveTravelerDeviceId(String str) {
        SettingsStore7 store = ControlApplication.getInstance().getSettingsManager().getStore();
        if (!TextUtils.isEmpty(str)) {
            FileLogger.logInfoMessages(TAG, "traveler device id before replacing speciacl characters : ", str);
            // Only underscores are stripped before storing under device.uuid; an empty id leaves
            // the stored value untouched.
            String replace = str.replace("_", "");
            FileLogger.logInfoMessages(TAG, "traveler device id after replacing speciacl characters : ", replace);
            store.setValue("device.uuid", replace);
        }
    }

    private static void saveCsn(String str) {
        SettingsStore7 store = ControlApplication.getInstance().getSettingsManager().getStore();
        FileLogger.logInfoMessages(TAG, "Saving CSN value : ", str);
        // The same value is written under both CSN and androidId.
        store.setValue("CSN", str);
        store.setValue("androidId", str);
    }
}
