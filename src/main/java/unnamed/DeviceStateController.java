package unnamed;

import android.content.Intent;

/**
 * Asks the user, through a system screen, to give this app a device role such as default SMS app.
 */
public interface DeviceStateController {

    /** Whether the role can be asked for now: the device offers it and the app does not hold it. */
    boolean isAvailable();

    /** The system screen that asks for the role, or null when there is none. */
    Intent buildIntent(SmsRoleQuery query);
}
