/*
 * Gathers the device's Wi-Fi MAC, IMEI and serial number through CryptoProvider, drops empty or
 * placeholder values, and joins what remains into a length-prefixed source string. The SHA-256 hex
 * of that string serves as a persistent device id. That id is only produced in device-owner or
 * organisation-owned managed-profile mode. Before identifiers are read on a managed device, the
 * READ_PHONE_STATE grant is set if it is missing. Each getter catches its own exceptions, logs to
 * both logs and returns null, so one unavailable identifier does not stop the others.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;
import java.util.List;

public class DeviceIdentityProvider {
    private static final String TAG = "m25";
    private final ControlApplication application;
    private final Context context;
    private final CryptoProvider deviceInfo;

    public DeviceIdentityProvider(ControlApplication application) {
        this.application = application;
        this.context = application.getApplicationContext();
        this.deviceInfo = new CryptoProvider(application);
    }

    // Adds the label, the value's length and the value itself
    private void addIdentifier(List<String> identifiers, StringSupplier supplier, String label) {
        // Null or empty values add nothing, so each present identifier contributes exactly three
        // entries: label, length, value.
        String value = supplier.get();
        if (!TextUtils.isEmpty(value)) {
            identifiers.add(label);
            identifiers.add(String.valueOf(value.length()));
            identifiers.add(value);
        }
    }

    /**
     * Does nothing unless the device is managed. The grant is requested only when the permission
     * check reports it missing, passing state 1 for this app's own package.
     */
    private void checkAndGrantReadPhoneStatePermission2() {
        if (!DeviceOwnerUtils.isManagedDevice()) {
            return;
        }

        // Check READ_PHONE_STATE permission is granted or not
        boolean isPermissionGranted =
                PermissionHelper.checkPermissionGranted(context, Manifest.permission.READ_PHONE_STATE);
        if (!isPermissionGranted) {
            // For managed devices the app self-grants READ_PHONE_STATE permission
            FileLogger.logInfoMessages(
                    TAG,
                    "checkAndGrantReadPhoneStatePermission() " +
                            "app self-granted READ_PHONE_STATE permission"
            );
            FileLogger.logXEntry(
                    TAG,
                    "checkAndGrantReadPhoneStatePermission() " +
                            "app self-granted READ_PHONE_STATE permission"
            );
            application.getLoginManager().setPermissionGrantState(
                    context.getPackageName(),
                    Manifest.permission.READ_PHONE_STATE,
                    1
            );
        }
    }

    /**
     * Fetch IMEI of the device
     */
    public String getIMEI2() {
        try {
            // Any non-empty value is accepted, unlike the serial and MAC getters, which also
            // reject placeholders.
            String imei = deviceInfo.getImei();

            if (!TextUtils.isEmpty(imei)) {
                return imei;
            }
            FileLogger.logInfoMessages(TAG, "getIMEI(): IMEI was null or unknown. imei=" + imei);
            FileLogger.logXEntry(TAG, "getIMEI(): IMEI was null or unknown. imei=" + imei);
        } catch (Exception exception) {
            FileLogger.logError(TAG, exception);
            FileLogger.logXError(TAG, exception);
        }
        return null;
    }

    /**
     * Fetch persistent device id of the device
     */
    public String getPersistentDeviceId2() {

        // Returns null outside device-owner and organisation-owned managed-profile modes, before
        // any permission change or identifier lookup.
        if (!DeviceOwnerUtils.isDeviceOwner() && !DeviceOwnerUtils.isOrgOwnedWithManagedProfile()) {
            FileLogger.logInfoMessages(
                    TAG,
                    "getPersistentDeviceId(): " +
                            "Feature is only applicable in DO or WPCO mode"
            );
            FileLogger.logXEntry(
                    TAG,
                    "getPersistentDeviceId(): " +
                            "Feature is only applicable in DO or WPCO mode"
            );
            return null;
        }

        try {
            checkAndGrantReadPhoneStatePermission2();
            String uniqueHashSource = getUniqueIdSource();
            // A null source, meaning no identifier was available, yields null instead of a hash.
            return TextUtils.isEmpty(uniqueHashSource) ? null : DeviceIdentity.sha256Hex(uniqueHashSource);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            FileLogger.logXError(TAG, e);
        }
        return null;
    }

    /**
     * Fetch Serial number of the device
     */
    public String getSerialNumber2() {
        try {
            String serialNumber = deviceInfo.getSerialNumber();

            // A serial number of "unknown" is not a reliable data point for device identification.
            if (!TextUtils.isEmpty(serialNumber) && !Build.UNKNOWN.equals(serialNumber)) {
                return serialNumber;
            }
            FileLogger.logInfoMessages(TAG, "getSerialNumber(): Serial number was null or unknown. " +
                    "serialNumber=" + serialNumber);
            FileLogger.logXEntry(TAG, "getSerialNumber(): Serial number was null or unknown. " +
                    "serialNumber=" + serialNumber);
        } catch (Exception exception) {
            FileLogger.logError(TAG, exception);
            FileLogger.logXError(TAG, exception);
        }
        return null;
    }

    /**
     * Fetch the device's unique identifiers and generate a unique source string using them.
     *
     * @return The unique source string.
     */
    public String getUniqueIdSource() {
        // The fixed wifi, imei, serial order is part of the hashed input, so reordering these
        // calls changes every persistent id.
        List<String> uniqueIdentifiers = new ArrayList<>();
        addIdentifier(uniqueIdentifiers, this::getWifiMac2, "wifi");
        addIdentifier(uniqueIdentifiers, this::getIMEI2, "imei");
        addIdentifier(uniqueIdentifiers, this::getSerialNumber2, "serial");
        FileLogger.logInfoMessages(TAG, "getPersistentDeviceId(): uniqueIds=" + uniqueIdentifiers);
        FileLogger.logXEntry(TAG, "getPersistentDeviceId(): uniqueIds=" + uniqueIdentifiers);

        // Three entries means at least one identifier was found. Example: MAC "aa:bb" and serial
        // "X1" with no IMEI give [wifi, 5, aa:bb, serial, 2, X1], joined to
        // "wifi$5$aa:bb$serial$2$X1".
        if (uniqueIdentifiers.size() >= 3) {
            String uniqueHashSource = TextUtils.join("$", uniqueIdentifiers);
            FileLogger.logInfoMessages(TAG, "getPersistentDeviceId(): uniqueHashSource=" + uniqueHashSource);
            FileLogger.logXEntry(TAG, "getPersistentDeviceId(): uniqueHashSource=" + uniqueHashSource);
            return uniqueHashSource;
        }
        return null;
    }

    /**
     * Fetch WiFi MAC of the device.
     */
    public String getWifiMac2() {
        try {
            String wifiMac = deviceInfo.getWifiMac();

            // "N/A" and the zeroed placeholder MAC are not reliable data-points for device identification.
            if (!TextUtils.isEmpty(wifiMac)
                    && !"02:00:00:00:00:00".equals(wifiMac)
                    && !"N/A".equalsIgnoreCase(wifiMac)) {
                return wifiMac;
            }
            FileLogger.logInfoMessages(TAG, "getWifiMac(): WiFi MAC was " +
                    "empty or null or a placeholder. wifiMac=" + wifiMac);
            FileLogger.logXEntry(TAG, "getWifiMac(): WiFi MAC was " +
                    "empty or null or a placeholder. wifiMac=" + wifiMac);
        } catch (Exception exception) {
            FileLogger.logError(TAG, exception);
            FileLogger.logXError(TAG, exception);
        }
        return null;
    }

    /**
     * Lets addIdentifier take the three getters as method references.
     */
    private interface StringSupplier {
        String get();
    }
}
