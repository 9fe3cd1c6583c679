/*
 * Gathers certificate requirements from an AMAPI policy's parameters. Until collect runs, the sets
 * are empty and the callback has nothing registered. collect stores the valid CA certificates as
 * entries and the distinct identity template ids as keys. It also registers identity, Wi-Fi, VPN
 * and email certificates with one ConfigCallback2, each tagged with its source. getProfile exposes
 * that callback, getEntries and getKeys return the stored sets, and getValue looks up an entry's
 * type by id.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collection;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class CertificatePolicyCollector implements ProfileStore2 {
    private static final String TAG = "r1";
    private final AmapiPolicy policy;
    /**
     * collect replaces this set wholesale rather than adding to it; getEntries returns the field
     * itself, not a copy.
     */
    private Set<ProfileStore2.ProfileEntry> entries = new HashSet();
    private Set<String> keys = new HashSet();
    private final ConfigCallback2 configCallback = new ConfigCallback2();

    CertificatePolicyCollector(AmapiPolicy amapiPolicy) {
        this.policy = amapiPolicy;
    }

    private void addIdentityCertificate(String str) {
        // Each identity certificate is registered under its template id, which serves both as the
        // CertData value and as the third argument.
        this.configCallback.registerCertificate(new CertData(str, CertData.CertSource.CERT_SOURCE_CE), "ID_CERT_POLICY", str);
    }

    private void addVpnCertificate(BaseProfile baseProfile) {
        this.configCallback.registerCertificate(new CertData(baseProfile.getCertificateAlias(), CertData.CertSource.CERT_SOURCE_CE), "VPN_CONFIGURATION", baseProfile.getTag());
    }

    private void addWifiCertificate(WifiProfile wifiProfile) {
        this.configCallback.registerCertificate(new CertData(wifiProfile.getTarget(), CertData.CertSource.CERT_SOURCE_CE), "WIFI_CONFIGURATION", wifiProfile.getKey());
    }

    @Override
    public ConfigCallback2 getProfile() {
        return this.configCallback;
    }

    @Override
    public String getValue(final String str) {
        // Returns the type of an entry whose id matches str and whose type is non-empty, or null
        // if there is none; when several entries match, which one wins depends on hash-set
        // iteration order.
        return this.entries.stream()
                .filter(profileEntry -> TextUtils.equals(str, profileEntry.getId()) && !TextUtils.isEmpty(profileEntry.getType()))
                .map(ProfileStore2.ProfileEntry::getType)
                .findFirst().orElse(null);
    }

    @Override
    public Set<ProfileStore2.ProfileEntry> getEntries() {
        return this.entries;
    }

    @Override
    public Set<String> getKeys() {
        return this.keys;
    }

    // Registers the certificates referenced by the certificate, Wi-Fi, VPN and ActiveSync settings of the policy.
    void collect() {
        AmApiPolicyParams caParams = this.policy.policyParams;
        // CA certificates only fill entries; unlike the other sections, none of them is registered
        // with configCallback here.
        if (caParams != null && caParams.certificatesTab != null && caParams.certificatesTab.isConfigureCACertificates()) {
            CaCertificate[] caCertificates = this.policy.policyParams.certificatesTab.getCaCertificates();
            if (caCertificates != null) {
                this.entries = Stream.of(caCertificates).filter(CertificatePolicyCollector::isValidCaCertificate).collect(Collectors.toSet());
            }
        }
        AmApiPolicyParams identityParams = this.policy.policyParams;
        if (identityParams != null && identityParams.certificatesTab != null && identityParams.certificatesTab.isConfigureIdentityCertificates()) {
            AmapiIdentityCertificate[] identityCertificates = this.policy.policyParams.certificatesTab.getIdentityCertificates();
            if (identityCertificates != null) {
                // Collecting template ids into a set drops duplicates, so two identity
                // certificates that share a template id are registered once.
                this.keys = Stream.of(identityCertificates).filter(CertificatePolicyCollector::isValidIdentityCertificate)
                        .map(AmapiIdentityCertificate::getCertTemplateId).collect(Collectors.toSet());
                this.keys.forEach(this::addIdentityCertificate);
            }
        }
        AmApiPolicyParams wifiParams = this.policy.policyParams;
        if (wifiParams != null && wifiParams.wifiTab != null && wifiParams.wifiTab.isConfigureWifi()) {
            Collection<AmapiWifiProfile> wifiProfiles = this.policy.policyParams.wifiTab.getWifiProfiles();
            if (wifiProfiles != null) {
                // Null Wi-Fi profiles are skipped before conversion, and converted profiles with
                // an empty target are dropped; each remaining target is registered under the
                // profile key.
                wifiProfiles.stream().filter(Objects::nonNull).map(WifiProfile::new)
                        .filter(wifiProfile -> !TextUtils.isEmpty(wifiProfile.getTarget()))
                        .forEach(this::addWifiCertificate);
            }
        }
        AmApiPolicyParams vpnParams = this.policy.policyParams;
        // Unlike Wi-Fi, VPN registration is not gated by a configure flag; a profile needs both a
        // non-empty tag and a non-empty certificate alias to be registered.
        if (vpnParams != null && vpnParams.vpnTab != null) {
            vpnParams.vpnTab.getVpnProfiles().stream().filter(Objects::nonNull)
                    .filter(baseProfile -> !TextUtils.isEmpty(baseProfile.getTag()) && !TextUtils.isEmpty(baseProfile.getCertificateAlias()))
                    .forEach(this::addVpnCertificate);
        }
        AmApiPolicyParams activeSyncParams = this.policy.policyParams;
        // The ActiveSync email address becomes the certificate value and is registered under
        // NATIVE_EMAIL with no third argument.
        if (activeSyncParams != null && activeSyncParams.activeSyncTab != null && activeSyncParams.activeSyncTab.getProfile() != null
                && !TextUtils.isEmpty(this.policy.policyParams.activeSyncTab.getProfile().getEmailAddress())) {
            this.configCallback.registerCertificate(new CertData(this.policy.policyParams.activeSyncTab.getProfile().getEmailAddress(), CertData.CertSource.CERT_SOURCE_CE), "NATIVE_EMAIL");
        }
    }

    /**
     * Rejects null entries and any entry missing a name, content or thumbprint, and logs each one
     * it rejects.
     */
    private static boolean isValidCaCertificate(CaCertificate caCertificate) {
        if (caCertificate != null && !TextUtils.isEmpty(caCertificate.getName()) && !TextUtils.isEmpty(caCertificate.getContent()) && !TextUtils.isEmpty(caCertificate.getThumbprint())) {
            return true;
        }
        FileLogger.logInfoMessages(TAG, "AMAPI CA root cert dropped from list because of missing info: " + caCertificate);
        return false;
    }

    private static boolean isValidIdentityCertificate(AmapiIdentityCertificate amapiIdentityCertificate) {
        if (amapiIdentityCertificate != null && !TextUtils.isEmpty(amapiIdentityCertificate.getCertTemplateId())) {
            return true;
        }
        FileLogger.logInfoMessages(TAG, "AMAPI Identity cert dropped from list because of missing info: " + amapiIdentityCertificate);
        return false;
    }
}
