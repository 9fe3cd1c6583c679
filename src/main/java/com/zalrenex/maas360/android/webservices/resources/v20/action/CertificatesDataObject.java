/*
 * Value holder pairing a certificate GUID with its X509 string. It has a no-argument constructor
 * for Gson, and equality and hashing are based on both fields.
 */
package com.zalrenex.maas360.android.webservices.resources.v20.action;

import java.util.Objects;

import unnamed.Alias;

public class CertificatesDataObject {

    @Alias("GUID")
    private String guid;

    @Alias("X509")
    private String x509;

    public CertificatesDataObject() {
        // Empty for gson
    }

    public CertificatesDataObject(String guid, String x509) {
        this.guid = guid;
        this.x509 = x509;
    }

    public String getGuid() {
        return guid;
    }

    public String getX509() {
        return x509;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CertificatesDataObject that = (CertificatesDataObject) o;
        // Equal only when both fields match, with two nulls counting as a match. hashCode uses the
        // same pair, so equal objects collide correctly in hash sets and maps.
        return ((Objects.equals(guid, that.guid)) && (Objects.equals(x509, that.x509)));

    }

    @Override
    public int hashCode() {
        return Objects.hash(guid, x509);
    }

    @Override
    public String toString() {
        // Prints only the length of x509, for example <1200 characters>, so the certificate text
        // itself is never written out.
        return "CertificatesDataObject{" +
                "guid='" + guid + '\'' +
                ", x509='" + (x509 != null ? "<" + x509.length() + " characters>" : "null") + '\'' +
                '}';
    }
}
