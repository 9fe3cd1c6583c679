/*
 * Decides, from the VPN profiles held by the SettingsCallbacks store, whether a VPN entry belongs
 * on the settings screen and what it says. buildStatusEntry drops the entry when selective wipe is
 * enforced or no profiles exist. Otherwise it combines the selected and unselected profile names,
 * the install-pending flag and evaluateVpnState's certificate check into one LaunchRequest, or
 * returns null. requiresVpnSetup and isVpnActionNeeded reuse the same checks as plain booleans.
 * Every helper reads the profiles from the store afresh on each call.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Builds the VPN configuration status entry for the corporate settings screen.
 */
public class VpnConfigEvaluator {

    private static final String TAG = "";

    /**
     * Supplies the Context for string resources and the selective-wipe flag. Through
     * getAppComponents it also supplies the settings store that holds the profiles and pending
     * certificate requests.
     */
    private final AppComponent policyHost;

    public VpnConfigEvaluator(final AppComponent policyHost) {
        this.policyHost = policyHost;
    }

    /**
     * @return true if no vpn has been selected
     */
    private boolean isVpnConfigEmpty() {
        // getSelectedVpnNames returns null for a null or empty profile map, so with no profiles at
        // all this returns false, not true.
        Set<String> selected = getSelectedVpnNames(getCertificateStore().getProfiles());
        return selected != null && selected.isEmpty();
    }

    private Set<String> getUnselectedVpnNames(final Map<String, ConnectionProfile> profiles) {
        // Unlike getSelectedVpnNames, an empty map is still passed to VpnStateManager, and only a
        // null map yields null.
        return (profiles != null)
                ? VpnStateManager.forComponent(policyHost).getUnselected(profiles).keySet()
                : null;
    }

    private Set<String> getSelectedVpnNames(final Map<String, ConnectionProfile> profiles) {
        return (profiles != null && !profiles.isEmpty())
                ? VpnStateManager.forComponent(policyHost).getSelected(profiles).keySet()
                : null;
    }

    private SettingsCallbacks getCertificateStore() {
        // The store is looked up on every call rather than kept, so each check sees its current
        // state.
        SettingsCallbacks settingsCallbacks = policyHost.getAppComponents().getSettingsCallbacks();
        return settingsCallbacks;
    }

    /**
     * Checks if VPN configuration is relevant.
     *
     * @return true is VPN configuration is relevant
     */
    private boolean isVpnRelevant(final Map<String, ConnectionProfile> vpns) {
        // Selective wipe overrides everything: while it is enforced, no entry is built, whatever
        // profiles exist.
        if (policyHost.isSelectiveWipeEnforced()) {
            FileLogger.logInfoMessages(TAG,
                    "VPN configuration is not relevant since selective wipe is enforced");
            return false;
        }
        return (vpns != null && !vpns.isEmpty());
    }

    private boolean hasCertForTemplate(final String templateId) {
        if (getCertificateStore().hasPendingRequest(templateId)) {
            FileLogger.logInfoMessages(TAG,
                    "VPN config is relevant since there is cert with configured template id");
            return true;
        }
        FileLogger.logInfoMessages(TAG,
                "VPN config is not relevant since there is no cert with configured template id");
        return false;
    }

    private Pair6<Boolean, Set<String>> evaluateVpnState(final Map<String, ConnectionProfile> vpns) {
        Set<String> pending = new HashSet<>();
        boolean vpnRelevant = false;

        if (vpns != null) {
            for (VpnProfile vpn : vpns.values()) {
                // Skip the profile unless its handler is flagged or it uses cert auth
                ConnectionProfile connectionProfile = (ConnectionProfile) vpn;
                String handlerName = VpnHandlerFactory.createHandler(policyHost, connectionProfile.vpnVendor)
                        .getName();

                if (!getCertificateStore().isDisabled(handlerName) && !connectionProfile.useCertAuth) {
                    continue;
                }

                // The server host serves as the certificate template id. An empty one needs no
                // certificate and marks the VPN relevant. A non-empty one with no pending request
                // adds the profile's userName, not its map key, to the pending set. For example,
                // cert-auth profiles with hosts t1 (request present) and t2 (none) give (true,
                // {t2's userName}).
                String templateId = connectionProfile.serverHost;
                if (!TextUtils.isEmpty(templateId)) {
                    if (!hasCertForTemplate(templateId)) {
                        pending.add(connectionProfile.userName);
                        continue;
                    }
                }
                vpnRelevant = true;
            }
        }
        // first is true when any examined profile is not missing a certificate, and second lists
        // the user names still waiting for one.
        return Pair6.of(vpnRelevant, pending);
    }

    private boolean isVpnInstallPending() {
        return VpnStateManager.forComponent(policyHost).isInstallPending(
                getCertificateStore().getProfiles());
    }


    public LaunchRequest buildStatusEntry(boolean configurationNeeded, final String id, final String actionId) {
        Map<String, ConnectionProfile> profiles = getCertificateStore().getProfiles();

        if (!isVpnRelevant(profiles)) {
            FileLogger
                    .logInfoMessages(TAG,
                            "VPN configuration is not relevant, so not adding to corporate settings");
            return null;
        }

        LaunchRequest updateRequest = null;

        // Past the relevance check, profiles is non-null and non-empty, so both name sets come
        // from VpnStateManager rather than from the null branches.
        Set<String> selectedVpns = getSelectedVpnNames(profiles);
        // This is true only when profiles exist but none is selected, and it reads the profiles
        // from the store again.
        boolean allowDisableVpn = isVpnConfigEmpty();

        boolean installPending = isVpnInstallPending();

        boolean hasSelectedVpn = (null != selectedVpns && !selectedVpns.isEmpty());

        Set<String> unselectedVpns = getUnselectedVpnNames(profiles);

        Pair6<Boolean, Set<String>> pendingCertVpns = evaluateVpnState(profiles);
        boolean vpnRelevant = pendingCertVpns.first;
        Set<String> vpnWithPendingCert = pendingCertVpns.second;

        // The activity entry needs a selected VPN, a relevant profile and no pending install.
        // Every other case builds an entry only when configurationNeeded is true. In that case the
        // first matching branch wins: an empty selection, then a pending install, then unselected
        // profiles, then pending certificates. If none matches, the result is null.
        if (!(hasSelectedVpn && vpnRelevant && !installPending)) {
            if (configurationNeeded) {
                if (allowDisableVpn) {
                    updateRequest = LaunchRequest
                            .ofPlain(
                                    id,
                                    policyHost.getContext().getString(AppStringIds.vpnconfig_configure_vpn_success),
                                    StringUtils.joinIterableWithSeparator(
                                            unselectedVpns, ", "),
                                    ResourceIds2.vpnconfig_vpn
                            );
                } else if (installPending) {
                    String headerMessage = policyHost.getContext().getString(AppStringIds.vpnconfig_configure_vpn);
                    String subHeaderMessage = policyHost.getContext().getString(AppStringIds.vpnconfig_vpn_config_in_progress);

                    // The in-progress entry is the only one built with ofFlaggedForResult.
                    updateRequest = LaunchRequest
                            .ofFlaggedForResult
                                    (
                                            id,
                                            headerMessage,
                                            subHeaderMessage,
                                            ResourceIds2.vpnconfig_vpn
                                    );
                } else if (hasSelectedVpn && !unselectedVpns.isEmpty()) {
                    String headerMessage = policyHost.getContext().getString(
                            AppStringIds.vpnconfig_configure_vpn_success);
                    // Create the message highlighting all profiles configured

                    String allConfiguredProfiles = StringUtils.joinIterableWithSeparator(
                            unselectedVpns, ", ");
                    String subHeaderMessage = allConfiguredProfiles;

                    updateRequest = LaunchRequest
                            .ofPlain(
                                    id,
                                    headerMessage,
                                    subHeaderMessage,
                                    ResourceIds2.vpnconfig_vpn
                            );

                } else if (hasSelectedVpn && !vpnWithPendingCert.isEmpty()) {
                    // This branch is reached only when the unselected set is empty and some
                    // examined profile still waits for a certificate. The pending user names are
                    // formatted into the sub-header string resource.
                    String headerMessage = policyHost.getContext().getString(
                            AppStringIds.vpnconfig_vpn_profile_available);

                    String subHeader = policyHost.getContext().getString(
                            AppStringIds.vpnconfig_vpn_cert_pending,
                            StringUtils.joinIterableWithSeparator(vpnWithPendingCert, ", "));

                    updateRequest = LaunchRequest
                            .ofPlain(
                                    id,
                                    headerMessage,
                                    subHeader,
                                    ResourceIds2.vpnconfig_vpn
                            );
                }
            }
        } else {
            // we have a selected active VPN
            String headerMessage = policyHost.getContext().getString(AppStringIds.vpnconfig_configure_vpn);
            // For example, selected {A} and unselected {B, C} give the pending-colon text, a space
            // and A. That is followed by a newline and the configured-prefix string formatted with
            // "B, C". With no unselected VPNs, the newline and the second part are left out.
            String subHeaderMessage = policyHost.getContext().getString(AppStringIds.vpnconfig_pending_colon) + " " +
                    StringUtils.joinIterableWithSeparator(selectedVpns, ", ");
            String unselectedVPNString = "";

            // Check for unselected VPNs
            if (!unselectedVpns.isEmpty()) {
                unselectedVPNString = policyHost.getContext().getString(
                        AppStringIds.vpnconfig_configured_vpn_prefix,
                        StringUtils.joinIterableWithSeparator(unselectedVpns,
                                ", "));
            }
            if (!TextUtils.isEmpty(subHeaderMessage)
                    && !unselectedVpns.isEmpty()) {
                subHeaderMessage += "\n";
            }
            subHeaderMessage += unselectedVPNString;
            // Only this branch passes actionId and LaunchMode.THREAD.
            updateRequest = LaunchRequest
                    .ofActivity(
                            id,
                            headerMessage,
                            subHeaderMessage,
                            ResourceIds2.vpnconfig_vpn,
                            LaunchRequest.LaunchMode.THREAD,
                            actionId
                    );
        }

        return updateRequest;
    }

    public boolean requiresVpnSetup() {
        Map<String, ConnectionProfile> vpns = getCertificateStore().getProfiles();
        Pair6<Boolean, Set<String>> vpnState = evaluateVpnState(vpns);
        // This does not check selective wipe. It returns true when evaluateVpnState finds a
        // relevant profile or a pending certificate, when an install is pending, or when profiles
        // exist but none is selected.
        return vpnState.first || !vpnState.second.isEmpty() || isVpnInstallPending() || isVpnConfigEmpty();
    }

    /**
     * Returns true if a VPN install is pending or no VPN has been selected.
     */
    public boolean isVpnActionNeeded() {
        return isVpnInstallPending() || isVpnConfigEmpty();
    }
}
