/*
 * Runs control removal as numbered states kept in a RemoveControlState store, getting one
 * BaseControlCheck per state from the factory. onResult starts a run at state 2 unless a state is
 * already stored. A SUCCESS result stores the executor's next state and runs it at once. A FAILED
 * result schedules a retry, or moves on anyway when no retry can be scheduled. WAIT_FOR_RESULT
 * pauses until onProgress reports the matching state. onCancel and onFinish re-run the stored
 * state, and reaching 80 cancels retries, clears the store and continues to re-enrollment.
 */
package unnamed;

/**
 * State machine for the removal of control. The removal steps are executed in order and a
 * failed step is retried while retries are allowed.
 */
public class RemoveControlStateMachine implements OperationCallback {

  private static final String TAG = "to5";

  private final RemoveControlFactory executorFactory;
  private final RetryAlarmScheduler retryPolicy;
  private final RemoveControlState stateStore;

  public RemoveControlStateMachine(RemoveControlFactory executorFactory,
    RetryAlarmScheduler retryPolicy, RemoveControlState stateStore) {
    this.executorFactory = executorFactory;
    this.retryPolicy = retryPolicy;
    this.stateStore = stateStore;
  }

  /**
   * Because advance calls back into this method, a chain of successful steps runs on one call
   * stack until a step fails, waits or reaches state 80.
   */
  private void executeState(int state) {
    // 80 is the state after the last removal step
    if (state == 80) {
      FileLogger.logInfoMessages(TAG, "Removing Corp Control Completed");
      FileLogger.logInfoMessages(TAG, "Removing Corp Control Completed");
      retryPolicy.cancelRetry();
      stateStore.clearState();
      InstanceMigration.continueToReEnrollment();
      return;
    }

    BaseControlCheck executor = executorFactory.createControl(state);
    String executorName = executorFactory.getStateName(state);
    FileLogger.logInfoMessages(TAG, "Starting executor for: " + executorName);
    FileLogger.logInfoMessages(TAG, "Starting executor for: " + executorName);

    // A result other than the three handled values leaves the stored state as it is, with no retry
    // scheduled.
    BaseControlCheck.CheckResult result = executor.getResult();
    if (result == BaseControlCheck.CheckResult.SUCCESS) {
      retryPolicy.cancelRetry();
      advance(executor);
    } else if (result == BaseControlCheck.CheckResult.FAILED) {
      FileLogger.logErrorMessages(TAG, "Failed execution for executor name: " + executorName);
      // If no retry can be scheduled, the failed step is skipped and the executor's next state is
      // run, so a failure never stops the chain.
      boolean result2 = retryPolicy.scheduleRetry();
      if (result2) {
        FileLogger.logInfoMessages(TAG, "Retry scheduled for state " + state);
      } else {
        FileLogger.logWarningMessages(TAG, "Retry failed/exceeded for state " + state);
        advance(executor);
      }
    } else if (result == BaseControlCheck.CheckResult.WAIT_FOR_RESULT) {
      // Retries are cancelled while waiting. The machine resumes only when onProgress names this
      // same state.
      retryPolicy.cancelRetry();
    }
  }

  private boolean isInProgress() {
    return stateStore.hasState();
  }

  /**
   * The next state is stored before it runs, so onCancel or onFinish resume from it if the step
   * does not complete.
   */
  private void advance(BaseControlCheck executor) {
    int newState = executor.getStatus();
    stateStore.setState(newState);
    executeState(newState);
  }

  @Override
  public void onProgress(int expectedState) {
    // Only a report naming the stored state advances the machine. Any other report is logged and
    // ignored.
    int currentState = stateStore.getState();
    if (currentState == expectedState) {
      advance(executorFactory.createControl(currentState));
    } else {
      String tag = TAG;
      FileLogger.logWarningMessages(tag, "Cannot process Remove Control Step Succeeded since state mismatch");
      FileLogger.logWarningMessages(tag, "ExpectedState " + expectedState, " CurrentState " + currentState);
    }
  }

  @Override
  public void onResult(boolean fromPortal) {
    // A stored state means a run is underway, so a second start is refused rather than restarting
    // from step 2.
    if (isInProgress()) {
      FileLogger.logWarningMessages(TAG, "Remove Control already in progress. Returning");
      return;
    }

    FileLogger.logInfoMessages(TAG, "Begin Remove Control Process");

    // 1 marks the process as started, 2 is the first removal step
    stateStore.setState(1);
    stateStore.setFromPortal(fromPortal);
    retryPolicy.cancelRetry();
    stateStore.setState(2);
    executeState(2);
  }

  @Override
  public void onCancel() {
    if (isInProgress()) {
      int state = stateStore.getState();
      FileLogger.logInfoMessages(TAG, "Retrying remove control " + state);
      executeState(state);
    } else {
      FileLogger.logWarningMessages(TAG, "Trying to retry when remove control is already completed");
    }
  }

  @Override
  public void onFinish() {
    if (isInProgress()) {
      int state = stateStore.getState();
      FileLogger.logInfoMessages(TAG, "Current state while resuming remove control " + state);
      executeState(state);
    } else {
      FileLogger.logWarningMessages(TAG, "Trying to resume remove control when it was not already in progress");
    }
  }
}
