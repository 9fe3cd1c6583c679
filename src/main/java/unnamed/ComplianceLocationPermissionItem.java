/*
 * Compliance item named ComplianceAMAPILocationPermissionItem that reports an out-of-compliance
 * entry when the policy enables location but the app lacks location permission. buildOocParamModel
 * reads the policy config from the app component. Only in that case does it build an OocParamModel
 * with a red close button, the ALLOW_LOCATION_PERMISSION action and localized texts. Otherwise it
 * returns null, and a null config also leads to null.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

public class ComplianceLocationPermissionItem extends OocComplianceItem{

    public ComplianceLocationPermissionItem(ControlApplication controlApplication, AppComponent appComponent) {
        super(controlApplication, appComponent);
    }

    @Override
    public String getName() {
        return "ComplianceAMAPILocationPermissionItem";
    }

    @Override
    protected OocParamModel buildOocParamModel(ComplianceEvent complianceEvent) {
        ConfigItem config = getAppComponent().getPolicyStore().getConfig();
        if (config != null && config.getLocation().isEnabled() && !DeviceUtils.isLocationPermissionGranted(getAndroidContext())) {
            String displayText = getAndroidContext().getString(StringResources.enable_location_permission);
            // The button label reuses the same string resource as the display text.
            String actionButtonText = getAndroidContext().getString(StringResources.enable_location_permission);
            String description = getAndroidContext().getString(StringResources.location_permission_ooc_description);
            return OocParamModel.create(OocParamModel.ButtonType.CLOSE_RED_ICON,
                            "ALLOW_LOCATION_PERMISSION",
                            OocParamModel.LaunchType.THREAD_AND_ACTIVITY,
                            displayText,
                            description, actionButtonText );
        }

        return null;
    }
}
