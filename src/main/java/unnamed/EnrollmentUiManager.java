package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.ui.EnrollmentPinningActivity;

import java.util.ArrayList;

/**
 * Singleton that queues enrollment UI results and applies them one at a time to the connected
 * DialogView. Only the head of uiResults is ever being processed. The others wait until the head
 * is removed.
 */
public class EnrollmentUiManager implements ActionCallback3{
    private static final String TAG = "ly1";

    private static EnrollmentUiManager instance;

    private ControlApplication application;

    private DialogView enrollmentView;

    /**
     * Results from onFinished are posted here. All queue changes from that path then run on the
     * main thread, alongside the view callbacks.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private ArrayList<EnrollmentUiResult> uiResults = new ArrayList<>();

    private EnrollmentUiManager(ControlApplication controlApplication) {
        this.application = controlApplication;
    }

    /**
     * The application passed by the first caller is kept. Arguments on later calls are ignored.
     */
    public static ActionCallback3 getInstance(ControlApplication controlApplication){
        if(instance == null){
            synchronized (EnrollmentUiManager.class) {
                if(instance == null){
                    instance = new EnrollmentUiManager(controlApplication);
                }
            }
        }
        return instance;
    }

    /**
     * Launch the correct UI for the active {@code uiResult} among the received {@code uiResults}
     *
     * @param uiResult The uiResult to process.
     */
    private void imposeState(EnrollmentUiResult uiResult) {
        FileLogger.logInfoMessages(TAG, "imposeState uiResult=" + uiResult);

        // This check must come before launchActivityFor, which reads the result without a null
        // check.
        if (uiResult == null) {
            FileLogger.logErrorMessages(TAG, "Cannot impose state: uiResult is null");
            return;
        }
        // If the active uiResult is not intended for the currently visible Activity it needs to be relaunched. The order in which the uiResults are processed and removed should remain unchanged,
        // otherwise the correct uiResult will get discarded when receiving an onRequest call from the connected activity.
        if (launchActivityFor(uiResult)) {
            return;
        }

        // If the enrollmentView exists and there is a processable EventType, process the uiResult and remove it.
        if (enrollmentView != null && uiResult.getUiEventType() != null) {
            switch (uiResult.getUiEventType()) {
                case LAUNCH_OR_UPDATE_ACTIVITY:
                    enrollmentView.onRestoreState(uiResult.getData());
                    break;
                case CHANGE_FRAGMENT:
                    enrollmentView.showFragment(uiResult.getFragmentKey(), uiResult.getData());
                    break;
                case SHOW_ERROR:
                    if (!TextUtils.isEmpty(uiResult.getMessage())) {
                        enrollmentView.showError(uiResult.getMessage(), uiResult.getErrorViewKey());
                    } else {
                        FileLogger.logErrorMessages(TAG, "SHOW_ERROR Tag received without message");
                    }
                    break;
                case SHOW_TOAST:
                    if (!TextUtils.isEmpty(uiResult.getMessage())) {
                        enrollmentView.showMessage(uiResult.getMessage());
                    } else {
                        FileLogger.logErrorMessages(TAG, "TOAST Tag received without message");
                    }
                    break;
                case HIDE_PROGRESS:
                    enrollmentView.dismissDialog();
                    break;
                case SHOW_DIALOG:
                    BaseBundle bundle = uiResult.getData();

                    // With no data bundle no dialog is shown, but the result is still removed
                    // below.
                    if(bundle != null) {
                        String title = bundle.getString("DIALOG_TITLE");
                        String description = bundle.getString("DIALOG_DESCRIPTION");
                        String okBtnTxt = bundle.getString("DIALOG_OK_BUTTON_TEXT");
                        String cancelBtnTxt = bundle.getString("DIALOG_CANCEL_BUTTON_TEXT");
                        String dialogKey = bundle.getString("DIALOG_KEY");
                        // getInt yields 0 when the key is absent.
                        int executor = bundle.getInt("DIALOG_EXECUTOR");

                        // Carries only the dialog key. Each button handler adds its own
                        // DIALOG_ACTION and sends it with the executor id.
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("DIALOG_KEY", dialogKey);

                        enrollmentView.showConfirmDialog(title, description, okBtnTxt, cancelBtnTxt,
                                (dialog, which) -> {
                                    bundle1.putBoolean("DIALOG_ACTION", true);
                                    EnrollmentUtils.sendEnrollmentData(bundle1, new int[]{executor});
                                },
                                (dialog, which) -> {
                                    // send confirmation reject
                                    bundle1.putBoolean("DIALOG_ACTION", false);
                                    EnrollmentUtils.sendEnrollmentData(bundle1, new int[]{executor});
                                }
                        );
                    }

                    break;
                default:
                    break;
            }
            // Removing here starts the next queued result at once, even while a dialog or message
            // from this one is still on screen.
            removeUiResult(uiResult);
        } else {
            FileLogger.logErrorMessages(TAG, "Cannot impose state: enrollmentView=" + enrollmentView +
                    " uiEventType=" + uiResult.getUiEventType());
            // A missing view already made launchActivityFor return true, so in practice this path
            // drops results with a null event type. Dropping them keeps the queue from stalling.
            removeUiResult(uiResult);
        }
    }

    private void handleUiResult(EnrollmentUiResult uiResult) {
        addUiResult(uiResult);
    }

    /**
     * Add a uiResult and only if the added uiResult is the first one on the list, handle the request
     *
     * @param uiResult the uiResult to be added
     */
    private void addUiResult(EnrollmentUiResult uiResult) {
        uiResults.add(uiResult);
        FileLogger.logInfoMessages(TAG, "Added new uiResult" + ", list.size=" + uiResults.size() + " list=" +
                uiResults);

        // Only the first element can be in the processing queue. The rest are waiting their turn.
        if (uiResults.size() == 1) {
            imposeState(uiResults.get(0));
        }
    }

    /**
     * Remove the completed uiResult from the queue and start process the next in the list
     *
     * @param uiResult The uiResult to be removed
     */
    private void removeUiResult(EnrollmentUiResult uiResult) {
        // Removes the first equal element only.
        uiResults.remove(uiResult);
        FileLogger.logInfoMessages(TAG, "Removed the uiResult, list.size=" + uiResults.size() + " list=" +
                uiResults);

        // Only the first element can be in the processing queue. The rest are waiting their turn.
        if (uiResults.size() > 0) {
            imposeState(uiResults.get(0));
        }
    }

    /**
     * Check the intended Activity for the uiResult, and return {@code true} if a new Activity must be launched.
     *
     * @param uiResult The uiResult to process
     * @return {@code true} if a new Activity needs to be launched otherwise {@code false}
     */
    private boolean launchActivityFor(EnrollmentUiResult uiResult) {
        ComponentName componentName = uiResult.getActivityComponentName();
        // Because && binds tighter than ||, this is true whenever no view is connected. It is also
        // true when a connected view's class differs from the target component.
        boolean launchNewActivity = uiResult != null && enrollmentView == null || ((enrollmentView != null
                && componentName != null) && !TextUtils.equals(enrollmentView.getClass().getName(),
                componentName.getClassName()));
        if (launchNewActivity) {
            if (enrollmentView == null) {
                FileLogger.logInfoMessages(TAG, "No activity connected, launching new activity componentName=" +
                        componentName);

                // Prepare the new activity's intent and put the object containing the data and actions
                Intent intent = new Intent();
                intent.setComponent(componentName);
                Bundle bundle = new Bundle();
                // The whole result travels in the intent, so the launched activity can hand it
                // back through handleRequest.
                bundle.putParcelable("EXTRA_UI_RESULT", uiResult);
                intent.putExtra("EXTRA_UI_RESULT_BUNDLE", bundle);
                // Required because the activity is started from the application context, not from
                // an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // When a lock screen is required, the target intent is wrapped inside the pinning
                // activity's intent instead of being started directly.
                if (LockTaskManager2.requiresLockScreen()) {
                    FileLogger.logInfoMessages(TAG, "Starting pinning activity");
                    Intent pinningIntent = new Intent(application, EnrollmentPinningActivity.class);
                    String maasIntentExtra = "com.zalrenex.maas360.MAAS360_START_INTENT";
                    pinningIntent.putExtra(maasIntentExtra, intent);
                    pinningIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    application.startActivity(pinningIntent);
                } else {
                    application.startActivity(intent);
                }
            } else {
                FileLogger.logInfoMessages(TAG, "Different activity connected, launching new activity componentName=" +
                        componentName);
                // A different view is connected, so the result is handed to it rather than
                // launched here.
                enrollmentView.setPresenter(uiResult);
            }
        }

        // No callback is expected once the MaaS launcher starts, so the pending uiResults are dropped
        if (("com.zalrenex.maas360.android.control.ui.MaaSLauncherActivity".equals(componentName.getClassName()))) {
            FileLogger.logInfoMessages(TAG, "MaaS launcher starting from this uiResult, not expecting a callback");
            uiResults.clear();
        }
        // When true, the result stays at the head of the queue until the new view calls
        // handleRequest with it.
        return launchNewActivity;
    }

    @Override
    public boolean handleRequest(DialogView view, EnrollmentUiResult uiResult) {
        boolean result;

        // Ensure that the view is the active one, otherwise drop the uiResult.
        if (view == enrollmentView) {
            // Impose the state for the next uiResult
            imposeState(uiResult);
            result = true;
        } else {
            FileLogger.logWarningMessages(TAG, "Tried to impose state with wrong enrollmentView connected, enrollmentView=" +
                    view + " this.enrollmentView=" + enrollmentView);
            uiResults.remove(uiResult);
            result = false;
        }
        return result;
    }

    @Override
    public void onStarted(DialogView view) {
        // Only the currently connected view can disconnect itself. Calls from any other view are
        // ignored.
        if (enrollmentView == view) {
            enrollmentView = null;
        }
    }

    @Override
    public boolean isReady(DialogView view) {
        boolean result;
        if(enrollmentView != null && TextUtils.equals(enrollmentView.getClass().getName(),
                view.getClass().getName())) {
            FileLogger.logErrorMessages(TAG, "Tried to connect two views of the same class at the same time. className="
                    + enrollmentView.getClass().getName());
            result = false;
        } else {
            enrollmentView = view;
            result = true;
        }
        return result;
    }

    @Override
    public void onFinished(EnrollmentUiResult uiResult) {
        // May be called from any thread. Posting keeps uiResults, a plain ArrayList, touched from
        // the main thread on this path.
        mainHandler.post(() -> handleUiResult(uiResult));
    }
}
