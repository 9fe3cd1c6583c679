/*
 * Routes device-management actions to externally registered handlers and falls back to local
 * behaviour when none applies. Handlers are stored by name through registerHandler. resolveAction
 * reads an application property for an action key and uses that property's value as the name to
 * look up, so an action works only after its property is set and a handler is registered under
 * that name. Sign-out and selective wipe collect package names from the app catalog and hand them
 * to the resolved handler, clearing data through the catalog when the handler reports failure.
 * Selective wipe stores app ids in the settings store, and the block and unblock methods later
 * read them back.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class DeviceManagerHandler implements DeviceManagerApi {

    private static final String logTag = DeviceUtils2.buildTagWithClassName("DeviceManager", DeviceManagerHandler.class);

    private final ControlApplication application;

    /**
     * Keyed by the handler name that the application properties refer to, not by the action key
     * itself. Registering again under the same name replaces the earlier handler.
     */
    private final Map<String, ProfileCallback> handlers;

    public DeviceManagerHandler(final ControlApplication application) {
        this.application = application;
        handlers = new HashMap<>();
    }

    @Override
    public void notifyInstallFailed(final String notificationText) {
        // The format string receives the app name first and the caller's text second. The toast is
        // posted to the service handler, so it is shown from that handler's thread rather than the
        // caller's.
        final String message = String.format(application.getString(
                        StringResourceIds2.app_installed_failed),
                ControlUtils.getAppName(),
                notificationText);

        application.getServiceHandler().post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ControlApplication.getInstance(), message, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void clearAppData(List<String> installedPackages) {
        DevicePolicyWrapper policyWrapper =
                AEPolicyEnforcementHelper.getInstance().getDevicePolicyWrapper();
        // Data is cleared only on API 28 and later, so on older releases this method does nothing.
        // The callback only logs each package's outcome.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            AppDataCleaner.clearUserData(installedPackages, policyWrapper.getPolicyManager(),
                    (pkg, success) -> {
                        FileLogger.logDebugMessages(logTag, "Clearing data for " + pkg + " Status - " + success);
                    });
        }
    }

    @Override
    public void notifyInstallSuccess(final String notificationText) {
        final String message = String.format(application.getString(
                        StringResourceIds2.new_app_installed_success),
                ControlUtils.getAppName(),
                notificationText);
        application.getServiceHandler().post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ControlApplication.getInstance(), message, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void installCerts() {
        // The handler is found through the configured property. An empty bundle is sent because
        // this request carries no parameters.
        final ProfileCallback handler = resolveAction("INSTALL_CERTS_INTENT");
        if (handler != null) {
            FileLogger.logInfoMessages(logTag, "Starting process to install both type of certs.");
            Bundle data = new Bundle();
            handler.onResultReceived(data);
        } else {
            FileLogger.logInfoMessages(logTag, "Capability to install certs is not avaialble with the app. ");
        }
    }

    @Override
    public void removeInstalledCerts(Bundle data) {
        final ProfileCallback handler = resolveAction("REMOVE_INSTALLED_CERTS");
        if (handler != null) {
            FileLogger.logInfoMessages(logTag, "Sending removal of certs.");
            // Unlike installCerts, the caller's bundle is forwarded as is, and it goes through
            // onDataUpdated instead of onResultReceived.
            handler.onDataUpdated(data);
        } else {
            FileLogger.logInfoMessages(logTag, "Capability to remove certs is not available with the app.");
        }
    }

    /**
     * Hands the clean up on remove control to the Samsung or OEM device manager,
     * or raises the clean up complete intent when no such manager is available.
     */
    @Override
    public void cleanupOnRemoveControl() {
        // The checks run in order and the first match wins. A managed device posts the clean-up
        // action to IntentCommandHandler; otherwise an enabled OEM helper posts it to
        // ControlMessageHandler. Only when neither applies is the remove-control step reported as
        // completed directly.
        if (MdmDetector.isManaged()) {
            ThreadMessenger.post("ACTION_CLEAN_UP_ON_REMOVE_CONTROL", IntentCommandHandler.class.getSimpleName());
            FileLogger.logInfoMessages(logTag, "Cleanup on Remove Control: Sent to Samsung Device manager class.");
            return;
        }
        if (MultiOemController.getInstance().isEnabledWithHelper()) {
            ThreadMessenger.post("ACTION_CLEAN_UP_ON_REMOVE_CONTROL", ControlMessageHandler.class.getSimpleName());
            return;
        }
        FileLogger.logInfoMessages(logTag, "Cleanup on Remove Corp Control: MaaS360 is the DM ,it can not remove apps,certs automatically,so raising clean up complete intent.");
        RemoveControlManager.notifyStepCompleted(30);
    }

    @Override
    public void uninstallFirstPartyApps() {
        // Packages related to this app's own package name are filtered down to those currently
        // installed, so the handler receives only entries it can remove. removeItems is not called
        // with an empty list, and here its return value is ignored, unlike in onSignOut.
        final ProfileCallback handler = resolveAction("UNINSTALL_PACKAGE_INTENT");
        if (handler != null) {
            FileLogger.logInfoMessages(logTag, "Clean up on Remove control: Uninstalling first party apps");
            // Collect the installed first party apps
            List<String> firstPartyPackages = AppPackageHelper.getRelatedPackages(ControlApplication.getInstance()
                    .getPackageName());
            List<String> removablePackages = new ArrayList<>();
            for (String pkg : firstPartyPackages) {
                if (application.getBroadcastManager().isPackageInstalled(pkg)) {
                    removablePackages.add(pkg);
                    FileLogger.logInfoMessages(logTag, "About to uninstall - ", pkg);
                } else {
                    FileLogger.logInfoMessages(logTag, pkg, " package not installed.");
                }
            }
            if (removablePackages.size() > 0) {
                handler.removeItems(removablePackages);
            }
        } else {
            FileLogger.logInfoMessages(logTag, "Invalid target. Not proceeding with UnInstallation of first party apps.");
        }
    }

    /**
     * Passes each app's region value, which this class also uses as the package name in its
     * uninstall lists, to the device policy's keep-uninstalled-packages list for this admin
     * component.
     */
    private void pushAppList(List<AgentSettings> agentSettings) {
        AEPolicyEnforcementHelper helper = AEPolicyEnforcementHelper.getInstance();
        ComponentName ctx = helper.getComponentName();
        helper.getDevicePolicyWrapper().setKeepUninstalledPackages(ctx,
                agentSettings.stream()
                        .map(AgentSettings::getRegion)
                        .collect(Collectors.toList())
        );
    }

    @Override
    public void onSignOut(List<AgentSettings> appsToRemove, List<AgentSettings> shortcuts, boolean keepUninstall) {

        FileLogger.logInfoMessages(logTag, "Removing Apps on Sign out ");
        // The keep-uninstalled list is pushed before any uninstall, only on API 28 and later and
        // only when requested. This happens whether or not an uninstall handler exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && keepUninstall) {
            pushAppList(appsToRemove);
        }
        final ProfileCallback handler = resolveAction("UNINSTALL_PACKAGE_INTENT");
        if (handler != null) {
            List<String> packages = new ArrayList<>();
            for (AgentSettings app : appsToRemove) {
                // Each removable app is passed to startInstall before it is queued for removal.
                // clearInstallTried runs at the end whether or not anything was removed.
                if (AppUtils.isRemovable(app.getRegion())) {
                    AppCatalogManager4.getInstance().startInstall(app);
                    packages.add(app.getRegion());
                }
            }

            if (packages.size() > 0) {
                // When the handler returns false, the catalog clears each package's data instead.
                boolean callbackWorks = handler.removeItems(packages);

                if (!callbackWorks) {
                    removePackages(packages);
                }
            }
        } else {
            FileLogger.logInfoMessages(logTag, "SignOut: remove apps has been neglected as no DM available in MDM.");
        }

        // Shortcuts are removed even when no uninstall handler is configured.
        for (AgentSettings wca : shortcuts) {
            WebClipShortcutManager.removeShortcut(wca);
        }
        AppCatalogManager4.getInstance().clearInstallTried();
    }

    private void removePackages(List<String> packages) {

        // Null or empty input does nothing.
        if (packages != null && !packages.isEmpty()) {
            for (String pkg : packages) {
                AppCatalogManager4.getInstance().clearAppData(pkg);
            }
        }

    }

    /**
     * Unblocks the app ids stored during selective wipe
     * and clears the stored list.
     */

    @Override
    public void unblockWipedApps() {
        final ProfileCallback handler = resolveAction("REMOVE_BLACKLIST_OF_APPS");
        SettingsStore7 settings = application.getSettingsManager().getSettingsStore();
        // The stored value is a semicolon-separated list of app ids, and each id is mapped through
        // getAppString before being sent. For example, "a;b" yields two entries. The stored list
        // is removed only when it was non-empty and a handler existed, so it is kept when no
        // handler is configured.
        String appList = settings.getValue("WIPE_APPID_LIST");
        if (DeviceUtils2.isNotEmpty(appList) && handler != null) {
            String[] appIDs = appList.split(";");
            ArrayList<String> apps = new ArrayList<>();
            for (String appId : appIDs) {
                apps.add(AppCatalogManager4.getInstance().getAppString(appId));
            }
            if (apps.size() > 0) {
                FileLogger.logInfoMessages(logTag, "UnBlocking appId on selective wipe:", appList);
                handler.updateItems(apps);
            }
            //resetting list
            settings.removeValue("WIPE_APPID_LIST");
        }
    }

    /**
     * Blocks the app ids stored during selective wipe.
     */

    @Override
    public void blockWipedApps() {
        final ProfileCallback handler = resolveAction("BLACKLIST_APPS");
        SettingsStore7 settings = application.getSettingsManager().getSettingsStore();
        String appList = settings.getValue("WIPE_APPID_LIST");
        // Parses the list the same way as unblockWipedApps, but passes it to clearItems and leaves
        // it in the store so that a later unblock can still read it.
        if (DeviceUtils2.isNotEmpty(appList) && handler != null) {
            String[] appIDs = appList.split(";");
            ArrayList<String> apps = new ArrayList<>();
            for (String appId : appIDs) {
                apps.add(AppCatalogManager4.getInstance().getAppString(appId));
            }
            if (apps.size() > 0) {
                FileLogger.logInfoMessages(logTag, "Blocking appId on selective wipe:", appList);
                handler.clearItems(apps);
            }
        }
    }

    /**
     * Lets the responsible DM remove the installed apps during selective wipe
     * and stores their app ids.
     */

    @Override
    public void selectiveWipeApps() {

        final ProfileCallback handler = resolveAction("UNINSTALL_PACKAGE_INTENT");

        if (handler != null) {
            // Asking for all applicable apps and removing them
            List<? extends AgentSettings> apps = AppCatalogManager4.getInstance().getVisibleApps();
            // Two lists are built here. appIDs holds region values used as package names for
            // removal. appIds joins user-name values with semicolons, growing from "x" to "x;y",
            // and is the string saved under WIPE_APPID_LIST for the block and unblock methods.
            String appIds = null;
            List<String> appIDs = new ArrayList<>();
            for (AgentSettings app : apps) {
                if (DeviceUtils2.isAppInstalled(app.getRegion())) {
                    AppCatalogManager4.getInstance().startInstall(app);
                    appIDs.add(app.getRegion());
                    appIds = appIds == null ? app.getUserName() : appIds + ";" + app.getUserName();
                }
            }
            if (appIDs.size() > 0) {
                boolean callbackWorks = handler.removeItems(appIDs);

                if (!callbackWorks) {
                    removePackages(appIDs);
                }
            }
            // The list is saved only when at least one installed app was found; otherwise any
            // previously stored list is left unchanged.
            if (appIds != null) {
                application.getSettingsManager().getSettingsStore().putValue("WIPE_APPID_LIST", appIds);
            }
        } else {
            FileLogger.logInfoMessages(logTag, "Selective Wipe: remove Apps has been neglected as no DM can take care of it.");
        }
        AppCatalogManager4.getInstance().clearInstallTried();
    }

    /**
     * Try to find handler for provided key and return that
     *
     * @param key - key to look for
     */
    private ProfileCallback findHandler(String key) {

        // Returns null for a name that was never registered.
        return handlers.get(key);
    }

    /**
     * Looks up the DM configured for the action key and returns its handler
     *
     * @param key - action key
     */
    @Override
    public ProfileCallback resolveAction(String key) {
        // A missing or empty property returns null without touching the map. A property that names
        // an unregistered handler also returns null, but only after logging the attempt.
        String dm = application.getProperty(key);
        if (!TextUtils.isEmpty(dm)) {
            FileLogger.logInfoMessages(logTag, "Performing action " + key + " using " + dm);
            return findHandler(dm);
        }
        return null;
    }

    /**
     * Registers an incoming handler into map for later use
     *
     * @param key     - key of handler to be stored
     * @param handler - handler reference
     */
    @Override
    public void registerHandler(String key, ProfileCallback handler) {
        handlers.put(key, handler);
    }

    @Override
    public String getDmDescription() {
        // Builds a comma-separated list of detected device-management components, each optionally
        // followed by its version in parentheses. For example, an enabled OEM helper with vendor
        // name V and version 2 adds "V MDM (2)", and any later match is appended after ", ".
        StringBuffer result = new StringBuffer();
        if (MdmDetector.isSamsungDevice()) {
            StringBuffer tempsb = new StringBuffer();
            String dmver=KnoxSdkInfo.getVersionName(ControlApplication.getInstance().getKpeManager().getVersionCode());
            tempsb.append(dmver);
            if (result.length() == 0) {
                result.append(tempsb);
            } else {
                result = result.append(", ");
                result.append(tempsb);
            }
        }
        // If any check below throws, the exception is logged and the text collected so far is
        // returned. Earlier entries are kept and later ones are dropped.
        try {
            TelephonyInfo util = ControlApplication.getInstance().getLocationService();
            if (util.isMotorolaEdm()) {
                if (result.length() == 0) {
                    result.append("Motorola EDM");
                } else {
                    result.append(", ");
                    result.append("Motorola EDM");
                }
            }

            // Requires both that this app's package is the matching variant and that the vendor
            // MDM is present.
            if (AppPackageHelper.ControlAppVariant.isLgPackage(application.getPackageName()) && MdmDetector.isLgMdm()) {

                StringBuffer tempsb = new StringBuffer();
                tempsb.append("LG MDM");
                String dmver=MdmDetector.getLgMdmVersion();
                if (DeviceUtils2.isNotEmpty(dmver)) {
                    tempsb.append(" (");
                    tempsb.append(dmver);
                    tempsb.append(")");
                }
                if (result.length() == 0) {
                    result.append(tempsb);
                } else {
                    result.append(", ");
                    result.append(tempsb);
                }

            }

            if (util.isAmazonDpm()) {
                StringBuffer tempsb = new StringBuffer();
                tempsb.append("Amazon DPM");
                String dmver=MdmDetector.getVersion();
                if (DeviceUtils2.isNotEmpty(dmver)) {
                    tempsb.append(" (");
                    tempsb.append(dmver);
                    tempsb.append(")");
                }
                if (result.length() == 0) {
                    result.append(tempsb);
                } else {
                    result.append(", ");
                    result.append(tempsb);
                }
            }

            MultiOemController mdmController = MultiOemController.getInstance();
            if (mdmController.isEnabledWithHelper()) {
                StringBuffer tempsb = new StringBuffer();
                tempsb.append(mdmController.getVendorName() + " MDM");
                String dmver=mdmController.getOemInfo().getVersion();
                if (DeviceUtils2.isNotEmpty(dmver)) {
                    tempsb.append(" (");
                    tempsb.append(dmver);
                    tempsb.append(")");
                }
                if (result.length() == 0) {
                    result.append(tempsb);
                } else {
                    result.append(", ");
                    result.append(tempsb);
                }
            }

        } catch (Exception e) {
            FileLogger.logDebugMessages(logTag, "Error executing droid relevance");
        }
        return result.toString();
    }

    @Override
    public AppInstallRequest installPackage(Bundle url) {
        // When a handler exists, its buildMessage result is returned directly. Without a handler,
        // kiosk apps are installed by opening the APK file named by INSTALL_PACKAGE_URI through a
        // package-archive view intent, and the method then returns USER_ACTION_PENDING. Any other
        // request returns FAILED_OTHER.
        final ProfileCallback handler = resolveAction("INSTALL_PACKAGE_INTENT");
        if (handler != null) {
            return handler.buildMessage(url);
        } else if (url.getBoolean("IS_KIOSK_APP")) {
            String pkgUrl = url.getString("INSTALL_PACKAGE_URI");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The new-task flag is required because the activity is started from the application
            // context rather than from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            File apkFile = new File(pkgUrl);

            Uri path = DeviceUtils2.getFileUri(application,apkFile);

            // Grants the installer read access to the file URI built for the APK, so it can open
            // the file.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(path, "application/vnd.android.package-archive");
            application.startActivity(intent);

        } else {
            FileLogger.logDebugMessages(logTag, "Install Package Action has been neglected. No External DM available.");
            return AppInstallRequest.FAILED_OTHER;
        }
        return AppInstallRequest.USER_ACTION_PENDING;
    }
}
