/*
 * Enrollment step that gets a device identifier, removes underscores from it and stores it in
 * settings under three keys. A managed device reads the identifier from the zero-touch migration
 * settings; any other device computes one through DeviceIdSource. An empty identifier reports an
 * error using this step's code 2000 and ends enrollment with a permanent failure. getDefaultCode
 * chooses among the values 90, 75 and 70 from the device's management state and corporate-id
 * settings.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;

/**
 * Step which creates a CSN for the device
 */
public class DeviceIdStep extends EnrollmentStep {

    private static final String TAG = "sg2";
    /**
     * Package-private and not final, so code in the same package can replace the source used for
     * unmanaged devices.
     */
    DeviceIdSource deviceIdSource;

    public DeviceIdStep(final ControlApplication app,
            final EnrollmentExecutor executor) {
        super(app, executor);
        deviceIdSource = new DeviceIdSource();
    }

    @Override
    public EnrollmentResult createResult() {
        EnrollmentErrorHelper.showStatus(getApplication(), getNavigator(),
                StringResourceIds.enrollment_step_generating_csn);

        String deviceId;
        // Managed devices reuse the identifier stored for instance migration instead of computing
        // a new one.
        if (isManagedDevice()) {
            final EnrollmentConfig config = getApplication()
                    .getSettingsManager().getZeroTouchConfig();
            deviceId = config.getValue(
                    "CATEGORY_INSTANCE_MIGRATION",
                    "INSTANCE_MIGRATION_DEVICE_CSN");
        } else {
            deviceId = deviceIdSource.getDeviceId();
        }

        // Covers both a null and an empty identifier; nothing is stored on this path.
        if (TextUtils.isEmpty(deviceId)) {
            FileLogger.logErrorMessages(TAG,
                    "deviceId was empty");
            getNavigator().reportErrorCode(EnrollmentError2.ERROR_UNKNOWN,
                    2000);
            return EnrollmentResult.permanentFailure();
        }
        FileLogger.logInfoMessages(TAG,
                "Saving device id: " + deviceId);
        FileLogger.logInfoMessages(TAG,
                "device id before replacing special characters : ", deviceId);
        // Removes every underscore, for example "ab_c_d" becomes "abcd".
        deviceId = deviceId.replace("_", "");
        FileLogger.logInfoMessages(TAG,
                "device id after replacing special characters : ", deviceId);

        final SettingsStore7 settingsStore = getApplication()
                .getSettingsManager().getSettingsStore();
        // The same cleaned value is written under three keys, so all three always match after this
        // step.
        settingsStore.put("device.uuid", deviceId);
        settingsStore.put("CSN", deviceId);
        settingsStore.put("androidId", deviceId);
        return EnrollmentResult.success();
    }

    @Override
    public int getStepCode() {
        return 2000;
    }

    @Override
    public int getDefaultCode() {
        // Checked before zero-touch config, so a managed device gets 90 whatever else holds.
        if (isManagedDevice()) {
            return 90;
        }
        if (hasZeroTouchConfig(getApplication().getSettingsManager().getZeroTouchConfig())) {
            return resolveProgress(getApplication().getSettingsManager().getSettingsStore());
        } else if (isDeviceOwner()) {
            return 70;
        } else {
            return 75;
        }
    }

    private int resolveProgress(SettingsStore7 store) {
        if (DeviceNameUtils.isDeviceNameUnset()) {
            return 70;
        }

        String corprateIdStr = store.getValue("CorporateId");
        // The split must return at least three elements, or the get calls below throw
        // IndexOutOfBoundsException.
        ArrayList<String> corprateIdParts = DeviceNameUtils.splitCorporateId(corprateIdStr);

        // Returns 75 if any of the first three corporate-id parts is empty, and 70 only when all
        // three are present.
        if (TextUtils.isEmpty(corprateIdParts.get(0)) ||
                TextUtils.isEmpty(corprateIdParts.get(1)) ||
                TextUtils.isEmpty(corprateIdParts.get(2))) {
            return 75;
        } else {
            return 70;
        }
    }

    public static class DeviceIdSource {

        /**
         * Delegates to DeviceIdentity.computeDeviceId so the source can be swapped as a unit.
         */
        public String getDeviceId() {
            return DeviceIdentity.computeDeviceId();
        }
    }

}
