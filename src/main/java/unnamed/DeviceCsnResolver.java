/*
 * Resolves a device identifier string by trying sources in a fixed order and keeping the first
 * non-empty one. The order is the traveler app over AIDL, an ID file in an enterprise folder, the
 * enrollment-specific ID on API 31 and later, a persistent ID, the secure android_id setting, and
 * last the IMEI. The caller's flags gate the first four sources; the last two are tried whenever
 * the earlier ones give nothing. Each getter returns null or an empty string when it has no value.
 * Every step writes its message through two logging calls.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.fenvezo.engine.ics.aidl.ICSResponse;
import com.fenvezo.engine.ics.aidl.TravelerAIDL;
import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceCsnResolver {
    private static final String TAG = "be0";

    private final ControlApplication mApplication;

    public DeviceCsnResolver(ControlApplication application) {
        this.mApplication = application;
    }

    /**
     * A later source runs only while the result is still empty by TextUtils.isEmpty, which treats
     * null and "" alike, so the empty string from getZebraCsn falls through to the next source.
     * The Android S step also needs SDK_INT of at least 31. A null result is returned unchanged.
     * Any other value that lacks the prefix gains it: "abc123" becomes "Androidabc123",
     * "Androidabc" stays as it is, and an empty string would become just "Android".
     */
    public String resolveCsn(boolean isTravellerApp, boolean isZebraDevice, boolean shouldCheckForAndroidSIdentifier, boolean shouldCheckForPersistentId) {
        String deviceId = null;
        Logger2.logInfoMessages(TAG, "generateAndGetDeviceCSN isTravellerApp=" + isTravellerApp + " isZebraDevice=" + isZebraDevice
                + " shouldCheckForAndroidSIdentifier=" + shouldCheckForAndroidSIdentifier + " shouldCheckForPersistentId=" + shouldCheckForPersistentId);
        Logger2.logXEntry(TAG, "generateAndGetDeviceCSN isTravellerApp=" + isTravellerApp + " isZebraDevice=" + isZebraDevice
                + " shouldCheckForAndroidSIdentifier=" + shouldCheckForAndroidSIdentifier + " shouldCheckForPersistentId=" + shouldCheckForPersistentId);
        if (isTravellerApp) {
            deviceId = getTravelerCsn();
        }
        if (TextUtils.isEmpty(deviceId) && isZebraDevice) {
            deviceId = getZebraCsn();
        }
        if (TextUtils.isEmpty(deviceId) && shouldCheckForAndroidSIdentifier && Build.VERSION.SDK_INT >= 31) {
            deviceId = getAndroidSCsn();
        }
        if (TextUtils.isEmpty(deviceId) && shouldCheckForPersistentId) {
            deviceId = getPersistentCsn();
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getAndroidIdCsn();
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getImeiCsn();
        }
        if (deviceId != null && !deviceId.startsWith("Android")) {
            deviceId = "Android" + deviceId;
        }
        Logger2.logInfoMessages(TAG, "Final CSN: " + deviceId);
        Logger2.logXEntry(TAG, "Final CSN: " + deviceId);
        return deviceId;
    }

    /**
     * Sends one command to the traveler app and reads the DeviceId field from the JSON reply. The
     * response code affects only logging: the JSON is parsed whenever it is present, even if the
     * code is not 1. Malformed JSON or a missing DeviceId key throws JSONException, which is
     * logged and leaves the result null.
     */
    String getTravelerCsn() {
        String csnNumber = null;
        Logger2.logInfoMessages(TAG, "sending request to traveler app to get id,will return value if traveler app is available");
        Logger2.logXEntry(TAG, "sending request to traveler app to get id,will return value if traveler app is available");
        ICSResponse response = new TravelerAIDL().sendCommand(mApplication);
        if (response != null) {
            if (response.responseCode == 1) {
                Logger2.logInfoMessages(TAG, "Success Response from traveler");
                Logger2.logXEntry(TAG,  "Success Response from traveler");
            }

            if (response.responseJson != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response.responseJson);
                    csnNumber = jsonObject.get("DeviceId").toString();
                } catch (JSONException jsOnError) {
                    Logger2.logErrorWithDetails(TAG, jsOnError, "malformed data sent by traveler app");
                    Logger2.logXWithThrowable(TAG, "malformed data sent by traveler app", jsOnError);
                }
            }
        }

        Logger2.logInfoMessages(TAG, "Returning CSN as travellerId: " + csnNumber);
        Logger2.logXEntry(TAG, "Returning CSN as travellerId: " + csnNumber);

        return csnNumber;
    }

    /**
     * Sets an organization ID on the policy wrapper before it reads the enrollment-specific ID. A
     * non-empty ID is hashed with DeviceIdentity.sha256Hex before it is returned. An empty ID, or
     * any exception along the way, yields null.
     */
    String getAndroidSCsn() {
        try {
            DevicePolicyManager devicePolicyManager = (DevicePolicyManager) mApplication.getSystemService("device_policy");
            DevicePolicyManagerWrapper devicePolicyManagerWrapper = new DevicePolicyManagerWrapper(devicePolicyManager);
            devicePolicyManagerWrapper.setOrganizationId("IBMMAAS360");
            String enrollmentSpecificId = devicePolicyManagerWrapper.getEnrollmentSpecificId();
            Logger2.logInfoMessages(TAG, "Android S+ enrollment specific ID: " + enrollmentSpecificId);
            Logger2.logXEntry(TAG, "Android S+ enrollment specific ID: " + enrollmentSpecificId);

            if (!TextUtils.isEmpty(enrollmentSpecificId)) {
                enrollmentSpecificId = DeviceIdentity.sha256Hex(enrollmentSpecificId);
                Logger2.logInfoMessages(TAG, "Android S+ CSN: " + enrollmentSpecificId);
                Logger2.logXEntry(TAG, "Android S+ CSN: " + enrollmentSpecificId);
                return enrollmentSpecificId;
            }
        } catch (Exception ex) {
            Logger2.logErrorWithDetails(TAG, ex, "Exception in generating Android S device Id");
            Logger2.logXWithThrowable(TAG, "Exception in generating Android S device Id", ex);
        }

        return null;
    }

    /**
     * Creates a new DeviceIdentityProvider on each call and returns its value as it is, including
     * null or empty.
     */
    String getPersistentCsn() {
        Logger2.logInfoMessages(TAG, "Generating persistent device CSN using persistent ID logic");
        Logger2.logXEntry(TAG, "Generating persistent device CSN using persistent ID logic");
        DeviceIdentityProvider deviceIdentityProvider = new DeviceIdentityProvider(mApplication);
        String persistentId = deviceIdentityProvider.getPersistentDeviceId2();
        Logger2.logInfoMessages(TAG, "Generated persistent device CSN: " + persistentId);
        Logger2.logXEntry(TAG, "Generated persistent device CSN: " + persistentId);
        return persistentId;
    }

    String getZebraCsn() {
        // The file content is returned without any trimming. A missing file gives "" rather than
        // null.
        File file = new File("/enterprise/maas360/", "ZebraMaaSId.txt");
        if (file.exists()) {
            String id4 = FileUtils3.readFileToString(file);
            Logger2.logInfoMessages(TAG, "Zebra: Returning CSN from enterprise folder: " + id4);
            Logger2.logXEntry(TAG, "Zebra: Returning CSN from enterprise folder: " + id4);
            return id4;
        } else {
            Logger2.logInfoMessages(TAG, "Zebra: CSN not found in enterprise folder");
            Logger2.logXEntry(TAG, "Zebra: CSN not found in enterprise folder");
            return "";
        }
    }

    String getAndroidIdCsn() {
        String androidId = Settings.Secure.getString(mApplication.getContentResolver(), "android_id");
        Logger2.logInfoMessages(TAG, "Returning CSN as android id: " + androidId);
        Logger2.logXEntry(TAG, "Returning CSN as android id: " + androidId);
        // One fixed android_id value is mapped to null, so resolveCsn falls through to the IMEI.
        if ("9774d56d682e549c".equals(androidId)) {
            androidId = null;
        }
        return androidId;
    }

    /**
     * Last resort in resolveCsn: whatever DeviceInfo4.getImei returns, including null, becomes the
     * value that is then prefixed.
     */
    String getImeiCsn() {
        String deviceId = DeviceInfo4.getImei();
        Logger2.logInfoMessages(TAG, "Returning CSN as IMEI: " + deviceId);
        Logger2.logXEntry(TAG, "Returning CSN as IMEI: " + deviceId);
        return deviceId;
    }
}
