/*
 * Lazily creates one shared object that holds two things: the device admin component, fetched from
 * the InstanceHolder manager, and a wrapper around the system device policy service taken from the
 * application context. Callers reach both through getInstance, and the component can be fetched
 * again on demand.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

public class AEPolicyEnforcementHelper
{
  private static final String TAG = "m";
  private ComponentName componentName;
  private final DevicePolicyManagerWrapper devicePolicyWrapper;

  private static AEPolicyEnforcementHelper instance;

  /**
   * The component is looked up first, then the wrapper is built around the device policy service
   * from AppContext; both need the app context and manager available at first use.
   */
  private AEPolicyEnforcementHelper() {
    initComponentName();
    devicePolicyWrapper = new DevicePolicyManagerWrapper((DevicePolicyManager)AppContext.getContext().getSystemService(Context.DEVICE_POLICY_SERVICE));
  }

  public static AEPolicyEnforcementHelper getInstance() {
    // The second null check inside the class lock stops two threads that both passed the first
    // check from each building an instance.
    if (instance == null) {
      synchronized (AEPolicyEnforcementHelper.class) {
        if (instance == null) {
          instance = new AEPolicyEnforcementHelper();
        }

      }

    }
    return instance;
  }

  /**
   * Returns the device admin component name, initializing it if needed.
   *
   * @return the device admin component name
   */
  public ComponentName getComponentName() {
    // A null from an earlier lookup is not cached: every call that finds the field null runs the
    // lookup again.
    if (null == componentName) {
      initComponentName();
    }
    return componentName;
  }

  public DevicePolicyManagerWrapper getDevicePolicyWrapper() {
    return devicePolicyWrapper;
  }

  public void initComponentName() {
    FileLogger.logInfoMessages(TAG,
        "AEPolicyEnforcementHelper: Initializing Component Name");
    // This overwrites any earlier value on each call, so a public call forces a fresh lookup from
    // the manager.
    componentName = InstanceHolder.getInstance().getManager()
        .getDeviceAdminComponent();
  }
}
