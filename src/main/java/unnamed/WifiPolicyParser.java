/*
 * Turns a policy bundle into per-network wifi configurations. The bundle provides one map per
 * setting, all keyed by the same entry key, and each key in the ssid map yields a NetworkConfig
 * stored under its ssid. Identity certificates are registered through the callback and recorded
 * with addAuthMethod. A complete manual or auto-config proxy setup is attached as the network's
 * ServerCertificate and sets proxyEnabled. Any exception is logged and ends parsing, keeping the
 * networks already stored.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class WifiPolicyParser extends EnterpriseConfigBase {

    private static final String TAG = "hd7";
    private  boolean proxyEnabled = false;

    @Override
    public void configure(PolicyContext policy, ConfigCallback2 callback) {
        // networks is rebuilt on each call, while proxyEnabled and enabled are only ever set to
        // true and stay set.
        networks = new HashMap<>();
        try {
            PolicyBundle bundle = policy.getBundle();
            // The ssid map drives the loop, and the other maps are read with its keys. Only the
            // proxy server, port, exclusion and PAC maps are null-checked, so a null among the
            // others throws inside the loop and ends at the catch below.
            Map<String, String> networksMap = bundle.getValues("ssid");
            Map<String, String> securityTypeMap = bundle.getValues("securityType");
            Map<String, String> eapTypeMap = bundle.getValues("outerEapType");
            Map<String, String> anonymousIdentityMap = bundle.getValues("anonymousIdentity");
            Map<String, String> innerEapTypeMap = bundle.getValues("innerEapType");
            Map<String, String> usernameMap = bundle.getValues("username");
            Map<String, String> passwordMap = bundle.getValues("password");
            Map<String, String> domainMap = bundle.getValues("domain");
            Map<String, String> presharedKeyMap = bundle.getValues("encryptionKey");
            Map<String, String> displayTextMap = bundle.getValues("displayText");
            Map<String, String> requiresValidationMap = bundle.getValues("hiddenSsid");
            Map<String, String> proxyTypeMap = bundle.getValues("proxyType");
            Map<String, String> proxyServerMap = bundle.getValues("proxyServer");
            Map<String, String> proxyServerPortMap = bundle.getValues("proxyServerPort");
            Map<String, String> proxyExcludeListMap = bundle.getValues("proxyExclusionList");
            Map<String, String> proxyPacFileUrlMap = bundle.getValues("pacFileUrl");
            Map<String, String> caCertDataMap = bundle.getValues("rootCert");
            Map<String, String> encCertDataMap = bundle.getValues("idCert");


            for (String key : networksMap.keySet()) {
                final NetworkConfig config = new NetworkConfig();
                config.ssid = networksMap.get(key);
                config.eapMethod = EnterpriseConfigBase.parseEapType(eapTypeMap.get(key));
                config.anonymousIdentity = anonymousIdentityMap.get(key);
                config.phase2Method = EnterpriseConfigBase.parsePhase2Type(innerEapTypeMap.get(key));
                config.usernameAttribute = usernameMap.get(key);
                config.passwordAttribute = passwordMap.get(key);
                config.domainAttribute = domainMap.get(key);
                config.caCertificate = presharedKeyMap.get(key);
                config.keyManagement = EnterpriseConfigBase.parseSecurityType(securityTypeMap.get(key));
                config.caCertificatePath = displayTextMap.get(key);
                config.validateServer = ObjectUtils2.parseBoolean(requiresValidationMap.get(key), false);
                // Flags are updated and enabled set only for 802.1x key management.
                if (config.keyManagement == SecurityType.EAP_802_1x) {
                    config.updateFlags();
                    enabled = true;
                }
                config.realm = caCertDataMap.get(key);
                String encCertData = encCertDataMap.get(key);
                // A certificate is created and registered under WIFI_CONFIGURATION for this ssid
                // only when idCert holds text.
                if (!TextUtils.isEmpty(encCertData)) {
                    config.certificate = new CertData(encCertData, CertData.CertSource.CERT_SOURCE_CE);
                    callback.registerCertificate(config.certificate, "WIFI_CONFIGURATION", config.ssid);
                    addAuthMethod(encCertData);
                }

                // useSystemCerts starts false for each network and becomes true only when a proxy
                // setup is complete. That decides below whether the ServerCertificate is attached.
                config.useSystemCerts = false;
                NetworkConfig.ServerCertificate serverCert = config.new ServerCertificate();
                if (proxyTypeMap.get(key) != null) {
                    ProxyType proxyType = EnterpriseConfigBase.parseProxyType(proxyTypeMap.get(key));
                    if (proxyType == ProxyType.MANUAL_PROXY) {
                        config.proxyType = proxyType;
                        if (proxyServerMap != null && proxyServerPortMap != null) {
                            // Both server and port must be non-empty; otherwise the manual proxy
                            // type is kept but no server details are attached.
                            if (!(TextUtils.isEmpty(proxyServerMap.get(key)) || TextUtils.isEmpty(proxyServerPortMap.get(key)))) {
                                serverCert.domain = proxyServerMap.get(key);
                                // A non-numeric port makes Integer.valueOf throw
                                // NumberFormatException, which the outer catch handles, so the
                                // networks not yet reached are dropped.
                                serverCert.depth = Integer.valueOf(proxyServerPortMap.get(key));
                                if (proxyExcludeListMap != null) {
                                    if (!TextUtils.isEmpty(proxyExcludeListMap.get(key))) {
                                        // The list is split on bare commas with no trimming, so
                                        // "a.com, b.com" gives "a.com" and " b.com".
                                        serverCert.hosts = Arrays.asList(proxyExcludeListMap.get(key).split(","));
                                    }
                                }
                                config.useSystemCerts = true;
                            }
                        }
                    } else if (proxyType == ProxyType.PROXY_AUTO_CONFIGERATION) {
                        config.proxyType = proxyType;
                        if (proxyPacFileUrlMap != null) {
                            if (!TextUtils.isEmpty(proxyPacFileUrlMap.get(key))) {
                                serverCert.name = proxyPacFileUrlMap.get(key);
                                config.useSystemCerts = true;
                            }
                        }
                    } else {
                        config.useSystemCerts = false;
                    }
                    if (config.useSystemCerts) {
                        config.serverCertificate = serverCert;
                        proxyEnabled = true;
                    }
                }
                // Entries that share an ssid overwrite each other, and the one iterated later
                // wins.
                networks.put(config.ssid, config);
            }
        } catch (Exception e) {
            AppLogger.exception(TAG, e, "Failed to parse wifi DA policy");
        }
    }

    /**
     * This stays true once any network from any configure call had a complete proxy setup.
     */
    public boolean isProxyEnabled() {
        return proxyEnabled;
    }
}
