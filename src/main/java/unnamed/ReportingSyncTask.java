/*
 * Runs the inherited AfwEnvironmentStep behaviour unchanged and only identifies itself with step
 * code 320.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

public class ReportingSyncTask extends AfwEnvironmentStep {

    public ReportingSyncTask(ControlApplication app, EnrollmentExecutor nav) {
        super(app, nav);
    }

    @Override
    public int getStepCode() {
        return 320;
    }
}
