/*
 * Reacts to package install and removal broadcasts by updating catalog, inventory, policy, kiosk,
 * key and suite-app state. handleIntent reads the action, the replacing flag and the package name,
 * and looks up or caches PackageInfo. It then stops if the device is not registered. For the
 * platform and custom added or removed actions, it skips this app's own package and runs the add
 * or remove handlers. It then notifies subscribers and re-evaluates mail and VPN clients. Past
 * those checks, it handles full removal and follow-ups for the suite packages, relying on
 * PackageInfo cached at install because a removed package can no longer be queried.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ui.BaseHandler;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.BaseActionReceiver;
import com.zalrenex.maas360.android.control.ui.UninstallAppsActivity;

import java.util.Iterator;

public class PackageChangeReceiver implements IntentHandler {

    private static final String TAG = "ag";

    /**
     * Called after both adds and removes, so shared-device logic hears of every package change
     * handled here.
     */
    private void clearCache() {
        SharedDeviceActions.onPackageChanged();
    }

    /**
     * A null-safe comparison against one fixed package name; refreshCseConfig does nothing for any
     * other package.
     */
    private boolean isEnforcerPackage(String packageName) {
        return "com.ibm.enforcer".equals(packageName);
    }

    /**
     * Reports a new install to analytics, the app inventory and the policy hub; handleIntent calls
     * it only when the add does not carry the replacing flag.
     */
    private void forgetPackage(String packageName) {
        Analytics.onAppInstalled();
        AppComponent.getInstance().getAppInventory().onPackageInstalled(packageName);
        MdmPolicyHub.getInstance().onPackageAdded(packageName);
    }

    /**
     * Runs for fresh installs and replacements alike. A launcher or kiosk package is remembered
     * under INSTALLED_KIOSK_PACKAGE_NAME, which onPackageRemoved clears again. One fixed package
     * name also activates the key manager.
     */
    private void onPackageAdded(ControlApplication ctx, Intent intent, String packageName) {
        AppCatalogManager4.getInstance().onPackageAdded(intent);
        TalratiaActionDispatcher.onPackageChange();

        if (AppPackageHelper.isLauncherOrKioskPackage(packageName, ctx.getPackageName())) {
            ctx.getSettingsManager().getSettingsStore().setValue("INSTALLED_KIOSK_PACKAGE_NAME", packageName);
            FileLogger.logInfoMessages(TAG, "Kiosk App Installed");

            KioskInstaller installer = KioskInstaller.getInstance(ctx);
            installer.onPackageAdded();
        }

        if (KioskAppItems.isKioskAppPackage(packageName)) {
            ctx.getWipeManager().refreshKioskApps();
        }

        if ("com.teamviewer.host.market".equals(packageName)) {
            TeamViewerKeyManager.getInstance().activate();
        }

        // The indicator, cache and uninstall-screen updates run for every added package, after the
        // package-specific cases above.
        MtdFacade.addIndicator(packageName);
        clearCache();
        notifyUninstallScreen(ctx, packageName);
    }

    /**
     * Cleans up after a package that is gone for good. The key, SDK-key and container cleanup is
     * skipped for a null or empty name, but the multi-OEM helper check at the end still runs in
     * that case.
     */
    private void onPackageFullyRemoved(ControlApplication ctx, String packageName, String docsPackage, Intent intent) {
        if (!TextUtils.isEmpty(packageName)) {
            FileLogger.logInfoMessages(TAG, packageName, " uninstalled. Deleting shared key.");
            ctx.getSettingsManager().getSharedKeyStore().deleteKey(packageName);
            ctx.getSettingsManager().getSdkKeyStore().removeKeys(packageName);

            ContainerItemStore itemStore = ContainerItemStore.getInstance(ctx);
            itemStore.removeEntry(packageName, "container_sdk_app");

            // The PIM match ignores case. A match resets the email status, blanks the badge text
            // on five container items, and wipes the assistant databases and the analytics store.
            if (AppPackageHelper.getPimPackage(ctx.getPackageName()).equalsIgnoreCase(packageName)) {
                AccountManager2 accountManager = ctx.getSettingsManager().getEmailAccountManager();
                FileLogger.logInfoMessages(TAG, "PIM uninstalled. Resetting the email configured status");
                accountManager.resetEmailConfiguredStatus();
                ContentResolver cr = ctx.getContentResolver();
                ContentValues cv = new ContentValues();
                cv.put("_badgeText", "");
                // The selection has one placeholder per key, so the five array entries line up
                // with the five _key=? terms; adding a key means changing both.
                cr.update(
                        LauncherUi.ContainerItems.contentUri,
                        cv,
                        "_key=? OR _key=? OR _key=? OR _key=? OR _key=?",
                        new String[]{
                                "container_email",
                                "container_contacts",
                                "container_calendar",
                                "container_tasks",
                                "container_notes"
                        }
                );
                FileLogger.logDebugMessages(TAG, "PIM removed, wiping assistant db");
                SecureEmailPolicyApplier.getInstance().wipeAssistantConversationDb();
                SecureEmailPolicyApplier.getInstance().wipeAssistantInsightsDb();
                AnalyticsStore.getInstance().clearAll();
                MtdFacade.publishEvent(null);
            }

            // docsPackage is passed in from handleIntent, where it is derived from this app's
            // package name; a match removes every stored docs and share availability setting.
            if (docsPackage.equalsIgnoreCase(packageName)) {
                SettingsStore7 settingsStore = ctx.getSettingsManager().getSettingsStore();
                settingsStore.removeValue("DOCS_USAGE_XML");
                settingsStore.removeValue("CORP_DOCS_AVAILABLE");
                settingsStore.removeValue("SP_AVAILABLE");
                settingsStore.removeValue("WFS_AVAILABLE");
                settingsStore.removeValue("CMIS_AVAILABLE");
                settingsStore.removeValue("IBM_CONN_AVAILABLE");
                settingsStore.removeValue("PUBLIC_CLOUD_AVAILABLE");
                settingsStore.removeValue("FAILED_ROOT_SHARES");
                settingsStore.removeValue("FAILED_SP_SITES");
                settingsStore.removeValue("CONFIGURED_ROOT_SHARES");
                settingsStore.removeValue("CONFIGURED_SP_SITES");
                settingsStore.removeValue("MEG_WFS_AVAILABLE");
                settingsStore.removeValue("MEG_ISP_AVAILABLE");
                settingsStore.removeValue("MEG_CMIS_AVAILABLE");
                settingsStore.removeValue("MEG_IBM_CONN_AVAILABLE");
            }

            // Counterpart of the activation in onPackageAdded: a full removal of this same package
            // schedules key deletion instead.
            if ("com.teamviewer.host.market".equals(packageName)) {
                TeamViewerKeyManager.getInstance().scheduleKeyDeletion();
            }
        }

        MultiOemController multiOemController = MultiOemController.getInstance();
        // Forwarded only when the helper mode is enabled, whereas handleIntent's forwarding for
        // added or removed actions checks isHelperPackage alone.
        if (multiOemController.isEnabledWithHelper() && multiOemController.isHelperPackage(packageName)) {
            multiOemController.onPackageEvent("android.intent.action.PACKAGE_FULLY_REMOVED", intent);
        }
    }

    /**
     * packageInfo is null when nothing was cached for the package, and the anti-malware notice is
     * then skipped without any log.
     */
    private void onPackageRemoved(ControlApplication ctx, PackageInfo packageInfo, String packageName, Intent intent, boolean isReplacement) {
        AppCatalogManager4 catalogManager = AppCatalogManager4.getInstance();
        catalogManager.onPackageRemoved(intent);
        clearCache();
        notifyUninstallScreen(ctx, packageName);

        if (KioskAppItems.isKioskAppPackage(packageName)) {
            ctx.getWipeManager().refreshKioskApps();
        }

        if (AppComponent.getInstance().getPolicyStore().getTalratiaSettings().isAntiMalwareEnabled()) {
            if (packageInfo != null) {
                PackageManager pm = ctx.getPackageManager();
                String appName = (String) pm.getApplicationLabel(packageInfo.applicationInfo);
                TalratiaActionDispatcher.onPackageRemoved(packageName, appName);
            }
        } else {
            FileLogger.logInfoMessages(TAG, "Talratia AntiMalware not enabled. Ignore uninstall app action");
        }

        MtdFacade.setIndicator(packageName, isReplacement);

        // For a replacement, inventory and policy hub hear no removal, and the matching add skips
        // forgetPackage, so an update reaches them as neither removal nor install.
        if (!isReplacement) {
            AppComponent.getInstance().getAppInventory().onPackageRemoved(packageName);
            MdmPolicyHub.getInstance().onPackageRemoved(packageName);
        }

        // Clears the key that onPackageAdded writes for launcher or kiosk packages.
        if (AppPackageHelper.isLauncherOrKioskPackage(packageName, ctx.getPackageName())) {
            ctx.getSettingsManager().getSettingsStore().removeValue("INSTALLED_KIOSK_PACKAGE_NAME");
        }
    }

    /**
     * Only an update of the PIM package matters here; the null check keeps a missing name from
     * reaching equals.
     */
    private void onPackageReplaced(ControlApplication ctx, String packageName) {
        String pimPackage = AppPackageHelper.getPimPackage(ctx.getPackageName());
        if (packageName != null && packageName.equals(pimPackage)) {
            FileLogger.logInfoMessages(TAG, "Secure Mail package updated, refreshing policies");
            ThreadMessenger.post("SECURE_EMAIL_POLICY_UPDATE_ON_UPGRADE", SecureEmailMessageHandler.class.getSimpleName());
        }
    }

    private void refreshCseConfig(String packageName) {
        if (!isEnforcerPackage(packageName)) {
            return;
        }

        // A missing feature config or a missing VPN policy ends the refresh silently.
        PolicyConfig2 pc = ControlApplication.getInstance().getFeatureFlags().getPolicyConfig();
        if (pc == null || pc.getVpnPolicy() == null) {
            return;
        }

        VpnPolicy3 vp = pc.getVpnPolicy();
        Iterator<String> iter = vp.profiles.keySet().iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            VpnProfile profile = vp.profiles.get(key);

            // Each profile with mtdEnabled set triggers its own sendConfig call, so two such
            // profiles without ipsecHybridUser send the same stored value twice.
            if (profile.mtdEnabled) {
                SettingsStore7 settingsStore = ControlApplication.getInstance().getSettingsManager().getSettingsStore();

                // The profile's own value wins; otherwise fall back to the stored CSE config
                String configId;
                if (!TextUtils.isEmpty(profile.ipsecHybridUser)) {
                    configId = profile.ipsecHybridUser;
                } else {
                    configId = settingsStore.getValue("cse_app_config");
                }

                ConfigPusher.getInstance().sendConfig(configId);
            }
        }
    }

    /**
     * Returns null for this app's own package, for actions other than added or removed, and when
     * the PackageManager throws NameNotFoundException.
     */
    private PackageInfo getPackageInfoForChange(ControlApplication ctx, String action, String packageName) {
        if (ctx.getPackageName().equals(packageName)) {
            return null;
        }

        try {
            PackageInfo packageInfo = null;
            PackageManager manager = ctx.getPackageManager();
            AppChecker broadcastManager = ControlApplication.instance.getBroadcastManager();
            if ("android.intent.action.PACKAGE_ADDED".equals(action) ||
                "com.zalrenex.maas360.PACKAGE_ADDED".equals(action)) {
                // Flags 0 asks for the basic package info; caching it lets the later removal
                // broadcast find it.
                packageInfo = manager.getPackageInfo(packageName, 0);
                broadcastManager.cachePackageInfo(packageInfo);
            } else if ("android.intent.action.PACKAGE_REMOVED".equals(action) ||
                "com.zalrenex.maas360.PACKAGE_REMOVED".equals(action)) {
                // A removed package is no longer known to the PackageManager, so use the cached info
                packageInfo = broadcastManager.getCachedPackageInfo(packageName);
            }

            return packageInfo;
        } catch (PackageManager.NameNotFoundException e) {
            FileLogger.logErrorMessages(TAG, "Package not found " + packageName);
        }

        return null;
    }

    /**
     * A message is sent only if a UI handler exists, the uninstall screen's result handler is
     * active, and the package is one of this app's related packages; otherwise nothing happens.
     */
    private void notifyUninstallScreen(ControlApplication ctx, String packageName) {
        BaseHandler messageHandler = ctx.getUiHandler();
        if (messageHandler != null && messageHandler.getActiveHandlerName().equals(UninstallAppsActivity.ResultHandler.class.getName()) &&
            AppPackageHelper.getRelatedPackages(ctx.getPackageName()).contains(packageName)) {
            Message message = new Message();
            message.what = 1;
            messageHandler.sendMessage(message);
        }
    }

    @Override
    public void handleIntent(ControlApplication ctx, Intent intent) {
        String action = intent.getAction();
        // A missing extra counts as a fresh install or a final removal, not an update.
        boolean isReplacement = intent.getBooleanExtra("android.intent.extra.REPLACING", false);
        Uri data = intent.getData();
        // For a package URI the scheme-specific part is the bare name, so package:com.example.app
        // gives com.example.app; an intent without data gives null.
        String packageName = data != null ? data.getSchemeSpecificPart() : null;

        FileLogger.logInfoMessages(TAG, "Package change broadcast received, action=" + action + " packageName=" + packageName +
                                   " isReplacement=" + isReplacement);

        // Runs before the registration check, so an added package's info is cached even when the
        // rest of the broadcast is ignored.
        PackageInfo packageInfo = getPackageInfoForChange(ctx, action, packageName);

        LicenseService licenseService = ctx.getLicenseService();
        if (!licenseService.isDeviceRegistered()) {
            FileLogger.logInfoMessages(TAG, "Device not registered. Ignoring Package Change broadcast");
            return;
        }

        boolean isPackageRemoved = false;
        // The platform actions and the custom ones take exactly the same path.
        if ("android.intent.action.PACKAGE_ADDED".equals(action) ||
            "android.intent.action.PACKAGE_REMOVED".equals(action) ||
            "com.zalrenex.maas360.PACKAGE_ADDED".equals(action) ||
            "com.zalrenex.maas360.PACKAGE_REMOVED".equals(action)) {
            // Returning here also skips the full-removal and suite-app follow-ups below for this
            // app's own package.
            if (ctx.getPackageName().equals(packageName)) {
                return;
            }

            try {
                if ("android.intent.action.PACKAGE_ADDED".equals(action) ||
                    "com.zalrenex.maas360.PACKAGE_ADDED".equals(action)) {
                    onPackageAdded(ctx, intent, packageName);

                    if (isReplacement) {
                        onPackageReplaced(ctx, packageName);
                    } else {
                        forgetPackage(packageName);
                    }

                    // Runs for both fresh installs and replacements; refreshCseConfig itself
                    // ignores every package but the enforcer one.
                    refreshCseConfig(packageName);
                } else  if ("android.intent.action.PACKAGE_REMOVED".equals(action) ||
                            "com.zalrenex.maas360.PACKAGE_REMOVED".equals(action)) {
                    onPackageRemoved(ctx, packageInfo, packageName, intent, isReplacement);
                    DeviceUtils2.sendPendingNotification(packageName);
                    Analytics.onAppRemoved();
                    // Set only on the remove path and sent as IS_PACKAGE_REMOVED in the broadcast
                    // below.
                    isPackageRemoved = true;
                }

                FileLogger.logInfoMessages(TAG, "Signalling subscribers for package added/removed");

                // Subscribers get the original intent, after the add or remove handlers above have
                // run.
                BaseActionReceiver.dispatch(intent);

                if (MultiOemController.getInstance().isHelperPackage(packageName)) {
                    MultiOemController.getInstance().onPackageEvent(action, intent);
                }

                PersonaComplianceChecker.clearRunTime();

                // The broadcast carries the removal flag, the replacing flag and the package name,
                // and goes out through the kiosk dispatcher.
                Intent evalBroadcast = new Intent();
                evalBroadcast.setAction("com.zalrenex.maas360.android.control.PACKAGE_INFO_UPDATED");
                evalBroadcast.putExtra("IS_PACKAGE_REMOVED", isPackageRemoved);
                evalBroadcast.putExtra("android.intent.extra.REPLACING", isReplacement);
                evalBroadcast.putExtra("PACKAGE_NAME", packageName);

                KioskActionDispatcher wm = ctx.getWipeManager();
                wm.sendKioskBroadcast(evalBroadcast);

                ApiManager am = ctx.getAccountManager();
                am.evaluateEmailClient();
                // The email client is re-evaluated on every added or removed package, but VPN
                // clients only when the change is not a replacement.
                if (!isReplacement) {
                    am.reevaluateVpnClients();
                }
            } catch (Exception e) {
                // An exception skips the remaining steps of this block only; the full-removal and
                // suite-app follow-ups below still run.
                FileLogger.logErrorWithDetails(TAG, e, "Exception while package broadcast" + packageName + " action ", action);
            }
        }

        // The docs, editor, PIM and viewer names are derived from this app's own package name; the
        // network extension name is not.
        String docsPackage = AppPackageHelper.getDocsPackage(ctx.getPackageName());
        String editorPackage = AppPackageHelper.getSecureEditorPackage(ctx.getPackageName());
        String pimPackage = AppPackageHelper.getPimPackage(ctx.getPackageName());
        String viewerPackage = AppPackageHelper.getSecureViewerPackage(ctx.getPackageName());
        String networkExtensionPackage = AppPackageHelper.getNetworkExtensionPackage();

        if ("android.intent.action.PACKAGE_FULLY_REMOVED".equals(action)) {
            onPackageFullyRemoved(ctx, packageName, docsPackage, intent);
        }

        // equalsIgnoreCase returns false for a null packageName, so an intent without data
        // triggers none of these package-specific follow-ups.
        if (docsPackage.equalsIgnoreCase(packageName)) {
            ContainerManager.updateEditor();
        }

        // Runs for any action that reaches this point, including full removal, not only for
        // installs.
        if (pimPackage.equalsIgnoreCase(packageName)) {
            FileLogger.logInfoMessages(TAG, "PIM package installed/removed, re-evaluating Assistant container item");
            ContainerManager.updateAssistant();
        }

        if ("android.intent.action.PACKAGE_ADDED".equals(action) ||
            "com.zalrenex.maas360.PACKAGE_ADDED".equals(action)) {
            SettingsStore7 settingsStore = ctx.getSettingsManager().getSettingsStore();
            // Any added package clears the stored signup id for the email domain, not just the
            // suite packages.
            settingsStore.removeValue(SettingsStore7.SIGNUP_ID_FOR_EMAIL_DOMAIN);
            if (docsPackage.equalsIgnoreCase(packageName)) {
                // Each matching suite package gets its command with an empty bundle as soon as it
                // is installed; the command strings are passed on as given.
                SuiteAppMessenger.sendDocsCommand("dummy_call", new Bundle());
            }
            if (editorPackage.equalsIgnoreCase(packageName)) {
                SuiteAppMessenger.sendEditorCommand("wake_up", new Bundle());
            }
            if (viewerPackage.equalsIgnoreCase(packageName)) {
                SuiteAppMessenger.sendViewerCommand("wake_up", new Bundle());
            }
            if (networkExtensionPackage.equalsIgnoreCase(packageName)) {
                TcpGateway.getInstance().wakeUp();
            }
        }
    }

    @Override
    public String getName() {
        // A fixed identifier, returned unchanged on every call.
        return "aPEH";
    }
}
