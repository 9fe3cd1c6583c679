/*
 * Runs firewall enforcement as one policy check. evaluate starts a FirewallPolicyEnforcer only
 * when a policy is present and the device reports the SAMSUNG OEM type with flag D, or with both
 * flags A and B. It returns null in every case instead of a list.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Firewall Policy evaluator
 */
public class FirewallPolicyEvaluator extends PasswordCheckBase {
    private static final String logTag = "ab2";

    private final AppContext config;
    private final FirewallPolicy3 firewallPolicy;
    private final DeviceInfo policyStore;

    public FirewallPolicyEvaluator(FirewallPolicy3 firewallPolicy, DeviceInfo policyStore) {
        super(logTag);
        // The AppContext singleton is captured once at construction and handed to each enforcer.
        config = AppContext.getInstance();
        this.policyStore = policyStore;
        this.firewallPolicy = firewallPolicy;
    }

    /**
     * Determines whether SAMSUNG firewall can be applied
     */
    private boolean isSamsungFirewallEnabled() {
        return (policyStore.isFlagA() && policyStore.isFlagB()
                && DeviceInfo.OemType.SAMSUNG.equals(policyStore.getOemType()));
    }

    /**
     * Alternative check whether SAMSUNG firewall can be applied
     */
    private boolean isSamsungKnoxEnabled() {
        return policyStore.isFlagD() && DeviceInfo.OemType.SAMSUNG.equals(policyStore.getOemType());
    }

    /**
     * Evaluate Firewall Policy
     */
    @Override
    ArrayList<OocParamModel> evaluate() {
        if (firewallPolicy != null) {
            // Either check is enough; with a null policy neither is evaluated.
            if (isSamsungKnoxEnabled() || isSamsungFirewallEnabled()) {
                FileLogger.logInfoMessages(logTag, "Evaluating Firewall policy");
                // Flag C is passed through to the enforcer, which does the actual firewall work.
                FirewallPolicyEnforcer firewallEnforcer = new FirewallPolicyEnforcer(config, firewallPolicy, policyStore.isFlagC());
                firewallEnforcer.evaluateFirewall();
            }
        }
        return null;
    }
}
