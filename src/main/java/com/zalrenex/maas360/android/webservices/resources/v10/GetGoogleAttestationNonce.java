/*
 * Describes a nonce request that authenticates with the device token, sends and accepts XML, and
 * is parsed by an XmlPojofier starting from the "knoxNonceResponse" root element. The endpoint is
 * the base URL plus a fixed path and the billing id. The resource also holds the returned apiKey
 * and nonce strings, which the setters fill and the getters read back.
 */
package com.zalrenex.maas360.android.webservices.resources.v10;

import unnamed.AuthToken2;
import unnamed.RequestSource;
import unnamed.Pojofier;
import unnamed.XmlPojofier;

public class GetGoogleAttestationNonce extends AbstractWebserviceResource {

    private static final String REQUEST_TYPE = "NONCEK";
    private static final String TAG_XML_RESPONSE_NONCE_KEY = "knoxNonceResponse";
    private String apiKey;
    private String nonce;

    @Override
    public AuthToken2 getAuthToken() {
        return authTokenManager.getDeviceAuthToken();
    }

    @Override
    public String getEndPointWithQuery(String s, RequestSource requestSource) {
        String endPointWithQuery = s + "/mdm-web/android-ws/devices/1.0/getKnoxNonce/" + getBillingId();
        // The source query is added only when a request source is given, so a null source yields a
        // URL that ends at the billing id.
        if(requestSource != null) {
            endPointWithQuery += "?source=" + requestSource.b();
        }
        return endPointWithQuery;
    }

    @Override
    public Pojofier getPojofier() {
        return new XmlPojofier();
    }


    @Override
    public String getAcceptsHeader() {
        return "application/xml";
    }

    public String getApiKey() {
        return apiKey;
    }

    @Override
    public String getContentTypeHeader() {
        return "application/xml";
    }

    public String getNonce() {
        return nonce;
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    protected String getXmlRootTag() {
        return TAG_XML_RESPONSE_NONCE_KEY;
    }

    public void setApiKey(String str) {
        apiKey = str;
    }

    public void setNonce(String str) {
        nonce = str;
    }
}
