/*
 * Copies selected settings, flags and certificate files into a direct boot store, so they can be
 * read while the device is locked. Most methods first call isDirectBootActive, which needs both a
 * locked device and an enrolled license, and then reach the IDirectBootDao through
 * CertStoreProvider. When that check fails, writes are skipped and reads return null, false or 0.
 * Lifecycle calls go to DirectBootManager2 and certificate copying goes to DirectBootCertStore.
 * Many writers catch and log every exception, so a failing store does not reach their callers.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.directbootsupport.dao.IDirectBootDao;

import java.io.File;
import java.util.Map;

public class DirectBootManager {
    private static final String TAG = "by0";

    /**
     * Gated on DeviceOwnerUtils.isProfileOwner instead of isDirectBootActive. There is no
     * try/catch, so store exceptions propagate to the caller.
     */
    public static void storePoAdminReceiverClass(int adminReceiverClass) {
        if (DeviceOwnerUtils.isProfileOwner()) {
            CertStoreProvider.getInstance(ControlApplication.getInstance()).getDao().putInt("PO_ADMIN_RECEIVER_CLASS", adminReceiverClass);
        }
    }

    /**
     * Read back by shouldRemoveFrp. Both sides need isDirectBootActive, so a value written while
     * the check is false is simply dropped.
     */
    public static void storeShouldRemoveFrp(boolean z) {
        if (isDirectBootActive()) {
            CertStoreProvider.getInstance(ControlApplication.getInstance()).getDao().putBoolean("SHOULD_REMOVE_FRP", z);
        }
    }

    /**
     * Passes the file to DirectBootCertStore.copyProxyCertsFrom, the same call
     * deleteDirectBootFiles makes after clearing proxy certs. Nothing in this method removes the
     * file.
     */
    public static void deleteDirectBootFile(File file) {
        if (isDirectBootActive()) {
            DirectBootCertStore.copyProxyCertsFrom(file);
        }
    }

    /**
     * Uses the SharedPreferences read as a probe: the returned map is discarded and only whether
     * getAll throws matters. Only IllegalStateException is taken as direct boot mode; any other
     * exception propagates.
     */
    public static boolean isInDirectBootMode(ControlApplication controlApplication) {
        try {
            FileLogger.logInfoMessages(TAG, "Trying to access Shared Prefs to ascertain Direct Boot mode");
            controlApplication.getSharedPreferences("WhatsNew.Prefs", 0).getAll();
            return false;
        } catch (IllegalStateException e) {
            FileLogger.logErrorWithDetails(TAG, e, "Caught an IllegalStateException while opening Shared Prefs. Device is in Direct Boot mode");
            return true;
        }
    }

    @SuppressLint("NewApi")
    public static void clearDirectBootData() {
        try {
            if (isDirectBootActive()) {
                FileLogger.logInfoMessages(TAG, "Clearing direct boot data");
                // Removes every key in the store, including all the keys initializeDirectBootDb
                // wrote. Errors are logged, not rethrown.
                CertStoreProvider.getInstance(ControlApplication.getInstance()).getDao().clear();
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while cleaning up direct boot data");
        }
    }

    public static void clearDirectBootMode() {
        try {
            // Runs without the isDirectBootActive check that the dao methods here use.
            DirectBootManager2.getInstance().clearDirectBoot();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in clearing direct boot mode");
        }
    }

    @SuppressLint("NewApi")
    public static void deleteDirectBootValue(String str) {
        try {
            if (isDirectBootActive()) {
                CertStoreProvider.getInstance(ControlApplication.getInstance()).getDao().delete(str);
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while deleting value from direct boot db");
        }
    }

    @SuppressLint("NewApi")
    public static void copyBooleanToDirectBoot(String str, boolean z) {
        try {
            if (isDirectBootActive()) {
                CertStoreProvider.getInstance(ControlApplication.getInstance()).getDao().putBoolean(str, z);
                // Only the key is logged, never the value.
                FileLogger.logInfoMessages(TAG, "Direct boot value copy, key: " + str);
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while copying boolean value to direct boot db");
        }
    }

    @SuppressLint("NewApi")
    public static void copyIntToDirectBoot(String str, int i) {
        try {
            if (isDirectBootActive()) {
                CertStoreProvider.getInstance(ControlApplication.getInstance()).getDao().putInt(str, i);
                FileLogger.logInfoMessages(TAG, "Direct boot value copy, key: " + str);
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while copying boolean value to direct boot db");
        }
    }

    @SuppressLint("NewApi")
    public static void copyLongToDirectBoot(String str, long j) {
        try {
            if (isDirectBootActive()) {
                CertStoreProvider.getInstance(ControlApplication.getInstance()).getDao().putLong(str, j);
                FileLogger.logInfoMessages(TAG, "Direct boot value copy, key: " + str);
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while copying boolean value to direct boot db");
        }
    }

    @SuppressLint("NewApi")
    public static void copyStringToDirectBoot(String str, String str2) {
        try {
            if (isDirectBootActive()) {
                // Unlike the other copy methods, a successful write logs nothing.
                CertStoreProvider.getInstance(ControlApplication.getInstance()).getDao().putString(str, str2);
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while copying value to direct boot db");
        }
    }

    public static void resetDirectBootMode() {
        try {
            // Exceptions are logged without a message, then swallowed.
            DirectBootManager2.getInstance().deleteLogFiles();
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    @SuppressLint("NewApi")
    public static void clearDirectBootFiles() {
        if (isDirectBootActive()) {
            DirectBootCertStore.clearDirectBootCerts();
        }
    }

    public static void startDirectBootSession() {
        // There is no try/catch, so exceptions from syncDirectBootState reach the caller.
        DirectBootManager2.getInstance().syncDirectBootState();
    }

    public static void initializeDirectBootMode() {
        try {
            // Any exception, including one from getInstance, is logged and swallowed.
            DirectBootManager2.getInstance().initialize();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in initializing direct boot mode");
        }
    }

    public static String getPolicyWipeType() {
        if (isDirectBootActive()) {
            // Returns what setPolicyWipeType stored, which is only written on API 30 and above.
            return CertStoreProvider.getInstance(ControlApplication.getInstance()).getDao().getValue("EWP_POLICY_WIPE_TYPE");
        }
        return null;
    }

    public static String getWipeType() {
        if (isDirectBootActive()) {
            // Returns the type last written by setWipeInProgress with a non-null str.
            return CertStoreProvider.getInstance(ControlApplication.getInstance()).getDao().getValue("EWP_WIPE_TYPE");
        }
        return null;
    }

    /**
     * The checks run in order: device owner wins over an organisation-owned managed profile, and
     * anything else falls back to profile owner.
     */
    private static LogPaths.OwnerType getEnrollmentMode() {
        if (DeviceOwnerUtils.isDeviceOwner()) {
            return LogPaths.OwnerType.DEVICE_OWNER;
        }
        if (DeviceOwnerUtils.isOrgOwnedWithManagedProfile()) {
            return LogPaths.OwnerType.ENHANCED_PROFILE_OWNER;
        }
        return LogPaths.OwnerType.PROFILE_OWNER;
    }

    /**
     * Snapshots settings into the store in one pass. String settings come from a single getValues
     * call, followed by two booleans, the enrollment mode, three logging ints, the reset token on
     * API 26+, and the profile owner's admin receiver class when it is set. Each copy call repeats
     * the active check and catches its own errors, so one failing key does not stop the rest.
     */
    public static void initializeDirectBootDb() {
        try {
            if (isDirectBootActive()) {
                FileLogger.logInfoMessages(TAG, "Initializing direct boot db");
                ControlApplication instance = ControlApplication.getInstance();
                SettingsStore7 manager = instance.getSettingsManager().getSettingsStore();
                EnrollmentState enrollmentState = instance.getLicenseService();
                // A key missing from the returned map gives null from s.get, and that null is
                // handed straight to copyStringToDirectBoot.
                Map<String, String> s = manager.getValues(new String[]{"CSN", SettingsStore7.COPIED_SETTING_KEY, "BILLING_ID", "emmUserType", "MDMServers", "MDMServersV2", "MAAS_SERVERS", "portal.device.time.diff", "afw.password.resetToken"});
                copyStringToDirectBoot("CSN", s.get("CSN"));
                // The value is read under SettingsStore7's constant and written under
                // IDirectBootDao's constant. These are two separate constants.
                copyStringToDirectBoot(IDirectBootDao.COPIED_SETTING_KEY, s.get(SettingsStore7.COPIED_SETTING_KEY));
                copyStringToDirectBoot("BILLING_ID", s.get("BILLING_ID"));
                copyStringToDirectBoot("emmUserType", s.get("emmUserType"));
                copyStringToDirectBoot("MDMServers", s.get("MDMServers"));
                copyStringToDirectBoot("MDMServersV2", s.get("MDMServersV2"));
                copyStringToDirectBoot("MAAS_SERVERS", s.get("MAAS_SERVERS"));
                copyStringToDirectBoot("portal.device.time.diff", s.get("portal.device.time.diff"));
                // isNativeDPC is filled from ControlUtils.isDeviceLocked, not from a stored
                // setting.
                copyBooleanToDirectBoot("isNativeDPC", ControlUtils.isDeviceLocked());
                copyBooleanToDirectBoot("isDeviceEnrolled", enrollmentState.isEnrolled());
                LogPaths.OwnerType enrollmentMode = getEnrollmentMode();
                FileLogger.logInfoMessages(TAG, "Enrollment mode for Direct Boot mode " + enrollmentMode);
                // The ordinal is stored, so the first declared OwnerType becomes 0. Reordering the
                // enum changes what readers decode.
                copyIntToDirectBoot("ENROLLMENT_MODE", enrollmentMode.ordinal());
                copyIntToDirectBoot("logging.enableLogs.Override", manager.getIntValue("logging.enableLogs.Override"));
                copyIntToDirectBoot("isLogAllowed", manager.getIntValue("isLogAllowed"));
                copyIntToDirectBoot("writeLogsToFile", manager.getIntValue("writeLogsToFile"));
                if (Build.VERSION.SDK_INT >= 26) {
                    // Below API 26 the token key is left untouched in the store.
                    copyStringToDirectBoot(IDirectBootDao.PASSWORD_RESET_TOKEN_KEY, s.get("afw.password.resetToken"));
                }
                if (DeviceOwnerUtils.isProfileOwner()) {
                    String value = instance.getSettingsManager().getSectionStore().getValue("general", "PO_ADMIN_RECEIVER_CLASS");
                    if (!TextUtils.isEmpty(value)) {
                        // A non-numeric value makes parseInt throw NumberFormatException. The
                        // outer catch then logs it and skips the remaining steps, including
                        // onDirectBootDataReady.
                        copyIntToDirectBoot("PO_ADMIN_RECEIVER_CLASS", Integer.parseInt(value));
                    }
                }
                onDirectBootDataReady();
                FileLogger.logInfoMessages(TAG, "Data Initialized to Direct Boot Database");
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while initializing direct boot db");
        }
    }

    public static void attachDirectBootContext(Context context) {
        DirectBootManager2.init(context);
    }

    /**
     * Both conditions must hold. For example, a locked device that is not enrolled returns false,
     * and every gated read and write in this class is skipped. Each gated call queries the license
     * service again.
     */
    public static boolean isDirectBootActive() {
        EnrollmentState enrollmentState = ControlApplication.getInstance().getLicenseService();
        return ControlUtils.isDeviceLocked() && enrollmentState.isEnrolled();
    }

    public static boolean isDirectBootReady() {
        // Reports DirectBootManager2's enabled state, which is independent of the
        // lock-and-enrollment check above.
        return DirectBootManager2.getInstance().isEnabled();
    }

    @SuppressLint("NewApi")
    public static boolean isWipeInProgress() {
        if (isDirectBootActive()) {
            return CertStoreProvider.getInstance(ControlApplication.getInstance()).getDao().getBoolean("WIPE_IN_PROGRESS", false);
        }
        return false;
    }

    public static boolean isDirectBootDataAvailable(Context context) {
        // Forwards to DirectBootManager2.isStorageLocked with no isDirectBootActive check.
        return DirectBootManager2.getInstance().isStorageLocked(context);
    }

    public static boolean shouldRemoveFrp() {
        if (isDirectBootActive()) {
            return CertStoreProvider.getInstance(ControlApplication.getInstance()).getDao().getBoolean("SHOULD_REMOVE_FRP", false);
        }
        return false;
    }

    // Intentionally empty.
    public static void onDirectBootDataReady() {
    }

    public static void deleteDirectBootFiles() {
        if (isDirectBootActive()) {
            // Proxy certs are cleared first, then copied again from the PPC file in the app's
            // files directory. If that file is missing, they stay cleared.
            DirectBootCertStore.clearProxyDirectBootCerts();
            File file = new File(ControlApplication.getInstance().getFilesDir(), "PPC");
            if (file.exists()) {
                DirectBootCertStore.copyProxyCertsFrom(file);
            }
        }
    }

    public static void setPolicyWipeType(String str) {
        // Needs an active direct boot and API 30 or higher; otherwise the value is dropped without
        // any log.
        if (isDirectBootActive() && Build.VERSION.SDK_INT >= 30) {
            CertStoreProvider.getInstance(ControlApplication.getInstance()).getDao().putString("EWP_POLICY_WIPE_TYPE", str);
        }
    }

    public static int countDirectBootFileEntries(File file) {
        if (isDirectBootActive()) {
            // Returns 0 both when inactive and when copyMaasCertsFrom reports 0, so callers cannot
            // tell these cases apart.
            return DirectBootCertStore.copyMaasCertsFrom(file);
        }
        return 0;
    }

    @SuppressLint("NewApi")
    public static void setWipeInProgress(boolean z, String str) {
        if (isDirectBootActive()) {
            IDirectBootDao dao = CertStoreProvider.getInstance(ControlApplication.getInstance()).getDao();
            // The flag is always written, but the wipe type only when str is non-null. Passing
            // null keeps the type that getWipeType already returns.
            dao.putBoolean("WIPE_IN_PROGRESS", z);
            if (str != null) {
                dao.putString("EWP_WIPE_TYPE", str);
            }
        }
    }
}
