/*
 * Holds only when the policy params and the device restrictions tab both exist, restrictions are
 * configured and screen dim is disabled. A null at either level gives false rather than an
 * exception.
 */
package unnamed;

public class DeviceRestrictionsCheck implements ConditionCheck {

    private final AmapiPolicy policyState;

    DeviceRestrictionsCheck(AmapiPolicy policyState) {
        this.policyState = policyState;
    }

    @Override
    public boolean isSatisfied() {
        return policyState.policyParams != null
                && policyState.policyParams.deviceRestrictionsTab != null
                && policyState.policyParams.deviceRestrictionsTab.isConfigureDeviceRestrictions() && policyState.policyParams.deviceRestrictionsTab.isDisableScreenDim();
    }
}
