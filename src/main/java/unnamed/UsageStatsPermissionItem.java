/*
 * Builds a compliance prompt asking the user to grant usage access. buildOocParamModel returns
 * null, meaning no item, unless the device is in AMAPI mode and usage access is missing. Otherwise
 * the model uses a red close icon, the action key ENABLE_USAGE_ACCESS_AFW and thread-and-activity
 * display.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 *  This class contains logic of the out of compliance item for AMAPI mode
 */
public class UsageStatsPermissionItem extends OocComplianceItem {

    public UsageStatsPermissionItem(ControlApplication controlApplication, AppComponent appComponent) {
        super(controlApplication, appComponent);
    }

    @Override
    public String getName() {
        return "ComplianceAMAPIUsageStatsPermissionItem";
    }

    @Override
    protected OocParamModel buildOocParamModel(ComplianceEvent complianceEvent) {
        // Outside AMAPI mode, or once access is granted, no item is produced.
        if (!getControlApplication().getEnrollmentModeHelper().isAmapiMode() || UsageAccessChecker.hasUsageAccess(getControlApplication())) {
            return null;
        }
        //build OOC param model
        String title = getControlApplication().getString(StringResourceIds.enable_usage_permission);
        String description = getControlApplication().getString(StringResourceIds.usage_permission_description);;
        // The button reuses the title's string resource.
        String buttonText = getControlApplication().getString(StringResourceIds.enable_usage_permission);
                return OocParamModel.create(OocParamModel.IconType.CLOSE_RED_ICON, "ENABLE_USAGE_ACCESS_AFW", OocParamModel.DisplayMode.THREAD_AND_ACTIVITY, title, description,
                        buttonText);
    }
}
