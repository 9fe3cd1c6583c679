/*
 * Moves an enrolled device to a new instance as a state machine whose state is saved.
 * startInstanceMigration parses the action parameters, and runMigration sets STARTED, gets a new
 * auth token and enrollment id, stores them with the action, reports the action complete and
 * starts Remove Control under REMOVE_CONTROL. continueToReEnrollment clears certificates and
 * services and restarts enrollment under BEGIN_RE_ENROLLMENT, and completeInstanceMigration clears
 * the stored data and sets COMPLETED. handleAppStart reads the saved state at launch and resumes
 * the interrupted step. Failures come back as message strings, and most end through
 * finishMigration; the no-internet message does not.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

public class InstanceMigration {

    private static final String TAG = "sc3";

    /**
     * The stored data is cleared before COMPLETED is set, so a later handleAppStart falls into its
     * no-op branch.
     */
    public static void completeInstanceMigration() {
        FileLogger.logInfoMessages(TAG, "Completing Instance Migration Process: " +
                "Clearing data, stopping notification, and setting state to COMPLETED.");
        InstanceMigrationStore.clearMigrationData();
        InstanceMigrationHelper.setMigrationState(InstanceMigrationHelper.MigrationState.COMPLETED);
        RemoveControlUtils.removeNotification(ControlApplication.getInstance());
    }

    /**
     * @return The stored enrollmentId of the device pending migration.
     */
    public static String getMigrationData() {
        return InstanceMigrationStore.getEnrollmentId();
    }

    public static void handleAppStart() {
        InstanceMigrationHelper.MigrationState currentState =
                InstanceMigrationHelper.getMigrationState();

        FileLogger.logInfoMessages(TAG,
                "Instance migration state during app start: " + currentState.name());

        // Each case re-enters the step whose state was saved before the process stopped, so a
        // restart during migration picks up at that step.
        switch (currentState) {
            case STARTED:
                String actionId = InstanceMigrationStore.getActionId();
                String migrationParams = InstanceMigrationStore.getActionParams();
                // storeMigrationDetails saves these two values once an enrollment id exists; when
                // either is empty, the else branch only clears the data.
                if (!TextUtils.isEmpty(actionId) && !TextUtils.isEmpty(migrationParams)) {
                    FileLogger.logInfoMessages(TAG,
                            "Instance migration in STARTED state with actionId. Attempting to resume/restart new instance migration.");
                    // This re-runs the entire migration process.
                    String result = startInstanceMigration(actionId, migrationParams);
                    // This is the exact offline message that runMigration passes through from
                    // InstanceMigrationClient. STARTED is kept and the action is reported as
                    // executing with the error text, so a later start can try again; any other
                    // non-success string fails the action.
                    if ("No internet connection, can not start instance migration process.".equals(result)) {
                        // The action is not marked as an error here.
                        RemoveControlUtils.removeNotification(ControlApplication.getInstance());
                        ActionStatusReporter.markExecuting(actionId, ActionUtils.buildErrorMessage(result));
                    } else if (!"Instance migration action is successful".equals(result)) {
                        // If startInstanceMigration itself fails for other reasons, mark as error.
                        ActionStatusReporter.markErrorWithData(actionId, ActionUtils.buildErrorMessage(result));
                        InstanceMigrationHelper.finishMigration(result);
                    }
                    // If successful, startInstanceMigration will lead to Remove Control.
                } else {
                    FileLogger.logDebugMessages(TAG, "Instance Migration action ID "+actionId);
                    FileLogger.logDebugMessages(TAG, "Instance Migration parameters "+migrationParams);
                    FileLogger.logWarningMessages(TAG,
                            "Instance migration in STARTED state but actionId or parameters are missing. Cannot resume. Setting to FAILED.");
                    InstanceMigrationStore.clearMigrationData(); // Clean up if params are missing
                }
                break;

            // Remove Control was already started before the stop; the notification is shown again
            // and RemoveControlManager is asked to continue it.
            case REMOVE_CONTROL:
                FileLogger.logInfoMessages(TAG, "App started in REMOVE_CONTROL state. Ensuring notification and calling RemoveControlUtils.handleAppStart().");
                RemoveControlUtils.showNotification(ControlApplication.getInstance());
                RemoveControlManager.handleAppStart();
                break;

            // Only the start-enrollment message is sent again here; the reset sent by
            // continueToReEnrollment is not repeated.
            case BEGIN_RE_ENROLLMENT:
                FileLogger.logInfoMessages(TAG, "App started in BEGIN_RE_ENROLLMENT state. Ensuring notification and calling ControlAgentEnrollmentUtils.startEnrollment().");
                RemoveControlUtils.showNotification(ControlApplication.getInstance());
                EnrollmentUtils.sendStartEnrollment();
                break;

            // COMPLETED and any other state need no work at launch.
            case COMPLETED:
            default:
                FileLogger.logDebugMessages(TAG, "No active instance migration state to handle on app start, or unknown state: " + currentState.name());
                break;
        }
    }

    /**
     * The answer comes from InstanceMigrationStore, not from the saved MigrationState.
     */
    public static boolean isMigrationInProgress() {
        return InstanceMigrationStore.isMigrationOngoing();
    }

    /**
     * Continues App enrollment process.
     */
    public static void continueToReEnrollment() {
        // Outside an ongoing migration this call does nothing.
        if (InstanceMigrationStore.isMigrationOngoing()) {
            CertStore2.getInstance().clearAll();
            ServiceManager.getInstance().resetAll();
            FileLogger.logInfoMessages(TAG, "Remove Control Process is complete as part of Instance Migration. Starting Re-Enrollment Process.");
            RemoveControlUtils.showNotification(ControlApplication.getInstance());
            // The state is saved before the enrollment messages go out, so if the app stops here
            // the BEGIN_RE_ENROLLMENT case in handleAppStart starts enrollment again.
            InstanceMigrationHelper.setMigrationState(InstanceMigrationHelper.MigrationState.BEGIN_RE_ENROLLMENT);

            // Reset the old enrollment.
            EnrollmentUtils.sendResetEnrollment();
            // Continuing enrollment process.
            EnrollmentUtils.sendStartEnrollment();
        }
    }

    /*
     * Starts the instance migration for the given action id and its parameters.
     */
    public static String startInstanceMigration(String action_id, String parameters) {
        // Returns the success string, the no-internet string or an error message; handleAppStart
        // tells them apart by exact string comparison.
        FileLogger.logInfoMessages(TAG, "startInstanceMigration called. ActionID: " + action_id);
        RemoveControlUtils.showNotification(ControlApplication.getInstance());
        // The notification and the IS_INSTANCE_MIGRATION setting are applied before parsing, so
        // both are set even when the parameters turn out invalid.
        ControlApplication.getInstance().getSettingsManager().getSettingsStore().
                putValue(
                        "CATEGORY_INSTANCE_MIGRATION",
                        "IS_INSTANCE_MIGRATION", Boolean.TRUE);

        final ParseResult parseResult = MigrationArgsParser.parseMigrationParams(parameters);

        // An invalid parse ends the migration with the parser's message and does not change
        // MigrationState.
        if (!parseResult.isValid()) {
            FileLogger.logErrorMessages(TAG,"Parameter parsing failed: " + parseResult.getErrorMessage());
            InstanceMigrationHelper.finishMigration(parseResult.getErrorMessage());
            return parseResult.getErrorMessage();
        }
        // The raw parameters are passed along with the parsed fields so that runMigration can
        // store them for a restart.
        return runMigration(
                parseResult.getCorpId(),
                parseResult.getBillingId(),
                parseResult.getUsername(),
                parseResult.getPassword(),
                parseResult.getLocale(),
                action_id,
                parameters
        );
    }

    private static String runMigration(
            String corpId,
            String billingId,
            String username,
            String password,
            String locale,
            String actionId,
            String parameters) {
        FileLogger.logInfoMessages(TAG, "Starting Instance Migration Process for ActionID: " + actionId + ", CorpID: " + corpId);
        // STARTED is saved first, so any restart from this point goes through the STARTED branch
        // of handleAppStart.
        InstanceMigrationHelper.setMigrationState(InstanceMigrationHelper.MigrationState.STARTED);
        // The email address comes from the existing enrollment and is required; the new instance
        // is reached with the billing id, credentials and locale.
        String emailAddress = InstanceMigrationStore.getEmailAddress();
        if (TextUtils.isEmpty(emailAddress)) {
            String errorMessage = "Email address was not found in old enrollment account. " +
                    "Cannot start instance migration process.";
            FileLogger.logErrorMessages(TAG, errorMessage);
            InstanceMigrationHelper.finishMigration(errorMessage);
            return errorMessage;
        }
        FileLogger.logInfoMessages(TAG, "Generating new instance Auth Token with billing ID: " + billingId);
        String authToken = InstanceMigrationClient.getNewInstanceAuthToken(
                billingId,
                username,
                password,
                locale
        );
        // An empty token ends the migration through finishMigration. The no-internet message is
        // returned unchanged without finishMigration, which leaves STARTED in place.
        if (TextUtils.isEmpty(authToken)) {
            String errorMessage = "Failed to generate portal auth token.  "+
                    "Cannot start instance migration process.";
            FileLogger.logErrorMessages(TAG, errorMessage);
            InstanceMigrationHelper.finishMigration(errorMessage);
            return errorMessage;
        } else if ("No internet connection, can not start instance migration process.".equals(authToken)) {
            return authToken;
        }

        FileLogger.logInfoMessages(TAG, "Generating Enrollment request with billing ID: " + billingId + " and auth token (length): " + authToken.length());
        String enrollmentId = InstanceMigrationClient.generateEnrollmentRequest(
                billingId,
                authToken,
                locale
        );
        // This enrollment id gets the same two checks as the token: empty ends the migration, and
        // the offline message is returned unchanged.
        if (TextUtils.isEmpty(enrollmentId)) {
            String errorMessage = "Failed to generate enrollment ID.  "+
                    "Cannot start instance migration process.";
            FileLogger.logErrorMessages(TAG, errorMessage);
            InstanceMigrationHelper.finishMigration(errorMessage);
            return errorMessage;
        } else if ("No internet connection, can not start instance migration process.".equals(enrollmentId)) {
            return enrollmentId;
        }

        // The details are stored before the action is marked complete and before Remove Control
        // starts, so a restart can still find the action id, parameters and enrollment id.
        InstanceMigrationStore.storeMigrationDetails(emailAddress, corpId, enrollmentId, actionId, parameters);

        FileLogger.logInfoMessages(TAG, "Email for instance migration: " + emailAddress);
        FileLogger.logXEntry(TAG, "Email for instance migration: " + emailAddress);
        FileLogger.logInfoMessages(TAG, "Corporate ID for instance migration: " + corpId);
        FileLogger.logXEntry(TAG, "Corporate ID for instance migration: " + corpId);
        FileLogger.logInfoMessages(TAG, "Enrollment ID for instance migration: " + enrollmentId);
        FileLogger.logXEntry(TAG, "Enrollment ID for instance migration: " + enrollmentId);

        ActionStatusReporter.markComplete(actionId);
        try {
            // Give the portal some time to process the action completion before Remove Control.
            FileLogger.logDebugMessages(TAG, "Pausing for 5 seconds to ensure action completion is processed on the portal.");
            // This blocks the calling thread for 5000 ms; an interrupt only cuts the wait short,
            // and the migration goes on.
            Thread.sleep(5000);
        } catch (InterruptedException e) {
            FileLogger.logWarningMessages(TAG, "Thread sleep interrupted before Remove Control step.");
        }
        FileLogger.logInfoMessages(TAG, "Beginning Remove Control Process for Instance Migration.");
        FileLogger.logXEntry(TAG, "Beginning Remove Control Process for Instance Migration");
        // REMOVE_CONTROL is saved before Remove Control starts, so a restart resumes it through
        // RemoveControlManager.handleAppStart.
        InstanceMigrationHelper.setMigrationState(InstanceMigrationHelper.MigrationState.REMOVE_CONTROL);
        RemoveControlManager.startRemoveControl(false);
        // handleAppStart treats only this exact string as success.
        return "Instance migration action is successful";
    }
}
