/*
 * Enrollment step that asks the server to start zero-touch enrollment when zero-touch
 * configuration exists and its JSON is usable, and that otherwise succeeds without a call. Only a
 * failed server response ends in failure, after an error is shown.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

public class ZeroTouchInitiateExecutor extends EnrollmentStep {

  private static final String TAG = "kb3";
  /**
   * Built once per step and used for the single initiate call.
   */
  private final CertServiceClient webService;

  public ZeroTouchInitiateExecutor(final ControlApplication maas360,
      EnrollmentExecutor enrollmentExecutor) {
    super(maas360, enrollmentExecutor);
    webService = new CertServiceClient(maas360);
  }

  @Override
  public EnrollmentResult createResult() {
    FileLogger.logInfoMessages(TAG, "InitiateZeroTouchExecutor execute");
    // The status message is shown before any check, so it appears even when the step is skipped.
    EnrollmentErrorHelper.showStatus(getApplication(), getNavigator(),
            StringResourceIds.enrollment_initiate_zt_message);

    IPreferenceStore preferenceManager = getApplication().getSettingsManager().getPreferenceStore();
    if(hasZeroTouchConfig(preferenceManager)) {
      if(EnrollmentHelper.isZeroTouchJsonUsable(preferenceManager, getApplication()
                      .getSettingsManager().getEnrollmentConfig())) {
        ManagerEndpoint response =
            webService.initiateZeroTouch().call();
        FileLogger.logInfoMessages(TAG, "InitiateZeroTouchExecutor WS result : "
                + response.isSuccess());
        if (!response.isSuccess()) {
          FileLogger.logInfoMessages(TAG, "InitiateZeroTouchExecutor WS failed with"
                  + " error code : " + response.getErrorCode());
          // The error is built from the failed response and shown with 2000, the same value
          // getStepCode returns.
          getNavigator().showError(EnrollmentError2
                  .fromResponse(response), 2000);
          return EnrollmentResult.failure();
        }
      } else {
        FileLogger.logInfoMessages(TAG, "InitiateZeroTouchExecutor not required as Json Not complete");
      }
    } else {
      FileLogger.logInfoMessages(TAG, "InitiateZeroTouchExecutor not required moving to "
              + "next state: get auth");
    }
    // Missing configuration and unusable JSON both reach this line, so skipping the call counts as
    // success.
    return EnrollmentResult.success();
  }

  @Override
  public int getStepCode() {
    FileLogger.logErrorMessages(TAG,
            "InitiateZeroTouchExecutor fails");
    return 2000;
  }

  @Override
  public int getDefaultCode() {
    // Fixed values are handed to the base step: 40 here and 3 from getRetryCount.
    return 40;
  }

  @Override
  public int getRetryCount() {
    return 3;
  }

}
