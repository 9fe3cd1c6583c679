/*
 * Parses a portal XML response into its type, status flag, optional name-value params, error code
 * and error string. parse loads the text with the XmlParser loader and hands the DOM to
 * parseDocument. parseDocument reads the first Response element's attributes and the first Params,
 * ErrorCode and ErrorString elements found anywhere in the document. Both return null when the
 * response cannot be built, and log the exception.
 */
package unnamed;

import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Object representation of Portal Message Response.
 * Response Message received can be success or failure response, and each response can have
 * error details. The <Response> node contains attribute Type and Status and contains child node
 * <Params> which can have name value pair of params.
 * e.g :
 <Response Type="CloudApps" Protocol="1.2" Status="true">
 <Params>
 <param name ="DeviceName" value="device_name">
 </Params>
 <ErrorCode Value=""/>
 <ErrorDescription Value="" />
 <ErrorString Value=""/>
 </Response>
 *
 */
public class PortalMessage extends XmlParser {

    private static final String LOG_TAG = "yr5";

    public static final String RESPONSE_TAG = "Response";

    public static final String RESPONSE_STATUS = "Status";

    public static final String RESPONSE_TYPE = "Type";

    public static final String PARAMS_TAG = "Params";

    public static final String PARAM_TAG = "param";

    public static final String VALUE = "Value";

    public static final String REQUEST_SUCCESS_STATUS = "RequestSuceeded";

    public static final String ERRORCODE_TAG = "ErrorCode";

    public static final String ERROR_CODE = "ErrorCode";

    public static final String ERROR_DESCRIPTION = "ErrorDescription";

    public static final String ERRORSTRING_TAG = "ErrorString";

    public static final String ERROR_STRING = "ErrorString";

    private static final long serialVersionUID = 2852486709039293361L;

    /**
     * Stays 0 when the response has no ErrorCode element or no Value attribute.
     */
    int errorCode;

    String type;

    String errorString;

    NameValueMap params;

    boolean status;

    public PortalMessage(String type, boolean status) {
        this.type = type;
        this.status = status;
        params = null;
    }

    /**
     * Any failure while loading or parsing the text is logged and returns null.
     */
    public static PortalMessage parse(String xml) {
        PortalMessage response = null;
        try {
            Document document = loadDocument(xml);
            response = parseDocument(document);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e, "Exception in getResponseStatusFromXML ");
        }
        return response;
    }

    public static PortalMessage parseDocument(Document document) {
        PortalMessage response = null;
        try {

            // getElementsByTagName searches the whole document, so only the first Response element
            // in document order is read.
            NodeList responseList = document.getElementsByTagName(RESPONSE_TAG);
            if (responseList != null && responseList.getLength() > 0) {

                Node responseNode = responseList.item(0);
                // Get the params, if it is present
                NodeList paramsList = document.getElementsByTagName(PARAMS_TAG);
                NameValueMap params = null;
                if (paramsList != null && paramsList.getLength() > 0) {
                    Node paramsNode = paramsList.item(0);
                    if (paramsNode != null) {
                        params = NameValueMap.fromXmlNode(paramsNode);
                    }
                }

                NamedNodeMap responseAttr = responseNode.getAttributes();

                // Without attributes no response is created, and the error steps below are skipped
                // because they require a response.
                if (responseAttr != null) {
                    String type = "";
                    Node typeNode = responseAttr.getNamedItem(RESPONSE_TYPE);
                    if (typeNode != null) {
                        type = typeNode.getTextContent();
                    }

                    // Boolean.parseBoolean gives true only for "true" in any letter case; any
                    // other or missing value leaves status false.
                    boolean status = false;
                    Node statusNode = responseAttr.getNamedItem(RESPONSE_STATUS);
                    if (statusNode != null) {
                        String statusString = statusNode.getTextContent();
                        if (statusString != null) {
                            status = Boolean.parseBoolean(statusString);
                        }
                    }
                    response = new PortalMessage(type, status);
                    response.setParams(params);
                }

                NodeList errorCodeList = document.getElementsByTagName(ERRORCODE_TAG);
                if (errorCodeList != null && response != null) {
                    Node errorCodeNode = errorCodeList.item(0);
                    if (errorCodeNode != null) {
                        NamedNodeMap errorCodeAttr = errorCodeNode.getAttributes();
                        if (errorCodeAttr != null) {
                            Node valueNode = errorCodeAttr.getNamedItem(VALUE);
                            if (valueNode != null) {
                                // A non-numeric value, including an empty one, throws
                                // NumberFormatException. The outer catch then returns the response
                                // built so far, without an error code or error string.
                                int errorCode = Integer.parseInt(valueNode.getTextContent());
                                response.setErrorCode(errorCode);
                            }
                        }
                    }
                }

                NodeList errorStringList = document.getElementsByTagName(ERRORSTRING_TAG);
                if (errorStringList != null && response != null) {
                    Node errorStringNode = errorStringList.item(0);
                    if (errorStringNode != null) {
                        NamedNodeMap errorStringAttr = errorStringNode.getAttributes();
                        if (errorStringAttr != null) {
                            Node errorStringValueNode = errorStringAttr.getNamedItem(VALUE);
                            if (errorStringValueNode != null) {
                                response.setErrorString(errorStringValueNode.getTextContent());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            FileLogger.logError(LOG_TAG, e);
        }
        return response;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorString() {
        return errorString;
    }

    public NameValueMap getParams() {
        return params;
    }

    public Map<String, String> getParamMap() {
        // Returns null rather than an empty map when no Params element was parsed.
        if (params != null) {
            return params.getEntries();
        } else {
            return null;
        }
    }

    public String getType() {
        return type;
    }

    public boolean isStatus() {
        return status;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorString(String errorString) {
        this.errorString = errorString;
    }

    public void setParams(NameValueMap params) {
        this.params = params;
    }
}
