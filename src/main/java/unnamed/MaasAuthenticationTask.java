/*
 * Enrollment step that authenticates the device with the server. createResult builds an auth
 * intent from device-owner state or the stored AuthType and sends it synchronously through
 * CertServiceClient. It then clears any stale WS manager, reloads settings, and maps the response
 * code to a permanent failure, a plain failure or success. The step reports step code 2000,
 * default code 120 and a retry count of 3.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;

public class MaasAuthenticationTask extends EnrollmentStep {
    private static final String TAG = "cz";
    /**
     * Package-visible, unlike the other fields, and created for each task in the constructor from
     * the application.
     */
    CertServiceClient authRequester;

    private final AppComponent wsManagerProvider;

    public MaasAuthenticationTask(ControlApplication application, EnrollmentExecutor executor,
                                  AppComponent wsManagerProvider) {
        super(application, executor);
        this.authRequester = new CertServiceClient(application);
        this.wsManagerProvider = wsManagerProvider;
    }

    private Intent buildAuthIntent() {

        final String authType = getApplication().getSettingsManager().getSettingsStore()
                .getValue("AuthType");

        final Bundle bundle = new Bundle();
        FileLogger.logInfoMessages(TAG, "Processing enrollment auth");
        // Device-owner enrollment ignores AuthType and sends BULK_ENROL. Ownership comes from the
        // device admin only once enrollment has started; otherwise it falls back to "Corporate
        // Shared".
        if (isDeviceOwner()) {
            bundle.putString("AuthType", "BULK_ENROL");
            String ownership = getApplication().getDeviceAdmin().isEnrollmentStarted() ?
                    getApplication().getDeviceAdmin().getDeviceOwnership() : null;
            if (!TextUtils.isEmpty(ownership)) {
                bundle.putString("Ownership", ownership);
            } else {
                bundle.putString("Ownership", "Corporate Shared");
            }
        } else {
            if ("MAAS_AUTH".equals(authType) || "AD".equals(authType)) {
                // splitCredentials must yield at least three entries, which are read as username,
                // password and domain in that order.
                ArrayList<String> credentials = DeviceNameUtils
                        .splitCredentials(DeviceNameUtils.getSetting("enrollment_corp_id"));
                String userName = credentials.get(0);
                String password = credentials.get(1);
                String domain = credentials.get(2);

                // Any single empty value aborts with null, which createResult reports as an
                // incorrect auth type.
                if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password) ||
                        TextUtils.isEmpty(domain)) {
                    FileLogger.logErrorMessages(TAG, "LOCAL_PASSWORD or AD enrollment type is set for ZT" +
                            " but userName, password and domain are all empty, cannot proceed");
                    return null;
                }

                bundle.putString("Password", password);
                // The username is lowercased before sending; the password and domain go as stored.
                bundle.putString("Username", userName.toLowerCase());
                bundle.putString("Domain", domain);
                bundle.putString("AuthType", authType);
                bundle.putString("Ownership", DeviceNameUtils.getDeviceName());
                FileLogger.logInfoMessages(TAG, "Starting auth");
            } else if ("AE_BULK_ENROL".equals(authType)) {
                bundle.putString("AuthType", authType);
                bundle.putString("Ownership", DeviceNameUtils.getDeviceName());
                FileLogger.logInfoMessages(TAG, "Starting AE Bulk auth");
            } else {
                // Any other AuthType, including an unset one, yields null.
                FileLogger.logWarningMessages(TAG, "Unsupported Auth Type " + authType);
                return null;
            }
        }
        final Intent intent = new Intent();
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public EnrollmentResult createResult() {
        FileLogger.logInfoMessages(TAG, "Authenticating with MaaS");
        EnrollmentErrorHelper.showStatus(getApplication(), getNavigator(),
                StringResourceIds.enrollment_authenticating);

        final Intent intent = buildAuthIntent();
        if (intent == null) {
            // A missing intent fails permanently before any network call is made.
            getNavigator().reportError(EnrollmentError.ERROR_INCORRECT_AUTH_TYPE, 10, 2000);
            return EnrollmentResult.permanentFailure();
        }

        final ManagerEndpoint result =  authRequester.buildRequest(intent).call();
        // The response's port field carries the result code checked below.
        final int errorCode = result.getPort();

        // The WS manager reset, cache clear and settings reload run on every response, before the
        // code is inspected, so they also happen when authentication fails.
        if (wsManagerProvider.getWsManager() != null) {
            FileLogger.logInfoMessages(TAG, "Clear stale WS manager from previous enrollment");
            wsManagerProvider.getWsManager().reset();
        }

        getApplication().getFeatureFlags().clearCache();
        getApplication().applySettings(new ControlAppSingleton(), false);
        // Specific codes are checked first: 2027, 106, 104 and 120 each map to their own error and
        // a permanent failure, e.g. 106 reports ERROR_EXCEEDED_NUMBER_OF_ACCOUNT_DEVICES.
        if (errorCode == 2027) {
            FileLogger.logErrorMessages(TAG, "DA enrollments are blocked. ",
                    result.getPath());
            getNavigator().reportErrorCode(EnrollmentError.ERROR_DEVICE_ADMIN_ENROLLMENT_BLOCKED,
                    2000);
            return EnrollmentResult.permanentFailure();
        } else if (errorCode == 106) {
            FileLogger.logErrorMessages(TAG, "Exceeded number of account devices for enrollment. ",
                    result.getPath());
            getNavigator().reportErrorCode(EnrollmentError.ERROR_EXCEEDED_NUMBER_OF_ACCOUNT_DEVICES,
                    2000);
            return EnrollmentResult.permanentFailure();
        } else if (errorCode == 104) {
            FileLogger.logErrorMessages(TAG, "Exceeded number of allowed user devices for enrollment. ",
                    result.getPath());
            getNavigator().reportErrorCode(EnrollmentError.ERROR_DEVICE_LIMIT_REACHED,
                    2000);
            return EnrollmentResult.permanentFailure();
        } else if (errorCode == 120) {
            FileLogger.logErrorMessages(TAG, "Invalid criteria sent for evaluation of device limiting during enrollment. ",
                    result.getPath());
            getNavigator().reportErrorCode(EnrollmentError.ERR_USER_GROUP_BASED_DEVICE_LIMIT_CRITERIA_VIOLATION,
                    2000);
            return EnrollmentResult.permanentFailure();
        } else if (isProvisioningRequired()) {
            FileLogger.logInfoMessages(TAG, "Stopped device admin support from Android 14 devices");
            getNavigator().reportErrorCode(EnrollmentError.ERROR_BLOCK_DEVICE_ADMIN_FROM_ANDROID_14, 2000);
            return EnrollmentResult.permanentFailure();
        } else if (result.isPortUnset()) {
            // Even with an unset code, a managed device outside MDM mode is blocked permanently.
            if (!ControlUtils.isMdmMode() && DeviceOwnerUtils.isManagedDevice()) {
                FileLogger.logInfoMessages(TAG, "SPS Activation is happening on AE device, blocking enrollment here");
                getNavigator().reportErrorCode(EnrollmentError.ERROR_SPS_ACTIVATION_ON_AE_DEVICE, 2000);
                return EnrollmentResult.permanentFailure();
            }
            // The success timestamp and the AD account submission happen only when the work queue
            // is ready; success is returned either way.
            if (getApplication().getWorkQueue().isReady()) {
                SettingsStore7 settings = getApplication().getSettingsManager().getSettingsStore();
                // Stored as a decimal string of epoch milliseconds.
                String currentTime = Long.toString(System.currentTimeMillis());
                settings.putValue("CONTAINER_LAST_AD_ONLINE_AUTH_SUCCESS_TIME",
                        currentTime);
                AccountInfo accountInfo = new AccountInfo("AD", settings.getValue("Username"));
                accountInfo.setPassword(settings.getValue("Password"));
                DeviceActionHelper.submit(accountInfo);
            }
            return EnrollmentResult.success();
        } else {
            // Any other code becomes an error derived from the response and an ordinary failure
            // rather than a permanent one.
            getNavigator().reportErrorCode(EnrollmentError.fromResponse(result),
                    2000);
            return EnrollmentResult.failure();
        }
    }

    @Override
    public int getStepCode() {
        return 2000;
    }

    @Override
    public int getDefaultCode() {
        return 120;
    }

    @Override
    public int getRetryCount() {
        return 3;
    }
}
