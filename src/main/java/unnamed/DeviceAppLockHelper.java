package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

public class DeviceAppLockHelper {

    private static final String TAG = "m81";

    /**
     * Disable/Enable install/uninstall apps in the phone
     */
    private static void applyDeviceRestrictions(boolean apply) {
        // When apply is false, the two install alerts follow the "allow_app_installs" profile
        // value; when true, they are set regardless.
        boolean allow_app_install_restrictions = DeviceUtils2.getBooleanProfileValue("allow_app_installs");
        if(apply) {
            allow_app_install_restrictions = true;
        }

        EnrollmentController loginMgr = ControlApplication.getInstance().getLoginManager();
        loginMgr.setAlert(allow_app_install_restrictions, "no_install_unknown_sources");
        loginMgr.setAlert(allow_app_install_restrictions, "no_install_apps");
        // These three follow apply alone, with no profile override.
        loginMgr.setAlert(apply, "no_uninstall_apps");
        loginMgr.setAlert(apply, "no_modify_accounts");
        loginMgr.setAlert(apply, "no_control_apps");
    }

    /**
     * Locks apps and accounts on the device when admin is enabled.
     */
    public static void lockAppsAndAccounts() {
        // Does nothing, and logs nothing, unless device admin is enabled.
        if (ControlUtils.isAdminEnabled()) {
            Logger2.logInfo(TAG, "Locking apps/accounts on the device");
            applyDeviceRestrictions(false);
        }
    }

    /**
     * Unlocks apps and accounts on the device when admin is enabled.
     */
    public static void unlockAppsAndAccounts() {
        if (ControlUtils.isAdminEnabled()) {
            Logger2.logInfo(TAG, "Unlocking apps/accounts on the device");
            applyDeviceRestrictions(true);
        }
    }
}
