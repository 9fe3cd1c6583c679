/*
 * Runs the enrollment step behind the instructions screen. createResult seeds the screen from
 * stored preferences, surfaces any navigator error and then waits. Later screen events arrive
 * through getResult, which dispatches on event_type to validate and store the email and corp id,
 * toggle debug logging or screenshot permission, or handle back presses. A successful get_auth
 * writes the inputs to the settings store, after which syncEnrollmentData copies changed values
 * into the crypto helper. Scanned QR data enters through onValueReceived, which prefills the
 * screen and may store a PIN.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.enrollment.branding.DownloadEnrollmentBranding;
import com.zalrenex.maas360.android.control.enrollment.utils.EnrollmentError;
import com.zalrenex.maas360.android.control.enrollment.view.EnrollmentInstructionsActivity;

/**
 * Shows the enrollment instructions screen and saves the corp id / email id entered by the user.
 * The scanned QR code data is also handled here.
 */
public class EnrollmentInstructionHandler extends EnrollmentStep {

    private static final String TAG = "qx1";

    /**
     * Key of the cached title that createResult passes to the screen as corporate_identifier_title
     * when it is non-empty.
     */
    String corporateIdentifierTitleKey = "corpIdentifierTitle";

    /**
     * Value reported by getDefaultCode. It starts at 20, becomes getSkipCode() after a successful
     * get_auth and becomes 15 after write_enroll_id.
     */
    private int maxAttempts = 20;

    public EnrollmentInstructionHandler(ControlApplication application,
                                        EnrollmentExecutor activity) {
        super(application, activity);
    }

    @Override
    public EnrollmentResult getResult(Bundle eventData) {
        // A null event bundle skips all handling and defers to the base step.
        if (eventData == null) {
            return super.getResult(null);
        }

        String eventType = eventData.getString("event_type");
        String corpId = eventData.getString("corp_id");
        String emailId = eventData.getString("email_id");

        // Event types match case-insensitively. An unmatched type, and every branch that does not
        // return here, falls through to super.getResult at the end.
        if ("get_auth".equalsIgnoreCase(eventType)) {
            // The else-if chain below keeps only the first failure: an empty email wins over an
            // invalid one, and both win over an invalid corp id.
            boolean emailIdEmpty = TextUtils.isEmpty(emailId);
            String errorMessage = "";
            String errorCode = "";

            //validate the fields
            if (emailIdEmpty) {
                errorMessage = getApplication().getString(EnrollmentStrings.enrollment_enter_email_address);
                errorCode = "EMAIL_FIELD_KEY";
            } else if (!ObjectUtils.isValidEmail(emailId)) {
                errorMessage = getApplication().getString(EnrollmentStrings.enrollment_enter_valid_email_address);
                errorCode = "EMAIL_FIELD_KEY";
            } else if (DeviceUtils.isInvalidCorpId(corpId)) {
                errorMessage = getApplication().getString(EnrollmentStrings.enrollment_enter_valid_corp_id);
                errorCode = "CORP_ID_FIELD_KEY";
            }

            //is first attempt
            SettingsStore7 enrollmentPrefsManager = getApplication().getSettingsManager()
                    .getPreferences();
            String oldCorpId = enrollmentPrefsManager.getValue("CorporateId");
            String oldMaasRootId = enrollmentPrefsManager.getValue("MaasRootId");
            String oldMaasCentralCorpId = enrollmentPrefsManager.getValue(
                    "ENROLLMENT_MAAS_CENTRAL_BRANDING_DONE_CORP_ID");
            String oldMaasCentralRootId = enrollmentPrefsManager.getValue(
                    "ENROLLMENT_MAAS_CENTRAL_BRANDING_DONE_ROOT_ID");

            // Counts as a first attempt when any of the stored corp id, root id or the two
            // branding-done ids is empty.
            boolean isFirstAttemptToFetchCorpId = TextUtils.isEmpty(oldCorpId)
                    || TextUtils.isEmpty(oldMaasCentralCorpId)
                    || TextUtils.isEmpty(oldMaasRootId)
                    || TextUtils.isEmpty(oldMaasCentralRootId);

            // The corp id is reprocessed when the trimmed, lower-cased input differs from the
            // stored one, or on a first attempt; for example, stored "corp1" with input " CORP1 "
            // and all four ids set skips this block. The block runs whether or not an earlier
            // check failed, and only the error assignment is guarded, so an earlier message is
            // kept.
            if (!oldCorpId.equals(corpId.trim().toLowerCase()) || isFirstAttemptToFetchCorpId) {
                corpId = BulkEnrollmentHelper.saveCorpIdFromInput(corpId.trim());
                // validate the input again
                if (TextUtils.isEmpty(errorMessage) && TextUtils.isEmpty(corpId)) {
                    errorMessage = getApplication().getString(EnrollmentStrings.enrollment_enter_valid_corp_id);
                    errorCode = "CORP_ID_FIELD_KEY";
                }
            }

            // Any validation error re-shows the instructions screen with the message and the field
            // key that names which input to flag.
            if (!TextUtils.isEmpty(errorMessage)) {
                return EnrollmentResult.uiRequired(EnrollmentUiResult.showError(getApplication(),
                        EnrollmentInstructionsActivity.class, errorMessage, errorCode));
            }

            //check for internet connection
            if (!ControlUtils.isContextReady()) {
                // A false ControlUtils.isContextReady() is logged as no connection and shown as
                // connection-not-available with no field key, before anything is saved.
                FileLogger.logErrorMessages(TAG, "No internet connection");
                return EnrollmentResult.uiRequired(EnrollmentUiResult.showError(getApplication(),
                        EnrollmentInstructionsActivity.class,
                        getApplication().getString(EnrollmentStrings.enrollment_connection_not_available),
                        null));
            }
            // The email is lower-cased and trimmed before storing; syncEnrollmentData below reads
            // these values back, so these writes must come first.
            enrollmentPrefsManager.setValue("EmailAddress", emailId.toLowerCase().trim());
            enrollmentPrefsManager.setBooleanValue(
                    "IS_USER_COMES_FROM_INSTRUCTION_SCREEN", true);

            syncEnrollmentData();

            maxAttempts = getSkipCode();
            return EnrollmentResult.success();
        } else if ("write_enroll_details".equalsIgnoreCase(eventType)) {
            // Stores the inputs but returns nothing itself, so the result comes from
            // super.getResult.
            saveEnrollmentInput(emailId, corpId);
        } else if ("write_enroll_id".equalsIgnoreCase(eventType)) {
            saveEnrollmentInput(emailId, corpId);
            maxAttempts = 15;
            return EnrollmentResult.success();
        } else if ("enable_debug".equalsIgnoreCase(eventType)) {
            // The current off state is passed as the new state and also picks the toast text: when
            // logging was off, the enable message is shown.
            boolean debugLoggingOff = DebugLogManager.isDebugLoggingOff();
            DebugLogManager.setDebugLogState(debugLoggingOff);

            ControlApplication application = getApplication();
            String message = debugLoggingOff
                    ? getApplication().getString(EnrollmentStrings.enrollment_enable_debug_msg)
                    : getApplication().getString(EnrollmentStrings.enrollment_disable_debug_msg);

            return EnrollmentResult.uiRequired(EnrollmentUiResult.showToast(application,
                    EnrollmentInstructionsActivity.class, message));
        } else if ("enable_screenshot".equalsIgnoreCase(eventType)) {
            return toggleScreenshot();
        } else if ("back_pressed".equalsIgnoreCase(eventType) &&
                !LockTaskManager2.isScreenPinned()) {
            // Back presses are handled only while the screen is not pinned; on a pinned screen the
            // event goes straight to the base step. Without setup required the activity is told to
            // finish. Otherwise enrollment is aborted and the abort broadcast is sent, after which
            // control still reaches super.getResult.
            if (!isSetupRequired()) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("SHOULD_FINISH_ACTIVITY", true);
                return EnrollmentResult.uiRequired(EnrollmentUiResult.launchOrUpdateActivityWithData(
                        getApplication(), EnrollmentInstructionsActivity.class, bundle));

            } else {
                //abort enrollment
                DeviceMonitor deviceMonitor = getApplication().getDeviceMonitor();
                deviceMonitor.abortEnrollment();
                LocalBroadcastUtil.sendLocalBroadcast("com.zalrenex.maas360.ENROLLMENT_ABORT");
            }
        }
        return super.getResult(eventData);
    }

    @Override
    public int getStepCode() {
        return 0;
    }

    @Override
    public int getDefaultCode() {
        return maxAttempts;
    }

    @Override
    protected void onValueReceived(String qrCodeData) {
        // The QR text is parsed as a URI into an Intent so BulkEnrollmentHelper.parseQrIntent can
        // read it. A parse exception or invalid data shows the same scanning error and stops here.
        Intent intent = new Intent();
        try {
            intent.setData(Uri.parse(qrCodeData));
        } catch (Exception exception) {
            FileLogger.logErrorMessages(TAG, "Unable to parse qr code data: " + qrCodeData);
            getNavigator().showScreen(EnrollmentUiResult.showError(getApplication(),
                    EnrollmentInstructionsActivity.class, getApplication().getString(
                            EnrollmentStrings.enrollment_error_scanning_qr_code), null));
            return;
        }
        QrEnrollmentData enrollmentQrData = BulkEnrollmentHelper.parseQrIntent(intent);
        if (!BulkEnrollmentHelper.isQrDataValid(enrollmentQrData)) {
            FileLogger.logErrorMessages(TAG, "Error in parsing QR Code");
            getNavigator().showScreen(EnrollmentUiResult.showError(getApplication(),
                    EnrollmentInstructionsActivity.class, getApplication().getString(
                            EnrollmentStrings.enrollment_error_scanning_qr_code), null));
            return;
        }

        Bundle bundle = new Bundle();
        // Both QR keys are always put, as an empty string when the value is missing; the email is
        // kept only when ObjectUtils.isValidEmail accepts it.
        if (!TextUtils.isEmpty(enrollmentQrData.getCorpId())) {
            bundle.putString("QR_CODE_CORP_ID", enrollmentQrData.getCorpId());
        } else {
            bundle.putString("QR_CODE_CORP_ID", "");
        }

        if (!TextUtils.isEmpty(enrollmentQrData.getEmail()) &&
                ObjectUtils.isValidEmail(enrollmentQrData.getEmail())) {
            FileLogger.logInfoMessages(TAG, "Got email address from QR code");
            bundle.putString("QR_CODE_EMAIL", enrollmentQrData.getEmail());
        } else {
            bundle.putString("QR_CODE_EMAIL", "");
        }

        // The PIN is stored under the email whenever both are non-empty, even if the email failed
        // the validity check above. The PIN is trimmed, but the email key is not.
        if (!TextUtils.isEmpty(enrollmentQrData.getEmail())
                && !TextUtils.isEmpty(enrollmentQrData.getPin())) {
            SettingsStore cryptoHelper = getApplication().getCryptoHelper();
            cryptoHelper.putValue(enrollmentQrData.getEmail(),
                    enrollmentQrData.getPin().trim());
        }

        getNavigator().showScreen(EnrollmentUiResult.launchOrUpdateActivityWithData(
                getApplication(), EnrollmentInstructionsActivity.class, bundle));
    }


    /**
     * Flips the stored screenshot permission, from allowed to disallowed and back, and shows a
     * toast naming the new state.
     */
    EnrollmentResult toggleScreenshot() {
        if (BulkEnrollmentHelper.isScreenshotEnrollmentAllowed
                (ControlApplication.getInstance())) {
            FileLogger.logInfoMessages(TAG, "Screenshot disabled during enrollment");
            FileLogger.logXEntry(TAG, "Screenshot disabled during enrollment");
            BulkEnrollmentHelper.setScreenshotEnrollment(ControlApplication.getInstance(), false);
            return EnrollmentResult.uiRequired(EnrollmentUiResult.showToast(getApplication(),
                    EnrollmentInstructionsActivity.class, getApplication().getString(
                            EnrollmentStrings.enrollment_screenshot_disabled_during_enrollment)));
        } else {
            FileLogger.logInfoMessages(TAG, "Screenshot allowed during enrollment");
            FileLogger.logXEntry(TAG, "Screenshot allowed during enrollment");
            BulkEnrollmentHelper.setScreenshotEnrollment(ControlApplication.getInstance(), true);
            return EnrollmentResult.uiRequired(EnrollmentUiResult.showToast(getApplication(),
                    EnrollmentInstructionsActivity.class, getApplication().getString(
                            EnrollmentStrings.enrollment_screenshot_enabled_during_enrollment)));
        }
    }

    /**
     * method to update corp id and email id if they are changed from last enrollment.
     */
    protected void syncEnrollmentData() {
        SettingsStore cryptoHelper = getApplication().getCryptoHelper();
        SettingsStore7 enrollmentPrefsManager = getApplication().getSettingsManager()
                .getPreferences();
        String savedCorpId = cryptoHelper.getCorporateId();
        // A non-empty stored corp id that differs, ignoring case, from the crypto helper's clears
        // the downloaded branding before the new id is saved.
        String corpId = enrollmentPrefsManager.getValue("CorporateId");
        // check if corporate id is changed and perform clean up if corp id is changed
        if (!TextUtils.isEmpty(corpId) && !corpId.equalsIgnoreCase(savedCorpId)) {
            FileLogger.logInfoMessages(TAG, "Corporate id is different from the saved corp id");
            DownloadEnrollmentBranding.getInstance(getApplication(),
                    getApplication().getSettingsManager().getPreferences()).clearBranding();
            cryptoHelper.setCorporateId(corpId);
        } else {
            FileLogger.logInfoMessages(TAG, "Corporate id is same as saved in DB");
        }

        String savedEmailId = cryptoHelper.getEmailAddress();
        String emailId = enrollmentPrefsManager.getValue("EmailAddress");

        if (!TextUtils.isEmpty(emailId) && !(emailId.equalsIgnoreCase(savedEmailId))) {
            emailId = emailId.trim().replace(' ', '+');
            if (ObjectUtils.isValidEmail(emailId)) {
                cryptoHelper.setEmailAddress(emailId);
            } else {
                FileLogger.logWarningMessages(TAG, "Invalid Email Address: " + emailId);
            }
        } else {
            FileLogger.logInfoMessages(TAG, "email id is same as saved in DB");
        }

        String savedMaaSrootId = cryptoHelper.getMaasRootId();
        String maasId = enrollmentPrefsManager.getValue("MaasRootId");
        // Unlike the two checks above, there is no emptiness test: whenever ObjectUtils.areEqual
        // reports a difference, the prefs value replaces the saved root id.
        if (!ObjectUtils.areEqual(maasId, savedMaaSrootId)) {
            cryptoHelper.setMaasRootId(maasId);
            FileLogger.logInfoMessages(TAG, "saving MaaS root id in campaign");
        } else {
            FileLogger.logInfoMessages(TAG, "MaaS root id is same as saved in DB");
        }
    }

    /**
     * saves email id and corp id to preferences if not empty
     *
     * @param emailId email id to be saved
     * @param corpId  corp id to be saved
     */
    void saveEnrollmentInput(String emailId, String corpId) {

        SettingsStore7 enrollmentPrefsManager = getApplication().getSettingsManager()
                .getPreferences();

        // Empty inputs leave the previous values in place. The email is stored as given, while the
        // corp id is trimmed and passed through normalizeCorpId.
        if (!TextUtils.isEmpty(emailId)) {
            enrollmentPrefsManager.setValue("EmailAddress", emailId);
        }
        if (!TextUtils.isEmpty(corpId)) {
            corpId = BulkEnrollmentHelper.normalizeCorpId(corpId.trim());
            enrollmentPrefsManager.setValue("CorporateId", corpId);
        }
    }

    @Override
    public EnrollmentResult createResult() {
        SettingsStore7 enrollmentPrefsManager = getApplication().getSettingsManager()
                .getPreferences();
        // Marks this as a regular enrollment and resets stale admin state and the device name
        // before the screen is built.
        enrollmentPrefsManager.setValue("enrollment.mode", "enrollment.regular");
        DeviceAdminPrefs.handleStaleAdminRemoval();
        DeviceNameUtils.reset();

        String corpId = enrollmentPrefsManager.getValue("CorporateId");
        String emailId = enrollmentPrefsManager.getValue("EmailAddress");

        Bundle bundle = new Bundle();
        // A previously stored corp id and email prefill the screen; empty ones are left out of the
        // bundle.
        if (!TextUtils.isEmpty(corpId)) {
            bundle.putString("corp_id", corpId);
        }
        if (!TextUtils.isEmpty(emailId)) {
            bundle.putString("email_id", emailId);
        }
        String corporateIdentifierTitle = ContainerInfo.getCachedString(
                corporateIdentifierTitleKey);
        if (!TextUtils.isEmpty(corporateIdentifierTitle)) {
            bundle.putString("corporate_identifier_title", corporateIdentifierTitle);
        }
        bundle.putString("SHOW_HEADER_TEXT",
                getApplication().getString(EnrollmentStrings.enrollment_add_device));
        bundle.putString("SUB_HEADER_TEXT",
                getApplication().getString(EnrollmentStrings.enrollment_add_device_info));

        getNavigator().showScreen(EnrollmentUiResult.launchOrUpdateActivityWithData(getApplication(),
                        EnrollmentInstructionsActivity.class, bundle));

        handleQrCodeResult(EnrollmentInstructionsActivity.class);

        EnrollmentError error = getNavigator().getError();

        // An error already set on the navigator is re-shown on the fresh screen, with the field
        // key picked from its constant: an invalid corp identifier flags the corp id field, an
        // invalid email flags the email field, and anything else flags no field.
        if (null != error) {
            FileLogger.logInfoMessages(TAG
                    , "EnrollmentInstructionExecutor: enrollmentError=" + error);
            String errMsg = error.getErrorMessage(
                    getApplication());

            EnrollmentError2 errorConstant = error.getErrorConstant();
            String textFieldKey = null;
            if (errorConstant == EnrollmentError2.ERROR_INVALID_CORP_IDENTIFIER) {
                textFieldKey = "CORP_ID_FIELD_KEY";
            } else if (errorConstant == EnrollmentError2.ERROR_INVALID_EMAIL) {
                textFieldKey = "EMAIL_FIELD_KEY";
            }

            // Only a non-empty message clears the screen and shows the error.
            if (!TextUtils.isEmpty(errMsg)) {
                getNavigator().clearScreen();
                getNavigator().showScreen(EnrollmentUiResult.showError(getApplication(),
                        EnrollmentInstructionsActivity.class, errMsg, textFieldKey));
            }
        }
        // The step then waits; further progress comes from events passed to getResult.
        return EnrollmentResult.waitingCallback();
    }
}
