/*
 * Builds a DeviceInfoCollector from the given crypto provider and application and returns the info
 * string it collects, unchanged.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

public class StaticDataCollector {
    /**
     * Logs under DeviceInfoCollector's simple name, not under this class's name.
     */
    private static final String TAG = DeviceInfoCollector.class.getSimpleName();
    private final DeviceInfoCollector collector;

    public StaticDataCollector(ControlApplication context, CryptoProvider profileService) {
        collector = new DeviceInfoCollector(profileService, context);
    }

    /**
     * Collects the static device data.
     *
     * @return the collected static data
     */
    public String collectStaticData() {
        FileLogger.logDebugMessages(TAG, "Collecting static data");
        return collector.collectInfo();
    }

}
