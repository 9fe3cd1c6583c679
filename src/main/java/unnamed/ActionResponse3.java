package unnamed;

import android.text.TextUtils;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Portal message that carries the list of actions parsed from the response xml
 */
public class ActionResponse3 extends PortalMessage
{
	// log tag
	private static final  String TAG = ActionResponse3.class.getSimpleName();
	// defining action list object
	private List<ActionItem> actions;

	/**
	 * Constructor to initialise the message
	 * @param type
	 * @param status
	 */
	public ActionResponse3(String type, boolean status)
	{
		super(type, status);
	}

	/**
	 * Fetching the message action response from the xml
	 * @param xml
	 * @return
	 */
	public static ActionResponse3 fromXml(String xml)
	{
		// Stays null when the portal message cannot be parsed or parsing throws before it is
		// built. An exception after that point returns the response with its actions left null,
		// because setActions only runs at the end.
		ActionResponse3 messageResponse = null;
		try
		{
			// creating document class object
			Document document = XmlParser.parseXml(xml);
			// creating action response object
			PortalMessage actionResponse = PortalMessage.parse(xml);

			// With no Action elements, the response still gets an empty, non-null action list.
			if(actionResponse != null)
			{
				// initializing action response
				messageResponse = new ActionResponse3(actionResponse.getType(),
						actionResponse.isStatus());
				// adding the parameters
				messageResponse.setParams(actionResponse.getParams());
				// creating action list
				List<ActionItem> msgActionsList = new ArrayList<>();
				// creating node list object
				NodeList actionNodeList = document.getElementsByTagName("Action");
				// fetching the node list
				for (int i = 0; i < actionNodeList.getLength(); i++)
				{
					// fetching the node
					Node actionTypeNode = actionNodeList.item(i);
					// Guards the Element cast below; only element nodes become action items.
					if(actionTypeNode.getNodeType() == Node.ELEMENT_NODE)
					{
						// creating an action item
						ActionItem actionItem = new ActionItem();
						Element actionNode = (Element) actionTypeNode;
						//To get the actions type
						Node typeNode = actionTypeNode.getAttributes().getNamedItem("type");
						if(typeNode!= null) // reading the type attribute
						{
							String type = typeNode.getTextContent();
							// An empty type attribute leaves the type unset. A non-numeric one
							// throws NumberFormatException, which is caught below and ends the
							// whole parse.
							if(!TextUtils.isEmpty(type))
								actionItem.setType(Integer.parseInt(type));
						}

						//Processing for Action Parameters
						NodeList actionParamsNodeList = actionNode.getElementsByTagName("actionParameters");

						//Processing for Data Parameters
						NodeList dataParamsNodeList = actionNode.getElementsByTagName("data");
						FileLogger.logDebugMessages(TAG, "Actions Params Node length "+ actionParamsNodeList.getLength());
						FileLogger.logDebugMessages(TAG, "Data Params Node length "+ dataParamsNodeList.getLength());
						if(actionParamsNodeList.getLength() > 0)
						{

							// Only the first actionParameters element is read; any later ones are
							// ignored.
							Node actionParamNode = actionParamsNodeList.item(0);
							FileLogger.logDebugMessages(TAG, actionParamNode.getNodeName());
							if(actionParamNode.getNodeType() == Node.ELEMENT_NODE)
							{
								Element paramElement = (Element) actionParamNode;
								FileLogger.logDebugMessages(TAG, paramElement.getNodeName());
								NodeList paramsList = paramElement.getElementsByTagName("param");
								for(int j = 0; j < paramsList.getLength(); j++)
								{
									Node param = paramsList.item(j);
									NamedNodeMap attributes = param.getAttributes();
									String paramName = "";
									String value = param.getTextContent();
									if(attributes != null)
									{
										Node nameNode = attributes.getNamedItem("name");
										if(nameNode!= null)
											paramName = nameNode.getTextContent();
									}
									// checking for the ID param
									if(paramName.equals("ID"))
										actionItem.setId(value);
								}
							}
						}

						//Adding whole data to string in the actionItem.setData
						if(dataParamsNodeList.getLength()>0)
						{
							Node dataParamNode = dataParamsNodeList.item(0);
							if(dataParamNode.getNodeType() == Node.ELEMENT_NODE)
							{
								// Serializes the data element itself, including its own tag, to a
								// string through an identity transformer.
								Source source = new DOMSource(dataParamNode);
								//Setting the string of xml
								StringWriter stringWriter = new StringWriter();
								Result result = new StreamResult(stringWriter);
								TransformerFactory factory = TransformerFactory.newInstance();
								Transformer transformer = factory.newTransformer();
								transformer.transform(source, result);
								String sss = stringWriter.toString();
								actionItem.setData(sss);
							}
						}
						// Every Action element yields an item, even one with no type, ID or data.
						msgActionsList.add(actionItem);
					}
				}
				messageResponse.setActions(msgActionsList);
			}
		}
		catch (Exception exception)
		{
			// logging exception with stack trace
			FileLogger.logErrorWithDetails(TAG, exception,"Exception in getActionResponseFromXML ");
		}
		return messageResponse;
	}

	/**
	 * getter method to fetch all the action items
	 * @return
	 */
	public List<ActionItem> getActions() {
		return actions;
	}

	/**
	 * setter method to set the action to the list
	 * @param actions
	 */
	public void setActions(List<ActionItem> actions) {
		this.actions = actions;
	}
}
