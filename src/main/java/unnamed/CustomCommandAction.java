/*
 * Runs one custom command taken from an action's XML. execute calls parseCommand to pull the text
 * of the command element, rejects XML holding more than one such element, and passes the command
 * with the action id to the executor, returning its result unchanged.
 */
package unnamed;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class CustomCommandAction extends BaseAction2 {

    private static final String TAG = "y41";
    private String actionId;
    private String xml;
    private ActionExecutor executor;

    public CustomCommandAction(String actionId, String xml, ActionExecutor executor) {
        this.actionId = actionId;
        this.xml = xml;
        this.executor = executor;
    }

    /**
     * Returns "MULTIPLE_COMMANDS" when more than one command element exists, else the first one's
     * text; any exception gives null, including when no command element exists, since item(0) is
     * then null.
     */
    private String parseCommand() {
        try {
            Document xmldoc;
            xmldoc = XmlParser.parseXml(xml);
            NodeList commandNodes = xmldoc.getElementsByTagName("command");
            if (commandNodes.getLength() > 1) {
                return "MULTIPLE_COMMANDS";
            } else {
                return commandNodes.item(0).getTextContent();
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error in getting command from action");
            return null;
        }
    }

    @Override
    public DeviceInfo.DeviceCategory getSupportedDeviceType() {
        return DeviceInfo.DeviceCategory.MDM_OR_AE_OR_AMAPI_DEVICE;
    }

    @Override
    public ActionResult2 execute() {
        FileLogger.logInfoMessages(TAG, "Executing custom command action");
        String command = parseCommand();
        // A failure result is returned here without calling the executor.
        if ("MULTIPLE_COMMANDS".equals(command)) {
            FileLogger.logErrorMessages(TAG, "Multiple custom commands are not supported");
            return ActionResult2.failure(ActionUtils.buildErrorMessage("Action failed as multiple commands are not supported"));
        }
        // The command may be null when parsing failed.
        return executor.executeCommand(command, actionId);
    }
}
