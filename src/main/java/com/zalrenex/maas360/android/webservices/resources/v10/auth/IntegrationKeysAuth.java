/*
 * Fetches the account's integration keys. The endpoint is built from the billing id alone and
 * ignores any query. The reply, rooted at integrationkey, is parsed by an XmlObjectParser into the
 * keys list. It extends AbstractWebserviceResource directly rather than AuthResource and builds no
 * request body here. It presents the device auth token, so it depends on a token stored by device
 * authentication.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.auth;

import com.zalrenex.maas360.android.webservices.annotations.ListSerializationWithoutParent;
import com.zalrenex.maas360.android.webservices.annotations.SerializedName;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.util.List;

import unnamed.AuthToken2;
import unnamed.QueryCondition;
import unnamed.XmlObjectParser;
import unnamed.XmlParser2;

public class IntegrationKeysAuth extends AbstractWebserviceResource {
    
    private static final String REQUEST_TYPE = "INTKEY";

    private static final String TAG_XML_RESPONSE_INTEGRATION_KEY = "integrationkey";
    
    @ListSerializationWithoutParent
    @SerializedName("keys")
    private List<Key> keys;
        
    @Override
    public String getAcceptsHeader() {
        return "application/xml";
    }

    @Override
    public AuthToken2 getAuthToken() {
        return authTokenManager.getDeviceAuthToken();
    }

    @Override
    public String getContentTypeHeader() {
        return "application/xml";
    }

    @Override
    public String getEndPointWithQuery(String hostname, QueryCondition query) {
        return hostname+ "/device-apis/devices/1.0/getIntegrationKeys/"+this.getBillingId();
    }
    
    public List<Key> getKeys() {
        return keys;
    }

    @Override
    public XmlParser2 getPojofier() {
        return new XmlObjectParser();
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    public void setKeys(List<Key> keys) {
        this.keys = keys;
    }

    @Override
    protected String getXmlRootTag() {
        return TAG_XML_RESPONSE_INTEGRATION_KEY;
    }   

}
