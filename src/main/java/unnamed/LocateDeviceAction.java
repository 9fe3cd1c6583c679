/*
 * When the location permission is held, starts a DeviceLocator for the configured device id and
 * reports success; otherwise it logs and reports failure with an error message.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Action that locates the device.
 */
public class LocateDeviceAction extends BaseAction2 {

    private static final String TAG = "gt3";

    private Context context;
    private String deviceId;

    public LocateDeviceAction(Context context, String deviceId) {
        super();
        this.context = context;
        this.deviceId = deviceId;
    }

    @SuppressLint("MissingPermission")
    @Override
    public ActionResult2 execute() {
        FileLogger.logInfoMessages(TAG, "Executing locate device action");
        // Success is returned as soon as locate() returns; without the permission no locator is
        // created.
        if (DeviceUtils.hasLocationPermission(context)) {
            DeviceLocator locator = new DeviceLocator(deviceId);
            locator.locate();
            return ActionResult2.success();
        }
        String errMsg = "Location Permission denied by user";
        FileLogger.logErrorMessages(TAG, "Skipping LOCATE_NOW action "
                + "because we don't have location permission");
        return ActionResult2.failure(ActionUtils.buildErrorMessage(errMsg));
    }

}
