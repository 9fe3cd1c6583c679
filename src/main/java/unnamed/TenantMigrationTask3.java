/*
 * Migration task that asks the central service for the root properties of the new instance named
 * by the root_id setting, then picks the next state. execute fails early when root_id is empty and
 * succeeds at once when migration is already complete. Otherwise it fetches the properties and
 * hands the response to RootPropertiesHandler. The failure and success state methods write
 * migrationStarted, which execute records, and report the pending migration action as failed or
 * completed.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import javax.net.ssl.SSLHandshakeException;

/**
 * Tenant Migration Task
 * <p/>
 * This task is run when migration to a new instance is triggered.
 * It fetches the root properties of the new instance and reports the pending migration action.
 * <p/>
 */
public class TenantMigrationTask3 extends BaseTask {

    private static final String TAG = "mp6";

    private final SettingsStore7 prefs;

    private final ConfigSettings settings;

    /**
     * Whether network calls were blocked or the account was terminated when the task ran;
     * written to the preferences through updateFlag.
     */
    private boolean migrationStarted;

    /**
     * Constructor
     *
     * @param application control application
     */
    public TenantMigrationTask3(ControlApplication application) {
        super(application);
        prefs = getApplication().getSettingsManager().getPreferences();
        settings = getApplication().getSettingsManager().getConfigSettings();
    }

    /**
     * @return true if the pending migration action was reported as failed
     */
    private boolean failPendingMigration() {

        // The result depends on three inputs: network availability, the manager's retry count and
        // whether an action is executing.
        String actionId = ActionStatusHelper.getExecutingActionId64();

        int retryCount = TenantMigrationManager.getInstance().getRetryCount();

        // Without network the action stays pending and false is returned. With six or more retries
        // and an executing action id, the action is marked as an error and true is returned. For
        // example, five retries returns false.
        if (!isNetworkAvailable()) {

            FileLogger.logErrorMessages(TAG, "Tenant Migration : No internet while connecting to MaasCentral");
            return false;

        } else if (retryCount >= 6 && actionId != null) {

            FileLogger.logInfoMessages(TAG, " Tenant Migration : prepare for migration action id found, sending result as failed ");
            ActionStatusReporter.markError(actionId);
            return true;

        }
        return false;
    }

    private void completePendingMigration() {
        // With no executing action id there is nothing to report, and the method does nothing.
        String actionId = ActionStatusHelper.getExecutingActionId64();
        if (actionId != null) {
            FileLogger.logInfoMessages(TAG, " Tenant Migration : prepare for migration action id found sending result as completed ");
            ActionStatusReporter.markComplete(actionId);
        }
    }

    @Override
    public BaseTask.Outcome execute() {

        FileLogger.logInfoMessages(TAG, "Tenant Migration: Calling Maas Central");

        String maasRootId = settings.getValue("root_id");

        // Recorded on every run, before any early return. The state methods later write it to the
        // preferences.
        migrationStarted = HttpConnectionFactory.isNetworkCallBlockedOrAccntTerminated();

        if (TextUtils.isEmpty(maasRootId)) {
            FileLogger.logErrorMessages(TAG, "Tenant Migration : New instance mass root id not available");
            return BaseTask.Outcome.FAILED;
        }

        if (!settings.isMigrationComplete()) {
            // The flag is written false before the request; getNextStateOnFailure or
            // getNextStateOnSuccess then overwrites it.
            updateFlag(false, prefs);
            CertClient certClient = createRequestContext();
            ResultSupplier2 request =
                    new GetMaasRootPropertiesWs.GetMaasRootPropertiesWsBuilder()
                            .withClient(certClient).withMaasRootId(maasRootId).withAuthToken(DeviceUtils2.getFullAppVersionInfo())
                            .build();
            // The built request is only usable as GetMaasRootPropertiesWs; any other type fails
            // the task without a network call.
            if (request instanceof GetMaasRootPropertiesWs) {
                GetMaasRootPropertiesWs getMaasRootPropertiesWs = (GetMaasRootPropertiesWs) request;
                try {
                    FileLogger.logInfoMessages(TAG, " Tenant Migration : calling masscentral for new instance root id " + maasRootId);
                    String maaSRootPropertiesResponse = getMaasRootPropertiesWs.fetchMaasRootProperties();
                    // An empty response counts as failure and is never passed to the handler.
                    if (TextUtils.isEmpty(maaSRootPropertiesResponse)) {
                        FileLogger.logErrorMessages(TAG, "Tenant Migration : getMaaSRootPropertiesWs failed as response is empty");
                        return BaseTask.Outcome.FAILED;
                    }
                    RootPropertiesHandler.handleResponse(certClient,
                            maaSRootPropertiesResponse, settings, getMaasRootPropertiesWs.getRootPropertyFlags());

                    return BaseTask.Outcome.SUCCESS;
                } catch (SSLHandshakeException sslHandshake) {
                    // A TLS handshake failure is logged separately but gives the same FAILED
                    // outcome as any other exception.
                    FileLogger.logErrorWithDetails(TAG, sslHandshake, "Tenant Migration : SSLHE while connecting to MaasCentral");
                    return BaseTask.Outcome.FAILED;

                } catch (Exception e) {
                    FileLogger.logErrorWithDetails(TAG, e, "Tenant Migration : Exception while making MaasCentral request");
                    return BaseTask.Outcome.FAILED;
                }
            } else {
                return BaseTask.Outcome.FAILED;
            }

        } else {
            // Migration already complete: success without contacting the service.
            return BaseTask.Outcome.SUCCESS;
        }


    }

    @Override
    public int getNextStateOnFailure() {
        // If we do not have the new instanceMassRootId, we don't have to retry.
        String instanceMassRootId = settings.getValue("root_id");
        // With no root id a retry cannot help, so the flag is cleared and state 150 is returned
        // directly.
        if (TextUtils.isEmpty(instanceMassRootId)) {
            FileLogger.logErrorMessages(TAG, "Tenant Migration : New instance mass root id not available, aborting migration process");
            updateFlag(false, prefs);
            return 150;
        }

        updateFlag(migrationStarted, prefs);

        // If the action was not failed (no network, fewer than six retries or no action id), the
        // base class picks the next state; otherwise 150.
        if (!failPendingMigration()) {
            return super.getNextStateOnFailure();
        } else {
            return 150;
        }
    }

    @Override
    public int getNextStateOnSuccess() {

        // The broadcast goes out on every success, before the next state is chosen.
        getApplication().sendBroadcast(new Intent("ACTION_MAAS_CENTRAL_URL_AVAILABLE"));
        // If customer is marked migrated

        if (prefs.getBoolean("DOES_CUSTOMER_MARKED_MIGRATED", false)) {

            // Customer marked migrated: return 30 once the retry limit is reached; otherwise store
            // migrationStarted and return 50.
            if (isRetryLimitReached()) {
                return 30;
            } else {
                updateFlag(migrationStarted, prefs);
                return 50;
            }

        } else {
            // Not marked migrated: any executing action is reported complete and the task moves to
            // 150.
            completePendingMigration();
            return 150;
        }
    }

    /**
     * Package-private and non-final, so a subclass in the package can supply a different client.
     */
    CertClient createRequestContext() {
        return new CertClient(new FeedbackRequestHelper());
    }
}
