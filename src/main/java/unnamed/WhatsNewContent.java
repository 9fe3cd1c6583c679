package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;

/**
 * The hook the what's-new screen forwards its lifecycle to, so that screen keeps the agent's
 * security rules like any secure activity: restricted menu items are stripped, the shutdown and
 * auto-lock broadcasts are followed, and the container asks for authentication when needed.
 */
public class WhatsNewContent {
    private static final String TAG = "WhatsNewContent";

    private BroadcastReceiver shutdownReceiver;
    private BroadcastReceiver autoLockReceiver;

    public void onCreate(final Activity activity, Bundle savedInstanceState) {
        shutdownReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("com.zalrenex.maas360.MAAS360_LAUNCH_INTENT".equals(action)
                        || "com.zalrenex.maas360.MAAS360_SHUTDOWN_INTENT".equals(action)) {
                    activity.finish();
                }
            }
        };
        ActivityHelper.onActivityCreate(activity, shutdownReceiver, false);
    }

    public void onDestroy(Activity activity) {
        ActivityHelper.onActivityDestroy(activity, shutdownReceiver);
    }

    public void onResume(Activity activity) {
        autoLockReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("com.zalrenex.maas360.android.control.lib.container.ACTION_CONTAINER_AUTOLOCKED".equals(intent.getAction())) {
                    ContainerAuthManager.startAuthActivity();
                } else {
                    FileLogger.logDebugMessages(TAG, " No action received");
                }
            }
        };
        ActivityHelper.onActivityResume(activity, autoLockReceiver);
        onUserInteraction(activity);
    }

    public void onPause(Activity activity) {
        ActivityHelper.onActivityStop(activity, autoLockReceiver);
    }

    public void onUserInteraction(Activity activity) {
        ActivityHelper.promptAuthIfNeeded(ActivityHelper.hasPolicyMarker());
    }

    public void onActionModeStarted(Activity activity, ActionMode mode) {
        ActivityHelper.removeRestrictedMenuItems(mode.getMenu());
    }

    public void onNewIntent(Activity activity, Intent intent) {
        FileLogger.logDebugMessages(TAG, "New intent for " + activity.getClass().getSimpleName());
    }

    public void onMultiWindowModeChanged(Activity activity, boolean isInMultiWindowMode) {
        FileLogger.logDebugMessages(TAG, "Multi-window mode: " + isInMultiWindowMode);
    }

    /**
     * Clipboard services come from the application, as in the agent's secure activities; other
     * services are returned as the activity found them.
     */
    public Object wrapSystemService(Activity activity, Object service, String name) {
        if (Context.CLIPBOARD_SERVICE.equals(name) || "clipboardEx".equals(name)) {
            return activity.getApplication().getSystemService(name);
        }
        return service;
    }
}
