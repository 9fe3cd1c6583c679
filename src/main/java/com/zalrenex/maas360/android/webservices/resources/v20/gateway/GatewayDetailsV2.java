package com.zalrenex.maas360.android.webservices.resources.v20.gateway;

import com.zalrenex.maas360.android.webservices.resources.v10.gateway.GatewayDetails;

import java.util.ArrayList;

import unnamed.QueryCondition;
import unnamed.WebServiceRequest;

/**
 * Gateway details resource for the 2.0 gateway API, sent as JSON. Adds trust
 * certificates, DNS servers, search domains and TCP relay/direct URLs to
 * {@link GatewayDetails}.
 */
public class GatewayDetailsV2 extends GatewayDetails {

    /**
     * Private to this class, so it does not replace any constant in GatewayDetails. The value
     * reaches callers only through getRequestType.
     */
    private static final String REQUEST_TYPE = "GTWDTT"; // $NON-NLS-1$

    private String dnsServerAlternativeIPv4;
    private String dnsServerAlternativeIPv6;
    private String dnsServerPreferredIPv4;
    private String dnsServerPreferredIPv6;
    private String publicAlternateDnsIPv4;
    private String publicAlternateDnsIPv6;
    private String publicPreferredDnsIPv4;
    private String publicPreferredDnsIPv6;
    private String searchDomains;
    private String tcpDirectUrl;
    private String tcpRelayUrl;
    
    /**
     * Trust certificates as strings. The same list instance is shared through the getter, the
     * setter and copyGsonObject.
     */
    private ArrayList<String> trustCerts;

    public GatewayDetailsV2() {
        super();
        // Sets the JSON channel through the setter rather than assigning the field.
        setTransmissionChannel(WebServiceRequest.TransmissionChannel.JSON);
    }

    @Override
    public <T> void copyGsonObject(final T gsonObj2) {
        // Parent fields are copied first. The cast below requires the parsed object to be a
        // GatewayDetailsV2; anything else throws ClassCastException.
        super.copyGsonObject(gsonObj2);
        final GatewayDetailsV2 web2 = (GatewayDetailsV2) gsonObj2;
        // Takes over the list reference rather than copying it, so this object and the parsed one
        // share one list.
        this.trustCerts = web2.trustCerts;
        // Every field the response can carry is copied, including nulls, so a value missing from
        // the response clears what was set before.
        this.dnsServerPreferredIPv4 = web2.dnsServerPreferredIPv4;
        this.dnsServerAlternativeIPv4 = web2.dnsServerAlternativeIPv4;
        this.dnsServerPreferredIPv6 = web2.dnsServerPreferredIPv6;
        this.dnsServerAlternativeIPv6 = web2.dnsServerAlternativeIPv6;
        this.publicPreferredDnsIPv4 = web2.publicPreferredDnsIPv4;
        this.publicAlternateDnsIPv4 = web2.publicAlternateDnsIPv4;
        this.publicPreferredDnsIPv6 = web2.publicPreferredDnsIPv6;
        this.publicAlternateDnsIPv6 = web2.publicAlternateDnsIPv6;
        this.searchDomains = web2.searchDomains;
        this.tcpRelayUrl = web2.tcpRelayUrl;
        this.tcpDirectUrl = web2.tcpDirectUrl;
    }

    /**
     * @return the dnsServerAlternativeIPv4
     */
    public String getDnsServerAlternativeIPv4() {
        return dnsServerAlternativeIPv4;
    }

    /**
     * @return the dnsServerAlternativeIPv6
     */
    public String getDnsServerAlternativeIPv6() {
        return dnsServerAlternativeIPv6;
    }

    /**
     * @return the dnsServerPreferredIPv4
     */
    public String getDnsServerPreferredIPv4() {
        return dnsServerPreferredIPv4;
    }

    /**
     * @return the dnsServerPreferredIPv6
     */
    public String getDnsServerPreferredIPv6() {
        return dnsServerPreferredIPv6;
    }

    @Override
    public String getEndPointWithQuery(final String base, final QueryCondition qc) {
        // The path carries the billing id and the guid. Example: billing id 1001 and guid G7 give
        // base + "/gateway-apis/gateway/2.0/customer/1001/G7".
        String url = base + "/gateway-apis/gateway/2.0/customer/" + getBillingId() + "/" + getGuid(); // $NON-NLS-1$

        // With a query condition, its field is appended after "&". For example, field "x=1" gives
        // ".../1001/G7&x=1". With null, the URL ends at the guid.
        if (qc != null) {
            url = url.concat("&" + qc.getField()); // $NON-NLS-1$
        }

        return url;
    }

    /**
     * @return the publicAlternateDnsIPv4
     */
    public String getPublicAlternateDnsIPv4() {
        return publicAlternateDnsIPv4;
    }

    /**
     * @return the publicAlternateDnsIPv6
     */
    public String getPublicAlternateDnsIPv6() {
        return publicAlternateDnsIPv6;
    }

    /**
     * @return the publicPreferredDnsIPv4
     */
    public String getPublicPreferredDnsIPv4() {
        return publicPreferredDnsIPv4;
    }

    /**
     * @return the publicPreferredDnsIPv6
     */
    public String getPublicPreferredDnsIPv6() {
        return publicPreferredDnsIPv6;
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    /**
     * @return the searchDomains
     */
    public String getSearchDomains() {
        return searchDomains;
    }

    /**
     * @return the tcpDirectUrl
     */
    public String getTcpDirectUrl() {
        return tcpDirectUrl;
    }

    /**
     * @return the tcpRelayUrl
     */
    public String getTcpRelayUrl() {
        return tcpRelayUrl;
    }

    /**
     * @return the certs
     */
    public ArrayList<String> getTrustCerts() {
        // Returns the stored list itself, not a copy, so changes made by the caller show up in
        // this object. The value is null until set or copied in.
        return trustCerts;
    }

    /**
     * @param dnsServerAlternativeIPv4
     *            the dnsServerAlternativeIPv4 to set
     */
    public void setDnsServerAlternativeIPv4(String dnsServerAlternativeIPv4) {
        this.dnsServerAlternativeIPv4 = dnsServerAlternativeIPv4;
    }

    /**
     * @param dnsServerAlternativeIPv6
     *            the dnsServerAlternativeIPv6 to set
     */
    public void setDnsServerAlternativeIPv6(String dnsServerAlternativeIPv6) {
        this.dnsServerAlternativeIPv6 = dnsServerAlternativeIPv6;
    }

    /**
     * @param dnsServerPreferredIPv4
     *            the dnsServerPreferredIPv4 to set
     */
    public void setDnsServerPreferredIPv4(String dnsServerPreferredIPv4) {
        this.dnsServerPreferredIPv4 = dnsServerPreferredIPv4;
    }

    /**
     * @param dnsServerPreferredIPv6
     *            the dnsServerPreferredIPv6 to set
     */
    public void setDnsServerPreferredIPv6(String dnsServerPreferredIPv6) {
        this.dnsServerPreferredIPv6 = dnsServerPreferredIPv6;
    }

    /**
     * @param publicAlternateDnsIPv4
     *            the publicAlternateDnsIPv4 to set
     */
    public void setPublicAlternateDnsIPv4(String publicAlternateDnsIPv4) {
        this.publicAlternateDnsIPv4 = publicAlternateDnsIPv4;
    }

    /**
     * @param publicAlternateDnsIPv6
     *            the publicAlternateDnsIPv6 to set
     */
    public void setPublicAlternateDnsIPv6(String publicAlternateDnsIPv6) {
        this.publicAlternateDnsIPv6 = publicAlternateDnsIPv6;
    }

    /**
     * @param publicPreferredDnsIPv4
     *            the publicPreferredDnsIPv4 to set
     */
    public void setPublicPreferredDnsIPv4(String publicPreferredDnsIPv4) {
        this.publicPreferredDnsIPv4 = publicPreferredDnsIPv4;
    }

    /**
     * @param publicPreferredDnsIPv6
     *            the publicPreferredDnsIPv6 to set
     */
    public void setPublicPreferredDnsIPv6(String publicPreferredDnsIPv6) {
        this.publicPreferredDnsIPv6 = publicPreferredDnsIPv6;
    }

    /**
     * @param searchDomains
     *            the searchDomains to set
     */
    public void setSearchDomains(String searchDomains) {
        this.searchDomains = searchDomains;
    }

    /**
     * @param tcpDirectUrl
     *            the tcpDirectUrl to set
     */
    public void setTcpDirectUrl(String tcpDirectUrl) {
        this.tcpDirectUrl = tcpDirectUrl;
    }

    /**
     * @param tcpRelayUrl
     *            the tcpRelayUrl to set
     */
    public void setTcpRelayUrl(String tcpRelayUrl) {
        this.tcpRelayUrl = tcpRelayUrl;
    }

    /**
     * @param certs
     *            the certs to set
     */
    public void setTrustCerts(ArrayList<String> certs) {
        // Keeps the caller's list rather than a copy, so later changes to that list show up here.
        this.trustCerts = certs;
    }

}
