/*
 * Holds corporate network and gateway settings read from a policy document. initialize resets
 * every setting to its default and creates the two lists, so it must run before applyPolicy.
 * setCertManager must supply the certificate manager before any payload carrying certificate ids
 * is applied. applyPolicy finds the first CorporateNetworkSettings payload and copies its values
 * into the fields, registering certificate ids with the manager as it goes. The getters then
 * return the stored values.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class CorporateNetworkPolicy implements AccountConfig.CorporateNetworkSettings {

    private static final String TAG = "gb";

    private boolean cacheCorporateCreds;
    private String gatewayIdCert;
    private String idCertClient;
    private String gatewayAuthCert;
    private boolean detectCorporateNetwork;
    private List<String> corporateNetworkServers;
    private boolean ssoEnabledWithWorkplaceAccount;
    private boolean validateGatewayServerCertificate;
    private boolean maas360CertificateAuthForGateway;
    private List<TripleString> gatewayPinnedCertificates;
    /**
     * Receives each gateway certificate id together with its role name.
     */
    private ConfigCallback2 certManager;

    /**
     * Walks the PolicyData array and applies only the first payload whose PayloadIdentifier is
     * CorporateNetworkSettings, skipping elements that have no identifier. It returns true whether
     * or not a match was found, and logs the current settings only when none matched.
     */
    @Override
    public boolean applyPolicy(Context context, BaseTextValue policy) {
        // The policy must be a JSON object whose PolicyData is an array of objects, or the casts
        // throw ClassCastException.
        ValueArray payloads = (ValueArray) ((JsonObject) policy).get("PolicyData");
        for (BaseTextValue xpItem : payloads.getElements()) {
            JsonObject payload = (JsonObject) xpItem;

            DecodedText pm = (DecodedText) payload.get("PayloadIdentifier");

            if (pm != null && "CorporateNetworkSettings".equals(pm.getValue()) ) {
                Logger2.logDebugMessages(TAG, pm.getValue() + " payload found.");
                // Apply the first one we find
                applyPayload(payload);
                return true;
            }
        }
        Logger2.logDebugMessages(TAG, this.toString());
        return true;
    }

    /**
     * Only keys present in the payload change state, so missing keys keep whatever initialize or
     * an earlier apply left.
     */
    private void applyPayload(JsonObject p) {
        if (p.get("cacheCorporateCreds") != null) {
            BooleanPolicyValue pv = (BooleanPolicyValue) p.get("cacheCorporateCreds");
            if (pv != null) {
                // A boolean key that is present but not set leaves the field unchanged rather than
                // forcing it to false. The other boolean keys below follow the same rule.
                if (pv.isSet()) {
                    this.cacheCorporateCreds = pv.getBooleanValue();
                }
            }
        }

        if (p.get("idCertGateway") != null) {
            DecodedText pv = (DecodedText) p.get("idCertGateway");
            if (pv != null) {
                // Stores the text value's toString as the id and registers it as a CE-sourced
                // certificate under the GATEWAY role. The next two certificate keys follow the
                // same pattern, each with its own role name.
                this.gatewayIdCert = pv.toString();
                this.certManager.registerCertificate(new CertData(this.gatewayIdCert, CertData.CertSource.CERT_SOURCE_CE),
                        "GATEWAY");
            }
        }

        if (p.get("idCertClientDirectGateway") != null) {
            DecodedText pv = (DecodedText) p.get("idCertClientDirectGateway");
            if (pv != null) {
                this.idCertClient = pv.toString();
                this.certManager.registerCertificate(new CertData(this.idCertClient, CertData.CertSource.CERT_SOURCE_CE),
                        "GATEWAY_CLIENT_AUTH");
            }
        }

        if (p.get("idCertGatewayAuth") != null) {
            DecodedText pv = (DecodedText) p.get("idCertGatewayAuth");
            if (pv != null) {
                this.gatewayAuthCert = pv.toString();
                this.certManager.registerCertificate(new CertData(this.gatewayAuthCert, CertData.CertSource.CERT_SOURCE_CE),
                        "GATEWAY_AUTHENTICATION");
            }
        }

        if (p.get("enableDetectCorporateNetwork") != null) {
            BooleanPolicyValue pv = (BooleanPolicyValue) p.get("enableDetectCorporateNetwork");
            if (pv != null) {
                if (pv.isSet()) {
                    this.detectCorporateNetwork = pv.getBooleanValue();
                }
            }
        }

        if (p.get("corporateNetworkServer") != null) {
            // Replaces the server list as a whole instead of merging it with earlier values.
            this.corporateNetworkServers =
                    NsArrayUtils.toStringList(p.get("corporateNetworkServer"));
        }

        if (p.get("ssoEnabledWithWorkplaceAccount") != null) {
            BooleanPolicyValue pv = (BooleanPolicyValue) p.get("ssoEnabledWithWorkplaceAccount");
            if (pv != null) {
                if (pv.isSet()) {
                    this.ssoEnabledWithWorkplaceAccount = pv.getBooleanValue();
                }
            }
        }

        if (p.get("validateGatewayServerCertificate") != null) {
            BooleanPolicyValue pv = (BooleanPolicyValue) p.get("validateGatewayServerCertificate");
            if (pv != null) {
                if (pv.isSet()) {
                    this.validateGatewayServerCertificate = pv.getBooleanValue();
                }
            }
        }

        if (p.get("maas360CertificateAuthForGateway") != null) {
            BooleanPolicyValue pv = (BooleanPolicyValue) p.get("maas360CertificateAuthForGateway");
            if (pv != null) {
                if (pv.isSet()) {
                    this.maas360CertificateAuthForGateway = pv.getBooleanValue();
                }
            }
        }


        if (p.get("gatewayPinnedCertificate") != null) {
            ValueArray params = (ValueArray) p.get("gatewayPinnedCertificate");
            // Each element must be an object carrying all three keys: URL, encryption key and CRC.
            // Entries are appended, so applying again without initialize adds to the certificates
            // already held. For example, two applies of a payload with two entries leave four.
            for (BaseTextValue element : params.getElements()) {
                JsonObject param = (JsonObject) element;
                String certificateURL = ((DecodedText) param.get("gatewayPinnedCertURL")).getValue();
                String certEncryptionKey = ((DecodedText) param.get("gatewayPinnedCertEncryptionKey")).getValue();
                String certCRC = ((DecodedText) param.get("gatewayPinnedCertCrc")).getValue();
                TripleString certificate = new TripleString(certificateURL, certEncryptionKey, certCRC);
                this.gatewayPinnedCertificates.add(certificate);
            }
        }
    }

    /**
     * Restores the defaults: false flags, empty certificate ids and fresh empty lists. This also
     * drops any pinned certificates gathered before.
     */
    @Override
    public void initialize() {
        this.cacheCorporateCreds = false;
        this.gatewayIdCert = "";
        this.idCertClient = "";
        this.gatewayAuthCert = "";
        this.detectCorporateNetwork = false;
        this.corporateNetworkServers = new ArrayList<>();
        this.ssoEnabledWithWorkplaceAccount = false;
        this.validateGatewayServerCertificate = false;
        this.maas360CertificateAuthForGateway = false;
        this.gatewayPinnedCertificates = new ArrayList<>();
    }

    /**
     * Summarises all settings for logging, with the pinned certificates shown only as a count.
     */
    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        ret.append("shouldCacheCorporateCredentials: ").append(this.cacheCorporateCreds);
        ret.append("gatewayIdCert: ").append(this.gatewayIdCert);
        ret.append("idCertClient: ").append(this.idCertClient);
        ret.append("idGatewayAuthCert: ").append(this.gatewayAuthCert);
        ret.append("isDetectCorporateNetworkEnabled: ").append(this.detectCorporateNetwork);
        ret.append(", servers: ").append(this.corporateNetworkServers.toString());
        ret.append(", isSSOEnabledWithWorkplaceAccount: ").append(this.ssoEnabledWithWorkplaceAccount);
        ret.append(", validateGatewayServerCertificate: ").append(this.validateGatewayServerCertificate);
        ret.append(", maas360CertificateAuthForGateway: ").append(this.maas360CertificateAuthForGateway);
        ret.append(", gatewayPinnedCertificate size: ").append(this.gatewayPinnedCertificates.size());
        return ret.toString();
    }

    /**
     * Should cache corporate credentials
     *
     * @return true if enabled, false otherwise.
     */
    @Override
    public boolean shouldCacheCorporateCredentials() {
        return this.cacheCorporateCreds;
    }

    /**
     * Gets the gateway id certificate
     */
    @Override
    public String getGatewayIdCert() {
        return this.gatewayIdCert;
    }

    /**
     * Gets the client id certificate for the direct gateway
     */
    @Override
    public String getIdCertClient() {
        return this.idCertClient;
    }

    /**
     * Gets the id certificate for gateway authentication
     */
    @Override
    public String getGatewayAuthCert() {
        return this.gatewayAuthCert;
    }

    /**
     * Is device detect corporate network enabled.
     *
     * @return true if enabled, false otherwise.
     */
    @Override
    public boolean isDetectCorporateNetwork() {
        return this.detectCorporateNetwork;
    }

    /**
     * Get Corporate network servers.
     *
     * @return List of servers.
     */
    @Override
    public List<String> getCorporateNetworkServers() {
        // Returns the stored list itself, so changes made by the caller alter this policy's state.
        // getGatewayPinnedCertificates behaves the same way.
        return this.corporateNetworkServers;
    }

    /**
     * Whether SSO is enabled with the workplace account
     */
    @Override
    public boolean isSsoEnabledWithWorkplaceAccount() {
        return this.ssoEnabledWithWorkplaceAccount;
    }

    /**
     * Whether the gateway server certificate should be validated
     */
    @Override
    public boolean isValidateGatewayServerCertificate() {
        return this.validateGatewayServerCertificate;
    }

    /**
     * Should certificate authentication be used for gateway authentication ?
     *
     * @return true if certificate authentication needs to be used for gateway authentication
     */
    @Override
    public boolean isMaas360CertificateAuthForGateway() {
        return this.maas360CertificateAuthForGateway;
    }

    /**
     * Get pinned gateway certificates
     *
     * @return pinned gateway certificates
     */
    @Override
    public List<TripleString> getGatewayPinnedCertificates() {
        return this.gatewayPinnedCertificates;
    }

    /**
     * Must be called before applyPolicy whenever payloads contain certificate ids, because
     * applyPayload calls registerCertificate on this manager.
     */
    @Override
    public void setCertManager(ConfigCallback2 certManager) {
        this.certManager = certManager;
    }
}
