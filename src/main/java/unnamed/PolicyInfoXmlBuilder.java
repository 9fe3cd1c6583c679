/*
 * Builds the policy info upload as an XML string. getPolicyInfo first decides whether there is
 * anything to report. buildXml then creates a DOM document with a single root element, appends up
 * to two policy elements and serializes the result to text. One policy element comes from the
 * security persona configuration held in AfwConfig, and the other from the state exposed by
 * MtdFacade. Both elements use the same child tags and the same GMT timestamp formatting.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.ByteArrayOutputStream;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PolicyInfoXmlBuilder {

	private static final String TAG = "k65";
	/**
	 * The tag name constants are produced by ObjectUtils2.decode when the class loads, and they
	 * are public so other code can use the same names.
	 */
	public static final String TAG_ID = ObjectUtils2.decode(new Integer[] {105, 100});
	public static final String TAG_NAME = ObjectUtils2.decode(new Integer[] {110, 97, 109, 101});
	public static final String TAG_VERSION = ObjectUtils2.decode(new Integer[] {118, 101, 114, 115, 105, 111, 110});
	public static final String TAG_TYPE = ObjectUtils2.decode(new Integer[] {116, 121, 112, 101});
	public static final String TAG_IS_DEFAULT = ObjectUtils2.decode(new Integer[] {105, 115, 68, 101, 102, 97, 117, 108,
			116});
	public static final String TAG_LAST_UPDATED = ObjectUtils2.decode(new Integer[] {108, 97, 115, 116, 85, 112, 100, 97,
			116, 101, 100});
	public static final String TAG_POLICY = ObjectUtils2.decode(new Integer[] {112, 111, 108, 105, 99, 121});
	public static final String TAG_POLICIES = ObjectUtils2.decode(new Integer[] {112, 111, 108, 105, 99, 105, 101, 115});
	/**
	 * getPolicyInfo returns this constant unchanged when neither persona is active and no stored
	 * persona policy XML exists.
	 */
	public static final String EMPTY_POLICY_INFO = ObjectUtils2.decode(new Integer[] {60, 112, 111, 108, 105, 99, 105,
			101, 115, 62, 60, 47, 112, 111, 108, 105, 99, 105, 101, 115, 62});

	/**
	 * Generate policyInfo upload data.
	 * 
	 * @return String of xml data or null on failure
	 */
	private String buildXml() {
		// Stays null unless serialization completes, so any exception while building or
		// transforming the document makes the method return null after logging.
		String returnValue = null;
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element policiesElement = doc.createElement(TAG_POLICIES);
			policiesElement.setAttribute("type", UploadDataType.POLICY_INFO.getValue());
			doc.appendChild(policiesElement);
			// Add the security persona data if necessary
			if (ControlApplication.getInstance().getSettings().getSecurityPersona().isEnabled()) {
				// The security persona element is appended before the MtdFacade element, so when
				// both are enabled the root holds two policy children in that order.
				policiesElement.appendChild(buildPolicyElement(doc));
			}
			
			// Add the MTD Persona data if necessary
            if (MtdFacade.isMtdEnabled() && (MtdFacade.getPolicy() != null)) {
                policiesElement.appendChild(buildPersonaElement(doc));
            }
			
			// Serialize the document into a string
			try {
				TransformerFactory transformerFactory = TransformerFactory.newInstance();
				Transformer transformer = transformerFactory.newTransformer();
				DOMSource source = new DOMSource(doc);
				
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				StreamResult result = new StreamResult(baos);
				transformer.transform(source, result);
				// The bytes are decoded with the platform default charset.
				returnValue = new String(baos.toByteArray());
			} catch (Exception e) {
				FileLogger.logError(TAG, e);
			}
		} catch (Exception e) {
			FileLogger.logError(TAG, e);
		}
		return returnValue;
	}
	
	private Element buildPersonaElement(Document doc) {
        String attr;
        Element policyElement = doc.createElement(TAG_POLICY);

        // Device Status
        attr = MtdFacade.getDeviceStatus();
        Element nameElement;
        nameElement = doc.createElement(TAG_ID);
        // The device status is written under the id tag and the last report under the name tag,
        // reusing the security persona tag names for different data.
        nameElement.appendChild(doc.createTextNode(attr != null ? attr : ""));
        policyElement.appendChild(nameElement);
        
        // Last Report
        attr = MtdFacade.getLastReport();
        nameElement = doc.createElement(TAG_NAME);
        nameElement.appendChild(doc.createTextNode(attr != null ? attr : ""));
        policyElement.appendChild(nameElement);
        
        // Sync Token
        attr = MtdFacade.getSyncToken();
        Element versionElement;
        versionElement = doc.createElement(TAG_VERSION);
        versionElement.appendChild(doc.createTextNode(attr));
        policyElement.appendChild(versionElement);

        // Type
        Element typeElement;
        // This element always reports a fixed type of MTD and an isDefault value of 1.
        typeElement = doc.createElement(TAG_TYPE);
        typeElement.appendChild(doc.createTextNode("MTD"));
        policyElement.appendChild(typeElement);

        // IsDefault
        Element defaultElement;
        defaultElement = doc.createElement(TAG_IS_DEFAULT);
        defaultElement.appendChild(doc.createTextNode("1"));
        policyElement.appendChild(defaultElement);

        // Last Updated (formatted in GMT)
        attr = formatTimestamp(Long.parseLong(MtdFacade.getThreatSummary()));
        // The threat summary is parsed as epoch milliseconds. If it is not a number, the
        // NumberFormatException reaches the outer catch in buildXml and the whole upload becomes
        // null.
        Element lastUpdatedElement = doc.createElement(TAG_LAST_UPDATED);
        lastUpdatedElement.appendChild(doc.createTextNode(attr != null ? attr : ""));
        policyElement.appendChild(lastUpdatedElement);

        return policyElement;
    }
	
	private Element buildPolicyElement(Document doc) {
		String attr;
		Element policyElement = doc.createElement(TAG_POLICY);
		// Every security persona value is read from the AfwConfig that AppComponent holds at the
		// time of the call.
		AfwConfig afwConfig = AppComponent.getInstance().getAfwConfig();

		// ID
		attr = afwConfig.getId();
		Element nameElement;
		nameElement = doc.createElement(TAG_ID);
		nameElement.appendChild(doc.createTextNode(attr != null ? attr : ""));
		policyElement.appendChild(nameElement);

		// Name
		attr = afwConfig.getName();
		nameElement = doc.createElement(TAG_NAME);
		nameElement.appendChild(doc.createTextNode(attr != null ? attr : ""));
		policyElement.appendChild(nameElement);

		// Version
		Element versionElement;
		versionElement = doc.createElement(TAG_VERSION);
		// The version is an int, so it is written as its decimal text and needs no null fallback.
		versionElement.appendChild(doc.createTextNode(Integer.toString(afwConfig.getVersion())));
		policyElement.appendChild(versionElement);

		attr = afwConfig.getType();
		Element typeElement;
		typeElement = doc.createElement(TAG_TYPE);
		typeElement.appendChild(doc.createTextNode(attr != null ? attr : ""));
		policyElement.appendChild(typeElement);

		// IsDefault
		attr = afwConfig.getDefaultFlag();
		Element defaultElement;
		defaultElement = doc.createElement(TAG_IS_DEFAULT);
		// A missing default flag is written as 1, while a missing id, name or type is written as
		// empty text.
		defaultElement.appendChild(doc.createTextNode(attr != null ? attr : "1"));
		policyElement.appendChild(defaultElement);

		// Last Updated (milliseconds, formatted in GMT)
		attr = formatTimestamp(Long.parseLong(afwConfig.getLastUpdated()));
		// lastUpdated is parsed the same way as in the MtdFacade element, as milliseconds since
		// the epoch. For example, 0 becomes 1970-01-01 00:00:00 in GMT.
		Element lastUpdatedElement = doc.createElement(TAG_LAST_UPDATED);
		lastUpdatedElement.appendChild(doc.createTextNode(attr != null ? attr : ""));
		policyElement.appendChild(lastUpdatedElement);

		return policyElement;
	}

	/**
	 * Format the timestamp as yyyy-MM-dd HH:mm:ss, having GMT as the time zone
	 * 
	 * @param timestamp
	 * @return the formatted timestamp, or an empty string on failure
	 */
	static private String formatTimestamp(long timestamp)
	{
		return formatTimestampWithPattern(timestamp, "yyyy-MM-dd HH:mm:ss");
	}
	static private String formatTimestampWithPattern(long timestamp, String pattern)
	{
		try
		{
			// A new formatter is created on each call, and its zone is set to GMT so the output
			// does not depend on the device's zone.
			DateFormat sdf = new SimpleDateFormat(pattern);
			sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
			Timestamp t = new Timestamp(timestamp);
			return sdf.format(t);
		}
		catch (Exception e)
		{
			FileLogger.logError(TAG, e);
		}
		// Reached only when formatting throws, after the exception is logged.
		return "";
	}
	
	public String getPolicyInfo() {
		ControlApplication app = ControlApplication.getInstance();
		// When either persona is live, the XML is built directly from the current settings.
		if((app.getSettings().getSecurityPersona().isEnabled()) || 
		        (MtdFacade.isMtdEnabled() && MtdFacade.getPolicy() != null)) {
			return buildXml();
		} else {
		    String currentPolicy = app.getSettingsManager().getSettingsStore().getValue("policy.persona.PERSONA_POLICY_XML");
		    if(!TextUtils.isEmpty(currentPolicy)) {
		    	// Otherwise, a stored persona policy XML triggers a reload of the persona policy
		    	// before building. buildXml then checks the persona and MtdFacade state again
		    	// itself, so its output depends on what loadPersonaPolicy sets.
		    	app.getSettings().loadPersonaPolicy();
				return buildXml();
		    } else {
		    	return EMPTY_POLICY_INFO;
		    }
		}
	}
}
