/*
 * Task step that needs the network. When a network is available, it sends a full-refresh payload
 * event and reports success, which moves the task to state 130. Otherwise it logs the problem and
 * reports failure.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

public class TenantMigrationTask2 extends BaseTask {

    private static final String TAG = "hq6";

    public TenantMigrationTask2(ControlApplication controlApplication) {
        super(controlApplication);
    }

    @Override
    public BaseTask.Outcome execute() {
        FileLogger.logInfoMessages(TAG, "Tenant Migration: Uploading payload");
        // Failing early here avoids sending the payload event when it cannot be uploaded.
        if (!isNetworkAvailable()) {
            FileLogger.logErrorMessages(TAG, "internet is not available");
            return BaseTask.Outcome.FAILED;
        }
        // Success is returned right after the event is sent; this method checks no result from the
        // send.
        PayloadUtils.sendEvent(PayloadUtils.PayloadEvent.FULL_REFRESH);
        return BaseTask.Outcome.SUCCESS;
    }

    @Override
    public int getNextStateOnSuccess() {
        return 130;
    }
}
