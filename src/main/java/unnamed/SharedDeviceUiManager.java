/*
 * Queues UI results and applies them one at a time, head first, to the single connected shared
 * device view, and starts an activity when no view is connected. onAttach posts each result to the
 * main looper, where it is appended to the list. imposeState runs only when the list goes from
 * empty to one entry, and each handled result is removed through removeUiResult, which then
 * imposes the new head. Views connect through onCheck, disconnect through onFinish, and apply a
 * result through onResolve. These three act on the calling thread, while onStart and onAttach post
 * their queue changes.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes UI results to the connected shared device view, one at a time and in the order
 * they were queued. This is a singleton class.
 */
public class SharedDeviceUiManager implements CallbackListener {
    private static final String TAG = "ic6";
    /**
     * onStart and onAttach post through this handler, so their queue changes run on the main
     * thread in the order they were posted.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The head of the list is the result being handled, and later entries wait until it is
     * removed.
     */
    private final List<ActivityIntent> uiResults = new ArrayList<>();
    /**
     * When this is null, imposeState launches an activity instead of dispatching to a view.
     */
    private ResultCallbacks sharedDeviceView;
    private final ControlApplication application;
    private SharedDeviceUiManager() {
        application = ControlApplication.getInstance();
    }
    private void addUiResult(final ActivityIntent uiResult) {
        uiResults.add(uiResult);
        FileLogger.logInfoMessages(TAG, "Added new uiResult, list.size=" + uiResults.size() + " list=" + uiResults);
        // Only a result that arrives on an empty list starts processing. Later results are picked
        // up when removeUiResult moves to the next head.
        if (uiResults.size() == 1) {
            imposeState(uiResults.get(0));
        }
    }
    /**
     * Static getter to get the singleton Object without passing context.
     *
     * @return the singleton instance for this class
     */
    public static CallbackListener getInstance() {
        return InstanceHolder.getInstance();
    }
    private void imposeState(final ActivityIntent uiResult) {
        FileLogger.logInfoMessages(TAG, "imposeState uiResult=" + uiResult);
        if (uiResult == null) {
            FileLogger.logErrorMessages(TAG, "Cannot impose state: uiResult is null");
            return;
        }
        // A finish request is dropped unless a view can receive it. With a component name, the
        // connected view's class must match that name; without one, any connected view will do.
        // Dropping it here stops launchActivityIfNeeded from starting an activity only to finish
        // it.
        if (uiResult.getEventType() == UiEventType.FINISH_UI) {
            final ComponentName componentName = uiResult.getComponentName();
            if (componentName != null) {
                if (sharedDeviceView == null
                        || !TextUtils.equals(sharedDeviceView.getClass().getName(), componentName.getClassName())) {
                    FileLogger.logInfoMessages(TAG, "Got finish request for activityComponent=" + componentName
                            + " but the current activity is not the same, currentActivity=" + sharedDeviceView);
                    removeUiResult(uiResult);
                    return;
                }
            } else if (sharedDeviceView == null) {
                FileLogger.logInfoMessages(TAG, "Got finish request for any activity but no activity is connected");
                removeUiResult(uiResult);
                return;
            }
        }
        // A result handed off here is not removed. It stays at the head of the list until
        // onResolve, called with the matching view, imposes and removes it.
        if (launchActivityIfNeeded(uiResult)) {
            return;
        }
        // Each dispatched result is removed afterwards, which also starts the next queued one.
        // Event types without a case here are removed without any action.
        if (sharedDeviceView != null && uiResult.getEventType() != null) {
            switch (uiResult.getEventType()) {
                case FINISH_UI:
                    sharedDeviceView.onDismiss();
                    break;
                case SHOW_TOAST:
                    FileLogger.logInfoMessages(TAG, "Show Toast Event");
                    if (!TextUtils.isEmpty(uiResult.getMessage())) {
                        sharedDeviceView.onError(uiResult.getMessage());
                    } else {
                        FileLogger.logErrorMessages(TAG, "TOAST Tag received without message");
                    }
                    break;
                case LAUNCH_OR_UPDATE_ACTIVITY:
                    sharedDeviceView.onRestore(uiResult.getExtras());
                    break;
                default:
                    break;
            }
            removeUiResult(uiResult);
            return;
        }
        // This is reached only when the event type is null, because a null view already returned
        // through launchActivityIfNeeded. The result is still removed so the queue keeps moving.
        FileLogger.logErrorMessages(TAG, "Cannot impose state: sharedDeviceView=" + sharedDeviceView
                + " uiEventType=" + uiResult.getEventType());
        removeUiResult(uiResult);
    }
    private void enqueueUiResult(final ActivityIntent uiResult) {
        addUiResult(uiResult);
    }
    /**
     * Returns true when the result was handed elsewhere. With no view, it starts the component
     * with the result as an extra; with a view of a different class, it forwards the result
     * through onResult. A connected view with a null component name counts as the same activity.
     */
    private boolean launchActivityIfNeeded(final ActivityIntent uiResult) {
        final ComponentName componentName = uiResult.getComponentName();
        final boolean isViewEmpty = null == sharedDeviceView;
        final boolean isDifferentActivity = null != sharedDeviceView && componentName != null &&
                !TextUtils.equals(sharedDeviceView.getClass().getName(), componentName.getClassName());
        if (isViewEmpty) {
            FileLogger.logInfoMessages(TAG, "No activity connected, launching new activity componentName=" + componentName);
            final Intent intent = new Intent();
            intent.setComponent(componentName);
            intent.putExtra("SHARED_DEVICE_EXTRA_UI_RESULT", uiResult);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from the
            // application context rather than from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        } else if (isDifferentActivity) {
            FileLogger.logInfoMessages(TAG, "Different activity connected, launching new activity componentName=" + componentName);
            sharedDeviceView.onResult(uiResult);
        }
        return isViewEmpty || isDifferentActivity;
    }
    private void removeUiResult(final ActivityIntent uiResult) {
        // removeUiResult and imposeState call each other, so a run of results that are each
        // dropped at once is worked through in a single call chain.
        uiResults.remove(uiResult);
        FileLogger.logInfoMessages(TAG, "Removed the uiResult, list.size=" + uiResults.size() + " list=" + uiResults);
        if (!uiResults.isEmpty()) {
            imposeState(uiResults.get(0));
        }
    }
    @Override
    public void onStart() {
        // Because the clear is posted, it runs after any results that onAttach posted earlier.
        handler.post(uiResults::clear);
    }
    @Override
    public void onAttach(final ActivityIntent uiResult) {
        handler.post(() -> enqueueUiResult(uiResult));
    }
    @Override
    public boolean onCheck(ResultCallbacks sharedDeviceView) {
        FileLogger.logInfoMessages(TAG, "connecting sharedDeviceView: " + sharedDeviceView.getClass().getSimpleName());
        // A second view of the same class is refused while one is connected. A view of a different
        // class replaces the current one.
        if (null != this.sharedDeviceView && TextUtils.equals(this.sharedDeviceView.getClass().getName(), sharedDeviceView.getClass().getName())) {
            FileLogger.logErrorMessages(TAG, "Tried to connect two views of the same class at the same time. className="
                    + this.sharedDeviceView.getClass().getName());
            return false;
        }
        this.sharedDeviceView = sharedDeviceView;
        return true;
    }
    @Override
    public boolean onResolve(final ResultCallbacks sharedDeviceView, final ActivityIntent uiResult) {
        // The comparison is by identity, so only the connected instance may impose a result.
        // Otherwise the result is taken off the list and the next head is not imposed.
        if (sharedDeviceView == this.sharedDeviceView) {
            imposeState(uiResult);
            return true;
        } else {
            FileLogger.logWarningMessages(TAG, "Tried to impose state with wrong sharedDeviceView connected, sharedDeviceView="
                    + sharedDeviceView + " this.sharedDeviceView=" + this.sharedDeviceView);
            uiResults.remove(uiResult);
            return false;
        }
    }
    @Override
    public void onFinish(ResultCallbacks sharedDeviceView) {
        FileLogger.logInfoMessages(TAG, "disconnecting sharedDeviceView: " + sharedDeviceView.getClass().getSimpleName());
        // Only the connected instance clears the field, so a finish from a view that was already
        // replaced leaves the current view in place.
        if (this.sharedDeviceView == sharedDeviceView) {
            this.sharedDeviceView = null;
            FileLogger.logInfoMessages(TAG, "disconnected sharedDeviceView: " + sharedDeviceView.getClass().getSimpleName());
        }
    }
    /**
     * The instance is created when InstanceHolder is first loaded, which happens on the first
     * getInstance call.
     */
    private static class InstanceHolder {
        private static final CallbackListener instance = new SharedDeviceUiManager();
        static CallbackListener getInstance() {
            return instance;
        }
    }
}
