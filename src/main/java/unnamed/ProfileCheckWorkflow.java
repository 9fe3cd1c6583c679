/*
 * A permission-request step that applies only in MDM mode, shows the location settings rationale,
 * and counts as complete once DeviceUtils reports the profile as checked.
 */
package unnamed;

import android.content.Context;

public class ProfileCheckWorkflow extends BasePermissionRequest {
    @Override
    public boolean isApplicable() {
        return ControlUtils.isMdmMode();
    }

    @Override
    public SerializableState createWorkflow() {
        return PermissionRationales.getLocationSettingsRationale();
    }

    @Override
    public boolean isCompleted() {
        return DeviceUtils.isProfileChecked(context);
    }

    public ProfileCheckWorkflow(Context context) {
        super(context);
    }
}
