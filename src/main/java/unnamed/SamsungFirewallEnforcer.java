/*
 * Policy that enforces the firewall on initialize. It acts only when a firewall policy service was
 * found and the device has the OEM type that both helpers test, with device admin enabled or while
 * managed and provisioned. The work goes to FirewallPolicyEnforcer, together with the
 * enforcement-enabled flag.
 */
package unnamed;

public class SamsungFirewallEnforcer extends BasePolicy {
    private static final String TAG = "za2";
    private final AppContext policyStore = AppContext.getInstance();
    private final FirewallPolicy3 policyManager = ServiceLocator.getFirewallPolicy();

    public SamsungFirewallEnforcer(PolicyRegistry policyRegistry, DeviceInfo deviceInfo) {
        super(policyRegistry, deviceInfo);
    }

    private boolean isSamsungManaged() {
        return deviceInfo.isManaged() && deviceInfo.isProvisioned() && DeviceInfo.OemType.SAMSUNG.equals(deviceInfo.getOemType());
    }

    private boolean isSamsungAdminEnabled() {
        return deviceInfo.isAdminEnabled() && DeviceInfo.OemType.SAMSUNG.equals(deviceInfo.getOemType());
    }

    @Override
    public void initialize() {
        if (this.policyManager != null && (isSamsungAdminEnabled() || isSamsungManaged())) {
            FileLogger.logInfoMessages(TAG, "Enforcing Firewall policy");
            new FirewallPolicyEnforcer(this.policyStore, this.policyManager, this.deviceInfo.isEnforcementEnabled()).enforceFirewall();
        }
    }
}
