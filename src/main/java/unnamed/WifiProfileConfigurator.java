/*
 * Turns policy NetworkConfig entries into Android WifiConfiguration objects and adds or updates
 * them through WifiManager. configureProfilesWithCerts drives the flow: buildWifiConfiguration,
 * then a lookup of any existing network by quoted SSID, then addNetwork or updateNetwork, then
 * handleAddResult. handleAddResult saves, enables and records the outcome with CertificateManager.
 * configureProfiles removes previously installed networks by unquoted SSID. isAvailable gates
 * configuration on wipe, restriction and Wi-Fi state.
 */
package unnamed;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiEnterpriseConfig;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.container.certs.PKCS12CertificateStoreModel;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WifiProfileConfigurator extends WifiProfileConfigurator2 {
    /**
     * Shared tag for every log call in this class.
     */
    private static final String LOG_TAG = "gd7";
    /**
     * Used only to load localized strings for toasts.
     */
    private final AppContext context = AppContext.getInstance();

    WifiProfileConfigurator() {
        // Sets the inherited appComponent that isAvailable consults for selective wipe.
        appComponent = AppComponent.getInstance();
    }

    /**
     * Looks up the record with certificateId in the registry and parses its payload as the CA
     * certificate. It returns early only on success. A null registry, a missing record or an
     * exception all end at the warning below; an exception is also logged as an error first.
     */
    private void setRootCertificate(WifiEnterpriseConfig wifiEnterpriseConfig, String certificateId, ActionRegistry actionRegistry) {
        if (actionRegistry != null) {
            try {
                ActionRegistry.ActionRecord actionRecord = actionRegistry.findById(certificateId);
                if (actionRecord != null) {
                    wifiEnterpriseConfig.setCaCertificate(CertificateUtils.parseCertificate(actionRecord.getPayload()));
                    return;
                }
            } catch (Exception e) {
                FileLogger.logError(LOG_TAG, e);
            }
        }
        FileLogger.logWarningMessages(LOG_TAG, "Root certificate not set to wifi configuration");
    }

    /**
     * Logs the boolean result of removeNetwork. Exceptions are logged and swallowed, so callers
     * continue their loop.
     */
    private void removeNetwork2(int networkId) {
        try {
            FileLogger.logInfoMessages(LOG_TAG, "WIFI :Remove for network id " + networkId + " " + WifiPolicyUtils.getWifiManager().removeNetwork(networkId));
        } catch (Exception e) {
            FileLogger.logError(LOG_TAG, e);
        }
    }

    public static WifiProfileConfigurator newInstance() {
        return new WifiProfileConfigurator();
    }

    /**
     * Returns configured SSIDs with one pair of surrounding double quotes stripped, skipping null
     * SSIDs. A null or empty list yields an empty list. Example: "\"Corp\"" becomes Corp, while an
     * unquoted Corp is kept as is.
     */
    private List<String> getConfiguredSsids(List<WifiConfiguration> list) {
        ArrayList arrayList = new ArrayList();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String ssid = list.get(i).SSID;
                if (ssid != null) {
                    if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                        ssid = ssid.substring(1, ssid.length() - 1);
                    }
                    arrayList.add(ssid);
                }
            }
        }
        return arrayList;
    }

    private WifiConfiguration buildWifiConfiguration(EnterpriseConfigBase.NetworkConfig networkConfig, Map<String, CertificateEntry> map, ActionRegistry actionRegistry) {
        WifiConfiguration wifiConfiguration = new WifiConfiguration();
        // The SSID is wrapped in double quotes, so Corp is stored as "\"Corp\"".
        // configureProfilesWithCerts relies on this when it calls getPriority with quoted set to
        // true.
        wifiConfiguration.SSID = "\"" + networkConfig.ssid + "\"";
        wifiConfiguration.hiddenSSID = networkConfig.validateServer;
        // applyExtraSettings is an empty hook in this class, called only on API 26 and above when
        // useSystemCerts is set.
        if (Build.VERSION.SDK_INT >= 26 && networkConfig.useSystemCerts) {
            applyExtraSettings(wifiConfiguration, networkConfig);
        }
        String username = networkConfig.usernameAttribute;
        String domain = networkConfig.domainAttribute;
        String password = networkConfig.passwordAttribute;
        // Each placeholder is matched case-insensitively, so %USERNAME% also works. A match is
        // replaced with the value stored by CertificateManager.
        if (!TextUtils.isEmpty(username) && username.equalsIgnoreCase("%username%")) {
            username = CertificateManager.getInstance().getUsername();
        }
        if (!TextUtils.isEmpty(domain) && domain.equalsIgnoreCase("%domain%")) {
            domain = CertificateManager.getInstance().getDomain();
        }
        if (!TextUtils.isEmpty(password) && password.equalsIgnoreCase("%password%")) {
            password = CertificateManager.getInstance().getPassword();
        }
        // The identity is computed for every type but used only by the EAP branch. See
        // buildIdentity for the forms it produces.
        String identity = buildIdentity(username, domain);
        // Any exception escaping this block makes the method return null, and
        // configureProfilesWithCerts then skips the entry.
        try {
            FileLogger.logWarningMessages(LOG_TAG, "Security type is " + ((Object) networkConfig.keyManagement));
            if (Build.VERSION.SDK_INT >= 33) {
                int macRandomizationSetting = networkConfig.macRandomizationSetting;
                // A value of -1 leaves the platform's MAC randomization default untouched.
                if (macRandomizationSetting != -1) {
                    wifiConfiguration.setMacRandomizationSetting(macRandomizationSetting);
                    FileLogger.logInfoMessages(LOG_TAG, "Randomization Type" + wifiConfiguration.getMacRandomizationSetting());
                }
            }
            // Unmatched key-management kinds fall to default, returning a configuration with only
            // the SSID and hidden flag set.
            switch (networkConfig.keyManagement) {
                case WPA_WPA2_PSK:
                    wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                    // When the source string is empty, no pre-shared key is assigned.
                    if (networkConfig.caCertificate.length() != 0) {
                        wifiConfiguration.preSharedKey = WifiPolicyUtils.formatPsk(networkConfig.caCertificate);
                        break;
                    }
                    break;
                case WEP:
                    // WEP uses key management NONE with both open and shared authentication
                    // allowed. The key goes into slot 0.
                    wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                    wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                    wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                    if (networkConfig.caCertificate.length() != 0) {
                        wifiConfiguration.wepKeys[0] = WifiPolicyUtils.formatPassword(networkConfig.caCertificate);
                        break;
                    }
                    break;
                case OPEN:
                    wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                    break;
                case EAP_802_1x:
                    // Both WPA_EAP and IEEE8021X are enabled. The EAP and phase-2 methods come
                    // from the enum values in networkConfig.
                    wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
                    wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X);
                    WifiEnterpriseConfig wifiEnterpriseConfig = wifiConfiguration.enterpriseConfig;
                    int eapMethod = networkConfig.eapMethod.getValue();
                    wifiEnterpriseConfig.setEapMethod(eapMethod);
                    wifiEnterpriseConfig.setPhase2Method(networkConfig.phase2Method.getValue());
                    wifiEnterpriseConfig.setIdentity(identity);
                    wifiEnterpriseConfig.setPassword(password);
                    wifiEnterpriseConfig.setAnonymousIdentity(networkConfig.anonymousIdentity);
                    // Each optional enterprise setting below is applied only when non-empty.
                    // Otherwise a warning is logged and configuration continues.
                    if (!TextUtils.isEmpty(networkConfig.clientAlias)) {
                        wifiEnterpriseConfig.setDomainSuffixMatch(networkConfig.clientAlias);
                    } else {
                        FileLogger.logWarningMessages(LOG_TAG, "domain suffix match not set to wifi configuration");
                    }
                    if (!TextUtils.isEmpty(networkConfig.clientPassword)) {
                        wifiEnterpriseConfig.setAltSubjectMatch(networkConfig.clientPassword);
                    } else {
                        FileLogger.logWarningMessages(LOG_TAG, "alternative subject not set to wifi configuration");
                    }
                    if (!TextUtils.isEmpty(networkConfig.realm)) {
                        setRootCertificate(wifiEnterpriseConfig, networkConfig.realm, actionRegistry);
                    } else {
                        FileLogger.logWarningMessages(LOG_TAG, "empty root cert");
                    }
                    PKCS12CertificateStoreModel clientCertificate = networkConfig.clientCertificate;
                    if (clientCertificate != null) {
                        // A client certificate from the PKCS12 store takes precedence over the identity certificate
                        if (clientCertificate.applyToWifiConfig(wifiEnterpriseConfig, TextUtils.isEmpty(networkConfig.realm))) {
                            break;
                        }
                        FileLogger.logWarningMessages(LOG_TAG, "pkcs12CertificateStoreModel failed to set to wifi configuration");
                    }
                    // The identity certificate is found by id in the certificates map,
                    // Base64-decoded and opened as PKCS#12 with the entry's password. Every
                    // outcome breaks out of the switch, and exceptions are caught here, so the
                    // configuration is still returned even without a client key.
                    if (networkConfig.certificate != null && !TextUtils.isEmpty(networkConfig.certificate.getId())) {
                        CertificateEntry certificateEntry = map.get(networkConfig.certificate.getId());
                        try {
                            if (certificateEntry == null) {
                                FileLogger.logInfoMessages(LOG_TAG, "id cert is null");
                                break;
                            } else if (!TextUtils.isEmpty(certificateEntry.getEncodedData())) {
                                CertificateUtils.KeyAndCertificate keyAndCertificate = CertificateUtils.loadPkcs12Keys(new ByteArrayInputStream(Base64Codec.decode(certificateEntry.getEncodedData())), certificateEntry.getPassword());
                                if (keyAndCertificate != null) {
                                    wifiEnterpriseConfig.setClientKeyEntry(keyAndCertificate.getPrivateKey(), keyAndCertificate.getCertificate());
                                    break;
                                } else {
                                    FileLogger.logInfoMessages(LOG_TAG, "Private cert not available");
                                    break;
                                }
                            } else {
                                FileLogger.logWarningMessages(LOG_TAG, "empty id cert");
                                break;
                            }
                        } catch (Exception e3) {
                            FileLogger.logError(LOG_TAG, e3);
                            break;
                        }
                    }
                    break;
                default:
                    break;
            }
            return wifiConfiguration;
        } catch (Exception e4) {
            FileLogger.logError(LOG_TAG, e4);
            return null;
        }
    }

    /**
     * networkId is the result of addNetwork or updateNetwork, where -1 means the platform rejected
     * the configuration. The recorded status is 1 on success and 2 on failure; the record also
     * carries the config's hashCode.
     */
    private void handleAddResult(int networkId, boolean isNewProfile, EnterpriseConfigBase.NetworkConfig networkConfig) {
        WifiManager wifiManager = WifiPolicyUtils.getWifiManager();
        String ssid = networkConfig.ssid;
        int status = 2;
        if (networkId != -1) {
            // saveConfiguration and enableNetwork run as part of building this log string, so they
            // execute whatever the log level. They must stay if this line is changed.
            // enableNetwork is called with attemptConnect false.
            FileLogger.logDebugMessages(LOG_TAG, "Added wifi profile " + ssid + " " + networkId + " " + wifiManager.saveConfiguration() + " " + wifiManager.enableNetwork(networkId, false));
            onProfileConfigured(isNewProfile, networkConfig);
            status = 1;
        } else {
            FileLogger.logErrorMessages(LOG_TAG, "Configuring wifi profile failed. SSID: ", ssid);
            if (FileLogger.isDebugEnabled()) {
                // The failure toast appears only when debug logging is enabled.
                DeviceStateHelper.getInstance().showToast(String.format(this.context.getResources().getString(StringResourceIds.wifi_config_failed), ssid));
            }
        }
        CertificateManager.getInstance().register(new CertificateTemplate2(ssid, networkId, networkConfig.hashCode(), status));
    }

    @Override // unnamed.WifiProfileConfigurator2
    public void configureProfiles(Map<String , EnterpriseConfigBase.NetworkConfig> map) {
        try {
            FileLogger.logInfoMessages(LOG_TAG, "Clearing Wifi Settings");
            if (map != null) {
                boolean removed = false;
                for (String ssid : map.keySet()) {
                    CertificateManager.getInstance().removeProfile(ssid);
                    int priority = getPriority(ssid, false);
                    if (priority != -1) {
                        FileLogger.logDebugMessages(LOG_TAG, "WIFI: Removing ssid " + ssid + " with network id " + priority + " since it is a old profile");
                        removeNetwork2(priority);
                        removed = true;
                    }
                }
                if (removed) {
                    SyncManager.getInstance().requestSync();
                }
            }
        } catch (Exception e) {
            FileLogger.logErrorMessages(LOG_TAG, "Exception in clear wifi profiles");
        }
    }

    @Override // unnamed.WifiProfileConfigurator2
    public void configureProfilesWithCerts(Map<String , EnterpriseConfigBase.NetworkConfig> map, Map<String, CertificateEntry> certificates, ActionRegistry actionRegistry) {
        FileLogger.logInfoMessages(LOG_TAG, "Configuring wifi profiles");
        WifiManager wifiManager = WifiPolicyUtils.getWifiManager();
        // Each key has its own try, so a failure in one entry does not stop the others.
        for (String key : map.keySet()) {
            try {
                if (!configureWifiProfile(key, map)) {
                    EnterpriseConfigBase.NetworkConfig networkConfig = map.get(key);
                    // An entry is skipped when its config is null, or when
                    // WifiPolicyUtils.isFlagged is true and no password is stored yet.
                    if (networkConfig != null && (!WifiPolicyUtils.isFlagged(networkConfig) || !TextUtils.isEmpty(CertificateManager.getInstance().getPassword()))) {
                        WifiConfiguration wifiConfiguration = buildWifiConfiguration(networkConfig, certificates, actionRegistry);
                        if (wifiConfiguration != null) {
                            String ssid = wifiConfiguration.SSID;
                            boolean isNewProfile = true;
                            // The SSID here is already quoted, hence quoted set to true. A match
                            // reuses that networkId so updateNetwork replaces the existing profile
                            // instead of adding a duplicate.
                            int priority = getPriority(ssid, true);
                            if (priority != -1) {
                                wifiConfiguration.networkId = priority;
                                priority = wifiManager.updateNetwork(wifiConfiguration);
                                FileLogger.logInfoMessages(LOG_TAG, "Updated wifi profile ", wifiConfiguration.SSID, " " + priority);
                                isNewProfile = false;
                            } else {
                                priority = wifiManager.addNetwork(wifiConfiguration);
                            }
                            handleAddResult(priority, isNewProfile, networkConfig);
                        }
                    }
                }
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(LOG_TAG, e, "Exception while configuring networks");
            }
        }
    }

    @Override // unnamed.WifiProfileConfigurator2
    public String getProfileType() {
        return WifiConfigs.getConfiguredNetworksAllowedStatus();
    }

    @Override // unnamed.WifiProfileConfigurator2
    public int getPriority(String ssid, boolean quoted) {
        try {
            List<WifiConfiguration> allowedConfiguredNetworks = WifiConfigs.getAllowedConfiguredNetworks();
            if (allowedConfiguredNetworks != null) {
                for (WifiConfiguration wifiConfiguration : allowedConfiguredNetworks) {
                    String configuredSsid = wifiConfiguration.SSID;
                    if (configuredSsid != null) {
                        if (!quoted && configuredSsid.startsWith("\"") && configuredSsid.endsWith("\"")) {
                            configuredSsid = configuredSsid.substring(1, configuredSsid.length() - 1);
                        }
                        if (configuredSsid.equals(ssid)) {
                            return wifiConfiguration.networkId;
                        }
                    }
                }
            }
        } catch (Exception e) {
            FileLogger.logWarningMessages(LOG_TAG, e.getMessage());
        }
        return -1;
    }

    @Override // unnamed.WifiProfileConfigurator2
    public boolean isAvailable() {
        // Checks run in order and the first blocking one logs its reason.
        if (this.appComponent.isSelectiveWipeEnforced()) {
            FileLogger.logInfoMessages(LOG_TAG, "Cannot configure wifi profiles since selective wipe is enforced");
            return false;
        }
        if (CertificateManager.getInstance().isWifiRestricted()) {
            FileLogger.logInfoMessages(LOG_TAG, "Cannot configure wifi profiles since wifi is restricted");
            return false;
        }
        // State 3 is WifiManager.WIFI_STATE_ENABLED. Disabled Wi-Fi blocks configuration only when
        // WifiConfigs.isPreOreo returns true.
        if (WifiPolicyUtils.getWifiManager().getWifiState() == 3 || !WifiConfigs.isPreOreo()) {
            return true;
        }
        FileLogger.logInfoMessages(LOG_TAG, "Wifi is not enabled, so skip evaluating wifi profiles");
        return false;
    }

    @Override // unnamed.WifiProfileConfigurator2
    public boolean isProfileConfigured(String ssid) {
        // Compares against unquoted SSIDs, so callers pass Corp rather than "\"Corp\"".
        return getConfiguredSsids(WifiConfigs.getAllowedConfiguredNetworks()).contains(ssid);
    }

    /**
     * Empty extension point; subclasses can add settings for API 26 and above.
     */
    public void applyExtraSettings(WifiConfiguration wifiConfiguration, EnterpriseConfigBase.NetworkConfig networkConfig) {
    }

    /**
     * Acts only for newly added profiles; updates do nothing here. messageId -1 marks that no
     * toast should be shown, which is the case outside debug logging. The manager refresh runs for
     * every new profile.
     */
    protected void onProfileConfigured(boolean isNewProfile, EnterpriseConfigBase.NetworkConfig networkConfig) {
        int messageId;
        if (isNewProfile) {
            String ssid = networkConfig.ssid;
            FileLogger.logInfoMessages(LOG_TAG, "Configuring wifi profile succeeded. SSID: " + ssid);
            if (FileLogger.isDebugEnabled()) {
                messageId = StringResourceIds.wifi_config_succeeded;
            } else {
                messageId = -1;
            }
            if (messageId != -1) {
                DeviceStateHelper.getInstance().showToast(String.format(this.context.getResources().getString(messageId), ssid));
            }
            InstanceHolder.getInstance().getManager().refresh();
        }
    }

    protected String buildIdentity(String username, String domain) {
        if (TextUtils.isEmpty(username)) {
            return "";
        }
        if (!username.contains("@") && !username.contains("\\")) {
            if (TextUtils.isEmpty(domain)) {
                return username;
            }
            if (domain.contains(".")) {
                return username + "@" + domain;
            }
            return domain + "\\" + username;
        }
        return username;
    }
}
