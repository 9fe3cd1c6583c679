/*
 * Supplies the compliance item named "ComplianceAMAPIKioskItem", whose parameter-model hook only
 * records an analytics event and returns no model.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

public class AmapiKioskComplianceItem extends OocComplianceItem {

    public AmapiKioskComplianceItem(ControlApplication controlApplication, AppComponent appComponent) {
        super(controlApplication, appComponent);
    }

    @Override
    public String getName() {
        return "ComplianceAMAPIKioskItem";
    }

    @Override
    protected OocParamModel buildOocParamModel(ComplianceEvent event) {
        if (KioskUtils.isKioskSupported()) {
            String type;
            // POLICY_CHANGED maps to "POLICY_CHANGE"; every other event, including null, maps to
            // "POLICY_EVALUATION".
            if (event == ComplianceEvent.POLICY_CHANGED) {
                type = "POLICY_CHANGE";
            } else {
                type = "POLICY_EVALUATION";
            }
            Analytics.trackEvent(type);
        }
        // Null comes back whether or not kiosk is supported.
        return null;
    }
}
