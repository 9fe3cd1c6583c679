package unnamed;

import android.app.role.RoleManager;

/**
 * A request to become the device's default SMS app.
 */
public class SmsRoleQuery {

    /** The platform role asked for. */
    public String getRole() {
        return RoleManager.ROLE_SMS;
    }
}
