/*
 * Base for checks that report a CheckResult and a numeric status, with helpers that read the
 * application's license, settings and migration state. Subclasses supply getResult() and
 * getStatus() and can use the protected helpers to make their decision.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.daToPOMigration.DaToPoMigrationManager;

public abstract class BaseControlCheck {

    public enum CheckResult {
        SUCCESS,
        WAIT_FOR_RESULT,
        FAILED
    }

    private static final String TAG = BaseControlCheck.class.getSimpleName();

    private final ControlApplication application;

    public BaseControlCheck(final ControlApplication application) {
        this.application = application;
    }

    public abstract CheckResult getResult();

    public abstract int getStatus();

    protected ControlApplication getApplication() {
        return application;
    }

    protected boolean isDaToPoMigration() {
        final boolean isDaToPOMigration = DaToPoMigrationManager.getInstance().isDeviceReady();
        FileLogger.logInfoMessages(TAG, "IsDAToPOMigration : " + isDaToPOMigration);
        return isDaToPOMigration;
    }

    protected boolean isServerEnabled() {
        return application.getLicenseService().isEnabled();
    }

    /**
     * Reads Remove.Control.FromPortal from the general section and treats a missing value as
     * false.
     */
    protected boolean shouldRemoveFromPortal() {
        return application.getSettingsManager().getStore().getBoolean("general",
                "Remove.Control.FromPortal", false);
    }
}
