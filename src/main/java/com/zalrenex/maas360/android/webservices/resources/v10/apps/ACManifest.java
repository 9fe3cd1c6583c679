/*
 * Describes the app-list web service request and holds its parsed reply. The endpoint is built
 * from the host, the billing id and an optional query field. Requests and replies use XML, and the
 * parsed result lands in the actions and version fields. The base class supplies the billing id
 * and the auth token manager. getPojofier hands out a new XmlObjectParser on each call, and
 * getXmlRootTagForParsing exposes the protected root tag name ACManifest to callers outside the
 * class hierarchy.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.apps;

import com.zalrenex.maas360.android.webservices.annotations.Attribute;
import com.zalrenex.maas360.android.webservices.annotations.SerializedName;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.util.HashMap;
import java.util.Map;

import unnamed.AuthToken2;
import unnamed.QueryCondition;
import unnamed.XmlObjectParser;
import unnamed.XmlParser2;

public class ACManifest extends AbstractWebserviceResource {
    
    private static final String REQUEST_TYPE = "APPLST";
    
    @SerializedName("Actions")
    private Actions actions;
    
    @Attribute
    @SerializedName("Version")
    private String version;
    
    @Override
    public String getAcceptsHeader() {
        return "application/xml";
    }
    
    public Actions getActions() {
        return actions;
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
    public String getEndPointWithQuery(String host, QueryCondition query) {
        String url = host + "/apps-apis/apps/1.0/appList/" + getBillingId() + "/?isWebClipSupported=1";
        if (query != null) {
            // the URL already carries a query string
            url += "&" + query.getField();
        }
        return url;
    }

    @Override
    public Map<String, String> getExtraGETRequestHeaders() {
        // A new map is built on each call, so a caller can add headers to it without changing what
        // later requests receive.
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("WSClient", "DEVICE");        
        extraHeaders.put("platformId", "5");
        return extraHeaders;
    }

    @Override
    public XmlParser2 getPojofier() {
        return new XmlObjectParser();
    }
    
    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }
    
    public String getVersion() {
        return version;
    }
    
    @Override
    protected String getXmlRootTag() {
        return "ACManifest";
    }
    
    public String getXmlRootTagForParsing() {
        return getXmlRootTag();
    }
    
    public void setActions(Actions actions) {
        this.actions = actions;
    }
    
    public void setVersion(String version) {
        this.version = version;
    }
}
