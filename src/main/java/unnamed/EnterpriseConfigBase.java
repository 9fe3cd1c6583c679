/*
 * Base for enterprise Wi-Fi policy handlers: subclasses implement configure, and callers read back
 * an enabled flag, a set of auth methods and a map of network settings. Static parsers turn policy
 * strings into enum values and fall back to a default for unrecognised text. NetworkConfig is a
 * mutable record of one network's security, EAP, phase 2, certificate, proxy and credential
 * settings. Its equals and hashCode let two configurations be compared, and updateFlags derives
 * placeholder bits from the credential attributes.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.container.certs.PKCS12CertificateStoreModel;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public abstract class EnterpriseConfigBase {
    /**
     * Starts false, and nothing in this class changes it, so it stays false unless a subclass sets
     * it.
     */
    protected boolean enabled = false;
    /**
     * Starts empty and only grows through addAuthMethod; being a set, a repeated method is stored
     * once. getAuthMethods hands out this same mutable set rather than a copy.
     */
    private Set<String> authMethods = new HashSet<>();

    /**
     * Never assigned in this class, so getNetworks returns null until a subclass fills it.
     */
    protected Map<String, NetworkConfig> networks;

    /**
     * String switch matching is exact and case-sensitive, so "mschapv2" yields NONE while
     * "MSCHAPV2" yields MSCHAPV2; null and unknown text also give NONE.
     */
    protected static PppAuthType parsePhase2Type(String method) {
        PppAuthType type = PppAuthType.NONE;
        if (method != null) {
            switch (method) {
                case "GTC":
                    type = PppAuthType.GTC;
                    break;
                case "MSCHAP":
                    type = PppAuthType.MSCHAP;
                    break;
                case "MSCHAPV2":
                    type = PppAuthType.MSCHAPV2;
                    break;
                case "PAP":
                    type =  PppAuthType.PAP;
                    break;
                default:
                    break;
            }
        }
        return type;
    }

    /**
     * Only the exact upper-case names PEAP, TTLS and TLS are recognised; null or any other text
     * maps to NONE.
     */
    protected static EapMethod parseEapType(String type) {
        EapMethod eapMethod =  EapMethod.NONE;
        if (type != null) {
            switch (type) {
                case "PEAP":
                    eapMethod = EapMethod.PEAP;
                    break;
                case "TTLS":
                    eapMethod = EapMethod.TTLS;
                    break;
                case "TLS":
                    eapMethod = EapMethod.TLS;
                    break;
            }
        }
        return eapMethod;
    }

    /**
     * Parses the different options for {@link ProxyType} values
     *
     * @param type {@link String} mapping to a {@link ProxyType} value
     * @return the matching {@link ProxyType} value
     */
    protected static ProxyType parseProxyType(String type) {
        ProxyType proxyType = ProxyType.NONE;
        // Unlike the other parsers, this one has no null guard, so a null type throws
        // NullPointerException. Matching is exact and case-sensitive, and any other text gives
        // NONE.
        if (type.equals("Manual Proxy")) {
            proxyType = ProxyType.MANUAL_PROXY;
        } else if (type.equals("Proxy Auto-configuration")) {
            proxyType = ProxyType.PROXY_AUTO_CONFIGERATION;
        }

        return proxyType;
    }

    /**
     * Converts the given key management String to the equivalent SecurityType
     *
     * @param keyManagement - The key management String
     * @return SecurityType - The SecurityType that maps to the specified String
     */
    protected static SecurityType parseSecurityType(String keyManagement) {
        // Defaults to OPEN, so null or unrecognised key management is treated as an open network.
        // The single "WPA2_PSK" string maps to the combined WPA_WPA2_PSK value.
        SecurityType securityType = SecurityType.OPEN;
        if (keyManagement != null) {
            switch (keyManagement) {
                case "WPA2_PSK":
                    securityType = SecurityType.WPA_WPA2_PSK;
                    break;
                case "WEP":
                    securityType = SecurityType.WEP;
                    break;
                case "EAP_802_1x":
                    securityType = SecurityType.EAP_802_1x;
                    break;
                default:
                    break;
            }
        }
        return securityType;
    }

    protected void addAuthMethod(String type){
        authMethods.add(type);
    }

    public abstract void configure(PolicyContext context, ConfigCallback2 ack);

    public boolean isEnabled() {
        return enabled;
    }

    public Set<String> getAuthMethods() {
        return authMethods;
    }

    public Map<String, NetworkConfig> getNetworks() {
        return networks;
    }

    /**
     * Inner, not static, so each instance belongs to an enclosing EnterpriseConfigBase. All fields
     * are public and mutable, and equality and hashing read them live.
     */
    public class NetworkConfig {
        public PppAuthType phase2Method;
        public EapMethod eapMethod;
        public SecurityType keyManagement;
        public String ssid;
        public String identity;
        public String usernameAttribute;
        public String passwordAttribute;
        public String domainAttribute;
        public String caCertificate;
        public String caCertificatePath;
        public String anonymousIdentity;
        public String realm;
        public CertData certificate;
        public boolean validateServer;
        public String privateKey;
        public boolean useSystemCerts = false;
        public ProxyType proxyType;

        public String clientAlias;
        public String clientPassword;
        public ServerCertificate serverCertificate;
        /**
         * Derived state: updateFlags overwrites it from the three attribute fields, so a direct
         * assignment is lost on the next call.
         */
        public int flags = 0;
        /**
         * Starts at -1 and takes part in both equals and hashCode.
         */
        public int index = -1;
        public PKCS12CertificateStoreModel clientCertificate;

        /**
         * Reduces each certificate to its Base64 text, using null for a missing one, and compares
         * only those strings, so the CertData objects themselves are never compared.
         */
        private boolean certificatesMatch(CertData oldCerts, CertData newCerts) {
            String oldB64 = null;
            if (oldCerts != null) {
                oldB64 = oldCerts.getBase64();
            }

            String newB64 = null;
            if (newCerts != null) {
                newB64 = newCerts.getBase64();
            }

            return ObjectUtils2.areEqual(oldB64, newB64);
        }

        public ServerCertificate getServerCertificate() {
            return serverCertificate;
        }

        // Bit flags: 1 = username placeholder, 2 = password placeholder, 4 = domain placeholder
        public void updateFlags() {
            // Resetting first means a cleared or changed attribute drops its bit. The isEmpty
            // checks keep a null attribute from reaching equalsIgnoreCase. Matching covers the
            // whole value in any case, so username "%USERNAME%" plus password "%password%" gives 1
            // + 2 = 3.
            flags = 0;
            if (!TextUtils.isEmpty(usernameAttribute) && usernameAttribute.equalsIgnoreCase("%username%")) {
                flags += 1;
            }

            if (!TextUtils.isEmpty(domainAttribute) && domainAttribute.equalsIgnoreCase("%domain%")) {
                flags += 4;
            }
            if (!TextUtils.isEmpty(passwordAttribute) && passwordAttribute.equalsIgnoreCase("%password%")) {
                flags += 2;
            }
        }

        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object other) {
            // Any object that is not a NetworkConfig is unequal. Fields are checked one at a time,
            // and the first mismatch returns false. Enums are compared by identity and
            // certificates by Base64 text through certificatesMatch. clientCertificate goes
            // through Objects.equals, which treats two nulls as equal.
            if(other instanceof NetworkConfig) {
                NetworkConfig otherData = (NetworkConfig)other;
                if(!ObjectUtils2.areEqual(otherData.ssid, ssid))
                    return false;
                if (otherData.keyManagement != keyManagement)
                    return false;
                if (otherData.eapMethod !=eapMethod)
                    return false;
                if(!ObjectUtils2.areEqual(otherData.identity, identity))
                    return false;
                if(!ObjectUtils2.areEqual(otherData.anonymousIdentity, anonymousIdentity))
                    return false;
                if (otherData.phase2Method !=  phase2Method)
                    return false;
                if(!ObjectUtils2.areEqual(otherData.caCertificate, caCertificate))
                    return false;
                if (otherData.validateServer != validateServer)
                    return false;
                if(!ObjectUtils2.areEqual(otherData.realm, realm))
                    return false;
                if (!certificatesMatch(otherData.certificate, certificate))
                    return false;
                if(!ObjectUtils2.areEqual(otherData.usernameAttribute, usernameAttribute))
                    return false;
                if(!ObjectUtils2.areEqual(otherData.passwordAttribute, passwordAttribute))
                    return false;
                if(!ObjectUtils2.areEqual(otherData.domainAttribute, domainAttribute))
                    return false;
                if(!ObjectUtils2.areEqual(otherData.clientAlias, clientAlias))
                    return false;
                if(!ObjectUtils2.areEqual(otherData.clientPassword, clientPassword))
                    return false;
                if (otherData.index != index)
                    return false;
                if (!Objects.equals(otherData.clientCertificate, clientCertificate))
                    return false;

                return true;
            }

            return false;
        }

        @Override
        public int hashCode() {
            // Folds fields with the usual multiply-by-31 step, so field order changes the result.
            // Null strings add 0 and null enums add 999. Example: if only ssid "a" is set, the
            // first step gives 97 and the null keyManagement step gives 97*31+999 = 4006. Enums
            // use ordinal or their own codes instead of Enum.hashCode, which can differ between
            // runs.
            int result = 0;
            result = 31 * result + (ssid != null ? ssid.hashCode() : 0);
            result = 31 * result + (keyManagement != null ? keyManagement.ordinal() : 999);
            result = 31 * result + (eapMethod != null ? eapMethod.getCode() : 999);
            result = 31 * result + (identity != null ? identity.hashCode() : 0);
            result = 31 * result + (anonymousIdentity != null ? anonymousIdentity.hashCode() : 0);
            result = 31 * result + (phase2Method != null ? phase2Method.getValue() : 999);
            result = 31 * result + (usernameAttribute != null ? usernameAttribute.hashCode() : 0);
            result = 31 * result + (passwordAttribute != null ? passwordAttribute.hashCode() : 0);
            result = 31 * result + (domainAttribute != null ? domainAttribute.hashCode() : 0);
            result = 31 * result + (caCertificate != null ? caCertificate.hashCode() : 0);
            result = 31 * result + (caCertificatePath != null ? caCertificatePath.hashCode() : 0);
            result = 31 * result + (validateServer   ? 1:0);
            result = 31 * result + flags;
            result = 31 * result + (realm != null ? realm.hashCode() : 0);
            // Hashes the certificate by its Base64 text, the same form certificatesMatch compares.
            String certificateData = certificate != null ? certificate.getBase64() : null;
            result = 31 * result + (certificateData != null ? certificateData.hashCode() : 0);
            result = 31 * result + (privateKey != null ? privateKey.hashCode() : 0);
            result = 31 * result + (useSystemCerts   ? 1:0);
            result = 31 * result + (proxyType != null ? proxyType.ordinal() : 999);
            result = 31 * result + (clientAlias != null ? clientAlias.hashCode() : 0);
            result = 31 * result + (clientPassword != null ? clientPassword.hashCode() : 0);
            result = 31 * result + index;
            // A null serverCertificate adds no steps at all, rather than a placeholder value.
            // hosts contributes List.hashCode, which depends on every element and their order.
            if (serverCertificate != null) {
                result = 31 * result + (serverCertificate.domain != null ? serverCertificate.domain.hashCode() : 0);
                result = 31 * result + serverCertificate.depth;
                result = 31 * result + (serverCertificate.hosts != null ? serverCertificate.hosts.hashCode() : 0);
                result = 31 * result + (serverCertificate.name != null ? serverCertificate.name.hashCode() : 0);
            }
            if (clientCertificate != null) {
                result = 31 * result + (clientCertificate != null ? clientCertificate.hashCode() : 0);
            }

            return result;
        }

        /**
         * Plain mutable holder for server certificate details, nested inside NetworkConfig.
         */
        public class ServerCertificate {
            public String domain;
            public int depth;
            public List<String> hosts;
            public String name;
        }
    }
}
