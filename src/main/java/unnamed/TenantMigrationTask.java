/*
 * Task that refreshes the MDM policy after a tenant migration. It fails without refreshing when no
 * internet is available.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

public class TenantMigrationTask extends BaseTask {

    private static final String TAG = "aq6";

    public TenantMigrationTask(ControlApplication application) {
        super(application);
    }

    @Override
    public int getNextStateOnSuccess() {
        return 100;
    }

    @Override
    public BaseTask.Outcome execute() {
        FileLogger.logInfoMessages(TAG, "Tenant Migration: Refreshing mdm policy");
        if (!isInternetAvailable()) {
            FileLogger.logErrorMessages(TAG, "internet is not available");
            return BaseTask.Outcome.FAILED;
        }
        // SUCCESS is returned as soon as refreshMdmPolicy returns; the outcome of the refresh
        // itself is not checked here.
        getApplication().getMdmPolicyManager().refreshMdmPolicy();
        return BaseTask.Outcome.SUCCESS;
    }
}
