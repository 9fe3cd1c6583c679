/*
 * Final remove-control check. It stops the remove-control notification service, shuts down the
 * device monitor, then sends a local shutdown broadcast, and always reports success.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;

import com.zalrenex.maas360.android.control.ControlApplication;

public class RemoveControlTask extends BaseControlCheck {

    private static final String TAG = "nk0";

    public RemoveControlTask(final ControlApplication application) {
        super(application);
    }

    @Override
    public int getStatus() {
        return 80;
    }

    @Override
    public BaseControlCheck.CheckResult getResult() {
        final ControlApplication controlApplication = getApplication();
        FileLogger.logInfoMessages(TAG, "removing control persistent notification service");
        RemoveControlService.stopRemoveControl(controlApplication);
        controlApplication.getDeviceMonitor().shutdown();
        // A local broadcast reaches only receivers registered in this app's process through
        // LocalBroadcastManager.
        LocalBroadcastManager.getInstance(controlApplication).sendBroadcast(
            new Intent("com.zalrenex.maas360.MAAS360_SHUTDOWN_INTENT"));
        return BaseControlCheck.CheckResult.SUCCESS;
    }
}
