/*
 * Asks the server to reset the kiosk counter for the current billing id. It posts form-encoded
 * data with the device auth token and declares that a blank plain reply is expected.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.device;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import unnamed.AuthToken2;
import unnamed.QueryCondition;

public class KioskOTPProperties extends AbstractWebserviceResource {
    
    private static final String REQUEST_TYPE = "OTPRST";

    public KioskOTPProperties() {
    }

    @Override
    public String getContentTypeHeader() {
        return "application/x-www-form-urlencoded";
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    /**
     * Declares that the reply has a plain blank body, so no XML content is expected back.
     */
    @Override
    public boolean hasPlainBlankResponse() {
        return true;
    }

    /**
     * Public wrapper that exposes the protected root tag, which this class inherits unchanged.
     */
    public String getXmlRootTagForParsing() {
        return getXmlRootTag();
    }

    /**
     * queryCondition is ignored; the URL is fixed except for the billing id, appended as the last
     * path segment.
     */
    @Override
    public String getEndPointWithQuery(String basicEndPoint, QueryCondition queryCondition) {
        return basicEndPoint + "/mdm-web/android-ws/devices/1.0/resetKioskCounter" + "/" + getBillingId();
    }

    @Override
    public AuthToken2 getAuthToken() {
        return authTokenManager.getDeviceAuthToken();
    }

}
