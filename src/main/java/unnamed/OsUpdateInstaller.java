/*
 * Installs an OS update package that a device command has downloaded, using the device policy
 * system-update API, and returns a text result. describe checks the downloaded file path, then
 * runInstall exposes the file through the app's file provider and starts the install. The install
 * callback only reports errors. runInstall maps each error code to a message and waits up to two
 * minutes for one, returning an empty string if none arrives. getScore reports a fixed score of
 * 30.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.app.admin.DevicePolicyManager.InstallSystemUpdateCallback;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.container.provider.ContainerFileProvider;

import java.io.File;

public class OsUpdateInstaller implements ScoreProvider {

    private static final String TAG = "eh2";
    private final ControlApplication application;
    private final DevicePolicyManager devicePolicyManager;

    public OsUpdateInstaller() {
        application = ControlApplication.getInstance();
        devicePolicyManager = (DevicePolicyManager) application.getSystemService(Context.DEVICE_POLICY_SERVICE);
    }

    private boolean isSourceFileValid(String filePath) {
        FileLogger.logInfoMessages(TAG, "OS upgrade: Checking if file exists "+filePath);
        // Null is checked first because the File constructor throws on a null path.
        if(filePath == null) {
            FileLogger.logErrorMessages(TAG, "OS upgrade: failed: Source file does not exist "+filePath);
            return false;
        }
        File file = new File(filePath);
        // The path must name an existing regular file, so a directory fails the check.
        if(!file.exists() || !file.isFile() || filePath.length() <= 0) {
            FileLogger.logErrorMessages(TAG, "OS upgrade: failed: Source file does not exist "+filePath);
            return false;
        }
        FileLogger.logInfoMessages(TAG, "OS upgrade: file found"+filePath);
        return true;
    }

    private String runInstall(DeviceCommand command) {
        // Filled from a callback on the executor's thread and read here, so the calling thread
        // blocks while waiting.
        BlockingResult<String> result = new BlockingResult<>();
        // The file is given to the installer as a content URI under the control app's file
        // provider authority, not as a raw path.
        Uri uri = ContainerFileProvider.grantFileUri(application,
                "com.zalrenex.maas360.android.control.fileprovider", new File(command.getDownloader().getFilePath()));
        // Uses the admin component name from the login manager, and the callback runs on the
        // AsyncTask thread pool.
        devicePolicyManager.installSystemUpdate(application.getLoginManager().getComponentName(), uri, AsyncTask.THREAD_POOL_EXECUTOR,
                new DevicePolicyManager.InstallSystemUpdateCallback() {
                    @Override
                    public void onInstallUpdateError(int errorCode, String errorMessage) {
                        FileLogger.logErrorMessages(TAG, "OS upgrade: failed: Error code " + errorCode +
                                " Error message " + errorMessage);
                        // Invalid-file and file-not-found share one message, and any unlisted code
                        // gets the invalid params text.
                        switch (errorCode) {
                            case InstallSystemUpdateCallback.UPDATE_ERROR_BATTERY_LOW:
                                result.setValue("OS upgrade/downgrade/patch failed as battery level on the device is below %1$,.0f%%");
                                break;
                            case InstallSystemUpdateCallback.UPDATE_ERROR_INCORRECT_OS_VERSION:
                                result.setValue("OS upgrade/patch failed due to incorrect version");
                                break;
                            case InstallSystemUpdateCallback.UPDATE_ERROR_UPDATE_FILE_INVALID:
                            case InstallSystemUpdateCallback.UPDATE_ERROR_FILE_NOT_FOUND:
                                result.setValue("OS upgrade/patch failed due to invalid file");
                                break;
                            default:
                                result.setValue("Invalid params received during OS upgrade");
                                break;
                        }
                    }
                });

        try {
            // 120000 ms is two minutes. If no error arrives in that time, the result is an empty
            // string.
            return result.getWithTimeout(120000);
        } catch (BlockingResult.ResultTimeoutException e) {
            return "";
        }
    }

    @Override
    public double getScore() {
        return 30d;
    }

    /**
     * Returns the invalid-file text, before any install attempt, when the path fails the check.
     * Any exception from the install attempt, including the URI grant or the policy call, becomes
     * the unknown error text.
     */
    @Override
    public String describe(DeviceCommand command) {
        if(!isSourceFileValid(command.getDownloader().getFilePath())) {
            return "OS upgrade/patch failed due to invalid file";
        }
        FileLogger.logInfoMessages(TAG, "OS upgrade: File copied to internal storage successfully");
        try {
            FileLogger.logInfoMessages(TAG, "OS upgrade: Calling API to update OS");
            return runInstall(command);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "OS upgrade: failed: with exception");
            return "OS upgrade/patch failed due to unknown error";
        }
    }
}
