/*
 * Describes the request that fetches a nonce for the device, with request type NCSISV. It is sent
 * and answered as XML and uses the device auth token. The endpoint is built from the given prefix,
 * the fixed getKnoxNonce path and the billing id, with an optional source query. The nonce itself
 * is held in a field filled through setNonce.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.isv;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import unnamed.AuthToken2;
import unnamed.QueryCondition;
import unnamed.XmlObjectParser;
import unnamed.XmlParser2;

public class GetISVNonce extends AbstractWebserviceResource {

    private static final String NONCE = "NCSISV";
    /**
     * Root element expected in the XML reply, returned by getXmlRootTag.
     */
    private static final String TAG_XML_RESPONSE_NONCE_KEY = "knoxNonceResponse";

    private String nonce;

    @Override
    public String getContentTypeHeader() {
        return "application/xml";
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    @Override
    public String getRequestType() {
        return NONCE;
    }

    @Override
    public String getEndPointWithQuery(String deviceNumber,
            QueryCondition condition) {
        // The first argument is joined directly to a path that starts with a slash, so it acts as
        // the server base; for example, base B and billing id 42 give
        // B/mdm-web/android-ws/devices/1.0/getKnoxNonce/42.
        String endPoint = deviceNumber
                + "/mdm-web/android-ws/devices/1.0/getKnoxNonce/"
                + getBillingId();
        // Without a condition no query is added; with one, its field becomes the source value,
        // giving for example ...getKnoxNonce/42?source=X.
        if (condition != null) {
            endPoint += "?source="+condition.getField();
        }
        return endPoint;
    }

    @Override
    protected String getXmlRootTag() {
        return TAG_XML_RESPONSE_NONCE_KEY;
    }

    @Override
    public XmlParser2 getPojofier() {
        return new XmlObjectParser();
    }

    @Override
    public String getAcceptsHeader() {
        return "application/xml";
    }

    @Override
    public AuthToken2 getAuthToken() {
        return authTokenManager.getDeviceAuthToken();
    }

}
