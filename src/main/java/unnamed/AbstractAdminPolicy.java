/*
 * Base for admin policies. On construction it takes the admin component and the device policy
 * wrapper from the given helper, and it gives each instance its own new ConflictManager for
 * subclasses to use.
 */
package unnamed;

import android.content.ComponentName;

import com.zalrenex.maas360.android.control.policy.ConflictManager;

public abstract class AbstractAdminPolicy extends BaseComponent {

    protected ComponentName adminComponent;

    protected DevicePolicyManagerWrapper settings2;
    protected ConflictManager conflictManager;

    public AbstractAdminPolicy(PolicyRegistry policyRegistry, DeviceInfo deviceInfo, AEPolicyEnforcementHelper aeAdmin) {
        super(policyRegistry, deviceInfo);
        adminComponent = aeAdmin.getComponentName();
        settings2 = aeAdmin.getDevicePolicyWrapper();
        conflictManager = new ConflictManager();
    }

}
