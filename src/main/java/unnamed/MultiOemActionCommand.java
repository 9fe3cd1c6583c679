package unnamed;

import com.zalrenex.maas360.android.control.multioem.action.ZebraDownloadHelper;

import java.util.Map;

/**
 * MultiOemActionCommand is a class wrapper to process Multi oem Actions.
 *
 */
public class MultiOemActionCommand extends BaseAction {

    private final ZebraDownloadHelper actionHandler;

    /**
     * Constructor initialization.
     *
     * @param profileId        Profile id of the action
     * @param configurationMap Configuration map of the action
     * @param data             Data of the action
     * @param actionHandler    Action Handler to handle the action
     */
    public MultiOemActionCommand(String profileId, Map<String, String> configurationMap, String data, ZebraDownloadHelper actionHandler) {
        super(profileId, configurationMap, data);
        this.actionHandler = actionHandler;
    }

    /**
     * Succeeds only when the handler returns TRUE; a null flag counts as failure. The message goes
     * through buildErrorMessage in both cases.
     */
    @Override
    public ActionResult execute() {
        Pair<Boolean, String> pair = actionHandler.executePushProfile(action);
        Boolean isSuccess = pair.first;
        String message = pair.second;
        if (isSuccess != null && isSuccess.booleanValue()) {
            return ActionResult.success(ActionUtils.buildErrorMessage(message));
        }

        return ActionResult.failure(ActionUtils.buildErrorMessage(message));
    }

    /**
     * Always NONE with no payload, whatever the dao holds.
     */
    @Override
    ActionResponse getDefaultResult(ActionDao dao) {
        return new ActionResponse(ActionResponse.ResponseType.NONE, null);
    }
}
