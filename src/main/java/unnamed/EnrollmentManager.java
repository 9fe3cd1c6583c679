/*
 * Drives enrollment as a state machine. An integer state, persisted under NEW_ENROLLMENT_STATE,
 * selects a step object from the factory; the step's result picks the next state, and each state
 * change runs the next step at once. clearError() starts or resumes from the stored state, reset()
 * reprocesses the current step's default result, handleResult() feeds UI data back into the
 * current step, and dismiss() sets the state to -1. Failures go through a retry manager, and error
 * details are kept as JSON under ENROLLMENT_ERROR_CLASS_KEY in the "general" section.
 * getInstance() hands out one shared instance.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.enrollment.utils.EnrollmentError;

import java.util.Arrays;

/**
 * Runs the enrollment steps and keeps track of the current enrollment state.
 */
public class EnrollmentManager implements EnrollmentExecutor {
    private static final String TAG = "xw1";
    /**
     * The shared instance, created lazily by getInstance().
     */
    private static EnrollmentManager instance;
    private final SettingsStore7 prefs;
    private final ExecutorControl executorControl;
    private final ActionCallback3 uiHandler;
    private final IPreferenceStore settingsStore;
    /**
     * Creates the step object for a state and gives states readable names for logging;
     * getStateName falls back to a plain message when it is null.
     */
    private StatusDescriber executorFactory;
    /**
     * The step for the current state. It is null before any step has been created, or when the
     * factory has no step for the state; handleResult, showScreen and processStepResult then do
     * nothing beyond logging.
     */
    private EnrollmentStep currentExecutor;
    /**
     * Tracks scheduled retries; it is cancelled on permanent failure, on success, on a fresh start
     * and on dismiss.
     */
    private EnrollmentRetryManager retryManager = new EnrollmentRetryManager();
    /**
     * The current state, written to prefs on every change; -1 is the value after dismiss() and the
     * default when nothing is stored.
     */
    private int enrollmentState;

    EnrollmentManager(ControlApplication app) {
        this.prefs = app.getSettingsManager().getSettingsStore();
        this.settingsStore = app.getSettingsManager().getPreferenceStore();
        this.executorFactory = new EnrollmentFactory(app, this);
        this.uiHandler = EnrollmentUiManager.getInstance(app);
        this.executorControl = app.getCommandRunner();
    }

    /**
     * Returns the single instance, creating it on first use.
     *
     * @param app The application instance.
     * @return The enrollment executor.
     */
    public static EnrollmentExecutor getInstance(ControlApplication app) {
        // Double-checked: the lock is taken only while no instance exists, and the app passed on
        // any later call is ignored.
        if (instance == null) {
            synchronized (EnrollmentManager.class) {
                if (instance == null) {
                    instance = new EnrollmentManager(app);
                }
            }
        }
        return instance;
    }

    private String getStateName(int state) {
        if (executorFactory != null) {
            return executorFactory.describeStatus(state);
        }

        return "No enrollment factory. state=" + state;
    }

    /**
     * Unless retrying, asks the factory for a new step for the current state and runs its fresh
     * result. With isRetry the previous step object is reused and its default result is processed
     * instead.
     */
    private void advanceEnrollment(boolean isFirstRun, boolean isRetry) {
        if (!isRetry) {
            this.currentExecutor = executorFactory.createTask(enrollmentState);
        }

        if (currentExecutor != null) {
            // Only on a start or resume may the step move the state. For example, with stored
            // state 3 and adjustCode(3) returning 5, the value 5 is persisted and the method
            // recurses with isFirstRun false. The step for 5 is then created and run with no
            // second adjustment.
            if (isFirstRun) {
                int adjustedStart = currentExecutor.adjustCode(enrollmentState);
                if (adjustedStart != enrollmentState) {
                    FileLogger.logInfoMessages(TAG, "Attempted to start or resume enrollment with state=" + currentStateName() + " but the executor requested a change to stateForStart=" + getStateName(adjustedStart));
                    prefs.putInt("NEW_ENROLLMENT_STATE", adjustedStart);
                    this.enrollmentState = adjustedStart;
                    FileLogger.logXError(TAG, new Exception("Value of enrollment status set to " + currentStateName()));
                    // Start over with the state the executor asked for.
                    advanceEnrollment(false, false);
                    return;
                }
            }

            processStepResult(isRetry ? currentExecutor.getDefaultResult() : currentExecutor.createResult());
            return;
        }

        // Reached when the factory returned null or, on retry, no step exists yet; the state is
        // left unchanged.
        FileLogger.logInfoMessages(TAG, "No executor for state " + currentStateName() + " isRetry=" + isRetry);
    }

    /**
     * Picks the next state from the current step's codes. A changed state is persisted and the new
     * step starts at once, so a run of successes executes several steps within one call stack.
     */
    private void applyExecutorResult(EnrollmentResult executorResult) {
        FileLogger.logInfoMessages(TAG, "Proceeding with enrollment." + " currentState=" + currentStateName() + ", executorResult=" + executorResult);

        // Statuses not handled below keep nextState at the current state, so no further step runs.
        int nextState = enrollmentState;

        switch (executorResult.getStatus()) {
            case SUCCESS:
                nextState = currentExecutor.getDefaultCode();
                break;
            case FAILED_BUT_PROCEED:
                nextState = currentExecutor.getNextCode();
                break;
            case FAILURE:
            case PERMANENT_FAILURE:
                nextState = currentExecutor.getStepCode();
                break;
        }

        FileLogger.logInfoMessages(TAG, "Next state determined to be: " + nextState);

        // Only a real change triggers another step. For example, a failing step whose
        // getStepCode() equals the current state stops here, and the step object stays in place
        // for reset().
        if (enrollmentState != nextState) {
            FileLogger.logInfoMessages(TAG, "Switching enrollment state from " + currentStateName() + " to " + getStateName(nextState));
            prefs.putInt("NEW_ENROLLMENT_STATE", nextState);
            this.enrollmentState = nextState;
            FileLogger.logXError(TAG, new Exception("Value of enrollment status set to " + currentStateName()));
            advanceEnrollment(false, false);
        }
    }

    /**
     * Routes a step result. Success and proceed-on-failure remove the stored error, cancel retries
     * and advance. Permanent failure cancels retries and advances. Plain failure first tries to
     * schedule a retry. UI_REQUIRED only forwards the UI result.
     */
    private void processStepResult(EnrollmentResult executorResult) {
        FileLogger.logInfoMessages(TAG, "Processing step result." + " currentState=" + currentStateName() + ", executorResult=" + executorResult);

        if (currentExecutor == null) {
            FileLogger.logErrorMessages(TAG, "Cannot process a step result without a current executor");
            return;
        }

        switch (executorResult.getStatus()) {
            case PERMANENT_FAILURE:
                retryManager.cancelRetry();
                applyExecutorResult(executorResult);
                break;
            case FAILURE:
                // The retry budget comes from the step but drops to 0 when the command runner
                // reports that retries should be skipped. If scheduleRetry returns false, the
                // failure is applied at once.
                int lastStepToRetry = currentExecutor.getRetryCount();
                if (lastStepToRetry > 0 && executorControl.shouldSkipRetry()) {
                    lastStepToRetry = 0;
                }

                if (!retryManager.scheduleRetry(enrollmentState, lastStepToRetry, currentExecutor.getTimeoutMillis())) {
                    applyExecutorResult(executorResult);
                }
                break;
            case SUCCESS:
            case FAILED_BUT_PROCEED:
                clearScreen();
                retryManager.cancelRetry();
                applyExecutorResult(executorResult);
                break;
            case UI_REQUIRED:
                showScreen(executorResult.getUiResult());
                break;
        }
    }

    /**
     * Passes data received from the UI to the current executor and processes its result.
     *
     * @param data           data received from the user screen.
     * @param expectedStates The states that are expected to be waiting for the data received
     *                       from the UI. If this list is not null and the current state is not one
     *                       of the expected states, the result will not be processed.
     */
    @Override
    public void handleResult(Bundle data, int[] expectedStates) {
        FileLogger.logInfoMessages(TAG, "Processing data from UI:" + " currentState=" + currentStateName() + " bundle=" + data + " expectedStates=" + Arrays.toString(expectedStates));

        // A null array skips the check, while an empty array matches nothing, so the data is
        // dropped.
        if (expectedStates != null) {
            boolean foundMatchingState = false;

            for (final int expectedState : expectedStates) {
                if (enrollmentState == expectedState) {
                    foundMatchingState = true;
                    break;
                }
            }

            if (!foundMatchingState) {
                FileLogger.logErrorMessages(TAG, "Cannot process data from UI because current state " + currentStateName() + " is not one of the expected states " + Arrays.toString(expectedStates));
                return;
            }
        }

        if (currentExecutor != null) {
            processStepResult(currentExecutor.getResult(data));
        } else {
            FileLogger.logErrorMessages(TAG, "Cannot process data from UI without a current executor.");
        }
    }

    /**
     * Stores the given enrollment error.
     *
     * @param errorConstants      The error to store.
     * @param currentStateForStep Step to retry.
     * @param nextStateForStep    Step to show next.
     */
    @Override
    public void reportError(EnrollmentError2 errorConstants, int currentStateForStep, int nextStateForStep) {
        FileLogger.logInfoMessages(TAG, "Setting enrollment error errorConstant=" + errorConstants + " nextStepToShow=" + nextStateForStep + " lastStepToRetry=" + currentStateForStep);
        settingsStore.putString("general", "ENROLLMENT_ERROR_CLASS_KEY", EnrollmentError.toJson(errorConstants, currentStateForStep, nextStateForStep));
    }

    @Override
    public EnrollmentError getError() {
        // Returns null when nothing is stored; otherwise parsing is left to
        // EnrollmentError.parseFromDb.
        String json = settingsStore.getValue("general", "ENROLLMENT_ERROR_CLASS_KEY");
        if (!TextUtils.isEmpty(json)) {
            return EnrollmentError.parseFromDb(json);
        }

        return null;
    }

    @Override
    public void clearError() {
        // A current step reporting isEnabled() false blocks restarting; when no step exists yet,
        // the start always proceeds.
        if (currentExecutor != null && !currentExecutor.isEnabled()) {
            FileLogger.logInfoMessages(TAG, "Current executor does not allow resuming enrollment if it is already running");
            return;
        }

        // Reloads the persisted state so enrollment resumes where it stopped, or from -1 when
        // nothing is stored; pending retries are cancelled before the step runs.
        enrollmentState = prefs.getInt("NEW_ENROLLMENT_STATE", -1);

        FileLogger.logInfoMessages(TAG, "Starting or resuming enrollment." + " currentState=" + currentStateName());

        retryManager.cancelRetry();
        advanceEnrollment(true, false);
    }

    @Override
    public void reset() {
        FileLogger.logInfoMessages(TAG, "Retrying step" + " currentState=" + currentStateName());
        // Reuses the current step object and processes its getDefaultResult(); with no step, only
        // a log line is written.
        advanceEnrollment(false, true);
    }

    @Override
    public void reportErrorCode(EnrollmentError2 errorConstants, int nextStateForStep) {
        FileLogger.logInfoMessages(TAG, "Setting enrollment error errorConstant=" + errorConstants + " nextStepToShow=" + nextStateForStep + ", lastStepToRetry will automatically selected as: " + currentStateName());
        // Unlike reportError, the state to retry is always the current enrollment state.
        settingsStore.putString("general", "ENROLLMENT_ERROR_CLASS_KEY", EnrollmentError.toJson(errorConstants, enrollmentState, nextStateForStep));
    }

    @Override
    public void clearScreen() {
        FileLogger.logInfoMessages(TAG, "Clearing enrollment error");
        // Removes the stored error; also called on every success or proceed-on-failure result.
        settingsStore.removeKey("general", "ENROLLMENT_ERROR_CLASS_KEY");
    }

    /**
     * Sends the given result to the UI.
     *
     * @param uiResult The processing result to be passed through to the UI.
     */
    @Override
    public void showScreen(EnrollmentUiResult uiResult) {
        FileLogger.logInfoMessages(TAG, "Sending data to UI:" + " currentState=" + currentStateName() + " uiResult=" + uiResult);

        // The UI result is forwarded only while a step exists.
        if (currentExecutor != null) {
            uiHandler.onFinished(uiResult);
        } else {
            FileLogger.logErrorMessages(TAG, "Cannot send data to UI without a current executor.");
        }
    }

    @Override
    public void dismiss() {
        FileLogger.logInfoMessages(TAG, "Resetting enrollment");
        // Leaves currentExecutor and the stored error untouched; only the state returns to -1,
        // both in memory and in prefs.
        retryManager.cancelRetry();
        prefs.putInt("NEW_ENROLLMENT_STATE", -1);
        this.enrollmentState = -1;
        FileLogger.logXError(TAG, new Exception("Value of enrollment status set to " + currentStateName()));
    }

    @Override
    public int getStatus() {
        // Returns the retry manager's current retry count, not the enrollment state.
        return retryManager.getCurrentRetries();
    }

    public String currentStateName() {
        return getStateName(enrollmentState);
    }
}
