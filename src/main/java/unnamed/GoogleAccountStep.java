/*
 * Enrollment step that adds a managed Google work account using the stored EMM_USER_AUTH_TOKEN.
 * createResult checks the token, unlocks apps and accounts, starts the asynchronous account add
 * and returns a waiting result. The listener later sends a bundle with code 370 carrying SUCCESS
 * and, on failure, an error ordinal. That bundle arrives in getResult, which either deletes the
 * token and succeeds, or relocks apps and reports the mapped error.
 */
package unnamed;

import android.accounts.Account;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.google.android.apps.work.dpcsupport.AndroidForWorkAccountSupport;
import com.google.android.apps.work.dpcsupport.WorkAccountAddedCallback;

public class GoogleAccountStep extends EnrollmentStep {
    private static final String TAG = "ti";

    public GoogleAccountStep(ControlApplication controlApplication, EnrollmentExecutor enrollmentExecutor) {
        super(controlApplication, enrollmentExecutor);
    }

    @Override
    public EnrollmentResult createResult() {
        FileLogger.logInfoMessages(TAG, "Adding Google Account");
        EnrollmentErrorHelper.showStatus(getApplication(), getNavigator(), StringResourceIds.enrollment_configure_google_account);
        String value = getApplication().getSettingsManager().getSettingsStore().getValue("EMM_USER_AUTH_TOKEN");
        // An empty or missing token fails at once, before any app lock change, so there is nothing
        // to undo.
        if (TextUtils.isEmpty(value)) {
            getNavigator().reportError(EnrollmentError2.ERROR_AFW_EMPTY_TOKEN, 2000);
            return EnrollmentResult.failure();
        }
        // Apps and accounts stay unlocked until getResult sees a failure; a success leaves them
        // unlocked.
        DeviceAppLockHelper.unlockAppsAndAccounts();
        getApplication().getLoginManager().setNotify("com.android.chrome", false);
        new AndroidForWorkAccountSupport(getApplication(), getApplication().getLoginManager().getComponentName()).addAndroidForWorkAccount(value, new AccountAddedListener());
        // This return does not finish the step; getResult does, once the listener's bundle
        // arrives.
        return EnrollmentResult.waitingCallback();
    }

    @Override
    public EnrollmentResult getResult(Bundle bundle) {
        // A null bundle goes to the base class instead of being read as a failure.
        if (bundle == null) {
            return super.getResult(bundle);
        }
        boolean z = bundle.getBoolean("SUCCESS");
        // If the bundle has no ERROR_ORDINAL, getInt returns 0, so a failure would then report the
        // first EnrollmentError2 constant.
        int i = bundle.getInt("ERROR_ORDINAL");
        if (z) {
            // The token is removed only after success, so a failed attempt keeps it for another
            // try.
            getApplication().getSettingsManager().getSettingsStore().removeValue("EMM_USER_AUTH_TOKEN");
            return EnrollmentResult.success();
        }
        DeviceAppLockHelper.lockAppsAndAccounts();
        getNavigator().reportError(EnrollmentError2.values()[i], 2000);
        return EnrollmentResult.failure();
    }

    @Override
    public int getStepCode() {
        return 2000;
    }

    @Override
    public int getDefaultCode() {
        return 450;
    }

    private static class AccountAddedListener extends WorkAccountAddedCallback {
        @Override
        public void onAccountReady(Account account, String str) {
            FileLogger.logInfoMessages(GoogleAccountStep.TAG, "Added google account: " + account + " deviceHint=" + str);
            Bundle bundle = new Bundle();
            bundle.putBoolean("SUCCESS", true);
            EnrollmentUtils.sendEnrollmentData(bundle, 370);
        }

        @Override
        public void onFailure(WorkAccountAddedCallback.Error error) {
            FileLogger.logErrorMessages(GoogleAccountStep.TAG, "Error adding google account: " + error);
            Bundle bundle = new Bundle();
            bundle.putBoolean("SUCCESS", false);
            EnrollmentError2 enrollmentError2;
            switch (error) {
                case EMPTY_TOKEN:
                    enrollmentError2 = EnrollmentError2.ERROR_AFW_EMPTY_TOKEN;
                    break;
                case EXCEPTION_ADDING_ACCOUNT:
                    enrollmentError2 = EnrollmentError2.ERROR_AFW_EXCEPTION_ADDING_ACCOUNT;
                    break;
                default:
                    enrollmentError2 = EnrollmentError2.ERROR_AFW_DEFAULT;
                    break;
            }
            // getResult turns the ordinal back into a constant with values()[i], so both sides
            // depend on the same enum order.
            bundle.putInt("ERROR_ORDINAL", enrollmentError2.ordinal());
            EnrollmentUtils.sendEnrollmentData(bundle, 370);
        }
    }
}
