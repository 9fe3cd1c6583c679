/*
 * Runs one enrollment step that starts an AuthChallenge against the login manager's admin
 * component and reports its outcome. createResult returns success at once if a stored flag shows
 * the step already finished; otherwise it shows a status, unlocks apps and accounts, starts the
 * challenge and returns a waiting result. The challenge later calls onSuccess or onError, which
 * pack a Bundle through sendResult, and getResult reads that Bundle to finish the step.
 * getDefaultCode chooses the next step code.
 */
package unnamed;

import android.content.ComponentName;
import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.google.android.apps.work.dpcsupport.WorkingEnvironmentCallback;

public class AfwEnvironmentStep extends EnrollmentStep implements AuthChallenge.ChallengeRequest {

  private static final String TAG = "ry1";
  /**
   * Holds the "IS_ENSURE_ENVIRONMENT_DONE" flag, which getResult sets on success and createResult
   * reads so that later runs skip the challenge.
   */
  private final SettingsStore7 settings;

  public AfwEnvironmentStep(ControlApplication application, EnrollmentExecutor navigator) {
    super(application, navigator);
    settings = application.getSettingsManager().getSettingsStore();
  }

  @Override
  public EnrollmentResult getResult(Bundle data) {
    // A null Bundle means no challenge result was passed in, so the base class decides the result.
    if (data == null) {
      return super.getResult(null);
    }

    if (data.getBoolean("RESULT")) {
      settings.putBoolean("IS_ENSURE_ENVIRONMENT_DONE", true);
      return EnrollmentResult.success();
    } else {
      // The error travels as an ordinal, so sender and receiver depend on the same
      // EnrollmentError2 ordering; onSuccess sends 0, which is not read here because RESULT is
      // true in that case.
      EnrollmentError2 error = EnrollmentError2.values()[data.getInt("ERROR_ORDINAL")];
      getNavigator().onStepError(error, 2000);
      // Relocks the apps and accounts that createResult unlocked before starting the challenge.
      DeviceAppLockHelper.lockAppsAndAccounts();
      return EnrollmentResult.failure();
    }
  }

  @Override
  public void onSuccess() {
    sendResult(true, 0);
  }

  @Override
  public void onError(WorkingEnvironmentCallback.Error error, int i) {
    sendResult(false, EnrollmentError2.fromWorkingEnvironmentError(error).ordinal());
  }

  private void sendResult(boolean isSuccess, int errorOrdinal) {
    Bundle data = new Bundle();
    data.putBoolean("RESULT", isSuccess);
    data.putInt("ERROR_ORDINAL", errorOrdinal);

    EnrollmentUtils.sendEnrollmentData(
        data, new int[] {350, 351});
  }

  @Override
  public EnrollmentResult createResult() {
    boolean isEnsureEnvironmentDone = settings.getBoolean("IS_ENSURE_ENVIRONMENT_DONE", false);

    if (isEnsureEnvironmentDone) {
      FileLogger.logInfoMessages(
          TAG, "Ensure environment already done, moving to next step");
      return EnrollmentResult.success();
    }

    EnrollmentErrorHelper.showStatus(
        getApplication(),
        getNavigator(),
        StringResourceIds.enrollment_afw_ensuring_environment);
    DeviceAppLockHelper.unlockAppsAndAccounts();
    ComponentName admin =
        getApplication().getLoginManager().getComponentName();
    new AuthChallenge(getApplication(), admin, this).start();
    return EnrollmentResult.waitingCallback();
  }

  @Override
  public int getStepCode() {
    return 2000;
  }

  @Override
  public int getDefaultCode() {
    // The EMM user type check comes before the stored status code, so such users always get 360
    // whatever status was saved.
    if (DeviceUtils2.hasEmmUserType()) {
      FileLogger.logInfoMessages(
          TAG, "Moving to Start fetching auth token");
      return 360;
    }

    // Read without a default; 2002 and 2003 share a branch, and any other value, including one
    // never stored, falls through to 380.
    int gsuiteUserStatusCode =
        getApplication()
            .getSettingsManager()
            .getSettingsStore()
            .getInt("VERIFY_GOOGLE_USER_STATUS_CODE");

    switch (gsuiteUserStatusCode) {
      case 2001:
        {
          FileLogger.logInfoMessages(
              TAG, "Google user already exists, moving to add G-Suite account");
          return 410;
        }
      case 2002:
      case 2003:
        {
          FileLogger.logInfoMessages(TAG, "Moving to configure google user UI");
          return 390;
        }
      default:
        {
          FileLogger.logInfoMessages(TAG, "Moving to verify google user");
          return 380;
        }
    }
  }
}
