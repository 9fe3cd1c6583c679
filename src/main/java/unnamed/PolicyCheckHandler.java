/*
 * Compliance rule that applies only in MDM mode with the settings flag enabled. It judges
 * compliance from wipe and compliance state, and a policy refresh refreshes the application's
 * feature flags.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

public class PolicyCheckHandler extends PolicyRuleBase implements AccountConfig.ComplianceListener {

    @Override
    public boolean isSupported() {
        if(ControlUtils.isMdmMode()){
            return AppComponent.getInstance().getSettings().isEnabled();
        }
        return false;
    }

    @Override
    public boolean isCompliant() {
        com.zalrenex.maas360.android.control.ControlApplication controlApplication = com.zalrenex.maas360.android.control.ControlApplication.getInstance();
        boolean hasSelectiveWipeReason = controlApplication.hasSelectiveWipeReason();
        boolean isWipeInProgress = controlApplication.getTaskRunner().isWipeInProgress();
        boolean isComplaint = AppComponent.getInstance().getComplianceProvider().getComplianceState() == ComplianceState.NON_COMPLIANT;
        // Compliant only when no wipe is running, no selective wipe reason is set, and the
        // provider does not report NON_COMPLIANT. isComplaint holds true in that non-compliant
        // case.
        return !isWipeInProgress && !hasSelectiveWipeReason && !isComplaint;
    }

    @Override
    public void refreshPolicies() {
        com.zalrenex.maas360.android.control.ControlApplication controlApplication = com.zalrenex.maas360.android.control.ControlApplication.getInstance();
        FeatureFlags featureFlags = controlApplication.getFeatureFlags();
        featureFlags.refresh();
    }
}
