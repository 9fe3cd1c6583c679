/*
 * Posts app feedback, grouped per app bundle, to the save-app-feedback endpoint as UTF-8 JSON with
 * the device token, and keeps the server's reply as plain text. The constructor sets source to
 * AGENT, and the caller sets the bundle list and csn before sending. After a reply, copyGsonObject
 * copies all four fields and the billing id from the parsed instance. hasTextResponse returns
 * true, and setTextContent stores the given text in textResponse.
 */
package com.zalrenex.maas360.android.webservices.resources.v30.appfeedback;

import android.net.Uri;

import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonDeSerialization;
import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonSerialization;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.nio.charset.StandardCharsets;
import java.util.List;

import unnamed.Alias;
import unnamed.AuthToken2;
import unnamed.FileLogger;
import unnamed.QueryCondition;
import unnamed.WebServiceRequest;

public class AppFeedbackResource extends AbstractWebserviceResource {
    private static final String LOG_TAG = AppFeedbackResource.class.getSimpleName();
    private static final String REQUEST_TYPE = "APPFDB";
    private static final String SOURCE_AGENT = "AGENT";

    @ExcludeFromGsonDeSerialization
    @Alias("bundleAppFeedbacks")
    private List<BundleAppFeedback> bundleAppFeedbacks;

    /**
     * Filled by setTextContent, or copied from another instance in copyGsonObject.
     */
    @ExcludeFromGsonSerialization
    private String textResponse;

    @ExcludeFromGsonDeSerialization
    @Alias("source")
    private String source;
    @ExcludeFromGsonDeSerialization
    @Alias("csn")
    private String csn;

    public AppFeedbackResource() {
        super();
        transmissionChannel = WebServiceRequest.TransmissionChannel.JSON;
        // Default source value; setSource or a copied instance can replace it.
        source = SOURCE_AGENT;
    }

    @Override
    public byte[] buildRequestEntity() {
        return getGsonForSerialization().toJson(this).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public <T> void copyGsonObject(final T input) {
        super.copyGsonObject(input);
        final AppFeedbackResource appFeedbackResource = (AppFeedbackResource) input;
        bundleAppFeedbacks = appFeedbackResource.getBundleAppFeedbacks();
        textResponse = appFeedbackResource.getTextResponse();
        source = appFeedbackResource.getSource();
        csn = appFeedbackResource.getCsn();
        // The billing id is also taken from the input, so later endpoint building uses the input's
        // customer.
        setBillingId(appFeedbackResource.getBillingId());
    }

    @Override
    protected void setTextContent(final String content) {
        textResponse = content;
    }

    @Override
    protected boolean hasTextResponse() {
        return true;
    }

    @Override
    public AuthToken2 getAuthToken() {
        return authTokenManager.getDeviceAuthToken();
    }

    public List<BundleAppFeedback> getBundleAppFeedbacks() {
        return bundleAppFeedbacks;
    }

    public String getCsn() {
        return csn;
    }

    @Override
    public String getEndPointWithQuery(final String baseUrl, final QueryCondition queryCondition) {
        String finalUrl = baseUrl;
        try {
            // appendEncodedPath adds its text as already encoded, while each appendPath segment is
            // percent-encoded, so a billing id containing a slash becomes %2F instead of a new
            // path level. With base B and billing id 1001, the result is
            // B/android-ws/api/customer/1001/3.0/android-work/save-app-feedback.
            finalUrl = Uri.parse(baseUrl).buildUpon().appendEncodedPath("android-ws/api/customer/")
                    .appendPath(getBillingId()).appendPath("3.0").appendPath("android-work")
                    .appendPath("save-app-feedback").build().toString();
        } catch (Exception e) {
            // Any failure is logged, and the plain baseUrl is returned without the feedback path.
            FileLogger.logError(LOG_TAG, e);
        }
        return finalUrl;
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    public String getSource() {
        return source;
    }

    public String getTextResponse() {
        return textResponse;
    }

    public void setBundleAppFeedbacks(List<BundleAppFeedback> bundleAppFeedbacks) {
        this.bundleAppFeedbacks = bundleAppFeedbacks;
    }

    public void setCsn(String csn) {
        this.csn = csn;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public String toString() {
        // A null bundle list prints as the word null; strings are shown in single quotes.
        return "AppFeedbackResource{" +
                "appFeedbackItems=" +
                (bundleAppFeedbacks == null ? "null" : bundleAppFeedbacks.toString()) +
                ", textResponse='" + textResponse + '\'' +
                ", source='" + source + '\'' +
                ", csn='" + csn + '\'' +
                '}';
    }
}
