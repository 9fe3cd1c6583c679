/*
 * Describes the request that queues certificate issuance for one device. Callers set the policy,
 * bundle, platform, template-list and device fields. getEndPointWithQuery puts the billing id and
 * device CSN in the URL path, and buildRequestEntity sends the other fields as a form-encoded
 * body. The reply is read as XML under the certRequest tag. Only status and certReqId decide
 * equals and hashCode.
 */
package com.zalrenex.maas360.android.webservices.resources.v10;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

import unnamed.AuthToken2;
import unnamed.FileLogger;
import unnamed.QueryCondition;

public class EnqueueCertResource extends AbstractWebserviceResource {

    protected static final String PARAM_LIST_OF_TEMPLATE_IDS = "listOfTemplateIds";
    protected static final String PARAM_CUSTOMER = "customer";
    protected static final String PARAM_DEVICE = "device";
    protected static final String PARAM_POLICY_ID = "policyId";
    protected static final String PARAM_POLICY_VERSION = "policyVersion";
    protected static final String PARAM_BUNDLE_ID = "bundleId";
    protected static final String PARAM_PLATFORM_ID = "platformId";

    protected static final String REQUEST_TYPE = "QUECRT";

    /**
     * HTTP 503 and 504, the service-unavailable and gateway-timeout statuses, made public for
     * callers that react to server errors.
     */
    public static final int[] serverErrorCode = { 503, 504 };
            
    private static final String LOG_TAG = EnqueueCertResource.class.getSimpleName();

    public enum EnqueueCertResponseCode {
        SUCCESS, CERT_TEMPLATE_NOT_FOUND, QUEUEING_ERROR
    }

    private String status;

    private String certReqId;


    private String bundleId;

    private String platFormId;

    private String deviceCsn;

    private String listOfTemplateIds;

    private String policyId;

    private String policyVersion;

    /*
     * (non-Javadoc)
     * 
     * @see com.zalrenex.maas360.android.webservices.resources.v10.
     * AbstractWebserviceResource#buildRequestEntity()
     */
    @Override
    public byte[] buildRequestEntity() {
        // Logs the request inputs at debug level, including the billing id, which goes in the URL
        // rather than the body.
        FileLogger.logDebugMessages(LOG_TAG, getPolicyId(), " ", getPolicyVersion(),
                " ", getBillingId(), " ", getPlatFormId(), " ", 
                getListOfTemplateIds());
        // Policy id, policy version, bundle id and platform id are always added, and Uri.Builder
        // percent-encodes each value.
        Uri.Builder builder = new Uri.Builder()
                .appendQueryParameter(
                        PARAM_POLICY_ID, getPolicyId())
                .appendQueryParameter(
                        PARAM_POLICY_VERSION, getPolicyVersion())
                .appendQueryParameter(
                        PARAM_BUNDLE_ID, getBundleId())
                .appendQueryParameter(
                        PARAM_PLATFORM_ID, getPlatFormId());
        // The template list is optional and is added only when it is non-null and non-empty.
        // Example: policyId p1, version 2, bundleId b, platformId 3 and no list give
        // policyId=p1&policyVersion=2&bundleId=b&platformId=3.
        if (!TextUtils.isEmpty(getListOfTemplateIds())) {
            builder.appendQueryParameter(
                    PARAM_LIST_OF_TEMPLATE_IDS, getListOfTemplateIds());
        }
        
        // getEncodedQuery returns the text after the question mark, which is the form-urlencoded
        // body that the content type announces.
        String requestString = builder.build().getEncodedQuery();
        try {
            // Every Java platform must support UTF-8, so the null return below is reached only if
            // that lookup fails.
            return requestString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e, "Error building request to enque cert resource.");
        }
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Parent equality is checked before the class check and the field comparison.
        if (!super.equals(obj))
            return false;
        if (getClass() != obj.getClass())
            return false;
        EnqueueCertResource other = (EnqueueCertResource) obj;
        // Null and empty strings count as equal for status and certReqId. This matches hashCode,
        // which also maps null to empty.
        String status = (null == this.status) ? "" : this.status;
        String otherStatus = (null == other.status) ? "" : other.status;
        String certReqId = (null == this.getCertReqId()) ? "" : this
                .getCertReqId();
        String otherCertReqId = (null == other.getCertReqId()) ? "" : other
                .getCertReqId();
        return status.equals(otherStatus) && certReqId.equals(otherCertReqId);
    }

    @Override
    public String getAcceptsHeader() {
        return "application/xml";
    }

    @Override
    public AuthToken2 getAuthToken() {
        return authTokenManager.getDeviceAuthToken();
    }

    public String getBundleId() {
        return bundleId;
    }

    public String getCertReqId() {
        return certReqId;
    }

    @Override
    public String getContentTypeHeader() {
        return "application/x-www-form-urlencoded";
    }

    public String getDeviceCsn() {
        return deviceCsn;
    }

    @Override
    public String getEndPointWithQuery(final String baseUrl,
            final QueryCondition queryCondition) {
        String endPoint = baseUrl + "/certs-apis/certs/1.0/enqueueCert/"
                + "customer/" + getBillingId() + "/device/" + getDeviceCsn();
        if (null != queryCondition) {
            endPoint += "?" + queryCondition.getField();
        }
        FileLogger.logDebugMessages(LOG_TAG, endPoint);
        return endPoint;
    }

    public String getListOfTemplateIds() {
        return listOfTemplateIds;
    }

    public String getPlatFormId() {
        return platFormId;
    }

    public String getPolicyId() {
        return policyId;
    }

    public String getPolicyVersion() {
        return policyVersion;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zalrenex.maas360.android.webservices.resources.v10.
     * AbstractWebserviceResource
     * #getRequestType()
     */
    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    public String getStatus() {
        return status;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zalrenex.maas360.android.webservices.resources.v10.
     * AbstractWebserviceResource
     * #getXmlRootTag()
     */
    @Override
    protected String getXmlRootTag() {
        return "certRequest";
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Hashes status and certReqId joined together, with nulls as empty, so objects that are
        // equal under equals get the same hash; different pairs such as ("ab","c") and ("a","bc")
        // can share one.
        final StringBuilder builder = new StringBuilder();
        builder.append((status == null) ? "" : status);
        builder.append((getCertReqId() == null) ? "" : getCertReqId());
        return builder.toString().hashCode();
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public void setCertReqId(String certReqId) {
        this.certReqId = certReqId;
    }

    public void setDeviceCsn(final String deviceCsn) {
        this.deviceCsn = deviceCsn;
    }

    public void setListOfTemplateIds(String listOfTemplateIds) {
        this.listOfTemplateIds = listOfTemplateIds;
    }

    public void setPlatFormId(String platFormId) {
        this.platFormId = platFormId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public void setPolicyVersion(String policyVersion) {
        this.policyVersion = policyVersion;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
