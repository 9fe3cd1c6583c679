package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.Dao.model.Action;
import com.zalrenex.maas360.android.control.multioem.action.MultiOemActionUtils;
import com.zalrenex.maas360.android.control.osupgrade.OSUpgradeUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Looks up actions and their state through the action store reached via the login manager. Each
 * call fetches the store again, so nothing is cached between calls.
 */
public class ActionStatusHelper {


    /**
     * Finds the id of an action of type 29, or of an "enable-kiosk" action of type 47,
     * in the first of the given statuses that has one.
     */
    private static String findKioskActionId(String... statuses) {
        ActionDao actionDao =
                ControlApplication.getInstance().getSettingsManager().getLoginManager();

        List<Action> list1;
        // Statuses are tried in the order given, and an earlier status always beats a later one.
        // Within one status, type 29 is checked before type 47.
        for (String status : statuses) {

            list1 = actionDao.getActionsByState(
                    29,
                    status);
            if (list1.size() > 0) {
                // Any type 29 action qualifies, and only the first one returned is used.
                Action kioskAction = list1.get(0);
                return kioskAction.getActionId();
            }

            list1 = actionDao.getActionsByState(
                    47, status);
            if (list1.size() > 0) {
                // Only a type 47 action whose group name yields "enable-kiosk" qualifies. If none
                // does, the next status is tried.
                for (Action action : list1) {
                    String kioskCommand = ActionUtils.getKioskCommand(action.getGroupName());
                    if ("enable-kiosk".equals(kioskCommand)) {
                        return action.getActionId();
                    }
                }
            }
        }
        // Also reached when no statuses are passed.
        return null;
    }

    /**
     * Returns the id and parameters of the first action of the given type and status,
     * or null if there is none.
     */
    private static Pair6<String, Map<String, String>> getActionParams(int actionType, String status) {
        ActionDao actionDao = ControlApplication.getInstance().getSettingsManager().getLoginManager();
        List<Action> actionList = actionDao.getActionsByState(actionType, status);
        // When several actions share a type and status, only the first one returned is used.
        if (!actionList.isEmpty()) {
            Action action = actionList.get(0);
            return Pair6.of(action.getActionId(), ActionUtils.getParams(action));
        } else {
            return null;
        }
    }

    /**
     * Get the action parameters for the in progress action of type 14
     *
     * @return
     */
    public static Pair6<String, Map<String, String>> getInProgressParams() {
        return getActionParams(14, "IN_PROGRESS");
    }

    /**
     * Finds the first action ID of the specified type that has the given status.
     *
     * @param type    Type of the action to be searched.
     * @param status  Status to be checked for the action.
     * @return The action ID of the first action found, or null if no action is found.
     */
    private static String findActionId(int type, String status) {
        ActionDao actionDao = ControlApplication.getInstance().getSettingsManager().getLoginManager();
        List<Action> list = actionDao.getActionsByState(type, status);

        if (list.size() > 0) {
            return list.get(0).getActionId();
        }
        return null;
    }

    /**
     * Finds the first action ID of the specified type that matches one of the given statuses.
     *
     * @param type    Type of the action to be searched.
     * @param statuses  Statuses to be checked for the action.
     * @return The action ID of the first action found, or null if no action is found.
     */
    private static String findFirstActionId(int type, String... statuses) {
        ActionDao actionDao = ControlApplication.getInstance().getSettingsManager().getLoginManager();

        // Earlier statuses take priority. An empty array returns null.
        for (String status : statuses) {
            List<Action> list = actionDao.getActionsByState(type, status);
            if (list.size() > 0) {
                return list.get(0).getActionId();
            }
        }
        return null;
    }

    public static String getExecutingActionId46() {
        return findActionId(46, "EXECUTING");
    }

    public static String getExecutingActionId42() {
        return findActionId(42, "EXECUTING");
    }

    public static String getExecutingActionId44() {
        return findActionId(44, "EXECUTING");
    }

    public static String getExecutingActionId43() {
        return findActionId(43, "EXECUTING");
    }

    public static String getExecutingActionId3() {
        return findActionId(3, "EXECUTING");
    }

    public static String getExecutingOrInProgressActionId27() {
        // EXECUTING is preferred over IN_PROGRESS.
        return findFirstActionId(27, "EXECUTING", "IN_PROGRESS");
    }

    public static String getExecutingOrInProgressActionId() {
        return findKioskActionId("EXECUTING", "IN_PROGRESS");
    }

    public static String getExecutingActionId64() {
        return findActionId(64, "EXECUTING");
    }

    public static String getRebootCompletedActionId() {
        // Type 37 takes priority. Type 41 is queried only when no type 37 action has this status.
        String actionId =
                findActionId(37, "STATUS_ACTION_REBOOT_COMPLETED");

        if (actionId == null)
            actionId =
                    findActionId(41, "STATUS_ACTION_REBOOT_COMPLETED");

        return actionId;
    }

    /**
     * Returns the serialized form of the action with the given id.
     *
     * @param actionId The id of the action to be searched.
     * @return The serialized action, or null if no action is found.
     */
    public static String findActionIdForName(String actionId) {
        ActionDao actionDao = ControlApplication.getInstance().getSettingsManager().getLoginManager();
        Action action = actionDao.getAction(actionId);
        if (action != null) {
            return action.serialize();
        }
        return null;
    }

    /**
     * Builds the multi-OEM action info for the action with the given id, or null if there is none.
     */
    public static ActionInfo2 createMultiOemActionInfo(String actionId) {
        // Null or empty ids return null without querying the store.
        if (actionId == null || actionId.isEmpty()) {
            return null;
        }
        ActionDao actionDao = ControlApplication.getInstance().getSettingsManager().getLoginManager();
        Action action = actionDao.getAction(actionId);
        if (action != null) {
            Map<String, String> params = ActionUtils.getParams(action);
            String name = MultiOemActionUtils.getActionName(params);
            Map<String, String> multiOemParams = MultiOemActionUtils.getActionParams(params);
            return new ActionInfo2(actionId, name, multiOemParams);
        }
        return null;
    }

    /**
     * Builds the details of an action of type 41 or 55; returns null for other actions.
     */
    public static DeviceCommand createActionDetails(String actionId) {
        if (actionId == null || actionId.isEmpty()) {
            return null;
        }
        ActionDao actionDao = ControlApplication.getInstance().getSettingsManager().getLoginManager();
        Action action = actionDao.getAction(actionId);
        if (action != null) {
            // Only types 41 and 55 produce details. Type 41 takes its name from the params, while
            // type 55 keeps the action's own name and parses its params as OTA params.
            int type = action.getType();
            if (type == 41) {
                Map<String, String> params = ActionUtils.getParams(action);
                String name = MultiOemActionUtils.getActionName(params);
                Map<String, String> multiOemParams = MultiOemActionUtils.getActionParams(params);
                return new DeviceCommand(actionId, name, type, multiOemParams);
            } else if (type == 55) {
                Map<String, String> params = ActionUtils.getParams(action);
                return new DeviceCommand(actionId,
                        action.getName(),
                        type,
                        OSUpgradeUtils.parseOtaActionParams(params));
            }
        }
        return null;
    }

    /**
     * Determines if a given Action is finished (either complete or has error).
     *
     * @param statusId ID of the action to be checked.
     * @return true if action is complete or has error, false otherwise.
     */
    public static boolean isActionFinished(String statusId) {
        ActionDao actionDao = ControlApplication.getInstance().getSettingsManager().getLoginManager();
        String status = actionDao.getStatus(statusId);
        // A null status also counts as finished, so an id the store has no status for never reads
        // as pending.
        return (status == null
                || "COMPLETE".equals(status)
                || "ERROR".equals(status));
    }

    /**
     * Check if the action is of type 47
     */
    public static boolean isActionOfType47(String actionId) {
        ActionDao actionDao =
                ControlApplication.getInstance().getSettingsManager().getLoginManager();
        Action action = actionDao.getAction(actionId);
        return (action != null && action.getType() == 47);
    }

    /**
     * Check if the action is of type ZEBRA_COPY_FILE_FROM_REMOTE
     */
    public static boolean isZebraCopyFileFromRemote(String actionId) {
        ActionDao actionDao =
                ControlApplication.getInstance().getSettingsManager().getLoginManager();
        Action action = actionDao.getAction(actionId);
        // The name check applies only to type 41. Every other type returns false.
        if (action != null && action.getType() == 41) {
            String value = MultiOemActionUtils.getActionName(ActionUtils.getParams(action));
            return "ZEBRA_COPY_FILE_FROM_REMOTE".equals(value);
        }
        return false;
    }

    /**
     * Check if the action is of type ZEBRA_OS_UPGRADE_FROM_REMOTE
     * @param actionId
     * @return true if the action is of the type ZEBRA_OS_UPGRADE_FROM_REMOTE
     */
    public static boolean isZebraOsUpgradeFromRemote(String actionId) {
        ActionDao actionDao =
                ControlApplication.getInstance().getSettingsManager().getLoginManager();
        Action action = actionDao.getAction(actionId);
        if (action != null) {
            int type = action.getType();
            if (type == 41) {
                String value = MultiOemActionUtils.getActionName(ActionUtils.getParams(action));
                return "ZEBRA_OS_UPGRADE_FROM_REMOTE".equals(value);
            } else if (type == 55) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check if the action is of type 21
     */
    public static boolean isActionOfType21(String actionId) {
        ActionDao actionDao =
                ControlApplication.getInstance().getSettingsManager().getLoginManager();
        Action action = actionDao.getAction(actionId);
        return (action != null && action.getType() == 21);
    }

    /**
     * Saves the given serialized action.
     *
     * @param serializedAction Serialized action string.
     * @throws IOException            If the serialized action cannot be deserialized.
     * @throws ClassNotFoundException If the action class cannot be found.
     */
    public static void saveAction(String serializedAction) throws IOException, ClassNotFoundException {
        ControlApplication app = ControlApplication.getInstance();
        Action action = new Action();
        // If deserialization throws, nothing is written. The stored message is the one carried
        // inside the serialized data.
        action.deserialize(serializedAction);
        app.getSettingsManager().getLoginManager().updateAction(action, action.getMessage());
    }

}
