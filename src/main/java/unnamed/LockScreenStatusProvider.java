/*
 * Turns the lock-screen configuration state into LaunchRequest entries. createRequest asks the
 * status provider for the state under the given policy, mapping PENDING and CONFIGURATION_FAILED
 * to entries that launch CONFIGURE_LOCK_SCREEN and CONFIGURATION_SUCCESS to a plain entry;
 * getConfig yields a DeviceInfo3 only after success. Both return null when no lock screen manager
 * was supplied.
 */
package unnamed;

import android.content.Context;

public class LockScreenStatusProvider implements ConfigurationProvider {
    private static final String TAG = "sv3";
    private final Context context;
    private final LockscreenBase lockScreenManager;
    private final AccessPolicy policy;
    private final LockScreenManager statusProvider;

    public LockScreenStatusProvider(Context context, LockscreenBase lockScreenManager, LockScreenManager statusProvider, AccessPolicy policy) {
        this.context = context;
        this.lockScreenManager = lockScreenManager;
        this.statusProvider = statusProvider;
        this.policy = policy;
    }

    /**
     * Only the manager is checked; statusProvider is used without a null check in the other
     * methods.
     */
    @Override
    // unnamed.ConfigurationProvider
    public boolean isReady() {
        return this.lockScreenManager != null;
    }

    /**
     * Shares the title, icon, THREAD launch mode and CONFIGURE_LOCK_SCREEN action with the pending
     * entry; only the message differs.
     */
    private LaunchRequest createFailedNotification() {
        String title = this.context.getString(StringResourceIds3.configure_lock_screen);
        String message = this.context.getString(StringResourceIds3.lock_screen_configuration_failed);
        return LaunchRequest.ofActivity(this.lockScreenManager.getName(), title, message, ResourceIds.corporate_lock_screen, LaunchRequest.LaunchMode.THREAD, "CONFIGURE_LOCK_SCREEN");
    }

    @Override
    // unnamed.ConfigurationProvider
    public LaunchRequest createRequest(boolean forceUI) {
        LaunchRequest request = null;
        if (isReady()) {
            ConfigurationState state;
            // The state is fetched once, logged, and then used for every comparison below.
            FileLogger.logInfoMessages(TAG, new String[]{"Lock screen configuration status : " + (state = this.statusProvider.getConfigurationStatus(this.policy))});
            // Calling equals on the constant means a null state falls through instead of throwing;
            // any state other than the three listed, including null, returns null.
            if (ConfigurationState.PENDING.equals(state)) {
                request = createPendingNotification();
            } else if (ConfigurationState.CONFIGURATION_FAILED.equals(state)) {
                request = createFailedNotification();
            } else if (ConfigurationState.CONFIGURATION_SUCCESS.equals(state)) {
                request = createConfiguredNotification();
            }
        }
        return request;
    }

    private LaunchRequest createPendingNotification() {
        String title = this.context.getString(StringResourceIds3.configure_lock_screen);
        String message = this.context.getResources().getString(StringResourceIds3.pending);
        return LaunchRequest.ofActivity(this.lockScreenManager.getName(), title, message, ResourceIds.corporate_lock_screen, LaunchRequest.LaunchMode.THREAD, "CONFIGURE_LOCK_SCREEN");
    }

    // unnamed.ConfigurationProvider
    @Override
    public DeviceInfo3 getConfig() {
        // Compares with ==, which works because enum constants are unique; a null manager or any
        // state other than success yields null.
        return this.lockScreenManager != null && this.statusProvider.getConfigurationStatus(this.policy) == ConfigurationState.CONFIGURATION_SUCCESS ? new DeviceInfo3(this.lockScreenManager.getName(), this.context.getString(StringResourceIds3.lock_screen)) : null;
    }

    /**
     * Built with ofPlain, passing no launch mode or action, only the texts and icon.
     */
    private LaunchRequest createConfiguredNotification() {
        String title = this.context.getString(StringResourceIds3.configure_lock_screen);
        String message = this.context.getResources().getString(StringResourceIds3.configured);
        return LaunchRequest.ofPlain(this.lockScreenManager.getName(), title, message, ResourceIds.corporate_lock_screen);
    }
}
