/*
 * Refreshes the screen manager, then starts a new download listener from the settings manager. It
 * always reports SUCCESS, with 150 as the next state.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

public class UpdateDeviceDataTask extends BaseTask {
    private static final String TAG = "gq6";

    public UpdateDeviceDataTask(ControlApplication cApp) {
        super(cApp);
    }

    @Override
    public BaseTask.Outcome execute() {
        FileLogger.logInfoMessages(TAG, "Updating Device Data during tenant migration");
        getControlApplication().getScreenManager().refresh();
        getControlApplication().getSettingsManager().createDownloadListener().start();
        return BaseTask.Outcome.SUCCESS;
    }

    @Override
    public int getNextStateOnSuccess() {
        return 150;
    }
}
