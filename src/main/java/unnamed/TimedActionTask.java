/*
 * Enrollment step that does no work of its own: creating its result moves the navigator straight
 * to the next step and reports success. Its step code is 0 and its default code is 1.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

public class TimedActionTask extends EnrollmentStep {

    /**
     * @param application       reference to application.
     * @param enrollmentManager reference to enrollment manager.
     */
    public TimedActionTask(ControlApplication application, EnrollmentExecutor enrollmentManager) {
        super(application, enrollmentManager);
    }

    @Override
    public EnrollmentResult createResult() {
        getNavigator().navigateNext();
        return EnrollmentResult.success();
    }

    @Override
    public int getStepCode() {
        return 0;
    }

    @Override
    public int getDefaultCode() {
        return 1;
    }

}
