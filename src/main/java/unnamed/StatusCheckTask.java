/*
 * Check that reports the outcome of the status tracker's status check. On success it records
 * SUCCESSFUL and returns SUCCESS; otherwise it records FAILED and returns FAILED, so each
 * getResult call overwrites the tracker's status. getStatus always returns 100.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

public class StatusCheckTask extends BaseControlCheck {

    public StatusCheckTask(ControlApplication controlApplication) {
        super(controlApplication);
    }

    @Override
    public CheckResult getResult() {

        if (AppComponent.getInstance().getStatusTracker().getStatusCheck().isSuccessful()) {
            AppComponent.getInstance().getStatusTracker().setStatus(RequestStatus.SUCCESSFUL);
            return CheckResult.SUCCESS;
        }

        AppComponent.getInstance().getStatusTracker().setStatus(RequestStatus.FAILED);
        return CheckResult.FAILED;
    }

    @Override
    public int getStatus() {
        return 100;
    }

}
