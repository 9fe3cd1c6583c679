/*
 * Runs a process-wide controller for the direct boot phase, before the user unlocks.
 * getInstance(Context) must create the single instance before the no-argument getInstance or any
 * other method is used. initialize registers a USER_UNLOCKED receiver and starts the job thread
 * and file loggers. It then starts a watchdog that kills this process once the user unlocks.
 * Enrollment and network-block flags read from the cert store DAO decide whether a sync job is
 * posted and whether alarm id 1100 is scheduled; clearDirectBoot cancels that alarm.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.zalrenex.maas360.android.directbootsupport.dao.IDirectBootDao;
import com.zalrenex.maas360.android.directbootsupport.receivers.DirectBootReceiver;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class DirectBootManager2 {
    private static final String TAG = "tl1";
    /**
     * Set once by getInstance(Context); later calls return it and ignore their context argument.
     */
    private static DirectBootManager2 instance = null;
    private static final Object lock = new Object();
    /**
     * Created on the first getHelper call, guarded by lock.
     */
    private CommandHandler helper;
    private Context context;
    /**
     * Watchdog timer; null until scheduleWatchdog(true) runs, and cancelled by exitProcess.
     */
    private Timer timer;
    private boolean enabled;

    private DirectBootManager2(final Context context) {
        this.context = context;
    }

    /**
     * Uses the parent of the device-protected files directory, which is reachable before unlock,
     * plus the log suffix. Returns an empty string when there is no parent, and callers skip all
     * file work in that case.
     */
    private String getDirectBootPath() {
        final Context directBootStorageContext = this.context.createDeviceProtectedStorageContext();
        final File parentFile = directBootStorageContext.getFilesDir().getParentFile();
        return (parentFile != null) ? (parentFile.getAbsolutePath() + DirectBootConstants.LOG_DIR_SUFFIX) : "";
    }

    /**
     * Throws until getInstance(Context) has created the instance.
     */
    public static DirectBootManager2 getInstance() {
        if (DirectBootManager2.instance == null) {
            throw new IllegalStateException("DirectBootManager is not initialized. getInstance can't be called before initializing ");
        }
        return DirectBootManager2.instance;
    }

    /**
     * Overrides of 0 and -1111111111 both fall back to a default: 3 when logs go to file or the
     * app is debuggable, else 4. Any level of 4 or more becomes 1000, which initialize treats as
     * logging off, unless isLogAllowed is 1. Example: override 0, writeLogsToFile 0, not
     * debuggable and isLogAllowed 0 gives 4, then 1000. An override of 2 stays 2 because it is
     * below 4.
     */
    private int resolveLogLevel() {
        final IDirectBootDao certStoreDao = CertStoreProvider.getInstance(this.context).getDao();
        final int logLevelFromCertStore = certStoreDao.getInt("logging.enableLogs.Override");
        final int logToFileValue = certStoreDao.getInt("writeLogsToFile");
        int logLevel;
        if (logLevelFromCertStore == 0 || logLevelFromCertStore == -1111111111) {
            if (logToFileValue == 1 || CommonUtils.isDebuggable(this.context)) {
                logLevel = 3;
            } else {
                logLevel = 4;
            }
        } else {
            logLevel = logLevelFromCertStore;
        }
        if (certStoreDao.getInt("isLogAllowed") != 1 && logLevel >= 4) {
            logLevel = 1000;
        }
        FileLogger.logInfoMessages(TAG, "Log level in direct boot mode : " + logLevel);
        return logLevel;
    }

    /**
     * Double-checked creation on the class monitor, so concurrent first calls build only one
     * instance.
     */
    public static DirectBootManager2 getInstance(final Context context) {
        if (DirectBootManager2.instance == null) {
            synchronized (DirectBootManager2.class) {
                if (DirectBootManager2.instance == null) {
                    DirectBootManager2.instance = new DirectBootManager2(context);
                }
            }
        }
        return DirectBootManager2.instance;
    }

    @SuppressLint({ "DiscouragedApi" })
    private void scheduleWatchdog(final boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            (this.timer = new Timer()).scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // Polls unlock state on the timer thread; once the user is unlocked, the
                    // direct boot process ends itself.
                    if (UserUnlockUtils.isUserUnlocked2(DirectBootManager2.this.context)) {
                        DirectBootManager2.this.exitProcess();
                    }
                }
            }, 500L, 1000L);
        }
    }

    public void clearDirectBoot() {
        FileLogger.logInfoMessages(TAG, "Clearing Direct Boot mode");
        final Context directBootStorageContext = this.context.createDeviceProtectedStorageContext();
        // 1100 is the alarm id that initialize schedules.
        new AlarmScheduler(directBootStorageContext).cancel(1100);
        this.scheduleWatchdog(false);
    }

    public void deleteLogFiles() {
        FileLogger.logInfoMessages(TAG, "Deleting Direct Boot log files");
        // Nothing is deleted when the path could not be derived.
        final String directBootPath = this.getDirectBootPath();
        if (!TextUtils.isEmpty(directBootPath)) {
            final String s = directBootPath + "directBoot_logs.txt";
            final String s2 = directBootPath + "directBootX_logs.txt";
            final String s3 = directBootPath + "directBoot_upgrade_logs.txt";
            new RollingLogFile(s).deleteLogFiles();
            new RollingLogFile(s2).deleteLogFiles();
            new RollingLogFile(s3).deleteLogFiles();
        }
    }

    /**
     * Posts one direct boot job only for an enrolled native-DPC device whose network calls are not
     * blocked, the same gate initialize uses.
     */
    public void syncDirectBootState() {
        final IDirectBootDao certStoreDao = CertStoreProvider.getInstance(this.context).getDao();
        final boolean c = certStoreDao.getBoolean("isNativeDPC", false);
        final boolean c2 = certStoreDao.getBoolean("isDeviceEnrolled", false);
        final boolean c3 = certStoreDao.getBoolean("SHOULD_NETWORK_CALL_BE_BLOCKED", false);
        FileLogger.logInfoMessages(TAG, "isNativeDpc: " + c + " isDeviceEnrolled: " + c2 + " blockNetworkCall: " + c3);
        if (c && c2 && !c3) {
            FileLogger.logInfoMessages(TAG, "Performing action sync");
            ThreadMessenger.post("ACTION_DIRECT_BOOT_JOB", DirectBootJob.class.getSimpleName());
        }
    }

    public void initialize() {
        DeviceCapabilities.registerReceiverCompat(this.context, new DirectBootReceiver(), new IntentFilter("android.intent.action.USER_UNLOCKED"), true);
        // Starts or reuses the job thread under the DirectBootJob class name, which is the name
        // later posts address.
        ThreadMessenger.getOrStartThread(DirectBootJob.class.getSimpleName(), new DirectBootJob("DBHT"));
        final String directBootPath = this.getDirectBootPath();
        // getLogLevel also pushes the level into FileLogger, so filtering is set before the
        // writers start.
        final int logLevel = this.getLogLevel();
        if (!TextUtils.isEmpty(directBootPath) && logLevel != 1000) {
            final String string = directBootPath + "directBoot_logs.txt";
            final String string2 = directBootPath + "directBootX_logs.txt";
            final String string3 = directBootPath + "directBoot_upgrade_logs.txt";
            String string4 = directBootPath + "directBoot_policy_logs.txt";
            String string5 = directBootPath + "directBoot_payload_logs.txt";
            String string6 = directBootPath + "directBoot_portal_webservice_logs.txt";
            String string7 = directBootPath + "directBoot_policy_update_logs.txt";
            // Seven log paths get writers, and the fourth slot is passed as null.
            FileLogger.startFileWriters(string, string2, string3, null, string4, string5, string6, string7);
        }
        else {
            FileLogger.logInfoMessages(TAG, "Can not start logging in direct boot mode, log level is disable");
        }
        FileLogger.logInfoMessages(TAG, "Initialize direct boot mode");
        final IDirectBootDao certStoreDao = CertStoreProvider.getInstance(this.context).getDao();
        final boolean c = certStoreDao.getBoolean("isNativeDPC", false);
        final boolean c2 = certStoreDao.getBoolean("isDeviceEnrolled", false);
        final boolean c3 = certStoreDao.getBoolean("SHOULD_NETWORK_CALL_BE_BLOCKED", false);
        FileLogger.logInfoMessages(TAG, "isNativeDpc: " + c + " isDeviceEnrolled: " + c2 + " blockNetworkCall: " + c3);
        // The watchdog starts whether or not the device meets the sync conditions.
        this.scheduleWatchdog(true);
        ServiceManager.getInstance().register(DirectBootTaskFactory.create());
        ServiceManager.getInstance().start();
        if (c2 && c && !c3) {
            // With a stale sync timestamp, a job is posted after 120000 ms (two minutes), in
            // addition to the recurring alarm.
            if (DeviceUtils3.isSyncTimeStampStale(System.currentTimeMillis(), certStoreDao)) {
                FileLogger.logInfoMessages(TAG, "Doing force action sync after 2 min");
                ThreadMessenger.postDelayed("ACTION_DIRECT_BOOT_JOB", DirectBootJob.class.getSimpleName(), 120000L);
            }
            // Alarm 1100 is given 14400000 ms, which is four hours; clearDirectBoot cancels this
            // id.
            new AlarmScheduler(this.context).schedule(1100, 14400000L);
        }
        else {
            FileLogger.logWarningMessages(TAG, "Device not satisfying direct boot conditions. Skipping processing");
        }
    }

    /**
     * Recomputes the level from the DAO on every call and applies it to FileLogger as a side
     * effect.
     */
    public int getLogLevel() {
        final int resolveLogLevel = this.resolveLogLevel();
        FileLogger.setLogLevel(resolveLogLevel);
        return resolveLogLevel;
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * Double-checked lazy creation of the ActionSyncTask handler under the shared lock object.
     */
    public CommandHandler getHelper() {
        if (this.helper == null) {
            synchronized (DirectBootManager2.lock) {
                if (this.helper == null) {
                    this.helper = new ActionSyncTask();
                }
            }
        }
        return this.helper;
    }

    /**
     * Unlike the sync gate, this check ignores the network-block flag.
     */
    public boolean isManaged() {
        final IDirectBootDao certStoreDao = CertStoreProvider.getInstance(this.context).getDao();
        final boolean c = certStoreDao.getBoolean("isDeviceEnrolled", false);
        final boolean c2 = certStoreDao.getBoolean("isNativeDPC", false);
        return c && c2;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Returns false at once when the user is unlocked. Otherwise it returns true only for
     * encryption status 5, the DevicePolicyManager per-user active encryption constant.
     */
    public boolean isStorageLocked(final Context context) {
        if (!UserUnlockUtils.isUserUnlocked2(context)) {
            final DevicePolicyManager devicePolicyManager = (DevicePolicyManager)context.getSystemService("device_policy");
            final int storageEncryptionStatus = devicePolicyManager.getStorageEncryptionStatus();
            FileLogger.logInfoMessages(TAG, "User is locked and enc status " + storageEncryptionStatus);
            return storageEncryptionStatus == 5;
        }
        return false;
    }

    /**
     * Cancelling first stops further timer ticks before the process is killed; this may run on the
     * timer thread itself.
     */
    public void exitProcess() {
        if (this.timer != null) {
            this.timer.cancel();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
