/*
 * Turns the device's policy settings into Android user restrictions, choosing a set by management
 * mode and reporting each outcome to the inherited store. initialize picks the first matching
 * mode, and the apply methods then call setRestriction, setRestrictionViaManager or the device
 * policy wrapper directly; a true setting clears a DISALLOW_ restriction and false adds it.
 * Several steps write the same restrictions, notably DISALLOW_DEBUGGING_FEATURES and
 * DISALLOW_INSTALL_UNKNOWN_SOURCES, so call order decides their final state. Most failures are
 * caught per step and logged, so later steps still run.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.os.UserManager;

/**
 * Applies the AE device security policy restrictions.
 *
 */
public class AeSecurityPolicy extends BasePolicy
{
	private static final String TAG = "a46";

	/**
	 * Supplies the device policy wrapper and the admin component that every restriction call
	 * needs.
	 */
	private final AEPolicyEnforcementHelper admin;
	/**
	 * Read once at construction; when it is null, initialize only logs and applies nothing.
	 */
	private final PolicySettings settings;

	public AeSecurityPolicy(PolicyRegistry policyContext, DeviceInfo deviceInfo, AEPolicyEnforcementHelper admin) {
		super(policyContext, deviceInfo);
		this.admin = admin;
		this.settings = AppServices.getPolicySettings();
	}

	@Override
	public void initialize() {
		// Modes are tested in this order, so a device reporting both corporate-owned work profile
		// and work profile gets the partial set. A device that matches no mode gets no
		// restrictions.
		if (settings != null) {
			if(this.deviceInfo.isFullyManaged())
				applyFullRestrictions();
			else if(this.deviceInfo.isCorporateOwnedWorkProfile())
				applyPartialRestrictions();
			else if(this.deviceInfo.isWorkProfile())
				applyCommonRestrictions();
		}
		else
			Logger2.logInfoMessages(TAG, "AE Security policy is null");
	}

	/**
	 * Fully managed devices get the install and debugging group, the Samsung-only extras and the
	 * device security group, whose restrictions are set on the admin's own user.
	 */
	private void applyFullRestrictions() {
		applyInstallAndDebugging();
		applyMiscSamsung();
		applyDeviceSecurity();
	}

	/**
	 * Corporate-owned work profiles get the common set, plus media mounting and USB file transfer,
	 * which go through the parent profile instance.
	 */
	private void applyPartialRestrictions() {
		applyCommonRestrictions();
		applyPhysicalMedia();
		applyUsbFileTransfer();
	}

	private void applyCommonRestrictions() {
		applyInstallAndDebugging();
		applyDeviceWideUnknownSources();
	}


	/**
	 * Each Samsung setter's return value decides the outcome: on true the setting is reported as
	 * applied, and on false its key is removed from the store.
	 */
	private void applyMiscSamsung() {
		if(deviceInfo.getOemType().equals(DeviceInfo.OemType.SAMSUNG)) {
			RestrictionsApi samsungRestrictions = new RestrictionsApi();

			if(samsungRestrictions.setNotifications(settings.isNotificationsAllowed()))
				store.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_DEVICE_SECURITY,
						"workAllowNotifications", settings.isNotificationsAllowed(), PolicyEnforcer.ApplyResult.APPLIED);
			else
				store.removePolicy("workAllowNotifications");

			if(samsungRestrictions.setWidgets(settings.isWidgetsAllowed()))
				store.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_DEVICE_SECURITY,
						"workAllowWidgets", settings.isWidgetsAllowed(), PolicyEnforcer.ApplyResult.APPLIED);
			else
				store.removePolicy("workAllowWidgets");

			if(samsungRestrictions.setStopSystemApps(settings.isStopSystemAppsAllowed()))
				store.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_DEVICE_SECURITY,
						"workAllowStopSystemSignedApps", settings.isStopSystemAppsAllowed(), PolicyEnforcer.ApplyResult.APPLIED);
			else
				store.removePolicy("workAllowStopSystemSignedApps");
		}
	}

	/**
	 * Order matters because three of these steps write DISALLOW_DEBUGGING_FEATURES and the last
	 * write wins. With USB debugging and non-Play installs allowed but installs disallowed,
	 * applyUsbDebugging clears it, the non-Play step clears it again, and
	 * applyAllowInstallationOfApps adds it back, which leaves debugging blocked.
	 */
	private void applyInstallAndDebugging() {
		applyUsbDebugging();
		applyAllowInstallationOfNonPlaystoreApps();
		applyAllowInstallationOfApps();
		applyUninstallation();
		applyAppsControl();
	}

	private void applyPhysicalMedia() {
		setRestrictionViaManager(settings.isMountMediaAllowed(), UserManager.DISALLOW_MOUNT_PHYSICAL_MEDIA);
		store.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_DEVICE_SECURITY,
				"workAllowMountingPhysicalMedia", settings.isMountMediaAllowed(), PolicyEnforcer.ApplyResult.APPLIED);
	}

	private void applyUsbFileTransfer() {
		setRestrictionViaManager(settings.isUsbFileTransferAllowed(), UserManager.DISALLOW_USB_FILE_TRANSFER);
		store.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_DEVICE_SECURITY,
				"workAllowUSBFileTransfer", settings.isUsbFileTransferAllowed(), PolicyEnforcer.ApplyResult.APPLIED);
	}

	private void applyDeviceSecurity() {
		applyVerifyBeforeInstall();
		setRestriction(settings.isCreateWindowAllowed(), UserManager.DISALLOW_CREATE_WINDOWS);
		store.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_DEVICE_SECURITY,
				"workAllowCreateWindow", settings.isCreateWindowAllowed(), PolicyEnforcer.ApplyResult.APPLIED);

		// Unlike the partial set, these two go to the admin's own user through setRestriction, not
		// to the parent profile.
		setRestriction(settings.isMountMediaAllowed(), UserManager.DISALLOW_MOUNT_PHYSICAL_MEDIA);
		store.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_DEVICE_SECURITY,
				"workAllowMountingPhysicalMedia",
				settings.isMountMediaAllowed(), PolicyEnforcer.ApplyResult.APPLIED);

		setRestriction(settings.isUsbFileTransferAllowed(), UserManager.DISALLOW_USB_FILE_TRANSFER);
		store.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_DEVICE_SECURITY,
				"workAllowUSBFileTransfer",
				settings.isUsbFileTransferAllowed(), PolicyEnforcer.ApplyResult.APPLIED);

	}

	private void applyAppsControl() {
		setRestriction(settings.isAppsControlAllowed(), UserManager.DISALLOW_APPS_CONTROL);
		store.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_DEVICE_SECURITY,
				"workAllowAppsControl",
				settings.isAppsControlAllowed(), PolicyEnforcer.ApplyResult.APPLIED);
	}

	/**
	 * When installs are disallowed, this blocks installs, unknown sources and debugging together.
	 * When they are allowed, it clears only DISALLOW_INSTALL_APPS; if non-Play installs are also
	 * allowed, it may clear unknown sources and, with USB debugging allowed, debugging. Otherwise
	 * those restrictions stay as earlier steps left them.
	 */
	private void applyAllowInstallationOfApps() {
		try {
			if (!settings.isInstallAllowed()) {
				admin.getDevicePolicyWrapper().addUserRestriction(admin.getComponentName(), UserManager.DISALLOW_INSTALL_APPS);
				admin.getDevicePolicyWrapper().addUserRestriction(admin.getComponentName(), UserManager.DISALLOW_INSTALL_UNKNOWN_SOURCES);
				admin.getDevicePolicyWrapper().addUserRestriction(admin.getComponentName(), UserManager.DISALLOW_DEBUGGING_FEATURES);
			} else {
				admin.getDevicePolicyWrapper().clearUserRestriction(admin.getComponentName(), UserManager.DISALLOW_INSTALL_APPS);
				if (settings.isInstallNonPlaystoreAllowed()) {
					// setRestriction(true, ...) removes DISALLOW_INSTALL_UNKNOWN_SOURCES, so this
					// check decides whether the restriction is lifted.
					if(canRestrictUnknownSources())
						setRestriction(true, UserManager.DISALLOW_INSTALL_UNKNOWN_SOURCES);
					if (settings.isUsbDebuggingAllowed()) {
						admin.getDevicePolicyWrapper().clearUserRestriction(admin.getComponentName(), UserManager.DISALLOW_DEBUGGING_FEATURES);
						store.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_DEVICE_SECURITY,
								"workAllowUSBDebugging", true, PolicyEnforcer.ApplyResult.APPLIED);
					}
				}
			}
            store.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_DEVICE_SECURITY,
                    "workAllowInstallationOfApps", settings.isInstallAllowed(), PolicyEnforcer.ApplyResult.APPLIED);
		} catch (Exception exception) {
			Logger2.logErrorWithDetails(TAG, exception, "Could not apply allow installation of apps policy");
		}
	}

	private void applyAllowInstallationOfNonPlaystoreApps() {

		try {
			if (!settings.isInstallNonPlaystoreAllowed()) {
				admin.getDevicePolicyWrapper().addUserRestriction(admin.getComponentName(), UserManager.DISALLOW_INSTALL_UNKNOWN_SOURCES);
				admin.getDevicePolicyWrapper().addUserRestriction(admin.getComponentName(), UserManager.DISALLOW_DEBUGGING_FEATURES);
			} else {
				if(canRestrictUnknownSources())
					setRestriction(true, UserManager.DISALLOW_INSTALL_UNKNOWN_SOURCES);
				if (settings.isUsbDebuggingAllowed()) {
					admin.getDevicePolicyWrapper().clearUserRestriction(admin.getComponentName(), UserManager.DISALLOW_DEBUGGING_FEATURES);
					store.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_DEVICE_SECURITY,
							"workAllowUSBDebugging", true, PolicyEnforcer.ApplyResult.APPLIED);
				}
			}
            store.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_DEVICE_SECURITY,
                    "workAllowInstallationOfNonGooglePlayApplications", settings.isInstallNonPlaystoreAllowed(), PolicyEnforcer.ApplyResult.APPLIED);
		} catch (Exception exception) {
			Logger2.logErrorWithDetails(TAG, exception, "Could not apply allow installation of non google play apps policy");
		}

	}

	/**
	 * True below Android P, on any device that is not a work profile, or when device-wide unknown
	 * sources is enabled. For example, an Android 11 work profile with that setting off gives
	 * false, so callers leave the profile's unknown-sources restriction untouched.
	 */
	private boolean canRestrictUnknownSources() {
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !deviceInfo.isWorkProfile() || settings.isDeviceWideUnknownSources();
	}
	/**
	 * Acts only on Android P and later; below that nothing is set or reported. With device-wide
	 * unknown sources off, the global block is set and DISALLOW_INSTALL_UNKNOWN_SOURCES is added.
	 * With it on, the block is lifted, and the per-profile restriction is cleared only if installs
	 * and non-Play installs are both allowed.
	 */
	private void applyDeviceWideUnknownSources() {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			if(!settings.isDeviceWideUnknownSources()) {
				setDeviceWideUnknownSourcesBlock(true);
				setRestriction(false, UserManager.DISALLOW_INSTALL_UNKNOWN_SOURCES);
			} else {
				setDeviceWideUnknownSourcesBlock(false);
				if(settings.isInstallAllowed() && settings.isInstallNonPlaystoreAllowed())
					setRestriction(true, UserManager.DISALLOW_INSTALL_UNKNOWN_SOURCES);
			}
            store.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_DEVICE_SECURITY,
                    "workAllowDeviceWideInstallUnknownSources", settings.isDeviceWideUnknownSources(), PolicyEnforcer.ApplyResult.APPLIED);
		}
	}

	/**
	 * On Q and later, block true must add DISALLOW_INSTALL_UNKNOWN_SOURCES_GLOBALLY, hence the
	 * negation, since setRestriction treats true as allow. The Play Store's app restrictions are
	 * then copied into a new Bundle so that existing keys survive. Only the one boolean key is
	 * overwritten before they are written back.
	 */
	private void setDeviceWideUnknownSourcesBlock(boolean block) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			setRestriction(!block, UserManager.DISALLOW_INSTALL_UNKNOWN_SOURCES_GLOBALLY);
		}

		Bundle restrictions = admin.getDevicePolicyWrapper().getAppRestrictions(admin.getComponentName(),
				"com.android.vending");
		Bundle targetRestriction = new Bundle(restrictions);

		targetRestriction.putBoolean("verify_apps:device_wide_unknown_source_block", block);
		admin.getDevicePolicyWrapper().setAppRestrictions(admin.getComponentName(),
				"com.android.vending", targetRestriction);
	}


	/**
	 * The restriction honours the temporary uninstall flag, but the report carries only the policy
	 * value. With the policy false and the flag set, uninstalls are allowed yet false is reported.
	 */
	private void applyUninstallation() {
		setRestriction(shouldAllowUninstall(), UserManager.DISALLOW_UNINSTALL_APPS);
		store.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_DEVICE_SECURITY,
				"workAllowUninstallationOfApps", settings.isUninstallAllowedPolicy(), PolicyEnforcer.ApplyResult.APPLIED);
	}

	private boolean shouldAllowUninstall() {
		return settings.isUninstallAllowedPolicy() ||
				DeviceStateHelper.getFlag("tempAllowPackageUnInstallation");
	}

	/**
	 * If debugging is disallowed, the restriction is added, false is reported and the method
	 * returns before removePolicy. If it is allowed, debugging is cleared only when non-Play
	 * installs are allowed too, the result is reported under the non-Google-Play key, and the USB
	 * debugging entry is removed; the later install steps may report it again.
	 */
	private void applyUsbDebugging() {
		try {
			if (!settings.isUsbDebuggingAllowed()) {
				admin.getDevicePolicyWrapper().addUserRestriction(admin.getComponentName(), UserManager.DISALLOW_DEBUGGING_FEATURES);
				store.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_DEVICE_SECURITY,
						"workAllowUSBDebugging", false, PolicyEnforcer.ApplyResult.APPLIED);
				return;
			} else {
				if (settings.isInstallNonPlaystoreAllowed()) {
					admin.getDevicePolicyWrapper().clearUserRestriction(admin.getComponentName(), UserManager.DISALLOW_DEBUGGING_FEATURES);
					store.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_DEVICE_SECURITY,
							"workAllowInstallationOfNonGooglePlayApplications", true, PolicyEnforcer.ApplyResult.APPLIED);
				} else {
					admin.getDevicePolicyWrapper().addUserRestriction(admin.getComponentName(), UserManager.DISALLOW_DEBUGGING_FEATURES);
					store.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_DEVICE_SECURITY,
							"workAllowInstallationOfNonGooglePlayApplications", false, PolicyEnforcer.ApplyResult.APPLIED);
				}
			}
			store.removePolicy("workAllowUSBDebugging");
		} catch (Exception exception) {
			Logger2.logErrorWithDetails(TAG, exception, "Could not apply allow usb debugging policy");
		}
	}

	/**
	 * ENSURE_VERIFY_APPS is a restriction that forces verification, so passing the negation adds
	 * it when isUninstallAllowed() is true and clears it when false. The change is skipped when
	 * canRestrictUnknownSources is false, but the report is still written.
	 */
	private void applyVerifyBeforeInstall() {
		if(canRestrictUnknownSources())
			setRestriction(!settings.isUninstallAllowed(), UserManager.ENSURE_VERIFY_APPS);
		store.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_DEVICE_SECURITY,
				"workAllowAppVerificationBeforeInstall", settings.isUninstallAllowed(), PolicyEnforcer.ApplyResult.APPLIED);
	}

	// Applies the restriction through the parent profile instance.
	private void setRestrictionViaManager(boolean state, String restriction) {
		try {
			// Restrictions set on the parent instance apply to the parent user of a work profile
			// rather than to the profile itself.
			DevicePolicyManagerWrapper policyManagerBase = admin.getDevicePolicyWrapper().getParentProfileInstance(admin.getComponentName());
			// True means allowed, so the restriction is cleared; false adds it.
			if (state) {
				policyManagerBase.clearUserRestriction(admin.getComponentName(), restriction);
            }
			else {
				policyManagerBase.addUserRestriction(admin.getComponentName(), restriction);
            }
		} catch (Exception exception) {
			Logger2.logErrorWithDetails(TAG, exception, "Unable to configure restriction : " + restriction);
		}
	}

	/**
	 * Sets a restriction on the admin's own user: true clears it and false adds it. Exceptions are
	 * logged and not rethrown, and nothing is returned, so callers report APPLIED whether or not
	 * the call took effect.
	 */
	public void setRestriction(boolean state, String restriction) {
		try {
			if (state)
				admin.getDevicePolicyWrapper().clearUserRestriction(admin.getComponentName(), restriction);
			else
				admin.getDevicePolicyWrapper().addUserRestriction(admin.getComponentName(), restriction);
		} catch (Exception exception) {
			Logger2.logErrorWithDetails(TAG, exception, "Unable to configure restriction : " + restriction);
		}
	}

}
