/*
 * Sends a certificate signing request to obtain the device certificate for gateway access. Both
 * constructors select the XML channel. The CSR given to the one-argument constructor is wrapped as
 * DeviceCertRequest/CSR in the XML body and sent to the enrolment URL with
 * requestType=GET_DEVICE_CERT. The reply, rooted at DeviceCertResponse, goes to a new
 * XmlObjectParser, and the returned certificate is held in deviceCert and read through
 * getDeviceCert.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.gateway;

import com.zalrenex.maas360.android.webservices.annotations.SerializedName;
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

import unnamed.AuthToken;
import unnamed.DebugSettings;
import unnamed.FileLogger;
import unnamed.QueryCondition;
import unnamed.WebServiceRequest.TransmissionChannel;
import unnamed.XmlObjectParser;
import unnamed.XmlParser;

public class DeviceCertDetails extends AbstractWebserviceResource {

	private static final String REQUEST_ROOT_TAG = "DeviceCertRequest";
	private static final String REQUEST_TYPE = "DVCERT";
	private static final String RESPONSE_ROOT_TAG = "DeviceCertResponse";
	private static final String LOG_TAG = DeviceCertDetails.class.getSimpleName();
	private static final String CSR_TAG = "CSR";

	/**
	 * Set only by the one-argument constructor; the no-argument constructor leaves it null, and no
	 * setter exists.
	 */
	private String csr;

	public DeviceCertDetails(String csr) {
		setTransmissionChannel(TransmissionChannel.XML);
		this.csr = csr;
	}

	public DeviceCertDetails() {
		setTransmissionChannel(TransmissionChannel.XML);
	}

	/**
	 * Build XML entity for this request
	 * 
	 * @return the serialized XML, or null on failure
	 */
	private byte[] buildXmlRequestEntity() {

		try {
			DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder = docFactory.newDocumentBuilder();

			// root elements
			Document doc = docBuilder.newDocument();
			Element rootElement = doc.createElement(REQUEST_ROOT_TAG);
			doc.appendChild(rootElement);

			// With csr "abc", the body is an XML declaration followed by
			// <DeviceCertRequest><CSR>abc</CSR></DeviceCertRequest>. The transformer escapes
			// markup characters in the text, so "&" is sent as "&amp;".
			Element csrElement = doc.createElement(CSR_TAG);
			csrElement.appendChild(doc.createTextNode(csr));
			rootElement.appendChild(csrElement);

			// serialize the document into bytes
			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			Transformer transformer = transformerFactory.newTransformer();
			DOMSource source = new DOMSource(doc);
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			StreamResult result = new StreamResult(os);
			transformer.transform(source, result);
			byte[] data = os.toByteArray();

			// Only a fixed message is logged here, not the body that carries the CSR.
			FileLogger.logDebugMessages(LOG_TAG, "Building string entity for Get Device Cert WS");
			return data;
		} catch (Exception e) {
			// Failures are logged only when WS debugging is enabled; otherwise the method returns
			// null without any log entry.
			if (DebugSettings.isWSDebugEnabled()) {
				FileLogger.logDebugWithDetails(LOG_TAG, e, e.getLocalizedMessage());
			}
		}
		return null;
	}

	@Override
	public byte[] buildRequestEntity() {
		// Only the XML channel produces a body, and every other channel gets null.
		switch (transmissionChannel) {
		case XML:
			return buildXmlRequestEntity();
		default:
			return null;
		}
	}

	@Override
	public AuthToken getAuthToken() {
		return authTokenManager.getDeviceAuthToken();
	}

	@Override
	public String getContentTypeHeader() {
		return "application/xml";
	}

	public String getDeviceCert() {
		return deviceCert;
	}

	@Override
	public String getEndPointWithQuery(String endpointBase, QueryCondition query) {
		String endpoint = endpointBase + "/device-apis/devices/1.0/enrolDeviceCertForGatewayAccess/" + getBillingId()
				+ "?requestType=GET_DEVICE_CERT";
		// A non-null query's getField() text follows the requestType parameter after a "?".
		if (query != null) {
			endpoint = endpoint + "?" + query.getField();
		}
		return endpoint;
	}

	@Override
	public XmlParser getPojofier() {
		return new XmlObjectParser();
	}

	@Override
	public String getRequestType() {
		return REQUEST_TYPE;
	}

	@Override
	protected String getXmlRootTag() {
		return RESPONSE_ROOT_TAG;
	}

	/**
	 * Holds the returned certificate under the serialized name deviceCert. It is not written into
	 * the request body.
	 */
	@SerializedName("deviceCert")
	String deviceCert;

	public void setDeviceCert(String deviceCert) {
		this.deviceCert = deviceCert;
	}

}
