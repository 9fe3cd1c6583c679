/*
 * Tenant-migration step that logs, asks the AppCatalogManager3 singleton to force a catalogue
 * sync, and then reports SUCCESS unless forceSync throws. getNextStateOnSuccess hands BaseTask the
 * value 120 (2 * 60).
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * Task to refresh App catalogue during tenant migration.
 */
public class AppCatalogueRefreshTask extends BaseTask
{
    private static final String TAG = "xp6";

    public AppCatalogueRefreshTask(ControlApplication controlApplication)
    {
        super(controlApplication);
    }

    @Override
    public BaseTask.Outcome execute()
    {
        FileLogger.logInfoMessages(TAG, "Tenant Migration: Refreshing app catalogue");
        AppCatalogManager3.getInstance().forceSync();
        return BaseTask.Outcome.SUCCESS;
    }

    @Override
    public int getNextStateOnSuccess()
    {
        return 2 * 60;
    }
}
