/*
 * Wraps a remote-control payload map as an action: execute logs receipt, passes the map unchanged
 * to the control service's handleRemoteAction, and turns its boolean into a success or failure
 * result.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.Map;

public class RemoteControlAction extends BaseAction2 {
    private static final String TAG = "py3";

    private ControlApplication mApp;
    private Map<String, String> mPayload;

    public RemoteControlAction(ControlApplication cApp, Map<String, String> params) {
        mApp = cApp;
        mPayload = params;
    }

    @Override
    public ActionResult2 execute() {
        FileLogger.logInfoMessages(TAG, "Received MDM remote control action");
        if (mApp.getControlService().handleRemoteAction(mPayload)) {
            return ActionResult2.success();
        }
        return ActionResult2.failure();
    }
}
