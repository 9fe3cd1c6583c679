/*
 * A screen whose feature check defers to compliance settings while the policy info is disabled.
 */
package unnamed;

public class FeatureGateScreen extends BaseScreen implements UiContracts.ActionListener {

    @Override
    public boolean isFeatureEnabled() {
        // If policy info is enabled, or no compliance settings exist, the base class decides.
        if (!AppComponent.getApplication().getFactory().getPolicyInfo().isEnabled()) {
            ComplianceSettings complianceSettings = ComplianceProvider.getCurrent();
            if (complianceSettings != null) {
                return complianceSettings.isEnabled();
            }
        }
        return super.isFeatureEnabled();
    }


}
