/*
 * Reads storage capacities, the carrier sales code and model details through the DeviceInventory
 * of the given EnterpriseDeviceManager. Each capacity getter returns -1 after logging a warning
 * when the inventory call throws, and getCarrierCode returns null. A LegacyDeviceInfo fallback is
 * created only when the constructor's version counts as legacy; the model getters use it whenever
 * the Knox API level is below 24.
 */
package unnamed;

import android.app.Application;
import android.os.Build;

import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.deviceinfo.DeviceInventory;

public class KnoxDeviceInventory {
    private static final String TAG = "dy5";
    private final EnterpriseDeviceManager enterpriseManager;
    /**
     * Stays null unless KnoxSdkInfo.isLegacyVersion(version) was true at construction.
     */
    private LegacyDeviceInfo fallbackInfo;

    public KnoxDeviceInventory(Application application, EnterpriseDeviceManager enterpriseDeviceManager, int version) {
        this.enterpriseManager = enterpriseDeviceManager;
        if (KnoxSdkInfo.isLegacyVersion(version)) {
            this.fallbackInfo = new LegacyDeviceInfo(application);
        }
    }

    public long getAvailableExternalCapacity() {
        // getDeviceInventory is called outside the try, so an exception there isn't turned into
        // -1; only the capacity read itself is caught.
        DeviceInventory deviceInventory = this.enterpriseManager.getDeviceInventory();
        try {
            return deviceInventory.getAvailableCapacityExternal();
        } catch (Exception e) {
            FileLogger.logWarningWithDetails(TAG, e, "Exception: ");
            return -1;
        }
    }

    public long getAvailableInternalCapacity() {
        DeviceInventory deviceInventory = this.enterpriseManager.getDeviceInventory();
        try {
            return deviceInventory.getAvailableCapacityInternal();
        } catch (Exception e) {
            FileLogger.logWarningWithDetails(TAG, e, "Exception: ");
            return -1;
        }
    }

    public String getCarrierCode() {
        DeviceInventory deviceInventory = this.enterpriseManager.getDeviceInventory();
        try {
            return deviceInventory.getSalesCode();
        } catch (Exception e) {
            FileLogger.logWarningWithDetails(TAG, e, "Exception in getCarrierCode: ");
            return null;
        }
    }

    public String getModelNumber() {
        // Below API level 24 the model number comes from the legacy fallback; at 24 or above this
        // returns null.
        if (IntUtils.compare(KnoxSdkInfo.getApiLevel(), 24) < 0) {
            return this.fallbackInfo.getModelNumber();
        }
        return null;
    }

    public String getModelName() {
        if (IntUtils.compare(KnoxSdkInfo.getApiLevel(), 24) < 0) {
            return this.fallbackInfo.getModel();
        }
        // At API level 24 or above the platform's Build.MODEL is returned.
        return Build.MODEL;
    }

    public long getTotalExternalCapacity() {
        DeviceInventory deviceInventory = this.enterpriseManager.getDeviceInventory();
        try {
            return deviceInventory.getTotalCapacityExternal();
        } catch (Exception e) {
            FileLogger.logWarningWithDetails(TAG, e, "Exception: ");
            return -1;
        }
    }

    public long getTotalInternalCapacity() {
        DeviceInventory deviceInventory = this.enterpriseManager.getDeviceInventory();
        try {
            return deviceInventory.getTotalCapacityInternal();
        } catch (Exception e) {
            FileLogger.logWarningWithDetails(TAG, e, "Exception: ");
            return -1;
        }
    }
}
