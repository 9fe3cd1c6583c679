/*
 * Defines a request to the googleUserSignInSuccessStatus endpoint for the current billing id. It
 * is authenticated with the device auth token and sent form-encoded. The query argument is
 * ignored, and hasPlainBlankResponse returns true.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.apps;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import unnamed.AuthToken2;
import unnamed.QueryCondition;

public class SharedDevicePlayAppsWebservice extends AbstractWebserviceResource {

    private static final String REQUEST_TYPE = "SDPAWS";

    public SharedDevicePlayAppsWebservice() {
        super();
    }

    @Override
    public AuthToken2 getAuthToken() {
        return authTokenManager.getDeviceAuthToken();
    }

    @Override
    public String getContentTypeHeader() {
        //As we need to send form encoded data
        return "application/x-www-form-urlencoded";
    }

    @Override
    public String getEndPointWithQuery(String host, QueryCondition query) {
        return host + "/mdm-web/android-ws/users/1.0/googleUserSignInSuccessStatus/" + getBillingId();
    }

    @Override
    public boolean hasPlainBlankResponse() {
        return true;
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

}
