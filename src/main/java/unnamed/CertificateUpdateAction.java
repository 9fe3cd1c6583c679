/*
 * Runs as an action that stores up to three certificate payloads through the certs service under
 * the keys data, data2 and data3. It returns skipped without saving when a selective wipe reason
 * is set or the secure database is not ready.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

public class CertificateUpdateAction extends BaseAction2 {

    private static final String TAG = "lz5";
    private String actionData;
    private String actionData2;
    private String actionData3;


    public CertificateUpdateAction(String actionData, String actionData2, String actionData3) {
        this.actionData = actionData;
        this.actionData2 = actionData2;
        this.actionData3 = actionData3;
    }

    @Override
    public ActionResult2 execute() {
        FileLogger.logInfoMessages(TAG, "Handling policy certificate update action");
        // Both guards run before any save and report skipped rather than failure, so nothing is
        // written while either holds.
        if (ControlApplication.getInstance().hasSelectiveWipeReason()) {
            FileLogger.logInfoMessages(TAG, "Selective wipe is enforced, skip saving certs");
            return ActionResult2.skipped();
        }

        if (!FeatureFlags.isSecureDbReady()) {
            FileLogger.logInfoMessages(TAG, "Secure DB not ready skipping save cert");
            return ActionResult2.skipped();
        }

        CertsServiceImpl certsService = CertsServiceImpl.getInstance();
        FileLogger.logInfoMessages(TAG, "Handling SAVE-CE request:data");
        // The first payload is always passed on, even if empty; the second and third are passed
        // only when non-empty.
        boolean result = certsService.saveCerts(actionData, "action","data");

        if(!TextUtils.isEmpty(actionData2)) {
            FileLogger.logInfoMessages(TAG, "Saving the action data 2");
            result = certsService.saveCerts(actionData2, "action","data2");
        }

        if (!TextUtils.isEmpty(actionData3)){
            FileLogger.logInfoMessages(TAG, "Saving action data 3");
            result = certsService.saveCerts(actionData3, "action","data3");
        }

        // Only the last saveCerts call made decides the outcome: if data fails and data2 succeeds,
        // success is returned.
        if (result)
            return ActionResult2.success();
        else
            return ActionResult2.failure();
        }
}
