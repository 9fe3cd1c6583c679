/*
 * Configures VPN profiles from device policy as a single instance: initialize creates it once, and
 * getInstance returns it or throws if initialize has not run. onOpen reads the VPN policy and
 * finds the vendors whose profiles are not installed. For several vendors it sends a chooser
 * intent through the fragment handler. For one vendor it either prompts an install or configures
 * that vendor at once. onItemAdded and onOpen both reach onItemRemoved, which dispatches to a
 * configure method for each vendor. Every configure method returns early under selective wipe.
 * Configuration writes a state integer per server address into the settings store: 3 before
 * configuring, and 2 when the handler returns a response.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ui.BaseHandler;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.ui.DeviceAdminVpnArubaCredsActivity;
import com.zalrenex.maas360.android.control.ui.DeviceAdminVpnChooserActivity;
import com.zalrenex.maas360.android.control.ui.DeviceAdminVpnF5CredsActivity;
import com.zalrenex.maas360.android.control.ui.DeviceAdminVpnPulseSecureCredsActivity;
import com.garravel.android.aidl.ServiceResponse;

import java.util.List;
import java.util.Map;

/**
 * A singleton service used for configuring vpn. Configures all profiles for native vpn clients
 * and for F5 edge shows screen to accept passwords
 */
public class VpnConfigurationService2 implements SessionListener {

    private static final String LOG_TAG = "ri1";
    /**
     * Lock for the double-checked creation in initialize.
     */
    private static final Object INSTANCE_LOCK = new Object();
    /**
     * Set once by initialize and exposed only as a SessionListener.
     */
    private static SessionListener instance;
    /**
     * Used by the Cisco and MaaS360 paths, onOpen, onItemRemoved and stopVpnDownload; the other
     * paths call ControlApplication.getInstance() instead.
     */
    private ControlApplication application;

    /**
     * SingleTon class for configuring VPN Profiles
     * @param application Instance of Control Application
     */
    private VpnConfigurationService2(ControlApplication application) {
        this.application = application;
    }

    /**
     * For each ARUBA_VIA profile, copies the realm, DNS suffix, domain and backup server from the
     * certificate whose id is serverHost, then starts that profile's credentials screen. A profile
     * whose certificate is missing from the store is skipped. A profile with an empty serverHost
     * is launched without certificate data. Each matching profile starts its own activity.
     */
    private void configureArubaVia(VpnPolicy3 vpnPolicy) {
        if (ControlApplication.getInstance().hasSelectiveWipeReason()) {
            FileLogger.logWarningMessages(LOG_TAG, "ArubaVia: Cannot configure vpn since selective wipe is enforced");
            return;
        }
        // profiles is not null here because onItemRemoved checks it before dispatching.
        for (String profileId : vpnPolicy.profiles.keySet()) {
            VpnProfile vpnProfile = vpnPolicy.profiles.get(profileId);
            if (VpnProfile.VpnType.ARUBA_VIA.equals(vpnProfile.vpnType)) {
                FileLogger.logInfoMessages(LOG_TAG, "ArubaVia: Found Certificate with id: ", vpnProfile.serverHost,
                                "Aruba  VPN Policy.");
                if (DeviceUtils2.isNotEmpty(vpnProfile.serverHost)) {
                    //VPN certificate Item
                    CertItem vpnCert = ControlApplication.getInstance().getVaultHelper().getCertificateStore().getCertificate(vpnProfile.serverHost);
                    if (vpnCert == null) {
                        FileLogger.logWarningMessages(LOG_TAG,
                                        "ArubaVia: Could not find Cert data for the Configured Certificate in Aruba profile.");
                        continue;
                    }
                    vpnProfile.realmName = vpnCert.getRealmName();
                    vpnProfile.dnsSuffix = vpnCert.getDnsSuffix();
                    vpnProfile.domainName = vpnCert.getDomainName();
                    vpnProfile.backupServer = vpnCert.getBackupServer();
                    FileLogger.logInfoMessages(LOG_TAG, "ArubaVia: Populating Aruba Config with certificate data.");
                } else {
                    FileLogger.logInfoMessages(LOG_TAG, "ArubaVia: Aruba Policy does not have cert configured.");
                }
                FileLogger.logInfoMessages(LOG_TAG, "ArubaVia: Initiating Aruba profile Configuration.");
                launchArubaCredentials(vpnProfile);
            }
        }
    }

    /**
     * Configures each CISCO_ANYCONNECT profile through the Cisco handler and does nothing when
     * that handler is null. Unlike the Aruba path, a missing certificate does not skip the
     * profile; the profile is configured without the extra fields.
     */
    private void configureCiscoAnyConnect(VpnPolicy3 vpnPolicy) {
        if (ControlApplication.getInstance().hasSelectiveWipeReason()) {
            FileLogger.logWarningMessages(LOG_TAG, "ArubaVia: Cannot configure vpn since selective wipe is enforced");
            return;
        }
        for (String profileId : vpnPolicy.profiles.keySet()) {
            VpnProfile vpnProfile = vpnPolicy.profiles.get(profileId);
            if (VpnProfile.VpnType.CISCO_ANYCONNECT.equals(vpnProfile.vpnType)) {
                BaseServiceHandler controlServiceHandler = ControlApplication.getInstance().getAccountManager().getCiscoHandler();
                ServiceResponse response;
                if (controlServiceHandler != null){
                    if (DeviceUtils2.isNotEmpty(vpnProfile.serverHost)) {
                        //VPN certificate Item
                        CertItem vpnCert = application.getVaultHelper().getCertificateStore().getCertificate(vpnProfile.serverHost);
                        if (vpnCert != null) {
                            vpnProfile.realmName = vpnCert.getRealmName();
                            vpnProfile.dnsSuffix = vpnCert.getDnsSuffix();
                            vpnProfile.domainName = vpnCert.getDomainName();
                            vpnProfile.backupServer = vpnCert.getBackupServer();
                        }
                    }
                    SettingsStore7 settingsStore = application.getSettingsManager().getSettingsStore();
                    // The state is keyed by serverAddress: 3 is written first and is overwritten
                    // with 2 only when configure returns a non-null response, so a null response
                    // leaves 3.
                    settingsStore.setIntValue(vpnProfile.serverAddress, 3);
                    response = controlServiceHandler.configure(vpnProfile);
                    if (null != response) {
                        FileLogger.logWarningMessages(LOG_TAG, "Error configuring vpn profile " + vpnProfile.serverAddress +
                                        "  " + vpnProfile.vpnType + " " + response.getResponseCode());
                        settingsStore.setIntValue(vpnProfile.serverAddress, 2);
                    }
                }
            }
        }
    }

    /**
     * Fills each F5_EDGE_CLIENT profile with certificate data, then decides whether credentials
     * are needed. If they are, a single credentials activity is started; otherwise the F5 handler
     * configures all profiles with null. It shows a toast and stops when isF5EdgeSupported is
     * false.
     */
    private void configureF5Edge(VpnPolicy3 vpnPolicy) {
        if (ControlApplication.getInstance().hasSelectiveWipeReason()) {
            FileLogger.logWarningMessages(LOG_TAG, "F5VPN: Cannot configure vpn since selective wipe is enforced");
            return;
        }
        boolean isCredsNeeded = false;
        String f5PartitionName = null;

        if (!VpnInstallPrompts.isF5EdgeSupported()) {
            DeviceUtils2.showShortToast(String.format(ControlApplication.getInstance().getString(StringRes.f5_unsupported_version)));
            return;
        }

        for (Map.Entry<String, VpnProfile> entry : vpnPolicy.profiles.entrySet()) {
            VpnProfile vpnProfile = entry.getValue();
            if (VpnProfile.VpnType.F5_EDGE_CLIENT.equals(vpnProfile.vpnType)) {
                FileLogger.logInfoMessages(LOG_TAG, "F5VPN: Found Certificate with id: ", vpnProfile.serverHost,
                                "F5 VPN Policy");
                if (!TextUtils.isEmpty(vpnProfile.serverHost)) {
                    //VPN certificate Item
                    CertItem vpnCert = ControlApplication.getInstance().getVaultHelper().getCertificateStore().getCertificate(vpnProfile.serverHost);
                    if (vpnCert != null) {
                        vpnProfile.realmName = vpnCert.getRealmName();
                        vpnProfile.dnsSuffix = vpnCert.getDnsSuffix();
                        vpnProfile.domainName = vpnCert.getDomainName();
                        vpnProfile.backupServer = vpnCert.getBackupServer();
                        FileLogger.logInfoMessages(LOG_TAG, "F5VPN: Populating F5 Config with certificate data.");
                    } else {
                        FileLogger.logWarningMessages(LOG_TAG,"F5VPN: Could not find Cert data for the Configured Certificate in F5 profile.");
                    }
                } else {
                    FileLogger.logInfoMessages(LOG_TAG, "F5VPN: F5 Policy does not have cert configured.");
                }

                // Only native, non-certificate profiles that are not yet installed need
                // credentials. The !isCredsNeeded test lets the first match win: with A installed
                // and B not, B's f5Partition becomes the userName extra.
                if(VpnProfile.ClientType.NATIVE.equals(vpnProfile.clientType)
                   && !VpnProfile.AuthMethod.CERTIFICATE.equals(vpnProfile.authMethod) && !isCredsNeeded) {
                    if (!vpnPolicy.isProfileInstalled(entry.getKey())) {
                        isCredsNeeded = true;
                        f5PartitionName = vpnProfile.f5Partition;
                    }
                } 
            }
        }
        FileLogger.logInfoMessages(LOG_TAG, "F5VPN: Initiating F5 profile Configuration.");

        if (isCredsNeeded) {
            Context context = ControlApplication.getInstance();
            Intent intent = new Intent(context, DeviceAdminVpnF5CredsActivity.class);
            FileLogger.logInfoMessages(LOG_TAG, "F5VPN: starting F5 Edge Client user credentials activity");
            // The partition name of the chosen profile travels as the userName extra.
            intent.putExtra("userName", f5PartitionName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            FileLogger.logInfoMessages(LOG_TAG,
                            "F5VPN: Configuring profiles without creds activity as password is not needed by any of the F5 profiles");
            // Reached when no profile needs a password; every F5 profile is configured in one call
            // with null.
            BaseServiceHandler serviceHandler = ControlApplication.getInstance().getAccountManager().getF5Handler();
            ((F5VpnHandler) serviceHandler).configureAllProfiles(null);
        }
    }

    /*
     * MaaS360 VPN Configuration
     */
    private void configureMaaS360Vpn(VpnPolicy3 vpnPolicy) {
        if (ControlApplication.getInstance().hasSelectiveWipeReason()) {
            FileLogger.logWarningMessages(LOG_TAG, "ArubaVia: Cannot configure vpn since selective wipe is enforced");
            return;
        }
        // For each MAAS360_VPN profile with a non-null handler, fills in certificate data, writes
        // state 3, configures the profile, and writes 2 when a response comes back.
        for (String profileId : vpnPolicy.profiles.keySet()) {
            VpnProfile vpnProfile = vpnPolicy.profiles.get(profileId);
            if (VpnProfile.VpnType.MAAS360_VPN.equals(vpnProfile.vpnType)) {
                 BaseServiceHandler controlServiceHandler = ControlApplication.getInstance().getAccountManager().getMaaS360VpnHandler();
                 ServiceResponse response;
                 if (controlServiceHandler != null) {
                     if (DeviceUtils2.isNotEmpty(vpnProfile.serverHost)) {
                         //VPN certificate Item
                         CertItem vpnCert = application.getVaultHelper().getCertificateStore().getCertificate(vpnProfile.serverHost);
                         // Unlike the Cisco path, a profile whose certificate is not yet stored is
                         // skipped before any state is written.
                         if (vpnCert == null) {
                             FileLogger.logInfoMessages(LOG_TAG, "Cert for MaaS360Vpn did not come yet.. so return");
                             continue;
                         }
                         vpnProfile.realmName = vpnCert.getRealmName();
                         vpnProfile.dnsSuffix = vpnCert.getDnsSuffix();
                         vpnProfile.domainName = vpnCert.getDomainName();
                         vpnProfile.backupServer = vpnCert.getBackupServer();
                     }
                     SettingsStore7 settingsStore = application.getSettingsManager().getSettingsStore();
                     settingsStore.setIntValue(vpnProfile.serverAddress, 3);
                     response = controlServiceHandler.configure(vpnProfile);
                     if (null != response) {
                         FileLogger.logWarningMessages(LOG_TAG, "Error configuring vpn profile " + vpnProfile.serverAddress +
                                         "  " + vpnProfile.vpnType + " " + response.getResponseCode());
                         settingsStore.setIntValue(vpnProfile.serverAddress, 2);
                     }
                 }
            }
        }
    }

    /**
     * Passes every profile whose type is none of the five vendor-specific types to
     * configureProfile.
     */
    private void configureNativeVpns(VpnPolicy3 vpnPolicy) {
        if (ControlApplication.getInstance().hasSelectiveWipeReason()) {
            FileLogger.logInfoMessages(LOG_TAG, "Cannot configure vpn since selective wipe is enforced");
            return;
        }
        for(String profileId: vpnPolicy.profiles.keySet()){
            VpnProfile.VpnType vpnType = vpnPolicy.profiles.get(profileId).vpnType;
            if(!vpnType.equals(VpnProfile.VpnType.ARUBA_VIA) && !vpnType.equals(VpnProfile.VpnType.F5_EDGE_CLIENT) &&
               !vpnType.equals(VpnProfile.VpnType.PULSE_SECURE) && !vpnType.equals(VpnProfile.VpnType.CISCO_ANYCONNECT)
               && !vpnType.equals(VpnProfile.VpnType.MAAS360_VPN)) {
                configureProfile(vpnPolicy.profiles.get(profileId)); 
            }
        }
    }

    /**
     * Follows the same pattern as configureF5Edge, but without the version check or the native
     * client-type test. The first non-certificate PULSE_SECURE profile that is not installed opens
     * the credentials screen, with its f5Partition as userName.
     */
    private void configurePulseSecure(VpnPolicy3 vpnPolicy) {
        if (ControlApplication.getInstance().hasSelectiveWipeReason()) {
            FileLogger.logWarningMessages(LOG_TAG, "PulseSecureVPN: Cannot configure vpn since selective wipe is enforced");
            return;
        }
        boolean isCredsNeeded = false;
        String PulseSecurePartitionName = null;

        for (Map.Entry<String, VpnProfile> entry : vpnPolicy.profiles.entrySet()) {
            VpnProfile vpnProfile = entry.getValue();
            if (VpnProfile.VpnType.PULSE_SECURE.equals(vpnProfile.vpnType)) {
                FileLogger.logInfoMessages(LOG_TAG, "PulseSecureVPN: Found Certificate with id: ", vpnProfile.serverHost,
                                "Pulse Secure VPN Policy");
                if (!TextUtils.isEmpty(vpnProfile.serverHost)) {
                    //VPN certificate Item
                    CertItem vpnCert = ControlApplication.getInstance().getVaultHelper().getCertificateStore().getCertificate(vpnProfile.serverHost);
                    if (vpnCert != null) {
                        vpnProfile.realmName = vpnCert.getRealmName();
                        vpnProfile.dnsSuffix = vpnCert.getDnsSuffix();
                        vpnProfile.domainName = vpnCert.getDomainName();
                        vpnProfile.backupServer = vpnCert.getBackupServer();
                        FileLogger.logInfoMessages(LOG_TAG, "PulseSecureVPN: Populating Pulse Secure Config with certificate data.");
                    } else {
                        FileLogger.logWarningMessages(LOG_TAG,
                                        "PulseSecureVPN: Could not find Cert data for the Configured Certificate in Pulse Secure profile.");
                    }
                } else {
                    FileLogger.logInfoMessages(LOG_TAG, "PulseSecureVPN: Pulse Secure Policy does not have cert configured.");
                }

                if (!VpnProfile.AuthMethod.CERTIFICATE.equals(vpnProfile.authMethod)
                                && !isCredsNeeded) {
                    if (!vpnPolicy.isProfileInstalled(entry.getKey())) {
                        isCredsNeeded = true;
                        PulseSecurePartitionName = vpnProfile.f5Partition;
                    }
                }
            }
        }
        FileLogger.logInfoMessages(LOG_TAG, "PulseSecureVPN: Initiating Pulse profile Configuration.");

            // One credentials activity covers all pending Pulse Secure profiles; otherwise the
            // handler configures them all with null.
            if (isCredsNeeded) {
                Context context = ControlApplication.getInstance();
                Intent intent = new Intent(context, DeviceAdminVpnPulseSecureCredsActivity.class);
                FileLogger.logInfoMessages(LOG_TAG, "PulseSecureVPN: starting pulse secure Client user credentials activity");
                intent.putExtra("userName", PulseSecurePartitionName);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                FileLogger.logInfoMessages(LOG_TAG,
                                "PulseSecureVPN: Configuring profiles without creds activity as password is not needed by any of the profiles");
                PulseSecureHandler serviceHandler = (PulseSecureHandler) ControlApplication.getInstance().getAccountManager().getPulseSecureHandler();
                serviceHandler.configureAll(null);
            }
    }


    /**
     * Gets an instance of vpn configuration service
     * @return An instance of vpn configuration service
     */
    public static SessionListener getInstance() {
        // Throws instead of creating the instance here, because creating it needs the application
        // that initialize receives.
        if (instance == null) {
            throw new IllegalStateException("DeviceAdminVPNClientsConfigurationService is not initialized. " +
                                            "getInstance can't be called before initializing " +
                                            "DeviceAdminVPNClientsConfigurationService");
        }
        return instance;
    }

    /**
     * Packs the intent under EXTRA_ACTIVITY_START_INTENT with what set to 4, for delivery by
     * sendToService.
     */
    private Message buildStartMessage(Intent intent) {
        Message message = new Message();
        message.what = 4;
        Bundle data = new Bundle();
        data.putParcelable("EXTRA_ACTIVITY_START_INTENT", intent);
        message.setData(data);
        return message;
    }

    /**
     * Initializes SingleTon class of vpnConfigurationService
     * @param application Instance of Control Application
     * @return An instance of vpn configuration service
     */
    public static SessionListener initialize(ControlApplication application) {
        // The first check avoids locking once the instance exists, and the second check inside the
        // lock stops two threads from each creating one. A later call with another application
        // returns the first instance unchanged.
        if (instance == null) {
            synchronized (INSTANCE_LOCK) {
                if (instance == null) {
                    instance = new VpnConfigurationService2(application);
                }
            }
        }
        return instance;
    }

    /**
     * Sends the whole profile as ARUBA_CONFIG. FLAG_ACTIVITY_NEW_TASK is needed to start an
     * activity from a non-activity context.
     */
    private void launchArubaCredentials(VpnProfile arubaVpnProfile){

        Context context = ControlApplication.getInstance();
        Intent intent = new Intent(context, DeviceAdminVpnArubaCredsActivity.class);
        FileLogger.logDebugMessages(LOG_TAG, "ArubaVia: starting Aruba user credentials activity");
        intent.putExtra("ARUBA_CONFIG", arubaVpnProfile);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void stopVpnDownload(){
        FileLogger.logInfoMessages(LOG_TAG, "VPN Client Download stopped");
        // Writes vpnClientStopped under vpnClientDownloadState.
        application.getSettingsManager().getSettingsStore().setValue("vpnClientDownloadState",
                                                    "vpnClientStopped");
    }

    @Override
    public void onOpen() {
        // Reads the current device policy; without it nothing is configured or prompted.
        PolicyConfig2 deviceConfig = application.getFeatureFlags().getStatus();
        if (deviceConfig == null) {
            FileLogger.logErrorMessages(LOG_TAG, "Device Policies is null");
            return;
        }
        VpnPolicy3 vpnPolicy3 = deviceConfig.getVpnPolicy();
        List<VpnProfile.VpnVendor> profileVendorsNotInstalled = null;
        if (vpnPolicy3 != null) {
            profileVendorsNotInstalled = vpnPolicy3.getProfileTypesNotInstalled();
        }

        if (profileVendorsNotInstalled != null && profileVendorsNotInstalled.size() > 0) {
            // With several vendors, their ordinals go to the chooser in list order; for example,
            // pending [ARUBA, F5_EDGE] gives an int array of those two ordinals.
            if (profileVendorsNotInstalled.size() > 1) {
                int[] pendingVpnListArray = new int[profileVendorsNotInstalled.size()];
                int i = 0;
                for (VpnProfile.VpnVendor vendor : profileVendorsNotInstalled) {
                    pendingVpnListArray[i++] = vendor.ordinal();
                }
                ControlApplication controlApp = ControlApplication.getInstance();
                Intent vpnChooserIntent = new Intent(controlApp, DeviceAdminVpnChooserActivity.class);
                vpnChooserIntent.putExtra("pendingVpnList", pendingVpnListArray);
                // The chooser is delivered only when the CorporateMessageHandler is the current
                // fragment handler; otherwise the message is not sent.
                sendToService(controlApp, buildStartMessage(vpnChooserIntent));
            } else {
                VpnProfile.VpnVendor vendorToConfigure = profileVendorsNotInstalled.get(0);
                // With exactly one vendor, an install prompt is shown when
                // hasUninstalledProfileOfSource is true; otherwise its profiles are configured
                // directly through the singleton.
                if (VpnPolicy3.hasUninstalledProfileOfSource(vendorToConfigure)) {
                    VpnInstallPrompts.promptVpnInstall(vendorToConfigure);
                } else {
                    getInstance().onItemRemoved(vendorToConfigure);
                }
            }
        } else {
            FileLogger.logInfoMessages(LOG_TAG, "No Pending VPN Profiles to configure");
        }
    }

    @Override
    public void onItemAdded(VpnProfile.VpnVendor vpnVendor) {
        // Marks the download as stopped before the compliance check, so this happens even when
        // configuration is then skipped.
        stopVpnDownload();
        //Don't install vpn until we reach compliance
        if (AppComponent.getInstance().getComplianceManager().getComplianceState() == ComplianceState.NON_COMPLIANT) {
            FileLogger.logInfoMessages(LOG_TAG, "Skipping configure of vpn since we are out of compliance");
            return;
        }
        FileLogger.logInfoMessages(LOG_TAG, "Configuring VPN Client");
        // Reuses onItemRemoved as the dispatcher for each vendor.
        onItemRemoved(vpnVendor);
    }

    @Override
    public void onItemRemoved(VpnProfile.VpnVendor source) {
        // Serves as the dispatcher for onOpen and onItemAdded. It rereads the policy, stops when
        // the policy or its profiles are missing, and then runs the configure method for the
        // vendor.
        PolicyConfig2 deviceConfig = application.getFeatureFlags().getStatus();
        if (deviceConfig == null) {
            FileLogger.logErrorMessages(LOG_TAG, "Device Policies is null");
            return;
        }
        VpnPolicy3 vpnPolicy3 = deviceConfig.getVpnPolicy();
        if (vpnPolicy3 == null || vpnPolicy3.profiles == null) {
            FileLogger.logErrorMessages(LOG_TAG, "VPN Policy is not available");
            return;
        }
        switch (source) {
            case ARUBA:
                configureArubaVia(vpnPolicy3);
                break;
            case CISCO_ANYCONNECT:
                configureCiscoAnyConnect(vpnPolicy3);
                break;
            case PULSE_SECURE:
                configurePulseSecure(vpnPolicy3);
                break;
            case MAAS360_VPN:
                configureMaaS360Vpn(vpnPolicy3);
                break;
            case F5_EDGE:
                configureF5Edge(vpnPolicy3);
                break;
            case NATIVE:
                configureNativeVpns(vpnPolicy3);
                break;
            // A vendor without a case is only logged.
            default:
                FileLogger.logErrorMessages(LOG_TAG, "Unknown VPN Type "+ source);
        }
    }

    @Override
    public void onError(VpnPolicy3 deviceVpnPolicy) {
        if (ControlApplication.getInstance().hasSelectiveWipeReason()) {
            FileLogger.logInfoMessages(LOG_TAG, "Cannot configure vpn since selective wipe is enforced");
            return;
        }
        // Passes every profile, whatever its type, to configureProfile, which itself skips
        // configuring Aruba, F5 and Pulse Secure profiles.
        for(String profileId: deviceVpnPolicy.profiles.keySet()){
            configureProfile(deviceVpnPolicy.profiles.get(profileId));
        }
    }

    /**
     * Does nothing when no handler exists for the profile's type. For Cisco and MaaS360 profiles
     * with a serverHost it copies certificate data first. A MaaS360 profile without its
     * certificate returns before any state is written.
     */
    private void configureProfile(VpnProfile vpnProfile) {
        SettingsStore7 settingsStore = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
        BaseServiceHandler controlServiceHandler = ControlApplication.getInstance().getAccountManager().getHandler(vpnProfile.vpnType);
        ServiceResponse response = null;
        if (controlServiceHandler != null) {
             if (DeviceUtils2.isNotEmpty(vpnProfile.serverHost) && (vpnProfile.vpnType.equals(VpnProfile.VpnType.CISCO_ANYCONNECT)
                || vpnProfile.vpnType.equals(VpnProfile.VpnType.MAAS360_VPN))) {
                    //VPN certificate Item
                    CertItem vpnCert = ControlApplication.getInstance().getVaultHelper().getCertificateStore().getCertificate(vpnProfile.serverHost);
                    if (vpnCert != null){
                        vpnProfile.realmName = vpnCert.getRealmName();
                        vpnProfile.dnsSuffix = vpnCert.getDnsSuffix();
                        vpnProfile.domainName = vpnCert.getDomainName();
                        vpnProfile.backupServer = vpnCert.getBackupServer();
                    }
                    if (vpnProfile.vpnType.equals(VpnProfile.VpnType.MAAS360_VPN) && vpnCert == null) {
                        FileLogger.logInfoMessages(LOG_TAG, "Cert for MaaS360Vpn did not come yet.. so return");
                        return;
                    }
            }
            /*
             * Aruba, F5 and Pulse Secure profiles are not configured here;
             * they go through their own credentials screens.
             */
            if (!vpnProfile.vpnType.equals(VpnProfile.VpnType.ARUBA_VIA) && !vpnProfile.vpnType.equals(VpnProfile.VpnType.F5_EDGE_CLIENT) &&
               !vpnProfile.vpnType.equals(VpnProfile.VpnType.PULSE_SECURE)) {
                // Writes 3 only for types other than Aruba, F5 and Pulse Secure; those types get
                // no state and no configure call here, so their response stays null.
                settingsStore.setIntValue(vpnProfile.serverAddress, 3);
                //Apply default values for MTD
                if (vpnProfile.mtdEnabled) {
                    // With MTD enabled, an empty IPsec group name, group password or hybrid user
                    // falls back to the stored cse_username, cse_password or cse_app_config;
                    // non-empty profile values are kept.
                    vpnProfile.ipsecGroupName = TextUtils.isEmpty(vpnProfile.ipsecGroupName) ? settingsStore.getValue("cse_username") : vpnProfile.ipsecGroupName;
                    vpnProfile.ipsecGroupPassword = TextUtils.isEmpty(vpnProfile.ipsecGroupPassword) ? settingsStore.getValue("cse_password") : vpnProfile.ipsecGroupPassword;
                    vpnProfile.ipsecHybridUser = TextUtils.isEmpty(vpnProfile.ipsecHybridUser) ? settingsStore.getValue("cse_app_config") : vpnProfile.ipsecHybridUser;
                }

                response = controlServiceHandler.configure(vpnProfile);
            }
            // A non-null response replaces state 3 with 2 for that serverAddress.
            if (null != response) {
                FileLogger.logWarningMessages(LOG_TAG, "Error configuring vpn profile " + vpnProfile.serverAddress +
                                "  " + vpnProfile.vpnType + " " + response.getResponseCode());
                settingsStore.setIntValue(vpnProfile.serverAddress, 2);
            }
        }
    }
    private void sendToService(ControlApplication controlApp, Message message) {
        // Compares the current fragment handler's name with CorporateMessageHandler's class name
        // and sends the message only when they match.
        BaseHandler messageHandler = controlApp.getFragmentHandler();
        if (messageHandler != null && messageHandler.getHandlerName().equals(CorporateSettingsFragment.CorporateMessageHandler.class.getName())) {
            messageHandler.sendMessage(message);
        }
    }
}
