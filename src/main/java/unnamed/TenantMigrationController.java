/*
 * Drives a tenant migration as a chain of numbered states kept in stateStore. executeState asks
 * the factory for a task for the state and runs it. On success it stores and runs the task's next
 * success state. On failure it first asks the RetryScheduler for a retry, and only if that is
 * refused does it follow the task's failure state. State 150 ends the run by cancelling retries
 * and clearing the stored state. The entry points start at state 1 or 20, or resume from the
 * stored state.
 */
package unnamed;

public class TenantMigrationController implements MigrationTask {
    private static final String TAG = "np6";

    private final TenantMigrationFactory stateProvider;
    private final RetryScheduler migrationTracker;
    private final TenantMigrationManager stateStore;

    public TenantMigrationController(TenantMigrationFactory stateProvider, RetryScheduler migrationTracker, TenantMigrationManager stateStore) {
        this.stateProvider = stateProvider;
        this.migrationTracker = migrationTracker;
        this.stateStore = stateStore;
    }

    private void executeState(int state) {
        // 150 is the terminal state and runs no task.
        if (state == 150) {
            FileLogger.logInfoMessages(TAG, "Tenant Migration Completed");
            FileLogger.logXEntry(TAG, "Tenant Migration Completed");
            migrationTracker.cancelRetry();
            stateStore.clearMigrationState();
            return;
        }

        BaseTask currentExecutor = stateProvider.createStateHandler(state);
        String executorName = stateProvider.describeState(state);
        FileLogger.logInfoMessages(TAG, "Starting executor for: " + executorName);
        FileLogger.logXEntry(TAG, "Starting executor for: " + executorName);

        // An outcome other than SUCCESS or FAILED matches neither branch and leaves the stored
        // state as it is, ready for a later resume.
        BaseTask.Outcome status = currentExecutor.execute();

        if (status == BaseTask.Outcome.SUCCESS) {
            migrationTracker.cancelRetry();
            moveToSuccessState(currentExecutor);
        } else if (status == BaseTask.Outcome.FAILED) {
            FileLogger.logErrorMessages(TAG, "Failed execution for executor name: " + executorName);
            boolean scheduled = migrationTracker.scheduleRetry();
            // After a retry is scheduled the stored state still names this state, so the next
            // resume runs it again.
            if (scheduled) {
                FileLogger.logInfoMessages(TAG, "Retry scheduled for state " + state);
                return;
            }
            FileLogger.logWarningMessages(TAG, "Retry failed/exceeded for state " + state);
            moveToFailureState(currentExecutor);
        }
    }

    private boolean isMigrationInProgress() {
        return stateStore.isMigrating();
    }

    /**
     * A next state of 0 or below stops the chain without changing the stored state.
     */
    private void moveToFailureState(BaseTask tenantMigrationExecutor) {
        int nextState = tenantMigrationExecutor.getNextStateOnFailure();
        if (nextState > 0) {
            stateStore.setMigrationState(nextState);
            executeState(nextState);
        }
    }

    /**
     * The next state is stored before it runs, so a later resume starts from it; the chaining
     * recurses, so a run of successful tasks finishes within one call.
     */
    private void moveToSuccessState(BaseTask tenantMigrationExecutor) {
        int nextState = tenantMigrationExecutor.getNextStateOnSuccess();
        if (nextState > 0) {
            stateStore.setMigrationState(nextState);
            executeState(nextState);
        }
    }

    /**
     * Runs the stored state only while a migration is in progress; otherwise it only logs a
     * warning.
     */
    private void resumeMigration() {
        if (isMigrationInProgress()) {
            int currentState = stateStore.getMigrationState();
            FileLogger.logInfoMessages(TAG, "Current state while resuming Tenant Migration " + currentState);
            executeState(currentState);
        } else {
            FileLogger.logWarningMessages(TAG, "Trying to resume Tenant Migration when it was not already in progress");
        }
    }

    @Override
    public void onHourlyJob() {
        FileLogger.logInfoMessages(TAG, "onHourlyJob");
        resumeMigration();
    }

    @Override
    public void startMigration() {
        // An in-progress migration blocks a second start.
        if (isMigrationInProgress()) {
            FileLogger.logWarningMessages(TAG, "Tenant Migration already in progress. Returning");
            return;
        }
        FileLogger.logInfoMessages(TAG, "Begin Pre Migration Action Process");
        // Any pending retry is cancelled before the run restarts at state 1.
        migrationTracker.cancelRetry();
        stateStore.setMigrationState(1);
        executeState(1);
    }

    @Override
    public void onCustomerMarkedMigrated() {
        // An in-progress migration resumes from its stored state; otherwise a new run starts at
        // state 20 instead of 1.
        if (isMigrationInProgress()) {
            int currentState = stateStore.getMigrationState();
            FileLogger.logInfoMessages(TAG, "Current state while onCustomerMarkedMigrated " + currentState);
            executeState(currentState);
        } else {
            FileLogger.logInfoMessages(TAG, "Begin Tenant Migration Process");
            migrationTracker.cancelRetry();
            stateStore.setMigrationState(20);
            executeState(20);
        }
    }

    @Override
    public void onAppStart() {
        FileLogger.logInfoMessages(TAG, "onAppStart");
        resumeMigration();
    }

    @Override
    public void retryMigration() {
        // Behaves like resumeMigration but logs its own messages.
        if (isMigrationInProgress()) {
            int currentState = stateStore.getMigrationState();
            FileLogger.logInfoMessages(TAG, "Retrying Tenant Migration " + currentState);
            executeState(currentState);
        } else {
            FileLogger.logWarningMessages(TAG, "Trying to retry when Tenant Migration is already completed");
        }
    }
}
