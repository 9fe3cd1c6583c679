/*
 * Controls TEM data-usage monitoring. It reads an enable flag from configuration entries, stores
 * it as the TEM_ENABLED preference, and forwards lifecycle calls to a TemService. getTemService
 * returns DataUsageManager only while the device supports TEM and the flag is on, otherwise an
 * inactive service, so the stored flag decides where each lifecycle call goes. Log lines go to a
 * rolling CSV file under the app's logs folder and are written only once the logger exists.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.File;
import java.util.List;

public class TemController {
    private static final String TAG = TemController.class.getSimpleName();
    /**
     * Computed at class load from the parent of the application's files directory, so
     * ControlApplication must already have an instance when this class is first used.
     */
    public static final String LOG_FILE_PATH =ControlApplication.getInstance().getFilesDir().getParentFile().getAbsolutePath() + File.separator + "logs"+ File.separator + "TEMLogs.txt";
    private ControlApplication controlApplication;
    private RollingLogFile fileLogger;

    public TemController() {
        controlApplication = ControlApplication.getInstance();
    }

    /**
     * The logger is created only when TEM is available. The CSV header is written only when the
     * file does not yet exist, so an existing log keeps its single header.
     */
    private void initLogger() {
        if (isTemAvailable()) {
            File logFile = new File(LOG_FILE_PATH);
            fileLogger = new RollingLogFile(LOG_FILE_PATH);
            if (!logFile.exists()) {
                writeLog(DataUsageModel.getCsvHeader());
            }
        }
    }

    private void syncTemEnabledState() {
        try {
            SettingsStore7 preferenceStore = controlApplication.getSettingsManager().getPreferences();
            CertificateRepository certificateStore = controlApplication.getSettingsManager().getCommandQueue();
            List<AppStoreAction> certificateList;
            boolean isTemEnabled = false;

            // Only entries under the first TEM config key are scanned. Any entry whose TemEnabled
            // parameter equals "yes", ignoring case, turns the flag on; with no matching entry it
            // is stored as false.
            certificateList = certificateStore.getByName(TemConfigKeys.CONFIG_KEYS[0]);

            if (certificateList != null && certificateList.size() > 0) {
                for (AppStoreAction certificate : certificateList) {
                    if (certificate.parameters != null && !certificate.parameters.isEmpty()) {
                        String temEnabled = certificate.parameters.get("TemEnabled");
                        if (temEnabled != null && temEnabled.equalsIgnoreCase("yes")) {
                            isTemEnabled = true;
                            break;
                        }
                    }
                }
            }
            FileLogger.logDebugMessages(TAG, "TEM Enabled: ", Boolean.toString(isTemEnabled));
            preferenceStore.setValue("TEM_ENABLED", Boolean.toString(isTemEnabled));
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    private TemService getTemService() {
        if (isTemAvailable()) {
            return DataUsageManager.getInstance();
        }
        return InactiveTemService.getInstance();
    }

    public void clearCaches() {
        controlApplication.getSettingsManager().getCryptoProvider().clear();
        controlApplication.getSettingsManager().getStorage().clear();
    }

    /**
     * initLogger reads the stored flag before syncTemEnabledState refreshes it. The service is
     * then started only if the refreshed flag is on.
     */
    public void startTemIfEnabled() {
        if (fileLogger == null) {
            initLogger();
        }
        syncTemEnabledState();
        if (isTemEnabled()) {
            getTemService().onTemInitialize();
        }
    }

    public boolean isTemAvailable() {
        return ControlApplication.getInstance().getSettings().getDeviceFeatures().isTemSupported() && isTemEnabled();
    }

    public boolean isTemEnabled() {
        // A missing or unparseable value reads as false.
        return DeviceUtils2.parseBooleanOrDefault(controlApplication.getSettingsManager().getPreferences().getValue("TEM_ENABLED"), false);
    }

    public void writeLog(String csvTemLog) {
        if (fileLogger != null) {
            // Each line is timestamped, and the file is closed after every write.
            fileLogger.write(NamedTimestamp.create(csvTemLog));
            fileLogger.close2();
            FileLogger.logInfoMessages(TAG,"Added Log in to TEMLogs.txt file.");
        }
    }

    public void stopTemMonitoring(){
        getTemService().onTemDisabled();
    }

    public void onUsagePermissionGranted() {
        SettingsStore7 appSettings = controlApplication.getSettingsManager().getPreferences();
        // Removes the pending-permission marker, then reruns the normal startup path.
        appSettings.removeValue("tem_need_usage_permission");
        startTemIfEnabled();
    }

    public void startTemUsageService(){
        getTemService().onCollectDataUsage();
    }

    public void resumeTemUsageService(){
        getTemService().onGmtDayChange();
    }

    public void initializeTemService() {
        initLogger();
        // Posts the initialisation action to TemMessageHandler instead of initialising inline.
        ThreadMessenger.post("ACTION_INITIALIZE_TEM_SERVICE", TemMessageHandler.class.getSimpleName());
    }

    public void updateTemStatus(){
        try {
            ComponentProvider settingsComponent = controlApplication.getSettingsManager();
            SettingsStore7 preferenceStore = settingsComponent.getPreferences();
            CertificateRepository certificateStore = settingsComponent.getCommandQueue();
            List<AppStoreAction> certificateList;
            certificateList = certificateStore.getByName(TemConfigKeys.CONFIG_KEYS[0]);
            boolean shouldEnable = false;

            if (certificateList != null && certificateList.size() > 0) {
                for (AppStoreAction certificate : certificateList) {
                    if (certificate.parameters != null && !certificate.parameters.isEmpty()) {
                        String temEnabled = certificate.parameters.get("TemEnabled");
                        if (temEnabled != null && temEnabled.equalsIgnoreCase("yes")) {
                            shouldEnable = true;
                            break;
                        }
                    }
                }
            }

            preferenceStore.removeValue("tem_need_usage_permission");

            // Acts only on a change: off to on stores true and starts TEM, and on to off stores
            // false and shuts TEM down. When nothing changed, neither happens, but the data-usage
            // update below runs in every case.
            if (!isTemEnabled() && shouldEnable) {
                preferenceStore.setValue("TEM_ENABLED", Boolean.toString(true));
                FileLogger.logInfoMessages(TAG, "TEM has been enabled");
                startTemIfEnabled();
            } else if (isTemEnabled() && !shouldEnable) {
                preferenceStore.setValue("TEM_ENABLED", Boolean.toString(false));
                FileLogger.logInfoMessages(TAG, "TEM has been disabled");
                shutdownTem();
            }

            ContainerManager.updateDataUsage();
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    public void shutdownTem(){
        getTemService().shutdown();
    }

    public void pauseTem(){
        getTemService().onUpdateDataUsage();
    }

    public void triggerTemScan() {
        getTemService().updateTemTimers();
    }
}
