package unnamed;

import android.os.AsyncTask;
import android.util.Pair;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.ipc.model.Event;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Task that downloads app configs.
 * 
 * Compares the current set of configs in download manager and policy.
 * Downloads all configs which are in policy but not in download manager,
 * and removes those which are no longer in policy.
 *
 */
public class AppConfigDownloadTask extends AsyncTask<Void, Void, Void>{

	/**
	 * Resolved once when the class loads, so ControlApplication must exist before this class is
	 * first used.
	 */
	private static final ControlApplication application = ControlApplication.getInstance();
    
    private static final String TAG = "oq";

    /**
     * Deletes the downloaded AppConfigs.
     */
    public static void deleteDownloadedFiles() {
        // Removes the whole appConfigs directory under the app files dir, which is where
        // downloadConfig writes.
        FileLogger.logInfoMessages(TAG, "Deleting all downloaded files");
        File appConfigsDir = new File(application.getFilesDir().getAbsolutePath(), "appConfigs");
        FileUtils3.deleteRecursively(appConfigsDir);
    }
    
    private String buildFileName(String appPackageName, String configVersionFileFormat){
        // For example, "com.a" with version "2" gives "appConfig_com.a_2".
        return "appConfig_" + appPackageName + "_" + configVersionFileFormat;
    }
    
    @Override
    protected Void doInBackground(Void... params) {
        CertificateStore ep = application.getSettingsManager().getCertificateStore();
        Map<String, ConfigEntry> appConfigsFromPolicy = application.getPolicyService().getCurrentPolicy().getAppConfigs();
        FileLogger.logInfoMessages(TAG, "Size of appConfig map "+appConfigsFromPolicy.size());
        DownloadTask currDownload;
        for (String key : appConfigsFromPolicy.keySet()) {
            currDownload = null;
            long currDownloadId = ep.getEntryTimestamp(CertificateStore.CertificateCategory.APP_CONFIG, key);
            // -1 means no download is recorded for this package.
            if (currDownloadId == -1) {
                downloadConfig(key);
            } else {
                currDownload = DownloadManager.getInstance().getDownload(currDownloadId);
            }
            
            // Need the version to build the entire file name when checking if file exists
            // and download is valid.
            String configVersionFormat = appConfigsFromPolicy.get(key).getVersion();
            // A missing, failed or user-cancelled download is scheduled again.
            if(currDownload == null
                    || currDownload.getState() == DownloadState.FAILED 
                    || currDownload.getState() == DownloadState.USER_CANCELLED) {
                downloadConfig(key);
            } else if (currDownload.getState() == DownloadState.COMPLETE){
                FileLogger.logInfoMessages(TAG, "App config download for " + key + " already completed. Check if file exists");
                String           expectedFileName  =  buildFileName(key, configVersionFormat);
                File downloadedFile = new File(currDownload.getFilePath());
                // A completed file whose name no longer matches the policy version, or which is
                // gone, is restarted and downloaded again. So a version change in the policy
                // forces a fresh download.
                if(!downloadedFile.getName().equals(expectedFileName) || !downloadedFile.exists()) {
                    FileLogger.logInfoMessages(TAG, 
                        "File does not exist or CRC check failed. Deleting from DownloadManager and scheduling for download");
                    DownloadManager.getInstance().restartDownload(currDownloadId);
                    downloadConfig(key);
                } else {
                    // Re-attach the listener so that the finished event is broadcast.
                    DownloadManager.getInstance().addDownloadListener(currDownloadId, new ConfigDownloadListener(key));
                }
            }
            else{
                // For a download still pending or running, only a listener for this package is
                // attached.
                DownloadManager.getInstance().addDownloadListener(currDownloadId, new ConfigDownloadListener(key));
            }
        }

        // delete removed packages.

        List<Pair<String, Long>> localListOfAppConfigs = ep.listEntries(CertificateStore.CertificateCategory.APP_CONFIG);
        // For each stored package no longer in the policy, its download is restarted and an
        // APP_CONFIG_UPDATE event is broadcast with the package name.
        for (Pair<String, Long> entry : localListOfAppConfigs) {
            if (!appConfigsFromPolicy.containsKey(entry.first)) {
                DownloadManager.getInstance().restartDownload(entry.second);
                ep.hasEntry(CertificateStore.CertificateCategory.APP_CONFIG, entry.first); 
                
                IntentScheduler.broadcastToSelf(application,EventFactory.createEvent(Event.APP_CONFIG_UPDATE, entry.first));    
               
            }

        }
        
        return null;
    }
    
    /**
     * Schedules a download for the specified packageName.
     * The URL, policy and other characteristics for the download are obtained from the current policy.
     * 
     * @param packageName package whose app config is downloaded
     */
    public void downloadConfig(String packageName){
        
        Map<String, ConfigEntry> cf = application.getPolicyService().getCurrentPolicy().getAppConfigs();
        CertificateStore ep = application.getSettingsManager().getCertificateStore();
        ConfigEntry currentConfig = cf.get(packageName);
        // A package missing from the current policy is logged and nothing is enqueued.
        if (currentConfig == null) {
            FileLogger.logErrorMessages(TAG, "No config found in policy for ", packageName);
            return;
        }
        
        File baseDir = new File(application.getFilesDir().getAbsolutePath(), "appConfigs");
        // Creates the directory on first use. mkdirs returning false because it already exists is
        // harmless here.
        baseDir.mkdirs();
        String jsonRepresentationURL =  currentConfig.getUrl();
        // Append app version so that the local version is different from the previous versions.
        String fileName = buildFileName (packageName,currentConfig.getVersion());
        File filePath = new File(baseDir, fileName);
        // Removes any earlier file at this path before the new download writes to it.
        filePath.delete();
        long currDownloadId = DownloadManager.getInstance().enqueueDownload(jsonRepresentationURL,
                filePath.getAbsolutePath(), fileName, false, false, false, "AppConfig", -1, new HttpUrlFetcher(), packageName,false);
                
        DownloadManager.getInstance().addDownloadListener(currDownloadId, new ConfigDownloadListener(packageName));
        // doInBackground later reads this stored id through getEntryTimestamp to find the
        // download.
        ep.storeEntry(CertificateStore.CertificateCategory.APP_CONFIG, packageName, currentConfig.getUrl(), currDownloadId);
       
        DownloadManager.getInstance().deleteDownload(currDownloadId);
    }
}
