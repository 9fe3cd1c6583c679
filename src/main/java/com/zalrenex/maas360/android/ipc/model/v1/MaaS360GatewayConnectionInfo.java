/*
 * Holds a gateway connection's settings and turns them into a byte array and back with
 * DataOutputStream and DataInputStream, so the agent can hand them to SDK apps. writeToString
 * emits the fields in a fixed order and readFromString consumes them in the same order, so the two
 * must always change together. Strings and enum names pass through writeText and readText with a
 * presence flag. Certificate lists pass through writeCertificates and readCertificates as
 * length-prefixed DER blobs, and trusted sites as a count followed by entries. Checked failures
 * become IllegalStateException on write and IllegalArgumentException on read.
 */
package com.zalrenex.maas360.android.ipc.model.v1;

import com.zalrenex.maas360.android.ipc.model.IMaaS360Parcelable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

/**
 * What an SDK app needs to connect through a gateway: address and mode, tokens and keys,
 * credentials, client certificate, pinning certificates and trusted sites, and the connection
 * state.
 */
public class MaaS360GatewayConnectionInfo implements IMaaS360Parcelable {

    /**
     * Stored by ordinal, so the order must stay stable.
     */
    public enum GatewayState {
        /**
         * Constants are written with name() and read with valueOf, so renaming one makes bytes
         * that carry the old name unreadable, while reordering does not affect them.
         */
        NOT_CONNECTED,
        CONNECTED,
        FAILED,
        FAILED_AUTH,
        FAILED_BLOCKED,
        FAILED_CERT_AUTH,
        FAILED_CERT_DOWNLOAD,
        FAILED_NO_CONNECTION,
        FAILED_TIMED_OUT,
        FAILED_TIMESTAMP,
        CANCELLED
    }

    /**
     * Whether traffic goes through a relay or straight to the gateway.
     */
    public enum GatewayConnectionMode {
        RELAY,
        DIRECT
    }

    private String gatewayConnectionGuid;

    private GatewayConnectionMode gatewayConnectionMode;

    private String gatewayConnectionUrl;

    private String relayAuthToken;

    private String gatewayAuthToken;

    private String sessionKey;

    private String initVector;

    private GatewayState state;

    private String username;

    private String domain;

    private String password;

    private String clientCertificate;

    private String clientCertificatePwd;

    private boolean gatewayPinningEnabled;

    /**
     * The three lists start empty, so an instance that was never given lists writes counts of
     * zero.
     */
    private List<X509Certificate> gatewayPinningCerts = new ArrayList<>();

    private List<X509Certificate> proxyPinningCerts = new ArrayList<>();

    private List<String> sslTrustedSites = new ArrayList<>();

    private boolean gatewayAuthCert;

    private boolean deviceCertUsedForAuth;

    public String getGatewayConnectionGuid() {
        return gatewayConnectionGuid;
    }

    public void setGatewayConnectionGuid(String gatewayConnectionGuid) {
        this.gatewayConnectionGuid = gatewayConnectionGuid;
    }

    public void setGatewayConnectionMode(GatewayConnectionMode gatewayConnectionMode) {
        this.gatewayConnectionMode = gatewayConnectionMode;
    }

    public String getGatewayConnectionUrl() {
        return gatewayConnectionUrl;
    }

    public void setGatewayConnectionUrl(String gatewayConnectionUrl) {
        this.gatewayConnectionUrl = gatewayConnectionUrl;
    }

    public void setRelayAuthToken(String relayAuthToken) {
        this.relayAuthToken = relayAuthToken;
    }

    public void setGatewayAuthToken(String gatewayAuthToken) {
        this.gatewayAuthToken = gatewayAuthToken;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setInitVector(String initVector) {
        this.initVector = initVector;
    }

    public void setState(GatewayState state) {
        this.state = state;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setClientCertificate(String clientCertificate) {
        this.clientCertificate = clientCertificate;
    }

    public void setClientCertificatePwd(String clientCertificatePwd) {
        this.clientCertificatePwd = clientCertificatePwd;
    }

    public void setGatewayPinningEnabled(boolean gatewayPinningEnabled) {
        this.gatewayPinningEnabled = gatewayPinningEnabled;
    }

    /**
     * The list is kept as given, not copied, so the caller's later changes show up in the next
     * writeToString; null is accepted and written as a count of zero.
     */
    public void setGatewayPinningCerts(List<X509Certificate> gatewayPinningCerts) {
        this.gatewayPinningCerts = gatewayPinningCerts;
    }

    public void setProxyPinningCerts(List<X509Certificate> proxyPinningCerts) {
        this.proxyPinningCerts = proxyPinningCerts;
    }

    /**
     * Null writes a count of zero; single entries may be null because each one carries its own
     * presence flag.
     */
    public void setSSLTrustedSites(List<String> sslTrustedSites) {
        this.sslTrustedSites = sslTrustedSites;
    }

    public void setGatewayAuthCert(boolean gatewayAuthCert) {
        this.gatewayAuthCert = gatewayAuthCert;
    }

    public void setIsDeviceCertUsedForAuth(boolean deviceCertUsedForAuth) {
        this.deviceCertUsedForAuth = deviceCertUsedForAuth;
    }

    @Override
    public byte[] writeToString() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            // The thirteen strings go out in exactly this order, which readFromString mirrors; an
            // enum becomes its name, or null when unset. Text whose modified UTF-8 form exceeds
            // 65535 bytes makes writeUTF throw, which surfaces as IllegalStateException.
            for (String text : new String[] {gatewayConnectionGuid,
                    gatewayConnectionMode == null ? null : gatewayConnectionMode.name(),
                    gatewayConnectionUrl, relayAuthToken, gatewayAuthToken, sessionKey, initVector,
                    state == null ? null : state.name(), username, domain, password,
                    clientCertificate, clientCertificatePwd}) {
                writeText(out, text);
            }
            // The booleans sit at fixed points between the strings and the lists; moving one on
            // only the writing or only the reading side shifts every later read.
            out.writeBoolean(gatewayPinningEnabled);
            writeCertificates(out, gatewayPinningCerts);
            writeCertificates(out, proxyPinningCerts);
            out.writeInt(sslTrustedSites == null ? 0 : sslTrustedSites.size());
            if (sslTrustedSites != null) {
                for (String site : sslTrustedSites) {
                    writeText(out, site);
                }
            }
            out.writeBoolean(gatewayAuthCert);
            out.writeBoolean(deviceCertUsedForAuth);
            out.flush();
            return bytes.toByteArray();
        } catch (IOException | GeneralSecurityException e) {
            // Neither checked exception can be declared through the interface method, so both are
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void readFromString(byte[] data, int version) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            // Fields are assigned as they are read, so if reading fails part way, the fields read
            // before the failure already hold new values and the rest keep their old ones.
            gatewayConnectionGuid = readText(in);
            String mode = readText(in);
            // valueOf throws IllegalArgumentException for a name that matches no constant; the
            // catch below does not take it, but it already has the type callers get for unreadable
            // bytes.
            gatewayConnectionMode = mode == null ? null : GatewayConnectionMode.valueOf(mode);
            gatewayConnectionUrl = readText(in);
            relayAuthToken = readText(in);
            gatewayAuthToken = readText(in);
            sessionKey = readText(in);
            initVector = readText(in);
            String stateName = readText(in);
            state = stateName == null ? null : GatewayState.valueOf(stateName);
            username = readText(in);
            domain = readText(in);
            password = readText(in);
            clientCertificate = readText(in);
            clientCertificatePwd = readText(in);
            gatewayPinningEnabled = in.readBoolean();
            gatewayPinningCerts = readCertificates(in);
            proxyPinningCerts = readCertificates(in);
            // A null list written as count 0 comes back as an empty ArrayList, so null lists do
            // not survive the round trip; the certificate lists behave the same.
            int siteCount = in.readInt();
            sslTrustedSites = new ArrayList<>(siteCount);
            for (int i = 0; i < siteCount; i++) {
                sslTrustedSites.add(readText(in));
            }
            gatewayAuthCert = in.readBoolean();
            deviceCertUsedForAuth = in.readBoolean();
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalArgumentException("Unreadable gateway connection info", e);
        }
    }

    /**
     * One string is a boolean byte, then, for non-null text, writeUTF's two-byte length and the
     * modified UTF-8 bytes. For example "ab" takes 5 bytes (01 00 02 61 62) and null takes the
     * single byte 00.
     */
    private static void writeText(DataOutputStream out, String text) throws IOException {
        out.writeBoolean(text != null);
        if (text != null) {
            out.writeUTF(text);
        }
    }

    private static String readText(DataInputStream in) throws IOException {
        return in.readBoolean() ? in.readUTF() : null;
    }

    private static void writeCertificates(DataOutputStream out, List<X509Certificate> certificates)
            throws IOException, GeneralSecurityException {
        out.writeInt(certificates == null ? 0 : certificates.size());
        if (certificates != null) {
            for (X509Certificate certificate : certificates) {
                // The length prefix tells the reader where each DER blob ends; a certificate that
                // cannot be encoded throws CertificateEncodingException, which is a
                // GeneralSecurityException.
                byte[] encoded = certificate.getEncoded();
                out.writeInt(encoded.length);
                out.write(encoded);
            }
        }
    }

    private static List<X509Certificate> readCertificates(DataInputStream in)
            throws IOException, GeneralSecurityException {
        int count = in.readInt();
        List<X509Certificate> certificates = new ArrayList<>(count);
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        for (int i = 0; i < count; i++) {
            // readFullyeither fills the array or throws EOFException, so a truncated certificate
            // is never parsed from partial bytes.
            byte[] encoded = new byte[in.readInt()];
            in.readFully(encoded);
            certificates.add((X509Certificate) factory.generateCertificate(
                    new ByteArrayInputStream(encoded)));
        }
        return certificates;
    }
}
