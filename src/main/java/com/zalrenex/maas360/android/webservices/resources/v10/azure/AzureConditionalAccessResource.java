/*
 * Reports this device's inventory details for Azure conditional access. Setters collect the device
 * and user values, and buildRequestEntity turns them into an XML body rooted at
 * deviceInventoryRequest. The request goes, with the device token, to a customer path built from
 * the billing id, and the XML reply rooted at deviceInventoryResponse is parsed by an XmlPojofier.
 * The setters must be called before buildRequestEntity, because it reads the fields at that
 * moment. SUCCESS and FAIL are the two status strings the class publishes.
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

import unnamed.AuthToken;
import unnamed.XmlPojofier;
import unnamed.QueryParams;
import unnamed.TransmissionChannel;
import unnamed.WebserviceLogging;
import unnamed.Pojofier;
import unnamed.AppLogger;

public class AzureConditionalAccessResource extends AbstractWebserviceResource {

	private static final String REQUEST_TYPE = "AZUMCA";
	private static final String XML_RESPONSE_ROOT_TAG = "deviceInventoryResponse";
	private static final String TAG = AzureConditionalAccessResource.class.getSimpleName();

	private static final String REQUEST_ROOT_TAG = "deviceInventoryRequest";
	private static final String DEVICE_ID = "deviceId";
	private static final String USER_OBJECT_ID = "userObjectId";
	private static final String USER_UPN = "userUpn";
	private static final String USER_NAME = "userName";
	private static final String OS_VERSION = "osVersion";
	private static final String DEVICE_NAME = "deviceName";

	/**
	 * SUCCESS performing the operation
	 */
	public static final String SUCCESS = "success";

	/**
	 * FAIL performing the operation
	 */
	public static final String FAIL = "fail";

	private String deviceId;
	private String userObjectId;
	private String userUpn;
	private String userName;
	private String osVersion;
	private String deviceName;
	private String deviceInventoryStatus;

	public AzureConditionalAccessResource() {
        super();
        // The exchange is marked as XML from construction.
        setTransmissionChannel(TransmissionChannel.Type.XML);
    }

	@Override
    public String getEndPointWithQuery(String baseUrl, QueryParams qp) {
        StringBuilder sb = new StringBuilder().append(baseUrl);
        // Query parameters are ignored here; the billing id ends the path.
        sb.append("/cloud-apis/azure-services/1.0/device/customer/").append(getBillingId());
        return sb.toString();
    }


    @Override
    public AuthToken getAuthToken() {
        return authTokenManager.getDeviceAuthToken();
    }

	@Override
	protected Pojofier getPojofier() {
		return new XmlPojofier();
	}


	@Override
	public byte[] buildRequestEntity() {

		// Stays null if any step below throws, so a failed build returns null rather than a
		// partial body.
		byte[] content = null;

		try {
			DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder = docFactory.newDocumentBuilder();

			// root node
			Document doc = docBuilder.newDocument();
			// The child elements are appended in a fixed order, deviceId through deviceName, and
			// each holds its field as one text node; for example, deviceId "d1" becomes
			// <deviceId>d1</deviceId> inside the root.
			Element root = doc.createElement(REQUEST_ROOT_TAG);
			doc.appendChild(root);

			Element deviceId = doc.createElement(DEVICE_ID);
			// Text nodes are escaped on output, so a value such as "A&B" is written as "A&amp;B".
			deviceId.appendChild(doc.createTextNode(this.deviceId));
			root.appendChild(deviceId);

			Element objectId = doc.createElement(USER_OBJECT_ID);
			objectId.appendChild(doc.createTextNode(this.userObjectId));
			root.appendChild(objectId);

			Element userUpnElement = doc.createElement(USER_UPN);
			userUpnElement.appendChild(doc.createTextNode(this.userUpn));
			root.appendChild(userUpnElement);

			Element userNameElement = doc.createElement(USER_NAME);
			userNameElement.appendChild(doc.createTextNode(this.userName));
			root.appendChild(userNameElement);

			Element osVersion = doc.createElement(OS_VERSION);
			osVersion.appendChild(doc.createTextNode(this.osVersion));
			root.appendChild(osVersion);

			Element deviceNameElement = doc.createElement(DEVICE_NAME);
			deviceNameElement.appendChild(doc.createTextNode(this.deviceName));
			root.appendChild(deviceNameElement);

			// serialize the document into bytes
			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			// A transformer with no stylesheet copies the tree unchanged and writes the document
			// as bytes in its default output encoding.
			Transformer transformer = transformerFactory.newTransformer();
			DOMSource source = new DOMSource(doc);
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			StreamResult result = new StreamResult(os);
			transformer.transform(source, result);
			content = os.toByteArray();
		} catch (Exception e) {
			// Failures are logged only when webservice debug logging is on; otherwise nothing is
			// recorded and the caller just receives null.
			if(WebserviceLogging.isWSDebugEnabled()) AppLogger.logException(TAG, e, e.getLocalizedMessage());
		}

		return content;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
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

	public String getDeviceInventoryStatus() {
		return deviceInventoryStatus;
	}

	public void setDeviceInventoryStatus(String deviceInventoryStatus) {
		this.deviceInventoryStatus = deviceInventoryStatus;
	}

	/**
	 * Both overrides return false, so this request never reports that its answer may be, or is, a
	 * plain blank body.
	 */
	@Override
	public boolean canHavePlainBlankResponse() {
		return false;
	}

	@Override
	public boolean hasPlainBlankResponse() {
		return false;
	}

	@Override
	public String getRequestType() {
	    return REQUEST_TYPE;
	}


	@Override
	protected String getXmlRootTag() {
	    return XML_RESPONSE_ROOT_TAG;
	}

}
