/*
 * Revokes a selective wipe through SelectiveWipeManager, with ADMIN_ACTION as the reason, and maps
 * the manager's boolean to success or failure. When the compliance handler screen is showing, it
 * also posts message 15 to the UI handler.
 */
package unnamed;

import android.os.Message;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.ui.DeviceNotCompliantActivity;
import com.zalrenex.maas360.android.ipc.util.SelectiveWipeReasons;

/**
 * revokes selective wipe action
 */
public class RevokeSelectiveWipeAction2 extends BaseAction2 {
    private static final String TAG = "pt5";
    private ControlApplication controlApplication;
    private SelectiveWipeManager wipeController;

    public RevokeSelectiveWipeAction2(ControlApplication controlApplication2, SelectiveWipeManager selectiveWipeController) {
        controlApplication = controlApplication2;
        wipeController = selectiveWipeController;
    }

    @Override
    public ActionResult2 execute() {
        FileLogger.logInfoMessages(TAG, "Executing revoke selective wipe action");
        boolean revokeResult = wipeController.revokeSelectiveWipe(false, true, SelectiveWipeReasons.ADMIN_ACTION);
        UiHandler uiHandler = controlApplication.getUiHandler();
        // The message is sent only when a UI handler exists and its current activity name equals
        // the ComplianceHandler class name. This happens whatever the revoke returned, and the
        // result below depends only on revokeResult.
        if (!(uiHandler == null || !uiHandler.getCurrentActivityName().equals(DeviceNotCompliantActivity.ComplianceHandler.class.getName()))) {
            Message message = new Message();
            message.what = 15;
            uiHandler.sendMessage(message);
        }
        if (revokeResult) {
            return ActionResult2.success();
        }
        return ActionResult2.failure();
    }
}
