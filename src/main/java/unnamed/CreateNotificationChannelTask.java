/*
 * An enrollment step whose createResult logs, shows a status message and asks
 * NotificationChannelHelper to create the channels if permitted. It then returns success without
 * checking the outcome. Its step code is 0, and its default code is 510 when ControlUtils reports
 * a managed device type and 310 otherwise.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * Task to create notification channel
 */

public class CreateNotificationChannelTask extends EnrollmentStep {

    private static final String TAG86 = "g21";

    /**
     * C'tor
     *
     * @param application instance of {@link ControlApplication}
     * @param senderCb  call back {@link EnrollmentExecutor}
     */
    public CreateNotificationChannelTask(ControlApplication application, EnrollmentExecutor senderCb) {
        super(application, senderCb);
    }

    @Override
    public int getStepCode() {
        return 0;
    }

    @Override
    public int getDefaultCode() {
        return (ControlUtils.hasManagedDeviceType()) ? 510 : 310;
    }

    @Override
    public EnrollmentResult createResult() {
        FileLogger.logInfoMessages(TAG86, "CreateNotificationChannel : execute");

        EnrollmentErrorHelper.showStatus(getApplication(), getNavigator(),
                EnrollmentStringIds.enrollment_creating_notification_channel);
        NotificationChannelHelper.createChannelsIfPermitted();
        return EnrollmentResult.success();

    }
}
