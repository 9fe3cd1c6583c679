/*
 * Implements DeviceInfo3 by reading policy and device-settings values from an AccountConfig on
 * every call, with no caching; create() wires it to the settings of the running application
 * instance.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoProvider implements DeviceInfo3 {

  /**
   * Delegate object.
   */
  private final AccountConfig deviceState;

  DeviceInfoProvider(AccountConfig deviceState) {
    this.deviceState = deviceState;
  }

  public static DeviceInfo3 create() {
    return new DeviceInfoProvider(ControlApplication.getInstance().getSettings());
  }

  @Override
  public boolean isEnabled() {
    return deviceState.getPolicy().isEnabled();
  }

  @Override
  public List<String> getPackageNames() {
    return deviceState.getDeviceSettings().getPackageNames();
  }

  @Override
  public boolean isManaged() {
    return deviceState.getPolicy().isManaged();
  }

  @Override
  public String getServerUrl() {
    return deviceState.getDeviceSettings().getServerUrl();
  }

  @Override
  public List<String> getHosts() {
    // Hosts are exposed only while isLocked() is true; otherwise callers get a new, empty,
    // modifiable list rather than null.
    if (isLocked()) {
      return deviceState.getDeviceSettings().getHosts();
    } else {
      return new ArrayList<String>();
    }
  }

  @Override
  public String getToken() {
    return deviceState.getDeviceSettings().getToken();
  }

  @Override
  public boolean isRegistered() {
    return deviceState.getDeviceSettings().isRegistered();
  }

  @Override
  public boolean isLocked() {
    return deviceState.getDeviceSettings().isLocked();
  }
}
