/*
 * Base for job services that pass each incoming intent to a subclass only when an agent state
 * fixed at construction allows it. onHandleWork logs the intent and hands it to processIntent.
 * processIntent logs memory use before and after, drops null intents and intents with an empty
 * action, and otherwise calls dispatchIntent. dispatchIntent checks the state and then calls the
 * subclass's handleIntent. Any exception thrown along that path is logged and reported as an event
 * error instead of reaching the job framework.
 */
package com.zalrenex.maas360.android.control.services.intenthandlers;

import android.content.Intent;

import com.zalrenex.maas360.android.control.ControlApplication;

import androidx.core.app.JobIntentService;

import unnamed.DeviceUtils2;
import unnamed.FileLogger;

public abstract class AgentStateIntentService extends JobIntentService {
    /**
     * Set once by the subclass constructor; NONE lets every intent through, ACTIVE only while the
     * application reports itself active.
     */
    private AgentState agentState;

    private static final String logTag = "a";

    public AgentStateIntentService(String handlerName, AgentState agentState) {
        FileLogger.logDebugMessages(logTag, "Handler name " + handlerName);
        this.agentState = agentState;
    }

    @Override
    protected void onHandleWork(Intent intent) {
        FileLogger.logDebugMessages(logTag, "Processing " + intent.getAction() + " : " + getClass().getSimpleName());
        processIntent(intent);
    }

    protected void dispatchIntent(Intent intent) {
        // The cast requires the application to be a ControlApplication; subclasses can call this
        // method directly, outside processIntent's catch.
        ControlApplication controlApplication = (ControlApplication) getApplication();
        String actionName = intent.getAction();
        if (agentState == AgentState.NONE) {
            handleIntent(intent);
        } else if (agentState == AgentState.ACTIVE) {
            boolean isLicense = controlApplication.isActive();
            if (isLicense) {
                handleIntent(intent);
            } else {
                FileLogger.logInfoMessages(logTag, "Ignoring intent " + actionName + " Since agent state "
                        + agentState + " doesn't match with current match ");
            }
        } else {
            FileLogger.logInfoMessages(logTag, "Ignoring intent " + actionName + " Since agent state "
                    + agentState + " doesn't match with current match ");
        }
    }

    protected void processIntent(Intent intent) {
        try {
            DeviceUtils2.logMemoryUsage(logTag, getApplicationContext());
            if (intent == null) {
                FileLogger.logDebugMessages(logTag, "Null intent received");
            } else if (!DeviceUtils2.isNullOrEmpty(intent.getAction())) {
                dispatchIntent(intent);
            } else {
                FileLogger.logInfoMessages(logTag, "Received null action");
            }
            DeviceUtils2.logMemoryUsage(logTag, getApplicationContext());
        } catch (Exception e) {
            FileLogger.logError(logTag, e);
            FileLogger.logEventError(8, e);
        }
    }

    protected abstract void handleIntent(Intent intent);

    @Override
    public void onDestroy() {
       // Errors from the framework's teardown are logged and not rethrown.
       try {
          super.onDestroy();
       } catch (Exception e) {
         FileLogger.logError(logTag, e);
       }
    }

    public enum AgentState {
        ACTIVE, NONE
    }
}
