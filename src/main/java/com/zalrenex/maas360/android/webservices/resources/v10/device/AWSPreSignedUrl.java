/*
 * Requests a pre-signed URL for one file. The caller sets fileName, buildRequestEntity sends it as
 * a URL-encoded fileName parameter, and the endpoint path varies only with the billing id. The url
 * field and its accessors carry the URL value, and preSignedUrl is the declared root tag. Both
 * headers declare XML, and the device auth token authenticates the call.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.device;

import android.net.Uri;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.io.UnsupportedEncodingException;

import unnamed.FileLogger;
import unnamed.QueryCondition;
import unnamed.AuthToken2;

public class AWSPreSignedUrl extends AbstractWebserviceResource {

    private static final String REQUEST_TYPE = "AWSPSU";

    private static final String FILENAME = "fileName";

    private static final String loggerName = AWSPreSignedUrl.class.getSimpleName();

    private String fileName;

    private String url;

    /**
     * Uri.Builder percent-encodes the value, so a fileName of a b.txt yields the body
     * fileName=a%20b.txt. UTF-8 is a charset every Java platform must support, so the catch that
     * logs and returns null is not expected to run.
     */
    @Override
    public byte[] buildRequestEntity() {
        Uri.Builder builder = new Uri.Builder();

        builder.appendQueryParameter(FILENAME, fileName);
        String query = builder.build().getEncodedQuery();
        try {
            return query.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            FileLogger.logErrorWithDetails(loggerName, e, "Error building request entity.");
        }
        return null;
    }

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

    /**
     * The query condition is not used; only the billing id changes in the path.
     */
    @Override
    public String getEndPointWithQuery(String urlBase, QueryCondition condition) {
        return urlBase + "/cloud-apis/amazon-services/1.0/customer/"
                + getBillingId() + "/pre-signed-url";
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    public String getUrl() {
        return url;
    }

    @Override
    protected String getXmlRootTag() {
        return "preSignedUrl";
    }

    public String getXmlRootTagForParsing() {
        return getXmlRootTag();
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
