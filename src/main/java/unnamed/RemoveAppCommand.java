/*
 * Removes an app on request. Preconditions require a device owner and a non-empty bundle id. The
 * id is then trimmed and passed to appManager.lookupValue, and a null message leads to
 * onCredentials with the id and request id, then success. The message "Application not found on
 * the device" yields notFound, and any other message yields failure.
 */
package unnamed;

public class RemoveAppCommand implements ValueProvider {

    private static final String TAG = "r51";

    private final String requestId;

    private String bundleId;

    private final ContainerCallback appManager;

    public RemoveAppCommand(String requestId, String bundleId, ContainerCallback appManager) {
        this.requestId = requestId;
        this.bundleId = bundleId;
        this.appManager = appManager;
    }

    private String checkPreconditions() {
        if (!DeviceOwnerUtils.isDeviceOwner()) {
            return "Silent uninstall command is only supported on Device owner devices";
        }

        // The empty check runs before trimming, so an id of only spaces passes here and reaches
        // lookupValue as an empty string.
        if (bundleId.isEmpty()) {
            return "Action failed. Invalid command";
        }

        // Sentinel meaning every precondition held; getProvider compares against it.
        return "CUSTOM_COMMAND_SUCCESS";
    }

    @Override
    public ActionResult2 getProvider() {
        String errMsg = checkPreconditions();
        if (!"CUSTOM_COMMAND_SUCCESS".equals(errMsg)) {
            return ActionResult2.failure(ActionUtils.buildErrorMessage(errMsg));
        }
        bundleId = bundleId.trim();
        FileLogger.logInfoMessages(TAG, "Executing Remove App for app with bundle id ", bundleId);
        errMsg = appManager.lookupValue(bundleId);

        if (errMsg == null) {
            appManager.onCredentials(bundleId, requestId);
            return ActionResult2.success();
        }

        if ("Application not found on the device".equals(errMsg)) {
            return ActionResult2.notFound(ActionUtils.buildErrorMessage(errMsg));
        }

        return ActionResult2.failure(ActionUtils.buildErrorMessage(errMsg));
    }

}
