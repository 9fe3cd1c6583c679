/*
 * Describes the request that fetches certificate data by template id instead of by a certificate
 * request id. The billing id, device CSN, template id and bundle id are placed in the URL path,
 * and the device auth token is used. The XML reply is read under the certResponse tag.
 */
package com.zalrenex.maas360.android.webservices.resources.v10;

import unnamed.AuthToken;
import unnamed.QueryCondition;

public class GetCertDataResourceForSSO extends AbstractWebserviceResource {

    private static final String REQUEST_TYPE              = "GENCFS";

    private static final String PARAM_CUSTOMER            = "customer";
    private static final String PARAM_DEVICE              = "device";
    private static final String PARAM_TEMPLATE_ID         = "templateId";
    private static final String PARAM_BUNDLE_ID           = "bundleId";
    private static final String PARAM_GET_CERT_BY_TEMPID  = "getCertByTempId";


    private String               status;
    private String               data;
    private String               deviceCsn;
    private String               bundleId;
    private String               templateId;
    private String               apolloTenantHost;

    @Override
    public AuthToken getAuthToken() {
        // Authenticates with the device auth token, as the other certificate requests here do.
        return authTokenManager.getDeviceAuthToken();
    }

    public String getApolloTenantHost() {
        return apolloTenantHost;
    }


    public String getBundleId() {
        return bundleId;
    }

    public String getData() {
        return data;
    }

    public String getDeviceCsn() {
        return deviceCsn;
    }

    @Override
    public String getEndPointWithQuery(final String baseUrl, final QueryCondition queryCondition) {

        String endPoint =  baseUrl + "/certs-apis/certs/1.0/" + PARAM_GET_CERT_BY_TEMPID + "/" + PARAM_CUSTOMER + "/" + getBillingId() + "/" + PARAM_DEVICE + "/" 
                + getDeviceCsn() + "/" + PARAM_TEMPLATE_ID + "/" + getTemplateId() + "/" + PARAM_BUNDLE_ID + "/" + getBundleId();

        return endPoint;
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    public String getStatus() {
        return status;
    }

    public String getTemplateId() {
        return templateId;
    }

    @Override
    protected String getXmlRootTag() {
        // Same root tag as GetCertDataResource, so both read their replies under a certResponse
        // element.
        return "certResponse";
    }


    public void setApolloTenantHost(final String apolloTenantHost) {
        this.apolloTenantHost = apolloTenantHost;
    }

    public void setBundleId(final String bundleId) {
        this.bundleId = bundleId;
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

    public void setTemplateId(final String templateId) {
        this.templateId = templateId;
    }
}
