/*
 * Sends the device's inventory to the Azure device endpoint and reads back a status. Callers set
 * six identity and device fields through setters, and buildRequestEntity turns them into an XML
 * body under deviceInventoryRequest. The reply is parsed by XmlObjectParser from a
 * deviceInventoryResponse root, and its status is held in deviceInventoryStatus. Requests carry
 * the device auth token and use the XML transmission channel set in the constructor.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.azure;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.io.ByteArrayOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import unnamed.AuthToken2;
import unnamed.FileLogger;
import unnamed.QueryCondition;
import unnamed.WebServiceDebugConfig;
import unnamed.WebServiceRequest;
import unnamed.XmlObjectParser;
import unnamed.XmlParser2;

public class CAAzurePostData extends AbstractWebserviceResource {

	private static final String TAG = CAAzurePostData.class.getSimpleName();

	private static final String REQUEST_TYPE = "AZUMCA";

	private static final String REQUEST_ROOT_TAG = "deviceInventoryRequest";

	private static final String XML_RESPONSE_ROOT_TAG = "deviceInventoryResponse";

	private static final String USER_OBJECT_ID = "userObjectId";

	private static final String USER_UPN = "userUpn";

	private static final String USER_NAME = "userName";

	private static final String OS_VERSION = "osVersion";

	private static final String DEVICE_NAME = "deviceName";

	private static final String DEVICE_ID = "deviceId";

	private String userObjectId;

	private String userUpn;

	private String userName;

	private String osVersion;

	private String deviceName;

	private String deviceId;

	/**
	 * Held through its own setter and getter, separate from the six fields sent in the request.
	 */
	private String deviceInventoryStatus;

	public CAAzurePostData() {
		// Set at construction, so each instance starts on the XML channel.
		setTransmissionChannel(WebServiceRequest.TransmissionChannel.XML);
	}

	@Override
	public byte[] buildRequestEntity() {

		try {
			DocumentBuilderFactory docFactory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder docBuilder;

			docBuilder = docFactory.newDocumentBuilder();

			// root elements
			Document doc = docBuilder.newDocument();
			Element rootElement = doc.createElement(REQUEST_ROOT_TAG);
			doc.appendChild(rootElement);

			// The order of these appends fixes the element order in the XML that is sent.
			Node deviceIdElem = doc.createElement(DEVICE_ID);
			deviceIdElem.appendChild(doc.createTextNode(deviceId));
			rootElement.appendChild(deviceIdElem);

			Node userObjIdElem = doc.createElement(USER_OBJECT_ID);
			userObjIdElem.appendChild(doc.createTextNode(userObjectId));
			rootElement.appendChild(userObjIdElem);

			Node userUpnElem = doc.createElement(USER_UPN);
			userUpnElem.appendChild(doc.createTextNode(userUpn));
			rootElement.appendChild(userUpnElem);

			Node userNameElem = doc.createElement(USER_NAME);
			userNameElem.appendChild(doc.createTextNode(userName));
			rootElement.appendChild(userNameElem);

			Node osVersionElem = doc.createElement(OS_VERSION);
			osVersionElem.appendChild(doc.createTextNode(osVersion));
			rootElement.appendChild(osVersionElem);

			Node deviceNameElem = doc.createElement(DEVICE_NAME);
			deviceNameElem.appendChild(doc.createTextNode(deviceName));
			rootElement.appendChild(deviceNameElem);

			// serialize the document into bytes
			TransformerFactory transformerFactory = TransformerFactory
					.newInstance();
			Transformer transformer = transformerFactory.newTransformer();
			DOMSource source = new DOMSource(doc);
			ByteArrayOutputStream byteArrayOPS = new ByteArrayOutputStream();
			StreamResult result = new StreamResult(byteArrayOPS);

			// Writes the serialised document into the in-memory stream whose bytes are returned
			// just below.
			transformer.transform(source, result);

			return byteArrayOPS.toByteArray();

		} catch (Exception e) {
			// Just skip writing request body if failed to build xml with
			// details, but log the exception details if logging enabled
			if (WebServiceDebugConfig.isWSDebugEnabled()) {
				FileLogger.logDebugWithDetails(TAG, e,
						e.getLocalizedMessage());
			}
		}

		// Reached only after an exception, so any failure in building or serialising gives a null
		// body; the error is logged only when web service debug is on.
		return null;

	}

	@Override
	public String getRequestType() {
		return REQUEST_TYPE;
	}

	@Override
	public String getEndPointWithQuery(String baseUrl, QueryCondition query) {
		// Billing id 1234 gives baseUrl + /cloud-apis/azure-services/1.0/device/customer/1234; the
		// query is ignored.
		return baseUrl + "/cloud-apis/azure-services/1.0/device"
				+ "/customer/" + getBillingId();
	}

	@Override
	public boolean canHavePlainBlankResponse() {
		return false;
	}

	@Override
	public boolean hasPlainBlankResponse() {
		return false;
	}

	@Override
	protected XmlParser2 getPojofier() {
		return new XmlObjectParser();
	}

	@Override
	protected String getXmlRootTag() {
		return XML_RESPONSE_ROOT_TAG;
	}

	public void setDeviceInventoryStatus(String deviceInventoryStatus) {
		this.deviceInventoryStatus = deviceInventoryStatus;
	}

	public String getDeviceInventoryStatus() {
		return deviceInventoryStatus;
	}

	public void setUserObjectId(String userObjectId) {
		this.userObjectId = userObjectId;
	}

	public void setUserUpn(String userUpn) {
		this.userUpn = userUpn;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	@Override
	public AuthToken2 getAuthToken() {
		return authTokenManager.getDeviceAuthToken();
	}

	public static final String FAIL = "fail";
	public static final String SUCCESS = "success";
}
