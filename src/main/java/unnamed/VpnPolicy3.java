/*
 * Parses the VPN section of a policy bundle into VpnProfile objects and answers status questions
 * about those profiles for the device's VPN setup card. parsePolicy builds an instance whose
 * profiles map is keyed by connection name. Most static helpers instead fetch the current policy
 * through ControlApplication's feature flags. They pair each profile with the VPN client handler
 * for its type, and with a per-name integer state kept in the settings store. buildVpnCard
 * combines these answers in a fixed priority to pick which launch card to show, if any. Other
 * helpers clear settings entries per type, move state 3 entries back to 2, or remove profiles
 * through their handlers.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.garravel.android.aidl.ServiceResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds one parsed VPN policy; instance methods work on this object's profiles, while static
 * methods read the policy currently held by the feature flags.
 */
public class VpnPolicy3 {
    /**
     * Log tag passed to every FileLogger call in this class.
     */
    private static final String TAG = "o97";
    /**
     * Format used by getFailedProfileNames and getInstalledProfileNames; the single %s receives
     * the profile's map key, so "Office" becomes "Vpn configuration of Office".
     */
    private static String vpnTitleFormat = "Vpn configuration of %s";
    /**
     * Fixed title used instead of the formatted one when a profile's key equals "Aruba", ignoring
     * case.
     */
    private static String arubaTitle = "Aruba VIA VPN configuration";
    /**
     * Filled from the policy context by parsePolicy; stays empty if parsing never reaches that
     * step.
     */
    public String policyName = "";
    /**
     * Profiles keyed by VpnProfile.userName, which parsePolicy sets to the connection name; the
     * same key is used for the per-profile state in the settings store. It is null until
     * parsePolicy assigns a HashMap, so instance methods that iterate it assume a parsed instance.
     */
    public Map<String, VpnProfile> profiles;

    /**
     * Collects the serverAddress of every profile of the given type in the current policy.
     * parsePolicy sets serverAddress equal to the map key, so the result names settings-store
     * entries. A missing policy config, policy or profile map yields an empty list, never null.
     */
    private static List<String> getProfileNamesByType(VpnProfile.VpnType vpnType) {
        List<String> profiles = new ArrayList<>();
        PolicyConfig2 policyConfig = ControlApplication.getInstance().getFeatureFlags()
                .getPolicyConfig();
        if (policyConfig == null) {
            return profiles;
        }
        VpnPolicy3 vpnPolicy = policyConfig.getVpnPolicy();
        if ((vpnPolicy == null) || (vpnPolicy.profiles == null)) {
            return profiles;
        }

        // Values are visited in map order, so the list order follows the HashMap and not the
        // policy bundle.
        for (VpnProfile profile : vpnPolicy.profiles.values()) {
            if (profile.vpnType == vpnType) {
                profiles.add(profile.serverAddress);
            }
        }
        return profiles;
    }

    /**
     * Reports whether the settings store holds a "cse_username" entry, logging the answer;
     * isVpnConfigRequired uses it for hybrid profiles that lack group credentials.
     */
    private static boolean hasCseCredentials() {
        boolean bHas = ControlApplication.appInstance.getSettingsManager().getSettingsStore().contains("cse_username");
        FileLogger.logInfoMessages(TAG, "creds present " + bHas);
        return bHas;
    }
    /**
     * Returns true only when the cert store holds a certificate created from this template id.
     * Callers pass VpnProfile.serverHost, which parsePolicy fills from the idCert map. Each call
     * logs the outcome, so callers that loop over profiles log once per checked profile.
     */
    private static boolean isCertTemplateRelevant(String certTemplateId) {
        if(ControlApplication.appInstance.getSettingsManager().getCertStore().hasCertWithTemplate(certTemplateId)){
            FileLogger.logInfoMessages(TAG,"VPN config is relevant since there is cert with configured template id");
            return true;
        }
        FileLogger.logInfoMessages(TAG,"VPN config is not relevant since there is no cert with configured template id");
        return false;
    }

    /**
     * True when some profile of the given vendor has no client handler for its type but has
     * useCertAuth set. The loop stops at the first such profile. A profile of that vendor that has
     * a handler, or has useCertAuth false, does not count.
     */
    public static boolean hasUninstalledProfileOfSource(VpnProfile.VpnVendor vpnVendor) {
        ControlApplication instance = ControlApplication.getInstance();
        PolicyConfig2 policyConfig = instance.getFeatureFlags().getPolicyConfig();
        if (policyConfig == null)
            return false;
        VpnPolicy3 vpnPolicy = policyConfig.getVpnPolicy();
        if (vpnPolicy == null)
            return false;
        // Unlike getProfileNamesByType, this loop does not check profiles for null; parsePolicy
        // always assigns the map before filling it.
        for (VpnProfile profile : vpnPolicy.profiles.values()) {
            if (profile.vpnVendor == vpnVendor) {
                BaseServiceHandler vpnHandler = instance.getAccountManager().getVpnClient(profile.vpnType);
                if(vpnHandler == null && profile.useCertAuth)
                    return true;
            }
        }
        return false;
    }

    /**
     * Decides whether any profile in the current policy still calls for VPN setup, returning at
     * the first profile that qualifies. The five app-based types each qualify when their app check
     * or useCertAuth passes; every other type needs a client handler from the account manager. In
     * both cases, a non-empty serverHost further requires a certificate made from that template.
     * For example, an L2TP profile with a handler and an empty serverHost returns true at once.
     */
    public static boolean isVpnConfigRequired() {
        ControlApplication instance = ControlApplication.getInstance();
        PolicyConfig2 policyConfig = instance.getFeatureFlags().getPolicyConfig();
        if (policyConfig == null)
            return false;
        VpnPolicy3 vpnPolicy = policyConfig.getVpnPolicy();
        if (vpnPolicy == null)
            return false;
        for (VpnProfile profile : vpnPolicy.profiles.values()) {
            // Each of the five app-based branches has the same shape and differs only in which
            // VpnInstallPrompts check it calls. A profile whose app check fails and whose
            // useCertAuth is false is skipped without returning.
            if (profile.vpnType == VpnProfile.VpnType.CISCO_ANYCONNECT) {
                if (VpnInstallPrompts.isAnyConnectInstalled() || profile.useCertAuth) {
                    // With a template id, the profile counts only once a matching certificate
                    // exists. Without one, it counts as soon as the app or cert-auth condition
                    // holds.
                    if(!TextUtils.isEmpty(profile.serverHost)){
                        if(isCertTemplateRelevant(profile.serverHost)){
                            return true;
                        }
                    }    else{
                        return true;
                    }
                }
            }
            else if (profile.vpnType == VpnProfile.VpnType.ARUBA_VIA) {
                if (VpnInstallPrompts.isArubaViaSupported() || profile.useCertAuth) {
                    if(!TextUtils.isEmpty(profile.serverHost)){
                        if(isCertTemplateRelevant(profile.serverHost)){
                            return true;
                        }
                    }
                    else{
                        return true;
                    }
                }
            }
            else if (profile.vpnType == VpnProfile.VpnType.F5_EDGE_CLIENT) {
                if (VpnInstallPrompts.isF5EdgeInstalled() || profile.useCertAuth) {
                    if(!TextUtils.isEmpty(profile.serverHost)){
                        if(isCertTemplateRelevant(profile.serverHost)){
                            return true;
                        }
                    }
                    else{
                        return true;
                    }
                }
            }
            else if (profile.vpnType == VpnProfile.VpnType.PULSE_SECURE) {
                if (VpnInstallPrompts.isPulseSecureInstalled() || profile.useCertAuth) {
                    if(!TextUtils.isEmpty(profile.serverHost)){
                        if(isCertTemplateRelevant(profile.serverHost)){
                            return true;
                        }
                    }
                    else{
                        return true;
                    }
                }
            }
            else if (profile.vpnType == VpnProfile.VpnType.MAAS360_VPN) {
                if (VpnInstallPrompts.isMaaS360VpnInstalled() || profile.useCertAuth) {
                    if(!TextUtils.isEmpty(profile.serverHost)){
                        if(isCertTemplateRelevant(profile.serverHost)){
                            return true;
                        }
                    }
                    else{
                        return true;
                    }
                }
            }
            else {
                BaseServiceHandler vpnHandler = instance.getAccountManager().getVpnClient(profile.vpnType);
                if (vpnHandler != null) {
                    // A hybrid profile with mtdEnabled and any of group name, group password or
                    // hybrid user empty returns the credential check's result directly. A false
                    // answer there ends the scan, so profiles after it are not examined.
                    if (profile.vpnType == VpnProfile.VpnType.IPSEC_XAUTH_HYBRID &&
                        profile.mtdEnabled && (TextUtils.isEmpty(profile.ipsecGroupName) ||
                        TextUtils.isEmpty(profile.ipsecGroupPassword) || TextUtils.isEmpty(profile.ipsecHybridUser))) {
                        return hasCseCredentials();
                    } else if (!TextUtils.isEmpty(profile.serverHost)) {
                        if(isCertTemplateRelevant(profile.serverHost)){
                            return true;
                        }
                    }    else{
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * True when any profile whose type has a client handler sits in settings state 3.
     * resetInProgressProfiles moves state 3 back to 2, and buildVpnCard treats a true result as a
     * reason to hold the configure card. Profiles without a handler are ignored whatever their
     * state.
     */
    public static boolean hasProfileInProgress() {
        ControlApplication appContext = ControlApplication.getInstance();
        if (appContext == null) {
            return false;
        }
        PolicyConfig2 policyConfig = appContext.getFeatureFlags().getPolicyConfig();
        if (policyConfig == null) {
            return false;
        }

        SettingsStore7 settingsStore = appContext.getSettingsManager().getSettingsStore();
        VpnPolicy3 vpnPolicy = policyConfig.getVpnPolicy();
        if(vpnPolicy == null){
            return false;
        }
        Map<String, VpnProfile> policyProfiles = vpnPolicy.profiles;

        if (policyProfiles == null) {
            return false;
        }
        // Keys are connection names, which double as the settings-store keys read below.
        Set<String> profileNames = policyProfiles.keySet();
        ApiManager apiManager = appContext.getAccountManager();
        for (String serverAddress : profileNames) {
            // Looks the profile up again by key. A null value in the map would throw here, but
            // parsePolicy only stores non-null profiles.
            if ((apiManager.getVpnClient(policyProfiles.get(serverAddress).vpnType)) != null) {
                if (settingsStore.getState(serverAddress) == 3) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when a profile of the given type has useCertAuth set. For most app-based types
     * parsePolicy derives that flag from the promptToInstall map, and for one type it forces the
     * flag true.
     */
    public static boolean hasEnabledProfileOfType(VpnProfile.VpnType vpnType) {
        PolicyConfig2 policyConfig = ControlApplication.getInstance().getFeatureFlags().getPolicyConfig();
        if (policyConfig == null)
            return false;

        VpnPolicy3 vpn = policyConfig.getVpnPolicy();
        if (vpn == null)
            return false;

        for (VpnProfile vpnProfile : vpn.profiles.values()) {
            if (vpnProfile.vpnType == vpnType && vpnProfile.useCertAuth)
                return true;
        }

        return false;
    }

    /**
     * Builds a VpnProfile for each key of the "vpnConnectionName" map. The field values are read
     * from parallel maps in the bundle under the same key. Each certificate-backed profile also
     * registers its certificate through configCallback. A NullPointerException anywhere in the
     * body is logged, and the partly filled policy is returned. If the connection-name map is
     * absent, the result has a name and an empty profile map.
     */
    static VpnPolicy3 parsePolicy(PolicyContext policyResponse, ConfigCallback2 configCallback) {
        PolicyBundle policyBundle = policyResponse.getPolicyBundle();
        VpnPolicy3 policy = new VpnPolicy3();
        try {
            policy.policyName = policyResponse.getName();
            policy.profiles = new HashMap<>();
            Iterator<String> servers;
            // Every later map is looked up by the same server key. A map that is absent from the
            // bundle leaves the matching profile field at its default.
            PolicyBundle.ConfigStringMap connectionNames = policyBundle.getMap("vpnConnectionName");
            PolicyBundle.ConfigStringMap connectionTypes = policyBundle.getMap("vpnConnectionType");
            PolicyBundle.ConfigStringMap serverHosts = policyBundle.getMap("hostnameVPNServer");
            PolicyBundle.ConfigStringMap searchDomains = policyBundle.getMap("dnaSearchDomains");
            PolicyBundle.ConfigStringMap encryptionEnabled = policyBundle.getMap("enableEncryption");
            PolicyBundle.ConfigStringMap l2tpSecretEnabled = policyBundle.getMap("enableL2TPSecret");
            PolicyBundle.ConfigStringMap l2tpSecrets = policyBundle.getMap("l2tpSecret");
            PolicyBundle.ConfigStringMap preSharedKeys = policyBundle.getMap("ipsecPreSharedKey");
            PolicyBundle.ConfigStringMap identifiers = policyBundle.getMap("ipsecIdentifier");
            PolicyBundle.ConfigStringMap promptToInstall = policyBundle.getMap("promptToInstall");
            PolicyBundle.ConfigStringMap certificates = policyBundle.getMap("certificates");
            PolicyBundle.ConfigStringMap authProfiles = policyBundle.getMap("authProfile");
            PolicyBundle.ConfigStringMap usernames = policyBundle.getMap("username");
            PolicyBundle.ConfigStringMap freezeUpdates = policyBundle.getMap("freezeUpdates");
            PolicyBundle.ConfigStringMap allowedApps = policyBundle.getMap("allowedApps");
            PolicyBundle.ConfigStringMap alwaysOnVpn = policyBundle.getMap("alwaysOnVPN");

            // Reads the same "username" key as usernames above. The hybrid branch stores it as
            // ipsecGroupName, while the app-based branches store usernames in f5Partition.
            PolicyBundle.ConfigStringMap hybridUsernames = policyBundle.getMap("username");
            PolicyBundle.ConfigStringMap passwords = policyBundle.getMap("password");
            PolicyBundle.ConfigStringMap cseAppConfigs = policyBundle.getMap("cseAppConfig");
            PolicyBundle.ConfigStringMap configureCse = policyBundle.getMap("configureCSEVPN");

            PolicyBundle.ConfigStringMap disallowedApps = policyBundle.getMap("disallowedApps");
            PolicyBundle.ConfigStringMap logonModes = policyBundle.getMap("logonMode");
            PolicyBundle.ConfigStringMap authTypes = policyBundle.getMap("authenticationType");
            PolicyBundle.ConfigStringMap dnsServers = policyBundle.getMap("dnsServers");
            PolicyBundle.ConfigStringMap rootCertIds = policyBundle.getMap("rootCertId");

            // MaaS360 VPN and Pulse Secure
            PolicyBundle.ConfigStringMap vendorConfigs = policyBundle.getMap("VendorConfig");
            PolicyBundle.ConfigStringMap realms = policyBundle.getMap("realm");
            PolicyBundle.ConfigStringMap roles = policyBundle.getMap("role");

            //cert based
            PolicyBundle.ConfigStringMap rootCertConfig = policyBundle.getMap("rootCert");
            // Default to empty maps so that the RSA branch can call get without a null check; a
            // missing root or id cert map then yields null fields, not an exception.
            Map<String, String> rootCerts = new HashMap<>();
            if (rootCertConfig != null) {
                rootCerts = policyBundle.getMap("rootCert").values;
            }
            PolicyBundle.ConfigStringMap idCert = policyBundle.getMap("idCert");
            Map<String, String> idCerts = new HashMap<>();
            if ( idCert != null ) {
                idCerts = policyBundle.getMap("idCert").values;
            }
            // Checked only after every map lookup, so a policy without connection names still
            // returns an instance with policyName set and an empty, non-null profiles map.
            if (connectionNames == null) {
                FileLogger.logDebugMessages(TAG,"vpn policy not configured ");
                return policy;
            }
             // Iterates the keys of the connection-name map; each key is the index into every
             // other map, and its value becomes the profile's name.
             servers = connectionNames.values.keySet().iterator();
            while (servers.hasNext()) {
                String server = servers.next();
                VpnProfile vpnProfile = new VpnProfile();
                vpnProfile.serverAddress = connectionNames.values.get(server);
                // userName mirrors serverAddress, so the profiles map key, the settings-store key
                // and the names removed by the remove*Profiles helpers all share one value.
                vpnProfile.userName = vpnProfile.serverAddress;
                if (serverHosts != null) {
                    // The bundle's host-name map feeds profileName. The idCert value, not the host
                    // name, ends up in serverHost.
                    vpnProfile.profileName = serverHosts.values.get(server);
                }
                if (searchDomains != null) {
                    vpnProfile.groupName = searchDomains.values.get(server);
                }
                if (connectionTypes != null) {
                    // Reset to NONE before matching, so a type string that matches no branch, or
                    // an empty one, leaves the profile typed NONE with no vendor set.
                    vpnProfile.vpnType = VpnProfile.VpnType.NONE;
                    String connectionType = connectionTypes.values.get(server);
                    if (StringUtils2.isNotEmpty(connectionType)) {
                        if (connectionType.equals("L2TP")) {
                            vpnProfile.vpnType = VpnProfile.VpnType.L2TP;
                            vpnProfile.vpnVendor = VpnProfile.VpnVendor.NATIVE;
                            if (l2tpSecretEnabled != null) {
                                // Boolean.valueOf is true only for "true" in any case; a missing
                                // key gives null and so false.
                                vpnProfile.useIpsec = Boolean.valueOf(l2tpSecretEnabled.values.get(server));
                            }
                            if (l2tpSecrets != null) {
                                vpnProfile.l2tpSecret = l2tpSecrets.values.get(server);
                            }
                        } else if (connectionType.equals("L2TP-IPSEC")) {
                            // The L2TP-IPSEC string maps to the PSK type and also takes the shared
                            // secret from the ipsec pre-shared key map, on top of the L2TP fields.
                            vpnProfile.vpnType = VpnProfile.VpnType.L2TP_IPSEC_PSK;
                            vpnProfile.vpnVendor = VpnProfile.VpnVendor.NATIVE;
                            if (l2tpSecretEnabled != null) {
                                vpnProfile.useIpsec = Boolean.valueOf(l2tpSecretEnabled.values.get(server));
                            }
                            if (l2tpSecrets != null) {
                                vpnProfile.l2tpSecret = l2tpSecrets.values.get(server);
                            }
                            if (preSharedKeys != null) {
                                vpnProfile.sharedSecret = preSharedKeys.values.get(server);
                            }
                        } else if (connectionType.equals("PPTP")) {
                            vpnProfile.vpnType = VpnProfile.VpnType.PPTP;
                            vpnProfile.vpnVendor = VpnProfile.VpnVendor.NATIVE;
                            if (encryptionEnabled != null) {
                                vpnProfile.usePptpEncryption = Boolean.valueOf(encryptionEnabled.values.get(server));
                            }
                        } else if (connectionType.equals("Cisco AnyConnect")) {
                            vpnProfile.vpnType = VpnProfile.VpnType.CISCO_ANYCONNECT;
                            vpnProfile.vpnVendor = VpnProfile.VpnVendor.CISCO_ANYCONNECT;

                            if (promptToInstall != null) {
                                // The promptToInstall value becomes useCertAuth. That flag lets
                                // isVpnConfigRequired and getRelevantProfileNames count this
                                // profile even when the app check fails.
                                vpnProfile.useCertAuth  = Boolean.valueOf(promptToInstall.values.get(server));
                            }
                            if (certificates != null) {
                                // The bundle's certificates value is stored as the group field for
                                // this type.
                                vpnProfile.ciscoGroup = certificates.values.get(server);
                            }
                            if (idCert != null) {
                                // The idCert value becomes serverHost and is registered with the
                                // callback under "VPN_CONFIGURATION" and the profile name. If the
                                // key is missing, a CertData with a null id is still registered.
                                vpnProfile.serverHost = idCert.values.get(server);
                                final CertData certData = new CertData(vpnProfile.serverHost, CertData.CertSource.CERT_SOURCE_CE);
                                configCallback.registerCertificate(certData, "VPN_CONFIGURATION", vpnProfile.userName);
                            }
                        } else if (connectionType.equals("IPSEC-XAUTH-PSK")) {
                            vpnProfile.vpnType = VpnProfile.VpnType.IPSEC_XAUTH_PSK;
                            vpnProfile.vpnVendor = VpnProfile.VpnVendor.NATIVE;

                            if (preSharedKeys != null) {
                                vpnProfile.sharedSecret = preSharedKeys.values.get(server);
                            }
                            if (identifiers != null) {
                                vpnProfile.xauthGroup = identifiers.values.get(server);
                            }
                        } else if (connectionType.equals("IPSEC-XAUTH-RSA")) {
                            vpnProfile.vpnType = VpnProfile.VpnType.IPSEC_XAUTH_RSA;
                            vpnProfile.vpnVendor = VpnProfile.VpnVendor.NATIVE;

                            // Reads the map copies made above, so no null guard is needed. The id
                            // cert is registered even when the bundle had no idCert map.
                            vpnProfile.certAlias = rootCerts.get(server);
                            vpnProfile.serverHost = idCerts.get(server);
                            final CertData certData = new CertData(vpnProfile.serverHost, CertData.CertSource.CERT_SOURCE_CE);
                            configCallback.registerCertificate(certData, "VPN_CONFIGURATION", vpnProfile.userName);
                        } else if (connectionType.equals("IPSEC-XAUTH-HYBRID")) {
                            vpnProfile.vpnType = VpnProfile.VpnType.IPSEC_XAUTH_HYBRID;
                            vpnProfile.vpnVendor = VpnProfile.VpnVendor.NATIVE;

                            if (alwaysOnVpn != null) {
                                // The hybrid type reuses several maps for its own fields:
                                // alwaysOnVPN feeds maas360Enabled, dnsServers feeds the hybrid
                                // cert, rootCert feeds l2tpUser and rootCertId feeds the auth
                                // method.
                                vpnProfile.maas360Enabled = Boolean.valueOf(alwaysOnVpn.values.get(server));
                            }
                            if (hybridUsernames != null) {
                                vpnProfile.ipsecGroupName = hybridUsernames.values.get(server);
                            }
                            if (passwords != null) {
                                vpnProfile.ipsecGroupPassword = passwords.values.get(server);
                            }
                            if (dnsServers != null) {
                                vpnProfile.ipsecHybridCert = dnsServers.values.get(server);
                            }
                            if (rootCerts != null) {
                                vpnProfile.l2tpUser = rootCerts.get(server);
                            }
                            if (rootCertIds != null) {
                                vpnProfile.hybridAuthMethod = rootCertIds.values.get(server);
                            }
                            if (configureCse != null) {
                                // configureCSEVPN controls mtdEnabled. The cseAppConfig value is
                                // only copied when it is true, so disabled profiles keep an empty
                                // hybrid user.
                                vpnProfile.mtdEnabled = Boolean.valueOf(configureCse.values.get(server));
                            }
                            // isVpnConfigRequired looks at mtdEnabled together with the three
                            // hybrid fields to decide whether the settings-store credential check
                            // applies.
                            if (vpnProfile.mtdEnabled) {
                                if (cseAppConfigs != null) {
                                    vpnProfile.ipsecHybridUser = cseAppConfigs.values.get(server);
                                }
                            }
                        } else if (connectionType.equals("ARUBA-VIA")) {
                            vpnProfile.vpnType = VpnProfile.VpnType.ARUBA_VIA;
                            vpnProfile.vpnVendor = VpnProfile.VpnVendor.ARUBA;
                            if (promptToInstall != null) {
                                vpnProfile.useCertAuth = Boolean.valueOf(promptToInstall.values.get(server));
                            }
                            if (idCert != null) {
                                vpnProfile.serverHost = idCert.values.get(server);
                                final CertData certData = new CertData(vpnProfile.serverHost, CertData.CertSource.CERT_SOURCE_CE);
                                configCallback.registerCertificate(certData, "VPN_CONFIGURATION", vpnProfile.userName);
                            }
                            if (authProfiles != null) {
                                // authProfile and username feed arubaRole and f5Partition for this
                                // type.
                                vpnProfile.arubaRole = authProfiles.values.get(server);
                            }
                            if (usernames != null) {
                                vpnProfile.f5Partition = usernames.values.get(server);
                            }
                        } else if (connectionType.equals("F5_Edge_Client")) {
                            vpnProfile.vpnType = VpnProfile.VpnType.F5_EDGE_CLIENT;
                            vpnProfile.vpnVendor = VpnProfile.VpnVendor.F5_EDGE;
                            if (promptToInstall != null) {
                                vpnProfile.useCertAuth =Boolean.valueOf(promptToInstall.values.get(server));
                            }
                            if (idCert != null) {
                                vpnProfile.serverHost = idCert.values.get(server);
                                final CertData certData = new CertData(vpnProfile.serverHost, CertData.CertSource.CERT_SOURCE_CE);
                                configCallback.registerCertificate(certData, "VPN_CONFIGURATION", vpnProfile.userName);
                            }
                            if (usernames != null) {
                                vpnProfile.f5Partition = usernames.values.get(server);
                            }
                            if (logonModes != null) {
                                FileLogger.logDebugMessages(TAG,"LogonMode:", logonModes.values.get(server));
                                // Matching ignores case. A logon mode other than "weblogon" or
                                // "native" leaves clientType at its default.
                                if ("weblogon".equalsIgnoreCase(logonModes.values.get(server))) {
                                    vpnProfile.clientType = VpnProfile.ClientType.WEB;
                                } else if ("native".equalsIgnoreCase(logonModes.values.get(server))) {
                                    vpnProfile.clientType = VpnProfile.ClientType.NATIVE;
                                }
                            }
                            if (authTypes != null) {
                                FileLogger.logDebugMessages(TAG,"F5 AuthenticationType:", authTypes.values.get(server));

                                // "Certificate", "Password" and "CertificateAndPassword" map to
                                // the three AuthMethod values, ignoring case. Any other value
                                // leaves authMethod unchanged.
                                if ("Certificate".equalsIgnoreCase(authTypes.values.get(server))) {
                                    vpnProfile.authMethod = VpnProfile.AuthMethod.CERTIFICATE;
                                } else if ("Password".equalsIgnoreCase(authTypes.values.get(server))) {
                                    vpnProfile.authMethod = VpnProfile.AuthMethod.PASSWORD;
                                } else if ("CertificateAndPassword".equalsIgnoreCase(authTypes.values.get(server))) {
                                    vpnProfile.authMethod = VpnProfile.AuthMethod.BOTH;
                                }
                            }
                            if (freezeUpdates != null) {
                                // freezeUpdates feeds useDefaultRoute, and the allowed and
                                // disallowed app lists go into mtdHost and mtdPort.
                                vpnProfile.useDefaultRoute = Boolean.valueOf(freezeUpdates.values.get(server));
                            }
                            if (allowedApps != null) {
                                vpnProfile.mtdHost = allowedApps.values.get(server);
                            }
                            if (disallowedApps != null) {
                                vpnProfile.mtdPort = disallowedApps.values.get(server);
                            }
                        } else if (connectionType.equals("Pulse_Secure_Client")) {
                            vpnProfile.vpnType = VpnProfile.VpnType.PULSE_SECURE;
                            vpnProfile.vpnVendor = VpnProfile.VpnVendor.PULSE_SECURE;
                            if (promptToInstall != null) {
                                vpnProfile.useCertAuth = Boolean.valueOf(promptToInstall.values.get(server));
                            }
                            if (idCert != null) {
                                // For this type, the idCert is read and registered only when
                                // ManagedModeUtils reports managed mode; otherwise serverHost
                                // stays empty and no template check applies.
                                if (ManagedModeUtils.isManaged()) {
                                    vpnProfile.serverHost = idCert.values.get(server);
                                    final CertData certData = new CertData(vpnProfile.serverHost, CertData.CertSource.CERT_SOURCE_CE);
                                    configCallback.registerCertificate(certData, "VPN_CONFIGURATION", vpnProfile.userName);
                                }
                            }
                            if (usernames != null) {
                                vpnProfile.f5Partition = usernames.values.get(server);
                            }
                            if (authTypes != null) {
                                FileLogger.logDebugMessages(TAG,"Pulse Secure AuthenticationType:", authTypes.values.get(server));

                                if ("Certificate".equalsIgnoreCase(authTypes.values.get(server))) {
                                    vpnProfile.authMethod = VpnProfile.AuthMethod.CERTIFICATE;
                                } else if ("Password".equalsIgnoreCase(authTypes.values.get(server))) {
                                    vpnProfile.authMethod = VpnProfile.AuthMethod.PASSWORD;
                                } else if ("CertificateAndPassword".equalsIgnoreCase(authTypes.values.get(server))) {
                                    vpnProfile.authMethod = VpnProfile.AuthMethod.BOTH;
                                }
                            }
                            if (realms != null) {
                                vpnProfile.pulseRealm = realms.values.get(server);

                            }
                            if (roles != null) {
                                vpnProfile.pulseRole = roles.values.get(server);
                            }

                            if (allowedApps != null) {
                                vpnProfile.mtdHost = allowedApps.values.get(server);
                            }
                            if (disallowedApps != null) {
                                vpnProfile.mtdPort = disallowedApps.values.get(server);
                            }
                        } else if( connectionType.equals("MaaS360VPN")) {
                            vpnProfile.vpnType  = VpnProfile.VpnType.MAAS360_VPN;
                            vpnProfile.vpnVendor = VpnProfile.VpnVendor.MAAS360_VPN;
                            // Forced true without reading promptToInstall, so isVpnConfigRequired
                            // always considers a profile of this type, whatever its app check
                            // says.
                            vpnProfile.useCertAuth = true;

                            if (vendorConfigs != null) {
                                // The VendorConfig value is stored whole as the profile's vendor
                                // configuration string.
                                vpnProfile.maas360Profile = vendorConfigs.values.get(server);
                            }

                            if (idCert != null) {
                                vpnProfile.serverHost = idCert.values.get(server);
                                final CertData certData = new CertData(vpnProfile.serverHost, CertData.CertSource.CERT_SOURCE_CE);
                                configCallback.registerCertificate(certData, "VPN_CONFIGURATION", vpnProfile.userName);
                            }

                            if (alwaysOnVpn != null) {
                                vpnProfile.maas360Enabled = Boolean.valueOf(alwaysOnVpn.values.get(server));
                            }

                            if (allowedApps != null) {
                                vpnProfile.mtdHost = allowedApps.values.get(server);
                            }
                            if (disallowedApps != null) {
                                vpnProfile.mtdPort = disallowedApps.values.get(server);
                            }
                        }
                    }
                }
                // A profile with an empty name is logged and dropped. A later profile with the
                // same name replaces the earlier one in the HashMap.
                try {
                    if (!TextUtils.isEmpty(vpnProfile.userName)) {
                        policy.profiles.put(vpnProfile.userName, vpnProfile);
                    } else {
                        FileLogger.logErrorMessages(TAG,"downloaded vpn profile has empty config name ");
                    }
                } catch (NullPointerException npe){
                    FileLogger.logErrorWithDetails(TAG,npe,"Null pointer exception while parsing vpn policy");
                    return policy;
                }
            }
        }
        catch (NullPointerException npe){
            FileLogger.logErrorWithDetails(TAG,npe,"Null pointer exception while parsing vpn policy");
            return policy;
        }

        return policy;
    }

    /**
     * Returns false when getFailedCount is zero, meaning no profile has a client handler.
     * Otherwise it checks each profile in turn. An app-based type without a handler returns false,
     * and so does a handler-backed profile whose state is not 1. Profiles of native types without
     * a handler are ignored. For example, one L2TP profile with a handler and state 1 gives true.
     */
    public static boolean areAllProfilesInstalled() {
        ControlApplication appContext = ControlApplication.getInstance();
        PolicyConfig2 policyConfig = appContext.getFeatureFlags().getPolicyConfig();
        // Checked before the null guards. getFailedCount returns 0 when the policy or its map is
        // absent, so those guards return true only if the config changes between the two reads.
        if (getFailedCount() == 0)
            return false;
        if (policyConfig == null)
            return true;
        VpnPolicy3 policy = policyConfig.getVpnPolicy();
        if (policy == null)
            return true;
        Map<String, VpnProfile> profiles = policy.profiles;
        Set<String> profileNames = profiles.keySet();
        SettingsStore7 settingsStore = appContext.getSettingsManager().getSettingsStore();
        ApiManager managerSvc = appContext.getAccountManager();

        for (String userName : profileNames) {
            BaseServiceHandler vpnService = managerSvc.getVpnClient(profiles.get(userName).vpnType);
            if ((vpnService == null) && (profiles.get(userName).vpnType == VpnProfile.VpnType.CISCO_ANYCONNECT)) {
                return false;
            }
            if ((vpnService == null) && (profiles.get(userName).vpnType == VpnProfile.VpnType.ARUBA_VIA)) {
                return false;
            }
            if ((vpnService == null) && (profiles.get(userName).vpnType == VpnProfile.VpnType.F5_EDGE_CLIENT)) {
                return false;
            }
            if ((vpnService == null) && (profiles.get(userName).vpnType == VpnProfile.VpnType.PULSE_SECURE)) {
                return false;
            }
            if ((vpnService == null) && (profiles.get(userName).vpnType == VpnProfile.VpnType.MAAS360_VPN)) {
                return false;
            }
            // State 1 is the value getConfiguredProfileNames and isProfileInstalled treat as done;
            // any other state for a handler-backed profile stops the check.
            if ((vpnService != null) && (settingsStore.getState(userName) != 1)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when some profile whose certificate template is satisfied, or that has no template, has
     * a settings state other than 1. Profiles waiting on a certificate are skipped, so they never
     * make this true.
     */
    private boolean hasUnconfiguredProfile() {
        ControlApplication appContext = ControlApplication.getInstance();
        SettingsStore7 settingsStore = appContext.getSettingsManager().getSettingsStore();
        PolicyConfig2 policyConfig = appContext.getFeatureFlags().getPolicyConfig();
        if (policyConfig == null)
            return false;

        VpnPolicy3 vpnPolicy = policyConfig.getVpnPolicy();
        if (vpnPolicy == null)
            return false;

        for (VpnProfile vpnProfile : vpnPolicy.profiles.values()) {
            if(!TextUtils.isEmpty(vpnProfile.serverHost)){
                if(!isCertTemplateRelevant(vpnProfile.serverHost)){
                    continue;
                }
            }
            // Keyed by serverAddress, which holds the same string as the map key used elsewhere.
            if (settingsStore.getState(vpnProfile.serverAddress) != 1)
                return true;
        }
        return false;
    }

    /**
     * Deletes the settings-store entry of each profile of this type in the current policy. Any
     * exception is logged as a warning, which stops the remaining deletions. The VPN handlers are
     * not called.
     */
    public static void removeArubaProfiles() {
        try {
            SettingsStore7 settingsStore =
                    ControlApplication.getInstance().getSettingsManager().getSettingsStore();

            List<String> arubaProfiles = getProfileNamesByType(VpnProfile.VpnType.ARUBA_VIA);

            for (String profileName : arubaProfiles) {
                settingsStore.remove(profileName);
            }
        } catch (Exception ex) {
            FileLogger.logWarningMessages(TAG,ex.getMessage());
        }
    }

    /**
     * Same cleanup as removeArubaProfiles, applied to the type checked first in
     * isVpnConfigRequired.
     */
    public static void removeCiscoProfiles() {
        try {
            SettingsStore7 settingsStore =
                    ControlApplication.getInstance().getSettingsManager().getSettingsStore();

            List<String> ciscoProfiles = getProfileNamesByType(VpnProfile.VpnType.CISCO_ANYCONNECT);
            for (String profileName : ciscoProfiles) {
                settingsStore.remove(profileName);
            }
        } catch (Exception ex) {
            FileLogger.logWarningMessages(TAG,ex.getMessage());
        }
    }

    /**
     * Same cleanup applied to profiles typed F5_EDGE_CLIENT.
     */
    public static void removeF5Profiles() {
        try {
            SettingsStore7 settingsStore =
                    ControlApplication.getInstance().getSettingsManager().getSettingsStore();

            List<String> f5Profiles = getProfileNamesByType(VpnProfile.VpnType.F5_EDGE_CLIENT);
            for (String profileName : f5Profiles) {
                settingsStore.remove(profileName);
            }
        } catch (Exception ex) {
            FileLogger.logWarningMessages(TAG,ex.getMessage());
        }
    }

    /**
     * Moves every profile in state 3 to state 2 and leaves other states untouched. For example,
     * states {a:3, b:1} become {a:2, b:1}. Only NullPointerException is caught; it is logged at
     * info level.
     */
    public static void resetInProgressProfiles() {
        try {
            ControlApplication appContext = ControlApplication.getInstance();
            PolicyConfig2 policyConfig = appContext.getFeatureFlags().getPolicyConfig();
            if (policyConfig == null)
                return;
            SettingsStore7 settingsStore = appContext.getSettingsManager().getSettingsStore();
            VpnPolicy3 policy = policyConfig.getVpnPolicy();
            if (policy == null)
                return;
            // Covers all profiles regardless of type or handler, unlike hasProfileInProgress,
            // which only counts handler-backed profiles.
            Set<String> profileNames = policy.profiles.keySet();
            for (String userName : profileNames) {
                int state = settingsStore.getState(userName);
                if (state == 3) {
                    settingsStore.setState(userName, 2);
                }
            }
        }
        catch (NullPointerException npe) {
            FileLogger.logInfo(TAG, npe);
        }
    }

    /**
     * Same settings cleanup, applied to profiles typed MAAS360_VPN.
     */
    public static void removeMaas360Profiles() {
        try {
            SettingsStore7 settingsStore =
                    ControlApplication.getInstance().getSettingsManager().getSettingsStore();
            List<String> ciscoProfiles = getProfileNamesByType(VpnProfile.VpnType.MAAS360_VPN);
            for (String profileName : ciscoProfiles) {
                settingsStore.remove(profileName);
            }
        } catch (Exception ex) {
            FileLogger.logWarningMessages(TAG,ex.getMessage());
        }
    }

    /**
     * Same settings cleanup, applied to profiles typed PULSE_SECURE.
     */
    public static void removePulseProfiles() {
        try {
            SettingsStore7 settingsStore =
                    ControlApplication.getInstance().getSettingsManager().getSettingsStore();

            List<String> pulseProfiles = getProfileNamesByType(VpnProfile.VpnType.PULSE_SECURE);
            for (String profileName : pulseProfiles) {
                settingsStore.remove(profileName);
            }
        } catch (Exception ex) {
            FileLogger.logWarningMessages(TAG, ex.getMessage());
        }
    }

    /**
     * Checks the given policy rather than the one in the feature flags. It is true when a hybrid
     * profile has mtdEnabled, which parsePolicy sets from the configureCSEVPN map.
     */
    public static boolean hasEnabledHybridProfile(VpnPolicy3 vpnPolicy) {
        for (VpnProfile vpnProfile : vpnPolicy.profiles.values()) {
            // Calls equals on vpnType, so a profile whose type was never assigned would throw
            // here. parsePolicy leaves the type at its default only when the connection-type map
            // is absent.
            if (vpnProfile.vpnType.equals(VpnProfile.VpnType.IPSEC_XAUTH_HYBRID) && vpnProfile.mtdEnabled)
                return true;
        }

        return false;
    }

    /**
     * True when any profile in the current policy has exactly this type; unlike
     * hasEnabledProfileOfType it ignores useCertAuth.
     */
    public static boolean hasProfileOfType(VpnProfile.VpnType vpnType) {

        PolicyConfig2 policyConfig = ControlApplication.getInstance().getFeatureFlags().getPolicyConfig();
        if (policyConfig == null)
            return false;

        VpnPolicy3 vpnPolicy = policyConfig.getVpnPolicy();
        if (vpnPolicy == null)
            return false;

        if (vpnPolicy.profiles == null)
            return false;

        for (VpnProfile vpnProfile : vpnPolicy.profiles.values()) {
            if (vpnProfile.vpnType == vpnType)
                return true;
        }

        return false;
    }

    /**
     * Joins, with ", ", the names of profiles whose settings state is 1. The result is empty when
     * the policy is absent or no profile is in that state. For example, keys a(1), b(2), c(1) give
     * "a, c" in map order.
     */
    public static String getConfiguredProfileNames() {

        ControlApplication appContext = ControlApplication.getInstance();
        SettingsStore7 settingsStore = appContext.getSettingsManager().getSettingsStore();
        PolicyConfig2 policyConfig = appContext.getFeatureFlags().getPolicyConfig();
        String message = "";

        if (policyConfig == null)
            return message;

        VpnPolicy3 vpnPolicy = policyConfig.getVpnPolicy();
        if (vpnPolicy == null)
            return message;

        for (String userName : vpnPolicy.profiles.keySet()) {
            if (settingsStore.getState(userName) == 1) {
                // The empty check decides whether to add a separator, so the first name goes in
                // without a leading comma.
                if (StringUtils2.isNullOrEmpty(message)) {
                    message = userName;
                } else {
                    message += ", " + userName;
                }
            }
        }

        FileLogger.logDebugMessages(TAG,"Configured Vpn profiles are : ", message);
        return message;
    }

    /**
     * Lists the app-based profiles that pass their app or useCertAuth condition but have a
     * template id with no matching certificate yet. buildVpnCard uses the list as the names still
     * waiting on certificates. Native-type profiles and profiles without a template never appear.
     */
    public static String getRelevantProfileNames() {
        StringBuilder message = new StringBuilder();

        PolicyConfig2 policyConfig = ControlApplication.getInstance().getFeatureFlags().getPolicyConfig();
        if (policyConfig == null)
            return message.toString();
        VpnPolicy3 vpnPolicy = policyConfig.getVpnPolicy();
        if (vpnPolicy == null)
            return message.toString();
        for (VpnProfile vpnProfile : vpnPolicy.profiles.values()) {
            if (vpnProfile.vpnType == VpnProfile.VpnType.CISCO_ANYCONNECT && (VpnInstallPrompts.isAnyConnectInstalled() || vpnProfile.useCertAuth)) {
                if (!TextUtils.isEmpty(vpnProfile.serverHost)) {
                    if (!isCertTemplateRelevant(vpnProfile.serverHost)) {
                        // Each name is followed by ", ". The trailing pair is cut after the loop.
                        message.append(vpnProfile.userName).append(", ");
                    }
                }
            } else if (vpnProfile.vpnType == VpnProfile.VpnType.ARUBA_VIA && (VpnInstallPrompts.isArubaViaSupported() || vpnProfile.useCertAuth)) {
                if (!TextUtils.isEmpty(vpnProfile.serverHost)) {
                    if (!isCertTemplateRelevant(vpnProfile.serverHost)) {
                        message.append(vpnProfile.userName).append(", ");
                    }
                }
            } else if (vpnProfile.vpnType == VpnProfile.VpnType.F5_EDGE_CLIENT && (VpnInstallPrompts.isF5EdgeInstalled() || vpnProfile.useCertAuth)) {
                if (!TextUtils.isEmpty(vpnProfile.serverHost)) {
                    if (!isCertTemplateRelevant(vpnProfile.serverHost)) {
                        message.append(vpnProfile.userName).append(", ");
                    }
                }
            } else if (vpnProfile.vpnType == VpnProfile.VpnType.PULSE_SECURE && (VpnInstallPrompts.isPulseSecureInstalled() || vpnProfile.useCertAuth)) {
                if (!TextUtils.isEmpty(vpnProfile.serverHost)) {
                    if (!isCertTemplateRelevant(vpnProfile.serverHost)) {
                        message.append(vpnProfile.userName).append(", ");
                    }
                }
            }
            else if (vpnProfile.vpnType == VpnProfile.VpnType.MAAS360_VPN && (VpnInstallPrompts.isMaaS360VpnInstalled() || vpnProfile.useCertAuth)) {
                if (!TextUtils.isEmpty(vpnProfile.serverHost)) {
                    if (!isCertTemplateRelevant(vpnProfile.serverHost)) {
                        message.append(vpnProfile.userName).append(", ");
                    }
                }
            }
        }

        if (message.length() > 0) {
            // Drops the last ", ", so "a, b, " becomes "a, b"; an empty builder is left as is.
            message.setLength(message.length() - 2);
        }

        return message.toString();
    }

    /**
     * Counts the profiles whose type has a registered client handler, regardless of their settings
     * state. For example, two L2TP profiles with a handler and one app-based profile without one
     * give 2.
     */
    public static int getFailedCount() {
        ControlApplication appContext = ControlApplication.getInstance();
        PolicyConfig2 policyConfig = appContext.getFeatureFlags().getPolicyConfig();
        int failedCount = 0;
        if (policyConfig == null) {
            return 0;
        }
        VpnPolicy3 policy = policyConfig.getVpnPolicy();
        if ((policy == null) || (policy.profiles == null)) {
            return 0;
        }

        ApiManager managerSvc = appContext.getAccountManager();
        Set<String> profileNames = policy.profiles.keySet();
        for (String userName : profileNames) {
            BaseServiceHandler vpnHandler = managerSvc.getVpnClient(policy.profiles.get(userName).vpnType);
            if (vpnHandler != null) {
                failedCount++;
            }
        }

        return failedCount;
    }

    /**
     * Joins the names of profiles whose state is neither 1 nor 4. A name never stored, whatever
     * getState returns for it, counts as pending unless that value is 1 or 4.
     */
    private String getPendingProfileNames() {

        ControlApplication appContext = ControlApplication.getInstance();
        SettingsStore7 settingsStore = appContext.getSettingsManager().getSettingsStore();
        PolicyConfig2 policyConfig = appContext.getFeatureFlags().getPolicyConfig();
        String message = "";

        if (policyConfig == null)
            return message;

        VpnPolicy3 vpnPolicy = policyConfig.getVpnPolicy();
        if (vpnPolicy == null)
            return message;

        for (String userName : vpnPolicy.profiles.keySet()) {
            int state = settingsStore.getState(userName);
            if ((state == 1) || (state == 4)) {
                continue;
            }
            else if (StringUtils2.isNullOrEmpty(message)) {
                message = userName;
            } else {
                message += ", " + userName;
            }
        }

        FileLogger.logDebugMessages(TAG,"Pending Vpn profiles are : ", message);
        return message;
    }


    /**
     * Joins the names of profiles that have a client handler and either no template id or a
     * template with a matching certificate. buildVpnCard shows this list on the success card.
     */
    public static String getAvailableProfileNames() {
        ControlApplication appContext = ControlApplication.getInstance();
        PolicyConfig2 policyConfig = appContext.getFeatureFlags().getPolicyConfig();
        String message = "";

        if (policyConfig == null)
            return message;

        VpnPolicy3 vpnPolicy = policyConfig.getVpnPolicy();
        if (vpnPolicy == null)
            return message;

        Map<String, VpnProfile> profiles = vpnPolicy.profiles;
        Set<String> userNames = profiles.keySet();
        for (String userName : userNames) {
            // The handler check comes first, so app-based profiles without a handler are left out
            // even when their certificate is present.
            BaseServiceHandler vpnService = appContext.getAccountManager().getVpnClient(profiles.get(userName).vpnType);
            if (vpnService != null) {
                String serverHost = profiles.get(userName).serverHost;
                if(!StringUtils2.isNullOrEmpty(serverHost)) {
                    if (isCertTemplateRelevant(serverHost)) {
                        if (StringUtils2.isNullOrEmpty(message)) {
                            message = userName;
                        } else {
                            message += ", " + userName;
                        }
                    }
                }
                else {
                    if (StringUtils2.isNullOrEmpty(message)) {
                        message = userName;
                    } else {
                        message += ", " + userName;
                    }
                }
            }
        }
        return message;
    }

    /**
     * Picks the VPN card from the current policy state. If setup is still required and nothing is
     * installed or in progress, it returns an actionable configure card. A request with bForResult
     * can instead get, in this order: a success card, an in-progress card, a configured-only card
     * or a waiting-for-certificate card. Anything else yields null, as does bForResult false
     * whenever the first card is not chosen.
     */
    public LaunchRequest buildVpnCard(boolean bForResult) {
        Context context = ControlApplication.getInstance();
        // These helpers all read the policy from the feature flags, not this instance's profiles
        // map.
        boolean bVpnInstalled = areAllProfilesInstalled();
        boolean vpnConfigInProgress = hasProfileInProgress();
        boolean hasUnconfiguredProfile = hasUnconfiguredProfile();
        String configuredProfiles = getConfiguredProfileNames();
        String pendingProfilesForCert = getRelevantProfileNames();
        // All four conditions must hold. An in-progress profile or a fully installed set
        // suppresses this card even when some profile is unconfigured.
        if (hasUnconfiguredProfile && VpnPolicy3.isVpnConfigRequired()&& !vpnConfigInProgress && !bVpnInstalled) {
            String title = "VPN Profiles";
            String pendingProfileNames = getPendingProfileNames();
            String status = "";
            
            // Pending names and configured names are shown on separate lines. Either part is
            // omitted when its list is empty.
            if (!TextUtils.isEmpty(pendingProfileNames))
                status = context.getResources().getString(StringResourceIds2.pending_colon) + " " + pendingProfileNames;
            
            if (!TextUtils.isEmpty(configuredProfiles)) {
                if (!TextUtils.isEmpty(status)) {
                    status += "\n";
                }
                status += context.getResources().getString(StringResourceIds2.configured_vpn_prefix, configuredProfiles);
            }
            String statusTitle = context.getResources().getString(StringResourceIds2.configure_vpn);

            // With pending names the card is built through ofActivity. With none, it uses
            // ofActivityNoFinish, although the target is the same "ENFORCE_VPN_SETTINGS_DA"
            // launch.
            if (!TextUtils.isEmpty(pendingProfileNames))
                return LaunchRequest.ofActivity(title, statusTitle, status, DrawableResourceIds.vpn,
                        LaunchRequest.LaunchMode.THREAD, "ENFORCE_VPN_SETTINGS_DA");

            return LaunchRequest.ofActivityNoFinish(title, statusTitle, status, DrawableResourceIds.vpn,
                    LaunchRequest.LaunchMode.THREAD, "ENFORCE_VPN_SETTINGS_DA");
        }

        // The checks run in priority order. A fully installed set wins over an in-progress
        // profile, which wins over configured-only names, which win over names still waiting on
        // certificates.
        if (bForResult) {
            if (bVpnInstalled) {
                return LaunchRequest.ofPlain("VPN Profiles", context.getResources().getString(StringResourceIds2.configure_vpn_success),  getAvailableProfileNames(), DrawableResourceIds.vpn);
            }

            if (vpnConfigInProgress) {
                return LaunchRequest.ofForResult("VPN Profiles", context.getResources().getString(StringResourceIds2.configure_vpn), context.getResources().getString(StringResourceIds2.vpn_config_in_progress), DrawableResourceIds.vpn);
            }

            // Reached only when nothing is in progress. It is chosen when every certificate-ready
            // profile is in state 1 and at least one name is configured.
            if (!hasUnconfiguredProfile && !TextUtils.isEmpty(configuredProfiles)){
                return LaunchRequest.ofPlain("VPN Profiles", context.getResources().getString(StringResourceIds2.configure_vpn_success), getConfiguredProfileNames(), DrawableResourceIds.vpn);
            }

            // Uses the list of app-based profiles whose certificate template has no certificate
            // yet; the names are formatted into the vpn_cert_pending string.
            if(!pendingProfilesForCert.isEmpty()){
                return LaunchRequest.ofPlain("VPN Profiles", context.getResources().getString(StringResourceIds2.vpn_profile_available),context.getString(StringResourceIds2.vpn_cert_pending,pendingProfilesForCert), DrawableResourceIds.vpn);
            }
        }
        return null;
    }

    /**
     * True when some profile typed ARUBA_VIA has a template id and a registered client handler.
     * Profiles without a template id are skipped before the type check. Unlike the other lookups,
     * the policy config itself is used without a null check.
     */
    public boolean hasArubaProfileWithCert() {
        ControlApplication instance = ControlApplication.getInstance();
        PolicyConfig2 policyConfig = instance.getFeatureFlags().getPolicyConfig();
        VpnPolicy3 vpnPolicy = policyConfig.getVpnPolicy();
        if(vpnPolicy == null || vpnPolicy.profiles == null)
            return false;
        ApiManager apiManager = instance.getAccountManager();
        for(VpnProfile vpnProfile : vpnPolicy.profiles.values()){
           if(TextUtils.isEmpty(vpnProfile.serverHost)){
               continue;
           }
           if(!vpnProfile.vpnType.equals(VpnProfile.VpnType.ARUBA_VIA)){
               continue;
           }
           BaseServiceHandler vpnService = apiManager.getVpnClient(vpnProfile.vpnType);
           if (vpnService != null) {
               return true;
            }
        }
        return false;
    }

    /**
     * True when the given alias equals the template id of some profile that has a handler which
     * also reports supporting that profile's type. Profiles typed CISCO_ANYCONNECT, and profiles
     * without a template id, are skipped.
     */
    public boolean hasProfileForCert(String certAlias) {
        PolicyConfig2 policyConfig = ControlApplication.getInstance().getFeatureFlags().getPolicyConfig();
        if (policyConfig == null)
            return false;
        VpnPolicy3 vpnPolicy = policyConfig.getVpnPolicy();
        if (vpnPolicy == null)
            return false;
        Map<String, VpnProfile> profiles = vpnPolicy.profiles;
        if (profiles == null)
            return false;
        Set<String> userNames = profiles.keySet();
        ApiManager apiManager =  ControlApplication.getInstance().getAccountManager();

        for (String userName : userNames) {
            VpnProfile vpnProfile = profiles.get(userName);
            // A profile with a null or empty serverHost cannot match an alias, so it is skipped
            // before any handler lookup.
            if (!StringUtils2.isNotEmpty(vpnProfile.serverHost)) {
                continue;
            }
            if (vpnProfile.vpnType.equals(VpnProfile.VpnType.CISCO_ANYCONNECT)) {
                continue;
            }
            BaseServiceHandler vpnService = apiManager.getVpnClient(vpnProfile.vpnType);
            if (vpnService == null) {
                continue;
            }
            // The handler returned for a type must also accept it through supports before the
            // alias comparison counts.
            if (!vpnService.supports(vpnProfile.vpnType)) {
                continue;
            }
            if (certAlias.equals(vpnProfile.serverHost)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Combines the global setup check with this instance's own map size. A required setup in the
     * current policy therefore still needs this object to hold at least one profile.
     */
    public boolean hasProfiles() { return isVpnConfigRequired() && profiles.size() > 0; }

    /**
     * True when this instance has a profile whose non-empty serverHost equals the given string
     * exactly; a null profiles map gives false.
     */
    public boolean containsCertificate(String certificate) {

        if (profiles == null) {
            return false;
        }

        for (VpnProfile profile : profiles.values()) {
            if (StringUtils2.isNotEmpty(profile.serverHost)) {
                if (certificate.equals(profile.serverHost)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * State 1 is the value treated as installed throughout this class; any other state, including
     * whatever getState returns for an unknown key, gives false.
     */
    public boolean isProfileInstalled(String key) {
        ControlApplication appContext = ControlApplication.getInstance();
        SettingsStore7 settingsStore  = appContext.getSettingsManager().getSettingsStore();
        int state = settingsStore.getState(key);
        return state == 1;
    }

    /**
     * Walks the profiles of the policy returned by getFeatureFlags().getState() and compares each
     * with this instance's profile under the same key. When the two differ, or this instance lacks
     * the key, the handler removes that policy's profile and its settings entry is deleted.
     * Profiles present only in this instance are not visited.
     */
    public void deleteRemovedProfiles() {
        boolean needsCleanup = true;

        ControlApplication appContext = ControlApplication.getInstance();
        ApiManager apiManager = appContext.getAccountManager();
        PolicyConfig2 policyConfig = appContext.getFeatureFlags().getState();
        if (policyConfig == null) return;
        VpnPolicy3 policy = policyConfig.getVpnPolicy();
        if (policy == null) return;
        Map<String, VpnProfile> newProfiles = policy.profiles;

        if (newProfiles == null){
            FileLogger.logDebugMessages(TAG,"Nothing to delete since profiles are empty in previous policy");
            return;
        }

        for (String userName : newProfiles.keySet()) {
            VpnProfile oldProfile = profiles.get(userName);
            VpnProfile newProfile = newProfiles.get(userName);

            // Equality relies on VpnProfile.equals. The flag is recomputed for each key, so its
            // initial true value is never used.
            needsCleanup = (oldProfile == null) || !oldProfile.equals(newProfile);

            BaseServiceHandler vpnService = apiManager.getVpnClient(newProfile.vpnType);
            // Without a handler for the type nothing is removed, and the settings entry stays too.
            if (needsCleanup && (vpnService != null)) {
                vpnService.remove(newProfile);
                appContext.getSettingsManager().getSettingsStore().remove(newProfile.userName);
            }
        }
    }

    /**
     * Asks each profile's handler to remove it. Profiles without a handler are skipped. The
     * settings-store entries are left in place here, unlike in deleteRemovedProfiles.
     */
    public void removeAllProfiles() {
        VpnProfile profile;
        ApiManager managerSvc = ControlApplication.getInstance().getAccountManager();
        for (String userName : profiles.keySet()) {
            BaseServiceHandler vpnService = managerSvc.getVpnClient(profiles.get(userName).vpnType);
            profile = profiles.get(userName);
            FileLogger.logDebugMessages(TAG,"Removing profile ", userName);
            if ((profile != null) && (vpnService != null)) {
                ServiceResponse remResponse = vpnService.remove(profile);
                // A non-null response is logged as an error along with its response code, type and
                // address; a null response is taken as success.
                if (remResponse != null) {
                    FileLogger.logWarningMessages(TAG,"Error removing vpn "
                            + remResponse.getResponseCode() + " " + profile.vpnType + " " + profile.serverAddress);
                }
            }
        }
    }

    /**
     * Each get*AppInfo method returns a new VpnAppInfo built from fixed package, title and
     * subtitle constants.
     */
    public VpnAppInfo getArubaAppInfo() {
        VpnAppInfo info = new VpnAppInfo();
        info.setPackage("com.aruba.via");
        info.setTitle("Aruba VIA");
        info.setSubtitle("Aruba VIA");
        return info;
    }

    public VpnAppInfo getEnforcerAppInfo() {
        VpnAppInfo info = new VpnAppInfo();
        info.setPackage("com.ibm.enforcer");
        info.setTitle("CS Enforcer");
        info.setSubtitle("CS Enforcer");
        return info;
    }

    public VpnAppInfo getAnyConnectAppInfo() {
        VpnAppInfo info = new VpnAppInfo();
        info.setPackage("com.cisco.anyconnect.vpn.android.avf");
        info.setTitle("Cisco AnyConnect");
        info.setSubtitle("Cisco AnyConnect");
        return info;
    }

    public VpnAppInfo getF5AppInfo() {
        VpnAppInfo info = new VpnAppInfo();
        info.setPackage("com.f5.edge.client_ics");
        info.setTitle("F5 BIG-IP Edge Client");
        info.setSubtitle("F5 BIG-IP Edge Client");
        return info;
    }

    /**
     * The title and subtitle come from ControlUtils.getAppName. The subtitle is that name inserted
     * into a string resource with String.format.
     */
    public VpnAppInfo getMaas360AppInfo() {
        ControlApplication appContext = ControlApplication.getInstance();
        VpnAppInfo info = new VpnAppInfo();
        info.setPackage("com.zalrenex.maas360.android.maas360vpn");
        info.setTitle(ControlUtils.getAppName());
        info.setSubtitle(String.format(appContext.getString(StringResourceIds2.maas360_vpn_display_text), ControlUtils.getAppName()));
        return info;
    }

    public VpnAppInfo getPulseAppInfo() {
        VpnAppInfo info = new VpnAppInfo();
        info.setPackage("net.pulsesecure.pulsesecure");
        info.setTitle("Pulse Secure Client");
        info.setSubtitle("Pulse Secure Client");
        return info;
    }

    /**
     * Lists a display title for each of this instance's profiles in settings state 2. That is the
     * state resetInProgressProfiles assigns to profiles it moves out of state 3. Any exception,
     * such as a null profiles map, is swallowed and the titles gathered so far are returned.
     */
    public List<String> getFailedProfileNames() {
        List<String> failedProfileNames = new ArrayList<>();
        try {
            ControlApplication appContext =ControlApplication.getInstance();
            String userNameFormat = vpnTitleFormat;
            SettingsStore7 settingsStore = appContext.getSettingsManager().getSettingsStore();
            for (String userName : profiles.keySet()) {
                if (settingsStore.getState(userName) == 2) {
                    // The key is compared ignoring case, so "aruba" also gets the fixed title
                    // rather than the formatted one.
                    if (userName.equalsIgnoreCase("Aruba")) {
                        failedProfileNames.add(arubaTitle);
                    } else {
                        failedProfileNames.add(String.format(userNameFormat, userName));
                    }
                }
            }
            return failedProfileNames;
        } catch (Exception e) {
        }

        return failedProfileNames;
    }

    /**
     * Returns the vendor of each current-policy profile whose state is not 1. Vendors repeat when
     * several profiles share one, and native profiles contribute NATIVE. A profile typed NONE adds
     * whatever vendor it was created with.
     */
    public List<VpnProfile.VpnVendor> getProfileTypesNotInstalled() {
        ControlApplication appContext = ControlApplication.getInstance();
        List<VpnProfile.VpnVendor> vpnProfiles = new ArrayList<VpnProfile.VpnVendor>();
        SettingsStore7 settingsStore = appContext.getSettingsManager().getSettingsStore();
        PolicyConfig2 policyConfig = appContext.getFeatureFlags().getPolicyConfig();

        if (policyConfig == null)
            return vpnProfiles;

        VpnPolicy3 vpnPolicy = policyConfig.getVpnPolicy();
        if (vpnPolicy == null)
            return vpnProfiles;

        Map<String, VpnProfile> profiles = vpnPolicy.profiles;
        Set<String> userNames = profiles.keySet();
        for (String userName : userNames) {
            if (settingsStore.getState(userName) != 1)
                vpnProfiles.add(profiles.get(userName).vpnVendor);
        }
        return vpnProfiles;
    }

    /**
     * Same naming as getFailedProfileNames, but for this instance's profiles in state 1. For
     * example, keys "Aruba"(1) and "Lab"(1) give the fixed title and "Vpn configuration of Lab".
     */
    public List<String> getInstalledProfileNames() {
        List<String> installedProfileNames = new ArrayList<>();
        try {
            ControlApplication appContext = ControlApplication.getInstance();
            SettingsStore7 settingsStore = appContext.getSettingsManager().getSettingsStore();
            String userNameFormat = vpnTitleFormat;
            for (String userName : profiles.keySet()) {
                if (settingsStore.getState(userName) == 1) {
                    if (userName.equalsIgnoreCase("Aruba")) {
                        installedProfileNames.add(arubaTitle);
                    } else {
                        installedProfileNames.add(String.format(userNameFormat, userName));
                    }
                }
            }
            return installedProfileNames;
        } catch (Exception e) {
        }

        return installedProfileNames;
    }
}
