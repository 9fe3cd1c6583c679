/*
 * Builds the list of warning models shown to the user for missing permissions and setup steps.
 * collectWarnings runs each check in a fixed order: the optional hook, usage access (only when a
 * settings flag asks for it), phone state, then the migration tracker. It keeps only non-null
 * results, and each check returns null when nothing is missing. addDeviceAdminWarning is a
 * separate step that callers run with their own list and compliance settings.
 */
package unnamed;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.daToPOMigration.DaToPoMigrationManager;

import java.util.ArrayList;
import java.util.List;

public class PermissionWarningCollector {
    private static final String TAG = "d65";

    /**
     * Taken from the application singleton when the collector is constructed, and used by the
     * checks below.
     */
    protected ControlApplication controlApplication = ControlApplication.getInstance();


    protected OocParamModel phoneStatePermissionWarning() {
        // Warns only when READ_PHONE_STATE is not granted and the session manager reports TEM
        // enabled; the title is also passed as the last create argument.
        if (!PermissionHelper.checkPermissionGranted(controlApplication, Manifest.permission.READ_PHONE_STATE) &&
                controlApplication.getSessionManager().isTemEnabled()) {
            String title = controlApplication.getString(R.string.enable_phone_permission);
            String msg = controlApplication.getString(R.string.enable_phone_permission_desc);
            return OocParamModel.create(OocParamModel.ButtonType.CLOSE_RED_ICON, "TEM_PHONE_PERMISSION",
                    OocParamModel.LaunchType.ACTIVITY, title, msg, title);
        }

        return null;
    }

    protected OocParamModel optionalWarning() {
        // Returns null here, so collectWarnings adds nothing for it unless a subclass overrides
        // this method.
        return null;
    }

    protected OocParamModel usageAccessWarning() {
        // Returns null once usage access is granted, so the caller's null check drops it.
        if (!UsageAccessChecker.hasUsageAccess(controlApplication)) {
            Context context = ControlApplication.getInstance();
            String title = context.getString(R.string.enable_usage_permission);
            String msg = context.getString(R.string.usage_permission_description);
            return OocParamModel.create(OocParamModel.ButtonType.CLOSE_RED_ICON, "ENABLE_USAGE_ACCESS",
                    OocParamModel.LaunchType.THREAD_AND_ACTIVITY, title, msg, title);
        }

        return null;
    }

    protected List<OocParamModel> collectWarnings() {

        List<OocParamModel> params = new ArrayList<>();

        OocParamModel optional = optionalWarning();
        if (null != optional) {
            params.add(optional);
        }

        SettingsStore7 settings = controlApplication.getSettingsManager().getSettings();
        // Either flag triggers the check. tem_need_usage_permission is read at any SDK level, so
        // on API 30 with only that flag set, the usage warning is still evaluated.
        if (needsUsagePermission(settings) ||
                settings.getBoolean("tem_need_usage_permission", false)) {
            FileLogger.logInfoMessages(TAG, "need usage permission");
            OocParamModel usage = usageAccessWarning();
            if (null != usage) {
                params.add(usage);
            }
        }

        OocParamModel phoneStatePermission = phoneStatePermissionWarning();
        if (null != phoneStatePermission) {
            params.add(phoneStatePermission);
        }

        // The migration manager's tracker result goes last when it is non-null.
        OocParamModel migrationParams = DaToPoMigrationManager.getInstance().getResultsTracker();
        if (null != migrationParams) {
            params.add(migrationParams);
        }

        return params;
    }

    protected void addDeviceAdminWarning(List<OocParamModel> params, ComplianceSettings settings) {
        // Null settings add nothing and leave the registry untouched.
        if (null != settings) {
            ComponentName componentName = controlApplication.getNetworkInfo().getActiveComponent();
            ComponentRegistry whiteListing = controlApplication.getNetworkInfo();

            // Acts only when the component's allowed state differs from isBlockMail. Example:
            // block mail true with the component not allowed adds the prompt; block mail false
            // with the component allowed calls addComponent.
            if (whiteListing.isComponentAllowed(componentName) != settings.isBlockMail()) {
                if (settings.isBlockMail()) {
                    // The string resource is a format pattern filled with the app name; the
                    // message text passed to create is empty.
                    String str = String.format(controlApplication.getString(R.string.enable_maas360_utilities_text), ControlUtils.getAppName());
                    OocParamModel param = OocParamModel.create(OocParamModel.ButtonType.CLOSE_RED_ICON,
                            "ADD_WATCHDOG_DEVICE_MANAGER", OocParamModel.LaunchType.ACTIVITY, str, "",
                            str);

                    FileLogger.logInfoMessages(TAG, "OOC - Maas360 needs to be a device admin, prompting user.");
                    params.add(param);
                } else {
                    whiteListing.addComponent(componentName);
                }
            }
        }
    }

    protected boolean isDeviceStateAlert(int alertType) {
        // True only for alert types 3, 4 and 5; any other value, including 0 or negatives, gives
        // false.
        switch (alertType) {
            case 5:
            case 4:
            case 3:
                return true;
        }

        return false;
    }

    public boolean needsUsagePermission(SettingsStore7 settings) {
        // Both conditions must hold. Example: the flag set on API 28 gives true, and the same flag
        // on API 29 gives false.
        return settings.getBoolean("need_usage_permission", false)
                && Build.VERSION.SDK_INT < 29;
    }

}
