/*
 * Catalogues enrollment failures; each entry holds a message string resource and, optionally, a
 * numeric error code, a format argument and a detail message resource. Numeric codes and server
 * responses are matched against the stored codes by a linear scan in declaration order, falling
 * back to ERROR_UNKNOWN, while working-environment errors are mapped by a switch. getMessage and
 * getDetailMessage then resolve an entry's resources against a Context to produce display text.
 * The fields are set only in the constructors, so each entry's data is fixed once the enum is
 * loaded.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.apps.work.dpcsupport.WorkingEnvironmentCallback;

public enum EnrollmentError2 {

    /**
     * Both code 999 and every unmatched code resolve here, so the result alone cannot tell them
     * apart.
     */
    ERROR_UNKNOWN(999, StringResourceIds.enrollment_unknown_error),
    ERROR_INVALID_REQUEST(2, StringResourceIds.enrollment_invalid_credentials),
    ERROR_ACCOUNT_LOCKED(18, StringResourceIds.enrollment_account_locked),
    ERROR_PASSWORD_EXPIRED(19, StringResourceIds.enrollment_password_expired),
    ERROR_INVALID_SERVER_URL(2001, StringResourceIds.enrollment_invalid_server_url),
    ERROR_INVALID_EMAIL(4, StringResourceIds.enrollment_invalid_email),
    ERROR_DEVICE_TYPE_NOT_SUPPORTED(2015, StringResourceIds.enrollment_invalid_device_type),
    ERROR_INVALID_CORP_IDENTIFIER(2004, StringResourceIds.enrollment_invalid_corp_identifier),
    /**
     * Built without a code, so neither code lookup can return it; the same holds for every entry
     * declared with resource arguments only.
     */
    ERROR_AUTH_CANCELLED(StringResourceIds.enrollment_error_web_auth_cancelled),
    ERROR_NO_AE_CONFIG(2025, StringResourceIds.enrollment_blocked_no_ae_config),
    ERROR_INCORRECT_VARIANT_INSTALLED(2026, StringResourceIds.enrollment_incorrect_variant),
    ERROR_CERT_PINNING(10004, StringResourceIds.enrollment_cert_pinning_error_enrollment),
    ERROR_MAAS_CENTRAL_SSL_HANDSHAKE(108, StringResourceIds.enrollment_maas_central_ssl_handshake_error),

    /**
     * Shares its message resource with the four network entries below; their codes differ, so
     * lookups still return distinct entries.
     */
    ERROR_NO_INTERNET_CONNECTION(2002, StringResourceIds.enrollment_no_connectivity),
    ERROR_USE_ANDROID_WORK_NOT_RECEIVED(107, StringResourceIds.enrollment_android_for_work_failure),
    ERROR_DEVICE_ADMIN_ENROLLMENT_BLOCKED(2027, StringResourceIds.enrollment_da_blocked),
    ERROR_INVALID_RESPONSE(1997, StringResourceIds.enrollment_invalid_server_response),
    ERROR_EXCEEDED_NUMBER_OF_ACCOUNT_DEVICES(106, StringResourceIds.enrollment_exceeded_account_no_of_allowed_devices),
    INCORRECT_DATE_TIME(StringResourceIds.enrollment_reg_failed_error_410),
    INVALID_ASSET_NUMBER(StringResourceIds.enrollment_reg_failed_error_2015),
    INVALID_ATTESTATION(StringResourceIds.enrollment_real_time_google_attestation_failed),
    ERROR_RESET_PASSWORD_TOKEN(StringResourceIds.enrollment_reset_password_token_failed),
    ERROR_RESET_PASSWORD_TOKEN_BIOMETRIC_NOT_ALLOWED(StringResourceIds.enrollment_reset_password_token_biometric_not_allowed),
    ERROR_RESET_PASSWORD_TOKEN_DEVICE_CREDENTIALS_CANCELLED(StringResourceIds.enrollment_device_credentials_cancelled_text),
    //KPE Errors
    KPE_ERROR_UNKNOWN(StringResourceIds.enrollment_kpe_unknown_error),
    KPE_ERROR_NETWORK(StringResourceIds.enrollment_kpe_network_disconnected),
    KPE_USER_DISAGREED(StringResourceIds.enrollment_kpe_user_disagreed),
    KPE_LICENSE_ERROR(StringResourceIds.enrollment_kpe_error_license),
    KPE_ERROR_DOWNLOAD(StringResourceIds.enrollment_kpe_error_license),

    //AFW errors
    ERROR_AFW_EMPTY_TOKEN(StringResourceIds.enrollment_afw_error_empty_token),
    ERROR_AFW_EXCEPTION_ADDING_ACCOUNT(StringResourceIds.enrollment_afw_error_exception_adding_account),
    ERROR_AFW_DEFAULT(StringResourceIds.enrollment_afw_error_in_enrolling_device),
    DEVICE_ADMIN_ERROR(StringResourceIds.enrollment_device_admin_error),

    GENERATE_TOKEN_STATUS_NO_USER(StringResourceIds.enrollment_afw_error_no_user_found),
    GENERATE_TOKEN_STATUS_UNABLE_TO_CREATE_USER(StringResourceIds.enrollment_afw_error_unable_to_create_user),
    GENERATE_TOKEN_STATUS_USER_WITH_DIFFERENT_TYPE(StringResourceIds.enrollment_afw_error_user_exists_with_different_account_type),
    GENERATE_TOKEN_STATUS_DEVICE_LIMIT_REACHED_ERROR(StringResourceIds.enrollment_afw_error_device_count_limit_reached),
    GENERATE_TOKEN_STATUS_DEVICE_LIMIT_REACHED_WARNING(StringResourceIds.enrollment_afw_device_count_limit_warning),
    GENERATE_TOKEN_STATUS_GENERIC_ERROR(StringResourceIds.enrollment_generic_error_for_auth_token),
    //Other AFW API Errors
    ERROR_AFW_CONNECTING_TO_PLAY_STORE(StringResourceIds.enrollment_afw_error_in_connecting_to_play_store),
    ERROR_AFW_UPDATE_PLAY_STORE(StringResourceIds.enrollment_update_play_store),
    ERROR_AFW_UPDATE_PLAY_SERVICES(StringResourceIds.enrollment_update_play_services),
    ERROR_AFW_MANAGED_CONFIGURATIONS(StringResourceIds.enrollment_afw_error_activating_managed_configurations),
    ERROR_AFW_AUTH_TIMEOUT(StringResourceIds.enrollment_afw_error_authenticator_timeout),

    ERROR_AFW_REMOVE_ENROLLER_ACCOUNT(StringResourceIds.enrollment_afw_error_failed_removing_enroller_acct),
    ERROR_AFW_CHECK_IN_TIMEOUT(StringResourceIds.enrollment_afw_error_checkin_timeout),
    ERROR_AFW_NO_ANDROID_ID_FOUND(StringResourceIds.enrollment_afw_error_no_android_id_found),
    ERROR_VERIFY_GOOGLE_USER_FAILED(StringResourceIds.enrollment_verify_google_user_failed),
    ERROR_VERIFY_GOOGLE_USER_ACCOUNT_DISABLED(StringResourceIds.enrollment_verify_google_user_account_disabled),
    ERROR_SPS_ACTIVATION_ON_AE_DEVICE(StringResourceIds.enrollment_error_sps_activation_on_ae_device),

    ERROR_AFW_GSUITE_OPERATION_CANCELLED(StringResourceIds.enrollment_gsuite_add_acct_operation_cancelled),
    ERROR_AFW_GSUITE_IOEXCEPTION(StringResourceIds.enrollment_gsuite_add_acct_io_exception),
    ERROR_AFW_GSUITE_AUTHENTICATOR_EXCEPTION(StringResourceIds.enrollment_gsuite_add_acct_authenticator_exception),

    ERROR_CREATE_GOOGLE_ACCOUNT_INVALID_PASSWORD(StringResourceIds.enrollment_invalid_password),
    ERROR_CREATE_GOOGLE_ACCOUNT_GENERIC(StringResourceIds.enrollment_dpc_unable_configure_google_account),

    /**
     * Codes 0, 1000, 1001 and 1002 each map to their own entry but all show the no-connectivity
     * text, e.g. fromErrorCode(1001) gives ERROR_NETWORK_CONNECTION_TIMED_OUT.
     */
    ERROR_NETWORK_NO_CONNECTIVITY(0, StringResourceIds.enrollment_no_connectivity),
    ERROR_NETWORK_CONNECTION_ERROR(1000, StringResourceIds.enrollment_no_connectivity),
    ERROR_NETWORK_CONNECTION_TIMED_OUT(1001, StringResourceIds.enrollment_no_connectivity),
    ERROR_NETWORK_REQUEST_CANCELED(1002, StringResourceIds.enrollment_no_connectivity),

    /**
     * Bulk entries pass 0 as formatArgResId, so getMessage returns the plain message, plus a
     * detail resource that getDetailMessage returns as follow-up text.
     */
    ERROR_BULK_SPECIFIC_WIFI_NOT_CONNECTED(StringResourceIds.enrollment_specific_wifi_not_connected, 0, StringResourceIds.enrollment_continue_text),
    ERROR_BULK_INVALID_DATA(StringResourceIds.enrollment_invalid_bulk_data, 0, StringResourceIds.enrollment_continue_regular_enrollment),
    ERROR_BULK_GENERIC_ERROR(StringResourceIds.enrollment_generic_error_in_bulk_enrollment, 0, StringResourceIds.enrollment_continue_regular_enrollment),
    ERROR_BULK_ANDROID_WORK_RECEIVED(StringResourceIds.enrollment_android_work_received_for_da_bulk, 0, StringResourceIds.enrollment_continue_regular_enrollment),
    ERROR_BULK_SIGN_IN_FAILED(StringResourceIds.enrollment_bulk_signin_failed, 0, StringResourceIds.enrollment_continue_text),
    ERROR_MULTI_OEM_FAILED(StringResourceIds.enrollment_helper_app_failed),
    ERROR_AE_BULK_SHARED_INCORRECT_PARAMS(StringResourceIds.enrollment_ae_bulk_shared_incorrect_params, 0, StringResourceIds.enrollment_continue_regular_enrollment),
    /**
     * Carries both a code and a detail, so fromErrorCode(10002) yields an entry whose
     * getDetailMessage is non-null.
     */
    ERROR_INCORRECT_AUTH_TYPE(10002, StringResourceIds.enrollment_auth_mismatch, 0, StringResourceIds.enrollment_continue_regular_enrollment),
    ERROR_SHARED_DEVICE_CP_DISABLED(10003, StringResourceIds.enrollment_ae_bulk_shared_cp_disabled, 0, StringResourceIds.enrollment_continue_regular_enrollment),
    ERROR_AMAPI_INVALID_ENROLLMENT_INFO(StringResourceIds.enrollment_invalid_amapi_enrollment_info),
    ERROR_INVALID_DEVICE_OR_ENROLLMENT_REQUEST(2024, StringResourceIds.enrollment_error_invalid_device),
    ERROR_BLOCK_DEVICE_ADMIN_FROM_ANDROID_14(109, StringResourceIds.enrollment_error_device_admin_deprecation_android_14),
    ERROR_BLOCK_DEVICE_ADMIN_FOR_OS_FROM_ADMIN(111, StringResourceIds.enrollment_error_blocked_da_from_admin),
    /**
     * Build.VERSION.RELEASE is read once when the enum class loads and kept as formatArg;
     * getMessage then passes it to String.format with the message as pattern.
     */
    ERROR_ANDROID_OS_VERSION_LESS_THAN_MIN_ALLOWED(110, StringResourceIds.enrollment_error_os_version_less_than_min_allowed, String.valueOf(Build.VERSION.RELEASE)),
    ERROR_ENROLL_DEVICE_AS_AMAPI(2030, StringResourceIds.enrollment_error_for_amapi_cannot_enroll_device),
    ERROR_ENROLL_AMAPI_DEVICE_VIA_DEVICE_SETTINGS(StringResourceIds.enrollment_error_for_amapi_cannot_enroll_device),
    ERROR_AUTH_URL_VALIDATION_FAILED(10009, StringResourceIds.enrollment_error_authentication_params_failed, String.valueOf(Build.VERSION.RELEASE)),
    ERROR_DEVICE_LIMIT_REACHED(104, StringResourceIds.shared_device_error_message_sign_in_max_devices),
    ERR_USER_GROUP_BASED_DEVICE_LIMIT_CRITERIA_VIOLATION(120, StringResourceIds.enrollment_error_device_limit_criteria_invalid),
    ERROR_BLOCK_PO_ENROLLMENT(2031, StringResourceIds.enrollment_error_blocked_po);


    /**
     * Boxed so entries without a code can hold null, which both lookups check before calling
     * equals.
     */
    private final Integer errorCode;
    private final int messageResId;
    /**
     * A non-zero value takes precedence over formatArg in getMessage; 0 means no resource
     * argument.
     */
    private int formatArgResId;

    /**
     * 0 means no detail, and getDetailMessage then returns null.
     */
    private int detailResId;
    /**
     * Used only when formatArgResId is 0 and this string is non-empty.
     */
    private String formatArg;

    private EnrollmentError2(Integer errorCode, int messageResId) {
        this.errorCode = errorCode;
        this.messageResId = messageResId;
    }

    /**
     * Leaves formatArgResId and detailResId at 0 and formatArg null, so getMessage returns the
     * bare message string.
     */
    private EnrollmentError2(int messageResId) {
        this.errorCode = null;
        this.messageResId = messageResId;
    }

    private EnrollmentError2(Integer errorCode, int messageResId, String formatArg) {
        this.errorCode = errorCode;
        this.messageResId = messageResId;
        this.formatArg = formatArg;
    }

    /**
     * Used by entries that carry both a code and a detail resource.
     */
    private EnrollmentError2(Integer errorCode, int messageResId, int formatArgResId, int detailResId) {
        this.errorCode = errorCode;
        this.messageResId = messageResId;
        this.formatArgResId = formatArgResId;
        this.detailResId = detailResId;
    }

    private EnrollmentError2(int messageResId, int formatArgResId, int detailResId) {
        this.errorCode = null;
        this.messageResId = messageResId;
        this.formatArgResId = formatArgResId;
        this.detailResId = detailResId;
    }

    /**
     * The int is boxed and compared with Integer.equals, so any numerically equal code matches;
     * values() returns a fresh array on each call and the scan stops at the first match. Example:
     * 2002 returns ERROR_NO_INTERNET_CONNECTION, 42 returns ERROR_UNKNOWN.
     */
    public static EnrollmentError2 fromErrorCode(int errorCode) {
        EnrollmentError2[] values = EnrollmentError2.values();
        for (EnrollmentError2 val : values) {
            if (val.errorCode != null && val.errorCode.equals(errorCode)) {
                return val;
            }
        }
        return ERROR_UNKNOWN;
    }

    /**
     * Same scan as fromErrorCode, but each code is compared with response.getPort() through
     * equals, so a match needs an equal boxed value; 2031 would yield ERROR_BLOCK_PO_ENROLLMENT.
     */
    public static EnrollmentError2 fromResponse(ManagerEndpoint response) {
        EnrollmentError2[] values = EnrollmentError2.values();
        for (EnrollmentError2 error : values) {
            if (error.errorCode != null && error.errorCode.equals(response.getPort())) {
                return error;
            }
        }
        return ERROR_UNKNOWN;
    }

    /**
     * Missing or failed Play Store installs, missing Play Services and a failed work-account API
     * connection share ERROR_AFW_CONNECTING_TO_PLAY_STORE; an outdated Play Store gets its own
     * entry; Play Services update failures and an outdated Play Services share
     * ERROR_AFW_UPDATE_PLAY_SERVICES; four account and check-in errors map one to one; any other
     * constant gets ERROR_AFW_DEFAULT. A null error throws NullPointerException at the switch.
     */
    public static EnrollmentError2 fromWorkingEnvironmentError(WorkingEnvironmentCallback.Error error) {
        switch (error) {
            case PLAY_STORE_NOT_FOUND:
            case PLAY_STORE_DOWNLOAD_FAILED:
            case PLAY_STORE_DOWNLOAD_TIMEOUT:
            case PLAY_STORE_INSTALL_FAILED:
            case PLAY_STORE_SIGNATURE_MISMATCH:
            case PLAY_SERVICES_NOT_FOUND:
            case FAILED_TO_CONNECT_TO_WORK_ACCOUNT_API:
                return ERROR_AFW_CONNECTING_TO_PLAY_STORE;
            case PLAY_STORE_OUTDATED:
                return ERROR_AFW_UPDATE_PLAY_STORE;
            case PLAY_SERVICES_UPDATE_FAILED_TO_START:
            case PLAY_SERVICES_PACKAGE_UPDATE_FAILED:
            case PLAY_SERVICES_SESSION_NOT_FOUND:
            case PLAY_SERVICES_UPDATE_CONNECTION_FAILED:
            case PLAY_SERVICES_UPDATE_REMOTE_FAILURE:
            case PLAY_SERVICES_UPDATE_TIMEOUT:
            case PLAY_SERVICES_OUTDATED:
                return ERROR_AFW_UPDATE_PLAY_SERVICES;

            case FAILED_TO_REMOVE_ENROLLER_ACCOUNT:
                return ERROR_AFW_REMOVE_ENROLLER_ACCOUNT;
            case ENABLE_WORK_ACCOUNT_AUTHENTICATOR_TIMEOUT:
                return ERROR_AFW_AUTH_TIMEOUT;
            case CHECKIN_TIMEOUT:
                return ERROR_AFW_CHECK_IN_TIMEOUT;
            case CHECKIN_COMPLETE_BUT_NO_ANDROID_ID_FOUND:
                return ERROR_AFW_NO_ANDROID_ID_FOUND;
            default:
                return ERROR_AFW_DEFAULT;
        }
    }

    /**
     * Example: ERROR_ANDROID_OS_VERSION_LESS_THAN_MIN_ALLOWED has formatArgResId 0 and a non-empty
     * release string, so the second branch formats the release into the message; a bulk entry
     * takes the last branch. TextUtils.isEmpty treats both null and "" as empty.
     */
    public String getMessage(Context context) {
        Resources r = context.getResources();
        if (formatArgResId != 0) {
            return String.format(r.getString(messageResId), r.getString(formatArgResId));
        } else if (!TextUtils.isEmpty(formatArg)) {
            return String.format(r.getString(messageResId), formatArg);
        } else {
            return r.getString(messageResId);
        }
    }

    /**
     * Looks the detail up via context.getString, the same resource lookup getMessage uses; returns
     * null rather than an empty string when detailResId is 0.
     */
    public String getDetailMessage(Context context) {
        if (detailResId != 0) {
            return context.getString(detailResId);
        } else {
            return null;
        }
    }
}
