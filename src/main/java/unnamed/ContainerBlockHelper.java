package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.ui.ContainerBlockScreen;

/**
 * Decides whether opening a container item must wait for the user, and opens the blocking screen
 * with the matching dialog code (5 out of compliance, 7 usage policy not yet accepted).
 */
public final class ContainerBlockHelper {
    private static final String TAG = "ContainerBlockHelper";

    private ContainerBlockHelper() {
    }

    /**
     * The blocking dialog code for opening a container item now, or 0 when nothing blocks it or
     * the caller asked to skip the check.
     */
    public static int getBlockType(boolean skipBlockCheck) {
        if (skipBlockCheck) {
            return 0;
        }
        ControlApplication app = ControlApplication.getInstance();
        if (app.getAppState().isUsagePolicyPending()) {
            return 7;
        }
        if (!app.isDeviceCompliant()) {
            return 5;
        }
        return 0;
    }

    /** Opens the blocking screen for {@code blockType}; {@code targetIntent} opens once it clears. */
    public static void handleBlock(Activity activity, Intent targetIntent, int blockType) {
        FileLogger.logInfoMessages(TAG, "Container launch blocked, code " + blockType);
        Intent intent = new Intent(activity, ContainerBlockScreen.class);
        intent.putExtra("CONTAINER_BLOCK_DIALOG_CODE", blockType);
        intent.putExtra("TARGET_INTENT", targetIntent);
        activity.startActivity(intent);
    }

    /** Opens the blocking screen with {@code blockType} and no target. */
    public static void launchBlockingScreen(Activity activity, int blockType) {
        Intent intent = new Intent(activity, ContainerBlockScreen.class);
        intent.putExtra("CONTAINER_BLOCK_DIALOG_CODE", blockType);
        activity.startActivity(intent);
    }
}
