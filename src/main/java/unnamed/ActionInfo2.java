package unnamed;

import java.util.Map;

/**
 * A multi-OEM action: its id, the OEM action name and that action's parameters. The parameter map
 * is kept as given, so steps of the action may add values to it.
 */
public class ActionInfo2 {

    private final String actionId;

    private final String actionName;

    private final Map<String, String> actionParams;

    public ActionInfo2(String actionId, String actionName, Map<String, String> actionParams) {
        this.actionId = actionId;
        this.actionName = actionName;
        this.actionParams = actionParams;
    }

    public String getActionId() {
        return actionId;
    }

    public String getActionName() {
        return actionName;
    }

    public Map<String, String> getActionParams() {
        return actionParams;
    }
}
