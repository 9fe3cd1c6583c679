/*
 * Answers device-owner, profile-owner and provisioning questions for this app by querying
 * DevicePolicyManager with the context held by AppComponent. It also installs and uninstalls
 * packages through PackageInstaller. The outcome of an install or uninstall is not returned; it
 * arrives later as a broadcast aimed at this app's own package, with the package name in an
 * appName extra. A static flag records whether device-owner enrollment was user-driven.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.security.SecureRandom;

public class DeviceOwnerUtils {

    private static final String TAG;
    static { TAG = "cl"; }

    private static boolean userDrivenDoEnrollment;

    /**
     * Returns true when the app is device or profile owner but value is anything other than a
     * case-insensitive "yes"; a null value also counts, because "yes".equalsIgnoreCase(null) is
     * false. An app that is neither owner always gets false.
     */
    public static boolean checkAfwRegParam(String value) {
        if (isDeviceOwner() && !"yes".equalsIgnoreCase(value)) {
            FileLogger.logInfoMessages(TAG, "DO app did not receive AndroidForWork reg param");
            return true;
        }
        if (isProfileOwner() && !"yes".equalsIgnoreCase(value)) {
            FileLogger.logInfoMessages(TAG, "PO app did not receive AndroidForWork reg param");
            return true;
        }
        return false;
    }

    /**
     * The install session id is the request code, so each session gets its own code, and the
     * appName extra tells the receiver which package the result belongs to.
     */
    private static IntentSender getPackageInfoUpdateSender(Context ctx, int sessionId, String pkg) {
        Intent receiverIntent = new Intent("com.zalrenex.maas360.android.control.PACKAGE_INFO_UPDATED");
        receiverIntent.setPackage(ctx.getPackageName());
        receiverIntent.putExtra("appName", pkg);
        return PendingIntentHelper.getBroadcast(ctx, sessionId, receiverIntent, 0).getIntentSender();
    }

    private static IntentSender getPackageRemovedSender(Context ctx, String pkg) {
        Intent receiverIntent = new Intent("com.zalrenex.maas360.android.control.PACKAGE_REMOVED");
        receiverIntent.setPackage(ctx.getPackageName());
        receiverIntent.putExtra("appName", pkg);
        // Uninstalls have no session id, so a random request code from 0 to 999 is drawn instead;
        // two uninstalls can still draw the same code.
        int random = new SecureRandom().nextInt(1000);
        return PendingIntentHelper.getBroadcast(ctx, random, receiverIntent, 0).getIntentSender();
    }

    public static boolean isManagedDevice() {
        return isProfileOwner() || isDeviceOwner();
    }

    public static boolean isDeviceOwner() {
        Context ctx = AppComponent.getInstance().getContext();
        String pkg = ctx.getPackageName();
        // "device_policy" is the string value of Context.DEVICE_POLICY_SERVICE.
        DevicePolicyManager dpm = (DevicePolicyManager) ctx.getSystemService("device_policy");
        return dpm.isDeviceOwnerApp(pkg);
    }

    public static boolean isDeviceProvisioned(Context ctx) {
        // Reads the global device_provisioned setting with a default of 0, so a missing value
        // counts as not provisioned.
        int val = Settings.Global.getInt(ctx.getContentResolver(), "device_provisioned", 0);
        return val != 0;
    }

    public static boolean isOrgOwnedWithManagedProfile() {
        // isOrganizationOwnedDeviceWithManagedProfile exists only from API 30, so older releases
        // and apps that are not profile owner get false.
        if (isProfileOwner() && Build.VERSION.SDK_INT >= 30) {
            Context ctx = AppComponent.getInstance().getContext();
            DevicePolicyManager dpm = (DevicePolicyManager) ctx.getSystemService("device_policy");
            return dpm.isOrganizationOwnedDeviceWithManagedProfile();
        }
        return false;
    }

    public static boolean isProfileOwnerCapable() {
        return ControlUtils.isDeviceLocked() && isProfileOwner();
    }

    public static boolean isProfileOwner() {
        Context ctx = AppComponent.getInstance().getContext();
        String pkg = ctx.getPackageName();
        DevicePolicyManager dpm = (DevicePolicyManager) ctx.getSystemService("device_policy");
        return dpm.isProfileOwnerApp(pkg);
    }

    public static boolean isManagedProfileProvisioningAllowed() {
        Context ctx = AppComponent.getInstance().getContext();
        DevicePolicyManager dpm = (DevicePolicyManager) ctx.getSystemService("device_policy");
        // Asks whether provisioning a managed profile is possible on this device right now.
        return dpm.isProvisioningAllowed("android.app.action.PROVISION_MANAGED_PROFILE");
    }

    public static boolean isUserDrivenDoEnrollment() {
        return userDrivenDoEnrollment;
    }

    public static void setUserDrivenDoEnrollment(boolean val) {
        // A new Exception is created only for logging, so the stack of the caller that changed the
        // flag is recorded; it is never thrown.
        FileLogger.logXWithThrowable(TAG, "Setting user driven DO Setup Wizard to " + val, new Exception("User driven do enrollment value set"));
        userDrivenDoEnrollment = val;
    }

    /**
     * Streams the APK at filePath into a new PackageInstaller session, fsyncs it, commits it with
     * a broadcast sender and closes the session. Every failure is logged and swallowed, so the
     * caller never learns the outcome here; the result arrives only through the
     * PACKAGE_INFO_UPDATED broadcast.
     */
    public static void silentInstall(String filePath, String pkg) {
        try {
            int sessionId;
            PackageInstaller.Session session;
            FileLogger.logInfoMessages(TAG, "Attempting silent install");
            Context ctx = AppComponent.getInstance().getContext();
            PackageManager pm = ctx.getPackageManager();
            PackageInstaller installer = pm.getPackageInstaller();

            // Mode 1 is SessionParams.MODE_FULL_INSTALL, so the session carries a complete
            // package.
            PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(1);
            sessionId = installer.createSession(params);

            session = installer.openSession(sessionId);

            FileInputStream input = new FileInputStream(filePath);
            // A length of -1 tells the session that the total size is not known in advance.
            long size = -1L;
            OutputStream output = session.openWrite("my_app_session", 0L, size);

            // Copies the file in 64 KiB chunks until read returns -1 at end of file.
            byte[] buffer = new byte[1024 * 64];
            while (true) {
                int read = input.read(buffer);
                if (read == -1) break;
                output.write(buffer, 0, read);
            }

            // fsync has to run while the stream is still open and before commit, so that every
            // written byte is persisted before the system reads the session.
            session.fsync(output);
            input.close();
            output.close();

            IntentSender sender = getPackageInfoUpdateSender(AppComponent.getInstance().getContext(), sessionId, pkg);
            // Commit hands the session to the system; success or failure is reported later to the
            // sender's broadcast.
            session.commit(sender);
            session.close();

        } catch (FileNotFoundException e) {
            FileLogger.logErrorWithDetails(TAG, e, "File not found during silent installation");
        } catch (IOException e) {
            FileLogger.logErrorWithDetails(TAG, e, "IOException during silent installation");
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while installing app silently");
        }
    }

    /**
     * Registers the listener under pkg before the uninstall starts, so it is already in place when
     * the removal broadcast arrives. Returns true once the request has been handed to
     * PackageInstaller, not when removal completes, and false only if starting the request threw.
     */
    public static boolean uninstallApp(String pkg, ListenerRegistry3.Listener listener) {
        FileLogger.logInfoMessages(TAG, "Attempting to uninstall App : ", pkg);
        ListenerRegistry3.getInstance().addListener(pkg, listener);
        try {
            Context ctx = AppComponent.getInstance().getContext();
            PackageManager pm = ctx.getPackageManager();
            PackageInstaller installer = pm.getPackageInstaller();

            Context context = AppComponent.getInstance().getContext();
            IntentSender sender = getPackageRemovedSender(context, pkg);
            installer.uninstall(pkg, sender);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error uninstalling  Application");
            return false;
        }
        return true;
    }
}
