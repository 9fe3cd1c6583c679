/*
 * Base activity that connects each screen to app-wide security handling through ActivityHelper. A
 * shutdown receiver is handed to the helper from onCreate to onDestroy. An auto-lock receiver is
 * handed over only between onResume and onPause. Each resume and each user interaction asks
 * whether to prompt for authentication, using a lock rule that subclasses can override. A launch
 * broadcast finishes the screen and restarts the launcher, and a shutdown broadcast finishes it
 * unless a subclass opts out.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;

public abstract class BaseSecureActivity extends AppCompatActivity {
    private static final String TAG = "a30";
    private BroadcastReceiver shutdownReceiver;
    private BroadcastReceiver launchReceiver;

    /* Override this if the activity needs to call lockdown on user interaction.
    */
    protected boolean shouldLockOnInteraction() {
        // By default the screen locks on interaction only when ActivityHelper reports a policy
        // marker.
        return ActivityHelper.hasPolicyMarker();
    }

    /* Override this if the activity does not need to be finished when the
     * shutdown broadcast is received.
    */
    protected boolean shouldFinishOnShutdown() {
        return true;
    }

    /**
     * Override this method to create the activity in secure mode.
     */
    protected boolean useSecureMode() {
        return false;
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        // Removes restricted entries from every contextual action menu this activity starts.
        ActivityHelper.removeRestrictedMenuItems(mode.getMenu());
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shutdownReceiver = new ShutdownReceiver();
        // The receiver is created first so that the same instance can be passed to
        // onActivityDestroy later.
        ActivityHelper.onActivityCreate(this, shutdownReceiver, useSecureMode());
        InsetsApplier.applyWindowInsets(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityHelper.onActivityDestroy(this, shutdownReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityHelper.onActivityStop(this, launchReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is made on every resume, so onPause always passes onActivityStop the
        // instance from the most recent resume.
        launchReceiver = new AutoLockReceiver();
        ActivityHelper.onActivityResume(this, launchReceiver);

        // Runs the authentication check whenever the screen returns to the foreground, not only
        // when the user touches it.
        onUserInteraction();
    }

    @Override
    public void onUserInteraction() {
        ActivityHelper.promptAuthIfNeeded(shouldLockOnInteraction());
    }

    private class AutoLockReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null || action.length() == 0) {
                FileLogger.logDebugMessages(TAG, " No action received");
            } else if (action.equals("com.zalrenex.maas360.android.control.lib.container.ACTION_CONTAINER_AUTOLOCKED")) {
                ContainerAuthManager.startAuthActivity();
            } else {
                // Do nothing
            }
        }
    }

    public void restartApp() {
        finish();
        // This screen finishes first. The launcher intent then starts with NEW_TASK and CLEAR_TOP,
        // so if the target activity already exists in the task, the activities above it are
        // cleared.
        Intent launchIntent = ControlUtils.createLauncherIntent();
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                .FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(launchIntent);
    }

    private class ShutdownReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            String intentAction = intent.getAction();
            if (intentAction == null || intentAction.length() == 0) {
                return;
            }

            if (intentAction.equals("com.zalrenex.maas360.MAAS360_LAUNCH_INTENT")) {
                restartApp();
            } else if (intentAction.equals("com.zalrenex.maas360.MAAS360_SHUTDOWN_INTENT") &&
                    shouldFinishOnShutdown()) {
                finish();
            }
        }
    }

    @Override
    public Object getSystemService(String name) {
        try {
            // Clipboard services are looked up on the application rather than on this activity. If
            // the lookup throws, the error is logged and the activity's own lookup is used
            // instead.
            if (name.equals(Context.CLIPBOARD_SERVICE) || name.equals("clipboardEx")) {
                return this.getApplication().getSystemService(name);
            }
            return super.getSystemService(name);
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Error with ", this.getClass().getSimpleName(), "#getSystemService");

            return super.getSystemService(name);
        }
    }
}
