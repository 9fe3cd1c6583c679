/*
 * Calls MdmControlRemover.removeControl with the base check's portal-removal and DA-to-PO
 * migration flags, always returning SUCCESS, with status 30.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

public class PeriodicSyncTask extends BaseControlCheck {
    public PeriodicSyncTask(ControlApplication application) {
        super(application);
    }

    @Override
    public CheckResult getResult() {
        MdmControlRemover.removeControl(this.shouldRemoveFromPortal(), this.isDaToPoMigration());
        return CheckResult.SUCCESS;
    }

    @Override
    public int getStatus() {
        return 30;
    }
}
