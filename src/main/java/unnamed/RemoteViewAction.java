/*
 * Action that hands its parameter map to the control service's remote view handler and turns the
 * boolean outcome into an ActionResult2 success or failure.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.Map;

public class RemoteViewAction extends BaseAction2 {

    private static final String TAG = "qy3";

    private ControlApplication app;

    private Map<String, String> params;

    public RemoteViewAction(ControlApplication app, Map<String, String> params) {
        this.app = app;
        this.params = params;
    }

    @Override
    public ActionResult2 execute() {
        FileLogger.logInfoMessages(TAG, "Received MDM Remote View Action");
        // The map is passed on as given, with no checks or copying here.
        boolean result = app.getControlService().handleRemoteView(params);
        if (result) {
            return ActionResult2.success();
        } else {
            return ActionResult2.failure();
        }
    }
}
