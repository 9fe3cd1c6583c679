/*
 * Describes a form-encoded request to the teamviewer-management devices endpoint that carries no
 * body, authenticates with the device token and expects a blank response. The only per-request
 * input is the billing id, which goes into the URL.
 */
package com.zalrenex.maas360.android.webservices.resources.v10;

import unnamed.AuthToken;
import unnamed.QueryCondition;

public class TeamViewerDeleteResource extends AbstractWebserviceResource{
    
    private static final String PARAM_DELETE_KEYS = "deleteDeviceDetails";
    private static final String REQUEST_TYPE = "TVUADK";

    public TeamViewerDeleteResource() {

    }
    
    @Override
    public AuthToken getAuthToken() {
        return authTokenManager.getDeviceAuthToken();
    }

    @Override
    public String getContentTypeHeader() {
        return "application/x-www-form-urlencoded";
    }
    

    @Override
    public String getEndPointWithQuery(String baseUrl, QueryCondition queryCondition) {
        // Ignores queryCondition and appends the billing id last, so baseUrl "B" with billing id
        // 123 gives "B/teamviewer-management/apis/devices/1.0/deleteDeviceDetails/123". A baseUrl
        // ending in "/" would produce a double slash.
        final StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(baseUrl);
        urlBuilder.append("/teamviewer-management");
        urlBuilder.append("/apis");
        urlBuilder.append("/devices");
        urlBuilder.append("/1.0");
        urlBuilder.append("/");
        urlBuilder.append(PARAM_DELETE_KEYS);
        urlBuilder.append("/");
        urlBuilder.append(getBillingId());
        
        return urlBuilder.toString();
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }
    
    @Override
    public boolean hasPlainBlankResponse() {
        return true;
    }    
}
