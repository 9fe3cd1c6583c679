/*
 * Drives the sign-out step that removes apps through a screen. execute asks the flow to show
 * SignOutRemoveAppsActivity, then waits. processUiData reacts to the string the screen sends back:
 * PROCEED succeeds, ABORT fails permanently, UPDATE_UI resends the same screen request, and
 * anything else goes to the superclass handler. getNextState picks the following state from the
 * session transition.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.sharedDevice.ui.SignOutRemoveAppsActivity;

public class RemoveAppsViaUiOperation extends BaseTask4 {
    private static final String TAG = "no5";
    /**
     * Read once in the constructor, so getNextState uses the value present when this task was
     * created.
     */
    private final SessionTransition stage;

    public RemoveAppsViaUiOperation(ControlApplication controlApplication, SharedDeviceFlow signOutTask) {
        super(controlApplication, signOutTask);
        this.stage = ServiceLocator.getSessionTransition();
    }

    @Override
    public ExecutorResultCode execute() {
        FileLogger.logInfoMessages(TAG, "Execute remove apps via UI");
        ActivityIntent intent = ActivityIntent.forActivity(getContext(), SignOutRemoveAppsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("UPDATE_UI", true);
        intent.setExtras(bundle);
        getFlow().sendUiResult(intent);
        return ExecutorResultCode.WAIT_FOR_RESULT;
    }

    @Override
    public int getNextState() {
        // Only SIGN_IN branches further: a managed device that is not a non-GMS device goes to
        // 400, other SIGN_IN cases go to 490, and every other transition goes to 110.
        if (this.stage == SessionTransition.SIGN_IN) {
            IPreferenceStore preferenceStore = ControlApplication.getInstance().getSettingsManager().getPreferenceStore();
            if (DeviceOwnerUtils.isManagedDevice() && !DeviceCapabilities.isNonGmsDevice(preferenceStore)) {
                return 400;
            }
            return 490;
        }
        return 110;
    }

    @Override
    public ExecutorResultCode processUiData(Bundle bundle) {
        // A null bundle, an empty result and an unknown result string all fall through to the
        // superclass with null.
        if (bundle == null) {
            return super.processUiData(null);
        }
        String string = bundle.getString("DATA_FROM_UI_RESULT");
        if (TextUtils.isEmpty(string)) {
            return super.processUiData(null);
        }
        if (string.equals("PROCEED")) {
            return ExecutorResultCode.SUCCESS;
        }
        if (string.equals("ABORT")) {
            FileLogger.logErrorMessages(TAG, "Remove apps via UI aborted");
            return ExecutorResultCode.FAILED_PERMANENTLY;
        } else if (!string.equals("UPDATE_UI")) {
            return super.processUiData(null);
        } else {
            FileLogger.logInfoMessages(TAG, "Remove apps via UI updated");
            // Rebuilds the same request as execute and keeps waiting, so the screen can be
            // refreshed any number of times.
            ActivityIntent intent = ActivityIntent.forActivity(getContext(), SignOutRemoveAppsActivity.class);
            Bundle bundle2 = new Bundle();
            bundle2.putBoolean("UPDATE_UI", true);
            intent.setExtras(bundle2);
            getFlow().sendUiResult(intent);
            return ExecutorResultCode.WAIT_FOR_RESULT;
        }
    }
}
