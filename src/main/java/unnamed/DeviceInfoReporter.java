/*
 * Collects battery, storage, device-type, work-type, peripheral and work-profile values from a
 * DeviceAttributesCollector into a HardwareDynamicDataReport and serializes the report to XML.
 * Which keys appear, and which placeholder strings fill them, depends on the ControlUtils mode
 * checks made during one buildReport call.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * Builds the hardware dynamic data report of the device.
 */

public class DeviceInfoReporter {
    private final ControlApplication application;
    private final DeviceAttributesCollector provider;

    public DeviceInfoReporter(ControlApplication application, DeviceAttributesCollector provider) {
        this.application = application;
        this.provider = provider;
    }

    /**
     * Retrieves the device info and converts it to XML
     *
     * @return string containing the device info in XML
     */
    public String buildReport() {
        HardwareDynamicDataReport report = new HardwareDynamicDataReport();

        // Battery values are read only when MDM setup is needed, the device is unmanaged or
        // battery monitoring is off. Otherwise both battery keys are set to "NA".
        if (ControlUtils.needsMdmSetup() || ControlUtils.isUnmanaged()
                || !BatteryInfoUtils.isBatteryMonitoringEnabled()) {
            final IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // With a null receiver this asks for the current sticky battery intent. A null result
            // puts "Unavailable" in both battery keys.
            final Intent batteryStatus = DeviceCapabilities
                .registerReceiverCompat(application, null, intentFilter, true);

            if (batteryStatus != null) {
                report.put(HardwareDynamicDataReport.BATTERY_TEMPERATURE, "" +
                        provider.getBatteryTemperature(batteryStatus));
                // Health falls back to "UNKNOWN" when the provider returns null. getBatteryHealth
                // is called once for the test and again for the value.
                report.put(HardwareDynamicDataReport.BATTERY_HEALTH,
                        provider.getBatteryHealth() != null ? provider.getBatteryHealth() : "UNKNOWN");
            } else {
                report.put(HardwareDynamicDataReport.BATTERY_TEMPERATURE, "Unavailable");
                report.put(HardwareDynamicDataReport.BATTERY_HEALTH, "Unavailable");
            }
        } else {
            report.put(HardwareDynamicDataReport.BATTERY_TEMPERATURE, "NA");
            report.put(HardwareDynamicDataReport.BATTERY_HEALTH, "NA");
        }

        // Concatenating with an empty string stores the storage values in their string form.
        report.put(HardwareDynamicDataReport.EXTERNAL_STORAGE, "" +
                provider.getExternalStorageAvailable());
        report.put(HardwareDynamicDataReport.INTERNAL_STORAGE, "" +
                provider.getInternalStorageAvailable());

        // The RDM device type is added only when it is non-empty and the device is not in MDM
        // mode.
        if (!TextUtils.isEmpty(provider.getRdmDeviceType()) && !ControlUtils.isMdmMode()) {
            report.put(HardwareDynamicDataReport.RDM_DEVICE_TYPE, provider.getRdmDeviceType());
        }

        String workType = provider.getWorkType();
        // When a work type exists, a locked device reports both work type and device ID, and an
        // unlocked one reports the work type only if it has a managed device type. With no work
        // type, neither key is added.
        if (workType != null) {
            if (ControlUtils.isDeviceLocked()) {
                String deviceId = provider.getDeviceId();
                report.put(HardwareDynamicDataReport.WORK_TYPE, workType);
                report.put(HardwareDynamicDataReport.DEVICE_ID, deviceId);
            } else {
                if (ControlUtils.hasManagedDeviceType()) {
                    report.put(HardwareDynamicDataReport.WORK_TYPE, workType);
                }
            }

        }

        // The peripheral list is written under PERIPHERAL_DEVICES, with PERIPHERAL_DEVICES_LIST
        // passed as the second key.
        report.putList(HardwareDynamicDataReport.PERIPHERAL_DEVICES,
                HardwareDynamicDataReport.PERIPHERAL_DEVICES_LIST,
                provider.getPeripheralDevices());

        report.put(HardwareDynamicDataReport.WORK_PROFILE_STATUS,
                provider.getWorkProfileStatus());

        return report.toXml();
    }
}
