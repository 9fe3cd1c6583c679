/*
 * Prepares EFOTA on the wrapped application. startEfota registers a receiver for the
 * firmware-update result broadcast and then saves the current and edited version values through
 * the KPE manager's version manager. isEfotaSupported is a separate check and is not called by
 * startEfota.
 */
package unnamed;

import android.content.IntentFilter;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * Helper tasks related to EFOTA enablement, like registering the fota result receiver.
 */
public class EfotaHelper {
    private static final String TAG = EfotaHelper.class.getSimpleName();
    private ControlApplication controlApplication;

    public EfotaHelper(ControlApplication controlApplication) {
        this.controlApplication = controlApplication;
    }

    private void registerFotaReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.android.knox.intent.action.UPDATE_FOTA_VERSION_RESULT");
        FotaResultReceiver mFotaResultReceiver = new FotaResultReceiver();
        // A new receiver instance is created and registered on every call, so repeated startEfota
        // calls register several receivers.
        DeviceCapabilities.registerReceiverCompat(controlApplication, mFotaResultReceiver,
                intentFilter,
                true);
    }

    private void saveFotaVersion(String editFotaValue, String currentFotaValue) {
        KpeManager kpeManager = controlApplication.getKpeManager();
        kpeManager.getFotaVersionManager().saveVersion(currentFotaValue, editFotaValue);
    }

    /**
     * Checks whether EFOTA is supported.
     *
     * @return whether EFOTA is supported.
     */
    public boolean isEfotaSupported() {
        KpeManager knoxManager = controlApplication.getKpeManager();

        // Support is denied only when the vendor-device and managed checks both pass and the KPE
        // count is below 20. For example, a count of 19 gives false, while any device failing
        // either check gives true whatever its count.
        if (MdmDetector.isSamsungDevice() && (MdmDetector.isManaged())
                && DeviceUtils2.compareInts(knoxManager.getCount(), 20) < 0) {
            FileLogger.logInfoMessages(TAG, "Samsung SDK needs to be 5.7+ to use EFOTA");
            return false;
        }
        return true;
    }

    /**
     * Registers the fota result receiver and saves the fota version values.
     */
    public void startEfota(String currentFotaValue, String editFotaValue) {
        // The receiver is registered before the versions are saved.
        registerFotaReceiver();
        saveFotaVersion(currentFotaValue, editFotaValue);

    }
}
