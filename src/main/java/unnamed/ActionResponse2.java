/*
 * Parses a portal XML reply into an ActionResponse2 that carries the type, status and params from
 * PortalMessage.parse plus one Action per Action element. The same string is parsed twice: once
 * into a DOM for the actions and once by PortalMessage.parse for the header. Each Action starts in
 * status EXECUTING and is filled from its type attribute, its first actionParameters block and its
 * first data, data2 and data3 elements. Exceptions are logged, not thrown.
 */
package unnamed;

import com.zalrenex.maas360.android.control.Dao.model.Action;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ActionResponse2 extends PortalMessage {
	private static final long serialVersionUID = -2087591063709110895L;
	private List< Action> actions;
	private static final String TAG = "gg";

	public ActionResponse2(String type, boolean status) {
		super(type, status);
	}


	/**
	 * Returns null when PortalMessage.parse yields null or an exception happens before the message
	 * is built. An exception after that point, such as a NumberFormatException from a non-numeric
	 * type or Priority, returns the message with actions never set, so getActions gives null.
	 */
	public static  ActionResponse2 fromXml(String xmlData){
		ActionResponse2 msg = null;
		try {		
			Document documentResponse = XmlParser.loadDocument(xmlData);
			PortalMessage messageWithParams = PortalMessage.parse(xmlData);
			if (messageWithParams != null) {
				msg = new ActionResponse2(messageWithParams.getType(),
						messageWithParams.isStatus());
				msg.setParams(messageWithParams.getParams());
				List< Action> actionList = new ArrayList<Action>();
				// getElementsByTagName searches all descendants in document order, so Action
				// elements at any depth are collected.
				NodeList actionNodes = documentResponse.getElementsByTagName("Action");
				for(int ind1=0;ind1 < actionNodes.getLength(); ind1++){
					Node actionNode = actionNodes.item(ind1);
					if(actionNode.getNodeType() == Node.ELEMENT_NODE){
						Action action = new Action();
						action.setStatus("EXECUTING");

						Element actionElement = (Element) actionNode;
						
						NamedNodeMap actionAttrs = actionNode.getAttributes();
						Node aAttr = actionAttrs.getNamedItem("type");
						if(aAttr != null){
							String as = aAttr.getTextContent();
							if(!DeviceUtils2.isNullOrEmpty(as)){
								action.setType(Integer.parseInt(as));
							}
						}
						
						NodeList actionParamsNodes = actionElement.getElementsByTagName("actionParameters");
						NodeList actionDataNodes = actionElement.getElementsByTagName("data");
						NodeList actionData2Nodes = actionElement.getElementsByTagName("data2");
						NodeList actionData3Nodes = actionElement.getElementsByTagName("data3");

						FileLogger.logDebugMessages(TAG, "Actions Params Node length "+actionParamsNodes.getLength());
						FileLogger.logDebugMessages(TAG, "Data Params Node length "+actionParamsNodes.getLength());

						// Only the first actionParameters element is read, and its param elements
						// at any depth are matched by their name attribute.
						if(actionParamsNodes.getLength() > 0){
							
							Node actionParamNode= actionParamsNodes.item(0);
							FileLogger.logDebugMessages(TAG, actionParamNode.getNodeName());
							if(actionParamNode.getNodeType() == Node.ELEMENT_NODE){
								Element actionParamElement = (Element)actionParamNode;
								FileLogger.logDebugMessages(TAG, actionParamElement.getNodeName());
								NodeList paramNodes = actionParamElement.getElementsByTagName("param");
								for(int ind=0; ind < paramNodes.getLength(); ind++){
									Node paramNode = paramNodes.item(ind);
									NamedNodeMap attrs = paramNode.getAttributes();
									
									// A param without a name attribute keeps the empty name and
									// matches no branch below. Unknown names are ignored, and a
									// repeated name overwrites the earlier value.
									String paramName = "";
									String value =paramNode.getTextContent();
									if(attrs != null){
										Node namedAttr = attrs.getNamedItem("name");
										if(namedAttr != null){
											paramName = namedAttr.getTextContent();
										}
									}

									if(paramName.equals("ActionName")){
										action.setName(value);
									}else if(paramName.equals("ID")){
										action.setActionId(value);
									}else if(paramName.equals("Priority")){
										// An empty Priority leaves the priority unset instead of
										// reaching parseInt.
										if(!DeviceUtils2.isNullOrEmpty(value)){
											action.setPriority(Integer.parseInt(value));
										}
									}else if(paramName.equals("Date")){
										action.setPublishTime(value);
									}
								}
							}
						}
						
						if(actionDataNodes.getLength() > 0){
							Node dataNode = actionDataNodes.item(0);
							if(dataNode.getNodeType() == Node.ELEMENT_NODE){
								// The data element is serialized as markup, its own tags included
								// rather than just its text, and stored as the group name. data2
								// and data3 below are handled the same way and go into reference
								// and detail.
								StringWriter sw = new StringWriter();
								Transformer tf = TransformerFactory.newInstance().newTransformer();
								tf.transform(new DOMSource(dataNode), new StreamResult(sw));
								action.setGroupName(sw.toString());
							}
						}

						if(actionData2Nodes.getLength() > 0){
							Node datanode = actionData2Nodes.item(0);
							if(datanode.getNodeType() == Node.ELEMENT_NODE){
								StringWriter sw = new StringWriter();
								Transformer tf = TransformerFactory.newInstance().newTransformer();
								tf.transform(new DOMSource(datanode), new StreamResult(sw));
								action.setReference(sw.toString());
							}
						}

						if(actionData3Nodes.getLength() > 0){
							Node dNode = actionData3Nodes.item(0);
							if(dNode.getNodeType() == Node.ELEMENT_NODE){
								StringWriter sw = new StringWriter();
								Transformer tf = TransformerFactory.newInstance().newTransformer();
								tf.transform(new DOMSource(dNode), new StreamResult(sw));
								action.setDetail(sw.toString());
							}
						}
						actionList.add(action);
					}
				}
				msg.setActions(actionList);
			} else {
				return null;
			}

		} catch (Exception ex) {
			FileLogger.logErrorWithDetails(TAG, ex,"Exception in getActionResponseFromXML ");
		}
		return msg;
	}


	/**
	 * @return the actions
	 */
	public List< Action> getActions() {
		// Null until setActions runs, as when fromXml fails partway.
		return actions;
	}

	/**
	 * @param actions the actions to set
	 */
	public void setActions(List< Action> actions) {
		this.actions = actions;
	}



}
