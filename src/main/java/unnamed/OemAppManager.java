/*
 * Implements KioskController2 by turning each interface call into a named command sent to a
 * separate helper app through MultiOemController.instructHelper. A null or failed ActionResponse2
 * is then usually logged through logCommandResult. Package installs go through
 * copyAndInstallPackage, which copies the APK into the app's external files directory and sets
 * permissions 751. It then optionally builds a content URI, sends silent_install_package, and
 * schedules a delayed broadcast carrying the copy's path under the key that applyRestrictions
 * reads to delete it. Certificate, removal and kiosk commands gather their inputs from policy
 * objects, the app catalog and settings before sending. The only state kept across calls is the
 * launcher stored under LAUNCHER_PACKAGE_PERSISTED, which notifyKioskChange writes and
 * disableKioskMode reads.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.Dao.provider.MultiOemContentProvider;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OemAppManager implements KioskController2 {

    /**
     * Captured once, when the manager is constructed. Most methods use this same instance for
     * files, settings, package lookups and activity starts.
     */
    private final ControlApplication application = ControlApplication.getInstance();

    /**
     * Tag passed to every Logger2 call in this class.
     */
    private static final String LOG_TAG = "eh4";

    /**
     * Waits after the clean up commands have been sent.
     */
    private void pause() {
        int seconds = 30;
        RemoveControlManager.sleep(seconds);
    }

    /**
     * Copy given apk to external storage.
     *
     * @param packagePath given apk path
     * @return true if successfully copied to external storage.
     */
    private boolean copyApkToExternalStorage(String packagePath) {
        File source = new File(packagePath);
        // The copy keeps the source's file name, so two sources with the same name overwrite each
        // other's copy. copyAndInstallPackage rebuilds this exact path to find the file, so the
        // two constructions must stay identical.
        File destination = new File(application.getExternalFilesDir(null), source.getName());
        FileChannel inChannel = null;
        FileChannel outChannel = null;

        try {
            inChannel = new FileInputStream(source).getChannel();
            outChannel = new FileOutputStream(destination).getChannel();
            // Copies the whole source in one call, starting at offset 0 of the destination. True
            // is returned as soon as transferFrom returns without throwing.
            outChannel.transferFrom(inChannel, 0, inChannel.size());
            return true;
        } catch (FileNotFoundException e) {
            Logger2.logError(LOG_TAG, e);
        } catch (IOException e) {
            Logger2.logErrorWithDetails(LOG_TAG, e, "IOException");
        } finally {
            // Runs after the return true as well, so the channels are closed on success and on
            // failure. A close error is only logged and doesn't change the result already chosen.
            try {
                if (inChannel != null) {
                    inChannel.close();
                }
                if (outChannel != null) {
                    outChannel.close();
                }
            } catch (IOException e1) {
                Logger2.logError(LOG_TAG, e1);
            }
        }
        return false;
    }

    /**
     * Method to check if Apk Content URI is required by OEM for installation.
     */
    private boolean isApkContentUriRequired() {
        try {
            // Any exception while reading the OEM info or its options, including a null oemInfo,
            // is caught below and treated as not required.
            PolicyFlags oemInfo = MultiOemController.getInstance().getOemInfo();
            Map<String, String> mdmOptions = oemInfo.getMdmOptions();

            if (mdmOptions != null) {
                String uriRequired = mdmOptions.get("RequireApkContentUri");
                // Only a non-empty value is parsed. Boolean.parseBoolean gives true just for
                // "true", ignoring case, so for example "yes" or "1" yields false. A missing key,
                // an empty value or null options also end at false.
                if (!TextUtils.isEmpty(uriRequired)) {
                    return Boolean.parseBoolean(uriRequired);
                }
            }
        } catch (Exception e) {
            Logger2.logErrorWithDetails(LOG_TAG, e, "Exception while checking oem Require Apk Content Uri");
        }
        return false;
    }

    /**
     * Method to get List of apps to remove during clean up activities
     *
     * @return list of apps to remove
     */
    private List<String> getAppsToRemove() {
        // The package name used for both the self-check and the removal list is taken from
        // getRegion on each queued entry.
        List<? extends AgentSettings> apps = AppCatalogManager4.getInstance().getQueuedApps();
        List<String> toRemoveApps = new ArrayList<String>();
        for (AgentSettings app : apps) {
            // Compared ignoring case, so the cleanup list never includes this agent's own package.
            if (application.getPackageName().equalsIgnoreCase(app.getRegion())) {
                Logger2.logWarningMessages(LOG_TAG, "Do not uninstall self");
                continue;
            }

            // Only entries reported as removable are added. The result keeps the queued order, and
            // a package queued twice appears twice.
            if (AppCatalogHelper.isRemovable(app.getRegion())) {
                toRemoveApps.add(app.getRegion());
            }
        }
        return toRemoveApps;
    }

    /**
     * Method to get the AppLabel from the packageName
     *
     * @return appLabel if application is found else null is returned
     */
    private String getAppLabel(String packageName) {
        PackageManager packageManager = application.getPackageManager();
        String label = null;
        try {
            // The flag also matches packages that were removed while their data was kept, so such
            // packages can still get a label.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            if (packageInfo != null) {
                label = (String) packageInfo.applicationInfo.loadLabel(packageManager);
            } else {
                Logger2.logErrorMessages(LOG_TAG, "Application Name not Found. PackageName: ", packageName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.logErrorMessages(LOG_TAG, "Application not found. PackageName: ", packageName);
        }
        return label;
    }

    /**
     * Method to get CertBundle required during clean up
     *
     * @return CertBundle
     */
    private Bundle getCertBundle() {
        Bundle certBundle = null;

        PolicyConfig2 mdmPolicy = application.getFeatureFlags().getStatus();

        if (mdmPolicy != null) {
            // With no MDM policy the method returns null, and startKiosk passes that null bundle
            // on to AppIdExtractor.
            certBundle = CertRemovalHelper.buildCertBundle(mdmPolicy.isCertPolicyEnabled(), mdmPolicy.getCertificatePolicy());
        }
        return certBundle;
    }

    /**
     * Method to get default launcher to enable kiosk mode
     *
     * @return default launcher
     */
    private String getDefaultLauncherPackage() {
        Context context = ControlApplication.getInstance();
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
        launcherIntent.addCategory(Intent.CATEGORY_HOME);
        // Resolves the MAIN+HOME intent with MATCH_DEFAULT_ONLY, the way the system picks the home
        // screen, and takes the resolved activity's package name.
        String currentHomePackage = context.getPackageManager().resolveActivity(launcherIntent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.packageName;
        Logger2.logInfoMessages(LOG_TAG, "Default Launcher PackageName ", currentHomePackage);
        return currentHomePackage;
    }

    /**
     * Method to get persisted launcher
     *
     * @return persisted launcher
     */
    private String getPersistedLauncherPackage() {
        // Returns whatever persistLauncherPackage last stored. disableKioskMode treats an empty
        // value as nothing stored.
        return application.getSettingsManager().getSettings().getValue("LAUNCHER_PACKAGE_PERSISTED");
    }

    /**
     * Do Identity Certificates installation.
     */
    private void installIdentityCertificates() {
        PolicyConfig2 mdmPolicy = application.getFeatureFlags().getStatus();
        List<CertificateEntry> certItems = application.getVaultHelper().getCertStore().getIdentityCerts();
        // Stops early when there are no identity certificates or no policy; otherwise each
        // certificate is judged on its own below.
        if (certItems.size() <= 0 || mdmPolicy == null) {
            return;
        }
        AdminProfileStore afwProfileStore = mdmPolicy.getProfileStore();
        VpnPolicy3 vpnPolicy = mdmPolicy.getVpnPolicy();
        AppPolicy appPolicy = mdmPolicy.getCertificatePolicy();
        List<EntryStore.Entry> entries = new ArrayList<EntryStore.Entry>();
        boolean pushWifiCert, pushVpnCert, pushCertToApp;
        String certName;
        for (CertificateEntry certItem : certItems) {
            // The identifier becomes the .p12 file name, while getName is what the Wi-Fi, VPN and
            // certificate policies are matched against.
            certName = certItem.getIdentifier();
            pushCertToApp = false;
            if (appPolicy != null && appPolicy.hasCertificate(certItem.getName())) {
                pushCertToApp = true;
            }
            // A certificate is dropped only when all of these hold: a profile store exists, no
            // Wi-Fi profile names it, a VPN policy exists without a profile for it, and the
            // certificate policy doesn't list it. For example, with no profile store every
            // certificate is pushed. With a store but no VPN policy, a certificate that lacks a
            // Wi-Fi profile is still pushed.
            pushWifiCert = true;
            if (afwProfileStore != null) {
                pushWifiCert = WifiUtils.containsProfile(afwProfileStore.getNetworks(), certItem.getName());
                if (!pushWifiCert && vpnPolicy != null) {
                    pushVpnCert = vpnPolicy.hasProfileForCert(certItem.getName());
                    if (!pushVpnCert && !pushCertToApp) {
                        continue;
                    }
                }
            }

            entries.add(new EntryStore.Entry(certItem.getContent(), certItem.getPassword(), certName + ".p12",
                    "UserIdentity"));
        }

        installIdentityCerts(entries);
    }

    private void installIdentityCerts(List<EntryStore.Entry> entries) {
        // An empty list sends nothing, so no install_certs command goes out when every certificate
        // was filtered out.
        if (entries.size() > 0) {
            EntryStore entryStore = new EntryStore(entries);
            ActionResponse2 response = MultiOemController.getInstance()
                    .instructHelper("install_certs", entryStore);
            logCommandResult(response, "installIDCerts");
        }
    }

    private ActionResponse2 copyAndInstallPackage(String localUrl, String packageUrl,
                                                  String packageName, boolean isIntuneManaged,
                                                  boolean autoPermissionsEnabled) {
        ActionResponse2 response = null;
        // A null localUrl skips the copy entirely. Both cases return null, which every caller
        // reads as a failed install.
        if ((localUrl == null) || !copyApkToExternalStorage(localUrl)) {
            Logger2.logWarningMessages(LOG_TAG, "Unable to copy package to external storage.");
            return null;
        }

        // Rebuilds the destination path that copyApkToExternalStorage used, from the external
        // files directory plus the source file name.
        File packageFil = new File(application.getExternalFilesDir(null), new File(localUrl).getName());
        FilePermissions.setFilePermissions("751", packageFil.getPath());
        // Stays empty unless the OEM options ask for a content URI. When one is built, it comes
        // from the original localUrl, not from the external copy.
        String fullUri = "";
        //Fetch full URI for the package path
        if (isApkContentUriRequired()) {
            fullUri = MultiOemContentProvider.getUriForPath(localUrl);
        }
        SerializedPayload serializer = new SerializedPayload(packageFil.getPath(), packageUrl, packageName, isIntuneManaged, autoPermissionsEnabled, fullUri);
        // The response is returned unchanged. The cleanup broadcast below is scheduled whether the
        // install succeeded, failed or returned null.
        response = MultiOemController.getInstance().instructHelper("silent_install_package", serializer);

        // Scheduling Alarm for package cleanup
        Map<String, String> alarmMap = new HashMap<String, String>();
        alarmMap.put("ACTION_EXTRA_PKG_PATH", packageFil.getPath());
        // The delay value 180000 is passed to AlarmScheduler as is. The extras carry the copy's
        // path under ACTION_EXTRA_PKG_PATH, the same key that applyRestrictions reads to delete a
        // file.
        AlarmScheduler.scheduleDelayedBroadcast(application,
                180000L,
                "ACTION_CLEANUP_PKG_AFTER_INSTALLATION", ScheduledEventReceiver.class, alarmMap);
        return response;
    }

    private boolean isPackageAllowed(String packageName) {
        return application.getBroadcastManager().isAllowed(packageName);
    }

    private boolean isKioskModeEnabled() {
        AppInfoType appInfo = SessionProvider.getSession();
        // Counts as enabled only when a session exists and reports itself locked; no session means
        // not enabled.
        return (appInfo != null ? appInfo.isLocked() : false);
    }

    /**
     * Called only by notifyKioskChange, before it sends enable_kiosk. The stored value is what
     * disableKioskMode later reads back.
     */
    private String persistDefaultLauncher() {
        final String defaultLauncher = getDefaultLauncherPackage();
        persistLauncherPackage(defaultLauncher);
        Logger2.logInfoMessages(LOG_TAG, "Launcher while enabling Kiosk Mode");
        return defaultLauncher;
    }

    /**
     * Log command result for the response received from helper app.
     *
     * @param response
     */
    private void logCommandResult(ActionResponse2 response, String action) {
        // A successful response logs nothing, so callers can pass every response here without
        // checking it first.
        String errorMsg = "null response received";

        if (response == null) {
            Logger2.logErrorMessages(LOG_TAG, "Command failed for:" + action + errorMsg);
        } else if (!response.isSuccess()) {
            Logger2.logErrorMessages(LOG_TAG, "Command failed for: " + action +
                    "Result Code: " + response.getResultCode() + "  Error code: " + response.getErrorCode());
        }
    }

    /**
     * Persist the launcher package.
     */
    private void persistLauncherPackage(String launcherPackage) {
        application.getSettingsManager().getSettings().putValue("LAUNCHER_PACKAGE_PERSISTED", launcherPackage);
    }

    /**
     * Performs MDM-removal cleanup in a fixed order: send the cleanup command, maybe prompt to
     * uninstall the helper app, run MultiOemController.cleanUp, and finally pause.
     */
    @Override
    public void startKiosk() {
        Logger2.logInfoMessages(LOG_TAG, "Doing cleanup on MDM removal by sending command to helper app");
        MultiOemController controller = MultiOemController.getInstance();
        // When the helper reports it is ready, a full CleanupCommand is built from the OEM's
        // capabilities. Otherwise only clean_up_activation is sent, with no data.
        if (controller.isOemAppReady()) {
            //Clean up all the gathered policies
            Logger2.logInfoMessages(LOG_TAG, "Oem app was ready, doing proper clean up");
            PolicyFlags oemInfo = controller.getOemInfo();
            // Each collection starts empty and is filled only when the OEM info reports the
            // matching capability. The alias lists are replaced by whatever AppIdExtractor
            // returns, which onDataUpdated treats as possibly null.
            List<String> toRemoveApps = new ArrayList<String>();
            if (oemInfo.hasUninstallPackageIntent()) {
                toRemoveApps = getAppsToRemove();
                Logger2.logInfoMessages(LOG_TAG, "Apps to remove during clean up");
            }
            ArrayList<String> identityAliases = new ArrayList<String>();
            ArrayList<String> caAliases = new ArrayList<String>();
            if (oemInfo.isConfirmed()) {
                Logger2.logInfoMessages(LOG_TAG, "Certs removal supported by OEM");
                Bundle certBundle = getCertBundle();
                identityAliases = AppIdExtractor.getIdentityAliases(certBundle);
                caAliases = AppIdExtractor.getCaAliases(certBundle);
            }

            Set<String> enabledPackages = new HashSet<String>();
            if (oemInfo.hasDisableEnableApps()) {
                Logger2.logInfoMessages(LOG_TAG, "Apps to Enable supported by OEM");
                enabledPackages = DeviceTypeChecker.getAppsToEnable();
            }
            // The second list argument is always a fresh empty list here.
            CleanupCommand removeApps = new CleanupCommand(
                    toRemoveApps, new ArrayList<String>(), identityAliases, caAliases, enabledPackages);
            controller.instructHelper("command_maas_admin_disabled", removeApps);
        } else {
            Logger2.logInfoMessages(LOG_TAG, "Oem app was not ready. Doing best effort");
            controller.instructHelper("clean_up_activation", null);
        }

        //Prompt for removal of OEM app during MDM removal
        if (!isKioskModeEnabled()) {
            Logger2.logInfoMessages(LOG_TAG, "Prompting to Uninstall OEM Helper app");
            Intent uninstallIntent = new Intent(Intent.ACTION_DELETE,
                    Uri.fromParts("package", MultiOemController.getInstance().getHelperPackage(), null));
            uninstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(uninstallIntent);
        } else {
            Logger2.logInfoMessages(LOG_TAG, "Skip Prompt to Uninstall OEM Helper app");
        }

        // Runs after every helper command and after getHelperPackage was read for the prompt;
        // pause then follows as the final step.
        MultiOemController.cleanUp();

        pause();
    }
    /**
     * Sends reboot_device and returns null on success or on a null response. Only a failure
     * response maps to a message: 103 gives "Couldn't complete the action", 104 gives "Action not
     * supported", and any other code, such as 105, gives "Unknown Exception".
     */
    @Override
    public String getToken() {
        Logger2.logInfoMessages(LOG_TAG, "Sending command for rebooting device");
        ActionResponse2 result = MultiOemController.getInstance().instructHelper("reboot_device", null);
        String message = null;
        if (result != null && result.isFailure()) {
            Logger2.logErrorMessages(
                    LOG_TAG, "Reboot device action failed, error code from helper: ", String.valueOf(result.getErrorCode()));
            switch (result.getErrorCode()) {
                case 103:
                    message = "Couldn't complete the action";
                    break;
                case 104:
                    message = "Action not supported";
                    break;
                default:
                    message = "Unknown Exception";
                    break;
            }
        }
        return message;
    }

    /**
     * Makes a single install attempt, without the retry loop of installPackageWithRetry. The
     * auto-permission flag is looked up by packageUrl, the same argument installPackageWithRetry
     * uses.
     */
    @Override
    public boolean addKioskApp(
            String localUrl, String packageUrl, String packageName, boolean isIntuneManaged) {
        ActionResponse2 response = copyAndInstallPackage(
                localUrl, packageUrl, packageName, isIntuneManaged, application.getBroadcastManager().isAllowed(packageUrl));
        logCommandResult(response, "install of apps");
        if (response == null) {
            return false;
        } else {
            return response.isSuccess();
        }
    }
    /**
     * Labels are looked up before the uninstall command is sent, while the packages are still
     * installed. Packages without a label are still uninstalled but get no onAuthError call.
     */
    @Override
    public void addItems(List<String> packageNameList, String callback) {
        final ContainerCallback callbackFunction = application.getHttpClient();
        List<String> appLabels = new ArrayList<String>();
        for (String packageName : packageNameList) {
            String label = getAppLabel(packageName);
            if (label != null) {
                appLabels.add(label);
            }
        }

        ListSerializer serializer = new ListSerializer(packageNameList, false);
        ActionResponse2 response = MultiOemController.getInstance().instructHelper("silent_uninstall_package", serializer);
        if (response != null && response.isSuccess()) {
            if (callback != null) {
                // On success the callback id gets true, then onAuthError is called once per
                // collected label. On failure or a null response, only the callback gets false,
                // and a null callback gets nothing.
                callbackFunction.onStatusChanged(callback, true, null);
            }
            for (String appLabel : appLabels) {
                callbackFunction.onAuthError(appLabel);
            }
        } else {
            Logger2.logErrorMessages(LOG_TAG, "Handle Apps Removed Failed");
            if (callback != null) {
                callbackFunction.onStatusChanged(callback, false, null);
            }
        }
    }

    /**
     * Sends encrypt_device. The result is only logged, so callers get no signal when it fails.
     */
    @Override
    public void lockDevice() {
        Logger2.logInfoMessages(LOG_TAG, "Sending Command to encrypt device");
        ActionResponse2 response = MultiOemController.getInstance().instructHelper("encrypt_device", null);
        logCommandResult(response, "encryptDevice");
    }

    /**
     * Sends clear_kiosk_policy; the result is only logged.
     */
    @Override
    public void unlockDevice() {
        Logger2.logInfoMessages(LOG_TAG, "Sending Command to clear kiosk policy");
        ActionResponse2 response =
                MultiOemController.getInstance().instructHelper("clear_kiosk_policy", null);
        logCommandResult(response, "Clearing Kiosk policy");
    }

    /**
     * Sends evaluate_kiosk_policy; the result is only logged.
     */
    @Override
    public void refreshKiosk() {
        Logger2.logInfoMessages(LOG_TAG, "Sending Command to evaluate kiosk policy");
        ActionResponse2 response =
                MultiOemController.getInstance().instructHelper("evaluate_kiosk_policy", null);
        logCommandResult(response, "evaluate kiosk policy");
    }

    /**
     * A null list returns false, but an empty list is still sent to the helper. The result is true
     * only for a non-null successful response.
     */
    @Override
    public boolean removeItems(List<String> packageNames) {
        if (packageNames == null) {
            Logger2.logErrorMessages(LOG_TAG, "Empty List while Uninstalling Apps");
            return false;
        }
        Logger2.logInfoMessages(LOG_TAG, "Uninstall Packages. Size " + packageNames.size());
        ListSerializer serializer = new ListSerializer(packageNames, false);
        ActionResponse2 response = MultiOemController.getInstance().instructHelper("silent_uninstall_package", serializer);
        logCommandResult(response, "uninstall of apps");
        if (response == null) {
            return false;
        }
        return response.isSuccess();
    }

    /**
     * Unlike removeItems, both null and empty lists return early, so no blacklist_apps command is
     * sent with nothing in it.
     */
    @Override
    public void clearItems(List<String> packageNames) {
        if (packageNames == null || packageNames.size() == 0) {
            Logger2.logDebugMessages(LOG_TAG, "Apps to block list is empty");
            return;
        }
        ListSerializer serializer = new ListSerializer(packageNames, false);

        ActionResponse2 response =
                MultiOemController.getInstance().instructHelper("blacklist_apps", serializer);
        logCommandResult(response, "blacklistApps");
    }

    /**
     * Installs one certificate directly, without the policy filtering of
     * installIdentityCertificates. certItem must be non-null, since its identifier is read at
     * once.
     */
    @Override
    public void onStatusChanged(CertificateEntry certItem) {
        List<EntryStore.Entry> entries = new ArrayList<EntryStore.Entry>();
        String certName = certItem.getIdentifier();
        entries.add(new EntryStore.Entry(certItem.getContent(), certItem.getPassword(), certName + ".p12",
                "UserIdentity"));

        installIdentityCerts(entries);
        Logger2.logInfoMessages(LOG_TAG, "Identity certificate installed in multioem certIdentifier : " + certName);
    }

    /**
     * Only registers with the enrollment helper under the name Multi OEM MDM; no helper command is
     * sent.
     */
    @Override
    public void clearKiosk() {
        application.getEnrollmentHelper().registerMdm("Multi OEM MDM", application.getEventBus());
    }

    /**
     * Wraps the single package in a list and delegates to removeItems. It therefore uninstalls the
     * package and returns whether the helper reported success.
     */
    @Override
    public boolean isItemAllowed(String packageName) {
        Logger2.logInfoMessages(LOG_TAG, "Uninstall Packages. ", packageName);
        List<String> packages = new ArrayList<String>();
        packages.add(packageName);
        return removeItems(packages);
    }

    /**
     * Decides from the current policy alone: certificates are pushed only when a policy exists and
     * its certificate policy is enabled.
     */
    @Override
    public void onResultReceived(Bundle bundle) {
        PolicyConfig2 mdmPolicy = application.getFeatureFlags().getStatus();
        if (mdmPolicy != null) {
            if (mdmPolicy.isCertPolicyEnabled()) {
                installIdentityCertificates();
            }
        }
    }

    /**
     * Sends nothing when no launcher was persisted or the broadcast manager doesn't allow it.
     * Otherwise disable_kiosk carries the persisted launcher, the kiosk package resolved from this
     * app's package, and the fixed KioskHomeActivity class name, mirroring notifyKioskChange.
     */
    @Override
    public void disableKioskMode() {
        final String persistedLauncher = getPersistedLauncherPackage();
        Logger2.logInfoMessages(LOG_TAG, "Persisted Launcher while disabling kiosk ", persistedLauncher);
        if (!TextUtils.isEmpty(persistedLauncher) && isPackageAllowed(persistedLauncher)) {

            String controlPackageName = application.getPackageName();
            String kioskPackageName = KioskPackageResolver.resolveKioskPackage(controlPackageName);
            String activityName = "com.zalrenex.maas360.android.kiosk.KioskHomeActivity";
            SerializedTriple serializer = new SerializedTriple(persistedLauncher, kioskPackageName, activityName);
            Logger2.logInfoMessages(LOG_TAG, "Sending Command to evaluate kiosk policy");
            ActionResponse2 response = MultiOemController.getInstance().
                    instructHelper("disable_kiosk", serializer);

            logCommandResult(response, "Setting Kiosk");
        }
    }

    /**
     * Sends encrypt_external_sd_card; the result is only logged.
     */
    @Override
    public void resetKiosk() {
        Logger2.logInfoMessages(LOG_TAG, "Sending Command to encrypt device external storage");
        ActionResponse2 response =
                MultiOemController.getInstance().instructHelper("encrypt_external_sd_card", null);
        logCommandResult(response, "encryptDeviceExternalStorage");
    }

    /**
     * Sends wipe_factory_reset. A null response is not logged here; only an explicit failure is,
     * together with its error code.
     */
    @Override
    public void onFinished() {
        Logger2.logInfoMessages(LOG_TAG, "Sending Command for wipe factory reset");
        ActionResponse2 result =
                MultiOemController.getInstance().instructHelper("wipe_factory_reset", null);
        if (result != null && result.isFailure()) {
            Logger2.logErrorMessages(
                    LOG_TAG, "Wipe factory action failed, error code from helper: ", String.valueOf(result.getErrorCode()));
        }
    }

    /**
     * Null alias lists become empty ones, so the serializer always receives three non-null lists.
     * The first of the three is always empty.
     */
    @Override
    public void onDataUpdated(Bundle bundle) {
        ArrayList<String> installedCerts = AppIdExtractor.getIdentityAliases(bundle);
        ArrayList<String> installedCACerts = AppIdExtractor.getCaAliases(bundle);
        if (installedCerts == null) {
            installedCerts = new ArrayList<String>();
        }
        if (installedCACerts == null) {
            installedCACerts = new ArrayList<String>();
        }
        ListSerializer2 serializer = new ListSerializer2(new ArrayList<String>(), installedCerts, installedCACerts);
        ActionResponse2 response =
                MultiOemController.getInstance().instructHelper("remove_installed_certs", serializer);
        logCommandResult(response, "removeInstalledCerts");
    }

    /**
     * Sends enable_factory_reset. Because of the null check, a null response logs nothing, while a
     * non-null failure is still logged.
     */
    @Override
    public void showKioskError() {
        Logger2.logInfoMessages(LOG_TAG, "Enabling factory reset");
        ActionResponse2 response =
                MultiOemController.getInstance().instructHelper("enable_factory_reset", null);
        if (response != null) {
            logCommandResult(response, "Enable factory Reset");
        }
    }

    /**
     * INSTALL_PACKAGE_NAME feeds packageUrl, INSTALL_PACKAGE_DISPLAY_NAME feeds packageName, and
     * the isInstallFromUI flag becomes isIntuneManaged. A missing key gives null or false, and a
     * null URI makes the first attempt return FAILED_OEM_API.
     */
    @Override
    public AppInstallRequest buildMessage(Bundle bundle) {
        String localUrl = bundle.getString("INSTALL_PACKAGE_URI");
        String packageUrl = bundle.getString("INSTALL_PACKAGE_NAME");
        String packageName = bundle.getString("INSTALL_PACKAGE_DISPLAY_NAME");
        boolean isIntuneManaged = bundle.getBoolean("apps.install.isInstallFromUI");

        return installPackageWithRetry(localUrl, packageUrl, packageName, isIntuneManaged);
    }

    /**
     * Persists the current home app first, so disableKioskMode can later send it back.
     * enable_kiosk then receives that launcher, the resolved kiosk package and KioskHomeActivity.
     */
    @Override
    public void notifyKioskChange() {
        final String defaultLauncher = persistDefaultLauncher();
        String controlPackageName = application.getPackageName();
        String kioskPackageName = KioskPackageResolver.resolveKioskPackage(controlPackageName);
        String activityName = "com.zalrenex.maas360.android.kiosk.KioskHomeActivity";
        SerializedTriple serializer = new SerializedTriple(defaultLauncher, kioskPackageName, activityName);
        Logger2.logInfoMessages(LOG_TAG, "Sending Command to enable kiosk policy");
        ActionResponse2 response =
                MultiOemController.getInstance().instructHelper("enable_kiosk", serializer);
        logCommandResult(response, "enabled Kiosk");
    }

    /**
     * Runs i from 0 to 3, so at most four attempts: one first try plus three retries. Only a
     * non-null unsuccessful response retries; a null response returns FAILED_OEM_API at once, and
     * success returns INSTALLED. For example, fail, fail, success returns INSTALLED at i = 2. Each
     * attempt copies the APK again and schedules another cleanup broadcast.
     */
    public AppInstallRequest installPackageWithRetry(
            String localUrl, String packageUrl, String packageName, boolean isIntuneManaged) {
        final int maxNumberOfInstallRetries = 3;
        // Computed once, outside the loop, so every attempt uses the same value.
        boolean autoPermissionsEnabled = application.getBroadcastManager().isAllowed(packageUrl);

        for (int i = 0;
             i <= maxNumberOfInstallRetries;
             i++) {

            ActionResponse2 response = copyAndInstallPackage(
                    localUrl,
                    packageUrl,
                    packageName,
                    isIntuneManaged,
                    autoPermissionsEnabled);

            if (response == null) {
                Logger2.logWarningMessages(LOG_TAG, "Unable to copy package to external storage.");
            }

            logCommandResult(response, "install of apps");

            if (response == null) {
                return AppInstallRequest.FAILED_OEM_API;
            } else if (response.isSuccess()) {
                return AppInstallRequest.INSTALLED;
            } else {
                Logger2.logWarningMessages(LOG_TAG, "Failed to Install the package: ", localUrl);
                Logger2.logInfoMessages(LOG_TAG, "Retrying the Installation of package: " + localUrl + " Retry Count:" + i);
                continue;
            }
        }
        // Reached only after four non-null unsuccessful responses.
        return AppInstallRequest.FAILED_OEM_API;
    }

    /**
     * True sends enable_gps and false sends disable_gps; the result is only logged.
     */
    @Override
    public void setEnabledState(boolean enabled) {
        Logger2.logInfoMessages(LOG_TAG, "GPS toggled on device to " + enabled);
        ActionResponse2 result = enabled
                ? MultiOemController.getInstance().instructHelper("enable_gps", null)
                : MultiOemController.getInstance().instructHelper("disable_gps", null);

        logCommandResult(result, "toggleGPSOnDevice to " + enabled);
    }

    /**
     * Deletes the file named under ACTION_EXTRA_PKG_PATH, the key copyAndInstallPackage puts in
     * its broadcast extras. A null or empty path logs "Invalid package path", and a missing file
     * or a failed delete both log the same warning.
     */
    @Override
    public void applyRestrictions(Bundle bundle) {
        String filePath = bundle.getString("ACTION_EXTRA_PKG_PATH");
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists() && file.delete()) {
                Logger2.logDebugMessages(LOG_TAG, file.getName(), " successfully deleted.");
            } else {
                Logger2.logWarningMessages(LOG_TAG, "Unable to cleanup package - ", file.getName());
            }
        } else {
            Logger2.logWarningMessages(LOG_TAG, "Invalid package path.");
        }
    }

    /**
     * Counterpart of clearItems: sends remove_blacklist_apps for a non-empty list and returns
     * early on null or empty.
     */
    @Override
    public void updateItems(List<String> packageNames) {
        if (packageNames == null || packageNames.size() == 0) {
            Logger2.logInfoMessages(LOG_TAG, "No packages to Remove from Blacklist");
            return;
        }
        ListSerializer serializer = new ListSerializer(packageNames, false);
        ActionResponse2 response = MultiOemController.getInstance().instructHelper("remove_blacklist_apps", serializer);
        logCommandResult(response, "removeBlackListOfApps");
    }
}
