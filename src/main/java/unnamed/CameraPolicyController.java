/*
 * Applies restriction policies and then controls camera use on the parent profile through the
 * device policy wrapper, reporting each camera change it makes.
 */
package unnamed;

import android.content.ComponentName;

public class CameraPolicyController extends ProfileRestrictionsHandler {


	public CameraPolicyController(ComponentName admin, DevicePolicyManagerWrapper devicePolicyManager) {
		super(admin, devicePolicyManager);
	}

	/**
	 * Clears all restrictions, then sets the parent profile camera to not disabled, writing only
	 * if it is currently disabled.
	 */
	public void disableCamera() {
		clearAllRestrictions();

		DevicePolicyManagerWrapper dpm = policyManager.getParentProfileInstance(adminComponent);

		if (dpm.getCameraDisabled(adminComponent)) {
			dpm.setCameraDisabled(adminComponent, false);
		}
	}

	public void applyRestriction(RestrictionPolicy2 restrictionPolicy) {
		apply(restrictionPolicy);
		applyCameraPolicy(restrictionPolicy);
	}

	public void applyCameraPolicy(RestrictionPolicy2 restrictionPolicy) {
		DevicePolicyManagerWrapper dpm = policyManager.getParentProfileInstance(adminComponent);
		// Writes only when the current state contradicts the policy. For example, allowed true
		// with disabled true leads to setCameraDisabled(false) and a report.
		if (restrictionPolicy.isAllowCameraPersonal() == dpm.getCameraDisabled(adminComponent)) {
			boolean success = dpm.setCameraDisabled(adminComponent, !restrictionPolicy.isAllowCameraPersonal());

			statusReporter.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_RESTRICTIONS,
					"ewpWorkAllowCameraPersonal", restrictionPolicy.isAllowCameraPersonal(), success ? PolicyEnforcer.ApplyResult.APPLIED : PolicyEnforcer.ApplyResult.FAILED);
		}
	}
}
