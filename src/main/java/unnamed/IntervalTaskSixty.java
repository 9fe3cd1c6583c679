package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * Reuses the BrandingDownloadExecutor behaviour as a step whose step code and default code are
 * both 60.
 */
public class IntervalTaskSixty extends BrandingDownloadExecutor {

    /**
     * @param application       reference to application.
     * @param enrollmentManager reference to enrollment manager.
     */
    public IntervalTaskSixty(ControlApplication application, EnrollmentExecutor enrollmentManager) {
        super(application, enrollmentManager);
    }

    @Override
    public int getStepCode() {
        return 60;
    }

    @Override
    public int getDefaultCode() {
        return 60;
    }
}
