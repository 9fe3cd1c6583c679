/*
 * Describes a certificate-queueing request sent to the device API path. The billing id, device
 * CSN, policy id, policy version and bundle id all go into the URL, so buildRequestEntity sends no
 * body. The XML reply is read under the queueCert tag. The public status and errorCode fields
 * alone decide equals and hashCode.
 */
package com.zalrenex.maas360.android.webservices.resources.v10;

import unnamed.AuthToken;
import unnamed.QueryCondition;

public class QueueIdCert extends AbstractWebserviceResource {

    private static final String PARAM_POLICY_ID      = "policyId";
    private static final String PARAM_POLICY_VERSION = "policyVersion";
    private static final String PARAM_CSN            = "deviceCsn";
    private static final String PARAM_BUNDLE_ID      = "bundleId";

    /**
     * Same request type code as EnqueueCertResource.
     */
    private static final String REQUEST_TYPE         = "QUECRT";

    public static enum QueueCertResponseCode {
        SUCCESS, CERT_TEMPLATE_NOT_FOUND, QUEUEING_ERROR
    }

    /**
     * Public, and compared by equals and hashCode, which both treat null as an empty string.
     */
    public String               status;
    public String               errorCode;

    private String               bundleId;
    private String               policyId;
    private String               policyVersion;
    private String               deviceCsn;

    @Override
    public byte[] buildRequestEntity() {
        // No body, because every parameter travels in the query string built by
        // getEndPointWithQuery.
        return null;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // Parent equality must hold before the class check and the comparison of status and
        // errorCode.
        if (!super.equals(obj)) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        QueueIdCert other = (QueueIdCert) obj;

        String status = (null == this.status) ? "" : this.status;
        String otherStatus = (null == other.status) ? "" : other.status;
        String errorCode = (null == this.errorCode) ? "" : this.errorCode;
        String otherErrCode = (null == other.errorCode) ? "" : other.errorCode;
        return status.equals(otherStatus) && errorCode.equals(otherErrCode);
    }

    @Override
    public String getAcceptsHeader() {
        return "application/xml";
    }

    @Override
    public AuthToken getAuthToken() {
        return authTokenManager.getDeviceAuthToken();
    }

    public String getBundleId() {
        return bundleId;
    }

    @Override
    public String getContentTypeHeader() {
        return "application/x-www-form-urlencoded";
    }

    public String getDeviceCsn() {
        return deviceCsn;
    }

    @Override
    public String getEndPointWithQuery(final String baseUrl, final QueryCondition queryCondition) {
        String endPoint = baseUrl + "/device-apis/cert" + "/" + "1.0/" + "queueCert" + "/"
                + getBillingId() + "?" + PARAM_CSN + "=" + getDeviceCsn() + "&" + PARAM_POLICY_ID + "=" + getPolicyId() + "&"
                + PARAM_POLICY_VERSION + "=" + getPolicyVersion() + "&" + PARAM_BUNDLE_ID + "=" + getBundleId();

        if (queryCondition != null) {
            endPoint += "?" + queryCondition.getField();
        }

        return endPoint;
    }

    public String getPolicyId() {
        return policyId;
    }

    public String getPolicyVersion() {
        return policyVersion;
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    protected String getXmlRootTag() {
        return "queueCert";
    }

    @Override
    public int hashCode() {
        // Joins status and errorCode with nulls as empty, consistent with equals, which treats
        // null and empty alike.
        final StringBuilder builder = new StringBuilder();
        builder.append((null == status) ? "" : status);
        builder.append((null == errorCode) ? "" : errorCode);
        return builder.toString().hashCode();

    }

    public void setBundleId(final String bundleId) {
        this.bundleId = bundleId;
    }

    /**
     * @param deviceCsn
     *            The deviceCsn to set.
     */
    public void setDeviceCsn(final String deviceCsn) {
        this.deviceCsn = deviceCsn;
    }

    /**
     * @param policyId
     *            The policyId to set.
     */
    public void setPolicyId(final String policyId) {
        this.policyId = policyId;
    }

    /**
     * @param policyVersion
     *            The policyVersion to set.
     */
    public void setPolicyVersion(final String policyVersion) {
        this.policyVersion = policyVersion;
    }
}
