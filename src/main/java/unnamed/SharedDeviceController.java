/*
 * Drives sign-in, sign-out and user switch on a shared device as a state machine over integer
 * states. An entry method starts only when the stored flow type is INVALID; it records a flow type
 * and a start state, then runCurrentStep fetches that state's step from the factory, executes it
 * and passes the result to handleStepResult. That handler moves on to the next or the failure
 * state and runs again, or stops. setCurrentState writes each state to CredentialStore so onResume
 * can reload it; UI input arrives through processUiData, and state 500 ends the flow.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;
import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.Arrays;
import java.util.stream.Collectors;

import unnamed.BaseTask4.ExecutorResultCode;

public class SharedDeviceController implements SharedDeviceFlow {

    private final ControlApplication application;
    private final CredentialStore stateStore;
    private final CallbackListener uiNotifier;
    /**
     * Integer state of the flow; setCurrentState also stores it, while onResume assigns it
     * directly without storing it.
     */
    int currentState;
    /**
     * Step for the current state, replaced by every runCurrentStep and onResume; it becomes null
     * when the factory has no step for the state, and then processUiData and sendUiResult refuse
     * to act.
     */
    private BaseTask4 currentExecutor;
    LabelProvider executorFactory;
    /**
     * Consulted only in the FAILED branch; its answer alone chooses between staying on the step
     * and moving to the failure state.
     */
    RetryManager retryTracker;
    private static final String TAG = "kb6";

    /**
     * Holder idiom: the JVM creates INSTANCE once, on first use of this class, so getInstance
     * lazily hands out a single controller.
     */
    private static class InstanceHolder {

        private static final SharedDeviceFlow INSTANCE = new SharedDeviceController();

        static SharedDeviceFlow getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }

    public static SharedDeviceFlow getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Label for log messages; without a factory it falls back to the raw number, e.g. "No shared
     * device factory. state=110".
     */
    private String describeState(int state) {
          if (executorFactory != null) {
            return executorFactory.getLabel(state);
          }
          return "No shared device factory. state=" + state;
    }

    /**
     * The factory receives this controller as well as the application.
     */
    SharedDeviceController() {
        application = ControlApplication.getInstance();
        stateStore = CredentialStore.getInstance();
        executorFactory = new sb6(application, this);
        uiNotifier = SharedDeviceUiManager.getInstance();
        retryTracker = new RetryManager();
    }

    /**
     * The next state is stored before it runs, so onResume reloads the step that was about to run.
     */
    private void applyNextStep(BaseTask4 completedStep) {
        setCurrentState(completedStep.getNextState());
        runCurrentStep();
    }

    /**
     * SUCCESS and both failure branches call runCurrentStep again, so a chain of steps that finish
     * at once runs in one call stack. The chain ends when a result code is not one of these four,
     * the retry tracker answers true, a step is missing, or state 500 is reached.
     */
    private void handleStepResult(ExecutorResultCode stepResult) {
        FileLogger.logInfoMessages(TAG,
                "Processing step result. currentState="
                    + getCurrentStateDescription()
                    + ", executorResult="
                    + stepResult);

        if (ExecutorResultCode.SUCCESS == stepResult) {
            FileLogger.logInfoMessages(TAG, "Shared device Executor result succeeded");
            applyNextStep(currentExecutor);
            return;
        } else if (ExecutorResultCode.FAILED_PERMANENTLY == stepResult) {
            FileLogger.logErrorMessages(TAG, "Shared device Executor result failed permanently");
            SharedDeviceActions.resetSharedDevice();
            // A permanent failure resets the shared device, hands the UI an ActivityIntent created
            // with null as its second argument and broadcasts the finish signal; the current state
            // is left unchanged.
            ActivityIntent intent = ActivityIntent.create(application, null);
            uiNotifier.onAttach(intent);
            finishUi();
            return;
        } else if (ExecutorResultCode.FAILED == stepResult) {
            FileLogger.logInfoMessages(TAG, "Shared device Executor result failed, "
                    + "evaluating retry");

            // Example: a step whose getMaxRetries is 3 passes 3 and its retry interval; while
            // shouldRetry answers true, the flow stays on this state and nothing more runs here.
            int retryCount = currentExecutor.getMaxRetries();
            // Check if we have a retry available for step.

            if (retryTracker.shouldRetry(currentState, retryCount, currentExecutor.getRetryInterval())) {
                return;
            }

            // No retries are available. We move to failure step.
            moveToFailureState(currentExecutor);
            // Continue the flow.
            return;

        } else if (ExecutorResultCode.FAILED_WITHOUT_RETRY == stepResult) {
            FileLogger.logInfoMessages(TAG, "Shared device Executor result failed, "
                    + "retry not applicable");
            // No retry is applicable for step. We move to failure step.
            moveToFailureState(currentExecutor);
            // Continue the flow.
            return;
        }

        // Any other result code leaves the flow on the current state until processUiData or
        // retryStep runs it again.
        return;
    }
    /**
     * Every state change except the one in onResume goes through here, so the stored state follows
     * the in-memory one.
     */
    private void setCurrentState(int newState) {
        currentState = newState;
        stateStore.setState(currentState);
    }

    private void setFlowType(SessionTransition flowType) {
        stateStore.setFlowType(flowType);
    }

    @Override
    public void processUiData(Bundle dataBundle, int... expectedStates) {
        // A null varargs array is dropped without a log; an empty one reaches the set check and is
        // rejected with an error log.
        if (expectedStates == null) {
            return;
        }

        FileLogger.logInfoMessages(TAG,
                        "Processing data from UI: currentState=" + getCurrentStateDescription()
                        + " bundle=" + dataBundle
                        + " expectedStates=" + Arrays.toString(expectedStates));

        // Boxes the expected states into a set: currentState 330 with expectedStates {300, 330}
        // passes, while currentState 110 is logged and ignored.
        if (!Arrays.stream(expectedStates).boxed().collect(Collectors.toSet()).contains(currentState)) {
            FileLogger.logErrorMessages(TAG, "Cannot process data from UI because current"
                    + " state " + getCurrentStateDescription() + " is not equal to" +
                    " " + Arrays.toString(expectedStates));
            return;
        }

        if (currentExecutor != null) {
            // The step turns the UI bundle into a result code, which drives the same transitions
            // as a normal execute.
            ExecutorResultCode executorResult = currentExecutor.processUiData(dataBundle);
            handleStepResult(executorResult);
        } else {
            FileLogger.logErrorMessages(TAG, "Cannot process data from UI without a" +
                    " current executor.");
        }
    }

    @Override
    public void signInViaAction(String user, String pwd, String org) {
        try {
            // A flow is refused while another one's type is stored; the stored type must be
            // INVALID.
            SessionTransition flowType = stateStore.getFlowType();

            if (flowType != SessionTransition.INVALID) {
                FileLogger.logErrorMessages(TAG, "Some shared device flow is currently going on");
                return;
            }
            // The UI state is reset and the credentials stored before the flow type and start
            // state are set, so all of these are in place when the first step runs.
            uiNotifier.reset();
            stateStore.setUserName(user);
            stateStore.setPassword(pwd);
            setFlowType(SessionTransition.SIGN_IN_VIA_ACTION);
            setCurrentState(330);
            FileLogger.logInfoMessages(TAG,
                    "Initiating sign in via action. currentState="
                        + getCurrentStateDescription()
            );
            runCurrentStep();

        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in sign in via action");
        }
    }

    @Override
    public void clearPendingData() {
        // Clear pending data from previous sign out attempt, only on devices that are assigned
        if (ControlUtils.isSharedDevice() && !ControlUtils.isSharedDeviceUnassigned()) {
            stateStore.clearPendingData();
        }
    }

    @Override
    public void autoSignOut() {
        // State transition for auto signout
        try {
            SessionTransition flowType = stateStore.getFlowType();

            if (flowType != SessionTransition.INVALID) {
                FileLogger.logErrorMessages(TAG, "Some shared device flow is currently going on");
                return;
            }
            uiNotifier.reset();
            setFlowType(SessionTransition.AUTO_SIGN_OUT);
            // Auto, action and UI sign-out all start at state 110 and differ only in the stored
            // flow type.
            setCurrentState(110);
            FileLogger.logInfoMessages(TAG,
                    "Initiating sign out. currentState="
                        + getCurrentStateDescription()
            );
            runCurrentStep();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in auto sign out");
        }
    }

    @Override
    public void signOutViaAction() {
        // State transition for user initiated signout
        try {
            SessionTransition flowType = stateStore.getFlowType();

            if (flowType != SessionTransition.INVALID) {
                FileLogger.logErrorMessages(TAG, "Some shared device flow is currently going on");
                return;
            }
            uiNotifier.reset();
            setFlowType(SessionTransition.SIGN_OUT_VIA_ACTION);
            setCurrentState(110);
            FileLogger.logInfoMessages(TAG,
                    "Initiating sign out via action. currentState="
                        + getCurrentStateDescription()
            );
            runCurrentStep();

        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in sign out via action");
        }

    }

    /**
     * Reads currentExecutor, so a step must already have been set by runCurrentStep or onResume.
     */
    @Override
    public boolean hasRetriesLeft() {
        // Can enable retry UI when current retries atleast equals max retries
        return retryTracker.getCurrentRetries() >= currentExecutor.getMaxRetries();
    }

    @Override
    public void finishUi() {
        // Sent through LocalBroadcastManager, so only receivers registered in this process get
        // FINISH_SHARED_DEVICE_UI.
        LocalBroadcastManager.getInstance(application).sendBroadcast(new Intent(
                "FINISH_SHARED_DEVICE_UI"));
    }

    @Override
    public void retryStep() {
        FileLogger.logInfoMessages(TAG,
                                    "Retrying step currentState="
                                    + getCurrentStateDescription());
        // Runs the unchanged current state again, with a fresh step taken from the factory.
        runCurrentStep();
    }

    @Override
    public void signOutViaUi() {
        try {
            SessionTransition flowType = stateStore.getFlowType();

            if (flowType != SessionTransition.INVALID) {
                FileLogger.logErrorMessages(TAG, "Some shared device flow is currently going on");
                return;
            }
            uiNotifier.reset();
            setFlowType(SessionTransition.SIGN_OUT_VIA_UI);
            setCurrentState(110);
            FileLogger.logInfoMessages(TAG,
                    "Initiating sign out. currentState="
                        + getCurrentStateDescription()
            );
            runCurrentStep();

        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in auto sign out via UI");
        }
    }

    @Override
    public void onResume() {
        // Restores the last stored state and lets that state's step map it, together with the
        // stored flow type, to the state to run now.
        int lastProcessedState = CredentialStore.getInstance().getState();
        FileLogger.logInfoMessages(TAG,
                "Shared device state on resume: "+describeState(lastProcessedState));
        currentExecutor = executorFactory.getExecutor(lastProcessedState);

        SessionTransition flowType = CredentialStore.getInstance().getFlowType();
        // Assigned directly, so the resolved state reaches the store only at the next transition.
        currentState = currentExecutor.resolveState(lastProcessedState, flowType);
        FileLogger.logInfoMessages(TAG, "Resuming shared device process on UI start" +
                getCurrentStateDescription());
        runCurrentStep();
    }

    @Override
    public void switchUser() {
        try {
            SessionTransition flowType = stateStore.getFlowType();

            if (flowType != SessionTransition.INVALID) {
                FileLogger.logErrorMessages(TAG, "Some shared device flow is currently going on");
                return;
            }
            uiNotifier.reset();
            setFlowType(SessionTransition.SWITCH_USER);
            setCurrentState(10);
            FileLogger.logInfoMessages(TAG,
                    "Initiating switch user. currentState="
                        + getCurrentStateDescription()
            );
            runCurrentStep();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in switch user ");
        }
    }

    @Override
    public void signOutViaUiChecked() {
        try {
            SessionTransition flowType = stateStore.getFlowType();

            if (flowType != SessionTransition.INVALID) {
                FileLogger.logErrorMessages(TAG, "Some shared device flow is currently going on");
                return;
            }
            uiNotifier.reset();
            setFlowType(SessionTransition.SIGN_OUT_VIA_UI);
            // A pending uninstall picks start state 190 instead of 200; the flow type is the same
            // SIGN_OUT_VIA_UI that signOutViaUi uses with state 110.
            if(SharedDeviceUtils.isUninstallPending()) {
                setCurrentState(190);
            } else {
                setCurrentState(200);
            }
            FileLogger.logInfoMessages(TAG,
                    "Initiating sign out. currentState="
                        + getCurrentStateDescription()
            );
            runCurrentStep();

        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in sign out via UI");
        }
    }

    @Override
    public void sendUiResult(ActivityIntent intent) {
        FileLogger.logInfoMessages(TAG,
                "Sending data to UI: currentState="
                        + getCurrentStateDescription()
                        + " uiResult="
                        + intent);

        // Forwarded only while a step exists; otherwise the intent is dropped and an error is
        // logged.
        if (currentExecutor != null) {
            uiNotifier.onAttach(intent);
        } else {
            FileLogger.logErrorMessages(TAG, "Cannot send data to UI without a current executor.");
        }
    }

    @Override
    public void signIn() {
        try {
            SessionTransition flowType = stateStore.getFlowType();

            if (flowType != SessionTransition.INVALID) {
                FileLogger.logErrorMessages(TAG, "Some shared device flow is currently going on");
                return;
            }
            uiNotifier.reset();
            setFlowType(SessionTransition.SIGN_IN);
            // Plain sign-in starts at 300, while sign-in via action starts at 330.
            setCurrentState(300);
            FileLogger.logInfoMessages(TAG,
                    "Initiating sign in. currentState="
                        + getCurrentStateDescription()
            );
            runCurrentStep();

        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in sign in");
        }
    }

    void runCurrentStep() {
        // State 500 marks the end of the shared device process.
        if (currentState == 500) {
            FileLogger.logInfoMessages(TAG,
                    "Shared device process complete");
            // On completion the UI is notified before the shared device is reset, and no step is
            // fetched for state 500.
            ActivityIntent intent = ActivityIntent.create(application, null);
            uiNotifier.onAttach(intent);
            SharedDeviceActions.resetSharedDevice();
            return;
        }

        // A state the factory does not map leaves currentExecutor null, and the flow stops here
        // without a log.
        currentExecutor = executorFactory.getExecutor(currentState);

        if (currentExecutor != null) {
                ExecutorResultCode executorResult = currentExecutor.execute();
                handleStepResult(executorResult);
        }
    }

    public String getCurrentStateDescription() {
        return describeState(currentState);
    }

    /**
     * Shared by FAILED once no retries remain and by FAILED_WITHOUT_RETRY; the step itself names
     * the state that handles its failure.
     */
    void moveToFailureState(BaseTask4 step) {
        // We move to the failure state.
        setCurrentState(step.getFailureState());
        // Continue the flow.
        runCurrentStep();
    }

}
