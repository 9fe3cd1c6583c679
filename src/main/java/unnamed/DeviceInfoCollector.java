/*
 * Builds one device report string by filling a DeviceInfoBundle and calling build. Most values
 * come from the injected CryptoProvider. Which fields appear depends on state checks in
 * ControlUtils, on MdmDetector and on two preferences from the application settings. A base set is
 * written for every device. A larger hardware and OEM block is added in MDM mode or on a managed
 * device type. IMEI, MAC, ICCID, network and roaming fields are added only when the device type is
 * not managed.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

public class DeviceInfoCollector {
    private static final String TAG = "xo2";
    /**
     * Used only for the feature-flag storage and app counts.
     */
    private final ControlApplication controlApplication;
    /**
     * Supplies most report values; the build incremental, timezone, kiosk info, OEM helper
     * version, vendor id and the two counts come from elsewhere.
     */
    private final CryptoProvider deviceProfile;

    public DeviceInfoCollector(CryptoProvider cryptoProvider, ControlApplication controlApplication2) {
        this.deviceProfile = cryptoProvider;
        this.controlApplication = controlApplication2;
    }

    public String collectInfo() {
        DeviceInfoBundle deviceInfoBundle = new DeviceInfoBundle();
        deviceInfoBundle.put(DeviceInfoBundle.SERIAL_NUMBER, this.deviceProfile.getSerialNumber());
        deviceInfoBundle.put(DeviceInfoBundle.MODEL, this.deviceProfile.getModel());
        deviceInfoBundle.put(DeviceInfoBundle.MANUFACTURER, this.deviceProfile.getManufacturer());
        deviceInfoBundle.put(DeviceInfoBundle.OS_VERSION, this.deviceProfile.getOsVersion());
        deviceInfoBundle.put(DeviceInfoBundle.BUILD_NUMBER, this.deviceProfile.getBuildNumber());
        deviceInfoBundle.put(DeviceInfoBundle.KERNEL_VERSION, this.deviceProfile.getKernelVersion());
        deviceInfoBundle.put(DeviceInfoBundle.DEVICE_NAME, this.deviceProfile.getDeviceName());
        deviceInfoBundle.put(DeviceInfoBundle.CARRIER, this.deviceProfile.getCarrierName());
        // The SIM serial is added only when non-empty, so a device without one has no such key
        // rather than an empty value.
        if (!TextUtils.isEmpty(this.deviceProfile.getSimSerial())) {
            deviceInfoBundle.put(DeviceInfoBundle.SIM_SERIAL, this.deviceProfile.getSimSerial());
        }
        deviceInfoBundle.put(DeviceInfoBundle.BUILD_INCREMENTAL, Build.VERSION.INCREMENTAL);
        deviceInfoBundle.put(DeviceInfoBundle.TOTAL_MEMORY, this.deviceProfile.getTotalMemory());
        deviceInfoBundle.put(DeviceInfoBundle.AVAILABLE_MEMORY, this.deviceProfile.getAvailableMemory());
        deviceInfoBundle.put(DeviceInfoBundle.LOCALE, this.deviceProfile.getLocale());
        deviceInfoBundle.put(DeviceInfoBundle.UPTIME, this.deviceProfile.getUptime());
        deviceInfoBundle.put(DeviceInfoBundle.ENCRYPTION_STATUS, this.deviceProfile.getEncryptionStatus());
        deviceInfoBundle.put(DeviceInfoBundle.KEYGUARD_STATE, this.deviceProfile.getKeyguardState());
        // Real root status is sent when MDM setup is still needed, when the device is unmanaged,
        // or when the hide-serial preference is off; only a set-up, managed device with that
        // preference on reports NA.
        boolean shouldHideSerial = ControlApplication.getInstance().getSettings().getPreferences().shouldHideSerial();
        if (ControlUtils.needsMdmSetup() || ControlUtils.isUnmanaged() || !shouldHideSerial) {
            deviceInfoBundle.put(DeviceInfoBundle.ROOT_STATUS, this.deviceProfile.getRootStatus());
        } else {
            deviceInfoBundle.put(DeviceInfoBundle.ROOT_STATUS, "NA");
        }
        deviceInfoBundle.put(DeviceInfoBundle.BLUETOOTH_MAC, this.deviceProfile.getBluetoothMac());
        deviceInfoBundle.put(DeviceInfoBundle.NETWORK_TYPE, this.deviceProfile.getNetworkType());
        deviceInfoBundle.put(DeviceInfoBundle.NETWORK_OPERATOR, this.deviceProfile.getNetworkOperator());
        String userEmail = this.deviceProfile.getUserEmail();
        // Email is left out when null or empty.
        if (!TextUtils.isEmpty(userEmail)) {
            deviceInfoBundle.put(DeviceInfoBundle.USER_EMAIL, userEmail);
        }
        // Runs in MDM mode or on a managed device type; the numeric counts become strings by
        // concatenation with an empty string.
        if (ControlUtils.isMdmMode() || ControlUtils.hasManagedDeviceType()) {
            deviceInfoBundle.put(DeviceInfoBundle.CPU_COUNT, "" + this.deviceProfile.getCpuCount());
            deviceInfoBundle.put(DeviceInfoBundle.PROCESSOR_INFO, this.deviceProfile.getProcessorInfo());
            deviceInfoBundle.put(DeviceInfoBundle.TIMEZONE, DeviceUtils2.getTimeZoneDescription());
            deviceInfoBundle.put(DeviceInfoBundle.STORAGE_COUNT, "" + this.controlApplication.getFeatureFlags().getStorageCount());
            deviceInfoBundle.put(DeviceInfoBundle.APP_COUNT, "" + this.controlApplication.getFeatureFlags().getAppCount());
            deviceInfoBundle.put(DeviceInfoBundle.RAM_SIZE, this.deviceProfile.getRamSize());
            deviceInfoBundle.put(DeviceInfoBundle.DISK_SIZE, this.deviceProfile.getDiskSize());
            deviceInfoBundle.put(DeviceInfoBundle.SCREEN_RESOLUTION, this.deviceProfile.getScreenResolution());
            deviceInfoBundle.put(DeviceInfoBundle.DISPLAY_DENSITY, this.deviceProfile.getDisplayDensity());
            deviceInfoBundle.put(DeviceInfoBundle.SDK_VERSION, this.deviceProfile.getSdkVersion());
            MultiOemController instance = MultiOemController.getInstance();
            if (instance.isEnabledWithHelper()) {
                deviceInfoBundle.put(DeviceInfoBundle.OEM_HELPER_VERSION, instance.getHelperVersion());
            }
            // The vendor id is read once and used both for the metadata lookup and as its own
            // field.
            if (MultiOemController.getInstance().isZebraEnabled()) {
                String vendorId = MultiOemController.getInstance().getOemInfo().getVendorId();
                deviceInfoBundle.put(DeviceInfoBundle.OEM_METADATA, this.deviceProfile.getOemMetadata(vendorId));
                deviceInfoBundle.put(DeviceInfoBundle.OEM_MODEL, this.deviceProfile.getOemModel());
                deviceInfoBundle.put(DeviceInfoBundle.OEM_VENDOR_ID, vendorId);
                deviceInfoBundle.put(DeviceInfoBundle.OEM_SERIAL, this.deviceProfile.getOemSerial());
            }
            deviceInfoBundle.put(DeviceInfoBundle.KIOSK_INFO, KioskUtils.getKioskInfo());
            deviceInfoBundle.put(DeviceInfoBundle.SIM_OPERATOR, this.deviceProfile.getSimOperator());
            // Provider-added OEM and MDM details are attached only inside this block, and only
            // when MdmDetector reports a managed device.
            if (MdmDetector.isManaged()) {
                this.deviceProfile.addOemDetails(deviceInfoBundle);
                this.deviceProfile.addMdmDetails(deviceInfoBundle);
            }
        }
        if (ControlUtils.isMdmMode()) {
            deviceInfoBundle.put(DeviceInfoBundle.NOT_APPLICABLE, "N/A");
        }
        // Runs only when the device type is not managed; in MDM mode on such a device, both this
        // block and the hardware block above run.
        if (!ControlUtils.hasManagedDeviceType()) {
            // IMEI is read only when isPiiDisabled returns false; otherwise the field holds a
            // dash.
            if (!ControlApplication.getInstance().getSettings().getPreferences().isPiiDisabled()) {
                Logger2.info(TAG, "PII disabled hence collecting IMEI");
                deviceInfoBundle.put(DeviceInfoBundle.IMEI, this.deviceProfile.getImei());
            } else {
                deviceInfoBundle.put(DeviceInfoBundle.IMEI, "-");
            }
            deviceInfoBundle.put(DeviceInfoBundle.MAC_ADDRESS, this.deviceProfile.getMacAddress());
            deviceInfoBundle.put(DeviceInfoBundle.ICCID, this.deviceProfile.getIccid());
            deviceInfoBundle.put(StaticNetworkInfo.NETWORK_INFO, this.deviceProfile.getNetworkInfo());
            deviceInfoBundle.put(DeviceInfoBundle.ROAMING_STATE, this.deviceProfile.getRoamingState());
        }
        // Phone number, subscriber id and SIM state are written for every device, whatever the
        // branches above chose.
        deviceInfoBundle.put(DeviceInfoBundle.PHONE_NUMBER, this.deviceProfile.getPhoneNumber());
        deviceInfoBundle.put(DeviceInfoBundle.SUBSCRIBER_ID, this.deviceProfile.getSubscriberId());
        deviceInfoBundle.put(DeviceInfoBundle.SIM_STATE, this.deviceProfile.getSimState());
        // Uses the same device-type check that selected the blocks above.
        deviceInfoBundle.put(DeviceInfoBundle.MANAGED_DEVICE, ControlUtils.hasManagedDeviceType() ? "Yes" : "No");
        return deviceInfoBundle.build();
    }
}
