/*
 * Runs the enrollment step that asks the portal service for the authentication type and turns the
 * reply into a retryable failure, a permanent failure or success. createResult does the work in
 * order: an optional corporate-ID prefix check for the main app package, the web-service call, a
 * device-admin block check, mapping of several specific error codes, and then mode-specific checks
 * that read portal settings. Two flags set there feed later calls: corpIdInvalid changes
 * getStepCode and amapiPoEnrollment changes getDefaultCode. Those two methods should therefore run
 * after createResult.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * Queries the portal for the authentication type needed for
 * enrollment.
 * 
 */
public class GetAuthTypeExecutor extends EnrollmentStep {

    private static final String TAG = "ni2";

    /**
     * Client built once per executor; each createResult call issues a new auth-type request.
     */
    private final CertServiceClient authTypeClient;

    /**
     * Set when the corporate ID check fails; getStepCode then returns 4000.
     */
    boolean corpIdInvalid = false;

    /**
     * Set when the portal answers with error 2030; getDefaultCode may then return 45.
     */
    boolean amapiPoEnrollment = false;

    public GetAuthTypeExecutor(final ControlApplication application,
            final EnrollmentExecutor executor) {
        super(application, executor);
        this.authTypeClient = new CertServiceClient(application);
    }

    @Override
    public EnrollmentResult createResult() {
        FileLogger.logInfoMessages(TAG, "GetAuthTypeExecutor execute");

        EnrollmentErrorHelper.showStatus(getApplication(), getNavigator(),
                StringResourceIds.enrollment_get_auth_type);

        // The AFW test app only accepts corporate ids with the expected prefix
        if (DeviceUtils2.isMainAppPackage(getApplication())) {
            // An empty or null value, or one without CORP_ID_PREFIX, gives a retryable failure
            // before any network call.
            String corpID = getApplication().getSettingsManager().getPortalSettings()
                    .getValue("CorporateId");
            if (TextUtils.isEmpty(corpID) || !corpID.startsWith(AppLifecycleManager.CORP_ID_PREFIX)) {
                FileLogger.logErrorMessages(TAG, "invalid corp id for afw test app: " + corpID);
                corpIdInvalid = true;
                return EnrollmentResult.failure();
            }
        }

        final AuthResult authResult = authTypeClient.createAuthTypeRequest().call();
        FileLogger.logInfoMessages(TAG, "GetAuthTypeExecutor WS result : "
                + authResult.isSuccessful());

        // Runs after the request but before its result is checked, so this block wins over any
        // error code the portal returned.
        if (isProvisioningRequired()) {
            FileLogger.logInfoMessages(TAG, "Stopped device admin support from Android 14 devices");
            getNavigator().reportErrorCode(EnrollmentError2.ERROR_BLOCK_DEVICE_ADMIN_FROM_ANDROID_14,
                    2000);
            return EnrollmentResult.permanentFailure();
        }

        if (!authResult.isSuccessful()) {

            // Each matched code reports its own error and ends in a permanent failure, except
            // 2030, which counts as success and sets the mode flag.
            if (authResult.getErrorCode() == 2027) {
                FileLogger.logErrorMessages(TAG,
                        "DA enrollments are blocked. ", authResult.getErrorMessage());
                getNavigator().reportError(
                        EnrollmentError2.ERROR_DEVICE_ADMIN_ENROLLMENT_BLOCKED,
                        10, 2000);
                return EnrollmentResult.permanentFailure();

            } else if (authResult.getErrorCode() == 2028) {
                FileLogger.logErrorMessages(TAG,
                        "enrollments are blocked ", authResult.getErrorMessage());
                getNavigator().reportErrorCode(EnrollmentError2.ERROR_ANDROID_OS_VERSION_LESS_THAN_MIN_ALLOWED,
                        2000);  
                return EnrollmentResult.permanentFailure();

            } else if (authResult.getErrorCode() == 2029) {
                FileLogger.logErrorMessages(TAG,
                        "DA enrollments are blocked by admin for this OS. ", authResult.getErrorMessage());
                getNavigator().reportErrorCode(EnrollmentError2.ERROR_BLOCK_DEVICE_ADMIN_FOR_OS_FROM_ADMIN,
                        2000);
                return EnrollmentResult.permanentFailure();

            } else if (authResult.getErrorCode() == 2030) {
                FileLogger.logErrorMessages(TAG,
                        "Device should be enrolled as AMAPI PO ", authResult.getErrorMessage());
                // Set this variable to true so that enrollment happens in AMAPI PO mode
                amapiPoEnrollment = true;
                return EnrollmentResult.success();
            } else if (authResult.getErrorCode() == 2031) {
                FileLogger.logErrorMessages(TAG,
                        "PO enrollments are blocked. ", authResult.getErrorMessage());
                getNavigator().reportErrorCode(EnrollmentError2.ERROR_BLOCK_PO_ENROLLMENT,
                        2000);
                return EnrollmentResult.permanentFailure();
            }
                
            // Any other error code is reported with the error mapped from the response and returns
            // a plain failure, so the step can be retried.
            FileLogger.logInfoMessages(
                    TAG,
                    "GetAuthTypeExecutor WS failed with error code : "
                            + authResult.getErrorCode());
            getNavigator().reportErrorCode(EnrollmentError2.fromResponse(authResult),
                    10);
            return EnrollmentResult.failure();
        } else if (isLegacyDevice()) {
            return checkAeBulkEnrollment(authResult.getErrorCode());
        } else if (isDeviceOwner()) {
            return checkAndroidWorkFlag();
        }

        return EnrollmentResult.success();
    }

    /**
     * A successful reply still fails permanently when the portal setting UseAndroidWork equals
     * yes, in any letter case, because this bulk path rejects that flag.
     */
    private EnrollmentResult checkAndroidWorkFlag() {

        final PortalSettings converter = getApplication()
                .getSettingsManager().getPortalSettings();
        // For bulk enrollment, don't proceed if the AndroidWork
        // flag is received from portal

        if ("yes".equalsIgnoreCase(converter
                .getValue("UseAndroidWork"))) {
            FileLogger
                    .logErrorMessages(TAG,
                            "UseAndroidWork came true from portal in a DA bulk enrollment");
            getNavigator().reportError(EnrollmentError2.ERROR_BULK_ANDROID_WORK_RECEIVED,
                    10, 2000);
            return EnrollmentResult.permanentFailure();
        }
        return EnrollmentResult.success();
    }

    /**
     * For AE Bulk Enrollment, checks the auth type received from the portal
     * and that the shared device setting is enabled.
     * 
     * @return success if both checks pass, a failure otherwise
     */
    private EnrollmentResult checkAeBulkEnrollment(final int errorCode) {
        final PortalSettings converter = getApplication()
                .getSettingsManager().getPortalSettings();
        if (!"AE_BULK_ENROL".equalsIgnoreCase(converter
                .getValue("AuthType"))) {
            FileLogger.logErrorMessages(TAG,
                "Incorrect AuthType received for AE Bulk Enrollment");

            // The reply's error code picks the reported error even though the reply succeeded:
            // 2026 reports a wrong installed variant, and any other code reports a wrong auth
            // type.
            if (errorCode == 2026) { 
                getNavigator().reportError(EnrollmentError2.ERROR_INCORRECT_VARIANT_INSTALLED,
                    10, 2000);
            } else {
                getNavigator().reportError(EnrollmentError2.ERROR_INCORRECT_AUTH_TYPE,
                    10, 2000);
            }
            return EnrollmentResult.permanentFailure();
        }

        // Only yes, in any letter case, passes; a missing value fails permanently.
        if (!"yes".equalsIgnoreCase(converter
                .getValue("ENABLE_BULK_ENROL_SHARED_DEV"))) {
            FileLogger.logErrorMessages(TAG,
                "Shared Device CP disabled for AE Bulk Enrollment");
            getNavigator().reportError(EnrollmentError2.ERROR_SHARED_DEVICE_CP_DISABLED,
                10, 2000);
            return EnrollmentResult.permanentFailure();
        }
        return EnrollmentResult.success();
    }

    /**
     * Calls setStatus("1") on every call, then picks the code. A managed device with
     * UseAndroidWork yes gets 60; this is checked first, so it outranks the mode flag. A 2030
     * reply gives 45. UseAndroidWork yes on a device that is neither device owner nor org-owned
     * with a managed profile gives 50. Everything else gets 60.
     */
    @Override
    public int getDefaultCode() {
        getApplication().getLicenseService().setStatus("1");

        String aw = getApplication().getSettingsManager().getPortalSettings()
            .getValue("UseAndroidWork");       
        if (isManagedDevice() && "yes".equalsIgnoreCase(aw)) {
            return 60;
        }

        if (amapiPoEnrollment) {
            // This is to do AMAPI PO enrollment
            return 45;
        }

        if ("yes".equalsIgnoreCase(aw) && !DeviceOwnerUtils.isDeviceOwner() && 
                !DeviceOwnerUtils.isOrgOwnedWithManagedProfile()) {
            return 50;
        }
        return 60;
    }

    @Override
    public int getStepCode() {

        // Logs a failure on every call, then returns 4000 after a corporate ID rejection and 2000
        // otherwise.
        FileLogger.logErrorMessages(TAG, "GetAuthTypeExecutor fails");
        if (corpIdInvalid) {
            return 4000;
        }
        return 2000;
    }

    @Override
    public int getRetryCount() {
        return 3;
    }
}
