/*
 * Describes the device request that fetches pinned certificates. It is an XML call authorised with
 * the device token, and its reply, under the root tag maasPinnedCerts, is parsed by an
 * XmlPojofier. The result is exposed as a list of PinnedCerts objects.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.CertPinning;

import com.zalrenex.maas360.android.webservices.annotations.ListSerializationWithoutParent;
import com.zalrenex.maas360.android.webservices.annotations.SerializedName;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.util.List;

import unnamed.AuthToken;
import unnamed.XmlPojofier;
import unnamed.QueryParams;
import unnamed.TransmissionChannel;
import unnamed.Pojofier;

public class PinningCertDetails extends AbstractWebserviceResource {

    private static final String REQUEST_TYPE = "PINCRT";

    private static final String RESPONSE_ROOT_TAG = "maasPinnedCerts";

    @SerializedName("pinnedCerts")
    @ListSerializationWithoutParent
    private List<PinnedCerts> pinnedCertsList;

    public PinningCertDetails() {
        super();
        // Marks the exchange as XML from construction, before any request is built.
        setTransmissionChannel(TransmissionChannel.Type.XML);
    }

    @Override
    public String getEndPointWithQuery(String baseUrl, QueryParams qp) {
        StringBuilder sb = new StringBuilder().append(baseUrl);
        sb.append("/device-apis/devices/1.0/getMaaSPinningCerts/").append(getBillingId());
        // With no query parameters the URL ends at the billing id, for example base +
        // "/device-apis/devices/1.0/getMaaSPinningCerts/123"; with them, "?" and the query string
        // follow.
        if (qp != null) {
            sb.append("?").append(qp.toQueryString());
        }
        return sb.toString();
    }

    @Override
    public AuthToken getAuthToken() {
        return authTokenManager.getDeviceAuthToken();
    }

    @Override
    public Pojofier getPojofier() {
        // A new parser is created on every call, so no instance is shared between requests.
        return new XmlPojofier();
    }

    public List<PinnedCerts> getPinnedCertsList() {
        return pinnedCertsList;
    }

    public void setPinnedCertsList(List<PinnedCerts> pinnedCertsList) {
        this.pinnedCertsList = pinnedCertsList;
    }

    @Override
    public String getContentTypeHeader() {
        return "application/xml";
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    protected String getXmlRootTag() {
        return RESPONSE_ROOT_TAG;
    }
}
