/*
 * Describes the request that fetches certificate data for one certificate request id. The billing
 * id, device CSN, bundle id and certReqId all go into the URL path, so no body is sent. The XML
 * reply is read under the certResponse tag. status, certReqId and data together decide equals and
 * hashCode.
 */
package com.zalrenex.maas360.android.webservices.resources.v10;

import unnamed.AuthToken2;
import unnamed.FileLogger;
import unnamed.QueryCondition;

public class GetCertDataResource extends AbstractWebserviceResource {


    private static final String PARAM_CERT_REQ_ID = "certReqId";
    private static final String PARAM_CUSTOMER = "customer";
    private static final String PARAM_DEVICE = "device";
    private static final String PARAM_BUNDLE_ID = "bundleId";

    private static final String REQUEST_TYPE = "GETCRTDATA";

    public static final int[] serverErrorCode = {
            503,
            504 };

    /**
     * Same text as the SUCCESS constant of CertDataResourceResponseCode, available as a plain
     * string.
     */
    public static final String SUCCESS_STATUS = "SUCCESS";
    
    public static enum CertDataResourceResponseCode {
        SUCCESS, CERT_TEMPLATE_NOT_FOUND, FETCHING_DATA_ERROR
    }

    private String status;

    private String certReqId;

    private String data;

    private String bundleId;

    private String deviceCsn;

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        GetCertDataResource other = (GetCertDataResource) obj;

        // Nulls compare as empty strings for all three fields. equals reads certReqId and data
        // through their getters while hashCode reads the fields, and here these give the same
        // values.
        String status = (this.status == null) ? "" : this.status;
        String otherStatus = (other.status == null) ? "" : other.status;
        String certReqId = (this.getCertReqId() == null) ? "" : this.getCertReqId();
        String otherCertReqId = (other.getCertReqId() == null) ? "" : other.getCertReqId();
        String data = (this.getData() == null) ? "" : this.getData();
        String otherData = (other.getData() == null) ? "" : other.getData();
        return status.equals(otherStatus) && certReqId.equals(otherCertReqId) && data.equals(otherData);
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
    public byte[] buildRequestEntity() {
        // No request body, because the path built in getEndPointWithQuery carries all the inputs.
        return null;
    }

    public String getBundleId() {
        return bundleId;
    }

    public String getCertReqId() {
        return certReqId;
    }

    @Override
    public String getContentTypeHeader() {
        return "text/plain";
    }

    public String getData() {
        return data;
    }

    public String getDeviceCsn() {
        return deviceCsn;
    }

    @Override
    public String getEndPointWithQuery(final String baseUrl, final QueryCondition queryCondition) {
        String endPoint = baseUrl + "/certs-apis/certs/1.0/getCert/" +
                "customer/" + getBillingId() + "/device/" + getDeviceCsn() +
                "/bundleId/" + getBundleId() + "/certReqId/" + getCertReqId();

        if (queryCondition != null) {
            endPoint += "?" + queryCondition.getField();
        }
        // Logs the full endpoint, including billing id and device CSN, at debug level.
        FileLogger.logDebugMessages("GetCertDataResource", endPoint);
        return endPoint;
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    public String getStatus() {
        return status;
    }

    @Override
    protected String getXmlRootTag() {
        return "certResponse";
    }

    @Override
    public int hashCode() {
        // Joins status, certReqId and data with nulls as empty, so the hash stays consistent with
        // equals.
        final StringBuilder builder = new StringBuilder();
        builder.append(status == null ? "" : status);
        builder.append(certReqId == null ? "" : certReqId);
        builder.append(data == null ? "" : data);
        return builder.toString().hashCode();
    }

    public void setBundleId(final String bundleId) {
        this.bundleId = bundleId;
    }

    public void setCertReqId(final String certReqId) {
        this.certReqId = certReqId;
    }

    public void setData(final String data) {
        this.data = data;
    }

    public void setDeviceCsn(final String deviceCsn) {
        this.deviceCsn = deviceCsn;
    }

    public void setStatus(final String status) {
        this.status = status;
    }
}
