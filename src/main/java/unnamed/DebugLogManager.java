/*
 * Controls the logging level by writing override, back-end and allowed flags into the settings
 * store, mirroring each write into direct-boot storage, then recomputing the effective level. Each
 * setter writes first and then calls refreshLogLevel, which reads the same keys back, so the write
 * must come before the refresh. refreshLogLevel takes the override when one is set, otherwise
 * derives a level from the back-end flag and device-admin state, then either disables the log
 * archive or applies the level to it. The enable, disable and state setters then broadcast a
 * device-security-info change and restart when the multi-OEM helper is enabled.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.ipc.model.Event;

public class DebugLogManager {
    private static final String TAG = "hw3";

    /**
     * Writes 0 as the override, which refreshLogLevel treats like no override, so the level falls
     * back to the back-end derivation. Returns false, with nothing logged, if any step throws.
     */
    public static boolean disableDebugLogs() {
        try {
            ControlApplication application = ControlApplication.getInstance();
            FileLogger.logInfoMessages(TAG, "Executing disable debug logs action");
            SettingsStore7 settingsStore = application.getSettingsManager().getInstance();
            settingsStore.setInt("logging.enableLogs.Override", 0);
            DirectBootManager.copyIntToDirectBoot("logging.enableLogs.Override", 0);
            refreshLogLevel(false);
            application.sendBroadcast(EventFactory.createEvent(Event.DEVICE_SECURITY_INFO_CHANGE));
            if (MultiOemController.getInstance().isEnabledWithHelper()) {
                Restarter.restart();
            }
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * The level goes to FileLogger at once and is stored as the override, which refreshLogLevel
     * hands straight to the archive. A level of 0 instead falls back to the back-end derivation,
     * as in disableDebugLogs.
     */
    public static boolean enableDebugLogs(final int level) {
        try {
            ControlApplication application = ControlApplication.getInstance();
            FileLogger.logInfoMessages(TAG, "Executing enable debug logs action");
            FileLogger.logInfoMessages(TAG, "Setting log level to " + level);
            FileLogger.setLogLevel(level);

            SettingsStore7 settingsStore = application.getSettingsManager().getInstance();
            settingsStore.setInt("logging.enableLogs.Override", level);
            DirectBootManager.copyIntToDirectBoot("logging.enableLogs.Override", level);

            refreshLogLevel(false);
            application.sendBroadcast(EventFactory.createEvent(Event.DEVICE_SECURITY_INFO_CHANGE));
            if (MultiOemController.getInstance().isEnabledWithHelper()) {
                Restarter.restart();
            }
            return true;
        } catch (Exception exception) {
            FileLogger.logErrorWithDetails(TAG, exception, "Failed in enable debug");
        }
        return false;
    }

    /**
     * Worked cases: override 5 gives level 5; with no override, writeLogsToFile 1 gives 3, while
     * writeLogsToFile 0 with device admin inactive gives 4. forceUploadLog only suppresses the
     * upload; every call in this class passes false.
     */
    public static void refreshLogLevel(boolean forceUploadLog) {

        boolean isLogAllowed;
        AccountConfig accountConfig = AppComponent.getInstance().getAccountConfig();
        ControlApplication application = ControlApplication.getInstance();
        SettingsStore7 settingsStore = application.getSettingsManager().getInstance();
        int isLogAllowedInt = settingsStore.getInt("isLogAllowed");
        // When isLogAllowed reads -1111111111 the account settings' default decides; otherwise
        // only a stored 1 allows logging.
        if (isLogAllowedInt == -1111111111) {
            isLogAllowed = accountConfig.getSettings().isLogAllowedDefault();
        } else {
            isLogAllowed = settingsStore.getInt("isLogAllowed") == 1 ? true : false;
        }
        int backEndValue = settingsStore.getInt("writeLogsToFile");
        int frontEndValue = settingsStore.getInt("logging.enableLogs.Override");


        int newLevel;
        if (frontEndValue == 0 || frontEndValue == -1111111111) {
            // no override set: derive the level from the back-end setting
            if (backEndValue != 1 && !application.isDeviceAdminActive()) {
                newLevel = 4;
            } else {
                newLevel = 3;
            }
        } else {
            newLevel = frontEndValue;
        }
        // Example: logging not allowed with override 5 disables the archive and resets direct-boot
        // mode, but level 3 is still applied, so levels below 4 ignore the allowed flag.
        if (!isLogAllowed && (newLevel >= 4)) {
            LogArchive.getInstance().disable();
            DirectBootManager.resetDirectBootMode();
        } else {
            LogArchive.getInstance().setLevel(newLevel);
            if (!forceUploadLog && newLevel == 3 && ControlUtils.isDeviceLocked() && DeviceOwnerUtils.isDeviceOwner()) {
                application.getLoginManager().uploadLogs();
            }
        }
    }

    public static boolean isDebugLoggingOff() {
        // Any value other than 1 counts as off, including -1111111111; the override key is not
        // read.
        return ControlApplication.getInstance().getSettingsManager().getInstance().getInt("writeLogsToFile") != 1;
    }

    public static void setLogAllowed(boolean isLogAllowed) {
        ControlApplication application = ControlApplication.getInstance();
        SettingsStore7 settingsStore = application.getSettingsManager().getInstance();
        settingsStore.setInt("isLogAllowed", isLogAllowed ? 1 : 0);
        DirectBootManager.copyIntToDirectBoot("isLogAllowed", isLogAllowed ? 1 : 0);
        refreshLogLevel(false);
    }

    /**
     * Synchronized, unlike the other setters, so concurrent calls run their write, refresh and
     * broadcast in turn. Exceptions are logged and swallowed, leaving any writes already made in
     * place.
     */
    public static synchronized void setDebugLogState(boolean state) {
        ControlApplication application = ControlApplication.getInstance();
        try {
            SettingsStore7 settingsStore = application.getSettingsManager().getInstance();
            if (state) {
                settingsStore.setInt("writeLogsToFile", 1);
                DirectBootManager.copyIntToDirectBoot("writeLogsToFile", 1);
            } else {
                settingsStore.setInt("writeLogsToFile", 0);
                DirectBootManager.copyIntToDirectBoot("writeLogsToFile", 0);
            }
            FileLogger.logInfoMessages(TAG, "Setting debug log state to " + state);

            refreshLogLevel(false);
            IntentScheduler.broadcastToSelf(application, EventFactory.createEvent(Event.DEVICE_SECURITY_INFO_CHANGE));
            if (MultiOemController.getInstance().isEnabledWithHelper()) {
                Restarter.restart();
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            FileLogger.logXWithThrowable(TAG, "Error setting Debug Logging", e);

        }
    }
}
