package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

public class TenantMigrationTask extends BaseTask {

    private static final String TAG = "aq6";

    public TenantMigrationTask(ControlApplication application) {
        super(application);
    }

    @Override
    public int getPriority() {
        return 100;
    }

    @Override
    public SyncResult performSync() {
        FileLogger.logInfoMessages(TAG, "Tenant Migration: Refreshing mdm policy");
        // Without connectivity the task fails without refreshing. Otherwise SUCCESS is reported
        // once the refresh is requested, whatever its outcome.
        if (!isInternetAvailable()) {
            FileLogger.logErrorMessages(TAG, "internet is not available");
            return SyncResult.FAILED;
        }
        getApplication().getMdmPolicyManager().refreshMdmPolicy();
        return SyncResult.SUCCESS;
    }
}
