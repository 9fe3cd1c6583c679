/*
 * Action that reads a download URL and a CRC from its parameter map and hands both to the
 * enrollment controller's storeCredentials. It reports the outcome as an ActionResult2 success or
 * failure.
 */
package unnamed;

import java.util.Map;

public class EnterProgrammerModeAction2 extends BaseAction2 {

    private static final String TAG = "ty1";

    private Map<String, String> parameters;

    private EnrollmentController portal;

    public EnterProgrammerModeAction2(EnrollmentController portal, Map<String, String> parameters) {
        this.portal = portal;
        this.parameters = parameters;
    }

    @Override
    public ActionTypes.DeviceCategory getActionType() {
        return ActionTypes.DeviceCategory.MDM_OR_AE_DEVICE;
    }

    @Override
    public ActionResult2 execute() {
        FileLogger.logInfoMessages(TAG, "Executing enter programmer mode action");
        try {
            String appDownloadURL = parameters.get("appDownloadURL");
            String appCRC = parameters.get("appCRC");
            // Both keys are required; if either is absent or mapped to null, nothing is stored and
            // the action fails.
            if (appDownloadURL == null || appCRC == null) {
                FileLogger.logErrorMessages(TAG, "Data not received from portal while entering programmer mode");
                return ActionResult2.failure();
            }

            portal.storeCredentials(appDownloadURL, appCRC);

            return ActionResult2.success();
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return ActionResult2.failure();
        }
    }
}
