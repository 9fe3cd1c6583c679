/*
 * Adds and removes container entries in the EmailDataStore returned by ContainerItemStore.
 * Distributed apps are keyed by user name and a tag, and the app catalog uses the fixed keys
 * container_apps and container_mdm. Each path saves or removes entries and logs the outcome. Only
 * the catalog update also notifies the container manager afterwards.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class ContainerAppManager {
    private static final String tag = "mu";

    /**
     * Returns true and stores nothing when the settings' region matches this app's package name.
     * Otherwise it builds a ContainerInfo from the settings, saves it under user name and
     * dependencyTag, saves the object again through saveEntryObject, and returns false.
     */
    public static boolean addDistributedApp(AgentSettings settings, String dependencyTag) {
        Context applicationContext = AppComponent.getInstance().getContext();
        if (AppPackageHelper.isSamePackage(settings.getRegion(), applicationContext.getPackageName())) {
            return true;
        } else {
            EmailDataStore containerDataStore = ContainerItemStore.getInstance(applicationContext);
            File cacheDirectory = settings.getCacheDirectory(applicationContext);
            ContainerInfo appInfo = new ContainerInfo(settings.getUserName(), dependencyTag, settings.getAuthToken(), cacheDirectory.getAbsolutePath(), "", ControlUtils.getStatusCode(), 0, 1, 0, 0, 10000);
            containerDataStore.saveEntry(settings.getUserName(), dependencyTag, appInfo);
            containerDataStore.saveEntryObject(appInfo);
            FileLogger.logInfoMessages(tag, new String[]{"MaaS Distributed App - ", settings.getAuthToken(), " is added to Container"});
            return false;
        }
    }

    public static Boolean updateAppCatalog(boolean headerFooterEnabled, boolean shouldClearNotification) {
        boolean catalogEnabled = true;
        try {
            Context mContext = AppComponent.getInstance().getContext();
            EmailDataStore dataStore = ContainerItemStore.getInstance(mContext);
            AccountConfig configurationStore = AppComponent.getInstance().getAccountConfig();
            // The catalog stays enabled only when both the caller's flag and the policy setting
            // are true; either one being false takes the removal branch.
            if (!headerFooterEnabled || !configurationStore.getPolicySettings().isAppCatalogEnabled()) {
                catalogEnabled = false;
            }

            if (catalogEnabled) {
                ContainerInfo containerInfo = new ContainerInfo("container_apps", "container_mdm", mContext.getResources().getString(StringResourceIds9.container_title_application_catalog), "", "", ControlUtils.getStatusCode(), 0, 1, 0, 0, 4);
                dataStore.saveEntry("container_apps", "container_mdm", containerInfo);
                // The badge is cleared between saveEntry and saveEntryObject, so saveEntryObject
                // is called with an empty badge text.
                if (shouldClearNotification) {
                    containerInfo.setBadgeText("");
                }

                dataStore.saveEntryObject(containerInfo);
                FileLogger.logInfoMessages(tag, "App Catalog is added to Container");
            } else {
                ControlUtils.onContainerDisabled("container_apps");
                dataStore.removeEntry("container_apps", "container_mdm");
                FileLogger.logInfoMessages(tag, "App Catalog is removed from Container");
                AppUtils.refreshShortcuts(mContext.getApplicationContext());
            }

            // Runs after both the add branch and the remove branch.
            AppComponent.getInstance().getContainerManager().notifyContainerChanged();
        } catch (Exception me) {
            // Failures are logged and not rethrown, and the flag is still returned. An exception
            // before the check leaves it at its initial true, while a later one keeps whatever the
            // check set.
            FileLogger.logErrorWithDetails(tag, me, "Exception while evaluating app catalog status");
        }

        return catalogEnabled;
    }

    public static void removeDistributedApp(AgentSettings agentSettings, String appId) {
        try {
            // Any exception from the store lookup or removal is logged below and not rethrown.
            ContainerItemStore.getInstance(AppComponent.getInstance().getContext()).removeEntry(agentSettings.getUserName(), appId);
            FileLogger.logInfoMessages(tag, new String[]{"MaaS Distributed App - ", agentSettings.getAuthToken(), " is removed from Container"});
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(tag, ex, "Exception while removing apps from installed list");
        }
    }

    /**
     * Removes the value equal to the decimal text of the int under the container_apps key; for
     * example, 42 is removed as "42".
     */
    public static void updateContainerApps(int intentPackageURI) {
        ContainerItemStore.getInstance(AppComponent.getInstance().getContext()).removeEntryValue("container_apps", String.valueOf(intentPackageURI));
    }
}
