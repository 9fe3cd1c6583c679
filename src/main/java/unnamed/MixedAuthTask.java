/*
 * Runs one step of a shared-device sign-in flow. It reads the stored username, password and app
 * id, makes a mixed-auth web-service call while showing progress, and reports the outcome to the
 * flow as a result code. After retries are exhausted it shows an error screen and waits for the
 * UI's reply in processUiData. getNextState then picks the next state from the stored session
 * transition.
 */
package unnamed;

import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;

public class MixedAuthTask extends BaseTask4 {
  private static final String TAG = "j15";
  private final CertServiceClient authClient;
  private final CredentialStore accountStore;

  public MixedAuthTask(ControlApplication controlApplication, SharedDeviceFlow flow) {
    super(controlApplication, flow);
    this.authClient = new CertServiceClient(getApplication());
    this.accountStore = CredentialStore.getInstance();
  }

  @Override
  public ExecutorResultCode execute() {
    FileLogger.logInfoMessages(TAG, "Execute perform mixed auth WS");
    getFlow()
        .updateUi(
            ActivityIntent.forProgress(
                getApplication(), getApplication().getString(StringResourceIds2.authenticating)));
    String username = accountStore.getUsername();
    String password = accountStore.getPassword();
    String appId = accountStore.getAppId();
    AuthResult result = authClient.createMixedAuthCall(username, password, appId).call();
    boolean isSuccess = result.isSuccess();
    if (isSuccess) {
      return ExecutorResultCode.SUCCESS;
    } else {
      // An error screen appears only after the last retry; earlier failures return FAILED with no
      // UI, so the flow can run another attempt.
      if (getFlow().isRetryExhausted()) {
        FileLogger.logInfoMessages(TAG, "Retry Exhausted, showing error in ui");
        Pair<Integer, Integer> pair =
            ErrorMessageResolver.resolveErrorMessages(
                "ERROR_SIGN_IN_FAILED", result.getErrorCode());
        // The resolved pair supplies the two message values that the error screen shows for this
        // failure code.
        ActivityIntent activityIntent =
            ActivityIntent.forError(getApplication(), pair.first, pair.second, 430);
        getFlow().sendUiResult(activityIntent);
        return ExecutorResultCode.WAIT_FOR_RESULT;
      }
      return ExecutorResultCode.FAILED;
    }
  }

  @Override
  public int getMaxRetries() {
    return 3;
  }

  @Override
  public int getNextState() {
    SessionTransition switchMode = accountStore.getSessionTransition();
    // SWITCH_USER leads to 110 when no valid app ids remain or an uninstall is pending, and to 200
    // otherwise; every other transition leads to 330.
    if (switchMode == SessionTransition.SWITCH_USER) {
      if (SharedDeviceUtils.getValidAppIds().isEmpty() || SharedDeviceUtils.isUninstallPending()) {
        return 110;
      }
      return 200;
    }
    return 330;
  }

  @Override
  public ExecutorResultCode processUiData(Bundle bundle) {
    // A null bundle skips the action check and goes straight to the base handling.
    if (bundle == null) {
      return super.processUiData(null);
    }
    String action = bundle.getString("DATA_FROM_UI_RESULT");
    // An ERROR reply from the error screen notifies login-status listeners and ends the task for
    // good; any other reply goes to the base handling.
    if ("ERROR".equals(action)) {
      FileLogger.logErrorMessages(TAG, "Error in perform mixed auth WS");
      SharedDeviceUtils.notifyLoginStatusChange(getApplication());
      return ExecutorResultCode.FAILED_PERMANENTLY;
    } else {
      return super.processUiData(bundle);
    }
  }
}
