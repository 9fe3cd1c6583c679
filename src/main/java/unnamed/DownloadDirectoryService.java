/*
 * Creates download_manager under the app's private files directory with two subdirectories inside
 * it, all in the constructor, and exposes the apps subdirectory through getFile. Creation failures
 * are logged rather than thrown, so the object is always constructed.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/** Creates the directories used to store download manager files */
public class DownloadDirectoryService implements FileSupplier {

    /**
     * Stays null only if the root directory could not be made; if its own creation fails it still
     * points to the missing path.
     */
    private File maasAppsDirectory = null;
    private File dpcAppConfigsDirectory = null;

    public DownloadDirectoryService(Context context) {
        File appPrivateDataDir = context.getFilesDir();
        File rootDirectory = new File(appPrivateDataDir, "download_manager");
        if (rootDirectory.exists() || rootDirectory.mkdir()) {
            maasAppsDirectory = new File(rootDirectory, "maas_distributed_apps");
            if (!maasAppsDirectory.exists() && !maasAppsDirectory.mkdir()) {
                FileLogger.logErrorMessages(
                        "DownloadManagerDirectoryServiceImpl",
                        "Fatal: Creation of maas distributed apps directory failed");
                // Returning here leaves the configs directory null and uncreated.
                return;
            }
            dpcAppConfigsDirectory = new File(rootDirectory, "dpc_app_configs");
            if (!dpcAppConfigsDirectory.exists() && !dpcAppConfigsDirectory.mkdir()) {
                FileLogger.logErrorMessages(
                        "DownloadManagerDirectoryServiceImpl",
                        "Fatal: Creation of dpc app configs directory failed");
            }
        } else {
            FileLogger.logErrorMessages(
                    "DownloadManagerDirectoryServiceImpl",
                    "Fatal: Creation of root directory failed");
        }
    }

    @Override
    public File getFile() {
        return maasAppsDirectory;
    }
}
