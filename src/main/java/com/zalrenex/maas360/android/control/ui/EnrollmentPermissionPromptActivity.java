/*
 * Leads the user through the runtime permissions that enrollment needs, then through usage access,
 * and continues enrollment once both are in place. Every resume re-runs the check, so coming back
 * from a system dialog or the settings screen re-evaluates the state. The callback re-runs the
 * check after a grant, asks again for the whole enrollment list when a rationale is due, and
 * finishes the screen on denial. usageAccessPrompted lets the settings screen open only once per
 * creation; if access is still missing on the next check, the activity just finishes.
 */
package com.zalrenex.maas360.android.control.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.services.impl.PermissionUtils;
import com.zalrenex.maas360.android.permission.support.PermissionListener;
import com.zalrenex.maas360.android.permission.support.PermissionListenerAdapter;
import com.zalrenex.maas360.android.permission.support.PermissionRequester;

import java.util.List;

import unnamed.AppLogger;
import unnamed.R;
import unnamed.UsageAccessChecker;

/**
 * This activity prompts the user to grant permissions for enrollment
 *
 */
public class EnrollmentPermissionPromptActivity extends BaseActivity {
    private static final String TAG = EnrollmentPermissionPromptActivity.class.getSimpleName();

    private PermissionCallback permissionCallback;

    private boolean usageAccessPrompted = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        usageAccessPrompted = false;
        permissionCallback = new PermissionCallback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkPermissions(this, 1, permissionCallback);
    }

    public void checkPermissions(Activity activity, int reqCode, PermissionListener callback) {
        try {
            // Usage access is looked at only when checkAndRequestPermissions returns true.
            // Exceptions are logged and leave the screen open.
            if (PermissionUtils.checkAndRequestPermissions(activity, reqCode, callback)) {
                promptUsageAccess(activity);
            }
        } catch (Exception e) {
            AppLogger.error(TAG, e, "Exception while checking permissions");
        }
    }

    public void promptUsageAccess(Activity activity) {
        try {
            ControlApplication controlApp = ControlApplication.getInstance();

            // Below Lollipop usage access is not checked at all, and enrollment continues straight
            // away.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ||  UsageAccessChecker.hasUsageAccess(controlApp)) {
                AppLogger.debug(TAG, "Usage Access permission available");
                PermissionUtils.continueEnrollment(activity);
                activity.finish();
                return;
            }

            // A second miss after settings were already opened ends the screen without continuing
            // enrollment.
            if (usageAccessPrompted) {
                AppLogger.debug(TAG, "Usage Access already prompted returning");
                this.finish();
            } else {
                showUsageAccessHelpToast(controlApp);
                AppLogger.debug(TAG, "Usage Access need to be prompted");
                activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
                usageAccessPrompted = true;
            }
        } catch (Exception e) {
            AppLogger.error(TAG, e, "Exception while checking Usage Access");
        }
    }

    private static void showUsageAccessHelpToast(ControlApplication controlApp) {
        String appName = controlApp.getString(R.string.app_name);
        String msg = controlApp.getString(R.string.usage_access_help_toast, appName);
        Toast.makeText(controlApp, msg, Toast.LENGTH_SHORT).show();
    }

    private class PermissionCallback extends PermissionListenerAdapter {

        @Override
        public void onPermissionGranted(Context ctx) {
            // Permission granted
            AppLogger.debug(TAG, "Permission granted for enrollment");
            checkPermissions(EnrollmentPermissionPromptActivity.this, 1, permissionCallback);
        }

        @Override
        public void onShowPermissionRationale(Context ctx, String permission, boolean isCustomizedPermissionDialog) {
            // Asks again for the full enrollment permission list, not only the permission passed
            // in.
            List<String> deniedPermissions = PermissionUtils.getEnrollmentPermissions();
            String[] deniedPermissionsArray = new String[deniedPermissions.size()];
            deniedPermissions.toArray(deniedPermissionsArray);

            PermissionRequester.requestPermissions((Activity)ctx, deniedPermissionsArray,
                1);
        }

        @Override
        public void onPermissionDenied(Context ctx, boolean isCustomizedPermissionDialog) {
            // Permission denied
            AppLogger.debug(TAG, "Permissions denied during enrollment");
            // The screen finishes before the denied permissions are passed on for handling.
            finish();

            List<String> deniedPermissions = PermissionUtils.getEnrollmentPermissions();
            String[] deniedPermissionsArray = new String[deniedPermissions.size()];
            deniedPermissions.toArray(deniedPermissionsArray);

            PermissionRequester.handleDeniedPermissions(deniedPermissionsArray, ctx, true);
        }
    }

}
