/*
 * Extends the platform DeviceAdminReceiver and turns its callbacks into app work, mostly by
 * posting named actions through ThreadMessenger. The targets are ActionMessageHandler,
 * ControlMessageHandler2 or BrowserMessageHandler, each addressed by its simple class name,
 * sometimes with a Bundle. The admin disable-request, disabled and enabled callbacks pass through
 * shouldHandleAdminRemoval. That gate requires an enrolled IMEI, MDM mode and no profile
 * ownership. Several callbacks branch on DeviceOwnerUtils.isProfileOwner and give the
 * profile-owner case to ProfileProvisioningHandler instead. onReceive lets the platform class run
 * these callbacks first, then applies its own action checks.
 */
package com.zalrenex.maas360.android.control.receivers;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.UserHandle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import unnamed.ActionMessageHandler;
import unnamed.BrowserMessageHandler;
import unnamed.ControlMessageHandler2;
import unnamed.ControlUtils;
import unnamed.DeviceAdminPrefs;
import unnamed.DeviceOwnerUtils;
import unnamed.DeviceUtils2;
import unnamed.FileLogger;
import unnamed.ProfileProvisioningHandler;
import unnamed.ThreadMessenger;
import unnamed.ZeroTouchProvisioner;

/**
 * Device admin receiver handling admin, password, provisioning and log events.
 */
public class Maas360DeviceAdminReceiver extends DeviceAdminReceiver {

    private static final String TAG = Maas360DeviceAdminReceiver.class.getSimpleName();

    /**
     * Helper method to evaluate the MDM policy.
     */
    private void sendEvaluatePolicyEvent() {
        // Posted from onReceive when accounts change on a device owner.
        ThreadMessenger.post("ACTION_EVALUATE_MDM_POLICY", ActionMessageHandler.class.getSimpleName());
    }


    /**
     * Gate for the admin enable, disable and disable-request callbacks; it is checked in the order
     * shown and returns at the first failure. Example: an IMEI of "0" gives false even in MDM
     * mode, and an enrolled MDM device that is a profile owner also gives false.
     */
    private boolean shouldHandleAdminRemoval() {
        String imei = ControlApplication.getInstance().getLicenseService().getImei();
        // An empty IMEI and the literal "0" are both treated as not enrolled.
        if(TextUtils.isEmpty(imei) || "0".equals(imei)) {
            FileLogger.logWarningMessages(TAG, "Device not enrolled, ignoring admin removal request");
            return false;
        }

        if(!ControlUtils.isMdmMode()) {
            FileLogger.logWarningMessages(TAG, "A SPS only customer, ignoring admin removal request");
            return false;
        }

        // Reaching this line means MDM mode is already on, so only the profile-owner test decides
        // the result.
        if(ControlUtils.isMdmMode() & DeviceOwnerUtils.isProfileOwner()){
            FileLogger.logWarningMessages(TAG, "Profile Owner app, ignoring admin removal request");
            return false;
        }

        return true;
    }

    /**
     * Called when removal of the admin is requested.
     * Displays a warning to the user when requested.
     */
    @Override
    public CharSequence onDisableRequested(Context context, Intent intent) {
        FileLogger.logWarningMessages(TAG, "Device Admin disable requested");
        // When the gate fails the method returns null, which the platform treats as showing no
        // extra warning.
        if(shouldHandleAdminRemoval())
        {   
            // The intent is dispatched through BaseActionReceiver before the warning text is
            // returned to the platform.
            BaseActionReceiver.dispatch(intent);
		
            // The cast throws ClassCastException if the application object is not a
            // ControlApplication.
            ControlApplication controlApplication = (ControlApplication)context.getApplicationContext();

            // The warning shown to the user comes from the feature flags, not from a resource
            // string.
            return controlApplication.getFeatureFlags().getAdminDisableWarning();
        }
        return null;
    }

    /**
     * Device Admin Disabled or Removed
     */
    @Override
    public void onDisabled(Context context, Intent intent) {
        FileLogger.logInfoMessages(TAG, "Device admin disabled");
        // Skipped when DeviceAdminPrefs already records the admin as lost. Otherwise the removal
        // flag is cleared before the disabled action is posted and the intent dispatched.
        if (shouldHandleAdminRemoval() && !DeviceAdminPrefs.isAdminLost()) {
            DeviceAdminPrefs.clearRemovalFlag();
            ThreadMessenger.post("android.app.action.DEVICE_ADMIN_DISABLED",
                    ControlMessageHandler2.class.getSimpleName());
            BaseActionReceiver.dispatch(intent);
        }
    }

    /**
     * Device Admin Activated
     */
    @Override
    public void onEnabled(Context context, Intent intent) {
        FileLogger.logInfoMessages(TAG, "Device admin enabled");
        // A profile owner records its admin receiver and never reaches the gate. Otherwise,
        // enrolled MDM devices run lost-admin handling before broadcasting that the admin is
        // enabled.
        if(DeviceOwnerUtils.isProfileOwner()){
            ProfileProvisioningHandler.savePoAdminReceiver(1);
        } else if(shouldHandleAdminRemoval()){
            DeviceAdminPrefs.handleLostAdmin();
            DeviceUtils2.broadcastDeviceAdminEnabled();
        }
    }

    @Override
    public void onPasswordChanged(Context context, Intent intent) {
        // Profile owners go to ProfileProvisioningHandler. Every other role posts the
        // password-changed action to ActionMessageHandler.
        if(DeviceOwnerUtils.isProfileOwner()){
            ProfileProvisioningHandler.onPasswordChanged();
        } else {
            FileLogger.logInfoMessages(TAG, "onPC received");
            ThreadMessenger.post("android.app.action.ACTION_PASSWORD_CHANGED", ActionMessageHandler.class.getSimpleName());
        }
    }

    @Override
    public void onPasswordExpiring(Context context, Intent intent) {
        // Same split as onPasswordChanged, for the expiring event.
        if(DeviceOwnerUtils.isProfileOwner()){
            ProfileProvisioningHandler.onPasswordExpiring();
        } else {
            FileLogger.logInfoMessages(TAG, "onPE received");
            ThreadMessenger.post("android.app.action.ACTION_PASSWORD_EXPIRING", ActionMessageHandler.class.getSimpleName());
        }
    }

    @Override
    public void onProfileProvisioningComplete(Context context, Intent intent) {
        // The platform implementation runs first, then this class's handling.
        super.onProfileProvisioningComplete(context, intent);
        if (DeviceOwnerUtils.isProfileOwner()) {
            ProfileProvisioningHandler.savePoAdminReceiver(1);
            ProfileProvisioningHandler.onProfileProvisioned(intent);
        } else {
            // The device-owner path here runs only up to API 25 (N_MR1); on later levels nothing
            // happens beyond super. The admin extras bundle is read under the platform key and
            // passed on even if it is null.
            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                FileLogger.logInfoMessages(TAG, "onProfileProvisioningComplete :  DO with action : ", intent.getAction());
                PersistableBundle myExtras = intent.getParcelableExtra("android.app.extra.PROVISIONING_ADMIN_EXTRAS_BUNDLE");
                ZeroTouchProvisioner.handleProvisioning(myExtras);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        
        // DeviceAdminReceiver.onReceive dispatches to the onXxx callbacks of this class. For a
        // profile owner, an action already handled by a callback is also given to
        // handleIntentAction below.
        super.onReceive(context, intent);
        if(intent == null || TextUtils.isEmpty(intent.getAction())) {
        	FileLogger.logInfoMessages(TAG, "Receiver intent/action is null, no need to proceed");
        	return;
        }
        
        if(DeviceOwnerUtils.isProfileOwner()){
            ProfileProvisioningHandler.handleIntentAction(intent);
        } else {
            String intentAction = intent.getAction();
            FileLogger.logInfoMessages(TAG, "Received action : ", intentAction);
            // Only a login-accounts change on a device owner triggers a policy evaluation. All
            // other actions are just logged.
            if("android.accounts.LOGIN_ACCOUNTS_CHANGED".equals(intentAction)
                    && DeviceOwnerUtils.isDeviceOwner()){
                sendEvaluatePolicyEvent();
            }
        }
    }

    @Override
    public void onSecurityLogsAvailable(Context context, Intent intent) {
        // Posted without data; the handler gets only the action name.
        ThreadMessenger.post("ACTION_ON_SECURITY_LOGS_AVAILABLE",
                BrowserMessageHandler.class.getSimpleName());
    }

    @Override
    public void onUserAdded(Context context, Intent intent, UserHandle addedUser) {
        // The added user's UserHandle string is logged before the platform implementation runs.
        FileLogger.logInfoMessages(TAG, "User added: ", addedUser.toString());
        super.onUserAdded(context, intent, addedUser);
    }

    @Override
    public void onUserRemoved(Context context, Intent intent, UserHandle removedUser) {
        FileLogger.logInfoMessages(TAG, "User removed: ", removedUser.toString());
        super.onUserRemoved(context, intent, removedUser);
    }

    /**
     * The per-user overloads skip the profile-owner check and always post to ActionMessageHandler.
     */
    @Override
    public void onPasswordChanged(Context context, Intent intent, UserHandle user) {
        FileLogger.logInfoMessages(TAG, "onPC for user received");
        ThreadMessenger.post("android.app.action.ACTION_PASSWORD_CHANGED", ActionMessageHandler.class.getSimpleName());
    }

    @Override
    public void onPasswordExpiring(Context context, Intent intent, UserHandle user) {
        FileLogger.logInfoMessages(TAG, "onPE for user received");
        ThreadMessenger.post("android.app.action.ACTION_PASSWORD_EXPIRING", ActionMessageHandler.class.getSimpleName());
    }

    @Override
    public void onBugreportFailed(Context context, final Intent intent, int failureCode) {
        // The failure code is not passed on; only the action name is posted.
        ThreadMessenger.post("ACTION_ON_BUG_REPORT_FAILED", BrowserMessageHandler.class.getSimpleName());
    }

    @Override
    public void onBugreportShared(Context context, Intent intent, String bugReportHash) {
        Bundle data = new Bundle();
        // The shared report's data URI travels in the Bundle under BUG_REPORT_URI for the handler
        // to read.
        data.putParcelable("BUG_REPORT_URI", intent.getData());
        ThreadMessenger.postWithData("ACTION_ON_BUG_REPORT_SHARED",
                BrowserMessageHandler.class.getSimpleName(), data);
    }

    @Override
    public void onBugreportSharingDeclined(Context context, Intent intent) {
        ThreadMessenger.post("ACTION_ON_BUG_REPORT_SHARING_DECLINED", BrowserMessageHandler.class.getSimpleName());
    }

    @Override
    public void onNetworkLogsAvailable(Context context, Intent intent, long batchToken,
                                       int networkLogsCount) {
        super.onNetworkLogsAvailable(context, intent, batchToken, networkLogsCount);
        FileLogger.logDebugMessages(TAG, "Network logs count " + networkLogsCount);
        // A count of zero or less posts nothing. Otherwise the batch token is sent under
        // BATCH_TOKEN so the handler can request that batch.
        if (networkLogsCount > 0) {
            Bundle data = new Bundle();
            data.putLong("BATCH_TOKEN", batchToken);
            ThreadMessenger.postWithData("ACTION_ON_NETWORK_LOGS_AVAILABLE",
                    BrowserMessageHandler.class.getSimpleName(), data);
        }
    }
}
