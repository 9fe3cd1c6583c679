/*
 * Static helpers for actions: combined checks over device-state flags from ControlUtils and
 * DeviceUtils2, debug text forwarded to a named thread through ThreadMessenger, XML reading of
 * parameters and a command from an action's group name, and builders for single-entry result maps.
 * The XML helpers parse with XmlParser, log any exception through FileLogger and return a fallback
 * instead of throwing. The map builders return null for null or empty input, so callers must
 * handle a missing map.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.Dao.model.Action;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *  Simple util class
 */
public class ActionUtils {
  private static final String TAG = "jg";

	/**
	 * True when MDM mode and an active device admin hold together, or when the
	 * shared-device-unassigned or device-locked check holds; && binds before ||.
	 */
	public static boolean isRestricted() {
		return (ControlUtils.isMdmMode() && DeviceUtils2.isDeviceAdminActive()) 
				|| ControlUtils.isSharedDeviceUnassigned() || ControlUtils.isDeviceLocked();
	}

	/**
	 * Same terms as isRestricted plus isUnmanaged as a further alternative, so it is true whenever
	 * isRestricted is.
	 */
	public static boolean isRestrictedExtended() {
		return (ControlUtils.isMdmMode() && DeviceUtils2.isDeviceAdminActive()) 
				|| ControlUtils.isSharedDeviceUnassigned() || ControlUtils.isDeviceLocked()
				|| ControlUtils.isUnmanaged();
	}
  
	/**
	 * Both debug helpers post to the thread named ActionExecutionHandlerThread; the bundle variant
	 * also passes the bundle along.
	 */
	public static void logDebug(String msg) {
			ThreadMessenger.post(msg, "ActionExecutionHandlerThread");
	}

	public static void logDebugBundle(String msg, Bundle bundle) {
		ThreadMessenger.postWithData(msg, "ActionExecutionHandlerThread", bundle);
	}
	
	public static Map<String, String> getParams(Action action) {
		return parseParams(action.getGroupName());
	}
	
	/**
	 * Takes only the first command element and only the first token of its text, split on spaces
	 * with double quote as the quote character; no command element, no tokens or a parse failure
	 * all give null.
	 */
	public static String getKioskCommand(String groupName) {
		String kioskCommand = null;
		try {
			NodeList elements = XmlParser.loadDocument(groupName).getElementsByTagName("command");
			Node commandNode = elements.item(0);
			if (commandNode != null) {
				String command = commandNode.getTextContent();
				ArgumentTokenizer tokenizer = new ArgumentTokenizer(command, ' ', '"');
				kioskCommand = (String) tokenizer.getTokens().get(0);
			}
		} catch(Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Error in getting kiosk command from action");
		}
		
		return kioskCommand;
	}
	
	/**
	 * Each builder wraps a non-empty string under one fixed key, e.g. "x" becomes {addComments=x}.
	 */
	public static Map<String, Object> buildComments(String comments) {
		if (!TextUtils.isEmpty(comments)) {
			Map<String, Object> resultMap = new HashMap<String, Object>();
			resultMap.put("addComments", comments);
			return resultMap;
		}
		return null;
	}
	
	public static Map<String, Object> buildErrorMessage(String errorMsg) {
		if (!TextUtils.isEmpty(errorMsg)) {
			Map<String, Object> resultMap = new HashMap<String, Object>();
			resultMap.put("errorMessage", errorMsg);
			return resultMap;
		}
		return null;
	}
	
	public static Map<String, Object> buildResult(String result) {
		if (!TextUtils.isEmpty(result)) {
			Map<String, Object> resultMap = new HashMap<String, Object>();
			resultMap.put("result", result);
			return resultMap;
		}
		return null;
	}
	
    /**
     * Returns a map that contains params stored in text formatted as follows:
     * <param name="key">value</param>
     * 
     * @param text : Text to extract params from
     * @return HashMap<String, String> contains extracted params
     */
	public static Map<String, String> parseParams(String text) {
    	// Returned even when parsing fails, holding whatever params were read before the
    	// exception.
    	Map<String, String> paramsMap = new HashMap<String, String>();
		try {
			NodeList params = XmlParser.loadDocument(text).getElementsByTagName("param");;
	 
			for (int i = 0; i < params.getLength(); i++) {
	 
				Node node = params.item(i);
				NamedNodeMap attributes = node.getAttributes();
				String value = node.getTextContent();
	 
				Node namedItem = attributes.getNamedItem("name");
				// A param with no name attribute is stored under an empty key; a later param with
				// the same key overwrites an earlier one.
				String key = namedItem != null ? namedItem.getTextContent() : "";
				
				paramsMap.put(key, value);
			}
		
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Error parsing message data");
		}
		return paramsMap;
	}
  
    public static boolean isAllowed() {
        return ControlUtils.hasManagedDeviceType() || isLegacy();
    }

	/**
	 * True whenever isRestricted is, or when a managed device type is reported.
	 */
	public static boolean isPermitted() {
		return isRestricted() || 
			ControlUtils.hasManagedDeviceType();
	}

	public static boolean isLegacy() {
		return ControlUtils.isMdmMode() && ControlUtils.isDeviceLocked();
	}
}
