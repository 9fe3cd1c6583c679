/*
 * Describes the CNFPLC request, which asks for the configured policies matching a set of policy
 * ids. It is sent as form-urlencoded, answered as XML under configuredPolicies, and uses the
 * device auth token. The caller sets the id string with setPolicyIdArray before the endpoint is
 * built, because it is appended as the policyIds query value. The parsed list is held in
 * configuredPolicies through its setter.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.mdmPolicy;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.util.List;

import unnamed.AuthToken2;
import unnamed.QueryCondition;

/**
 *
 * This class defines the paramters required for the CNFPLC resource.
 *
 */
public class ConfiguredPolicies extends AbstractWebserviceResource {

    private static final String REQUEST_TYPE = "CNFPLC";

    private static final String PARAM_GET_CONFIGURED_POLICIES = "getConfiguredPolicies";

    private static final String PARAM_CUSTOMER = "customer";

    private List<ConfiguredPolicy> configuredPolicies;

    private String policyIdArray;

    @Override
    public String getAcceptsHeader() {
        return "application/xml";
    }

    @Override
    public AuthToken2 getAuthToken() {
        return authTokenManager.getDeviceAuthToken();
    }

    public List<ConfiguredPolicy> getConfiguredPolicies() {
        return configuredPolicies;
    }

    @Override
    public String getContentTypeHeader() {
        return "application/x-www-form-urlencoded";
    }

    @Override
    public String getEndPointWithQuery(String url, QueryCondition condition) {
        // Example: base B, billing id 42 and ids P give
        // B/mdm-web/android-ws/devices/2.0/getConfiguredPolicies/customer/42?policyIds=P. A slash
        // is added after the base, and the condition argument is not used.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(url);
        stringBuilder.append("/");
        stringBuilder.append("mdm-web/android-ws/devices/2.0/");
        stringBuilder.append(PARAM_GET_CONFIGURED_POLICIES);
        stringBuilder.append("/");
        stringBuilder.append(PARAM_CUSTOMER);
        stringBuilder.append("/");
        stringBuilder.append(getBillingId());
        stringBuilder.append("?policyIds=");
        // The string is appended exactly as stored, with no encoding or splitting, so it must
        // already be in the form the query expects.
        stringBuilder.append(getPolicyIdArray());
        return stringBuilder.toString();
    }

    public String getPolicyIdArray() {
        return policyIdArray;
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    protected String getXmlRootTag() {
        return "configuredPolicies";
    }

    public void setConfiguredPolicies(List<ConfiguredPolicy> configuredPolicies) {
        this.configuredPolicies = configuredPolicies;
    }

    public void setPolicyIdArray(String policyIdArray) {
        this.policyIdArray = policyIdArray;
    }
}
