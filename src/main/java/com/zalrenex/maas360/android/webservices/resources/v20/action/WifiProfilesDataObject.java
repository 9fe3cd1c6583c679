/*
 * Holds one Wi-Fi profile's GUID, SSID and two certificate references, each read under an
 * upper-case alias, plus a policy GUID kept only in memory. Equality and hashing cover all five
 * fields, so instances behave as values in hash-based sets and maps.
 */
package com.zalrenex.maas360.android.webservices.resources.v20.action;

import java.util.Objects;

import unnamed.Alias;

public class WifiProfilesDataObject {

    @Alias("GUID")
    private String guid;

    @Alias("SSID")
    private String ssid;

    @Alias("ServerCARef")
    private String serverCARef;

    @Alias("ClientCertRef")
    private String clientCertRef;

    /**
     * As a transient field it is left out of Java serialization and of Gson's default field
     * handling, and it can only be set through the five-argument constructor.
     */
    private transient String policyGuid;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WifiProfilesDataObject that = (WifiProfilesDataObject) o;
        // The policy GUID takes part in equality, so two profiles with the same GUID and SSID but
        // different policy GUIDs are not equal.
        return Objects.equals(policyGuid, that.policyGuid) &&
                Objects.equals(guid, that.guid) &&
                Objects.equals(ssid, that.ssid) &&
                Objects.equals(serverCARef, that.serverCARef) &&
                Objects.equals(clientCertRef, that.clientCertRef);
    }


    public String getClientCertRef() {
        return clientCertRef;
    }

    public String getGuid() {
        return guid;
    }

    public String getPolicyGuid() {
        return policyGuid;
    }

    public String getServerCARef() {
        return serverCARef;
    }

    public String getSsid() {
        return ssid;
    }

    @Override
    public int hashCode() {
        // The hash is built from the same five fields as equals, keeping equal objects in the same
        // hash bucket; null fields are allowed.
        return Objects.hash(policyGuid, guid, ssid, serverCARef, clientCertRef);
    }

    @Override
    public String toString() {
        return "WifiProfilesDataObject{" +
                "policyGuid='" + policyGuid + '\'' +
                ", guid='" + guid + '\'' +
                ", ssid='" + ssid + '\'' +
                ", serverCARef='" + serverCARef + '\'' +
                ", clientCertRef='" + clientCertRef + '\'' +
                '}';
    }

    public WifiProfilesDataObject(String policyGuid, String guid, String ssid, String serverCARef, String clientCertRef) {
        this.policyGuid = policyGuid;
        this.guid = guid;
        this.ssid = ssid;
        this.serverCARef = serverCARef;
        this.clientCertRef = clientCertRef;

    }

    /**
     * Leaves every field null, including policyGuid, which has no setter.
     */
    public WifiProfilesDataObject() {
    }
}
