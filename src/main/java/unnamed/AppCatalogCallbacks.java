/*
 * Lists what the app catalog needs from the agent to decide installs and removals and to report
 * app state. AppComponent hands out its AppCatalogManager3 under this type through getCallbacks
 * and its two aliases, so that manager answers these calls.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What the app catalog asks of the agent: the installed and allowed apps, install and uninstall
 * decisions, status reports and refreshes.
 */
public interface AppCatalogCallbacks {

    Set<String> getInstalledPackages();

    /**
     * Despite the method name, the lookup key is a package name.
     */
    AgentSettings getAppById(String packageName);

    /**
     * The two flags say whether the user asked for the install and whether automatic updates are
     * on.
     */
    void onInstallRequested(Context context, AgentSettings app, boolean isUserInitiated,
                            boolean isAutoUpdatesEnabled);

    List<? extends AgentSettings> getApps();

    boolean isAppVisible(String appPackage);

    List<String> getAllowedPackages();

    void flushQueue();

    void refreshPolicies(boolean needSync);

    boolean isOwnPackageAllowed();

    boolean isPackageAllowed(String packageName);

    void migrateFirstTimeFlags();

    void onFirstTimeAvailable();

    boolean canInstallNow(AgentSettings app, boolean userInitiated);

    void notifyCatalogChanged();

    void markInstalled(String packageName, long eventTime);

    boolean isInstallAllowed(String appPackage, boolean isUserInitiated);

    boolean isUninstallAllowed();

    boolean isSystemApp(String packageName);

    void onInstalledAppsRemoved(Map<String, String> appServerIds);

    void onUninstallRequested(String packageName);

    void reportAppStatus(String packageName, int status);

    boolean isPlatformReady();

    void clearLegacyData();

    void refreshKioskWebApps();
}
