package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.Dao.model.Action;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Action that removes an MTD HTTPS certificate.
 */
public class RemoveHttpsCertAction extends BaseAction2 {

	private final String tag = RemoveHttpsCertAction.class.getSimpleName();
	private final Action action;
	private final String paramTag = "param";
	private final String nameAttr = "name";
	private final String valueAttr = "value";
	private final String certIdKey = "CertId";

	public RemoveHttpsCertAction(Action action) {
		super();
		this.action = action;
	}

	/**
	 * Return the device category eligibility for the compliance action
	 *
	 */
	@Override
	public PolicyTarget.DeviceCategory getDeviceCategory() {
		// Eligible only for the AMAPI_OR_AE device category.
		return PolicyTarget.DeviceCategory.AMAPI_OR_AE;
	}

	/**
	 * Executes the action with the action id and the cert id taken from the action group name.
	 *
	 * @return Success result if the action id and cert id are present,
	 * 		   Else returns ActionResult containing errorMsg when parsing fails or data is missing.
	 */
	@Override
	public ActionResult2 execute() {
		String actionId = action.getActionId();
		String groupName = action.getGroupName();
		// Stays empty unless a param named CertId is found, so a missing id fails the check below.
		String certId = "";
		try {
			NodeList elements = XmlParser.loadDocument(groupName).getElementsByTagName(paramTag);
			for (int i = 0; i < elements.getLength(); i++) {
				Element param = (Element) elements.item(i);
				// The id comes from the value attribute, not the element text as in
				// ActionUtils.parseParams. A missing attribute reads as an empty string, and if
				// several CertId params appear the last one wins.
				String key = param.getAttribute(nameAttr);
				String value = param.getAttribute(valueAttr);

				if (certIdKey.equals(key)) {
					certId = value;
				}
			}
		} catch (Exception e) {
			// A parse failure returns an error result and stores nothing.
			String msg = "Failed to parse cert information from the action";
			FileLogger.logErrorWithDetails(tag, e, msg);
			return ActionResult2.error(ActionUtils.buildErrorMessage(msg));
		}

		if (!TextUtils.isEmpty(actionId) && !TextUtils.isEmpty(certId)) {
			FileLogger.logInfoMessages(tag , "Executing MTD HTTPS certificate removal action");
			// The action id and cert id are stored as a pair, and success is reported once they
			// are stored.
			MtdFacade.storePair(actionId, certId);
		} else {
			String errorMsg = "Invalid action data for MTD HTTPS certificate removal action";
			FileLogger.logErrorMessages(tag, errorMsg);
			return ActionResult2.error(ActionUtils.buildErrorMessage(errorMsg));
		}
		return ActionResult2.success();
	}
}
