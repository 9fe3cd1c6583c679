/*
 * Provides the shared base of a device-policy controller for managed Android devices. It wraps
 * DevicePolicyManager calls made on behalf of one admin component, and subclasses supply
 * enrollment, enforcement, naming and messaging through the abstract methods. setAdminComponent
 * must run before the policy calls, because most wrapper calls pass adminComponent and the
 * constructor leaves it null. Always-on VPN handling runs from applyAlwaysOnVpnPolicy through
 * evaluateAlwaysOnVpn and resolveAlwaysOnVpnPackage, compares the platform's current state with
 * the policy's target, and writes only when they differ. Settings persist the programmer-mode flag
 * with its URL and checksum, the reset-password token, and the apps blocked here, so later calls
 * can restore or undo them.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.admin.DevicePolicyManager;
import android.app.admin.SecurityLog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.ui.DPCDeviceOwnerProgrammerModeActivity;
import com.zalrenex.maas360.android.directbootsupport.dao.IDirectBootDao;
import com.google.android.apps.work.dpcsupport.ManagedConfigurationsSupport;

import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Subclasses must implement the abstract enrollment, enforcement, policy, boot and message
 * methods. onPolicyEvaluated is an empty hook they may override.
 */
public abstract class AfwPolicyController {

    private static final String LOG_TAG = AfwPolicyController.class.getSimpleName();
    /**
     * Settings key for the boolean that enterProgrammerMode sets to true and cancelProgrammerMode
     * sets to false. showProgrammerModeOnRevokeWipe reads it with a false default.
     */
    private static final String PROGRAMMER_MODE = "dpc.native.programmerMode";
    /**
     * Settings keys under which enterProgrammerMode stores the download URL and checksum.
     * restoreProgrammerModeNotification reads both back, and cancelProgrammerMode removes both.
     */
    protected static final String APP_DOWNLOAD_URL = "appDownloadURL";
    protected static final String APP_CRC = "appCRC";
    /**
     * A single static instance is shared by all controllers in the process, and
     * setWorkProfileAppBlocked routes every block and unblock call through it.
     */
    private final static ChromeRestrictions chromeRestrictions = new ChromeRestrictions();
    /**
     * Settings key holding the Base64CollectionCodec-encoded list of packages that
     * blockWorkProfileApps blocked. unblockWorkProfileApps reads it back and removes the key once
     * those packages are unblocked.
     */
    private static final String BLOCKED_WORK_PROFILE_APPLICATIONS =
            "dpc.native.blockedWorkProfileApplications";
    final ControlApplication application;
    /**
     * Wraps the platform DevicePolicyManager obtained in the constructor; the policy operations in
     * this class go through it.
     */
    DevicePolicyManagerWrapper devicePolicyWrapper;
    /**
     * Null until setAdminComponent runs; most wrapper calls pass it as the admin identity.
     */
    ComponentName adminComponent;
    IntListener2 provider;

    /**
     * Package-private constructor for subclasses. It fetches the device policy service from the
     * application and wraps it, but does not set adminComponent.
     */
    AfwPolicyController(ControlApplication application) {
        this.application = application;
        DevicePolicyManager systemService =
                (DevicePolicyManager) application.getSystemService(Context.DEVICE_POLICY_SERVICE);
        devicePolicyWrapper = new DevicePolicyManagerWrapper(systemService);
        provider = new ThreadSleeper();

    }

    /**
     * Maps a SecurityLog tag to the label written at the start of each exported log line. The ADB,
     * sync, app start, keyguard and CA-installed labels are written without a TAG_ prefix, while
     * the other platform tags keep it. The five literal codes return the readable labels shown
     * below.
     */
    private String eventTagToString(int tag) {
        switch (tag) {
            case SecurityLog.TAG_ADB_SHELL_INTERACTIVE:
                return "ADB_SHELL_INTERACTIVE";
            case SecurityLog.TAG_ADB_SHELL_CMD:
                return "ADB_SHELL_CMD";
            case SecurityLog.TAG_SYNC_RECV_FILE:
                return "SYNC_RECV_FILE";
            case SecurityLog.TAG_SYNC_SEND_FILE:
                return "SYNC_SEND_FILE";
            case SecurityLog.TAG_APP_PROCESS_START:
                return "APP_PROCESS_START";
            case SecurityLog.TAG_KEYGUARD_DISMISSED:
                return "KEYGUARD_DISMISSED";
            case SecurityLog.TAG_KEYGUARD_DISMISS_AUTH_ATTEMPT:
                return "KEYGUARD_DISMISS_AUTH_ATTEMPT";
            case SecurityLog.TAG_KEYGUARD_SECURED:
                return "KEYGUARD_SECURED";
            case SecurityLog.TAG_OS_STARTUP:
                return "TAG_OS_STARTUP";
            case SecurityLog.TAG_OS_SHUTDOWN:
                return "TAG_OS_SHUTDOWN";
            case SecurityLog.TAG_LOGGING_STARTED:
                return "TAG_LOGGING_STARTED";
            case SecurityLog.TAG_LOGGING_STOPPED:
                return "TAG_LOGGING_STOPPED";
            case SecurityLog.TAG_MEDIA_MOUNT:
                return "TAG_MEDIA_MOUNT";
            case SecurityLog.TAG_MEDIA_UNMOUNT:
                return "TAG_MEDIA_UNMOUNT";
            case SecurityLog.TAG_LOG_BUFFER_SIZE_CRITICAL:
                return "TAG_LOG_BUFFER_SIZE_CRITICAL";
            case SecurityLog.TAG_PASSWORD_EXPIRATION_SET:
                return "TAG_PASSWORD_EXPIRATION_SET";
            case SecurityLog.TAG_PASSWORD_COMPLEXITY_SET:
                return "TAG_PASSWORD_COMPLEXITY_SET";
            case SecurityLog.TAG_PASSWORD_HISTORY_LENGTH_SET:
                return "TAG_PASSWORD_HISTORY_LENGTH_SET";
            case SecurityLog.TAG_MAX_SCREEN_LOCK_TIMEOUT_SET:
                return "TAG_MAX_SCREEN_LOCK_TIMEOUT_SET";
            case SecurityLog.TAG_MAX_PASSWORD_ATTEMPTS_SET:
                return "TAG_MAX_PASSWORD_ATTEMPTS_SET";
            case SecurityLog.TAG_KEYGUARD_DISABLED_FEATURES_SET:
                return "TAG_KEYGUARD_DISABLED_FEATURES_SET";
            case SecurityLog.TAG_REMOTE_LOCK:
                return "TAG_REMOTE_LOCK";
            case SecurityLog.TAG_WIPE_FAILURE:
                return "TAG_WIPE_FAILURE";
            case SecurityLog.TAG_KEY_GENERATED:
                return "TAG_KEY_GENERATED";
            case SecurityLog.TAG_KEY_IMPORT:
                return "TAG_KEY_IMPORT";
            case SecurityLog.TAG_KEY_DESTRUCTION:
                return "TAG_KEY_DESTRUCTION";
            case SecurityLog.TAG_USER_RESTRICTION_ADDED:
                return "TAG_USER_RESTRICTION_ADDED";
            case SecurityLog.TAG_USER_RESTRICTION_REMOVED:
                return "TAG_USER_RESTRICTION_REMOVED";
            case SecurityLog.TAG_CERT_AUTHORITY_INSTALLED:
                return "CERT_AUTHORITY_INSTALLED";
            case SecurityLog.TAG_CERT_AUTHORITY_REMOVED:
                return "TAG_CERT_AUTHORITY_REMOVED";
            case SecurityLog.TAG_CRYPTO_SELF_TEST_COMPLETED:
                return "TAG_CRYPTO_SELF_TEST_COMPLETED";
            case SecurityLog.TAG_KEY_INTEGRITY_VIOLATION:
                return "TAG_KEY_INTEGRITY_VIOLATION";
            case SecurityLog.TAG_CERT_VALIDATION_FAILURE:
                return "TAG_CERT_VALIDATION_FAILURE";
            case 210036:
                return "Password Changed";
            case 210037:
                return "WIFI Connected";
            case 210038:
                return "WIFI Disconnected";
            case 210039:
                return "Bluetooth Connected";
            case 210040:
                return "Bluetooth Disconnected";
        }
        // Any tag not listed falls through to this label, so an unrecognised event still produces
        // a log line instead of being dropped.
        return "UNKNOWN";
    }

    /**
     * Predicate for removeInvalidPackages: it returns true, and logs why, when the package is not
     * installed or is hidden by this admin. The install check returns first, so a package that is
     * not installed is never tested for hidden state.
     */
    private boolean isPackageLockdownInvalid(String packageName) {
        if (!application.getBroadcastManager().isInstalled(packageName) ) {
            Logger2.logDebugMessages(LOG_TAG,
                    "Package " + packageName + " removed from lockdown allowed packages because it is not installed");
            return true;
        }
        if(isPackageHidden(packageName)) {
            Logger2.logDebugMessages(LOG_TAG,
                    "Package " + packageName + " removed from lockdown allowed packages because it is hidden");
            return true;
        }
        return false;
        
    }

    /**
     * Appends event data recursively. Integer, Long, Float and String values are written each
     * followed by a space, and Object[] arrays are flattened element by element. Anything else,
     * including null, adds nothing. Example: data {"pkg", 42, new Object[]{7L}} appends "pkg 42 7
     * ".
     */
    private void appendEventData(StringBuilder sb, Object object) {
        if (object instanceof Integer || object instanceof Long || object instanceof Float ||
                object instanceof String) {
            sb.append(object);
            sb.append(" ");
        } else if (object instanceof Object[]) {
            Object[] array = (Object[]) object;
            for (Object evt : array) {
                appendEventData(sb, evt);
            }
        }

    }

    /**
     * Builds one line: the label, a space, the event time in parentheses, a colon and space, then
     * the data values. The date is formatted with the pattern the caller supplies.
     */
    private String formatSecurityEvent(SecurityLog.SecurityEvent securityEvent,
            SimpleDateFormat dateFormat) {
        StringBuilder builder = new StringBuilder();
        int tag = securityEvent.getTag();
        builder.append(eventTagToString(tag));
        builder.append(" (");
        // SecurityEvent reports nanoseconds but Date takes milliseconds. TimeUnit truncates, so
        // 1,000,999 ns becomes 1 ms and sub-millisecond precision is lost.
        long timeMs = TimeUnit.NANOSECONDS.toMillis(securityEvent.getTimeNanos());
        builder.append(dateFormat.format(new Date(timeMs)));
        builder.append("): ");

        Object data = securityEvent.getData();
        appendEventData(builder, data);

        return builder.toString();
    }

    /**
     * Mutates the given set in place. The isEmpty guard only skips the removeIf pass when there is
     * nothing to check.
     */
    private void removeInvalidPackages(Set<String> packages) {
        if (!packages.isEmpty()) {
            packages.removeIf(this::isPackageLockdownInvalid);
        }
    }

    static String getTag() {
        return LOG_TAG;
    }

    /**
     * Clears existing notifications through NotificationHelper.cancelAll, as its log line says,
     * and then posts one ongoing programmer-mode notification. Tapping it opens the
     * programmer-mode activity with the URL and checksum as extras. FLAG_UPDATE_CURRENT makes a
     * repeated call refresh the extras of an existing matching pending intent instead of keeping
     * the old ones.
     */
    private void showProgrammerModeNotification(String appDownloadURL, String appCRC) {
        NotificationManager systemService =
                (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        Logger2.logInfoMessages(LOG_TAG, "Canceling all existing notifications");
        NotificationHelper.cancelAll(systemService);
        Intent infoIntent = new Intent(application, DPCDeviceOwnerProgrammerModeActivity.class);
        // These literal extra keys carry the same text as APP_DOWNLOAD_URL and APP_CRC.
        infoIntent.putExtra("appDownloadURL", appDownloadURL);
        infoIntent.putExtra("appCRC", appCRC);
        PendingIntent pendingIntent =
                PendingIntentFactory.getActivity(application, 0, infoIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Ongoing with auto-cancel off, so the user can neither swipe it away nor dismiss it by
        // tapping. cancelProgrammerMode and cancelProgrammerModeOnWipe remove it by its type and
        // id.
        Notification info = new NotificationCompatBuilder(application, "M360IMP").setContentTitle(
                application.getString(StringRes.entered_programmer_mode_title)).setContentText(
                application.getString(StringRes.entered_programmer_mode_text)).setSmallIcon(DrawableResourceIds.maas_notify_small).setOngoing(true)
                .setContentIntent(pendingIntent).setAutoCancel(false).setOngoing(true).build();
        // The OR keeps whatever defaults the builder already set and adds the default sound.
        info.defaults |= Notification.DEFAULT_SOUND;
        Logger2.logInfoMessages(LOG_TAG, "Showing programmer mode notification");
        // This type and id must match the cancelType calls in cancelProgrammerMode and
        // cancelProgrammerModeOnWipe, or those calls would leave this notification showing.
        NotificationHelper.notifyType(systemService, "MDM", 35, info);
    }

    public ComponentName getAdminComponent() {
        return adminComponent;
    }

    /**
     * evaluateAlwaysOnVpn merges this set into the lockdown allowlist on Android 10 and above when
     * lockdown is on. By default it holds just this app's package. It is package-private and not
     * final, so subclasses can widen it.
     */
    Set<String> getOwnPackageNames() {
        return SetUtils.singletonSet(application.getPackageName());
    }

    /**
     * Picks the always-on VPN app and lockdown flag from the policy. A configured type wins and is
     * resolved to a package through the VPN handler factory; otherwise the explicit package name
     * is used. The chosen app must be installed and not hidden, else the result is (null, false),
     * so lockdown is never returned without a package. Example: type null, packageName "a.b"
     * installed and visible, lockdownEnabled true gives ("a.b", true); if "a.b" is hidden the
     * result is (null, false).
     */
    public Pair<String, Boolean> resolveAlwaysOnVpnPackage(AlwaysOnVpn alwaysOnVpn) {
        String packageName = null;
        boolean lockdown = false;

        if (alwaysOnVpn == null) {
            Logger2.logDebugMessages(LOG_TAG, "Always on VPN policy is null");
            return new Pair<>(null, Boolean.FALSE);
        }

        // If VPN type is configured, it takes priority over package name for Always On VPN
        if (alwaysOnVpn.type != null) {
            Logger2.logDebugMessages(LOG_TAG, "Always on VPN type is configured");
            VpnPolicyHandler vpnHandler = VpnHandlerFactory.createHandler(
                    AppComponent.getAppComponent(), alwaysOnVpn.type);
            String vpnPackageName = vpnHandler.getPackageName();
            // If the app for the configured type is missing or hidden, the explicit packageName is
            // not tried as a fallback, and the result stays (null, false).
            if (application.getBroadcastManager().isInstalled(vpnPackageName)
                    && !isPackageHidden(vpnPackageName)) {
                Logger2.logDebugMessages(LOG_TAG, "Always on VPN type app is installed");
                packageName = vpnPackageName;
                lockdown = alwaysOnVpn.lockdownEnabled;
            }
        } else {
            Logger2.logDebugMessages(LOG_TAG, "Always on VPN type is not configured");
            // A null or empty package name skips the install and hidden checks entirely.
            if (!TextUtils.isEmpty(alwaysOnVpn.packageName)) {
                Logger2.logDebugMessages(LOG_TAG, "Always on VPN package is configured");
                if (application.getBroadcastManager().isInstalled(alwaysOnVpn.packageName)
                        && !isPackageHidden(alwaysOnVpn.packageName)) {
                    Logger2.logDebugMessages(LOG_TAG, "Always on VPN package app is installed");
                    packageName = alwaysOnVpn.packageName;
                    lockdown = alwaysOnVpn.lockdownEnabled;
                }
            }
        }

        Logger2.logDebugMessages(LOG_TAG,
                "Target Always on VPN package : " + packageName + " lockdown status :" + lockdown);

        return new Pair<>(packageName, lockdown);
    }

    public abstract boolean isDeviceEnrolled();

    public abstract boolean isManagedProfile();

    public abstract String getPlatformName();

    public abstract boolean applyEnforcement(boolean b);

    public abstract void refreshPolicy();

    /**
     * Returns the storage encryption status code that the wrapper reports.
     */
    public int getPolicyState() {
        return devicePolicyWrapper.getStorageEncryptionStatus();
    }

    /**
     * Builds the managed-device provisioning intent with this admin component under both the
     * provisioning admin key and EXTRA_DEVICE_ADMIN. If setAdminComponent has not run, both extras
     * carry null.
     */
    public Intent createProvisioningIntent() {
        Intent provisioningIntent = new Intent(DevicePolicyManager.ACTION_PROVISION_MANAGED_DEVICE);
        provisioningIntent.putExtra(DevicePolicyManager.EXTRA_PROVISIONING_DEVICE_ADMIN_COMPONENT_NAME, adminComponent);
        provisioningIntent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminComponent);
        return provisioningIntent;
    }

    /**
     * True when at least one account of the "com.google.work" type exists; with zero accounts it
     * returns false.
     */
    public boolean hasWorkAccount() {
        AccountManager accountManager = AccountManager.get(application);
        Account[] ae = accountManager.getAccountsByType("com.google.work");
        return ae.length > 0;
    }

    /**
     * Compares each "com.google" account name with the stored EmailAddress setting, ignoring case.
     * The settings come from the ControlApplication singleton, not the application field. If the
     * setting is null, equalsIgnoreCase is false for every account, so the method returns false.
     */
    public boolean hasGoogleAccountMatchingEmail() {
        AccountManager accountManager = AccountManager.get(application);
        Account[] ae = accountManager.getAccountsByType("com.google");
        SettingsStore settings = ControlApplication.getInstance().getSettingsManager().getSettings();
        String currentEmailAddress = settings.getValue("EmailAddress");

        for (Account account : ae) {
            if (account.name.equalsIgnoreCase(currentEmailAddress)) {
                return true;
            }
        }
        return false;
    }

    public boolean installKeyPair(PrivateKey privateKey, Certificate[] chain, String alias) {
        return devicePolicyWrapper.installKeyPair(adminComponent, privateKey, chain, alias);
    }

    /**
     * Reports hidden state as seen by this admin. resolveAlwaysOnVpnPackage and
     * isPackageLockdownInvalid use it to treat hidden apps like apps that are not installed.
     */
    public boolean isPackageHidden(String pkgName) {
        return devicePolicyWrapper.isApplicationHidden(adminComponent, pkgName);
    }

    /**
     * Below Android O this is true without any check. From O on, it is true only while the
     * reset-password token is active. generateTokenIfNeeded reacts to a false result by creating a
     * new token.
     */
    public boolean isOwnerModeSupported() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || devicePolicyWrapper.isResetPasswordTokenActive(adminComponent);
    }

    /**
     * Locks the screen immediately through the wrapper; no policy values are changed here.
     */
    public void resetPolicy() {
        devicePolicyWrapper.lockNow();
    }

    /**
     * Synchronized, so exports on the same controller run one at a time. It acts only for a device
     * owner or an organization-owned device with a managed profile; otherwise it returns silently.
     * A null event list ends the call before the file is opened. A SecurityException is logged and
     * swallowed, so the caller gets no failure signal.
     */
    public synchronized void exportSecurityLogs() {
        try {
            if (DeviceOwnerUtils.isDeviceOwner() || DeviceOwnerUtils.isOrgOwnedWithManagedProfile()) {
                List<SecurityLog.SecurityEvent> securityEvents = devicePolicyWrapper.retrieveSecurityLogs(adminComponent);
                if (securityEvents == null) {
                    Logger2.logInfoMessages(LOG_TAG, "rate limitation is exceeded or logging is currently disabled");
                    return;
                }
                RollingLogFile logFile =
                        new RollingLogFile(LogUploader2.LOG_DIRECTORY + "Control_agent_afw_security_logs.txt");

                // SimpleDateFormat is not thread-safe, so a fresh one is built on each call; this
                // constructor uses the default locale implicitly.
                SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss.SSS");
                for (SecurityLog.SecurityEvent securityEvent : securityEvents) {
                    String logLine = formatSecurityEvent(securityEvent, format);
                    // Each formatted event is wrapped with NamedTimestamp.create before it is
                    // appended to the rolling file.
                    logFile.write(NamedTimestamp.create(logLine));
                }
                logFile.close2();
            }
        } catch (SecurityException e)
        {
            Logger2.logErrorWithDetails(LOG_TAG, e, "unable to retrieve Security Logs ");
        }
    }

    /**
     * The base version reports no always-on package; subclasses may override it.
     */
    public String getAlwaysOnPackage() {
        return null;
    }

    /**
     * Removes this app as an active admin, using the component set by setAdminComponent.
     */
    public void resetAdminState() {
        devicePolicyWrapper.removeActiveAdmin(getAdminComponent());
    }

    /**
     * A null package turns always-on VPN off, with lockdown false and no allowlist. The
     * NameNotFoundException declared by that call is only logged here.
     */
    public void clearAlwaysOnVpn() {
        try {
            devicePolicyWrapper.setAlwaysOnVpnPackage(adminComponent, null, false, null);
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.logErrorWithDetails(LOG_TAG, e, "Unable to remove always on VPN");
        }
    }

    public abstract boolean isSecurityLoggingEnabled();

    /**
     * @return true  if security logs were retrieved successfully
     *         false if error occurs retrieving logs
     */
    public boolean exportPreRebootSecurityLogs() {
        // Same flow as exportSecurityLogs, but it reads the events kept from before the last
        // reboot and writes them to a separate file. It is not synchronized and passes
        // Locale.getDefault to the date format explicitly. It also returns false when the device
        // is neither a device owner nor organization-owned with a profile.
        try {
            if (DeviceOwnerUtils.isDeviceOwner() || DeviceOwnerUtils.isOrgOwnedWithManagedProfile()) {
                List<SecurityLog.SecurityEvent> securityEvents = devicePolicyWrapper.retrievePreRebootSecurityLogs(adminComponent);
                if (securityEvents == null) {
                    Logger2.logInfoMessages(LOG_TAG, "rate limitation is exceeded or logging is currently disabled");
                    return false;
                }
                RollingLogFile logFile = new RollingLogFile(LogUploader2.LOG_DIRECTORY + "Control_agent_afw_pre_reboot_security_logs.txt");

                SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss.SSS", Locale.getDefault());
                for (SecurityLog.SecurityEvent securityEvent : securityEvents) {
                    String logLine = formatSecurityEvent(securityEvent, format);
                    logFile.write(NamedTimestamp.create(logLine));
                }
                logFile.close2();
                return true;
            }
        } catch (SecurityException e) {
            Logger2.logErrorWithDetails(LOG_TAG, e, "unable to retrieve Security Logs ");
        }
        return false;
    }

    /**
     * Must be called before most other methods. It builds the admin component from this
     * application's package and the given class.
     */
    public void setAdminComponent(Class<?> adminClass) {
        this.adminComponent = new ComponentName(application, adminClass);
    }

    /**
     * Any exception from the Play support library is logged at info level and swallowed, so a
     * failure here does not stop the caller.
     */
    public void enableManagedConfigurations2() {
        try {
            ManagedConfigurationsSupport managedConfigurationsSupport =
                    new ManagedConfigurationsSupport(application, adminComponent);
            managedConfigurationsSupport.enableManagedConfigurations();
            Logger2.logInfoMessages(LOG_TAG, "enabled managed configuration using Play EMM API");
        } catch (Exception e) {
            Logger2.logInfoWithDetails(LOG_TAG, e, "exception while enabling managed configuration with play API");
        }
    }

    /**
     * Delegates to the shared ChromeRestrictions instance with the wrapper and admin. Passing true
     * blocks the package and false unblocks it, as blockWorkProfileApps and unblockWorkProfileApps
     * use it.
     */
    public void setWorkProfileAppBlocked(String pkgName, boolean enabled) {
        chromeRestrictions.setPackageBlocked(devicePolicyWrapper, adminComponent, pkgName, enabled);
    }

    /**
     * Lets ACTION_SEND intents with an application/zip type cross from the parent into the managed
     * profile. If the MIME type is rejected, the error is logged and the filter is still
     * registered, without a data type.
     */
    public void registerSendZipFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SEND);
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            intentFilter.addDataType("application/zip");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            Logger2.logError(LOG_TAG, e);
        }

        // Allow caller profile to resolve intent.
        devicePolicyWrapper.addCrossProfileIntentFilter(adminComponent, intentFilter,
                DevicePolicyManager.FLAG_PARENT_CAN_ACCESS_MANAGED);
    }

    public void setProfileValue(String pkgName, String permission, int value) {
        devicePolicyWrapper.setPermissionPolicy(getAdminComponent(), pkgName, permission, value);
    }

    /**
     * Registers two cross-profile filters for log collection. A request filter lets the parent
     * send into the managed profile, and a result filter on content URIs lets the managed profile
     * send back. The method returns true only when both zip types were added and no other
     * exception occurred. A rejected type still lets that filter register, just without the type.
     */
    public boolean allowLogMigrationIntents() {
        boolean status = false;
        try {
            IntentFilter requestFilter = new IntentFilter();
            requestFilter.addAction("com.zalrenex.maas360.android.control.ae.collectlogs");
            try {
                requestFilter.addDataType("application/zip");
                // status becomes true only here, so a failure adding the request type leaves the
                // whole call false even if the later steps succeed.
                status = true;
            } catch (IntentFilter.MalformedMimeTypeException mme) {
                Logger2.logErrorWithDetails(LOG_TAG, mme, "Exception in adding mime type to " +
                        "request intent filter");
            }
            // Allow caller profile to resolve intent.
            devicePolicyWrapper.addCrossProfileIntentFilter(adminComponent, requestFilter,
                    DevicePolicyManager.FLAG_PARENT_CAN_ACCESS_MANAGED);

            IntentFilter resultFilter = new IntentFilter();
            resultFilter.addAction("DA_TO_PO_LOG_RESULT");
            try {
                resultFilter.addDataType("application/zip");
            } catch (IntentFilter.MalformedMimeTypeException mme) {
                Logger2.logErrorWithDetails(LOG_TAG, mme, "Exception in adding mime type to " +
                        "result intent filter");
                status = false;
            }
            // The result filter also requires the content scheme, so intents sent to the parent
            // must carry content URIs to match.
            resultFilter.addDataScheme("content");
            // Allow parent profile to resolve intent.
            devicePolicyWrapper.addCrossProfileIntentFilter(adminComponent, resultFilter,
                    DevicePolicyManager.FLAG_MANAGED_CAN_ACCESS_PARENT);
        } catch (Exception e) {
            Logger2.logErrorWithDetails(LOG_TAG, e, "Exception in allowing log migration intents");
            status = false;
        }
        return status;
    }

    /**
     * Fills a 32-byte token from SecureRandom and registers it as the reset-password token. Only
     * when the platform accepts the token is it stored Base64-encoded, both in settings and in
     * direct-boot storage, for resetPasswordWithToken to read later. Base64.DEFAULT turns 32 bytes
     * into 44 characters plus a trailing newline.
     */
    public boolean generateResetToken() {
        Random rand = new SecureRandom();
        byte[] token = new byte[32];
        rand.nextBytes(token);
        boolean status = devicePolicyWrapper.setResetPasswordToken(adminComponent, token);
        if (status) {
            String base64EncodedToken = Base64.encodeToString(token, Base64.DEFAULT);
            // Save on disk
            SettingsStore settings = ControlApplication.getInstance().getSettingsManager().getSettings();
            settings.putString("afw.password.resetToken", base64EncodedToken);
            // Save for direct boot usage
            DirectBootManager.copyStringToDirectBoot(IDirectBootDao.RESET_TOKEN_KEY, base64EncodedToken);
            Logger2.logInfoMessages(LOG_TAG, "Token set successfully");
            Logger2.logXEntry(LOG_TAG, "Token set successfully");
        } else {
            Logger2.logErrorMessages(LOG_TAG, "Unable to set token");
        }
        return status;
    }

    /**
     * Lets the profile-created action with the default category reach the managed profile from the
     * parent. No data type is set, so only intents that carry no data or type match.
     */
    public void registerProfileCreatedFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zalrenex.maas360.android.control.ae.profileCreated");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        // Allow caller profile to resolve intent to parent
        devicePolicyWrapper.addCrossProfileIntentFilter(adminComponent, intentFilter,
                DevicePolicyManager.FLAG_PARENT_CAN_ACCESS_MANAGED);
    }

    /**
     * A new token is generated only on Android O and above and only when no reset token is active.
     * The boolean result of generateResetToken is dropped here.
     */
    public void generateTokenIfNeeded() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isOwnerModeSupported()) {
            generateResetToken();
        }
    }

    /**
     * Reads the Base64 token that generateResetToken stored in settings and hands it, with the
     * password and the flag, to WipeExecutor, which performs the reset.
     */
    public boolean resetPasswordWithToken(String password, boolean isResetEveryDevice) {
        SettingsStore settings = application.getSettingsManager().getSettings();
        String base64EncodedToken = settings.getValue("afw.password.resetToken");
        return WipeExecutor.resetPasswordWithToken(devicePolicyWrapper, adminComponent,
                password, base64EncodedToken, isResetEveryDevice);
    }

    /**
     * Returns null below Android O or when the keyguard service is unavailable. On O through P it
     * uses the description resource whose name ends without_biometric; from Q on it uses the plain
     * description resource.
     */
    public Intent createConfirmCredentialIntent() {
        Intent intent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            KeyguardManager keyguardManager =
                    (KeyguardManager) application.getSystemService(Context.KEYGUARD_SERVICE);
            if (keyguardManager != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    intent = keyguardManager.createConfirmDeviceCredentialIntent(
                            application.getString(StringRes.confirm_device_passcode_title),
                            application.getString(StringRes.confirm_device_passcode_description_without_biometric));
                } else {
                    intent = keyguardManager.createConfirmDeviceCredentialIntent(
                            application.getString(StringRes.confirm_device_passcode_title),
                            application.getString(StringRes.confirm_device_passcode_description));
                }
            }
        }
        return intent;
    }

    /**
     * Thin wrapper over setUserRestriction for DISALLOW_MODIFY_ACCOUNTS. Its 0 or -1 result is
     * dropped, so a failure shows only in the log.
     */
    public void setAccountModificationBlocked(boolean restricted) {
        Logger2.logInfoMessages(LOG_TAG, "Setting AAM to " + restricted);
        setUserRestriction(restricted, UserManager.DISALLOW_MODIFY_ACCOUNTS);
    }

    /**
     * Callback handed to uninstallApp. Both outcomes only log and remove the registry listener for
     * that package, so nothing is retried.
     */
    class UninstallCallback implements ListenerRegistry3.Listener {

        @Override
        public void onUninstallFailed(String pkgName) {
            Logger2.logDebugMessages(LOG_TAG, pkgName + " un-installation failed");
            ListenerRegistry3.getInstance().removeListener(pkgName);
        }

        @Override
        public void onUninstallSucceeded(String pkgName) {
            Logger2.logDebugMessages(LOG_TAG, pkgName + " got un-installed successfully");
            ListenerRegistry3.getInstance().removeListener(pkgName);
        }
    }

    /**
     * Uninstalls only packages the app catalog matches; a null or empty match list does nothing.
     */
    public void uninstallPackage(String packageName) {
        List<? extends AgentSettings> info = AppCatalogManager4.getInstance().getAppsMatching(packageName);
        if (info != null && info.size() > 0) {
            DeviceOwnerUtils.uninstallApp(packageName, new UninstallCallback());
        }
    }

    /**
     * Blocks each visible catalog app that is installed and not managed by this app's package. It
     * then appends the previously stored list to these names and saves the result, so
     * unblockWorkProfileApps can undo all of them. A name that is both newly blocked and already
     * stored appears twice, because the LinkedList keeps duplicates. Finally it clears the
     * catalog's install-tried state.
     */
    public void blockWorkProfileApps() {
        List<String> packageNames = new LinkedList<>();

        for (AgentSettings appInfo3 : AppCatalogManager4.getInstance().getVisibleApps()) {
            // getRegion supplies the package name used both for the install check and as the block
            // target.
            if (StringUtils2.isAppInstalled(appInfo3.getRegion()) && !AppPackageHelper.isManagedPackage(
                        appInfo3.getRegion(),
                        ControlApplication.getInstance().getPackageName())) {
                String packageName = appInfo3.getRegion();
                setWorkProfileAppBlocked(packageName, true);
                packageNames.add(packageName);
            }
        }
        SettingsStore settings = application.getSettingsManager().getSettings();
        String encodedList = settings.getValue(BLOCKED_WORK_PROFILE_APPLICATIONS);
        List<String> appsAlreadyHidden = Base64CollectionCodec.decodeList(encodedList);
        // Stored names go after the newly blocked ones; a null or empty decoded list adds nothing.
        if (appsAlreadyHidden != null && appsAlreadyHidden.size() > 0) {
            packageNames.addAll(appsAlreadyHidden);
        }
        settings.putString(BLOCKED_WORK_PROFILE_APPLICATIONS,
                Base64CollectionCodec.encodeList(packageNames));
        AppCatalogManager4.getInstance().clearInstallTried();
    }


    /**
     * Calls setProfileEnabled on the wrapper with this admin; resetAndApplyRestrictions runs it
     * before setting the profile name.
     */
    public void clearUserRestrictions() {
        devicePolicyWrapper.setProfileEnabled(adminComponent);
    }

    public void resetAndApplyRestrictions() {
        clearUserRestrictions();
        // The profile name comes from StringUtils2.getUsername, which is set after
        // clearUserRestrictions returns.
        devicePolicyWrapper.setProfileName(adminComponent, StringUtils2.getUsername());
    }

    /**
     * The 0 or -1 result of setUserRestriction is ignored here.
     */
    public void disallowUnknownSources() {
        setUserRestriction(true, UserManager.DISALLOW_INSTALL_UNKNOWN_SOURCES);
    }

    /**
     * Undoes blockWorkProfileApps. It decodes the stored list, unblocks each name (a duplicate is
     * simply unblocked twice), then removes the key. With no decoded list it only logs and
     * returns, leaving settings unchanged.
     */
    public void unblockWorkProfileApps() {
        SettingsStore settings = application.getSettingsManager().getSettings();
        String encodedList = settings.getValue(BLOCKED_WORK_PROFILE_APPLICATIONS);
        List<String> packagesToEnable = Base64CollectionCodec.decodeList(encodedList);
        if (packagesToEnable == null) {
            Logger2.logInfoMessages(LOG_TAG, "No apps blocked in PO Mode");
            return;
        }
        Logger2.logInfoMessages(LOG_TAG, "Enabling work profile applications:" + packagesToEnable);
        for (String pkgName : packagesToEnable) {
            setWorkProfileAppBlocked(pkgName, false);
        }
        settings.remove(BLOCKED_WORK_PROFILE_APPLICATIONS);
    }

    public abstract void showMessage(CharSequence charSequence);

    /**
     * @param isRestricted - set restriction or clear restriction
     * @param restriction - UserManager restriction identifier
     * @return -1 if the method fails to apply the restriction
     *          0 if the restriction was successfully applied
     */
    public int setUserRestriction(boolean isRestricted, String restriction) {
        // Any exception from the wrapper, not only SecurityException, is caught, logged with the
        // restriction name, and turned into -1.
        try {
            if (isRestricted) {
                devicePolicyWrapper.addUserRestriction(adminComponent, restriction);
            } else {
                devicePolicyWrapper.clearUserRestriction(adminComponent, restriction);
            }
            return 0;
        } catch (Exception e) {
            Logger2.logErrorWithDetails(LOG_TAG, e,
                    "Unable to configure restriction : " + restriction);
        }
        return -1;
    }

    /**
     * Rebuilds the notification from the stored URL and checksum. If either is null or empty
     * nothing is shown, so this does nothing after cancelProgrammerMode removes them.
     */
    public void restoreProgrammerModeNotification() {
        SettingsStore settings = application.getSettingsManager().getSettings();
        String appDownloadURL = settings.getValue(APP_DOWNLOAD_URL);
        String appCRC = settings.getValue(APP_CRC);
        if (!TextUtils.isEmpty(appDownloadURL) &&
                !TextUtils.isEmpty(appCRC)) {
            showProgrammerModeNotification(appDownloadURL, appCRC);
        }
    }

    /**
     * Saves the flag, URL and checksum before showing the notification, so
     * restoreProgrammerModeNotification and showProgrammerModeOnRevokeWipe can rebuild it later.
     * It then sends the same event value that cancelProgrammerMode sends on exit.
     */
    public void enterProgrammerMode(String downloadURL, String checksum) {
        SettingsStore settings = application.getSettingsManager().getSettings();
        settings.putBoolean(PROGRAMMER_MODE, true);
        settings.putString(APP_DOWNLOAD_URL, downloadURL);
        settings.putString(APP_CRC, checksum);
        showProgrammerModeNotification(downloadURL, checksum);
        TextSanitizer.sendEvent(TextSanitizer.PayloadEvent.ENTER_EXIT_PROGRAMMER_MODE);
    }

    /**
     * Synchronized with the other synchronized methods on this instance. It evaluates always-on
     * VPN, calls the onPolicyEvaluated hook with empty allowed and disallowed sets and both flags
     * false, then applies the certificate part of the network policy.
     */
    public synchronized void applyAlwaysOnVpnPolicy(VpnPolicy2 vpnPolicy) {
        evaluateAlwaysOnVpn(vpnPolicy.getAlwaysOnVpn());
        onPolicyEvaluated(new HashSet<>(),
                new HashSet<>(),
                false,
                false);
        applyNetworkPolicy();
    }

    /**
     * Reads the current state of the device always on policy, computes the
     * new state based on the current set of constraints and attempts to enforce it.
     * @return The Package Name of the app that was set, null in case always on was not set.
     */
    @SuppressWarnings("unchecked")
    public String evaluateAlwaysOnVpn(AlwaysOnVpn alwaysOnVpn) {

        Logger2.logInfoMessages(LOG_TAG, "Evaluating Always On VPN configuration");

        String alwaysOnPackage = null;
        try {
            // The current platform state is read first, so a policy that matches it causes no
            // write.
            String currentAlwaysOnPackage =
                    devicePolicyWrapper.getAlwaysOnVpnPackage(adminComponent);
            boolean currentLockdownState =
                    devicePolicyWrapper.isAlwaysOnVpnLockdownEnabled(adminComponent);
            // Holds the current allowlist; it is later compared with the computed set through
            // Set.equals, which ignores order.
            Set currentState = devicePolicyWrapper.getAlwaysOnVpnLockdownWhitelist(adminComponent);

            Logger2.logInfoMessages(LOG_TAG, "System status: alwaysOnPackage=" + currentAlwaysOnPackage +
                    " lockdown=" + currentLockdownState + " lockdownAllowedPackages=" + currentState);

            Pair<String, Boolean> details = resolveAlwaysOnVpnPackage(alwaysOnVpn);
            // If a later step throws, the catch below logs the error and the method still returns
            // this resolved package, even though it may not have been applied.
            alwaysOnPackage = details.first;
            boolean lockdown = details.second;

            // Lockdown whitelisting allows secure network traffic from only selected packages.
            // Lock down whitelist can be manipulated with only on platform 29 and above
            // Additionally it allows traffic from this app's own package
            Set lockdownAllowedPackages;
            boolean lockdownStateChange = false;
            // Below Android 10 the computed allowlist is empty and lockdownStateChange stays
            // false, so there the write decision rests only on the package and the allowlist.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The policy's allowlist is used only when there is a policy, a resolved package,
                // lockdown on and a non-null list; any other case starts from an empty set.
                // Example: lockdown false with permittedLockdownPackages {"x"} gives an empty set.
                if (alwaysOnVpn == null || alwaysOnPackage == null || !lockdown ||
                        alwaysOnVpn.permittedLockdownPackages == null) {
                    lockdownAllowedPackages = new HashSet();
                } else {
                    lockdownAllowedPackages = new HashSet(alwaysOnVpn.permittedLockdownPackages);
                }

                // Own packages join only when lockdown is active, so with lockdown off the
                // computed set stays empty.
                if (alwaysOnVpn != null && alwaysOnPackage != null && lockdown) {
                    lockdownAllowedPackages.addAll(getOwnPackageNames());
                }
                // Runs after the merge, so names that are not installed or are hidden drop out.
                // Example: {"a", "gone"} plus this app's package becomes {"a", own} when "gone" is
                // not installed.
                removeInvalidPackages(lockdownAllowedPackages);

                // lockdown allowed packages only on API29+

                lockdownStateChange = (currentLockdownState != lockdown) ?
                        true : lockdownStateChange;
            } else {
                lockdownAllowedPackages = new HashSet();
            }

            Logger2.logInfoMessages(LOG_TAG, "Computed required state by policy: alwaysOnPackage="+
                    alwaysOnPackage + " lockdown=" + lockdown +
                    " lockdownAllowedPackages=" + lockdownAllowedPackages);

            // The package names are compared with StringUtils2.equalsIgnoreEmpty. The write is
            // skipped only when that comparison, the lockdown flag and the allowlist all match the
            // current state.
            boolean changesMatch = StringUtils2.equalsIgnoreEmpty(currentAlwaysOnPackage,
                    alwaysOnPackage) &&
                    !lockdownStateChange && lockdownAllowedPackages.equals(currentState);

            // One call sets the package, lockdown and allowlist together; a null package here
            // turns always-on VPN off, as in clearAlwaysOnVpn.
            if (!changesMatch) {
                devicePolicyWrapper.setAlwaysOnVpnPackage(
                        adminComponent,
                        alwaysOnPackage,
                        lockdown,
                        lockdownAllowedPackages);
            }
        } catch (Exception ex) {
            Logger2.logErrorWithDetails(LOG_TAG, ex, "Exception while enabling always on vpn");
        }
        return alwaysOnPackage;
    }

    public abstract void onBootCompleted();

    /**
     * Clears the programmer mode notification during selective wipe without
     * changing the stored programmer mode preference.
     */
    public void cancelProgrammerModeOnWipe() {
        // Acts only when the device is locked and managed. It removes the same notification as
        // cancelProgrammerMode and sends an empty message with what 1 to the application handler.
        // The stored flag, URL and checksum stay, so showProgrammerModeOnRevokeWipe can restore
        // the notification.
        if (DeviceStatus.isDeviceLocked() && DeviceOwnerUtils.isManagedDevice()) {
            NotificationManager systemService =
                    (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
            Logger2.logInfoMessages(LOG_TAG, "Canceling programmer mode notifications on selective wipe");
            NotificationHelper.cancelType(systemService, "MDM", 35);
            Handler handler = application.getHandler();
            if (handler != null) {
                handler.sendEmptyMessage(1);
            }
        }
    }

    public void showProgrammerModeOnRevokeWipe() {
        // Runs under the same locked and managed condition as cancelProgrammerModeOnWipe and
        // restores only when the stored flag is true. restoreProgrammerModeNotification still
        // needs the URL and checksum to be present.
        if (DeviceStatus.isDeviceLocked() && DeviceOwnerUtils.isManagedDevice()) {
            SettingsStore settings = application.getSettingsManager().getSettings();
            boolean programmerMode = settings.getBoolean(PROGRAMMER_MODE, false);
            if (programmerMode) {
                Logger2.logInfoMessages(LOG_TAG, "Showing the programmer mode notification on revoke selective wipe.");
                restoreProgrammerModeNotification();
            }
        }
    }

    /**
     * Collects up to two pending cards from a new CardProvider, first then second, skipping null
     * ones. The list may be empty but is never null.
     */
    public synchronized List<OocParamModel> collectPendingPolicyItems() {
        List<OocParamModel> policyItems = new ArrayList<>();
        CardProvider cardProvider = new CardProvider();

        OocParamModel firstCard = cardProvider.getFirstCard();
        if (firstCard != null) {
            policyItems.add(firstCard);
        }
        OocParamModel secondCard = cardProvider.getSecondCard();
        if (secondCard != null) {
            policyItems.add(secondCard);
        }
        return policyItems;
    }

    /**
     * Called by applyAlwaysOnVpnPolicy. The base version does nothing, so subclasses override it
     * to act on the evaluated sets and flags.
     */
    protected void onPolicyEvaluated(Set<String> allowedPackages,
            Set<String> disallowedPackages,
            boolean outlookBlocked,
            boolean deviceInitPassword) {
    }

    public abstract String getPolicyName();

    /**
     * Reads the certificate config from the feature-flag status when both the status and its
     * certificate policy are present, otherwise it uses null. The certificate policy is applied
     * only on API 30 and above; on older versions nothing is applied.
     */
    public void applyNetworkPolicy() {
        PolicyConfig2 mdmPolicy = ControlApplication.getInstance().getFeatureFlags().getStatus();
        CertificateConfig certificateConfig = null;
        if (mdmPolicy != null
                && mdmPolicy.getCertificatePolicy() != null) {
            certificateConfig = mdmPolicy.getCertificatePolicy().getCertificateConfig();
        }
        if (Build.VERSION.SDK_INT >= 30) {
            CertificateAccessManager certificateAccessManager =
                    new CertificateAccessManager(adminComponent, devicePolicyWrapper);
            certificateAccessManager.applyCertificatePolicy(certificateConfig);
        }
    }

    /**
     * Acts only for a device owner in a managed enrollment that currently has
     * DISALLOW_DATA_ROAMING. It clears that restriction and asks the policy registry to
     * reevaluate, so when the restriction was not set there is no reevaluation.
     */
    public void clearDataRoamingRestriction() {
        if (DeviceOwnerUtils.isDeviceOwner() && EnrollmentState.isManaged() &&
                devicePolicyWrapper.hasUserRestriction(getAdminComponent(),
                        UserManager.DISALLOW_DATA_ROAMING)) {
            Logger2.logInfoMessages(LOG_TAG,
                    "Clear disallow data roaming restriction and reevaluate policies");
            devicePolicyWrapper.clearUserRestriction(getAdminComponent(),
                    UserManager.DISALLOW_DATA_ROAMING);
            AppComponent.getAppComponent().getPolicyRegistry().reevaluatePolicies();
        }
    }

    /**
     * Full exit from programmer mode. It removes the notification by the type and id used to show
     * it and posts the handler message. It clears the flag and removes the URL and checksum, so
     * later restore calls show nothing, and then sends the same event as entry.
     */
    public void cancelProgrammerMode() {
        NotificationManager systemService =
                (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        Logger2.logInfoMessages(LOG_TAG, "Canceling programmer mode notifications");
        NotificationHelper.cancelType(systemService, "MDM", 35);
        Handler handler = application.getHandler();
        if (handler != null) {
            handler.sendEmptyMessage(1);
        }
        SettingsStore settings = application.getSettingsManager().getSettings();
        settings.putBoolean(PROGRAMMER_MODE, false);
        settings.remove(APP_DOWNLOAD_URL);
        settings.remove(APP_CRC);
        TextSanitizer.sendEvent(TextSanitizer.PayloadEvent.ENTER_EXIT_PROGRAMMER_MODE);
    }
}
