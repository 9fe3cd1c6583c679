/*
 * Exposes a device policy wrapper, a permission policy manager and a component name together.
 */
package unnamed;

import android.content.ComponentName;

public interface ServiceHandle {
    DevicePolicyWrapper3 getDevicePolicyWrapper();

    PermissionPolicyManager2 getPermissionPolicyManager();

    ComponentName getComponentName();
}
