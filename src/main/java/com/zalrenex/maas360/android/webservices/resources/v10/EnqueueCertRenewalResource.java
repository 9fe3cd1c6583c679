/*
 * Describes a JSON request for renewal details of a set of certificate templates. The caller sets
 * requestTemplateIds, and getEndPointWithQuery turns them into an ids query parameter. When an
 * object parsed by GsonObjectParser is passed to copyGsonObject, its templateDetails list is moved
 * onto this instance for getTemplateDetails.
 */
package com.zalrenex.maas360.android.webservices.resources.v10;

import android.net.Uri;

import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonDeSerialization;
import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonSerialization;

import java.util.List;
import java.util.Set;

import unnamed.Alias;
import unnamed.AuthToken;
import unnamed.GsonObjectParser;
import unnamed.ObjectParser;
import unnamed.QueryCondition;
import unnamed.WebServiceRequest;

public class EnqueueCertRenewalResource extends AbstractWebserviceResource {
    /**
     * Used only to build the URL, so Gson skips it in both directions.
     */
    @ExcludeFromGsonSerialization
    @ExcludeFromGsonDeSerialization
    private Set<String>        requestTemplateIds;
    /**
     * Read from responses under the templateDetails key, but never serialized into a request.
     */
    @Alias(value = "templateDetails")
    @ExcludeFromGsonSerialization
    private List<CertRenewal>  templateDetails;

    private static final String REQUEST_TYPE = "ENQCTR";

    public EnqueueCertRenewalResource() {
        transmissionChannel = WebServiceRequest.TransmissionChannel.JSON;
    }

    @Override
    public <T> void copyGsonObject(T gsonResource) {
        // The argument must be an EnqueueCertRenewalResource, or the cast throws
        // ClassCastException; only templateDetails is copied.
        EnqueueCertRenewalResource  renewalResource =  (EnqueueCertRenewalResource) gsonResource;
        templateDetails = renewalResource.templateDetails;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zalrenex.maas360.android.webservices.resources.v10.
     * AbstractWebserviceResource#getAuthToken()
     */
    @Override
    public AuthToken getAuthToken() {
        return authTokenManager.getDeviceAuthToken();
    }

    @Override
    public String getContentTypeHeader() {
        return "application/json";
    }

    @Override
    public String getEndPointWithQuery(String domain, QueryCondition query) {
        Uri.Builder builder = Uri.parse(domain)
                    .buildUpon()
                    .appendEncodedPath("certs-apis/v1/ce")
                    .appendEncodedPath("customer")
                    .appendEncodedPath(getBillingId())
                    .appendEncodedPath("certificate/templateDetails/");

        // requestTemplateIds must be set first, because String.join throws NullPointerException on
        // a null set. The query argument is ignored. Example: billing id 42 and ids {a,b} give
        // .../certs-apis/v1/ce/customer/42/certificate/templateDetails/?ids=a%2Cb, with the comma
        // encoded and the ids in set iteration order.
        String ids = String.join(",", requestTemplateIds);
        builder.appendQueryParameter("ids", ids);
        String endPoint = builder.build().toString();
        return endPoint;
    }

    @Override
    protected ObjectParser getJsonPojofier() {
        return new GsonObjectParser();
    }

    public String getRequestType() {
        return REQUEST_TYPE;
    }

    public List<CertRenewal> getTemplateDetails() {
        return templateDetails;
    }

    public void setRequestTemplateIds(Set<String> requestTemplateIds) {
        this.requestTemplateIds = requestTemplateIds;
    }

    public void setTemplateDetails(List<CertRenewal> templateDetails) {
        this.templateDetails = templateDetails;
    }
}
