/*
 * Models a device's identity and asset attributes, exchanged as XML with the device identity web
 * service for the device whose serial number is held in csn. The overrides give the base class the
 * endpoint, the device auth token, the XML headers and an extra GET header. getPojofier and
 * getXmlRootTag supply the parser and the deviceIdentity root tag used for the reply.
 * getKeyValuePairs then flattens the fixed fields and any custom attributes into one map. setCsn
 * must be called before the endpoint is built, because csn is the only device identifier placed in
 * the URL.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.device;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AuthToken2;
import unnamed.QueryCondition;
import unnamed.XmlObjectParser;
import unnamed.XmlParser2;

public class DeviceIdentityAttributesResource extends AbstractWebserviceResource {

    /**
     * Device serial number sent as the deviceId query parameter; it is not one of the keys
     * produced by getKeyValuePairs.
     */
    private String csn;
    private String comments;
    private String maas360DeviceID;
    private String customAssetNumber;
    private String owner;
    private String ownership;
    private String vendor;
    private String poNumber;
    private String purchaseType;
    private String purchaseDate;
    private String purchasePrice;
    private String warratyType;
    private String warrantyNumber;
    private String warrantyExpirationDate;
    private String office;
    private String department;

    /**
     * Named extra attributes; may stay null, which getKeyValuePairs tolerates.
     */
    private CustomAttributesCollection customAttributes;

    private final String QUERY_PARAM_DEVICEID = "deviceId";
    private final String XML_ROOT_TAG = "deviceIdentity";
    /**
     * Request type code returned by getRequestType.
     */
    private String REQUEST_TYPE = "DIDATT";

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    /**
     * Creates a new XmlObjectParser on every call, so each request gets its own parser instance.
     */
    @Override
    public XmlParser2 getPojofier() {
        return new XmlObjectParser();
    }

    public String getComments() {
        return comments;
    }

    public String getMaas360DeviceID() {
        return maas360DeviceID;
    }

    public String getCustomAssetNumber() {
        return customAssetNumber;
    }

    public String getOwner() {
        return owner;
    }

    public String getOwnership() {
        return ownership;
    }

    public String getVendor() {
        return vendor;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public String getWarratyType() {
        return warratyType;
    }

    public String getWarrantyNumber() {
        return warrantyNumber;
    }

    public String getWarrantyExpirationDate() {
        return warrantyExpirationDate;
    }

    public String getOffice() {
        return office;
    }

    public String getDepartment() {
        return department;
    }

    public String getPoNumber() {
        return poNumber;
    }

    public CustomAttributesCollection getCustomAttributes() {
        return customAttributes;
    }

    /**
     * Builds a fresh map on each call. It puts the thirteen fixed fields in under their field
     * names, then adds each custom attribute under its own name. Fixed entries may hold null
     * values. csn, warratyType and warrantyExpirationDate are not among the keys.
     */
    public Map<String, String> getKeyValuePairs() {
        Map<String, String> keyValues = new HashMap<String, String>();
        keyValues.put("maas360DeviceID", maas360DeviceID);
        keyValues.put("customAssetNumber", customAssetNumber);
        keyValues.put("owner", owner);
        keyValues.put("ownership", ownership);
        keyValues.put("vendor", vendor);
        keyValues.put("poNumber", poNumber);
        keyValues.put("purchaseType", purchaseType);
        keyValues.put("purchaseDate", purchaseDate);
        keyValues.put("purchasePrice", purchasePrice);
        keyValues.put("warrantyNumber", warrantyNumber);
        keyValues.put("office", office);
        keyValues.put("department", department);
        keyValues.put("comments", comments);
        // Custom attributes go in last, so one named like a fixed field replaces that field's
        // value. For example, a custom attribute named "owner" overwrites owner. Of two custom
        // attributes with the same name, the later one in the list wins.
        if (customAttributes != null) {
            List<CustomAttribute> attributes = customAttributes.getCustomAttribute();
            // A null or empty list adds nothing, leaving just the fixed entries.
            if (attributes != null && !attributes.isEmpty()) {
                for (CustomAttribute ca : attributes) {
                    keyValues.put(ca.getCustomAttributeName(), ca.getCustomAttributeValue());
                }
            }
        }
        return keyValues;
    }

    public void setMaas360DeviceID(String maas360DeviceID) {
        this.maas360DeviceID = maas360DeviceID;
    }

    public void setCustomAssetNumber(String customAssetNumber) {
        this.customAssetNumber = customAssetNumber;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setOwnership(String ownership) {
        this.ownership = ownership;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setPoNumber(String poNumber) {
        this.poNumber = poNumber;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public void setWarratyType(String warratyType) {
        this.warratyType = warratyType;
    }

    public void setWarrantyNumber(String warrantyNumber) {
        this.warrantyNumber = warrantyNumber;
    }

    public void setWarrantyExpirationDate(String warrantyExpirationDate) {
        this.warrantyExpirationDate = warrantyExpirationDate;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setCustomAttributes(CustomAttributesCollection customAttributes) {
        this.customAttributes = customAttributes;
    }

    public void setCsn(String csn) {
        this.csn = csn;
    }

    public String getCsn() {
        return csn;
    }

    @Override
    protected String getXmlRootTag() {
        return XML_ROOT_TAG;
    }

    /**
     * For base "B", billing id "42" and csn "A1", the result is
     * "B/device-apis/devices/1.0/identity/42?deviceId=A1". The queryCondition argument is ignored,
     * and csn is appended as is, without URL encoding.
     */
    @Override
    public String getEndPointWithQuery(String basicEndPoint,
            QueryCondition queryCondition) {
        return basicEndPoint + "/device-apis/devices/1.0/identity/" + getBillingId() + "?deviceId=" + csn;
    }

    /**
     * Authorised with the device-level token from the shared authTokenManager.
     */
    @Override
    public AuthToken2 getAuthToken() {
        return authTokenManager.getDeviceAuthToken();
    }

    @Override
    public String getContentTypeHeader() {
        return "application/xml";
    }

    @Override
    public String getAcceptsHeader() {
        return "application/xml";
    }

    /**
     * Returns a new single-entry map on each call, so a caller that adds to it does not change
     * later requests.
     */
    @Override
    public Map<String, String> getExtraGETRequestHeaders() {
        Map<String,String> extraHeader = new HashMap<String,String>();
        extraHeader.put("platformId", "5");
        return extraHeader;
    }
    
}
