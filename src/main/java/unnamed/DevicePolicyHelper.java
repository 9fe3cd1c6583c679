/*
 * Static checks that decide whether camera, location, phone-number and storage access are allowed,
 * plus the factory that builds the PermissionPolicyManager2 answering them. Each is...Allowed
 * check first requires DeviceOwnerUtils.isManagedDevice(), and only then asks the policy manager
 * it is given.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.os.Build;

import com.zalrenex.maas360.android.control.ControlApplication;

public class DevicePolicyHelper {

  /**
   * With a managed device type the manager gets a null admin component and wraps the system
   * device_policy service directly. Otherwise it takes both the component and the wrapper from
   * AEPolicyEnforcementHelper.
   */
  public static PermissionPolicyManager2 createPolicyService() {
    ControlApplication instance = ControlApplication.getInstance();
    if (ControlUtils.hasManagedDeviceType()) {
      return new PermissionPolicyManager2(instance, null,
              new DevicePolicyWrapper((DevicePolicyManager) instance.getSystemService("device_policy")));
    }
    AEPolicyEnforcementHelper aEPolicyEnforcementHelper = AEPolicyEnforcementHelper.getInstance();
    return new PermissionPolicyManager2(instance, aEPolicyEnforcementHelper.getComponentName(),
            aEPolicyEnforcementHelper.getDevicePolicyWrapper());
  }

  public static boolean isBluetoothConnectGranted() {
    // BLUETOOTH_CONNECT is checked only from API 31 on; older releases report true without any
    // check.
    if (Build.VERSION.SDK_INT >= 31) {
      return PermissionHelper.checkPermissionGranted(ControlApplication.getInstance(),
              "android.permission.BLUETOOTH_CONNECT");
    }
    return true;
  }

  public static boolean isCameraAllowed(PermissionPolicyManager2 policyManager2) {
    if (!DeviceOwnerUtils.isManagedDevice()) {
      return false;
    }
    return policyManager2.isCameraGranted();
  }

  public static boolean isLocationAllowed(PermissionPolicyManager2 policyManager2) {
    if (!DeviceOwnerUtils.isManagedDevice()) {
      return false;
    }
    return policyManager2.isLocationGranted();
  }

  public static boolean isPhoneNumbersAllowed(String str, PermissionPolicyManager2 policyManager2) {
    if (!DeviceOwnerUtils.isManagedDevice()) {
      return false;
    }
    return policyManager2.isPhoneNumbersGranted(str);
  }

  public static boolean isExternalStorageWriteBlocked(Context context, PermissionPolicyManager2 policyManager2) {
    // Blocked when policy does not allow storage or when the write permission's rationale was not
    // shown. For example, an unmanaged device is always blocked because isStorageAllowed returns
    // false for it.
    return !isStorageAllowed(policyManager2) || !PermissionHelper.wasRationaleShown(context, "android.permission.WRITE_EXTERNAL_STORAGE"
    );
  }

  public static boolean isStorageAllowed(PermissionPolicyManager2 policyManager2) {
    if (!DeviceOwnerUtils.isManagedDevice()) {
      return false;
    }
    return policyManager2.isStorageGranted();
  }
}
