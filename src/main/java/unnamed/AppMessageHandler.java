/*
 * Receives named messages and routes each name to its action. Shared-device sign-in, sign-out and
 * retry steps go to the SharedDeviceController singleton, and multi-OEM events go to the
 * application's reporting helper. A few names start enrollment reporting, bulk enrollment,
 * deregistration or install-referrer fetching. Some actions take their inputs from the message's
 * data Bundle. Each branch makes its call and returns, and an unrecognised name is only logged as
 * an error.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.zalrenex.maas360.android.control.ControlApplication;

public class AppMessageHandler extends StateCheckedHandler {
    private static final String TAG = "za6";

    public AppMessageHandler(String str) {
        super(str, StateCheckedHandler.AgentState.NONE);
    }

    @Override
    protected void onMessageReceived(Message message, String str) {
        String tag = TAG;
        FileLogger.logInfoMessages(tag, "Received msg ", str);
        // Fetched before the switch, although only the reporting, enrollment-completion and
        // bulk-enrollment branches use it.
        ControlApplication instance = ControlApplication.getInstance();
        switch (str) {
            case "MULTI_OEM_APP_UPGRADED":
                instance.getReportingHelper().onAppUpgraded();
                return;
            case "SHARED_DEVICE_SWITCH_USER":
                SharedDeviceController.getInstance().switchUser();
                return;
            case "SHARED_DEVICE_SIGN_IN_VIA_ACTION":
                // Keys missing from the data Bundle reach signInViaAction as null, since
                // Bundle.getString returns null for absent keys.
                SharedDeviceController.getInstance().signInViaAction(message.getData().getString("USERNAME"), message.getData().getString("DOMAIN"), message.getData().getString("EMAIL"));
                return;
            case "TRIGGER_ENCOMP_WS":
                // Builds a new reporter and client for each such message, and takes the
                // managed-device check at that moment.
                new EnrollmentCompletionReporter().reportCompletion(DeviceOwnerUtils.isManagedDevice(), new CertServiceClient(instance));
                return;
            case "MULTI_OEM_BEGIN_KEY_EXCHANGE":
                instance.getReportingHelper().beginKeyExchange();
                return;
            case "umc.bulkEnrollment.saveData":
                // Passes the whole data Bundle on unchanged, as the MDM commands status branch
                // also does.
                instance.getDeviceAdmin().startBulkEnrollment(message.getData());
                return;
            case "MULTI_OEM_APP_INSTALLED":
                instance.getReportingHelper().onAppInstalled();
                return;
            case "SHARED_DEVICE_SIGN_IN":
                SharedDeviceController.getInstance().signIn();
                return;
            case "MULTI_OEM_APP_UNINSTALLED":
                instance.getReportingHelper().onAppUninstalled();
                return;
            case "SHARED_DEVICE_SIGN_OUT_VIA_UI_WITHOUT_CANCEL":
                SharedDeviceController.getInstance().signOutViaUi();
                return;
            case "MULTI_OEM_HANDLE_HELPER_ACTIVATION_FAILURE":
                instance.getReportingHelper().handleHelperActivationFailure();
                return;
            case "SHARED_DEVICE_SIGN_OUT_VIA_UI":
                SharedDeviceController.getInstance().signOutViaUiChecked();
                return;
            case "SHARED_DEVICE_SIGN_OUT_VIA_ACTION":
                SharedDeviceController.getInstance().signOutViaAction();
                return;
            case "SHARED_DEVICE_RETRY_STEP":
                SharedDeviceController.getInstance().retryStep();
                return;
            case "MULTI_OEM_UPDATE_MDM_COMMANDS_STATUS":
                instance.getReportingHelper().updateMdmCommandsStatus(message.getData());
                return;
            case "DEREGISTER_ON_ACTIVATION_NOT_COMPLETE":
                DeregistrationScheduler.enforceDeregistration();
                return;
            case "MULTI_OEM_RETRY_HELPER_ACTIVATION":
                instance.getReportingHelper().retryHelperActivation();
                return;
            case "SHARED_DEVICE_DATA_FROM_UI":
                // Expects a nested Bundle under KEY_DATA and an int array under
                // KEY_EXPECTED_STATE; either one arrives as null if it is absent.
                SharedDeviceController.getInstance().processUiData((Bundle) message.getData().getParcelable("KEY_DATA"), message.getData().getIntArray("KEY_EXPECTED_STATE"));
                return;
            case "SHARED_DEVICE_RESUME":
                SharedDeviceController.getInstance().onResume();
                return;
            case "FETCH_INSTALL_REFERRER_DETAILS":
                InstallReferrerManager.getInstance().connectAndFetchReferrer();
                return;
            case "SHARED_DEVICE_AUTO_SIGN_OUT":
                SharedDeviceController.getInstance().autoSignOut();
                return;
            case "MULTI_OEM_ADMIN_REMOVED_FROM_SETTING":
                instance.getReportingHelper().onAdminRemovedFromSetting();
                return;
            default:
                // No exception is thrown for an unknown name, so a mistyped sender name leaves
                // only this log line.
                FileLogger.logErrorMessages(tag, "Unknown msg ", str);
                return;
        }
    }
}
