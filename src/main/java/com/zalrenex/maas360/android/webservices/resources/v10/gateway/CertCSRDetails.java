/*
 * Requests the certificate CSR details used for gateway access. The constructor fixes the XML
 * channel, and buildRequestEntity then produces a body that contains only an empty
 * DeviceCertRequest root. The URL carries requestType=GET_CERT_CSR_DETAILS after the billing ID.
 * The reply, rooted at CertCSRDetailsResponse, goes to a new XmlObjectParser, and the
 * certChallenge and certTargetName fields hold the values read back.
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
import unnamed.FileLogger;
import unnamed.QueryCondition;
import unnamed.WebServiceRequest.TransmissionChannel;
import unnamed.XmlObjectParser;
import unnamed.XmlParser;

public class CertCSRDetails extends AbstractWebserviceResource {

	private static final String REQUEST_ROOT_TAG = "DeviceCertRequest";
	private static final String REQUEST_TYPE = "CCSRDT";
	private static final String RESPONSE_ROOT_TAG = "CertCSRDetailsResponse";
	private static final String LOG_TAG = CertCSRDetails.class.getSimpleName();

	public CertCSRDetails() {
		setTransmissionChannel(TransmissionChannel.XML);
	}

	/**
	 * Both fields carry response values; buildXmlRequestEntity writes neither of them into the
	 * request body.
	 */
	@SerializedName("certChallenge")
	String certChallenge;

	@SerializedName("certTargetName")
	String certTargetName;

	/**
	 * Build XML entity for this request
	 * @return the serialized XML, or null on failure
	 */
	private byte[] buildXmlRequestEntity() {

		try {
			DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder = docFactory.newDocumentBuilder();

			// root elements
			Document doc = docBuilder.newDocument();
			// The root element has no children or text. The default transformer output is
			// therefore an XML declaration followed by an empty DeviceCertRequest element.
			Element rootElement = doc.createElement(REQUEST_ROOT_TAG);
			doc.appendChild(rootElement);

			// serialize the document into bytes
			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			Transformer transformer = transformerFactory.newTransformer();
			DOMSource source = new DOMSource(doc);
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			StreamResult result = new StreamResult(os);
			transformer.transform(source, result);
			byte[] data = os.toByteArray();

			// The whole body is written to the debug log. new String uses the platform default
			// charset, but only for this log text.
			FileLogger.logDebugMessages(LOG_TAG, "XML for Get Cert CSR Details WS: ", new String(data));

			return data;
		} catch (Exception e) {
			// Any builder or transformer failure is logged as an error, and the method falls
			// through to return null.
			FileLogger.logErrorWithDetails(LOG_TAG, e, "Exception in building XML for Cert CSR Details WS request");
		}
		return null;
	}

	@Override
	public byte[] buildRequestEntity() {
		// Only the XML channel produces a body. If setTransmissionChannel has switched to another
		// channel, this returns null.
		if (transmissionChannel == TransmissionChannel.XML) {
			return buildXmlRequestEntity();
		}
		return null;
	}

	@Override
	public AuthToken getAuthToken() {
		return authTokenManager.getDeviceAuthToken();
	}

	public String getCertChallenge() {
		return certChallenge;
	}

	public String getCertTargetName() {
		return certTargetName;
	}

	@Override
	public String getContentTypeHeader() {
		return "application/xml";
	}

	@Override
	public String getEndPointWithQuery(String endpointBase, QueryCondition query) {
		// A non-null query appends its getField() text after the fixed requestType parameter,
		// separated by a "?".
		String endpoint = endpointBase + "/device-apis/devices/1.0/enrolDeviceCertForGatewayAccess/" + getBillingId()
				+ "?requestType=GET_CERT_CSR_DETAILS";
		if (query != null) {
			endpoint = endpoint + "?" + query.getField();
		}
		return endpoint;
	}

	@Override
	public XmlParser getPojofier() {
		// Each call creates a fresh parser, so no parser state is shared between requests.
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

	public void setCertChallenge(String certChallenge) {
		this.certChallenge = certChallenge;
	}

	public void setCertTargetName(String certTargetName) {
		this.certTargetName = certTargetName;
	}

}
