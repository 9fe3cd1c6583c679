/*
 * Applies and removes the VPN profiles held by the settings callbacks store for several vendor
 * apps, tracking each profile's status through a shared VpnStateManager. The public entry points
 * (package installed or uninstalled, certificate template changed, UI requests, refresh and
 * reconfigure) mostly funnel into evaluateVpnType, which either shows a download prompt or passes
 * through configureProfileForType to one per-vendor routine. Those routines copy certificate data
 * from the store into each matching profile, then configure the profiles or, when one still needs
 * credentials, open the credentials screen instead. Screens are started only when the caller's
 * isAllowedToShowUi flag is true, each with FLAG_ACTIVITY_NEW_TASK so it can be launched from a
 * non-activity context.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.zalrenex.maas360.android.vpnconfig.ui.VpnChooserActivity;
import com.zalrenex.maas360.android.vpnconfig.ui.VpnCredsActivity;

import unnamed.VpnProfile.VpnVendor;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Manages the VPN profiles of the supported VPN apps in a single place.
 * Handles package install and uninstall, certificate changes, UI requests
 * and applying or removing the configured profiles.
 */
public class VpnConfigManager {
    private static final String TAG = "g97";
    /**
     * Supplies the Android context, the selective-wipe check and the app components from which the
     * store is looked up.
     */
    private final AppComponent context;
    /**
     * Fetched once at construction and used for every status read and write below, except in
     * evaluateVpnForPackage, which calls getInstance again.
     */
    private final VpnStateManager stateManager;

    VpnConfigManager(final AppComponent context) {
        this.context = context;
        stateManager = VpnStateManager.getInstance(context);
    }

    // Clears the status of every profile of the given type
    private void clearStatusForType(final VpnVendor type) {
        // Any exception from the store or from clearing is logged by its message and swallowed, so
        // profiles after the one that failed keep their status.
        try {
            for (final ConnectionProfile profile : getPolicyStore()
                .getItemsForFilter(type)) {
                stateManager.clearStatus(profile);
            }
        } catch (Exception e) {
            FileLogger.logWarningMessages(TAG, e.getMessage());
        }
    }

    /**
     * Visits every store profile of this vendor in one pass, then configures them together. Each
     * profile with a certificate id is marked in progress before the lookup, even when no entry is
     * found. Credentials are requested only for PASSWORD or NOT_APPLICABLE auth; with several such
     * profiles the user name of the last one visited is used. When credentials are needed but UI
     * is not allowed, nothing is configured on this call.
     */
    private void configureArubaProfiles(final SettingsScreen helper, final boolean isAllowedToShowUi) {
        boolean needsCredentials = false;
        String userName = null;
        for (final ConnectionProfile profile : getPolicyStore().getProfiles().values()) {
            if (VpnVendor.ARUBA != profile.vpnVendor) {
                continue;
            }
            // Find certificate if required, and populate the profile before we configure
            if (!TextUtils.isEmpty(profile.certificateId)) {
                FileLogger.logInfoMessages(TAG, "Found Certificate with id: ", profile.certificateId,
                    " Aruba VPN Policy");
                final CertificateEntry certEntry = getPolicyStore().findPolicy(profile.certificateId);
                stateManager.markInProgress(profile);
                if (certEntry != null) {
                    profile.certificateData = certEntry.getData();
                    profile.certificateKey = certEntry.getKey();
                    profile.certificatePassword = certEntry.getPassword();
                    profile.certificateName = certEntry.getName();
                    FileLogger.logInfoMessages(TAG, "Populating ArubaVPN Config with certificate data.");
                } else {
                    FileLogger.logWarningMessages(TAG, "Could not find Cert data for the Configured Certificate in Aruba VPN profile.");
                }
            } else {
                FileLogger.logInfoMessages(TAG, "Aruba VPN Policy does not have cert configured.");
            }
            if (stateManager.needsCredentials(profile) && (VpnProfile.AuthMethod.PASSWORD.equals(profile.authMethod) || VpnProfile.AuthMethod.NOT_APPLICABLE.equals(profile.authMethod))) {
                needsCredentials = true;
                userName = profile.userName;
            }
            FileLogger.logInfoMessages(TAG, "Initiating Aruba profile Configuration.");
        }

        // someone needs creds
        if (needsCredentials) {
            // Do not start an activity in the background
            if (isAllowedToShowUi) {
                FileLogger.logInfoMessages(TAG, "Starting Aruba For Work user credentials activity");
                final Intent intent = VpnCredsActivity.createIntent(userName, VpnVendor.ARUBA);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.getContext().startActivity(intent);
            }
        } else {
            FileLogger.logInfoMessages(TAG, "Configuring profiles without creds activity " + helper.getDescription());
            final VpnConfigurator configurator = helper.getConfigurator(context);
            // Passes null user name and password, whereas configureSpecificVpnFromUi passes the
            // ones entered by the user.
            configurator.configure(null, null);
        }
    }

    /**
     * Unlike the credential-based routines, each matching profile is configured on its own through
     * configureProfile, with no credentials screen and no UI flag.
     */
    private void configureCiscoProfiles(final SettingsScreen helper) {
        boolean foundCertProfile = false;
        for (final ConnectionProfile profile : getPolicyStore().getProfiles().values()) {
            if (VpnVendor.CISCO_ANYCONNECT != profile.vpnVendor) {
                continue;
            }
            // Find certificate if required, and populate the profile before we configure
            if (!TextUtils.isEmpty(profile.certificateId)) {
                FileLogger.logInfoMessages(TAG, "Found Certificate with id: ", profile.certificateId,
                    " Cisco VPN Policy");
                final CertificateEntry certEntry = getPolicyStore().findPolicy(profile.certificateId);
                // Only the first profile with a certificate id is marked in progress and triggers
                // the store's onStart, which the log ties to refreshing the settings UI; later
                // certificate profiles are not marked.
                if (!foundCertProfile) {
                    stateManager.markInProgress(profile);
                    getPolicyStore().onStart();
                    FileLogger.logInfoMessages(TAG, "Refreshing Corporate Settings UI after setting profiles to in progress");
                    foundCertProfile = true;
                }
                if (certEntry != null) {
                    profile.certificateData = certEntry.getData();
                    profile.certificateKey = certEntry.getKey();
                    profile.certificatePassword = certEntry.getPassword();
                    profile.certificateName = certEntry.getName();
                    FileLogger.logInfoMessages(TAG, "Populating CiscoVPN Config with certificate data.");
                } else {
                    FileLogger.logWarningMessages(TAG, "Could not find Cert data for the Configured Certificate in Cisco VPN profile.");
                }
            } else {
                FileLogger.logInfoMessages(TAG, "Cisco VPN Policy does not have cert configured.");
            }
            final VpnConfigurator configurator = helper.getConfigurator(context);
            configurator.configureProfile(profile);
        }
    }

    /**
     * Follows the same collect-then-configure shape as the other credential-based routines, but
     * marks no profile in progress and asks for credentials only for NATIVE client profiles whose
     * auth is not CERTIFICATE.
     */
    private void configureF5Profiles(final SettingsScreen helper, final boolean isAllowedToShowUi) {
        FileLogger.logInfoMessages(TAG, "Configure F5 VPN: configureF5Vpn");
        boolean needsCredentials = false;
        String userName = null;
        for (final ConnectionProfile profile : getPolicyStore().getProfiles().values()) {
            if (VpnVendor.F5_EDGE != profile.vpnVendor) {
                continue;
            }
            // Find certificate if required, and populate the profile before we configure
            if (!TextUtils.isEmpty(profile.certificateId)) {
                FileLogger.logInfoMessages(TAG, "Configure F5 VPN: Found Certificate with id: " + profile.certificateId +
                    " F5 VPN Policy");

                final CertificateEntry certEntry = getPolicyStore().findPolicy(profile.certificateId);
                if (certEntry != null) {
                    profile.certificateData = certEntry.getData();
                    profile.certificateKey = certEntry.getKey();
                    profile.certificatePassword = certEntry.getPassword();
                    profile.certificateName = certEntry.getName();
                    FileLogger.logInfoMessages(TAG, "Configure F5 VPN: Populating F5 Config with certificate data.");
                } else {
                    FileLogger.logWarningMessages(TAG, "Configure F5 VPN: Could not find Cert data for the Configured Certificate in F5 profile.");
                }
            } else {
                FileLogger.logInfoMessages(TAG, "Configure F5 VPN: F5 Policy does not have cert configured.");
            }
            // The !needsCredentials test keeps the first qualifying profile's user name; later
            // matches do not overwrite it.
            if (VpnProfile.ClientType.NATIVE.equals(profile.clientType) && !VpnProfile.AuthMethod.CERTIFICATE.equals(profile.authMethod) && !needsCredentials &&
                stateManager.needsCredentials(profile)) {
                needsCredentials = true;
                userName = profile.userName;
            }
        }
        FileLogger.logInfoMessages(TAG, "Configure F5 VPN: Initiating F5 profile Configuration.");
        if (needsCredentials) {
            if (isAllowedToShowUi) {
                FileLogger.logInfoMessages(TAG, "Configure F5 VPN: Starting F5 Edge Client For Work user credentials activity");
                final Intent intent = VpnCredsActivity.createIntent(userName, VpnVendor.F5_EDGE);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.getContext().startActivity(intent);
            }
        } else {
            FileLogger.logInfoMessages(TAG, "Configure F5 VPN: Configuring profiles without creds activity " +
                helper.getDescription());
            final VpnConfigurator configurator = helper.getConfigurator(context);
            configurator.configure(null, null);
        }
    }

    /**
     * Configures each certificate-bearing profile of this vendor individually after marking it in
     * progress. A matching profile without a certificate id (break) or whose certificate is not in
     * the store (return) ends the whole method, so profiles visited after it are not configured;
     * which ones those are depends on the store map's iteration order.
     */
    private void configureMaas360Profile(final SettingsScreen maasVpnHelper) {
        for (final ConnectionProfile profile : getPolicyStore()
            .getProfiles().values()) {
            if (VpnVendor.MAAS360_VPN == profile.vpnVendor) {
                // Find certificate if required, and populate the profile before we configure
                if (!TextUtils.isEmpty(profile.certificateId)) {
                    FileLogger.logInfoMessages(TAG, "Found Certificate with id: ", profile.certificateId,
                        " MaaS360 VPN Policy");

                    final CertificateEntry certEntry = getPolicyStore().findPolicy(profile.certificateId);
                    stateManager.markInProgress(profile);
                    if (certEntry != null) {
                        profile.certificateData = certEntry.getData();
                        profile.certificateKey = certEntry.getKey();
                        profile.certificatePassword = certEntry.getPassword();
                        profile.certificateName = certEntry.getName();
                        FileLogger.logInfoMessages(TAG, "Populating Maas360VPN Config with certificate data.");
                    } else {
                        FileLogger.logWarningMessages(TAG, "Could not find Cert data for the Configured Certificate in MaaS360 VPN profile.");
                        return;
                    }
                } else {
                    FileLogger.logInfoMessages(TAG, "MaaS360 VPN Policy does not have cert configured.");
                    break;
                }
                final VpnConfigurator maas360Configurator = maasVpnHelper.getConfigurator(context);
                maas360Configurator.configureProfile(profile);
            }
        }
    }

    /**
     * Credentials are asked for when any profile with non-CERTIFICATE auth still needs them
     * according to the state manager; the last such profile's user name is used, and nothing is
     * marked in progress here.
     */
    private void configurePulseSecureProfiles(final SettingsScreen helper, final boolean isAllowedToShowUi) {
        boolean needsCredentials = false;
        String userName = null;
        for (final ConnectionProfile profile : getPolicyStore().getProfiles().values()) {
            if (VpnVendor.PULSE_SECURE != profile.vpnVendor) {
                continue;
            }
            if (!TextUtils.isEmpty(profile.certificateId)) {
                FileLogger.logInfoMessages(TAG, "Found Certificate with id: ", profile.certificateId,
                    " PS VPN Policy");

                final CertificateEntry certEntry = getPolicyStore().findPolicy(profile.certificateId);
                if (certEntry != null) {
                    profile.certificateData = certEntry.getData();
                    profile.certificateKey = certEntry.getKey();
                    profile.certificatePassword = certEntry.getPassword();
                    profile.certificateName = certEntry.getName();
                    FileLogger.logInfoMessages(TAG, "Populating PS Config with certificate data.");
                } else {
                    FileLogger.logWarningMessages(TAG, "Could not find Cert data for the Configured Certificate in PS profile.");
                }
            } else {
                FileLogger.logInfoMessages(TAG, "PS Policy does not have cert configured");
            }
            if (!VpnProfile.AuthMethod.CERTIFICATE.equals(profile.authMethod) &&
                stateManager.needsCredentials(profile)) {
                needsCredentials = true;
                userName = profile.userName;
            }
        }
        FileLogger.logInfoMessages(TAG, "Initiating PS profile Configuration");
        if (needsCredentials) {
            if (isAllowedToShowUi) {
                FileLogger.logInfoMessages(TAG, "Starting PS Client For Work user credentials activity");
                final Intent intent = VpnCredsActivity.createIntent(userName, VpnVendor.PULSE_SECURE);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.getContext().startActivity(intent);
            }
        } else {
            FileLogger.logInfoMessages(TAG, "Configuring profiles without creds activity " +
                helper.getDescription());
            final VpnConfigurator configurator = helper.getConfigurator(context);
            configurator.configure(null, null);
        }
    }

    /**
     * Guards run in order: selective wipe first, then the hidden-app check, and only then the
     * per-vendor routine; either guard returns before any profile is touched.
     */
    private void configureProfileForType(final SettingsScreen helper, final VpnVendor type, final boolean isAllowedToShowUi) {
        if (context.isSelectiveWipeEnforced()) {
            FileLogger.logWarningMessages(TAG, "Cannot configure vpn since selective wipe is enforced " + type);
            return;
        }

        final String appKey = helper.getPackageName();
        // When isEnabledFor is true for the app's package, the app is treated as hidden: its label
        // text is passed to onSelected and no profile is configured.
        if (getPolicyStore().isEnabledFor(appKey)) {
            FileLogger.logInfoMessages(TAG, "VPN app is hidden and cannot be configured ", appKey);
            final String vpnAppName = context.getContext().getString(helper.getLabelResId());
            getPolicyStore().onSelected(vpnAppName);
            return;
        }

        switch (type) {
            case MAAS360_VPN:
                configureMaas360Profile(helper);
                break;
            case CISCO_ANYCONNECT:
                configureCiscoProfiles(helper);
                break;
            case PULSE_SECURE:
                configurePulseSecureProfiles(helper, isAllowedToShowUi);
                break;
            case F5_EDGE:
                configureF5Profiles(helper, isAllowedToShowUi);
                break;
            case ARUBA:
                configureArubaProfiles(helper, isAllowedToShowUi);
                break;
            // Any other vendor value does nothing.
            default:
                break;
        }
    }

    // Pending profiles can span multiple types, so account for that case
    private void configurePendingProfiles(final boolean isAllowedToShowUi) {
        // Get the list of pending types, if its single try to configure it
        // otherwise defer the decision to chooser activity
        final List<VpnVendor> pendingTypes = stateManager.getPendingTypes(getPolicyStore().getProfiles());
        // Example: pending [A] goes straight to evaluateVpnType(A); pending [A, B] opens the
        // chooser screen, or only logs when UI is not allowed, so nothing is configured on that
        // call.
        if (!pendingTypes.isEmpty()) {
            if (pendingTypes.size() > 1) {
                if (isAllowedToShowUi) {
                    final Intent intent = new Intent(context.getContext(), VpnChooserActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.getContext().startActivity(intent);
                } else {
                    FileLogger.logWarningMessages(TAG, "Not showing Chooser Activity since app is not in UI");
                }
            } else {
                evaluateVpnType(pendingTypes.get(0), isAllowedToShowUi);
            }
        } else {
            FileLogger.logInfoMessages(TAG, "No VPN Profiles Pending to configure");
        }
    }

    /**
     * When shouldShow is true the only action is showDownloadPrompt, and only if UI is allowed, so
     * no profile is configured in that branch; otherwise configuration goes ahead with the same UI
     * flag.
     */
    private void evaluateVpnType(final VpnVendor vpnType, final boolean isAllowedToShowUi) {
        final SettingsScreen settingsScreen = VpnHandlerFactory.createHandler(context,
            vpnType);
        if (getPolicyStore().shouldShow(settingsScreen, vpnType)) {
            if (isAllowedToShowUi) {
                settingsScreen.showDownloadPrompt();
            } else {
                FileLogger.logWarningMessages(TAG, "Not showing VPN download prompt since app is not in UI");
            }
        } else {
            configureProfileForType(settingsScreen, vpnType, isAllowedToShowUi);
        }
    }

    private Map<String, ConnectionProfile> getProfileMap() {
        // Active profiles, as opposed to getProfiles, which the other methods read.
        return getPolicyStore().getActiveProfiles();
    }

    /**
     * Looks up the settings callbacks from the application components.
     */
    private SettingsCallbacks getPolicyStore() {
        // Looked up on every call rather than cached, so each use sees the components' current
        // callbacks object.
        return context.getAppComponents().getSettingsCallbacks();
    }

    // Check if each profile needs update by matching with current state
    private boolean needsUpdate(final ConnectionProfile profile, final Map<String, ConnectionProfile> profileMap) {
        // Defaults to true: a null or empty map, or no entry under profile.key, means update. With
        // a matching entry it is true only when that entry differs from the profile and the state
        // manager calls it stale; an equal entry gives false whatever its staleness.
        boolean needsUpdate = true;
        if (profileMap != null && !profileMap.isEmpty()) {
            final ConnectionProfile existingProfile = profileMap.get(profile.key);
            if (existingProfile != null) {
                needsUpdate = !existingProfile.equals(profile) && stateManager.isStale(existingProfile);
            }
        }
        return needsUpdate;
    }

    // Certificate used for one or more profiles
    private void configureProfilesForCert(final String certTemplateId) {
        // certTemplateId must be non-null since equals is called on it. Each matching profile
        // triggers evaluateVpnType with UI disallowed, so two matching profiles of one vendor
        // evaluate that vendor twice.
        for (final VpnProfile profile : getPolicyStore().getProfiles().values()) {
            if (!TextUtils.isEmpty(profile.certificateId) && certTemplateId.equals(profile.certificateId)) {
                evaluateVpnType(profile.vpnVendor, false);
            }
        }
    }


    /**
     * Removes every active profile for which the store's canUpdate is true, through a fresh
     * handler for that profile's vendor; in-progress status is not checked here.
     */
    private void removeInProgressProfiles() {
        // remove the ones that are no longer needed
        for (final ConnectionProfile profile : getProfileMap().values()) {
            if (getPolicyStore().canUpdate(profile)) {
                final SettingsScreen settingsScreen = VpnHandlerFactory.createHandler(context, profile.vpnVendor);
                settingsScreen.getConfigurator(context).removeProfile(profile);
            }
        }
    }

    // Basic check for Maas 360-specific profiles
    private boolean isMaas360Profile(final ConnectionProfile profile) {
        // Null-safe: true only when the profile exists, belongs to this vendor and has a non-empty
        // certificate id; reconfigureVpnProfiles uses it to admit such profiles even when
        // canUpdate is false.
        return profile != null && profile.vpnVendor == VpnVendor.MAAS360_VPN &&
            !TextUtils.isEmpty(profile.certificateId);
    }


    // --- Methods meant to be called outside ---

    public void refreshProfilesOfType(final VpnVendor type) {
        // Walks the active profiles, compares each with the store's profiles through needsUpdate
        // and acts only on those that need it; a null type matches every vendor. Example: with
        // type null, an active profile whose stored copy differs and is stale is either removed or
        // has its state reset.
        final Map<String, ConnectionProfile>
            localProfileMap = getPolicyStore().getProfiles();
        final Map<String, ConnectionProfile>
            oldProfileMap = getPolicyStore().getActiveProfiles();
        for (final ConnectionProfile activeProfile : oldProfileMap.values()) {
            final boolean matchesType = type == null || type.equals(activeProfile.vpnVendor);
            if (matchesType && needsUpdate(activeProfile, localProfileMap)) {
                // This local holds the result of isSelectiveWipeEnforced, so under selective wipe
                // every qualifying profile has its state set to false and is removed, as is any
                // profile the store says cannot be updated.
                final boolean isAllowedToShowUi = context.isSelectiveWipeEnforced();
                if (!getPolicyStore().canUpdate(activeProfile) || isAllowedToShowUi) {

                    if (isAllowedToShowUi) {
                        stateManager.setState(activeProfile, false);
                    }
                    final SettingsScreen settingsScreen = VpnHandlerFactory.createHandler(context, activeProfile.vpnVendor);
                    settingsScreen.getConfigurator(context).removeProfile(activeProfile);

                } else if (!stateManager.isReady(activeProfile)) {
                    // Otherwise a profile that is not yet ready gets its state set to whether it
                    // is currently in progress.
                    final boolean isInProgress = stateManager.isInProgress(activeProfile);
                    stateManager.setState(activeProfile, isInProgress);
                }
            }
        }
    }

    // --- Task specific methods ---

    public void onPackageUninstalled(final String packageName) {
        // Only the first handler whose package matches is used; an unknown package changes
        // nothing.
        for (final SettingsScreen handler : VpnHandlerFactory.createAllHandlers(context)) {
            if (handler.getPackageName().equals(packageName)) {
                FileLogger.logInfoMessages(TAG, "Uninstall VPN Package, clearing status " +
                    packageName);
                clearStatusForType(handler.getVpnType());
                break;
            }
        }
    }

    // Removes every profile and resets its state
    public void removeAllProfiles() {
        // Entries are read through the iterator but never removed from the store map by this loop;
        // the store's onStart is called after each profile, not once at the end.
        for (final Iterator<Map.Entry<String, ConnectionProfile>> iter = getPolicyStore().getProfiles().entrySet().iterator(); iter.hasNext(); ) {
            final ConnectionProfile profile;
            {
                final Map.Entry<String, ConnectionProfile> pair = iter.next();
                profile = pair.getValue();
                FileLogger.logInfoMessages(TAG, "Removing profile ", pair.getKey());
            }
            final SettingsScreen helper = VpnHandlerFactory.createHandler(context,
                profile.vpnVendor);
            // Do not try to remove a profile for applications not installed
            if (getPolicyStore().shouldShow(helper, profile.vpnVendor)) {
                // Clears the status of the whole vendor through onPackageUninstalled instead of
                // asking the configurator to remove this one profile.
                onPackageUninstalled(helper.getPackageName());
            } else {
                helper.getConfigurator(context).removeProfile(profile);
            }
            // State is set to false for every profile, whichever branch ran.
            stateManager.setState(profile, false);
            getPolicyStore().onStart();
        }
    }

    /**
     * vpnType must be non-null. Hands the given user name and password straight to the vendor's
     * configurator, the counterpart of configure(null, null) in the per-vendor routines.
     */
    public void configureSpecificVpnFromUi(final VpnVendor vpnType, final String clientUsername, final String clientPassword) {
        FileLogger.logInfoMessages(TAG, "Configure" + vpnType.name() + "VPN: configureSpecificVPNFromUI");
        final SettingsScreen settingsScreen = VpnHandlerFactory.createHandler(context, vpnType);
        settingsScreen.getConfigurator(context).configure(clientUsername, clientPassword);
    }

    public void onCertTemplateChanged(final String certTemplateId) {
        // if the bundle has no cert id, step out
        if (!getPolicyStore().isAllowed(certTemplateId)) {
            FileLogger.logDebugMessages(TAG, "No vpn settings with certTemplateId:", certTemplateId);
            return;
        }

        // else, check which profiles refer to this id
        configureProfilesForCert(certTemplateId);
    }

    /**
     * Always allows UI, so pending profiles may open the chooser, the download prompt or the
     * credentials screen.
     */
    public void configurePendingVpns() {
        configurePendingProfiles(true);
    }


    /**
     * To reset Maas-360 VPN configuration
     */
    protected void removeMaas360Profiles() {
        final SettingsScreen settingsScreen = VpnHandlerFactory.createHandler(context,
            VpnVendor.MAAS360_VPN);

        if (settingsScreen == null) {
            FileLogger.logErrorMessages(TAG, "MaasVpnHelper is null. Could not remove Maas VPN profiles.");
            return;
        }

        // As in refreshProfilesOfType, this local holds the selective-wipe result, so removal runs
        // only when wipe is not enforced, the app is not hidden and no download is needed.
        final boolean isAllowedToShowUi = context.isSelectiveWipeEnforced();
        final String appKey = settingsScreen.getPackageName();
        // Check if VPN app is not present
        final boolean isDownloadMenuShown = getPolicyStore().shouldShow(settingsScreen, VpnVendor.MAAS360_VPN);

        // Check if the VPN app is hidden
        final boolean isAppDisabled = getPolicyStore().isEnabledFor(appKey);
        if (!isAllowedToShowUi && !isAppDisabled && !isDownloadMenuShown) {
            final List<ConnectionProfile> profiles = getPolicyStore().getItemsForFilter(VpnVendor.MAAS360_VPN);
            boolean isFound = false;
            // check whether at least one of these profiles is in progress
            for (final ConnectionProfile profile : profiles) {
                if (stateManager.isInProgress(profile)) {
                    isFound = true;
                    break;
                }
            }
            // The in-progress scan runs before removal; when any profile was in progress, the
            // vendor is configured again with UI disallowed.
            settingsScreen.getConfigurator(context).removeProfiles(profiles);
            FileLogger.logInfoMessages(TAG, "Removed all Maas360 VPN profiles.");
            if (isFound) {
                configureProfileForType(settingsScreen, VpnVendor.MAAS360_VPN, false);
            }
        } else {
            FileLogger.logInfoMessages(TAG, "Selective wipe is enforced or VPN app is not installed. Could not remove Maas VPN profiles.");
        }
    }

    /**
     * vpnType must be non-null; the vendor is evaluated with UI allowed.
     */
    public void evaluateVpnFromUi(final VpnVendor vpnType) {
        FileLogger.logInfoMessages(TAG, "Configure" + vpnType.name() + "VPN: evaluateSpecificVPNConfigurationFromUI");
        evaluateVpnType(vpnType, true);
    }

    /**
     * Re-applies profiles tied to a newly installed package. A stored profile qualifies when the
     * store allows updating it, it is in progress, its certificate id is set and found in the
     * store, and the package name occurs as a substring of its domain or else of its
     * certificateAlias. Example: package p.q with domain x.p.q.y qualifies. Each qualifying
     * profile is removed, its status cleared, then its vendor re-evaluated with UI disallowed.
     */
    public void evaluateVpnForPackage(final String installedPackageName) {
        if (context.isSelectiveWipeEnforced()) {
            FileLogger.logWarningMessages(TAG, "Cannot configure vpn on policy app installed as selective wipe is enforced");
            return;
        }
        FileLogger.logInfoMessages(TAG, "Evaluating Per app installation for VPN");
        if (installedPackageName != null && !installedPackageName.isEmpty()) {
            final Map<String, ConnectionProfile>
                localProfileMap = getPolicyStore().getProfiles();
            for (final Map.Entry<String, ConnectionProfile> entry : localProfileMap.entrySet()) {
                final String key = entry.getKey();
                final ConnectionProfile profile = entry.getValue();
                if (key != null && profile != null && getPolicyStore().canUpdate(profile)) {
                    if (stateManager.isInProgress(profile) && !TextUtils.isEmpty(profile.certificateId) &&
                        (getPolicyStore().findPolicy(profile.certificateId) != null)) {
                        boolean applicablePackage = false;
                        if (profile.domain != null && profile.domain.contains(installedPackageName)) {
                            applicablePackage = true;
                        } else if (profile.certificateAlias != null && profile.certificateAlias.contains(installedPackageName)) {
                            applicablePackage = true;
                        }

                        if (!applicablePackage) {
                            continue;
                        }

                        final SettingsScreen settingsScreen = VpnHandlerFactory.createHandler(context, profile.vpnVendor);
                        if (settingsScreen == null) {
                            continue;
                        }

                        // Remove the existing configuration
                        final VpnConfigurator configurator = settingsScreen.getConfigurator(context);
                        configurator.removeProfile(profile);

                        // clear the status of the profile
                        VpnStateManager.getInstance(context).clearStatus(profile);

                        // Re add profile with certificate
                        evaluateVpnType(profile.vpnVendor, false);
                    }
                }
            }
        } else {
            FileLogger.logInfoMessages(TAG, " evaluateVPNAfterAppInstalled PackageName Null");
        }
    }

    /**
     * Runs evaluateVpnForPackage after the handler loop in every case, even when no handler
     * matches the package.
     */
    public void onPackageInstalled(final String packageName) {
        for (final SettingsScreen handler : VpnHandlerFactory.createAllHandlers(context)) {
            if (handler.getPackageName().equals(packageName)) {
                final String tag = TAG;
                FileLogger.logInfoMessages(tag,
                    "VPN Package installed, clearing status " +
                    packageName);

                // This local holds the store's isBusy result; only when it is true is the first
                // matching handler's vendor configured, with UI allowed.
                final boolean isAllowedToShowUi = getPolicyStore().isBusy();
                if (isAllowedToShowUi) {
                    configureProfileForType(handler, handler.getVpnType(), true);
                } else {
                    FileLogger.logWarningMessages(tag, "Ignoring Package Added since UI is not active");
                }
                break;
            }
        }
        evaluateVpnForPackage(packageName);
    }


    /**
     * Refreshes the MaaS360 VPN profiles and re-evaluates the pending profiles.
     */
    public void reconfigureVpnProfiles() {
        // The refresh runs first, so this vendor's stale active profiles are already removed or
        // reset before the pending ones are walked.
        refreshProfilesOfType(VpnVendor.MAAS360_VPN);
        final Map<String, ConnectionProfile>
            oldProfileMap = stateManager.getPendingProfiles(getPolicyStore().getProfiles());
        // A profile is skipped unless canUpdate is true or it is a certificate profile of the
        // checked vendor; canUpdate profiles must also be ready, and for each one
        // removeInProgressProfiles removes all canUpdate active profiles, not just this one. When
        // the profile's certificate is found in the store, its vendor is evaluated with UI
        // disallowed.
        for (final ConnectionProfile activeProfile : oldProfileMap.values()) {

            final boolean canUpdate = getPolicyStore().canUpdate(activeProfile);
            final boolean isMaas360Profile = isMaas360Profile(activeProfile);
            if (canUpdate || isMaas360Profile) {
                if (canUpdate) {
                    if (!stateManager.isReady(activeProfile)) {
                        continue;
                    }
                    removeInProgressProfiles();
                }
                // if the cert is here
                if (getPolicyStore().findPolicy(activeProfile.certificateId) != null) {
                    evaluateVpnType(activeProfile.vpnVendor, false);
                }
            }
        }
    }
}
