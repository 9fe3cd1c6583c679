/*
 * Sends remove-control actions to a state machine that is rebuilt for each message. Each build
 * wires a factory and a retry alarm scheduler around the RemoveControlState singleton, so progress
 * between messages lives in that shared state and not in the handler. Four action strings map to
 * onResult, onFinish, onProgress and onCancel, and any other action is only logged as a warning.
 */
package unnamed;

import android.os.Message;

import com.zalrenex.maas360.android.control.ControlApplication;

public class RemoveControlMessageHandler extends StateCheckedHandler {
    private final static String TAG = "wo5";

    public RemoveControlMessageHandler(String name){
        super(name, StateCheckedHandler.AgentState.NONE);
    }

    /**
     * Constructs the Remove Control StateMachine
     */
    private OperationCallback createRemoveControlProcess(){
        // Rebuilding the machine on every call works because all three collaborators are given the
        // same removeControlState instance.
        ControlApplication controlApplication = ControlApplication.getInstance();
        RemoveControlState removeControlState = RemoveControlState.getInstance();
        RemoveControlFactory factory = new RemoveControlFactory(controlApplication);
        RetryAlarmScheduler retryAlarmScheduler = new RetryAlarmScheduler(controlApplication, removeControlState);
        return new RemoveControlStateMachine(factory, retryAlarmScheduler, removeControlState);
    }

    @Override
    protected void onMessageReceived(Message msg, String ACTION) {
        FileLogger.logInfoMessages(TAG, "Message recd ", ACTION);
        if("ACTION_BEGIN_REMOVE_CONTROL_PROCESS".equals(ACTION)){
            // Bundle returns false when this extra is absent.
            boolean isPortalAction = msg.getData().getBoolean("EXTRA_IS_PORTAL_MDM_ACTION");
            createRemoveControlProcess().onResult(isPortalAction);
        }else if("ACTION_RESUME_REMOVE_CONTROL_PROCESS".equals(ACTION)){
            createRemoveControlProcess().onFinish();
        }else if("ACTION_REMOVE_CONTROL_STEP_COMPLETED".equals(ACTION)){
            // Bundle returns 0 when this extra is absent.
            int receivedState = msg.getData().getInt("EXTRA_EXPECTED_STATE");
            createRemoveControlProcess().onProgress(receivedState);
        }else if("ACTION_RETRY_REMOVE_CONTROL_FAILED_STEP".equals(ACTION)){
            createRemoveControlProcess().onCancel();
        }else{
            FileLogger.logWarningMessages(TAG, "Unknown action received ", ACTION);
        }
    }
}
