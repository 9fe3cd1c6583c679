/*
 * Both methods switch on the exact, case-sensitive policy name and fill a new ArrayList for each
 * call. Each enforcer gets the same policyConfig and deviceInfo. A name that no case matches, or a
 * null input, gives an empty list rather than null, so callers can always iterate over the result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the enforcers of one policy, by the policy's name: the work profile's enforcers for a
 * work profile device, the device admin's enforcers for an MDM device. A policy with no
 * enforcer gives an empty list.
 */
public final class PolicyRuleFactory {

    private PolicyRuleFactory() {
    }

    public static List<BaseComponent> getWorkProfileRules(String policyName, PolicyConfig2 policyConfig,
                                                          DeviceInfo deviceInfo) {
        List<BaseComponent> rules = new ArrayList<>();
        // Returns before the switch, because switching on a null String throws
        // NullPointerException.
        if (policyConfig == null || policyName == null) {
            return rules;
        }
        // Fetched before the switch whatever the name is, and the one instance is shared by all
        // four Android Work enforcers.
        AEPolicyEnforcementHelper admin = AEPolicyEnforcementHelper.getInstance();
        switch (policyName) {
            // The list keeps the order in which the enforcers are added here.
            case "Android Work Policy":
                rules.add(new AeSecurityPolicyHandler(policyConfig, deviceInfo, admin));
                rules.add(new RestrictionEnforcer(policyConfig, deviceInfo, admin));
                rules.add(new GoogleAccountRestrictions(policyConfig, deviceInfo, admin));
                rules.add(new EpoAppPolicy(policyConfig, deviceInfo, admin));
                break;
            case "Work Firewall Policy":
                // Uses the same enforcer class as the MDM Firewall Policy, but without the admin
                // helper.
                rules.add(new SamsungFirewallEnforcer(policyConfig, deviceInfo));
                break;
            default:
                break;
        }
        return rules;
    }

    public static List<BaseComponent> getMdmRules(String policyName, PolicyConfig2 policyConfig,
                                                  DeviceInfo deviceInfo) {
        List<BaseComponent> rules = new ArrayList<>();
        if (policyConfig == null || policyName == null) {
            return rules;
        }
        switch (policyName) {
            case "Security Policy":
                // The password enforcer comes before the general security enforcer in the list.
                rules.add(new PasswordPolicyEnforcer(policyConfig, deviceInfo));
                rules.add(new SecurityPolicyEnforcer(policyConfig, deviceInfo));
                break;
            case "Device Feature Policy":
                // A fresh ConnectivityPolicy is created for each call.
                rules.add(new DeviceFeaturePolicyEnforcer(policyConfig, deviceInfo, new ConnectivityPolicy()));
                break;
            case "Bluetooth Policy":
                rules.add(new BluetoothPolicyEnforcer(policyConfig, deviceInfo));
                break;
            case "Browser Policy":
                rules.add(new SamsungBrowserPolicy(policyConfig, deviceInfo));
                break;
            case "Firewall Policy":
                rules.add(new SamsungFirewallEnforcer(policyConfig, deviceInfo));
                break;
            default:
                break;
        }
        return rules;
    }
}
