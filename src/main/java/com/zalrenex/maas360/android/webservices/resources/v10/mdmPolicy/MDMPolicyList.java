/*
 * Describes the LOMDPO request that downloads configured locations and the checked-out policy. It
 * is sent and accepted as JSON, uses the device auth token and builds no request body. The
 * constructor sets the locale to en-US and switches the transmission channel to JSON.
 * copyGsonObject moves the locale, location count, location list and checked-out policy of another
 * instance into this one, so callers read the results through the getters here.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.mdmPolicy;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.util.List;

import unnamed.AuthToken2;
import unnamed.QueryCondition;
import unnamed.WebServiceRequest;
import unnamed.XmlObjectParser;
import unnamed.XmlParser2;

/**
 * The resource class to get the MDM policy list from the server
 *
 */
public class MDMPolicyList extends AbstractWebserviceResource {

    private CheckedOutPolicy checkedOutPolicy;

    private List<ConfiguredLocations> configuredLocations;

    private String locale;

    /**
     * Held as a string; nothing here checks it against the size of configuredLocations.
     */
    private String locationCount;

    private static final String REQUEST_TYPE = "LOMDPO";

    private static final String PARAM_GET_CONFIGURED_LOCATIONS = "getConfiguredLocations";

    private static final String PARAM_CUSTOMER = "customer";

    /**
     * Sets defaults before any request is made; a later setLocale replaces en-US.
     */
    public MDMPolicyList() {
        this.locale = "en-US";
        transmissionChannel = WebServiceRequest.TransmissionChannel.JSON;// Set the JSON channel.
    }

    @Override
    public <T> void copyGsonObject(T obj) {
        // The base class copies its own state first, then the cast requires obj to be an
        // MDMPolicyList, otherwise it throws ClassCastException. References are assigned, so this
        // instance shares the location list and policy object with obj.
        super.copyGsonObject(obj);
        MDMPolicyList copyOf = (MDMPolicyList) obj;
        setLocale(copyOf.getLocale());
        setLocationCount(copyOf.getLocationCount());
        setConfiguredLocations(copyOf.getConfiguredLocations());
        setCheckedOutPolicy(copyOf.getCheckedOutPolicy());
    }

    @Override
    public byte[] buildRequestEntity() {
        // No request entity is built for this resource.
        return null;
    }

    @Override
    public String getAcceptsHeader() {
        return "application/json";
    }

    @Override
    public AuthToken2 getAuthToken() {
        return authTokenManager.getDeviceAuthToken();
    }

    public CheckedOutPolicy getCheckedOutPolicy() {
        return checkedOutPolicy;
    }

    public List<ConfiguredLocations> getConfiguredLocations() {
        return configuredLocations;
    }

    @Override
    public String getContentTypeHeader() {
        return "application/json";
    }

    @Override
    public String getEndPointWithQuery(String url, QueryCondition condition) {
        // Example: base B and billing id 42 give
        // B/mdm-web/android-ws/devices/2.0/getConfiguredLocations/customer/42; the condition
        // argument is ignored.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(url);
        stringBuilder.append("/");
        stringBuilder.append("mdm-web/android-ws/devices/2.0/");
        stringBuilder.append(PARAM_GET_CONFIGURED_LOCATIONS);
        stringBuilder.append("/");
        stringBuilder.append(PARAM_CUSTOMER);
        stringBuilder.append("/");
        stringBuilder.append(getBillingId());
        return stringBuilder.toString();
    }

    public String getLocale() {
        return locale;
    }

    public String getLocationCount() {
        return locationCount;
    }

    @Override
    protected XmlParser2 getPojofier() {
        return new XmlObjectParser();
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    /**
     * Public wrapper around the protected getXmlRootTag, which this class does not override, so
     * the value comes from the base class.
     */
    public String getXmlRootTagForParsing() {
        return getXmlRootTag();
    }

    public void setCheckedOutPolicy(CheckedOutPolicy checkedOutPolicy) {
        this.checkedOutPolicy = checkedOutPolicy;
    }

    public void setConfiguredLocations(
            List<ConfiguredLocations> configuredLocations) {
        this.configuredLocations = configuredLocations;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setLocationCount(String locationCount) {
        this.locationCount = locationCount;
    }
}
