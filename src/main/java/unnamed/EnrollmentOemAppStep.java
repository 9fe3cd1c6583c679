/*
 * Enrollment step that makes sure the vendor helper app from MultiOemController is present.
 * createResult enables the controller, then either shows an activation message when the installed
 * helper version suffices, or asks for the activation screen with a title, a message and a
 * CONTINUE flag. getResult handles the screen's replies: KEY_SUCCESS ends the step, CONTINUE
 * relaunches the screen with the helper package, and MULTI_OEM_APP_INSTALLED shows the activated
 * message.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.enrollment.view.EnrollmentMultiOemActivationActivity;

import java.util.List;

public class EnrollmentOemAppStep extends BaseExecutor {

    private static final String TAG = "yg4";

    /**
     * Shared instance from MultiOemController.getInstance(), read for vendor name, helper name,
     * package and version state.
     */
    MultiOemController oemAppConfig;

    public EnrollmentOemAppStep(ControlApplication application, EnrollmentExecutor enrollmentExecutor) {
        super(application, enrollmentExecutor);
        oemAppConfig = MultiOemController.getInstance();
    }
    
    private String getHelperAppTitle() {
        Object[] params = {oemAppConfig.getVendorName()};
        return getApplication().getString(StringResourceIds.enrollment_helper_app_title, params);
    }

    /**
     * The wording depends on whether a store activity resolves the helper package's details link.
     */
    private String getInstallMessage() {
        String oemAppName = oemAppConfig.getHelperAppName(); 
        if (isAppInMarket(oemAppConfig.getHelperPackage())) {
            return getApplication().getString(StringResourceIds.enrollment_install_oem_app, oemAppName);
        } else {
            return getApplication().getString(StringResourceIds.enrollment_install_oem_app_non_play, oemAppName); 
        }
    }

    /**
     * True if any activity resolves a market details intent for the package. An exception is
     * logged and also counts as true. Example: a device with no app handling market links gets an
     * empty list and returns false.
     */
    private boolean isAppInMarket(String packageName) {
        try {
            PackageManager pm = getApplication().getPackageManager();
            Intent intentMarket = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + packageName));
            List<ResolveInfo> infos = pm.queryIntentActivities(intentMarket, 0);
            if (null != infos && infos.size() > 0) {
                return true;
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return true;
        }
        return false;
    }

    private boolean isOemAppAvailable() {
        return isAppInMarket(oemAppConfig.getHelperPackage());
    }

    private void showActivatedMessage() {
        EnrollmentErrorHelper.showMessage(getApplication(), getNavigator(), getApplication()
                .getString(StringResourceIds.enrollment_activating_oem_app, oemAppConfig.getHelperAppName()), true);
        // Posts MULTI_OEM_APP_INSTALLED, addressed by AppMessageHandler's simple class name.
        ThreadMessenger.post("MULTI_OEM_APP_INSTALLED", AppMessageHandler.class.getSimpleName());
    }

    @Override
    public EnrollmentResult getResult(Bundle inputParams) {
        if (inputParams == null) {
            return super.getResult(inputParams);
        }

        // KEY_SUCCESS is checked first, so it wins over CONTINUE or MULTI_OEM_APP_INSTALLED in the
        // same bundle.
        if (inputParams.containsKey("KEY_SUCCESS")) {
            if (inputParams.getBoolean("KEY_SUCCESS")) {
                return EnrollmentResult.success();
            } else {
                // The error is reported with 2000, the same value getStepCode returns.
                getNavigator().reportError(EnrollmentError2.ERROR_MULTI_OEM_FAILED, 2000);
                return EnrollmentResult.failure();
            }
        } else if (inputParams.getBoolean("CONTINUE")) {
           
            final Bundle launchPlayStore = new Bundle();
            // The activation screen receives the helper package under LAUNCH_PLAY_STORE instead of
            // the header and message keys.
            launchPlayStore.putString("LAUNCH_PLAY_STORE", oemAppConfig.getHelperPackage());
            return EnrollmentResult.uiRequired(EnrollmentUiResult.launchOrUpdateActivityWithData(getApplication(),
                    EnrollmentMultiOemActivationActivity.class, launchPlayStore));
        } else if (inputParams.getBoolean("MULTI_OEM_APP_INSTALLED")) {
            // After showing the message this falls through to the base result rather than ending
            // the step here.
            showActivatedMessage();
        }
        return super.getResult(inputParams);
    }

    @Override
    public EnrollmentResult createResult() {
        
        // Enabled before the version check, so both branches run with the controller enabled.
        oemAppConfig.setEnabled(true);

        if (oemAppConfig.isHelperVersionSufficient()) {
            FileLogger.logInfoMessages(TAG, "Oem Helper App Already Installed. No need to prompt");
            showActivatedMessage();
            // The step is left waiting rather than completed.
            return EnrollmentResult.waitingCallback();
        } else {
            final Bundle setHeaderAndMessage = new Bundle();
            setHeaderAndMessage.putString("SHOW_HEADER_TEXT", getHelperAppTitle());
            setHeaderAndMessage.putString("SUB_HEADER_TEXT", getInstallMessage());
            // CONTINUE is true when the store can resolve the helper package, or when that check
            // threw.
            setHeaderAndMessage.putBoolean("CONTINUE", isOemAppAvailable());
            return EnrollmentResult.uiRequired(EnrollmentUiResult.launchOrUpdateActivityWithData(getApplication(),
                    EnrollmentMultiOemActivationActivity.class, setHeaderAndMessage));
        }
    }

    @Override
    public int getStepCode() {
        return 2000;
    }

    @Override
    public int getDefaultCode() {
        if (isDeviceOwner()) {
            return 620;
        }
        return 510;
    }
}
