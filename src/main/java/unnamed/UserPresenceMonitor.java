/*
 * Tracks whether the user is at the device for compliance work. registerReceivers and
 * unregisterReceivers attach or detach the PHONE_STATE and USER_PRESENT actions for
 * ComplianceHandlerThread, and isUserPresent checks the keyguard and call state on demand. The
 * registered flag changes only through setRegistered.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;

import com.zalrenex.maas360.android.control.receivers.BaseActionReceiver;

public class UserPresenceMonitor {

    private static final String TAG  = "dq0";
	private final Context context;
    private boolean registered;

	public UserPresenceMonitor(Context context) {
		this.context = context;
	}

    public boolean isRegistered() {
        return registered;
    }

    /**
     * Synchronized with unregisterReceivers so a registration never interleaves with a concurrent
     * unregistration.
     */
    public synchronized void registerReceivers() {
        BaseActionReceiver.registerReceiver("android.intent.action.PHONE_STATE", ComplianceHandlerThread.class);
        BaseActionReceiver.registerReceiver("android.intent.action.USER_PRESENT", ComplianceHandlerThread.class);
        setRegistered(false);
    }

    public boolean isUserPresent() {
		KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

        // A null KeyguardManager counts as unlocked; the user is present only when the call state
        // is idle and input is not restricted by the keyguard.
        boolean deviceLocked = (keyguardManager != null && keyguardManager.inKeyguardRestrictedInputMode());
        boolean isCallStateIdle = DeviceCapabilities.isPhoneIdle(context);
        FileLogger.logInfoMessages(TAG, "Compliance: User presence check: deviceLocked=" + deviceLocked +
                " isCallStateIdle=" + isCallStateIdle);
        if (isCallStateIdle && !deviceLocked) {
            return true;
        }
        return false;
    }

    public synchronized void unregisterReceivers() {
        BaseActionReceiver.unregisterReceiver("android.intent.action.PHONE_STATE", ComplianceHandlerThread.class);
        BaseActionReceiver.unregisterReceiver("android.intent.action.USER_PRESENT", ComplianceHandlerThread.class);
        setRegistered(false);
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }
}
