/*
 * Enrollment step that shows a screen asking the user to uninstall this app, then reacts to the
 * bundle the screen sends back. createResult builds the first screen's headline and sub-message.
 * getResult answers an uninstall request by opening the system uninstall prompt for this package,
 * and for either an uninstall or a back press it tells the same activity to finish.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.enrollment.view.EnrollmentUninstallPersonalAppActivity;

/**
 * Helps showing uninstall personal app activity.
 *
 */
public class UninstallPersonalAppActivityHelper extends EnrollmentStep {

    private static final String TAG = "d17";

    public UninstallPersonalAppActivityHelper(final ControlApplication application,
                                              final EnrollmentExecutor executor) {
        super(application, executor);
    }

    @Override
    public int getStepCode() {
        return 0;
    }

    @Override
    public int getDefaultCode() {
        return 0;
    }

    @Override
    public EnrollmentResult getResult(final Bundle data) {
        // A null bundle goes straight to the parent's handling.
        if (data == null) {
            return super.getResult(data);
        }

        if (data.containsKey("UNINSTALL")) {
            // Opens the system uninstall prompt for this app's own package; FLAG_ACTIVITY_NEW_TASK
            // is required because the activity is started from the application context rather than
            // from an activity.
            Intent uninstallIntent = new Intent(Intent.ACTION_DELETE);
            uninstallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            uninstallIntent.setData(Uri.parse("package:" + getApplication().getPackageName()));
            getApplication().startActivity(uninstallIntent);
            AppLogger.logInfoMessages(TAG, "Prompted user to uninstall application");
        }

        // Uninstall and back press both end with the activity told to finish, while a bundle with
        // neither key falls back to the parent.
        if (data.containsKey("UNINSTALL")
                || data.containsKey("BACK_PRESSED")) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("SHOULD_FINISH_ACTIVITY", true);
            return EnrollmentResult.uiRequired(
                    EnrollmentUiResult.launchOrUpdateActivityWithData(getApplication(),
                            EnrollmentUninstallPersonalAppActivity.class, bundle));
        }

        return super.getResult(data);
    }

    @Override
    public EnrollmentResult createResult() {
        AppLogger.logInfoMessages(TAG, "Showing uninstall personal app activity");
        // The bundle pairs a completion headline with an uninstall sub-message.
        Bundle bundle = new Bundle();
        bundle.putString("SHOW_MESSAGE",
                getApplication().getString(StringResourceIds.enrollment_setup_completed));
        String appName = getApplication().getString(StringResourceIds.app_name);

        String personalAppUninstallMessage;
        // The EWP template takes the app name three times and the other template takes it once, so
        // the format arguments must match each template's placeholders.
        if(EnrollmentModeUtils.isEwpMode()){
            personalAppUninstallMessage = String.format(
                    getApplication().getString(StringResourceIds.enrollment_afw_po_uninstall_app_message_ewp),
                    appName, appName, appName);
        } else {
            personalAppUninstallMessage = String.format(
                    getApplication().getString(StringResourceIds.enrollment_afw_po_uninstall_app_message),
                    appName);
        }

        bundle.putString("SHOW_SUB_MESSAGE", personalAppUninstallMessage);
        return EnrollmentResult.uiRequired(
                EnrollmentUiResult.launchOrUpdateActivityWithData(getApplication(),
                        EnrollmentUninstallPersonalAppActivity.class, bundle));
    }
}
