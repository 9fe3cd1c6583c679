/*
 * Describes the getCustomerProperties call. It builds the endpoint from a base URL and the billing
 * id, and gives the base class the request type and the XML root tag. It also holds the list of
 * Property entries set on it. Equality and hashing add that list to the parent's own checks.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.device;

import java.util.ArrayList;

import unnamed.QueryCondition;

/**
 * POJO to hold response info for getCustomerProperties api.
 *
 */
public class CustomerProperties extends AbstractDevice {

    private static final String REQUEST_TYPE = "CUSPRO";

    public static final String TAG_XML_RESPONSE_PROPERTIES = "properties";

    public static final String TAG_XML_RESPONSE_PROPERTY = "property";

    private ArrayList<Property> properties;

    /*
     * Returns endpoint for getCustomerProperties api.
     */
    @Override
    public String getEndPointWithQuery(final String url, final QueryCondition configProvider) {

        // The query condition is not used. With base "X" and billing id 7, the result is
        // "X/device-apis/devices/1.0/getCustomerProperties/7".
        return url + "/" + "device-apis/devices/1.0/getCustomerProperties/" + getBillingId();
    }

    /**
     * @return the properties
     */
    public ArrayList<Property> getProperties() {
        // Returns the stored list itself, or null if nothing has been set yet.
        return properties;
    }

    /**
     * @param properties
     *            the properties to set
     */
    public void setProperties(ArrayList<Property> properties) {
        this.properties = properties;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        // A null list adds 0, which matches how equals treats a null list.
        result = prime * result + (properties == null ? 0 : properties.hashCode());
        return result;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The parent's fields must match first. The class check that follows keeps the cast below
        // from failing.
        if (!super.equals(obj)) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        CustomerProperties other = (CustomerProperties) obj;
        // Two null lists count as equal.
        if (properties == null) {
            if (other.properties != null) {
                return false;
            }
        } else if (!properties.equals(other.properties)) {
            return false;
        }
        return true;
    }

    /*
     * (non-Javadoc)
     * @see com.zalrenex.maas360.android.webservices.resources.v10.device.
     * AbstractDevice#getRequestType()
     */
    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    /*
     * (non-Javadoc)
     * @see com.zalrenex.maas360.android.webservices.resources.v10.device.
     * AbstractDevice#getXmlRootTag()
     */
    @Override
    protected String getXmlRootTag() {
        return TAG_XML_RESPONSE_PROPERTIES;
    }
}
