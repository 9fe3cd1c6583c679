/*
 * Fetches security compliance information as XML for the device whose serial number is set in csn.
 * The reply has the root securityCompliance and is handled by a new XmlObjectParser;
 * complianceAttributes is tagged for serialization under its own name. Without a csn the endpoint
 * is an empty string, so setCsn must come first.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.device;

import com.zalrenex.maas360.android.webservices.annotations.SerializedName;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import unnamed.AuthToken2;
import unnamed.QueryCondition;
import unnamed.XmlObjectParser;
import unnamed.XmlParser2;

public class SecurityCompliance extends AbstractWebserviceResource{

    private static final String REQUEST_TYPE = "SACINF";

	/**
	 * The annotation supplies the element name used for this field during serialization; the field
	 * has package access.
	 */
	@SerializedName("complianceAttributes")
	ComplianceAttributes complianceAttributes;
	
	private String csn;

    public ComplianceAttributes getComplianceAttributes() {
		return complianceAttributes;
	}

	public void setComplianceAttributes(ComplianceAttributes complianceAttributes) {
		this.complianceAttributes = complianceAttributes;
	}


	public String getCsn() {
		return csn;
	}

	public void setCsn(String csn) {
		this.csn = csn;
	}

	@Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }
    
    /**
     * Public wrapper over the protected getXmlRootTag.
     */
    public String getXmlRootTagForParsing() {
        return getXmlRootTag();
    }
    
    @Override
    protected String getXmlRootTag() {
        return "securityCompliance";
    }
    
    @Override
    public XmlParser2 getPojofier() {
        XmlParser2 pojofier = new XmlObjectParser();
        return pojofier;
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
     * A null csn gives "" instead of a URL, while an empty-string csn still builds a URL ending in
     * "?deviceId=". For base "B", billing id "42" and csn "A1", the result is
     * "B/device-apis/devices/1.0/mdSecurityCompliance/42?deviceId=A1".
     */
    @Override
    public String getEndPointWithQuery(String basicEndPoint, QueryCondition queryCondition) {
    	if(csn != null) {
    		return basicEndPoint + "/device-apis/devices/1.0/mdSecurityCompliance" + "/" + getBillingId() + "?deviceId=" + csn;
    	} else {
    		return "";
    	}
    }
    
    @Override
    public AuthToken2 getAuthToken() {
        return authTokenManager.getDeviceAuthToken();
    }
}
