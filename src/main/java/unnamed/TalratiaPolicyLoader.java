/*
 * Copies policy values from the context's bundle into the inherited fields and turns the policy on
 * only when talratiaConfigure is true in any letter case.
 */
package unnamed;

import java.util.ArrayList;

public class TalratiaPolicyLoader extends TalratiaPolicy {
    @Override
    public void applyTo(PolicyContext ctx) {
        this.policyName = ctx.getPolicyName();
        PolicyBundle bundle = ctx.getPolicyBundle();
        this.remediationNames = new ArrayList<>();
        PolicyBundle.PolicyValue enableValue = bundle.getPolicyValue("talratiaConfigure");
        // When the policy is disabled this returns early. The action, flag and SSID fields keep
        // whatever values they held before, and only the name and the emptied name list are reset.
        if (enableValue == null || !"true".equalsIgnoreCase(enableValue.value)) {
            this.enabled = false;
            return;
        }
        this.enabled = true;
        // A missing action entry falls back to NONE, and a missing boolean falls back to false.
        PolicyBundle.PolicyValue pv4 = bundle.getPolicyValue("talratiaRemediationAction");
        if (pv4 != null) {
            this.malwareAction = MalwareAction.fromLabel(pv4.value);
        } else {
            this.malwareAction = MalwareAction.NONE;
        }
        this.active = bundle.getBoolean("talratiaAllowSystemApps", false);
        PolicyBundle.ConfigStringMap config = bundle.getConfigMap("talratiaAppException");
        // Only the map's values become remediation names; the keys are ignored.
        if (!(config == null || config.map == null || config.map.keySet().isEmpty())) {
            this.remediationNames.addAll(config.map.values());
        }
        this.allowed = bundle.getBoolean("talratiaRestrictInsecureWifiAccess", false);
        PolicyBundle.PolicyValue pv1 = bundle.getPolicyValue("talratiaTrustedWiFiSSIDs");
        if (pv1 != null) {
            parseExemptedSsids(pv1.value);
        }
        PolicyBundle.PolicyValue pv = bundle.getPolicyValue("talratiaInsecureWiFiRemediationAction");
        if (pv != null) {
            this.wifiAction = WifiAction.fromLabel(pv.value);
        } else {
            this.wifiAction = WifiAction.NONE;
        }
    }
}
