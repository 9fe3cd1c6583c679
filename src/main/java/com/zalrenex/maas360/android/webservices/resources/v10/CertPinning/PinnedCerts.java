/*
 * Holds one pinned certificate entry: the certificate text, the server URLs it applies to and a
 * checksum string. Each is a public field with a matching getter and setter that store and return
 * the value without any checks.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.CertPinning;

public class PinnedCerts {

    public String certificate;

    public String serverURLs;
    
    public String crc;
    
    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getServerURLs() {
        return serverURLs;
    }

    public void setServerURLs(String serverURLs) {
        this.serverURLs = serverURLs;
    }

    /**
     * @return crc check sum
     */
    public String getCrc() {
        return crc;
    }

    public void setCrc(String crc) {
        this.crc = crc;
    }
}
