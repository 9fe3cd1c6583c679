/*
 * Runs an OS upgrade request through a PolicyCallbacks manager and maps the outcome to an
 * ActionResult2. execute first fails with DOWNLOAD_FAILED when the manager reports the device id
 * as not valid. It then checks the requested TargetBuildNumber: if the manager says it is already
 * in place, the result is completed or reboot pending. Otherwise a DeviceCommand is registered and
 * the action is reported as scheduled.
 */
package unnamed;

import java.util.Map;

public class OsUpgradeTask extends BaseAction2 {
    /**
     * The log tag is taken from OsUpgradeHandler, not this class, so both write under one tag.
     */
    private static final String TAG = OsUpgradeHandler.class.getSimpleName();
    private final PolicyCallbacks upgradeManager;
    private final Map<String, String> options;
    private final String deviceId;
    private final String requestId;

    public OsUpgradeTask(String deviceId, Map<String, String> options, PolicyCallbacks upgradeManager, String requestId) {
        this.upgradeManager = upgradeManager;
        this.options = options;
        this.deviceId = deviceId;
        this.requestId = requestId;
    }

    private String checkNoUpgradeInProgress() {
        if (!this.upgradeManager.isValid(this.deviceId)) {
            FileLogger.logInfoMessages(TAG, "OS Upgrade already in progress");
            return "OS upgrade/downgrade/patch failed as an existing action is in progress";
        }
        return null;
    }

    @Override
    public DeviceFamily.DeviceCategory getDeviceFamily() {
        return DeviceFamily.DeviceCategory.MDM_OR_AE_DEVICE;
    }

    @Override
    public ActionResult2 execute() {
        String errorMessage = checkNoUpgradeInProgress();
        if (errorMessage != null) {
            return ActionResult2.failed("DOWNLOAD_FAILED", ActionUtils.buildErrorMessage(errorMessage));
        }

        String targetBuildNumber = this.options.get("TargetBuildNumber");
        if (upgradeManager.isEnabled(targetBuildNumber)) {
            FileLogger.logInfoMessages(TAG, "Device already on expected build number " + targetBuildNumber);
            // When isReady is false the install is reported as completed; when true, the result is
            // rebootPending rather than completed.
            if (!this.upgradeManager.isReady())
                return ActionResult2.completed("INSTALLATION_COMPLETED", ActionUtils.buildErrorMessage("Device already updated to expected OS version"));

            FileLogger.logInfoMessages(TAG, "Status of OS Upgrade completed, so reboot will take care of the update");
            return ActionResult2.rebootPending();
        }
        // A missing TargetBuildNumber reaches isEnabled as null; the command carries the device
        // and request ids together with the full options map.
        DeviceCommand command = new DeviceCommand(deviceId, requestId, 0x37, this.options);
        this.upgradeManager.register(command);
        return ActionResult2.scheduled();
    }
}
