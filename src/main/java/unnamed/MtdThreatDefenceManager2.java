/*
 * Manages a separate threat-defence app on behalf of this device-management app. It keeps the
 * activation code, the install, login and permission pending flags and the applied certificates in
 * an MtdStateStore. Through device policy it grants or revokes that app's runtime permissions and
 * its security log delegation, and it builds launch intents that carry encrypted login data.
 * handleEnrollment and removeThreatDefenceConfiguration are the two paths that change state: each
 * updates the store, sends a launcher re-evaluation broadcast, shows a login or logout
 * notification and sends a compliance broadcast. Notifications appear only on a device that is not
 * enrolled, while permission grants need an enrolled device.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.app.NotificationCompat;

import com.zalrenex.maas360.mobilethreatdetection.policy.MTDIndicatorType;
import com.zalrenex.maas360.mobilethreatdetection.policy.MTDPolicy;

import java.util.ArrayList;
import java.util.List;

public class MtdThreatDefenceManager2
{
    /**
     * Log tag passed to every FileLogger call in this class.
     */
    private static final String TAG = "bk7";
    private final AppComponent appContext;
    /**
     * Holds the activation code, pending flags and applied certificate list; created per manager
     * and handed to EnrollmentHandler in runMtdStatusCheck.
     */
    private final MtdStateStore threatDefenceStore;

    public MtdThreatDefenceManager2(AppComponent appContext)
    {
        this.appContext = appContext;
        this.threatDefenceStore = new MtdStateStore();
    }

    // === Mobile Threat Defence Internals ===

    private void grantMtdPermissions(boolean grant)
    {
        // Granting and revoking are both skipped when the device is neither in MDM mode nor of a
        // managed device type.
        if (!isDeviceEnrolled())
            return;

        ServiceHandle serviceHandle = this.appContext.getServiceHandle();
        DevicePolicyWrapper3 dpm = serviceHandle.getDevicePolicyWrapper();
        // Without the wrapper no policy can be set, so the error is logged and no permission is
        // touched.
        if (dpm == null)
        {
            FileLogger.logErrorMessages(TAG, "Device Policy Manager Wrapper is null. Could not grant permission to MTD Threat Defence");
            return;
        }

        String mtdPackageName = getMtdPackageName();
        ComponentName adminComponent = serviceHandle.getAdminComponent();

        // Base permissions set for the threat-defence app on every API level; newer ones are
        // appended below.
        List<String> permissions = new ArrayList<>();
        permissions.add("android.permission.ACCESS_FINE_LOCATION");
        permissions.add("android.permission.ACCESS_COARSE_LOCATION");
        permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        permissions.add("android.permission.READ_EXTERNAL_STORAGE");
        permissions.add("android.permission.READ_SMS");
        permissions.add("android.permission.RECEIVE_SMS");
        permissions.add("android.permission.READ_PHONE_STATE");

        // Bluetooth connect and scan are added only from API 31, and notification posting only
        // from API 33, the levels where these runtime permissions exist.
        if (Build.VERSION.SDK_INT >= 31)
        {
            permissions.add("android.permission.BLUETOOTH_CONNECT");
            permissions.add("android.permission.BLUETOOTH_SCAN");
            if (Build.VERSION.SDK_INT >= 33)
                permissions.add("android.permission.POST_NOTIFICATIONS");
        }

        for (String permission : permissions)
        {
            // grant true sends state 1 and false sends 0, the same value for every permission in
            // the list.
            int permissionGrantState = grant ? 1 : 0;
            // A failure for one permission is logged at info level and the loop goes on with the
            // rest.
            if (!dpm.setPermissionPolicy(adminComponent, mtdPackageName, permission, permissionGrantState))
                FileLogger.logInfoMessages(TAG, "MTD permission could not be granted for " + permission);
        }
    }

    /**
     * Asks local listeners to re-evaluate the launcher icon; sent right after the activation code
     * is stored or cleared.
     */
    private void sendLauncherEvaluateIntent()
    {
        Intent intent = new Intent("MTD_THREAT_DEFENCE_LAUNCHER_ICON_EVALUATE_INTENT");
        LocalBroadcastManager.getInstance(this.appContext.getContext()).sendBroadcast(intent);
    }

    // === Mobile Threat Defence Public API ===

    protected void handleEnrollment(String activationCode)
    {
        // The code is stored before any broadcast, notification or permission step runs.
        this.threatDefenceStore.setActivationCode(activationCode);
        sendLauncherEvaluateIntent();
        boolean isInstalled = isMtdInstalled();
        // Install stays pending while the app is missing; the login, permission, grant and
        // delegation steps below run only when it is already installed, so a later call after
        // installation performs them.
        this.threatDefenceStore.setInstallPending(!isInstalled);

        if (isInstalled)
        {
            // Login is marked pending only on a device that is not enrolled; permission pending is
            // cleared whenever the app is installed.
            this.threatDefenceStore.setLoginPending(!isDeviceEnrolled());
            this.threatDefenceStore.setPermissionPending(false);
            grantMtdPermissions(true);
            delegateSecurityLogs(true);
        }

        // Runs even when the app is not installed; showMtdNotification itself returns early on an
        // enrolled device.
        showMtdNotification("login");
        sendComplianceUpdatedIntent();
    }

    protected void runMtdStatusCheck(String activationCode)
    {
        // The status check runs in a new EnrollmentHandler that shares this manager and its store,
        // started with the activation code.
        new EnrollmentHandler(this.appContext, this, this.threatDefenceStore).execute(activationCode);
    }

    protected void clearNotification()
    {
        FileLogger.logInfoMessages(TAG, "Clearing MTD notification if showing");
        NotificationManager notificationManager = (NotificationManager) this.appContext.getContext().getSystemService("notification");
        // Cancels by the same tag and id pair, "MTD" and 58, that showMtdNotification posts with.
        NotificationHelper.cancelType(notificationManager, "MTD", 58);
    }

    protected void showMtdNotification(String mtdCommand)
    {
        // Enrolled devices get no notification; only devices that are not enrolled are prompted to
        // log in or out.
        if (isDeviceEnrolled())
        {
            FileLogger.logInfoMessages(TAG, "Device is enrolled. Not generating MTD notification");
            return;
        }

        FileLogger.logInfoMessages(TAG, "Generating a new MTD notification");

        // Create Intent
        Intent intent = new Intent();
        // Tapping opens this app's own DelegatorActivity on the threat-defence container rather
        // than the threat-defence app itself.
        intent.setClassName(appContext.getContext().getPackageName(), "com.zalrenex.maas360.android.control.fragment.ui.DelegatorActivity");
        intent.putExtra("container_key", "container_mtd");
        intent.putExtra("container_type", "container_mdm");

        String notificationTitle;
        String notificationText;
        // Any command other than "login" is treated as logout, selecting the logout extra and
        // texts.
        if (TextUtils.equals(mtdCommand, "login"))
        {
            intent.putExtra("login", true);
            notificationTitle = appContext.getContext().getString(StringResourceIds7.mtd_threat_defence_setup_notification_header);
            notificationText = appContext.getContext().getString(StringResourceIds7.mtd_threat_defence_setup_notification_text);
        }
        else
        {
            intent.putExtra("logout", true);
            notificationTitle = appContext.getContext().getString(StringResourceIds7.mtd_threat_defence_logout_notification_header);
            notificationText = appContext.getContext().getString(StringResourceIds7.mtd_threat_defence_logout_notification_text);
        }

        // Request code 58 is the same number used as the notification id.
        PendingIntent contentIntent = PendingIntentHelper.getActivity(appContext.getContext(), 58, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Drawable drawable = PermissionChecker2.getDrawable(appContext.getContext(), DrawableIds5.ic_container_mtd);
        // The cast expects a BitmapDrawable; a null drawable only leaves the large icon unset.
        BitmapDrawable mtdIcon = (BitmapDrawable) drawable;

        // Create the Notification
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(appContext.getContext(), "M360INFO");
        notificationBuilder.setContentTitle(notificationTitle);
        notificationBuilder.setContentText(notificationText);
        notificationBuilder.setSmallIcon(DrawableIds5.maas_notify_small);
        if (mtdIcon != null)
        {
            notificationBuilder.setLargeIcon(mtdIcon.getBitmap());
        }
        notificationBuilder.setContentIntent(contentIntent);
        notificationBuilder.setAutoCancel(true);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(notificationText);
        notificationBuilder.setStyle(bigTextStyle);
        notificationBuilder.setPriority(1);

        Notification notification = new NotificationCompat.BigTextStyle(notificationBuilder).build();
        if (notification != null)
        {
            // Flags are replaced rather than combined, leaving only auto-cancel set.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            NotificationManager notificationManager = (NotificationManager) this.appContext.getContext().getSystemService("notification");
            NotificationHelper.notifyType(notificationManager, "MTD", 58, notification);
        }
    }

    /**
     * Returns the threat-defence app's launch intent, or null when the package has no launch
     * entry. Enrolled devices get the bare intent with new-task and clear-task flags; others also
     * get login extras, but only when encrypted login data could be produced, otherwise the
     * flagged intent is returned without extras.
     */
    public Intent createLoginIntent()
    {
        PackageManager packageManager = this.appContext.getContext().getPackageManager();
        String mtdPackageName = getMtdPackageName();
        Intent intent = packageManager.getLaunchIntentForPackage(mtdPackageName);
        if (intent != null)
        {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (isDeviceEnrolled())
                return intent;

            LoginEncryptor loginEncryptor = new LoginEncryptor(this.appContext);
            String encryptedData = loginEncryptor.createEncryptedLoginParam();

            if (!TextUtils.isEmpty(encryptedData))
            {
                ManagedAccountInfo managedAccountInfo = new ManagedAccountInfo(
                        this.appContext.getSettingsManager().getSettingsStore());
                // The license key sent to the app is the stored activation code.
                String licenseKey = this.threatDefenceStore.getActivationCode();
                String mdmID = managedAccountInfo.getMdmId();
                String trackingId1 = managedAccountInfo.getTrackingId();
                String trackingId2;
                if (ControlUtils.isMdmMode() || ControlUtils.hasManagedDeviceType())
                    trackingId2 = "MaaSEnrollmentStatus:Enrolled";
                else
                    trackingId2 = "MaaSEnrollmentStatus:Activated";

                intent.putExtra("command", "login");
                intent.putExtra("licenseKey", licenseKey);
                intent.putExtra("mdmID", mdmID);
                intent.putExtra("encryptedData", encryptedData);
                intent.putExtra("trackingID1", trackingId1);
                intent.putExtra("trackingID2", trackingId2);
            }
        }
        return intent;
    }

    /**
     * Unlike the login intent, no enrollment check is made and the task flags are added only when
     * encrypted data exists, so without it the plain launch intent, or null, is returned.
     */
    public Intent createLogoutIntent()
    {
        PackageManager packageManager = this.appContext.getContext().getPackageManager();
        String mtdPackageName = getMtdPackageName();
        Intent intent = packageManager.getLaunchIntentForPackage(mtdPackageName);
        if (intent != null)
        {
            LoginEncryptor loginEncryptor = new LoginEncryptor(this.appContext);
            String encryptedData = loginEncryptor.createEncryptedLoginParam();

            if (!TextUtils.isEmpty(encryptedData))
            {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("encryptedData", encryptedData);
                intent.putExtra("command", "logout");
            }
        }
        return intent;
    }

    protected CaCertInstaller createCertificateManager()
    {
        return new CaCertInstaller(this.appContext);
    }

    /**
     * Same pattern as the logout intent with command "permissions": extras and task flags are set
     * only when encrypted data exists.
     */
    public Intent createPermissionsIntent()
    {
        PackageManager packageManager = this.appContext.getContext().getPackageManager();
        String mtdPackageName = getMtdPackageName();
        Intent intent = packageManager.getLaunchIntentForPackage(mtdPackageName);
        if (intent != null)
        {
            LoginEncryptor loginEncryptor = new LoginEncryptor(this.appContext);
            String encryptedData = loginEncryptor.createEncryptedLoginParam();

            if (!TextUtils.isEmpty(encryptedData))
            {
                intent.putExtra("command", "permissions");
                intent.putExtra("encryptedData", encryptedData);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
        }
        return intent;
    }

    /**
     * Fixed package name used for install checks, launch intents, permission grants and log
     * delegation.
     */
    public String getMtdPackageName()
    {
        return "com.ibm.maas360.android.mtd";
    }

    public boolean isMtdFeatureEnabled()
    {
        return this.appContext.getSettingsManager().getSettings().isMtdFeatureEnabled();
    }

    /**
     * Active means a policy exists, holds a non-empty activation code and has the threat-defence
     * indicator enabled; no policy yields false.
     */
    public boolean isMtdActive()
    {
        MTDPolicy policy = MtdPolicyManager.getInstance().getPolicy();
        if (policy != null)
        {
            String mtdActivationCode = policy.getMtdActivationCode();
            boolean isMtdEnabled = policy.isEnabled(MTDIndicatorType.MOBILE_THREAT_DEFENCE);

            return !TextUtils.isEmpty(mtdActivationCode) && isMtdEnabled;
        }
        return false;
    }

    public boolean isMtdReportingEnabled()
    {
        return this.appContext.getSettingsManager().getSettings().isMtdReportingEnabled();
    }

    public boolean isMtdInstalled()
    {
        return this.appContext.getPackageUtils().isPackageInstalled(getMtdPackageName());
    }

    /**
     * True only when feature or reporting is enabled, the app is installed and ControlUtils
     * reports the device locked; all three must hold.
     */
    public boolean isMtdActiveForDevice()
    {
        boolean isDeviceLocked = ControlUtils.isDeviceLocked();
        boolean isMtdActivated = isMtdFeatureEnabled() || isMtdReportingEnabled();
        return isMtdActivated && isMtdInstalled() && isDeviceLocked;
    }

    protected void sendComplianceUpdatedIntent()
    {
        Intent intent = new Intent("MTD_SECURITY_COMPLIANCE_UPDATED_INTENT");
        LocalBroadcastManager.getInstance(this.appContext.getContext()).sendBroadcast(intent);
    }

    protected void removeHttpsRootCertificates()
    {
        FileLogger.logInfoMessages(TAG, "Removing all HTTPS Root Certificates from device");

        try
        {
            // Each stored entry is a Base64 certificate, decoded with default flags and
            // uninstalled in turn.
            List<String> appliedValues = threatDefenceStore.getAppliedValues();
            if (!appliedValues.isEmpty())
            {
                CaCertInstaller caCertInstaller = createCertificateManager();
                for (String certificate : appliedValues)
                {
                    byte[] rootCertificateBytes = Base64.decode(certificate, 0);
                    caCertInstaller.uninstallCaCert(rootCertificateBytes);
                }
            }
            // The stored list is cleared after uninstalling, also when it was empty; an exception
            // during decode or uninstall skips the clear and is only logged.
            threatDefenceStore.clearAppliedCertificates();
        }
        catch (Exception exception)
        {
            FileLogger.logErrorWithDetails(TAG, exception, "Error while removing all HTTPS Root Certificates");
        }
    }

    protected void removeThreatDefenceConfiguration()
    {
        String activationCode = this.threatDefenceStore.getActivationCode();
        // Nothing happens when no activation code is stored, so a repeated removal does nothing.
        if (!activationCode.isEmpty())
        {
            FileLogger.logInfoMessages(TAG, "Removing Threat Defence Configuration");
            // Teardown mirrors enrollment: code and flags are cleared, then broadcasts and the
            // logout notice go out, and only then are delegation and permissions revoked.
            threatDefenceStore.clearActivationCode();
            threatDefenceStore.setInstallPending(false);
            threatDefenceStore.setLoginPending(false);
            threatDefenceStore.setPermissionPending(false);
            sendLauncherEvaluateIntent();

            showMtdNotification("logout");
            sendComplianceUpdatedIntent();

            delegateSecurityLogs(false);
            // Passing false sends state 0 for each permission, again only on an enrolled device.
            grantMtdPermissions(false);
        }
    }

    /**
     * Adds or removes log delegation for the threat-defence app. It requires API 26 or later, a
     * locked device and the app installed; each unmet condition is logged at info level and ends
     * the call.
     */
    protected void delegateSecurityLogs(boolean delegate)
    {
        if (Build.VERSION.SDK_INT < 26)
        {
            FileLogger.logInfoMessages(TAG, "Delegation of network and security logs was unsuccessful as this version of OS is not supported.");
            return;
        }

        if (!ControlUtils.isDeviceLocked())
        {
            FileLogger.logInfoMessages(TAG, "Delegation of network and security logs was unsuccessful in this enrollment.");
            return;
        }

        if (!isMtdInstalled())
        {
            FileLogger.logInfoMessages(TAG, "Delegation of network and security logs was unsuccessful as MTD app is not installed.");
            return;
        }

        LogDelegationManager logDelegationManager = new LogDelegationManager(this.appContext);
        String mtdPackageName = this.getMtdPackageName();

        if (delegate)
            logDelegationManager.addLogDelegation(mtdPackageName);
        else
            logDelegationManager.removeLogDelegation(mtdPackageName);
    }

    // === Misc Internals Required for Mobile Threat Defence ===

    public boolean isDeviceEnrolled()
    {
        // Enrolled means MDM mode or a managed device type; this test gates notifications,
        // permission grants and login extras.
        return ControlUtils.isMdmMode() || ControlUtils.hasManagedDeviceType();
    }

    public boolean isPendingEnrollment()
    {
        // Pending enrollment means MDM mode while ControlUtils does not yet report the device
        // locked.
        return ControlUtils.isMdmMode() && !ControlUtils.isDeviceLocked();
    }

    /**
     * Reports an action result to local listeners as an action id and boolean status on one
     * broadcast.
     */
    protected void broadcastActionStatus(String actionId, boolean success)
    {
        Intent intent = new Intent("MTD_ACTION_STATUS_UPDATE_INTENT");
        intent.putExtra("EXTRA_ACTION_ID", actionId);
        intent.putExtra("EXTRA_ACTION_STATUS", success);
        LocalBroadcastManager.getInstance(this.appContext.getContext()).sendBroadcast(intent);
    }

    protected void broadcastActionStatusWithReason(String actionId, boolean success, String failureReason)
    {
        // A null or empty reason falls back to the plain broadcast, so the reason extra is present
        // only when non-empty.
        if (TextUtils.isEmpty(failureReason))
        {
            broadcastActionStatus(actionId, success);
        }
        else
        {
            Intent intent = new Intent("MTD_ACTION_STATUS_UPDATE_INTENT");
            intent.putExtra("EXTRA_ACTION_ID", actionId);
            intent.putExtra("EXTRA_ACTION_STATUS", success);
            intent.putExtra("EXTRA_ACTION_FAILURE_REASON", failureReason);
            LocalBroadcastManager.getInstance(this.appContext.getContext()).sendBroadcast(intent);
        }
    }
}
