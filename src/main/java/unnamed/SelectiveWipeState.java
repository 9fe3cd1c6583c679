/*
 * Enrollment step that signs the device out by running a selective wipe. createResult logs, shows
 * the signing-out status, then asks SelectiveWipeHandler to wipe with reason
 * SHARED_DEVICE_SIGNED_OUT. A successful wipe ends the step as success; otherwise ERROR_UNKNOWN is
 * reported and the step fails. The step code is fixed at 2000 and the default code at 510.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.ipc.util.SelectiveWipeReasons;

public class SelectiveWipeState extends EnrollmentStep {

    private static final String TAG = "yb6";

    public SelectiveWipeState(ControlApplication context, EnrollmentExecutor iNavigator) {
        super(context, iNavigator);
    }

    @Override
    public EnrollmentResult createResult() {
        FileLogger.logInfoMessages(TAG, "Going into selective wipe state, because no user is signed in after bulk DA or ZT enrollment");
        EnrollmentErrorHelper.showStatus(getApplication(), getNavigator(), StringResourceIds.enrollment_signing_out);
        SelectiveWipeHandler selectiveWipeHandler = SelectiveWipeHandler.getInstance(getApplication());
        if (selectiveWipeHandler.executeSelectiveWipe(false, false, SelectiveWipeReasons.SHARED_DEVICE_SIGNED_OUT)){
            return EnrollmentResult.success();
        } else {
            // This is a plain failure, not the permanent failure that the auth step returns.
            this.getNavigator().reportErrorCode(EnrollmentError2.ERROR_UNKNOWN, 2000);
            return EnrollmentResult.failure();
        }
    }
    @Override
    public int getStepCode() {
        return 2000;
    }

    @Override
    public int getDefaultCode() {
        return 510;
    }
}
