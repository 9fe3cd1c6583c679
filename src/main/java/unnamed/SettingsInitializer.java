package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * Brings the application's settings object up to the stored persona policy. Until a policy is
 * stored the defaults stay in place, and ControlApplication.getSettings() asks again on its next
 * call.
 */
public final class SettingsInitializer {

    private static final String TAG = "SettingsInitializer";

    /**
     * Building the settings object may read the settings again, which lands here once more.
     */
    private static boolean running;

    private SettingsInitializer() {
    }

    /**
     * Nothing is done before the service container exists, since the stored policy is read
     * through it.
     */
    public static synchronized void initialize() {
        if (running || AppComponent.getInstance() == null || !ControlUtils.isPolicyAvailable(true)) {
            return;
        }
        running = true;
        try {
            FileLogger.logInfoMessages(TAG, "Applying settings of the stored persona policy");
            ControlApplication.getInstance().applySettings(new ControlAppSingleton(), true);
        } finally {
            running = false;
        }
    }
}
