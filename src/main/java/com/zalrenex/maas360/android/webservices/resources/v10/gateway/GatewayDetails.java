/*
 * Fetches one gateway's configuration over the XML channel using the device auth token. The caller
 * sets the gateway GUID, which getEndPointWithQuery places in the URL. The reply, rooted at
 * GatewayDetails, goes to a new XmlObjectParser. copyGsonObject then copies all seven fields from
 * the parsed object into this one, so guid serves as both request input and response output.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.gateway;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import unnamed.AuthToken;
import unnamed.QueryCondition;
import unnamed.WebServiceRequest.TransmissionChannel;
import unnamed.XmlObjectParser;
import unnamed.XmlParser;

public class GatewayDetails extends AbstractWebserviceResource {

	private static final String ROOT_TAG = "GatewayDetails";
	private static final String REQUEST_TYPE = "GTWDET";

	private String name;
	private String guid;
	private String gatewayMode;
	private String relayUrl;
	private String directUrl;
	private String userAuthType;
	private String certificate;

	public GatewayDetails() {
		setTransmissionChannel(TransmissionChannel.XML);
	}

	@Override
	public <T> void copyGsonObject(T obj) {
		super.copyGsonObject(obj);
		// The argument must be a GatewayDetails, or the cast throws. Every field is overwritten
		// even when the parsed value is null, including the guid that was set for the request.
		GatewayDetails gatewayDetailsObj = (GatewayDetails) obj;
		this.name = gatewayDetailsObj.name;
		this.guid = gatewayDetailsObj.guid;
		this.gatewayMode = gatewayDetailsObj.gatewayMode;
		this.relayUrl = gatewayDetailsObj.relayUrl;
		this.directUrl = gatewayDetailsObj.directUrl;
		this.userAuthType = gatewayDetailsObj.userAuthType;
		certificate = gatewayDetailsObj.certificate;
	}

	@Override
	public AuthToken getAuthToken() {
		return authTokenManager.getDeviceAuthToken();
	}

	public String getCertificate() {
		return certificate;
	}

	public String getDirectUrl() {
		return directUrl;
	}

	@Override
	public String getEndPointWithQuery(String endpointBase, QueryCondition query) {
		// The GUID is inserted without encoding. With GUID g1 and query field x=1, the URL ends in
		// getGatewayDetails/<billingId>?gatewayGuid=g1&x=1. If setGuid was never called, the text
		// "null" appears in its place.
		String endpoint = endpointBase + "/device-apis/devices/1.0/getGatewayDetails/" + getBillingId()
				+ "?gatewayGuid=" + getGuid();
		if (query != null) {
			endpoint = endpoint + "&" + query.getField();
		}
		return endpoint;
	}

	public String getGatewayMode() {
		return gatewayMode;
	}

	public String getGuid() {
		return guid;
	}

	public String getName() {
		return name;
	}

	@Override
	public XmlParser getPojofier() {
		return new XmlObjectParser();
	}

	public String getRelayUrl() {
		return relayUrl;
	}

	@Override
	public String getRequestType() {
		return REQUEST_TYPE;
	}

	public String getUserAuthType() {
		return userAuthType;
	}

	@Override
	protected String getXmlRootTag() {
		return ROOT_TAG;
	}

	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}

	public void setDirectUrl(String directUrl) {
		this.directUrl = directUrl;
	}

	public void setGatewayMode(String gatewayMode) {
		this.gatewayMode = gatewayMode;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRelayUrl(String relayUrl) {
		this.relayUrl = relayUrl;
	}

	public void setUserAuthType(String userAuthType) {
		this.userAuthType = userAuthType;
	}

}
