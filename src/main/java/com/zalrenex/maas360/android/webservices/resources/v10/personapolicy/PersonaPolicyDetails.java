/*
 * Resource for one policy's details (request type POLDET), addressed by billing id and policy id.
 * parserXML reads a details XML string with SAX and fills the fields by element name, matching
 * names case-insensitively. The Data element is kept as base64 text, and getData decodes it on
 * demand. toXML writes the fields back out as a DOM document with root PersonaPolicy and
 * serializes it through getXML.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.personapolicy;

import android.util.Base64;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import unnamed.AuthToken2;
import unnamed.FileLogger;
import unnamed.QueryCondition;

public class PersonaPolicyDetails extends AbstractWebserviceResource {
	public static final String PERSONA_POLICY_DETAILS = "PersonaPolicyDetails";
	public static final String POLICY_ID = "PolicyId";
	public static final String POLICY_NAME = "PolicyName";
	public static final String POLICY_VERSION = "PolicyVersion";
	public static final String POLICY_LAST_UPDATED_TIME = "PolicyLastUpdatedTime";
	public static final String POLICY_IS_DEFAULT = "PolicyIsDefault";
	public static final String POLICY_TYPE = "PolicyType";
	
	private static final String LOG_TAG = PersonaPolicyDetails.class
			.getSimpleName();

	private static final String REQUEST_TYPE = "POLDET";

	private String policyId;
	private String policyName;
	private int policyVersion;
	private String policyLastUpdatedTime;
	private String policyIsDefault;
	private String policyType;
	/**
	 * Holds the payload exactly as received, still base64-encoded; getData decodes it on every
	 * call.
	 */
	private String data;

	private String crc;

	public static final String PERSONA_POLICY = "PersonaPolicy";
	public static final String DATA = "Data";
	public static final String CRC = "CRC";

	/**
	 * Serializes the document with an identity Transformer. On any failure it logs and returns "",
	 * so a caller sees an empty string rather than an exception.
	 */
	private String getXML(Document doc) {
		StringWriter sw = new StringWriter();
		try {
			Transformer transformer = TransformerFactory.newInstance()
					.newTransformer();
			transformer.transform(new DOMSource(doc), new StreamResult(sw));
			return sw.toString();
		} catch (Exception ex) {
			FileLogger.logErrorWithDetails(LOG_TAG, ex,
					"Exception in loadXMLfromNode");
			return "";
		}
	}

	@Override
	public String getAcceptsHeader() {
		return "application/xml";
	}

	@Override
	public AuthToken2 getAuthToken() {
		return authTokenManager.getDeviceAuthToken();
	}

	@Override
	public String getContentTypeHeader() {
		return "application/x-www-form-urlencoded";
	}

	public String getCrc() {
		return crc;
	}

	public String getData() {
		// Decodes the stored base64 text and builds the String with the platform default charset.
		// Malformed base64 makes Base64.decode throw IllegalArgumentException.
		return new String(Base64.decode(data, Base64.DEFAULT));
	}

	@Override
	public String getEndPointWithQuery(String serverUrl,
			QueryCondition queryCondition) {
		// policyId must be set before this is called, because it becomes the last path segment,
		// for example ".../customerId/1234/policy/77".
		String endPointUrl = serverUrl + "/policy-apis/policy/1.0/customerId/"
				+ getBillingId() + "/policy/" + getPolicyId();
		if (queryCondition != null) {
			endPointUrl += "?" + queryCondition.getField();
		}

		return endPointUrl;
	}

	public String getIsDefault() {
		return policyIsDefault;
	}

	public String getLastUpdatedTime() {
		return policyLastUpdatedTime;
	}

	public String getPolicyId() {
		return policyId;
	}

	public String getPolicyName() {
		return policyName;
	}

	public String getPolicyType() {
		return policyType;
	}

	public int getPolicyVersion() {
		return policyVersion;
	}

	@Override
	public String getRequestType() {
		return REQUEST_TYPE;
	}

	@Override
	protected String getXmlRootTag() {
		return "policyDetails";
	}

	/**
	 * Public wrapper that exposes the protected root tag to callers outside the class hierarchy.
	 */
	public String getXmlRootTagForParsing() {
		return getXmlRootTag();
	}

	public void parserXML(String xmlStr) throws IOException,
			ParserConfigurationException, SAXException {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Keep external entities out of the parsed policy XML where the parser allows it.
		try {
			factory.setFeature(
					"http://xml.org/sax/features/external-general-entities",
					false);
			factory.setFeature(
					"http://xml.org/sax/features/external-parameter-entities",
					false);
		} catch (Exception ex) {
			FileLogger.logErrorWithDetails(LOG_TAG, ex,
					"Could not disable external entities.");
		}
		final SAXParser saxParser = factory.newSAXParser();
		// One buffer is shared by all elements. startElement clears it and characters appends, so
		// at an end tag it holds the text since the most recent start tag. For
		// <PolicyId>42</PolicyId> the value is "42". Container elements end with leftover text,
		// but their names match no branch, so it is ignored.
		final StringBuilder tagValue = new StringBuilder();

		DefaultHandler handler = new DefaultHandler() {

			public void characters(char[] ch, int start, int length) {
				tagValue.append(ch, start, length);
			}

			public void endElement(String uri, String localName, String qName) {

				String value = tagValue.toString();
				if (POLICY_ID.equalsIgnoreCase(qName)) {
					PersonaPolicyDetails.this.policyId = value;

				} else if (POLICY_NAME.equalsIgnoreCase(qName)) {
					PersonaPolicyDetails.this.policyName = value;

				} else if (POLICY_VERSION.equalsIgnoreCase(qName)) {
					// A version that is empty or non-numeric makes parseInt throw
					// NumberFormatException, which escapes parserXML.
					PersonaPolicyDetails.this.policyVersion = Integer
							.parseInt(value);

				} else if (POLICY_LAST_UPDATED_TIME.equalsIgnoreCase(qName)) {
					PersonaPolicyDetails.this.policyLastUpdatedTime = value;

				} else if (POLICY_IS_DEFAULT.equalsIgnoreCase(qName)) {
					PersonaPolicyDetails.this.policyIsDefault = value;

				} else if (POLICY_TYPE.equalsIgnoreCase(qName)) {
					PersonaPolicyDetails.this.policyType = value;

				} else if (DATA.equalsIgnoreCase(qName)) {
					// Stored still encoded; decoding waits for getData.
					PersonaPolicyDetails.this.data = value;

				} else if (CRC.equalsIgnoreCase(qName)) {
					PersonaPolicyDetails.this.crc = value;

				}
			}

			public void startElement(String uri, String localName,
					String qName, Attributes attributes) {
				tagValue.setLength(0);
			}
		};

		// The string becomes bytes in the platform default charset, and the parser reads those
		// bytes.
		InputStream xml = new ByteArrayInputStream(xmlStr.getBytes());
		saxParser.parse(xml, handler);
	}

	public void setCrc(String crc) {
		this.crc = crc;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setDefault(String policyDefault) {
		policyIsDefault = policyDefault;
	}

	public void setLastUpdatedTime(String policyUpdatedTime) {
		policyLastUpdatedTime = policyUpdatedTime;
	}

	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}

	public void setPolicyName(String policyName) {
		this.policyName = policyName;
	}

	public void setPolicyType(String type) {
		policyType = type;
	}

	public void setPolicyVersion(int policyVersion) {
		this.policyVersion = policyVersion;
	}

	/**
	 * Builds a new document and appends elements in a fixed order: name, id, version, type, last
	 * updated time, default flag and data. The parser matches by name, not position, so the order
	 * matters only to readers of the text.
	 */
	public String toXML() {
		String xml;
		Document doc;
		DocumentBuilderFactory docFactory = DocumentBuilderFactory
				.newInstance();
		try {
			DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
			doc = docBuilder.newDocument();
		} catch (ParserConfigurationException ex) {
			FileLogger.logErrorWithDetails(LOG_TAG, ex,
					"Transformer Configuration Exception.");
			// A failure to create the builder returns a marker string built from super.toString()
			// instead of XML.
			return "Error Parsing : " + super.toString();
		}

		Element rootElement = doc.createElement(PERSONA_POLICY);
		doc.appendChild(rootElement);

		Element policyNameNode = doc.createElement(POLICY_NAME);
		policyNameNode.appendChild(doc.createTextNode(getPolicyName()));
		rootElement.appendChild(policyNameNode);

		Element policIdNode = doc.createElement(POLICY_ID);
		policIdNode.appendChild(doc.createTextNode(getPolicyId()));
		rootElement.appendChild(policIdNode);

		Element policyVersionNode = doc.createElement(POLICY_VERSION);
		policyVersionNode.appendChild(doc.createTextNode(Integer
				.toString(getPolicyVersion())));
		rootElement.appendChild(policyVersionNode);

		Element policyTypeNode = doc.createElement(POLICY_TYPE);
		policyTypeNode.appendChild(doc.createTextNode(policyType));
		rootElement.appendChild(policyTypeNode);

		Element lastUpdatedTimeNode = doc.createElement(POLICY_LAST_UPDATED_TIME);
		lastUpdatedTimeNode.appendChild(doc.createTextNode(getLastUpdatedTime()));
		rootElement.appendChild(lastUpdatedTimeNode);

		Element defaultNode = doc.createElement(POLICY_IS_DEFAULT);
		defaultNode.appendChild(doc.createTextNode(policyIsDefault));
		rootElement.appendChild(defaultNode);

		Element dataNode = doc.createElement(DATA);
		// getData decodes the stored text, and its bytes are re-encoded with Base64.DEFAULT, which
		// wraps lines at 76 characters. The written data therefore decodes to the same text but
		// may not match the received base64 byte for byte. A CDATA section keeps the text
		// unescaped.
		dataNode.appendChild(doc.createCDATASection(new String(Base64.encode(
				getData().getBytes(), Base64.DEFAULT))));
		rootElement.appendChild(dataNode);

		// If serialization fails this returns "", which getXML has already logged.
		xml = getXML(doc);
		return xml;
	}
}
