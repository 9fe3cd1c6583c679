/*
 * Launches an installed app by package name and reports the outcome as an ActionResult2.
 * getProvider first runs validateCommand and only continues when it gets the success marker back;
 * it then gets the package's launch intent and starts it from the application context. Each
 * validation failure logs an internal reason and returns a separate user-facing message as a
 * failure, while any exception during launch becomes a generic internal-error failure.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

public class LaunchAppCommand implements ValueProvider {

    private static final String TAG = "n51";
    private final String packageName;

    public LaunchAppCommand(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Checks run in order and stop at the first failure: empty package name, then neither legacy
     * nor device owner, then package not installed. errMsg is reused, so the text logged differs
     * from the text returned. The literal "CUSTOM_COMMAND_SUCCESS" comes back when every check
     * passes.
     */
    private String validateCommand() {
        ControlApplication controlApplication = ControlApplication.getInstance();
        String errMsg = "CUSTOM_COMMAND_SUCCESS";
        if (TextUtils.isEmpty(packageName)) {
            errMsg = "No package name available in the received command";
            FileLogger.logErrorMessages(TAG, errMsg);
            errMsg = "Action failed. Invalid command";
        } else if (!DeviceUtils2.isLegacyOrDeviceOwner()) {
            errMsg = "Cannot launch-app from background due to OS restriction";
            FileLogger.logErrorMessages(TAG, errMsg);
            errMsg = "Action failed. Unable to start the activity from background due to OS restriction";
        } else if (!controlApplication.getBroadcastManager().isPackageInstalled(packageName)) {
            errMsg = "Cannot launch app as target app is not installed";
            FileLogger.logErrorMessages(TAG, errMsg);
            errMsg = "Action failed as target app name not found";
        }
        return errMsg;
    }

    @Override
    public ActionResult2 getProvider() {
        String errMsg = validateCommand();
        // The success marker is compared by value, so each of the three failure messages leads
        // here.
        if (!"CUSTOM_COMMAND_SUCCESS".equals(errMsg)) {
            FileLogger.logErrorMessages(TAG, "launch-app action failed");
            return ActionResult2.failure(ActionUtils.buildErrorMessage(errMsg));
        }
        try {
            Context context = ControlApplication.getInstance();
            // getLaunchIntentForPackage returns null when the package has no launcher entry;
            // setFlags then throws, and the catch below turns that into the internal-error
            // failure.
            Intent intent = getLaunchIntent();
            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from the application context
            // rather than from an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            FileLogger.logInfoMessages(TAG, "launch-app command completed successfully");
            return ActionResult2.success();
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return ActionResult2.failure(ActionUtils.buildErrorMessage("Action failed due to an internal error"));
        }
    }

    /**
     * Resolves the package's launcher intent through the application's PackageManager; getProvider
     * uses it, and it is also public.
     */
    public Intent getLaunchIntent() {
        PackageManager packageManager = ControlApplication.getInstance().getPackageManager();
        return packageManager.getLaunchIntentForPackage(packageName);
    }

}
