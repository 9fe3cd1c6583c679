/*
 * Builds AppStoreAction records from either a DOM element or an ActionReq object, and returns null
 * when the action does not apply to this device. fromNode first runs isRelevantByXml and
 * isUserGroupApplicable on the element. Only then does it copy the element's attributes, its
 * actionParameters params and each DynamicParameters section, turned back into XML text by
 * nodeToString. fromActionReq runs isRelevantByParams and then copies getter values and ACTFile
 * params. Each check catches and logs its own exceptions, so a parsing error gives a boolean
 * result rather than a throw.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.webservices.resources.v10.apps.ACTFile;
import com.zalrenex.maas360.android.webservices.resources.v10.apps.ActionReq;
import com.zalrenex.maas360.android.webservices.resources.v10.apps.Param;
import com.zalrenex.maas360.android.webservices.resources.v10.apps.RelParam;
import com.zalrenex.maas360.android.webservices.resources.v10.apps.RelevanceParams;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AppStoreAction extends XmlParser {
	private static final long serialVersionUID = 3172578364773161089L;

	private static final String TAG = DeviceUtils2.buildTagWithClassName("AppStore", AppStoreAction.class);

	/**
	 * fromNode takes this from the ID attribute. fromActionReq takes it from the value of a param
	 * named actionId and leaves it null when there is none.
	 */
	public String actionId;
	public String version;
	public String state;
	public String publishDate;
	public String expireDate;
	public String minCoreVersion;
	public String name;
	/**
	 * Maps param name to text value and stays null when no parameter section is found. Each later
	 * section or ACTFile replaces the map built by an earlier one, and a repeated name keeps its
	 * last value.
	 */
	public Map<String, String> parameters;
	/**
	 * Keyed by the Type attribute of each DynamicParameters section and holding that whole section
	 * as XML text. Only fromNode fills it.
	 */
	public Map<String, String> dynamicParameters;

	/**
	 * Returns true when some index i has a nonzero bitwise AND between the i-th device group and
	 * the i-th app group, both parsed as longs from comma-separated lists. For example, device 4,1
	 * and app 2,3 give 4&2=0 and then 1&3=1, so the result is true. An empty app list returns
	 * true, and an empty UserGroups setting returns false. Entries past the device list's length
	 * are never read.
	 */
	private static boolean isUserGroupMatch(String appUserGroups) {
		boolean isUserGroupMatch = false;

		try {
			if (DeviceUtils2.isNullOrEmpty(appUserGroups))
				return true;

			String deviceUserGroups = ControlApplication.getInstance().getSettingsManager().getSettingsStore()
					.getValue("UserGroups");

			if (DeviceUtils2.isNullOrEmpty(deviceUserGroups)) {
				return false;
			}

			// Entries are paired by index over the device array only. An app list shorter than the
			// device list therefore throws, as does a non-numeric entry. Both go to the catch
			// block, and the method returns false, because the loop has already broken on any
			// earlier match.
			String[] deviceUserGroupArray = deviceUserGroups.split(",");
			String[] appUserGroupArray = appUserGroups.split(",");
			for (int i = 0; i < deviceUserGroupArray.length; i++) {
				if (!isUserGroupMatch && (Long.parseLong(deviceUserGroupArray[i]) & Long
						.parseLong(appUserGroupArray[i])) > 0) {
					isUserGroupMatch = true;
				} else {
					isUserGroupMatch = false;
				}

				if (isUserGroupMatch) {
					break;
				}
			}

		} catch (Exception e) {
			FileLogger.logErrorMessages(TAG,
					"Exception while parsing User Group Relevance from string to long");
		}
		return isUserGroupMatch;
	}

	/**
	 * A missing RelevanceParams section means relevant. Otherwise each android RelParam overwrites
	 * isRelevant, so the last android entry decides, and a null list or no android entry leaves
	 * false. An entry passes only when applicable is yes in any case and the app's versionName
	 * meets each non-empty bound: compareVersionStrings must return 1 against minVersion and -1
	 * against maxVersion, so a return of 0 at either bound fails.
	 */
	private static Boolean isRelevantByParams(ActionReq actionReq) {
		boolean isRelevant = false;
		try {
			RelevanceParams relParams = actionReq.getRelevanceParams();
			if (relParams == null) {
				FileLogger
						.logInfoMessages(TAG, "No RelevanceParams Section found. Hence considering "
								+ "it to be relevant.");
				isRelevant = true;
			} else {
				List<RelParam> relParamList = actionReq.getRelevanceParams().getRelParams();
				if (relParamList != null) {
					for (int i = 0; i < relParamList.size(); i++) {
						String platform = relParamList.get(i).getPlatform();
						if (DeviceUtils2.isNotEmpty(platform) && platform.equalsIgnoreCase("android")) {
							String applicable = relParamList.get(i).getApplicable();
							String minVersion = relParamList.get(i).getMinVersion();
							String maxVersion = relParamList.get(i).getMaxVersion();

							ControlApplication cntrlApp = ControlApplication.getInstance();
							String appVersion =
									cntrlApp.getBroadcastManager().getPackageInfo(cntrlApp.getPackageName()).versionName;

							FileLogger.logInfoMessages(TAG, "app version : ", appVersion);
							FileLogger.logInfoMessages(TAG, "Relevance Params :: applicable="
									+ applicable + " minVersion=" + minVersion + " maxVersion=" + maxVersion);

							// There are four cases, chosen by which bounds are non-empty. For
							// example, applicable=yes, minVersion=5.0 and an empty maxVersion take
							// the second branch, which checks only against 5.0.
							if (minVersion != null && !TextUtils.isEmpty(minVersion) && maxVersion != null
									&& !TextUtils.isEmpty(maxVersion)) {
								isRelevant = DeviceUtils2.isNotEmpty(applicable)
										&& applicable.equalsIgnoreCase("yes")
										&& DeviceUtils2.compareVersionStrings(appVersion, minVersion) == 1
										&& DeviceUtils2.compareVersionStrings(appVersion, maxVersion) == -1;
							} else if (minVersion != null && !TextUtils.isEmpty(minVersion)
									&& (maxVersion == null || TextUtils.isEmpty(maxVersion))) {
								isRelevant = DeviceUtils2.isNotEmpty(applicable)
										&& applicable.equalsIgnoreCase("yes")
										&& DeviceUtils2.compareVersionStrings(appVersion, minVersion) == 1;
							} else if ((minVersion == null || TextUtils.isEmpty(minVersion))
									&& maxVersion != null && !TextUtils.isEmpty(maxVersion)) {
								isRelevant = DeviceUtils2.isNotEmpty(applicable)
										&& applicable.equalsIgnoreCase("yes")
										&& DeviceUtils2.compareVersionStrings(appVersion, maxVersion) == -1;
							} else {
								isRelevant = DeviceUtils2.isNotEmpty(applicable)
										&& applicable.equalsIgnoreCase("yes");
							}
						}
					}
				}
			}
		} catch (Exception ex) {
			// Any exception inside the loop leaves isRelevant at the value it last held.
			FileLogger.logErrorWithDetails(TAG, ex, "Error in parsing Relevance Param");
		}
		FileLogger.logInfoMessages(TAG, "Relevance params valid : " + isRelevant);
		return isRelevant;
	}

	/**
	 * Applies the same rules as isRelevantByParams to DOM attributes, with two differences. Only
	 * the first RelevanceParams element found at any depth under e is read, and the first android
	 * relparam decides. DOM getAttribute returns an empty string for an absent attribute, so the
	 * isEmpty tests handle missing bounds.
	 */
	private static boolean isRelevantByXml(Element e) {
		boolean isRelevant = false;

		try {
			NodeList curRelNodeList = e.getElementsByTagName("RelevanceParams");
			if (curRelNodeList.getLength() == 0) {
				isRelevant = true;
				FileLogger
						.logDebugMessages(TAG, "No RelevanceParams Section found. Hence considering "
								+ "it to be relevant.");
				return isRelevant;
			} else {
				Node n = curRelNodeList.item(0);
				NodeList curRelNodeList1;
				if (n.getNodeType() == Node.ELEMENT_NODE) {
					Element curRelNodeElem = (Element) n;
					curRelNodeList1 =
							curRelNodeElem.getElementsByTagName("relparam");
				} else {
					return isRelevant;
				}

				for (int j = 0; j < curRelNodeList1.getLength(); j++) {
					Node n1 = curRelNodeList1.item(j);
					if (n1.getNodeType() == Node.ELEMENT_NODE) {
						Element curElem1 = (Element) n1;
						String platform = curElem1.getAttribute("platform");
						if (DeviceUtils2.isNotEmpty(platform) && platform.equalsIgnoreCase("android")) {
							String applicable = curElem1.getAttribute("applicable");
							String minVersion = curElem1.getAttribute("minVersion");
							String maxVersion = curElem1.getAttribute("maxVersion");

							ControlApplication cntrlApp = ControlApplication.getInstance();
							String appVersion =
									cntrlApp.getBroadcastManager().getPackageInfo(cntrlApp.getPackageName()).versionName;

							FileLogger.logDebugMessages(TAG,
									"Relevance Params :: applicable=" + applicable + " minVersion=" +
											minVersion + " maxVersion=" + maxVersion);

							if (minVersion != null && !TextUtils.isEmpty(minVersion) && maxVersion != null
									&& !TextUtils.isEmpty(maxVersion)) {
								isRelevant = DeviceUtils2.isNotEmpty(applicable)
										&& applicable.equalsIgnoreCase("yes")
										&& DeviceUtils2.compareVersionStrings(appVersion, minVersion) == 1
										&& DeviceUtils2.compareVersionStrings(appVersion, maxVersion) == -1;
							} else if (minVersion != null && !TextUtils.isEmpty(minVersion)
									&& (maxVersion == null || TextUtils.isEmpty(maxVersion))) {
								isRelevant = DeviceUtils2.isNotEmpty(applicable)
										&& applicable.equalsIgnoreCase("yes")
										&& DeviceUtils2.compareVersionStrings(appVersion, minVersion) == 1;
							} else if ((minVersion == null || TextUtils.isEmpty(minVersion))
									&& maxVersion != null && !TextUtils.isEmpty(maxVersion)) {
								isRelevant = DeviceUtils2.isNotEmpty(applicable)
										&& applicable.equalsIgnoreCase("yes")
										&& DeviceUtils2.compareVersionStrings(appVersion, maxVersion) == -1;
							} else {
								isRelevant = DeviceUtils2.isNotEmpty(applicable)
										&& applicable.equalsIgnoreCase("yes");
							}
							// Stops at the first android relparam; later ones are ignored even if
							// they would pass.
							break;
						}
					}
				}
			}
		} catch (Exception ex) {
			FileLogger.logErrorWithDetails(TAG, ex, "Error in parsing Relevance Param");
		}
		return isRelevant;
	}

	/**
	 * Defaults to true, so an element with no Applicability section or no userGroups param is not
	 * restricted. For each DynamicParameters section whose Type is exactly Applicability, it reads
	 * the param elements under the first Parameter element. The text of each param named
	 * userGroups goes to isUserGroupMatch, and the last such param decides.
	 */
	private static boolean isUserGroupApplicable(Element e) {
		boolean isUserGroupApplicable = true;
		try {
			NodeList curDynamicParamNodeList = e.getElementsByTagName("DynamicParameters");
			for (int i = 0; i < curDynamicParamNodeList.getLength(); i++) {
				Node nCurDParam = curDynamicParamNodeList.item(i);
				if (nCurDParam.getNodeType() == Node.ELEMENT_NODE) {
					Element curDParamElm = (Element) nCurDParam;
					String type = ((Element) nCurDParam).getAttribute("Type");

					if (DeviceUtils2.isNotEmpty(type) && type.equals("Applicability")) {
						// item(0) gives null when the section has no Parameter element. The
						// exception that follows ends the scan through the catch block and returns
						// the value reached so far.
						Node n = curDParamElm.getElementsByTagName("Parameter").item(0);
						NodeList paramList;
						if (n.getNodeType() == Node.ELEMENT_NODE) {
							Element curParamElm = (Element) n;
							paramList =
									curParamElm.getElementsByTagName("param");
						} else {
							continue;
						}

						for (int j = 0; j < paramList.getLength(); j++) {
							Node nCurParam = paramList.item(j);
							if (nCurParam.getNodeType() == Node.ELEMENT_NODE) {
								Element paramElm = (Element) nCurParam;
								String paramName = paramElm.getAttribute("name");
								if (!DeviceUtils2.isNullOrEmpty(paramName)
										&& paramName.equals("userGroups")) {
									String appUserGroups = paramElm.getTextContent();
									isUserGroupApplicable = isUserGroupMatch(appUserGroups);
								}
							}
						}
					}
				}
			}
		} catch (Exception ex) {
			FileLogger.logErrorWithDetails(TAG, ex, "Error in parsing Relevance Param");
		}
		return isUserGroupApplicable;
	}

	/**
	 * Returns null for a non-element node, or when either check fails. Both checks run before any
	 * field is filled, and absent attributes are stored as empty strings rather than null.
	 */
	public static AppStoreAction fromNode(Node node) {
		AppStoreAction appStoreAction = null;
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			Element e = (Element) node;
			boolean isRelevantByRelParams = isRelevantByXml(e);
			boolean isUserGroupApplicable = isUserGroupApplicable(e);
			if (isRelevantByRelParams && isUserGroupApplicable) {
				appStoreAction = new AppStoreAction();
				appStoreAction.actionId = e.getAttribute("ID");
				appStoreAction.expireDate = e.getAttribute("ExpireDate");
				appStoreAction.minCoreVersion = e.getAttribute("minCoreVersion");
				appStoreAction.name = e.getAttribute("Name");
				appStoreAction.publishDate = e.getAttribute("PublishDate");
				appStoreAction.state = e.getAttribute("State");
				appStoreAction.version = e.getAttribute("Version");
				NodeList curActPramNodelist = e.getElementsByTagName("actionParameters");
				for (int i = 0; i < curActPramNodelist.getLength(); i++) {
					Node nCurActParam = curActPramNodelist.item(i);
					NodeList paramsList;
					if (node.getNodeType() == Node.ELEMENT_NODE) {
						Element curParamElm = (Element) nCurActParam;
						paramsList = curParamElm.getElementsByTagName("param");
					} else {
						continue;
					}
					// This map is recreated for each actionParameters element, so only the last
					// section's params remain. getElementsByTagName also matches param elements
					// nested at any depth.
					appStoreAction.parameters = new HashMap<String, String>();

					for (int j = 0; j < paramsList.getLength(); j++) {
						Node nCurParam = paramsList.item(j);
						if (nCurParam.getNodeType() == Node.ELEMENT_NODE) {
							Element paramElm = (Element) nCurParam;
							String paramName = paramElm.getAttribute("name");
							String paramValue = paramElm.getTextContent();
							appStoreAction.parameters.put(paramName, paramValue);
						}
					}
				}
				// The map is created only when at least one section exists, so otherwise the field
				// stays null rather than holding an empty map.
				NodeList dynamicParamNodeList = e.getElementsByTagName("DynamicParameters");
				if (dynamicParamNodeList.getLength() > 0) {
					appStoreAction.dynamicParameters = new HashMap<String, String>();
				}
				for (int i = 0; i < dynamicParamNodeList.getLength(); i++) {
					Node nDParam = dynamicParamNodeList.item(i);
					String xmlString;
					if (nDParam.getNodeType() == Node.ELEMENT_NODE) {
						xmlString = nodeToString(nDParam);
						String type = ((Element) nDParam).getAttribute("Type");
						// Skips sections with no Type and sections whose serialization failed and
						// came back empty. When two sections share a Type, the later one is kept.
						if (DeviceUtils2.isNotEmpty(xmlString) && DeviceUtils2.isNotEmpty(type)) {
							appStoreAction.dynamicParameters.put(type, xmlString);
						}
					}
				}
			}
		}
		return appStoreAction;
	}

	/**
	 * Serializes the element and its subtree to text with an identity Transformer taken from a new
	 * TransformerFactory on each call. A non-element or a failed transform gives an empty string,
	 * which fromNode does not store.
	 */
	private static String nodeToString(Node node) {
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			StringWriter sw = new StringWriter();
			try {
				Transformer t = TransformerFactory.newInstance().newTransformer();
				t.transform(new DOMSource(node), new StreamResult(sw));
				return sw.toString();
			} catch (Exception ex) {
				FileLogger.logErrorWithDetails(TAG, ex, "Exception in loadXMLFromNode");
				return "";
			}
		} else {
			return "";
		}
	}

	/**
	 * Unlike fromNode, this path does no user-group check and never fills dynamicParameters. Since
	 * parameters is recreated for each ACTFile that has params, the map holds the last such file's
	 * params. actionId holds the last param named actionId seen across all files.
	 */
	public static AppStoreAction fromActionReq(ActionReq actionReq) {
		AppStoreAction appStoreAction = null;

		boolean isRelevant = isRelevantByParams(actionReq);
		if (isRelevant) {
			appStoreAction = new AppStoreAction();
			appStoreAction.expireDate = actionReq.getExpireDate();
			appStoreAction.minCoreVersion = actionReq.getMinCoreVersion();
			appStoreAction.name = actionReq.getName();
			appStoreAction.publishDate = actionReq.getPublishDate();
			appStoreAction.state = actionReq.getState();
			appStoreAction.version = actionReq.getVersion();

			if ((actionReq.getActFiles().getACTFiles()) != null) {
				List<ACTFile> actFileList = actionReq.getActFiles().getACTFiles();
				for (ACTFile actFile : actFileList) {
					if (actFile.getAction().getActionParameters() != null) {
						List<Param> params = actFile.getAction().getActionParameters().getParams();
						if (params != null) {
							appStoreAction.parameters = new HashMap<String, String>();
							for (Param param : params) {
								String paramName = param.getName();
								String paramValue = param.getValue();
								if (paramName.equals("actionId")) {
									appStoreAction.actionId = paramValue;
								}
								appStoreAction.parameters.put(paramName, paramValue);
							}
						}
					}
				}
			}
		}
		return appStoreAction;
	}
}
