/*
 * Performs an enterprise reset action in two stages through a ZebraDownloadHelper. runAction may
 * first prepare the reset, then records the action as EXECUTING, sets the storage flag marking a
 * reset in progress, and answers SEND_ACK. buildResult pushes the profile, clears that flag, and
 * turns the helper's success-and-message pair into a success or failure result. Preparation runs
 * only for an OEM version of at least 595, and it needs the bulk-enrollment configuration data
 * stored in agent settings.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.multioem.action.ZebraDownloadHelper;

import java.util.HashMap;
import java.util.Map;

public class EnterpriseResetAction extends BaseAction {
    private static final String TAG = "hh4";
    private ControlApplication controlApp;
    private ZebraDownloadHelper multiOemAction;

    public EnterpriseResetAction(String actionId, Map<String, String> parameters,
                                 String actionType, ControlApplication controlApplication,
                                 ZebraDownloadHelper multiOEMAction){
        super(actionId, parameters, actionType);
        controlApp = controlApplication;
        multiOemAction = multiOEMAction;
    }

    /**
     * Stamps the action row with the current GMT time and sets the in-progress flag before
     * returning the acknowledgement, so the flag is already set once SEND_ACK is reported.
     */
    private ActionResult executeAck(ActionDao actionDao) {
        String timestamp = DeviceUtils2.getCurrentGmtTimeString();
        actionDao.upsertAction(actionInfo.getId(), "EXECUTING", null, null, timestamp);
        ControlAgentStorageHelper storageHelper = controlApp.getStorageHelper();
        storageHelper.setEnterpriseResetInProgress(true);
        return new ActionResult(ActionResult.ActionStatus.SEND_ACK, null);
    }

    /**
     * Returns null on success and a user-facing error message otherwise. Missing or empty config
     * data fails at once, without contacting the helper. A null response from sendCustomOemCommand
     * counts as a failure, as does a failed one.
     */
    private String prepareEnterpriseReset(){
        IControlAgentSettings settings = controlApp.getSettingsManager().getAgentSettings();
        String configData = settings.getValue("bulk.enrollment.configData");
        if(TextUtils.isEmpty(configData)){
            FileLogger.logErrorMessages(TAG,"Enterprise Reset Failed as no config file data");
            return "Enterprise Reset supported only on configuration file based enrollment";
        }
        Map<String, String> params = new HashMap<>();
        params.put("maas360_config",configData);
        params.put("CSN_KEY",settings.getValue("CSN"));
        ResetRequest request = new ResetRequest("ZEBRA_PREPARE_ENTERPRISE_RESET", actionInfo.getId(), 2,
                                    params);
        HelperResponse response = multiOemAction.sendCustomOemCommand(request);
        if(response != null && !response.isFailed()){
            return null;
        }
        FileLogger.logErrorMessages(TAG,"Preparation for Enterprise Reset Failed");
        return "Configuration for Enterprise Reset failed";
    }

    /**
     * Clears the in-progress flag before looking at the outcome, so the flag is reset whether the
     * push succeeded or not. A null success value is treated as failure. The message goes through
     * buildErrorMessage in both outcomes.
     */
    @Override
    public ActionResult2 buildResult() {
        FileLogger.logInfoMessages(TAG, "Sending Enterprise Reset Command");
        Pair6<Boolean, String> pair = multiOemAction.executePushProfile(actionInfo);
        ControlAgentStorageHelper storageHelper = controlApp.getStorageHelper();
        storageHelper.setEnterpriseResetInProgress(false);
        Boolean success = pair.first;
        String message = pair.second;
        if(success != null && success){
            return ActionResult2.success(ActionUtils.buildErrorMessage(message));
        }
        return ActionResult2.failure(ActionUtils.buildErrorMessage(message));
    }

    @Override
    ActionResult runAction(ActionDao actionDao) {
        String msg;

        MultiOemController multiOEMController = MultiOemController.getInstance();

        int v = multiOEMController.getOemInfo().getVersion();
        // from OEM version 595 on, the reset configuration has to be prepared first
        if (v >= 595) {
            msg = prepareEnterpriseReset();

            // A non-null message returns FAIL before executeAck, so no EXECUTING record or
            // in-progress flag is written. For example, version 600 goes through preparation,
            // while 594 goes straight to executeAck below.
            if (msg != null) {
                return new ActionResult(ActionResult.ActionStatus.FAIL, ActionUtils.buildErrorMessage(msg));
            }
            return executeAck(actionDao);
        }

        return executeAck(actionDao);
    }
}
