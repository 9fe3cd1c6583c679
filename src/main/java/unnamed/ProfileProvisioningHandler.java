/*
 * Static callbacks for managed profile events (provisioning, password changes and account
 * changes), plus the record of which admin receiver is active. Several paths end in
 * sendEvaluateOocBroadcast, which posts an evaluation message to the ActionMessageHandler.
 * checkActiveAdmin and savePoAdminReceiver share a numeric component type: 1 for the device admin
 * receiver, 2 for the DPC native receiver. That type is saved to settings and direct boot storage,
 * and the matching class is set on the login manager.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PersistableBundle;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.daToPOMigration.DaToPoMigrationManager;
import com.zalrenex.maas360.android.control.lib.dpc.receiver.DPCNativeReceiver;
import com.zalrenex.maas360.android.control.receivers.Maas360DeviceAdminReceiver;
import com.zalrenex.maas360.android.control.ui.SplashActivity;

import java.util.HashSet;
import java.util.List;

public class ProfileProvisioningHandler {
    private static final String TAG = ProfileProvisioningHandler.class.getSimpleName();

    /**
     * Clears migration state only when the migration manager reports the device ready; otherwise
     * it logs a warning and leaves the state as is.
     */
    private static void cleanupOnProfileCreation() {
        if (DaToPoMigrationManager.getInstance().isDeviceReady()) {
            DaToPoMigrationManager.getInstance().clearState();
        } else {
            FileLogger.logWarningMessages(TAG, "Skipping cleaning app on Profile Creation as device is already activated");
        }
    }

    public static void onPasswordChanged() {
        FileLogger.logInfoMessages(TAG, "onPasswordChanged");

        // A password change triggers evaluation only when a policy is enabled, while
        // onPasswordExpiring below always triggers it.
        if (ControlApplication.getInstance().isPolicyEnabled()) {
            sendEvaluateOocBroadcast();
        }
    }

    public static void onPasswordExpiring() {
        FileLogger.logInfoMessages(TAG, "Received onPasswordExpiring");
        sendEvaluateOocBroadcast();
    }

    public static void onProfileProvisioned(Intent intent) {

        FileLogger.logInfoMessages(TAG, "Profile Provisioning completed");
        FileLogger.logXEntry(TAG, "Profile Provisioning completed");

        PersistableBundle bundle = intent.getParcelableExtra(DevicePolicyManager.EXTRA_PROVISIONING_ADMIN_EXTRAS_BUNDLE);
        // Admin extras are handled and the splash screen opened only up to API 25 (N_MR1); on
        // newer releases this callback only logs.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            ProvisioningCleaner.handleAdminExtras(bundle);
            launchSplashActivity();
        }
    }

    public static void handleIntentAction(Intent intent) {

        final String action = intent.getAction();
        FileLogger.logInfoMessages(TAG, "Received action : ", action);
        FileLogger.logXEntry(TAG, "Received action : " + action);
        // Profile-added and profile-provisioned actions lead to the same cleanup; an account
        // change is evaluated only when running as profile owner, and any other action is only
        // logged.
        if (Intent.ACTION_MANAGED_PROFILE_ADDED.equals(action)
            || DevicePolicyManager.ACTION_MANAGED_PROFILE_PROVISIONED.equals(action)) {

            cleanupOnProfileCreation();

        } else if (android.accounts.AccountManager.LOGIN_ACCOUNTS_CHANGED_ACTION.equals(action)) {
            if (DeviceOwnerUtils.isProfileOwner()) {
                sendEvaluateOocBroadcast();
            }
        }
    }

    private static void sendEvaluateOocBroadcast() {
        // Posts the action string, addressed to the handler by its simple class name.
        ThreadMessenger.post("ACTION_EVALUATE_OOC_NOTIF_MDM_POLICY", ActionMessageHandler.class.getSimpleName());
    }

    public static boolean checkActiveAdmin(ControlApplication controlApplication)
    {
        DevicePolicyManager devicePolicyManager =
            (DevicePolicyManager) controlApplication.getSystemService(Context.DEVICE_POLICY_SERVICE);
        final List<ComponentName> activeAdmins = devicePolicyManager.getActiveAdmins();
        // A null or empty admin list returns false without saving anything.
        if (activeAdmins != null && !activeAdmins.isEmpty())
        {
            HashSet<ComponentName> activeAdminSet = new HashSet<>(activeAdmins);
            ComponentName dpcNativeName = new ComponentName(controlApplication, DPCNativeReceiver.class);
            ComponentName adminReceiverName =
                new ComponentName(controlApplication, Maas360DeviceAdminReceiver.class);
            // The device admin receiver is checked first, so when both components are active, type
            // 1 is saved.
            if (activeAdminSet.contains(adminReceiverName))
            {
                savePoAdminReceiver(1);
                return true;
            }
            else if (activeAdminSet.contains(dpcNativeName))
            {
                savePoAdminReceiver(2);
                return true;
            }
        }
        return false;
    }

    public static void savePoAdminReceiver(int componentType) {
        FileLogger.logInfoMessages(TAG, "Saving new PO Admin component "
            + componentType);

        ControlApplication controlApplication = ControlApplication.getInstance();
        EnrollmentController loginManager = ControlApplication.getInstance().getLoginManager();

        // The type is saved as text under PO_ADMIN_RECEIVER_CLASS in the general store; type 2,
        // for example, is stored as "2".
        controlApplication.getSettingsManager().getDataStore().saveData("general", "PO_ADMIN_RECEIVER_CLASS", String.valueOf(componentType));
        // 1 selects the device admin receiver, any other type the DPC native receiver
        Class<?> componentClass = (componentType == 1)
            ? Maas360DeviceAdminReceiver.class
            : DPCNativeReceiver.class;

        DirectBootManager.storePoAdminReceiverClass(componentType);

        loginManager.setAdminReceiverClass(componentClass);

        // Called last, after the new receiver class has been stored and set on the login manager.
        AEPolicyEnforcementHelper.getInstance().initComponentName();

    }

    private static void launchSplashActivity() {
        Intent i = new Intent(ControlApplication.getInstance(), SplashActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context rather than from an activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ControlApplication.getInstance().startActivity(i);
    }
}
