/*
 * Receives action messages and routes them to enrollment, account, bug-report, logging,
 * certificate and VPN code. onMessageReceived first decides whether an action may run at all, then
 * sends VPN configuration actions through routeMessage and everything else to dispatchMessage's
 * switch. routeMessage hands VPN actions to a VpnConfigMessageHandler once the secure database is
 * ready; otherwise it defers them and posts them again. The static send methods build bundles and
 * post actions tagged with this class's simple name.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.daToPOMigration.AfwActivationManager;
import com.zalrenex.maas360.android.control.daToPOMigration.DaToPoMigrationUtils;

/**
 * Handles native DPC related messages
 *
 */
public class BrowserMessageHandler extends StateCheckedHandler {

    private static final String logTag = "aa1";
    /**
     * Decides which actions count as VPN configuration and handles them once routeMessage lets
     * them through.
     */
    private VpnConfigMessageHandler dispatcher = new VpnConfigMessageHandler();

    BrowserMessageHandler(String name) {
        super(name, AgentState.NONE);
    }

    private void dispatchMessage(final Message message, final String action) {
        FileLogger.logInfoMessages(logTag, "Received msg ", action);
        final Bundle bundle = message.getData();
        final ControlApplication controlApplication = ControlApplication.getInstance();
        final EnrollmentController enrollmentController = controlApplication.getLoginManager();
        final ProfileCallback profileCallback = controlApplication.getPolicyHolder();
        switch (action) {
            case "ACTION_ON_BUG_REPORT_SHARED":
                new BugReportCollector(controlApplication).onBugReportShared(bundle);
                break;
            case "com.zalrenex.maas360.PACKAGE_ADDED":
            case "android.intent.action.PACKAGE_ADDED":
                // Both package-added action strings share this path and pass the intent stored
                // under EXTRA_RECEIVED_INTENT.
                final Intent intent = bundle.getParcelable("EXTRA_RECEIVED_INTENT");
                enrollmentController.setLaunchIntent(intent);
                break;
            case "DA_TO_PO_LOG_MIGRATION":
                DaToPoMigrationUtils.copyLogsFromBundle(bundle);
                break;
            case "ACTION_ON_NETWORK_LOGS_AVAILABLE":
                if (bundle != null) {
                    // Bundle.getLong returns 0 when BATCH_TOKEN is absent; export runs only on API
                    // level 26 or higher and is skipped silently below that.
                    final long batchToken = bundle.getLong("BATCH_TOKEN");
                    if (Build.VERSION.SDK_INT >= 26) {
                        NetworkLogExporter.create().exportNetworkLogs(batchToken);
                    }
                } else {
                    FileLogger.logInfoMessages(logTag, "Batch count for network logs not available");
                }
                break;
            case "ACTION_REMOVE_PROFILE_OWNER_APP":
                enrollmentController.restartApp();
                break;
            case "ACTION_ON_SECURITY_LOGS_AVAILABLE":
                enrollmentController.clearSession();
                break;
            case "ACTION_AFW_LOG_CURRENT_TEMP_STATS":
                enrollmentController.clearData();
                break;
            case "com.google.android.gms.auth.ACCOUNT_REAUTH_REQUIRED":
                ReAuthManager.getInstance().startReAuthProcess(bundle.getParcelable("EXTRA_RECEIVED_INTENT"));
                break;
            case "ACTION_ADD_ACCOUNT_FOR_RE_AUTH":
                ReAuthManager.getInstance().addAccount();
                break;
            case "INSTALL_CERTS_INTENT":
                profileCallback.onResultReceived(bundle);
                break;
            case "dpc.native.addOrRemoveWorkAccountSuccess":
                AccountManager3.getInstance().onAddOrRemoveWorkAccountSuccess();
                break;
            case "ACTION_ON_BUG_REPORT_FAILED":
                new BugReportCollector(controlApplication).onCollectionFailed();
                break;
            case "ACTION_ON_BUG_REPORT_SHARING_DECLINED":
                new BugReportCollector(controlApplication).onUserDeclined();
                break;
            case "dpc.native.generateEmmUserAuthToken":
                AccountManager3.getInstance().generateEmmUserAuthToken();
                break;
            case "dpc.native.createGoogleAccount":
                GoogleAccountCreator.getInstance().createGoogleAccount(bundle);
                break;
            case "PROCEED_WITH_AFW_ACTIVATION":
                AfwActivationManager.getInstance().proceedWithActivation();
                break;
            default:
                // Unmatched actions are only logged; nothing is thrown back to the sender.
                FileLogger.logErrorMessages(logTag, "Unknown msg ", action);
        }
    }

    private void routeMessage(final Message message, final String action) {
        // The VPN handler runs only once the secure database is ready; otherwise the message waits
        // in ControlShutdown.
        if (isSecureDbReadyForMessage()) {
            dispatcher.handleMessage(message, action);
        } else {
            final ControlShutdown controlShutdown = ControlShutdown.getInstance();
            controlShutdown.defer(message, new MessageHandler2() {
                @Override
                public void handleMessage(Message msg) {
                    // The deferred callback posts the same action and data again under this
                    // class's name, so the message re-enters onMessageReceived later.
                    ThreadMessenger.postWithData(action, BrowserMessageHandler.this.getClass().getSimpleName(), msg.getData());
                }
            });
        }
    }

    /**
     * Empty or null actions are never direct; only these three actions bypass the lock and
     * device-type checks.
     */
    private boolean isDirectAction(String action) {
        if (TextUtils.isEmpty(action)) {
            return false;
        }
        if ("PROCEED_WITH_AFW_ACTIVATION".equals(action)
                || "dpc.native.createGoogleAccount".equals(action)
                || "dpc.native.generateEmmUserAuthToken".equals(action)) {
            return true;
        }
        return false;
    }

    /**
     * Checks whether the action is a Bug Report action
     */
    private boolean isBugReportAction(String action) {
        // Bug-report actions qualify only when the app is device owner; otherwise this returns
        // false for every action.
        if (DeviceOwnerUtils.isDeviceOwner()) {
            return ("ACTION_ON_BUG_REPORT_SHARED".equals(action)
                    || "ACTION_ON_BUG_REPORT_FAILED".equals(action)
                    || "ACTION_ON_BUG_REPORT_SHARING_DECLINED".equals(action));
        }
        return false;
    }

    /**
     * Sends request to configure VPN
     */
    public static void sendVpnConfig(VpnProfile.VpnVendor vpn, String userName, String password) {
        Bundle bundle = new Bundle();
        bundle.putString("USER_NAME_EXTRA", userName);
        bundle.putString("PASSWORD_EXTRA", password);
        // The VPN vendor travels as its ordinal, so the receiver must map it with the same
        // VpnVendor order; reordering the enum changes which vendor is meant.
        bundle.putInt("VPN_TYPE_EXTRA", vpn.ordinal());
        ThreadMessenger.postWithData("ACTION_AFW_CONFIGURE_VPN_FROM_UI", BrowserMessageHandler.class.getSimpleName(), bundle);
    }

    public static void sendWorkAccountSuccess() {
        ThreadMessenger.post("dpc.native.addOrRemoveWorkAccountSuccess", BrowserMessageHandler.class.getSimpleName());
    }

    public static void sendCreateGoogleAccount(int reasonCode, String firstName, String lastName, String emailId, String adminGeneratedPassword) {
        Bundle bundle = new Bundle();
        // First and last names are included only for reason code 2002; any other code sends just
        // the email and passcode.
        if (reasonCode == 2002) {
            bundle.putString("dpc.native.firstName", firstName);
            bundle.putString("dpc.native.lastName", lastName);
        }
        bundle.putString("dpc.native.emailId", emailId);
        bundle.putString("dpc.native.passcode", adminGeneratedPassword);
        ThreadMessenger.postWithData("dpc.native.createGoogleAccount", BrowserMessageHandler.class.getSimpleName(), bundle);
    }

    public static void sendGenerateAuthToken() {
        ThreadMessenger.post("dpc.native.generateEmmUserAuthToken", BrowserMessageHandler.class.getSimpleName());
    }

    @Override
    protected void onMessageReceived(Message message, String action) {
        // Allowed when isDeviceLocked is true or the action is direct; for example,
        // createGoogleAccount on an unlocked device still passes.
        boolean supportDpm = ControlUtils.isDeviceLocked() || isDirectAction(action);
        if (!supportDpm && isBugReportAction(action)) {
            supportDpm = true;
        }
        // Same as (hasManagedDeviceType and action is ACTION_AFW_CONFIGURE_VPN_FROM_UI) or
        // supportDpm, so the VPN-from-UI action also passes on a managed device type.
        supportDpm = !(!ControlUtils.hasManagedDeviceType() || !"ACTION_AFW_CONFIGURE_VPN_FROM_UI".equals(action))
                || supportDpm;
        if (!supportDpm) {
            FileLogger.logWarningMessages(logTag, "Skipping action: " + action + " as device doesn't support Native DPC");
            return;
        }
        // Only actions the VPN dispatcher claims go through the readiness check; all others are
        // dispatched at once.
        if (dispatcher.isVpnConfigAction(action)) {
            routeMessage(message, action);
        } else {
            dispatchMessage(message, action);
        }
    }

}
