/*
 * Returns the superclass's serial number, MAC address, network operator and properties only while
 * the application's startup state reports enabled. Otherwise each method gives an empty string or
 * a new empty map. The state is read on every call, so results follow its current value.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class KnoxGatedDeviceInfo extends BaseDeviceInfo implements AccountConfig.DeviceInfoSource {
    public KnoxGatedDeviceInfo() {
    }

    public String getSerialNumber() {
        return !AppComponent.getControlApplication().getFactory().getStartupState().isEnabled() ? "" : super.getSerialNumber();
    }

    public String getMacAddress() {
        return !AppComponent.getControlApplication().getFactory().getStartupState().isEnabled() ? "" : super.getMacAddress();
    }

    public String getNetworkOperator() {
        return !AppComponent.getControlApplication().getFactory().getStartupState().isEnabled() ? "" : super.getNetworkOperator();
    }

    public Map<String, String> getProperties() {
        return !AppComponent.getControlApplication().getFactory().getStartupState().isEnabled() ? new HashMap() : super.getProperties();
    }
}
