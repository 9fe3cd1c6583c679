/*
 * Requests the groups of the device user as XML, using a path that ends in the billing id and
 * carries an extra platformId header. The XmlObjectParser from getPojofier fills the adGroups
 * list. Its @SerializedName ties that list to "adGroup" entries under the "adGroups" root tag.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.user;

import com.zalrenex.maas360.android.webservices.annotations.SerializedName;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AuthToken2;
import unnamed.QueryCondition;
import unnamed.XmlObjectParser;
import unnamed.XmlParser2;

public class ADGroups extends AbstractWebserviceResource {

    private static final String XML_ROOT_TAG = "adGroups";

    private static final String REQUEST_TYPE = "ADGRPS";

    /**
     * Stays null until parsing or setAdGroups assigns it.
     */
    @SerializedName("adGroup")
    private List<ADGroup> adGroups;

    @Override
    public String getAcceptsHeader() {
        return "application/xml";
    }

    public List<ADGroup> getAdGroups() {
        return adGroups;
    }

    @Override
    public AuthToken2 getAuthToken() {
        return authTokenManager.getDeviceAuthToken();
    }

    @Override
    public String getContentTypeHeader() {
        return "application/xml";
    }

    @Override
    public String getEndPointWithQuery(final String parentEndPoint, QueryCondition queryCondition) {
        // With parent "P" and billing id "B", the result is
        // "P/device-apis/user/1.0/getADGroupsForDeviceUser/B"; queryCondition is not used.
        return new StringBuilder(parentEndPoint).append("/device-apis/user/1.0/getADGroupsForDeviceUser/")
                .append(getBillingId()).toString();
    }

    @Override
    public java.util.Map<String, String> getExtraGETRequestHeaders() {
        // A new map is built on every call, so a caller that changes the returned map does not
        // affect later requests.
        Map<String, String> extraRequestHeaders = new HashMap<String, String>();
        // The value is sent as the string "5".
        extraRequestHeaders.put("platformId", "5");
        return extraRequestHeaders;
    }

    @Override
    public XmlParser2 getPojofier() {
        return new XmlObjectParser();
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    protected String getXmlRootTag() {
        return XML_ROOT_TAG;
    }

    public void setAdGroups(List<ADGroup> adGroups) {
        this.adGroups = adGroups;
    }
}
