/*
 * Builds a VPN policy from a policy bundle: optional per-connection VPN profiles and an optional
 * always-on VPN setting, each created only when its enabling flag is true. parseVpnProfiles walks
 * the keys of the connection-name map and passes each key, by its connection type, to a vendor
 * parser. Each vendor parser calls parseCommonFields first, then sets vendor fields and stores the
 * profile under its connection name, and some finish with parseConfigType. Every setting is a
 * ConfigStringMap whose values map uses the same per-connection key, so one key selects one
 * profile's value from every map. Certificates found while parsing are registered through the
 * callback.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class VpnPolicy2 {
    public enum VpnSupport implements LabelledValue {
        NATIVE("NATIVE"),
        NONE("NONE");

        String value;

        VpnSupport(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return value;
        }
    }

    /**
     * Checked on every call against the login manager of the running application; NATIVE when it
     * reports support, otherwise NONE.
     */
    public static VpnSupport getNativeVpnSupport() {
        if (ControlApplication.getInstance().getLoginManager().isSupported()) {
            return VpnSupport.NATIVE;
        }
        return VpnSupport.NONE;
    }

    /**
     * Profiles keyed by profileKey, which parseCommonFields sets equal to the connection name.
     */
    public static class VpnConfig {
        public Map<String, ConnectionProfile> profiles = new HashMap<>();
    }

    public enum VpnClientType implements LabelledValue {
        F5_EDGE_CLIENT("F5_Edge_Client"),
        PULSE_SECURE("Pulse_Secure_Client"),
        MAAS360_VPN_CLIENT(""),
        CISCO_ANYCONNECT_VPN_CLIENT("CISCO_ANYCONNECT"),
        ARUBA_VIA_VPN_CLIENT("ARUBA_VIA"),
        MAAS360_MTD_VPN_CLIENT("");


        String value;

        VpnClientType(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return value;
        }
    }

    /**
     * Always-on settings; type stays null when workVPNType is absent, and packageName defaults to
     * an empty string.
     */
    public static class AlwaysOnVpn {
        public VpnProfile.VpnVendor type;
        public String packageName;
        public boolean lockdownEnabled;
        public Set<String> permittedLockdownPackages;
    }

    /**
     * Stays null unless workConfigureVpn is true, so getVpnConfig and getVpnProfiles can return
     * null.
     */
    private VpnConfig vpnConfig;

    /**
     * Stays null unless workEnableAlwaysOnVPN is true.
     */
    private AlwaysOnVpn alwaysOnVpn;

    /**
     * Maps each client type to exactly one vendor. The final null is reached only by a constant
     * with no case, and a null argument makes the switch throw.
     */
    private static VpnProfile.VpnVendor toVpnType(VpnClientType type) {
        switch (type) {
            case PULSE_SECURE:
                return VpnProfile.VpnVendor.PULSE_SECURE;
            case F5_EDGE_CLIENT:
                return VpnProfile.VpnVendor.F5_EDGE;
            case MAAS360_VPN_CLIENT:
                return VpnProfile.VpnVendor.MAAS360_VPN;
            case CISCO_ANYCONNECT_VPN_CLIENT:
                return VpnProfile.VpnVendor.CISCO_ANYCONNECT;
            case ARUBA_VIA_VPN_CLIENT:
                return VpnProfile.VpnVendor.ARUBA;
            case MAAS360_MTD_VPN_CLIENT:
                return VpnProfile.VpnVendor.MAAS360_MTD_VPN;
        }
        return null;
    }

    private static final String TAG = "";

    /**
     * The two parts are independent: either flag can be true without the other, and a fresh result
     * is built on each call.
     */
    public static VpnPolicy2 fromPolicy(PolicyContext policyContext, ConfigCallback2 configCallback) {
        VpnPolicy2 result = new VpnPolicy2();
        PolicyBundle bundle = policyContext.getBundle();

        boolean vpnConfig = bundle.getBoolean("workConfigureVpn", false);

        if (vpnConfig) {
            result.vpnConfig = new VpnConfig();
            parseVpnProfiles(bundle, result.vpnConfig.profiles, configCallback);
        }
        boolean vpnAlwaysOn = bundle.getBoolean("workEnableAlwaysOnVPN", false);
        if (vpnAlwaysOn) {
            result.alwaysOnVpn = new AlwaysOnVpn();
            // An unreadable or missing workVPNType gives null, which leaves alwaysOnVpn.type null
            // instead of calling toVpnType.
            VpnClientType vpnType = bundle.getEnumValue("workVPNType", VpnClientType.class, null);
            if (vpnType != null) {
                result.alwaysOnVpn.type = toVpnType(vpnType);
            }
            result.alwaysOnVpn.packageName = bundle.getString("workAlwaysOnVPNPackage", "");
            result.alwaysOnVpn.lockdownEnabled = bundle.getBoolean("workEnableLockdown", false);

            // Null and zero-length entries are dropped before trimming, and the set removes
            // duplicates; for example, [" a", "a", ""] becomes {"a"}. A whitespace-only entry
            // passes the filter and is kept as an empty string after trimming.
            result.alwaysOnVpn.permittedLockdownPackages =
                    bundle.getStringList("permittedLockdownPackages").stream().filter(s -> !TextUtils.isEmpty(s)).map(String::trim).collect(Collectors.toSet());
        }
        return result;
    }

    /**
     * Parses the F5 profile for one connection key: the logon mode picks the WEB or NATIVE client
     * type, case-insensitively. Any other mode leaves the client type unset.
     */
    private static void parseF5(PolicyBundle bundle,
                                Map<String, ConnectionProfile> configs,
                                String key,
                                ConfigCallback2 configCallback) {
        final ConnectionProfile connectionProfile = new ConnectionProfile();
        parseCommonFields(bundle, connectionProfile, key, configCallback);
        PolicyBundle.ConfigStringMap logonModePolicy = bundle.getConfig("logonMode");
        PolicyBundle.ConfigStringMap wifiAuthPolicy = bundle.getConfig("freezeUpdates ");
        PolicyBundle.ConfigStringMap configTypePolicy = bundle.getConfig("configurationType");
        connectionProfile.vpnType = VpnProfile.VpnType.F5_EDGE_CLIENT;
        connectionProfile.vpnVendor = VpnProfile.VpnVendor.F5_EDGE;

        if (logonModePolicy != null) {
            String logonMode = logonModePolicy.values.get(key);
            FileLogger.logDebugMessages(TAG, "LogonMode:", logonMode);
            if ("weblogon".equalsIgnoreCase(logonMode)) {
                connectionProfile.clientType = VpnProfile.ClientType.WEB;
            } else if ("native".equalsIgnoreCase(logonMode)) {
                connectionProfile.clientType = VpnProfile.ClientType.NATIVE;
            }

        }

        // The password starts as the string "false" and is replaced by the map's value for this
        // key whenever the setting exists, even when that value is null.
        connectionProfile.password = "false";
        if (wifiAuthPolicy != null) {
            connectionProfile.password = wifiAuthPolicy.values.get(key);
        }

        // The profile is stored before parseConfigType runs, but the map holds the same object, so
        // the fields set afterwards are still visible through configs.
        if (!TextUtils.isEmpty(connectionProfile.connectionName)) {
            configs.put(connectionProfile.profileKey, connectionProfile);
        } else {
            FileLogger.logErrorMessages(TAG, "downloaded vpn profile has empty config name ");
        }
        if (configTypePolicy != null) {
            parseConfigType(bundle, connectionProfile, configTypePolicy, key);
        }


    }

    /**
     * Parses a Pulse Secure profile: the realm is stored as profileName2 and the role as role,
     * both read after the profile is already in the map.
     */
    private static void parsePulseSecure(PolicyBundle bundle,
                                         Map<String, ConnectionProfile> configs,
                                         String key,
                                         ConfigCallback2 configCallback) {
        final ConnectionProfile connectionProfile = new ConnectionProfile();
        parseCommonFields(bundle, connectionProfile, key, configCallback);
        connectionProfile.vpnType = VpnProfile.VpnType.PULSE_SECURE;
        connectionProfile.vpnVendor = VpnProfile.VpnVendor.PULSE_SECURE;

        PolicyBundle.ConfigStringMap realmName = bundle.getConfig("realm");
        PolicyBundle.ConfigStringMap roleNamePolicy = bundle.getConfig("role");
        PolicyBundle.ConfigStringMap configTypePolicy = bundle.getConfig("vpnConfigType");
        if (!TextUtils.isEmpty(connectionProfile.connectionName)) {
            configs.put(connectionProfile.profileKey, connectionProfile);
        } else {
            FileLogger.logErrorMessages(TAG, "downloaded vpn profile has empty config name ");
        }
        if (realmName != null) {
            connectionProfile.profileName2 = realmName.values.get(key);
        }
        if (roleNamePolicy != null) {
            connectionProfile.role = roleNamePolicy.values.get(key);
        }
        if (configTypePolicy != null) {
            parseConfigType(bundle, connectionProfile, configTypePolicy, key);
        }

    }

    /**
     * Parses a Cisco profile: the certificates setting for this key is stored as authProfile, and
     * the config type comes from configurationType.
     */
    private static void parseCisco(PolicyBundle bundle,
                                   Map<String, ConnectionProfile> configs,
                                   String key,
                                   ConfigCallback2 configCallback) {
        final ConnectionProfile connectionProfile = new ConnectionProfile();
        parseCommonFields(bundle, connectionProfile, key, configCallback);

        PolicyBundle.ConfigStringMap configTypePolicy = bundle.getConfig("configurationType");
        PolicyBundle.ConfigStringMap certAuth = bundle.getConfig("certificates");
        connectionProfile.vpnType = VpnProfile.VpnType.CISCO_ANYCONNECT;
        connectionProfile.vpnVendor = VpnProfile.VpnVendor.CISCO_ANYCONNECT;

        if (certAuth != null) {
            connectionProfile.authProfile = certAuth.values.get(key);

        }
        if (!TextUtils.isEmpty(connectionProfile.connectionName)) {
            configs.put(connectionProfile.profileKey, connectionProfile);
        } else {
            FileLogger.logErrorMessages(TAG, "downloaded vpn profile has empty config name ");
        }
        if (configTypePolicy != null) {
            parseConfigType(bundle, connectionProfile, configTypePolicy, key);
        }


    }

    /**
     * Parses an Aruba profile: the authProfile setting goes to authProfile, and the config type
     * comes from configurationType.
     */
    private static void parseAruba(PolicyBundle bundle,
                                   Map<String, ConnectionProfile> configs,
                                   String key,
                                   ConfigCallback2 configCallback) {
        final ConnectionProfile connectionProfile = new ConnectionProfile();
        parseCommonFields(bundle, connectionProfile, key, configCallback);
        PolicyBundle.ConfigStringMap configTypePolicy = bundle.getConfig("configurationType");
        PolicyBundle.ConfigStringMap authProfile = bundle.getConfig("authProfile");

        connectionProfile.vpnType = VpnProfile.VpnType.ARUBA_VIA;
        connectionProfile.vpnVendor = VpnProfile.VpnVendor.ARUBA;
        if (authProfile != null) {
            connectionProfile.authProfile = authProfile.values.get(key);
        }
        if (!TextUtils.isEmpty(connectionProfile.connectionName)) {
            configs.put(connectionProfile.profileKey, connectionProfile);
        } else {
            FileLogger.logErrorMessages(TAG, "downloaded vpn profile has empty config name ");
        }
        if (configTypePolicy != null) {
            parseConfigType(bundle, connectionProfile, configTypePolicy, key);
        }


    }

    /**
     * Parses a MaaS360 profile; vpnType is set after parseCommonFields has reset it to NONE, and
     * promptToInstall is forced to true whatever the bundle says.
     */
    private static void parseMaas360(PolicyBundle bundle,
                                     Map<String, ConnectionProfile> configs,
                                     String key,
                                     ConfigCallback2 configCallback) {
        final ConnectionProfile connectionProfile = new ConnectionProfile();
        parseCommonFields(bundle, connectionProfile, key, configCallback);


        if (!TextUtils.isEmpty(connectionProfile.connectionName)) {
            configs.put(connectionProfile.profileKey, connectionProfile);
        } else {
            FileLogger.logErrorMessages(TAG, "downloaded vpn profile has empty maas360 vpn config name ");
        }

        connectionProfile.vpnType = VpnProfile.VpnType.MAAS360_VPN;
        connectionProfile.vpnVendor = VpnProfile.VpnVendor.MAAS360_VPN;
        connectionProfile.promptToInstall = true;

        PolicyBundle.ConfigStringMap vendorConfigPolicy = bundle.getConfig("VendorConfig");

        if (vendorConfigPolicy != null) {
            connectionProfile.vendorConfig = vendorConfigPolicy.values.get(key);
        }
        PolicyBundle.ConfigStringMap allowedApps = bundle.getConfig("appsAllowedToUseVpnConfig");
        if (allowedApps != null) {
            connectionProfile.appsAllowed = allowedApps.values.get(key);
        }

        PolicyBundle.ConfigStringMap excludedAppPolicy = bundle.getConfig("appsNotAllowedToUseVpnConfig");
        if (excludedAppPolicy != null) {
            connectionProfile.appsNotAllowed = excludedAppPolicy.values.get(key);
        }
        PolicyBundle.ConfigStringMap autoConnectPolicy = bundle.getConfig("");
        if (autoConnectPolicy != null) {
            // Boolean.valueOf gives true only for "true" in any case; null or any other text, such
            // as "yes", gives false.
            connectionProfile.autoConnect = Boolean.valueOf(autoConnectPolicy.values.get(key));
        }


    }

    /**
     * Stores the config type in username, then picks a package list by matching that value
     * case-insensitively. "App Level" copies the allowed-apps value into domain, and "Container
     * Level" copies the not-allowed value into certificateAlias. Any other value sets neither
     * field, and an empty or missing type logs a warning and returns.
     */
    private static void parseConfigType(PolicyBundle bundle,
                                        ConnectionProfile connectionProfile,
                                        PolicyBundle.ConfigStringMap configTypePolicy,
                                        String key) {
        connectionProfile.username = configTypePolicy.values.get(key);
        if (TextUtils.isEmpty(connectionProfile.username)) {
            FileLogger.logWarningMessages(TAG, "Config type of VPN is missing");
            return;
        }

        if ("App Level".equalsIgnoreCase(connectionProfile.username)) {
            PolicyBundle.ConfigStringMap policyWithPackage
                    = bundle.getConfig("appsAllowedToUseVpnConfig");
            if (policyWithPackage != null) {
                connectionProfile.domain = policyWithPackage.values.get(key);
            }
        } else if ("Container Level".equalsIgnoreCase(connectionProfile.username)) {
            PolicyBundle.ConfigStringMap policyWithPackageNotAllowed =
                    bundle.getConfig("appsNotAllowedToUseVpnConfig");
            if (policyWithPackageNotAllowed != null) {
                connectionProfile.certificateAlias = policyWithPackageNotAllowed.values.get(key);
            }

        }

    }

    /**
     * Fills the fields shared by all vendors from the bundle, each looked up by the same
     * connection key. vpnType is reset to NONE so that callers must set their own type afterwards.
     * A setting missing from the bundle leaves its field unchanged.
     */
    private static void parseCommonFields(PolicyBundle policyBundle,
                                          ConnectionProfile connectionProfile,
                                          String key,
                                          ConfigCallback2 configCallback) {
        PolicyBundle.ConfigStringMap connectionName = policyBundle.getConfig("vpnConnectionName");
        PolicyBundle.ConfigStringMap hostName = policyBundle.getConfig("hostnameVPNServer");
        PolicyBundle.ConfigStringMap dnaSearchDomains = policyBundle.getConfig("dnaSearchDomains");
        PolicyBundle.ConfigStringMap promptToInstallPolicy = policyBundle.getConfig("promptToInstall");
        PolicyBundle.ConfigStringMap userName = policyBundle.getConfig("username");
        PolicyBundle.ConfigStringMap authenticationType = policyBundle.getConfig("authenticationType");
        PolicyBundle.ConfigStringMap idCert = policyBundle.getConfig("idCert");
        PolicyBundle.ConfigStringMap scepIdCert = policyBundle.getConfig("scepIdCert");
        connectionProfile.vpnType = VpnProfile.VpnType.NONE;
        if (connectionName != null) {
            connectionProfile.connectionName = connectionName.values.get(key);
            // profileKey is copied from the connection name, so two keys with the same name
            // collide in the profiles map.
            connectionProfile.profileKey = connectionProfile.connectionName;
        }
        if (hostName != null) {
            connectionProfile.hostname = hostName.values.get(key);
        }

        if (dnaSearchDomains != null) {
            connectionProfile.searchDomains = dnaSearchDomains.values.get(key);
        }
        if (promptToInstallPolicy != null) {
            connectionProfile.promptToInstall = Boolean.valueOf(promptToInstallPolicy.values.get(key));
        }

        // A certificate is registered only when the value for this key is non-empty, under the
        // VPN_CONFIGURATION usage and the connection name.
        if(idCert!=null&&!TextUtils.isEmpty(idCert.values.get(key))){
            connectionProfile.idCert = idCert.values.get(key);
            configCallback.registerCertificate(new CertData(connectionProfile.idCert,
                    CertData.CertSource.CERT_SOURCE_CE), "VPN_CONFIGURATION", connectionProfile.connectionName);


        }
        // When both idCert and scepIdCert are set, the SCEP value overwrites idCert, and both
        // certificates are registered.
        if(scepIdCert!=null&&!TextUtils.isEmpty(scepIdCert.values.get(key))){
            connectionProfile.idCert=scepIdCert.values.get(key);
            configCallback.registerCertificate(new CertData(connectionProfile.idCert,
                    CertData.CertSource.CERT_SOURCE_SCEP), "VPN_CONFIGURATION", connectionProfile.connectionName);

        }
        if (userName != null) {
            connectionProfile.userName = userName.values.get(key);
        }

        // Matching is case-insensitive; an unrecognised authentication type leaves authMethod
        // unchanged.
        if (authenticationType != null) {
            String authType = authenticationType.values.get(key);
            FileLogger.logDebugMessages(TAG, "AuthenticationType:", authType);
            if ("Certificate".equalsIgnoreCase(authType)) {
                connectionProfile.authMethod = VpnProfile.AuthMethod.CERTIFICATE;
            } else if ("Password".equalsIgnoreCase(authType)) {
                connectionProfile.authMethod = VpnProfile.AuthMethod.PASSWORD;
            } else if ("CertificateAndPassword".equalsIgnoreCase(authType)) {
                connectionProfile.authMethod = VpnProfile.AuthMethod.BOTH;
            }

        }
    }

    /**
     * Iterates over the keys of the connection-name map and looks up each key's connection type.
     * Keys with no type, an empty type or an unmatched type are skipped. Type strings are compared
     * exactly and case-sensitively. When two keys share a connection name, the one visited later
     * replaces the earlier one, and the visit order follows the keySet order.
     */
    private static void parseVpnProfiles(PolicyBundle policyBundle,
                                         Map<String, ConnectionProfile> configs,
                                         ConfigCallback2 configCallback) {
        PolicyBundle.ConfigStringMap connectionNames = policyBundle.getConfig("vpnConnectionName");
        PolicyBundle.ConfigStringMap connectionTypes = policyBundle.getConfig("vpnConnectionType");
        if (connectionNames != null) {
            Set<String> keys = connectionNames.values.keySet();
            for (String key : keys) {
                if (connectionTypes != null) {
                    String connectionType = connectionTypes.values.get(key);
                    if (DeviceUtils2.isNotEmpty(connectionType)) {
                        if (connectionType.equals("F5_Edge_Client")) {
                            parseF5(policyBundle, configs, key, configCallback);

                        } else if (connectionType.equals("Pulse_Secure_Client")) {
                            parsePulseSecure(policyBundle, configs, key, configCallback);

                        } else if (connectionType.equals("")) {
                            parseMaas360(policyBundle, configs, key, configCallback);

                        } else if (connectionType.equals("Cisco AnyConnect")) {
                            parseCisco(policyBundle, configs, key, configCallback);

                        } else if (connectionType.equals("ARUBA-VIA")) {
                            parseAruba(policyBundle, configs, key, configCallback);

                        }
                    }
                }

            }

        } else {
            FileLogger.logDebugMessages(TAG, "vpn policy not configured ");
        }

    }

    /**
     * Scans every stored profile for an exact vpnType match; returns false when no VPN config was
     * parsed or no profile matches.
     */
    public boolean hasVpnOfType(VpnProfile.VpnType type) {
        VpnConfig config = getVpnConfig();
        if (config != null) {
            for (ConnectionProfile connectionProfile : config.profiles.values()) {
                if (connectionProfile.vpnType == type) {
                    return true;
                }
            }
        }
        return false;
    }

    public AlwaysOnVpn getAlwaysOnVpn() {
        return alwaysOnVpn;
    }

    public VpnConfig getVpnConfig() {
        return vpnConfig;
    }

    /**
     * Returns the live map, so changes made by the caller affect this policy; returns null when
     * VPN configuration was not enabled.
     */
    public Map<String ,ConnectionProfile> getVpnProfiles(){
        if(vpnConfig != null ){
            return vpnConfig.profiles;
        }
        return null;
    }
}
