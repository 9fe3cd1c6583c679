/*
 * Asks the server to install an app, named by its bundle id, on this device for the customer given
 * by the billing id. The body is form-encoded and the device token authorises the call. The XML
 * reply, rooted at appInstallStatusResponse, is parsed by an XmlPojofier.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.apps;

import android.net.Uri;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.io.UnsupportedEncodingException;

import unnamed.AuthToken;
import unnamed.XmlPojofier;
import unnamed.QueryParams;
import unnamed.Pojofier;
import unnamed.AppLogger;

public class AEAppInstall extends AbstractWebserviceResource {

    private static final String CUSTOMER = "customer";

    private static final String INSTALL_APP = "installAppOnDevice";

    private static final String REQUEST_TYPE = "APPINST";

    /**
     * Response root tag for this request.
     */
    private static final String TAG_XML_RESPONSE_INSTALL_SUCCESS = "appInstallStatusResponse";

    private static final String loggerName = AEAppInstall.class.getSimpleName();

    private static final String BUNDLE_ID_QUERY_PARAMETER = "bundleId";

    private String bundleId;

    private String installState;

    public AEAppInstall(String bundleId, String billingId) {
        this.bundleId = bundleId;
        setBillingId(billingId);
    }

    public String getBundleId() {
        return bundleId;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public String getInstallState() {
        return installState;
    }

    public void setInstallState(String installState) {
        this.installState = installState;
    }

    @Override
    public String getEndPointWithQuery(String baseUrl, QueryParams qp) {
    	// The query parameters are not used; the billing id is the last path segment, for example
    	// base + "/mdm-web/android-ws/devices/2.0/installAppOnDevice/customer/123".
    	return new StringBuilder().append(baseUrl)
    			.append("/mdm-web/android-ws/devices/2.0/").append(INSTALL_APP)
    			.append("/").append(CUSTOMER).append("/")
    			.append(this.getBillingId()).toString();
    }

    @Override
    public AuthToken getAuthToken() {
        return authTokenManager.getDeviceAuthToken();
    }

    @Override
    public byte[] buildRequestEntity() {
        // Uri.Builder percent-encodes the value, so bundleId "com.a b" gives the body
        // "bundleId=com.a%20b", which matches the form-urlencoded content type.
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter(BUNDLE_ID_QUERY_PARAMETER, bundleId);
        String query = builder.build().getEncodedQuery();
        byte[] content = null;
        if (query != null) {
            try {
                // If encoding fails, the error is logged and null is returned in place of a body.
                content = query.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                AppLogger.logError(loggerName, e, "Error building request to install app.");
            }
        }
        return content;
    }

    @Override
    public Pojofier getPojofier() {
        return new XmlPojofier();
    }

    @Override
    public String getAcceptsHeader() {
        return "application/xml";
    }

    @Override
    public String getContentTypeHeader() {
        return "application/x-www-form-urlencoded";
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    protected String getXmlRootTag() {
        return TAG_XML_RESPONSE_INSTALL_SUCCESS;
    }
}
