package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * Reads the device id (IMEI, or MEID on CDMA phones) from the telephony service and keeps it in
 * the settings under IMEI, so it stays known once the platform no longer hands it out.
 */
public class DeviceIdReader {

    private static final String TAG = "DeviceIdReader";
    private static final String KEY_IMEI = "IMEI";

    private final Context context;

    public DeviceIdReader(Context context) {
        this.context = context;
    }

    /**
     * The stored id; when none is stored yet, it is read from the platform first.
     */
    public String getDeviceId() {
        String stored = store().getValue(KEY_IMEI);
        return TextUtils.isEmpty(stored) ? read() : stored;
    }

    /**
     * Reads the id from the telephony service and stores it when one is found. Returns "" when
     * the id cannot be read (no phone, no READ_PHONE_STATE, or API 29+ without privileges).
     */
    public String read() {
        String deviceId = "";
        try {
            TelephonyManager telephony =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    deviceId = telephony.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA
                            ? telephony.getMeid() : telephony.getImei();
                } else {
                    deviceId = telephony.getDeviceId();
                }
            }
        } catch (SecurityException e) {
            FileLogger.logErrorMessages(TAG, "Device id not readable: " + e.getMessage());
        }
        if (deviceId == null) {
            deviceId = "";
        }
        storeDeviceId(deviceId);
        return deviceId;
    }

    /**
     * An empty id is not stored, so an earlier value stays.
     */
    public void storeDeviceId(String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            FileLogger.logInfoMessages(TAG, "Storing device id");
            store().setValue(KEY_IMEI, deviceId);
        }
    }

    /**
     * Reads the id afresh; a value read replaces the stored one.
     */
    public void refreshDeviceId() {
        String fresh = read();
        if (TextUtils.isEmpty(fresh)) {
            FileLogger.logInfoMessages(TAG, "Device id not available, keeping stored value");
        }
    }

    private SettingsStore7 store() {
        return ControlApplication.getInstance().getSettingsManager().getStore();
    }
}
