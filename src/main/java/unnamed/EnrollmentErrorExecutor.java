/*
 * Enrollment step that shows enrollment errors and turns the user's response into the next step.
 * createResult reads the error reported through the navigator and may restart enrollment during
 * instance migration. It then decides from the error's next step whether to fail or show
 * EnrollmentErrorActivity, and records retryStep, nextStepToShow and retryEnabled. getResult later
 * reads retry or abort events from the activity's bundle and relies on those fields, so
 * createResult must run first. Both step-code getters return nextStepToShow as last set.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.enrollment.utils.EnrollmentError;
import com.zalrenex.maas360.android.control.enrollment.view.EnrollmentErrorActivity;

public class EnrollmentErrorExecutor extends EnrollmentStep {
    public static final String TAG92 = "ix1";

    /**
     * Set from the error in createResult, possibly replaced there by 2000, and later replaced by
     * retryStep or 3000 in getResult.
     */
    private int nextStepToShow;
    private int retryStep;
    /**
     * True only when the last error shown was a network error; false before createResult first
     * runs.
     */
    private boolean retryEnabled;

    public EnrollmentErrorExecutor(ControlApplication controlApplication, EnrollmentExecutor enrollmentExecutor) {
        super(controlApplication, enrollmentExecutor);
    }


    @Override
    public EnrollmentResult getResult(Bundle bundle) {

        if (bundle != null) {
            boolean retryButtonPressedEvent = bundle.getBoolean("RETRY_BUTTON_PRESSED_EVENT", false);
            boolean cancelButtonPressedEvent = bundle.getBoolean("ABORT_BUTTON_PRESSED_EVENT", false);

            // The retry event is checked first, so a bundle carrying both events counts as a
            // retry.
            if (retryButtonPressedEvent) {
                // For a network error with no ready context, the error screen is shown again with
                // the no-connectivity message instead of retrying. Otherwise control moves to the
                // step to retry.
                if (retryEnabled && !ControlUtils.isContextReady()) {
                    return EnrollmentResult.uiRequired(EnrollmentUiResult.showError(
                            getApplication(),
                            EnrollmentErrorActivity.class,
                            getApplication().getString(StringResourceIds.enrollment_no_connectivity),
                            null));
                } else {
                    nextStepToShow = this.retryStep;
                    return EnrollmentResult.success();
                }
            }

            if (cancelButtonPressedEvent) {
                // Abort moves to 3000, the code that createResult also answers with failure.
                nextStepToShow = 3000;
                return EnrollmentResult.success();
            }
        }

        // A null bundle, or one with neither event, is handled by the base step.
        return super.getResult(bundle);
    }

    @Override
    public EnrollmentResult createResult() {
        FileLogger.logInfoMessages(TAG92, "EnrollmentErrorExecutor : execute");
        Bundle bundle = new Bundle();
        EnrollmentError enrollmentError = getNavigator().getError();
        FileLogger.logInfoMessages(TAG92, "EnrollmentErrorExecutor: enrollmentError=" + enrollmentError);
        // With no reported error, no field is updated and the activity is launched with an empty
        // bundle.
        if (enrollmentError != null) {
            if (isManagedDevice()) {
                IPreferenceStore iPreferenceStore = getApplication().getSettingsManager().getPreferenceStore();
                // Both counters default to 0, so with no stored maximum no migration retry
                // happens. With max 3 and attempt 1, it logs retry 2/3, stores 2 and restarts
                // enrollment.
                int iMaxRetryCount = iPreferenceStore.getInt("CATEGORY_INSTANCE_MIGRATION",
                        "INSTANCE_MIGRATION_ENROLLMENT_FAILURE_MAX_RETRY", 0);
                int iRetryAttempt = iPreferenceStore.getInt("CATEGORY_INSTANCE_MIGRATION",
                        "INSTANCE_MIGRATION_ENROLLMENT_FAILURE_RETRY_ATTEMPT", 0);
                if (iRetryAttempt < iMaxRetryCount) {
                    FileLogger.logInfoMessages(TAG92,
                            "Instance Migration ongoing. Retrying enrollment " + (iRetryAttempt + 1) + "/" + iMaxRetryCount);
                    ++iRetryAttempt;
                    iPreferenceStore.putInt("CATEGORY_INSTANCE_MIGRATION", "INSTANCE_MIGRATION_ENROLLMENT_FAILURE_RETRY_ATTEMPT", iRetryAttempt);
                    EnrollmentUtils.sendResetEnrollment();
                    EnrollmentUtils.sendStartEnrollment();
                    // Returns success without UI, since enrollment has just been reset and started
                    // again.
                    return EnrollmentResult.success();
                } else {
                    FileLogger.logXEntry(TAG92, "Instance migration has permanently failed during re-enrollment.");
                    FileLogger.logInfoMessages(TAG92, "Instance migration has permanently failed during re-enrollment.");
                    // Once the retries are used up, the migration data is dropped and the error is
                    // shown as usual below.
                    InstanceMigrationStore.clearMigrationData();
                }
            }
            ExecutorControl executorControl = getApplication().getCommandRunner();
            // A pending cert-pinning flag replaces the error constant while keeping both step
            // codes. The new error is reported to the navigator and the flag is cleared, so it
            // applies only once.
            if(executorControl.isCertPinningError()) {
                FileLogger.logInfoMessages(TAG92, "EnrollmentErrorExecutor: cert pinning error, changing error constant to cert pinning error");
                enrollmentError = new EnrollmentError(EnrollmentError2.ERROR_CERT_PINNING,
                                                        enrollmentError.getLastStepToRetry(),
                                                        enrollmentError.getNextStepToShow());

                getNavigator().reportError(EnrollmentError2.ERROR_CERT_PINNING,
                                            enrollmentError.getLastStepToRetry(),
                                            enrollmentError.getNextStepToShow());
                executorControl.setCertPinningError(false);
            }
            retryStep = enrollmentError.getLastStepToRetry();
            nextStepToShow = enrollmentError.getNextStepToShow();
            FileLogger.logInfoMessages(TAG92, "EnrollmentErrorExecutor : nextStepToShow " + nextStepToShow);
            FileLogger.logInfoMessages(TAG92, "EnrollmentErrorExecutor : retryStep " + retryStep);
            IPreferenceStore iPreferenceStore = getApplication().getSettingsManager().getPreferenceStore();
            // Step 10 may be redirected to 2000. 3000, and any code other than 10 and 2000, ends
            // in failure with no UI. 2000 leaves the switch and goes on to build the error screen.
            switch (nextStepToShow) {
                case 10:
                    SettingsStore7 iSettingsStore = getApplication().getSettingsManager().getSettingsStore();
                    boolean isUserComesFromInstructionScreen = iSettingsStore.getBoolean("IS_USER_COMES_FROM_INSTRUCTION_SCREEN", false);
                    boolean isZTEmailExistOrUserLess = canSkipWithEmail(iSettingsStore, iPreferenceStore);
                    boolean isDABulkEnrollment = isDeviceOwner();
                    FileLogger.logInfoMessages(TAG92, "EnrollmentErrorExecutor : isUserComesFromInstructionScreen " + isUserComesFromInstructionScreen);

                    FileLogger.logInfoMessages(TAG92, "EnrollmentErrorExecutor : isDABulkEnrollment " + isDABulkEnrollment + " isZTEmailExistOrUserLess " + isZTEmailExistOrUserLess);
                    // Coming from the instruction screen ends in failure. So does an enrollment
                    // that is neither device owner nor passes canSkipWithEmail. Only the remaining
                    // case moves to 2000 and shows the error.
                    if (isUserComesFromInstructionScreen) {
                        return EnrollmentResult.failure();
                    } if (!isDABulkEnrollment && !isZTEmailExistOrUserLess) {
                        return EnrollmentResult.failure();
                    } else {
                        nextStepToShow = 2000;
                    }
                    break;
                default:
                case 3000:
                    return EnrollmentResult.failure();
                case 2000:
            }

            String erroMessage = enrollmentError.getErrorMessage(getApplication());
            if (!TextUtils.isEmpty(erroMessage)) {
                bundle.putString("SHOW_SUB_MESSAGE", erroMessage);
            }

            if (enrollmentError.getErrorConstant() == EnrollmentError2.ERROR_ANDROID_OS_VERSION_LESS_THAN_MIN_ALLOWED) {
                String brandingMinOSLimitMessage = AppComponent.getBrandingComponent().getBrandingStore().getBrandingValue("androidMinOSVersionLimitMessage");
                FileLogger.logInfoMessages(TAG92, "brandingMinOSLimitMessage = " + brandingMinOSLimitMessage);
                if (!TextUtils.isEmpty(brandingMinOSLimitMessage)) {
                    // A non-empty branded message overrides the sub-message. For example, "Needs
                    // above %ANDROID_VERSION%" on a device whose release is "12" becomes "Needs
                    // above 12".
                    if (brandingMinOSLimitMessage.contains("%ANDROID_VERSION%")) {
                        erroMessage = brandingMinOSLimitMessage.replace("%ANDROID_VERSION%", String.valueOf(Build.VERSION.RELEASE));
                    } else {
                        erroMessage = brandingMinOSLimitMessage;
                    }
                    bundle.putString("SHOW_SUB_MESSAGE", erroMessage);
                }
            }

            String errorTitle = enrollmentError.getErrorTitle(getApplication());
            if (!TextUtils.isEmpty(errorTitle)) {
                bundle.putString("RETRY_TEXT", errorTitle);
            }

            // Assigned only after the early returns above, so it keeps its previous value when
            // createResult fails or restarts enrollment.
            retryEnabled = enrollmentError.isNetworkError();

            // HIDE_RETRY_BUTTON is set for the exceeded-device-count error only under a zero-touch
            // configuration. Below, it is set for the four blocking errors whatever the
            // configuration.
            if(hasZeroTouchConfig(iPreferenceStore) && enrollmentError.getErrorConstant() == EnrollmentError2.ERROR_EXCEEDED_NUMBER_OF_ACCOUNT_DEVICES) {
                bundle.putBoolean("HIDE_RETRY_BUTTON", true);
            }

            if (enrollmentError.getErrorConstant() == EnrollmentError2.ERROR_BLOCK_DEVICE_ADMIN_FROM_ANDROID_14
                || enrollmentError.getErrorConstant() == EnrollmentError2.ERROR_ANDROID_OS_VERSION_LESS_THAN_MIN_ALLOWED
                || enrollmentError.getErrorConstant() == EnrollmentError2.ERROR_BLOCK_DEVICE_ADMIN_FOR_OS_FROM_ADMIN
                || enrollmentError.getErrorConstant() == EnrollmentError2.ERROR_BLOCK_PO_ENROLLMENT) {
                bundle.putBoolean("HIDE_RETRY_BUTTON", true);
            }
            bundle.putCharSequence("ADDITIONAL_INFO_DATA",
                    EnrollmentErrorHelper.buildErrorDetails(getApplication(),
                            getApplication().getSettingsManager().getSettingsStore(),
                            getApplication().getSettingsManager().getPreferenceStore()));

            // The step detail joins the state name mapped from retryStep with the error constant
            // on a second line. The message entry uses the branded override when one applied.
            bundle.putCharSequence("ADDITIONAL_INFO_ERROR_STEP_DETAIL",
                    EnrollmentStatus.STATE_NAMES.get(retryStep) + "/\n" + enrollmentError.getErrorConstant());
            bundle.putCharSequence("ADDITIONAL_INFO_ERROR_MESSAGE", erroMessage);

        }

        return EnrollmentResult.uiRequired(
                EnrollmentUiResult.launchOrUpdateActivityWithData(
                        getApplication(),
                        EnrollmentErrorActivity.class,
                        bundle));
    }

    /**
     * Both codes return nextStepToShow, so the step code and the default code never differ.
     */
    @Override
    public int getStepCode() {
        return nextStepToShow;
    }

    @Override
    public int getDefaultCode() {
        return nextStepToShow;
    }
}
