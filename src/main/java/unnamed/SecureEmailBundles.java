package unnamed;

import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.ipc.model.Event;

/**
 * The commands to the secure email (PIM) client and their bundles (see CommandBundles, whose
 * helpers it offers under this name).
 */
public class SecureEmailBundles extends CommandBundles {
    private static final String TAG = "SecureEmailBundles";

    /** The bundle naming the configured email account, as a delete command takes it. */
    public static Bundle createBundle() {
        return buildEmailIdBundle();
    }

    /**
     * When no account is left to delete through a command, the PIM client is told of the
     * selective wipe, so it wipes its data itself.
     */
    public static void forceWipe() {
        FileLogger.logInfoMessages(TAG, "Forcing secure email wipe");
        ControlApplication application = ControlApplication.getInstance();
        SuiteAppMessenger.broadcastToPim(application,
                EventFactory.createEventIntent(Event.SELECTIVE_WIPE));
    }

    public static void forceSecureEmailWipe() {
        forceWipe();
    }
}
