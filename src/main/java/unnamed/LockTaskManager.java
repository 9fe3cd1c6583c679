/*
 * Relays lock-task UI commands to the LockTaskView that is connected at the time. postUiAction
 * queues each command on the main thread, where handleUiAction runs the matching stop or finish
 * call. connect and disconnect set and clear the view, so a command that runs while no view is
 * connected is only logged.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class LockTaskManager implements LockTaskController {
    private static final String LOG_TAG = "xv3";
    private static LockTaskManager instance;
    /**
     * Bound to the main looper, so every posted action runs on the UI thread whichever thread
     * called postUiAction.
     */
    private final Handler handler;
    private LockTaskView lockTaskView;

    public LockTaskManager() {
        this.lockTaskView = null;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The whole method is already synchronized, so the inner check and lock repeat that guard; the
     * constructor is public, so other instances can still be created directly.
     */
    public static synchronized LockTaskManager getInstance() {
        if (LockTaskManager.instance == null) {
            synchronized(LockTaskManager.class) {
                if (LockTaskManager.instance == null) {
                    LockTaskManager.instance = new LockTaskManager();
                }
            }
        }
        return LockTaskManager.instance;
    }

    /**
     * Empty or null actions are ignored. The two known actions are checked separately, and any
     * other string does nothing.
     */
    private void handleUiAction(final String s) {
        FileLogger.logInfoMessages(LOG_TAG, "Imposing UI action on Lock task screen: " + s);
        if (!TextUtils.isEmpty((CharSequence)s)) {
            if (this.lockTaskView == null) {
                FileLogger.logInfoMessages(LOG_TAG, "Lock task view is null");
                return;
            }
            if ("STOP_LOCK_TASK".equals(s)) {
                this.lockTaskView.stopPinningTask();
            }
            if ("FINISH_LOCK_TASK_ACTIVITY".equals(s)) {
                this.lockTaskView.finishPinning(true);
            }
        }
    }

    @Override
    public void postUiAction(String action) {
        // The view is read only when the posted task runs, so a disconnect in between turns the
        // action into a log line.
        this.handler.post(() -> LockTaskManager.this.handleUiAction(action));
    }

    @Override
    public LockTaskView getLockTaskView() {
        return this.lockTaskView;
    }

    public void connect(final LockTaskView lockTaskView) {
        // The view must be non-null, since its class name is read for the log.
        FileLogger.logInfoMessages(LOG_TAG, "Connecting lock task view: " + lockTaskView.getClass().getSimpleName());
        this.lockTaskView = lockTaskView;
    }

    public void disconnect() {
        FileLogger.logInfoMessages(LOG_TAG, "disconnecting lock task view");
        this.lockTaskView = null;
    }
}
